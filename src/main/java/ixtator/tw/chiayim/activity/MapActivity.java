package ixtator.tw.chiayim.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.util.BottomSheetHelper;
import ixtator.tw.chiayim.util.CustomRangeHelper;
import ixtator.tw.chiayim.util.FabListAnimHelper;
import ixtator.tw.chiayim.util.SearchPlaceHelper;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {

    int widthPixels;
    int densityDpi;

    public static String SEARCH_POINT_DATA = "全路線清運點資訊查詢";

    public Drawable BitmapDrawable_1;
    public Drawable BitmapDrawable_1a;
    public Drawable BitmapDrawable_aa;

    public BitmapDrawable BitmapDrawable_AA2;
    public BitmapDrawable BitmapDrawable_AA3;
    public BitmapDrawable BitmapDrawable_AA4;
    public BitmapDrawable BitmapDrawable_AA5;
    public BitmapDrawable BitmapDrawable_AA6;
    public BitmapDrawable BitmapDrawable_AA7;
    public BitmapDrawable BitmapDrawable_AA8;
    public MapView map;
    public IMapController mapController;
    public Marker center_Marker;
    public CheckBox checkBox_i1;
    public ArrayList<String> ArrayList_route = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv2 = new ArrayList<>();
    private ArrayList<Marker> arrayList_sbv3 = new ArrayList<>();

    /**
     * These are raw lists, so reads need casts, and a wrong element type only fails at the cast.
     */
    private ArrayList arrayList_point = new ArrayList<>();
    private ArrayList arrayList_point2 = new ArrayList<>();
    private ArrayList<HashMap> ArrayList_Classtable = new ArrayList<>();
    private ArrayList<HashMap> ArrayList_Favourite = new ArrayList<>();

    private List<Data> datalist;

    private List<StayNodeResponse.StayNodeData> stayNodeList;

    private List<CarsSou> carssoulist;

    /**
     * Unlike the lists created empty above, this one stays null until assigned, so callers must
     * check for null before iterating.
     */
    private List<GeoPoint> List_geo = null;

    public HashMap<String, Marker> brandMap;
    public HashMap<String, MarkerData> seqMap;
    private HashMap<String, ArrayList<Marker>> markerMap;
    private HashMap<String, ArrayList> cafMap;
    public HashMap<String, Polyline> polylineMap;
    private HashMap<String, String> FavouriteMap;

    private List List_geo2 = null;

    List<GeoPoint> circlePoints;
    Polygon circlePolygon;
    private Polygon Polygon_circle;
    private HashMap<String, String> ColorMap = new HashMap<>();
    private String str_fileName = "my_file";
    private String time = "";
    public static MapActivity instance;

    public Marker selectMarker;

    public String carid = "x";

    public String str_seq;
    public TextView tv_tav;
    public TextView tv_m1;
    public TextView tv_m2;
    public TextView tv_tzxc;
    public String str_icon = "";

    public Marker returnMarker;

    public MarkerData returnMarkerData;

    public String uid;

    private EditText ed_news;
    private Handler handler = new Handler();

    private View btn_List;
    private View btn_set;
    private View btn_bb;
    private ImageView btn_stay_node;
    public boolean booean_ad;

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
    private GeoPoint GeoPoint_center;
    private Marker RecordMarker;
    private Marker gpsMarker;
    private Polyline Polyline_pl = null ;
    /**
     * These are boxed and start as null. Unboxing either one before it is assigned throws
     * NullPointerException.
     */
    private Float density;
    private Float scaledDensity;
    private View btn_gps;
    private View btn_100m;
    private View btn_200m;
    private View btn_300m;
    private boolean getLocationFlag = false;
    private boolean gps_boolean = false;
    private boolean Record_boolean = false;
    public boolean icon_boolean = false;
    private LocationListener mLocationListenerGPS;
    private LocationListener mLocationListenerNETWORK;
    private LocationManager mgr;
    /**
     * Both start at 0 until a fix is stored. Because 0,0 is also a real coordinate, zero alone
     * cannot signal "no location yet".
     */
    private double lat = 0;
    private double lon = 0;
    private String bestProvider;
    private String str_addr;
    private String msg;
    private boolean boolean_Service;
    private AlertDialog dialog_take;
    private AlertDialog dialog_take2;
    public AlertDialog dialog_take3;
    public AlertDialog dialog_take4;
    public AlertDialog dialog_take_Press;
    public ProgressDialog loadingDialog;
    public SharedPreferences sharedPreferences ;
    private AlertDialog.Builder builder;
    private AlertDialog.Builder builder2;
    private AlertDialog.Builder builder3;

    /**
     * This blank final has no initializer, so every constructor must assign it exactly once or the
     * class does not compile.
     */
    private final int TIMEOUT_SEC;
    private int currentTime;
    private int int_radius;
    /**
     * Equatorial Earth radius in kilometres, so distances computed with it come out in km. One
     * degree of arc is 6378.137 × π / 180 ≈ 111.32 km. Multiply by 1000 before comparing with
     * metre radii.
     */
    private static final double EARTH_RADIUS = 6378.137;
    private boolean boolean_ut;
    private boolean boolean_fa;
    private String MSG;

    private static final int PERMISSION_ALL = 100;

    /**
     * Boxed like density, so both are null until set and must be checked before arithmetic.
     */
    public Double x;
    public Double y;
    private CustomRangeHelper customRangeHelper;

    private BottomSheetHelper bottomSheetHelper;

    private SearchPlaceHelper searchPlaceHelper;

    private FabListAnimHelper fabListAnimHelper;
    String str_readLine;
    public String str_mess;
    public String search_route_clear;
    public FullRouteActivity.RouteDetailData search_point_data;
    String cacheTimeS;
    String cacheTimeE;
    String cacheX;
    String cacheY;
    String cacheApiName;
    public Handler threadHandler;
    private String search_point_seq;
    private String car_search_ponit_seq;
    private boolean lastSearchIsStayNode;
    private View.OnClickListener OnClickListener;
    /**
     * Like TIMEOUT_SEC, both Runnables are blank finals and must be set in every constructor.
     */
    final Runnable Empty;
    final Runnable Empty02;
    private Runnable timeOutRunnable;
    Runnable recordTrackRunnable;

    // Tiles are laid out as {zoom}/{x}/z{zoom}x{x}y{y}.png under the base URL
    public static final OnlineTileSourceBase IxtatorMapTile = new OnlineTileSourceBase("IxtatorMapTile",
            7, 18, 220,  "",
            new String[] {  "https://tiles.example/EasyMap6/"}) {
        // The source is declared for zoom 7 to 18 with 220-pixel tiles, so map views using it
        // should stay within that zoom range and tile size.
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // getBaseUrl() returns the single base URL given above. The empty filename ending
            // passed to the source is why ".png" is appended here. For example, zoom 15, x 27435,
            // y 14037 gives base + "15/27435/z15x27435y14037.png".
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


}
