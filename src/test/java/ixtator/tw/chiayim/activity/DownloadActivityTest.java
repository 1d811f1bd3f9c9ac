/*
 * Tests the schedule download screen against the PeoSrv web service, which AppRun starts before
 * each test. The tests reach the screen from OtherActivity, pick a route, and open its PDF link.
 * They also check the toast shown when no app can open that link, and the messages shown when the
 * service lists no routes.
 */
package ixtator.tw.chiayim.activity;

import static ixtator.tw.chiayim.activity.FullRouteActivityTest.next;
import static ixtator.tw.chiayim.activity.FullRouteActivityTest.start;
import static ixtator.tw.chiayim.activity.FullRouteActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void pickedRouteOpensItsSchedulePdf() throws Exception {
        OtherActivity other = start(OtherActivity.class, null).get();
        other.findViewById(R.id.viewDownLoad).performClick();
        // next picks DownloadActivity's intent out of all the intents the click started. The first
        // route the service lists, 101, stays shown until another route is picked.
        DownloadActivity a = start(DownloadActivity.class, next(DownloadActivity.class)).get();
        assertEquals("101", text(a, R.id.txtRoute));

        a.findViewById(R.id.txtRoute).performClick();
        AppRun.settle();
        FullRouteActivityTest.pick("102");
        assertEquals("102", text(a, R.id.txtRoute));
        a.findViewById(R.id.llDownLoad).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://cleaner.web.cycepb.gov.tw/files/lineschedule/R102.pdf", view.getDataString());

        // With activity checking on, Robolectric resolves each started intent and finds no handler
        // for the PDF view, so the second tap ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app can open it
        a.findViewById(R.id.llDownLoad).performClick();
        assertEquals("無法打開", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyRoutesLeavesNothingToDownload() throws Exception {
        // This points the app at a second server that has no routes. The next test's setUp points
        // it back through AppRun.server.
        FullRouteActivityTest.noRoutes();
        DownloadActivity a = start(DownloadActivity.class, null).get();
        assertEquals("無法獲得路線列表，請稍後再試！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.llDownLoad).performClick();
        assertEquals("請先選擇路線", ShadowToast.getTextOfLatestToast());
    }
}
