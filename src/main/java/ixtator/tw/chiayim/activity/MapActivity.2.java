package ixtator.tw.chiayim.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.RouteAdapter;
import ixtator.tw.chiayim.base.SimplePermission;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.tootls.GPSPositioning;
import ixtator.tw.chiayim.util.BottomSheetHelper;
import ixtator.tw.chiayim.util.CustomRangeHelper;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener{
    private BottomSheetHelper bottomSheetHelper;

    private CustomRangeHelper customRangeHelper;

    public Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(message);
        }
    };
    Polygon circlePolygon;
    public Marker center_Marker;
    public Marker returnMarker;
    public MarkerData returnMarkerData;//串聯車移動
    public HashMap<String, MarkerData> seqMap;//串聯車移動
    private ListView lv_item;
    private View btn_set;
    private AlertDialog dialog_take;
    public AlertDialog dialog_take4;
    private ImageView image_f1;
    private EditText ed_news;
    private ImageView image_Keywords;
    private Float density;


    private View btn_List;
    private List<Data> datalist;
    public String str_seq;
    private String str_addr = "";
    private ImageView image_helper;
    private ImageView image_helper1;
    private View btn_100m;
    private View btn_200m;
    private View btn_300m;
    /**
     * Metres; the buttons set 100, 200 or 300.
     */
    private int int_radius = 200;
    private List<StayNodeResponse.StayNodeData> stayNodeList;
    private View btn_gps;
    private View btn_bb;
    private boolean boolean_Service = false;
    private String bestProvider = LocationManager.GPS_PROVIDER;
    private boolean boolean_ut = false;
    private boolean boolean_fa = true;

    private AlertDialog.Builder builder, builder2, builder3;
    private ImageView image_mm1;
    private ImageView image_mm2;
    public TextView tv_m1;
    String str_readLine = "";
    public String str_mess="";
    private String MSG = "";
    private ImageView image_return;
    private ImageView btn_stay_node;
    public HashMap<String, Polyline> polylineMap;
    public String search_route_clear = null;
    public FullRouteActivity.RouteDetailData search_point_data = null;
    public boolean booean_ad = false;




    public ProgressDialog loadingDialog; // 網路資訊讀取

    public ArrayList<String> ArrayList_route = new ArrayList<>();
    /**
     * Both marker lists are emptied on every reset. Only the markers in arrayList_sbv2 are removed
     * from the map there.
     */
    private ArrayList<Marker> arrayList_sbv = new ArrayList<>();//arrayList_sbv為 左插車
    private ArrayList<Marker> arrayList_sbv2 = new ArrayList<>();//arrayList_sbv2為 順車(含串聯車)
    private ArrayList arrayList_point = new ArrayList();//arrayList_point為 車隊+路線

    private ArrayList arrayList_point2 = new ArrayList();
    /**
     * Keys are the toString() of arrayList_point entries. Each value lists keys into polylineMap
     * for the polylines drawn for that entry.
     */
    private HashMap<String, ArrayList> cafMap;
    private HashMap<String, String> ColorMap = new HashMap<>();
    private HashMap<String, ArrayList<Marker>> markerMap;

    private String search_point_seq = "";
    private String car_search_ponit_seq = "";//最後一次搜尋點位的車隊
    private boolean lastSearchIsStayNode = false;


    public MapView map;
    public Double x;
    public Double y;


    private Handler handler = new Handler();
    private boolean getLocationFlag = false;
    private boolean gps_boolean = false;
    private double lat = 0.0, lon = 0.0;
    private final int TIMEOUT_SEC = 1;
    private int currentTime = 0;

    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The custom range panel is hidden before either button runs its own branch below.
            if(view == image_mm1 || view == image_mm2){
                customRangeHelper.hideCustomRange();
            }
            // A separate if, not part of the else-if chain below, so it is checked for every
            // click.
            if(view.equals(image_f1)){
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://media.example/files/03.mp4");
                Intent intent = new Intent();
                intent.setClass(MapActivity.this, FilmActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            if(view == image_helper){
                image_helper.setVisibility(View.GONE);
                image_helper1.setVisibility(View.VISIBLE);
            }else if(view == image_helper1){
                image_helper.setVisibility(View.VISIBLE);
                image_helper1.setVisibility(View.GONE);
            }else if(view == btn_stay_node){
                getMapStayNodeData();
            }else if(view == image_mm1){
                getData5();
            }else if(view == image_mm2){
                // Longitude first, latitude second, the same order getData6 takes. The fixed pair
                // is kept when GPS reports 0.0.
                String str_temp1 = "";
                String str_temp2 = "";
                str_temp1 = "120.453599";
                str_temp2 = "23.481315";

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                GPSPositioning GPS = new GPSPositioning(locationManager, MapActivity.this);
                GPS.startGPS();

                if(GPS.getMyLongitude() != 0.0 && GPS.getMyLatitude() != 0.0){
                    str_temp1 = String.valueOf(GPS.getMyLongitude());
                    str_temp2 = String.valueOf(GPS.getMyLatitude());
                    try {
                        Geocoder geocoder = new Geocoder(MapActivity.this, Locale.TRADITIONAL_CHINESE);
                        // An empty result makes list.get(0) throw. The catch then keeps the GPS
                        // coordinates instead of the defaults.
                        List<Address> list = geocoder.getFromLocation(lat, lon, 1);
                        Address address = list.get(0);
                        address.toString();
                        // Any other geocoded address puts the default coordinate back.
                        if (address.toString().indexOf("嘉義市") > 0 || address.toString().indexOf("嘉義縣") > 0) {
                        } else {
                            //不在服務範圍
                            str_temp1 = "120.453599";
                            str_temp2 = "23.481315";
                        }
                    } catch (Exception e) {
                    }
                }else{
                    Toast.makeText(MapActivity.this, "GPS定位失敗", Toast.LENGTH_LONG).show();
                }

                loadingDialog.show();

                getData6(str_temp1,str_temp2);
            }else if(view == image_return){
                finish();
            }else if(view == image_Keywords){
                boolean_fa = true;
                ed_news.clearFocus();
                // The keyboard is hidden only when a focused view with a window token exists,
                // since the token is needed for the call.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                loadingDialog.setTitle("讀取資料中");
                loadingDialog.setMessage("請稍後.....");
                loadingDialog.show();
                if(ed_news.getText().toString().trim().length() == 0){
                    str_addr = "";
                }else{
                    str_addr = ed_news.getText().toString().trim();
                }
                // An empty keyword searches around the default coordinate. A non-empty one sends
                // 0,0, so the search rests on str_addr.
                if(ed_news.getText().toString().trim().length() == 0){
                    getData2("120.453599","23.481315","關鍵字搜尋");
                }else{
                    getData2("0","0","關鍵字搜尋");
                }

            }else if(view == btn_100m){
                // The chosen radius button turns blue2 and the other two turn black. int_radius
                // starts at 200, matching btn_200m.
                int_radius = 100;
                btn_200m.setBackgroundColor(getResources().getColor(R.color.black));
                btn_100m.setBackgroundColor(getResources().getColor(R.color.blue2));
                btn_300m.setBackgroundColor(getResources().getColor(R.color.black));
            }else if(view == btn_200m){
                int_radius = 200;
                btn_200m.setBackgroundColor(getResources().getColor(R.color.blue2));
                btn_100m.setBackgroundColor(getResources().getColor(R.color.black));
                btn_300m.setBackgroundColor(getResources().getColor(R.color.black));
            }else if(view == btn_300m){
                int_radius = 300;
                btn_200m.setBackgroundColor(getResources().getColor(R.color.black));
                btn_100m.setBackgroundColor(getResources().getColor(R.color.black));
                btn_300m.setBackgroundColor(getResources().getColor(R.color.blue2));
            }else if(view == btn_List){
                Intent intent = new Intent();
                // Results are handed to the next screen through the Config singleton, not through
                // intent extras.
                if(Config.getInstance().isSearch_stay_node_point()){
                    //車隊搜尋點位:  搜尋車隊點位
                    Config.getInstance().setStayNodeList(stayNodeList);
                    startActivity(new Intent(MapActivity.this, StayNodeListActivity.class));
                }else{
                    //路徑搜尋點位: 搜尋路徑點位
                    ArrayList<Data> dataList_temp = new ArrayList<>();
                    if(datalist != null){
                        for(int i = 0 ; i < datalist.size();i++){
                            dataList_temp.add(datalist.get(i));
                        }
                    }
                    Config.getInstance().setArrayList_route(ArrayList_route);
                    Config.getInstance().setDatalist(dataList_temp);
                    intent.setClass(MapActivity.this, ListActivity.class);
                    startActivity(intent);
                }
            }else if(view == btn_gps){
                //申請GPS權限
                String[] GPS_PERMS = {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };
                SimplePermission.INSTANCE.checkSuccess(MapActivity.this,GPS_PERMS,"該功能需要相應權限！",()->{
                    gps_boolean = true;
                    loadingDialog.setTitle("GPS定位中");
                    loadingDialog.setMessage("請稍後.....");
                    loadingDialog.show();
                    // The flag is reset before getGps so that the timeout poll runs again for this
                    // request.
                    getLocationFlag = false;
                    getGps();
                });
            }
            else if(view == btn_set){
                // Nothing happens until a route search has filled datalist.
                if(datalist != null){
                    btn_bb.setVisibility(View.VISIBLE);
                    lv_item.setAdapter(new RouteAdapter(MapActivity.this,
                            map,
                            ArrayList_route,
                            arrayList_point,
                            cafMap,
                            polylineMap,
                            ColorMap,
                            markerMap));
                    dialog_take.show();
                    // Without a density the dialog gets a fixed 800x900 px. Otherwise the size
                    // scales by density/3, so density 3 gives 800x900 and density 2 about 533x600.
                    if(density == null ){
                        dialog_take.getWindow().setLayout(800,900);
                    }else{
                        dialog_take.getWindow().setLayout((int)(density * 800 / 3),(int)(density * 900 / 3));
                    }
                }
            }

        }
    };

    final Runnable Empty = new Runnable() {
        @Override
        public void run() {
            if(circlePolygon != null){
                map.getOverlays().remove(circlePolygon);
            }
            if(center_Marker != null){
                map.getOverlays().remove(center_Marker);
                center_Marker = null;
            }
            int i,k;
            for (i = 0; i < arrayList_point.size(); i++) {
                // Every entry of arrayList_point must have a list in cafMap, or this lookup
                // throws. Overlays are removed before cafMap and polylineMap are replaced, because
                // the removal looks polylines up through both maps.
                for (k = 0; k < cafMap.get(arrayList_point.get(i).toString()).size(); k++) {
                    map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(k)));
                }
            }
            cafMap = null;
            cafMap = new HashMap<String, ArrayList>();
            polylineMap = null;
            polylineMap = new HashMap<String,Polyline>();
            arrayList_point = new ArrayList();
            ArrayList_route = new ArrayList<>();
            for(Marker marker : arrayList_sbv2){
                marker.closeInfoWindow();
                map.getOverlays().remove(marker);
            }
            arrayList_sbv2.clear();
            arrayList_sbv.clear();
            arrayList_point2.clear();
            markerMap = null;
            markerMap = new HashMap<>();

            seqMap = new HashMap<>();//串聯車移動

            map.invalidate();
            // A blank MSG only gives a short toast. Otherwise the message is shown in dialog_take4
            // and MSG is cleared, so the next run without a new message falls back to the toast.
            if(MSG.trim().length() == 0){
                Toast.makeText(MapActivity.this,"無清運點",Toast.LENGTH_SHORT).show();
            }else{
                tv_m1.setText(MSG);
                dialog_take4.show();
                // Dialog size scales with density/3. With density 3 it is 1100x600 px, with
                // density 2 about 733x400 px.
                dialog_take4.getWindow().setLayout((int)(density * 1100 / 3),(int)(density * 600 / 3));
                MSG = "";
            }
            returnMarker = null;//串聯車移動
            returnMarkerData = null;//串聯車移動
            loadingDialog.dismiss();
        }
    };

    /**
     * Same reset as Empty, except that it recentres the map at the end through goCenter().
     */
    final Runnable Empty02 = new Runnable() {
        @Override
        public void run() {
            if(circlePolygon != null){
                map.getOverlays().remove(circlePolygon);
            }
            if(center_Marker != null){
                map.getOverlays().remove(center_Marker);
                center_Marker = null;
            }
            int i,k;
            for (i = 0; i < arrayList_point.size(); i++) {
                for (k = 0; k < cafMap.get(arrayList_point.get(i).toString()).size(); k++) {
                    map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(k)));
                }
            }
            cafMap = null;
            cafMap = new HashMap<String, ArrayList>();
            polylineMap = null;
            polylineMap = new HashMap<String,Polyline>();
            arrayList_point = new ArrayList();
            ArrayList_route = new ArrayList<>();
            for(Marker marker : arrayList_sbv2){
                marker.closeInfoWindow();
                map.getOverlays().remove(marker);
            }
            arrayList_sbv2.clear();
            arrayList_sbv.clear();
            arrayList_point2.clear();
            markerMap = null;
            markerMap = new HashMap<>();

            seqMap = new HashMap<>();//串聯車移動

            map.invalidate();
            if(MSG.trim().length() == 0){
                Toast.makeText(MapActivity.this,"無清運點",Toast.LENGTH_SHORT).show();
            }else{
                tv_m1.setText(MSG);
                dialog_take4.show();
                dialog_take4.getWindow().setLayout((int)(density * 1100 / 3),(int)(density * 600 / 3));
                MSG = "";
            }
            returnMarker = null;//串聯車移動
            returnMarkerData = null;//串聯車移動
            loadingDialog.dismiss();
            goCenter();
        }
    };


    /**
     * Polls once a second. currentTime goes 0→1 on the first run and reposts. On the second run it
     * goes 1→2, passes TIMEOUT_SEC and GPS stops.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("setgps", String.valueOf(currentTime));
            currentTime++;
            if (currentTime > TIMEOUT_SEC) {
                stopGps();
                getLocationFlag = true;
                handler.removeCallbacks(timeOutRunnable);
                // lat still 0 means no fix arrived. Without a str_seq the search falls back to the
                // fixed default coordinate, otherwise to x and y.
                if(lat == 0){
                    Toast.makeText(MapActivity.this,"GPS定位失敗",Toast.LENGTH_LONG).show();
                    if(str_seq.equals("")){
                        getData2("120.453599","23.481315","GPS搜尋");
                    }else{
                        getData2(Double.toString(x),Double.toString(y),"GPS搜尋");
                    }
                }
            }
            // Reposting continues only while no fix has been taken and the timeout has not passed.
            if (!getLocationFlag) {
                handler.postDelayed(this, 1000);// 每秒檢查一次GPS
            } else {
                stopGps();
                getLocationFlag = true;
            }
        }
    };

    /**
     * Calls getData3 every 20 seconds until its callbacks are removed from handler.
     */
    Runnable recordTrackRunnable = new Runnable(){
        @Override
        public void run() {
            getData3();
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * Created on first use and reused afterwards.
     */
    private BottomSheetHelper getBottomSheetHelper() {
        if (bottomSheetHelper == null) {
            bottomSheetHelper = new BottomSheetHelper(getLayoutInflater(), this);
        }
        return bottomSheetHelper;
    }

}
