/*
 * Reuses FeaturesActivity's layout and web view to show the questions page, changing only the
 * title text and the address loaded.
 */
package ixtator.tw.chiayim.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import ixtator.tw.chiayim.R;

public class QnaActivity extends FeaturesActivity{

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //關閉webview
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_website.destroy();
    }

    @Override
    public void iniView(){
        // Runs the parent setup first, then replaces its title and the page it loads.
        super.iniView();
        ((TextView)findViewById(R.id.textView)).setText("常見問題");
        wv_website.loadUrl("https://cleaner.web.cycepb.gov.tw/qa/qa.html");
    }

}
