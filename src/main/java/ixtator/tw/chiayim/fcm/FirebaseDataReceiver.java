/*
 * Handles each incoming push broadcast by logging its extras and saving a comma-joined copy of the
 * notification fields under "mess" in the "data" preferences. It then raises the music stream
 * volume, plays a bundled sound and bumps the launcher badge count. The player sits in a static
 * field so that the releasePlayer runnable, posted ten seconds after playback starts, can reach
 * it.
 */
package ixtator.tw.chiayim.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import ixtator.tw.chiayim.R;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {
    private final String TAG = FirebaseDataReceiver.class.getSimpleName();
    private SoundPool soundPool;
    public static MediaPlayer mp;
    private int sneezeId;
    private static final int SOUND_COUNT = 2;
    private Handler handler = new Handler();
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("FCM", "onReceive !!!");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (intent.getExtras() != null) {

            for (String key : intent.getExtras().keySet()) {
                Log.e(TAG, "Key: " + key + " Value: " + intent.getExtras().get(key));
            }
            // Fields are joined with commas in a fixed order: body, push_type, seq, news_id, x, y, link.
            // Readers split on commas, so a comma inside the body is written as a full-width one. A
            // missing extra is written as the text "null".
            String payload = String.valueOf(intent.getExtras().get("gcm.notification.body")).replace(",", "，")+","+intent.getExtras().get("gcm.notification.push_type")+","+intent.getExtras().get("gcm.notification.seq")+","+intent.getExtras().get("gcm.notification.news_id")+","+intent.getExtras().get("gcm.notification.x")+","+intent.getExtras().get("gcm.notification.y")+","+intent.getExtras().get("gcm.notification.link");
            // commit() writes synchronously, so the payload is stored before any sound work that
            // might throw.
            sharedPreferences.edit().putString("mess",payload).commit();
            try{
            AudioManager audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            mp = new MediaPlayer();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/aa");
            mp.setDataSource(context,uri);
            mp.prepare();
            mp.start();
            // The player is released after ten seconds whether or not it has finished.
            handler.postDelayed(releasePlayer,10000);
            int in=0;
            // The "in" counter is shared with the messaging service, so both paths add to one
            // badge total: a stored 3 becomes 4, which is written back and shown on the badge.
            if(sharedPreferences.getInt("in",0)!=0){in=sharedPreferences.getInt("in",0);}
            in+=1;
            sharedPreferences.edit().putInt("in",in).commit();
            BadgeUtil.setBadgeCount(context, in ,R.mipmap.ic_launcher);
            }
            catch (Exception e){e.printStackTrace();}
            // The listener releases the player it reports as finished.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();

                }
            });

        }
    }
    /**
     * Reads the static field when it runs, so it releases whichever player was stored last.
     */
    Runnable releasePlayer = new Runnable() {


        @Override
        public void run() {
            if (mp != null) {
                mp.release();

            }
        }
    };

}
