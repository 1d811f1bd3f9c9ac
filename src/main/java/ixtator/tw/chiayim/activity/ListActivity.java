/*
 * Lists the Data items held by Config and lets the user change favorites and push times through
 * three custom dialogs. Unless stay-node mode is on, items whose route is not in Config's route
 * list are dropped, and the adapter is attached only after getData loads the user's favorite SEQ
 * values. Dialog buttons post a CHG or DEL for the SEQ given by setSeq through
 * sendFavouriteChange. An "OK" reply calls getData again, which shows the success dialog and
 * scrolls back to int_position. onResume and onPause report state to Config, and onResume shows
 * any pending push message.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.ListAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

public class ListActivity extends Activity{
    /**
     * Screen density from Config, used to size the success dialog in pixels.
     */
    private Float density;
    /**
     * Raw list of favorite SEQ strings from the last successful getData; it stays null until then.
     */
    private ArrayList favouriteSeqs;
    /**
     * Route IDs from Config; outside stay-node mode, items whose ROUTE_ID is not in this list are
     * removed in onCreate.
     */
    private ArrayList<String> ArrayList_route;
    private List<Data> datalist;
    private ImageView image_List_return;
    private ListView lv_List;
    public AlertDialog dialog_take;
    public AlertDialog dialog_take2;
    public AlertDialog dialog_take3;
    public ProgressDialog loadingDialog;
    private boolean changePending=false;
    private TextView tv_mm,tv_rm,tv_10m ,tv_2m, tv_3m, tv_4m,tv_5m,tv_tav, tv_tzxc;
    private TextView  tv_yes,tv_no;
    private AlertDialog.Builder builder=null ;
    private AlertDialog.Builder builder2=null ;
    private AlertDialog.Builder builder3=null ;
    SharedPreferences sharedPreferences;
    /**
     * The SEQ sent with every sendFavouriteChange; setSeq must set it before a dialog button is
     * used.
     */
    private String seq;
    /**
     * The list row to restore after a refresh; it is 0 unless setInt_position changes it.
     */
    private int int_position=0;
    private boolean stayNode=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        density= Config.getInstance().getDensity();
        ArrayList_route=Config.getInstance().getArrayList_route();
        datalist=Config.getInstance().getDatalist();
        stayNode=Config.getInstance().isSearch_stay_node_point();
        if(!stayNode && datalist!=null) {
            // The loop runs backwards so that removing index i does not shift entries not yet
            // visited; with 3 items, removing index 2 leaves indices 0 and 1 in place.
            for (int i = datalist.size() - 1; i >= 0; i--) {
                if (isNotListed(datalist.get(i).getROUTE_ID())) {
                    datalist.remove(i);
                }
            }
        }
        sharedPreferences=this.getSharedPreferences("data", Context.MODE_PRIVATE);
        iniView();
        loadingDialog=new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        // In stay-node mode the list is shown at once. Otherwise it waits for getData so that
        // favouriteSeqs is loaded before isFavourite() is used. A null or empty datalist shows nothing
        // and fetches nothing.
        if(datalist!=null&&datalist.size()>0) {
            if (stayNode){
                lv_List.setAdapter(new ListAdapter(ListActivity.this,datalist,stayNode));
            }else{
                loadingDialog.show();
                getData();
            }
        }
        buildPushTimeDialog();
        buildDeleteDialog();
        buildSuccessDialog();
    }
    /**
     * Linear scan using equals, so ArrayList_route must be non-null. An empty route list marks
     * every item as not listed, so all of them are removed.
     */
    private boolean isNotListed(String ROUTE_ID){
        for (int i = 0; i < ArrayList_route.size(); i++) {
            if(ArrayList_route.get(i).equals(ROUTE_ID)){
                return false;
            }
        }
        return true;
    }
    private void iniView() {
        image_List_return=findViewById(R.id.image_List_return);
        lv_List=findViewById(R.id.lv_List);
        image_List_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Loads the favorite SEQ values, then rebuilds the adapter. On failure it only closes the
     * dialog, and favouriteSeqs keeps its earlier value, which is null before the first success.
     */
    private void getData() {
        // Form-encoded fields identify the platform and the user; an unset uid is sent as an empty
        // string.
        FormBody.Builder builder = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", sharedPreferences.getString("uid",""))
                .add("CHKTOKEN", "CHIAYI");
        okhttpMethod_New.request("我的最愛", Config.CONNECT_IP + "getFavorites", builder.build(), new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String error) {
                loadingDialog.dismiss();
            }
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("DATA");
                    // A new list replaces the old one on each success, so favorites removed on the
                    // server disappear here too.
                    favouriteSeqs = new ArrayList();//存我的最愛的編號
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is reparsed from its string form. An element without "SEQ"
                        // throws into the empty catch, which leaves favouriteSeqs partly filled
                        // and the adapter not rebuilt.
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        favouriteSeqs.add(object.getString("SEQ"));
                    }
                    if (datalist != null) {
                        lv_List.setAdapter(new ListAdapter(ListActivity.this, datalist, stayNode));
                        loadingDialog.dismiss();
                        // changePending marks a refresh that follows a dialog action; it is only ever
                        // set to true. In that case the success dialog is shown and the previous
                        // scroll position restored.
                        if (changePending) {
                            dialog_take3.show();
                            // setLayout is called after show so that this size replaces the
                            // window's default; with density 3.0 the dialog is 800 by 500 pixels.
                            dialog_take3.getWindow().setLayout((int) (density * 800 / 3), (int) (density * 500 / 3));
                            // With 10 rows, any int_position from 0 to 10 passes this check.
                            if (datalist.size() >= int_position) {
                                lv_List.setSelection(int_position);
                            }
                        }
                    }
                } catch (Exception ee) {
                }
            }
        });
    }
    /**
     * cmd is "CHG" or "DEL", and time is a code such as "4" or "-1" from the dialogs. The caller
     * shows loadingDialog first, and every path here closes it, either directly or through
     * getData.
     */
    private void sendFavouriteChange(String cmd,String time) {
        FormBody.Builder builder=new FormBody.Builder()
                .add("CMD",cmd)
                .add("Seq",seq)
                .add("time",time)
                .add("Sou","android")
                .add("uid",sharedPreferences.getString("uid",""))
                .add("CHKTOKEN","CHIAYI");
        okhttpMethod_New.request("設定推播", Config.CONNECT_IP+"setFavorites", builder.build(), new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String error) {
                loadingDialog.dismiss();
                Toast.makeText(ListActivity.this, error, Toast.LENGTH_LONG).show();
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String reply=json.getString("DATA");
                    // Only an exact "OK" in DATA triggers the refresh; any other reply just closes
                    // the dialog, and changePending stays set.
                    if(reply.equals("OK")){
                        getData();
                    }else{
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * Returns true when ID is a favorite, and always false in stay-node mode. Outside that mode,
     * favouriteSeqs must already be loaded by getData.
     */
    public boolean isFavourite(String ID){
        if(!stayNode) {
            for (int i = 0; i < favouriteSeqs.size(); i++) {
                if (favouriteSeqs.get(i).equals(ID)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * In the push-time dialog, tv_rm closes without a request. Each other option sets
     * changePending, closes the dialog, shows the loading dialog and sends CHG with its own time
     * code; tv_mm is labelled as adding a favorite and sends "-1".
     */
    private void buildPushTimeDialog() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view serves only as the dialog's content, supplied
        // through setView.
        ViewGroup layout = (ViewGroup) inflaterDl.inflate(R.layout.bounce, null);
        tv_4m = layout.findViewById(R.id.tv_4m);
        tv_3m = layout.findViewById(R.id.tv_15m);
        tv_2m = layout.findViewById(R.id.tv_10m);
        tv_5m = layout.findViewById(R.id.tv_5m);


        tv_10m = layout.findViewById(R.id.tv_tenm);
        tv_mm = layout.findViewById(R.id.tv_mm);
        tv_rm = layout.findViewById(R.id.tv_rm);
        tv_mm.setText("加入我的最愛");
        builder = new AlertDialog.Builder(this).setView(layout);
        tv_rm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take.dismiss();
            }
        });
        tv_4m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","4");
            }
        });
        tv_3m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","3");
            }
        });
        tv_2m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","2");
            }
        });
        tv_5m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","5");
            }
        });
        tv_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","-1");
            }
        });
        tv_10m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take.dismiss();
                loadingDialog.show();
                sendFavouriteChange("CHG","10");
            }
        });
        // Created once and reused; the option views keep their listeners across every show.
        dialog_take = builder.create();
    }
    /**
     * Confirmation dialog: tv_yes sends DEL with time "-1" for the current seq, and tv_no only
     * closes it.
     */
    private void buildDeleteDialog() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflaterDl.inflate(R.layout.layout, null);
        tv_yes = layout.findViewById(R.id.tv_yes);//是
        tv_no = layout.findViewById(R.id.tv_no);//否
        builder2 = new AlertDialog.Builder(this).setView(layout);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take2.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePending=true;
                dialog_take2.dismiss();
                loadingDialog.show();
                sendFavouriteChange("DEL","-1");
            }
        });
        dialog_take2 = builder2.create();
    }
    /**
     * Success notice, shown from getData when changePending is set.
     */
    private void buildSuccessDialog() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflaterDl.inflate(R.layout.layout2, null);
        tv_tav =  layout.findViewById(R.id.tv_tav);//設定成功
        tv_tzxc =  layout.findViewById(R.id.tv_tzxc);
        tv_tav.setText("設定成功!");
        builder3 = new AlertDialog.Builder(this).setView(layout);
        // Only closes the notice; the list was already rebuilt by getData.
        tv_tzxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_take3.dismiss();
            }
        });
        dialog_take3 = builder3.create();
    }
    /**
     * Read-only access to changePending, which stays true once a dialog action has set it.
     */
    public boolean isChangePending() {
        return changePending;
    }
    /**
     * sendFavouriteChange reads seq when it builds the request, so this value must be set before
     * any dialog button is pressed.
     */
    public void setSeq(String seq) {
        this.seq = seq;
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity, normally the main thread.
     */
    public Handler threadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Thread.currentThread().isInterrupted();
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
        Config.setStr_whether_off("B");
        Config.getInstance().setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");

        // "mess" holds a comma-separated push message; it is cleared with commit after the dialog
        // is built so it is shown only once, and the notifications and related keys are cleared
        // with it.
        if(!sharedPreferences.getString("mess","").equals("")){
            getAlertDialog(this,"推播訊息",sharedPreferences.getString("mess","").split(","));
            sharedPreferences.edit().putString("mess","").commit();
            //清除內容
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            sharedPreferences.edit().putString("body","").commit();
            sharedPreferences.edit().putString("key","").commit();
            sharedPreferences.edit().putString("mmtime","").commit();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }

    /**
     * Uses the same comma-split payload as LazyActivity.getAlertDialog: [0] text, [1] kind, [2]
     * seq, [3] news id, [4] and [5] x and y, [6] web address. A kind other than news, map or web
     * leaves btn empty and runs no branch.
     */
    public void getAlertDialog(Context context, String title, String[] message){
        String text=message[0];
        String btn="";
        if(message[1].equals("news")) {
            btn = "前往最新消息";
        }
        if(message[1].equals("map")) {
            btn = "前往地圖";
        }
        if(message[1].equals("web")) {
            btn = "前往外部連結";
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(message[1].equals("news")){
                            Intent intent = new Intent();
                            intent.setClass(ListActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID",Integer.parseInt(message[3]));
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Unlike the map branch, no other activity is closed before this
                            // screen finishes.
                            finish();
                        }else if(message[1].equals("map")){
                            // Finishes the existing MapActivity, through its static instance,
                            // before starting a new one with the pushed coordinates and seq.
                            MapActivity.instance.finish();
                            Intent intent = new Intent();
                            intent.setClass(ListActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("x",Double.parseDouble(message[4]));
                            bundle.putDouble("y",Double.parseDouble(message[5]));
                            bundle.putString("seq",message[2]);
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }else if(message[1].equals("web")){
                            // Hands the address to whatever app handles a VIEW intent; the list
                            // stays open.
                            Intent intent=new Intent("android.intent.action.VIEW",Uri.parse(message[6]));
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
    /**
     * Read by getData after a change; values greater than datalist.size() are skipped there
     * instead of being selected.
     */
    public void setInt_position(int int_position) {
        this.int_position = int_position;
    }
}
