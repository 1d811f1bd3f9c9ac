/*
 * Shows a PDF bundled in the app's assets in a viewer with a back button. Its resume, pause and
 * push-message handling repeats OtherActivity's: it reports itself to Config with the letter "D",
 * shows and clears any pending "mess" entry from the "data" preferences, and opens a screen chosen
 * by the message type. Unlike OtherActivity, its news and map routes also finish the screen held
 * in OtherActivity.instance, so neither screen stays on the back stack under the new one.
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

import com.github.barteksc.pdfviewer.PDFView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

public class PdfActivity extends Activity{
    private PDFView pdfView;
    SharedPreferences sharedPreferences ;  //訊息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        //訊息
        sharedPreferences  = getSharedPreferences("data", Activity.MODE_PRIVATE);
        ImageView image_return = (ImageView) findViewById(R.id.image_return);
        image_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // fromAsset reads the named file from the app's assets folder, and load() starts rendering
        // it with the library's default settings.
        pdfView.fromAsset("aaa.pdf")
                .load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }

        Config.setStr_whether_off("D");
        Config.getInstance();
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");
        // Same one-time handling as in OtherActivity: show the dialog, then blank "mess" and the
        // body, key and mmtime entries, and cancel the app's notifications.
        if(!sharedPreferences.getString("mess","").equals("")){
            getAlertDialog(this,"推播訊息",sharedPreferences.getString("mess","").split(","));
            sharedPreferences.edit().putString("mess","").commit();
            //把消息通欄的消息都移除了
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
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
        // Paired with the running status set in onResume, so the status held in Config changes
        // each time this screen leaves or regains the foreground.
        Config.setStr_Activitystatus("暫停中");
    }


    /**
     * Reads the same comma-separated layout as OtherActivity.getAlertDialog: text at 0, type at 1,
     * seq at 2, news id at 3, x and y at 4 and 5, and link at 6. The negative button only
     * dismisses the dialog.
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
                          if(arrlist_s[1].equals("news")){
                              Intent intent = new Intent();
                              intent.setClass(PdfActivity.this,NewsActivity.class);
                              Bundle bundle = new Bundle();
                              bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                              bundle.putString("mess","");
                              intent.putExtras(bundle);
                              PdfActivity.this.startActivity(intent);
                            // After starting NewsActivity, finishes the most recently created
                            // OtherActivity as well as this screen, so neither remains beneath the
                            // news screen.
                            OtherActivity.instance.finish();
                              finish();
                        }else if(arrlist_s[1].equals("map")){
                            Intent intent = new Intent();
                            intent.setClass(PdfActivity.this,MapActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("x",Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y",Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq",arrlist_s[2]);
                            bundle.putString("mess","");
                            intent.putExtras(bundle);
                            PdfActivity.this.startActivity(intent);
                            // Same double finish as the news route, after MapActivity has been
                            // started with x, y and seq taken from indices 4, 5 and 2.
                            OtherActivity.instance.finish();
                            finish();
                        }else if(arrlist_s[1].equals("web")){ //連結
                            // Only the web route keeps this screen and OtherActivity open, handing
                            // the link at index 6 to whichever app handles ACTION_VIEW.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrlist_s[6]));
                            PdfActivity.this.startActivity(intent);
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
