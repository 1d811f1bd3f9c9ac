/*
 * Shows the stops of one route with their scheduled times and refreshes them on a 15-second cycle.
 * On create it fetches the route list, picks the route whose title equals the ROUTE_ID extra (or
 * else the first), and hands that route's id to connectRemote, which parses the stop list, stores
 * CHKTIME and binds the RecyclerView. After each load a CountDownTimer counts down 15 seconds,
 * then reloads the same route and restarts itself. Choosing another route replaces the timer held
 * in cTime. Tapping a stop opens a bottom sheet to save it as a favorite, open navigation, or show
 * the stop on the map screen.
 */
package ixtator.tw.chiayim.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.databinding.ActivityFullRouteBinding;
import ixtator.tw.chiayim.databinding.DialogFullRouteBottomSheetBinding;
import ixtator.tw.chiayim.databinding.Layout2Binding;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.BaseRvAdapter;
import ixtator.tw.chiayim.util.ListDialogUtil;

public class FullRouteActivity extends AppCompatActivity {

    /**
     * Intent extra keys. SOURCE takes MAP or OTHER, which decides how the route and stop buttons
     * leave this screen. ROUTE_ID holds a route title. ROUTE_DATA is also the preferences key for
     * the cached raw route-list response.
     */
    public static String SOURCE = "source";
    public static String ROUTE_ID = "rid";
    public static String ROUTE_DATA = "rdata";
    public static final String MAP = "map";
    public static final String OTHER = "OTHER";
    SharedPreferences sf;
    ActivityFullRouteBinding binding;
    private BottomSheetDialog bottomSheetDialog;
    private AlertDialog.Builder messageDialogBuilder;
    public AlertDialog messageDialog;
    private ListDialogUtil listDialogUtil;
    private DialogFullRouteBottomSheetBinding dialogFullRouteBottomSheetBinding;
    private List<RouteData> dataList;
    private BaseRvAdapter<RouteDetailData> adapter;
    private List<RouteData> routeList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * Index of the first stop whose time equals chkTime, or -1 when no stop matches; it is
     * recomputed on every bind.
     */
    private int arrivePosition = -1;
    CountDownTimer cTime;
    private Layout2Binding layout2Binding;
    private ProgressDialog loadingDialog;
    /**
     * CHKTIME from the latest accepted routeClear reply; a stop whose time equals it is drawn as
     * the arriving one.
     */
    private String chkTime = "";
    /**
     * Set before each request and compared with the request's route id, so a late reply for a
     * previously chosen route is not bound.
     */
    private String nowRouteId = null;//目前搜尋的路線 ID
    /**
     * Drives the refresh icon loop in startRotate; clearing it lets the current half-turn finish
     * and then stops the loop.
     */
    boolean needRotate = false;


