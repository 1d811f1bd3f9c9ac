package ixtator.tw.chiayim.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.ReplyComments;
import ixtator.tw.chiayim.databinding.ActivityReplyBinding;

/**
 * Detail of one feedback reply, passed as the Serializable extra "data". tv_r1..tv_r11 show the
 * bean's fields in their declared order (ID .. STATUS).
 */
public class ReplyActivity extends AppCompatActivity {
    ActivityReplyBinding binding;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        binding = ActivityReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ReplyComments.DATABean bean = (ReplyComments.DATABean) getIntent().getExtras().getSerializable("data");
        binding.tvR1.setText(bean.getID());
        binding.tvR2.setText(bean.getSERIAL());
        binding.tvR3.setText(bean.getCATE());
        binding.tvR4.setText(bean.getAREA());
        binding.tvR5.setText(bean.getCRTDATE());
        binding.tvR6.setText(bean.getNAME());
        binding.tvR7.setText(bean.getTITLE());
        binding.tvR8.setText(bean.getTEL());
        binding.tvR9.setText(bean.getCONTENT());
        binding.tvR10.setText(bean.getREPLY());
        binding.tvR11.setText(bean.getSTATUS());

        binding.imageReturn.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();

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
            getAlertDialog(ReplyActivity.this, "推播訊息", sharedPreferences.getString("mess","").split(","));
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
        Config.setStr_Activitystatus("暫停中");
    }

    //推播訊息對話框
    public void getAlertDialog(Context activity, String title, final String[] arrlist_s){
        final String message = (String) arrlist_s[0];

        String str_1="";
        if(arrlist_s[1].equals("news")){
            str_1="前往最新消息";
        }else if(arrlist_s[1].equals("map")){
            str_1="前往地圖";
        }else if(arrlist_s[1].equals("web")){
            str_1="前往外部連結";
        }

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(str_1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if(arrlist_s[1].equals("news")){
                            Intent intent=new Intent();
                            intent.setClass(ReplyActivity.this,NewsActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
//                            onCreate捕捉
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);

                            finish();
                        }else if(arrlist_s[1].equals("map")){
//                            開地圖定位
                            Intent poponpay = new Intent();
                            poponpay.setClass(ReplyActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("x", Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y", Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq",arrlist_s[2]);

//                            onCreate捕捉
                            bundle.putString("mess", "");
                            poponpay.putExtras(bundle);
                            startActivity(poponpay);
                            finish();
                        }else if(arrlist_s[1].equals("web")){
//                            進web
                            Uri uri = Uri.parse(arrlist_s[6]);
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
}
