/*
 * Drives MapActivity's bottom sheet for one collection point against the web server from AppRun,
 * with the clock fixed through the peosrv.now system property. Each test builds the activity
 * through open, waits on AppRun.settle, then fires the point marker's own click listener by
 * reflection instead of a real map touch. Assertions read the sheet's text views, the last dialog
 * AppRun collects and the intents Robolectric records. Some tests change the server's fields
 * through state and put them back in finally blocks, so later tests see unchanged data.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

/** The collection point sheet on the map (issue 6), against the stand-in at a fixed Monday evening. */
@RunWith(RobolectricTestRunner.class)
public class MapActivitySheetTest {
    /**
     * The activity under test, set by open and read by every helper, so open must run first in
     * each test.
     */
    private MapActivity a;

    @Before
    public void setUp() throws Exception {
        // The server reads this property on each request:
        // sheetShowsThePointAndKeepsItsArrivalTimesFresh moves it after setUp and gets new arrival
        // times.
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        AppRun.server();
    }

    @After
    public void tearDown() {
        // Cleared so the fixed clock does not leak into other test classes.
        System.clearProperty("peosrv.now");
    }

    /**
     * Opens the map and taps the station marker of seq: at x = y = 0 the map searches the default centre, otherwise the
     * intent's seq makes it search around (x, y), as from a favourite or a push.
     */
    private void open(double x, double y, String seq) throws Exception {
        // When x is 0 the seq extra is left blank, so the activity takes its default search path
        // and the marker is only looked up by seq afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("x", x).putExtra("y", y).putExtra("seq", x == 0 ? "" : seq).putExtra("mess", "");
        a = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        AppRun.settle();
        // seqMap is keyed by SEQ; open fails with a NullPointerException if the default search did
        // not draw that point.
        tap(a.seqMap.get(seq).getMarker());
    }

