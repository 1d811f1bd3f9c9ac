/*
 * Static helpers that turn a JSON string into an instance of the given class with Gson, returning
 * null instead of throwing when parsing fails.
 */
package ixtator.tw.chiayim.tootls;

import android.app.Activity;

import com.google.gson.Gson;

public class GsonMethed {
    public static <Model> Model gsonString(Class<Model> clazz, String _Result) {
        Gson gson = new Gson();
        Model model = null;
        try {
            model = gson.fromJson(_Result, clazz);
        } catch (Exception e) {
        }
        // Null covers both a failed parse and input that Gson maps to null, such as a null string,
        // and callers cannot tell these apart.
        return model;
    }

    /**
     * Same as the two-argument form; the activity argument is not read.
     */
    public static <Model> Model gsonString(Activity activity, Class<Model> clazz, String _Result) {
        Gson gson = new Gson();
        Model model = null;
        try {
            model = gson.fromJson(_Result, clazz);
        } catch (Exception e) {
        }
        return model;
    }
}
