/*
 * Shows news announcements from the server as an expandable list, with the announcement whose N_ID
 * arrived in the launching intent moved to the top and expanded. onCreate reads the saved uid and
 * the N_ID and mess extras, builds the loading dialog, wires the views in iniView and calls
 * getData. getData's success callback rebuilds the group rows, the per-subject child rows and the
 * subject-keyed collapse flags, then attaches a new adapter. int_Nid is shared state:
 * getAlertDialog can replace it and call getData again, so the reordering follows the newest push.
 * onResume and onPause report this screen's state to Config, and onResume shows any push stored
 * under "mess" in the "data" preferences.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.MyExpandableListViewAdapter;
import ixtator.tw.chiayim.adapter.NewsAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.fcm.MyFirebaseMessagingService;
import ixtator.tw.chiayim.help.Filter;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

public class NewsActivity extends Activity {

    private ImageView image_f1;//影片
    private ListView lv_news; //最新公告
    private ImageView image_return;//返回
    private ImageView image_Keywords; //查詢圖片
    private EditText ed_news;
    private ProgressDialog loadingDialog;
    /**
     * One map per announcement in server order, holding CONTENT, EDATE, N_ID, SDATE, SUBJECT, UNIT
     * and LINKDATA; Unfolded indexes it by click position.
     */
    private ArrayList<HashMap> ArrayList_NewsSou;
    private HashMap<String, String> NewsSouMap;
    private ArrayList ArrayList_Favourite = new ArrayList();
    /**
     * Keyed by SUBJECT, "0" meaning collapsed and "1" expanded; announcements sharing a subject
     * share one flag.
     */
    private HashMap<String, String> shrinkMap;
    private String uid;
    private ExpandableListView expandableListView;
    /**
     * Child rows per SUBJECT: CONTENT first, then one "subject#link" string per LINKDATA entry; a
     * repeated SUBJECT replaces the earlier entry.
     */
    private HashMap<String, ArrayList<String>> NewsMap;

    //newslist清單
    private ArrayList<ArrayList<String>> arraryList_arrayList_n1; //newslist存放地
    private ArrayList<String> arraryList_string_n1;     //暫時存放發布Title、日期、nid資料

    //接受Firebase訊息
    SharedPreferences sharedPreferences;
    public String str_mess = "";

    //    讓點進去的公告跑到第一個
    private int int_Nid = 0;





    /**
     * The launching intent must carry extras; a missing N_ID reads as 0 and a missing mess as
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

//        停止推播音效

        if (MyFirebaseMessagingService.mp != null){
            if (MyFirebaseMessagingService.mp != null) {
                MyFirebaseMessagingService.mp.release();
            }
        }

//        接受firebase訊息
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Defaults to "" when no uid was saved, and is sent as is with every request.
        uid = sharedPreferences.getString("uid", "");
        Bundle bundle = this.getIntent().getExtras();
//        讓點進去的公告跑到第一個
        int_Nid = bundle.getInt("N_ID");

        str_mess = bundle.getString("mess");

        // Not cancelable, and only getData's onFail or onSuccess dismiss it, so every show must be
        // followed by a getData call.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        // Must run before getData, which reads ed_news, and before its callback, which uses
        // expandableListView.
        iniView();

        loadingDialog.show();
        getData();



//        str_mess=null代表一般人選進來  ""就是從放送訊息詢問式點進來
        if (str_mess == null) {
            str_mess = "";
        }

        // Only a non-empty message opens this dialog; both buttons just close it.
        if (!str_mess.equals("")) {
            new AlertDialog.Builder(NewsActivity.this)
                    .setTitle("推播訊息")
                    .setMessage(str_mess)
                    .setPositiveButton("確認", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }

            }).show();
        }

    }

    //    初始化項目
    private void iniView() {
        image_f1 = (ImageView) findViewById(R.id.image_f1);
        lv_news = (ListView) findViewById(R.id.lv_news);
        image_return = (ImageView) findViewById(R.id.image_return);
        image_Keywords = (ImageView) findViewById(R.id.image_Keywords);
        ed_news = (EditText) findViewById(R.id.ed_news);

        expandableListView = (ExpandableListView) findViewById(R.id.expendlist);
//        隱藏group指示圖示
        expandableListView.setGroupIndicator(null);

        // All three icons share one listener that tells them apart by view identity.
        image_return.setOnClickListener(OnClickListener);
        image_Keywords.setOnClickListener(OnClickListener);
        image_f1.setOnClickListener(OnClickListener);

        Filter.filter(ed_news);
    }

    protected Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(msg);
        }
    };

    //    點擊事件
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens FilmActivity with a fixed video address in the "url" extra.
            if (v == image_f1) {
                Bundle b = new Bundle();
                b.putString("url", "http://cleaner.web.cycepb.gov.tw/files/02.mp4");

                Intent intent = new Intent();
                intent.setClass(NewsActivity.this, FilmActivity.class);
                intent.putExtras(b);
                startActivity(intent);

            } else if (v == image_return) {
                finish();
            } else if (v == image_Keywords) {
                // Reruns the search with the current text of ed_news; int_Nid is kept, so the same
                // announcement is still moved first.
                loadingDialog.show();
                getData();
            }
        }
    };

    //        取資料
    private void getData() {
        //        okhttp
        FormBody body = new FormBody.Builder()
                .add("Keyword", ed_news.getText().toString().trim().length() == 0 ? "" : ed_news.getText().toString().trim())//Keyword
                .add("Sou", "Android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        // Posts Keyword (trimmed text, "" when blank), Sou, uid and CHKTOKEN to getNewsSou; both
        // callbacks dismiss the loading dialog first.
        okhttpMethod_New.request("最新消息資料", Config.CONNECT_IP + "getNewsSou", body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String reasonStr) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String responseStr) {

                loadingDialog.dismiss();

                // The collections are replaced, not cleared, so the new adapter gets fresh data;
                // any JSON error ends the parse, prints the stack trace and leaves the previous
                // adapter on screen.
                try {
                    arraryList_arrayList_n1 = null;
                    arraryList_arrayList_n1 = new ArrayList<ArrayList<String>>();
                    NewsMap = null;
                    NewsMap = new HashMap<String, ArrayList<String>>();

                    JSONObject jObj = new JSONObject(responseStr);
                    // Every DATA object must have SUBJECT, SDATE, N_ID, CONTENT, EDATE and UNIT;
                    // one missing key throws and drops the whole response.
                    JSONArray Array = jObj.getJSONArray("DATA");
                    shrinkMap = new HashMap<String, String>();
                    ArrayList_NewsSou = new ArrayList<HashMap>();
                    for (int i = 0; i < Array.length(); i++) {
                        //先存title,date,id
                        arraryList_string_n1 = null;
                        arraryList_string_n1 = new ArrayList<String>();
                        JSONObject JsonO = new JSONObject(Array.get(i).toString());
                        arraryList_string_n1.add(JsonO.getString("SUBJECT"));
                        arraryList_string_n1.add(JsonO.getString("SDATE"));
                        arraryList_string_n1.add(JsonO.getString("N_ID"));

                        // A matching N_ID goes to index 0, others are appended: N_IDs 5, 7, 9 with
                        // int_Nid 7 give group order 7, 5, 9. If several match, the last one ends
                        // up first.
                        if (JsonO.getString("N_ID").equals(String.valueOf(int_Nid))) {
                            arraryList_arrayList_n1.add(0, arraryList_string_n1);
                        } else {
                            arraryList_arrayList_n1.add(arraryList_string_n1);
                        }

                        NewsSouMap = new HashMap<String, String>();
                        NewsSouMap.put("CONTENT", JsonO.getString("CONTENT"));
                        NewsSouMap.put("EDATE", JsonO.getString("EDATE"));
                        NewsSouMap.put("N_ID", JsonO.getString("N_ID"));
                        NewsSouMap.put("SDATE", JsonO.getString("SDATE"));
                        NewsSouMap.put("SUBJECT", JsonO.getString("SUBJECT"));
                        NewsSouMap.put("UNIT", JsonO.getString("UNIT"));
                        // This list keeps server order, so once an announcement is moved its
                        // indexes differ from the expandable list's group positions.
                        ArrayList_NewsSou.add(NewsSouMap);
//                    預設為收起
                        shrinkMap.put(JsonO.getString("SUBJECT"), "0");

                        //NewsMap
                        ArrayList<String> l1 = new ArrayList<String>();
                        // The content is always the first child row, ahead of any links.
                        l1.add(JsonO.getString("CONTENT"));
//                    linkdata不一定有資料，分兩種做完成
                        try {
                            // A missing or non-array LINKDATA throws here, and the catch stores
                            // the content alone with LINKDATA set to "x"; a link without SUBJECT
                            // or LINK also lands in the catch, keeping the links added before it.
                            String str = JsonO.getJSONArray("LINKDATA").toString();
//                        要再解析datajson
                            JSONArray links = new JSONArray(str);
                            for (int j = 0; j < links.length(); j++) {
                                JSONObject link = new JSONObject(links.get(j).toString());
                                // Subject and link are joined with "#" into one row: subject "A"
                                // and link "b" give "A#b".
                                l1.add(link.getString("SUBJECT") + "#" + link.getString("LINK"));
                            }

                            NewsMap.put(JsonO.getString("SUBJECT"), l1);
                            NewsSouMap.put("LINKDATA", JsonO.getJSONArray("LINKDATA").toString());

                        } catch (Exception e) {
//                        沒有linkdata時
                            NewsMap.put(JsonO.getString("SUBJECT"), l1);
                            NewsSouMap.put("LINKDATA", "x");
                        }
                    }
//                    expandablelistview adapter
                    MyExpandableListViewAdapter adapter = new MyExpandableListViewAdapter(NewsActivity.this, arraryList_arrayList_n1, NewsMap);
                    expandableListView.setAdapter(adapter);

                    // Expands each group whose N_ID equals int_Nid; matches were moved to the
                    // front, so this opens index 0, and nothing opens when no N_ID matches.
                    for (int j = 0; j < arraryList_arrayList_n1.size(); j++) {


                        if (arraryList_arrayList_n1.get(j).get(2).equals(String.valueOf(int_Nid))) {

                            expandableListView.expandGroup(j);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //    點title  把list收起來
    public void Unfolded(int clic_position) {
//        先拿到標題的值,生成stringmap,再去取一值
        if (shrinkMap.get(ArrayList_NewsSou.get(clic_position).get("SUBJECT")).equals("0")) {
//            0轉1變展開
            shrinkMap.put(ArrayList_NewsSou.get(clic_position).get("SUBJECT").toString(), "1");

            // Flips the clicked SUBJECT's flag from "0" to "1" and sets a new NewsAdapter with the
            // whole flag map so the row redraws expanded; getData must have filled shrinkMap and
            // ArrayList_NewsSou first.
            lv_news.setAdapter(new NewsAdapter(NewsActivity.this, ArrayList_NewsSou, shrinkMap));
        } else {
//            1轉0變收起
            shrinkMap.put(ArrayList_NewsSou.get(clic_position).get("SUBJECT").toString(), "0");

            // Any value other than "0" flips back to "0", redrawing the row collapsed.
            lv_news.setAdapter(new NewsAdapter(NewsActivity.this, ArrayList_NewsSou, shrinkMap));
        }

    }

    //    跳出APP前確認
    public void prompt(final String urls) {
        // Only the positive button leaves the app, by passing the address to change.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示")
                .setMessage("這個動作將會跳出目前APP,請問是否繼續")
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        change(urls);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    public void change(final String urls) {
        // An exception from parsing or from startActivity, such as no app handling the address, is
        // swallowed and the tap does nothing.
        try {
            Uri uri = Uri.parse(urls);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    //判斷監聽程序
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the "執行中" status set in onResume.
        Config.setStr_Activitystatus("暫停中");

    }

    //推播訊息對話框
    public void getAlertDialog(Context activity, String title, final String[] arrlist_s) {


        // arrlist_s is the stored "mess" split on commas: 0 message, 1 type (news, map or web), 2
        // seq, 3 N_ID, 4 and 5 coordinates, 6 web address; a message containing commas shifts
        // every later field.
        final String message = arrlist_s[0];

        // An unknown type leaves the button text empty and its click does nothing.
        String buttonText = "";
        if (arrlist_s[1].equals("news")) {
            buttonText = "確認";
        } else if (arrlist_s[1].equals("map")) {
            buttonText = "前往地圖";
        } else if (arrlist_s[1].equals("web")) {
            buttonText = "前往外部連結";
        }


        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (arrlist_s[1].equals("news")) {
                            // Replaces int_Nid and reloads, so the pushed announcement moves to
                            // the top and expands; a non-numeric field 3 throws
                            // NumberFormatException.
                            int_Nid = Integer.parseInt(arrlist_s[3]);
                            loadingDialog.show();
                            getData();


                        } else if (arrlist_s[1].equals("map")) {

//                            開地圖定位
                            Intent intent = new Intent();
                            // Opens MapActivity with x and y parsed as doubles, seq and an empty
                            // mess, then closes this screen.
                            intent.setClass(NewsActivity.this, MapActivity.class);

                            Bundle bundle = new Bundle();

                            bundle.putDouble("x", Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y", Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq", arrlist_s[2]);

//                            onCreate捕捉
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();

                        } else if (arrlist_s[1].equals("web")) {
//                            進web
                            Uri uri = Uri.parse(arrlist_s[6]);
                            // Opens field 6 directly, without the prompt or the exception catch
                            // that change has.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }

                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();


    }

    @Override
    protected void onResume() {
        super.onResume();


        // From API 31, hides other apps' overlay windows over this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //sdk版本為31
            this.getWindow().setHideOverlayWindows(true);//隱藏其他APP的覆蓋視窗(overlay)
        }

        //判斷監聽程序
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(this);

        Config.setStr_Activitystatus("執行中");

//        接受msg
        if (!sharedPreferences.getString("mess","").equals("")){
            // Shows a stored push once: "mess" is cleared with commit right after, all
            // notifications are cancelled and body, key and mmtime are blanked.
            getAlertDialog(NewsActivity.this, "推播訊息", sharedPreferences.getString("mess","").split(","));
            sharedPreferences.edit().putString("mess","").commit();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

//        重置
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
    }
}
