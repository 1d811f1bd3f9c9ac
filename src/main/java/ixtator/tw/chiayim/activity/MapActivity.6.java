package ixtator.tw.chiayim.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.tootls.CustomPopWindow;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

/**
 * Shows collection points on an osmdroid map, three markers per point: an arrow, a time label and
 * the station icon with its info window.
 */
public class MapActivity extends AppCompatActivity
        implements  MapEventsReceiver,MapListener
{


    public MapView map;
    private EditText ed_news;

    private List<Data> datalist;

    //動態marker
    private ArrayList<Marker> arrayList_sbv = new ArrayList<>();
    /**
     * Every marker from the last reloadMap2, kept so the next redraw can remove them from the
     * overlays.
     */
    private ArrayList<Marker> arrayList_sbv2 = new ArrayList<>();
    //站點
    public Drawable BitmapDrawable_1, BitmapDrawable_1a;

    private ArrayList arrayList_point2 = new ArrayList();

    public Handler threadHandler;
    private Float density;

    public AlertDialog dialog_take4;
    public TextView tv_m1;
    public String uid;

    private GeoPoint GeoPoint_center;
    private String time = "";

    public String carid = "x";
    public String str_icon = "";
    private boolean gps_boolean = false;
    private boolean Record_boolean = false;
    public boolean icon_boolean = false;

    private int int_radius;

    public Marker center_Marker;
    List<GeoPoint> circlePoints;
    Polygon circlePolygon;
    int widthPixels;


    //new 地圖初始化換方式
    private HashMap<String, ArrayList<Marker>> markerMap;
    /**
     * SEQ to MarkerData holding the station marker; arrow and label taps depend on this lookup.
     */
    public HashMap<String, MarkerData> seqMap;
    public boolean booean_ad;
    public  Marker returnMarker;
    public Marker selectMarker;
    public MarkerData returnMarkerData;

    //地圖初始化後站點要彈出對話脹
    public String str_seq;

    public ProgressDialog loadingDialog;


    public static String SEARCH_POINT_DATA = "全路線清運點資訊查詢";
    private String search_point_seq;
    private String car_search_ponit_seq;

    /**
     * boolean_fa stays false until the first reloadMap2 finishes.
     */
    private boolean lastSearchIsStayNode,boolean_ut,
            boolean_fa;

    private String MSG;

    final Runnable Empty;
    final Runnable Empty02;

    public void getData6(String ex, String ey) {
        // After a stay-node search, reload the car timing first, then clear the flag so this runs
        // only once.
        if (lastSearchIsStayNode){
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }

        // addr is the trimmed text, and blank input is sent as an empty string.
        FormBody formBody =
                new FormBody.Builder().add("x",ex).add("y",ey).add("addr", ed_news.getText().toString().trim().length() == 0? "":ed_news.getText().toString().trim())
                        .add("Sou", "android").add("uid", uid).add("CHKTOKEN","CHIAYI").build();
        okhttpMethod_New.request("推薦清運點", Config.CONNECT_IP + "getRecommendSou", formBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String str) {
                try {


                    // 巢状 Json
                    JSONObject obj = new JSONObject(str);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(obj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());

                    // Any failure reading CY/CX leaves GeoPoint_center at its previous value.
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(obj.getString("CY")), Double.valueOf(obj.getString("CX")));
                    } catch (Exception e) {

                    }
                    // An empty DATA list keeps the current map and stores MSG before posting
                    // Empty02. The loading dialog is not dismissed on this path.
                    if (datalist.size() > 0) {
                        tv_m1.setText(obj.getString("MSG"));
                        dialog_take4.show();
                        // The dialog size scales with density: at 3.0 it is 1100 x 600 px, at 2.0
                        // about 733 x 400 px.
                        dialog_take4.getWindow().setLayout((int) (1100 * density / 3), (int) (600 * density / 3));
                        reloadMap2("");
                        loadingDialog.dismiss();
                        // boolean_ut is set only after a non-empty result has been drawn.
                        boolean_ut = true;
                    } else {
                        MSG = obj.getString("MSG");
                        threadHandler.post(Empty02);
                    }


                } catch (Exception ex) {
                    threadHandler.post(Empty);
                }

            }


        });

    }

    //路線ID,全路線清運
    public void getMapRouteClear(String rid,boolean closeSelectCarInfoWindow) {
        if (lastSearchIsStayNode){
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.show();
        FormBody formBody =
                new FormBody.Builder().add("RID",rid)
                        .add("Sou", "android").add("uid", uid).add("CHKTOKEN","CHIAYI").build();
        okhttpMethod_New.request("全路線清運(圖臺)", Config.CONNECT_IP + "getMapRouteClear", formBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String str) {
                try {


                    // 巢状 Json
                    JSONObject obj = new JSONObject(str);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(obj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());


                    // Only JSONException is ignored here. A missing CY or CX keeps the previous
                    // centre, but a non-numeric value throws NumberFormatException into the outer
                    // catch, which posts Empty.
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(obj.getString("CY")), Double.valueOf(obj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    if (datalist.size() > 0) {
                        reloadMapRouteClear(closeSelectCarInfoWindow);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(Empty02);
                    }


                } catch (Exception ex) {
                    threadHandler.post(Empty);
                }

            }


        });

    }


    private void reloadMap2(String search) {

        // Dropped so that click handlers don't restore an icon using markers from the previous
        // draw.
        if (returnMarker != null) {
            returnMarker = null;
        }
        if (returnMarkerData != null) {
            returnMarkerData = null;
        }
        if (circlePolygon != null)
            map.getOverlays().remove(circlePolygon);

        if (center_Marker != null) {
            map.getOverlays().remove(center_Marker);
            center_Marker = null;
        }

        Track();


        // arrayList_sbv2 holds every marker of the previous draw, three per point, so this removes
        // them all before new ones are added.
        for (Marker mm : arrayList_sbv2) {
            mm.closeInfoWindow();
            map.getOverlays().remove(mm);
        }

        arrayList_sbv2.clear();
        arrayList_sbv.clear();
        arrayList_point2.clear();
        markerMap = null;
        markerMap = new HashMap<>();
        seqMap = null;
        seqMap = new HashMap<>();

        //大多公車一定會行走的路線,node 多路線沒辦法在動作,這是視角判斷
        final LatLngBounds[] bounds = new LatLngBounds[1];

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < datalist.size(); i++) {

            // Y is latitude and X is longitude; every GeoPoint below uses the same order.
            builder.include(new LatLng(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));

            // When repeatpoint accepts this ROUTE_ID, the ID is recorded and a new group list is
            // started. Otherwise this point's markers join the current list, which markerMap.put
            // stores again under this point's ROUTE_ID.
            if (repeatpoint(arrayList_point2, datalist.get(i).getROUTE_ID())) {
                arrayList_point2.add(datalist.get(i).getROUTE_ID());

                arrayList_sbv = null;

                arrayList_sbv = new ArrayList<>();

            }
            //箭頭跟路線
            Drawable CircleDrawable = null;
            //路線角度相關處理 (float_ax / float_ay are offsets from the default anchor 0.5, 1.0)
            int int_rotate = 0;
            // A case that doesn't set an offset keeps these values. For example, ARROW 6 only
            // rotates by 135 degrees and sits at anchor (0.6, 0.7).
            float float_ax = 0.1f, float_ay = -0.3f;
            // ARROW 1 to 8 picks the arrow's rotation in degrees and its anchor shift. Any other
            // value draws it unrotated with anchor (0.7, 1.0).
            switch (datalist.get(i).getARROW()) {
                case 1:
                    int_rotate = 270;
                    float_ax = -0.02f;
                    float_ay = 0.2f;
                    break;
                case 2:
                    int_rotate = 315;
                    float_ay = -0.05f;
                    float_ax = -0.1f;
                    break;
                case 3:
                    float_ay = 0.0f;
                    float_ax = -0.2f;
                    break;
                case 4:
                    int_rotate = 45;
                    float_ax = -0.1f;
                    break;
                case 5:
                    int_rotate = 90;
                    float_ay = -0.25f;
                    float_ax = -0.02f;
                    break;
                case 6:
                    int_rotate = 135;
                    break;
                case 7:
                    float_ay = 0.0f;
                    float_ax = 0.2f;
                    int_rotate = 180;
                    break;
                case 8:
                    int_rotate = 225;
                    float_ay = -0.01f;
                    break;
                default:
                    float_ay = 0.0f;
                    float_ax = 0.2f;
                    break;
            }
            CircleDrawable = bitmapTurn(ContextCompat.getDrawable(this, R.drawable.cd1), int_rotate);
            final Marker marker = new Marker(map);
            // The offsets are added to the bottom-centre default (0.5, 1.0). For example, ARROW 1
            // gives (0.48, 1.2).
            marker.setAnchor(float_ax + 0.5f, float_ay + 1.0f);
            marker.setIcon(CircleDrawable);
            marker.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            marker.setTitle(datalist.get(i).getSEQ());
            // The arrow has no popup of its own; its tap shows the station marker's window in the
            // bottom sheet.
            marker.setInfoWindow(null);
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    str_seq = "";
                    Record_boolean = false;
                    Log.d("測試一下", "onMarkerClick001");
                    // Restore the previously selected station icon: the close icon from
                    // returnMarkerData if set, else the default. When icon_boolean is set,
                    // geticon(str_icon) wins because it is applied last.
                    if (selectMarker != null) {
                        if (booean_ad) {

                            if (returnMarkerData != null)
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            else
                                selectMarker.setIcon(BitmapDrawable_1);
                        }
                        if (icon_boolean)
                            selectMarker.setIcon(geticon(str_icon));
                        selectMarker.closeInfoWindow();
                    }


                    if (returnMarker != null) {

                        returnMarker.setIcon(BitmapDrawable_1);
                        returnMarker = null;
                    }

                    // The arrow marker's title is the point's SEQ, so this finds the station
                    // marker drawn at the same point. A SEQ missing from seqMap throws a
                    // NullPointerException here.
                    Marker marker2 = (seqMap.get(marker.getTitle())).getMarker();

                    booean_ad = true;
                    icon_boolean = false;

                    time = "";


                    returnMarker = marker2;

                    getBottomSheetHelper().showDialog(marker2.getInfoWindow());

                    mapView.getController().animateTo(marker2.getPosition());
                    selectMarker = marker2;
                    selectMarker.setIcon(BitmapDrawable_1a);


                    carid = "x";
                    return true;
                }
            });
            marker.setPanToView(true);


            //上方數字
            View view = View.inflate(this, R.layout.text_box_layout, null);
            TextView textView = view.findViewById(R.id.tv_ViewRouteMsg);
            textView.setText(" " + datalist.get(i).getTIME() + " ");
            Bitmap bitmap = convertViewToBitmap(view, textView.getText().length(), false);

            android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);

            // Time label. Its title is also the SEQ, so a tap on it selects the same station as
            // the arrow does.
            final MyMarker bcycle3 = new MyMarker(map);
            bcycle3.setIcon(drawable);
            bcycle3.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            bcycle3.setPanToView(true);
            density.floatValue();
            // A vertical anchor below zero puts the time label under the point instead of over it.
            bcycle3.setAnchor(0.5f, -0.2f);
            bcycle3.setTitle(datalist.get(i).getSEQ());
            bcycle3.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker12, MapView mapView) {
                    str_seq = "";
                    Record_boolean = false;
                    Log.d("測試一下", "onMarkerClick002");
                    if (returnMarker != null) {
                        returnMarker.setIcon(BitmapDrawable_1);
                        returnMarker = null;
                    }
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null)
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            else
                                selectMarker.setIcon(BitmapDrawable_1);
                        }
                        if (icon_boolean)
                            selectMarker.setIcon(geticon(str_icon));
                        selectMarker.closeInfoWindow();
                    }

                    Marker marker2 = (seqMap.get(marker12.getTitle())).getMarker();

                    booean_ad = true;
                    icon_boolean = false;

                    time = "";


                    returnMarker = marker2;

                    getBottomSheetHelper().showDialog(marker2.getInfoWindow());

                    mapView.getController().animateTo(marker2.getPosition());
                    selectMarker = marker2;
                    selectMarker.setIcon(BitmapDrawable_1a);


                    carid = "x";
                    return true;
                }
            });


            final Marker marker2 = new Marker(map);
            marker2.setIcon(BitmapDrawable_1);
            marker2.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            marker2.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {

                    Log.d("測試一下", "onMarkerClick003");
                    if (returnMarker != null) {
                        returnMarker.setIcon(BitmapDrawable_1);
                        returnMarker = null;
                    }
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null) {

                                selectMarker.setIcon(returnMarkerData.getCloseIcon());

                            } else
                                selectMarker.setIcon(BitmapDrawable_1);
                        }
                        if (icon_boolean)
                            selectMarker.setIcon(geticon(str_icon));
                        selectMarker.closeInfoWindow();
                    }

                    booean_ad = true;
                    icon_boolean = false;

                    time = "";

                    returnMarker = marker;

                    getBottomSheetHelper().showDialog(marker.getInfoWindow());

                    mapView.getController().animateTo(marker.getPosition());
                    selectMarker = marker;
                    selectMarker.setIcon(BitmapDrawable_1a);


                    carid = "x";
                    return true;
                }
            });
            marker2.setPanToView(true);
            marker2.setInfoWindow(new CustomPopWindow(this, R.layout.custom_info_window, map, datalist.get(i), "", marker2));
            // The station marker's title is TIME, not SEQ, so its own click handler uses the
            // tapped marker directly and does not go through seqMap.
            marker2.setTitle(datalist.get(i).getTIME());
            // Overlays draw in list order, so the arrow ends up above the label and the station
            // icon.
            map.getOverlays().add(marker2);
            map.getOverlays().add(bcycle3);
            map.getOverlays().add(marker);
            arrayList_sbv.add(marker2);
            arrayList_sbv.add(bcycle3);
            arrayList_sbv.add(marker);

            arrayList_sbv2.add(marker);
            arrayList_sbv2.add(bcycle3);
            arrayList_sbv2.add(marker2);

            markerMap.put(datalist.get(i).getROUTE_ID(), arrayList_sbv);

            MarkerData markerData = new MarkerData(marker2, null, null);
            // If two points share a SEQ, the later one replaces the earlier. Arrow and label taps
            // on the earlier point then select the later station marker.
            seqMap.put(datalist.get(i).getSEQ(), markerData);

        }

        // build() throws IllegalStateException when no point was included. Callers must pass a
        // non-empty datalist, as getData6 does.
        bounds[0] = builder.build();

        // On the first draw the centre is the middle of all points, replacing any CX/CY from the
        // response. Later draws keep that centre and also add the radius circle and the location
        // marker.
        if (!boolean_fa) {
            GeoPoint_center = new GeoPoint(bounds[0].getCenter().latitude, bounds[0].getCenter().longitude);

        }
        Double dout = adjustBoundsForMaxZoomLevel(bounds[0]);// 這個值取出來可以直接讓所有點均佈在全螢幕上，不含冒泡

        //中心
        int w = this.getResources().getDisplayMetrics().widthPixels;

        int h = this.getResources().getDisplayMetrics().heightPixels;

        try {
            //地圖圖臺最後停留點
            if (!str_seq.equals("")) {

                selectMarker = (seqMap.get(str_seq)).getMarker();


                selectMarker.setIcon(BitmapDrawable_1a);

                booean_ad = true;

                returnMarker = (seqMap.get(str_seq)).getMarker();

                getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());

                IMapController mapController = map.getController();
                mapController.setZoom(15);
                mapController.setCenter(selectMarker.getPosition());

                //清空
                str_seq = "";

            } else {
                // When gps_boolean is set, the camera is left where it is for this one draw and
                // the flag is consumed.
                if (!gps_boolean) {
                    IMapController mapController = map.getController();
                    mapController.setZoom(dout);
                    mapController.setCenter(GeoPoint_center);

                } else {
                    gps_boolean = false;
                }
                //範圍
                circlePoints = new ArrayList<>();
                circlePolygon = new Polygon(map);
                circlePolygon.setStrokeColor(0xFFF0FF00);
                // Same colour as the stroke with alpha 0x26, about 15 percent opacity.
                circlePolygon.setFillColor(0x26F0FF00);
                circlePolygon.setStrokeWidth(3.0f);
                // pointsAsCircle takes the radius in metres.
                circlePoints = Polygon.pointsAsCircle(GeoPoint_center, int_radius);
                circlePolygon.setPoints(circlePoints);
                circlePolygon.setInfoWindow(null);

                if (boolean_fa) {

                    // Index 0 keeps the circle beneath every marker already on the map.
                    map.getOverlays().add(0, circlePolygon);

                    Drawable my_map = getDrawableByVERSION(R.drawable.my_location);
                    Marker center_mm = new Marker(map);
                    center_mm.setPosition(GeoPoint_center);
                    center_mm.setIcon(my_map);
                    center_mm.setInfoWindow(null);
                    center_Marker = center_mm;

                    map.getOverlays().add(center_mm);

                }
            }

        } catch (Exception e) {
            selectMarker = null;
            carid = "x";
            time = "";
        }

        // Objects.equals allows a null search. search_point_seq must be a SEQ in the new data;
        // this lookup is outside the try, so a missing one throws.
        if (Objects.equals(search, SEARCH_POINT_DATA)) {
            if (selectMarker != null) {
                if (booean_ad) {
                    if (returnMarkerData != null)
                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                    else
                        selectMarker.setIcon(BitmapDrawable_1);
                }
                if (icon_boolean)
                    selectMarker.setIcon(geticon(str_icon));
                selectMarker.closeInfoWindow();
            }
            carid = "x";
            booean_ad = true;
            icon_boolean = false;
            time = "";
            InfoWindow.closeAllInfoWindowsOn(map);
            Record_boolean = false;
            selectMarker = (seqMap.get(search_point_seq)).getMarker();
            selectMarker.setIcon(BitmapDrawable_1a);
            getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());
            returnMarker = (seqMap.get(search_point_seq)).getMarker();
            str_seq = "";
            search_point_seq = "";
            car_search_ponit_seq ="";
            loadingDialog.dismiss();
        }

        // Every redraw ends the stay-node search state.
        Config.getInstance().setSearch_stay_node_point(false);

        // Set only here, so only the first draw centres on the bounds.
        boolean_fa = true;
        map.invalidate();

    }


}
