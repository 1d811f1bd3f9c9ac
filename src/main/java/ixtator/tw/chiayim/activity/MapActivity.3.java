package ixtator.tw.chiayim.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.fcm.MyFirebaseMessagingService;
import ixtator.tw.chiayim.util.CustomRangeHelper;
import ixtator.tw.chiayim.util.FabListAnimHelper;
import ixtator.tw.chiayim.util.SearchPlaceHelper;

public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {

    public ProgressDialog loadingDialog;
    public static MapActivity instance;
    public MapView map;
    public IMapController mapController;
    public Marker center_Marker;

    public SharedPreferences sharedPreferences;
    public String str_seq;
    public String uid;
    public Double x, y;
    private Handler handler = new Handler();
    private EditText ed_news;
    private View btn_200m, btn_100m, btn_300m, btn_List, btn_gps, btn_set;
    private ImageView btn_stay_node, image_return, image_f1, image_mm1,image_mm2, image_Keywords, image_helper, image_helper1;
    private View.OnClickListener OnClickListener;

    public String str_mess;
    public String search_route_clear;
    public FullRouteActivity.RouteDetailData search_point_data;
    public Drawable BitmapDrawable_1, BitmapDrawable_aa, BitmapDrawable_1a;
    public BitmapDrawable BitmapDrawable_AA2, BitmapDrawable_AA3, BitmapDrawable_AA4, BitmapDrawable_AA5, BitmapDrawable_AA6,
            BitmapDrawable_AA7, BitmapDrawable_AA8;

    int densityDpi, widthPixels;
    private Float density, scaledDensity;

    private LocationManager mgr;
    private Marker gpsMarker;
    private LocationListener mLocationListenerGPS, mLocationListenerNETWORK;
    private boolean boolean_Service; //gps是否開啟
    private String bestProvider;
    private CustomRangeHelper customRangeHelper; //自訂範圍
    private FabListAnimHelper fabListAnimHelper;
    private SearchPlaceHelper searchPlaceHelper; //新增搜尋點

    private GeoPoint GeoPoint_center;
    private Polygon Polygon_circle;
    private int int_radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map2);

        //初始化 自訂範圍
        customRangeHelper = new CustomRangeHelper(this);

        // The callback pushes the current int_radius to the search helper and redraws the custom
        // range. It returns null because the callback type expects a return value.
        searchPlaceHelper = new SearchPlaceHelper(this, ()->{
            searchPlaceHelper.updateRadius(int_radius);
            customRangeHelper.showCustomRange();
            return null;
        });


        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        instance = this;

        if (MyFirebaseMessagingService.mp != null) {
            MyFirebaseMessagingService.mp.release();
        }
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);

        // Density values must be read before setDrawable, because every scaling helper resizes
        // only when density is non-null.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        densityDpi = dm.densityDpi;
        scaledDensity = dm.scaledDensity;
        widthPixels = dm.widthPixels;

        uid =sharedPreferences.getString("uid","");
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, or bundle is null and this throws. A missing x or y reads
        // as 0.0.
        str_seq = bundle.getString("seq");
        str_mess = bundle.getString("mess");
        x = bundle.getDouble("x");
        y = bundle.getDouble("y");
        search_route_clear = Config.getInstance().getSearchMapRouteClear();
        search_point_data = Config.getInstance().getSearchPointData();

        mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
        setDrawable();

        // map is still null at this point, because iniView assigns it further down.
        Polygon_circle = new Polygon(map);
        Polygon_circle.setStrokeColor(Color.YELLOW);
        Polygon_circle.setFillColor(Color.argb(32, 246, 221, 8));
        Polygon_circle.setStrokeWidth(3);
        iniView();
        gpsMarker = new Marker(map);
        getroute();
        getroute2();
        getroute3();
        getroute4();
        // A missing message is treated as empty, so no push dialog is shown.
        if (str_mess == null) {
            str_mess = "";
        }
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
        if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//GPS沒有打開時
            new AlertDialog.Builder(this).setTitle("提示").setMessage("GPS未開啟，是否要前往設定").setPositiveButton("設定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1 marks the return from the system location settings.
                    startActivityForResult(intent, 1);
                }
            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A pending route or point search from Config takes priority, so no default
                    // position is loaded.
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
            boolean_Service = true;
            locationServiceInitial();
            initLocationListener();
            // If neither location permission is granted, onCreate returns here, so getGps, the
            // 20-second traffic polling, the side panel and the FAB list are not set up.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A minimum distance of 0 makes updates arrive on the time interval alone: network
            // every 3000 ms, GPS every 1000 ms.
            mgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, mLocationListenerNETWORK);//3秒
            mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListenerGPS);//1秒
        }
        getGps();
        getCarsSouTiming();

        // Posting defers the side panel setup until after onCreate has finished and the layout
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
            String str1 = "16:00";
            String str2 = "21:30";
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // Formatting and then re-parsing keeps only hours and minutes. All three dates then
            // fall on the same base day and compare by time of day alone.
            Date dt1 = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
            Date dt2 = sdf.parse(str1);
            Date dt3 = sdf.parse(str2);

            if (dt1.getTime() > dt2.getTime()) {
                dt1.getTime();
                dt3.getTime();
            }

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }


    private void locationServiceInitial() {
        mgr = (LocationManager) this.getSystemService(LOCATION_SERVICE); //取得系統定位服務
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With no cached GPS fix, the network provider is chosen. Otherwise the best enabled
        // provider for an empty Criteria is used.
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
        BitmapDrawable_1 = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.section_location));
        BitmapDrawable_1a = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.vv));
        BitmapDrawable_aa = getBitmapDrawable(ContextCompat.getDrawable(this, R.drawable.icon_3dpin));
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
    private Drawable getDrawableByVERSION(int drawable) {
        Drawable drawable1 = ContextCompat.getDrawable(this, drawable);
        // The resource must be a bitmap drawable. A vector or shape drawable makes this cast throw
        // ClassCastException.
        Bitmap data = ((BitmapDrawable) drawable1).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.12;
            float sy = (float) 0.12;
            // For example, a 200×200 px icon becomes 24×24 px.
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        // With filter set to true, the scaled bitmap is smoothed with bilinear filtering.
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        BitmapDrawable newIcon = new BitmapDrawable(this.getResources(), resizeBmp);
        return newIcon;
    }


    private Drawable getDrawableByVERSION02(int drawable) {
        Drawable drawable1 = ContextCompat.getDrawable(this, drawable);
        Bitmap data = ((BitmapDrawable) drawable1).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 1.8;
            float sy = (float) 1.8;
            // For example, a 40×40 px icon becomes 72×72 px.
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        BitmapDrawable newIcon = new BitmapDrawable(this.getResources(), resizeBmp);
        return newIcon;
    }

    //修正圖示大小

    private Drawable getBitmapDrawable(Drawable icon) {
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.75;
            float sy = (float) 0.75;
            // For example, a 64×64 px icon becomes 48×48 px.
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
       return new BitmapDrawable(this.getResources(), resizeBmp);
    }
