/*
 * Checks that the package's launch intent resolves to MainActivity and that, once the activity is
 * set up and its queued work has run, all six menu images are on screen.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        // The web server from AppRun is started before the activity is built, so it is up before
        // the activity's first request.
        AppRun.server();
    }

    @Test
    public void launcherStartsAndShowsItsMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is looked up through the package manager, so a wrong launcher entry
        // fails the first assertion instead of silently building the right class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Settling after setup lets work the activity queues on start finish before visibility is
        // checked.
        AppRun.settle();
        for (int id : new int[]{R.id.image_news, R.id.image_Inquire, R.id.image_Favourite, R.id.image_new,
                R.id.image_Waste, R.id.image_All_Route}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
