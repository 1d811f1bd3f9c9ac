/*
 * Main screen of the app. onCreate measures the screen into Config, wires the menu buttons, builds
 * the update dialog and fetches the push token. When a uid is already stored it also loads the
 * marquee news and registers the push token. It then routes any push payload found in the launch
 * extras to the news, map or link screens. onResume fetches a uid when none is stored, checks the
 * app version and reports a use count, while the SharedPreferences file "data" carries uid, token,
 * the registration marker and pending push text between calls. The uid must exist before the
 * marquee, registration and use-count requests can send it, so getData chains those calls once it
 * stores a uid.
 */
package ixtator.tw.chiayim.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.base.SimplePermission;
import ixtator.tw.chiayim.data.AppVersion;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.fcm.BadgeUtil;
import ixtator.tw.chiayim.fcm.MyFirebaseMessagingService;
import ixtator.tw.chiayim.help.AllNewsData;
import ixtator.tw.chiayim.help.CarAnimHelper;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.DateUtil;
import ixtator.tw.chiayim.util.WebViewAppInterface;

/**
 * Also listens for location updates; a fix only sets a GPS flag in Config.
 */
public class MainActivity extends AppCompatActivity implements LocationListener {

    /**
     * Drives the car image and the marquee text; created in initCarAnim and fed by
     * loadMarqueeNews.
     */
    private CarAnimHelper carAnimHelper;

    private ImageView image_Inquire, image_Favourite, image_new, image_news, image_Waste,image_All_Route;

    ImageView image_car;
    private TextView tv_ver;
    private SharedPreferences sharedPreferences;
    private ProgressDialog loadingDialog;
    /**
     * mParam is the package id appended to the store URLs that the update dialog opens.
     */
    private String str_fileName = "my_file", mParam = "ixtator.tw.chiayim";
    String currentVersion = "";
    String msg;
    private LocationManager lms;

