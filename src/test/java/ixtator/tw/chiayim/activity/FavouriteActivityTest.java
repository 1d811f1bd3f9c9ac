/*
 * Tests the favourites screen opened from the home screen, against the PeoSrv web service. setUp
 * fixes the service's clock through the peosrv.now property, starts the service, and creates a
 * MainActivity. add then reads the uid from the app's data preferences and registers favourites
 * for it directly over HTTP. The helpers open the screen with its home button, fetch a child view
 * of a list row, and read which drawable an ImageView was created from. The tests cover the list
 * and empty state on each resume, opening the map from a row, deleting after a confirmation, the
 * push sound switch, and a service whose data or delete reply is bad.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        System.setProperty("peosrv.now", "2025-06-04T08:00"); // a Wednesday: routes 101/102 don't run
        AppRun.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
    }

    /** Setup only: the app's setFavorites form, posted to the stand-in under this run's uid. */
    static void add(Context c, String seq, String time) throws Exception {
        // Posts the same form fields the app's setFavorites call sends, with Seq naming the point.
        // The assert makes the setup fail at once when the reply carries no OK status, instead of
        // a later list check failing.
        HttpURLConnection http = (HttpURLConnection) new URL(Config.CONNECT_IP + "setFavorites").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("CMD=CHG&Seq=" + seq + "&time=" + time + "&Sou=android&CHKTOKEN=CHIAYI&uid="
                + c.getSharedPreferences("data", 0).getString("uid", "")).getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"OK\""));
    }

    /** The home screen's 我的最愛 button, and the screen it opens. */
    static ActivityController<FavouriteActivity> open(MainActivity main) throws Exception {
        // The click only records the started intent. The screen is then built from that intent by
        // hand and settled, so its first load has already been answered when the test looks at it.
        main.findViewById(R.id.image_Favourite).performClick();
        ActivityController<FavouriteActivity> c =
                Robolectric.buildActivity(FavouriteActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppRun.settle();
        return c;
    }

    static View row(ListView lv, int i, int id) {
        // Uses the ListView's laid-out children, so i counts only rows that are currently on
        // screen.
        return lv.getChildAt(i).findViewById(id);
    }

    static int icon(View v) {
        // Robolectric records the resource ID that a drawable was created from, so icon can be
        // compared with R.drawable constants. The cast fails for any view that is not an
        // ImageView.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsFavouritesOnEveryResumeAndShowsTheEmptyState() throws Exception {
        ActivityController<FavouriteActivity> c = open(main);
        FavouriteActivity f = c.get();
        // No favourite exists yet, so the list is hidden and the button to the map shows instead.
        assertTrue(f.findViewById(R.id.btn_go_map).isShown());
        assertEquals(View.GONE, f.findViewById(R.id.lv_Favourite).getVisibility());

        // These favourites are added after the screen has opened, so they appear only because
        // pause and resume reload the list.
        add(main, "10101", "5");
        add(main, "10301", "-1");
        c.pause().resume();
        AppRun.settle();
        ListView lv = f.findViewById(R.id.lv_Favourite);
        // Each row's texts come out in view order: route, time or no-service text, then address.
        assertEquals(List.of("101號路線", "無清運", "文化路與中山路口"), AppRun.texts(lv.getChildAt(0)));
        assertEquals(List.of("103號路線", "09:00", "中正路與光彩街口"), AppRun.texts(lv.getChildAt(1)));
        assertEquals(R.drawable.bu_massage_on, icon(row(lv, 0, R.id.image_trouble)));
        assertEquals(R.drawable.bu_massage_off, icon(row(lv, 1, R.id.image_trouble)));
        assertEquals(View.GONE, f.findViewById(R.id.ll_empty).getVisibility());

        c.pause().resume().pause().resume(); // resumed again while the first reload is out
        AppRun.settle();
        // The check is that overlapping reloads leave no dialog showing.
        assertTrue(AppRun.dialogs().isEmpty());
    }

    @Test
    public void rowOpensTheMapOnItsPoint() throws Exception {
        // The favourite is added before the screen opens, so the first load already includes it.
        add(main, "10302", "5");
        FavouriteActivity f = open(main).get();
        row(f.findViewById(R.id.lv_Favourite), 0, R.id.tv_address).performClick();
        Intent map = shadowOf(f).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The extras are doubles, so they are compared within a small tolerance. The tap also
        // finishes the favourites screen.
        assertEquals(120.4519, map.getDoubleExtra("x", 0), 1e-9);
        assertEquals(23.4824, map.getDoubleExtra("y", 0), 1e-9);
        assertEquals("10302", map.getStringExtra("seq"));
        assertTrue(f.isFinishing());

        // The map is started from the captured intent, and the point's name must be on its screen
        // after it settles.
        MapActivity m = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        AppRun.settle();
        assertTrue(AppRun.screen(m).contains("中正路與延平街口"));
    }

    @Test
    public void heartAsksThenDeletesAndReloads() throws Exception {
        add(main, "10101", "5");
        add(main, "10102", "10");
        ActivityController<FavouriteActivity> c = open(main);
        FavouriteActivity f = c.get();
        ListView lv = f.findViewById(R.id.lv_Favourite);
        // The heart on the first row opens the confirmation dialog. Confirming deletes 10101, and
        // the reload leaves only 10102's row.
        row(lv, 0, R.id.image_heart).performClick();
        assertTrue(AppRun.screen(f).contains("確定刪除？"));
        f.dialog_take2.findViewById(R.id.tv_yes).performClick();
        AppRun.settle();
        assertEquals(1, lv.getChildCount());
        assertEquals("中山路與光彩街口", ((TextView) row(lv, 0, R.id.tv_address)).getText().toString());
        assertTrue(f.dialog_take3.isShowing());
        assertTrue(AppRun.texts(f.dialog_take3.getWindow().getDecorView()).contains("設定成功!"));
        f.dialog_take3.dismiss();
        c.pause().resume(); // a return to the screen reloads without a change
        AppRun.settle();
        // A reload on resume must not bring back the success dialog that was dismissed above.
        assertFalse(f.dialog_take3.isShowing());
    }

    @Test
    public void pushSoundSwitchIsKeptInFcmMusic() throws Exception {
        FavouriteActivity f = open(main).get();
        View sw = f.findViewById(R.id.image_switch_music);
        sw.performClick();
        // Each tap flips the stored value between "0" and "1", and the icon follows the off state.
        assertEquals("0", f.getSharedPreferences("data", 0).getString("fcm_music", ""));
        assertEquals(R.drawable.btn_switch_off, icon(sw));
        sw.performClick();
        assertEquals("1", f.getSharedPreferences("data", 0).getString("fcm_music", ""));
    }

    /** A service whose favourites have no coordinates and which refuses the delete. */
    @Test
    public void badCoordinatesAndARefusedDeleteShowTheirMessages() throws Exception {
        // Port 0 lets the system pick a free port. Every path answers 200: getFavorites returns
        // one favourite with empty X and Y, and every other request gets DATA set to ERROR.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            byte[] out = (ex.getRequestURI().getPath().endsWith("getFavorites")
                    ? "{\"DATA\":[{\"SEQ\":\"1\",\"TITLE\":\"某路口\",\"STIME\":\"\",\"X\":\"\",\"Y\":\"\",\"ROUTE_ID\":\"9\",\"TIME\":\"5\"}]}"
                    : "{\"DATA\":\"ERROR\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        bad.start();
        Config.CONNECT_IP = "http://127.0.0.1:" + bad.getAddress().getPort() + "/";
        try {
            FavouriteActivity f = open(main).get();
            ListView lv = f.findViewById(R.id.lv_Favourite);
            // Coordinates that cannot be used give a toast and keep the screen open, instead of
            // starting the map.
            row(lv, 0, R.id.tv_hour).performClick();
            assertEquals("我的最愛資料異常", ShadowToast.getTextOfLatestToast());
            assertFalse(f.isFinishing());
            row(lv, 0, R.id.image_heart).performClick();
            f.dialog_take2.findViewById(R.id.tv_yes).performClick();
            AppRun.settle();
            // The refused delete shows the DATA string from the reply as a toast.
            assertEquals("ERROR", ShadowToast.getTextOfLatestToast());
        } finally {
            bad.stop(0);
            // stop(0) closes without waiting for open exchanges, and AppRun.server points
            // CONNECT_IP back at the shared service for later tests.
            AppRun.server();
        }
    }
}
