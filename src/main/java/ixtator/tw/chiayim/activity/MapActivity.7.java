package ixtator.tw.chiayim.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.tootls.CarsSouWindow;
import ixtator.tw.chiayim.tootls.CustomPopWindow;
import ixtator.tw.chiayim.tootls.StayNodeWindow;
import ixtator.tw.chiayim.util.MarkerDrawType;
import ixtator.tw.chiayim.util.MarkerDrawable;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
    public MapView map;
    public Marker center_Marker;
    Polygon circlePolygon;
    public Marker returnMarker;
    public MarkerData returnMarkerData;
    public HashMap<String, MarkerData> seqMap;
    private GeoPoint GeoPoint_center;
    public Marker selectMarker;
    private int int_radius;
    /**
     * Holds the ROUTE_IDs already seen during the current reload.
     */
    private ArrayList arrayList_point2 = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv = new ArrayList<>();
    /**
     * This holds every route or stay node marker currently on the map, so the next reload can
     * remove them.
     */
    private ArrayList<Marker> arrayList_sbv2 = new ArrayList<>();
    /**
     * This holds the markers handed to reloadMap3, which are replaced as a whole on each call.
     */
    private ArrayList<Marker> arrayList_sbv3 = new ArrayList<>();
    public HashMap<String, Marker> brandMap;
    /**
     * "x" means no car is recorded.
     */
    public String carid = "x";
    public String str_icon = "";
    public String str_seq;
    private String time = "";

    public boolean icon_boolean = false;

    private HashMap<String, ArrayList<Marker>> markerMap;

    public boolean booean_ad;
    private boolean boolean_fa;

    public Drawable BitmapDrawable_1;
    private String search_point_seq;
    private String car_search_ponit_seq;

    private List<Data> datalist;

    private void reloadMapRouteClear(boolean states) {
        String str = "";
        if (returnMarker != null) {
            returnMarker = null;
        }
        if (returnMarkerData != null) {
            returnMarkerData = null;
        }

        if (circlePolygon != null) {
            map.getOverlays().remove(circlePolygon);
        }


        if (center_Marker != null) {
            map.getOverlays().remove(center_Marker);
            center_Marker = null;
        }
        // Track() runs after the old center and circle overlays are gone but before the previous
        // markers are removed.
        Track();
        for (Iterator<Marker> iterator = arrayList_sbv2.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        // The markers are already off the map here, so clearing the lists drops their last
        // references in this class.
        arrayList_sbv2.clear();
        arrayList_sbv.clear();

        arrayList_point2.clear();

        markerMap = null;
        markerMap = new HashMap<String, ArrayList<Marker>>();
        seqMap = new HashMap<String, MarkerData>();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int a = 0; a < datalist.size(); a++) {
            // Y is read as latitude and X as longitude. A non-numeric value throws
            // NumberFormatException and stops the reload partway.
            builder.include(new LatLng(Double.valueOf(datalist.get(a).getY()), Double.valueOf(datalist.get(a).getX())));
            // markerMap stores the list that is current at the moment, so every marker added until
            // the next new ROUTE_ID lands in the same shared list under its ROUTE_ID. When
            // repeatpoint returns true, a fresh list is started.
            if (repeatpoint(arrayList_point2, datalist.get(a).getROUTE_ID())) {
                arrayList_point2.add(datalist.get(a).getROUTE_ID());
                arrayList_sbv = null;
                arrayList_sbv = new ArrayList<>();
            }
            Marker marker = new Marker(map);
            MarkerDrawable markerDrawable = new MarkerDrawable(MapActivity.this);
            // Labels are 1-based positions in datalist. For example, the third row shows "3". The
            // marker starts with the blue drawable, and both drawables are kept in MarkerData so a
            // tap can swap them.
            markerDrawable.refresh(MarkerDrawType.TypeSort, R.drawable.icon_blue, String.valueOf(a + 1), datalist.get(a).getTIME());
            MarkerDrawable markerDrawable1 = new MarkerDrawable(MapActivity.this);
            markerDrawable1.refresh(MarkerDrawType.TypeSort, R.drawable.icon_red, String.valueOf(a + 1), datalist.get(a).getTIME());
            marker.setIcon(markerDrawable);
            // The title is the SEQ, and the click handler looks the marker up in seqMap by title.
            // If two rows share a SEQ, the later one's MarkerData wins, and clicking the earlier
            // marker works on the later marker.
            marker.setTitle(datalist.get(a).getSEQ());
            marker.setPosition(new GeoPoint(Double.valueOf(datalist.get(a).getY()), Double.valueOf(datalist.get(a).getX())));

            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker, MapView mapView) {
                    Log.d("測試一下", "onMarkerClick009");
                    if (returnMarkerData != null) {
                        returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
                        returnMarkerData = null;
                    }
                    if (selectMarker != null) {
                        selectMarker.closeInfoWindow();
                    }
                    booean_ad = true;
                    icon_boolean = false;
                    // str is always "" here, so a tap clears the stored time.
                    time = str;

                    MarkerData markerData = seqMap.get(marker.getTitle());
                    returnMarkerData = markerData;

                    getBottomSheetHelper().showDialog(marker.getInfoWindow());

                    IMapController mapController_tap = mapView.getController();
                    mapController_tap.animateTo(marker.getPosition());
                    selectMarker = markerData.getMarker();
                    selectMarker.setIcon(markerData.getOpenIcon());
                    carid = "x";
                    return true;
                }
            });
            marker.setPanToView(true);
            marker.setInfoWindow(new CustomPopWindow(MapActivity.this,
                    R.layout.custom_info_window, map, datalist.get(a), "", marker));

            map.getOverlays().add(marker);

            arrayList_sbv.add(marker);
            arrayList_sbv2.add(marker);
            markerMap.put(datalist.get(a).getROUTE_ID(), arrayList_sbv);
            MarkerData markerData = new MarkerData(marker, markerDrawable1, markerDrawable);
            seqMap.put(datalist.get(a).getSEQ(), markerData);
        }
        // build() throws IllegalStateException when no point was included, so an empty datalist
        // never reaches the zoom step.
        LatLngBounds bounds = builder.build();

        GeoPoint_center = new GeoPoint(bounds.getCenter().latitude, bounds.getCenter().longitude);

        Double zoomlevel = adjustBoundsForMaxZoomLevel(bounds);
        IMapController mapController = map.getController();
        mapController.setZoom(zoomlevel);
        mapController.setCenter(GeoPoint_center);

        // With states true the selection is fully reset and the bottom sheet closed. Otherwise an
        // existing selection is kept and flagged (Record_boolean true) so reloadMap3 can rebuild
        // its car window.
        if (states) {
            if (selectMarker != null) {
                if (booean_ad) {
                    if (returnMarkerData != null) {
                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                    } else {
                        selectMarker.setIcon(BitmapDrawable_1);
                    }
                }
                if (icon_boolean) {
                    selectMarker.setIcon(geticon(str_icon));
                }
                selectMarker.closeInfoWindow();
                selectMarker = null;
            }
            carid = "x";
            booean_ad = true;
            icon_boolean = false;
            time = str;
            InfoWindow.closeAllInfoWindowsOn(map);
            Record_boolean = false;
            str_seq = "";
            search_point_seq = "";
            car_search_ponit_seq = "";
            getBottomSheetHelper().dismissDialog();
        } else {
            if (selectMarker != null) {
                if (icon_boolean) {
                    selectMarker.setIcon(geticon(str_icon));
                }
                booean_ad = false;
                icon_boolean = true;
                Record_boolean = true;
                str_seq = "";
                search_point_seq = "";
            }
        }
        Config.getInstance().setSearch_stay_node_point(false);
        boolean_fa = true;
        map.invalidate();
    }

    private boolean Record_boolean = false;

    private void reloadMapStayNode() {
        String str = "";
        if (returnMarker != null) {
            returnMarker = null;
        }
        if (returnMarkerData != null) {
            returnMarkerData = null;
        }

        if (circlePolygon != null) {
            map.getOverlays().remove(circlePolygon);
        }


        if (center_Marker != null) {
            map.getOverlays().remove(center_Marker);
            center_Marker = null;
        }

        for (Iterator<Marker> iterator = arrayList_sbv2.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        // datalist is emptied before Track() runs and is only replaced by the stay node rows at
        // the end of this method.
        datalist.clear();
        Track();
        arrayList_sbv2.clear();
        arrayList_sbv.clear();

        arrayList_point2.clear();

        markerMap = null;
        markerMap = new HashMap<String, ArrayList<Marker>>();
        seqMap = new HashMap<String, MarkerData>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<Data> list_data = new ArrayList<>();
        for (int i = 0; i < stayNodeList.size(); i++) {
            builder.include(new LatLng(Double.valueOf(stayNodeList.get(i).getY()), Double.valueOf(stayNodeList.get(i).getX())));

            // Stay nodes reuse Data with their SEQ in the ROUTE_ID slot. No entry is put in
            // markerMap for them, so it stays empty in this mode.
            String ROUTE_ID = stayNodeList.get(i).getSEQ();
            String SOURCE = stayNodeList.get(i).getCAPTION();
            String time = stayNodeList.get(i).getTIME();
            list_data.add(new Data(ROUTE_ID, "定點收運", SOURCE, time));
            Marker marker = new Marker(map);
            MarkerDrawable markerDrawable = new MarkerDrawable(MapActivity.this);
            markerDrawable.refresh(MarkerDrawType.TypeBottomText, R.drawable.location3_p, "", stayNodeList.get(i).getTIME());
            MarkerDrawable markerDrawable1 = new MarkerDrawable(MapActivity.this);
            markerDrawable1.refresh(MarkerDrawType.TypeBottomText, R.drawable.location_p, "", stayNodeList.get(i).getTIME());
            marker.setIcon(markerDrawable);
            marker.setTitle(stayNodeList.get(i).getSEQ());
            marker.setPosition(new GeoPoint(Double.valueOf(stayNodeList.get(i).getY()), Double.valueOf(stayNodeList.get(i).getX())));

            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    Log.d("測試一下", "onMarkerClick010");
                    if (returnMarkerData != null) {
                        returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
                        returnMarkerData = null;
                    }
                    if (selectMarker != null) {
                        selectMarker.closeInfoWindow();
                    }
                    booean_ad = true;
                    icon_boolean = false;
                    MapActivity.this.time = str;

                    MarkerData markerData = seqMap.get(marker.getTitle());
                    returnMarkerData = markerData;


                    // Unlike route markers, stay nodes open their own info window instead of the
                    // bottom sheet.
                    marker.showInfoWindow();

                    IMapController mapController_tap = mapView.getController();
                    mapController_tap.animateTo(marker.getPosition());
                    selectMarker = markerData.getMarker();
                    selectMarker.setIcon(markerData.getOpenIcon());
                    carid = "x";
                    return true;
                }
            });
            marker.setPanToView(true);
            marker.setInfoWindow(new StayNodeWindow(MapActivity.this, R.layout.info_window_stay_node, map, stayNodeList.get(i)));
            map.getOverlays().add(marker);

            arrayList_sbv.add(marker);
            arrayList_sbv2.add(marker);
            MarkerData markerData = new MarkerData(marker, markerDrawable1, markerDrawable);
            seqMap.put(stayNodeList.get(i).getSEQ(), markerData);
        }

        LatLngBounds bounds = builder.build();
        GeoPoint_center = new GeoPoint(bounds.getCenter().latitude, bounds.getCenter().longitude);

        Double zoomLevel = adjustBoundsForMaxZoomLevel(bounds);
        IMapController mapController = map.getController();
        mapController.setZoom(zoomLevel);
        mapController.setCenter(GeoPoint_center);
        datalist = list_data;

        carid = "x";
        booean_ad = true;
        icon_boolean = false;
        time = str;
        InfoWindow.closeAllInfoWindowsOn(map);
        Record_boolean = false;
        str_seq = "";
        search_point_seq = "";
        car_search_ponit_seq = "";
        getBottomSheetHelper().dismissDialog();
        // This flag tells other code the map now shows stay nodes. reloadMapRouteClear sets it
        // back to false.
        Config.getInstance().setSearch_stay_node_point(true);
        boolean_fa = true;
        map.invalidate();
    }

    private Double adjustBoundsForMaxZoomLevel(LatLngBounds bounds) {
        Double zoomREsult = 15.0;
        float[] distanceA = new float[1];
        Location.distanceBetween(
                bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude,
                distanceA);

        // distanceA has length 1 here, so this loop only compares the single diagonal distance
        // with itself.
        int distanceMax = (int) distanceA[0];
        for (int z = 0; z < distanceA.length; z++) {
            if (distanceMax < distanceA[z])
                distanceMax = (int) distanceA[z];
        }

        // Zoom comes from the bounds' diagonal in metres. Below 2000 it depends on int_radius: 100
        // gives 17.5, while 0, 200 or 300 give 16.5 and any other radius keeps 15. From 2000 to
        // 2999 it also stays 15. From 3000 to 8999 it is 13, from 9000 to 10999 it is 12, and from
        // 11000 up it is 9. For example, a 5000 m diagonal gives 13.
        if (distanceMax < 2000) {
            switch (int_radius) {
                case 0:
                    zoomREsult = 16.5;
                    break;
                case 100:
                    zoomREsult = 17.5;
                    break;
                case 200:
                    zoomREsult = 16.5;
                    break;
                case 300:
                    zoomREsult = 16.5;
                    break;
                default:
                    break;
            }
        } else if (distanceMax >= 3000) {
            if (distanceMax < 9000) {
                zoomREsult = 13.0;
            } else if (distanceMax < 11000) {
                zoomREsult = 12.0;
            } else {
                zoomREsult = 9.0;
            }
        }
        return zoomREsult;
    }

    /**
     * Takes two points in degrees and returns an angle in degrees from asin, so the result lies
     * between -90 and 90. The first expression is the cosine of the central angle and the next one
     * turns it into its sine. When both points coincide that sine is 0, and the result is NaN.
     */
    private float angle(double slat, double slng, double elat, double elng) {
        double dlng = (elng * Math.PI / 180) - (slng * Math.PI / 180);
        double ans = Math.sin(slat * Math.PI / 180) * Math.sin(elat * Math.PI / 180) + Math.cos(slat * Math.PI / 180) * Math.cos(elat * Math.PI / 180) * Math.cos(dlng);
        ans = Math.sqrt(1 - ans * ans);
        return (float) (Math.asin(Math.cos(elat * Math.PI / 180) * Math.sin(dlng) / ans) * 180 / Math.PI);
    }

    public Bitmap convertViewToBitmap(View view, int bitmapWidth, boolean bRoundCrop) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The layout width is 200 px narrower than measured, and the drawing cache is that size.
        // For example, a 500x200 view caches 300x200, which the 0.48 scale turns into 144x96.
        view.layout(0, 0, view.getMeasuredWidth() - 200, view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap unscalledBitmap = view.getDrawingCache();

        float scale;
        if (bRoundCrop) {
            scale = (float) 0.48;
        } else {
            scale = (float) 0.48;
        }

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);

        Bitmap scaledBitmap = Bitmap.createBitmap(unscalledBitmap, 0, 0,
                unscalledBitmap.getWidth(), unscalledBitmap.getHeight(), scaleMatrix, true);

        //圓角
        if (bRoundCrop) {
            Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(),
                    scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = 30;

            paint.setAntiAlias(true);
            // The canvas is cleared to transparent, then the rounded rect with 30 px corners is
            // drawn. SRC_IN then keeps only the bitmap pixels that fall inside that shape.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, rect, rect, paint);

            return output;
        } else {
            return scaledBitmap;
        }
    }

    /**
     * Markers from the previous call are taken off the map first. The caller's list then becomes
     * the field itself, so the next call clears that same list object.
     */
    private void reloadMap3(ArrayList<Marker> _arrayList_sbv3) {
        for (Iterator<Marker> iterator = arrayList_sbv3.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        arrayList_sbv3.clear();

        arrayList_sbv3 = _arrayList_sbv3;

        for (Iterator<Marker> iterator = arrayList_sbv3.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            map.getOverlays().add(marker);
        }

        // marker_top runs after the new markers are added, so it sees them on the overlay list.
        marker_top();
        try {
            // carid "x" means no car is selected. Otherwise the car is looked up again in
            // brandMap, because its Marker comes from the new list.
            if (!carid.equals("x")) { //有紀錄車輛
                selectMarker.closeInfoWindow();
                selectMarker = brandMap.get(carid);
                // The car window is recreated with car_search_ponit_seq so it keeps the current
                // search point after the reload.
                if (Record_boolean) {
                    CarsSou carsSou = ((CarsSouWindow) selectMarker.getInfoWindow()).getCarsSou();
                    CarsSouWindow carsSouWindow =
                            new CarsSouWindow(MapActivity.this, R.layout.carssou, map, carsSou, false, true,
                                    car_search_ponit_seq, "0", new CarsSouWindow.CarWindowListener() {
                                @Override
                                public void search(String seq, String time) {
                                    getPeriodData(seq, time);
                                    Log.e("CarsSouWindow8", "7");
                                }
                            });
                    selectMarker.setInfoWindow(carsSouWindow);
                }
                if (icon_boolean) {
                    // The title holds the icon code after the first comma. Without a comma,
                    // indexOf gives -1 and the whole title is used.
                    int end = selectMarker.getTitle().indexOf(",");
                    selectMarker.setIcon(geticona(selectMarker.getTitle().
                            substring(end + 1)));
                }
                selectMarker.showInfoWindow();
            }
        } catch (Exception e) {
            selectMarker = null;
            carid = "x";
            time = "";
        }
        map.invalidate();
    }


    /**
     * Maps a code such as "g03" or "r05" to its truck or recycle drawable, and any other code
     * falls back to g01_resized. A null code throws NullPointerException.
     */
    public Drawable geticon(String icon) {


        Log.d("車子更新", "s-----------: " + icon);
        if (icon.equals("g01")) {
            return getDrawableByVERSION(R.drawable.gtruck01);
        } else if (icon.equals("g02")) {
            return getDrawableByVERSION(R.drawable.gtruck02);
        } else if (icon.equals("g03")) {
            return getDrawableByVERSION(R.drawable.gtruck03);
        } else if (icon.equals("g04")) {
            return getDrawableByVERSION(R.drawable.gtruck04);
        } else if (icon.equals("g05")) {
            return getDrawableByVERSION(R.drawable.gtruck05);
        } else if (icon.equals("g06")) {
            return getDrawableByVERSION(R.drawable.gtruck06);
        } else if (icon.equals("g07")) {
            return getDrawableByVERSION(R.drawable.gtruck07);
        } else if (icon.equals("g08")) {
            return getDrawableByVERSION(R.drawable.gtruck08);
        } else if (icon.equals("r01")) {
            return getDrawableByVERSION(R.drawable.recycle01);
        } else if (icon.equals("r02")) {
            return getDrawableByVERSION(R.drawable.recycle02);
        } else if (icon.equals("r03")) {
            return getDrawableByVERSION(R.drawable.recycle03);
        } else if (icon.equals("r04")) {
            return getDrawableByVERSION(R.drawable.recycle04);
        } else if (icon.equals("r05")) {
            return getDrawableByVERSION(R.drawable.recycle05);
        } else if (icon.equals("r06")) {
            return getDrawableByVERSION(R.drawable.recycle06);
        } else if (icon.equals("r07")) {
            return getDrawableByVERSION(R.drawable.recycle07);
        } else if (icon.equals("r08")) {
            return getDrawableByVERSION(R.drawable.recycle08);
        }
        return getDrawableByVERSION(R.drawable.g01_resized);
    }

    /**
     * This is the "a" variant of geticon, used while a car is selected. Its codes must stay in
     * step with geticon, and unknown codes fall back to g01a_resized.
     */
    public Drawable geticona(String icon) {
        if (icon.equals("g01")) {
            return getDrawableByVERSION(R.drawable.gtruck01a);
        } else if (icon.equals("g02")) {
            return getDrawableByVERSION(R.drawable.gtruck02a);
        } else if (icon.equals("g03")) {
            return getDrawableByVERSION(R.drawable.gtruck03a);
        } else if (icon.equals("g04")) {
            return getDrawableByVERSION(R.drawable.gtruck04a);
        } else if (icon.equals("g05")) {
            return getDrawableByVERSION(R.drawable.gtruck05a);
        } else if (icon.equals("g06")) {
            return getDrawableByVERSION(R.drawable.gtruck06a);
        } else if (icon.equals("g07")) {
            return getDrawableByVERSION(R.drawable.gtruck07a);
        } else if (icon.equals("g08")) {
            return getDrawableByVERSION(R.drawable.gtruck08a);
        } else if (icon.equals("r01")) {
            return getDrawableByVERSION(R.drawable.recycle01a);
        } else if (icon.equals("r02")) {
            return getDrawableByVERSION(R.drawable.recycle02a);
        } else if (icon.equals("r03")) {
            return getDrawableByVERSION(R.drawable.recycle03a);
        } else if (icon.equals("r04")) {
            return getDrawableByVERSION(R.drawable.recycle04a);
        } else if (icon.equals("r05")) {
            return getDrawableByVERSION(R.drawable.recycle05a);
        } else if (icon.equals("r06")) {
            return getDrawableByVERSION(R.drawable.recycle06a);
        } else if (icon.equals("r07")) {
            return getDrawableByVERSION(R.drawable.recycle07a);
        } else if (icon.equals("r08")) {
            return getDrawableByVERSION(R.drawable.recycle08a);
        }
        return getDrawableByVERSION(R.drawable.g01a_resized);
    }

    private List<StayNodeResponse.StayNodeData> stayNodeList;
}
