/*
 * Checks the reminder settings screen opened from a favourite's reminder icon. It covers the days
 * shown, toggling a day, the minute choice, the on/off switch, saving to the server, and a failed
 * load. setUp fixes peosrv.now, adds one favourite through the home screen, and keeps the
 * favourites list controller. Pausing and resuming that controller reloads the list, as a return
 * from settings would. What the server stored is read back by reflection, keyed by the uid the
 * home screen saved in preferences.
 */
package ixtator.tw.chiayim.activity;

import static ixtator.tw.chiayim.activity.FavouriteActivityTest.add;
import static ixtator.tw.chiayim.activity.FavouriteActivityTest.icon;
import static ixtator.tw.chiayim.activity.FavouriteActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import stubs.PeoSrv;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private MainActivity main;
    /**
     * Kept as a controller so tests can pause and resume the list to reload it.
     */
    private ActivityController<FavouriteActivity> list;

    @Before
    public void setUp() throws Exception {
        System.setProperty("peosrv.now", "2025-06-02T18:00");
        AppRun.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        add(main, "10101", "5"); // route 101 runs 一二四五六
        list = FavouriteActivityTest.open(main);
    }

    /** The favourite row's reminder icon, and the screen it opens (the list reloads first, as on a return). */
    private SettingActivity open() throws Exception {
        // The reload makes the row's icon and intent reflect whatever the previous settings screen
        // saved.
        list.pause().resume();
        AppRun.settle();
        row(list.get().findViewById(R.id.lv_Favourite), 0, R.id.image_trouble).performClick();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        AppRun.settle();
        return s;
    }

    private static View day(SettingActivity s, int i) {
        // getChildAt counts only laid-out children, so i is a visible position in the day list.
        return ((RecyclerView) s.findViewById(R.id.rv)).getChildAt(i).findViewById(R.id.tv);
    }

    /** What the stand-in stored from d1..d7 (Mon..Sun). */
    @SuppressWarnings("unchecked")
    private String storedWeek() throws Exception {
        // Reflection depends on the private field names favs and week; renaming either breaks this
        // helper.
        Field favs = PeoSrv.class.getDeclaredField("favs");
        favs.setAccessible(true);
        Object fav = ((Map<String, Map<String, Object>>) favs.get(AppRun.server()))
                .get(main.getSharedPreferences("data", 0).getString("uid", "")).get("10101");
        Field week = fav.getClass().getDeclaredField("week");
        week.setAccessible(true);
        return new String((char[]) week.get(fav));
    }

    @Test
    public void loadsTheWeekTogglesADayAndSaves() throws Exception {
        SettingActivity s = open();
        assertEquals(List.of("一", "二", "四", "五", "六"), AppRun.texts(s.findViewById(R.id.rv)));
        // A TRUE tag marks the chosen minute option, and a non-null background marks a selected
        // day.
        assertEquals(Boolean.TRUE, s.fiveMinute.getTag());
        assertNotNull(day(s, 0).getBackground());

        day(s, 0).performClick();
        assertNull(day(s, 0).getBackground());
        s.tenMinute.performClick();
        s.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        assertEquals("設定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        // Day 0 (一) switched off gives 0, 二 gives 1, the hidden 三 gives 0, 四五六 give 111, and the
        // hidden 日 gives 0.
        assertEquals("0101110", storedWeek()); // 三 and 日 are hidden and sent as 0

        // Reopening shows the saved state: day 0 still off, day 1 on, and ten minutes chosen.
        s = open();
        assertNull(day(s, 0).getBackground());
        assertNotNull(day(s, 1).getBackground());
        assertEquals(Boolean.TRUE, s.tenMinute.getTag());
    }

    @Test
    public void switchOffSendsMinusOne() throws Exception {
        SettingActivity s = open();
        // Switching off changes the switch drawable; once saved and the list reloaded, the row
        // shows the off icon.
        s.imgSwitch.performClick();
        assertEquals(R.drawable.btn_switch_off, shadowOf(s.imgSwitch.getBackground()).getCreatedFromResId());
        s.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        assertEquals("設定成功！", ShadowToast.getTextOfLatestToast());

        list.pause().resume();
        AppRun.settle();
        ListView lv = list.get().findViewById(R.id.lv_Favourite);
        assertEquals(R.drawable.bu_massage_off, icon(row(lv, 0, R.id.image_trouble)));
    }

    @Test
    public void extrasWithoutItsDataOpenAnEmptyForm() throws Exception {
        // An intent with "from" but none of the favourite's data opens the form with an empty
        // name.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class,
                new Intent(main, SettingActivity.class).putExtra("from", "push")).setup().get();
        AppRun.settle();
        assertEquals("", ((TextView) s.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void failedLoadClosesWithItsToast() throws Exception {
        // The icon is clicked before the address changes, so the intent is built normally and only
        // the settings load hits the bad address.
        row(list.get().findViewById(R.id.lv_Favourite), 0, R.id.image_trouble).performClick();
        // Nothing listens on port 1 of the loopback address, so the load fails quickly.
        Config.CONNECT_IP = "http://127.0.0.1:1/";
        try {
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
            AppRun.settle();
            assertEquals("獲取資料失敗，請稍後進行重試", ShadowToast.getTextOfLatestToast());
            assertTrue(s.isFinishing());
        } finally {
            // Runs AppRun.server() again even when an assertion above fails.
            AppRun.server();
        }
    }
}
