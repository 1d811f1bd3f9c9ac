/*
 * Menu screen whose first button opens Opinion_contentActivity while the second button and the
 * return icon close it. onCreate stores this activity in the static instance field and wires the
 * buttons. onResume and onPause report this screen's state to Config, and onResume shows any push
 * stored under "mess" in the "data" preferences. For a news push, getAlertDialog opens
 * NewsActivity with the pushed N_ID, where NewsActivity itself reloads in place.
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
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

public class OpinionActivity extends Activity implements View.OnClickListener {

    private ImageView image_menu;
    private ImageView image_return;
    private Button btn_o1;
    private Button btn_o2;

    //接受Firebase訊息
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
//        接受firebase訊息
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);

        // Set on every onCreate and never cleared in this class.
        instance = this;

        iniView();
    }

    public static OpinionActivity instance;
    /**
     * Created with the activity, so it is bound to the main thread's looper.
     */
    public Handler handler = new Handler();

    private void iniView() {
        image_menu=(ImageView)findViewById(R.id.image_menu);
        // This click goes to the class's own onClick, which has no body.
        image_menu.setOnClickListener(this);

        this.getWindowManager().getDefaultDisplay().getHeight();
        this.getWindowManager().getDefaultDisplay().getWidth();
        image_return=(ImageView)findViewById(R.id.image_return);
        btn_o1=(Button)findViewById(R.id.btn_o1);
        btn_o2=(Button)findViewById(R.id.btn_o2);

        image_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_o1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Starts Opinion_contentActivity on top, keeping this screen on the back stack.
                intent.setClass(OpinionActivity.this,Opinion_contentActivity.class);
                startActivity(intent);
            }
        });

        btn_o2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves exactly like the return icon.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


        // From API 31, hides other apps' overlay windows over this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //sdk版本為31
            this.getWindow().setHideOverlayWindows(true);//隱藏其他APP的覆蓋視窗(overlay)
        }

        //判斷監聽程序
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(this);

        Config.setStr_Activitystatus("執行中");


//        接受msg
        if (!sharedPreferences.getString("mess","").equals("")){
            // Shows a stored push once: "mess" is cleared with commit right after, notifications
            // are cancelled and body, key and mmtime are blanked.
            getAlertDialog(OpinionActivity.this, "推播訊息", sharedPreferences.getString("mess","").split(","));
            sharedPreferences.edit().putString("mess","").commit();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

//        重置
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
    }

    //判斷監聽程序
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the "執行中" status set in onResume.
        Config.setStr_Activitystatus("暫停中");

    }

    //推播訊息對話框
    public void getAlertDialog(Context activity, String title, final String[] arrlist_s){


        // Same comma-split layout as NewsActivity: 0 message, 1 type, 2 seq, 3 N_ID, 4 and 5
        // coordinates, 6 web address; only field 1 is read for every type.
        final String message = arrlist_s[0];

        String buttonText="";
        if(arrlist_s[1].equals("news")){
            // For news the button names the news screen, since this activity has to navigate there
            // rather than reload.
            buttonText="前往最新消息";
        }else if(arrlist_s[1].equals("map")){
            buttonText="前往地圖";
        }else if(arrlist_s[1].equals("web")){
            buttonText="前往外部連結";
        }



        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if(arrlist_s[1].equals("news")){
                            // Opens NewsActivity with N_ID parsed from field 3 and an empty mess,
                            // so it moves and expands that announcement without a second dialog,
                            // then closes this screen.
                            Intent intent=new Intent();
                            intent.setClass(OpinionActivity.this,NewsActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
//                            onCreate捕捉
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);

                            finish();


                        }else if(arrlist_s[1].equals("map")){

//                            開地圖定位
                            Intent intent = new Intent();
                            // Opens MapActivity with x and y parsed as doubles, seq and an empty
                            // mess, then closes this screen.
                            intent.setClass(OpinionActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putDouble("x", Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y", Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq",arrlist_s[2]);

//                            onCreate捕捉
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();

                        }else if(arrlist_s[1].equals("web")){
//                            進web
                            Uri uri = Uri.parse(arrlist_s[6]);
                            // Opens field 6 in whatever app handles the address; this screen stays
                            // open.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }

                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();


    }

    /**
     * Receives only image_menu's click and does nothing with it.
     */
    @Override
    public void onClick(View v) {
    }
}
