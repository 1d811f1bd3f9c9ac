/*
 * Fills the popup shown for a vehicle marker on a MapActivity map with the vehicle's ID, route,
 * last position and last time. The popup offers three period buttons, which report a choice to the
 * caller's listener, plus a return-to-point button and two route buttons. The route buttons read
 * route data cached in the activity's shared preferences. If nothing is cached, or the cache fails
 * to parse, they fetch the data over the network and cache it. A parsed, non-empty route list
 * leads to activity.getPeriodData for this car. The popup depends on fields and methods of the
 * host MapActivity.
 */
package ixtator.tw.chiayim.tootls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.FullRouteActivity;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Config;

/**
 * 作為車輛Marker的InfoWindow
 */

public class CarsSouWindow extends InfoWindow {
    MapActivity activity;
    private CarsSou carsSou;
    /**
     * These flags set the visibility of ll_search and ll_search_new each time the window opens.
     */
    private boolean isShowSearchView,isShowSearchViewNew;
    private LinearLayout ll_search,ll_search_new;
    private ImageView image_class;
    private TextView txtMorning,txtAfternoon,txtNight;
    public TextView tv_window_time,tv_window_time2,tv_window_license,tv_ttime;
    private TextView btn_return_point,
            btn_search_route,
            btn_search_route_new;
    private HashMap<String, String> FavouriteMap;
    private ArrayList<HashMap> ArrayList_Favourite = new ArrayList<HashMap>();
    private String str_fileName = "my_file";

    /**
     * Passed unchanged to activity.findPoint when the return-point button is tapped.
     */
    private String seq = "";
    private String routeId = "";

    /**
     * Selects which period button starts highlighted: "1", "2" or "3"; null or any other value
     * leaves all three unhighlighted.
     */
    private String searchTime;

    private List<FullRouteActivity.RouteData> dataList;
    private CarWindowListener carWindowListener;

    /**
     * Receives the car ID and the period code "1", "2" or "3" when a period button is tapped.
     */
    public interface CarWindowListener{
        void search(String carId,String period);
    }

    public CarsSouWindow(Context context, int layoutResId, MapView mapView, CarsSou carsSou, boolean isShowSearchView,boolean isShowSearchViewNew, String seq, String searchTime, CarWindowListener carWindowListener) {
        super(layoutResId, mapView);
        // The context must be a MapActivity, or this cast throws ClassCastException.
        this.activity = (MapActivity) context;
        this.carsSou = carsSou;
        this.isShowSearchView = isShowSearchView;
        this.isShowSearchViewNew = isShowSearchViewNew;
        this.seq = seq;
        this.searchTime = searchTime;
        this.carWindowListener = carWindowListener;
    }

