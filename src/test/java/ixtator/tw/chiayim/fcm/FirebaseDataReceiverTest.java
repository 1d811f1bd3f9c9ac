/*
 * Checks that a raw push broadcast handled by FirebaseDataReceiver stores the message, raises the
 * music volume one step, plays the bundled sound and counts a badge. It also checks that BadgeUtil
 * broadcasts counts only when some receiver takes them. badges() reads the broadcasts recorded so
 * far, and launcherWithBadges registers a fake launcher receiver for the badge action.
 */
package ixtator.tw.chiayim.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDataReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Integer> badges() {
        List<Integer> counts = new ArrayList<>();
        // Keeps only the badge broadcasts, and a missing count reads as -1.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) counts.add(i.getIntExtra("badge_count", -1));
        return counts;
    }

    private void launcherWithBadges() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.BadgeReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    @Test
    public void broadcastStoresMessageRaisesVolumePlaysSoundAndCountsBadge() throws Exception {
        AppRun.server();
        launcherWithBadges();
        // The shadow player needs media info for the bundled sound before it can prepare it: 1500
        // ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/aa")),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        SharedPreferences prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Two notices are already counted, so this push makes three, and three is also the badge
        // count sent.
        prefs.edit().putInt("in", 2).commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setStreamMaxVolume(15); // the device's music volume: 5 of 15
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.body", "淨灘活動,歡迎參加").putExtra("gcm.notification.push_type", "web")
                .putExtra("gcm.notification.link", "https://app.example/event/index.html"));
        shadowOf(Looper.getMainLooper()).idle();

        // Expected layout: the body with its comma turned full-width, then the type, four fields
        // this broadcast lacks as null, and the link, all joined by ASCII commas.
        assertEquals("淨灘活動，歡迎參加,web,null,null,null,null,https://app.example/event/index.html", prefs.getString("mess", ""));
        // The push raises the volume from 5 to 6 out of 15.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(FirebaseDataReceiver.mp).getState());
        assertEquals(3, prefs.getInt("in", 0));
        assertEquals(List.of(3), badges());
    }

    @Test
    public void badgeGoesToLauncherOnlyWhenOneTakesIt() {
        // With no receiver for the badge action nothing is broadcast. Once one is registered, each
        // call sends its count, zero included, along with the app's package and MainActivity.
        BadgeUtil.setBadgeCount(app, 4, R.mipmap.ic_launcher);
        assertTrue(badges().isEmpty());
        launcherWithBadges();
        BadgeUtil.setBadgeCount(app, 4, R.mipmap.ic_launcher);
        BadgeUtil.setBadgeCount(app, 0, R.mipmap.ic_launcher);
        assertEquals(List.of(4, 0), badges());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("ixtator.tw.chiayim", sent.getStringExtra("badge_count_package_name"));
        assertEquals("ixtator.tw.chiayim.activity.MainActivity", sent.getStringExtra("badge_count_class_name"));
    }
}
