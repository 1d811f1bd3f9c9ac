/*
 * Shows the user's favourite entries in a list and lets them change each entry's push reminder
 * time or delete it, talking to the server through okhttpMethod_New. onResume opens a blocking
 * progress dialog and calls getData, which fetches the list and either fills the ListView or drops
 * in an animated empty view. The three dialogs built in onCreate call sendFavouriteChange for the
 * entry chosen through setSeq. On an OK reply it reloads through getData, which shows the success
 * dialog because changePending is set. Shared state lives in fields (loadingDialog, seq,
 * int_position, changePending) and in the "data" preferences, which also carry a pending push
 * message shown on resume.
 */
package ixtator.tw.chiayim.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.FavouriteAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

/**
 * 收藏清單
 */
public class FavouriteActivity extends Activity {
    private final String str_fileName = "my_file";
    //是否更新過
    private boolean changePending = false;

    /**
     * Created anew in each onResume, so dialog actions and request callbacks that touch it rely on
     * onResume having run first; after onCreate alone it is still null.
     */
    public ProgressDialog loadingDialog;

    //==連線用物件===
    private HashMap<String, String> FavouriteMap;
    /**
     * One map per favourite with keys SEQ, TITLE, STIME, X, Y, ROUTE_ID, TIME and ACTUAL_TIME,
     * rebuilt on each successful getData and handed to FavouriteAdapter.
     */
    private ArrayList<HashMap> ArrayList_Favourite;
    /**
     * The entry the next setFavorites request targets; only setSeq writes it, so it must be set
     * before a dialog action sends a change.
     */
    private String seq;

    //==全域性===
    private String uid;

    //裝置螢幕像素密度、高
    private Float density;
    /**
     * Screen height in px from Config, used to start the empty-view bounce above the screen.
     */
    private int height;

    //顯示影像按鈕
    private ImageView image_f1;
    //listview
    private ListView lv_Favourite;
    //返回按鈕
    private ImageView image_return;
    //顯示空清單的linearlayout
    private LinearLayout ll_Empty;
    //前往地圖
    private MaterialButton btn_go_map;

    //Dialog Success，紀錄listview位置
    private TextView tv_tav, tv_tzxc;
    private AlertDialog.Builder builder3 = null;
    /**
     * Built once in buildSuccessDialog and reused; getData shows it after a change request
     * succeeds.
     */
    public AlertDialog dialog_take3;
    /**
     * List row to return to after a change reloads the list; set only through setInt_position and
     * 0, the top, until then.
     */
    private int int_position = 0;

    //Dialog Cancel，設定推播時間
    private TextView tv_4m, tv_3m, tv_2m, tv_5m, tv_10m, tv_mm, tv_rm;
    private AlertDialog.Builder builder = null;
    /**
     * Push time picker; each choice except tv_rm sets changePending and sends a CHG request.
     */
    public AlertDialog dialog_take;

    //Dialog Delete fav、Cancel
    private TextView tv_yes, tv_no;
    private AlertDialog.Builder builder2 = null;
    /**
     * Delete confirmation; its yes action sends DEL for the current seq.
     */
    public AlertDialog dialog_take2;

    //推播switch
    private ImageView image_switch_music;

    /**
     * The "data" preferences: uid, the fcm_music switch state, and the pending push message fields
     * that onResume clears.
     */
    SharedPreferences sharedPreferences;

    //======
    public Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Thread.currentThread().isInterrupted();

