/*
 * Drives the first-run guide under Robolectric, from the home screen to the guide's two buttons.
 * With no guide marker stored, the home screen starts the guide. The guide stores the marker,
 * loads a fixed help page and shows its buttons only after the page reports its third section. The
 * test plays the WebView's part by calling the shadow's client onPageFinished directly. It then
 * checks that one button opens the features screen and finishes the guide, that the other only
 * finishes it, and that a later home launch starts nothing.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class LazyActivityTest {
    @Test
    public void firstRunOpensGuideWhichShowsItsButtonsAtPage3() throws Exception {
        AppRun.server();
        ShadowChoreographer.setPaused(true); // frames follow the looper's clock: idle() would chase the home ticker for ever
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume; the guide intent is recorded on the shadow rather
        // than launched, so it is read back from there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(LazyActivity.class.getName(), guide.getComponent().getClassName());

        // Building from the recorded intent gives the guide exactly the extras the home screen
        // sent.
        LazyActivity lazy = Robolectric.buildActivity(LazyActivity.class, guide).setup().get();
        // The marker is already stored once setup() returns, before any page has loaded.
        assertEquals("已讀取過懶人包", app.getSharedPreferences("data", Context.MODE_PRIVATE).getString("First_installation", ""));
        WebView web = lazy.findViewById(R.id.wv_website);
        String page = "https://cleaner.web.cycepb.gov.tw/qa/operating.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The WebView's part: the page reports its first and its third section loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // The plain page URL alone leaves the button area hidden; only the "#page3" fragment
        // reveals it.
        assertFalse(lazy.findViewById(R.id.scr_w1).isShown());
        shadowOf(web).getWebViewClient().onPageFinished(web, page + "#page3");
        assertTrue(lazy.findViewById(R.id.image_w1).isShown());

        lazy.findViewById(R.id.image_w2).performClick();
        assertEquals(FeaturesActivity.class.getName(), shadowOf(lazy).getNextStartedActivity().getComponent().getClassName());
        // The features intent was consumed by the assertion above, so the queue is empty again for
        // the final check.
        assertTrue(lazy.isFinishing());

        // The first guide has finished, so a fresh one is built from the same intent, and web is
        // reassigned because the old view belongs to the finished instance.
        lazy = Robolectric.buildActivity(LazyActivity.class, guide).setup().get();
        shadowOf(web = lazy.findViewById(R.id.wv_website)).getWebViewClient().onPageFinished(web, page + "#page3");
        lazy.findViewById(R.id.image_w1).performClick();
        assertTrue(lazy.isFinishing());
        // Marked: the home screen opens no guide again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Null means no activity start was queued after the features intent was taken.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
