/*
 * Lets the user choose a route and open a PDF whose URL is built from that route's id. On creation
 * it posts a form to the setUidReg endpoint, parses the JSON reply into route entries and selects
 * the first one. Tapping the route text opens a list dialog of titles; if no routes are loaded
 * yet, it fetches them first. routeList and routeId are the shared state, and the download button
 * does nothing but warn while routeId is still empty.
 */
package ixtator.tw.chiayim.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.databinding.ActivityDownloadBinding;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.KtUtilKt;
import ixtator.tw.chiayim.util.ListDialogUtil;

public class DownloadActivity extends AppCompatActivity {
    ActivityDownloadBinding binding;
    SharedPreferences sharedPreferences;
    private List<FullRouteActivity.RouteData> dataList;
    /**
     * Starts empty so that title lookups work before any response has arrived.
     */
    private List<FullRouteActivity.RouteData> routeList = new ArrayList<>();
    private ListDialogUtil listDialogUtil;
    /**
     * Empty means no route has been matched yet.
     */
    private String routeId = "";

    public static void goDownLoadActivity(Context packageContext) {
        Intent intent = new Intent(packageContext, DownloadActivity.class);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setHideOverlayWindows exists only from Android 12 (API 31), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);//存取資料用
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getRouteList(this::handleRouteDataList);
        listDialogUtil = new ListDialogUtil(this);
        binding.txtRoute.setOnClickListener(v -> {
            // An empty list means no successful response yet. The dialog then opens only after a
            // new fetch succeeds, and that fetch also preselects the first route.
            if (getRouteStringLst().isEmpty()) {
                getRouteList(p -> {
                    handleRouteDataList(p);
                    listDialogUtil.showDialog(getRouteStringLst(), title -> {
                        setTextAndSearchRouteDetail(title);
                        return null;
                    });
                });
            } else {
                listDialogUtil.showDialog(getRouteStringLst(), title -> {
                    setTextAndSearchRouteDetail(title);
                    return null;
                });
            }
        });
        binding.imgReturn.setOnClickListener(v -> finish());
        binding.llDownLoad.setOnClickListener(v -> {
            if (routeId.isEmpty()) {
                Toast.makeText(this, "請先選擇路線", Toast.LENGTH_SHORT).show();
            } else {
                KtUtilKt.goWeb(this, "https://cleaner.web.cycepb.gov.tw/files/lineschedule/" + routeId + ".pdf");
            }
        });
    }

    /**
     * Selects the first route as the default, so with routes [A, B] the text shows A and routeId
     * becomes A's id.
     */
    private void handleRouteDataList(List<FullRouteActivity.RouteData> dataList) {
        this.routeList = dataList;
        if (dataList == null || dataList.isEmpty()) {
            Toast.makeText(this, "目前查不到路線，請稍後再試！", Toast.LENGTH_SHORT).show();
        } else {
            setTextAndSearchRouteDetail(routeList.get(0).title);
        }
    }

    /**
     * The loop does not break, so with duplicate titles the last match's id wins. A title with no
     * match leaves routeId unchanged.
     */
    private void setTextAndSearchRouteDetail(String txtRoute) {
        binding.txtRoute.setText(txtRoute);
        for (FullRouteActivity.RouteData routeData : routeList) {
            if (routeData.title.equals(txtRoute)) {
                routeId = routeData.id;
            }
        }
    }

    private void getRouteList(FullRouteActivity.RouteListCallback callback) {
        // REG and uid come from saved preferences and are sent as empty strings when they are
        // absent.
        FormBody body = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("REG", sharedPreferences.getString("token", ""))
                .add("uid", sharedPreferences.getString("uid", ""))
                .build();
        String url = Config.CONNECT_IP + "setUidReg";
        okhttpMethod_New.request("setUidReg", url, body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onSuccess(String body) {
                try {
                    // Parse errors, including the empty-list exception, go to the toast below, and
                    // the callback is then not called.
                    dataList = getRouteDataListByRawData(body);
                    callback.onResult(dataList);
                } catch (Exception e) {
                    Toast.makeText(DownloadActivity.this, "無法獲得路線列表，請稍後再試！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String body) {
                Toast.makeText(DownloadActivity.this, "無法獲得路線列表，請稍後再試！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Expects {"DATA":[{"MES":"OK","ROUTES":"..."}]}, where ROUTES is a string that holds a JSON
     * array of objects with RID, TITLE and CAR. A missing key throws JSONException. A MES other
     * than OK, or no routes, throws "data empty.".
     */
    private List<FullRouteActivity.RouteData> getRouteDataListByRawData(String str) throws Exception {
        List<FullRouteActivity.RouteData> mList = new ArrayList<>();
        JSONObject data = new JSONObject(str);
        JSONArray array = data.getJSONArray("DATA");
        String temp0 = array.getJSONObject(0).getString("MES");
        if (temp0.equals("OK")) {
            array = new JSONArray(array.getJSONObject(0).getString("ROUTES"));
            for (int i = 0; i < array.length(); i++) {
                // Goes through toString, so an element that is an object or a string of JSON both
                // parse into an object.
                JSONObject object = new JSONObject(array.get(i).toString());
                String id = object.getString("RID");
                String title = object.getString("TITLE");
                String car = object.getString("CAR");
                mList.add(new FullRouteActivity.RouteData(id, title, car));
            }
        }
        if (mList.isEmpty()) {
            throw new Exception("data empty.");
        } else {
            return mList;
        }
    }

    /**
     * Titles keep the order of routeList, so the dialog lists them in the server's order.
     */
    private List<String> getRouteStringLst() {
        List<String> stringList = new ArrayList<>();
        for (FullRouteActivity.RouteData routeData : routeList) {
            stringList.add(routeData.title);
        }
        return stringList;
    }
}
