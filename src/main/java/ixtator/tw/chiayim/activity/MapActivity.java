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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.ClasstableAdapter;
import ixtator.tw.chiayim.adapter.PressAdapter;
import ixtator.tw.chiayim.adapter.RouteAdapter;
import ixtator.tw.chiayim.base.SimplePermission;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.Pline;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.fcm.MyFirebaseMessagingService;
import ixtator.tw.chiayim.tootls.CarsSouWindow;
import ixtator.tw.chiayim.tootls.CustomPopWindow;
import ixtator.tw.chiayim.tootls.GPSPositioning;
import ixtator.tw.chiayim.tootls.GpsWindow;
import ixtator.tw.chiayim.tootls.StayNodeWindow;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.BottomSheetHelper;
import ixtator.tw.chiayim.util.CustomRangeHelper;
import ixtator.tw.chiayim.util.FabListAnimHelper;
import ixtator.tw.chiayim.util.MarkerDrawType;
import ixtator.tw.chiayim.util.MarkerDrawable;
import ixtator.tw.chiayim.util.SearchPlaceHelper;

/**
 * Activity that asks the server for collection points, favourites or stay nodes and draws them on
 * an osmdroid map. All request callbacks read and replace the same overlay fields. So map,
 * loadingDialog, threadHandler and uid must be set before any of the fetch methods runs.
 *
 * Map screen that shows car markers, optional route label markers, and a timetable dialog on an
 * osmdroid MapView.
 *
 * Shows collection points on an osmdroid map, three markers per point: an arrow, a time label and
 * the station icon with its info window.
 *
 * Map screen that receives osmdroid tap events (MapEventsReceiver) and scroll and zoom events
 * (MapListener).
 */
