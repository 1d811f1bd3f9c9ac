/*
 * Info window for a stop marker on the osmdroid map. onOpen fills the layout views from the Data
 * record and then requests the arrival time. Its buttons run three actions: an arrival refresh, a
 * favourite registration and a schedule lookup, each behind the activity's loading dialog. Arrival
 * results go to the activity through setTime, and to an optional CallBack set with
 * setRefreshEndCallBack. carPositionClick moves the activity's selection from this stop to a
 * vehicle marker found in brandMap, attaches a fresh CarsSouWindow and zooms so both points fit.
 * Shared state such as selectMarker, brandMap, the dialogs and uid lives on MapActivity and is
 * read and written here directly.
 */
package ixtator.tw.chiayim.tootls;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.Person;
import ixtator.tw.chiayim.util.CallBack;

public class CustomPopWindow extends InfoWindow {
    private Data data;
    private String judgment;
    private Marker marker;
    private LinearLayout LinearLayout_delay;
    public TextView tv_delay;
    public TextView tv_t2, tv_window_time2;
    public TextView tv_time;
    public TextView tv_window_time, tv_window_license;
    public Button btn_track_button;//收藏
    public Button btn_window_Report;
    private ImageView image_class, image_m1;
    /**
     * Screen density from Config, loaded in onOpen. It stays null until the window has been opened
     * once, which getData2 checks before sizing its dialog.
     */
    private Float density;
    public Person PersonObject;
    MapActivity activity;
    private MapView mapView;
    private CallBack callBack;
    private HashMap<String, String> FavouriteMap;
    /**
     * Earth radius in metres, so distance() returns metres.
     */
    private final double EARTH_RADIUS = 6378137.0;

    /**
     * The stop marker m is kept so that carPositionClick can frame it together with the vehicle.
     */
    public CustomPopWindow(MapActivity activity, int layoutResId, MapView mapView, Data data, String judgment, Marker m) {
        super(layoutResId, mapView);
        this.activity = activity;
        this.data = data;
        this.judgment = judgment;
        this.marker = m;
        this.mapView = mapView;
    }

    /**
     * Accessor for the stop record. It is separate from the getData(String) overload, which sends
     * the arrival-time request.
     */
    public Data getData() {
        return data;
    }

