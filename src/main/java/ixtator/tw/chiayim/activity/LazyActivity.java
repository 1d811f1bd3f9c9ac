/*
 * Shows a help web page in a WebView, with image buttons to go back, to open FeaturesActivity, or
 * to close this screen together with any open OtherActivity. onCreate records in the "data"
 * preferences that the page was opened, and iniView then wires the views and starts the load. The
 * inner WebViewClient shows the shared loading dialog when each page starts and dismisses it when
 * the page finishes, making scr_w1 visible only when the page3 anchor finishes. onResume and
 * onPause report this screen's state to Config, and onResume shows any push message stored under
 * "mess".
 */
package ixtator.tw.chiayim.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

public class LazyActivity extends Activity implements View.OnClickListener {
    private ImageView image_return;
    private WebView wv_website;
    private ScrollView scr_w1;
    private ImageView  image_w1;
    private ImageView  image_w2;
    /**
     * Shared with MyWebViewClient, which shows and dismisses it around every page load.
     */
    ProgressDialog loadingDialog;

    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazy);
        loadingDialog=new ProgressDialog(this);
        // Not cancelable, so the user cannot close it by hand; only onPageFinished dismisses it.
        loadingDialog.setCancelable(false);
        sharedPreferences=this.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Written on every open with the same value; apply writes asynchronously, so the flag may
        // not be on disk yet when the next screen reads it.
        sharedPreferences.edit().putString("First_installation","已讀取過懶人包").apply();
        iniView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void iniView() {
        scr_w1=findViewById(R.id.scr_w1);
        image_w1=findViewById(R.id.image_w1);
        image_w2=findViewById(R.id.image_w2);
        image_return=findViewById(R.id.image_return);
        image_return.setOnClickListener(this);
        wv_website=findViewById(R.id.wv_website);
        // Clearing the cache and using LOAD_NO_CACHE means every load goes to the network instead
        // of a stored copy.
        wv_website.clearCache(true);
        wv_website.getSettings().setJavaScriptEnabled(true);
        wv_website.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_website.getSettings().setAllowContentAccess(true);
        wv_website.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Set before loadUrl so that the first load's start and finish callbacks reach
        // MyWebViewClient and drive the dialog.
        wv_website.setWebViewClient(new MyWebViewClient());
        wv_website.loadUrl("https://cleaner.web.cycepb.gov.tw/qa/operating.html");
        image_w1.setOnClickListener(this);
        image_w2.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the WebView, which must not be used afterwards.
        wv_website.destroy();
    }
    /**
     * Only onPageStarted and onPageFinished change behaviour; the three pass-through overrides
     * defer to the defaults, and onReceivedError does nothing.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for every page this WebView starts, including navigation by links or script, so
            // the dialog reappears each time.
            loadingDialog.setTitle("讀取中 ... ");
            loadingDialog.setMessage("請稍後");
            loadingDialog.show();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("測試","onPageFinished"+url);
            // This is an exact match that includes the fragment; any other URL, even the same page
            // without the anchor, only closes the dialog. Nothing here hides scr_w1 again.
            if(url.equals("https://cleaner.web.cycepb.gov.tw/qa/operating.html#page3")){
                loadingDialog.dismiss();
                scr_w1.setVisibility(View.VISIBLE);
            }else{
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
    @Override
    public void onClick(View view) {
        // Identity comparison against the views stored by iniView; only these three views register
        // this listener.
        if(view==image_return){
            finish();
        }
        else if(view==image_w2) {
            Intent intent = new Intent();
            intent.setClass(LazyActivity.this, FeaturesActivity.class);
            startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so Back does
            // not return here.
            finish();
        }
        else if(view==image_w1) {
            try {
                // instance is a static reference; if it is null or fails, the exception is
                // swallowed and this screen still closes.
                OtherActivity.instance.finish();
            } catch (Exception e) {
            }
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // setHideOverlayWindows exists only from API 31 (S), so the check keeps older versions
        // from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
        Config.setStr_whether_off("D");
        Config.getInstance().setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");

        // "mess" holds a comma-separated push message; an empty value means none is pending.
        if(!sharedPreferences.getString("mess","").equals("")){
            getAlertDialog(this,"推播訊息",sharedPreferences.getString("mess","").split(","));
            // The message is cleared with commit right after the dialog is built, so it is not
            // shown again on the next resume; the notification tray and the related keys are
            // cleared as well.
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
     * message is the comma-split push payload: [0] text, [1] kind ("news", "map" or "web"), [2]
     * seq, [3] news id, [4] and [5] x and y, [6] web address. Only the indices that the kind uses
     * must exist; for example, "Hi,news,,12" gives N_ID 12. For any other kind btn stays empty and
     * the positive click runs no branch.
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
                            intent.setClass(LazyActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID",Integer.parseInt(message[3]));
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            try {
                                OtherActivity.instance.finish();
                            }catch (Exception e){}
                            finish();
                        }else if(message[1].equals("map")){
                            Intent intent = new Intent();
                            intent.setClass(LazyActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("x",Double.parseDouble(message[4]));
                            bundle.putDouble("y",Double.parseDouble(message[5]));
                            bundle.putString("seq",message[2]);
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            try {
                                OtherActivity.instance.finish();
                            }catch (Exception e){}
                            finish();
                        }else if(message[1].equals("web")){
                            // Hands the address to whatever app handles a VIEW intent; this
                            // activity stays open.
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
}
