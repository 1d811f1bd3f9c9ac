package ixtator.tw.chiayim.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.RouteAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.Pline;
import ixtator.tw.chiayim.tootls.GPSPositioning;
import ixtator.tw.chiayim.tootls.GpsWindow;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
        // --- 字段声明 ---
        private HashMap<String, ArrayList<Marker>> markerMap;
        public HashMap<String, Polyline> polylineMap;
        public Marker selectMarker;
        public Marker returnMarker;
        public MarkerData returnMarkerData;
        private AlertDialog dialog_take, dialog_take2;
        public AlertDialog dialog_take3, dialog_take4;
        private ListView lv_item, lv_item2;
        public  CheckBox checkBox_i1;
        private AlertDialog.Builder builder, builder2, builder3;
        private HashMap<String, ArrayList> cafMap;
        public ArrayList<String> ArrayList_route = new ArrayList<>();
        private ArrayList arrayList_point = new ArrayList<>();
        private Polyline Polyline_pl = null;
        private List<GeoPoint> List_geo = null;
        private List List_geo2 = null;
        private List<Data> datalist;
        public String carid = "x";
        public String str_icon = "";
        public Drawable BitmapDrawable_1;
        private HashMap<String, String> ColorMap = new HashMap<>();
        private View btn_bb;
        private Runnable timeOutRunnable;
        private Marker gpsMarker;
        private LocationListener mLocationListenerGPS;
        private LocationListener mLocationListenerNETWORK;
        public MapView map;
        private LocationManager mgr;
        public String str_seq;
        public TextView tv_m1;
        public TextView tv_m2;
        public TextView tv_tav;
        public TextView tv_tzxc;
        public Double x;
        public Double y;
        private String time = "";
        private Handler handler = new Handler();
        private boolean gps_boolean = false;
        private boolean Record_boolean = false;
        public boolean icon_boolean = false;
        private double lat = 0.0;
        private double lon = 0.0;
        private int currentTime;
        public String search_route_clear;
        public FullRouteActivity.RouteDetailData search_point_data;
        public boolean booean_ad;
        private View.OnClickListener OnClickListener;

        private void Track() {
            // Step 1: 清理旧的轨道
            for (int i = 0; i < arrayList_point.size(); i++) {
                // Runs before the maps are replaced below, because the old cafMap and polylineMap
                // are the only references to the polylines still on the map. Reordering would
                // leave stale tracks drawn.
                for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
                    map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(b)));
                }
            }

            // Step 2: 初始化数据结构
            cafMap = null;
            cafMap = new HashMap<>();
            polylineMap = null;
            polylineMap = new HashMap<>();
            arrayList_point = new ArrayList<>();
            ArrayList_route = new ArrayList<>();

            // Step 3: 绘制新轨道
            for (Data data : datalist) {
                // 檢查路線是否已經存在
                if (repeatpoint(arrayList_point, data.getROUTE_ID())) {
                    arrayList_point.add(data.getROUTE_ID());
                    ArrayList_route.add(data.getROUTE_ID());
                    List_geo2 = new ArrayList<>();
                }

                Polyline_pl = new Polyline(map);
                int alpha = 255;
                // Integer.toHexString(255) is "ff" and substring(1) drops the leading character of
                // COLOR, so "#1A2B3C" becomes "#ff1A2B3C", an opaque ARGB colour. An alpha below
                // 16 would give one hex digit and a string parseColor rejects.
                Polyline_pl.setColor(Color.parseColor("#" + Integer.toHexString(alpha) + data.getCOLOR().substring(1)));
                Polyline_pl.setWidth(16);
                List_geo = new ArrayList<>();

                for (Pline pline : data.getPLINE()) {
                    // GeoPoint takes latitude first, so Y is the latitude and X the longitude.
                    GeoPoint gp = new GeoPoint(Double.valueOf(pline.getY()), Double.valueOf(pline.getX()));
                    List_geo.add(gp);
                }

                Polyline_pl.setPoints(List_geo);
                Polyline_pl.setInfoWindow(null);
                // Keyed by SEQ. A repeated SEQ replaces the earlier polyline in this map.
                polylineMap.put(data.getSEQ(), Polyline_pl);
                List_geo2.add(data.getSEQ());
                cafMap.put(data.getROUTE_ID(), (ArrayList) List_geo2);
                ColorMap.put(data.getROUTE_ID(), data.getCOLOR().substring(1));
            }

            // Step 4: 把轨道放到地图最底层
            for (int i = 0; i < ArrayList_route.size(); i++) {
                ArrayList Arr_seq = cafMap.get(ArrayList_route.get(i).toString());
                for (int j = 0; j < Arr_seq.size(); j++) {
                    Polyline polyLine = polylineMap.get(Arr_seq.get(j));
                    // Inserting at index 0 draws tracks beneath markers and other overlays. Each
                    // insert pushes the previous ones up, so the last route added is drawn lowest.
                    map.getOverlays().add(0, polyLine);
                }
            }
        }

    /**
     * Returns true when ROUTE_ID is absent from route, false on the first equal element. An empty
     * list gives true.
     */
    private boolean repeatpoint(ArrayList route, String ROUTE_ID) {
        boolean result = true;
        for (int b = 0; b < route.size(); b++) {
            if (route.get(b).equals(ROUTE_ID)) {
                result = false;
                break;
            }
        }
        return result;
    }


    public void getGps() {
        GPSPositioning posit = new GPSPositioning((LocationManager) getSystemService(Context.LOCATION_SERVICE), this);
        posit.startGPS();
        // A zero in either coordinate counts as a failed fix. The fallback depends on the same
        // priority as display_gps: a route search or point search skips the reload, an empty
        // str_seq loads around the fixed point, and otherwise the stored x and y are used.
        if (posit.getMyLongitude() == 0 || posit.getMyLatitude() == 0) {
            Toast.makeText(this, "GPS定位失敗", Toast.LENGTH_LONG).show();
            if (search_route_clear != null) {

            } else if (search_point_data != null) {

            } else if (str_seq.equals("")) {
                String GPSx = "120.453599";
                String GPSy = "23.481315";
                getData2(GPSx, GPSy, "GPS搜尋");
            } else {
                getData2(Double.toString(x), Double.toString(y), "GPS搜尋");
            }
        } else {
            this.lat = posit.getMyLatitude();
            this.lon = posit.getMyLongitude();
            display_gps();
        }
    }


    private void display_gps() {
        // 目前位置是否在嘉義市或嘉義縣
        boolean aaa_kks = false;

        try {
            Geocoder geocoder = new Geocoder(this, Locale.TRADITIONAL_CHINESE);
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            Address address = addresses.get(0);
            address.toString();
            if (address.toString().indexOf("嘉義市") > 0 || address.toString().indexOf("嘉義縣") > 0) {
                try {
                    Log.d("目前縣市", "sdsd");
                } catch (Exception e) {

                }
                aaa_kks = true;
            } else {
                Log.d("目前縣市", "5659");
                aaa_kks = false;
            }
        } catch (Exception e) {
        }

        // The marker must exist before the branch below, which shows gpsMarker's info window and
        // animates to its position.
        display2_gps(lat, lon);

        if (search_route_clear != null) {

        } else if (search_point_data != null) {

        } else if (str_seq.equals("")) {
            if (aaa_kks) {
                // Longitude goes in the first argument, matching the fallback pair where GPSx is
                // the first value.
                getData2(Double.toString(lon), Double.toString(lat), "GPS搜尋");
                gps_boolean = true;
            } else {
                String GPSx = "120.453599";
                String GPSy = "23.481315";
                getData2(GPSx, GPSy, "GPS搜尋");
                // gps_boolean is never reset in this method. Once a fix inside the area has been
                // seen, setmap is skipped and the map still recentres on the current fix even when
                // it lies outside.
                if (!gps_boolean) {
                    setmap();
                }
            }

            if (gps_boolean) {
                InfoWindow.closeAllInfoWindowsOn(map);
                IMapController mapController = map.getController();
                mapController.setZoom(15);
                GeoPoint gp = new GeoPoint(lat, lon);

                Log.d("GPS位置2", lat + "," + lon);


                mapController.setCenter(gp);
                MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(this, this);
                map.getOverlayManager().add(mapEventsOverlay);
                gpsMarker.showInfoWindow();
                map.getController().animateTo(gpsMarker.getPosition());
                map.invalidate();
                // Clearing str_seq and carid means the next display_gps call takes the GPS branch
                // again.
                str_seq = "";
                carid = "x";

                // 重置 selectMarker 的逻辑
                if (selectMarker != null) {
                    if (booean_ad) {
                        if (returnMarkerData != null) {
                            selectMarker.setIcon(returnMarkerData.getCloseIcon());
                        } else {
                            selectMarker.setIcon(BitmapDrawable_1);
                        }
                    }
                    if (icon_boolean) {
                        // Runs after the close-icon restore, so when icon_boolean is set,
                        // geticon(str_icon) wins.
                        selectMarker.setIcon(geticon(str_icon));
                    }
                }

                // 选择新的 selectMarker 为 gpsMarker
                selectMarker = gpsMarker;
            }
        } else {
            getData2(Double.toString(x), Double.toString(y), "我的最愛搜尋");
        }
    }


    /**
     * These parameters shadow the fields x and y. Here x is latitude and y longitude, as passed
     * from display_gps.
     */
    private void display2_gps(Double x, Double y) {
        if (gpsMarker != null) {
            // Only one GPS marker stays on the map. The previous one is removed before its
            // replacement is added.
            map.getOverlays().remove(gpsMarker);
        }
        marker_top();
        Drawable marker_draw = getBitmapDrawableScale(ContextCompat.getDrawable(this, R.drawable.bluepin), 2.0f);
        Marker myGps = new Marker(map);
        myGps.setPosition(new GeoPoint(x, y));
        myGps.setIcon(marker_draw);
        myGps.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                Log.d("測試一下", "onMarkerClick004");
                str_seq = "";
                Record_boolean = false;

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
                }
                icon_boolean = false;
                booean_ad = false;
                time = "";
                carid = "x";

                if (returnMarker != null) {
                    // Restores the highlighted return marker to the default icon and clears it, so
                    // only one marker stays highlighted.
                    returnMarker.setIcon(BitmapDrawable_1);
                    returnMarker = null;
                }
                getBottomSheetHelper().showDialog(marker.getInfoWindow());
                mapView.getController().animateTo(marker.getPosition());
                selectMarker = marker;
                // Returning true consumes the click, so osmdroid's default info window handling
                // does not run and the bottom sheet is shown instead.
                return true;
            }
        });
        myGps.setPanToView(true);
        new GpsWindow(this, R.layout.gps, map);
        map.getOverlays().add(myGps);
        myGps.setTitle("GPS定位");
        gpsMarker = myGps;
        // If the old GPS marker was the selected one, the selection and its info window move to
        // the new marker.
        if (selectMarker != null && selectMarker.getTitle() != null && selectMarker.getTitle().equals("GPS定位")) {
            InfoWindow.closeAllInfoWindowsOn(map);
            selectMarker = gpsMarker;
            selectMarker.showInfoWindow();
            Log.d("位跑到這", "有" + selectMarker.getTitle());
        }
        map.invalidate();
    }

    private void startTimeoutMechanism() {
        // Posts the runnable once after one second. Repeating depends on the runnable posting
        // itself again.
        handler.postDelayed(timeOutRunnable, 1000L);
    }

        /**
         * 请求必要的权限
         */

    public void requestPermission() {
            // 检查相机权限
            int check_camera = checkSelfPermission(Manifest.permission.CAMERA);
            // 检查存储权限
            int check_write_storage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 检查网络权限
            int check_internet = checkSelfPermission(Manifest.permission.INTERNET);
            // 检查精确位置权限
            int check_fine_location = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // 检查获取账户权限
            int check_get_accounts = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
            // 检查粗略位置权限
            int check_course_location = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // 检查网络状态权限
            int check_net_state = checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
            // 检查Wifi状态权限
            int check_wifi_state = checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
            // 检查文件系统权限
            int check_mount_disk = checkSelfPermission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);

            // 如果任何权限未授权，则请求所有权限
            if (check_camera != PackageManager.PERMISSION_GRANTED || check_write_storage != PackageManager.PERMISSION_GRANTED || check_internet != PackageManager.PERMISSION_GRANTED || check_fine_location != PackageManager.PERMISSION_GRANTED || check_get_accounts != PackageManager.PERMISSION_GRANTED || check_course_location != PackageManager.PERMISSION_GRANTED || check_net_state != PackageManager.PERMISSION_GRANTED || check_wifi_state != PackageManager.PERMISSION_GRANTED || check_mount_disk != PackageManager.PERMISSION_GRANTED) {
                // Every permission is requested again if any one is missing. The result comes back
                // with request code 100.
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
                }, 100);
            }
        }




    private void stopGps() {
        // Without either location permission, removeUpdates is not reached and currentTime keeps
        // its value.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        currentTime = 0;
        mgr.removeUpdates(mLocationListenerNETWORK);
        mgr.removeUpdates(mLocationListenerGPS);
    }

    private void getroute() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.item, null);
        lv_item = (ListView) customView.findViewById(R.id.lv_item);
        btn_bb = (View) customView.findViewById(R.id.btn_bb);
        checkBox_i1 = (CheckBox) customView.findViewById(R.id.checkBox_i1);
        builder = new AlertDialog.Builder(this).setView(customView);
        checkBox_i1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    for (int i = 0; i < arrayList_point.size(); i++) {
                        if (repeat(arrayList_point.get(i).toString())) {
                            // When search_stay_node_point is set, overlays are left as they are,
                            // but the route list below is still updated.
                            if (Config.getInstance().isSearch_stay_node_point()) {

                            } else {
                                for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
                                    // Polylines go to index 0 to stay under markers. Markers are
                                    // appended, then marker_top reorders the top layer.
                                    map.getOverlays().add(0, polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(b)));

                                }
                                for (int a = 0; a < markerMap.get(arrayList_point.get(i).toString()).size(); a++) {
                                    map.getOverlays().add(markerMap.get(arrayList_point.get(i).toString()).get(a));
                                }
                                marker_top();
                                map.invalidate();
                            }

                            ArrayList_route.add(arrayList_point.get(i).toString());
                        }
                    }
                } else {
                    for (int i = 0; i < arrayList_point.size(); i++) {
                        if (Config.getInstance().isSearch_stay_node_point()) {

                        } else {
                            for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
                                map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(b)));

                            }
                            for (int a = 0; a < markerMap.get(arrayList_point.get(i).toString()).size(); a++) {
                                map.getOverlays().remove(markerMap.get(arrayList_point.get(i).toString()).get(a));
                                // Info windows are closed as well, because a removed marker's open
                                // window would stay on screen.
                                markerMap.get(arrayList_point.get(i).toString()).get(a).closeInfoWindow();
                            }

                            if (booean_ad) {
                                for (int a = 0; a < markerMap.get(arrayList_point.get(i).toString()).size(); a++) {
                                    ArrayList ii = markerMap.get(arrayList_point.get(i).toString());
                                    if (selectMarker != null) {
                                        Log.d("dsdsfa56", ((Marker) ii.get(a)).getTitle());
                                        Log.d("dsdsfa56", selectMarker.getTitle());
                                        // Matching is by title. When the selected marker belongs
                                        // to a route being hidden, its icon is restored and the
                                        // selection cleared. The break leaves only the inner loop.
                                        if (((Marker) ii.get(a)).getTitle().equals(selectMarker.getTitle())) {
                                            if (returnMarkerData != null) {
                                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                            } else {
                                                selectMarker.setIcon(BitmapDrawable_1);
                                            }
                                            selectMarker = null;
                                            booean_ad = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            map.invalidate();
                        }
                        ArrayList_route.remove(arrayList_point.get(i).toString());
                    }
                }
                // The adapter is rebuilt on every toggle so the list reflects the changed
                // ArrayList_route.
                lv_item.setAdapter(new RouteAdapter(MapActivity.this, map, ArrayList_route, arrayList_point, cafMap, polylineMap, ColorMap, markerMap));
            }
        });
        btn_bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_take.dismiss();
            }
        });
        // The dialog is built once here. Later show calls reuse the same views and listeners.
        dialog_take = builder.create();
    }

    private void getroute2() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 藉由 findViewById 來抓到屬於該對話盒之view的內部各個物件並進行設定
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.item2, null);
        lv_item2 = (ListView) customView.findViewById(R.id.lv_item2);

        builder2 = new AlertDialog.Builder(this).setView(customView);
        dialog_take2 = builder2.create();
    }


    private void getroute3() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.layout2, null);
        tv_tav = (TextView) customView.findViewById(R.id.tv_tav);
        tv_tzxc = (TextView) customView.findViewById(R.id.tv_tzxc);
        tv_tav.setText("加入成功，預設到點前5分鐘提醒!");
        builder3 = new AlertDialog.Builder(this).setView(customView);
        tv_tzxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take3.dismiss();
            }
        });
        dialog_take3 = builder3.create();
    }

    private void getroute4() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.layout3, null);
        tv_m1 = (TextView) customView.findViewById(R.id.tv_m1);
        tv_m2 = (TextView) customView.findViewById(R.id.tv_m2);
        AlertDialog.Builder builder4 = new AlertDialog.Builder(this).setView(customView);
        tv_m2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take4.dismiss();
            }
        });
        dialog_take4 = builder4.create();
    }
}
