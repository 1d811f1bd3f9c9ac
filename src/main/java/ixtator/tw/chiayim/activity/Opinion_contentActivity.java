/*
 * Lets a user send feedback and look up replies to earlier feedback. onCreate loads the categories
 * from Config and the stored uid, builds a non-cancelable progress dialog, then iniView wires
 * views, filters and listeners. The confirm button checks six inputs in order, shows the dialog
 * and posts the form through getData. The query path, onYES, posts an email to getReplyComments
 * and lists the returned items, each of which opens ReplyActivity. onResume also shows a pending
 * push message stored under "mess", whose comma-separated fields choose a screen to open.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.InquireAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.ReplyComments;
import ixtator.tw.chiayim.tootls.RegexInputFilter;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

/**
 * Acts as its own click listener; onClick tells sources apart by comparing the view against the
 * stored view fields.
 */
public class Opinion_contentActivity extends Activity implements View.OnClickListener {

    private LinearLayout LinearLayout_w1, LinearLayout_w2, LinearLayout_w3, LinearLayout_w4;
    private ImageView image_w1, image_w2;

    private TextView tv_o1;
    private Spinner sp_o1;
    /**
     * array_CATE holds the category names from Config shown in the spinner; str_CATE is the one
     * currently picked and is sent as cate.
     */
    private String array_CATE[], str_CATE;
    private EditText ed_o1, ed_o2, ed_o3, ed_o4, ed_o5, ed_o6;
    private Button btn_o1, btn_o2;
    SharedPreferences sharedPreferences;    //引用自己命名sharedPreferences = getSharedPreferences()
    /**
     * Made non-cancelable in onCreate, so only the request callbacks close it once it is shown.
     */
    public ProgressDialog loadingDialog;
    /**
     * Read from the "data" preferences in onCreate, empty string if absent, and sent as uid with
     * both requests.
     */
    public String uid;

    /**
     * Set to the latest created instance in onCreate and kept in a static field until another
     * instance replaces it.
     */
    public static Opinion_contentActivity instance;

    private ListView lv_o1;

    public Handler threadHandler = new Handler()
    {
        @Override
        //handleMessage  接收傳過來的訊息
        public void handleMessage(Message msg)
        {
            Thread t = Thread.currentThread();
            t.isInterrupted();
            super.handleMessage(msg);
        }
    };

    /**
     * The district choices offered by the dialog on tv_o1. The chosen entry goes into str_DNAME,
     * which stays empty until then and so blocks submission.
     */
    private String[] array_DNAME = {"東區", "西區",};/*不動行政區*/
    String str_DNAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Opinion_contentActivity.instance = this;


        array_CATE = Config.getInstance().getArray_CATE();
        setContentView(R.layout.activity_opinion_content);

        // Defaults to the first category so cate has a value before any spinner selection; this
        // needs Config to return at least one entry.
        str_CATE = array_CATE[0];
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");/*調資料uid  身分號 */