    /**
     * Views are looked up and listeners attached on every open, so the text always reflects the
     * current carsSou.
     */
    @Override
    public void onOpen(Object item) {
        image_class = (ImageView) mView.findViewById(R.id.image_classcarssou);
        tv_window_time = (TextView) mView.findViewById(R.id.window_time_textViewcarssou);
        tv_window_time2 = (TextView) mView.findViewById(R.id.window_time_textView2carssou);
        tv_window_license = (TextView) mView.findViewById(R.id.window_license_textviewcarssou);
        tv_ttime = (TextView) mView.findViewById(R.id.tv_ttime);
        ll_search =mView.findViewById(R.id.ll_search);
        ll_search_new =mView.findViewById(R.id.ll_search_new);
        btn_return_point = mView.findViewById(R.id.btn_return_point);
        btn_search_route = mView.findViewById(R.id.btn_search_route);
        btn_search_route_new = mView.findViewById(R.id.btn_search_route_new);

        // Keeps only the characters from index 11 onward of TIME; a TIME shorter than 11
        // characters throws StringIndexOutOfBoundsException here.
        tv_ttime.setText("最後時間：" + carsSou.getTIME().substring(11));
        tv_window_time.setText(carsSou.getCARID());
        tv_window_time2.setText("行駛" + carsSou.getROUTE_ID() + "路線");
        tv_window_license.setText("最後位置：" + carsSou.getCAPTION());

        txtMorning = (TextView) mView.findViewById(R.id.btnMorning);
        txtAfternoon = (TextView) mView.findViewById(R.id.btnAfternoon);
        txtNight = (TextView) mView.findViewById(R.id.btnNight);

        // A switch on a null String throws NullPointerException, so null is mapped to "0", which
        // falls to the default case.
        if(this.searchTime == null) this.searchTime = "0";

        // The first argument of changeButtonStatus gets the selected style. For example,
        // searchTime "2" passes txtAfternoon first, so only the afternoon button is highlighted.
        switch (this.searchTime) {
            case "1":
                changeButtonStatus(txtMorning, txtAfternoon, txtNight);
                break;
            case "2":
                changeButtonStatus(txtAfternoon, txtMorning, txtNight);
                break;
            case "3":
                changeButtonStatus(txtNight, txtMorning, txtAfternoon);
                break;
            default:
                noButtonClick(txtMorning, txtAfternoon, txtNight);
                break;
        }

        if(isShowSearchView){
            ll_search.setVisibility(View.VISIBLE);
        }else {
            ll_search.setVisibility(View.GONE);
        }

        if(isShowSearchViewNew){
            ll_search_new.setVisibility(View.VISIBLE);
        }else {
            ll_search_new.setVisibility(View.GONE);
        }

        image_class.setOnClickListener((v) -> {
            // Re-marks the activity's stored return marker, only when one exists.
            if(activity.returnMarker != null) activity.setMarker(activity.returnMarker);
        });

        btn_return_point.setOnClickListener((v) -> {
            activity.findPoint(seq);
        });

        // Shared by both route buttons. Cached JSON is tried first, and the network is used only
        // when the cache is empty or fails to parse. The window closes and activity.carid is set
        // to "x" right away, before any network reply arrives.
        View.OnClickListener routeOnclicks = (v) -> {
            String rawData = activity.sharedPreferences.getString(FullRouteActivity.ROUTE_DATA, "");
            if(rawData.isEmpty()){
                getRouteList();
            }else{
                try {
                    dataList = getRouteDataListByRawData(rawData);
                    if (dataList != null && dataList.isEmpty()==false){
                        getMapRouteClear();
                    }else{
                        Toast.makeText(activity,"目前查不到路線，請稍後再試！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // getRouteDataListByRawData throws both for malformed JSON and for an empty
                    // result. Either case discards the cache and refetches.
                    getRouteList();
                }
            }
            close();
            activity.carid="x";
        };
        btn_search_route.setOnClickListener(routeOnclicks);
        btn_search_route_new.setOnClickListener(routeOnclicks);


        // Each period button highlights itself and asks the listener to search this car for its
        // period code.
        txtMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeButtonStatus(txtMorning, txtAfternoon, txtNight);
                carWindowListener.search(carsSou.getCARID(), "1");
            }
        });

        txtAfternoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeButtonStatus(txtAfternoon, txtMorning, txtNight);
                carWindowListener.search(carsSou.getCARID(), "2");
            }
        });

        txtNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeButtonStatus(txtNight, txtMorning, txtAfternoon);
                carWindowListener.search(carsSou.getCARID(), "3");
            }
        });
    }

    /**
     * Gives btn1 the selected background and colour and gives btn2 and btn3 the unselected ones.
     */
    private void changeButtonStatus(TextView btn1, TextView btn2, TextView btn3) {
        btn1.setBackgroundResource(R.drawable.btn_period_click);
        btn1.setTextColor(ContextCompat.getColor(activity, R.color.with));

        btn2.setBackgroundResource(R.drawable.btn_period_unclick);
        btn2.setTextColor(ContextCompat.getColor(activity, R.color.fab));

        btn3.setBackgroundResource(R.drawable.btn_period_unclick);
        btn3.setTextColor(ContextCompat.getColor(activity, R.color.fab));
    }

    /**
     * Used when no period is preselected: all three buttons get the unselected style.
     */
    private void noButtonClick(TextView btn1, TextView btn2, TextView btn3) {
        btn1.setBackgroundResource(R.drawable.btn_period_unclick);
        btn1.setTextColor(ContextCompat.getColor(activity, R.color.fab));

        btn2.setBackgroundResource(R.drawable.btn_period_unclick);
        btn2.setTextColor(ContextCompat.getColor(activity, R.color.fab));

        btn3.setBackgroundResource(R.drawable.btn_period_unclick);
        btn3.setTextColor(ContextCompat.getColor(activity, R.color.fab));
    }

    @Override
    public void onClose() {
    }

    public CarsSou getCarsSou() {
        return carsSou;
    }

    /**
     * Shows the activity's loading dialog before the request; both callbacks dismiss it first.
     */
    private void getRouteList(){
        //show loadingDialog
        activity.loadingDialog.show();
        // The form carries the platform name, a fixed check value, and the token and uid stored in
        // the activity's shared preferences, with empty strings when absent.
        FormBody formBody = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("REG", activity.sharedPreferences.getString("token",""))
                .add("uid", activity.sharedPreferences.getString("uid",""))
                .build();
        okhttpMethod_New.request("setUidReg",
                Config.CONNECT_IP+"setUidReg",
                formBody, new okhttpMethod_New.IResponseListener_Str() {
                    @Override
                    public void onFail(String message) {
                        //dismiss loadingDialog
                        activity.loadingDialog.dismiss();
                        Toast.makeText(activity,"無法獲得路線列表，請稍後再試！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        //dismiss loadingDialog
                        activity.loadingDialog.dismiss();
                        try{
                            dataList = getRouteDataListByRawData(response);
                            // This line runs only after parsing succeeds, so only a response that
                            // yields a non-empty route list is cached for later route-button taps.
                            activity.sharedPreferences.edit().putString(FullRouteActivity.ROUTE_DATA, response).apply();
                            if (dataList != null && dataList.isEmpty()==false){
                                getMapRouteClear();
                            }else{
                                Toast.makeText(activity,"目前查不到路線，請稍後再試！", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Toast.makeText(activity,"無法獲得路線列表，請稍後再試！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Expects the response shaped as {"DATA":[{"MES":...,"ROUTES":...}]} and reads only the first
     * DATA element. Routes are collected only when MES is "OK", and an empty result throws, so a
     * return value always holds at least one route.
     */
    private List<FullRouteActivity.RouteData> getRouteDataListByRawData(String response) throws Exception {
        List<FullRouteActivity.RouteData> dataList = new ArrayList<>();
        JSONArray data = new JSONObject(response).getJSONArray("DATA");
        //抓取status
        JSONObject data0 = data.getJSONObject(0);
        String mes = data0.getString("MES");

        if (mes.equals("OK")) {
            //如果OK的話，讀取data0中的ROUTES，是一個JsonArray
            JSONArray routes = new JSONArray(data0.getString("ROUTES"));
            for (int i = 0; i < routes.length(); i++) {
                // Each route must have RID, TITLE and CAR; a missing key makes getString throw,
                // which aborts the whole parse.
                JSONObject route = new JSONObject(routes.get(i).toString());

                String RID = route.getString("RID");
                String TITLE = route.getString("TITLE");
                String CAR = route.getString("CAR");
                dataList.add(new FullRouteActivity.RouteData(RID,TITLE,CAR));
            }
        }
        if(dataList.isEmpty()){
            throw new Exception("data empty.");
        }
        return dataList;
    }

    // 查詢此車輛的路線資料
    private void getMapRouteClear(){
        // Requests this car's data from the activity with an empty period argument.
        activity.getPeriodData(carsSou.getCARID(),"");
    }
}
