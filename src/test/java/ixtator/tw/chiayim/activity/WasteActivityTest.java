/*
 * Drives WasteActivity and RoadActivity under Robolectric through the whole pickup form: the
 * notice dialog, per-key input filters, area and road picking, item quantities, photos,
 * submission, the order of validation messages, lookup by phone and the video link. Before each
 * test, setUp pins the clock, resets a static flag and FileProvider's cache, registers the
 * manifest's provider and opens a fresh activity. Helpers play both the user and the outside apps.
 * type feeds one key at a time; road() builds RoadActivity from the recorded intent and returnRoad
 * feeds its result back; camera writes a JPEG where the capture intent points; gallery serves a
 * picture through the shadow content resolver. AppRun.settle() runs after each step whose result
 * arrives later.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;

/** Large-waste pickup (issue 10): WasteActivity and RoadActivity against the stand-in; camera and gallery answered here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WasteActivityTest {
    /**
     * The one content uri the fake gallery answers with; gallery() registers both its bytes and
     * its cursor under it.
     */
    private static final Uri PICKED = Uri.parse("content://gallery.example/images/7");
    private WasteActivity a;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // The serial and the deadline asserted in the submit tests are derived from this pinned
        // time, and tearDown clears the property again.
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone, tapped by a finger
        Config.boolean_read = false; // a new process: no notice read, no FileProvider roots cached
        // FileProvider keeps parsed path roots in a static cache keyed by authority, so clearing
        // it makes this test's application read the roots again rather than reuse those built for
        // an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Creating the provider from the manifest's ProviderInfo attaches it under that authority,
        // so that the FileProvider uris the activity builds for the camera can be resolved.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("ixtator.tw.chiayim.myfileprovider", PackageManager.GET_META_DATA)); // the manifest's provider
        a = open();
    }

    @Test
    public void opensWithTheNoticeOnceAndTheItemList() throws Exception {
        // The first open shows the notice with its three numbered lines, because setUp cleared the
        // read flag.
        assertTrue(AppRun.screen(a).containsAll(List.of("請詳細閱讀以下訊息", "1.申請受理後，本局將以電話通知清運日期。\n"
                + "2.物品請於通知日期前一晚放置於門口。\n3.照片請清楚拍攝物品全貌。")));
        AppRun.dialogs().get(0).dismiss();
        // Reopening in the same process shows no dialog, because once the notice is dismissed it
        // stays hidden until the flag is reset.
        a = open();
        assertTrue(AppRun.dialogs().isEmpty());
        // image_w3 opens the item-list dialog, whose text groups items under category headings
        // separated by blank lines.
        click(R.id.image_w3);
        assertTrue(a.dialog_take3.isShowing());
        assertTrue(AppRun.screen(a).contains("家具類：\n沙發、床墊、衣櫃。\n\n家電類：\n冰箱、洗衣機。\n\n其他：\n腳踏車。\n\n"));
    }

    @Test
    public void fillsTheFormWithFiltersRoadPickerItemsAndReset() throws Exception {
        // Fields filter keys as they arrive: the name drops '!' and the email drops '#', as the
        // asserts below show.
        type(R.id.ed_s1, "王小明!");
        type(R.id.ed_s3, "wang@example.tw#");
        type(R.id.ed_s2, "09-123456789");
        assertEquals("王小明", text(R.id.ed_s1));
        assertEquals("wang@example.tw", text(R.id.ed_s3));
        // The mobile field keeps only digits and stops at ten. 09-123456789 loses its dash, which
        // leaves eleven digits, and the last 9 is refused.
        assertEquals("0912345678", text(R.id.ed_s2));
        // tv_s7 switches to a landline: the area-code row appears, the mobile field hides and the
        // code starts as 05. tv_s6 switches back.
        click(R.id.tv_s7);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearLayout_w4).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ed_s2).getVisibility());
        assertEquals("05", text(R.id.ed_s6));
        click(R.id.tv_s6);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ed_s2).getVisibility());

        // Roads depend on the area, so asking for one before an area is chosen only shows a toast.
        click(R.id.tv_s2);
        assertEquals("請先選擇區", ShadowToast.getTextOfLatestToast());
        pickArea("西區");
        // Typing 垂 in the road filter leaves a single road. Choosing it finishes RoadActivity with
        // that road and its sequence W02.
        RoadActivity road = road();
        ((EditText) road.findViewById(R.id.ed_r1)).setText("垂");
        AppRun.settle();
        assertEquals(List.of("垂楊路"), AppRun.texts(road.findViewById(R.id.lv_r1)));
        find(road.findViewById(R.id.lv_r1), "垂楊路").performClick();
        returnRoad(road);
        assertEquals("垂楊路", a.tv_s2.getText().toString());
        assertEquals("W02", a.ROADDATA_SEQ);
        type(R.id.ed_s4, "100號(後門)");
        // The address line joins area, road and number, and the number's filter has dropped the
        // parentheses, so 100號(後門) becomes 100號後門.
        assertEquals("西區垂楊路100號後門", text(R.id.tv_s5));

        // Sofas allow at most 3, so 5 is refused with a toast while the dialog stays open for 3 to
        // be entered.
        item("沙發", "5");
        assertEquals("數量最大值為：3", ShadowToast.getTextOfLatestToast());
        ((TextView) a.dialog_take2.findViewById(R.id.ed_o1)).setText("3");
        a.dialog_take2.findViewById(R.id.tv_o4).performClick();
        // Twelve wardrobes pass without a limit message. Chosen items are listed in the order
        // picked, each with its count and unit.
        item("衣櫃", "12");
        AppRun.settle();
        assertEquals(List.of("沙發", "衣櫃"), a.arrayList_ITEM_NAME);
        assertTrue(AppRun.texts(a.MyLisvView_w1).containsAll(List.of("*3組", "*12座")));

        // Typing 6 after the prefilled code gives 056. The reset button tv_s3 empties the form,
        // unchecks the items and puts the code back to 05.
        type(R.id.ed_s6, "6");
        click(R.id.tv_s3);
        AppRun.settle();
        assertEquals("", text(R.id.ed_s1) + text(R.id.ed_s2) + text(R.id.ed_s4) + a.tv_s1.getText() + a.tv_s2.getText());
        assertEquals("05", text(R.id.ed_s6));
        assertFalse(((CheckBox) find(a.MyLisvView_w1, "沙發")).isChecked());
        assertTrue(a.arrayList_ITEM_NAME.isEmpty());
    }

    @Test
    public void photosComeFromTheCameraAndTheGallery() throws Exception {
        camera(R.id.image_w4, 64, 48, 0xFFCC0000);
        gallery(R.id.image_w5, 48, 64, 0xFF0000CC, OpenableColumns.DISPLAY_NAME, "7.jpg"); // a picker with no file path
        // The landscape camera shot stays 64 by 48 and the portrait gallery picture stays 48 by
        // 64, so neither is rotated. The colour checks use a threshold of 150 to allow for JPEG
        // loss.
        assertEquals(64, shown(R.id.image_w4).getWidth());
        assertTrue(Color.red(shown(R.id.image_w4).getPixel(32, 24)) > 150);
        assertEquals(64, shown(R.id.image_w5).getHeight());
        assertTrue(Color.blue(shown(R.id.image_w5).getPixel(24, 32)) > 150);
    }

    @After
    public void tearDown() {
        System.clearProperty("peosrv.now");
    }

    @Test
    public void submitsTheApplicationAndItsDialogResetsTheForm() throws Exception {
        // A complete form opens the result dialog. Its third and fourth texts are the case serial
        // (L, the pinned date, three digits) and a deadline one week after that date.
        fill("0911000004", "2");
        click(R.id.tv_s4);
        AppRun.settle();
        assertTrue(a.dialog_take4.isShowing());
        List<String> shown = AppRun.texts(a.dialog_take4.getWindow().getDecorView());
        assertTrue(shown.get(2).matches("L20250602\\d{3}"));
        assertEquals("預計於2025-06-09前完成清運，清運前將以電話通知。", shown.get(3));
        // Closing the result with tv_a2 clears the form just as the reset button does.
        a.dialog_take4.findViewById(R.id.tv_a2).performClick();
        AppRun.settle();
        assertFalse(a.dialog_take4.isShowing());
        assertEquals("", text(R.id.ed_s1) + text(R.id.ed_s2) + text(R.id.ed_s4) + a.tv_s1.getText() + a.tv_s2.getText());
        assertTrue(a.arrayList_ITEM_NAME.isEmpty());
    }

    @Test
    public void photoGoneBeforeSubmitEndsTheWaitWithAMessage() throws Exception {
        fill("0911000004", "2");
        // Deletes every file the activity saved under PROSHIFT, so submit cannot find its photo
        // files. The wait must still end, with no progress dialog left and an error toast shown.
        for (File f : new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PROSHIFT").listFiles()) f.delete();
        click(R.id.tv_s4);
        AppRun.settle();
        assertTrue(AppRun.dialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
        assertEquals("出錯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitChecksThenTheServiceRefusal() throws Exception {
        // Each refused() taps submit on the form as it stands and expects exactly one message, so
        // this sequence fixes the order of the checks; the email format is checked before the door
        // number.
        refused("請輸入姓名");
        type(R.id.ed_s1, "林一");
        refused("請輸入手機或市話");
        click(R.id.tv_s7);
        type(R.id.ed_s7, "2761234");
        ((EditText) a.findViewById(R.id.ed_s6)).setText("");
        refused("請輸入市話區碼");
        type(R.id.ed_s6, "05");
        click(R.id.tv_s6);
        type(R.id.ed_s2, "09123");
        // Five digits fail the ten-digit mobile rule, and appending 45678 then gives 0912345678.
        refused("手機格式不符合(請輸入10碼)");
        type(R.id.ed_s2, "45678");
        refused("請選擇區");
        pickArea("東區");
        refused("請選擇路段");
        RoadActivity road = road();
        find(road.findViewById(R.id.lv_r1), "中山路").performClick();
        returnRoad(road);
        refused("請輸入地址");
        type(R.id.ed_s3, "lin.example.tw");
        type(R.id.ed_s4, "5巷");
        // An email without @ is refused once an address is present. 5巷 passes the empty-address
        // check but lacks a door number, and that is caught only after the email.
        refused("請輸入完整Email格式");
        ((EditText) a.findViewById(R.id.ed_s3)).setText("lin@example.tw");
        refused("請輸入完整地址至門牌號碼");
        type(R.id.ed_s4, "3號");
        refused("請選擇清運項目");
        // A quantity of 0 passes every local check and both photo checks, so the refusal comes
        // back from the service after submit, as a message with no result dialog.
        item("腳踏車", "0");
        refused("請先拍一張近照");
        camera(R.id.image_w4, 64, 48, 0xFFCC0000);
        refused("請先拍一張遠照");
        camera(R.id.image_w5, 48, 64, 0xFF0000CC);
        click(R.id.tv_s4);
        AppRun.settle();
        assertEquals("清運項目資料錯誤", message());
        assertFalse(a.dialog_take4.isShowing());
    }

    @Test
    public void tracksApplicationsByPhone() throws Exception {
        String serial = apply("0911000005");
        // LinearLayout_w2 switches to the lookup view and hides the form's ScrollView. Searching
        // with no phone only shows a toast.
        click(R.id.LinearLayout_w2);
        assertEquals(View.GONE, a.findViewById(R.id.ScrollView_w1).getVisibility());
        click(R.id.btn_ww1);
        assertEquals("請輸入電話號碼", ShadowToast.getTextOfLatestToast());
        query("0911000005");
        // The list holds label and value pairs for the one application filed by fill(): categories
        // and items are joined by 、 with counts and units, followed by the status.
        assertEquals(List.of("申請日期", "2025-06-02 18:35", "案件編號", serial, "姓名", "陳大文", "電話", "0911000005", "Email",
                "chen@example.tw", "地址", "嘉義市東區民權路12號", "類別", "家具類、家電類", "清運項目", "沙發*2組、冰箱*1台",
                "照片", "近照、遠照", "查看", "狀態", "受理中"), AppRun.texts(a.findViewById(R.id.lv_ww1)));
        // A landline number with no applications only shows a toast.
        query("0527612345");
        assertEquals("無資料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAnApplicationsPhotos() throws Exception {
        apply("0911000006");
        click(R.id.LinearLayout_w2);
        query("0911000006");
        // The 查看 link in the lookup row opens dialog_take5, which shows the near and far photos at
        // the sizes they were submitted.
        find(a.findViewById(R.id.lv_ww1), "查看").performClick();
        AppRun.settle();
        assertTrue(a.dialog_take5.isShowing());
        Bitmap near = ((BitmapDrawable) ((ImageView) a.dialog_take5.findViewById(R.id.image_b1)).getDrawable()).getBitmap();
        Bitmap far = ((BitmapDrawable) ((ImageView) a.dialog_take5.findViewById(R.id.image_b2)).getDrawable()).getBitmap();
        assertEquals(List.of(64, 48, 48, 64), List.of(near.getWidth(), near.getHeight(), far.getWidth(), far.getHeight()));
        assertTrue(Color.red(near.getPixel(32, 24)) > 150 && Color.blue(far.getPixel(24, 32)) > 150);
    }

    @Test
    public void videoButtonOpensFilmActivity() {
        // image_f1 starts FilmActivity directly, with the video address in its url extra.
        click(R.id.image_f1);
        Intent film = shadowOf(a).getNextStartedActivity();
        assertEquals(FilmActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("http://cleaner.web.cycepb.gov.tw/files/02.mp4", film.getStringExtra("url"));
    }

    private WasteActivity open() throws Exception {
        // setup() takes the activity through create, start and resume and makes its window
        // visible; settle then lets its queued work finish before the test reads it.
        WasteActivity w = Robolectric.buildActivity(WasteActivity.class).setup().get();
        AppRun.settle();
        return w;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types a key at a time, so each field's input filters see each key. */
    private void type(int id, String s) {
        for (char c : s.toCharArray()) ((EditText) a.findViewById(id)).append(String.valueOf(c));
    }

    /**
     * Searches depth-first for the first TextView whose text matches exactly. It returns null when
     * none matches, so clicking the result then fails the test with a NullPointerException.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * tv_s1 opens the area dialog, and the area is then clicked by its label inside that dialog's
     * view tree.
     */
    private void pickArea(String area) throws Exception {
        click(R.id.tv_s1);
        AppRun.settle();
        find(a.dialog_take.getWindow().getDecorView(), area).performClick();
    }

    /**
     * Robolectric records startActivityForResult without running it, so the road screen is built
     * here from the recorded intent.
     */
    private RoadActivity road() {
        click(R.id.tv_s2);
        Intent start = shadowOf(a).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RoadActivity.class, start).setup().get();
    }

    /**
     * The road screen must already have finished. Its result code and data are fed back to the
     * waiting activity as a RoadActivity result.
     */
    private void returnRoad(RoadActivity road) {
        assertTrue(road.isFinishing());
        shadowOf(a).receiveResult(new Intent(a, RoadActivity.class), shadowOf(road).getResultCode(), shadowOf(road).getResultIntent());
    }

    /**
     * Clicks an item by name, expects the quantity dialog, enters qty and confirms. A quantity
     * over the limit leaves the dialog open with a toast.
     */
    private void item(String name, String qty) throws Exception {
        find(a.MyLisvView_w1, name).performClick();
        assertTrue(a.dialog_take2.isShowing());
        ((TextView) a.dialog_take2.findViewById(R.id.ed_o1)).setText(qty);
        a.dialog_take2.findViewById(R.id.tv_o4).performClick();
        AppRun.settle();
    }

    /** A complete form: 東區 民權路 12號, sofas and a fridge, a camera near photo and a gallery far photo. */
    private void fill(String mobile, String sofas) throws Exception {
        type(R.id.ed_s1, "陳大文");
        type(R.id.ed_s2, mobile);
        type(R.id.ed_s3, "chen@example.tw");
        pickArea("東區");
        RoadActivity road = road();
        find(road.findViewById(R.id.lv_r1), "民權路").performClick();
        returnRoad(road);
        type(R.id.ed_s4, "12號");
        type(R.id.ed_s5, "舊沙發兩組");
        item("沙發", sofas);
        item("冰箱", "1");
        camera(R.id.image_w4, 64, 48, 0xFFCC0000);
        // This far photo comes from a picker that reports a file path in the DATA column, unlike
        // the DISPLAY_NAME-only picker in the photo test.
        gallery(R.id.image_w5, 48, 64, 0xFF0000CC, MediaStore.Images.Media.DATA, "/storage/emulated/0/DCIM/7.jpg");
    }

    /**
     * Files a complete application with two sofas and returns the serial from the result dialog,
     * closing the dialog so the form is reset.
     */
    private String apply(String mobile) throws Exception {
        fill(mobile, "2");
        click(R.id.tv_s4);
        AppRun.settle();
        String serial = ((TextView) a.dialog_take4.findViewById(R.id.tv_a1)).getText().toString();
        a.dialog_take4.findViewById(R.id.tv_a2).performClick();
        AppRun.settle();
        return serial;
    }

    private void query(String phone) throws Exception {
        ((EditText) a.findViewById(R.id.ed_ww1)).setText(phone);
        click(R.id.btn_ww1);
        AppRun.settle();
    }

    private String message() {
        assertTrue(a.dialog_message.isShowing());
        return ((TextView) a.dialog_message.findViewById(R.id.txtMessage)).getText().toString();
    }

    /**
     * Dismissing the message makes the next call's assert see a dialog raised by its own tap.
     */
    private void refused(String msg) {
        click(R.id.tv_s4);
        assertEquals(msg, message());
        a.dialog_message.dismiss();
    }

    /**
     * Encodes a solid-colour bitmap as JPEG at quality 95, which keeps the colour well above the
     * thresholds asserted after decoding.
     */
    private static byte[] jpeg(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Plays the camera: writes a picture to the file behind the FileProvider uri it is given. */
    private void camera(int slot, int w, int h, int color) throws Exception {
        click(slot);
        // Item 0 of the source chooser starts the camera, and gallery() uses item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ixtator.tw.chiayim.myfileprovider", out.getAuthority());
        // Writes the picture where the activity looks for the capture: the PROSHIFT folder of the
        // external pictures directory, with the uri's last segment as the file name.
        Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PROSHIFT/" + out.getLastPathSegment()).toPath(), jpeg(w, h, color));
        // A camera that writes to EXTRA_OUTPUT returns no data intent, hence the null.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        AppRun.settle();
    }

    /** Plays the gallery app: answers ACTION_PICK with a content uri of a picture it serves. */
    private void gallery(int slot, int w, int h, int color, String column, String value) throws Exception {
        click(slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        byte[] picture = jpeg(w, h, color);
        // The shadow resolver serves the picture's bytes for the picked uri, plus a one-row cursor
        // with only the given column, so the activity sees either a display name or a file path.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(PICKED, () -> new ByteArrayInputStream(picture));
        RoboCursor c = new RoboCursor();
        c.setColumnNames(List.of(column));
        c.setResults(new Object[][]{{value}});
        shadowOf(a.getContentResolver()).setCursor(PICKED, c);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
        AppRun.settle();
    }

    /**
     * Returns the bitmap the ImageView shows, and fails with a ClassCastException if its drawable
     * is not a BitmapDrawable.
     */
    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }
}
