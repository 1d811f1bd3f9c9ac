/*
 * Covers the other-menu screen and the pages it leads to. The tests check menu routing, the
 * full-route entry driven by the routeVis preference, pages loaded into WebViews, the video tiles,
 * and the PDF screen failing at its native open. They also cover push messages left in
 * preferences. Screens are built through open, which turns string pairs into intent extras, and
 * started intents are read back one at a time through next. setUp marks the first-run guide as
 * read in the same "data" file the activities use.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {
    /**
     * The same "data" file the activities read, so tests can seed values and check what the
     * screens wrote.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        prefs.edit().putString("First_installation", "已讀取過懶人包").commit();
    }

    /**
     * Extras come as key, value pairs; an odd count makes extras[i + 1] throw.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns the class name relative to the package, such as ".activity.LazyActivity".
     */
    private static String clickedOpens(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a).getComponent().getShortClassName();
    }

    private static String url(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void menuOpensEachPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        AppRun.settle();
        while (next(main) != null) ;
        main.findViewById(R.id.image_new).performClick();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, next(main)).setup().get();
        AppRun.settle();
        // Each call consumes its own intent, so every assertion sees only the screen that click
        // opened.
        assertEquals(".activity.LazyActivity", clickedOpens(other, R.id.LinearLayout_o1));
        assertEquals(".activity.QnaActivity", clickedOpens(other, R.id.LinearLayout_o2));
        assertEquals(".activity.FeaturesActivity", clickedOpens(other, R.id.LinearLayout_o3));
        assertEquals(".activity.FilmitemActivity", clickedOpens(other, R.id.LinearLayout_o4));
        assertEquals(".activity.OpinionActivity", clickedOpens(other, R.id.LinearLayout_o5));
        assertEquals(".activity.DownloadActivity", clickedOpens(other, R.id.viewDownLoad));
        other.findViewById(R.id.image_return).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void fullRouteEntryShowsOnlyWhenVisibleRouteIsOne() throws Exception {
        // With routeVis empty, the first open hides the entry and stores "1". The next open reads
        // "1" and shows it; "0" keeps it hidden and is left unchanged.
        prefs.edit().putString("routeVis", "").commit();
        assertEquals(View.INVISIBLE, open(OtherActivity.class).findViewById(R.id.viewFullRoute).getVisibility());
        assertEquals("1", prefs.getString("routeVis", ""));

        OtherActivity other = open(OtherActivity.class);
        assertEquals(View.VISIBLE, other.findViewById(R.id.viewFullRoute).getVisibility());
        other.findViewById(R.id.viewFullRoute).performClick();
        Intent route = next(other);
        assertEquals(FullRouteActivity.class.getName(), route.getComponent().getClassName());
        // The route screen is told it was opened from the menu through the SOURCE extra.
        assertEquals("OTHER", route.getStringExtra(FullRouteActivity.SOURCE));

        prefs.edit().putString("routeVis", "0").commit();
        assertEquals(View.INVISIBLE, open(OtherActivity.class).findViewById(R.id.viewFullRoute).getVisibility());
        assertEquals("0", prefs.getString("routeVis", ""));
    }

    @Test
    public void pagesLoadInTheirWebViews() throws Exception {
        // Cleared so LazyActivity can be seen storing the first-run flag again.
        prefs.edit().putString("First_installation", "").commit();
        LazyActivity lazy = open(LazyActivity.class);
        assertEquals("https://cleaner.web.cycepb.gov.tw/qa/operating.html", url(lazy, R.id.wv_website));
        assertFalse(prefs.getString("First_installation", "").isEmpty());
        WebView wv = lazy.findViewById(R.id.wv_website);
        // Calling the WebView client directly stands in for a finished load; the page3 anchor
        // makes the scroll panel appear.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "https://cleaner.web.cycepb.gov.tw/qa/operating.html#page3");
        assertTrue(lazy.findViewById(R.id.scr_w1).isShown());
        assertEquals(".activity.FeaturesActivity", clickedOpens(lazy, R.id.image_w2));
        // Moving on to the features page also closes the guide.
        assertTrue(lazy.isFinishing());

        assertEquals("https://app.example/qa/operating_menu.html", url(open(FeaturesActivity.class), R.id.wv_website));
        QnaActivity qna = open(QnaActivity.class);
        assertEquals("https://cleaner.web.cycepb.gov.tw/qa/qa.html", url(qna, R.id.wv_website));
        assertEquals("常見問題", ((TextView) qna.findViewById(R.id.textView)).getText().toString());
        // WebActivity loads whatever address arrives in its "url" extra.
        assertEquals("https://app.example/event/index.html", url(open(WebActivity.class, "url", "https://app.example/event/index.html"), R.id.web_z));
    }

    @Test
    public void videosPlayInFilmActivity() throws Exception {
        FilmitemActivity menu = open(FilmitemActivity.class);
        int[] tiles = {R.id.LinearLayout_f1, R.id.LinearLayout_f2, R.id.LinearLayout_f3, R.id.LinearLayout_f4};
        Intent film = null;
        // Tiles f1..f4 map to clips 01..04; the last intent is kept to build the player.
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            film = next(menu);
            assertEquals(FilmActivity.class.getName(), film.getComponent().getClassName());
            assertEquals("http://app.example/files/0" + (i + 1) + ".mp4", film.getStringExtra("url"));
        }
        FilmActivity player = Robolectric.buildActivity(FilmActivity.class, film).setup().get();
        WebView wv = player.findViewById(R.id.web_z);
        assertEquals("http://app.example/files/04.mp4", shadowOf(wv).getLastLoadedUrl());
        // Starting a page load shows the loading dialog and finishing it dismisses the dialog,
        // both driven through the client.
        shadowOf(wv).getWebViewClient().onPageStarted(wv, "http://app.example/files/04.mp4", null);
        Dialog loading = AppRun.dialogs().get(0);
        assertEquals(Arrays.asList("讀取中 ... ", "請稍後"), AppRun.texts(loading.getWindow().getDecorView()));
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "http://app.example/files/04.mp4");
        assertFalse(loading.isShowing());
    }

    @Test
    public void pdfStopsAtPdfiumNativeOpen() throws Exception {
        // Opening the document ends in an UnsatisfiedLinkError from nativeOpenDocument, logged
        // under PDFView, yet the screen stays open and its return button still works.
        PdfActivity pdf = open(PdfActivity.class);
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("PDFView");
        assertEquals("load pdf error", errors.get(0).msg);
        Throwable stop = errors.get(0).throwable;
        assertTrue(stop instanceof UnsatisfiedLinkError);
        assertEquals("nativeOpenDocument", stop.getStackTrace()[0].getMethodName());
        assertFalse(pdf.isFinishing());
        pdf.findViewById(R.id.image_return).performClick();
        assertTrue(pdf.isFinishing());
    }

    /**
     * Stores a comma-separated message under "mess" and opens the screen. It checks the newest
     * dialog's title, first message field and buttons, whose positive label depends on the message
     * type, then accepts it. Idling the looper lets the button's handler run before the caller
     * reads started intents.
     */
    private static Activity push(Class<? extends Activity> screen, String mess, String button) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("mess", mess).commit();
        Activity a = open(screen);
        List<Dialog> shown = AppRun.dialogs();
        AlertDialog dialog = (AlertDialog) shown.get(shown.size() - 1);
        assertEquals(Arrays.asList("推播訊息", mess.split(",")[0], "取消", button), AppRun.texts(dialog.getWindow().getDecorView()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void pendingPushIsShownAndRouted() throws Exception {
        // A news message's fourth field becomes the N_ID extra, 3 here. The screen closes and
        // "mess" is reset to "", which the "x" default tells apart from a missing key.
        Activity other = push(OtherActivity.class, "垃圾車延誤,news,null,3,null,null,null", "前往最新消息");
        assertEquals(3, next(other).getIntExtra("N_ID", 0));
        assertTrue(other.isFinishing());
        assertEquals("", prefs.getString("mess", "x"));

        other = open(OtherActivity.class);
        // For a map message, the third field becomes "seq" and the sixth becomes "y". Both the
        // features page and the menu opened before it finish.
        Activity features = push(FeaturesActivity.class, "即將到點,map,10101,null,120.4536,23.4813,null", "前往地圖");
        Intent map = next(features);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("10101", map.getStringExtra("seq"));
        assertEquals(23.4813, map.getDoubleExtra("y", 0), 0);
        assertTrue(features.isFinishing() && other.isFinishing());

        OtherActivity.instance = null; // reached from the first-run guide: the menu was never opened
        // Without a menu instance, routing still works and only the features page finishes.
        features = push(FeaturesActivity.class, "垃圾車延誤,news,null,3,null,null,null", "前往最新消息");
        assertEquals(NewsActivity.class.getName(), next(features).getComponent().getClassName());
        assertTrue(features.isFinishing());

        other = open(OtherActivity.class);
        // For a web message, the seventh field is opened as the intent's data, and neither screen
        // finishes.
        Activity lazy = push(LazyActivity.class, "淨灘活動,web,null,null,null,null,https://app.example/event/index.html", "前往外部連結");
        assertEquals("https://app.example/event/index.html", next(lazy).getDataString());
        assertFalse(lazy.isFinishing() || other.isFinishing());

        // The PDF screen routes like the features page, closing itself and the menu reopened
        // above.
        Activity pdf = push(PdfActivity.class, "垃圾車延誤,news,null,3,null,null,null", "前往最新消息");
        assertEquals(NewsActivity.class.getName(), next(pdf).getComponent().getClassName());
        assertTrue(pdf.isFinishing() && other.isFinishing());
    }
}
