/*
 * Gets the device position for MapActivity. startGPS checks that a GPS or network provider is
 * enabled; if neither is, it sends the user to location settings, and otherwise it reads a last
 * known fix. That fix, or a later one delivered to onLocationChanged, is stored in myLongitude and
 * myLatitude, which stay 0.0 until one arrives. When no fix is available, a search is started on
 * the activity with fallback coordinates. The Activity passed in must be a MapActivity, since the
 * constructor casts it.
 */
package ixtator.tw.chiayim.tootls;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.data.Config;

/**
 * GPS座標
 */
public class GPSPositioning implements LocationListener {
    private Activity activity;
    private LocationManager lms;
    private boolean getService = false;  //是否已開啟定位服務
    /**
     * Records which provider the last-known fix was read from. It starts as GPS and is rewritten
     * by locationServiceInitial.
     */
    private String bestProvider = LocationManager.GPS_PROVIDER; //最佳資訊提供者
    private Double myLongitude = 0.00;
    private Double myLatitude = 0.00;
    private MapActivity mapActivity;

    public GPSPositioning(LocationManager locationManager, Activity activity) {
        this.activity = activity;
        this.lms = locationManager;
        mapActivity = (MapActivity) activity;
    }

    public void startGPS() {
        // Settings open only when both providers are off, and no position is read on that path.
        if (!(lms.isProviderEnabled(LocationManager.GPS_PROVIDER)) && !(lms.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            Toast.makeText(activity, "請開啟定位服務", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)); //開啟設定頁面
        } else {
            getService = true;  //確認開啟定位服務
            locationServiceInitial();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        //當地點改變時
        Log.d("mygps", "********************************************************");
        // Stores the coordinates before logging; a null location would go to the fallback search
        // in getLocation.
        getLocation(location);
        Log.e("mygps", "緯度-Latitude：  " + String.valueOf(location.getLatitude()));
        Log.e("mygps", "經度-Longitude：  " + String.valueOf(location.getLongitude()));
        Log.e("mygps", "精度-Accuracy：  " + String.valueOf(location.getAccuracy()));
        Log.e("mygps", "標高-Latitude：  " + String.valueOf(location.getAltitude()));
        Log.e("mygps", "時間-Time：  " + String.valueOf(location.getTime()));
        Log.e("mygps", "速度-Speed：  " + String.valueOf(location.getSpeed()));
        Log.e("mygps", "方位-Bearing：  " + String.valueOf(location.getBearing()));
    }

    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(activity, "請開啟gps或3G網路", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void locationServiceInitial() {
        // Replaces the manager passed to the constructor with the system location service.
        lms = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE); //取得系統定位服務
        Location location = null;
        // Without fine or coarse permission it asks MapActivity to request one and returns,
        // leaving the stored coordinates unchanged.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mapActivity.requestPermission();
            return;
        } else {
            // With no GPS fix it falls back to network. With a GPS fix, the Config flag chooses
            // between the best enabled provider under default Criteria and network, so the GPS fix
            // only decides the branch.
            if (lms.getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
                location = lms.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); //嘗試抓出最新定位資訊
                bestProvider = LocationManager.NETWORK_PROVIDER; //設定最佳資訊提供者
            } else {
                if (Config.getInstance().isBoolean_gps2()) {
                    Criteria criteria = new Criteria(); //資訊提供者選取標準
                    bestProvider = lms.getBestProvider(criteria, true); //選擇精準度最高的提供者
                    location = lms.getLastKnownLocation(bestProvider);
                } else {
                    location = lms.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); //嘗試抓出最新定位資訊
                    bestProvider = LocationManager.NETWORK_PROVIDER; //設定最佳資訊提供者
                }
            }
        }
        // A null result from any branch ends in the fallback search in getLocation.
        getLocation(location);
    }

    // 記錄定位座標
    private void getLocation(Location location) {
        if (location != null) {
            Double longitude = location.getLongitude(); //取得經度
            Double latitude = location.getLatitude(); //取得緯度
            setMyLongitude(longitude);
            setMyLatitude(latitude);
        } else {
            Toast.makeText(activity, "無法定位座標", Toast.LENGTH_LONG).show();
            // With no selected stop (empty str_seq), the search uses fixed coordinate strings;
            // otherwise it uses the activity's x and y.
            if (mapActivity.str_seq.equals("")) {
                mapActivity.getData2("120.453599", "23.481315", "GPS搜尋");
            } else {
                mapActivity.getData2(Double.toString(mapActivity.x), Double.toString(mapActivity.y), "GPS搜尋");
            }
        }
    }

    public Double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(Double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public Double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(Double myLatitude) {
        this.myLatitude = myLatitude;
    }
}