        loadingDialog = new ProgressDialog(this);//顯示一段圓圈圈在動
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);

        // iniView needs the layout set above and array_CATE loaded, since it builds the spinner
        // adapter from that array.
        iniView();
    }

    /**
     * Looks up the views and registers this activity as listener for the two buttons, the district
     * text and the two tab layouts. It then sets up the category spinner and the input limits.
     */
    private void iniView() {
        lv_o1 = (ListView) findViewById(R.id.lv_o1);/*列表*/
        image_w1 = (ImageView) findViewById(R.id.image_w1);
        image_w2 = (ImageView) findViewById(R.id.image_w2);

        LinearLayout_w1 = (LinearLayout) findViewById(R.id.LinearLayout_w1);
        LinearLayout_w2 = (LinearLayout) findViewById(R.id.LinearLayout_w2);
        LinearLayout_w3 = (LinearLayout) findViewById(R.id.LinearLayout_w3);
        LinearLayout_w4 = (LinearLayout) findViewById(R.id.LinearLayout_w4);

        tv_o1 = (TextView) findViewById(R.id.tv_o1);/*行政區選擇*/
        sp_o1 = (Spinner) findViewById(R.id.sp_o1);/*回覆類別選擇*/

        ed_o1 = (EditText) findViewById(R.id.ed_o1);/*信箱EMIL*/
        ed_o2 = (EditText) findViewById(R.id.ed_o2);/*姓名*/
        ed_o3 = (EditText) findViewById(R.id.ed_o3);/*電話*/
        ed_o4 = (EditText) findViewById(R.id.ed_o4);/*標題*/
        ed_o5 = (EditText) findViewById(R.id.ed_o5);/*內容*/
        ed_o6 = (EditText) findViewById(R.id.ed_o6);/*查詢信箱*/
        btn_o1 = (Button) findViewById(R.id.btn_o1);/*清除按鈕*/
        btn_o2 = (Button) findViewById(R.id.btn_o2);/*確認按鈕*/

        btn_o1.setOnClickListener(this);
        btn_o2.setOnClickListener(this);

        tv_o1.setOnClickListener(this);
        LinearLayout_w1.setOnClickListener(this);
        LinearLayout_w2.setOnClickListener(this);

        TextView tv = (TextView)findViewById(R.id.txtRedSpannable);
        // Colors indices 18 to 26 red, which in this string is 完成回覆後10日內. The end index 27 is
        // exclusive, so editing the text means recounting both numbers.
        SpannableString spannablestring = new SpannableString("* 為避免個資外洩風險，\n  僅提供完成回覆後10日內之歷史記錄。");
        spannablestring.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark)), 18, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannablestring);

        //設定ArrayAdapter
        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, array_CATE);

        spAdapter.setDropDownViewResource(R.layout.my_drop_down_item);
        sp_o1.setAdapter(spAdapter);/*回復類別選擇*/

        // Keeps str_CATE in step with the spinner; position indexes array_CATE because the adapter
        // was built from that same array.
        sp_o1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_CATE = array_CATE[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each field gets a pattern filter plus a length cap: 50 characters for both email fields
        // and the title, 30 for the name, 200 for the content.
        ed_o1.setFilters(new InputFilter[] { new RegexInputFilter("^[a-zA-Z0-9@._]+$"), new InputFilter.LengthFilter(50)});
        ed_o2.setFilters(new InputFilter[] { new RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$"), new InputFilter.LengthFilter(30)});
        ed_o4.setFilters(new InputFilter[] { new RegexInputFilter("^[a-zA-Z0-9,.!?，。！？\\u4E00-\\u9FA5]+$"), new InputFilter.LengthFilter(50)});
        ed_o5.setFilters(new InputFilter[] { new RegexInputFilter("^[a-zA-Z0-9,.!?，。！？\\u4E00-\\u9FA5]+$"), new InputFilter.LengthFilter(200)});
        ed_o6.setFilters(new InputFilter[] { new RegexInputFilter("^[a-zA-Z0-9@._]+$"), new InputFilter.LengthFilter(50)});

        // Blocks long-press, selection and the cut/copy/paste menu on these fields.
        disableCopyAndPaste(ed_o1);
        disableCopyAndPaste(ed_o2);
        disableCopyAndPaste(ed_o4);
        disableCopyAndPaste(ed_o5);
        disableCopyAndPaste(ed_o6);
    }

    @Override
    public void onClick(View v) {
        // Shows a list dialog of array_DNAME. which is the tapped index, so the stored district
        // and the displayed one always match.
        if (v == tv_o1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("行政區選擇");
            builder.setItems(array_DNAME, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    str_DNAME = array_DNAME[which];
                    tv_o1.setText(array_DNAME[which]);/*行政區選擇*/
                }
            });
            builder.show();
        } else if (v == btn_o1) {
            ed_o1.setText("");
            ed_o2.setText("");
            ed_o3.setText("");
            ed_o4.setText("");
            ed_o5.setText("");
        }/*清除*/
        else if (v == btn_o2) {
            /*確認按鈕*/
            /*條件如果信箱為0*/
            if (ed_o1.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "信箱請勿空白", Toast.LENGTH_SHORT).show();
                return;
            }
            /*條件如果行政區為空*/
            if (str_DNAME.equals("")) {
                Toast.makeText(this, "請選擇行政區", Toast.LENGTH_SHORT).show();
                return;
            }
            /*條件如果姓名為空*/
            if (ed_o2.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "姓名請勿空白", Toast.LENGTH_SHORT).show();
                return;
            }
            /*條件如果電話為空*/
            if (ed_o3.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "電話請勿空白", Toast.LENGTH_SHORT).show();
                return;
            }
            /*條件如果標題為空*/
            if (ed_o4.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "標題請勿空白", Toast.LENGTH_SHORT).show();
                return;
            }
            /*條件如果內容為空*/
            if (ed_o5.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "內容請勿空白", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog covers the screen until a callback in getData dismisses it.
            loadingDialog.show();//運行顯示圓圈在轉
            getData();
        } else if (v.equals(LinearLayout_w1)) {
            LinearLayout_w3.setVisibility(View.GONE);
            image_w1.setBackgroundColor(Color.parseColor("#FF009aea"));
            image_w2.setBackground(null);
        } else if (v.equals(LinearLayout_w2)) {
            LinearLayout_w3.setVisibility(View.VISIBLE);
            image_w1.setBackground(null);
            image_w2.setBackgroundColor(Color.parseColor("#FF009aea"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setHideOverlayWindows exists only from Android 12 (API 31), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //防止疊加弹窗
            this.getWindow().setHideOverlayWindows(true);
        }
        // Records in Config that this activity is current and running; onPause sets the status to
        // 暫停中 again.
        Config.setStr_whether_off("C");
        Config.getInstance();
        Config.setContext_Activityname(this);
        Config.setStr_Activitystatus("執行中");

        // A non-empty "mess" value is a pending push message. It is shown once, then cleared along
        // with the related keys and all notifications, so the dialog does not come back on the
        // next resume. For example "hello,news,,12" shows hello with a button that opens news item
        // 12.
        if (!sharedPreferences.getString("mess", "").equals("")) {
            getAlertDialog(Opinion_contentActivity.this, "推播訊息", sharedPreferences.getString("mess", "").split(","));
            sharedPreferences.edit().putString("mess", "").commit();
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
    }

    /**
     * Returning true from onLongClick consumes the long press, and returning false from
     * onCreateActionMode stops the selection action mode, so no copy or paste menu appears. A null
     * field is ignored, and any exception is printed rather than thrown.
     */
    public void disableCopyAndPaste(EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);

            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                }

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the status set in onResume.
        Config.setStr_Activitystatus("暫停中");
    }

    //推播訊息 arrlist_s[0]內容 arrlist_s[3] N_ID
    public void getAlertDialog(Context context, String title, String[] arrlist_s) {
        // Field layout of arrlist_s: 0 message, 1 type, 2 seq, 3 N_ID, 4 x, 5 y, 6 link. Index 1
        // is read at once, so at least two fields must be present. The news type needs four
        // fields, map six and web seven, or the array lookups throw.
        String message = arrlist_s[0];
        String buttonText = "";
        if (arrlist_s[1].equals("news")) {
            buttonText = "前往最新消息";
        } else if (arrlist_s[1].equals("map")) {
            buttonText = "前往地圖";
        } else if (arrlist_s[1].equals("web")) {
            buttonText = "前往外部連結";
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (arrlist_s[1].equals("news")) {
                            Intent intent = new Intent();
                            intent.setClass(Opinion_contentActivity.this, NewsActivity.class);
                            Bundle bundle = new Bundle();
                            // N_ID must parse as an integer, or Integer.parseInt throws
                            // NumberFormatException.
                            bundle.putInt("N_ID", Integer.parseInt(arrlist_s[3]));
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // finish closes this screen after opening the target, as the map
                            // branch also does; the web branch keeps it open.
                            finish();

                        } else if (arrlist_s[1].equals("map")) {
                            Intent intent = new Intent();
                            intent.setClass(Opinion_contentActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();
                            // x and y must parse as doubles, or Double.parseDouble throws.
                            bundle.putDouble("x", Double.parseDouble(arrlist_s[4]));
                            bundle.putDouble("y", Double.parseDouble(arrlist_s[5]));
                            bundle.putString("seq", arrlist_s[2]);
                            bundle.putString("mess", "");
                            intent.putExtras(bundle);

                            startActivity(intent);
                            finish();

                        } else if (arrlist_s[1].equals("web")) {
                            // Opens the link in whatever app handles ACTION_VIEW for it.
                            Uri uri = Uri.parse(arrlist_s[6]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    /**
     * Closes this screen.
     */
    public void onReturn(View v) {
        finish();
    }

// 清除
    public void onClear(View v) {
        // Clears only the query email and leaves the result list as it is.
        ed_o6.setText("");
    }

    public void onYES(View v) {
        // Unlike the confirm checks this one does not trim, so spaces alone pass here; the value
        // is trimmed when it is sent.
        if (ed_o6.getText().toString().length() == 0) {
            Toast.makeText(this, "請輸入Email", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();
        getData_getReplyComments();
    }

    private void getData_getReplyComments(){
        // Posts the trimmed query email with Sou, CHKTOKEN and uid. ReplyComments.class is passed
        // in, so the listener receives that type.
        FormBody formBody = new FormBody.Builder()
                .add("email", ed_o6.getText().toString().trim())
                .add("Sou", "android")
                .add("CHKTOKEN", "CHIAYI")
                .add("uid", uid)
                .build();
        okhttpMethod_New.request("意見回饋查詢", Config.CONNECT_IP + "getReplyComments",formBody,ReplyComments.class,
                new okhttpMethod_New.IResponseListener<ReplyComments>() {
                    @Override
                    public void onSuccess(ReplyComments data) {
                        loadingDialog.dismiss();
                        // A non-empty list shows the result area LinearLayout_w4 and fills lv_o1.
                        // An empty one hides that area and shows 查無資料, so results from an earlier
                        // query are hidden.
                        if (data.getDATA().size() > 0) {
                            LinearLayout_w4.setVisibility(View.VISIBLE);
                            InquireAdapter lvDataAdapter = new InquireAdapter(Opinion_contentActivity.this, data.getDATA());
                            lv_o1.setAdapter(lvDataAdapter);
                            lv_o1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes the same list the adapter was built from,
                                    // so the tapped row's bean goes to ReplyActivity as a
                                    // Serializable extra.
                                    ReplyComments.DATABean bean = data.getDATA().get(position);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", bean);
                                    Intent intent = new Intent();
                                    intent.setClass(Opinion_contentActivity.this, ReplyActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            LinearLayout_w4.setVisibility(View.GONE);
                            Toast.makeText(Opinion_contentActivity.this, "查無資料", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String errorContent) {
                        loadingDialog.dismiss();
                        // Shows the error text passed in by okhttpMethod_New.
                        Toast.makeText(Opinion_contentActivity.this, errorContent, Toast.LENGTH_SHORT).show();
                    }
                });
    }
// 點選確認
    private void getData() {//確認按鈕
        // All text fields are trimmed; cate and Area come from the spinner and the district
        // dialog.
        FormBody formBody = new FormBody.Builder()
                .add("email", ed_o1.getText().toString().trim())
                .add("name", ed_o2.getText().toString().trim())
                .add("tel", ed_o3.getText().toString().trim())
                .add("title", ed_o4.getText().toString().trim())
                .add("content", ed_o5.getText().toString().trim())
                .add("cate",str_CATE)
                .add("Area",str_DNAME)
                .add("Sou","android")
                .add("CHKTOKEN","CHIAYI")
                .add("uid",uid)/*調資料uid*/
                .build();

        okhttpMethod_New.request("意見回饋",Config.CONNECT_IP + "sendIdeaToClean2",formBody,
                new okhttpMethod_New.IResponseListener_Str() {
                    @Override
                    public void onSuccess(String data) {
                        loadingDialog.dismiss();
                        String responseBody = data;
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            // DATA is read as a string and then parsed again as a JSON array; a
                            // non-empty array counts as a finished upload.
                            JSONArray jsonArray = new JSONArray(json.getString("DATA"));

                            if (jsonArray.length() > 0) {
                                Toast.makeText(Opinion_contentActivity.this, "上傳完成", Toast.LENGTH_SHORT).show();
                                //輸入完標題、內容後  點選確定後 拿掉輸入的文字
                                ed_o4.setText("");
                                // Only title and content are cleared, so the contact details stay
                                // filled in for another submission.
                                ed_o5.setText("");
                            }

                        } catch (Exception e) {

                        }
                    }
                    @Override
                    public void onFail(String errorContent) {
                        // Closes the progress dialog that onClick showed before the request.
                        loadingDialog.dismiss();
                    }
                });

    }
}
