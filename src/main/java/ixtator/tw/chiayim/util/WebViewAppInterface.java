package ixtator.tw.chiayim.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * JS bridge "clickObj" of the important-message page. JS calls arrive on a binder thread, so the
 * link is opened on the main thread.
 */
public class WebViewAppInterface {
    private final Context context;

    public WebViewAppInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void goWeb(String url) {
        new Handler(Looper.getMainLooper()).post(() -> KtUtilKt.goWeb(context, url));
    }
}
