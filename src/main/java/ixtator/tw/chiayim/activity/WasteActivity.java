/*
 * Runs a screen with two tabs, one for applying for bulk-waste pickup and one for checking how an
 * application is going, each backed by form posts through okhttpMethod_New. onCreate builds the
 * dialogs, wires the views and loads the catalogue, which fills mLargeWaste, the item list
 * adapter, the description text and the item-to-days map. The user then picks an area in the
 * picker dialog and a road from RoadActivity, adds items through setProject and the quantity
 * dialog, and takes a near and a far photo that come back through onActivityResult. The submit
 * click checks the fields in a fixed order and builds the form on a worker thread, and the
 * completion dialog resets everything. The query tab lists past applications by phone number, and
 * getbitmap loads an application's two photos, caching them by serial.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.View.MyLisvView;
import ixtator.tw.chiayim.adapter.Waste2Adapter;
import ixtator.tw.chiayim.adapter.Waste4Adapter;
import ixtator.tw.chiayim.adapter.WasteAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.LargeWaste;
import ixtator.tw.chiayim.data.queryLargeThing;
import ixtator.tw.chiayim.tootls.RegexInputFilter;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

public class WasteActivity extends Activity implements View.OnClickListener {
    /**
     * Last result of the progress query; it feeds the Waste2Adapter list on the query tab.
     */
    private queryLargeThing LargeThing;
    public TextView tv_s1, tv_s2, tv_s3, tv_s4, tv_s5, tv_s6, tv_s7;
    private TextView tv_m1, tv_m2, tv_a1, tv_a2, tv_a3;
    private TextView tv_o1, tv_o2, tv_o3, tv_o4;
    private TextView tv_title;
    public ListView lv_item;
    /**
     * dialog_take is the shared picker, dialog_take2 the quantity entry, dialog_take3 the item
     * description, dialog_take4 the completion notice, dialog_take5 the photo viewer and
     * dialog_message the validation and server message box; the build methods called from onCreate
     * create each one.
     */
    public AlertDialog dialog_take, dialog_take2, dialog_take3, dialog_take4, dialog_take5, dialog_message;
    private Button btn_ww1, btn_b1;
    private EditText ed_s1, ed_s2, ed_s3, ed_s4, ed_s5, ed_s6, ed_s7, ed_o1, ed_ww1, ed_s8;
    private ListView lv_ww1;
    private ImageView image_w1, image_w2, image_w3, image_w4, image_w5, image_return, image_f1, image_b1, image_b2;
    private LinearLayout LinearLayout_w1, LinearLayout_w2, LinearLayout_w3, LinearLayout_w4;
    public Waste4Adapter waste4Adapter;
    public MyLisvView MyLisvView_w1;
    private ScrollView ScrollView_w1;
    /**
     * Created while the activity is being constructed on the main thread, so runnables posted to
     * it from the submit worker thread run on the UI thread.
     */
    private Handler handler = new Handler();
    public Handler threadHandler = new Handler() {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            Thread.currentThread().isInterrupted();
            super.handleMessage(paramAnonymousMessage);
        }
    };
    /**
     * ROADDATA_SEQ is the road key returned by RoadActivity and sent as addr2; it is cleared by
     * both form resets.
     */
    public String ROADDATA_SEQ = "", SUBJECT = "";
    /**
     * arrayList_ITEM_ID and arrayList_ITEM_NAME are parallel: index j in one matches index j in
     * the other, and the submit loop walks them together.
     */
    public ArrayList<String> arrayList_ITEM_ID = new ArrayList<String>();
    public ArrayList<String> arrayList_ITEM_NAME = new ArrayList<String>();
    /**
     * Maps an item name to its confirmed quantity. Because it is keyed by name, confirming the
     * same item twice adds two list entries, and both read the latest quantity.
     */
    public HashMap<String, Integer> hashMap_ITEM_NAME = new HashMap<String, Integer>();
    /**
     * Maps ITEM_ID to the allowed storage days; it is filled only after the catalogue loads. Until
     * then it is null, and submitting fails inside the worker's try block and shows the error
     * toast.
     */
    private HashMap<String, Integer> hashMap_Days;
    private LargeWaste mLargeWaste;
    /**
     * Text shown in the description dialog, rebuilt from the catalogue's subjects and item names.
     */
    private String str_Description = "";
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell gallery,
     * camera and road-picker results apart.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int ROAD_WITH_DATA = 3024;
    private boolean forNearPhoto = true;
    /**
     * Absolute file path of the latest camera target, used to read EXIF because ExifInterface here
     * takes a path, not a content URI.
     */
    private String photoPath = "";
    /**
     * EXIF rotation in degrees of the near (1) and far (2) photos; the upload decodes the
     * unrotated file again and applies these before encoding.
     */
    int degree1 = 0, degree2 = 0;
    LargeWaste.ITEMATABean.ITEMBean pendingItem;
    public String pendingSubject;
    private ProgressDialog loadingDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate and sent as "uid" on every request this screen makes.
     */
    private String uid;
    /**
     * Placeholder image returned by reSize on failure and shown for missing or failed photo
     * downloads; it is built first in onCreate so that these paths can use it.
     */
    private Bitmap bitmap_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the dialogs must exist before iniView and the request callbacks use
        // their views, iniView must set the ed_ fields before genEdTxtFilter touches them, and uid
        // and loadingDialog must be ready before getData_getLargeWaste uses both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste);
        bitmap_logo = getBitmapm(getDrawableByVERSION(R.drawable.photo01));
        buildPickerDialog();
        buildQuantityDialog();
        buildDescriptionDialog();
        buildCompletionDialog();
        buildPhotosDialog();
        getMessageDialog();
        //收發機制
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        // 等待資料視窗
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("讀取資料中 ... ");
        loadingDialog.setMessage("請稍後");
        loadingDialog.setCancelable(false);
        // 畫面初始化
        iniView();
        genEdTxtFilter();
        // API取得大型廢棄物資料
        getData_getLargeWaste();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On API 31 and later this hides non-system overlay windows drawn over the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
        // These static Config fields record that this activity is the current, running one;
        // onPause sets the status to paused.
        Config.setStr_whether_off("C");
        Config.getInstance().setContext_Activityname(WasteActivity.this);
        Config.setStr_Activitystatus("執行中");
        // A pending push message is stored as comma-separated fields under "mess". It is shown
        // once, and then it and the related keys are blanked with synchronous commits and all
        // notifications are cancelled, so that a later resume does not show it again.
        if (!sharedPreferences.getString("mess", "").equals("")) {
            getAlertDialog(this, "推播訊息", sharedPreferences.getString("mess", "").split(","));
            sharedPreferences.edit().putString("mess", "").commit();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
            sharedPreferences.edit().putString("body", "").commit();
            sharedPreferences.edit().putString("key", "").commit();
            sharedPreferences.edit().putString("mmtime", "").commit();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Config.setStr_Activitystatus("暫停中");
    }

    /**
     * Gives each field a pattern filter and a length cap: names and free text allow Latin letters,
     * digits and CJK ideographs (U+4E00 to U+9FA5), email allows its usual symbols, and the phone
     * fields allow digits only, with ed_s2 capped at 10 to match the mobile length check on
     * submit.
     */
    void genEdTxtFilter()
    {
        ed_s1.setFilters(new InputFilter[]{
                new RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$"),
                new InputFilter.LengthFilter(10)//指定文字長度
        });
        ed_s3.setFilters(new InputFilter[]{
                new RegexInputFilter("^[a-zA-Z0-9@._]+$"),
                new InputFilter.LengthFilter(50)//指定文字長度
        });
        // setFilters replaces the whole filter array, and onCreate runs iniView first, so this
        // replaces the punctuation filter iniView put on ed_s4.
        ed_s4.setFilters(new InputFilter[]{
                new RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$"),
                new InputFilter.LengthFilter(50)//指定文字長度
        });
        ed_s5.setFilters(new InputFilter[]{
                new RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$"),
                new InputFilter.LengthFilter(200)//指定文字長度
        });
        ed_ww1.setFilters(new InputFilter[]{
                new RegexInputFilter("^[0-9]+$"),
                new InputFilter.LengthFilter(15)//指定文字長度
        });
        ed_s6.setFilters(new InputFilter[]{
                new RegexInputFilter("^[0-9]+$"),
                new InputFilter.LengthFilter(3)//指定文字長度
        });
        ed_s7.setFilters(new InputFilter[]{
                new RegexInputFilter("^[0-9]+$"),
                new InputFilter.LengthFilter(8)//指定文字長度
        });
        ed_s8.setFilters(new InputFilter[]{
                new RegexInputFilter("^[0-9]+$"),
                new InputFilter.LengthFilter(10)//指定文字長度
        });
        ed_s2.setFilters(new InputFilter[]{
                new RegexInputFilter("^[0-9]+$"),
                new InputFilter.LengthFilter(10)//指定文字長度
        });
    }

    private void buildPickerDialog() {
        // The title and adapter of this one picker are set each time before it is shown, so the
        // same dialog can list different data.
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.demand, null);
        tv_title = (TextView) localViewGroup1.findViewById(R.id.tv_title);
        lv_item = (ListView) localViewGroup1.findViewById(R.id.lv_item);
        AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this);
        localBuilder1.setView(localViewGroup1);
        dialog_take = localBuilder1.create();
    }

    private void buildQuantityDialog() {
        // The dialog is not cancelable, so only the cancel (tv_o3) or confirm (tv_o4) handlers
        // close it, and each of them updates the pending state.
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.other, null);
        tv_o1 = (TextView) localViewGroup1.findViewById(R.id.tv_o1);
        tv_o2 = (TextView) localViewGroup1.findViewById(R.id.tv_o2);
        tv_o3 = (TextView) localViewGroup1.findViewById(R.id.tv_o3);
        tv_o4 = (TextView) localViewGroup1.findViewById(R.id.tv_o4);
        ed_o1 = (EditText) localViewGroup1.findViewById(R.id.ed_o1);
        AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(this).setView(localViewGroup1).setCancelable(false);
        tv_o3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_o1.getWindowToken(), 0);
                // Cancelling clears the pending subject; only confirming copies pendingSubject
                // into SUBJECT.
                pendingSubject = "";
                waste4Adapter.notifyDataSetChanged();
                dialog_take2.dismiss();
            }
        });
        tv_o4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming checks that a quantity was entered and that it is within MAXCNT when
                // MAXCNT is not blank. For example, with MAXCNT "5", entering 7 shows the maximum
                // toast and keeps the dialog open, while entering 3 records the item. A blank
                // MAXCNT means no limit is checked.
                if (ed_o1.getText().toString().trim().length() == 0) {
                    Toast.makeText(WasteActivity.this, "請輸入數量", Toast.LENGTH_LONG).show();
                } else {
                    if (pendingItem.getMAXCNT().trim().length() != 0) {
                        if (Integer.parseInt(ed_o1.getText().toString().trim()) > Integer.parseInt(pendingItem.getMAXCNT().trim())) {
                            Toast.makeText(WasteActivity.this, "數量最大值為：" + pendingItem.getMAXCNT().trim(), Toast.LENGTH_LONG).show();
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ed_o1.getWindowToken(), 0);
                            // This records the choice: the subject is committed, ID and name are
                            // appended to the parallel lists, the quantity is stored under the
                            // name, and the list is refreshed.
                            SUBJECT = pendingSubject;
                            arrayList_ITEM_ID.add(pendingItem.getITEM_ID());
                            arrayList_ITEM_NAME.add(pendingItem.getITEM_NAME());
                            hashMap_ITEM_NAME.put(pendingItem.getITEM_NAME(), Integer.parseInt(ed_o1.getText().toString().trim()));
                            waste4Adapter.notifyDataSetChanged();
                            dialog_take2.dismiss();
                        }
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_o1.getWindowToken(), 0);
                        SUBJECT = pendingSubject;
                        arrayList_ITEM_ID.add(pendingItem.getITEM_ID());
                        arrayList_ITEM_NAME.add(pendingItem.getITEM_NAME());
                        hashMap_ITEM_NAME.put(pendingItem.getITEM_NAME(), Integer.parseInt(ed_o1.getText().toString().trim()));
                        waste4Adapter.notifyDataSetChanged();
                        dialog_take2.dismiss();
                    }
                }
            }
        });
        dialog_take2 = localBuilder2.create();
    }

    private void buildDescriptionDialog() {
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.message, null);
        tv_m1 = (TextView) localViewGroup1.findViewById(R.id.tv_m1);
        tv_m2 = (TextView) localViewGroup1.findViewById(R.id.tv_m2);
        // Lets the long description text scroll inside the dialog.
        tv_m1.setMovementMethod(ScrollingMovementMethod.getInstance());
        AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(WasteActivity.this).setView(localViewGroup1);
        tv_m2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_take3.dismiss();
            }
        });
        dialog_take3 = localBuilder3.create();
    }

    private void buildCompletionDialog() {
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.application, null);
        tv_a1 = (TextView) localViewGroup1.findViewById(R.id.tv_a1);
        tv_a2 = (TextView) localViewGroup1.findViewById(R.id.tv_a2);
        tv_a3 = (TextView) localViewGroup1.findViewById(R.id.tv_a3);
        // The completion dialog can't be dismissed by back or by touching outside; its only button
        // resets the whole form, so a finished application never stays on screen.
        AlertDialog.Builder localBuilder4 = new AlertDialog.Builder(WasteActivity.this).setView(localViewGroup1).setCancelable(false);
        tv_a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_s1.setText("");
                ed_s2.setText("");
                ed_s3.setText("");
                ed_s4.setText("");
                ed_s5.setText("");
                ed_s6.setText("05");
                ed_s7.setText("");
                ed_s8.setText("");
                tv_s1.setText("");
                tv_s2.setText("");
                ROADDATA_SEQ = "";
                arrayList_ITEM_NAME = new ArrayList<String>();
                arrayList_ITEM_ID = new ArrayList<String>();
                hashMap_ITEM_NAME = new HashMap<String, Integer>();
                SUBJECT = "";
                pendingSubject = "";
                if(waste4Adapter!=null) {
                    waste4Adapter.notifyDataSetChanged();
                }
                image_w4.setImageDrawable(getDrawableByVERSION(R.drawable.photo01));
                image_w5.setImageDrawable(getDrawableByVERSION(R.drawable.photo02));
                imageUri1 = null;
                imageUri2 = null;
                // Posted to run after this click returns, so the scroll to the top and the dismiss
                // happen once the cleared views have been handled.
                handler.post(new Runnable() {
                    public void run() {
                        ScrollView_w1.fullScroll(ScrollView.FOCUS_UP);
                        dialog_take4.dismiss();
                    }
                });
            }
        });
        dialog_take4 = localBuilder4.create();
    }

    private void buildPhotosDialog() {
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.bitmap, null);
        image_b1 = (ImageView) localViewGroup1.findViewById(R.id.image_b1);
        image_b2 = (ImageView) localViewGroup1.findViewById(R.id.image_b2);
        btn_b1 = (Button) localViewGroup1.findViewById(R.id.btn_b1);
        AlertDialog.Builder localBuilder5 = new AlertDialog.Builder(WasteActivity.this).setView(localViewGroup1);
        btn_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_take5.dismiss();
            }
        });
        dialog_take5 = localBuilder5.create();
    }

    private void getMessageDialog() {
        ViewGroup localViewGroup1 = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dialog_message, null);
        // Fills the dialogMessage and dialogBtn fields declared at the end of the class; callers
        // show the dialog and then set its text.
        dialogMessage = localViewGroup1.findViewById(R.id.txtMessage);
        dialogBtn = localViewGroup1.findViewById(R.id.btnConfirm);
        AlertDialog.Builder localBuilder5 = new AlertDialog.Builder(WasteActivity.this).setView(localViewGroup1);
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_message.dismiss();
            }
        });
        dialog_message = localBuilder5.create();
    }

    /**
     * Builds a full-size bitmap from the drawable using an identity matrix. The drawable must be a
     * BitmapDrawable, or the cast throws.
     */
    private Bitmap getBitmapm(Drawable drawable) {

        BitmapDrawable btdraw = (BitmapDrawable) drawable;

        Bitmap bit = btdraw.getBitmap();

        // 获得图片的宽高

        int width = bit.getWidth();

        int height = bit.getHeight();

        Matrix matrix = new Matrix();

        // 使用布尔变量来判断是否需要添加到滤波器。
        return Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);

    }


    /**
     * Looks up every main-layout view and sends all their clicks to this class's onClick, which
     * tells them apart by identity.
     */
    private void iniView() {
        tv_s1 = (TextView) findViewById(R.id.tv_s1);
        tv_s2 = (TextView) findViewById(R.id.tv_s2);
        tv_s3 = (TextView) findViewById(R.id.tv_s3);
        tv_s4 = (TextView) findViewById(R.id.tv_s4);
        tv_s5 = (TextView) findViewById(R.id.tv_s5);
        tv_s6 = (TextView) findViewById(R.id.tv_s6);
        tv_s7 = (TextView) findViewById(R.id.tv_s7);
        ed_s1 = (EditText) findViewById(R.id.ed_s1);
        ed_s2 = (EditText) findViewById(R.id.ed_s2);
        ed_s3 = (EditText) findViewById(R.id.ed_s3);
        ed_s4 = (EditText) findViewById(R.id.ed_s4);
        ed_s5 = (EditText) findViewById(R.id.ed_s5);
        ed_s6 = (EditText) findViewById(R.id.ed_s6);
        ed_s7 = (EditText) findViewById(R.id.ed_s7);
        ed_s8 = (EditText) findViewById(R.id.ed_s8);
        ed_ww1 = (EditText) findViewById(R.id.ed_ww1);
        lv_ww1 = (ListView) findViewById(R.id.lv_ww1);
        MyLisvView_w1 = (MyLisvView) findViewById(R.id.MyLisvView_w1);
        btn_ww1 = (Button) findViewById(R.id.btn_ww1);
        image_return = (ImageView) findViewById(R.id.image_return);
        image_f1 = (ImageView) findViewById(R.id.image_f1);
        image_w1 = (ImageView) findViewById(R.id.image_w1);
        image_w2 = (ImageView) findViewById(R.id.image_w2);
        image_w3 = (ImageView) findViewById(R.id.image_w3);
        image_w4 = (ImageView) findViewById(R.id.image_w4);
        image_w5 = (ImageView) findViewById(R.id.image_w5);
        LinearLayout_w1 = (LinearLayout) findViewById(R.id.LinearLayout_w1);
        LinearLayout_w2 = (LinearLayout) findViewById(R.id.LinearLayout_w2);
        LinearLayout_w3 = (LinearLayout) findViewById(R.id.LinearLayout_w3);
        LinearLayout_w4 = (LinearLayout) findViewById(R.id.LinearLayout_w4);
        ScrollView_w1 = (ScrollView) findViewById(R.id.ScrollView_w1);
        TextView txtRedSpannable = (TextView) findViewById(R.id.txtRedSpannable);

        SpannableString spannableString = new SpannableString("* 為避免個資外洩風險，\n  僅提供完成清運後10日內之歷史記錄。");
        // Offsets 18 to 27 (end exclusive) mark "完成清運後10日內" in this exact string, counting the
        // newline and the two spaces; changing the text means recounting them.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark ) ), 18, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtRedSpannable.setText(spannableString);

        image_w3.setOnClickListener(this);
        image_w4.setOnClickListener(this);
        image_w5.setOnClickListener(this);
        image_return.setOnClickListener(this);
        image_f1.setOnClickListener(this);
        LinearLayout_w1.setOnClickListener(this);
        LinearLayout_w2.setOnClickListener(this);
        btn_ww1.setOnClickListener(this);
        tv_s1.setOnClickListener(this);
        tv_s2.setOnClickListener(this);
        tv_s3.setOnClickListener(this);
        tv_s4.setOnClickListener(this);
        tv_s6.setOnClickListener(this);
        tv_s7.setOnClickListener(this);
        // The watcher is a field initialized before onCreate runs, so it is ready here even though
        // it is declared below.
        tv_s1.addTextChangedListener(textWatcher);
        tv_s2.addTextChangedListener(textWatcher);
        ed_s4.addTextChangedListener(textWatcher);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // 要過滤的字元
                String regex = "[\\\\`~!#$%^&*()+=|{}':;',\\[\\]\"<>/\\?~！#￥%/……”’＼&*（）——\\+|{.}【】‘；：“'。/，、`？/]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(source.toString());
                // Returning "" drops the whole inserted chunk if any character in it matches, so
                // pasting text that contains one listed symbol inserts nothing; returning null
                // accepts the input as typed.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        ed_s4.setFilters(new InputFilter[]{inputFilter});
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence parambAnonymousCharSequence, int paramAnonymousInt1,
                                      int paramAnonymousInt2, int paramAnonymousInt3) {
        }
        @Override
        public void onTextChanged(CharSequence parambAnonymousCharSequence, int paramAnonymousInt1,
                                  int paramAnonymousInt2, int paramAnonymousInt3) {
            // Rebuilds the preview from area, road and address in that order, trimmed; for
            // example, area "東區", road "民族路" and address "100號" give "東區民族路100號".
            tv_s5.setText(tv_s1.getText().toString().trim() + tv_s2.getText().toString().trim() + ed_s4.getText().toString().trim());
        }
        @Override
        public void afterTextChanged(Editable parambAnonymousEditable) {
        }
    };

    @Override
    public void onClick(final View paramView) {
        if (paramView.equals(image_w3)) {
            tv_m1.setText(str_Description);
            dialog_take3.show();
        } else if (paramView.equals(image_w4)) {
            // forNearPhoto selects the slot, not the source. True fills the near photo (image_w4,
            // imageUri1, degree1) and false the far photo (image_w5, imageUri2, degree2), whether
            // the image then comes from the camera or the gallery.
            forNearPhoto = true;
            choosePhotoSource();
        } else if (paramView.equals(image_w5)) {
            forNearPhoto = false;
            choosePhotoSource();
        } else if (paramView.equals(tv_s1)) {
            // Does nothing until the catalogue has loaded, because the area list comes from
            // mLargeWaste.
            if (mLargeWaste != null) {
                tv_title.setText("區選擇");
                lv_item.setAdapter(new WasteAdapter(WasteActivity.this,mLargeWaste.getROADDATA()));
                dialog_take.show();
            }
        } else if (paramView.equals(tv_s2)) {
            if (tv_s1.getText().toString().trim().length() == 0) {
                Toast.makeText(WasteActivity.this, "請先選擇區", Toast.LENGTH_LONG).show();
            } else {
                // Looks for the sections of the area whose AREA equals the shown text; if several
                // match, the last one wins, and if none do, an empty list is passed. RoadActivity
                // reads the list from the static Config.secBeanList, not from the intent.
                List<LargeWaste.ROADDATABean.SECBean> secBeanList = new ArrayList<LargeWaste.ROADDATABean.SECBean>();
                for (int i = 0; i < mLargeWaste.getROADDATA().size(); i++) {
                    if (mLargeWaste.getROADDATA().get(i).getAREA().equals(tv_s1.getText().toString().trim())) {
                        secBeanList = mLargeWaste.getROADDATA().get(i).getSEC();
                    }
                }
                Config.secBeanList = secBeanList;
                Intent intent1 = new Intent();
                intent1.setClass(WasteActivity.this, RoadActivity.class);
                startActivityForResult(intent1, ROAD_WITH_DATA);
            }
        } else if (paramView.equals(tv_s3)) {
            // This reset must stay in step with the one in buildCompletionDialog's tv_a2 handler. The
            // area-code field goes back to "05", not to empty. The item lists and the map are
            // replaced with new objects rather than cleared.
            ed_s1.setText("");
            ed_s2.setText("");
            ed_s3.setText("");
            ed_s4.setText("");
            ed_s5.setText("");
            ed_s6.setText("05");
            ed_s7.setText("");
            ed_s8.setText("");
            tv_s1.setText("");
            tv_s2.setText("");
            ROADDATA_SEQ = "";
            arrayList_ITEM_NAME = new ArrayList<String>();
            arrayList_ITEM_ID = new ArrayList<String>();
            hashMap_ITEM_NAME = new HashMap<String, Integer>();
            SUBJECT = "";
            pendingSubject = "";
            if(waste4Adapter!=null) {
                waste4Adapter.notifyDataSetChanged();
            }
            image_w4.setImageDrawable(getDrawableByVERSION(R.drawable.photo01));
            image_w5.setImageDrawable(getDrawableByVERSION(R.drawable.photo02));
            imageUri1 = null;
            imageUri2 = null;
        } else if (paramView.equals(tv_s4)) {
            // The checks run in order and only the first failure is reported. Either a 10-digit
            // mobile number or a landline with an area code is required, the email only needs an
            // "@", the address must contain "號", and both photos and at least one item are needed.
            if (ed_s1.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請輸入姓名");
            } else if (ed_s2.getText().toString().trim().length() == 0 && ed_s7.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請輸入手機或市話");
            } else if (ed_s7.getText().toString().trim().length() > 0 && ed_s6.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請輸入市話區碼");
            } else if (ed_s2.getText().toString().trim().length() > 0 && ed_s2.getText().toString().trim().length() != 10) {
                dialog_message.show();
                dialogMessage.setText("手機格式不符合(請輸入10碼)");
            } else if (tv_s1.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請選擇區");
            } else if (tv_s2.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請選擇路段");
            } else if (ed_s4.getText().toString().trim().length() == 0) {
                dialog_message.show();
                dialogMessage.setText("請輸入地址");
            } else if (ed_s3.getText().toString().trim().length() > 0 && ed_s3.getText().toString().indexOf("@") == -1) {
                dialog_message.show();
                dialogMessage.setText("請輸入完整Email格式");
            } else if (ed_s4.getText().toString().indexOf("號") == -1) {
                dialog_message.show();
                dialogMessage.setText("請輸入完整地址至門牌號碼");
            } else if (arrayList_ITEM_NAME.size() == 0) {
                dialog_message.show();
                dialogMessage.setText("請選擇清運項目");
            } else if (imageUri1 == null) {
                dialog_message.show();
                dialogMessage.setText("請先拍一張近照");
            } else if (imageUri2 == null) {
                dialog_message.show();
                dialogMessage.setText("請先拍一張遠照");
            } else {

                // The loading dialog is dismissed by the apply request's callbacks. An exception
                // thrown before getData_applyLargeThing is reached dismisses it below, with a toast.
                loadingDialog.show();
                // Decoding the full-size photos and building the form happen off the UI thread; UI
                // work on failure goes back through handler.
                new Thread() {
                    public void run() {
                        try {
                            // 最大容許陳放幾天
                            int int_days = 0;
                            String str_item = "";
                            // 拿最大天數
                            for (int j = 0; j < arrayList_ITEM_NAME.size(); j++) {
                                if (hashMap_Days.get(arrayList_ITEM_ID.get(j)) > int_days) {
                                    int_days = hashMap_Days.get(arrayList_ITEM_ID.get(j));
                                }
                                // 拿申請大型廢棄物項目
                                if (j != 0) {
                                    str_item = str_item + "," + arrayList_ITEM_ID.get(j)+"@"+String.valueOf(hashMap_ITEM_NAME.get(arrayList_ITEM_NAME.get(j)));
                                } else {
                                    str_item = arrayList_ITEM_ID.get(j)+"@"+String.valueOf(hashMap_ITEM_NAME.get(arrayList_ITEM_NAME.get(j)));
                                }
                            }
                            String str_telext = ed_s8.getText().toString().trim().length() > 0
                                    ? ed_s8.getText().toString().trim() : "";
                            String pic1, pic2;
                            // The upload decodes the whole original file, not the 256-pixel
                            // preview, then rotates it by the stored EXIF degree and encodes it at
                            // JPEG quality 20.
                            pic1 = bitmapToBase64(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri1)),degree1);
                            pic2 = bitmapToBase64(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri2)),degree2);

                            RequestBody requestBody = new okhttp3.FormBody.Builder()
                                    .add("telarea", ed_s6.getText().toString().trim())
                                    .add("tel", ed_s7.getText().toString().trim())
                                    .add("telext", str_telext)
                                    .add("MAXDAYS", ""+int_days)
                                    .add("name", ed_s1.getText().toString().trim())
                                    .add("mobile", ed_s2.getText().toString().trim())
                                    .add("email", ed_s3.getText().toString().trim())
                                    .add("addr1", tv_s1.getText().toString().trim())
                                    .add("addr2", ROADDATA_SEQ)
                                    .add("addr3", ed_s4.getText().toString().trim())
                                    .add("desc", ed_s5.getText().toString().trim())
                                    .add("item", str_item)
                                    .add("pic1base64", pic1)
                                    .add("pic2base64", pic2)
                                    .add("Sou", "android")
                                    .add("uid", uid)
                                    .add("CHKTOKEN", "CHIAYI")
                                    .build();
                            getData_applyLargeThing(requestBody);

                        } catch (Exception localException) {
                            handler.post(() -> {
                                loadingDialog.dismiss();
                                Toast.makeText(WasteActivity.this, "出錯", Toast.LENGTH_LONG).show();
                            });
                        }
                    }
                }.start();
            }
        } else if (paramView.equals(tv_s6)) {
            // Selects mobile entry; the landline fields are hidden but keep their text, which is
            // still checked and sent.
            tv_s6.setBackground(getDrawableByVERSION(R.drawable.sh4));
            tv_s7.setBackground(null);
            LinearLayout_w4.setVisibility(View.GONE);
            ed_s2.setVisibility(View.VISIBLE);
        } else if (paramView.equals(tv_s7)) {
            tv_s6.setBackground(null);
            tv_s7.setBackground(getDrawableByVERSION(R.drawable.sh4));
            LinearLayout_w4.setVisibility(View.VISIBLE);
            ed_s2.setVisibility(View.GONE);
        } else if (paramView.equals(image_return)) {
            finish();
        } else if (paramView.equals(image_f1)) {
            // Opens FilmActivity with a fixed video address under the "url" key.
            Bundle localBundle = new Bundle();
            localBundle.putString("url", "http://cleaner.web.cycepb.gov.tw/files/02.mp4");
            Intent localIntent = new Intent();
            localIntent.setClass(WasteActivity.this, FilmActivity.class);
            localIntent.putExtras(localBundle);
            startActivity(localIntent);
        } else if (paramView.equals(LinearLayout_w1)) {
            // The first tab shows the application form and hides any previous query results.
            LinearLayout_w3.setVisibility(View.GONE);
            image_w1.setBackgroundColor(Color.parseColor("#FF005097"));
            image_w2.setBackground(null);
            ScrollView_w1.setVisibility(View.VISIBLE);
        } else if (paramView.equals(LinearLayout_w2)) {
            // The second tab hides the form; LinearLayout_w3 stays hidden until a query returns
            // rows.
            image_w1.setBackground(null);
            image_w2.setBackgroundColor(Color.parseColor("#FF005097"));
            ScrollView_w1.setVisibility(View.GONE);
        } else if (paramView.equals(btn_ww1)) {
            if (ed_ww1.getText().toString().trim().length() == 0) {
                Toast.makeText(WasteActivity.this, "請輸入電話號碼", Toast.LENGTH_LONG).show();
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_ww1.getWindowToken(), 0);
                loadingDialog.show();
                // loadingDialog is shown here and dismissed by both query callbacks.
                getData_queryLargeThing();
            }
        }
    }

    private void choosePhotoSource() {
        String[] arrayOfString = {"開啟相機", "選擇檔案"};
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setItems(arrayOfString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                // Item 0 is the camera; any other choice opens the gallery picker.
                if (paramAnonymousInt == 0) {
                    setCamera();
                } else {
                    doPickPhotoFromGallery();
                }
            }
        });
        localBuilder.show();
    }
    private Drawable getDrawableByVERSION(int id){
        // Resolves the drawable with the activity theme applied.
        return getResources().getDrawable(id, getTheme());
    }


    /**
     * imageUri is the most recent camera target; imageUri1 and imageUri2 are the accepted near and
     * far images, and null means that photo has not been taken yet, which the submit checks
     * reject.
     */
    Uri imageUri1, imageUri2, imageUri;

    /**
     * customizedFilePath sets imageUri and photoPath as side effects. The CAMERA_WITH_DATA result reads
     * both, so they must be set before the camera is launched.
     */
    public void setCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,customizedFilePath());
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    protected void doPickPhotoFromGallery() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_PICK);
            localIntent.setType("image/*");
            // ACTION_PICK with an image type lets an installed gallery app return a content URI to
            // PHOTO_PICKED_WITH_DATA.
            startActivityForResult(localIntent, PHOTO_PICKED_WITH_DATA);
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Toast.makeText(this, "出錯", Toast.LENGTH_LONG).show();
        }
    }
    private Uri customizedFilePath() {
        // Photos go into the app's own external Pictures folder under "PROSHIFT". If that folder
        // can't be created, null is returned and no path is recorded.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PROSHIFT");
        if (!dir.exists()) {
            if (!dir.mkdirs()) return null;
        }
        // Names have one-second resolution, so two captures in the same second map to the same
        // file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String nowTime = format.format(new Date());
        String path = dir.getPath() + File.separator + nowTime + ".jpg";
        File file = new File(path);
        photoPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for the app so the camera app can write
        // through the returned content URI.
        imageUri = FileProvider.getUriForFile(this, "ixtator.tw.chiayim.myfileprovider", file);
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps whatever photo it had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    try{
                        Uri uri = data.getData();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                        if (c.moveToFirst() && c.getColumnIndex(filePathColumns[0]) >= 0)
                            c.getString(c.getColumnIndex(filePathColumns[0]));
                        c.close();
                        // The picked image is copied into the app's own folder, and the file URI
                        // of the copy replaces the picked URI, so EXIF can be read by path and the
                        // later upload decodes this copy.
                        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PROSHIFT");

                        //當目錄名稱不存時，則使用makedir 建立該目執
                        if(!dir.exists()){
                            dir.mkdirs();
                        }
                        //取得檔案目錄與名稱
                        InputStream in = getContentResolver().openInputStream(uri);
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        String nowTime = format.format(new Date());
                        String path = dir.getPath() + File.separator + nowTime + ".jpg";
                        File file = new File(path);
                        copyto(in, new FileOutputStream(file));
                        uri = Uri.fromFile(file);
                        // The preview is limited to 256 pixels on its longer edge before rotation;
                        // the stored URI still points at the full image.
                        Bitmap bit = reSize(BitmapFactory.decodeStream(getContentResolver().openInputStream(uri)), 256);

                        ExifInterface exif;
                        int orientation,degree = 0;
                        exif = new ExifInterface(file.getAbsolutePath());
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);

                        // Only plain 0, 90, 180 and 270 degree orientations are mapped; mirrored
                        // or transposed values leave degree at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                degree = 0;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                        }
                        Matrix matrix = new Matrix();
                        matrix.reset();
                        matrix.setRotate(degree);
                        Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
                        // Stores the preview, source URI and rotation in whichever slot
                        // forNearPhoto picked when the chooser opened.
                        if(forNearPhoto)
                        {
                            image_w4.setImageBitmap(bitmap);
                            imageUri1 = uri;
                            degree1 = degree;
                        }
                        else
                        {
                            image_w5.setImageBitmap(bitmap);
                            imageUri2 = uri;
                            degree2 = degree;
                        }
                    }
                    catch(Exception e){
                        Log.d("讀取圖片", e.toString());
                    }
                    break;
                case CAMERA_WITH_DATA:
                    try
                    {
                        // imageUri is the content URI handed to the camera; EXIF is read through
                        // photoPath, the plain file path of the same file, recorded in
                        // customizedFilePath.
                        Bitmap bit = reSize(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri)), 256);

                        ExifInterface exif = new ExifInterface(photoPath);
                        int orientation,degree = 0;
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                degree = 0;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                        }

                        Matrix matrix = new Matrix();
                        matrix.reset();
                        matrix.setRotate(degree);

                        Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
                        if(forNearPhoto)
                        {
                            Log.d("ddddddddd",bitmap.getHeight()+","+bitmap.getWidth());
                            image_w4.setImageBitmap(bitmap);
                            imageUri1 = imageUri;
                            degree1 = degree;
                        }
                        else
                        {
                            image_w5.setImageBitmap(bitmap);
                            imageUri2 = imageUri;
                            degree2 = degree;
                        }
                    } catch (Exception e) {
                        Log.d("dsdsdsffsf", e.toString());
                        e.printStackTrace();
                    }
                    break;
                case ROAD_WITH_DATA:
                    // The returned SEQ is what gets submitted as addr2, and setting the road text
                    // triggers textWatcher to update the address preview.
                    ROADDATA_SEQ = data.getExtras().getString("SEQ");
                    Log.d("xxxccvxv","cccccccccccccccc"+ROADDATA_SEQ);
                    tv_s2.setText(data.getExtras().getString("Road"));
                    break;
            }
        }
    }
    /**
     * Copies in 8 KB chunks until read returns -1; neither stream is closed here.
     */
    private void copyto(InputStream in, FileOutputStream out) throws IOException {
        byte[] b = new byte[8192];
        for (int len = in.read(b); len >= 0; len = in.read(b)) {
            out.write(b, 0, len);
        }
    }

    /**
     * maxWidth bounds the longer edge. For example, 4000x3000 gives ratio 0.064 and 256x192,
     * 3000x4000 gives 192x256, and 300x300 gives 256x256. An image with neither side under the
     * bound but neither side over it (such as 256x100) is returned as is. A null image throws,
     * which is caught, and bitmap_logo is returned.
     */
    public Bitmap reSize(Bitmap image, int maxWidth) {
        try {
            Log.d("ddddddddd",image.getHeight()+","+image.getWidth());
            int pxW = image.getWidth();
            int pxH = image.getHeight();
            if(pxW < maxWidth && pxH < maxWidth) return image;
            float ratio = 0f;
            if(pxW > pxH && pxW > maxWidth) {
                ratio = (float)maxWidth / pxW;
            }
            else if(pxH > maxWidth) {
                ratio = ((float)maxWidth)/pxH;
            }
            else {
                ratio = 1;
            }
            // A ratio of 1 or more means no shrinking is needed, so the original is returned.
            if(ratio >= 1) return image;
            int newWidth = (int) (pxW * ratio);
            int newHeight = (int) (pxH * ratio);
            if (newWidth <= 0 || newHeight <= 0) {
                if(pxW > pxH && pxW > maxWidth) {
                    ratio = (float)maxWidth / pxW;
                }
                else if(pxH > maxWidth) {
                    ratio = ((float)maxWidth)/pxH;
                }
                newWidth = (int) (pxW * ratio);
                newHeight = (int) (pxH * ratio);
            }
            // extractThumbnail scales and center-crops to the target size; because the aspect
            // ratio was kept, little or nothing is cropped.
            return  ThumbnailUtils.extractThumbnail(image, newWidth, newHeight);
        } catch (Exception localException) {
            //轉換失敗時回傳預設圖示
            return bitmap_logo;
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 20 and returns it as Base64 with the DEFAULT flag,
     * which adds line breaks. It returns null if the intermediate bitmap is null or writing fails.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String str = null;
        Matrix matrix = new Matrix();
        Bitmap photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (photo != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 20, stream);
                stream.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes.
                stream.close();
                byte[] bitmapByte = stream.toByteArray();
                str = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return str;
    }
    /**
     * Same as the one-argument version, but rotates by degree first so the uploaded image is
     * upright; the submit thread passes degree1 or degree2.
     */
    public String bitmapToBase64(Bitmap bitmap, int degree) {
        String str = null;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        Bitmap photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (photo != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 20, stream);
                stream.flush();
                stream.close();
                byte[] bitmapByte = stream.toByteArray();
                str = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return str;
    }
    /**
     * string holds the push fields split on commas: index 0 is the text and index 1 the type.
     * "news" also reads index 3 as an integer ID, "map" reads indexes 2, 4 and 5, and "web" reads
     * index 6 as the link. Any other type gives a positive button with empty text that does
     * nothing.
     */
    public void getAlertDialog(Context context, String title, final String[] string) {
        String buttonText = "";
        String message = string[0];
        if (string[1].equals("news")) {
            buttonText = "前往最新消息";
        }
        if (string[1].equals("map")) {
            buttonText = "前往地圖";
        }
        if (string[1].equals("web")) {
            buttonText = "前往外部連結";
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (string[1].equals("news")) {
                    Intent intent = new Intent();
                    intent.setClass(WasteActivity.this, NewsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("N_ID", Integer.parseInt(string[3]));
                    bundle.putString("mess", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The news and map targets close this screen after starting; the web link
                    // leaves it open.
                    finish();
                } else if (string[1].equals("map")) {
                    Intent intent = new Intent();
                    intent.setClass(WasteActivity.this, MapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("x", Double.parseDouble(string[4]));
                    bundle.putDouble("y", Double.parseDouble(string[5]));
                    bundle.putString("seq", string[2]);
                    bundle.putString("mess", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (string[1].equals("web")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string[6]));
                    startActivity(intent);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).show();
    }

    /**
     * Opens the quantity dialog for the chosen catalogue item; pendingItem holds that item until it
     * is confirmed or cancelled.
     */
    public void setProject(LargeWaste.ITEMATABean.ITEMBean ITEMBean) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        pendingItem = ITEMBean;
        tv_o1.setText(pendingItem.getUNIT());
        tv_o2.setText(pendingItem.getNOTE());
        ed_o1.setText("");
        dialog_take2.show();
        // Focus and the keyboard are requested 100 ms later so that the dialog's window exists
        // when showSoftInput is called.
        ed_o1.postDelayed(new Runnable() {
            @Override
            public void run() {
                ed_o1.requestFocus();
                imm.showSoftInput(ed_o1, 0);
            }
        }, 100);
    }

    private void getData_getLargeWaste() {
        loadingDialog.show();

        // The catalogue request sends only the source tag, uid and fixed check token; the reply is
        // parsed into LargeWaste.
        RequestBody body = new okhttp3.FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();
        okhttpMethod_New.request("大型廢棄物清運", Config.CONNECT_IP + "getLargeWaste", body, LargeWaste.class, new okhttpMethod_New.IResponseListener<LargeWaste>() {
            @Override
            public void onFail(String errMsg) {
                // On failure mLargeWaste stays null, so the area picker does nothing and
                // submitting fails in the days lookup.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(LargeWaste response_LargeWaste) {
                loadingDialog.dismiss();
                mLargeWaste = response_LargeWaste;
                if (mLargeWaste != null) {
                    waste4Adapter = new Waste4Adapter(WasteActivity.this,mLargeWaste.getITEMATA());
                    MyLisvView_w1.setAdapter(waste4Adapter);
                    str_Description = "";
                    hashMap_Days = new HashMap<String, Integer>();
                    // Config.boolean_read is static, so the notice text (BMSG) is shown once per
                    // process, not once per visit.
                    if(!Config.boolean_read) {
                        new AlertDialog.Builder(WasteActivity.this)
                                .setTitle("請詳細閱讀以下訊息")
                                .setMessage(mLargeWaste.getBMSG())
                                .setPositiveButton("確認", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                }).show();
                        Config.boolean_read = true;
                    }

                    // Builds the description per subject as "SUBJECT：\n" and then the item names
                    // joined by "、", ending with "。\n\n"; subject S with items a and b gives
                    // "S：\na、b。\n\n", and a subject with no items adds only its header line. The
                    // same pass fills hashMap_Days from each item's DAYS.
                    for (LargeWaste.ITEMATABean ITEMATABean : mLargeWaste.getITEMATA()) {
                        str_Description = str_Description + ITEMATABean.getSUBJECT() + "：\n";

                        List<LargeWaste.ITEMATABean.ITEMBean> ITEMBean = ITEMATABean.getITEM();

                        for (int i = 0; i < ITEMBean.size(); i++) {
                            LargeWaste.ITEMATABean.ITEMBean localITEMBean = ITEMBean.get(i);
                            hashMap_Days.put(localITEMBean.getITEM_ID(), Integer.parseInt(localITEMBean.getDAYS()));
                            if (i == ITEMBean.size() - 1) {
                                str_Description = str_Description + localITEMBean.getITEM_NAME() + "。\n\n";
                            } else {
                                str_Description = str_Description + localITEMBean.getITEM_NAME() + "、";
                            }
                        }
                    }
                }
            }
        });
    }


    private void getData_applyLargeThing(RequestBody requestBody) {

        okhttpMethod_New.request("大型廢棄物清運申請", Config.CONNECT_IP + "applyLargeThing2", requestBody, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String errMsg) {
                loadingDialog.dismiss();
                Toast.makeText(WasteActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response_String) {
                // STATUS "1" shows the serial and DATA in the completion dialog, and "0" shows
                // MSG. Any other status, or a reply missing one of the four keys, ends with only
                // the loader closed.
                loadingDialog.dismiss();
                try {
                    JSONObject localJSONObject = new JSONObject(response_String);
                    String SERIAL = localJSONObject.getString("SERIAL");
                    String STATUS = localJSONObject.getString("STATUS");
                    String DATA = localJSONObject.getString("DATA");
                    String MSG = localJSONObject.getString("MSG");
                    if (STATUS.equals("1")) {
                        tv_a1.setText(SERIAL);
                        tv_a3.setText(DATA);
                        dialog_take4.show();
                    } else if(STATUS.equals("0")) {
                        dialog_message.show();
                        dialogMessage.setText(MSG);
                    }

                } catch (Exception localException) {

                }
            }
        });

    }


    private void getData_queryLargeThing() {

        // The keyword is the phone number typed on the query tab.
        RequestBody requestBody = new okhttp3.FormBody.Builder()
                .add("keyword", ed_ww1.getText().toString().trim())
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "CHIAYI")
                .build();

        okhttpMethod_New.request("民眾申請進度查詢", Config.CONNECT_IP + "queryLargeThing", requestBody, queryLargeThing.class, new okhttpMethod_New.IResponseListener<queryLargeThing>() {
            @Override
            public void onFail(String errMsg) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(queryLargeThing response_queryLargeThing) {
                loadingDialog.dismiss();
                LargeThing = response_queryLargeThing;
                if (LargeThing != null) {
                    // Rows make the results panel visible; an empty DATA list shows a "no data"
                    // toast and leaves the panel as it was.
                    if (LargeThing.getDATA().size() > 0) {
                        LinearLayout_w3.setVisibility(View.VISIBLE);
                        lv_ww1.setAdapter(new Waste2Adapter(WasteActivity.this,LargeThing.getDATA()));
                    } else {
                        Toast.makeText(WasteActivity.this,"無資料",Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }


    /**
     * serial names the application whose photos are in hashMap_bitmap. downloadsDone counts
     * finished downloads for it, and the viewer opens when the count reaches the number started.
     */
    private String serial = "";

    private int downloadsDone;
    private HashMap<String,Bitmap> hashMap_bitmap;

    /**
     * PIC1 is the slot label ("PIC1" or "PIC2") used with SERIAL as the cache key; count is how
     * many downloads getbitmap started for this serial.
     */
    private void getData_bitmap(String url,String SERIAL,String PIC1,int count)
    {
        okhttpMethod_New.request(url, new okhttpMethod_New.IResponseListener_response() {
            @Override
            public void onFail(String errMsg) {
                // A failed download still counts as done and stores the placeholder, so the viewer
                // opens even if one or both images fail.
                downloadsDone++;
                Log.d("圖片URL異常",errMsg);
                hashMap_bitmap.put(SERIAL+PIC1,bitmap_logo);
                if(downloadsDone==count)
                {
                    loadingDialog.dismiss();
                    image_b1.setImageBitmap(hashMap_bitmap.get(serial+"PIC1"));
                    image_b2.setImageBitmap(hashMap_bitmap.get(serial+"PIC2"));
                    dialog_take5.show();
                }
            }

            @Override
            public void onSuccess(Response response) {
                downloadsDone++;
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Downloaded images are limited to 1024 pixels on the longer edge; a stream that
                // does not decode becomes the placeholder through reSize.
                hashMap_bitmap.put(SERIAL+PIC1,reSize(bitmap,1024));
                if(downloadsDone==count)
                {
                    loadingDialog.dismiss();
                    image_b1.setImageBitmap(hashMap_bitmap.get(serial+"PIC1"));
                    image_b2.setImageBitmap(hashMap_bitmap.get(serial+"PIC2"));
                    dialog_take5.show();
                }
            }
        });
    }

    public void getbitmap(queryLargeThing.DATABean DATA) {

        // Picking the same application again reuses the cached bitmaps without any network call.
        if(DATA.getSERIAL().equals(serial))
        {
            image_b1.setImageBitmap(hashMap_bitmap.get(serial+"PIC1"));
            image_b2.setImageBitmap(hashMap_bitmap.get(serial+"PIC2"));
            dialog_take5.show();
        }
        else
        {
            serial = DATA.getSERIAL();
            downloadsDone = 0;
            hashMap_bitmap = new HashMap<String, Bitmap>();
            loadingDialog.show();
            // Each blank URL's slot is filled with the placeholder and only the other URL is
            // downloaded; for example, PIC1 set and PIC2 blank stores the PIC2 placeholder and
            // starts one download with count 1. With both URLs blank, the viewer opens at once.
            if(DATA.getPIC1().trim().length()>0&&DATA.getPIC2().trim().length()>0)
            {
                getData_bitmap(DATA.getPIC1(),DATA.getSERIAL(),"PIC1",2);
                getData_bitmap(DATA.getPIC2(),DATA.getSERIAL(),"PIC2",2);
            }
            else if(DATA.getPIC1().trim().length()>0&&DATA.getPIC2().trim().length()==0)
            {
                hashMap_bitmap.put(DATA.getSERIAL()+"PIC2",bitmap_logo);
                getData_bitmap(DATA.getPIC1(),DATA.getSERIAL(),"PIC1",1);

            }
            else if(DATA.getPIC1().trim().length()==0&&DATA.getPIC2().trim().length()>0)
            {
                hashMap_bitmap.put(DATA.getSERIAL()+"PIC1",bitmap_logo);
                getData_bitmap(DATA.getPIC2(),DATA.getSERIAL(),"PIC2",1);
            }
            else{
                loadingDialog.dismiss();
                hashMap_bitmap.put(DATA.getSERIAL()+"PIC1",bitmap_logo);
                hashMap_bitmap.put(DATA.getSERIAL()+"PIC2",bitmap_logo);
                image_b1.setImageBitmap(hashMap_bitmap.get(serial+"PIC1"));
                image_b2.setImageBitmap(hashMap_bitmap.get(serial+"PIC2"));
                dialog_take5.show();
            }
        }
    }

    //dialog_message(提示)
    private TextView dialogMessage;

    private Button dialogBtn;
}
