/*
 * Shows the page at the URL passed in the "url" extra inside a full-screen WebView with JavaScript
 * on, zoom off and the cache cleared and bypassed. A return icon closes the screen, and the
 * WebView is destroyed with the activity.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import ixtator.tw.chiayim.R;

public class WebActivity extends Activity {

    private WebView wv_website;
    private ImageView image_returnz;
    private String url;
    @Override
    protected void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            this.getWindow().setHideOverlayWindows(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // A missing extras bundle makes this throw, so callers must always pass "url".
        url = getIntent().getExtras().getString("url");

        iniView();
    }

    private void iniView() {
        wv_website = findViewById(R.id.web_z);

        image_returnz = findViewById(R.id.image_returnz);
        image_returnz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clearing the cache and using LOAD_NO_CACHE makes every load fetch fresh content from the
        // network.
        wv_website.clearCache(true);
        wv_website.getSettings().setSupportZoom(false);
        wv_website.getSettings().setBuiltInZoomControls(false);
        wv_website.getSettings().setJavaScriptEnabled(true);
        wv_website.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_website.getSettings().setAllowContentAccess(true);
        wv_website.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Setting a WebViewClient whose shouldOverrideUrlLoading returns the default false keeps
        // followed links inside this WebView.
        wv_website.setWebViewClient(new MyWebViewClient());
        wv_website.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is gone.
        wv_website.destroy();
    }
}