public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
    // --- 字段声明 ---
    int widthPixels;
    int densityDpi;

    /**
     * Search label that reloadMap2 compares against its search argument. When they match, it
     * selects the marker stored under search_point_seq and opens its bottom sheet.
     */
    public static String SEARCH_POINT_DATA = "全路線清運點資訊查詢";

    //站點
    public Drawable stationIcon;
    /**
     * Station markers switch between stationIcon (unselected) and selectedStationIcon (selected)
     * in every click handler. Both are built once in setDrawable at 0.75 of the resource size.
     */
    public Drawable selectedStationIcon;
    public Drawable pinIcon;

    /**
     * setDrawable fills this and the six fields below through getBitmapDrawable2, so each holds
     * its source bitmap scaled to 0.65.
     */
    public BitmapDrawable BitmapDrawable_AA2;
    public BitmapDrawable BitmapDrawable_AA3;
    public BitmapDrawable BitmapDrawable_AA4;
    public BitmapDrawable BitmapDrawable_AA5;
    public BitmapDrawable BitmapDrawable_AA6;
    public BitmapDrawable BitmapDrawable_AA7;
    public BitmapDrawable BitmapDrawable_AA8;
    public MapView map;
    public IMapController mapController;
    /**
     * The my-location marker that goCenter or reloadMap2 draws at GeoPoint_center. marker_top
     * moves it to the top of the overlay list, and every reset path removes it from the map and
     * sets it back to null.
     */
    public Marker center_Marker;
    /**
     * Check box in the route list dialog. Checking it re-adds every hidden route and unchecking it
     * removes all routes from the map.
     */
    public CheckBox checkBox_i1;
    /**
     * Route IDs whose lines and markers are currently shown. Track fills it with every route of
     * the new list, the route check box adds and removes entries, and repeat() tests membership in
     * it.
     */
    public ArrayList<String> ArrayList_route = new ArrayList<>();
    //currentRouteMarkers為 左插車
    //動態marker
    /**
     * Both marker lists are emptied on every reset. Only the markers in pointMarkers are removed
     * from the map there.
     */
    private ArrayList<Marker> currentRouteMarkers = new ArrayList<>();
    //pointMarkers為 順車(含串聯車)
    /**
     * Every marker from the last reloadMap2, kept so the next redraw can remove them from the
     * overlays.
     *
     * This holds every route or stay node marker currently on the map, so the next reload can
     * remove them.
     */
    private ArrayList<Marker> pointMarkers = new ArrayList<>();
    /**
     * Car and route-label markers from the last getData3 refresh. reloadMap3 removes them from the
     * map and replaces the list with the new batch. getMapStayNodeData empties it when it stops
     * the refresh loop.
     */
    private ArrayList<Marker> carMarkers = new ArrayList<>();

    //arrayList_point為 車隊+路線
    private ArrayList arrayList_point = new ArrayList<>();
    /**
     * ROUTE_IDs already met during one redraw. repeatpoint checks this list so that every point of
     * one route appends its markers to the same list in markerMap.
     */
    private ArrayList arrayList_point2 = new ArrayList<>();
    /**
     * Rows for the timetable dialog. getData4 adds a header row plus seven weekday rows for each
     * entry of the response.
     */
    private ArrayList<HashMap> ArrayList_Classtable = new ArrayList<>();
    private ArrayList<HashMap> ArrayList_Favourite = new ArrayList<>();

    //圖台路線上的點 List 資料
    private List<Data> datalist;

    /**
     * Stay nodes from the last getMapStayNode response. reloadMapStayNode draws them, and the list
     * button hands them to StayNodeListActivity through Config.
     */
    private List<StayNodeResponse.StayNodeData> stayNodeList;

    /**
     * Cars from the last getCarsSou response. Each entry yields one car marker and, when it has a
     * ROUTE_ID, one route label marker.
     */
    private List<CarsSou> carssoulist;

    /**
     * Scratch list of one polyline's points in Track. It is replaced for every point of datalist.
     */
    private List<GeoPoint> List_geo = null;

    /**
     * Maps CARID to its car marker. It is rebuilt on every successful getData3, and the route
     * label click handler and reloadMap3 use it to find the car marker for carid.
     */
    public HashMap<String, Marker> brandMap;
    //串聯車移動
    //解析後全部的 key=seq value=markerData
    public HashMap<String, MarkerData> seqMap;
    //new 地圖初始化換方式
    private HashMap<String, ArrayList<Marker>> markerMap;
    /**
     * Maps ROUTE_ID to the SEQ keys of that route's polylines in polylineMap. Track, the reset
     * paths and the route check box walk it together with arrayList_point.
     */
    private HashMap<String, ArrayList> cafMap;
    /**
     * Maps a point's SEQ to the polyline Track built from that point's PLINE coordinates.
     */
    public HashMap<String, Polyline> polylineMap;
    private HashMap<String, String> FavouriteMap;

    /**
     * The SEQ list being filled for the current ROUTE_ID inside Track. It is either new or the
     * list already stored in cafMap.
     */
    private List routeSeqs = null;

    //畫出範圍
    List<GeoPoint> circlePoints;
    /**
     * Yellow range circle around GeoPoint_center, drawn by goCenter or reloadMap2. It is removed
     * at the start of every redraw and reset.
     */
    Polygon circlePolygon;
    /**
     * Styled in onCreate with a yellow stroke and a light yellow fill.
     */
    private Polygon Polygon_circle;
    /**
     * Maps ROUTE_ID to the route colour without its leading '#'. Track fills it, and it is passed
     * to RouteAdapter.
     */
    private HashMap<String, String> ColorMap = new HashMap<>();
    /**
     * File name that internalWrite, extelnalPrivateCreateFoler and internalRead all use.
     */
    private String str_fileName = "my_file";
    /**
     * Cleared by most selection handlers. reloadMapRouteClear and reloadMapStayNode set it to an
     * empty local string. Other classes read and write it through getTime and setTime.
     */
    private String time = "";
    /**
     * Points to the most recently created MapActivity, assigned in onCreate.
     */
    public static MapActivity instance;

    //選取marker
    //選取的Marker
    public Marker selectMarker;

    /**
     * "x" means no car is selected. Any other value is the CARID of the selected car, which
     * reloadMap3 reselects and reopens after each car refresh.
     */
    public String carid = "x";

    //地圖初始化後站點要彈出對話脹
    public String str_seq;
    /**
     * Message line of the dialog that confirms an added favourite, set once in
     * initFavouriteAddedDialog.
     */
    public TextView tv_tav;
    /**
     * Text of the message dialog dialog_take4. It holds the MSG field of a recommendation
     * response.
     */
    public TextView tv_m1;
    /**
     * Tapping this text closes dialog_take4.
     */
    public TextView tv_m2;
    public TextView tv_tzxc;
    /**
     * Icon key of the selected car, taken from its marker title after the comma, for example
     * "g01". geticon turns it back into the normal icon when the car is deselected.
     */
    public String str_icon = "";

    /**
     * Station marker to reset to stationIcon when another marker is selected, the map is tapped or
     * the activity resumes.
     */
    public Marker returnMarker;

    //串聯車移動
    public MarkerData returnMarkerData;

    /**
     * Read from the "uid" preference with "" as default in onCreate, and sent as the uid field of
     * almost every request.
     */
    public String uid;

    /**
     * Keyword field. Focusing it shows the three radius buttons, and losing focus hides them.
     */
    private EditText ed_news;
    /**
     * Created with the activity, so it runs posted work on the main thread. It drives the GPS
     * timeout check and the 20-second car refresh, and defers creation of the bottom sheet.
     */
    private Handler handler = new Handler();

    private View btn_List;
    private View btn_set;
    private View btn_bb;
    private ImageView btn_stay_node;
    /*車*/
    //車icon
    //判斷上一個選取的 Marker 是否要重新更換 Icon
    public boolean booean_ad = false;

    private ImageView image_return;

    private List<GeoPoint> List_circlePoints = new ArrayList<>();
    private ListView lv_item;
    private ListView lv_item2;
    private ImageView image_helper;
    private ImageView image_helper1;
    private ImageView image_f1;
    private ImageView image_mm1;
    private ImageView image_mm2;
    private ImageView image_aa;
    private ImageView image_Keywords;
    /**
     * Centre of the last search. It is read from the response's CY and CX or taken from the centre
     * of the drawn points' bounds, and is used for the range circle and the centre marker.
     */
    private GeoPoint GeoPoint_center;
    /**
     * Car marker saved by Record(). When set, car refreshes and car taps build info windows from
     * this marker's CarsSou data.
     */
    private Marker RecordMarker;
    /**
     * The blue GPS pin. onCreate gives it an empty placeholder so that display2_gps can always
     * remove the old pin before adding the new one.
     */
    private Marker gpsMarker;
    private Polyline Polyline_pl = null ;
    /**
     * Display density. Dialog sizes use density * pixels / 3, so on a density of 3 a width of 800
     * stays 800 pixels.
     */
    private Float density;
    private Float scaledDensity;
    private View btn_gps;
    private View btn_100m;
    private View btn_200m;
    private View btn_300m;
    /**
     * Stops timeOutRunnable from rescheduling itself once set.
     */
    private boolean getLocationFlag = false;
    /**
     * Set when a GPS-centred search is running. reloadMap2 then keeps the GPS centre instead of
     * zooming to the points, and clears the flag.
     */
    private boolean gps_boolean = false;
    /**
     * When true, reloadMap3 rebuilds the selected car's info window with car_search_ponit_seq
     * after each refresh. Any ordinary selection clears it.
     */
    private boolean Record_boolean = false;
    /*車*/
    //車icon
    public boolean icon_boolean = false;
    /**
     * Both listeners are built in initLocationListener. They must exist before
     * requestLocationUpdates or removeUpdates is called with them.
     */
    private LocationListener mLocationListenerGPS;
    private LocationListener mLocationListenerNETWORK;
    private LocationManager mgr;
    /**
     * Latitude of the last fix from getGps. A value of 0 is read as no fix by timeOutRunnable.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Provider picked by locationServiceInitial: the network provider when GPS has no last known
     * fix, otherwise the best enabled provider.
     */
    private String bestProvider = LocationManager.GPS_PROVIDER;
    /**
     * Keyword sent as the addr field. It is empty for coordinate-only searches.
     */
    private String str_addr = "";
    private String msg;
    //gps是否開啟
    private boolean boolean_Service = false;
    /**
     * Route list dialog, built by initRouteListDialog and shown by the settings button.
     */
    private AlertDialog dialog_take;
    /**
     * Timetable dialog, shown by getData4 when rows were parsed.
     */
    private AlertDialog dialog_take2;
    /**
     * Favourite-added confirmation dialog, built by initFavouriteAddedDialog.
     */
    public AlertDialog dialog_take3;
    /**
     * Message dialog, shown by the reset runnables when MSG is set and by getData6 on a non-empty
     * result.
     */
    public AlertDialog dialog_take4;
    /**
     * Radius picker dialog, recreated on every long press.
     */
    public AlertDialog dialog_take_Press;
    // 網路資訊讀取
    public ProgressDialog loadingDialog;
    /**
     * Private "data" preferences holding uid and any pending push message fields.
     */
    public SharedPreferences sharedPreferences ;
    private AlertDialog.Builder builder;
    private AlertDialog.Builder builder2;
    private AlertDialog.Builder builder3;

    /**
     * timeOutRunnable runs once a second and stops once currentTime is above this value. Starting
     * at 0, the first run makes it 1, and the second run makes it 2 and stops the updates.
     */
    private final int TIMEOUT_SEC = 1;
    /**
     * Reset to 0 by stopGps.
     */
    private int currentTime = 0;
    /**
     * Metres; the buttons set 100, 200 or 300.
     *
     * Sent as the "range" field of every range search.
     */
    private int int_radius = 200;
    /**
     * Kilometres, so DistanceOfTwoPoints multiplies by 1000 to return metres.
     */
    private static final double EARTH_RADIUS = 6378.137;
    /**
     * Set after the first successful draw. Until then the location listeners ignore fixes instead
     * of moving the GPS pin.
     */
    private boolean boolean_ut = false;
    /**
     * True makes reloadMap2 keep GeoPoint_center from the response and draw the circle and centre
     * marker. The favourites and stay-node searches set it false, so the centre comes from the
     * points' bounds with no circle. Every redraw sets it back to true.
     */
    private boolean boolean_fa = true;
    /**
     * Message stored by getData6 before posting a reset. The reset shows it in dialog_take4
     * instead of the "no points" toast and then clears it.
     */
    private String MSG = "";

    /**
     * Request code passed with the permission list in requestPermission.
     */
    private static final int PERMISSION_ALL = 100;

    /**
     * Coordinates from the intent extras, 0.0 when absent. They are used as the search centre
     * whenever str_seq is not empty.
     */
    public Double x;
    public Double y;
    //自訂範圍
    private CustomRangeHelper customRangeHelper;

    /**
     * Created lazily by getBottomSheetHelper. Always reach it through that method.
     */
    private BottomSheetHelper bottomSheetHelper;

    //新增搜尋點
    private SearchPlaceHelper searchPlaceHelper;

    /**
     * Drives the floating action button list, created at the end of onCreate.
     */
    private FabListAnimHelper fabListAnimHelper;
    String str_readLine = "";
    /**
     * Push message from the intent's "mess" extra. Null becomes "", and non-empty text is shown in
     * a dialog during onCreate.
     */
    public String str_mess="";
    /**
     * Route ID waiting in Config when the activity was created. While set, the start-up GPS paths
     * skip their default search, because onResume runs getMapRouteClear for it.
     */
    public String search_route_clear = null;
    /**
     * Search point waiting in Config when the activity was created. Like search_route_clear, it
     * makes the start-up GPS paths skip their default search.
     */
    public FullRouteActivity.RouteDetailData search_point_data = null;
    /**
     * cacheTimeS, cacheTimeE, cacheX and cacheY keep the last range search's parameters so that
     * getData2() can repeat it with a new radius.
     */
    String cacheTimeS;
    String cacheTimeE;
    String cacheX;
    String cacheY;
    /**
     * Chooses which body getData2() rebuilds: "getLonLatRangeSou" sends empty times and anything
     * else sends the cached times. Null means no range search has been made, so getData2() returns
     * at once. Both bodies are posted to the same getLonLatRangeSou2 endpoint.
     */
    String cacheApiName;
    /**
     * SEQ of the marker to select when a SEARCH_POINT_DATA search finishes. onResume sets it right
     * after starting the request, and reloadMap2 reads it only when the response arrives.
     */
    private String search_point_seq = "";
    //最後一次搜尋點位的車隊
    private String car_search_ponit_seq = "";
    /**
     * lastSearchIsStayNode is true after getMapStayNodeData and is cleared by the next favourites
     * or range search.
     *
     * When set, the next getPeriodData call first runs getCarsSouTiming and then clears it.
     */
    private boolean lastSearchIsStayNode = false;

    // Tiles are laid out as {zoom}/{x}/z{zoom}x{x}y{y}.png under the base URL
    public static final OnlineTileSourceBase IxtatorMapTile = new OnlineTileSourceBase("IxtatorMapTile",
            7, 18, 220,  "",
            new String[] {  "https://tiles.example/EasyMap6/"}) {
        // The constructor arguments set zoom levels 7 to 18 and 220-pixel tiles. For tile zoom 15,
        // x 27000, y 14000 this returns the base URL plus "15/27000/z15x27000y14000.png".
        @Override
        public String getTileURLString(long pMapTileIndex) {
            return getBaseUrl()
                    + MapTileIndex.getZoom(pMapTileIndex)
                    + "/"
                    + MapTileIndex.getX(pMapTileIndex)
                    + "/"
                    + "z" + MapTileIndex.getZoom(pMapTileIndex)
                    + "x" + MapTileIndex.getX(pMapTileIndex)
                    + "y" + MapTileIndex.getY(pMapTileIndex)
                    + ".png"
                    ;
        }
    };

    /**
     * Only post() is used on it, so the reset runnables run on the looper it was bound to when the
     * activity was constructed. Its handleMessage adds nothing beyond the superclass.
     */
    public Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(message);
        }
    };

    /**
     * One listener serves every button in iniView and picks its branch by comparing the clicked
     * view with each field.
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The two "my" buttons hide the custom range panel first. Their own branch in the else
            // chain below still runs afterwards.
            if(view == image_mm1 || view == image_mm2){
                customRangeHelper.hideCustomRange();
            }
            // This is a separate if, outside the else chain. It opens FilmActivity with a fixed
            // video address in the "url" extra.
            if(view.equals(image_f1)){
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://media.example/files/03.mp4");
                Intent intent = new Intent();
                intent.setClass(MapActivity.this, FilmActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // The two helper images swap visibility, so exactly one of them is visible after each
            // tap.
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
                // Starts from the default coordinate pair and replaces it with the device position
                // only when a fix exists and lies inside the service area.
                String str_temp1 = "";
                String str_temp2 = "";
                str_temp1 = "120.453599";
                str_temp2 = "23.481315";

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                GPSPositioning GPS = new GPSPositioning(locationManager, MapActivity.this);
                // Position is read right after startGPS. A longitude or latitude of 0.0 is treated
                // as no fix.
                GPS.startGPS();

                if(GPS.getMyLongitude() != 0.0 && GPS.getMyLatitude() != 0.0){
                    str_temp1 = String.valueOf(GPS.getMyLongitude());
                    str_temp2 = String.valueOf(GPS.getMyLatitude());
                    try {
                        // If the geocoder returns an empty list or fails, the catch keeps the GPS
                        // coordinates unchanged.
                        Geocoder geocoder = new Geocoder(MapActivity.this, Locale.TRADITIONAL_CHINESE);
                        List<Address> list = geocoder.getFromLocation(GPS.getMyLatitude(), GPS.getMyLongitude(), 1);
                        Address address = list.get(0);
                        address.toString();
                        // indexOf > 0 requires the region name to appear after the first
                        // character. An address without either name falls back to the default
                        // pair.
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

                // Asks for recommended points near the chosen coordinates. The loading dialog
                // shown above is dismissed only on a non-empty result.
                getData6(str_temp1,str_temp2);
            }else if(view == image_return){
                finish();
            }else if(view == image_Keywords){
                // boolean_fa is set so that the redraw draws the range circle and centre marker.
                boolean_fa = true;
                ed_news.clearFocus();
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                loadingDialog.setTitle("讀取資料中");
                loadingDialog.setMessage("請稍後.....");
                loadingDialog.show();
                // An empty keyword searches at the default coordinates with an empty addr. A
                // non-empty keyword sends 0,0 with the keyword as addr.
                if(ed_news.getText().toString().trim().length() == 0){
                    str_addr = "";
                }else{
                    str_addr = ed_news.getText().toString().trim();
                }
                if(ed_news.getText().toString().trim().length() == 0){
                    getData2("120.453599","23.481315","關鍵字搜尋");
                }else{
                    getData2("0","0","關鍵字搜尋");
                }

            }else if(view == btn_100m){
                // Each radius button stores its metres in int_radius and highlights itself. The
                // next search sends the new range.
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
                // The Config flag says whether the shown points came from the stay-node search,
                // and the matching list screen opens.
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
                // The lambda runs only once the permissions are granted. It then clears
                // getLocationFlag and starts a new GPS search.
                SimplePermission.INSTANCE.checkSuccess(MapActivity.this,GPS_PERMS,"該功能需要相應權限！",()->{
                    gps_boolean = true;
                    loadingDialog.setTitle("GPS定位中");
                    loadingDialog.setMessage("請稍後.....");
                    loadingDialog.show();
                    getLocationFlag = false;
                    getGps();
                });
            }
            else if(view == btn_set){
                // The route dialog opens only after a search has filled datalist. A new
                // RouteAdapter is given the current route maps each time.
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
                    if(density == null ){
                        dialog_take.getWindow().setLayout(800,900);
                    }else{
                        // With density 3 the dialog is 800 by 900 pixels, and with density 2 it is
                        // about 533 by 600.
                        dialog_take.getWindow().setLayout((int)(density * 800 / 3),(int)(density * 900 / 3));
                    }
                }
            }

        }
    };

    /**
     * Clears every search result from the map: circle, centre marker, polylines, point markers and
     * their lookup maps. It then reports the empty result. It runs on failures and through
     * threadHandler.
     */
    final Runnable clearResultsRunnable = new Runnable() {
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
            // Every route in arrayList_point must have a cafMap entry, or this loop stops with a
            // NullPointerException.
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
            // Only pointMarkers is removed from the overlays. currentRouteMarkers is just emptied,
            // because its markers are also in pointMarkers.
            for(Marker marker : pointMarkers){
                marker.closeInfoWindow();
                map.getOverlays().remove(marker);
            }
            pointMarkers.clear();
            currentRouteMarkers.clear();
            arrayList_point2.clear();
            markerMap = null;
            markerMap = new HashMap<>();

            seqMap = new HashMap<>();//串聯車移動

            map.invalidate();
            // An empty MSG gives the short "no collection points" toast. A stored recommendation
            // message opens dialog_take4 instead and is then cleared.
            if(MSG.trim().length() == 0){
                Toast.makeText(MapActivity.this,"無清運點",Toast.LENGTH_SHORT).show();
            }else{
                tv_m1.setText(MSG);
                dialog_take4.show();
                // density is unboxed here, so it must already be set by onCreate.
                dialog_take4.getWindow().setLayout((int)(density * 1100 / 3),(int)(density * 600 / 3));
                MSG = "";
            }
            returnMarker = null;//串聯車移動
            returnMarkerData = null;//串聯車移動
            loadingDialog.dismiss();
        }
    };

    /**
     * Same reset as clearResultsRunnable, except that it recentres the map at the end through goCenter().
     */
    final Runnable clearResultsAndCenterRunnable = new Runnable() {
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
            for(Marker marker : pointMarkers){
                marker.closeInfoWindow();
                map.getOverlays().remove(marker);
            }
            pointMarkers.clear();
            currentRouteMarkers.clear();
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
            // goCenter reads GeoPoint_center, which the response callback stored before posting
            // this runnable. The circle and marker appear at the requested centre even though no
            // points came back.
            goCenter();
        }
    };

    /**
     * Checks once a second whether the GPS search should stop. On time-out with no fix it falls
     * back to a default or intent-based range search.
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
                // lat stays 0 when getGps never got a fix, so the fallback search runs only then.
                if(lat == 0){
                    Toast.makeText(MapActivity.this,"GPS定位失敗",Toast.LENGTH_LONG).show();
                    // With no pending SEQ the default pair is searched. Otherwise the coordinates
                    // from the intent are searched.
                    if(str_seq.equals("")){
                        getData2("120.453599","23.481315","GPS搜尋");
                    }else{
                        getData2(Double.toString(x),Double.toString(y),"GPS搜尋");
                    }
                }
            }
            // Reposts itself every second until getLocationFlag is set. The time-out branch above
            // sets that flag, so the loop ends on the next pass.
            if (!getLocationFlag) {
                handler.postDelayed(this, 1000);// 每秒檢查一次GPS
            } else {
                stopGps();
                getLocationFlag = true;
            }
        }
    };

    /**
     * Refreshes car positions every 20 seconds. getMapStayNodeData and onDestroy remove it to stop
     * the loop.
     */
    Runnable recordTrackRunnable = new Runnable(){
        @Override
        public void run() {
            getData3();
            // Reschedules itself after each refresh, so exactly one pending copy exists while the
            // loop runs.
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * Builds the helper on first use. The click handlers and the redraws can then call it before
     * or after the deferred creation in onCreate.
     */
    private BottomSheetHelper getBottomSheetHelper() {
        if (bottomSheetHelper == null) {
            bottomSheetHelper = new BottomSheetHelper(getLayoutInflater(), this);
        }
        return bottomSheetHelper;
    }

    /**
     * Order matters here. Display metrics come before the icon helpers that check density, iniView
     * creates map before gpsMarker and the dialogs, and the dialogs exist before any search
     * callback can show them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map2);

        //初始化 自訂範圍
        customRangeHelper = new CustomRangeHelper(this);

        // When the search panel asks for the custom range, the current radius is passed to it
        // before the range panel is shown.
        searchPlaceHelper = new SearchPlaceHelper(this, ()->{
            searchPlaceHelper.updateRadius(int_radius);
            customRangeHelper.showCustomRange();
            return null;
        });


        // Not cancelable, so the dialog stays up until a callback or reset dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        instance = this;

        // Releases the media player kept by the messaging service, if it holds one.
        if (MyFirebaseMessagingService.mp != null) {
            MyFirebaseMessagingService.mp.release();
        }
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        densityDpi = dm.densityDpi;
        scaledDensity = dm.scaledDensity;
        widthPixels = dm.widthPixels;

        // An empty uid is still sent with every request.
        uid =sharedPreferences.getString("uid","");
        // Bundle.getDouble returns 0.0 for a missing "x" or "y".
        Bundle bundle = getIntent().getExtras();
        str_seq = bundle.getString("seq");
        str_mess = bundle.getString("mess");
        x = bundle.getDouble("x");
        y = bundle.getDouble("y");
        // These Config values only decide whether the start-up GPS paths skip their default
        // search. onResume consumes them.
        search_route_clear = Config.getInstance().getSearchMapRouteClear();
        search_point_data = Config.getInstance().getSearchPointData();

        mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
        // density was set a few lines above, so the icon helpers apply their scale factors.
        setDrawable();

        Polygon_circle = new Polygon(map);
        Polygon_circle.setStrokeColor(Color.YELLOW);
        Polygon_circle.setFillColor(Color.argb(32, 246, 221, 8));
        Polygon_circle.setStrokeWidth(3);
        // Creates map, attaches the tile source and listeners, and centres it through setmap.
        iniView();
        // Placeholder pin, so that display2_gps can remove gpsMarker before the first real fix.
        gpsMarker = new Marker(map);
        initRouteListDialog();
        initTimetableDialog();
        initFavouriteAddedDialog();
        initMessageDialog();
        if (str_mess == null) {
            str_mess = "";
        }
        // Shows the push message passed in the intent. Both buttons only close the dialog.
        if (!str_mess.equals("")) {
            new AlertDialog.Builder(this).setTitle("推播訊息").setMessage(str_mess).setPositiveButton("確認", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
        // With GPS off, the user can open location settings. The result comes back in
        // onActivityResult with request code 1.
        if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//GPS沒有打開時
            new AlertDialog.Builder(this).setTitle("提示").setMessage("GPS未開啟，是否要前往設定").setPositiveButton("設定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1);
                }
            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                // Cancelling searches at the default pair unless onResume will load a pending
                // route or search point.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (search_route_clear != null) {
                        return;
                    }
                    if (search_point_data != null) {
                        return;
                    }
                    //預設位置
                    getData2("120.453599", "23.481315", "GPS搜尋");
                }
            }).show();
        } else {
            // Registration happens only on this branch. onDestroy uses boolean_Service to know
            // whether listeners need removing.
            boolean_Service = true;
            locationServiceInitial();
            initLocationListener();
            // Without either location permission no updates are registered; getGps below asks for
            // it and searches as it does without a fix.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Network updates every 3 seconds and GPS every second, both with no minimum
                // distance.
                mgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, mLocationListenerNETWORK);//3秒
                mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListenerGPS);//1秒
            }
        }
        // Runs on both branches. Without a fix it falls back to a default or intent-based search.
        getGps();
        // Loads car markers at once and starts the 20-second refresh loop.
        getCarsSouTiming();

        // Posting defers creation of the bottom sheet until onCreate has returned and the layout
        // exists.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getBottomSheetHelper(); //初始化側邊欄
            }
        });

        fabListAnimHelper = new FabListAnimHelper(findViewById(R.id.fab),findViewById(R.id.llFabList),this);

    }

    /**
     * 目前一律回傳 true
     */
    public boolean isDateOneBigger() {
        try {
            String startText = "16:00";
            String endText = "21:30";
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date now = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
            Date start = sdf.parse(startText);
            Date end = sdf.parse(endText);

            if (now.getTime() > start.getTime()) {
                now.getTime();
                end.getTime();
            }

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Returns early without location permission. Otherwise it reads a last known fix only to
     * choose bestProvider.
     */
    private void locationServiceInitial() {
        mgr = (LocationManager) this.getSystemService(LOCATION_SERVICE); //取得系統定位服務
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // No cached GPS fix makes the network provider the choice. Otherwise Criteria with no
        // requirements picks among enabled providers.
        if (mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) { // 抓取連線快且精度高(GPS)

            mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); // 抓取連線慢且精度略低(網路基地台)
            bestProvider = LocationManager.NETWORK_PROVIDER;

        } else {
            Criteria criteria = new Criteria();
            bestProvider = mgr.getBestProvider(criteria, true);
            mgr.getLastKnownLocation(bestProvider);
        }
    }

    /**
     *  取圖
     */
    private void setDrawable() {
        stationIcon = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.section_location));
        selectedStationIcon = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.vv));
        pinIcon = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.icon_3dpin));
         //重點
        BitmapDrawable_AA2 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x2));
        BitmapDrawable_AA3 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x3));
        BitmapDrawable_AA4 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x4));
        BitmapDrawable_AA5 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x5));
        BitmapDrawable_AA6 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x6));
        BitmapDrawable_AA7 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x7));
        BitmapDrawable_AA8 = getBitmapDrawable2(ContextCompat.getDrawable(this, R.drawable.x8));
    }

    /**
     * 修正圖示大小
     * 自身位置
     */
    private Drawable getDrawableByVERSION(int resId) {
        // The resource must be a BitmapDrawable for the cast below. The bitmap is scaled to 12%
        // when density is known, so a 200-pixel icon becomes 24 pixels.
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        Bitmap data = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.12;
            float sy = (float) 0.12;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        BitmapDrawable newIcon = new BitmapDrawable(this.getResources(), resizeBmp);
        return newIcon;
    }

    /**
     * Same as getDrawableByVERSION but enlarges to 180%.
     */
    private Drawable getDrawableByVERSION02(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        Bitmap data = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 1.8;
            float sy = (float) 1.8;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        BitmapDrawable newIcon = new BitmapDrawable(this.getResources(), resizeBmp);
        return newIcon;
    }

    //修正圖示大小
    private Drawable getBitmapDrawable(Drawable icon) {
        // Scales the icon to 75%, for example 64 pixels to 48. Without density the bitmap is
        // copied at full size.
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.75;
            float sy = (float) 0.75;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
       return new BitmapDrawable(this.getResources(), resizeBmp);
    }