    @Override
    public void onOpen(Object o) {
        // Density is read again on every open, so dialogs sized later use the current value.
        density = Config.getInstance().getDensity();
        btn_track_button = (Button) mView.findViewById(R.id.window_track_button);
        btn_window_Report = (Button) mView.findViewById(R.id.window_Report_button);
        image_class = (ImageView) mView.findViewById(R.id.image_class);
        image_m1 = (ImageView) mView.findViewById(R.id.image_m1);
        LinearLayout_delay = (LinearLayout) mView.findViewById(R.id.LinearLayout_delay);
        tv_delay = (TextView) mView.findViewById(R.id.tv_delay);
        tv_window_license = (TextView) mView.findViewById(R.id.window_license_textview);
        tv_time = (TextView) mView.findViewById(R.id.tv_time);
        tv_window_time = (TextView) mView.findViewById(R.id.window_time_textView);
        tv_window_time2 = (TextView) mView.findViewById(R.id.window_time_textView2);
        // An empty RECAR hides the delay row; otherwise the row shows that value. A null RECAR
        // would throw here, so Data has to supply an empty string when there is no value.
        if (data.getRECAR().equals("")) {
            LinearLayout_delay.setVisibility(View.GONE);
        } else {
            LinearLayout_delay.setVisibility(View.VISIBLE);
            tv_delay.setText(data.getRECAR());
        }
        tv_t2 = (TextView) mView.findViewById(R.id.tv_t2);
        // For example, CAR "A1" and ROUTE_ID "7" are shown as "A1(7路線)".
        tv_window_time2.setText(data.getCAR() + "(" + data.getROUTE_ID() + "路線)");
        tv_window_time.setText(data.getCAPTION());
        tv_window_license.setText(data.getRDAY());
        tv_time.setText(data.getTIME());
        // The arrival time is requested as soon as the window opens, and the response is handled
        // asynchronously in getData(String).
        getData(data.getSEQ());
        btn_window_Report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        image_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnScheduleClick();
            }
        });
        btn_track_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteClick();
            }
        });

        image_m1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshClick();
            }
        });
    }

    /**
     * Shows the loading dialog before requesting again; getData(String) dismisses it in both
     * onFail and onSuccess.
     */
    public void refreshClick() {
        activity.loadingDialog.setTitle("讀取資料");
        activity.loadingDialog.setMessage("請稍後");
        activity.loadingDialog.show();
        getData(data.getSEQ());
    }

    /**
     * Optional. While it is null, getData(String) skips the onFinish and onRefreshTime calls. Set
     * it before a refresh to receive that refresh's result.
     */
    public void setRefreshEndCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The dialog shown here is dismissed by the callbacks in getData2.
     */
    public void favouriteClick() {
        activity.loadingDialog.setTitle("讀取資料");
        activity.loadingDialog.setMessage("請稍後");
        activity.loadingDialog.show();
        getData2(data.getSEQ());
    }

    /**
     * Uses the same loading-dialog pattern, but the request goes to MapActivity.getData4 with this
     * stop's SEQ.
     */
    public void btnScheduleClick() {
        activity.loadingDialog.setTitle("讀取資料");
        activity.loadingDialog.setMessage("請稍後");
        activity.loadingDialog.show();
        activity.getData4(data.getSEQ());
    }

    /**
     * tab 0 takes the vehicle id from RECAR/CAR, and any other tab from RERCAR/RCAR. In each pair
     * the first field wins when it is not empty; for example, RECAR "" and CAR "B2" give carID
     * "B2". Every exception in the body is only logged.
     */
    public void carPositionClick(int tab) {
        try {
            String carID;
            if (tab == 0) {
                carID = !data.getRECAR().equals("") ? data.getRECAR() : data.getCAR();
            } else {
                carID = !data.RERCAR.equals("") ? data.RERCAR : data.RCAR;
            }
            Log.d("距離多遠x", "ccc");
            // brandMap holds vehicle markers by id. When there is no entry, the out-of-service
            // dialog is shown instead of moving the map.
            if (activity.brandMap.get(carID) != null) {
                IMapController mapController = mapView.getController();
                Log.d("距離多遠x", "ccc4");
                Log.d("距離多遠x1", activity.brandMap.get(carID).getPosition().getLatitude() + "," + activity.brandMap.get(carID).getPosition().getLongitude());
                Log.d("距離多遠x2", activity.selectMarker.getPosition().getLatitude() + "," + activity.selectMarker.getPosition().getLongitude());
                //讓原本被點的標記呈現一般狀態
                if (activity.booean_ad == true) {
                    activity.selectMarker.setIcon(activity.pinIcon);
                }
                // Removing and re-adding moves the old marker to the end of the overlay list,
                // which osmdroid draws last.
                activity.map.getOverlays().remove(activity.selectMarker);
                activity.map.getOverlays().add(activity.selectMarker);
                activity.booean_ad = false;
                activity.icon_boolean = true;
                //開始設定第二次的targer未點選狀態
                activity.selectMarker.closeInfoWindow();
                activity.selectMarker = activity.brandMap.get(carID);
                // Reuses the vehicle data held by the car marker's current window. The cast
                // throws, and the exception is logged, if that window is of another type.
                CarsSou carsSou = ((CarsSouWindow) activity.selectMarker.getInfoWindow()).getCarsSou();
                CarsSouWindow carWindow = new CarsSouWindow(activity, R.layout.carssou, activity.map, carsSou, true, false, data.getSEQ(), "0", new CarsSouWindow.CarWindowListener() {
                    @Override
                    public void search(String carId, String period) {
                        activity.getPeriodData(carId, period);
                        Log.e("CarsSouWindow", "8");
                    }
                });
                activity.selectMarker.setInfoWindow(carWindow);
                activity.Record(activity.selectMarker, true);
                activity.selectMarker.showInfoWindow();
                // The icon key is the title text after the first comma; for example, "A1,bus"
                // gives "bus". With no comma, indexOf returns -1 and the whole title is used.
                int begin = activity.selectMarker.getTitle().indexOf(",");
                activity.str_icon = activity.selectMarker.getTitle().substring(begin + 1);
                activity.selectMarker.setIcon(activity.geticona(activity.str_icon));

                // Google's LatLngBounds only computes the box around the stop and the vehicle and
                // its center; osmdroid receives the center as a GeoPoint.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(marker.getPosition().getLatitude(), marker.getPosition().getLongitude()));
                builder.include(new LatLng(activity.brandMap.get(carID).getPosition().getLatitude(), activity.brandMap.get(carID).getPosition().getLongitude()));

                LatLngBounds bounds = builder.build();
                Log.d("距離多遠x3", bounds.getCenter().latitude + "," + bounds.getCenter().longitude);
                //按照最遠的值去設定mapview比例
                int ZoomLevel = adjustBoundsForMaxZoomLevel(bounds);
                // One level wider than the table gives, so both markers fit in view; level 1 or
                // below is used as is. For example, 1000 m gives 15 from the table, so the map is
                // set to 14.
                if (ZoomLevel > 1) {
                    mapController.setZoom(ZoomLevel - 1);
                } else {
                    mapController.setZoom(ZoomLevel);
                }

                mapController.setCenter(new GeoPoint(bounds.getCenter().latitude, bounds.getCenter().longitude));
                // Records the followed vehicle and clears str_seq. GPSPositioning treats an empty
                // str_seq as the cue to use its fixed fallback coordinates.
                activity.carid = carID;
                activity.str_seq = "";
            } else {
                activity.tv_tav.setText("非服務時間!");
                activity.dialog_take3.show();
                // Size scales with density: 800 and 500 are multiplied by density and then divided
                // by 3, so density 3.0 gives 800 x 500 px.
                activity.dialog_take3.getWindow().setLayout((int) (800 * density / 3), (int) (500 * density / 3));
            }
        } catch (Exception e) {
            Log.d("距離多遠x錯誤", String.valueOf(e));
        }
    }

    /**
     * Maps the diagonal of the bounds, in metres, to a zoom level. Later thresholds override
     * earlier ones, so the last one matched wins. For example, 1000 m passes >50, >350 and >800
     * but not >1600, giving 15; 40 m gives 18; anything over 11000 m gives 9.
     */
    private int adjustBoundsForMaxZoomLevel(LatLngBounds bounds) {
        float[] distance = new float[1];
        //指定開始和結束的經緯度
        Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude,
                bounds.southwest.latitude, bounds.southwest.longitude, distance);
        int Temp = (int) distance[0];
        // distanceBetween fills index 0 of this one-element array, so the loop only logs that
        // single value.
        for (int i = 0; i < distance.length; i++) {
            Log.d("距離m", "" + distance[i]);
            if (Temp < distance[i]) {
                //如果比原本的值打就取代之
                Temp = (int) distance[i];
            }
        }
        Log.d("距離多遠x", String.valueOf(Temp));
        int Zoom = 0;
        if (Temp > 50) {
            Zoom = 17;
        } else {
            Zoom = 18;
        }
        if (Temp > 350) {
            Zoom = 16;
        }
        if (Temp > 800) {
            Zoom = 15;
        }
        if (Temp > 1600) {
            Zoom = 14;
        }
        if (Temp > 3000) {
            Zoom = 13;
        }
        if (Temp > 6000) {
            Zoom = 12;
        }
        if (Temp > 8000) {
            Zoom = 11;
        }
        if (Temp > 9000) {
            Zoom = 10;
        }
        if (Temp > 11000) {
            Zoom = 9;
        }

        Log.d("距離多遠x", "Zoom" + Zoom);
        return Zoom;
    }

    /**
     * 查詢車輛剩餘幾分抵達
     *
     * @param seq
     */
    public void getData(String seq) {
        // Sends seq, the platform, the activity's uid and a token to getArrTimeSou.
        FormBody body = new FormBody.Builder()
                .add("seq", seq)
                .add("Sou", "android")
                .add("uid", activity.uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("getArrTimeSou", Config.CONNECT_IP + "getArrTimeSou", body, new okhttpMethod_New.IResponseListener_Str() {
            public void onFail(String message) {
                activity.loadingDialog.dismiss();
                // onFinish runs on both failure and success, before the body is parsed, so callers
                // can end their refresh state whatever the payload holds.
                if (callBack != null) {
                    callBack.onFinish();
                }
            }

            public void onSuccess(String response) {
                Log.d("測試一下", "onSuccess: " + response);
                activity.loadingDialog.dismiss();
                if (callBack != null) {
                    callBack.onFinish();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray dataArray = json.getJSONArray("DATA");
                    // An empty DATA array leaves the activity time untouched and skips
                    // onRefreshTime.
                    if (dataArray.length() > 0) {
                        String time = "";
                        String rTime = "";
                        // Each pass overwrites time and rTime, so only the last DATA entry counts.
                        // For example, entries with TIME "3" and "8" leave "8".
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject entry = new JSONObject(dataArray.get(i).toString());
                            time = entry.getString("TIME");
                            rTime = entry.getString("RTIME");
                        }
                        activity.setTime(time);
                        Log.d("測試一下", "time: " + time);
                        Log.d("測試一下", "rTime: " + rTime);
                        if (callBack != null) {
                            callBack.onRefreshTime(time, rTime);
                        }
                    }
                } catch (Exception ex) {
                    Log.d("測試一下", "e: " + ex);
                }
            }
        });
    }

    /**
     * 呼叫收藏功能
     *
     * @param seq
     */
    public void getData2(String seq) {
        // CMD CHG with time 5 registers this stop as a favourite with a reminder five minutes
        // ahead, as the success text states.
        FormBody body = new FormBody.Builder()
                .add("CMD", "CHG")
                .add("Seq", seq)
                .add("time", "5")//time-5分鐘提醒
                .add("Sou", "android")
                .add("uid", activity.uid)//手機唯一值,若有的話
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("setFavorites", Config.CONNECT_IP + "setFavorites", body, new okhttpMethod_New.IResponseListener_Str() {
            public void onFail(String message) {
                activity.loadingDialog.dismiss();
            }

            public void onSuccess(String response) {
                activity.loadingDialog.dismiss();
                // Success means "OK" appears at an index above zero in the trimmed response.
                // Otherwise the only visible effect is that the loading dialog closes.
                if (response.trim().indexOf("OK") > 0) {
                    activity.tv_tav.setText("加入成功\n預設到點前5分鐘提醒!");
                    activity.dialog_take3.show();
                    // density is null if onOpen never ran, and in that case the dialog gets a
                    // fixed 800 x 550 px.
                    if (density == null) {
                        activity.dialog_take3.getWindow().setLayout((800), (550));
                    } else {
                        activity.dialog_take3.getWindow().setLayout((int) (800 * density / 3), (int) (550 * density / 3));
                    }
                }
            }
        });
    }


    /**
     * Haversine distance in metres between two points given in degrees. It is rounded to four
     * decimals by scaling by 10000 before Math.round and dividing afterwards. With this radius,
     * one degree of latitude apart comes to about 111319.49 m.
     */
    private double distance(double lat0, double lng0, double lat1, double lng1) {
        double radLat0 = lat0 * Math.PI / 180.0;
        double radLat1 = lat1 * Math.PI / 180.0;
        double a = radLat0 - radLat1;
        double b = (lng0 - lng1) * Math.PI / 180.0;
        double s = 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat0) * Math.cos(radLat1)
                * Math.pow(Math.sin(b / 2), 2))) * EARTH_RADIUS * 10000;
        s = Math.round(s) / 10000.0;
        return s;
    }

    @Override
    public void onClose() {

    }
}
