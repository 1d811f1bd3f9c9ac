/*
 * Exercises the heart button on each row of the pickup-point list and its add and remove dialogs.
 * Each test builds a home screen at a fixed fake time. It reaches the list by tapping the query
 * icon, building the map from the started intent and tapping its list button. AppRun.settle() runs
 * after every build so that replies arrive before rows are read. One test adds two rows with
 * different lead times and checks the favourites screen. The other removes a favourite stored
 * beforehand by the shared add helper.
 */
package ixtator.tw.chiayim.activity;

import static ixtator.tw.chiayim.activity.FavouriteActivityTest.add;
import static ixtator.tw.chiayim.activity.FavouriteActivityTest.icon;
import static ixtator.tw.chiayim.activity.FavouriteActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Set before the server call and the home build, so both see the same fake time for the
        // whole test.
        System.setProperty("peosrv.now", "2025-06-02T18:00");
        AppRun.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
    }

    /** Home → 清運點查詢 (the map searches around the city centre) → the map's list button. */
    private ListActivity list() throws Exception {
        // Each screen is built from the intent the previous one queued, in order: home, then map,
        // then list.
        main.findViewById(R.id.image_Inquire).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle();
        map.findViewById(R.id.btn_List).performClick();
        ListActivity l = Robolectric.buildActivity(ListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        AppRun.settle();
        return l;
    }

    @Test
    public void emptyHeartOffersTheLeadTimesAndAdds() throws Exception {
        ListActivity l = list();
        ListView lv = l.findViewById(R.id.lv_List);
        // The third text of the first row is the point's name, so this pins down which point sits
        // at row 0.
        assertEquals("文化路與中山路口", AppRun.texts(lv.getChildAt(0)).get(2));
        // icon_like2 is the empty heart, meaning the point is not yet a favourite.
        assertEquals(R.drawable.icon_like2, icon(row(lv, 0, R.id.image_heart)));

        // An empty heart opens dialog_take, whose choices pick a lead time, rather than adding at
        // once.
        row(lv, 0, R.id.image_heart).performClick();
        assertTrue(AppRun.texts(l.dialog_take.getWindow().getDecorView()).contains("加入我的最愛"));
        // tv_5m picks one lead time; the success dialog is checked only after settle, so the add
        // waits for the looper.
        l.dialog_take.findViewById(R.id.tv_5m).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(l.dialog_take3.getWindow().getDecorView()).contains("設定成功!"));
        l.dialog_take3.findViewById(R.id.tv_tzxc).performClick();
        // The second row is added with the other choice, tv_mm, so the favourites screen can tell
        // the two apart.
        row(lv, 1, R.id.image_heart).performClick();
        l.dialog_take.findViewById(R.id.tv_mm).performClick();
        AppRun.settle();
        // Only the two tapped rows turn full; row 2 stays empty, so each tap touches its own row
        // only.
        assertEquals(R.drawable.icon_like, icon(row(lv, 0, R.id.image_heart)));
        assertEquals(R.drawable.icon_like, icon(row(lv, 1, R.id.image_heart)));
        assertEquals(R.drawable.icon_like2, icon(row(lv, 2, R.id.image_heart)));

        ListView fav = FavouriteActivityTest.open(main).get().findViewById(R.id.lv_Favourite);
        // The row added with tv_5m shows bu_massage_on and the one added with tv_mm shows
        // bu_massage_off.
        assertEquals(R.drawable.bu_massage_on, icon(row(fav, 0, R.id.image_trouble)));
        assertEquals(R.drawable.bu_massage_off, icon(row(fav, 1, R.id.image_trouble)));
    }

    @Test
    public void fullHeartAsksThenRemoves() throws Exception {
        // Stores point 10102 as a favourite before the list opens; it appears at row 1, which must
        // already show a full heart.
        add(main, "10102", "5");
        ListActivity l = list();
        ListView lv = l.findViewById(R.id.lv_List);
        assertEquals(R.drawable.icon_like, icon(row(lv, 1, R.id.image_heart)));
        row(lv, 1, R.id.image_heart).performClick();
        // A full heart asks for confirmation in dialog_take2 instead of opening the lead-time
        // dialog.
        assertTrue(AppRun.texts(l.dialog_take2.getWindow().getDecorView()).contains("確定刪除？"));
        l.dialog_take2.findViewById(R.id.tv_yes).performClick();
        AppRun.settle();
        assertEquals(R.drawable.icon_like2, icon(row(lv, 1, R.id.image_heart)));
        // After removal the heart is empty again and the same success dialog as for adding is
        // shown.
        assertTrue(l.dialog_take3.isShowing());
    }
}