            super.handleMessage(msg);

        }
    };

    /******************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        // Must be loaded before iniView, which reads fcm_music from it.
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing uid gives an empty string, which is still sent as the uid form field of every
        // request.
        uid = sharedPreferences.getString("uid", "");

        density = Config.getInstance().getDensity();
        height = Config.getInstance().getHeight();

        // The dialogs are built here only once, but loadingDialog, which their actions show, is
        // created only in onResume.
        iniView();
        buildPushTimeDialog();
        buildDeleteDialog();
        buildSuccessDialog();

    }

    /******************************************************************************************************************/
    private void iniView() {

        image_f1 = findViewById(R.id.image_f1);
        lv_Favourite = findViewById(R.id.lv_Favourite);
        image_return = findViewById(R.id.image_return2);
        ll_Empty = findViewById(R.id.ll_empty);
        btn_go_map = findViewById(R.id.btn_go_map);
        image_switch_music = findViewById(R.id.image_switch_music);

        image_return.setOnClickListener(OnClickListener);
        image_f1.setOnClickListener(OnClickListener);
        btn_go_map.setOnClickListener(OnClickListener);
        image_switch_music.setOnClickListener(OnClickListener);

        // Any stored value other than "1", including "0", means off, while nothing stored means
        // on. The Boolean tag is the state toggleSwitch reads back on each click.
        boolean toggle = sharedPreferences.getString("fcm_music", "1").equals("1");
        image_switch_music.setTag(toggle);
        if (toggle) {
            image_switch_music.setImageDrawable(ContextCompat.getDrawable(FavouriteActivity.this, R.drawable.btn_switch_on));
        } else {
            image_switch_music.setImageDrawable(ContextCompat.getDrawable(FavouriteActivity.this, R.drawable.btn_switch_off));
        }
    }

    /******************************************************************************************************************/
    private void getData() {

        // Sou and CHKTOKEN are sent unchanged with every request, alongside the uid.
        FormBody formbody = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("我的最愛", Config.CONNECT_IP + "getFavorites", formbody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String msg) {
                // A failed request leaves the list as it was and shows no message.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String Json_Str) {

                // Dismissed before parsing, so a parse error below still releases the blocking
                // dialog.
                loadingDialog.dismiss();
                Log.d("測試一下data", "data: " + Json_Str);

                try {

                    JSONObject Json_Data = new JSONObject(Json_Str);
                    // getJSONArray throws if DATA is missing or not an array; the catch below only
                    // logs it, leaving the previous list on screen.
                    JSONArray Json_DATA = Json_Data.getJSONArray("DATA");

                    if (Json_DATA.length() > 0) {

                        ArrayList_Favourite = new ArrayList<>();

                        for (int k = 0; k < Json_DATA.length(); k++) {
                            FavouriteMap = new HashMap<>();
                            // Each element is reparsed from its string form into a fresh
                            // JSONObject; getString throws on any missing key, which aborts the
                            // whole list.
                            JSONObject Json_DATA_one = new JSONObject(Json_DATA.get(k).toString());

                            FavouriteMap.put("SEQ", Json_DATA_one.getString("SEQ"));
                            FavouriteMap.put("TITLE", Json_DATA_one.getString("TITLE"));
                            // An empty STIME is replaced by the display text "無清運", so the adapter
                            // gets text to show in its place.
                            if (Json_DATA_one.getString("STIME").equals("")) {
                                FavouriteMap.put("STIME", "無清運");
                            } else {
                                FavouriteMap.put("STIME", Json_DATA_one.getString("STIME"));
                            }
                            FavouriteMap.put("X", Json_DATA_one.getString("X"));
                            FavouriteMap.put("Y", Json_DATA_one.getString("Y"));
                            FavouriteMap.put("ROUTE_ID", Json_DATA_one.getString("ROUTE_ID"));

                            // ACTUAL_TIME keeps the raw value, while TIME becomes a flag: "-1",
                            // the value the 關閉推播 option sends, gives "0", and any other value,
                            // e.g. "5", gives "1".
                            if (!Json_DATA_one.getString("TIME").equals("-1")) {
                                FavouriteMap.put("TIME", "1");
                            } else {
                                FavouriteMap.put("TIME", "0");
                            }

                            FavouriteMap.put("ACTUAL_TIME", Json_DATA_one.getString("TIME"));
                            ArrayList_Favourite.add(FavouriteMap);
                        }

                        if (ArrayList_Favourite.size() > 0) {
                            lv_Favourite.setVisibility(View.VISIBLE);
                            // A new adapter over a new list on every load, so a reload replaces
                            // the whole list rather than updating it.
                            lv_Favourite.setAdapter(new FavouriteAdapter(FavouriteActivity.this, ArrayList_Favourite));
                            ll_Empty.setVisibility(View.GONE);
                        } else {
                            lv_Favourite.setVisibility(View.GONE);
                            ll_Empty.setVisibility(View.VISIBLE);

                            int ll_height = ll_Empty.getHeight();
                            startBounceDownAnim(ll_Empty, -height / 2 - ll_height / 2, getDimension(-15));

                            loadingDialog.dismiss();
                        }

                        // changePending is set only by the dialog actions before a setFavorites call,
                        // so the success dialog follows a user change, not the first load. Size is
                        // in px, e.g. density 3.0 gives 800 x 500.
                        if (changePending) {
                            changePending = false;
                            dialog_take3.show();
                            dialog_take3.getWindow().setLayout((int) (800 * density / 3), (int) (500 * density / 3));
                            // setSelection scrolls the reloaded list back to the row recorded with
                            // setInt_position.
                            if (ArrayList_Favourite.size() >= int_position) {
                                lv_Favourite.setSelection(int_position);
                            }
                        }
                    } else {
                        // An empty DATA array shows the empty view. It starts above the screen and
                        // bounces down to 15dp above its laid-out spot, e.g. height 2400 and
                        // ll_height 600 start it at -1500 px and, at density 3, it lands at -45
                        // px.
                        lv_Favourite.setVisibility(View.GONE);
                        ll_Empty.setVisibility(View.VISIBLE);

                        int ll_height = ll_Empty.getHeight();
                        startBounceDownAnim(ll_Empty, -height / 2 - ll_height / 2, getDimension(-15));
                    }
                } catch (Exception e) {
                    Log.d("我的最愛回傳錯誤", e.toString());
                }
            }
        });
    }

    /*******************************************************************************************************************/
    private void sendFavouriteChange(String cmd, String t) {

        // CMD is "CHG" with a push time or "DEL" with "-1"; Seq comes from seq and time from t,
        // e.g. the 5 option sends CHG, seq and "5".
        FormBody formbody = new FormBody.Builder()
                .add("CMD", cmd)
                .add("Seq", seq)
                .add("time", t)
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("設定推播", Config.CONNECT_IP + "setFavorites", formbody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String msg) {
                // The toast shows whatever message the request helper passes to onFail.
                loadingDialog.dismiss();
                Toast.makeText(FavouriteActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String Json_Str) {

                try {

                    JSONObject Recovery = new JSONObject(Json_Str);

                    // Only a DATA of exactly "OK" counts as success; getData then reloads the list
                    // and dismisses loadingDialog itself, so it is not dismissed here.
                    if (Recovery.getString("DATA").equals("OK")) {
                        getData();
                    } else {
                        // Any other DATA value, or a reply that fails to parse below, ends the
                        // wait without reloading.
                        loadingDialog.dismiss();
                        Toast.makeText(FavouriteActivity.this, "ERROR", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    /******************************************************************************************************************/

    private void buildPushTimeDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; setView on the builder then places it in the dialog's window.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.bounce, null);
        tv_4m = (TextView) root.findViewById(R.id.tv_4m);
        // Field names and view ids differ: tv_3m is bound to tv_15m, tv_2m to tv_10m and tv_10m to
        // tv_tenm; the value each listener sends is what the server receives.
        tv_3m = (TextView) root.findViewById(R.id.tv_15m);
        tv_2m = (TextView) root.findViewById(R.id.tv_10m);
        tv_5m = (TextView) root.findViewById(R.id.tv_5m);
        tv_10m = (TextView) root.findViewById(R.id.tv_tenm);
        tv_mm = (TextView) root.findViewById(R.id.tv_mm);
        tv_rm = (TextView) root.findViewById(R.id.tv_rm);

        // Set in code rather than taken from the layout; this option sends "-1", which getData
        // later reads back as TIME flag "0".
        tv_mm.setText("關閉推播");

        //建立
        builder = new AlertDialog.Builder(this).setView(root);

        // tv_rm only closes the picker; nothing is sent and changePending is left as it was.
        tv_rm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_take.dismiss();

            }
        });

        tv_4m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // changePending is set before the request so the reload after an OK reply shows
                // the success dialog; the picker is dismissed first so only the progress dialog
                // stays on screen.
                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "4");

            }
        });

        tv_3m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "3");

            }
        });

        tv_2m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "2");

            }
        });

        tv_5m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "5");

            }
        });

        tv_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "-1");

            }
        });

        tv_10m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePending = true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG", "10");

            }
        });

        // Created after the listeners are attached; they read dialog_take only when clicked, by
        // which time it is assigned.
        dialog_take = builder.create();


    }

    /******************************************************************************************************************/
    private void buildDeleteDialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        ViewGroup root2 = (ViewGroup) inflater.inflate(R.layout.layout, null);

        tv_yes = (TextView) root2.findViewById(R.id.tv_yes);
        tv_no = (TextView) root2.findViewById(R.id.tv_no);

        //建立
        builder2 = new AlertDialog.Builder(this).setView(root2);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_take2.dismiss();

            }
        });

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete always sends time "-1". changePending is set just as for a time change,
                // so the same success dialog follows the reload.
                changePending = true;
                dialog_take2.dismiss();
                loadingDialog.show();
                sendFavouriteChange("DEL", "-1");

            }
        });

        dialog_take2 = builder2.create();

    }

    /******************************************************************************************************************/
    private void buildSuccessDialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        ViewGroup root3 = (ViewGroup) inflater.inflate(R.layout.layout2, null);

        tv_tav = (TextView) root3.findViewById(R.id.tv_tav);
        tv_tzxc = (TextView) root3.findViewById(R.id.tv_tzxc);
        // The text is fixed, so the success dialog reads the same after a delete as after a time
        // change.
        tv_tav.setText("設定成功!");

        //建立
        builder3 = new AlertDialog.Builder(this).setView(root3);

        // tv_tzxc is the only close action wired here.
        tv_tzxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_take3.dismiss();

            }
        });

        dialog_take3 = builder3.create();

    }

    /******************************************************************************************************************/
    public void setSeq(String str) {
        // Must be called before a dialog action, since sendFavouriteChange reads seq when it
        // builds the form.
        seq = str;
    }

    /******************************************************************************************************************/
    public boolean isChangePending() {
        // True from a dialog action until the reload after an OK reply shows the success dialog.
        return changePending;
    }

    /******************************************************************************************************************/
    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and later this hides non-system overlay windows while this window is
            // shown; earlier versions lack the call.
            getWindow().setHideOverlayWindows(true);
        }


        // A new non-cancelable dialog on every resume, closed only by the request callbacks; the
        // one an earlier resume left open is closed first.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Every resume reloads the list, so returning from another screen shows fresh data.
        getData();

        Config.setStr_whether_off("C");

        //******************************************************************************************************************/
        Config.getInstance();
        // Records this activity and the status 執行中 in Config; onPause changes the status to 暫停中.
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");

        // A non-empty "mess" holds a pending push message as comma-separated fields. It is shown
        // once, then cleared with commit, so a later resume does not show it again.
        if (!sharedPreferences.getString("mess", "").equals("")) {

            getAlertDialog(this, "推播訊息", sharedPreferences.getString("mess", "").split(","));

            sharedPreferences.edit().putString("mess", "").commit();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted, not only the one behind
            // this message.
            notificationManager.cancelAll();

            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }


    }

    /******************************************************************************************************************/
    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }


    /*******************************************************************************************************************/
    public void getAlertDialog(Context context, String str_title, String[] arrlist_s) {

        // Fields are positional after the comma split: 0 message, 1 type (news, map or web), 2
        // seq, 3 news id, 4 x, 5 y, 6 link. At least two fields are needed, or reading index 1
        // throws ArrayIndexOutOfBoundsException.
        String str_message = arrlist_s[0];
        // Any other type leaves the label empty, and the positive action then does nothing.
        String str_buttonname = "";

        if (arrlist_s[1].equals("news")) {
            str_buttonname = "前往最新消息";
        } else if (arrlist_s[1].equals("map")) {
            str_buttonname = "前往地圖";
        } else if (arrlist_s[1].equals("web")) {
            str_buttonname = "前往外部連結";
        }

        new AlertDialog.Builder(context)
                .setTitle(str_title)
                .setMessage(str_message)
                .setPositiveButton(str_buttonname, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        //新聞
                        if (arrlist_s[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(FavouriteActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            // Integer.parseInt throws NumberFormatException if field 3 is not a
                            // whole number; the news type needs at least four fields.
                            bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // finish removes this screen, so back from NewsActivity does not
                            // return here.
                            finish();
                        } else {

                            //地圖
                            if (arrlist_s[1].equals("map")) {
                                Intent intent = new Intent();
                                intent.setClass(FavouriteActivity.this, MapActivity.class);
                                Bundle bundle = new Bundle();
                                // The map type needs at least six fields with numeric x and y,
                                // e.g. "text,map,12,0,1.5,2.5" gives x 1.5, y 2.5 and seq "12".
                                bundle.putDouble("x", Double.parseDouble(arrlist_s[4]));
                                bundle.putDouble("y", Double.parseDouble(arrlist_s[5]));
                                bundle.putString("seq", arrlist_s[2]);
                                bundle.putString("mess", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {

                                //外部連結
                                if (arrlist_s[1].equals("web")) {
                                    // The web type opens field 6 in whatever app handles
                                    // ACTION_VIEW and, unlike the other two types, keeps this
                                    // screen open.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrlist_s[6]));
                                    startActivity(browserIntent);
                                }

                            }

                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    /*******************************************************************************************************************/
    public void setInt_position(int b) {
        // Stores the row getData scrolls to after a change reloads the list.
        int_position = b;
    }

    /*******************************************************************************************************************/
    //========================上往下彈跳動畫====================
    private void startBounceDownAnim(View node, float height_start, float height_end) {

        // Applied at once so the view already sits at the start offset before the first animation
        // frame.
        node.setTranslationY(height_start);

        // Five steps played in order: a 400 ms fall to height_end, a 70dp rise and fall (200 + 150
        // ms), then a 20dp rise and fall (100 + 50 ms), 900 ms in all. At density 3, 70dp is 210
        // px.
        ObjectAnimator anim1 = getAnim(height_start, height_end, new AccelerateInterpolator(), 400, node);
        ObjectAnimator anim2 = getAnim(height_end, height_end - getDimension(70), new DecelerateInterpolator(), 200, node);
        ObjectAnimator anim3 = getAnim(height_end - getDimension(70), height_end, new AccelerateInterpolator(), 150, node);
        ObjectAnimator anim4 = getAnim(height_end, height_end - getDimension(20), new DecelerateInterpolator(), 100, node);
        ObjectAnimator anim5 = getAnim(height_end - getDimension(20), height_end, new AccelerateInterpolator(), 50, node);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim1, anim2, anim3, anim4, anim5);
        animatorSet.start();
    }

    /*******************************************************************************************************************/
    private float getDimension(int number) {
        // Converts dp to px with the system display metrics, e.g. -15 at density 3 gives -45.0;
        // negative input gives a negative offset, which here means upward.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, Resources.getSystem().getDisplayMetrics());
    }

    /*******************************************************************************************************************/
    private ObjectAnimator getAnim(float height_s, float height_d, TimeInterpolator interpolator, int durationMillis, View node) {
        // No target or property is set, so the animator only produces values; the listener applies
        // each one as the view's translationY.
        ObjectAnimator anim = ObjectAnimator.ofFloat((Object) null, (String) null, height_s, height_d).setDuration(durationMillis);
        anim.setInterpolator(interpolator);
        anim.addUpdateListener(valueAnimator -> node.setTranslationY((float) valueAnimator.getAnimatedValue()));
        return anim;
    }

    /*******************************************************************************************************************/
    private void toggleSwitch(boolean isChecked) {
        // 反轉狀態
        image_switch_music.setTag(!isChecked);

        // isChecked is the state before the click: false turns the switch on and stores "1", true
        // turns it off and stores "0", the same values iniView reads.
        if (!isChecked) {
            image_switch_music.setImageDrawable(ContextCompat.getDrawable(FavouriteActivity.this, R.drawable.btn_switch_on));
            sharedPreferences.edit().putString("fcm_music", "1").apply();
        } else {
            image_switch_music.setImageDrawable(ContextCompat.getDrawable(FavouriteActivity.this, R.drawable.btn_switch_off));
            sharedPreferences.edit().putString("fcm_music", "0").apply();
        }
    }

    /*******************************************************************************************************************/
    //按鈕點擊事件
    private final View.OnClickListener OnClickListener = new View.OnClickListener() {

        // Identity checks against the views from iniView pick the action, and each branch returns,
        // so one click runs one action.
        @Override
        public void onClick(View v) {

            /*
             * 返回
             */
            if (v == image_return) {
                finish();
                return;
            }

            /*
             * 前往影像
             */
            if (v == image_f1) {
                // FilmActivity receives a fixed video address under the "url" extra.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://cleaner.web.cycepb.gov.tw/files/04.mp4");
                Intent intent = new Intent();
                intent.setClass(FavouriteActivity.this, FilmActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }

            /*
             * 前往地圖
             */
            if (v == btn_go_map) {

                Intent intent = new Intent();
                intent.setClass(FavouriteActivity.this, MapActivity.class);
                Bundle bundle = new Bundle();
                // Zero coordinates and an empty seq are passed instead of a chosen entry; this
                // screen is finished, so back does not return to it.
                bundle.putDouble("x", 0.0);
                bundle.putDouble("y", 0.0);
                bundle.putString("seq", "");
                bundle.putString("mess", "");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return;

            }

            /*
             * 推播開關切換
             */
            if (v == image_switch_music) {
                // The tag holds the Boolean set in iniView and flipped by each toggleSwitch, so it
                // is the state before this click.
                toggleSwitch((boolean) image_switch_music.getTag());
            }

        }
    };

}
