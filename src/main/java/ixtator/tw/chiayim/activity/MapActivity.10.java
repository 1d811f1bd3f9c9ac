package ixtator.tw.chiayim.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.CustomRangeHelper;

/**
 * Map screen that receives osmdroid tap events (MapEventsReceiver) and scroll and zoom events
 * (MapListener).
 */
public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
    public Handler threadHandler;
    final Runnable Empty;
    final Runnable Empty02;
    public String carid = "x", str_icon = "", uid, str_seq;
    public MapView map;
    public Marker selectMarker;//選取的Marker
    public ProgressDialog loadingDialog;
    public HashMap<String, MarkerData> seqMap; //解析後全部的 key=seq value=markerData
    public MarkerData returnMarkerData;
    public Marker center_Marker;
    public boolean booean_ad, icon_boolean = false;//判斷上一個選取的 Marker 是否要重新更換 Icon
    public Drawable BitmapDrawable_1a, BitmapDrawable_1;
    private String time = "";
    private List<Data> datalist; //圖台路線上的點 List 資料
    private GeoPoint GeoPoint_center;
    private LocationListener mLocationListenerGPS;
    private LocationListener mLocationListenerNETWORK;
    private boolean Record_boolean = false, boolean_ut;
    private int int_radius;
    private String str_addr;

    // 定義位置資訊聆聽器
    private void initLocationListener() {
        // 取得 GPS 來的位置資訊
        mLocationListenerGPS = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A GPS fix sets this flag to true; a network fix sets it to false, so it tracks
                // which provider reported last.
                Config.getInstance().setBoolean_gps2(true);

                // Fixes only move the map after getPeriodData has loaded a non-empty route, which
                // sets boolean_ut; before that they are just logged.
                if (boolean_ut) {
                    display2_gps(location.getLatitude(), location.getLongitude());
                    Log.e("mygps", "緯度-Latitude：  " + location.getLatitude());
                }
                Log.e("mygps", "緯度-Latitude：  " + location.getLatitude());
                Log.e("mygps", "經度-Longitude：  " + location.getLongitude());
                Log.e("mygps", "精度-Accuracy：  " + location.getAccuracy());
                Log.e("mygps", "標高-Latitude：  " + location.getAltitude());
                Log.e("mygps", "時間-Time：  " + location.getTime());
                Log.e("mygps", "速度-Speed：  " + location.getSpeed());
                Log.e("mygps", "方位-Bearing：  " + location.getBearing());
                // 位置有變化時，會執行這裡的程式碼
            }

            @Override
            public void onProviderDisabled(String provider) {
                // 提供者失效時會執行這裡的程式碼
                Log.d("mLocationListenerGPS", "onProviderDisabled");
            }

            @Override
            public void onProviderEnabled(String provider) {
                // 提供者恢復使用時會執行這裡的程式碼
                Log.d("mLocationListenerGPS", "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                // 提供者狀態改變時會執行這裡的程式碼
                Log.d("mLocationListenerGPS", "onStatusChanged");
            }
        };

        // 取得 NETWORK 來的位置資訊
        mLocationListenerNETWORK = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Network fixes clear the flag that GPS fixes set.
                Config.getInstance().setBoolean_gps2(false);
                if (boolean_ut) {
                    display2_gps(location.getLatitude(), location.getLongitude());
                    Log.e("mygps2", "緯度-Latitude：  " + location.getLatitude());
                }
                Log.e("mygps2", "緯度-Latitude：  " + location.getLatitude());
                Log.e("mygps2", "經度-Longitude：  " + location.getLongitude());
                Log.e("mygps2", "精度-Accuracy：  " + location.getAccuracy());
                Log.e("mygps2", "標高-Latitude：  " + location.getAltitude());
                Log.e("mygps2", "時間-Time：  " + location.getTime());
                Log.e("mygps2", "速度-Speed：  " + location.getSpeed());
                Log.e("mygps2", "方位-Bearing：  " + location.getBearing());
                // 位置有變化時，會執行這裡的程式碼
            }

            @Override
            public void onProviderDisabled(String provider) {
                // 提供者失效時會執行這裡的程式碼
                Log.d("status", "mLocationListenerNETWORK:onProviderDisabled");
            }

            @Override
            public void onProviderEnabled(String provider) {
                // 提供者恢復使用時會執行這裡的程式碼
                Log.d("status", "mLocationListenerNETWORK:onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                // 提供者狀態改變時會執行這裡的程式碼
                Log.d("status", "mLocationListenerNETWORK:onStatusChanged");
            }
        };

    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {// 縮放地圖時觸發
        String sss = String.valueOf(event.getZoomLevel());
        // Only logs the zoom level; the map itself is not changed here.
        Log.d("距離多遠x", "地圖比例" + sss);
        return false;
    }


    public void marker_top() {
        if (center_Marker != null) {
            // Removing and re-adding moves the center marker to the end of the overlay list, so it
            // is drawn above every other overlay. Does nothing while center_Marker is null.
            map.getOverlays().remove(center_Marker);
            map.getOverlays().add(center_Marker);
        }
    }

    private CustomRangeHelper customRangeHelper;

    /**
     * 關鍵字搜尋
     * @param list 搜尋的關鍵字
     * @param timeS 搜尋的起始時間
     * @param timeE 搜尋的結束時間
     * @param radius 圈選範圍
     */
    public void searchPlace(String list, String timeS, String timeE, int radius) {
        // The radius is stored even when the range helper does not exist yet.
        if (customRangeHelper != null) {
            customRangeHelper.setDistance(radius);
        }
        int_radius = radius;
        str_addr = list;
        // A null keyword throws here. An empty keyword sends a fixed coordinate pair; any other
        // keyword sends "0", "0" for both.
        if (list.length() == 0) {
            getData2("120.453599", "23.481315", "關鍵字搜尋", timeS, timeE);
        } else {
            getData2("0", "0", "關鍵字搜尋", timeS, timeE);
        }
    }

    /**
     * 指定圈選範圍
     * @param radius 圈選範圍
     */
    public void customRange(int radius) {
        int_radius = radius;
        getData2();
    }


    private String search_point_seq, car_search_ponit_seq;

    /**
     * When set, the next getPeriodData call first runs getCarsSouTiming and then clears it.
     */
    private boolean lastSearchIsStayNode;

    /**
     * 定點搜尋
     * @param str_seq 搜尋的 Marker 序號
     */
    public void findPoint(String str_seq) {
        try {
            if (selectMarker != null) {
                // Restore the previously selected marker before selecting a new one. When both
                // flags are set, the geticon result replaces the close icon because it is applied
                // second.
                if (booean_ad) {
                    selectMarker.setIcon(returnMarkerData != null ? returnMarkerData.getCloseIcon() : BitmapDrawable_1);
                }
                if (icon_boolean) {
                    selectMarker.setIcon(geticon(str_icon));
                }
                selectMarker.closeInfoWindow();
            }

            // This state is reset before the lookup below, so it is already cleared if that lookup
            // fails.
            this.car_search_ponit_seq = str_seq;
            this.carid = "x";
            this.booean_ad = true;
            this.icon_boolean = false;
            this.time = "";
            InfoWindow.closeAllInfoWindowsOn(map); //關閉已開啟的 InfoWindow
            this.Record_boolean = false;
            // The field is cleared here; the str_seq parameter, which shadows it, is still the
            // lookup key.
            this.str_seq = "";
            this.search_point_seq = "";

            // A sequence number that is not in seqMap throws here. The catch below turns this into
            // a toast, and the map is not re-centered.
            selectMarker = Objects.requireNonNull(seqMap.get(str_seq)).getMarker();//取出 Marker
            selectMarker.setIcon(returnMarkerData != null ? returnMarkerData.getOpenIcon() : BitmapDrawable_1a);

            getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());
            IMapController mapController = map.getController();
            mapController.setZoom(15);
            mapController.setCenter(selectMarker.getPosition());
        } catch (Exception ex) {
            Toast.makeText(MapActivity.this, "發生錯誤，請重新嘗試", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 搜尋時間區段清單資料
     * @param item_car 要搜尋的車號
     * @param select_tiem 撈資料的時間區段
     */
    public void getPeriodData(String item_car, String select_tiem){
        // After a stay-node search, getCarsSouTiming runs before the period query.
        if(lastSearchIsStayNode){
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.show();
        FormBody requestBody = new FormBody.Builder()
                .add("TimeSet", select_tiem)
                .add("Car", item_car)
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("車牌、時段圖臺查詢清運點", Config.CONNECT_IP + "getLonLatRangeCar", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String responseStr) {
                loadingDialog.dismiss();
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String responseStr) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    com.google.gson.Gson gson = new Gson();
                    // 字串轉成 JavaBean
                    datalist = gson.fromJson(jsonObject.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    try {
                        // GeoPoint takes latitude first, so CY is the latitude and CX the
                        // longitude. If CY or CX is missing, the previous center is kept. A value
                        // that is not a number throws NumberFormatException, which this catch does
                        // not handle, so it reaches the outer catch after datalist has already
                        // been replaced.
                        GeoPoint_center = new GeoPoint(Double.valueOf(jsonObject.getString("CY")), Double.valueOf(jsonObject.getString("CX")));
                    }catch (JSONException e){

                    }
                    // An empty result posts Empty02 instead of redrawing, and leaves boolean_ut
                    // unchanged.
                    if (datalist.size() > 0) {
                        reloadMapRouteClear(false);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(Empty02);
                    }
                } catch (Exception e) {
                    threadHandler.post(Empty);
                }
            }
        });

    }

    /**
     * Converts degrees to radians, e.g. 180 gives π and 90 gives π/2.
     */
    private static double rad(double degrees) {
        return degrees * Math.PI / 180;
    }
}
