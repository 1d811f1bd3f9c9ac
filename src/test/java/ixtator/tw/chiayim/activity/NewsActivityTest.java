/*
 * Drives the news screen under Robolectric against the local server started by AppRun. Each test
 * reaches the screen either from the home screen (launcher intent or push extras) or from a direct
 * intent carrying an N_ID. It then lets AppRun.settle drain pending work and compares the
 * expandable list's visible texts, in display order, with the expected titles, dates, content and
 * link rows. setUp fixes the peosrv.now property and marks the first-run guide as read in the
 * "data" preferences before any activity is built.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void setUp() throws Exception {
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        AppRun.server();
        // commit() writes synchronously, so the flag is stored before MainActivity reads the
        // preferences in the test.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("First_installation", "已讀取過懶人包").commit();
    }

    /**
     * Builds the home screen from the given intent and clicks the button when it is not 0. With 0
     * the home screen must start news by itself, as in the push case. It then returns the first
     * started intent that targets NewsActivity.
     */
    private static Intent fromHome(Intent launch, int button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        AppRun.settle();
        if (button != 0) main.findViewById(button).performClick();
        Intent next;
        // Intents for other screens are popped and dropped. If none targets news,
        // getNextStartedActivity returns null and the loop ends in an exception instead of
        // spinning.
        do next = shadowOf(main).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(NewsActivity.class.getName()));
        return next;
    }

    private static NewsActivity open(Intent intent) throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        AppRun.settle();
        return news;
    }

    /**
     * The empty "mess" extra means no push message comes with the request.
     */
    private static Intent withNid(int nid) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("N_ID", nid).putExtra("mess", "");
    }

    /**
     * Groups and expanded children come back interleaved, each group as title then date, followed
     * by its child rows.
     */
    private static List<String> list(NewsActivity news) {
        return AppRun.texts(news.findViewById(R.id.expendlist));
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly,
     * surrounding spaces included, or null.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * From the launcher, three items are listed newest date first. Opening N_ID 1 moves that item
     * to the top and expands it, showing its content, the link label and the link text, while the
     * rest keep their order.
     */
    @Test
    public void readsTheNewsAndMovesTheOpenedItemToTheTop() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NewsActivity news = open(fromHome(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), R.id.image_news));
        assertEquals(Arrays.asList("大型廢棄物線上預約服務", "2025-05-01", "資源回收分類宣導", "2025-03-01",
                "春節期間垃圾清運時間調整", "2025-01-10"), list(news));

        news = open(withNid(1));
        // Group 0 is the requested item after the reordering, so this checks that it opens
        // expanded.
        assertTrue(((ExpandableListView) news.findViewById(R.id.expendlist)).isGroupExpanded(0));
        assertEquals(Arrays.asList("春節期間垃圾清運時間調整", "2025-01-10", "除夕至初二暫停收運，初三起恢復正常清運，請民眾配合。",
                "檔案連結：", " 春節清運公告 ", "大型廢棄物線上預約服務", "2025-05-01", "資源回收分類宣導", "2025-03-01"), list(news));
    }

    @Test
    public void searchesByKeyword() throws Exception {
        NewsActivity news = open(withNid(0));
        ((EditText) news.findViewById(R.id.ed_news)).setText("清運");
        news.findViewById(R.id.image_Keywords).performClick();
        AppRun.settle();
        // The first hit's title lacks the keyword, so a search also matches text beyond the title.
        assertEquals(Arrays.asList("大型廢棄物線上預約服務", "2025-05-01", "春節期間垃圾清運時間調整", "2025-01-10"), list(news));

        ((EditText) news.findViewById(R.id.ed_news)).setText("颱風");
        news.findViewById(R.id.image_Keywords).performClick();
        AppRun.settle();
        // A keyword that matches nothing leaves the adapter with zero groups rather than the full
        // list.
        assertEquals(0, ((ExpandableListView) news.findViewById(R.id.expendlist)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void keywordFilterKeepsLettersDigitsAndCjkOnly() throws Exception {
        EditText ed = open(withNid(0)).findViewById(R.id.ed_news);
        // A space or a "!" rejects the whole text, so the field ends up empty rather than holding
        // "ab".
        ed.setText("a b!");
        assertEquals("", ed.getText().toString());
        ed.setText("垃圾12");
        assertEquals("垃圾12", ed.getText().toString());
    }

    @Test
    public void itemWithoutLinkdataShowsItsContentOnly() throws Exception {
        // Item 2 has no link data, so its expanded group shows only the content row before the
        // other items follow.
        NewsActivity news = open(withNid(2));
        assertEquals(Arrays.asList("資源回收分類宣導", "2025-03-01", "寶特瓶請清洗壓扁，紙類請捆綁整齊後交給資源回收車。",
                "大型廢棄物線上預約服務", "2025-05-01", "春節期間垃圾清運時間調整", "2025-01-10"), list(news));
    }

    @Test
    public void linkRowAsksThenOpensTheLink() throws Exception {
        NewsActivity news = open(withNid(3));
        find(news.findViewById(R.id.expendlist), " 常見問題 ").performClick();
        Dialog ask = AppRun.dialogs().get(0);
        assertEquals(Arrays.asList("提示", "這個動作將會跳出目前APP,請問是否繼續", "取消", "確定"), AppRun.texts(ask.getWindow().getDecorView()));
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's handler runs only once the main looper is idled; without this no
        // intent would be queued yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/news/3-qa.html", view.getDataString());
    }

    @Test
    public void pushOpensTheNewsWithItsMessage() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mess", "資源回收車今晚延後").putExtra("mkey", "資源回收車今晚延後,news,null,2,null,null,null");
        NewsActivity news = open(fromHome(push, 0));
        List<Dialog> shown = AppRun.dialogs();
        // The last dialog is checked because other dialogs may have been shown earlier.
        assertEquals(Arrays.asList("推播訊息", "資源回收車今晚延後", "取消", "確認"), AppRun.texts(shown.get(shown.size() - 1).getWindow().getDecorView()));
        assertEquals("資源回收分類宣導", list(news).get(0));
    }

    @Test
    public void videoButtonOpensTheFilm() throws Exception {
        NewsActivity news = open(withNid(0));
        news.findViewById(R.id.image_f1).performClick();
        Intent film = shadowOf(news).getNextStartedActivity();
        assertEquals(FilmActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("http://cleaner.web.cycepb.gov.tw/files/02.mp4", film.getStringExtra("url"));
    }
}
