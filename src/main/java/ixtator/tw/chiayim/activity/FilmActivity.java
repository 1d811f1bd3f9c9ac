/*
 * Shows the URL passed in by the caller in a WebView, with a non-cancelable progress dialog while
 * each page loads. onCreate reads the "url" extra and then calls iniView, which configures the
 * WebView and loads it. FilmitemActivity starts this activity with video file links.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ixtator.tw.chiayim.R;

public class FilmActivity extends Activity {
    private WebView wv_website;
    private String url;
    ProgressDialog loadingDialog;//資料讀取提示window

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 隱藏外部App的彈提示窗
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film);
        /*網頁資料讀取提示*/
         loadingDialog = new ProgressDialog(this);
         loadingDialog.setCancelable(false);
        /*接收傳入的資料*/
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras with a "url" entry; getExtras() returning null
        // here throws before iniView runs.
        url = extras.getString("url");

        iniView();
    }

    private void iniView() {
        wv_website = (WebView) findViewById(R.id.web_z);
                          //設置不用快取
        wv_website.clearCache(true);
        //進行webview的相關設定
        wv_website.getSettings().setSupportZoom(false);
        // Zoom is off, so pinch gestures and on-screen controls do not resize the content.
        wv_website.getSettings().setBuiltInZoomControls(false);
        //進行webview的相關設定
        wv_website.getSettings().setJavaScriptEnabled(true);
        wv_website.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_website.getSettings().setAllowContentAccess(true);
        // With clearCache above, every load bypasses the cache.
        wv_website.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//自定義是是否利用快取機制做資料讀取
        wv_website.setWebViewClient(new MyWebViewClient());
        wv_website.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // The default returns false, so the WebView follows links itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.setTitle("讀取中 ... ");
            loadingDialog.setMessage("請稍後");
            // Opened at each page start and closed in onPageFinished; the dialog cannot be
            // cancelled by the user in between.
            loadingDialog.show();
        }
        @Override
        public void onPageFinished(WebView view, String url) { //接收的訊號
            loadingDialog.dismiss();
        }
    }  //for 網頁

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_website.destroy();
        // Closes the dialog in case the activity ends mid-load, before onPageFinished has
        // dismissed it.
        loadingDialog.dismiss();

    }
}
