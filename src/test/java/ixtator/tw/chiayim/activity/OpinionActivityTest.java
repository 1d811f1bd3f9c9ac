/*
 * Reaches the feedback menu the way a user does (home screen, the other-menu screen, then its
 * fifth entry) and checks that its buttons open the form or close the screen.
 * Opinion_contentActivityTest uses the same two static helpers to reach the form.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    /** The intent the activity started last (earlier ones, such as the first-run guide, are dropped). */
    static Intent started(Activity a) {
        // Pops every queued intent and keeps the last one; returns null when nothing was started.
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** From the start: MainActivity (with the host's FCM token its setUidReg sets the categories), image_new, then o5. */
    static OpinionActivity open() throws Exception {
        // Built without an intent, so the default one is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        // Drops whatever the home screen started on its own, so the next call sees only the intent
        // from image_new.
        started(main);
        main.findViewById(R.id.image_new).performClick();
        // Each screen is built from the intent its predecessor started, following the same route a
        // tap would take.
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, started(main)).setup().get();
        other.findViewById(R.id.LinearLayout_o5).performClick();
        return Robolectric.buildActivity(OpinionActivity.class, started(other)).setup().get();
    }

    @Test
    public void formOpensAndBothButtonsClose() throws Exception {
        OpinionActivity activity = open();
        activity.findViewById(R.id.btn_o1).performClick();
        assertEquals(Opinion_contentActivity.class.getName(), started(activity).getComponent().getClassName());
        activity.findViewById(R.id.btn_o2).performClick();
        assertTrue(activity.isFinishing());

        // A second instance, built with no extras, checks the return image on its own.
        OpinionActivity again = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        again.findViewById(R.id.image_return).performClick();
        assertTrue(again.isFinishing());
    }
}
