/*
 * Shows a menu screen with a back button and five rows that each open another screen, plus a
 * download entry and a full-route entry whose visibility is set by
 * okhttpMethod_New.checkVisibleRoute. On every resume it passes itself and a status to Config,
 * then checks the private "data" preferences for a pending comma-separated push message under
 * "mess". If one exists, it shows a dialog built from that message and then clears the stored
 * message fields and the app's notifications. The dialog's positive button uses the message's
 * second field to open the news screen, the map screen or an external link. The static instance
 * field lets other screens finish this one.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

public class OtherActivity extends Activity implements View.OnClickListener {
    /**
     * Set to the most recently created OtherActivity in onCreate; PdfActivity reads it to close
     * this screen when it jumps to news or map.
     */
    public static OtherActivity instance;
    private LinearLayout LinearLayout_o1, LinearLayout_o2, LinearLayout_o3, LinearLayout_o4, LinearLayout_o5;
    private ImageView image_return ;
    /**
     * Opened in onCreate on the private "data" file; onResume reads the pending push message from
     * it and blanks several keys.
     */
    SharedPreferences sharedPreferences ;  //訊息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        instance = this;
        //訊息
        sharedPreferences  = getSharedPreferences("data", Activity.MODE_PRIVATE);
        // Must run after setContentView, because iniView looks up every view in the inflated
        // layout.
        iniView();
    }

    private void iniView() {
        image_return = (ImageView)findViewById(R.id.image_return);
        LinearLayout_o1 = (LinearLayout)findViewById(R.id.LinearLayout_o1);
        LinearLayout_o2 = (LinearLayout)findViewById(R.id.LinearLayout_o2);
        LinearLayout_o3 = (LinearLayout)findViewById(R.id.LinearLayout_o3);
        LinearLayout_o4 = (LinearLayout)findViewById(R.id.LinearLayout_o4);
        LinearLayout_o5 = (LinearLayout)findViewById(R.id.LinearLayout_o5);
        image_return.setOnClickListener(this);
        LinearLayout_o1.setOnClickListener(this);
        LinearLayout_o2.setOnClickListener(this);
        LinearLayout_o3.setOnClickListener(this);
        LinearLayout_o4.setOnClickListener(this);
        LinearLayout_o5.setOnClickListener(this);

        findViewById(R.id.viewDownLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadActivity.goDownLoadActivity(view.getContext());
            }
        });
        findViewById(R.id.viewFullRoute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullRouteActivity.goRouteActivity(view.getContext(), "OTHER",null);
            }
        });
        // The callback decides whether the full-route entry is shown; onHide uses INVISIBLE rather
        // than GONE, so the entry keeps its space in the layout.
        okhttpMethod_New.checkVisibleRoute(this, new okhttpMethod_New.SuccessCallBack() {
            @Override
            public void onShow(String type) {
                findViewById(R.id.viewFullRoute).setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                findViewById(R.id.viewFullRoute).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, and only those six views are
        // registered with this listener.
        if (v == image_return) {
            finish();
        } else if (v == LinearLayout_o1) {
            Intent intent = new Intent();
            intent.setClass(OtherActivity.this,LazyActivity.class);
            OtherActivity.this.startActivity(intent);
        } else if (v == LinearLayout_o2) {//常見問題
            Intent intent = new Intent();
            intent.setClass(OtherActivity.this,QnaActivity.class);
            OtherActivity.this.startActivity(intent);
        } else if (v == LinearLayout_o3) {
            Intent intent = new Intent();
            intent.setClass(OtherActivity.this,FeaturesActivity.class);
            OtherActivity.this.startActivity(intent);
        } else if (v == LinearLayout_o4) {
            Intent intent = new Intent();
            intent.setClass(OtherActivity.this,FilmitemActivity.class);
            OtherActivity.this.startActivity(intent);
        }  else if (v == LinearLayout_o5) {
            Intent intent = new Intent();
            intent.setClass(OtherActivity.this,OpinionActivity.class);
            OtherActivity.this.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Android 12 (API 31) and later, asks the system to hide non-system overlay windows
        // while this window is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }

        // Each screen passes its own letter here ("C" for this one, "D" for PdfActivity) before
        // handing Config this activity and a running status; onPause replaces that status with a
        // paused one.
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");
        // An empty "mess" means no pending push. Otherwise the dialog is built first, then "mess"
        // is blanked with commit so the same message is not shown again on the next resume,
        // whatever the user picks.
        if(!sharedPreferences.getString("mess","").equals("")){
            getAlertDialog(this,"推播訊息",sharedPreferences.getString("mess","").split(","));
            sharedPreferences.edit().putString("mess","").commit();
            //把消息通欄的消息都移除了
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted, not only the one that
            // carried the message.
            notificationManager.cancelAll();
            //清掉殘留的message資料
            sharedPreferences.edit().putString("body","").commit();
            sharedPreferences.edit().putString("key","").commit();
            sharedPreferences.edit().putString("mmtime","").commit();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }


    /**
     * Expects arrlist_s to hold the message text, type, seq, news id, x, y and link in that order,
     * and reads only the indices that the type needs. For example, "Notice,news,a,42" gives the
     * news button label and opens NewsActivity with N_ID 42, while index 2 is ignored. For a type
     * other than news, map or web, the positive button label stays empty and clicking it does
     * nothing.
     */
    public void getAlertDialog(Context context, String title, String[] arrlist_s) {
        String message_s = arrlist_s[0];
        String button_s = "";
        if(arrlist_s[1].equals("news")){
            button_s="前往最新消息";
        }else if(arrlist_s[1].equals("map")){
            button_s="前往地圖";
        }else if(arrlist_s[1].equals("web")){
            button_s="前往外部連結";
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message_s)
                .setPositiveButton(button_s, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                          // The news and map routes pass an empty "mess" extra to the next screen
                          // and finish this one. The web route leaves this screen open under the
                          // viewer.
                          if(arrlist_s[1].equals("news")){
                              Intent intent = new Intent();
                              intent.setClass(OtherActivity.this,NewsActivity.class);
                              Bundle bundle = new Bundle();
                              bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                              bundle.putString("mess","");
                              intent.putExtras(bundle);
                              OtherActivity.this.startActivity(intent);
                              finish();
                        }else if(arrlist_s[1].equals("map")){
                            Intent intent = new Intent();
                            intent.setClass(OtherActivity.this,MapActivity.class);
                            Bundle bundle = new Bundle();
                            // x comes from index 4 and y from index 5, both parsed as doubles, and
                            // seq is the raw string at index 2.
                            bundle.putDouble("x",Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y",Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq",arrlist_s[2]);
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            OtherActivity.this.startActivity(intent);
                            finish();
                        }else if(arrlist_s[1].equals("web")){ //連結
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrlist_s[6]));
                            OtherActivity.this.startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

}