//修正圖示大小
    private Drawable getBitmapDrawableScale(Drawable icon, float scale) {
        // Scales both sides by the given factor. display2_gps passes 2.0 to double the pin.
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = scale;
            float sy = scale;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(this.getResources(), resizeBmp);
    }

//旋轉
    private Drawable bitmapTurn(Drawable d, float degrees) {
        // Scales by 2.5 and then rotates, so the new bitmap is the rotated bounding box. A square
        // of side s turned 45 degrees becomes about 3.54 s wide.
        Bitmap data = ((BitmapDrawable) d).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 2.5;
            float sy = (float) 2.5;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        matrix.postRotate(degrees);
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(this.getResources(), resizeBmp);

    }

    //修正圖示大小
    private BitmapDrawable getBitmapDrawable2(Drawable icon) {
        // Scales to 65% for the seven drawables made in setDrawable.
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.65;
            float sy = (float) 0.65;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(resizeBmp);
    }

    //初始化 view
    private void iniView() {

        // Every view used by the shared click listener must be found here before the listeners are
        // attached.
        btn_200m = findViewById(R.id.btn_200m);
        btn_100m = findViewById(R.id.btn_100m);
        btn_300m = findViewById(R.id.btn_300m);
        btn_List = findViewById(R.id.btn_List);
        btn_gps = findViewById(R.id.btn_gps);
        btn_set = findViewById(R.id.btn_set);
        image_helper = (ImageView) findViewById(R.id.image_helper);
        image_helper1 = (ImageView) findViewById(R.id.image_helper2);
        btn_stay_node = (ImageView) findViewById(R.id.btn_stay_node);
        image_f1 = (ImageView) findViewById(R.id.image_f1);
        image_return = (ImageView) findViewById(R.id.image_return3);
        image_mm1 = (ImageView) findViewById(R.id.image_mm1);
        image_mm2 = (ImageView) findViewById(R.id.image_mm2);
        image_Keywords = (ImageView) findViewById(R.id.image_Keywords3);
        ed_news = (EditText) findViewById(R.id.ed_news3);


        image_return.setOnClickListener(OnClickListener);
        image_Keywords.setOnClickListener(OnClickListener);
        image_mm1.setOnClickListener(OnClickListener);
        image_mm2.setOnClickListener(OnClickListener);
        btn_200m.setOnClickListener(OnClickListener);
        btn_100m.setOnClickListener(OnClickListener);
        btn_300m.setOnClickListener(OnClickListener);
        image_helper.setOnClickListener(OnClickListener);
        image_f1.setOnClickListener(OnClickListener);
        image_helper1.setOnClickListener(OnClickListener);
        btn_stay_node.setOnClickListener(OnClickListener);
        btn_List.setOnClickListener(OnClickListener);
        btn_gps.setOnClickListener(OnClickListener);
        btn_set.setOnClickListener(OnClickListener);


        // The initial highlight matches the default int_radius of 200.
        btn_200m.setBackgroundColor(getResources().getColor(R.color.blue2));
        btn_100m.setBackgroundColor(getResources().getColor(R.color.black));
        btn_300m.setBackgroundColor(getResources().getColor(R.color.black));
        // The radius buttons are visible only while the keyword field has focus.
        ed_news.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    btn_200m.setVisibility(View.VISIBLE);
                    btn_100m.setVisibility(View.VISIBLE);
                    btn_300m.setVisibility(View.VISIBLE);


                } else {
                    btn_200m.setVisibility(View.GONE);
                    btn_100m.setVisibility(View.GONE);
                    btn_300m.setVisibility(View.GONE);
                }
            }
        });
        // Uses the custom tile source, pinch zoom without the zoom buttons, and tiles scaled to
        // screen density. The activity also receives scroll and zoom events.
        map = (MapView) findViewById(R.id.map);
        map.setTileSource(IxtatorMapTile);
        map.setBuiltInZoomControls(false);
        map.setMultiTouchControls(true);
        map.setTilesScaledToDpi(true);
        map.setMapListener(this);
        setmap();
    }

    //初始化 地圖
    private void setmap() {
        // Zoom 15 at the default centre, plus an events overlay that routes taps and long presses
        // to singleTapConfirmedHelper and longPressHelper.
        mapController = map.getController();
        mapController.setZoom(15);
        GeoPoint startPoint = new GeoPoint(23.481315, 120.453599);
        mapController.setCenter(startPoint);
        final MapEventsOverlay OverlayEvents = new MapEventsOverlay(this, this);
        map.getOverlayManager().add(OverlayEvents);
    }

    /**
     * 定時取得線上路況
     */
    private void getCarsSouTiming() {
        // getMapStayNodeData removes the loop, and the other searches call this method only while
        // lastSearchIsStayNode is set, so two loops are never posted.
        getData3();
        //線上路況 定時讀取 20秒
        handler.postDelayed(recordTrackRunnable, 20000);

    }

    //自訂範圍 判斷
    private void goCenter() {
        // Centres on GeoPoint_center and draws the range circle at index 0, below every other
        // overlay. A my-location marker is placed on top.
        map.getController().setCenter(GeoPoint_center);
        circlePoints = new ArrayList<>();
        circlePolygon = new Polygon(map);

        circlePolygon.setStrokeColor(0xFFF0FF00);
        circlePolygon.setFillColor(0x26F0FF00);
        circlePolygon.setStrokeWidth(3);
        // int_radius is in metres, so a 200 value draws a circle of 200 m radius.
        circlePoints = Polygon.pointsAsCircle(GeoPoint_center, int_radius);
        circlePolygon.setPoints(circlePoints);
        circlePolygon.setInfoWindow(null);
        map.getOverlays().add(0, circlePolygon);
        map.getController().setZoom(16.0);
        Drawable bm;
        Marker OtherMarker;
        bm = getDrawableByVERSION(R.drawable.my_location);
        OtherMarker = new Marker(map);
        OtherMarker.setPosition(GeoPoint_center);
        OtherMarker.setIcon(bm);

        OtherMarker.setInfoWindow(null);
        center_Marker = OtherMarker;
        map.getOverlays().add(OtherMarker);
    }

    /**
     * Requests stay-node points, stops the car refresh and removes car markers, then draws the
     * nodes through reloadMapStayNode. lastSearchIsStayNode makes the next other search restart
     * car refreshes.
     */
    public void getMapStayNodeData() {
        //取得定點清運地圖資料
        loadingDialog.setTitle("讀取資料中");
        loadingDialog.setMessage("請稍後.....");
        loadingDialog.show();
        // The car refresh loop stops before the request, so no car markers come back while stay
        // nodes are shown.
        handler.removeCallbacks(recordTrackRunnable);

        for (Marker marker : carMarkers) {
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        carMarkers.clear();

        // Set before the request, so the next search restarts car refreshes even when this one
        // fails.
        lastSearchIsStayNode = true;
        FormBody requestBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("我的最愛圖台", Config.CONNECT_IP + "getMapStayNode", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(clearResultsRunnable);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String account) {
                loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    // A response without DATA leaves stayNodeList null, and size() then throws
                    // into the catch block below.
                    StayNodeResponse response = gson.fromJson(account, StayNodeResponse.class);
                    stayNodeList = response.getDATA();
                    if (stayNodeList.size() > 0) {
                        boolean_fa = false;
                        // CY is used as latitude and CX as longitude.
                        GeoPoint_center = new GeoPoint(Double.parseDouble(response.getCY()), Double.parseDouble(response.getCX()));
                        carid = "x";
                        InfoWindow.closeAllInfoWindowsOn(map);
                        map.invalidate();
                        // Draws the node markers and fits zoom and centre to their bounds.
                        reloadMapStayNode();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(clearResultsRunnable);
                        // Only the centre moves when the list is empty; existing overlays stay. A
                        // parse failure here reaches the catch block after clearResultsRunnable has
                        // already been posted.
                        GeoPoint_center = new GeoPoint(Double.parseDouble(response.getCY()), Double.parseDouble(response.getCX()));
                        map.getController().setCenter(GeoPoint_center);
                    }
                } catch (Exception e) {
                    // Same reset as clearResultsRunnable, done inline with a toast saying no
                    // stay-node data and without the message dialog.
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
                    for (Marker marker : pointMarkers) {
                        marker.closeInfoWindow();
                        map.getOverlays().remove(marker);
                    }
                    pointMarkers.clear();
                    currentRouteMarkers.clear();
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

    /**
     * Loads the user's favourite points and draws them without the range circle, because
     * boolean_fa is cleared first.
     */
    public void getData5() {
        //取得使用者收藏地圖資料
        if (lastSearchIsStayNode) {
            // Restarts the car refresh that the stay-node search had stopped.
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
                threadHandler.post(clearResultsRunnable);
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
                        // With boolean_fa false, reloadMap2 centres on the points' bounds and
                        // skips the circle and centre marker.
                        boolean_fa = false;
                        try {
                            // A missing CY or CX is ignored here and keeps the previous centre.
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
                        // An empty favourites list resets the map and then, when CY and CX exist,
                        // recentres on them.
                        threadHandler.post(clearResultsRunnable);
                        try {
                            GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                            map.getController().setCenter(GeoPoint_center);
                        } catch (JSONException e) {

                        }
                    }
                } catch (Exception e) {
                    // Any parse or redraw failure clears the map inline and shows a toast saying
                    // there are no favourites.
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
                    for (Marker marker : pointMarkers) {
                        marker.closeInfoWindow();
                        map.getOverlays().remove(marker);
                    }
                    pointMarkers.clear();
                    currentRouteMarkers.clear();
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
     * Range or keyword search around x (longitude) and y (latitude) with empty times. The result
     * is drawn by reloadMap2, and addr is passed on as its search label. It does not show the
     * loading dialog itself; callers do.
     */
    public void getData2(String x, String y, String addr) {
        //用Y,X取得資料
        Log.d("test", "x:" + x + "y:" + y + "addr:" + str_addr + "range:" + String.valueOf(int_radius) + "uid:" + uid + "addr:" + addr);
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        // Cached so that getData2() can repeat this search with a new radius.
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
                threadHandler.post(clearResultsRunnable);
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
                        // A missing CY or CX keeps the previous GeoPoint_center.
                        GeoPoint_center = new GeoPoint(Double.valueOf(jobj.getString("CY")), Double.valueOf(jobj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    // Non-empty results are drawn. Empty ones reset the map and redraw the circle
                    // at the centre.
                    if (datalist.size() > 0) {
                        reloadMap2(addr);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        // An empty list posts clearResultsAndCenterRunnable, a parse or network
                        // failure posts clearResultsRunnable, so the two cases can be handled
                        // differently.
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }
                } catch (Exception e) {
                    threadHandler.post(clearResultsRunnable);
                }
            }
        });
    }

    /**
     * Same search as the three-argument overload, but with a time window, and it shows the loading
     * dialog itself.
     */
    public void getData2(String x, String y, String addr, String timeS, String timeE) {
        //用Y,X取得資料
        Log.d("test", "x:" + x + "y:" + y + "addr:" + str_addr + "range:" + String.valueOf(int_radius) + "uid:" + uid);
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        loadingDialog.show();
        // Any name other than "getLonLatRangeSou" makes getData2() resend the cached times.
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
                threadHandler.post(clearResultsRunnable);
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
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }
                } catch (Exception e) {
                    threadHandler.post(clearResultsRunnable);
                }
            }
        });
    }

    /**
     * Repeats the last range search with the current int_radius and str_addr. customRange calls it
     * after changing the radius.
     */
    public void getData2() {
        if (lastSearchIsStayNode) {
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }
        FormBody requestBody;
        // Returns before showing the dialog when no range search has run yet.
        if (cacheApiName == null)
            return;
        loadingDialog.show();
        // The cached name decides whether empty times or the cached window are sent.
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
                threadHandler.post(clearResultsRunnable);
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
                        // Uses an empty search label, so the SEARCH_POINT_DATA selection in
                        // reloadMap2 does not run.
                        reloadMap2("");
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }
                } catch (Exception e) {
                    threadHandler.post(clearResultsRunnable);
                }
            }
        });
    }

    // Loads the car list and builds a car marker plus, when a route is set, a route label marker
    public void getData3() {
        // Loads every car, builds a car marker and an optional route label marker for each, and
        // swaps them onto the map through reloadMap3.
        Log.d("maplog", "getData3");
        FormBody Body = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "YOUR_CHKTOKEN").
                build();
        okhttpMethod_New.request("車子更新", Config.CONNECT_IP + "getCarsSou", Body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String s) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    carssoulist = gson.fromJson(jsonObject.getString("DATA"), new TypeToken<ArrayList<CarsSou>>() {
                    }.getType());
                    // An empty car list leaves the current car markers in place.
                    if (carssoulist.size() > 0) {

                        // brandMap is rebuilt from scratch, so it only ever holds cars from the
                        // latest response.
                        if (brandMap != null) {
                            brandMap.clear();
                            brandMap = null;
                        }
                        ArrayList<Marker> markers = new ArrayList<>();
                        brandMap = new HashMap<>();
                        for (int i = 0; i < carssoulist.size(); i++) {
                            // Cars whose STATUS is "b" get no marker.
                            if (!carssoulist.get(i).getSTATUS().equals("b")) {
                                // The icon key is CARPIC followed by ARROW. Keys geticon does not
                                // know fall back to its default truck icon.
                                Drawable carDrawable = geticon(carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                Marker carMarker = new Marker(map);
                                carMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
                                carMarker.setIcon(carDrawable);
                                // Selecting a car first restores the previous selection's normal
                                // icon and closes its window. booean_ad marks a station selection,
                                // icon_boolean a car selection.
                                carMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                                        str_seq = "";
                                        Log.d("測試一下", "onMarkerClick006");
                                        InfoWindow.closeAllInfoWindowsOn(map);
                                        if (selectMarker != null) {
                                            if (booean_ad) {
                                                if (returnMarkerData != null) {
                                                    selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                                } else {
                                                    selectMarker.setIcon(stationIcon);
                                                }
                                            }
                                            if (icon_boolean) {
                                                selectMarker.setIcon(geticon(str_icon));
                                            }
                                            selectMarker.closeInfoWindow();
                                        }
                                        // When a car window was in record mode, the clicked marker
                                        // gets a fresh window built from the recorded car's data
                                        // with the same arguments as carsSouWindow0. RecordMarker
                                        // is then cleared.
                                        if (RecordMarker != null) {
                                            CarsSou carsSou1 = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                            CarsSouWindow carsSouWindow = new CarsSouWindow(
                                                    MapActivity.this
                                                    , R.layout.carssou
                                                    , map
                                                    , carsSou1
                                                    , false
                                                    , true
                                                    , ""
                                                    , "0"
                                                    , new CarsSouWindow.CarWindowListener() {
                                                @Override
                                                public void search(String card, String Flag_judge) {
                                                    getPeriodData(card, Flag_judge);
                                                    Log.e("CarsSouWindow", "1");

                                                }
                                            });
                                            marker.setInfoWindow(carsSouWindow);
                                            RecordMarker = null;
                                        }
                                        icon_boolean = true;
                                        booean_ad = false;
                                        time = "";
                                        Record_boolean = false;
                                        if (returnMarker != null) {
                                            returnMarker.setIcon(stationIcon);
                                            returnMarker = null;
                                        }


                                        if (returnMarkerData != null) {
                                            returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
                                            returnMarkerData = null;
                                        }

                                        // Titles are "CARID,ICONKEY". For "C1,g01", carid becomes
                                        // "C1" and str_icon becomes "g01".
                                        int comma_first = marker.getTitle().indexOf(",");
                                        carid = marker.getTitle().substring(0, comma_first);
                                        str_icon = marker.getTitle().substring(comma_first + 1);
                                        // geticona supplies the selected-state icon.
                                        // geticon(str_icon) restores the normal one when another
                                        // marker is chosen.
                                        marker.setIcon(geticona(str_icon));
                                        marker.showInfoWindow();
                                        mapView.getController().animateTo(marker.getPosition());
                                        selectMarker = marker;
                                        return true;
                                    }
                                });
                                carMarker.setPanToView(true);


                                // Default window for this car. The route label reuses it when no
                                // car is in record mode.
                                CarsSouWindow carsSouWindow0 = new CarsSouWindow(
                                        MapActivity.this
                                        , R.layout.carssou
                                        , map
                                        , carssoulist.get(i)
                                        , false
                                        , true
                                        , ""
                                        , "0"
                                        , new CarsSouWindow.CarWindowListener() {
                                    @Override
                                    public void search(String card, String Flag_judge) {
                                        getPeriodData(card, Flag_judge);
                                        Log.e("CarsSouWindow", "2");

                                    }
                                });

                                // While a record marker exists, every car's window is built from
                                // the recorded car's data and car_search_ponit_seq instead of its
                                // own.
                                CarsSouWindow carsSouWindow;
                                if (RecordMarker != null) {
                                    CarsSou carsSou = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                    carsSouWindow = new CarsSouWindow(
                                            MapActivity.this
                                            , R.layout.carssou
                                            , map
                                            , carsSou
                                            , false
                                            , false
                                            , car_search_ponit_seq
                                            , "0"
                                            , new CarsSouWindow.CarWindowListener() {
                                        @Override
                                        public void search(String card, String Flag_judge) {
                                            getPeriodData(card, Flag_judge);
                                            Log.e("CarsSouWindow", "3");

                                        }
                                    });
                                } else {
                                    carsSouWindow = carsSouWindow0;

                                }

                                carMarker.setInfoWindow(carsSouWindow);
                                // A duplicate CARID keeps only the last marker in brandMap,
                                // although both are drawn.
                                brandMap.put(carssoulist.get(i).getCARID(), carMarker);
                                // reloadMap3 and the click handlers split this title at its first
                                // comma.
                                carMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                markers.add(carMarker);
                                String ROUTE_ID = carssoulist.get(i).getROUTE_ID();
                                // Only cars with a non-empty ROUTE_ID get a label marker.
                                if (ROUTE_ID != null && !ROUTE_ID.isEmpty()) {
                                    View ViewRouteMsg = View.inflate(MapActivity.this, R.layout.text_box_layout, null);
                                    TextView tv_ViewRouteMsg = ViewRouteMsg.findViewById(R.id.tv_ViewRouteMsg);
                                    // Padded with spaces. The trim check shows a placeholder text
                                    // if the ID is only blanks.
                                    String ROUTE_ID_Msg = " " + carssoulist.get(i).getROUTE_ID() + " ";
                                    if (ROUTE_ID_Msg.trim().isEmpty()) {
                                        tv_ViewRouteMsg.setText("無資料");
                                    } else {
                                        tv_ViewRouteMsg.setText(ROUTE_ID_Msg);
                                    }
                                    String RCOLOR = carssoulist.get(i).getRCOLOR();
                                    String WCOLOR = carssoulist.get(i).getWCOLOR();
                                    // Color.parseColor throws on a malformed colour. The outer
                                    // catch then drops the whole refresh.
                                    if (RCOLOR != null && !RCOLOR.isEmpty()) {
                                        tv_ViewRouteMsg.setBackgroundColor(Color.parseColor(RCOLOR));
                                    }
                                    if (WCOLOR != null && !WCOLOR.isEmpty()) {
                                        tv_ViewRouteMsg.setTextColor(Color.parseColor(WCOLOR));
                                    }
                                    int Width = tv_ViewRouteMsg.getText().length();
                                    Bitmap bitmap = convertViewToBitmap(ViewRouteMsg, Width, true);
                                    Drawable navMarkerIcon = new BitmapDrawable(getResources(), bitmap);
                                    MyMarker routeLabelMarker = new MyMarker(map);
                                    routeLabelMarker.setIcon(navMarkerIcon);

                                    routeLabelMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
                                    routeLabelMarker.setPanToView(true);
                                    // A vertical anchor of -0.2 sets the anchor point above the
                                    // icon's top, so the label draws just below the car position.
                                    routeLabelMarker.setAnchor(0.5f, -0.2f);
                                    routeLabelMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                    if (RecordMarker != null) {
                                        CarsSou carsSou = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();


                                        CarsSouWindow carsSouWindow1 = new CarsSouWindow(
                                                MapActivity.this
                                                , R.layout.carssou
                                                , map
                                                , carsSou
                                                , false
                                                , false
                                                , car_search_ponit_seq
                                                , "0"
                                                , new CarsSouWindow.CarWindowListener() {
                                            @Override
                                            public void search(String card, String Flag_judge) {
                                                getPeriodData(card, Flag_judge);
                                                Log.e("CarsSouWindow", "4");

                                            }
                                        });
                                        routeLabelMarker.setInfoWindow(carsSouWindow1);
                                    } else {
                                        routeLabelMarker.setInfoWindow(carsSouWindow0);
                                    }
                                    // Tapping the label selects the car marker it belongs to,
                                    // found through brandMap with the CARID from the label title.
                                    routeLabelMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                                            str_seq = "";
                                            Log.d("測試一下", "onMarkerClick007");
                                            InfoWindow.closeAllInfoWindowsOn(map);
                                            if (selectMarker != null) {
                                                if (booean_ad) {
                                                    if (returnMarkerData != null) {
                                                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                                    } else {
                                                        selectMarker.setIcon(stationIcon);
                                                    }
                                                }

                                                if (icon_boolean) {
                                                    selectMarker.setIcon(geticon(str_icon));
                                                }
                                                selectMarker.closeInfoWindow();
                                            }
                                            if (RecordMarker != null) {
                                                CarsSou carsSou1 = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                                CarsSouWindow carsSouWindow1 = new CarsSouWindow(
                                                        MapActivity.this
                                                        , R.layout.carssou
                                                        , map
                                                        , carsSou1
                                                        , false
                                                        , false
                                                        , ""
                                                        , "0"
                                                        , new CarsSouWindow.CarWindowListener() {
                                                    @Override
                                                    public void search(String card, String Flag_judge) {
                                                        getPeriodData(card, Flag_judge);
                                                        Log.e("CarsSouWindow", "5");

                                                    }
                                                });
                                                marker.setInfoWindow(carsSouWindow1);
                                                RecordMarker = null;
                                            }
                                            icon_boolean = true;
                                            booean_ad = false;
                                            time = "";
                                            Record_boolean = false;

                                            if (returnMarker != null) {
                                                returnMarker.setIcon(stationIcon);
                                                returnMarker = null;
                                            }
                                            // the label marker selects the car marker it belongs to
                                            int comma_first = marker.getTitle().indexOf(",");
                                            carid = marker.getTitle().substring(0, comma_first);
                                            str_icon = marker.getTitle().substring(comma_first + 1);
                                            // The car marker with this CARID is looked up in the
                                            // map rebuilt in this same refresh.
                                            Marker target_marker = brandMap.get(carid);
                                            mapView.getController().animateTo(target_marker.getPosition());
                                            selectMarker = target_marker;
                                            selectMarker.setIcon(geticona(str_icon));
                                            selectMarker.showInfoWindow();
                                            return true;
                                        }
                                    });
                                    markers.add(routeLabelMarker);
                                }
                            }
                        }
                        // Swaps the old car markers for this batch and reselects the remembered
                        // car.
                        reloadMap3(markers);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds one car marker like getData3 does, but keys the icon on STATUS plus ARROW instead of
     * CARPIC plus ARROW. brandMap must already exist.
     */
    private void addCarMarkerByStatus(ArrayList<Marker> markers, int i) {
        if (!carssoulist.get(i).getSTATUS().equals("b")) {
            Drawable carDrawable = geticon(carssoulist.get(i).getSTATUS() + carssoulist.get(i).getARROW());
            Marker carMarker = new Marker(map);
            carMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
            carMarker.setIcon(carDrawable);
            carMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    str_seq = "";
                    Log.d("測試一下", "onMarkerClick006");
                    InfoWindow.closeAllInfoWindowsOn(map);
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null) {
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            } else {
                                selectMarker.setIcon(stationIcon);
                            }
                        }
                        if (icon_boolean) {
                            selectMarker.setIcon(geticon(str_icon));
                        }
                        selectMarker.closeInfoWindow();
                    }
                    icon_boolean = true;
                    booean_ad = false;
                    time = "";
                    Record_boolean = false;
                    if (returnMarker != null) {
                        returnMarker.setIcon(stationIcon);
                        returnMarker = null;
                    }

                    int comma_first = marker.getTitle().indexOf(",");
                    carid = marker.getTitle().substring(0, comma_first);
                    str_icon = marker.getTitle().substring(comma_first + 1);
                    marker.setIcon(geticona(str_icon));
                    marker.showInfoWindow();
                    mapView.getController().animateTo(marker.getPosition());
                    selectMarker = marker;
                    return true;
                }
            });
            carMarker.setPanToView(true);
            carMarker.setInfoWindow(new CarsSouWindow(
                    MapActivity.this
                    , R.layout.carssou
                    , map
                    , carssoulist.get(i)
                    , false
                    , false
                    , ""
                    , "0"
                    , new CarsSouWindow.CarWindowListener() {
                @Override
                public void search(String card, String Flag_judge) {
                    getPeriodData(card, Flag_judge);
                    Log.e("CarsSouWindow", "6");

                }
            }));
            brandMap.put(carssoulist.get(i).getCARID(), carMarker);
            carMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).getSTATUS() + carssoulist.get(i).getARROW());
            markers.add(carMarker);
        }
    }

    // Loads the collection timetable of one point and shows it in a dialog
    public void getData4(String ROUTE_SEQ_Msg) {

        // Requests one point's timetable by seq, sending an empty uid.
        FormBody Body = new FormBody.Builder()
                .add("seq", ROUTE_SEQ_Msg)
                .add("Sou", "android")
                .add("uid", "")
                .add("CHKTOKEN", "YOUR_CHKTOKEN").
                build();
        okhttpMethod_New.request("班表", Config.CONNECT_IP + "getOneNodeSou", Body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String s) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    // An empty DATA array leaves the previous rows and shows no dialog.
                    if (jsonArray.length() > 0) {
                        // Each DATA entry adds a header row and seven weekday rows, so one entry
                        // yields eight rows and two entries yield sixteen.
                        ArrayList_Classtable.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject Object = new JSONObject(jsonArray.get(i).toString());
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("week", "星期");
                            map1.put("general", "一般垃圾");
                            map1.put("Resources", "資源回收");
                            ArrayList_Classtable.add(map1);
                            HashMap<String, String> map2 = new HashMap<>();
                            map2.put("week", "一");
                            // G1 to G7 fill the general waste column and R1 to R7 the recycling
                            // column, Monday through Sunday.
                            map2.put("general", Object.getString("G1"));
                            map2.put("Resources", Object.getString("R1"));
                            ArrayList_Classtable.add(map2);

                            HashMap<String, String> map3 = new HashMap<>();
                            map3.put("week", "二");
                            map3.put("general", Object.getString("G2"));
                            map3.put("Resources", Object.getString("R2"));
                            ArrayList_Classtable.add(map3);

                            HashMap<String, String> map4 = new HashMap<>();
                            map4.put("week", "三");
                            map4.put("general", Object.getString("G3"));
                            map4.put("Resources", Object.getString("R3"));
                            ArrayList_Classtable.add(map4);

                            HashMap<String, String> map5 = new HashMap<>();
                            map5.put("week", "四");
                            map5.put("general", Object.getString("G4"));
                            map5.put("Resources", Object.getString("R4"));
                            ArrayList_Classtable.add(map5);

                            HashMap<String, String> map6 = new HashMap<>();
                            map6.put("week", "五");
                            map6.put("general", Object.getString("G5"));
                            map6.put("Resources", Object.getString("R5"));
                            ArrayList_Classtable.add(map6);

                            HashMap<String, String> map7 = new HashMap<>();
                            map7.put("week", "六");
                            map7.put("general", Object.getString("G6"));
                            map7.put("Resources", Object.getString("R6"));
                            ArrayList_Classtable.add(map7);

                            HashMap<String, String> map8 = new HashMap<>();
                            map8.put("week", "日");
                            map8.put("general", Object.getString("G7"));
                            map8.put("Resources", Object.getString("R7"));

                            ArrayList_Classtable.add(map8);
                        }
                        if (ArrayList_Classtable.size() > 0) {
                            lv_item2.setAdapter(new ClasstableAdapter(MapActivity.this, ArrayList_Classtable));
                            dialog_take2.show();
                            if (density != null) {
                                // With density 3 the dialog is 800 by 900 pixels.
                                dialog_take2.getWindow().setLayout((int) (800 * density / 3), (int) (900 * density / 3));
                            } else {
                                dialog_take2.getWindow().setLayout(800, 900);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks for recommended points near ex (longitude) and ey (latitude), sending the keyword field
     * as addr when it is not blank.
     */
    public void getData6(String ex, String ey) {
        if (lastSearchIsStayNode){
            getCarsSouTiming();
            lastSearchIsStayNode = false;
        }

        FormBody formBody =
                new FormBody.Builder().add("x",ex).add("y",ey).add("addr", ed_news.getText().toString().trim().length() == 0? "":ed_news.getText().toString().trim())
                        .add("Sou", "android").add("uid", uid).add("CHKTOKEN","CHIAYI").build();
        okhttpMethod_New.request("推薦清運點", Config.CONNECT_IP + "getRecommendSou", formBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String str) {
                threadHandler.post(clearResultsRunnable);
            }

            @Override
            public void onSuccess(String str) {
                try {


                    // 巢状 Json
                    JSONObject obj = new JSONObject(str);
                    Gson gson = new Gson();
                    datalist = gson.fromJson(obj.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());

                    // Any failure reading CY or CX keeps the previous centre.
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(obj.getString("CY")), Double.valueOf(obj.getString("CX")));
                    } catch (Exception e) {

                    }
                    // An empty DATA list keeps the current map and stores MSG before posting
                    // clearResultsAndCenterRunnable. The loading dialog is not dismissed on this path.
                    if (datalist.size() > 0) {
                        // The server's MSG is shown before the points are drawn.
                        tv_m1.setText(obj.getString("MSG"));
                        dialog_take4.show();
                        dialog_take4.getWindow().setLayout((int) (1100 * density / 3), (int) (600 * density / 3));
                        reloadMap2("");
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        // MSG is stored so that the posted reset shows it in dialog_take4 instead
                        // of the plain toast.
                        MSG = obj.getString("MSG");
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }


                } catch (Exception ex) {
                    threadHandler.post(clearResultsRunnable);
                }

            }


        });

    }

    //路線ID,全路線清運
    public void getMapRouteClear(String rid,boolean closeSelectCarInfoWindow) {
        // Loads every point of one route and draws them as numbered markers.
        // closeSelectCarInfoWindow is passed to reloadMapRouteClear to decide whether the current
        // selection is dropped.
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
                threadHandler.post(clearResultsRunnable);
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
                    // catch, which posts clearResultsRunnable.
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(obj.getString("CY")), Double.valueOf(obj.getString("CX")));
                    } catch (JSONException e) {

                    }
                    if (datalist.size() > 0) {
                        // true from onResume drops any selection, and false from getPeriodData
                        // keeps the selected car.
                        reloadMapRouteClear(closeSelectCarInfoWindow);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }


                } catch (Exception ex) {
                    threadHandler.post(clearResultsRunnable);
                }

            }


        });

    }

    /**
     * Redraws points from datalist as three markers each: an arrow, a time label and a station
     * icon. It then sets zoom and centre and restores any requested selection. datalist must be
     * non-empty, because LatLngBounds.Builder.build throws when nothing was included.
     */
    private void reloadMap2(String search) {

        // Both selection references are dropped, because the markers they point to are about to
        // leave the map.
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

        // Track rebuilds the route polylines from the same datalist before the markers are drawn
        // over them.
        Track();


        // pointMarkers holds every marker of the previous draw, three per point, so this removes
        // them all before new ones are added.
        for (Marker mm : pointMarkers) {
            mm.closeInfoWindow();
            map.getOverlays().remove(mm);
        }

        // seqMap and markerMap are rebuilt below, so SEQ and route lookups only ever see markers
        // from this draw.
        pointMarkers.clear();
        currentRouteMarkers.clear();
        arrayList_point2.clear();
        markerMap = null;
        markerMap = new HashMap<>();
        seqMap = null;
        seqMap = new HashMap<>();

        //大多公車一定會行走的路線,node 多路線沒辦法在動作,這是視角判斷
        final LatLngBounds[] bounds = new LatLngBounds[1];

        // Google Maps LatLngBounds is used only to compute the extent and centre of the points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < datalist.size(); i++) {

            // Y is latitude and X is longitude throughout.
            builder.include(new LatLng(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));

            // When repeatpoint accepts this ROUTE_ID, the ID is recorded and a new group list is
            // started. Otherwise this point's markers join the list already stored under its
            // ROUTE_ID.
            if (repeatpoint(arrayList_point2, datalist.get(i).getROUTE_ID())) {
                arrayList_point2.add(datalist.get(i).getROUTE_ID());

                // A route met for the first time gets a fresh list. Later points of that route
                // reuse the list stored in markerMap.
                currentRouteMarkers = null;

                currentRouteMarkers = new ArrayList<>();

            } else {
                currentRouteMarkers = markerMap.get(datalist.get(i).getROUTE_ID());
            }
            //箭頭跟路線
            Drawable arrowDrawable = null;
            //路線角度相關處理 (float_ax / float_ay are offsets from the default anchor 0.5, 1.0)
            int int_rotate = 0;
            float float_ax = 0.1f, float_ay = -0.3f;
            // ARROW 1 to 8 picks the rotation and anchor offsets of the arrow icon. For ARROW 2
            // the icon turns 315 degrees with anchor (0.4, 0.95). For ARROW 3 there is no turn and
            // anchor (0.3, 1.0). Any other value uses anchor (0.7, 1.0) with no turn.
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
            // The arrow bitmap is enlarged 2.5 times and rotated by bitmapTurn.
            arrowDrawable = bitmapTurn(ContextCompat.getDrawable(this, R.drawable.cd1), int_rotate);
            final Marker marker = new Marker(map);
            marker.setAnchor(float_ax + 0.5f, float_ay + 1.0f);
            marker.setIcon(arrowDrawable);
            marker.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            // The SEQ title lets the click handler find the station marker of the same point in
            // seqMap.
            marker.setTitle(datalist.get(i).getSEQ());
            // Without an info window, a tap only runs the click listener below.
            marker.setInfoWindow(null);
            // Tapping the arrow selects the station marker of the same point, opens its bottom
            // sheet and pans to it.
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    str_seq = "";
                    Record_boolean = false;
                    Log.d("測試一下", "onMarkerClick001");
                    if (selectMarker != null) {
                        if (booean_ad) {

                            if (returnMarkerData != null)
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            else
                                selectMarker.setIcon(stationIcon);
                        }
                        if (icon_boolean)
                            selectMarker.setIcon(geticon(str_icon));
                        selectMarker.closeInfoWindow();
                    }


                    if (returnMarker != null) {

                        returnMarker.setIcon(stationIcon);
                        returnMarker = null;
                    }

                    // seqMap must hold this SEQ. It is filled for every point at the end of each
                    // loop pass.
                    Marker stationMarker = (seqMap.get(marker.getTitle())).getMarker();

                    booean_ad = true;
                    icon_boolean = false;

                    time = "";


                    returnMarker = stationMarker;

                    // The station's info window content is shown in the bottom sheet instead of on
                    // the map.
                    getBottomSheetHelper().showDialog(stationMarker.getInfoWindow());

                    mapView.getController().animateTo(stationMarker.getPosition());
                    selectMarker = stationMarker;
                    selectMarker.setIcon(selectedStationIcon);


                    carid = "x";
                    return true;
                }
            });
            marker.setPanToView(true);


            //上方數字
            View view = View.inflate(this, R.layout.text_box_layout, null);
            // The time text is padded with spaces and rendered into a bitmap, so the label can be
            // a marker icon.
            TextView textView = view.findViewById(R.id.tv_ViewRouteMsg);
            textView.setText(" " + datalist.get(i).getTIME() + " ");
            Bitmap bitmap = convertViewToBitmap(view, textView.getText().length(), false);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

            final MyMarker timeLabelMarker = new MyMarker(map);
            timeLabelMarker.setIcon(drawable);
            timeLabelMarker.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            timeLabelMarker.setPanToView(true);
            density.floatValue();
            // Anchored below the position, like the car route labels.
            timeLabelMarker.setAnchor(0.5f, -0.2f);
            timeLabelMarker.setTitle(datalist.get(i).getSEQ());
            // Tapping the time label does the same as tapping the arrow: it selects the station
            // marker of the same SEQ.
            timeLabelMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    str_seq = "";
                    Record_boolean = false;
                    Log.d("測試一下", "onMarkerClick002");
                    if (returnMarker != null) {
                        returnMarker.setIcon(stationIcon);
                        returnMarker = null;
                    }
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null)
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            else
                                selectMarker.setIcon(stationIcon);
                        }
                        if (icon_boolean)
                            selectMarker.setIcon(geticon(str_icon));
                        selectMarker.closeInfoWindow();
                    }

                    Marker stationMarker = (seqMap.get(marker.getTitle())).getMarker();

                    booean_ad = true;
                    icon_boolean = false;

                    time = "";


                    returnMarker = stationMarker;

                    getBottomSheetHelper().showDialog(stationMarker.getInfoWindow());

                    mapView.getController().animateTo(stationMarker.getPosition());
                    selectMarker = stationMarker;
                    selectMarker.setIcon(selectedStationIcon);


                    carid = "x";
                    return true;
                }
            });


            final Marker stationMarker = new Marker(map);
            stationMarker.setIcon(stationIcon);
            stationMarker.setPosition(new GeoPoint(Double.valueOf(datalist.get(i).getY()), Double.valueOf(datalist.get(i).getX())));
            // Tapping the station selects the station itself and shows its window content in the
            // bottom sheet.
            stationMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {

                    Log.d("測試一下", "onMarkerClick003");
                    if (returnMarker != null) {
                        returnMarker.setIcon(stationIcon);
                        returnMarker = null;
                    }
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null) {

                                selectMarker.setIcon(returnMarkerData.getCloseIcon());

                            } else
                                selectMarker.setIcon(stationIcon);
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
                    selectMarker.setIcon(selectedStationIcon);


                    carid = "x";
                    return true;
                }
            });
            stationMarker.setPanToView(true);
            // The popup receives this point's Data and its own marker.
            stationMarker.setInfoWindow(new CustomPopWindow(this, R.layout.custom_info_window, map, datalist.get(i), "", stationMarker));
            // The station marker's title is the point's TIME, unlike the arrow and label markers,
            // whose titles are the SEQ.
            stationMarker.setTitle(datalist.get(i).getTIME());
            // Markers are added station, then label, then arrow, so the arrow draws on top.
            map.getOverlays().add(stationMarker);
            map.getOverlays().add(timeLabelMarker);
            map.getOverlays().add(marker);
            currentRouteMarkers.add(stationMarker);
            currentRouteMarkers.add(timeLabelMarker);
            currentRouteMarkers.add(marker);

            // Three markers per point go into pointMarkers. For 10 points it holds 30, all removed
            // at the next redraw.
            pointMarkers.add(marker);
            pointMarkers.add(timeLabelMarker);
            pointMarkers.add(stationMarker);

            // Stores the same list object again on each pass, so the route's list keeps growing in
            // markerMap.
            markerMap.put(datalist.get(i).getROUTE_ID(), currentRouteMarkers);

            // Open and close icons are null here. onResume checks for a null open icon and uses
            // selectedStationIcon instead.
            MarkerData markerData = new MarkerData(stationMarker, null, null);
            seqMap.put(datalist.get(i).getSEQ(), markerData);

        }

        bounds[0] = builder.build();

        // Favourites and stay nodes clear boolean_fa, so the centre comes from the points' bounds.
        // Other searches keep the centre from the response.
        if (!boolean_fa) {
            GeoPoint_center = new GeoPoint(bounds[0].getCenter().latitude, bounds[0].getCenter().longitude);

        }
        // The zoom level comes from the diagonal of the bounds and the current radius.
        Double zoomLevel = adjustBoundsForMaxZoomLevel(bounds[0]);// 這個值取出來可以直接讓所有點均佈在全螢幕上，不含冒泡

        //中心
        int w = this.getResources().getDisplayMetrics().widthPixels;

        int h = this.getResources().getDisplayMetrics().heightPixels;

        // A pending str_seq selects that point's station and centres on it at zoom 15. A SEQ
        // missing from seqMap throws here, and the catch clears the selection.
        try {
            //地圖圖臺最後停留點
            if (!str_seq.equals("")) {

                selectMarker = (seqMap.get(str_seq)).getMarker();


                selectMarker.setIcon(selectedStationIcon);

                booean_ad = true;

                returnMarker = (seqMap.get(str_seq)).getMarker();

                getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());

                IMapController mapController = map.getController();
                mapController.setZoom(15);
                mapController.setCenter(selectMarker.getPosition());

                //清空
                str_seq = "";

            } else {
                // A GPS-centred search keeps the view that display_gps set and only clears the
                // flag.
                if (!gps_boolean) {
                    IMapController mapController = map.getController();
                    mapController.setZoom(zoomLevel);
                    mapController.setCenter(GeoPoint_center);

                } else {
                    gps_boolean = false;
                }
                //範圍
                circlePoints = new ArrayList<>();
                circlePolygon = new Polygon(map);
                circlePolygon.setStrokeColor(0xFFF0FF00);
                circlePolygon.setFillColor(0x26F0FF00);
                circlePolygon.setStrokeWidth(3.0f);
                circlePoints = Polygon.pointsAsCircle(GeoPoint_center, int_radius);
                circlePolygon.setPoints(circlePoints);
                circlePolygon.setInfoWindow(null);

                // The circle and centre marker are drawn only when boolean_fa is true.
                if (boolean_fa) {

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

        // For a full-route point search, the previous selection is restored and the marker for
        // search_point_seq is selected in the bottom sheet.
        if (Objects.equals(search, SEARCH_POINT_DATA)) {
            if (selectMarker != null) {
                if (booean_ad) {
                    if (returnMarkerData != null)
                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                    else
                        selectMarker.setIcon(stationIcon);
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
            selectMarker.setIcon(selectedStationIcon);
            getBottomSheetHelper().showDialog(selectMarker.getInfoWindow());
            returnMarker = (seqMap.get(search_point_seq)).getMarker();
            str_seq = "";
            search_point_seq = "";
            car_search_ponit_seq ="";
            loadingDialog.dismiss();
        }

        // Marks the shown points as ordinary points, so the list button opens ListActivity.
        Config.getInstance().setSearch_stay_node_point(false);

        // Reset so that the next search draws the circle unless it clears the flag again.
        boolean_fa = true;
        map.invalidate();

    }

    /**
     * Redraws datalist as numbered markers, one per point, that change icon when selected. It fits
     * zoom and centre to the points, then clears or keeps the current selection according to
     * states.
     */
    private void reloadMapRouteClear(boolean states) {
        // The click handler and the end of this method copy this empty string into time.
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
        Track();
        for (Iterator<Marker> iterator = pointMarkers.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        pointMarkers.clear();
        currentRouteMarkers.clear();

        arrayList_point2.clear();

        markerMap = null;
        markerMap = new HashMap<String, ArrayList<Marker>>();
        seqMap = new HashMap<String, MarkerData>();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int a = 0; a < datalist.size(); a++) {
            builder.include(new LatLng(Double.valueOf(datalist.get(a).getY()), Double.valueOf(datalist.get(a).getX())));
            // markerMap keeps one list per ROUTE_ID. When repeatpoint returns true, a fresh list
            // is started; otherwise the marker joins the list already stored under its ROUTE_ID.
            if (repeatpoint(arrayList_point2, datalist.get(a).getROUTE_ID())) {
                arrayList_point2.add(datalist.get(a).getROUTE_ID());
                currentRouteMarkers = null;
                currentRouteMarkers = new ArrayList<>();
            } else {
                currentRouteMarkers = markerMap.get(datalist.get(a).getROUTE_ID());
            }
            Marker marker = new Marker(map);
            // Each point gets a blue drawable for normal and a red one for selected, both labelled
            // with its 1-based order and TIME. The third point shows "3".
            MarkerDrawable markerDrawable = new MarkerDrawable(MapActivity.this);
            markerDrawable.refresh(MarkerDrawType.TypeSort, R.drawable.icon_blue, String.valueOf(a + 1), datalist.get(a).getTIME());
            MarkerDrawable markerDrawable1 = new MarkerDrawable(MapActivity.this);
            markerDrawable1.refresh(MarkerDrawType.TypeSort, R.drawable.icon_red, String.valueOf(a + 1), datalist.get(a).getTIME());
            marker.setIcon(markerDrawable);
            marker.setTitle(datalist.get(a).getSEQ());
            marker.setPosition(new GeoPoint(Double.valueOf(datalist.get(a).getY()), Double.valueOf(datalist.get(a).getX())));

            // Tapping restores the previous point's close icon and shows this one's window content
            // in the bottom sheet. The open icon is then applied.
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

            currentRouteMarkers.add(marker);
            pointMarkers.add(marker);
            markerMap.put(datalist.get(a).getROUTE_ID(), currentRouteMarkers);
            // The red drawable is passed second and the blue third. The click handlers apply
            // getOpenIcon to the selected marker and getCloseIcon when it is deselected.
            MarkerData markerData = new MarkerData(marker, markerDrawable1, markerDrawable);
            seqMap.put(datalist.get(a).getSEQ(), markerData);
        }
        LatLngBounds bounds = builder.build();

        // This redraw always centres on the points' bounds and ignores the centre from the
        // response.
        GeoPoint_center = new GeoPoint(bounds.getCenter().latitude, bounds.getCenter().longitude);

        Double zoomlevel = adjustBoundsForMaxZoomLevel(bounds);
        IMapController mapController = map.getController();
        mapController.setZoom(zoomlevel);
        mapController.setCenter(GeoPoint_center);

        // true (from onResume) drops any selection and closes the bottom sheet. false (from
        // getPeriodData) keeps the selected car and sets Record_boolean, so the next car refresh
        // rebuilds its window in record mode.
        if (states) {
            if (selectMarker != null) {
                if (booean_ad) {
                    if (returnMarkerData != null) {
                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                    } else {
                        selectMarker.setIcon(stationIcon);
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

    /**
     * Draws stay nodes with one marker each and their own info windows. It then replaces datalist
     * with Data entries built from the nodes for the list screen.
     */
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

        for (Iterator<Marker> iterator = pointMarkers.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        // datalist is emptied before Track, so Track removes the old route lines and draws none.
        datalist.clear();
        Track();
        pointMarkers.clear();
        currentRouteMarkers.clear();

        arrayList_point2.clear();

        markerMap = null;
        markerMap = new HashMap<String, ArrayList<Marker>>();
        seqMap = new HashMap<String, MarkerData>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<Data> list_data = new ArrayList<>();
        for (int i = 0; i < stayNodeList.size(); i++) {
            builder.include(new LatLng(Double.valueOf(stayNodeList.get(i).getY()), Double.valueOf(stayNodeList.get(i).getX())));

            // A node has no route, so its SEQ fills the ROUTE_ID slot of the Data entry.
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


                    // Stay nodes open their info window on the map instead of the bottom sheet.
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

            currentRouteMarkers.add(marker);
            pointMarkers.add(marker);
            MarkerData markerData = new MarkerData(marker, markerDrawable1, markerDrawable);
            // No markerMap entry is made, so the route dialog's check box skips these nodes while
            // the stay-node flag in Config is set.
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
        // Makes the list button, onResume and the route check box treat the shown points as stay
        // nodes.
        Config.getInstance().setSearch_stay_node_point(true);
        boolean_fa = true;
        map.invalidate();
    }

    /**
     * Picks a zoom from the bounds' diagonal in metres. Under 2000 m, radius 100 gives 17.5, radii
     * 0, 200 and 300 give 16.5, and other radii keep 15. From 2000 to 2999 m it stays 15. From
     * 3000 m up to 9000 m, 11000 m and beyond it gives 13, 12 and 9; for example 5000 m gives 13.
     */
    private Double adjustBoundsForMaxZoomLevel(LatLngBounds bounds) {
        Double zoomREsult = 15.0;
        float[] distanceA = new float[1];
        Location.distanceBetween(
                bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude,
                distanceA);

        int distanceMax = (int) distanceA[0];
        for (int z = 0; z < distanceA.length; z++) {
            if (distanceMax < distanceA[z])
                distanceMax = (int) distanceA[z];
        }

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
     * Spherical trigonometry: ans is first the cosine of the central angle and then its sine. The
     * result is the angle at the start point, between -90 and 90 degrees. Two equal points divide
     * by zero.
     */
    private float angle(double slat, double slng, double elat, double elng) {
        double dlng = (elng * Math.PI / 180) - (slng * Math.PI / 180);
        double ans = Math.sin(slat * Math.PI / 180) * Math.sin(elat * Math.PI / 180) + Math.cos(slat * Math.PI / 180) * Math.cos(elat * Math.PI / 180) * Math.cos(dlng);
        ans = Math.sqrt(1 - ans * ans);
        return (float) (Math.asin(Math.cos(elat * Math.PI / 180) * Math.sin(dlng) / ans) * 180 / Math.PI);
    }

    /**
     * Renders an inflated view to a bitmap at 48% scale, optionally with rounded corners. The view
     * is measured without limits and laid out 200 pixels narrower than it measured.
     */
    public Bitmap convertViewToBitmap(View view, int bitmapWidth, boolean bRoundCrop) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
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
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps the scaled bitmap only where the rounded rectangle was drawn, so the
            // corners become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, rect, rect, paint);

            return output;
        } else {
            return scaledBitmap;
        }
    }

    /**
     * Removes the previous car markers and adds the new batch. It then reselects the car in carid
     * and shows its window, rebuilt in record mode when Record_boolean is set.
     */
    private void reloadMap3(ArrayList<Marker> markers) {
        for (Iterator<Marker> iterator = carMarkers.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            marker.closeInfoWindow();
            map.getOverlays().remove(marker);
        }
        carMarkers.clear();

        // The list passed in becomes carMarkers, so the caller must not reuse it.
        carMarkers = markers;

        for (Iterator<Marker> iterator = carMarkers.iterator(); iterator.hasNext(); ) {
            Marker marker = iterator.next();
            map.getOverlays().add(marker);
        }

        // The centre marker is moved above the newly added cars.
        marker_top();
        try {
            // If carid is not in the new brandMap, or no marker was selected, the exception is
            // caught and the selection is cleared.
            if (!carid.equals("x")) { //有紀錄車輛
                selectMarker.closeInfoWindow();
                selectMarker = brandMap.get(carid);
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
     * Maps a car icon key, such as the "g" and "r" families with two-digit numbers, to its
     * normal-state drawable at 12% scale. Unknown keys get a default truck.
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
     * Same keys as geticon but returns the selected-state drawables. Unknown keys also get a
     * default.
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

    /**
     * Removes the previous route polylines, rebuilds cafMap, polylineMap, arrayList_point and
     * ArrayList_route from datalist, and draws one polyline per point beneath all other overlays.
     */
    private void Track() {
        // 清理旧的轨道
        for (int i = 0; i < arrayList_point.size(); i++) {
            for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
                map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(b)));
            }
        }

        // 初始化数据结构
        cafMap = null;
        cafMap = new HashMap<>();
        polylineMap = null;
        polylineMap = new HashMap<>();
        arrayList_point = new ArrayList<>();
        ArrayList_route = new ArrayList<>();

        // 绘制新轨道
        for (Data data : datalist) {
            // 檢查路線是否已經存在
            if (repeatpoint(arrayList_point, data.getROUTE_ID())) {
                arrayList_point.add(data.getROUTE_ID());
                ArrayList_route.add(data.getROUTE_ID());
                routeSeqs = new ArrayList<>();
            } else {
                routeSeqs = cafMap.get(data.getROUTE_ID());
            }

            Polyline_pl = new Polyline(map);
            int alpha = 255;
            // Prefixes the colour with alpha "ff". A COLOR of "#12AB34" becomes "#ff12AB34", so
            // COLOR must start with '#' and hold six hex digits.
            Polyline_pl.setColor(Color.parseColor("#" + Integer.toHexString(alpha) + data.getCOLOR().substring(1)));
            Polyline_pl.setWidth(16);
            List_geo = new ArrayList<>();

            for (Pline pline : data.getPLINE()) {
                GeoPoint gp = new GeoPoint(Double.valueOf(pline.getY()), Double.valueOf(pline.getX()));
                List_geo.add(gp);
            }

            Polyline_pl.setPoints(List_geo);
            Polyline_pl.setInfoWindow(null);
            // Polylines are keyed by SEQ. A repeated SEQ replaces the earlier line in the map.
            polylineMap.put(data.getSEQ(), Polyline_pl);
            routeSeqs.add(data.getSEQ());
            cafMap.put(data.getROUTE_ID(), (ArrayList) routeSeqs);
            ColorMap.put(data.getROUTE_ID(), data.getCOLOR().substring(1));
        }

        // 把轨道放到地图最底层
        for (int i = 0; i < ArrayList_route.size(); i++) {
            // Each line is inserted at index 0, so all route lines sit under the markers and
            // circle.
            ArrayList Arr_seq = cafMap.get(ArrayList_route.get(i).toString());
            for (int j = 0; j < Arr_seq.size(); j++) {
                Polyline polyLine = polylineMap.get(Arr_seq.get(j));
                map.getOverlays().add(0, polyLine);
            }
        }
    }

    /**
     * Returns true when ROUTE_ID is not in the list yet, meaning it is a new route.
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

    /**
     * Reads the position right after startGPS. Zero in either coordinate counts as failure and
     * triggers the same fallback searches as the time-out.
     */
    public void getGps() {
        GPSPositioning posit = new GPSPositioning((LocationManager) getSystemService(Context.LOCATION_SERVICE), this);
        posit.startGPS();
        if (posit.getMyLongitude() == 0 || posit.getMyLatitude() == 0) {
            Toast.makeText(this, "GPS定位失敗", Toast.LENGTH_LONG).show();
            // A pending route or search point leaves the search to onResume.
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

    /**
     * Checks by reverse geocoding whether the fix lies in the service area, draws the GPS pin, and
     * runs a range search at the fix or at the default pair.
     */
    private void display_gps() {
        // 目前位置是否在嘉義市或嘉義縣
        boolean inChiayi = false;

        try {
            Geocoder geocoder = new Geocoder(this, Locale.TRADITIONAL_CHINESE);
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            Address address = addresses.get(0);
            address.toString();
            // indexOf > 0 requires the region name after the first character. Geocoder failures
            // leave inChiayi false.
            if (address.toString().indexOf("嘉義市") > 0 || address.toString().indexOf("嘉義縣") > 0) {
                try {
                    Log.d("目前縣市", "sdsd");
                } catch (Exception e) {

                }
                inChiayi = true;
            } else {
                Log.d("目前縣市", "5659");
                inChiayi = false;
            }
        } catch (Exception e) {
        }

        display2_gps(lat, lon);

        if (search_route_clear != null) {

        } else if (search_point_data != null) {

        } else if (str_seq.equals("")) {
            if (inChiayi) {
                // getData2 takes longitude first, so lon is passed as x.
                getData2(Double.toString(lon), Double.toString(lat), "GPS搜尋");
                gps_boolean = true;
            } else {
                String GPSx = "120.453599";
                String GPSy = "23.481315";
                getData2(GPSx, GPSy, "GPS搜尋");
                // setmap recentres on the default point when the position is outside the area and
                // no GPS search is in progress.
                if (!gps_boolean) {
                    setmap();
                }
            }

            // For a GPS search inside the area, the view centres on the fix. The GPS pin becomes
            // the selection after the previous marker's icon is restored.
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
                str_seq = "";
                carid = "x";

                // 重置 selectMarker 的逻辑
                if (selectMarker != null) {
                    if (booean_ad) {
                        if (returnMarkerData != null) {
                            selectMarker.setIcon(returnMarkerData.getCloseIcon());
                        } else {
                            selectMarker.setIcon(stationIcon);
                        }
                    }
                    if (icon_boolean) {
                        selectMarker.setIcon(geticon(str_icon));
                    }
                }

                // 选择新的 selectMarker 为 gpsMarker
                selectMarker = gpsMarker;
            }
        } else {
            // A pending SEQ searches at the intent coordinates, so reloadMap2 can select that
            // point.
            getData2(Double.toString(x), Double.toString(y), "我的最愛搜尋");
        }
    }

    /**
     * Replaces the GPS pin at latitude x and longitude y. The location listeners call it on each
     * fix once boolean_ut is set.
     */
    private void display2_gps(Double x, Double y) {
        if (gpsMarker != null) {
            map.getOverlays().remove(gpsMarker);
        }
        // The centre marker moves up before the new pin is added, so the pin still draws above it.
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
                            selectMarker.setIcon(stationIcon);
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
                    returnMarker.setIcon(stationIcon);
                    returnMarker = null;
                }
                getBottomSheetHelper().showDialog(marker.getInfoWindow());
                mapView.getController().animateTo(marker.getPosition());
                selectMarker = marker;
                return true;
            }
        });
        myGps.setPanToView(true);
        myGps.setInfoWindow(new GpsWindow(this, R.layout.gps, map));
        map.getOverlays().add(myGps);
        myGps.setTitle("GPS定位");
        gpsMarker = myGps;
        // If the old pin was selected, the selection moves to the new pin and its window stays
        // open across updates.
        if (selectMarker != null && selectMarker.getTitle() != null && selectMarker.getTitle().equals("GPS定位")) {
            InfoWindow.closeAllInfoWindowsOn(map);
            selectMarker = gpsMarker;
            selectMarker.showInfoWindow();
            Log.d("位跑到這", "有" + selectMarker.getTitle());
        }
        map.invalidate();
    }

    /**
     * Starts the once-a-second time-out check after one second.
     */
    private void startTimeoutMechanism() {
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
            // If any of the nine permissions is missing, the full list is requested again,
            // including those already granted.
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
            }, PERMISSION_ALL);
        }
    }

    /**
     * Resets the time-out counter and removes both location listeners. It does nothing without
     * location permission.
     */
    private void stopGps() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        currentTime = 0;
        mgr.removeUpdates(mLocationListenerNETWORK);
        mgr.removeUpdates(mLocationListenerGPS);
    }

    /**
     * Builds the route list dialog. Its check box shows or hides every route's lines and markers
     * at once, and its button closes it.
     */
    private void initRouteListDialog() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.item, null);
        lv_item = (ListView) customView.findViewById(R.id.lv_item);
        btn_bb = customView.findViewById(R.id.btn_bb);
        checkBox_i1 = (CheckBox) customView.findViewById(R.id.checkBox_i1);
        builder = new AlertDialog.Builder(this).setView(customView);
        checkBox_i1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking re-adds each route not in ArrayList_route: lines at the bottom, markers
                // on top, then the centre marker lifted.
                if (isChecked) {
                    for (int i = 0; i < arrayList_point.size(); i++) {
                        if (repeat(arrayList_point.get(i).toString())) {
                            // Stay nodes have no lines or markerMap entries, so only the route ID
                            // is recorded.
                            if (Config.getInstance().isSearch_stay_node_point()) {

                            } else {
                                for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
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
                    // Unchecking removes every route's lines and markers and closes their windows.
                    for (int i = 0; i < arrayList_point.size(); i++) {
                        if (Config.getInstance().isSearch_stay_node_point()) {

                        } else {
                            for (int b = 0; b < cafMap.get(arrayList_point.get(i).toString()).size(); b++) {
                                map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(i).toString()).get(b)));

                            }
                            for (int a = 0; a < markerMap.get(arrayList_point.get(i).toString()).size(); a++) {
                                map.getOverlays().remove(markerMap.get(arrayList_point.get(i).toString()).get(a));
                                markerMap.get(arrayList_point.get(i).toString()).get(a).closeInfoWindow();
                            }

                            // A station selection inside a removed route gets its normal icon back
                            // and the selection is dropped.
                            if (booean_ad) {
                                for (int a = 0; a < markerMap.get(arrayList_point.get(i).toString()).size(); a++) {
                                    ArrayList<Marker> routeMarkers = markerMap.get(arrayList_point.get(i).toString());
                                    if (selectMarker != null) {
                                        Log.d("dsdsfa56", routeMarkers.get(a).getTitle());
                                        Log.d("dsdsfa56", selectMarker.getTitle());
                                        if (routeMarkers.get(a).getTitle().equals(selectMarker.getTitle())) {
                                            if (returnMarkerData != null) {
                                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                            } else {
                                                selectMarker.setIcon(stationIcon);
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
                // A new adapter is built over the updated lists, so the rows show the new
                // visibility.
                lv_item.setAdapter(new RouteAdapter(MapActivity.this, map, ArrayList_route, arrayList_point, cafMap, polylineMap, ColorMap, markerMap));
            }
        });
        btn_bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_take.dismiss();
            }
        });
        dialog_take = builder.create();
    }

    /**
     * The timetable dialog only holds a list view. getData4 sets its adapter.
     */
    private void initTimetableDialog() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 藉由 findViewById 來抓到屬於該對話盒之view的內部各個物件並進行設定
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.item2, null);
        lv_item2 = (ListView) customView.findViewById(R.id.lv_item2);

        builder2 = new AlertDialog.Builder(this).setView(customView);
        dialog_take2 = builder2.create();
    }

    private void initFavouriteAddedDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) layoutInflater.inflate(R.layout.layout2, null);
        tv_tav = (TextView) customView.findViewById(R.id.tv_tav);
        tv_tzxc = (TextView) customView.findViewById(R.id.tv_tzxc);
        // The confirmation text is set once and reused.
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

    /**
     * The message dialog's text is filled by the reset runnables and getData6 before showing.
     */
    private void initMessageDialog() {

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

    /**
     * Opens a picker after a long press. Choosing a radius runs a range search at the pressed
     * point with an empty keyword.
     */
    private void showRadiusPicker(GeoPoint point) {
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
                // The pressed point's longitude is sent as x and its latitude as y.
                getData2(String.valueOf(point.getLongitude()), String.valueOf(point.getLatitude()), "GPS搜尋");
                dialog_take_Press.dismiss();
            }
        });
        dialog_take_Press = new AlertDialog.Builder(this)
                .setView(viewGroup)
                .create();
        dialog_take_Press.show();
        if (density == null) {
            dialog_take_Press.getWindow().setLayout(800, 800);//W,H
        } else {
            // With density 3 the picker is 800 by 700 pixels.
            dialog_take_Press.getWindow().setLayout((int) (density * 800 / 3), (int) (density * 700 / 3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the car refresh loop so it does not outlive the activity.
        handler.removeCallbacks(recordTrackRunnable);
        // Listeners are removed only if onCreate or onActivityResult registered them.
        if (boolean_Service) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mgr.removeUpdates(mLocationListenerNETWORK);
            mgr.removeUpdates(mLocationListenerGPS);
        }
    }

    /**
     * A tap on empty map clears the whole selection state, restores icons, closes windows and the
     * bottom sheet. Returning false leaves the tap unconsumed.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        Log.d("點擊Marker", "04");
        InfoWindow.closeAllInfoWindowsOn(map);
        Record_boolean = false;
        carid = "x";
        if (selectMarker != null) {
            if (booean_ad) {
                if (returnMarkerData != null) {
                    selectMarker.setIcon(returnMarkerData.getCloseIcon());
                } else
                    selectMarker.setIcon(stationIcon);
            }
            booean_ad = false;
            if (icon_boolean)
                selectMarker.setIcon(geticon(str_icon));
            icon_boolean = false;
        }
        if (returnMarker != null) {
            returnMarker.setIcon(stationIcon);
            returnMarker = null;
        }
        if (returnMarkerData != null) {
            returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
            returnMarkerData = null;
        }
        selectMarker = null;
        time = "";
        getBottomSheetHelper().dismissDialog();
        return false;
    }

    /**
     * A long press opens the radius picker and consumes the event.
     */
    @Override
    public boolean longPressHelper(GeoPoint p) {
        showRadiusPicker(p);
        return true;
    }

    /**
     * Returns true when the route ID is not currently shown.
     */
    public boolean repeat(String name) {
        for (String string : ArrayList_route) {
            if (string.equals(name))
                return false;
        }
        return true;
    }

    /**
     * Writes the maps as a JSON array to the private file str_fileName, replacing earlier content.
     * Failures are only printed.
     */
    public void internalWrite(ArrayList<HashMap> arrayList_cardetail) {
        try {
            JSONArray member = new JSONArray(arrayList_cardetail);
            FileOutputStream fos = openFileOutput(str_fileName, MODE_PRIVATE);
            fos.write(member.toString().getBytes());
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the same JSON to str_fileName inside the "dad" folder of the app's external Pictures
     * directory.
     */
    public void extelnalPrivateCreateFoler(ArrayList<HashMap> arrayList_cardetail) {
        JSONArray memberTmp = new JSONArray(arrayList_cardetail);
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

    /**
     * mkdirs also returns false when the folder already exists, so the log line appears then too.
     */
    private File getExtermalStoragePrivateDir(String albumName) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("", "Directory not created or exist");
        }
        return file;
    }

    /**
     * Reads from the external "dad" folder that extelnalPrivateCreateFoler writes, in 1024-byte
     * chunks. Returns "" when the file cannot be read.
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
     * Moves the station selection to the given marker and centres on it. When booean_ad or
     * icon_boolean is set, selectMarker must not be null.
     */
    public void setMarker(Marker marker_tmp) {
        if (booean_ad) {
            if (returnMarkerData != null) {
                selectMarker.setIcon(returnMarkerData.getCloseIcon());
            } else
                selectMarker.setIcon(stationIcon);
        }
        if (icon_boolean)
            selectMarker.setIcon(geticon(str_icon));
        booean_ad = true;
        icon_boolean = false;
        this.selectMarker = marker_tmp;  //開啟選取 Marker
        this.selectMarker.setIcon(selectedStationIcon);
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

    /**
     * Request code 1 is the location settings screen opened from onCreate. A new loading dialog is
     * created and shown before the GPS state is checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            loadingDialog = new ProgressDialog(MapActivity.this);
            loadingDialog.setTitle("讀取資料中 ... ");   //設定標題文字
            loadingDialog.setMessage("請稍後");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // GPS still off falls back to the default search unless a route or search point is
            // pending.
            if (!mgr.isProviderEnabled("gps")) {
                if (search_route_clear != null) {
                    return;
                } else if (search_point_data != null) {
                    return;
                } else {
                    getData2("120.453599", "23.481315", "GPS搜尋");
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
        // Records in Config that this screen is paused. onResume sets the running state.
        Config.setStr_Activitystatus("暫停中");
    }

    /**
     * The str array layout is [0] message and [1] type. "news" also needs [3], the news ID. "map"
     * needs [2] SEQ and [4],[5] coordinates. "web" needs [6], the link.
     */
    public void getAlertDialog(Context context, String title, String[] str) {
        String positiveText = "";
        String message = str[0];
        if (str[1].equals("news"))
            positiveText = "前往最新消息";
        else if (str[1].equals("map"))
            positiveText = "確認";
        else if (str[1].equals("web"))
            positiveText = "前往外部連結";
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // "news" opens the news screen and closes this one. "map" searches at the
                        // given coordinates so reloadMap2 selects str[2]. "web" opens the link.
                        if (str[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(MapActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID", Integer.parseInt(str[3]));
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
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
        // From Android 12, other apps' overlay windows are hidden over this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(hideOverlays);
        }
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(MapActivity.this);
        Config.setStr_Activitystatus("執行中");
        // A push message saved in preferences is shown once. Its fields are split on commas, then
        // it and the notifications are cleared.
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
        // A value other than "x" asks to select that SEQ. It must be a key of seqMap, or
        // requireNonNull throws.
        if (!Config.getInstance().getStr_seq().equals("x")) {
            if (returnMarker != null) {
                returnMarker.setIcon(stationIcon);
                returnMarker = null;
            }
            if (selectMarker != null) {
                if (booean_ad) {
                    if (returnMarkerData != null) {
                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                    } else
                        selectMarker.setIcon(stationIcon);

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
            // Markers from reloadMap2 have no open icon and fall back to selectedStationIcon. The
            // others use their own icon and become returnMarkerData.
            if (markerData.getOpenIcon() == null)
                selectMarker.setIcon(selectedStationIcon);
            else {
                selectMarker.setIcon(markerData.getOpenIcon());
                returnMarkerData = markerData;
            }
            // Stay nodes open their map window, and other points use the bottom sheet.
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
        // Reset so that the selection is not repeated on the next resume.
        Config.getInstance().setStr_seq("x");

        FullRouteActivity.RouteDetailData data = Config.getInstance().getSearchPointData();
        if (data != null) {
            loadingDialog.show();
            str_addr = "";
            getData2(data.x, data.y, SEARCH_POINT_DATA);
            // Stored after the request starts. reloadMap2 reads it only when the response arrives.
            search_point_seq = data.seq;
            Config.getInstance().setSearchPointData(null);
        }
        // A route handed over by another screen is consumed once and drawn with any selection
        // cleared.
        String seq = Config.getInstance().getSearchMapRouteClear();
        if (seq != null) {
            Config.getInstance().setSearchMapRouteClear(null);
            getMapRouteClear(seq, true);
        }

        // Reports one use to the server on every resume. Both results are ignored.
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

    /**
     * Remembers a car marker and the record flag. Later car refreshes and taps build windows from
     * this car's data.
     */
    public void Record(Marker marker, boolean boolean_status) {
        Record_boolean = boolean_status;
        RecordMarker = marker;
    }

    /**
     * Haversine distance. For one degree of latitude at the same longitude, s is about 0.017453
     * rad, or 111.32 km, so 111319 m is returned.
     */
    public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s =
                2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        Log.i("\u8ddd\u96e2", s + "");
        return s * 1000;
    }

    /**
     * Turns the angle from getAngle into one of eight compass words. 45 gives north-east and 90
     * north. Exactly 0 and the -1 of equal points give "".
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
     * Returns the direction from A to B in degrees, counter-clockwise from east: 90 means B is
     * north and 270 south. Equal points return -1.
     */
    public static double getAngle(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLatA = lat_a / 180.0 * Math.PI;
        double radLngA = lng_a / 180.0 * Math.PI;
        double radLatB = lat_b / 180.0 * Math.PI;
        double radLngB = lng_b / 180.0 * Math.PI;
        if (radLngA == radLngB) {
            if (radLatA > radLatB) {
                return 270.0;
            }
            if (radLatA < radLatB) {
                return 90.0;
            }
            return -1.0;
        }
        // The atan term gives a base angle from 0 to 90. The branches below move it into the
        // quadrant given by the signs of the longitude and latitude differences.
        double latTerm = Math.pow(Math.sin((radLatA - radLatB) / 2.0), 2.0) * 4.0;
        double lngDiff = radLngA - radLngB;
        double brng = Math.atan(Math.sqrt(latTerm - Math.pow(Math.sin(lngDiff / 2.0) * (Math.cos(radLatA) - Math.cos(radLatB)), 2.0))
                / (Math.sin(Math.abs(lngDiff) / 2.0) * (Math.cos(radLatA) + Math.cos(radLatB)))) / Math.PI * 180.0;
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

    // 定義位置資訊聆聽器
    private void initLocationListener() {
        // 取得 GPS 來的位置資訊
        mLocationListenerGPS = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Config records whether the last fix came from GPS (true here) or the network
                // (false in the other listener).
                Config.getInstance().setBoolean_gps2(true);

                // The pin only moves after a search has drawn points.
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
        String zoomLevel = String.valueOf(event.getZoomLevel());
        Log.d("距離多遠x", "地圖比例" + zoomLevel);
        return false;
    }

    /**
     * Removing and re-adding the centre marker moves it to the end of the overlay list, so it
     * draws above everything else.
     */
    public void marker_top() {
        if (center_Marker != null) {
            map.getOverlays().remove(center_Marker);
            map.getOverlays().add(center_Marker);
        }
    }

    /**
     * 關鍵字搜尋
     * @param list 搜尋的關鍵字
     * @param timeS 搜尋的起始時間
     * @param timeE 搜尋的結束時間
     * @param radius 圈選範圍
     */
    public void searchPlace(String list, String timeS, String timeE, int radius) {
        // Stores the radius and keyword, then runs the timed range search. An empty keyword
        // searches at the default pair, otherwise at 0,0 with the keyword.
        if (customRangeHelper != null) {
            customRangeHelper.setDistance(radius);
        }
        int_radius = radius;
        str_addr = list;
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
        // Repeats the last range search with the new radius.
        int_radius = radius;
        getData2();
    }

    /**
     * 定點搜尋
     * @param str_seq 搜尋的 Marker 序號
     */
    public void findPoint(String str_seq) {
        // The parameter str_seq hides the field. this.str_seq is cleared while the parameter still
        // holds the SEQ for the lookup below. A SEQ missing from seqMap lands in the catch and
        // shows an error toast.
        try {
            if (selectMarker != null) {
                if (booean_ad) {
                    selectMarker.setIcon(returnMarkerData != null ? returnMarkerData.getCloseIcon() : stationIcon);
                }
                if (icon_boolean) {
                    selectMarker.setIcon(geticon(str_icon));
                }
                selectMarker.closeInfoWindow();
            }

            // Remembered so that car windows built later can show this point.
            this.car_search_ponit_seq = str_seq;
            this.carid = "x";
            this.booean_ad = true;
            this.icon_boolean = false;
            this.time = "";
            InfoWindow.closeAllInfoWindowsOn(map); //關閉已開啟的 InfoWindow
            this.Record_boolean = false;
            this.str_seq = "";
            this.search_point_seq = "";

            selectMarker = Objects.requireNonNull(seqMap.get(str_seq)).getMarker();//取出 Marker
            // returnMarkerData is still whatever was set before this call, so its open icon is
            // used when one exists.
            selectMarker.setIcon(returnMarkerData != null ? returnMarkerData.getOpenIcon() : selectedStationIcon);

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
        // Searches one car's points for the given time set and draws them as numbered markers
        // without dropping the car selection.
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
                threadHandler.post(clearResultsRunnable);
            }

            @Override
            public void onSuccess(String responseStr) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    Gson gson = new Gson();
                    // 字串轉成 JavaBean
                    datalist = gson.fromJson(jsonObject.getString("DATA"), new TypeToken<ArrayList<Data>>() {
                    }.getType());
                    try {
                        GeoPoint_center = new GeoPoint(Double.valueOf(jsonObject.getString("CY")), Double.valueOf(jsonObject.getString("CX")));
                    }catch (JSONException e){

                    }
                    // An empty result posts clearResultsAndCenterRunnable instead of redrawing,
                    // and leaves boolean_ut unchanged.
                    if (datalist.size() > 0) {
                        // false keeps the selected car and puts its window into record mode on the
                        // next car refresh.
                        reloadMapRouteClear(false);
                        loadingDialog.dismiss();
                        boolean_ut = true;
                    } else {
                        threadHandler.post(clearResultsAndCenterRunnable);
                    }
                } catch (Exception e) {
                    threadHandler.post(clearResultsRunnable);
                }
            }
        });

    }

    /**
     * Converts degrees to radians. 180 gives π.
     */
    private static double rad(double degrees) {
        return degrees * Math.PI / 180;
    }
}