    private void tap(Marker m) throws Exception {
        // The osmdroid Marker keeps its listener in a private field; calling it directly runs the
        // activity's marker handling without a touch on the map.
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        ((Marker.OnMarkerClickListener) f.get(m)).onMarkerClick(m, a.map);
        AppRun.settle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean sheetShown() {
        // The sheet is hidden by translating it off screen rather than by visibility, so a
        // translation of exactly 0 means fully open.
        return a.findViewById(R.id.bottomContainer).getTranslationY() == 0;
    }

    private void click(int id) throws Exception {
        a.findViewById(id).performClick();
        AppRun.settle();
    }

    /** The stand-in's own state (what its data file holds), changed for one case and put back by the caller. */
    private static Object state(Object o, String name) throws Exception {
        // Returns the live object, not a copy, so a caller can change it and must restore it.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String dialogText() {
        List<Dialog> shown = AppRun.dialogs();
        // Joins the texts of the most recently shown dialog with "|", and gives null when no
        // dialog has been shown.
        return shown.isEmpty() ? null : String.join("|", AppRun.texts(shown.get(shown.size() - 1).getWindow().getDecorView()));
    }

    @Test
    public void sheetShowsThePointAndKeepsItsArrivalTimesFresh() throws Exception {
        // At 18:31 the 18:40 pickup is 9 minutes away, which is the first expected-time text
        // below.
        System.setProperty("peosrv.now", "2025-06-02T18:31");
        open(120.4560, 23.4825, "10104");
        assertTrue(sheetShown());
        assertEquals("中山路與民權路口", text(R.id.txtCaption));
        assertEquals("KED-1201(101)", text(R.id.txtRoute));
        assertEquals("18:40", text(R.id.txtTime));
        assertEquals("回收日一、四", text(R.id.txtRday));
        assertEquals("民權路口請勿提早放置垃圾", text(R.id.txtRnote));
        assertEquals("約9分鐘", text(R.id.txtExpectTime));
        // The refresh countdown reads 27 right after opening; the later 28-second idle passes it,
        // so an automatic refresh runs.
        assertEquals("27", text(R.id.txtRefresh));

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals("KED-2201(101)", text(R.id.txtRoute));
        System.setProperty("peosrv.now", "2025-06-02T18:33");
        // At 18:33 a manual refresh gives 18:40 − 18:33 = 7 minutes.
        click(R.id.btnRefresh);
        assertEquals("約7分鐘", text(R.id.txtExpectTime));

        System.setProperty("peosrv.now", "2025-06-02T18:35");
        // No click here: after 28 seconds the countdown refresh alone must pick up 18:35 and give
        // 5 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        AppRun.settle();
        assertEquals("約5分鐘", text(R.id.txtExpectTime));

        // A single tap at the point's position closes the sheet; afterwards neither the countdown
        // nor the expected time may change, though at 18:39 a refresh would give 1 minute.
        a.singleTapConfirmedHelper(a.seqMap.get("10104").getMarker().getPosition());
        String left = text(R.id.txtRefresh);
        System.setProperty("peosrv.now", "2025-06-02T18:39");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        AppRun.settle();
        assertEquals(left, text(R.id.txtRefresh));
        assertEquals("約5分鐘", text(R.id.txtExpectTime));
    }

    @Test
    public void emptyArrivalReplyLeavesTheTexts() throws Exception {
        open(0, 0, "10103");
        assertEquals("約1分鐘", text(R.id.txtExpectTime));
        // Removing the point's entry on the server makes the arrival reply for 10103 empty during
        // the refresh.
        Map<String, Object> points = (Map<String, Object>) state(AppRun.server(), "pts");
        Object point = points.put("10103", null);
        try {
            click(R.id.btnRefresh);
        } finally {
            // Restored in finally so an exception from the click still leaves the server data
            // intact.
            points.put("10103", point);
        }
        // An empty reply must keep the previous texts, not blank them.
        assertEquals("約1分鐘", text(R.id.txtExpectTime));
        assertEquals("中山路與國華街口", text(R.id.txtCaption));
    }

    @Test
    public void tappingTheTimeShowsTheWeeklyTimetable() throws Exception {
        open(0, 0, "10103");
        click(R.id.txtTime);
        ListView table = AppRun.dialogs().get(0).findViewById(R.id.lv_item2);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < table.getAdapter().getCount(); i++)
            rows.append(AppRun.texts(table.getAdapter().getView(i, null, table))).append(' ');
        // The first row is the header; each weekday row has two times when both kinds are
        // collected, one when only one is, and none on days without collection.
        assertEquals("[星期, 一般垃圾, 資源回收] [一, 18:36, 18:36] [二, 18:36] [三] [四, 18:36, 18:36] [五, 18:36] [六, 18:36] [日] ",
                rows.toString());
    }

    @Test
    public void heartAddsTheFavouriteThatFavouritesThenLists() throws Exception {
        // A stored uid in the "data" preferences is what the favourite request sends; the later
        // FavouriteActivity lists favourites for the same uid.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("uid", "U6").commit();
        open(0, 0, "10103");
        click(R.id.btnFavourite);
        assertEquals("加入成功\n預設到點前5分鐘提醒!|確定", dialogText());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        AppRun.settle();
        assertTrue(AppRun.screen(favourites).contains("中山路與國華街口"));
    }

    @Test
    public void favouriteReplyWithoutOkShowsNoDialog() throws Exception {
        // No uid is stored here, and in that case adding the favourite must not show a dialog.
        open(0, 0, "10103");
        click(R.id.btnFavourite);
        assertNull(dialogText());
    }

    @Test
    public void navigationOpensMapsAtThePoint() throws Exception {
        open(0, 0, "10103");
        click(R.id.btnMapNavigation);
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The destination is latitude then longitude with six decimals, taken from the point's
        // position.
        assertEquals("http://maps.google.com/maps?daddr=23.482000,120.455100", maps.getDataString());
    }

    @Test
    public void whereIsTheTruckSelectsTheSubstituteTruckAndFramesBoth() throws Exception {
        // Point 10201 is served by truck KED-1209, so the button must pick that truck's marker
        // from brandMap.
        open(0, 0, "10201");
        Marker point = a.seqMap.get("10201").getMarker(), truck = a.brandMap.get("KED-1209");
        click(R.id.btnCarPosition);
        assertSame(truck, a.selectMarker);
        assertTrue(truck.isInfoWindowShown());
        assertFalse(sheetShown());
        // The map is centred on the midpoint of point and truck, within 1e-4 degrees, so both are
        // framed.
        assertEquals((point.getPosition().getLatitude() + truck.getPosition().getLatitude()) / 2, a.map.getMapCenter().getLatitude(), 1e-4);
        assertEquals((point.getPosition().getLongitude() + truck.getPosition().getLongitude()) / 2, a.map.getMapCenter().getLongitude(), 1e-4);
    }

