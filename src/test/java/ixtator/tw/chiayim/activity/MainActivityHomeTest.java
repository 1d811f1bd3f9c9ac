/*
 * Covers the home screen's startup and its links to other screens. The startup part covers uid
 * fetch, car slide-in, news ticker, registration reply, important message, update prompt, usage
 * count and badge clearing. The links cover the menu buttons and routing of pushes that opened the
 * app or were stored for later. setUp stores the guide marker so no guide intrudes, fixes the fake
 * time and pauses the Choreographer so frames advance only with the looper clock. Helpers build
 * and settle an activity, switch to a second server started once on altered data, sample the
 * ticker every 100 ms and read the app-wide started-activity queue. Each test consumes that queue
 * in order.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.util.DateUtil;
import ixtator.tw.chiayim.util.WebViewAppInterface;
import stubs.PeoSrv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {
    /** A second stand-in on a copy of the data whose Android version is 2 and whose setUidReg says MES 維護中. */
    private static PeoSrv changed;
    /**
     * The same "data" preferences file the app reads and writes; tests seed it before launch and
     * check it afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        // With this marker stored the home screen starts no guide, so next() sees only the intents
        // each test causes.
        prefs.edit().putString("First_installation", "已讀取過懶人包").commit();
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        // Frames follow the looper's clock, so the ticker can be seen while it scrolls.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Clears the fake time set here or overridden by a test, so later classes do not inherit
        // it.
        System.clearProperty("peosrv.now");
    }

    /**
     * A null intent gives a plain launch; settle() lets the startup requests answer before the
     * test reads views or prefs.
     */
    private MainActivity launch(Intent intent) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppRun.settle();
        return a;
    }

    private void useChangedServer() throws Exception {
        // The static server is started once and reused by every later caller; later calls only
        // redirect the app to it.
        if (changed == null) {
            Path data = Files.createTempFile("peosrv", ".json");
            data.toFile().deleteOnExit();
            // Copies the data file with the Android version raised from 1 to 2 and an MES entry
            // inserted as the first key of the settings object.
            Files.writeString(data, Files.readString(Paths.get("stubs/peosrv-data.json"))
                    .replace("\"ANDROID\": \"1\"", "\"ANDROID\": \"2\"").replace("\"settings\": {", "\"settings\": {\"MES\": \"維護中\", "));
            // The property is set only around PeoSrv.start and cleared right after, so only this
            // server reads the altered copy.
            System.setProperty("peosrv.data", data.toString());
            changed = PeoSrv.start(0);
            System.clearProperty("peosrv.data");
        }
        // Done on every call, after the one-time start, so the current test's requests go to the
        // altered server.
        Config.CONNECT_IP = changed.baseUrl();
    }

    /** The texts tv_marquee shows while visible over the given fake time, once per showing. */
    private static List<String> ticker(TextView tv, int ms) {
        // Steps the main looper 100 ms at a time; 12000 ms gives 120 samples.
        List<String> seen = new ArrayList<>();
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String s = tv.getText().toString();
            // A text is recorded only while shown and only if it differs from the last one
            // recorded. For example, the samples A, A, hidden, B, B give [A, B]. The same headline
            // shown twice with only hidden samples between is merged into one entry.
            if (tv.isShown() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(s))) seen.add(s);
        }
        return seen;
    }

    /** Taps the button of the dialog on show; the dialog passes the tap on through the looper. */
    private static void tap(int which) {
        ((AlertDialog) AppRun.dialogs().get(0)).getButton(which).performClick();
        frame();
    }

    /** Lets the next frame pass: until then the view root's traversal holds back the looper's messages. */
    private static void frame() {
        // Same 100 ms step as the ticker; one step is enough to let the pending traversal and the
        // messages behind it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent next() {
        // Reads and removes the oldest started intent for the whole app, whichever activity
        // started it; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartGetsUidThenCarSlidesInAndHeadlinesScroll() throws Exception {
        // No uid is stored in setUp, so this start goes through the first-run uid fetch.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View car = a.findViewById(R.id.image_car);
        frame();
        // After one frame the car sits a full screen width to the right; after settle it has slid
        // to 0.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, car.getTranslationX(), 0f);
        AppRun.settle();
        assertFalse(prefs.getString("uid", "").isEmpty());
        assertEquals(0f, car.getTranslationX(), 0f);
        // Active news, newest first, again from the start.
        assertEquals(Arrays.asList("大型廢棄物線上預約服務", "資源回收分類宣導", "春節期間垃圾清運時間調整", "大型廢棄物線上預約服務"),
                ticker(a.findViewById(R.id.tv_marquee), 12000).subList(0, 4));
    }

    @Test
    public void firstStartWithTheServiceDownClosesTheWait() throws Exception {
        // Port 1 on loopback is expected to refuse connections, so the startup request fails.
        Config.CONNECT_IP = "http://127.0.0.1:1/";
        try {
            launch(null);
            // The failed request must still close the progress dialog.
            assertTrue(AppRun.dialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
        } finally {
            // Runs in finally so AppRun.server() is called even when the assertion fails.
            AppRun.server();
        }
    }

    @Test
    public void noHeadlinesShowsPlaceholder() throws Exception {
        // At this later fake time no headline is active, so the ticker shows only the placeholder
        // for the whole 6 s.
        System.setProperty("peosrv.now", "2031-01-02T10:00");
        prefs.edit().putString("uid", "U1").commit();
        MainActivity a = launch(null);
        assertEquals(Arrays.asList("暫無資訊"), ticker(a.findViewById(R.id.tv_marquee), 6000));
    }

    @Test
    public void tappingTickerOpensTheHeadlineOnShow() throws Exception {
        prefs.edit().putString("uid", "U1").commit();
        MainActivity a = launch(null);
        TextView tv = a.findViewById(R.id.tv_marquee);
        // Samples in 100 ms steps up to 100 times, about 10 s, until the second headline is on
        // show, so the tap hits that headline.
        for (int t = 0; t < 100 && !(tv.isShown() && tv.getText().toString().equals("資源回收分類宣導")); t++) ticker(tv, 100);
        tv.performClick();
        Intent i = next();
        assertEquals(NewsActivity.class.getName(), i.getComponent().getClassName());
        // The intent carries the id of the headline shown at the tap, 2 here, and an empty mess,
        // unlike a push.
        assertEquals(2, i.getIntExtra("N_ID", -1));
        assertEquals("", i.getStringExtra("mess"));
    }

    @Test
    public void registrationStoresUidRegShowsLinkButtonAndCategories() throws Exception {
        prefs.edit().putString("uid", "U1").commit();
        // Empty categories beforehand show that the four asserted below come from the registration
        // reply.
        Config.getInstance().setArray_CATE(new String[0]);
        MainActivity a = launch(null);
        assertEquals("以設定過", prefs.getString("UidReg", ""));
        assertEquals(Arrays.asList("清運問題", "資源回收", "大型廢棄物", "其他"), Arrays.asList(Config.getInstance().getArray_CATE()));
        View imgBt = a.findViewById(R.id.imgBt);
        assertTrue(imgBt.isShown());
        imgBt.performClick();
        assertTrue(AppRun.screen(a).contains("這個動作將會跳出目前APP,請問是否繼續"));
        // The link button first asks for confirmation; nothing is started until the positive
        // button is tapped.
        assertNull(next());
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://app.example/event/index.html", i.getDataString());
    }

    @Test
    public void registrationNotOkStoresNothing() throws Exception {
        // The altered server's registration reply carries MES, which the app treats as not OK.
        useChangedServer();
        prefs.edit().putString("uid", "U1").commit();
        Config.getInstance().setArray_CATE(new String[]{"舊類別"});
        MainActivity a = launch(null);
        assertEquals("", prefs.getString("UidReg", ""));
        assertEquals(View.GONE, a.findViewById(R.id.imgBt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.importMessageView).getVisibility());
        // The old categories stay, so a failed registration leaves Config untouched.
        assertEquals(Arrays.asList("舊類別"), Arrays.asList(Config.getInstance().getArray_CATE()));
    }

    @Test
    public void importantMessageShowsPageAndDontShowTodayKeepsItHidden() throws Exception {
        prefs.edit().putString("uid", "U1").commit();
        MainActivity a = launch(null);
        View message = a.findViewById(R.id.importMessageView);
        assertTrue(message.isShown());
        WebView web = a.findViewById(R.id.importWebView);
        // The important message opens its page in a WebView with a JavaScript bridge under
        // "clickObj".
        assertEquals("https://app.example/qa/important.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("clickObj") instanceof WebViewAppInterface);
        ((CheckBox) a.findViewById(R.id.checkNotShowToday)).setChecked(true);
        a.findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, message.getVisibility());
        // Ticking the box and closing stores today's date; a second launch on the same day keeps
        // the message hidden.
        assertEquals(DateUtil.getTodayDate(), prefs.getString("showImportantMessage", ""));
        assertEquals(View.GONE, launch(null).findViewById(R.id.importMessageView).getVisibility());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensStore() throws Exception {
        prefs.edit().putString("uid", "U1").commit();
        launch(null);
        // With the default data the server's version equals the app's versionCode, so no dialog
        // appears.
        assertTrue(AppRun.dialogs().isEmpty()); // the stand-in's version equals versionCode 1
        useChangedServer();
        MainActivity a = launch(null);
        AlertDialog update = (AlertDialog) AppRun.dialogs().get(0);
        assertTrue(AppRun.screen(a).containsAll(Arrays.asList("已有新版本，是否更新", "更新")));
        // The back key leaves the update dialog open; only tv_yes closes it, after queuing the
        // store intent.
        update.onBackPressed();
        assertTrue(update.isShowing());
        ((View) update.findViewById(R.id.tv_yes)).performClick();
        Intent i = next();
        assertEquals("market://details?id=ixtator.tw.chiayim", i.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void eachResumeCountsUsageOnceUidExists() throws Exception {
        // setUp stores no uid, so the first resume fetches one instead of counting a use.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(); // the first resume fetches the uid: no usage yet
        assertEquals(0, ShadowLog.getLogsForTag("setUseCnt回傳值").size());
        c.pause().resume();
        AppRun.settle();
        c.pause().resume();
        AppRun.settle();
        // Each later resume logs one reply under this tag, so two pause/resume cycles give exactly
        // 2 entries, the second being the server's OK body.
        List<ShadowLog.LogItem> counted = ShadowLog.getLogsForTag("setUseCnt回傳值");
        assertEquals(2, counted.size());
        assertEquals("{\"DATA\":\"OK\"}", counted.get(1).msg);
    }

    @Test
    public void menuOpensEachScreen() throws Exception {
        MainActivity a = launch(null);
        Intent i;
        a.findViewById(R.id.image_news).performClick();
        i = next();
        assertEquals(NewsActivity.class.getName(), i.getComponent().getClassName());
        // The menu's news button sends N_ID 0 and an empty mess, unlike a headline tap or push.
        assertEquals(0, i.getIntExtra("N_ID", -1));
        assertEquals("", i.getStringExtra("mess"));
        for (Object[] button : new Object[][]{{R.id.image_Favourite, FavouriteActivity.class},
                {R.id.image_new, OtherActivity.class}, {R.id.image_Waste, WasteActivity.class}}) {
            a.findViewById((int) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), next().getComponent().getClassName());
        }
        a.findViewById(R.id.image_All_Route).performClick();
        i = next();
        assertEquals(FullRouteActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("OTHER", i.getStringExtra(FullRouteActivity.SOURCE));

        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        Application app = RuntimeEnvironment.getApplication();
        // With location denied, the query button asks for permission instead of opening the map,
        // and Robolectric records the request as an intent.
        shadowOf(app).denyPermissions(location);
        a.findViewById(R.id.image_Inquire).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(location), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(location);
        // The result is passed by hand with 0 (PERMISSION_GRANTED) for both permissions; the frame
        // lets the posted map start run.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        frame();
        i = next();
        assertEquals(MapActivity.class.getName(), i.getComponent().getClassName());
        // A map opened from the menu gets coordinates 0 and empty seq and mess, so it uses its own
        // default position.
        assertEquals(0.0, i.getDoubleExtra("x", -1), 0);
        assertEquals(0.0, i.getDoubleExtra("y", -1), 0);
        assertEquals("", i.getStringExtra("seq"));
        assertEquals("", i.getStringExtra("mess"));
    }

    private static Intent push(String mess, String mkey) {
        // Builds a launch intent as a notification tap would, with the message text in mess and
        // the comma-separated fields in mkey.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mess", mess).putExtra("mkey", mkey);
    }

    @Test
    public void pushThatOpenedAppRoutesByKind() throws Exception {
        // In mkey, field 1 is the kind, field 2 a seq, field 3 a news id, fields 4 and 5 x and y,
        // and field 6 a link; here kind news with id 3.
        MainActivity a = launch(push("新消息", "新消息,news,,3,null,null,"));
        Intent i = next();
        assertEquals(NewsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("N_ID", -1));
        assertEquals("新消息", i.getStringExtra("mess"));

        // Kind map fills x, y and seq from fields 4, 5 and 2: 120.4536, 23.4813 and 10101.
        a = launch(push("車快到了", "車快到了,map,10101,0,120.4536,23.4813,"));
        i = next();
        assertEquals(MapActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(120.4536, i.getDoubleExtra("x", 0), 0);
        assertEquals(23.4813, i.getDoubleExtra("y", 0), 0);
        assertEquals("10101", i.getStringExtra("seq"));

        // Kind web starts nothing until the user confirms the dialog, and then opens field 6.
        a = launch(push("活動", "活動,web,,0,null,null,https://app.example/event/index.html"));
        assertNull(next());
        assertTrue(AppRun.screen(a).containsAll(Arrays.asList("提示", "活動", "前往外部連結")));
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://app.example/event/index.html", next().getDataString());

        // Kind rtnews only shows a notice dialog with a confirm button.
        a = launch(push("公告", "公告,rtnews,,0,null,null,"));
        assertTrue(AppRun.screen(a).containsAll(Arrays.asList("提示", "公告", "確定")));
    }

    @Test
    public void pushWithTooFewFieldsOpensNothing() throws Exception {
        // Only two fields: no routing, no dialog, and the home screen stays open.
        MainActivity a = launch(push("新消息", "新消息,news"));
        assertNull(next());
        assertTrue(AppRun.dialogs().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void storedPushShowsDialogOnResume() throws Exception {
        prefs.edit().putString("uid", "U1").commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.pause();
        // A push stored while the screen is paused is picked up on the next resume.
        prefs.edit().putString("mess", "新消息,news,,3,null,null,").commit();
        c.resume();
        assertTrue(AppRun.screen(c.get()).containsAll(Arrays.asList("推播訊息", "新消息", "前往最新消息")));
        // The stored push is cleared to an empty string once shown, so a later resume does not
        // show it again.
        assertEquals("", prefs.getString("mess", null));
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent i = next();
        assertEquals(NewsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("N_ID", -1));
    }

    @Test
    public void badgeIsClearedOnResumeAndOnDestroy() throws Exception {
        Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.BadgeReceiver";
        // Gives the badge action a matching receiver in the package manager before the app starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(badge, launcher);
        // A stored count of 3 is reset to 0 during the first resume.
        prefs.edit().putInt("in", 3).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, prefs.getInt("in", -1));
        c.destroy();
        List<Intent> sent = new ArrayList<>();
        for (Intent i : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (badge.getAction().equals(i.getAction())) sent.add(i);
        // One badge broadcast on resume and one on destroy, each with count 0.
        assertEquals(2, sent.size());
        for (Intent i : sent) assertEquals(0, i.getIntExtra("badge_count", -1));
    }
}
