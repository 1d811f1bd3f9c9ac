/*
 * Reports through a callback whether a JSON response's top-level DATA string equals OK; any parse
 * failure or missing key reports false.
 */
package ixtator.tw.chiayim.help;

import org.json.JSONObject;

public class JsonObjectUtil {
    public static void checkSuccess(String res, CallBack callBack){
        try{
            boolean success = new JSONObject(res).getString("DATA").equals("OK");
            callBack.onResult(success);
        }catch (Exception e){
            callBack.onResult(false);
        }
    }


    public interface CallBack{
        void onResult(boolean success);
    }
}