//修正圖示大小

    private Drawable getBitmapDrawableScale(Drawable icon, float scale) {
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) scale;
            float sy = (float) scale;
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(this.getResources(), resizeBmp);
    }

//旋轉

    private Drawable bitmapTurn(Drawable d, float degrees) {
        Bitmap data = ((BitmapDrawable) d).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 2.5;
            float sy = (float) 2.5;
            // The icon is enlarged 2.5 times before rotating. A 20×20 px icon becomes 50×50 px.
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        matrix.postRotate(degrees);
        // Any rotation that is not a right angle widens the output to the rotated bounds. At 45°,
        // the 50×50 px image becomes about 71×71 px.
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(this.getResources(), resizeBmp);

    }

    //修正圖示大小

    private BitmapDrawable getBitmapDrawable2(Drawable icon) {
        Bitmap data = ((BitmapDrawable) icon).getBitmap();
        Matrix matrix = new Matrix();
        if (density != null) {
            float sx = (float) 0.65;
            float sy = (float) 0.65;
            // For example, a 100×100 px icon becomes 65×65 px.
            matrix.postScale(sx, sy); //長寬放大縮小比例
        }
        Bitmap resizeBmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(), data.getHeight(), matrix, true);
        return new BitmapDrawable(resizeBmp);
    }

    //初始化 view
    private void iniView() {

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


        // The 200 m button starts highlighted, and the 100 m and 300 m buttons start
        // unhighlighted.
        btn_200m.setBackgroundColor(getResources().getColor(R.color.blue2));
        btn_100m.setBackgroundColor(getResources().getColor(R.color.black));
        btn_300m.setBackgroundColor(getResources().getColor(R.color.black));
        ed_news.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The range buttons appear only while the search field has focus.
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
        map = (MapView) findViewById(R.id.map);
        map.setTileSource(IxtatorMapTile);
        map.setBuiltInZoomControls(false);
        map.setMultiTouchControls(true);
        // Tiles are scaled by screen density, so a tile looks the same physical size on every
        // display.
        map.setTilesScaledToDpi(true);
        map.setMapListener((MapListener) this);
        // setmap uses map, so it must run after map is assigned above.
        setmap();
    }

    //初始化 地圖
    private void setmap() {
        mapController = map.getController();
        // Zoom 15, centred on the same default point used when GPS is declined.
        mapController.setZoom(15);
        GeoPoint startPoint = new GeoPoint(23.481315, 120.453599);
        mapController.setCenter(startPoint);
        // This overlay forwards map taps and long presses to this activity as the
        // MapEventsReceiver.
        final MapEventsOverlay OverlayEvents = new MapEventsOverlay(this, this);
        map.getOverlayManager().add(OverlayEvents);
    }
    Runnable recordTrackRunnable;

    /**
     * 定時取得線上路況
     */
    private void getCarsSouTiming() {
        // The first traffic fetch runs at once. recordTrackRunnable is posted to run 20000 ms
        // later on the main thread.
        getData3();
        //線上路況 定時讀取 20秒
        handler.postDelayed(recordTrackRunnable, 20000);

    }

    //畫出範圍
    List<GeoPoint> circlePoints;
    Polygon circlePolygon;

    //自訂範圍 判斷
    private void goCenter() {
        map.getController().setCenter(GeoPoint_center);
        circlePoints = new ArrayList<>();
        circlePolygon = new Polygon(map);

        circlePolygon.setStrokeColor(0xFFF0FF00);
        circlePolygon.setFillColor(0x26F0FF00);
        circlePolygon.setStrokeWidth(3);
        // The radius is in metres. For example, int_radius 200 draws a circle 400 m across around
        // GeoPoint_center.
        circlePoints = Polygon.pointsAsCircle(GeoPoint_center, int_radius);
        circlePolygon.setPoints((ArrayList<GeoPoint>) circlePoints);
        // With no info window, tapping the circle opens no bubble.
        circlePolygon.setInfoWindow(null);
        // Inserting at index 0 draws the circle beneath every overlay added later, including the
        // centre marker.
        map.getOverlays().add(0, circlePolygon);
        map.getController().setZoom(16.0);
        Drawable bm;
        Marker OtherMarker;
        bm = getDrawableByVERSION(R.drawable.my_location);
        OtherMarker = new Marker(map);
        OtherMarker.setPosition(GeoPoint_center);
        OtherMarker.setIcon(bm);

        OtherMarker.setInfoWindow(null);
        // center_Marker always refers to the marker from the most recent call.
        center_Marker = OtherMarker;
        map.getOverlays().add(OtherMarker);
    }




}