    @Test
    public void truckNotOnTheMapIsOutOfService() throws Exception {
        // The first truck in the server's truck list; its STATUS is set to "b" before opening, so
        // the map loads without this truck.
        Object truck = ((List<?>) state(state(AppRun.server(), "db"), "trucks")).get(0); // KED-1201, route 101's
        Field status = truck.getClass().getDeclaredField("STATUS");
        status.setAccessible(true);
        status.set(truck, "b");
        try {
            open(0, 0, "10103");
        } finally {
            // STATUS is reset in finally, before the button is pressed, so only the loaded map
            // lacks the truck.
            status.set(truck, null);
        }
        click(R.id.btnCarPosition);
        // With no marker for the route's truck, the button shows an out-of-service dialog instead
        // of moving the map.
        assertEquals("非服務時間!|確定", dialogText());
    }

    @Test
    public void routeOpensTheWholeRoute() throws Exception {
        open(0, 0, "10103");
        click(R.id.txtRoute); // the first tap only caches VISIBLEROUTE (MainActivity does it at the start)
        click(R.id.txtRoute);
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(FullRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("map", route.getStringExtra("source"));
        assertEquals("101", route.getStringExtra("rid"));
    }

    @Test
    public void routeIsNoLinkUnlessVisibleRouteIsOne() throws Exception {
        Map<String, String> settings = (Map<String, String>) state(state(AppRun.server(), "db"), "settings");
        // VISIBLEROUTE is a server setting; any value but "1" must keep the route text from
        // opening FullRouteActivity.
        settings.put("VISIBLEROUTE", "0");
        try {
            open(0, 0, "10103");
            click(R.id.txtRoute);
            click(R.id.txtRoute);
        } finally {
            // Restored before the assertion so a failing assertion cannot leave the setting
            // changed.
            settings.put("VISIBLEROUTE", "1");
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A slow touch gesture on v at x = 1 through the given y's: down, moves, up. */
    private static void touch(View v, float... ys) {
        // Each event is 1000 ms after the previous one, so the gesture is slow rather than a
        // fling; the first is DOWN, the last UP and any between are MOVE, and two y's make a plain
        // tap.
        for (int i = 0; i < ys.length; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 1, ys[i], 0));
    }

    @Test
    public void dragDownClosesTheSheetAndALaterTapOnItsTextKeepsItOpen() throws Exception {
        open(0, 0, "10103");
        View sheet = a.findViewById(R.id.bottomContainer);
        // Starting one pixel inside the caption's top puts the touch on the sheet's text rather
        // than its edge.
        float y = a.findViewById(R.id.txtCaption).getTop() + 1;
        // Dragging down by the sheet's full height and releasing there must close it.
        touch(sheet, y, y + sheet.getHeight(), y + sheet.getHeight());
        AppRun.settle();
        assertFalse(sheetShown());
        tap(a.seqMap.get("10103").getMarker());
        // After reopening through the marker, a down and up at the same y is a tap on the text and
        // must not close the sheet.
        touch(sheet, y, y);
        AppRun.settle();
        assertTrue(sheetShown());
    }

    @Test
    public void singleTapOnTheMapClosesTheSheetAndInfoWindows() throws Exception {
        open(0, 0, "10103");
        Marker truck = a.brandMap.get("KED-2201");
        tap(truck);
        assertTrue(truck.isInfoWindowShown());
        tap(a.seqMap.get("10103").getMarker());
        assertTrue(sheetShown());
        // A confirmed single tap on the map, here at the truck's own position, closes both the
        // sheet and the truck's info window.
        a.singleTapConfirmedHelper(truck.getPosition());
        AppRun.settle();
        assertFalse(sheetShown());
        assertFalse(truck.isInfoWindowShown());
    }
}
