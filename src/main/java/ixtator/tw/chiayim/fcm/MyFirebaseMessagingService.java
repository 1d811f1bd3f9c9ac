/*
 * Receives push data messages and, outside quiet hours, turns each typed message into a sound, a
 * higher launcher badge count, a posted notification and, when the status in Config allows, an
 * in-app dialog. Message fields are joined into one comma-separated payload stored under "mess" in
 * the "data" preferences. The notification carries that payload to MainActivity, and the dialog
 * splits it back into fields by position. Dialog buttons open news, map or web screens and may
 * finish activities depending on a mode read from Config. The static notificationCount gives each
 * notification its own id and pending-intent request code.
 */
package ixtator.tw.chiayim.fcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.MainActivity;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.activity.NewsActivity;
import ixtator.tw.chiayim.activity.OtherActivity;
import ixtator.tw.chiayim.data.Config;

@SuppressLint("NewApi")
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    SharedPreferences sharedPreferences;
    public static MediaPlayer mp;
    private final String TAG = FirebaseDataReceiver.class.getSimpleName();
    /**
     * Static, so it keeps counting across service instances in the same process and starts again
     * at 1 in a new process.
     */
    private static int notificationCount=1;
    private static String mmtime = "";
    private Handler handler =new Handler();
    private long long_time=0;
 @Override
 public void onMessageReceived(RemoteMessage remoteMessage) {
     Log.e("FCM","onMessageReceived");
     int in;
     try {
         // Formats the hour as 00 to 23 in the device's default time zone; the locale only affects
         // formatting.
         SimpleDateFormat hour_format = new SimpleDateFormat("HH", Locale.TAIWAN);
         String hourText = hour_format.format(new Date()); //String轉int
         int hour = Integer.parseInt(hourText);
         // Quiet hours drop the message entirely, with no sound, badge or notification. Hours 0 to
         // 7 and 22 to 23 fail the check, for example 7 returns false, while 8 and 21 pass.
         if (!checkHour(hour)) {
             return;
         }
         String str_body;
         SharedPreferences sharedPreferences=getSharedPreferences("data", Context.MODE_PRIVATE);
         Map<String, String> params = remoteMessage.getData();
         Log.e("FCM","Map : "+params);
         str_body = params.get("body");
         if (params != null) {
             String pushType = params.get("push_type");
             // A push_type of the literal text "null" marks a message that gets no handling at
             // all.
             if (!pushType.equals("null")) {
                 // The "fcm_music" preference defaults to "1", so sound plays unless the stored
                 // value is something else.
                 if (sharedPreferences.getString("fcm_music", "1").equals("1")) {
                     mp = new MediaPlayer();
                     Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/aa");
                     mp.setDataSource(this, uri);
                     mp.prepare();
                     mp.start();
                     // releasePlayer releases the static player ten seconds later, while the
                     // completion listener releases the player that finished.
                     handler.postDelayed(releasePlayer, 10000);
                     mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                         @Override
                         public void onCompletion(MediaPlayer player) {
                             player.release();

                         }
                     });
                 }
                 in = 0;
                 // Same "in" counter as the broadcast receiver: an absent value counts as 0, so
                 // the first message sets the badge to 1.
                 if(sharedPreferences.getInt("in",0)!=0){in=sharedPreferences.getInt("in",0);}
                 in+=1;
                 sharedPreferences.edit().putInt("in",in).commit();
                 BadgeUtil.setBadgeCount(this, in ,R.mipmap.ic_launcher);
                 // The body's commas become full-width commas, so splitting on "," always puts the
                 // fields at fixed positions: 0 body, 1 type, 2 seq, 3 news_id, 4 x, 5 y, 6 link.
                 // For example, body "A,B" with type "news" splits to "A，B", "news", and so on.
                 String payload = String.valueOf(params.get("body")).replace(",", "，") + "," + params.get("push_type") + "," + params.get("seq") + "," + params.get("news_id") + "," + params.get("x") + "," + params.get("y") + "," + params.get("link");
                 Log.e("FCM推播", "跑到這1"+payload);
                 sharedPreferences.edit().putString("mess", payload).commit();
                 // The current notificationCount serves both as the notification id and, inside
                 // sendNotification, as the PendingIntent request code.
                 sendNotification(str_body, notificationCount, payload);
                 final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                 if (!sharedPreferences.getString("mess", "").equals("")) {
                     String[] arrlist_s = sharedPreferences.getString("mess", "").split(",");
                     // When the status stored in Config is anything other than "暫停中", a dialog is
                     // posted in the context Config holds. The stored payload, every notification
                     // (including the one just posted) and the "body", "key" and "mmtime" entries
                     // are then cleared. Otherwise the payload stays in "mess" and the
                     // notification remains.
                     if (!Config.getStr_Activitystatus().equals("暫停中")) {
                         Config.getInstance();
                         getAlertDialog(Config.getContext_Activityname(), "推播訊息", arrlist_s);
                         sharedPreferences.edit().putString("mess", "").commit();
                         notificationManager.cancelAll();
                         sharedPreferences.edit().putString("body", "").commit();
                         sharedPreferences.edit().putString("key", "").commit();
                         sharedPreferences.edit().putString("mmtime", "").commit();

                     }
                 }
             }
         }
     } catch (Exception e) {

     }
 }
 @Override
 public boolean onUnbind(Intent intent) {
     return super.onUnbind(intent);
 }
    /**
     * Opens MainActivity in a fresh task (existing task cleared) and passes the body as "mess" and
     * the full payload as "mkey". Any exception here is swallowed, so the notification is simply
     * not shown.
     */
    public void sendNotification(String messageBody, int m_id, String str_key_message) {
        try {
            Intent newIntent = new Intent();
            newIntent.setClass(this, MainActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("mess", messageBody);
            bundle.putString("mkey", str_key_message);
            Log.e("FCM", "內容2"+messageBody + "KEY2" + str_key_message);
            newIntent.putExtras(bundle);
            PendingIntent contentIntent;
            // Because each request code is distinct, earlier notifications keep their own extras.
            // Below Android 12, FLAG_CANCEL_CURRENT also drops any earlier PendingIntent with the
            // same code before creating the new one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(this, m_id, newIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(this, m_id, newIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Log.e("FCM推播", "跑到這7");
            String title = "嘉義市環保即時通 ";
            String text = messageBody;
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setWhen(long_time)
                    .setAutoCancel(false)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(bigTextStyle);
            // The small icon and the accent colour are set separately from the large icon below,
            // which is a bitmap copy of the launcher mipmap.
            builder.setColor(Color.parseColor("#3eb134")).setSmallIcon(R.drawable.ic_launcher2);//設定通知圖示
            builder.setLargeIcon(getBitmapm(getDrawableByVERSION(R.mipmap.ic_launcher)));
            // The channel is built and registered on every call, before notify, with the same id
            // the builder is given. On Android, registering an existing channel id does not change
            // its importance.
            NotificationChannel notificationChannel = new NotificationChannel("嘉義市環保即時通", "嘉義市環保即時通", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("最重要的人");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            builder.setChannelId("嘉義市環保即時通");
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(m_id, builder.build());//調用build方法
            // Incremented only after a successful notify, so the next message gets a new id rather
            // than replacing this notification.
            notificationCount++;
        }
        catch (Exception e){

        }
    }
    /**
     * Expects the split payload from onMessageReceived and at least as many fields as the chosen
     * branch reads. Button handlers that finish activities cast the context to Activity.
     */
    public void getAlertDialog(Context context, String str_title, String[] arrlist_s) {
        Log.e("FCM","service getAlertDialog");
        final Context context2 = context;
        final String title = str_title;
        final String[] arrlist_s_n = arrlist_s;
        Runnable createDialog = new Runnable() {
            @Override
            public void run() {
                // The button label depends on the type field; a type outside news, map, web and
                // rtnews leaves the label empty.
                final String message = arrlist_s_n[0];
                String type = arrlist_s_n[1];
                String ok = "";
                if (type.equals("news")) {
                    ok = "前往最新消息";
                } else if (arrlist_s_n[1].equals("map")) {
                    ok = "前往地圖";
                } else if (arrlist_s_n[1].equals("web")) {
                    ok = "前往外部連結";
                } else if (type.equals("rtnews")) {
                    ok = "確定";
                }
                new AlertDialog.Builder(context2).setTitle(title).setMessage(message).setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // For news, index 3 is parsed as the integer news id and an empty "mess"
                        // is passed along.
                        if (arrlist_s_n[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(context2, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID", Integer.parseInt(arrlist_s_n[3]));
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            // The Config mode "A" keeps the current activity open. "B" also
                            // finishes the MapActivity instance, and "D" also finishes the
                            // OtherActivity instance, ignoring any error. Every mode other than
                            // "A" then finishes context2.
                            context2.startActivity(intent);if (!Config.getStr_whether_off().equals("A")) {
                                if (Config.getStr_whether_off().equals("B")) {
                                    MapActivity.instance.finish();
                                    //案下間弧關閉MapActivity
                                } else if (Config.getStr_whether_off().equals("D")) {
                                    try {
                                        OtherActivity.instance.finish();
                                    } catch (Exception e) {

                                    }
                                }
                                ((Activity) context2).finish();//關閉自己本身
                            }

                        } else if (arrlist_s_n[1].equals("map")) {
                            Intent intent = new Intent();
                            intent.setClass(context2, MapActivity.class);
                            Bundle bundle = new Bundle();
                            // Indexes 4 and 5 must parse as doubles, and index 2 is passed as the
                            // seq string.
                            bundle.putDouble("x", Double.parseDouble(arrlist_s_n[4]));
                            bundle.putDouble("y", Double.parseDouble(arrlist_s_n[5]));
                            bundle.putString("seq", arrlist_s_n[2]);
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            context2.startActivity(intent);
                            // Same finishing rules as the news branch, except that nothing is
                            // caught around the MapActivity finish.
                            if (!Config.getStr_whether_off().equals("A")) {
                                if (Config.getStr_whether_off().equals("B")) {
                                    MapActivity.instance.finish();
                                } else if (Config.getStr_whether_off().equals("D")) {
                                    try {
                                        OtherActivity.instance.finish();
                                    } catch (Exception e) {

                                    }
                                }
                                ((Activity) context2).finish();//關閉Activity
                            }
                        } else if (arrlist_s_n[1].equals("web")) {
                            // Index 6 holds the link, opened with ACTION_VIEW by whatever app
                            // handles it.
                            Uri uri = Uri.parse(arrlist_s_n[6]);  //指定網址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri); //指定Action
                            context2.startActivity(intent); //呼叫startActivity
                        } else if (arrlist_s_n[1].equals("rtnews")) {

                        }
                    }
                }
                ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                    }
                }
                ).show();
            }
        };
        threadHandler.post(createDialog);
    }
    /**
     * Created together with the service, so posted runnables run on the looper of the thread that
     * built the service rather than on the thread calling getAlertDialog.
     */
    protected Handler threadHandler = new Handler() {
        public void handleMessage(Message msg) {

            Thread.currentThread().isInterrupted();

            super.handleMessage(msg);

        }
    };
    Runnable releasePlayer = new Runnable() {


        @Override
        public void run() {
            if (mp != null) {
                mp.release();

            }
        }
    };

    /**
     * Requires a BitmapDrawable; with an identity matrix and filtering on, it returns a full-size
     * copy of that bitmap.
     */
    private Bitmap getBitmapm(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * Loads the drawable with the service's theme applied.
     */
    private Drawable getDrawableByVERSION(int id) {
        Drawable d;
        Resources res = this.getResources();
        Resources.Theme theme = this.getTheme();
        d = res.getDrawable(id, theme);
        return d;
    }
    private boolean checkHour(int hour) {

        if (hour >= 0 && hour <= 7) {
            return false;
        }
        if ((hour >= 22 && hour <= 24)) {
            return false;
        }
        return true;
    }
}
