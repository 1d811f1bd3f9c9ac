package ixtator.tw.chiayim.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

/**
 * Activity that asks the server for collection points, favourites or stay nodes and draws them on
 * an osmdroid map. All request callbacks read and replace the same overlay fields. So map,
 * loadingDialog, threadHandler and uid must be set before any of the fetch methods runs.
 */
public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {

    public MapView map;
    private Handler handler = new Handler();

    public Handler threadHandler;
    private List<Data> datalist;
    private List<StayNodeResponse.StayNodeData> stayNodeList;

    private GeoPoint GeoPoint_center;
    private HashMap<String, ArrayList> cafMap;
    public Marker center_Marker;
    Polygon circlePolygon;
    private HashMap<String, ArrayList<Marker>> markerMap;
    public HashMap<String, Polyline> polylineMap;
    public Marker returnMarker;
    public MarkerData returnMarkerData;
    public HashMap<String, MarkerData> seqMap;
    public ArrayList<String> ArrayList_route = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv2 = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv3 = new ArrayList<>();
    private ArrayList arrayList_point = new ArrayList<>();
    private ArrayList arrayList_point2 = new ArrayList<>();
    public String carid = "x";

    /**
     * lastSearchIsStayNode is true after getMapStayNodeData and is cleared by the next favourites
     * or range search.
     */
    private boolean boolean_ut, boolean_fa, lastSearchIsStayNode;
    public String uid;
    private String str_addr;
    /**
     * The parameters of the last range search, reused by getData2().
     */
    String cacheApiName, cacheX, cacheY, cacheTimeS, cacheTimeE;
    final Runnable Empty;

    final Runnable Empty02;

    Runnable recordTrackRunnable;

    public ProgressDialog loadingDialog;
    /**
     * Sent as the "range" field of every range search.
     */
    private int int_radius;

    public void getMapStayNodeData() {
        //取得定點清運地圖資料
        loadingDialog.setTitle("讀取資料中");
        loadingDialog.setMessage("請稍後.....");
        loadingDialog.show();
        // Stops any pending post of recordTrackRunnable before the stay-node result takes over the
        // map.
        handler.removeCallbacks(recordTrackRunnable);

        // Closes each previous stay-node marker's info window before removing the marker, then
        // empties the list so the next result starts fresh.
        for (Marker marker : arrayList_sbv3) {
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        arrayList_sbv3.clear();

        // Set before the request goes out, so the next getData5 or getData2 call runs
        // getCarsSouTiming once even if this request fails.
        lastSearchIsStayNode = true;
        FormBody requestBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("我的最愛圖台", Config.CONNECT_IP + "getMapStayNode", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(Empty);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String account) {
                // Dismissed before parsing, so the dialog closes whether the data loads or the
                // catch block runs.
                loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    StayNodeResponse response = gson.fromJson(account, StayNodeResponse.class);
                    stayNodeList = response.getDATA();
                    if (stayNodeList.size() > 0) {
                        boolean_fa = false;
                        // GeoPoint takes latitude first, so CY is latitude and CX longitude. For
                        // example, CY "23.48" and CX "120.45" give GeoPoint(23.48, 120.45).
                        GeoPoint_center = new GeoPoint(Double.parseDouble(response.getCY()), Double.parseDouble(response.getCX()));
                        carid = "x";
                        InfoWindow.closeAllInfoWindowsOn(map);
                        map.invalidate();
                        reloadMapStayNode();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(Empty);
                        // Only the centre moves when the list is empty; existing overlays stay. A
                        // parse failure here reaches the catch block after Empty has already been
                        // posted.
                        GeoPoint_center = new GeoPoint(Double.parseDouble(response.getCY()), Double.parseDouble(response.getCX()));
                        map.getController().setCenter(GeoPoint_center);
                    }
                } catch (Exception e) {
                    // Any exception while parsing ends up here and clears all route, marker and
                    // circle overlays. That includes missing DATA, a null list, or a CY/CX value
                    // that is not a number.
                    if (circlePolygon != null)
                        map.getOverlays().remove(circlePolygon);
                    if (center_Marker != null) {
                        map.getOverlays().remove(center_Marker);
                        center_Marker = null;
                    }

                    for (int i = 0; i < arrayList_point.size(); i++) {
                        // Every entry of arrayList_point must have a list in cafMap, and each list
                        // holds keys into polylineMap. The polylines are removed through these
                        // maps before the maps are replaced below, because after that nothing
                        // refers to the overlays.
                        for (int j = 0; j < cafMap.get(arrayList_point.get(i).toString()).size(); j++) {
                            map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(j)));
                        }
                    }
                    // The maps are replaced rather than cleared, so a reference taken earlier from
                    // the public fields keeps the old contents.
                    cafMap = null;
                    cafMap = new HashMap<>();
                    polylineMap = null;
                    polylineMap = new HashMap<>();
                    arrayList_point = new ArrayList<>();
                    ArrayList_route = new ArrayList<>();
                    for (Marker marker : arrayList_sbv2) {
                        marker.closeInfoWindow();
                        map.getOverlays().remove(marker);
                    }
                    arrayList_sbv2.clear();
                    arrayList_sbv.clear();
                    arrayList_point2.clear();
                    markerMap = null;
                    markerMap = new HashMap<>();
                    seqMap = new HashMap<>();
                    map.invalidate();
                    Toast.makeText(MapActivity.this, "無定點清運資料", Toast.LENGTH_SHORT).show();
                    returnMarker = null;
                    returnMarkerData = null;
                }
            }
        });
    }


    public void getData5() {
        //取得使用者收藏地圖資料
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.setTitle("讀取資料中");
        loadingDialog.setMessage("請稍後.....");
        loadingDialog.show();
        FormBody requestBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("我的最愛圖台", Config.CONNECT_IP + "getMapFavorites", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(Empty);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String account) {
                loadingDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(account);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(jobj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    if (datalist.size() > 0) {
                        boolean_fa = false;
                        try {
                            // A missing CY or CX keeps the previous centre. A value that is not a
                            // number throws NumberFormatException instead, which falls through to
                            // the outer catch.
                            GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        carid = "x";
                        InfoWindow.closeAllInfoWindowsOn(map);
                        map.invalidate();
                        reloadMap2("GPS搜尋");
                        boolean_ut = true;
                    } else {
                        threadHandler.post(Empty);
                        try {
                            GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                            map.getController().setCenter(GeoPoint_center);
                        } catch (JSONException e) {

                        }
                    }
                } catch (Exception e) {
                    if (circlePolygon != null)
                        map.getOverlays().remove(circlePolygon);
                    if (center_Marker != null) {
                        map.getOverlays().remove(center_Marker);
                        center_Marker = null;
                    }

                    for (int i = 0; i < arrayList_point.size(); i++) {
                        for (int j = 0; j < cafMap.get(arrayList_point.get(i).toString()).size(); j++) {
                            map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(j)));
                        }
                    }
                    cafMap = null;
                    cafMap = new HashMap<>();
                    polylineMap = null;
                    polylineMap = new HashMap<>();
                    arrayList_point = new ArrayList<>();
                    ArrayList_route = new ArrayList<>();
                    for (Marker marker : arrayList_sbv2) {
                        marker.closeInfoWindow();
                        map.getOverlays().remove(marker);
                    }
                    arrayList_sbv2.clear();
                    arrayList_sbv.clear();
                    arrayList_point2.clear();
                    markerMap = null;
                    markerMap = new HashMap<>();
                    seqMap = new HashMap<>();
                    map.invalidate();
                    Toast.makeText(MapActivity.this, "無我的最愛資料", Toast.LENGTH_SHORT).show();
                    returnMarker = null;
                    returnMarkerData = null;
                }
            }
        });
    }

    /**
     * Searches around x/y using the current radius. The form sends str_addr as "addr"; the addr
     * argument is only passed to reloadMap2. OkHttp's FormBody rejects null values, so x, y,
     * str_addr and uid must be non-null.
     */
    public void getData2(String x, String y, String addr) {
        //用Y,X取得資料
        Log.d("test", "x:" + x + "y:" + y + "addr:" + str_addr + "range:" + String.valueOf(int_radius) + "uid:" + uid + "addr:" + addr);
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        // Stored before the request so getData2() can resend the same search later. Only the name
        // selects the form shape; both variants call getLonLatRangeSou2.
        cacheApiName = "getLonLatRangeSou";
        cacheX = x;
        cacheY = y;
        FormBody requestBody = new FormBody.Builder()
                .add("x", x)
                .add("y", y)
                .add("addr", str_addr)
                .add("range", String.valueOf(int_radius))
                .add("Sou", "android")
                .add("uid", uid)
                .add("timeS", "")
                .add("timeE", "")
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("下載清運點", Config.CONNECT_IP + "getLonLatRangeSou2", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String account) {
                try {
                    JSONObject jobj = new JSONObject(account);

                    Gson gson = new Gson();
                    datalist = gson.fromJson(jobj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    Log.e("下載清運點", datalist.toString());
                    try {
                        // The centre is updated before the size check, so even an empty result
                        // changes GeoPoint_center without moving the map.
                        GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    if (datalist.size() > 0) {
                        reloadMap2(addr);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        // An empty list posts Empty02, a parse or network failure posts Empty, so
                        // the two cases can be handled differently.
                        threadHandler.post(Empty02);
                    }
                } catch (Exception e) {
                    threadHandler.post(Empty);
                }
            }
        });
    }

    /**
     * Same search limited to the timeS–timeE window. The times are cached with x/y for getData2().
     */
    public void getData2(String x, String y, String addr, String timeS, String timeE) {
        //用Y,X取得資料
        Log.d("test", "x:" + x + "y:" + y + "addr:" + str_addr + "range:" + String.valueOf(int_radius) + "uid:" + uid);
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.show();
        cacheApiName = "getLonLatRangeSou2";
        cacheX = x;
        cacheY = y;
        cacheTimeS = timeS;
        cacheTimeE = timeE;
        FormBody requestBody = new FormBody.Builder()
                .add("x", x)
                .add("y", y)
                .add("addr", str_addr)
                .add("range", String.valueOf(int_radius))
                .add("Sou", "android")
                .add("timeS", timeS)
                .add("timeE", timeE)
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        Log.d("test", "x:" + x);
        Log.d("test", "y:" + y);
        Log.d("test", "str_addr:" + str_addr);
        okhttpMethod_New.request("下載清運點", Config.CONNECT_IP + "getLonLatRangeSou2", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                loadingDialog.dismiss();
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String account) {
                loadingDialog.dismiss();
                try {
                    Log.d("test", "data:" + account);
                    JSONObject jobj = new JSONObject(account);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(jobj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    Log.d("test", "datalist:" + datalist.size());
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    if (datalist.size() > 0) {
                        reloadMap2(addr);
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
     * Resends the last cached search. The radius and str_addr are read now, not cached, so their
     * current values apply. No request is made when no earlier getData2 call has cached a search.
     */
    public void getData2() {
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.show();
        FormBody requestBody;
        if (cacheApiName == null)
            return;
        // Any cached name other than "getLonLatRangeSou" sends the cached time window.
        if (cacheApiName.equals("getLonLatRangeSou")) {
            requestBody = new FormBody.Builder()
                    .add("x", cacheX)
                    .add("y", cacheY)
                    .add("addr", str_addr)
                    .add("range", String.valueOf(int_radius))
                    .add("Sou", "android")
                    .add("uid", uid)
                    .add("timeS", "")
                    .add("timeE", "")
                    .add("CHKTOKEN", "CHIAYI")
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("x", cacheX)
                    .add("y", cacheY)
                    .add("addr", str_addr)
                    .add("range", String.valueOf(int_radius))
                    .add("Sou", "android")
                    .add("timeS", cacheTimeS)
                    .add("timeE", cacheTimeE)
                    .add("uid", uid)
                    .add("CHKTOKEN", "CHIAYI")
                    .build();
        }
        okhttpMethod_New.request("下載清運點", Config.CONNECT_IP + "getLonLatRangeSou2", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                loadingDialog.dismiss();
                threadHandler.post(Empty);
            }

            @Override
            public void onSuccess(String account) {
                loadingDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(account);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(jobj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    if (datalist.size() > 0) {
                        // An empty label is passed because a resend has no address of its own.
                        reloadMap2("");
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


}
