/*
 * Tests the full-route timetable screen against the PeoSrv web service, with the service clock set
 * by the peosrv.now property. The tests cover how the route is chosen from the intent or the
 * picker, how the truck's stop is marked and the list refreshes, and how late refresh replies are
 * handled. They also cover what shows with no service or no routes, and how a stop's sheet leads
 * to favourites, navigation and the map. The static helpers are shared with other test classes.
 * start builds and settles an activity, next finds the last intent started for a class, pick taps
 * a title in the newest list dialog, and noRoutes switches the app to a service with an empty
 * route list.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import stubs.PeoSrv;

@RunWith(RobolectricTestRunner.class)
public class FullRouteActivityTest {
    /**
     * Once created, this second server is kept for the rest of the JVM, so its data file is
     * written and read only once.
     */
    private static PeoSrv noRoutes;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // The property is set after the service has started; the service still follows it, as the
        // mid-test change further down relies on.
        System.setProperty("peosrv.now", "2025-06-02T18:41"); // a Monday: route 101 runs 18:30-18:48
        // Clears any search point and map route left in Config by an earlier test, so those values
        // cannot steer this one.
        Config.getInstance().setSearchPointData(null);
        Config.getInstance().setSearchMapRouteClear(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("peosrv.now");
    }

    /** Points the app at a second stand-in whose data has no routes. */
    static void noRoutes() throws Exception {
        if (noRoutes == null) {
            // The path is relative, so the tests must run from the module directory. Only the
            // routes array is emptied, and every other part of the data stays as it is.
            JsonObject db = JsonParser.parseString(Files.readString(Paths.get("stubs/peosrv-data.json"))).getAsJsonObject();
            db.add("routes", new JsonArray());
            Path file = Files.createTempFile("peosrv", ".json");
            Files.writeString(file, db.toString());
            // The property is set only while the new server starts and is cleared right after, so
            // servers started later read the normal data file.
            System.setProperty("peosrv.data", file.toString());
            noRoutes = PeoSrv.start(0);
            System.clearProperty("peosrv.data");
        }
        // Every call points the app at the server with no routes, even after the first call, and
        // AppRun.server in the next setUp points it back.
        Config.CONNECT_IP = noRoutes.baseUrl();
    }

    static FullRouteActivity open(String source, String rid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullRouteActivity.class);
        // SOURCE names the screen that opens the timetable, and ROUTE_ID names the route to show.
        // A null rid is passed as a null extra.
        return start(FullRouteActivity.class, intent.putExtra(FullRouteActivity.SOURCE, source).putExtra(FullRouteActivity.ROUTE_ID, rid)).get();
    }

    static <T extends android.app.Activity> ActivityController<T> start(Class<T> c, Intent intent) throws Exception {
        // setup runs the activity through create, start, resume and visible. settle then lets the
        // first HTTP replies arrive before the caller inspects the screen.
        ActivityController<T> a = Robolectric.buildActivity(c, intent).setup();
        AppRun.settle();
        return a;
    }

    /** The last activity started for class c (others started on the way are passed over). */
    static Intent next(Class<?> c) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent found = null;
        // The whole queue of started intents is drained, so intents for other classes are lost to
        // later getNextStartedActivity calls. Among several matches the last one wins, and null is
        // returned when none matches.
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) found = i;
        return found;
    }

    /** Taps the item of the route picker (ListDialogUtil's list dialog). */
    static void pick(String title) throws Exception {
        List<Dialog> shown = AppRun.dialogs();
        // The newest dialog that is showing is taken to be the picker, and it must be a
        // MaterialDialog.
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) shown.get(shown.size() - 1));
        // Only the laid-out rows are searched: a title off screen is not found, nothing is
        // clicked, and every matching row is clicked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.md_title)).getText().toString().equals(title))
                list.getChildAt(i).performClick();
        AppRun.settle();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(FullRouteActivity a, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws for rows off screen.
        return ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog tapRow(FullRouteActivity a, int position) throws Exception {
        row(a, position).performClick();
        AppRun.settle();
        // The stop sheet opened by the tap is taken to be the newest dialog that is showing.
        List<Dialog> shown = AppRun.dialogs();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void homeShowsFirstRouteAndPickerSwitchesRoute() throws Exception {
        MainActivity main = start(MainActivity.class, null).get();
        main.findViewById(R.id.image_All_Route).performClick();
        FullRouteActivity a = start(FullRouteActivity.class, next(FullRouteActivity.class)).get();
        assertEquals("101", text(a, R.id.txtRoute));
        assertTrue(AppRun.screen(a).contains("文化路與中山路口"));
        // The whole route list is cached in the data preferences under ROUTE_DATA, as shown by
        // route 103's RID being present while 101 is displayed.
        assertTrue(a.getSharedPreferences("data", 0).getString(FullRouteActivity.ROUTE_DATA, "").contains("\"RID\":\"R103\""));

        // Tapping the route number opens the picker. Choosing 103 replaces 101's stops rather than
        // adding to them.
        a.findViewById(R.id.txtRoute).performClick();
        AppRun.settle();
        pick("103");
        assertEquals("103", text(a, R.id.txtRoute));
        assertTrue(AppRun.screen(a).contains("中正路與光彩街口"));
        assertTrue(!AppRun.screen(a).contains("文化路與中山路口"));
    }

    @Test
    public void ridPicksItsRouteAndUnknownRidTheFirst() throws Exception {
        FullRouteActivity a = open(FullRouteActivity.MAP, "102");
        assertEquals("102", text(a, R.id.txtRoute));
        assertTrue(AppRun.screen(a).contains("民族路與文化路口"));

        // A rid that matches no route falls back to the first route, 101.
        a = open(FullRouteActivity.MAP, "999");
        assertEquals("101", text(a, R.id.txtRoute));
        assertTrue(AppRun.screen(a).contains("文化路與中山路口"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h200dp")
    public void stopsMarkTheTruckScrollToItAndRefresh() throws Exception {
        FullRouteActivity a = open(FullRouteActivity.OTHER, null);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("18:40", ((TextView) row(a, 3).findViewById(R.id.txtTime)).getText().toString());
        // The truck is at row 3, whose time is 18:40. Its row shows the car icon in place of the
        // circle, while row 4 shows no car.
        assertEquals(View.VISIBLE, row(a, 3).findViewById(R.id.imgCar).getVisibility());
        assertEquals(View.GONE, row(a, 3).findViewById(R.id.imgCircle).getVisibility());
        assertEquals(View.GONE, row(a, 4).findViewById(R.id.imgCar).getVisibility());
        // settle alone advances the looper clock by 3 s (15 rounds of 200 ms), so the pattern
        // allows 10 to 15 seconds left.
        assertTrue(text(a, R.id.txtRefreshText).matches("倒數時間更新1[0-5]秒"));

        System.setProperty("peosrv.now", "2025-06-02T18:45");
        // These 13 s of looper time, added to the 3 s already spent in settle, take the clock past
        // any count the pattern above allows. The screen therefore refetches with the later time
        // and moves the truck and the scroll to row 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        AppRun.settle();
        assertEquals(4, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, row(a, 4).findViewById(R.id.imgCar).getVisibility());
    }

    /**
     * A server in front of the stand-in that records each routeClear's RID, holding route 101's refreshes until
     * old is opened and route 103's second and later ones until late is.
     */
    @Test
    public void lateRefreshRepliesRestartNoCountdown() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the looper's clock, so the spinning refresh icon can't hold the looper while a request is out
        List<String> rids = new CopyOnWriteArrayList<>();
        CountDownLatch old = new CountDownLatch(1), late = new CountDownLatch(1);
        String real = Config.CONNECT_IP;
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached thread pool lets a held request wait on its latch while other requests are
        // served. The default executor handles one exchange at a time on the server's own thread.
        front.setExecutor(Executors.newCachedThreadPool());
        front.createContext("/", ex -> {
            byte[] form = ex.getRequestBody().readAllBytes();
            // Keeps only the RID value from the url-encoded form. A body with no RID field is
            // recorded whole.
            String rid = new String(form, StandardCharsets.UTF_8).replaceAll(".*RID=(\\w+).*", "$1");
            rids.add(rid);
            try {
                // Each wait gives up after 10 s, so a latch that is never counted down only delays
                // the reply.
                if (rid.equals("R101")) old.await(10, TimeUnit.SECONDS);
                // Only route 103's second and later requests are held, so the first request made
                // after picking 103 goes through.
                if (rid.equals("R103") && Collections.frequency(rids, rid) > 1) late.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Forwards the unchanged form to routeClear on the service the app used before, and
            // relays that reply with status 200.
            HttpURLConnection http = (HttpURLConnection) new URL(real + "routeClear").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(form);
            byte[] out = http.getInputStream().readAllBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        front.start();
        try {
            ActivityController<FullRouteActivity> c = start(FullRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(), FullRouteActivity.class)
                    .putExtra(FullRouteActivity.SOURCE, FullRouteActivity.OTHER));
            FullRouteActivity a = c.get();
            // The app is pointed at the front server only after the first load from the normal
            // service, so only the requests that follow are recorded.
            Config.CONNECT_IP = "http://127.0.0.1:" + front.getAddress().getPort() + "/";
            a.findViewById(R.id.txtRoute).performClick();
            AppRun.settle();
            idleUntil(rids, 1); // route 101's refresh goes out
            pick("103"); // answered before route 101's refresh
            // Route 101's reply is released only after 103 is showing, and the assertions below
            // check that this stale reply does not bring 101's stops back.
            old.countDown();
            AppRun.settle();
            assertTrue(AppRun.screen(a).contains("中正路與光彩街口"));
            assertFalse(AppRun.screen(a).contains("文化路與中山路口"));

            idleUntil(rids, 3); // route 103's refresh goes out
            // The held refresh for 103 is answered only after the activity is destroyed. Then 40 s
            // of looper time must pass with no further request.
            c.pause().stop().destroy();
            late.countDown();
            AppRun.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            AppRun.settle();
            // Exactly three requests went out: 101's refresh, 103's load from the pick, and 103's
            // refresh. No later reply started another countdown.
            assertEquals(List.of("R101", "R103", "R103"), rids);
        } finally {
            front.stop(0);
            AppRun.server();
        }
    }

    /** Runs the looper's clock until n requests reached the server (OkHttp's 10 s read timeout runs in real time). */
    private static void idleUntil(List<String> requests, int n) {
        // 300 rounds of 100 ms cap the wait at 30 s of looper time. The method returns without
        // failing when fewer requests arrived.
        for (int i = 0; i < 300 && requests.size() < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void noServiceTodayShowsNoData() throws Exception {
        System.setProperty("peosrv.now", "2025-06-04T18:41"); // Wednesday: route 101 does not run
        FullRouteActivity a = open(FullRouteActivity.OTHER, null);
        // No service at the fixed time shows the no-data text in place of the list, and the list
        // is hidden.
        assertEquals("目前暫無資料！", text(a, R.id.txtLoading));
        assertEquals(View.GONE, a.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void emptyRoutesShowsNoList() throws Exception {
        noRoutes();
        FullRouteActivity a = open(FullRouteActivity.OTHER, null);
        // With an empty route list, the loading text shows the route-list error, and tapping the
        // route number opens no picker.
        assertEquals("無法獲得路線列表，請稍後再試！", text(a, R.id.txtLoading));
        a.findViewById(R.id.txtRoute).performClick();
        AppRun.settle();
        assertTrue(AppRun.dialogs().isEmpty());
    }

    @Test
    public void stopSheetAddsFavouriteNavigatesAndShowsPointOnMap() throws Exception {
        MainActivity main = start(MainActivity.class, null).get(); // mints the uid
        // The path goes from the home screen through OtherActivity to the timetable, so point info
        // later has to finish both screens.
        main.findViewById(R.id.image_new).performClick();
        OtherActivity other = start(OtherActivity.class, next(OtherActivity.class)).get();
        other.findViewById(R.id.viewFullRoute).performClick();
        FullRouteActivity a = start(FullRouteActivity.class, next(FullRouteActivity.class)).get();

        // Row 4 is the fifth stop, so the sheet shows its number 5 before the name.
        Dialog sheet = tapRow(a, 4);
        assertEquals("5 中山路與興中街口", ((TextView) sheet.findViewById(R.id.txtName)).getText().toString());
        sheet.findViewById(R.id.btnFavorite).performClick();
        AppRun.settle();
        // Adding the favourite shows the message dialog with the default reminder text.
        assertTrue(a.messageDialog.isShowing());
        assertTrue(AppRun.screen(a).contains("加入成功\n預設到點前5分鐘提醒!"));
        a.messageDialog.dismiss();

        tapRow(a, 4).findViewById(R.id.btnNavigation).performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The destination in the directions link is the latitude and then the longitude, each with
        // six decimals.
        assertEquals("http://maps.google.com/maps?daddr=23.483300,120.457500", nav.getDataString());
        assertEquals("com.google.android.apps.maps", nav.getPackage());

        // The first sheet is still held, so its point info button works. It finishes the timetable
        // and OtherActivity and opens the map on stop 10105, whose sheet shows the stop's name and
        // the vehicle label from the service.
        sheet.findViewById(R.id.btnPointInfo).performClick();
        assertTrue(a.isFinishing() && other.isFinishing());
        MapActivity map = start(MapActivity.class, next(MapActivity.class)).get();
        List<String> screen = AppRun.texts(map.findViewById(R.id.bottomContainer));
        assertTrue(screen.toString(), screen.contains("中山路與興中街口") && screen.contains("KED-1201(101)"));
        // Finds the seqMap key whose marker is the selected marker, which confirms that the map
        // selected the tapped stop.
        assertEquals("10105", map.seqMap.entrySet().stream().filter(e -> e.getValue().getMarker() == map.selectMarker).findFirst().get().getKey());

        // From the map the sheet's route opens the timetable, whose point info goes back to the map.
        map.findViewById(R.id.bottomContainer).findViewById(R.id.txtRoute).performClick();
        Intent back = next(FullRouteActivity.class);
        // From the map, the timetable opens with SOURCE set to map and the sheet's route. Its
        // point info finishes the timetable and stores the first stop's seq in Config.
        assertEquals("map/101", back.getStringExtra(FullRouteActivity.SOURCE) + "/" + back.getStringExtra(FullRouteActivity.ROUTE_ID));
        a = start(FullRouteActivity.class, back).get();
        tapRow(a, 0).findViewById(R.id.btnPointInfo).performClick();
        assertTrue(a.isFinishing());
        assertEquals("10101", Config.getInstance().getSearchPointData().seq);
    }

    @Test
    public void routeButtonDrawsTheRouteOnTheMap() throws Exception {
        // A map is already running, with zero coordinates and an empty seq, so that the
        // timetable's route button can hand the route to it.
        ActivityController<MapActivity> map = start(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("x", 0.0).putExtra("y", 0.0).putExtra("seq", "").putExtra("mess", ""));
        FullRouteActivity a = open(FullRouteActivity.MAP, "102");
        // With SOURCE set to MAP, the route button finishes the timetable. The map's next resume
        // then draws route 102.
        a.findViewById(R.id.imgRoute).performClick();
        assertTrue(a.isFinishing());
        map.pause().resume();
        AppRun.settle();
        List<String> drawn = new ArrayList<>();
        for (Overlay o : map.get().map.getOverlays())
            if (o instanceof Marker && map.get().seqMap.containsKey(((Marker) o).getTitle())) drawn.add(((Marker) o).getTitle());
        assertEquals(List.of("10201", "10202", "10203", "10204", "10205"), drawn);

        a = open(FullRouteActivity.OTHER, "103");
        a.findViewById(R.id.imgRoute).performClick();
        // From OTHER, the route button starts MapActivity with x set to 0 and leaves route 103's
        // RID in Config.
        assertEquals(0.0, next(MapActivity.class).getDoubleExtra("x", -1), 0);
        assertEquals("R103", Config.getInstance().getSearchMapRouteClear());
    }
}
