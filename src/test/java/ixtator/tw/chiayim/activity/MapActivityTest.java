/*
 * Exercises MapActivity's searches and what each draws, against the web server from AppRun with
 * the clock fixed through peosrv.now and a shadowed Geocoder deciding whether a place is inside
 * the city. Expected results are not hard-coded: stand posts the same request to the same server,
 * and its SEQ list is compared with the overlays the activity drew. The helpers read the map's
 * overlays by type: MyMarker bitmaps are time labels, plain Markers with a CustomPopWindow are
 * points, MarkerDrawable icons number routes and stay nodes, Polylines are routes and the Polygon
 * is the radius circle. The activity is built through open, which keeps its controller so tests
 * can pause and resume it to simulate returning from another activity.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.tootls.CustomPopWindow;
import ixtator.tw.chiayim.util.MarkerDrawable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The truck map's searches and what they draw, against the web-service stand-in (a Monday, 18:35). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = MapActivityTest.CityGeocoder.class)
public class MapActivityTest {
    /**
     * The default centre as longitude and latitude strings; searches from outside the city,
     * without a fix or without permission are expected around it.
     */
    static final String CX = "120.453599", CY = "23.481315";

    /** The host's geocoder: every place lies in the city named here. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Set in setUp to the city that counts as inside; tests switch it to another city to take
         * the outside path.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // A lat and lon of exactly 0 returns no address, so that case has no city to compare.
            if (lat == 0 && lon == 0) return Collections.emptyList(); // open sea: no address
            Address address = new Address(Locale.TAIWAN);
            // The activity only sees this single address line, so the city text in it decides the
            // inside or outside path.
            address.setAddressLine(0, "600" + city + "中山路");
            return Collections.singletonList(address);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can call pause and resume on the same activity after a started activity
     * finishes.
     */
    private ActivityController<MapActivity> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        AppRun.server();
        CityGeocoder.city = "嘉義市";
    }

    private MapActivity open(double x, double y, String seq) throws Exception {
        Intent intent = new Intent(context, MapActivity.class).putExtra("x", x).putExtra("y", y).putExtra("seq", seq).putExtra("mess", "");
        controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        AppRun.settle();
        return controller.get();
    }

    private void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        LocationManager manager = context.getSystemService(LocationManager.class);
        // Both providers get the same fix, so whichever one the activity reads yields this
        // location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** The stand-in's reply to a request, with the token and the fields a request leaves empty. */
    private static JSONObject stand(String method, String... fields) throws Exception {
        // Every request carries these two fields; the remaining fields are added as name and value
        // pairs.
        FormBody.Builder form = new FormBody.Builder().add("Sou", "android").add("CHKTOKEN", "CHIAYI");
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(AppRun.server().baseUrl() + method).post(form.build()).build();
        // A synchronous call, so the expected reply is ready before it is compared with what the
        // activity drew.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    private static List<String> seqs(JSONObject reply) throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray data = reply.getJSONArray("DATA");
        for (int i = 0; i < data.length(); i++) out.add(data.getJSONObject(i).getString("SEQ"));
        // An empty expectation would match an empty drawing, so each reply used as an expectation
        // must hold at least one SEQ.
        assertFalse(out.isEmpty());
        return out;
    }

    private static List<String> range(String x, String y, String range, String... more) throws Exception {
        List<String> fields = new ArrayList<>(List.of("x", x, "y", y, "range", range));
        fields.addAll(List.of(more));
        // The extra arguments must come in name and value pairs, for example "addr", "光彩街", to
        // match how stand builds the form.
        return seqs(stand("getLonLatRangeSou2", fields.toArray(new String[0])));
    }

    /** The points drawn: one time label (a bitmap titled with the SEQ) per point, in drawing order. */
    private static List<String> points(MapActivity a) {
        List<String> out = new ArrayList<>();
        for (Overlay o : a.map.getOverlays())
            if (o instanceof MyMarker && !((Marker) o).getTitle().contains(",")) {
                // Each label must carry a bitmap icon; a different drawable fails here rather than
                // being counted.
                assertTrue(((Marker) o).getIcon() instanceof BitmapDrawable);
                out.add(((Marker) o).getTitle());
            }
        return out;
    }

    /** Markers drawn with the given icon type or window (not the labels), by title. */
    private static List<String> titles(MapActivity a, Class<?> kind) {
        List<String> out = new ArrayList<>();
        for (Overlay o : a.map.getOverlays())
            if (o instanceof Marker && !(o instanceof MyMarker)
                    && (kind.isInstance(((Marker) o).getIcon()) || kind.isInstance(((Marker) o).getInfoWindow())))
                out.add(((Marker) o).getTitle());
        return out;
    }

    private static Marker marker(MapActivity a, String title) {
        for (Overlay o : a.map.getOverlays())
            if (o instanceof Marker && !(o instanceof MyMarker) && title.equals(((Marker) o).getTitle())) return (Marker) o;
        return null;
    }

    private static int count(MapActivity a, Class<?> kind) {
        int n = 0;
        for (Overlay o : a.map.getOverlays()) if (kind.isInstance(o)) n++;
        return n;
    }

    /** The radius circle's centre and radius in metres (from its first point). */
    private static double[] circle(MapActivity a, String x, String y) {
        for (Overlay o : a.map.getOverlays())
            if (o instanceof Polygon) {
                List<GeoPoint> ring = ((Polygon) o).getActualPoints();
                // Distances from the centre to the ring's first point and to the point halfway
                // along it; for a circle of 200 m both are about 200.
                return new double[]{new GeoPoint(Double.parseDouble(y), Double.parseDouble(x)).distanceToAsDouble(ring.get(0)),
                        new GeoPoint(Double.parseDouble(y), Double.parseDouble(x)).distanceToAsDouble(ring.get(ring.size() / 2))};
            }
        return null;
    }

    private static void tap(Marker m, MapActivity a) throws Exception {
        Field listener = Marker.class.getDeclaredField("mOnMarkerClickListener");
        listener.setAccessible(true);
        ((Marker.OnMarkerClickListener) listener.get(m)).onMarkerClick(m, a.map);
    }

    private static <T extends View> T inDialog(int id) {
        // Returns the view from the first open dialog that contains the id, or null when none
        // does.
        for (Dialog d : AppRun.dialogs()) if (d.findViewById(id) != null) return d.findViewById(id);
        return null;
    }

    private static void click(MapActivity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppRun.settle();
    }

    @Test
    public void nearMeInsideTheCityDrawsPointsRoutesLabelsAndCircleAroundTheFix() throws Exception {
        // A fix inside the city, so the search runs around the fix rather than the default centre.
        fix(23.4816, 120.4542);
        MapActivity a = open(0, 0, "");
        List<String> near = range("120.4542", "23.4816", "200");
        assertEquals(near, points(a));
        // Every point gets one CustomPopWindow marker and, for this reply, one route polyline, so
        // all three counts equal the number of SEQs.
        assertEquals(near.size(), titles(a, CustomPopWindow.class).size());
        assertEquals(near.size(), count(a, Polyline.class));
        // Each distance must be 200 m within 2 m, from the fix's coordinates.
        assertEquals(200, circle(a, "120.4542", "23.4816")[0], 2);
        assertEquals(200, circle(a, "120.4542", "23.4816")[1], 2);
        assertNotNull(marker(a, "GPS定位"));
    }

    @Test
    public void outsideTheCityOrWithoutAFixSearchesTheDefaultCentre() throws Exception {
        // The geocoder now reports another city, so the same fix counts as outside.
        CityGeocoder.city = "臺南市";
        fix(23.4816, 120.4542);
        MapActivity a = open(0, 0, "");
        assertEquals(range(CX, CY, "200"), points(a));
        assertEquals(200, circle(a, CX, CY)[0], 2);

        LocationManager manager = context.getSystemService(LocationManager.class);
        // Clearing both providers leaves no fix: the map still searches the default centre and
        // shows a toast.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        assertEquals(range(CX, CY, "200"), points(open(0, 0, "")));
        assertEquals("GPS定位失敗", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLocationPermissionTheMapSearchesTheDefaultCentreAndAsksForIt() throws Exception {
        // With both location permissions denied the activity cannot read a fix, so it searches the
        // default centre and asks for permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity a = open(0, 0, "");
        assertEquals(range(CX, CY, "200"), points(a));
        assertNotNull(shadowOf(a).getLastRequestedPermission());
    }

    private static AlertDialog offer() {
        for (Dialog d : AppRun.dialogs())
            if (AppRun.texts(d.getWindow().getDecorView()).contains("GPS未開啟，是否要前往設定")) return (AlertDialog) d;
        return null;
    }

    @Test
    public void locationOffOffersTheSettingsAndCancelSearchesTheDefaultCentre() throws Exception {
        // With the GPS provider off, opening the map shows the settings offer instead of searching
        // at once.
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MapActivity a = open(0, 0, "");
        AlertDialog offer = offer();
        // The 100 m chip is chosen while the offer is open; the neutral button then searches the
        // default centre with that radius.
        click(a, R.id.btn_100m);
        offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
        assertEquals(range(CX, CY, "100"), points(a));

        a = open(0, 0, "");
        // The positive button opens the location settings for a result; the search waits for that
        // result and uses the 300 m chip chosen meanwhile.
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        click(a, R.id.btn_300m);
        shadowOf(a).receiveResult(settings, 0, null);
        AppRun.settle();
        assertEquals(range(CX, CY, "300"), points(a));
    }

    @Test
    public void keywordSearchWithTheRadiusChipsAndAnEmptyResult() throws Exception {
        MapActivity a = open(0, 0, "");
        EditText keyword = a.findViewById(R.id.ed_news3);
        // The radius chips appear while the keyword field has focus.
        keyword.requestFocus();
        assertTrue(a.findViewById(R.id.btn_100m).isShown());
        click(a, R.id.btn_100m);
        keyword.setText("光彩街");
        click(a, R.id.image_Keywords3);
        // A keyword search sends x and y as "0" and the keyword as addr with the chosen radius.
        assertEquals(range("0", "0", "100", "addr", "光彩街"), points(a));

        keyword.setText("無此路");
        click(a, R.id.image_Keywords3);
        // A keyword with no match shows a toast and leaves no points or routes, but the circle is
        // still drawn at the default centre with the 100 m radius.
        assertEquals("無清運點", ShadowToast.getTextOfLatestToast());
        assertTrue(points(a).isEmpty());
        assertEquals(0, count(a, Polyline.class));
        assertEquals(100, circle(a, CX, CY)[0], 2);
        assertEquals(100, circle(a, CX, CY)[1], 2);
    }

    @Test
    public void searchPlaceDialogSendsAddressTimeWindowAndRadius() throws Exception {
        MapActivity a = open(0, 0, "");
        click(a, R.id.topMenuSearchPlace);
        ((EditText) inDialog(R.id.edtAddress)).setText("中山路");
        ((RangeSlider) inDialog(R.id.rangeSliderTime)).setValues(18 * 3600f, 18.75f * 3600);
        ((CheckBox) inDialog(R.id.ckb300)).setChecked(true);
        inDialog(R.id.txtSearch).performClick();
        AppRun.settle();
        List<String> window = range("0", "0", "300", "addr", "中山路", "timeS", "18:00", "timeE", "18:45");
        assertEquals(window, points(a));
        // The time window must narrow the result, so the same search without it returns more
        // points.
        assertTrue(range("0", "0", "300", "addr", "中山路").size() > window.size());
        assertEquals("300", ((TextView) a.findViewById(R.id.txtCustomRange)).getText().toString());
        // Searching closes the dialog and shows the chosen 300 m on the range button.
        assertTrue(AppRun.dialogs().isEmpty());
    }

    @Test
    public void customRangeRerunsTheLastSearchAndRefusesOutOfRange() throws Exception {
        MapActivity a = open(0, 0, "");
        ((EditText) a.findViewById(R.id.ed_news3)).setText("國華街");
        click(a, R.id.image_Keywords3);
        click(a, R.id.txtCustomRange);
        RecyclerView items = null;
        // The last dialog holding the list wins, which is the radius menu just opened.
        for (Dialog d : AppRun.dialogs()) items = d.findViewById(R.id.md_recyclerview_content);
        // The first item reruns the last keyword search with 100 m.
        items.getChildAt(0).performClick();
        AppRun.settle();
        assertEquals(range("0", "0", "100", "addr", "國華街"), points(a));

        click(a, R.id.txtCustomRange);
        for (Dialog d : AppRun.dialogs()) items = d.findViewById(R.id.md_recyclerview_content);
        // The fourth item opens a free radius field instead of searching.
        items.getChildAt(3).performClick();
        AppRun.settle();
        EditText custom = inDialog(R.id.edtCustomRange);
        custom.setText("600");
        inDialog(R.id.txtSearch).performClick();
        // 600 m is refused with a toast and no search; 450 m below is accepted.
        assertEquals("範圍有誤！", ShadowToast.getTextOfLatestToast());
        custom.setText("450");
        inDialog(R.id.txtSearch).performClick();
        AppRun.settle();
        assertEquals(range("0", "0", "450", "addr", "國華街"), points(a));
        assertEquals("450", ((TextView) a.findViewById(R.id.txtCustomRange)).getText().toString());
    }

    @Test
    public void customRangeBeforeAnyRangeSearchLeavesNoLoadingDialog() throws Exception {
        // A pending whole-route request is left in Config before the map opens, and no range
        // search is run before the radius is chosen.
        Config.getInstance().setSearchMapRouteClear("R102");
        fix(23.4816, 120.4542);
        MapActivity a = open(0, 0, "");
        click(a, R.id.topMenuSearchPlace);
        inDialog(R.id.txtCancel).performClick();
        click(a, R.id.txtCustomRange);
        RecyclerView items = null;
        for (Dialog d : AppRun.dialogs()) items = d.findViewById(R.id.md_recyclerview_content);
        items.getChildAt(0).performClick();
        AppRun.settle();
        // Picking a radius in this state must not leave the loading dialog on screen.
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void longPressOffersARadiusAndSearchesThePressedPoint() throws Exception {
        MapActivity a = open(0, 0, "");
        MapEventsOverlay events = null;
        for (Overlay o : a.map.getOverlays()) if (o instanceof MapEventsOverlay) events = (MapEventsOverlay) o;
        // The press is half way across and a quarter down the map; the same pixel converted to a
        // GeoPoint gives the coordinates the search must use.
        float px = a.map.getWidth() / 2f, py = a.map.getHeight() / 4f;
        GeoPoint pressed = (GeoPoint) a.map.getProjection().fromPixels((int) px, (int) py);
        events.onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0), a.map);
        ListView radii = inDialog(R.id.lv_press);
        // The long press offers three radii; item 2 searches 300 m around the pressed point.
        assertEquals(3, radii.getCount());
        radii.performItemClick(null, 2, 2);
        AppRun.settle();
        assertEquals(range(String.valueOf(pressed.getLongitude()), String.valueOf(pressed.getLatitude()), "300"), points(a));
    }

    @Test
    public void favouritesAndRecommendedPoints() throws Exception {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("uid", "MAP5").commit();
        for (String seq : new String[]{"10203", "10305"})
            stand("setFavorites", "uid", "MAP5", "CMD", "CHG", "Seq", seq, "time", "5");
        MapActivity a = open(0, 0, "");
        click(a, R.id.image_mm1);
        assertEquals(seqs(stand("getMapFavorites", "uid", "MAP5")), points(a));

        fix(23.4825, 120.4560);
        click(a, R.id.image_mm2);
        // The expected reply is requested around the fix at 120.456, 23.4825 with the stored uid.
        JSONObject recommended = stand("getRecommendSou", "x", "120.456", "y", "23.4825", "uid", "MAP5");
        assertEquals(seqs(recommended), points(a));
        // The reply's MSG is shown in a text view inside a dialog that stays open.
        assertEquals(recommended.getString("MSG"), a.tv_m1.getText().toString());
        assertTrue(a.dialog_take4.isShowing());
    }

    @Test
    public void recommendedPointsOutsideTheCityAreAroundTheDefaultCentre() throws Exception {
        MapActivity a = open(0, 0, "");
        CityGeocoder.city = "臺南市";
        fix(22.99, 120.21);
        click(a, R.id.image_mm2);
        // From outside the city the recommendation is requested around the default centre, with an
        // empty uid as no uid is stored in this test.
        assertEquals(seqs(stand("getRecommendSou", "x", CX, "y", CY, "uid", "")), points(a));
    }

    @Test
    public void stayNodesShowTheirWindowScheduleAndList() throws Exception {
        MapActivity a = open(0, 0, "");
        click(a, R.id.btn_stay_node);
        JSONObject reply = stand("getMapStayNode");
        // Stay nodes are drawn as MarkerDrawable markers titled by SEQ, and no point labels are
        // drawn with them.
        assertEquals(seqs(reply), titles(a, MarkerDrawable.class));
        assertTrue(points(a).isEmpty());
        Marker site = marker(a, "S01");
        tap(site, a);
        assertTrue(site.isInfoWindowShown());
        // The window shows the caption, the stay time prefixed as in the reply, and the schedule
        // button text.
        assertEquals(List.of(reply.getJSONArray("DATA").getJSONObject(0).getString("CAPTION"),
                "停留時間:" + reply.getJSONArray("DATA").getJSONObject(0).getString("STIME"), "清運時間"), AppRun.texts(site.getInfoWindow().getView()));
        site.getInfoWindow().getView().findViewById(R.id.btn_schTime).performClick();
        AppRun.settle();
        ListView week = inDialog(R.id.lv_item2);
        // A header row plus seven weekdays.
        assertEquals(8, week.getCount());

        click(a, R.id.btn_List);
        // The list activity is built from the intent the map started, as the real navigation would
        // deliver it.
        StayNodeListActivity list = Robolectric.buildActivity(StayNodeListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        AppRun.settle();
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(AppRun.texts(rows.getChildAt(0)).containsAll(List.of("19:00~19:30", "嘉義公園停車場", "一", "四")));
        // Tapping the second row finishes the list; the selection reaches the map only when it
        // resumes, simulated by pause then resume.
        rows.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        controller.pause().resume();
        AppRun.settle();
        assertEquals("S02", a.selectMarker.getTitle());
        assertTrue(a.selectMarker.isInfoWindowShown());
    }

    @Test
    public void routeCheckboxesHideAndShowRoutes() throws Exception {
        MapActivity a = open(0, 0, "");
        List<String> all = points(a);
        int lines = count(a, Polyline.class);
        click(a, R.id.btn_set);
        ListView routes = inDialog(R.id.lv_item);
        // One checkbox per route in the drawn result, three here.
        assertEquals(3, routes.getCount());
        CheckBox r101 = routes.getAdapter().getView(0, null, routes).findViewById(R.id.ch_route);
        // Unchecking takes effect at once without closing the dialog; SEQs start with their route
        // number, so no remaining SEQ may start with 101.
        r101.setChecked(false);
        assertFalse(points(a).isEmpty());
        for (String seq : points(a)) assertFalse(seq.startsWith("101"));
        assertTrue(count(a, Polyline.class) < lines);
        r101.setChecked(true);
        assertEquals(all.size(), points(a).size());
        assertEquals(lines, count(a, Polyline.class));

        CheckBox every = inDialog(R.id.checkBox_i1);
        // Checked first so that unchecking is a real change even if the box was already checked;
        // unchecked, it hides every point and route.
        every.setChecked(true);
        every.setChecked(false);
        assertTrue(points(a).isEmpty());
        assertEquals(0, count(a, Polyline.class));
        every.setChecked(true);
        assertTrue(points(a).containsAll(all));
    }

    @Test
    public void routeCheckboxHidesItsWholeRouteWhenRoutesInterleave() throws Exception {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("uid", "MAP13").commit();
        // Favourites in this order put a 103 point between two 102 points, so drawing order
        // interleaves the routes.
        for (String seq : new String[]{"10203", "10305", "10204"})
            stand("setFavorites", "uid", "MAP13", "CMD", "CHG", "Seq", seq, "time", "5");
        MapActivity a = open(0, 0, "");
        click(a, R.id.image_mm1);
        click(a, R.id.btn_set);
        ListView routes = inDialog(R.id.lv_item);
        ((CheckBox) routes.getAdapter().getView(0, null, routes).findViewById(R.id.ch_route)).setChecked(false);
        // Unchecking the first route must hide both of its points, not only a run of them, leaving
        // 10305 and its one route line.
        assertEquals(List.of("10305"), points(a));
        assertEquals(1, count(a, Polyline.class));
    }

    @Test
    public void listShowsTheVisibleRoutesAndATappedRowSelectsItsMarker() throws Exception {
        MapActivity a = open(0, 0, "");
        click(a, R.id.btn_set);
        ListView routes = inDialog(R.id.lv_item);
        ((CheckBox) routes.getAdapter().getView(0, null, routes).findViewById(R.id.ch_route)).setChecked(false);
        click(a, R.id.btn_List);
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        AppRun.settle();
        ListView rows = list.findViewById(R.id.lv_List);
        // After one route is hidden, the list must hold exactly the visible points.
        assertEquals(points(a).size(), rows.getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        String caption = ((TextView) row.findViewById(R.id.tv_address)).getText().toString();
        row.findViewById(R.id.li_z).performClick();
        assertTrue(list.isFinishing());
        controller.pause().resume();
        AppRun.settle();
        // On resume the selected marker is the tapped row's point, matched by caption and by its
        // place in drawing order, and its sheet shows the caption.
        assertEquals(caption, ((CustomPopWindow) a.selectMarker.getInfoWindow()).getData().getCAPTION());
        assertEquals(points(a).get(1), ((CustomPopWindow) a.selectMarker.getInfoWindow()).getData().getSEQ());
        assertTrue(AppRun.texts(a.findViewById(R.id.bottomContainer)).contains(caption));
    }

    @Test
    public void openedWithASeqSearchesAroundItAndOpensItsSheet() throws Exception {
        MapActivity a = open(120.4560, 23.4825, "10104");
        // With a seq in the intent the map searches 200 m around the given x and y instead of the
        // default centre.
        assertEquals(range("120.456", "23.4825", "200"), points(a));
        assertEquals("10104", ((CustomPopWindow) a.selectMarker.getInfoWindow()).getData().getSEQ());
        assertTrue(a.findViewById(R.id.bottomContainer).isShown());
        assertTrue(AppRun.texts(a.findViewById(R.id.bottomContainer)).contains("中山路與民權路口"));
    }

    @Test
    public void liveTrucksLoadRefreshOpenTheirWindowAndDrawTheirPoints() throws Exception {
        MapActivity a = open(0, 0, "");
        JSONArray cars = stand("getCarsSou").getJSONArray("DATA");
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < cars.length(); i++) {
            JSONObject car = cars.getJSONObject(i);
            // Trucks with STATUS "b" are not drawn; every other truck needs a MyMarker label
            // titled CARID, a comma, then picture and arrow.
            if (car.getString("STATUS").equals("b")) continue;
            String title = car.getString("CARID") + "," + car.getString("CARPIC") + car.getString("ARROW");
            drawn.add(title);
            assertNotNull(a.map.getOverlays().stream().filter(o -> o instanceof MyMarker && title.equals(((Marker) o).getTitle())).findFirst().orElse(null));
        }
        List<String> trucks = new ArrayList<>();
        for (Overlay o : a.map.getOverlays())
            if (o instanceof Marker && !(o instanceof MyMarker) && String.valueOf(((Marker) o).getTitle()).contains(",")) trucks.add(((Marker) o).getTitle());
        // The plain truck markers must match the drawn trucks one for one and in reply order.
        assertEquals(drawn, trucks);

        System.setProperty("peosrv.now", "2025-06-02T18:42");
        // Moving the clock to 18:42 and idling 20 seconds triggers the periodic truck refresh,
        // which must move the marker to the new reply's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppRun.settle();
        JSONObject moved = stand("getCarsSou").getJSONArray("DATA").getJSONObject(0);
        Marker truck = a.brandMap.get("KED-1201");
        assertEquals(new GeoPoint(moved.getDouble("Y"), moved.getDouble("X")), truck.getPosition());
        tap(truck, a);
        assertTrue(truck.isInfoWindowShown());
        assertTrue(AppRun.texts(truck.getInfoWindow().getView()).containsAll(List.of("KED-1201", "行駛101路線", "最後時間：18:42:00",
                "最後位置：" + moved.getString("CAPTION"))));

        System.setProperty("peosrv.now", "2025-06-02T18:44");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppRun.settle();
        // Read again from brandMap after the next refresh, which may hold a new marker; its window
        // must still be open with the newer time.
        truck = a.brandMap.get("KED-1201");
        assertTrue(truck.isInfoWindowShown());
        assertTrue(AppRun.texts(truck.getInfoWindow().getView()).contains("最後時間：18:44:00"));
        truck.getInfoWindow().getView().findViewById(R.id.btnMorning).performClick();
        AppRun.settle();
        // The window's btnMorning button draws the truck's points requested with TimeSet "1"; the
        // other button below requests them with TimeSet "".
        assertEquals(seqs(stand("getLonLatRangeCar", "Car", "KED-1201", "TimeSet", "1")), titles(a, MarkerDrawable.class));
        truck = a.brandMap.get("KED-1201");
        tap(truck, a);
        truck.getInfoWindow().getView().findViewById(R.id.btn_search_route_new).performClick();
        AppRun.settle();
        assertEquals(seqs(stand("getLonLatRangeCar", "Car", "KED-1201", "TimeSet", "")), titles(a, MarkerDrawable.class));
    }

    @Test
    public void wholeRouteFromFullRouteIsDrawnNumberedInOrder() throws Exception {
        MapActivity a = open(0, 0, "");
        // A route id left in Config is drawn when the map resumes, as when returning from
        // FullRouteActivity.
        Config.getInstance().setSearchMapRouteClear("R102");
        controller.pause().resume();
        AppRun.settle();
        // The whole route is drawn as numbered MarkerDrawable markers in reply order, without time
        // labels.
        assertEquals(seqs(stand("getMapRouteClear", "RID", "R102")), titles(a, MarkerDrawable.class));
        assertTrue(points(a).isEmpty());
    }

    @Test
    public void aFailedRequestTakesTheEmptyPath() throws Exception {
        MapActivity a = open(0, 0, "");
        String ip = Config.CONNECT_IP;
        // Port 1 on the local host refuses the connection, so the keyword search fails; the
        // address is restored in finally after the click has settled.
        Config.CONNECT_IP = "http://127.0.0.1:1/WBS/PeoSrv.asmx/";
        try {
            click(a, R.id.image_Keywords3);
        } finally {
            Config.CONNECT_IP = ip;
        }
        // A failed request ends like an empty result: a toast and no points, circle or route
        // lines.
        assertEquals("無清運點", ShadowToast.getTextOfLatestToast());
        assertTrue(points(a).isEmpty());
        assertEquals(0, count(a, Polygon.class) + count(a, Polyline.class));
    }
}
