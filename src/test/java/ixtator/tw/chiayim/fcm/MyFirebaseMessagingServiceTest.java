/*
 * Feeds pushes to MyFirebaseMessagingService.onMessageReceived and checks the outcome against
 * where the app is. In the background it stores the message, plays the sound, counts the badge and
 * posts a notification whose tap reaches the map or news screen through MainActivity. With a
 * screen in front it shows a dialog there instead. push() sets the device hour through the default
 * time zone and then lets a frame pass. Preferences, the notification manager and the main looper
 * keep state between pushes within one test.
 */
package ixtator.tw.chiayim.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.activity.LazyActivity;
import ixtator.tw.chiayim.activity.MainActivity;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.activity.NewsActivity;
import ixtator.tw.chiayim.data.Config;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The zone in effect before any push; tearDown restores it because push() replaces the
     * default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Context app;
    private SharedPreferences prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A user id and the guide marked as read are stored before any screen opens.
        prefs.edit().putString("uid", "U1").putString("First_installation", "已讀取過懶人包").commit();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/aa")),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        Config.setStr_Activitystatus("暫停中"); // a fresh process: no screen in front
        // Frames follow the looper's clock (the home screen's ticker never ends, so idle() would chase it for ever).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Hands the app's service a push at hh:30 device time. The service reads the hour from new Date() (the JVM's wall
     * clock, which Robolectric's SystemClock does not move), so the device's time zone sets the hour.
     */
    private static void push(int hour, String body, String type, String seq, String newsId, String x, String y, String link) {
        // The current UTC minute of the day, from 0 to 1439.
        long minute = new Date().getTime() / 60000 % 1440;
        // The offset is the target minute (hour*60+30) minus now, folded into -720..719. With UTC
        // at 10:00 (600) and hour 12, 750-600=150, so the zone is +2:30 and local time reads
        // 12:30. Adding 1440 undoes Java's negative remainder, and the half hour leaves margin.
        TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60 + 30 - minute) % 1440 + 1440 + 720) % 1440 - 720) * 60000, "device"));
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("body", body).addData("push_type", type).addData("seq", seq).addData("news_id", newsId)
                .addData("x", x).addData("y", y).addData("link", link).build());
        frame();
    }

    /** Lets the next frame pass: until then a view root's traversal holds back the looper's messages. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(int which) {
        ((AlertDialog) AppRun.dialogs().get(0)).getButton(which).performClick();
        frame();
    }

    @Test
    public void pushPlaysSoundCountsBadgeAndItsNotificationOpensTheMap() throws Exception {
        // Pausing the main screen puts the app in the background, so the push becomes a
        // notification rather than a dialog.
        Robolectric.buildActivity(MainActivity.class).setup().pause(); // the app in the background
        push(12, "清運車即將到達", "map", "10101", "0", "120.4536", "23.4813", "");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MyFirebaseMessagingService.mp).getState());
        // The count goes from 0 to 1, and mess holds the seven fields joined by commas. The tap
        // intent carries the same string under mkey.
        assertEquals(1, prefs.getInt("in", 0));
        assertEquals("清運車即將到達,map,10101,0,120.4536,23.4813,", prefs.getString("mess", ""));
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("嘉義市環保即時通", n.getChannelId());
        assertEquals("清運車即將到達", n.extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("清運車即將到達,map,10101,0,120.4536,23.4813,", tap.getStringExtra("mkey"));
        // MainActivity opened with that intent forwards to MapActivity, with x and y parsed as
        // doubles.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(120.4536, map.getDoubleExtra("x", 0), 0);
        assertEquals(23.4813, map.getDoubleExtra("y", 0), 0);
        assertEquals("10101", map.getStringExtra("seq"));
    }

    @Test
    public void pushWhileScreenInFrontShowsDialogThere() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        push(12, "清運車即將到達", "map", "10101", "0", "120.4536", "23.4813", "");
        // The dialog appears on the resumed screen; mess stays empty and no notification is
        // posted.
        assertTrue(AppRun.screen(main).containsAll(Arrays.asList("推播訊息", "清運車即將到達", "前往地圖")));
        assertEquals("", prefs.getString("mess", null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("10101", map.getStringExtra("seq"));
        assertFalse(main.isFinishing()); // "A": the home screen stays

        // A news push over the guide screen leads to NewsActivity, with the news id as an int.
        LazyActivity guide = Robolectric.buildActivity(LazyActivity.class).setup().get();
        push(12, "新公告", "news", "", "3", "", "", "");
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent news = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(3, news.getIntExtra("N_ID", -1));
        assertTrue(guide.isFinishing()); // "D": the guide closes
    }

    @Test
    public void quietHoursAndNullTypeAreDropped() {
        // Each row pairs an hour with whether a push then is kept: 7 and 22 are dropped, 8 and 21
        // kept. Counts accumulate, so each row checks only its own push.
        int[][] hourKept = {{7, 0}, {8, 1}, {21, 1}, {22, 0}};
        int posted = 0;
        for (int[] h : hourKept) {
            push(h[0], "提醒", "news", "", "1", "", "", "");
            posted += h[1];
            assertEquals("hour " + h[0], posted, shadowOf(notifications).size());
            assertEquals("hour " + h[0], posted, prefs.getInt("in", 0));
        }
        // A push whose type is the text null is dropped, even at midday.
        push(12, "提醒", "null", "", "1", "", "", "");
        assertEquals(posted, shadowOf(notifications).size());
    }

    @Test
    public void musicOffStillNotifies() {
        // With music off no new player is made, so the static player stays the same object, yet
        // the notification is still posted.
        prefs.edit().putString("fcm_music", "0").commit();
        MediaPlayer before = MyFirebaseMessagingService.mp;
        push(12, "提醒", "news", "", "1", "", "", "");
        assertSame(before, MyFirebaseMessagingService.mp);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void bodyWithCommaKeepsTheFields() throws Exception {
        // The body's own comma must not split the stored fields, so NewsActivity still gets id 3
        // and the whole body.
        push(12, "明日停收,請提前", "news", "", "3", "", "", "");
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(3, news.getIntExtra("N_ID", -1));
        assertEquals("明日停收,請提前", news.getStringExtra("mess"));
    }
}
