/*
 * Lets the user set push notifications for one saved favourite: whether pushes are on, how many
 * minutes ahead (2, 3, 5, 10 or 15), and on which weekdays. onCreate reads a SettingData from the
 * intent, fires the getFavoriteWeek request whose success fills the weekday grid through
 * setRecyclerView, wires the views, then restores the saved minute and switch state on a posted
 * runnable. Shared state is closeFlag (pushes off), minute (chosen value or "-1"), each minute
 * view's Boolean tag (selected) and the beans' VAL fields. On confirm the beans are flattened into
 * weekMap and changePushTime posts them as d1..d7 to setFavoritesByWeek.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.help.JsonObjectUtil;
import ixtator.tw.chiayim.help.SettingData;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;
import ixtator.tw.chiayim.util.BaseRvAdapter;
import ixtator.tw.chiayim.util.FavouriteData;
import ixtator.tw.chiayim.util.FavouriteData.DATABean.WEEKDATABean;

public class SettingActivity extends Activity {
    /**
     * Intent extra key under which the caller passes the SettingData for the favourite being
     * edited.
     */
    public static String DATA = "data";
    public TextView tvTime, tvName;
    public ImageView imgSwitch;
    public TextView twoMinute, threeMinute, fiveMinute, tenMinute, fifteenMinute;
    private ProgressDialog loadingDialog;
    private RecyclerView rv;
    private View txtTime, txtWeek;
    /**
     * Maps each minute button to the value sent as "time", so the click listener can turn a tapped
     * view into its number.
     */
    private final Map<View, String> minuteMap = new HashMap<>();
    /**
     * Filled only on confirm: weekday character to "1" or "0"; checkNeedPush reads it while
     * building the request.
     */
    private final Map<String, String> weekMap = new HashMap<>();
    private BaseRvAdapter<WEEKDATABean> adapter;
    /**
     * "-1" means no minute button is selected; it is also the time value that turns pushes off.
     */
    private String minute = "-1";
    private SettingData settingData;
    private String uid = "";
    /**
     * True when the switch is off; it disables minute buttons and blocks weekday taps in the
     * adapter.
     */
    private boolean closeFlag = false;

    @Override
    protected void onResume() {
        super.onResume();
        // setHideOverlayWindows exists only from Android 12 (S), hence the version check; it hides
        // non-system overlay windows while this screen is in front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            this.getWindow().setHideOverlayWindows(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initLoadingDialog();
        setUID();

        //確認進設定頁帶的資料
        try {
            // Any failure here, such as missing extras or a value of another type, falls back to
            // an empty SettingData so later code never sees null.
            settingData = ((SettingData) getIntent().getExtras().get(DATA));
        } catch (Exception e) {
            settingData = new SettingData();
        }
        if (settingData == null) settingData = new SettingData();

        // Runs before initViewAndListener, yet setRecyclerView uses rv, which only
        // initViewAndListener assigns.
        getFavouriteWeek();

        initViewAndListener();

        //設定上部資料顯示
        tvTime.setText(settingData.routeTime);
        tvName.setText(settingData.name);

        // Deferred through post so the minute views, with their listeners and false tags from
        // initViewAndListener, exist before the saved state is applied.
        tvTime.post(new Runnable() {
            @Override
            public void run() {
                minute = settingData.time;

                // A saved time of "-1" means pushes are off, so the switch starts in the off
                // state; any other value turns it on.
                toggleSwitch(settingData.time.equals("-1"));

                if (settingData.time.equals("2")) {
                    // setTag both marks this view selected (tag true) and paints it, so a later
                    // toggleSwitch back to on can restore the highlight via checkSelectView.
                    setTag(twoMinute, drawable(R.drawable.shape_struct_blue_rec));
                }
                if (settingData.time.equals("3")) {
                    setTag(threeMinute, drawable(R.drawable.shape_struct_blue_rec));
                }
                if (settingData.time.equals("5")) {
                    setTag(fiveMinute, drawable(R.drawable.shape_struct_blue_rec));
                }
                if (settingData.time.equals("10")) {
                    setTag(tenMinute, drawable(R.drawable.shape_struct_blue_rec));
                }
                if (settingData.time.equals("15")) {
                    setTag(fifteenMinute, drawable(R.drawable.shape_struct_blue_rec));
                }
            }
        });
    }

    private void initLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        // Not cancelable, so the user cannot dismiss it while the week settings are loading.
        loadingDialog.setCancelable(false);
    }

    /**
     * 設定所有 View 與 Listener
     **/
    private void initViewAndListener() {
        findViewById(R.id.imgReturn).setOnClickListener(view -> finish());

        tvTime = findViewById(R.id.tvTime);
        tvName = findViewById(R.id.tvName);

        txtTime = findViewById(R.id.txtTime);
        txtWeek = findViewById(R.id.txtWeek);

        rv = findViewById(R.id.rv);

        imgSwitch = findViewById(R.id.imgSwitch);
        // The switch tag holds "currently on"; clicking passes that value as the new closeFlag, so
        // on becomes off and off becomes on.
        imgSwitch.setTag(false);
        imgSwitch.setOnClickListener(view -> toggleSwitch((Boolean) imgSwitch.getTag()));

        twoMinute = findViewById(R.id.tvTwo);
        threeMinute = findViewById(R.id.tvThree);
        fiveMinute = findViewById(R.id.tvFive);
        tenMinute = findViewById(R.id.tvTen);
        fifteenMinute = findViewById(R.id.tvFifteen);
        // setClick also resets every minute view's tag to false, which checkSelectView and
        // minuteListener cast to Boolean.
        setClick(minuteListener, twoMinute, threeMinute, fiveMinute, tenMinute, fifteenMinute);

        minuteMap.put(twoMinute, "2");
        minuteMap.put(threeMinute, "3");
        minuteMap.put(fiveMinute, "5");
        minuteMap.put(tenMinute, "10");
        minuteMap.put(fifteenMinute, "15");

        findViewById(R.id.tvConfirm).setOnClickListener(view -> {//確認
            // adapter is null when the week data never arrived, so there is no weekday list to
            // send.
            if (adapter == null) {
                Toast.makeText(this, "設定失敗！請嘗試重新設定", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            for (WEEKDATABean bean : adapter.getDataList()) {//轉換資料，忽略不顯示(0)
                // Days the server marks as not visible are always sent as "0", whatever their VAL.
                if (bean.getVISIBLE().equals("0")) {
                    weekMap.put(bean.getDAY(), "0");
                } else {
                    weekMap.put(bean.getDAY(), bean.getVAL());
                }
            }

            // With the switch off the request sends time "-1" without requiring a minute choice.
            if (closeFlag) {
                changePushTime("-1");
            } else {
                if (minute.equals("-1")) {
                    Toast.makeText(this, "您尚未選擇推播時間！", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePushTime(minute);
            }
        });
    }

    /**
     * The argument becomes the new off-state: tag = !closeFlag, the switch image, and enabled
     * flags all follow it. Example: tag false (off) clicked gives toggleSwitch(false), so
     * closeFlag false, tag true, switch image on.
     */
    private void toggleSwitch(boolean closeFlag) {
        imgSwitch.setTag(!closeFlag);
        this.closeFlag = closeFlag;
        if (!closeFlag) {
            imgSwitch.setBackground(drawable(R.drawable.btn_switch_on));
        } else {
            imgSwitch.setBackground(drawable(R.drawable.btn_switch_off));
        }

        twoMinute.setEnabled(!closeFlag);
        threeMinute.setEnabled(!closeFlag);
        fiveMinute.setEnabled(!closeFlag);
        tenMinute.setEnabled(!closeFlag);
        fifteenMinute.setEnabled(!closeFlag);

        // Turning off clears the backgrounds but keeps the tags, so the chosen minute is
        // remembered and repainted when switched back on.
        if (closeFlag) {
            twoMinute.setBackground(null);
            threeMinute.setBackground(null);
            fiveMinute.setBackground(null);
            tenMinute.setBackground(null);
            fifteenMinute.setBackground(null);
        } else {
            checkSelectView(twoMinute, threeMinute, fiveMinute, tenMinute, fifteenMinute);
        }

        // Redraws the weekday cells so their circles disappear or reappear with closeFlag.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Paints only the first view whose tag is true; minuteListener keeps at most one tag true, so
     * this restores the single selection.
     */
    private void checkSelectView(View... v) {// 設定選中的
        for (View view : v) {
            if ((Boolean) view.getTag()) {
                view.setBackground(drawable(R.drawable.shape_struct_blue_rec));
                return;
            }
        }
    }

    private void getFavouriteWeek() {
        loadingDialog.show();

        FormBody formBody = new FormBody.Builder()
                .add("Seq", settingData.seq)
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        // On any failure, or a body Gson cannot parse, the screen closes, since there is no week
        // list to edit.
        okhttpMethod_New.request("取得我的最愛(週)設定值", Config.CONNECT_IP + "getFavoriteWeek", formBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String e) {
                loadingDialog.dismiss();
                Toast.makeText(SettingActivity.this, "獲取資料失敗，請稍後進行重試", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                try {
                    FavouriteData data = new Gson().fromJson(result, FavouriteData.class);
                    setRecyclerView(data);
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "獲取資料失敗，請稍後進行重試", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

    private void setRecyclerView(FavouriteData data) {
        // getVisData supplies the beans shown in the three-column grid; their VAL ("1" chosen, "0"
        // not) is the weekday state edited in place.
        List<WEEKDATABean> dataBeans = data.getVisData();

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseRvAdapter<WEEKDATABean>(dataBeans) {

            @Override
            protected int getLayoutId() {
                return R.layout.item_week;
            }

            @Override
            protected void bindData(View itemView, int position) {
                TextView tv = itemView.findViewById(R.id.tv);
                tv.setText(dataList.get(position).getDAY());
                // A day is drawn circled only when chosen and pushes are on, so
                // notifyDataSetChanged from toggleSwitch hides circles while off.
                if (dataList.get(position).getVAL().equals("1") && !closeFlag) {
                    tv.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_struct_blue_circle));
                } else {
                    tv.setBackground(null);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While pushes are off, weekday taps change nothing.
                        if (closeFlag)
                            return;

                        if (dataList.get(position).getVAL().equals("1")) {
                            tv.setBackground(null);
                            // The VAL on the bean itself is the state; no other copy is kept, and
                            // the confirm handler reads VAL from adapter.getDataList().
                            dataList.get(position).setVAL("0");
                        } else {
                            tv.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_struct_blue_circle));
                            dataList.get(position).setVAL("1");
                        }
                    }
                });

            }
        };
        rv.setAdapter(adapter);
    }

    private void changePushTime(String time) {
        FormBody formBody = new FormBody.Builder()
                .add("CMD", "CHG")
                .add("Seq", settingData.seq)
                .add("time", time)
//              指定星期的時候d1～d7(一~日)設為1，沒有指定設定值設為0
                .add("d1", checkNeedPush("一"))
                .add("d2", checkNeedPush("二"))
                .add("d3", checkNeedPush("三"))
                .add("d4", checkNeedPush("四"))
                .add("d5", checkNeedPush("五"))
                .add("d6", checkNeedPush("六"))
                .add("d7", checkNeedPush("日"))
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("設定推播", Config.CONNECT_IP + "setFavoritesByWeek", formBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String e) {
                loadingDialog.dismiss();
                // Shows the failure message and keeps the screen open so the user can retry.
                Toast.makeText(SettingActivity.this, e, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                // Closes the screen only when the response reports success; otherwise the user
                // stays to try again.
                JsonObjectUtil.checkSuccess(result, new JsonObjectUtil.CallBack() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            Toast.makeText(SettingActivity.this, "設定成功！", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(SettingActivity.this, "設定失敗！請重試", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Days absent from weekMap count as not chosen. Example: weekMap {"一":"1","二":"0"} gives d1
     * "1", d2 "0" and "0" for d3 to d7.
     */
    private String checkNeedPush(String day) {
        //key 一天都沒有設定到
        if (!weekMap.containsKey(day)) {
            return "0";
        } else {
            return weekMap.get(day);
        }
    }

    private final View.OnClickListener minuteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap on the selected view deselects it and resets minute to "-1"; a tap on
            // another view clears every selected view first. Example: "2" selected, tap the 5
            // view, so 2 is cleared, 5 is painted and minute becomes "5".
            if ((Boolean) v.getTag()) {
                setTag(v, null);
                minute = "-1";
            } else {
                clearOtherViewTag(minuteMap.keySet());
                setTag(v, drawable(R.drawable.shape_struct_blue_rec));
                minute = minuteMap.get(v);
            }
        }
    };

    /**
     * 設定每一個元件的通用屬性
     **/
    private void setClick(View.OnClickListener listener, View... v) {
        for (View view : v) {
            view.setTag(false);
            view.setOnClickListener(listener);
        }
    }

    private void setTag(View v, Drawable drawable) {
        // The tag is true exactly when a highlight drawable is set, so selection state and
        // appearance never diverge through this method.
        v.setTag(drawable != null);
        v.setBackground(drawable);
    }

    /**
     * Iterates all minute views and clears only the selected ones.
     */
    private void clearOtherViewTag(Set<View> v) {
        for (View view : v) {
            if ((Boolean) view.getTag()) {
                setTag(view, null);
            }
        }
    }

    private Drawable drawable(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    private void setUID() {
        // The uid comes from the private "data" preferences, defaulting to an empty string, and is
        // sent with both requests.
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        this.uid = preferences.getString("uid", "");
    }
}
