/*
 * Static helpers send form POSTs or a plain GET through OkHttp, each on a new client that pins the
 * server certificate, and hand results back through listener interfaces. OkHttp runs each call on
 * its own thread, where the body is read; each outcome is then wrapped in a Runnable and posted to
 * a shared Handler, so listeners run on that Handler's thread. The POST helpers cut the reply down
 * to the span from its first '{' to its last '}' before passing it on or parsing it with Gson.
 * checkVisible and checkVisibleRoute use the string helper to ask the setUidReg endpoint whether
 * extra content and a route should be shown, and cache the route flag in SharedPreferences.
 */
package ixtator.tw.chiayim.tootls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.data.Config;

public class okhttpMethod_New {

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first loads this class; every listener callback below is posted here.
     */
    private static Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(msg);
        }
    };

    /**
     * 指定解析實體
     */
    public static <Model> void request(String strLog, String url, RequestBody body, final Class<Model> clazz,
                                       final IResponseListener<Model> listener) {
        // A new pinned client is built on each call; the POST runs asynchronously via enqueue, so
        // this method returns at once.
        OkHttpClient client = getPinnedOkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Only network failures carry the strLog prefix in their message.
                        listener.onFail(strLog + "連線異常" + e.toString());
                    }
                };
                threadHandler.post(runnable);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The blocking body read happens here on OkHttp's thread; only the Runnable below
                // runs on the Handler's thread.
                final String readLine = response.body().string();
                Log.d(strLog + "回傳值", readLine);
                // Trimming drops any text around the JSON: for xx{"a":1}yy the first '{' is at 2
                // and the last '}' at 8, so substring(2, 9) yields {"a":1}.
                final int searchLoc = readLine.indexOf("{");
                final int searchLoc2 = readLine.lastIndexOf("}");
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the reply has no '{' or no '}', or the last '}' comes before the
                            // first '{', substring throws and the outer catch calls onFail. Gson
                            // errors are caught by the inner catch instead.
                            String computedReadLine = readLine.substring(searchLoc, searchLoc2 + 1);
                            Gson gson = new Gson();
                            try {
                                Model model = gson.fromJson(computedReadLine, clazz);
                                listener.onSuccess(model);
                            } catch (Exception e) {
                                listener.onFail("連線異常" + e.toString());
                            }
                        } catch (Exception e) {
                            Log.d("連線異常", e.toString());
                            listener.onFail("連線異常" + e.toString());
                        }
                    }
                };
                threadHandler.post(runnable);
            }
        });
    }

    /**
     * 指定解析實體
     */
    public static <Model> void request2(String strLog, String url, RequestBody body, final Class<Model> clazz,
                                        final IResponseListener<Model> listener) {
        // Takes the same steps as the generic request above: a pinned POST, brace trimming, a Gson
        // parse into clazz, and results posted to the Handler.
        OkHttpClient client = getPinnedOkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(strLog + "連線異常" + e.toString());
                    }
                };
                threadHandler.post(runnable);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String readLine = response.body().string();
                Log.d(strLog + "回傳值", readLine);
                final int searchLoc = readLine.indexOf("{");
                final int searchLoc2 = readLine.lastIndexOf("}");
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String computedReadLine = readLine.substring(searchLoc, searchLoc2 + 1);
                            Gson gson = new Gson();
                            try {
                                Model model = gson.fromJson(computedReadLine, clazz);
                                listener.onSuccess(model);
                            } catch (Exception e) {
                                listener.onFail("連線異常" + e.toString());
                            }
                        } catch (Exception e) {
                            Log.d("連線異常", e.toString());
                            listener.onFail("連線異常" + e.toString());
                        }
                    }
                };
                threadHandler.post(runnable);
            }
        });
    }

    /**
     * 字串回傳
     */
    public static void request(String strLog, String url, RequestBody body, final IResponseListener_Str listener) {
        // Same POST and brace trimming as above, but the trimmed text goes to the listener
        // unparsed; only a failed trim calls onFail.
        OkHttpClient client = getPinnedOkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(strLog + "連線異常" + e.toString());
                    }
                };
                threadHandler.post(runnable);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String readLine = response.body().string();
                Log.d(strLog + "回傳值", readLine);
                final int searchLoc = readLine.indexOf("{");
                final int searchLoc2 = readLine.lastIndexOf("}");
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String computedReadLine = readLine.substring(searchLoc, searchLoc2 + 1);
                            listener.onSuccess(computedReadLine);
                        } catch (Exception e) {
                            Log.d("連線異常", e.toString());
                            listener.onFail("連線異常" + e.toString());
                        }
                    }
                };
                threadHandler.post(runnable);
            }
        });
    }
    /**
     * 只帶URL , 回傳response
     */
    public static void request(String url, final IResponseListener_response listener) {
        OkHttpClient client = getPinnedOkHttpClient();
        // No post() call, so OkHttp sends a GET; there is no trimming or parsing here.
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("圖片URL", e.toString());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail("連線異常" + e.toString());
                    }
                };
                threadHandler.post(runnable);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("圖片URL", "xxxx");
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The Response is passed on with its body unread, so the listener must
                        // read and close it.
                        listener.onSuccess(response);
                    }
                };
                threadHandler.post(runnable);
            }
        });
    }

    private static OkHttpClient getPinnedOkHttpClient() {
        try {
            // Pins four SHA-256 key hashes for one host. OkHttp rejects a TLS connection to that
            // host unless its certificate chain matches one of them, and the rejection reaches
            // onFailure like any other IOException. Hosts not listed are not pinned.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
            .add("cleaner.example", "sha256/KS98Dq76B3Lvr7wnl5HpIE9eDll4VLIIj/P9XlsH7es=")
            .add("cleaner.example", "sha256/yMUknny/PvrLFQdEKWvDlcHaFRKWkzvSUpfOPXBS62Y=")
            .add("cleaner.example", "sha256/tInMsiS5prgd0nTOr1IJwlKZjJp2r0jk9MUKByhGGCU=")
            .add("cleaner.example", "sha256/YlVMFwBVQ7I3IV8EJo3NL9HEcCQK08hmDiWuLFljD1U=")
            .build();
            return new OkHttpClient.Builder().certificatePinner(certificatePinner).build();
        } catch (Exception e) {
            // Any builder exception is rethrown unchecked, so it surfaces to the caller of request
            // rather than to a listener.
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides first so nothing shows while waiting, then registers the stored token and uid with
     * setUidReg. onShow fires only when the reply's first DATA entry has MES equal to OK and
     * IMPENABLE equal to 1. Any other MES makes no further call, which leaves the earlier onHide
     * in effect.
     */
    public static void checkVisible(Context context, SuccessCallBack callBack) {
        // Token and uid come from the data preferences file; missing values are sent as empty
        // strings.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        callBack.onHide();
        FormBody body = new FormBody.Builder()
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("REG", sharedPreferences.getString("token", ""))
                .add("uid", sharedPreferences.getString("uid", ""))
                .build();
        request("setUidReg", Config.CONNECT_IP + "setUidReg", body, new IResponseListener_Str() {
            @Override
            public void onFail(String message) {
                callBack.onHide();
            }

            @Override
            public void onSuccess(String message) {
                try {
                    JSONArray dataArray = new JSONObject(message).getJSONArray("DATA");
                    JSONObject data = dataArray.getJSONObject(0);
                    String MES = data.getString("MES");
                    if (MES.equals("OK")) {
                        String visibleRoute = data.getString("VISIBLEROUTE");
                        String impEnable = data.getString("IMPENABLE");//1:顯示
                        String impURL = data.getString("IMPURL");
                        // Caches VISIBLEROUTE under routeVis, so checkVisibleRoute can later
                        // answer without a request.
                        sharedPreferences.edit().putString("routeVis", visibleRoute).apply();
                        if (impEnable.equals("1")) {
                            callBack.onShow(impURL);
                        } else {
                            callBack.onHide();
                        }
                    }
                } catch (Exception e) {
                    // A missing DATA array, an empty array or an absent key throws here and ends
                    // as onHide.
                    callBack.onHide();
                }
            }
        });
    }

    /**
     * Answers from the cached routeVis: 1 shows with an empty URL, and any other non-empty value
     * hides.
     */
    public static void checkVisibleRoute(Context context, SuccessCallBack callBack) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String routeVis = sharedPreferences.getString("routeVis", "");
        // With no cached value, it hides now and fetches setUidReg only to fill the cache. The
        // callback is not called again when the reply arrives, so the fetched value takes effect
        // on the next call.
        if(routeVis.isEmpty()){
            callBack.onHide();
            FormBody body = new FormBody.Builder()
                    .add("Sou", "android")
                    .add("CHKTOKEN", "CHIAYI")
                    .add("REG", sharedPreferences.getString("token", ""))
                    .add("uid", sharedPreferences.getString("uid", ""))
                    .build();
            request("setUidReg", Config.CONNECT_IP + "setUidReg", body, new IResponseListener_Str() {
                @Override
                public void onSuccess(String message) {
                    try {
                        JSONArray dataArray = new JSONObject(message).getJSONArray("DATA");
                        JSONObject data = dataArray.getJSONObject(0);
                        String MES = data.getString("MES");
                        if (MES.equals("OK")) {
                            String visibleRoute = data.getString("VISIBLEROUTE");
                            sharedPreferences.edit().putString("routeVis", visibleRoute).apply();
                        }
                    } catch (Exception e) {
                    }
                }
                // Failures are ignored, which leaves routeVis empty, so the next call requests
                // again.
                @Override
                public void onFail(String message) {
                }
            });
        }else{
            if(routeVis.equals("1")){
                callBack.onShow("");
            }else{
                callBack.onHide();
            }
        }
    }

    /**
     * 取得資料結果
     */
    public interface IResponseListener<Model> {
        void onSuccess(Model data);

        void onFail(String message);
    }

    /**
     * 取得字串
     */
    public interface IResponseListener_Str {
        void onSuccess(String message);

        void onFail(String message);
    }

    /**
     * 取得資料結果(response)
     */
    public interface IResponseListener_response {
        /**
         * Receives the live Response with its body not yet read.
         */
        void onSuccess(Response response);

        void onFail(String message);
    }

    /**
     * Used by checkVisible and checkVisibleRoute: onShow carries IMPURL, or an empty string when
     * it comes from the cached route check.
     */
    public interface SuccessCallBack {
        void onShow(String impURL);

        void onHide();
    }

}
