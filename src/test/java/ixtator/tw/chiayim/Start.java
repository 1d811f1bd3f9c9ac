package ixtator.tw.chiayim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start (not a test: surefire runs it only when named, -Dtest=Start). Robolectric is the app's host
 * here: it starts the web-service stand-in, launches the manifest's launcher activity (or -Dactivity=Name with
 * -Dextras=key=value,...), lets it settle, prints the texts on screen and in dialogs, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun.server();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, "ixtator.tw.chiayim.activity." + name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.matches("-?\\d+\\.\\d+")) intent.putExtra(key, Double.parseDouble(value));
            else intent.putExtra(key, value);
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppRun.settle();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppRun.screen(activity)) System.out.println(text);
        AppRun.png(activity, "target/start.png");
        System.out.println("== screen written to target/start.png");
    }
}