    /**
     * The routeId argument is put under ROUTE_ID, and handleRouteDataList matches that value
     * against route titles.
     */
    public static void goRouteActivity(Context mContext, String source, String routeId) {
        Intent intent = new Intent(mContext, FullRouteActivity.class);
        intent.putExtra(SOURCE, source);
        intent.putExtra(ROUTE_ID, routeId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and reloads from touching the binding after the activity is
        // destroyed.
        if (cTime != null) {
            cTime.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Android 12 and later this asks the system to hide non-system overlay windows while
        // this activity is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sf = getSharedPreferences("data", MODE_PRIVATE);//用於儲存訊息

        binding = ActivityFullRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindDialog();
        // Loads routes on open; the first route is chosen when no route title equals ROUTE_ID.
        getRouteList((list) -> handleRouteDataList(list));

        listDialogUtil = new ListDialogUtil(this);
        //點擊路線詳情事件
        binding.txtRoute.setOnClickListener(v -> {

            // An empty title list means the first load failed or has not finished, so the list is
            // fetched again before the picker opens.
            if (getRouteStringLst().isEmpty()) {
                getRouteList((list) -> {
                    handleRouteDataList(list);
                    listDialogUtil.showDialog(getRouteStringLst(), t -> {
                        setTextAndSearchRouteDetail(t);
                        return null;
                    });
                });

                return;
            }
            listDialogUtil.showDialog(getRouteStringLst(), t -> {
                setTextAndSearchRouteDetail(t);
                return null;
            });

        });
        // MAP passes the current route id through Config and closes this screen to go back to the
        // map. OTHER opens MapActivity with zeroed coordinates and empty strings, then also closes
        // OtherActivity if an instance exists.
        binding.imgRoute.setOnClickListener(v -> {
            String fromClassName = getIntent().getStringExtra(SOURCE);
            switch (fromClassName) {
                case MAP:
                    Config.getInstance().setSearchMapRouteClear(nowRouteId);
                    finish();
                    break;
                case OTHER:
                    Config.getInstance().setSearchMapRouteClear(nowRouteId);

                    Intent intent = new Intent();
                    intent.setClass(this, MapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("x", 0.0);
                    bundle.putDouble("y", 0.0);
                    bundle.putString("seq", "");
                    bundle.putString("mess", "");
                    intent.putExtras(bundle);
                    startActivity(intent);

                    finish();

                    if (OtherActivity.instance != null)
                        OtherActivity.instance.finish();
                    break;
            }
        });
        binding.imgReturn.setOnClickListener(v -> {
            finish();
        });


    }

    /**
     * Receives the parsed list from getRouteList, which calls back only with a non-empty list. The
     * null and empty check still protects routeList before any title lookup.
     */
    private void handleRouteDataList(List<RouteData> data) {
        this.routeList = data;
        if (routeList == null || routeList.isEmpty()) {
            Toast.makeText(this, "目前查不到路線，請稍後再試！", Toast.LENGTH_SHORT).show();
            return;
        }

        String requestedTitle = getIntent().getStringExtra(ROUTE_ID);

        String routeTitle = getRouteStringLst().contains(requestedTitle) ? requestedTitle : routeList.get(0).title;

        setTextAndSearchRouteDetail(routeTitle);
    }

    private void setTextAndSearchRouteDetail(String routeTitle) {
        // Cancels the previous route's countdown so it cannot reload the old route while the new
        // one loads. Hiding the list keeps the old stops from showing under the new title.
        if (cTime != null) cTime.cancel();
        binding.rv.setVisibility(View.GONE);

        binding.txtRoute.setText(routeTitle);
        String routeId = "";
        for (RouteData data : routeList) {
            // ROUTE_ID and the picker both give a route title, not an id. The id sent to the
            // server comes from the last route whose title matches.
            if (data.title.equals(routeTitle)) routeId = data.id;
        }
        nowRouteId = routeId;
        String finalRouteId = routeId;
        // The countdown starts only after the first load reports completion, either by success or
        // failure, so refreshes are spaced from the end of each request.
        connectRemote(finalRouteId, () -> startRefreshRouteDetail(finalRouteId));

    }

    public void startRefreshRouteDetail(String routeId) {
        if (cTime != null) cTime.cancel();
        // Counts 15 seconds and ticks each second. The label rounds up: 14,999 ms left gives 14 +
        // 1 = 15 seconds, and 300 ms left gives 0 + 1 = 1.
        cTime = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.txtRefreshText.setText("倒數時間更新" + (millisUntilFinished / 1000 + 1) + "秒");
            }

            @Override
            public void onFinish() {
                if (cTime != null) cTime.cancel();
                CountDownTimer timer = this;
                // Reuses this same timer: once the reload's callback fires, start() begins a fresh
                // 15-second countdown, unless another route's timer replaced it or the screen is gone.
                connectRemote(routeId, () -> { if (cTime == timer && !isDestroyed()) timer.start(); });
            }
        }.start();
    }

    private void stopRotate() {
        needRotate = false;
    }

    /**
     * Rotates the icon 180 degrees over 500 ms and calls itself from the end action, so it keeps
     * turning while needRotate is true. The first call after the flag clears cancels any pending
     * animation and ends the loop.
     */
    private void startRotate() {

        if (needRotate) {

            binding.imgRefresh.animate().rotationBy(180).setDuration(500).withEndAction(() -> {
                startRotate();
            }).start();
        } else {
            binding.imgRefresh.animate().cancel();

        }
    }

    /**
     * Posts the route id to routeClear with the stored uid. listener.onComplete runs on failure,
     * on success and after a parse error, so the refresh cycle always continues.
     */
    private void connectRemote(String routeId, CompleteCallBack listener) {
        binding.txtRefreshText.setText("更新資料中...");
        binding.txtLoading.setText("加載中...");
        needRotate = true;
        startRotate();
        RequestBody requestBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("RID", routeId)
                .add("uid", sf.getString("uid", ""))
                .build();
        okhttpMethod_New.request("routeClear", Config.CONNECT_IP + "routeClear", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String mess) {

                stopRotate();
                binding.txtLoading.setText("加載失敗！");
                Toast.makeText(FullRouteActivity.this, "無法獲得班表列表，請稍後再試！", Toast.LENGTH_SHORT).show();
                listener.onComplete();
            }

            @Override
            public void onSuccess(String msg) {
                stopRotate();
                try {
                    JSONObject responseBodyRead = new JSONObject(msg);
                    // Reading MSG makes a reply without that key throw and go to the catch branch,
                    // like a missing STATUS or CHKTIME.
                    responseBodyRead.getString("MSG");
                    String theStatus = responseBodyRead.getString("STATUS");
                    String chkTime = responseBodyRead.getString("CHKTIME");
                    ArrayList<RouteDetailData> routeDetailDataLst = new ArrayList<>();
                    // Any STATUS other than "1" leaves the current list in place and only shows
                    // the no-data text.
                    if (theStatus.equals("1")) {//有資料
                        JSONArray data = new JSONArray(responseBodyRead.getString("DATA"));
                        for (int m = 0; m < data.length(); m++) {
                            // Each element is re-parsed from its string form. SEQ, TITLE, TIME, X
                            // and Y are all required; one missing key drops the whole reply into
                            // the catch branch.
                            JSONObject jsonObj2 = new JSONObject(data.get(m).toString());
                            String seq = jsonObj2.getString("SEQ");
                            String title = jsonObj2.getString("TITLE");
                            String time = jsonObj2.getString("TIME");
                            String x = jsonObj2.getString("X");
                            String y = jsonObj2.getString("Y");

                            routeDetailDataLst.add(new RouteDetailData(seq, title, time, x, y));
                        }
                        // chkTime must be stored before bindRecyclerView, which uses it to find
                        // and highlight the arriving stop.
                        // A reply for a route that is no longer shown is not bound.
                        if (routeId.equals(nowRouteId)) {
                            FullRouteActivity.this.chkTime = chkTime;//放入外部變數
                            bindRecyclerView(routeDetailDataLst);
                        }

                    } else {
                        binding.txtLoading.setText("目前暫無資料！");
                    }

                    Log.d("測試一下", "routeClear" + msg);
                } catch (Exception e) {
                    Log.d("測試一下", "error " + e);
                    binding.txtLoading.setText("加載失敗！");
                }
                listener.onComplete();
            }

        });
    }

    /**
     * The first call creates the layout manager and adapter. Later calls swap the adapter's list
     * and redraw, so the same adapter and scroller are reused across refreshes and route changes.
     */
    private void bindRecyclerView(ArrayList<RouteDetailData> data) {

        //查尋班次位置
        arrivePosition = -1;
        // Takes the first match. With stop times 08:00, 08:10, 08:20 and chkTime 08:10,
        // arrivePosition becomes 1; with no match it stays -1 and no scroll happens.
        for (int m = 0; m < data.size(); m++) {
            if (data.get(m).time.equals(chkTime)) {
                arrivePosition = m;
                break;
            }
        }

        //////// 整理 recycler view /////////

        if (adapter == null) {
            layoutManager = new LinearLayoutManager(this);
            binding.rv.setLayoutManager(layoutManager);
            adapter = new BaseRvAdapter<RouteDetailData>(data) {

                @Override
                protected int getLayoutId() {
                    return R.layout.activity_full_route_item;
                }

                @Override
                protected void bindData(View v, int position) {
                    // This resolves to the adapter's inherited dataList, which holds
                    // RouteDetailData and is replaced on refresh. It is not the activity's
                    // dataList of routes.
                    RouteDetailData dataObj = dataList.get(position);


                    TextView txtTime = v.findViewById(R.id.txtTime);

                    ImageView imgCircle = v.findViewById(R.id.imgCircle);
                    ImageView imgCar = v.findViewById(R.id.imgCar);

                    TextView txtNumber = v.findViewById(R.id.txtNumber);
                    TextView txtRouteTitle = v.findViewById(R.id.txtRouteTitle);

                    if (dataObj.time.equals(chkTime)) {
                        txtTime.setTextColor(Color.WHITE);
                        txtTime.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.bg_blue_radius06));
                        imgCar.setVisibility(View.VISIBLE);
                        imgCircle.setVisibility(View.GONE);
                    } else {
                        txtTime.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textColor));
                        txtTime.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.bg_blue_radius05));
                        imgCar.setVisibility(View.GONE);
                        imgCircle.setVisibility(View.VISIBLE);
                    }


                    // Stop numbers are 1-based positions in the current list. The same string is
                    // shown in the bottom sheet title.
                    String number = String.valueOf(position + 1);
                    txtTime.setText(dataObj.time);
                    txtNumber.setText(number);
                    txtRouteTitle.setText(dataObj.title);

                    //設置 bottom sheet
                    v.getRootView().setOnClickListener(rootView -> {
                        showBottomSheetDialog(number, dataObj);
                    });

                }
            };
            binding.rv.setAdapter(adapter);

        } else {
            adapter.dataList = data;
            adapter.notifyDataSetChanged();
        }

        binding.rv.setVisibility(View.VISIBLE);
        if (arrivePosition != -1) {
            if (smoothScroller == null) {
                smoothScroller = new LinearSmoothScroller(FullRouteActivity.this) {
                    // SNAP_TO_START scrolls the arriving stop to the top of the list instead of
                    // just into view.
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;//置頂
                    }
                };
            }

            try {
                smoothScroller.setTargetPosition(arrivePosition);
            }catch (Exception e){

            }

            // The scroll is posted so it runs after the RecyclerView has handled the new data and
            // visibility change.
            binding.rv.post(() -> {
                try {
                    layoutManager.startSmoothScroll(smoothScroller);
                } catch (Exception e) {

                }
            });

        }
    }


    /**
     * Fetches the route list by registering the stored token and uid with setUidReg. The callback
     * runs only when parsing yields at least one route. On failure it only sets the loading text,
     * and routeList keeps its previous contents.
     */
    private void getRouteList(RouteListCallback routeListCallback) {
        binding.txtLoading.setText("加載中...");
        RequestBody requestBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("REG", sf.getString("token", ""))
                .add("uid", sf.getString("uid", ""))
                .build();
        okhttpMethod_New.request("setUidReg", Config.CONNECT_IP + "setUidReg", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String error) {
                binding.txtLoading.setText("無法獲得路線列表，請稍後再試！");

            }

            @Override
            public void onSuccess(String msg) {
                try {
                    dataList = getRouteDataListByRawData(msg);
                    // The raw reply, not the parsed list, is cached under ROUTE_DATA, and only
                    // after parsing succeeds.
                    sf.edit().putString(ROUTE_DATA, msg).apply();//保存路線列表答案
                    routeListCallback.onResult(dataList);
                } catch (Exception ex) {
                    binding.txtLoading.setText("無法獲得路線列表，請稍後再試！");
                }

            }

        });
    }

    /**
     * Expects a DATA array whose first element carries MES and ROUTES, with ROUTES being a JSON
     * array encoded as a string. When MES is not OK, the list stays empty and the exception below
     * is thrown, so callers treat it as a failed load.
     */
    private List<RouteData> getRouteDataListByRawData(String rawData) throws Exception {

        ArrayList<RouteData> data = new ArrayList<>();
        JSONObject responseBodyRead = new JSONObject(rawData);

        JSONArray getDataAll = (responseBodyRead.getJSONArray("DATA"));
        JSONObject dataObj1 = getDataAll.getJSONObject(0);
        String MSG = dataObj1.getString("MES");
        if (MSG.equals("OK")) {

            JSONArray thePopularRoutes = new JSONArray(dataObj1.getString("ROUTES"));

            for (int i = 0; i < thePopularRoutes.length(); i++) {
                JSONObject jsonObj2 = new JSONObject(thePopularRoutes.get(i).toString());
                String routeId = jsonObj2.getString("RID");
                String title = jsonObj2.getString("TITLE");
                String carNumber = jsonObj2.getString("CAR");

                data.add(new RouteData(routeId, title, carNumber));

            }
        }
        if (data.isEmpty()) throw new Exception("data empty.");

        return data;
    }

    /**
     * Saves the stop's seq as a favorite with a time of 5, matching the five-minute reminder in
     * the success text. Both callbacks dismiss the loading dialog that showBottomSheetDialog
     * opened.
     */
    public void setFavorite(String replaceSeq) {
        String url = Config.CONNECT_IP + "setFavorites";
        RequestBody requestBody = new FormBody.Builder()
                .add("CMD", "CHG")
                .add("Seq", replaceSeq)
                .add("time", "5")
                .add("Sou", "android")
                .add("uid", sf.getString("uid", ""))
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("setFavorites", url, requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String error) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String msg) {
                loadingDialog.dismiss();
                // Success is judged by finding OK in the trimmed reply at an index above zero. Any
                // other reply shows nothing beyond dismissing the loading dialog.
                if (msg.trim().indexOf("OK") > 0) {//存入成功
                    layout2Binding.tvTav.setText("加入成功\n預設到點前5分鐘提醒!");
                    messageDialog.show();

                    Float density = Config.getInstance().getDensity();
                    if (density == null) {
                        messageDialog.getWindow().setLayout(800, 550);
                    } else {
                        // Scales the base 800 by 550 size by density divided by 3. Density 3.0
                        // keeps 800 by 550. Density 2.0 gives (int) 533.33 = 533 by (int) 366.67 =
                        // 366.
                        int width = (int) (800 * density / 3.0F);
                        int height = (int) (550 * density / 3.0F);
                        messageDialog.getWindow().setLayout(width, height);
                    }
                }
            }

        });
    }


    /**
     * Builds a fresh list of titles in routeList order on every call. Duplicate titles appear
     * twice, and the picker, matching and membership checks all work on these titles.
     */
    private List<String> getRouteStringLst() {
        ArrayList<String> routeStringLst = new ArrayList<>();
        for (RouteData r : routeList) {
            routeStringLst.add(r.title);
        }
        return routeStringLst;
    }

    /**
     * Builds the loading, message and bottom sheet dialogs once so later requests and taps only
     * show and fill them. It must run before any request callback uses loadingDialog or
     * messageDialog.
     */
    private void bindDialog() {

        //設置等待彈跳窗
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);

        layout2Binding = Layout2Binding.inflate(getLayoutInflater());
        messageDialogBuilder = new AlertDialog.Builder(this).setView(layout2Binding.getRoot());
        messageDialog = messageDialogBuilder.create();
        layout2Binding.tvTzxc.setOnClickListener((v) -> messageDialog.dismiss());


        bottomSheetDialog = new BottomSheetDialog(this);
        dialogFullRouteBottomSheetBinding = DialogFullRouteBottomSheetBinding.inflate(getLayoutInflater());
        bottomSheetDialog.setContentView(dialogFullRouteBottomSheetBinding.getRoot());
        // The sheet layout's parent container gets a transparent background, so only the inflated
        // layout's own background is visible.
        ViewGroup container = (ViewGroup) dialogFullRouteBottomSheetBinding.getRoot().getParent();
        container.setBackgroundResource(android.R.color.transparent);

    }

    /**
     * The sheet is shared by all stops, so its title and every button listener are reset on each
     * show to capture the tapped stop.
     */
    private void showBottomSheetDialog(String number, RouteDetailData dataObj) {
        bottomSheetDialog.show();
        dialogFullRouteBottomSheetBinding.txtName.setText(number + " " + dataObj.title);
        dialogFullRouteBottomSheetBinding.btnFavorite.setOnClickListener((v) -> {
            loadingDialog.show();
            bottomSheetDialog.dismiss();
            setFavorite(dataObj.seq);
        });
        dialogFullRouteBottomSheetBinding.btnNavigation.setOnClickListener((v) -> {
            startGoogleMap(dataObj.y, dataObj.x);
        });
        dialogFullRouteBottomSheetBinding.btnPointInfo.setOnClickListener(v -> {
            String fromClassName = getIntent().getStringExtra(SOURCE);
            // As with the route button: MAP hands the stop to Config and closes this screen. OTHER
            // also opens MapActivity with placeholder extras and closes OtherActivity if it
            // exists.
            switch (fromClassName) {
                case MAP:
                    Config.getInstance().setSearchPointData(dataObj);
                    bottomSheetDialog.dismiss();
                    finish();
                    break;
                case OTHER:
                    Config.getInstance().setSearchPointData(dataObj);
                    Intent intent = new Intent();
                    intent.setClass(this, MapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("x", 0.0);
                    bundle.putDouble("y", 0.0);
                    bundle.putString("seq", "");
                    bundle.putString("mess", "");
                    intent.putExtras(bundle);
                    bottomSheetDialog.dismiss();
                    startActivity(intent);

                    finish();

                    if (OtherActivity.instance != null)
                        OtherActivity.instance.finish();
                    break;
            }
        });
        dialogFullRouteBottomSheetBinding.btnCancel.setOnClickListener((v) -> {
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Builds a directions URL with y first and x second, using 0 for a null or empty value. The
     * intent is bound to the Google Maps package; if no activity can take it, startActivity
     * throws, and the catch shows a toast instead.
     */
    private void startGoogleMap(String y, String x) {
        try {
            if (y == null || y.isEmpty()) y = "0";
            if (x == null || x.isEmpty()) x = "0";
            String uri = "http://maps.google.com/maps?daddr=" + y + "," + x;
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (Exception e) {
            Toast.makeText(FullRouteActivity.this, "無法開啟 google 地圖", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One stop from a routeClear reply, with every field kept as the raw string. seq identifies
     * the stop for favorites, time is compared with chkTime, and x and y go into the navigation
     * URL.
     */
    public static class RouteDetailData {
        String seq;
        String title;
        String time;
        String x;
        String y;

        RouteDetailData(String seq, String title, String time, String x, String y) {
            this.seq = seq;
            this.title = title;
            this.time = time;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * One entry from the route list. id is sent as RID to routeClear, and title is what the picker
     * shows and ROUTE_ID is matched against.
     */
    public static class RouteData {
        public String id;
        public String title;
        public String carNumber;

        public RouteData(String id, String title, String carNumber) {
            this.id = id;
            this.title = title;
            this.carNumber = carNumber;
        }

    }

    /**
     * Receives the parsed, non-empty route list from getRouteList.
     */
    interface RouteListCallback {
        void onResult(List<RouteData> data);
    }

    /**
     * Signals that a routeClear request has finished, whatever its outcome; the refresh timer uses
     * it to schedule the next countdown.
     */
    interface CompleteCallBack {
        void onComplete();
    }
}
