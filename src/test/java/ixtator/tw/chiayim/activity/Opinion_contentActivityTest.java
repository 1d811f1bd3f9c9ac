/*
 * Sends feedback through the form and looks it up again by e-mail on the second tab, all against
 * the local server. setUp reaches the form through OpinionActivityTest.open and btn_o1 with
 * peosrv.now set, so the stored time and the date inside each serial are fixed. tearDown clears
 * the property so later classes do not inherit it. The helpers type into fields, pick a district
 * from the newest dialog and press the send or query buttons, settling after each network step.
 */
package ixtator.tw.chiayim.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ixtator.tw.chiayim.AppRun;
import ixtator.tw.chiayim.R;

@RunWith(RobolectricTestRunner.class)
public class Opinion_contentActivityTest {
    /**
     * A new form is built for each test by setUp.
     */
    private Opinion_contentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        System.setProperty("peosrv.now", "2025-06-02T18:35");
        OpinionActivity opinion = OpinionActivityTest.open();
        opinion.findViewById(R.id.btn_o1).performClick();
        activity = Robolectric.buildActivity(Opinion_contentActivity.class, OpinionActivityTest.started(opinion)).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("peosrv.now");
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pickWest() {
        activity.findViewById(R.id.tv_o1).performClick();
        List<Dialog> shown = AppRun.dialogs();
        // Index 1 of the newest dialog's list; the tests below expect 西區 to be shown afterwards.
        shadowOf((AlertDialog) shown.get(shown.size() - 1)).clickOnItem(1);
    }

    /** Fills the first tab: district 西區 from the dialog, the second category, then 確認. */
    private void send(String email, String title) throws Exception {
        type(R.id.ed_o1, email);
        pickWest();
        type(R.id.ed_o2, "王小明");
        type(R.id.ed_o3, "0912345678");
        type(R.id.ed_o4, title);
        type(R.id.ed_o5, "垃圾車晚到，請改善。");
        ((Spinner) activity.findViewById(R.id.sp_o1)).setSelection(1);
        // Settles before sending, so anything the selection queued has run first.
        AppRun.settle();
        activity.findViewById(R.id.btn_o2).performClick();
        AppRun.settle();
    }

    /** Second tab: e-mail, then 查詢 (onYES from the layout). */
    private ListView lookUp(String email) throws Exception {
        // Switches to the lookup tab before its fields are used.
        activity.findViewById(R.id.LinearLayout_w2).performClick();
        type(R.id.ed_o6, email);
        activity.findViewById(R.id.btn_ww2).performClick();
        AppRun.settle();
        return activity.findViewById(R.id.lv_o1);
    }

    @Test
    public void sendsFeedbackThenClearClearsTheForm() throws Exception {
        send("amy@mail.tw", "路線時間");
        // After a successful upload, title and content are cleared, while e-mail and district stay
        // for the next message.
        assertEquals("上傳完成", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.ed_o4));
        assertEquals("", text(R.id.ed_o5));
        assertEquals("amy@mail.tw", text(R.id.ed_o1));
        assertEquals("西區", text(R.id.tv_o1));

        activity.findViewById(R.id.btn_o1).performClick();
        // btn_o1 clears the personal fields as well.
        for (int id : new int[]{R.id.ed_o1, R.id.ed_o2, R.id.ed_o3}) assertEquals("", text(id));
    }

    @Test
    public void lookupListsSerialAndDateOfSentFeedback() throws Exception {
        send("bob@mail.tw", "第一則");
        send("bob@mail.tw", "第二則");
        ListView list = lookUp("bob@mail.tw");
        // Two sends with the same e-mail give two rows, and the results panel becomes visible.
        assertTrue(activity.findViewById(R.id.LinearLayout_w4).isShown());
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            List<String> row = AppRun.texts(list.getAdapter().getView(i, null, list));
            // A serial is F, the eight digits of the fixed date, then three more digits; the time
            // matches peosrv.now to the minute.
            assertTrue(row.get(0), row.get(0).matches("F20250602\\d{3}"));
            assertEquals("2025-06-02 18:35", row.get(1));
        }
    }

    @Test
    public void tappingARowOpensTheReply() throws Exception {
        send("cat@mail.tw", "清運時間");
        ListView list = lookUp("cat@mail.tw");
        // The row view is built from the adapter, since the list may not be laid out in the test.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = OpinionActivityTest.started(activity);
        assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        String serial = AppRun.texts(list.getAdapter().getView(0, null, list)).get(0);
        // Texts of tv_r2..tv_r11 in order: serial, category, district, time, name, title, phone,
        // content, an empty reply, and the status for an unanswered message.
        String[] shown = new String[10];
        int[] ids = {R.id.tv_r2, R.id.tv_r3, R.id.tv_r4, R.id.tv_r5, R.id.tv_r6, R.id.tv_r7, R.id.tv_r8, R.id.tv_r9, R.id.tv_r10, R.id.tv_r11};
        for (int i = 0; i < ids.length; i++) shown[i] = ((TextView) reply.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[]{serial, "資源回收", "西區", "2025-06-02 18:35", "王小明", "清運時間", "0912345678",
                "垃圾車晚到，請改善。", "", "未回覆"}, shown);
    }

    @Test
    public void eachEmptyFieldShowsItsMessageAndSendsNothing() throws Exception {
        type(R.id.ed_o1, "amy#mail");
        // The "#" makes the whole input rejected rather than stripped.
        assertEquals("", text(R.id.ed_o1));
        int[] fields = {R.id.ed_o1, R.id.tv_o1, R.id.ed_o2, R.id.ed_o3, R.id.ed_o4, R.id.ed_o5};
        String[] inputs = {"amy@mail.tw", "", "王小明", "0912345678", "標題", "內容"};
        String[] messages = {"信箱請勿空白", "請選擇行政區", "姓名請勿空白", "電話請勿空白", "標題請勿空白", "內容請勿空白"};
        // Each click sends the form with the next field still empty. The toast names the first
        // empty field in form order, and that field is then filled so the following click reports
        // the next one.
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.btn_o2).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // The district is a dialog choice, not typed text, so it is set by pickWest.
            if (fields[i] == R.id.tv_o1) pickWest(); else type(fields[i], inputs[i]);
        }
        // The loading dialog never showing means no upload was started by any of the six clicks.
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void lookupWithoutEmailOrRecordsAndTheTabButtons() throws Exception {
        // An empty e-mail stops before the query; an unknown one ends with "查無資料" and the results
        // panel stays hidden.
        lookUp("");
        assertEquals("請輸入Email", ShadowToast.getTextOfLatestToast());
        lookUp("nobody@mail.tw");
        assertEquals("查無資料", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.LinearLayout_w4).isShown());

        // btn_ww1 clears the lookup e-mail.
        activity.findViewById(R.id.btn_ww1).performClick();
        assertEquals("", text(R.id.ed_o6));
        activity.findViewById(R.id.image_return).performClick();
        assertTrue(activity.isFinishing());
    }
}