    /**
     * Request code passed to requestPermissions for the whole startup permission batch.
     */
    private static final int PERMISSION_ALL = 100;
    private Handler handler = new Handler();
    protected Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(message);
        }
    };
    /**
     * builder2 and dialog_take2 hold the update dialog; buildUpdateDialog creates it in onCreate,
     * so it exists before checkAppVersion can show it from onResume.
     */
    private AlertDialog.Builder builder2 = null;
    private TextView tv_yes, tv_no, tv_tm;
    public AlertDialog dialog_take2;
    /**
     * Display density taken from DisplayMetrics, used to scale the update dialog; 1.0 means one
     * pixel per dp.
     */
    private Float density;
    int heightPixels;
    private int width;

    private View imgBt;
    private View importantMessageView;
    /**
     * External link from the last successful setUidReg reply; it stays null until that reply
     * arrives and is opened through prompt when imgBt is tapped.
     */
    private String link1;
    private String visible;

    /**
     * Builds a one-line description of the device from the model name, the SDK level and the
     * release string.
     */
    private String getHandSetInfo() {
        String handSetInfo =
                //手机型号
                "手机型号:" + android.os.Build.MODEL + ","
                        //SDK版本
                        + "SDK版本:" + android.os.Build.VERSION.SDK + ","
                        //系统版本
                        + "系统版本:" + android.os.Build.VERSION.RELEASE;
        return handSetInfo;
    }

    private boolean boolean_Service = false;
    private String bestProvider = LocationManager.GPS_PROVIDER;

    /**
     * Order matters: versionName is read before iniView prints it, and the dialog and preferences
     * are set up before any network callback can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (MyFirebaseMessagingService.mp != null) {
            if (MyFirebaseMessagingService.mp != null) {
                MyFirebaseMessagingService.mp.release();
            }
        }
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads versionName and versionCode of the installed package; on failure both keep their
        // defaults (null and 0), so every server version above 0 would prompt an update.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getApplication().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {

            e.printStackTrace();
        }

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //屏幕寬度（畫素）
        Log.e("myglobal", "螢幕寬：" + dm.widthPixels);
        //螢幕高度（畫素）
        Log.e("myglobal", "螢幕高：" + dm.heightPixels);
        //螢幕密度（0.75 / 1.0 / 1.5）
        Log.e("myglobal", "螢幕密度(density)：" + dm.density);
        //螢幕密度dpi（120 / 160 / 240）
        Log.e("myglobal", "螢幕密度(densityDpi)：" + dm.densityDpi);
        Log.e("myglobal", "螢幕密度(scaledDensity)：" + dm.scaledDensity);
        // Width and height in pixels come from the default display; density and height are shared
        // through the Config singleton for other screens.
        density = dm.density;
        heightPixels = dm.heightPixels;
        Config.getInstance().setDensity(density);
        Config.getInstance().setHeight(heightPixels);

        // iniView must run after the version read above, because it writes versionName into
        // tv_ver.
        iniView();
        // Every preference key used here (uid, token, UidReg, mess, showImportantMessage,
        // routeVis) lives in this one private file named "data".
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        loadingDialog = new ProgressDialog(MainActivity.this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);

        buildUpdateDialog();
        Log.d("UID", sharedPreferences.getString("uid", ""));
        // The marquee request sends the uid, so it is only made here when one was stored on an
        // earlier run; otherwise getData triggers it once the uid arrives.
        if (!sharedPreferences.getString("uid", "").equals("")) {
            loadMarqueeNews();

        }
        // Registration posts both the token and the uid, so it waits until both are stored; the
        // FCM callback and getData cover the other orders of arrival.
        if (!sharedPreferences.getString("token", "").equals("") && !sharedPreferences.getString("uid", "").equals("")) {
            registerPushToken();
            checkVisible();
        }


        // Runs on every start; the callback saves the latest token and only registers when no
        // earlier registration succeeded.
        getFCM_token();
        // On a first run the intro screen opens above this one, while this activity still finishes
        // its own setup.
        if (sharedPreferences.getString("First_installation", "").equals("")) {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, LazyActivity.class);
            startActivity(intent);
        }
        requestPermission();

        // Builds carAnimHelper; the marquee callbacks call startAnim on it.
        initCarAnim();


        // Handles a push payload passed in the launch extras. With no extras, getExtras returns
        // null and the exception is swallowed by the empty catch, so an ordinary launch skips the
        // whole block.
        try {
            Bundle bundle = this.getIntent().getExtras();
            String mess = bundle.getString("mess");

            String strmkey = bundle.getString("mkey");
            // mkey is a comma list: field 1 picks the target, 2 is a seq, 3 a news id, 4 and 5
            // coordinates, 6 a URL. Too few fields throw and are swallowed by the catch.
            String[] arrlist_s = strmkey.split(",");

            // For example, "a,news,b,12" opens NewsActivity with N_ID 12 and the push text.
            if (arrlist_s[1].equals("news")) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, NewsActivity.class);
                Bundle bundle_Mail = new Bundle();
                bundle_Mail.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                bundle_Mail.putString("mess", mess);
                intent.putExtras(bundle_Mail);
                startActivity(intent);
            } else if (arrlist_s[1].equals("map")) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MapActivity.class);
                Bundle bundle_Mail = new Bundle();
                bundle_Mail.putDouble("x", Double.parseDouble(arrlist_s[4]));
                bundle_Mail.putDouble("y", Double.parseDouble(arrlist_s[5]));
                bundle_Mail.putString("seq", arrlist_s[2]);
                Log.d("跑到地圖",arrlist_s[2]);
                bundle_Mail.putString("mess", mess);
                intent.putExtras(bundle_Mail);
                startActivity(intent);
            } else if (arrlist_s[1].equals("web")) {

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示")
                        .setMessage(mess)
                        .setPositiveButton("前往外部連結", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrlist_s[6]));
                                startActivity(intent);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            } else {
                // Any other target only shows the push text with an OK button.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示")
                        .setMessage(mess)
                        .setNegativeButton("確定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }

        } catch (Exception e) {

        }

        // Clears shown notifications and the pending push fields. Clearing "mess" here stops
        // onResume, which runs next, from showing the same push a second time through
        // getAlertDialog.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.cancelAll();
        sharedPreferences.edit().putString("body", "").commit();
        sharedPreferences.edit().putString("key", "").commit();
        sharedPreferences.edit().putString("mmtime", "").commit();

        Log.e("myglobal", "時間：" + sharedPreferences.getString("mmtime", ""));
        sharedPreferences.edit().putString("mess", "").commit();
    }

    /**
     * Uses a local image_car found by id; it points at the same view as the field set in iniView.
     */
    private void initCarAnim() {
        ImageView image_car = findViewById(R.id.image_car);
        TextView tv_marquee = findViewById(R.id.tv_marquee);
        // ARGB 0x99000000 is black at 0x99/0xFF, about 60% opacity.
        tv_marquee.setTextColor(0x99000000);
        carAnimHelper = new CarAnimHelper(image_car, tv_marquee);
        // Tapping the marquee delegates navigation to the helper, which knows which news item is
        // on screen.
        tv_marquee.setOnClickListener(v ->
                carAnimHelper.navigateNewsPage()
        );
    }

    /**
     * Fetches the Firebase instance id token asynchronously; a failed task is ignored, and the
     * next launch tries again.
     */
    private void getFCM_token() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // commit writes synchronously, so the getString just below already sees
                        // the new token.
                        sharedPreferences.edit().putString("token", token).commit();
                        Log.d("推播token", token);
                        if (!sharedPreferences.getString("token", "").equals("")) {
                            // UidReg is only set after a successful setUidReg reply, so
                            // registration repeats on each start until one succeeds.
                            if (sharedPreferences.getString("UidReg", "").equals("")) {
                                registerPushToken();
                                checkVisible();
                            }

                        }
                    }
                });
    }

    /**
     * Asks before leaving the app for an external link. A null or unopenable link lands in the
     * catch and shows a toast instead of crashing.
     */
    public void prompt(String link) {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("提示")
                .setMessage("這個動作將會跳出目前APP,請問是否繼續")
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "目前連結無法跳轉！", Toast.LENGTH_SHORT).show();
                        }


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Checks six permissions (seven on Android 13 and later). If any one is missing it requests
     * the whole list for that version, and that list is not the same set that was checked.
     */
    private void requestPermission() {
        int checkPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkPermission2 = checkSelfPermission(Manifest.permission.INTERNET);
        int checkPermission3 = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int checkPermission4 = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int checkPermission5 = checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        int checkPermission6 = checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
        // POST_NOTIFICATIONS exists only from API 33, so it is checked and requested only on that
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//13
            int checkPermission7 = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            if (checkPermission != PackageManager.PERMISSION_GRANTED ||
                    checkPermission2 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission3 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission4 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission5 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission6 != PackageManager.PERMISSION_GRANTED
                    || checkPermission7 != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.POST_NOTIFICATIONS


                };
                requestPermissions(PERMISSIONS_STORAGE, PERMISSION_ALL);
            }
        } else {
            if (checkPermission != PackageManager.PERMISSION_GRANTED ||
                    checkPermission2 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission3 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission4 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission5 != PackageManager.PERMISSION_GRANTED ||
                    checkPermission6 != PackageManager.PERMISSION_GRANTED) {
                // The pre-13 list adds CAMERA, GET_ACCOUNTS and MOUNT_UNMOUNT_FILESYSTEMS, which
                // are requested but never checked above.
                String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
                requestPermissions(PERMISSIONS_STORAGE, PERMISSION_ALL);
            }
        }


    }

    /**
     * Binds the menu views to one shared click listener and asks the server about route
     * visibility, whose callbacks do nothing here.
     */
    private void iniView() {
        image_car = findViewById(R.id.image_car);
        image_new = findViewById(R.id.image_new);
        image_news = findViewById(R.id.image_news);
        image_Inquire = findViewById(R.id.image_Inquire);
        image_Favourite = findViewById(R.id.image_Favourite);
        image_Waste = findViewById(R.id.image_Waste);
        image_All_Route = findViewById(R.id.image_All_Route);
        imgBt = findViewById(R.id.imgBt);
        importantMessageView = findViewById(R.id.importMessageView);

        tv_ver = findViewById(R.id.tv_ver);

        // Shows the versionName read in onCreate; it reads "null" if that lookup failed.
        tv_ver.setText(" Ver：" + versionName);
        image_news.setOnClickListener(OnClickListener);
        image_Inquire.setOnClickListener(OnClickListener);
        image_Favourite.setOnClickListener(OnClickListener);
        image_new.setOnClickListener(OnClickListener);
        image_Waste.setOnClickListener(OnClickListener);
        image_All_Route.setOnClickListener(OnClickListener);
        imgBt.setOnClickListener(OnClickListener);

        okhttpMethod_New.checkVisibleRoute(this, new okhttpMethod_New.SuccessCallBack() {
            @Override
            public void onShow(String url) {

            }

            @Override
            public void onHide() {

            }
        });

    }

    /**
     * One listener for all menu views, dispatched by comparing the clicked view against each
     * field; only one field can match, so the separate if chains still open at most one screen.
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.equals(image_news)) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, NewsActivity.class);
                Bundle bundle_Mail = new Bundle();
                bundle_Mail.putInt("N_ID", 0);
                bundle_Mail.putString("mess", "");
                intent.putExtras(bundle_Mail);
                startActivity(intent);

            } else if (v.equals(image_Inquire)) {
                // The map screen opens only through SimplePermission with both location
                // permissions, passing the message shown when they are refused.
                SimplePermission.INSTANCE.checkSuccess(MainActivity.this,
                        new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        },
                        "該功能需要相應權限！",
                        () -> {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, MapActivity.class);
                            Bundle bundle_Map = new Bundle();
                            // Zero coordinates and an empty seq, unlike the values a map push
                            // sends.
                            bundle_Map.putDouble("x", 0.0);
                            bundle_Map.putDouble("y", 0.0);
                            bundle_Map.putString("seq", "");
                            bundle_Map.putString("mess", "");
                            intent.putExtras(bundle_Map);
                            startActivity(intent);

                        }
                );
            }
            if (v.equals(image_Favourite)) {
                startScreen(FavouriteActivity.class);

            } else if (v.equals(image_new)) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, OtherActivity.class);
                startActivity(intent);

            }
            if (v.equals(image_Waste)) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, WasteActivity.class);
                startActivity(intent);
            }
            // The full route screen gets the type "OTHER" and a null third argument.
            if (v.equals(image_All_Route)) {
                FullRouteActivity.goRouteActivity(v.getContext(), "OTHER", null);
            }
            // link1 comes from registerPushToken; imgBt is only made visible once that reply has
            // set it.
            if (v.equals(imgBt)) {
                prompt(link1);
            }

        }
    };

    private void startScreen(Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, activityClass);
        startActivity(intent);
    }

    /**
     * Returns false both when the active network is not connected and when there is none:
     * getActiveNetworkInfo then returns null, and the resulting exception falls into the catch.
     */
    private boolean isNetworkConnected() {
        boolean con = true;
        try {
            ConnectivityManager con2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean internet = con2.getActiveNetworkInfo().isConnected();
            con = internet;
        } catch (Exception e) {

            con = false;
        }

        return con;
    }

    int versionCode;
    String versionName;

    /**
     * Requests a uid from the server. onResume shows loadingDialog before this call, and both
     * callbacks dismiss it.
     */
    private void getData() {

        FormBody body = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("取的UID", Config.CONNECT_IP + "getUid", body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onSuccess(String call) {
                try {
                    // Dismissed first, so the dialog closes even when the parsing below throws.
                    loadingDialog.dismiss();
                    JSONObject obj = new JSONObject(call);
                    JSONArray mess = obj.getJSONArray("DATA");
                    // An empty DATA array stores nothing, so uid stays empty and the next onResume
                    // asks again.
                    if (mess.length()>0) {
                        JSONObject obj_I = new JSONObject(mess.get(0).toString());
                        // For example, DATA [{"UID":"u1"}] stores "u1". The marquee and
                        // registration requests that follow then send it.
                        sharedPreferences.edit().putString("uid", obj_I.getString("UID")).commit();
                        loadMarqueeNews();

                        if (!sharedPreferences.getString("token", "").equals("")) {
                            registerPushToken();
                            checkVisible();
                        }

                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(String message) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Sends the FCM token and uid to setUidReg. The reply's first DATA entry needs MES, LINK1,
     * VISIBLE1 and MTYPE; getString throws on any missing key, the catch swallows it and no state
     * changes.
     */
    private void registerPushToken() {
        FormBody body = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("REG", sharedPreferences.getString("token", ""))
                .add("uid", sharedPreferences.getString("uid", ""))
                .build();
        Log.e("token", sharedPreferences.getString("token", ""));
        okhttpMethod_New.request("setUidReg", Config.CONNECT_IP + "setUidReg", body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onSuccess(String call) {
                try {
                    JSONObject obj = new JSONObject(call);
                    JSONArray mess = obj.getJSONArray("DATA");
                    JSONObject obj_I = mess.getJSONObject(0);
                    String message = obj_I.getString("MES");
                    String link = obj_I.getString("LINK1");

                    String str_visible = obj_I.getString("VISIBLE1");
                    // Only an "OK" reply marks registration done and updates link1, the button and
                    // the categories.
                    if (obj_I.getString("MES").equals("OK")) {
                        // Any non-empty value works as the marker; getFCM_token only tests whether
                        // UidReg is empty.
                        sharedPreferences.edit().putString("UidReg", "以設定過").commit();
                        link1 = link;
                        // Only "1" reveals the button; this code never hides it again.
                        if (str_visible.equals("1")) {
                            imgBt.setVisibility(View.VISIBLE);
                        }
                        // MTYPE is itself a JSON array string. For example,
                        // [{"CATE":"A"},{"CATE":"B"}] becomes {"A","B"} and replaces the category
                        // array in Config.
                        JSONArray arrId = new JSONArray(obj_I.getString("MTYPE"));
                        String[] arr_id = new String[arrId.length()];
                        for (int j = 0; j < arrId.length(); j++) {
                            JSONObject obj_i = new JSONObject(arrId.get(j).toString());
                            String strId = obj_i.getString("CATE");
                            arr_id[j] = strId;

                        }
                        Config.getInstance().setArray_CATE(arr_id);
                    }

                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(String message) {

            }
        });

    }

    /**
     * Loads the marquee news for the stored uid. Failure, a null body and an empty DATA list all
     * start the animation with AllNewsData.getEmptyData(), so the car still runs.
     */
    public void loadMarqueeNews() {

        FormBody body = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("uid", sharedPreferences.getString("uid", ""))
                .build();

        okhttpMethod_New.request("跑馬燈", Config.CONNECT_IP + "getMarqueeNewsSou", body,
                AllNewsData.class,
                new okhttpMethod_New.IResponseListener<AllNewsData>() {
                    @Override
                    public void onFail(String message) {
                        carAnimHelper.startAnim(AllNewsData.getEmptyData());
                    }

                    @Override
                    public void onSuccess(AllNewsData data) {
                        if (data == null || data.DATA == null || data.DATA.isEmpty()) {
                            carAnimHelper.startAnim(AllNewsData.getEmptyData());
                        } else {
                            carAnimHelper.startAnim(data);
                        }

                    }
                });
    }


    /**
     * Compares the installed versionCode with the server's Android version and shows the blocking
     * update dialog when the installed one is lower. A failed request shows nothing.
     */
    private void checkAppVersion() {

        FormBody body = new FormBody.Builder()
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("版本", Config.CONNECT_IP + "getAppVersion", body, AppVersion.class, new okhttpMethod_New.IResponseListener<AppVersion>() {
            @Override
            public void onSuccess(AppVersion version) {
                // For example, versionCode 30 and ANDROID "31" show the dialog, while "30" does
                // not; a non-numeric value throws inside the callback.
                if (versionCode < Integer.parseInt(version.getDATA().get(0).getANDROID())) {
                    dialog_take2.show();
                    // Size is 800 by 500 scaled by density/3. At density 3.0 that is 800x500 px,
                    // and at 2.0 it is 533x333 px after truncation.
                    dialog_take2.getWindow().setLayout((int) (density * 800.0F / 3.0F), (int) (density * 500.0F / 3.0F));
                }
            }

            @Override
            public void onFail(String message) {


            }
        });
    }

    /**
     * Inflates the update prompt once and keeps it in dialog_take2; the dialog cannot be
     * cancelled, and only its single update button is shown.
     */
    private void buildUpdateDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.layout, null); //從xml定義檔中產生View物件
        tv_yes = group.findViewById(R.id.tv_yes);
        tv_no = group.findViewById(R.id.tv_no);
        tv_tm = group.findViewById(R.id.tv_tm);
        tv_tm.setText("已有新版本，是否更新");
        tv_yes.setText("更新");
        tv_no.setVisibility(View.GONE);
        builder2 = new AlertDialog.Builder(MainActivity.this).setView(group).setCancelable(false);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take2.dismiss();
                // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
                // falls back to the store web page for the same package id.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mParam));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mParam));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        dialog_take2 = builder2.create();
    }

    /**
     * Clears this activity from Config, resets the badge and pending notification data, and stops
     * location updates only when boolean_Service is set and a location permission is held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Config.getInstance();
        Config.setContext_Activityname(null);
        BadgeUtil.setBadgeCount(this, 0, R.mipmap.ic_launcher);
        setzero();

        if (boolean_Service) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            lms.removeUpdates(this);  //離開頁面時停止更新
        }
    }

    /**
     * Sets the "in" counter to 0 whatever it held, cancels every notification, and removes body
     * and key. Putting null is the same as remove, so this works whether they were stored as sets
     * or strings.
     */
    private void setzero() {
        SharedPreferences sharedPreferences = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        int int_in = sharedPreferences.getInt("in", 0);
        if (int_in != 0) {
            sharedPreferences.edit().putInt("in", 0).commit();
        } else {
            sharedPreferences.edit().putInt("in", 0).commit();
        }
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.cancelAll();
        sharedPreferences.edit().putStringSet("body", null).apply();
        sharedPreferences.edit().putStringSet("key", null).apply();
    }


    /**
     * Runs after onCreate and on every return to this screen, so the version check and the use
     * count are repeated each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // From API 31, hides non-system overlay windows while this window is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.getWindow().setHideOverlayWindows(true);
        }
        if (getIntent().getExtras() != null) {
            Log.d("推播FCM", "長度2" + getIntent().getExtras().getString("mess"));
        }
        // Publishes this activity and its "running" status in Config, where code outside this file
        // can reach the current screen.
        Config.setStr_whether_off("A");

        Config.getInstance();
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");
        BadgeUtil.setBadgeCount(this, 0, R.mipmap.ic_launcher);
        setzero();

        Log.d("d555", String.valueOf(Config.getInstance().getArrayList_Favourite().size()));
        // A push that arrived while the app was running leaves its comma list in "mess". It is
        // shown once, then cleared together with the other pending push fields.
        if (!sharedPreferences.getString("mess", "").equals("")) {
            getAlertDialog(MainActivity.this, "推播訊息", sharedPreferences.getString("mess", "").split(","));
            sharedPreferences.edit().putString("mess", "").commit();
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.cancelAll();
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }

        // The uid is fetched only while online and only when none is stored; offline starts simply
        // try again on the next resume.
        if (isNetworkConnected()) {
            Log.d("網路是否有通", "通");

            if (sharedPreferences.getString("uid", "").equals("")) {
                loadingDialog.show();
                getData();//取UID
            }

        } else {
            Log.d("網路是否有通", "不通");

        }
        // Runs even without a uid, since this request sends only the check token.
        checkAppVersion();
        String uid = sharedPreferences.getString("uid", "");
        // The use count needs a uid, so a first run returns here while getData is still pending
        // and sends no count.
        if (uid.isEmpty()) {
            return;
        }
        FormBody userCount = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        // Reports one use per resume; both the reply and any failure are ignored.
        okhttpMethod_New.request("setUseCnt",
                Config.CONNECT_IP + "setUseCnt",
                userCount,
                new okhttpMethod_New.IResponseListener_Str() {
                    @Override
                    public void onSuccess(String call) {
                        //結果字串可忽略
                    }

                    @Override
                    public void onFail(String message) {
                        //ＵＩ與文字可忽略
                    }
                });


    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }


    /**
     * Shows a pushed message with an action button. The array uses the mkey layout, but field 0 is
     * the text. Numbers are parsed only when the button is tapped.
     */
    public void getAlertDialog(Context ctx, String str_title, String[] arrlist_s) {
        Log.e("FCM", "main getAlertDialog");
        String mess = arrlist_s[0];
        String buttonText = "";
        // An unknown target leaves the button text empty, and tapping it does nothing. For
        // example, "Hi,news,,5" labels the button for news and opens N_ID 5.
        if (arrlist_s[1].equals("news")) {
            buttonText = "前往最新消息";
        } else if (arrlist_s[1].equals("map")) {
            buttonText = "前往地圖";
        } else if (arrlist_s[1].equals("web")) {
            buttonText = "前往外部連結";
        }

        new AlertDialog.Builder(ctx)
                .setTitle(str_title)
                .setMessage(mess)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (arrlist_s[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, NewsActivity.class);
                            Bundle bundle_Mail = new Bundle();
                            bundle_Mail.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                            bundle_Mail.putString("mess", "");
                            Log.d("xxxx", "");
                            intent.putExtras(bundle_Mail);
                            startActivity(intent);
                        } else if (arrlist_s[1].equals("map")) {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, MapActivity.class);
                            Bundle bundle_Mail = new Bundle();
                            bundle_Mail.putDouble("x", Double.parseDouble(arrlist_s[4]));
                            bundle_Mail.putDouble("y", Double.parseDouble(arrlist_s[5]));
                            bundle_Mail.putString("seq", arrlist_s[2]);
                            bundle_Mail.putString("mess", "");
                            intent.putExtras(bundle_Mail);
                            startActivity(intent);
                        } else if (arrlist_s[1].equals("web")) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrlist_s[6]));
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Any location update marks GPS as working in Config; the fix itself is not stored.
     */
    @Override
    public void onLocationChanged(Location location) {
        Config.getInstance().setBoolean_gps2(true);

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Clears routeVis, then asks the server whether to show the important message. onShow gets the
     * page URL, and onHide hides the panel.
     */
    private void checkVisible() {
        sharedPreferences.edit().putString("routeVis", "").apply();
        okhttpMethod_New.checkVisible(this, new okhttpMethod_New.SuccessCallBack() {
            @Override
            public void onShow(String url) {
                // 判断是否为当日,是不顯示
                String today = DateUtil.getTodayDate();
                // The close button stores today's date when "don't show today" is ticked. A
                // matching date keeps the panel hidden until DateUtil returns a different day.
                if (sharedPreferences.getString("showImportantMessage", "").equals(today)) {
                    importantMessageView.setVisibility(View.GONE);
                } else {
                    // 提醒訊息视图
                    importantMessageViewSetting(importantMessageView, url);
                    importantMessageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHide() {
                importantMessageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wires the close button and loads url into the panel's WebView. The close handler saves or
     * clears the suppression date from the checkbox state, so each close overwrites the previous
     * choice.
     */
    private void importantMessageViewSetting(View messageView, String url) {
        WebView importWebView = messageView.findViewById(R.id.importWebView);
        MaterialCheckBox checkNotShowToday = messageView.findViewById(R.id.checkNotShowToday);
        ImageView btnClose = messageView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> {
            if (checkNotShowToday.isChecked()) {
                sharedPreferences.edit().putString("showImportantMessage", DateUtil.getTodayDate()).apply();
            } else {
                sharedPreferences.edit().putString("showImportantMessage", "").apply();
            }
            importantMessageView.setVisibility(View.GONE);
        });
        // JavaScript is enabled so the page can run scripts and reach the interface added below;
        // the zoom settings allow pinch zoom without on-screen controls.
        importWebView.getSettings().setJavaScriptEnabled(true); // 启用JavaScript
        importWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        importWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        importWebView.getSettings().setSupportZoom(true);  // 支持缩放
        importWebView.getSettings().setBuiltInZoomControls(true);  // 支持缩放
        importWebView.getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件

        importWebView.loadUrl(url);
        // Exposes a WebViewAppInterface bound to this activity to page scripts under the name
        // clickObj.
        importWebView.addJavascriptInterface(new WebViewAppInterface(MainActivity.this), "clickObj");
    }

}
