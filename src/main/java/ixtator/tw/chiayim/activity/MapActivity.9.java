package ixtator.tw.chiayim.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.PressAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
    public static String SEARCH_POINT_DATA = "全路線清運點資訊查詢";
    public ProgressDialog loadingDialog;
    public MapView map;
    public Marker selectMarker, returnMarker;
    public MarkerData returnMarkerData;
    public Drawable BitmapDrawable_1;
    public Drawable BitmapDrawable_1a;
    public HashMap<String, MarkerData> seqMap;
    public ArrayList<String> ArrayList_route = new ArrayList<>();
    private String str_fileName = "my_file";
    public SharedPreferences sharedPreferences;
    public String str_seq;
    public AlertDialog dialog_take_Press;
    public String carid = "x";
    public String str_icon = "";
    public String uid;
    public boolean icon_boolean = false;
    public String search_route_clear;
    public FullRouteActivity.RouteDetailData search_point_data;
    public boolean booean_ad;
    private String time = "";
    private Float density;
    private String str_addr;
    private boolean boolean_Service;
    private int int_radius;
    private String search_point_seq;
    private View.OnClickListener OnClickListener;
    private Marker RecordMarker;
    private boolean Record_boolean = false;
    private LocationListener mLocationListenerGPS;
    private LocationListener mLocationListenerNETWORK;
    private LocationManager mgr;

    private void getroute_Press(GeoPoint point) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_press, null);
        ListView lv_press = viewGroup.findViewById(R.id.lv_press);
        final String[] items = new String[]{"查詢100公尺內清運點", "查詢200公尺內清運點", "查詢300公尺內清運點"};
        PressAdapter adapter = new PressAdapter(this, items);
        lv_press.setAdapter(adapter);
        lv_press.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadingDialog.setTitle("讀取資料中");
                loadingDialog.setMessage("請稍後.....");
                loadingDialog.show();
                str_addr = "";
                // radius in metres, taken from the item text
                int_radius = Integer.parseInt(items[position].substring(2, 5));
                // Longitude comes first and latitude second, the same order used by the other
                // getData2 calls.
                getData2(String.valueOf(point.getLongitude()), String.valueOf(point.getLatitude()), "GPS搜尋");
                dialog_take_Press.dismiss();
            }
        });
        dialog_take_Press = new AlertDialog.Builder(this)
                .setView(viewGroup)
                .create();
        dialog_take_Press.show();
        // With density 3 the scaled size is 800x700. Without a density the dialog falls back to a
        // fixed 800x800.
        if (density == null) {
            dialog_take_Press.getWindow().setLayout(800, 800);//W,H
        } else {
            dialog_take_Press.getWindow().setLayout((int) (density * 800 / 3), (int) (density * 700 / 3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are only registered in onActivityResult when GPS is not already handled by
        // Config, which also sets boolean_Service. Other paths skip removal.
        if (boolean_Service) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mgr.removeUpdates(mLocationListenerNETWORK);
            mgr.removeUpdates(mLocationListenerGPS);
        }
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        Log.d("點擊Marker", "04");
        InfoWindow.closeAllInfoWindowsOn(map);
        Record_boolean = false;
        carid = "x";
        // Restores the previous marker's normal icon before the selection is cleared. booean_ad
        // means a marker is currently shown with the selected icon.
        if (selectMarker != null) {
            if (booean_ad) {
                if (returnMarkerData != null) {
                    selectMarker.setIcon(returnMarkerData.getCloseIcon());
                } else
                    selectMarker.setIcon(BitmapDrawable_1);
            }
            booean_ad = false;
            if (icon_boolean)
                selectMarker.setIcon(geticon(str_icon));
            icon_boolean = false;
        }
        if (returnMarker != null) {
            returnMarker.setIcon(BitmapDrawable_1);
            returnMarker = null;
        }
        if (returnMarkerData != null) {
            returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
            returnMarkerData = null;
        }
        selectMarker = null;
        time = "";
        getBottomSheetHelper().dismissDialog();
        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        getroute_Press(p);
        // Consumes the long press so it opens only the radius picker.
        return true;
    }

    /**
     * Returns true when name is not yet in ArrayList_route and false when it is already present.
     */
    public boolean repeat(String name) {
        for (String string : ArrayList_route) {
            if (string.equals(name))
                return false;
        }
        return true;
    }

    public void internalWrite(ArrayList<HashMap> arrayList_cardetail) {
        try {
            JSONArray member = new JSONArray(arrayList_cardetail);
            FileOutputStream fos = openFileOutput(str_fileName, 3);
            fos.write(member.toString().getBytes());
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void extelnalPrivateCreateFoler(ArrayList<HashMap> arrayList_cardetail) {
        JSONArray memberTmp = new JSONArray(arrayList_cardetail);
        // The same file name is used for the internal copy and for this copy under the "dad"
        // folder of the app's external Pictures directory.
        File fe = getExtermalStoragePrivateDir("dad");
        File f = new File(fe, str_fileName);
        try {
            FileOutputStream fs = new FileOutputStream(f);
            fs.write(memberTmp.toString().getBytes());
            fs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private File getExtermalStoragePrivateDir(String albumName) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs returns false both when the folder already exists and when creation fails, so
        // this only logs. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("", "Directory not created or exist");
        }
        return file;
    }

    /**
     * Reads the external "dad" copy, not the file written by internalWrite. Returns "" if the file
     * is absent or any read fails.
     */
    private String internalRead() {
        String memberTmp = "";
        try {
            File fe = getExtermalStoragePrivateDir("dad");
            File f = new File(fe, str_fileName);
            FileInputStream inputStream = new FileInputStream(f);
            byte[] data = new byte[1024];
            StringBuffer sb = new StringBuffer();
            int len;
            while ((len = inputStream.read(data)) != -1) {
                sb.append(new String(data, 0, len));
            }
            memberTmp = sb.toString();
            inputStream.close();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return memberTmp;
    }

    /**
     * The old selection's icon must be restored before selectMarker is reassigned. When booean_ad
     * or icon_boolean is set, selectMarker must be non-null.
     */
    public void setMarker(Marker marker_tmp) {
        if (booean_ad) {
            if (returnMarkerData != null) {
                selectMarker.setIcon(returnMarkerData.getCloseIcon());
            } else
                selectMarker.setIcon(BitmapDrawable_1);
        }
        if (icon_boolean)
            selectMarker.setIcon(geticon(str_icon));
        booean_ad = true;
        icon_boolean = false;
        this.selectMarker = marker_tmp;  //開啟選取 Marker
        this.selectMarker.setIcon(BitmapDrawable_1a);
        InfoWindow.closeAllInfoWindowsOn(map);
        IMapController mapController = map.getController();
        carid = "x";
        mapController.setCenter(selectMarker.getPosition());

    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the gps provider is off, a pending route or point search returns early. Otherwise
        // the map loads around fixed default coordinates.
        if (requestCode == 1) {
            loadingDialog = new ProgressDialog(MapActivity.this);
            loadingDialog.setTitle("讀取資料中 ... ");   //設定標題文字
            loadingDialog.setMessage("請稍後");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            if (!mgr.isProviderEnabled("gps")) {
                if (search_route_clear != null) {
                    return;
                } else if (search_point_data != null) {
                    return;
                } else {
                    getData2(String.valueOf("120.453599"), String.valueOf("23.481315"), "GPS搜尋");
                }
            } else if (!Config.getInstance().isBoolean_gps()) {
                boolean_Service = true;
                locationServiceInitial();
                initLocationListener();
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListenerGPS);
                mgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListenerNETWORK);
                getGps();
            } else {
                getGps();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }

    /**
     * str comes from a comma-split push message. [0] is the text and [1] is the type: news, map or
     * web. For news, [3] is an integer news id. For map, [2] is the seq and [4]/[5] are
     * longitude/latitude. For web, [6] is the URL. An unknown type leaves the confirm button label
     * empty.
     */
    public void getAlertDialog(Context context, String title, String[] str) {
        String poBu = "";
        String message = str[0];
        if (str[1].equals("news"))
            poBu = "前往最新消息";
        else if (str[1].equals("map"))
            poBu = "確認";
        else if (str[1].equals("web"))
            poBu = "前往外部連結";
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(poBu, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (str[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(MapActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID", Integer.parseInt(str[3]));
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Opening a news item closes the map.
                            finish();
                        } else if (str[1].equals("map")) {
                            loadingDialog.setTitle("讀取資料中");
                            loadingDialog.setMessage("請稍後.....");
                            loadingDialog.show();
                            str_seq = str[2];
                            getData2(str[4], str[5], "我的最愛搜尋");
                        } else if (str[1].equals("web")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str[6]));
                            startActivity(intent);
                        }
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean hideOverlays = true;
        // setHideOverlayWindows exists only from API 31 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(hideOverlays);
        }
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(MapActivity.this);
        Config.setStr_Activitystatus("執行中");
        // A stored push message is shown once. It and its related keys are then cleared and all
        // notifications cancelled, so the next resume does not show it again.
        if (!sharedPreferences.getString("mess", "").equals("")) {
            getAlertDialog(MapActivity.this, "推播訊息", sharedPreferences.getString("mess", "").split(","));
            sharedPreferences.edit().putString("mess", "").commit();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
        Log.d("cscsc", Integer.toString(ArrayList_route.size()));
        // "x" means no marker is waiting to be selected. Any other value must be a key of seqMap,
        // or requireNonNull throws.
        if (!Config.getInstance().getStr_seq().equals("x")) {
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
            carid = "x";
            booean_ad = true;
            icon_boolean = false;
            InfoWindow.closeAllInfoWindowsOn(map);
            Record_boolean = false;
            MarkerData markerData = Objects.requireNonNull(seqMap.get(Config.getInstance().getStr_seq()));
            selectMarker = markerData.getMarker();
            if (markerData.getOpenIcon() == null)
                selectMarker.setIcon(BitmapDrawable_1a);
            else {
                selectMarker.setIcon(markerData.getOpenIcon());
                returnMarkerData = markerData;
            }
            if (Config.getInstance().isSearch_stay_node_point())
                selectMarker.showInfoWindow();
            else
                getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());
            returnMarker = markerData.getMarker();
            str_seq = "";
            IMapController mapController = map.getController();
            mapController.setZoom(17);
            mapController.setCenter(selectMarker.getPosition());
            Log.d("距離多遠x4", selectMarker.getPosition().getLatitude() + "," + selectMarker.getPosition().getLongitude());
        }
        // Reset so the same selection is not reapplied on the next resume.
        Config.getInstance().setStr_seq("x");

        FullRouteActivity.RouteDetailData data = Config.getInstance().getSearchPointData();
        if (data != null) {
            loadingDialog.show();
            str_addr = "";
            getData2(data.x, data.y, SEARCH_POINT_DATA);
            search_point_seq = data.seq;
            // Cleared after use so the point search runs only once.
            Config.getInstance().setSearchPointData(null);
        }
        String seq = Config.getInstance().getSearchMapRouteClear();
        if (seq != null) {
            Config.getInstance().setSearchMapRouteClear(null);
            getMapRouteClear(seq, true);
        }

        // A usage count is reported on every resume. Both the result and any failure are ignored.
        RequestBody _formParams = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("setUseCnt", Config.CONNECT_IP + "setUseCnt", _formParams, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String reason) {

            }

            @Override
            public void onSuccess(String senInfo) {

            }
        });
    }

    public void Record(Marker marker, boolean boolean_status) {
        Record_boolean = boolean_status;
        RecordMarker = marker;
    }

    /**
     * Haversine great-circle distance. 6378.137 is the Earth radius in km, so s is in km and the
     * result is in metres. For example, 0.001° of latitude at the same longitude gives about
     * 0.1113 km, returned as about 111.3 m.
     */
    public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s =
                2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;// EARTH_RADIUS;
        Log.i("\u8ddd\u96e2", s + "");
        return s * 1000;
    }

    /**
     * Maps the getAngle result to one of eight Chinese compass names. East, north, west and south
     * each take a 20° sector; the diagonal directions take 70°. For example, 45 gives "東北". An
     * angle of exactly 0 or the -1 same-point result gives an empty string.
     */
    public static String getDirection(double startlat, double startlng, double endlat, double endlng) {
        double degree = getAngle(startlat, startlng, endlat, endlng);
        if ((degree > 0 && degree <= 10.0) || degree > 350.0) {
            return "東";
        } else if (degree > 10.0 && degree <= 80.0) {
            return "東北";
        } else if (degree > 80.0 && degree <= 100.0) {
            return "北";
        } else if (degree > 100.0 && degree <= 170.0) {
            return "西北";
        } else if (degree > 170.0 && degree <= 190.0) {
            return "西";
        } else if (degree > 190.0 && degree <= 260.0) {
            return "西南";
        } else if (degree > 260.0 && degree <= 280.0) {
            return "南";
        } else if (degree > 280.0 && degree <= 350.0) {
            return "東南";
        } else {
            return "";
        }
    }

    /**
     * Returns the bearing from A to B in degrees, counted counterclockwise from east: 0 is east,
     * 90 is north, 180 is west and 270 is south. Identical points return -1.
     */
    public static double getAngle(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLatA = lat_a / 180.0 * Math.PI;
        double radLngA = lng_a / 180.0 * Math.PI;
        double radLatB = lat_b / 180.0 * Math.PI;
        double radLngB = lng_b / 180.0 * Math.PI;
        // When both longitudes are equal the atan denominator below would be zero, so due north or
        // due south is returned directly.
        if (radLngA == radLngB) {
            if (radLatA > radLatB) {
                return 270.0;
            }
            if (radLatA < radLatB) {
                return 90.0;
            }
            return -1.0;
        }
        double latTerm = Math.pow(Math.sin((radLatA - radLatB) / 2.0), 2.0) * 4.0;
        double lngDiff = radLngA - radLngB;
        // The atan term is the base angle in 0..90, as if B were north-east of A. The branches
        // below move it into the quadrant where B actually lies.
        double brng = Math.atan(Math.sqrt(latTerm - Math.pow(Math.sin(lngDiff / 2.0) * (Math.cos(radLatA) - Math.cos(radLatB)), 2.0))
                / (Math.sin(Math.abs(lngDiff) / 2.0) * (Math.cos(radLatA) + Math.cos(radLatB)))) / Math.PI * 180.0;
        // B lies west of A: south-west maps to 180..270 and north-west to 90..180.
        if (radLngA > radLngB) {
            if (radLatA > radLatB) {
                brng += 180.0;
            } else {
                brng = 180.0 - brng;
            }
        } else if (radLatA > radLatB) {
            brng = 360.0 - brng;
        }
        return brng;
    }
}
