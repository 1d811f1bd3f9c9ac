/*
 * Shows a fixed web page in a WebView, with a progress dialog during each page load, and checks
 * the "data" preferences for a pending push message each time the activity resumes. onCreate sets
 * up the preferences and the dialog before iniView, because the WebView client uses the dialog as
 * soon as loading starts. A stored message is split on commas and shown in an AlertDialog. Its
 * positive button may open the news screen, the map screen or an external link. After that the
 * message, related keys and all notifications are cleared. The return image closes the activity.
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

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

public class FeaturesActivity extends Activity implements View.OnClickListener {
    /**
     * Same "data" file in which onResume looks for and clears the pending message; opened in
     * onCreate so onResume can use it.
     */
    public SharedPreferences sharedPreferences;
    public WebView wv_website;
    public ImageView image_return;
    /**
     * Made non-cancelable in onCreate, so Back does not close it; only onPageFinished dismisses
     * it.
     */
    public ProgressDialog loadingDialog;//資料讀取提示window

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        this.setContentView(R.layout.activity_features);
        // Must run after setContentView, or findViewById finds neither the WebView nor the return
        // image.
        iniView();
    }

    public void iniView() {
        image_return = (ImageView) findViewById(R.id.image_return);
        image_return.setOnClickListener(this);
        wv_website = (WebView) findViewById(R.id.wv_website);
        //設置不用快取
        wv_website.clearCache(true);
        //進行webview的相關設定
        wv_website.getSettings().setJavaScriptEnabled(true);
        wv_website.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_website.getSettings().setAllowContentAccess(true);
        // Together with clearCache above, LOAD_NO_CACHE makes every load come from the network.
        wv_website.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//自定義是是否利用快取機制做資料讀取
        wv_website.setWebViewClient(new MyWebViewClient());
        wv_website.loadUrl("https://app.example/qa/operating_menu.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is gone; nothing may use it
        // afterwards.
        wv_website.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v == image_return) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setHideOverlayWindows exists only from Android 12 (API 31), so older versions skip it;
        // it keeps other apps' overlay windows off this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 隱藏外部App的彈提示窗
            getWindow().setHideOverlayWindows(true);
        }


        // Hands this activity and a running status to Config each time it comes to the front;
        // onPause replaces the status with the paused one.
        Config.setStr_whether_off("D");
        Config.getInstance();
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");
        /*推播*/
        if (!sharedPreferences.getString("mess", "").equals("")) //表示有訊息進來
        {
            // An empty string means nothing is pending. The stored value is a comma-separated
            // record: fields 0 and 1 are always read, and fields 2 to 6 are read depending on the
            // type.
            getAlertDialog(this, "推播訊息", sharedPreferences.getString("mess", "").split(","));
            // Cleared right after the dialog is built so the same message is not shown again on
            // the next resume; commit writes synchronously.
            sharedPreferences.edit().putString("mess", "").commit();
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, not only the one for this message.
            nm.cancelAll();
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
    }

    /*推播*/
    public void getAlertDialog(Context context, String title, String[] messages) {
        // Stays empty for an unknown type, which gives a positive button with no label whose click
        // matches none of the branches below.
        String str_btn = "";
        // Example: "Sale today,news,,12" splits into ["Sale today","news","","12"], so the message
        // is "Sale today", the button opens the latest news, and N_ID becomes 12. The record needs
        // at least two fields, and split drops trailing empty fields, so each type's last index
        // must hold a value.
        String str_message = messages[0];
        if (messages[1].equals("news")) {
            str_btn = "前往最新消息";
        } else if (messages[1].equals("map")) {
            str_btn = "前往地圖";
        } else if (messages[1].equals("web")) {
            str_btn = "前往外部連結";
        }
        // Final reference so the anonymous click listener can read the fields.
        final String[] array = messages;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(str_message)
                .setPositiveButton(str_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // For the news type, field 3 must parse as an int for the news id.
                        if (array[1].equals("news")) {
                            Intent intent = new Intent();
                            /* 建立Bundle物件 */
                            Bundle bundle = new Bundle();
                            intent.setClass(FeaturesActivity.this, NewsActivity.class);// 設置Activity
                            /* 將要傳遞的資料放入bundle中 */
                            bundle.putInt("N_ID", Integer.parseInt(array[3]));
                            bundle.putString("mess", "");
                            /* 將bundle物件holo給intent */
                            intent.putExtras(bundle); // 令intent連結Bundle物件
                            startActivity(intent); // 連結並前往下一個Activity
                            // Any exception here, such as a null static instance, is ignored so
                            // that this activity still finishes after the news or map screen
                            // starts.
                            try { OtherActivity.instance.finish(); } catch (Exception e) { }
                            FeaturesActivity.this.finish();
                        } else if (array[1].equals("map")) {
                            Intent intent = new Intent();
                            /* 建立Bundle物件 */
                            Bundle bundle = new Bundle();
                            // For the map type, fields 4 and 5 are parsed as doubles for x and y,
                            // and field 2 is passed as seq; all three must be present.
                            intent.setClass(FeaturesActivity.this, MapActivity.class);// 設置Activity
                            /* 將要傳遞的資料放入bundle中 */
                            bundle.putDouble("x", Double.parseDouble(array[4]));
                            bundle.putDouble("y", Double.parseDouble(array[5]));
                            bundle.putString("seq", array[2]);
                            bundle.putString("mess", "");
                            /* 將bundle物件holo給intent */
                            intent.putExtras(bundle); // 令intent連結Bundle物件
                            startActivity(intent); // 連結並前往下一個Activity
                            try { OtherActivity.instance.finish(); } catch (Exception e) { }
                            FeaturesActivity.this.finish();
                        } else if (array[1].equals("web")) {
                            // For the web type, field 6 goes to whichever app handles ACTION_VIEW
                            // for that URI, and this activity stays open.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(array[6]));
                            startActivity(intent); // 連結並前往下一個Activity
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the status set in onResume, so Config sees that this activity is no longer
        // in front.
        Config.setStr_Activitystatus("暫停中");
    }

    //FOR 網頁
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // The default returns false, so the WebView loads links clicked in the page itself
            // instead of passing them to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Load errors are ignored; nothing is shown to the user.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Log.d("測試", "onPageCommitVisible");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d("測試", " onLoadResource ");
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at every page start, including navigation inside the page, and closed again in
            // onPageFinished.
            loadingDialog.setTitle("讀取中 ... ");
            loadingDialog.setMessage("請稍後");
            loadingDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) { //接收的訊號
            loadingDialog.dismiss();
            Log.d("測試", "onPageFinished" + url);
        }
    }  //FOR 網頁

}
