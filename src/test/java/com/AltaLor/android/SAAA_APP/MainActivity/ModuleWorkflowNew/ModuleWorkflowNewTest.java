/*
 * Runs the newer workflow screens under Robolectric against the shared server. Before each test
 * five wfn_ tables are restored from a snapshot; each test then opens ApproveWorkflowActivity on a
 * tab, or builds a detail activity directly. tab builds a new host on every call and stores the
 * chosen fragment's view in page. row opens a company group only when its list is hidden, and open
 * turns the host's next started intent into the target activity. approval also waits, through
 * reflection, on a private signature field of the inbox detail. listIn finds the ListView inside a
 * picker dialog so an item can be clicked.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.WorkflowDetailActivityInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.WorkflowDetailActivityOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingOutbox;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new workflow: ApproveWorkflowActivity's inbox and outbox tabs, the approval screen and my
 * document's screen against the server stand-in (sql_workflow GetUserLoginWorkflow and the
 * workflow server's api/Applogin, ListInbox, ListOutbox, gConfig, getSystem, DropOutbox,
 * DocumentRequestInformation, UpdateReadStatus, EditDocumentDraft, DocumentFlowApprove,
 * LoadSignature, DocumentApprove). EMP001 (somchai.j) approves 103 and owns 101 and 102.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleWorkflowNewTest {

    /**
     * Snapshot of the five tables, filled while still null and restored before every test. Its
     * deep copies keep it apart from the rows tests edit.
     */
    private static Map<String, List<Map<String, String>>> seed;
    /**
     * Host of the latest tab call or direct build; open reads started intents from it.
     */
    private ApproveWorkflowActivity activity;
    /**
     * Set by tab to the requested fragment's view; the outbox filter test clicks its search
     * button.
     */
    private View page;

    @Before
    public void seed() {
        // Only the server and sign-in are prepared here. No activity is built, because each test
        // starts its own.
        server();
        login(RuntimeEnvironment.getApplication());
        if (seed == null) {
            seed = new LinkedHashMap<>();
            for (String t : new String[]{"wfn_users", "wfn_docs", "wfn_steps", "wfn_requests", "wfn_signatures"}) {
                seed.put(t, copy(server().db().table(t)));
            }
        }
        // Each table is cleared and refilled in place with fresh copies, so the server's lists
        // stay the same objects.
        for (Map.Entry<String, List<Map<String, String>>> t : seed.entrySet()) {
            server().db().table(t.getKey()).clear();
            server().db().table(t.getKey()).addAll(copy(t.getValue()));
        }
    }

    /**
     * Copies each row map so a test's put never reaches the snapshot.
     */
    private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** Opens the screen as menu tile 40 does, shows the tab and waits for its company groups. */
    private RecyclerView tab(int tab, Class<? extends Fragment> type, int groups) {
        // A new host is built on every call, so a test that calls tab twice has two activities,
        // and activity points to the last one.
        activity = Robolectric.buildActivity(ApproveWorkflowActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle();
        // page is reset and then set to the view of the last fragment of that type. If none
        // matches it stays null, and the next line throws.
        page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = type.isInstance(f) ? f.getView() : page;
        }
        RecyclerView list = page.findViewById(R.id.list_data);
        // Waits for exactly groups bound company headers.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == groups);
        return list;
    }

    /** Opens the company groups and returns the row of a document. */
    private static View row(RecyclerView groups, String documentWork) {
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView rows = groups.getChildAt(g).findViewById(R.id.list_value);
            // Only hidden groups are tapped, so a group that is already open is not tapped again
            // when row is called more than once.
            if (rows.getVisibility() != View.VISIBLE) {
                tap(groups.getChildAt(g), R.id.ripple);
                waitFor(() -> rows.getChildCount() > 0);
            }
            for (int i = 0; i < rows.getChildCount(); i++) {
                // The match is exact on document_work, unlike the suffix match in the older
                // workflow test.
                if (text(rows.getChildAt(i), R.id.document_work).equals(documentWork)) {
                    return rows.getChildAt(i);
                }
            }
        }
        throw new AssertionError(documentWork);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View parent, int id) {
        ((ViewGroup) parent.findViewById(id)).getChildAt(0).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Decor view of the latest dialog, used to reach views in custom dialogs.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Empty when there is no dialog, no content_text in it, or it is no longer showing, so the
     * waits poll until the alert is actually visible.
     */
    private static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return t == null || !d.isShowing() ? "" : t.getText().toString();
    }

    /** Waits for the SweetAlert with this text and presses its confirm button. */
    private static void confirm(String content) {
        waitFor(() -> alertText().equals(content));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Idles after the press so work posted by the confirm handler runs before the caller goes
        // on.
        idle();
    }

    /** Opens the screen a row's button starts, with the extras the row passes. */
    private <T extends Activity> T open(View row, int button, Class<T> type) {
        tap(row, button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * First wfn_steps row for this head and step number; get(0) throws if none exists.
     */
    private static Map<String, String> step(String headId, String step) {
        return server().db().where("wfn_steps", "head_id", headId, "step", step).get(0);
    }

    /**
     * First wfn_requests row for this head and request type; get(0) throws if none exists.
     */
    private static Map<String, String> request(String headId, String type) {
        return server().db().where("wfn_requests", "head_id", headId, "type", type).get(0);
    }

    /** The approval screen of 103 from its inbox row, once its detail and my saved signature have come. */
    private WorkflowDetailActivityInbox approval() throws Exception {
        // The inbox must show two groups; the row of document WF-6703-0002 opens the approval
        // screen.
        WorkflowDetailActivityInbox detail = open(row(tab(0, FragmentListingInbox.class, 2), "WF-6703-0002"), R.id.detail, WorkflowDetailActivityInbox.class);
        // The owner's name appears once the detail request has answered.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.emp_owner_txt).equals("สมหญิง รักงาน"));
        // SignatureOldId is private, so it is read through reflection. The wait ends when it holds
        // "1", the value the approval test later finds stored in step 1's signature.
        Field signature = WorkflowDetailActivityInbox.class.getDeclaredField("SignatureOldId");
        signature.setAccessible(true);
        waitFor(() -> {
            try {
                return signature.get(detail).equals("1");
            } catch (IllegalAccessException e) {
                // An access failure fails the test rather than leaving the wait polling.
                throw new AssertionError(e);
            }
        });
        return detail;
    }

    /**
     * Depth-first search for the first ListView in the tree. It returns null when there is none,
     * and callers would then fail on the null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void inboxListsMyStepsAndAsksTheSenderForMore() {
        RecyclerView groups = tab(0, FragmentListingInbox.class, 2);
        assertEquals("บริษัท เอ พลังงาน จำกัด", text(groups.getChildAt(0), R.id.comp_name));
        View waiting = row(groups, "WF-6703-0002");
        assertEquals("เรื่อง : เดินทางไปไซต์อุดร", text(waiting, R.id.document_topic));
        assertEquals("รออนุมัติ", text(waiting, R.id.approve_status));
        assertEquals("3,500.00 บาท", text(waiting, R.id.amount_money));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layout_approve).getVisibility());
        assertEquals("อนุมัติ", text(row(groups, "WF-6702-0011"), R.id.approve_status));

        // Chat opens the request dialog. Its load of earlier requests finds none, which the toast
        // shows.
        tap(waiting, R.id.chat);
        waitFor(() -> "ไม่พบข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) dialog().findViewById(R.id.comment)).setText("ขอรายชื่อผู้เดินทาง");
        dialog().findViewById(R.id.btn_save).performClick();
        confirm("บันทึกข้อมูลเรียบร้อย");
        // The ask row saved for head 103 carries the signed-in employee and the comment typed.
        Map<String, String> ask = request("103", "ask");
        assertEquals("EMP001", ask.get("emp_id"));
        assertEquals("ขอรายชื่อผู้เดินทาง", ask.get("comment"));
    }

    @Test
    public void outboxFiltersBySystemAndDropsADocument() {
        RecyclerView groups = tab(1, FragmentListingOutbox.class, 2);
        View mine = row(groups, "WF-6703-0001");
        assertEquals("1", text(mine, R.id.num_alert));
        assertEquals("สถานะเอกสาร : รออนุมัติ 0/2", text(mine, R.id.status_document));
        // The other owned document's row hides its delete button.
        assertEquals(View.GONE, row(groups, "PR-6703-0007").findViewById(R.id.delete).getVisibility());

        // The search button opens a filter dialog. The wait makes sure the latest dialog is that
        // one, the one with btn_search, before its views are used.
        page.findViewById(R.id.search).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_search) != null);
        View search = dialog();
        search.findViewById(R.id.layout_system_click).performClick();
        // The system picker is now the latest dialog. Clicking position 0 and then the positive
        // button chooses the first system, which appears as a chip in layout_system.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        listIn(picker.getWindow().getDecorView()).performItemClick(null, 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Workflow", text(((ViewGroup) search.findViewById(R.id.layout_system)).getChildAt(0), R.id.name));
        // Toggles the date box so the search is not limited by dates.
        search.findViewById(R.id.checkbox_date).performClick();
        search.findViewById(R.id.btn_search).performClick();
        // The filtered search leaves one company group.
        waitFor(() -> groups.getChildCount() == 1);
        View found = row(groups, "WF-6703-0001");

        tap(found, R.id.delete);
        confirm("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
        confirm("ลบข้อมูลเรียบร้อย");
        // After the drop, the outbox empties entirely.
        waitFor(() -> groups.getChildCount() == 0);
        // Dropping sets active_status to "0" on head 101 instead of removing the row.
        assertEquals("0", server().db().where("wfn_docs", "head_id", "101").get(0).get("active_status"));
    }

    @Test
    public void approvingWithTheSavedSignaturePassesTheDocumentOn() throws Exception {
        WorkflowDetailActivityInbox detail = approval();
        assertEquals("เดินทางไปไซต์อุดร", text(detail.getWindow().getDecorView(), R.id.topic_name));
        assertEquals("3,500.00 บาท", text(detail.getWindow().getDecorView(), R.id.amount_money));
        ((TextView) detail.findViewById(R.id.input_comment)).setText("อนุมัติตามเสนอ");
        detail.findViewById(R.id.btn_approve).performClick();
        // Approve opens a comment dialog; its save leads to the question alert and then the result
        // alert.
        dialog().findViewById(R.id.btn_save).performClick();
        confirm("คุณต้องการบันทึกรายการนี้ใช่หรือไม่?");
        confirm("บันทึกข้อมูลเรียบร้อย");
        assertTrue(detail.isFinishing());
        // Step 1 becomes "2" with the comment and signature id "1", and step 2 becomes "1".
        assertEquals("2", step("103", "1").get("approve_status"));
        assertEquals("อนุมัติตามเสนอ", step("103", "1").get("comment"));
        assertEquals("1", step("103", "1").get("signature"));
        assertEquals("1", step("103", "2").get("approve_status"));
    }

    @Test
    public void theSenderAnswersARequestFromTheOutbox() {
        View mine = row(tab(1, FragmentListingOutbox.class, 2), "WF-6703-0001");
        tap(mine, R.id.chat);
        // Waits until the dialog exists and its request list has bound the single earlier ask.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_request) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_request)).getChildCount() == 1);
        View asked = ((RecyclerView) dialog().findViewById(R.id.list_request)).getChildAt(0);
        assertEquals("ขอใบเสนอราคาเพิ่มอีกหนึ่งร้าน", text(asked, R.id.comment_left));
        tap(asked, R.id.reply);
        idle();
        ((TextView) dialog().findViewById(R.id.comment)).setText("แนบใบเสนอราคาร้านที่สองแล้ว");
        dialog().findViewById(R.id.btn_save).performClick();
        confirm("บันทึกข้อมูลเรียบร้อย");
        Map<String, String> reply = request("101", "reply");
        // The reply points at the ask through reply_id, and the ask is marked read.
        assertEquals("1", reply.get("reply_id"));
        assertEquals("แนบใบเสนอราคาร้านที่สองแล้ว", reply.get("comment"));
        assertEquals("1", request("101", "ask").get("read_status"));
    }

    @Test
    public void myDocumentShowsItsFilesAndApprovalFlow() {
        WorkflowDetailActivityOutbox detail = open(row(tab(1, FragmentListingOutbox.class, 2), "WF-6703-0001"), R.id.detail, WorkflowDetailActivityOutbox.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.topic_name).equals("ซื้อเครื่องพิมพ์ฝ่ายบัญชี"));
        assertEquals("บริษัท เอ พลังงาน จำกัด", text(screen, R.id.com_txt));
        assertEquals("12,500.50 บาท", text(screen, R.id.amount_money));
        assertEquals("ใบเสนอราคา.pdf", text(((RecyclerView) screen.findViewById(R.id.list_file)).getChildAt(0), R.id.file_name));

        RecyclerView approvers = screen.findViewById(R.id.list_flow_approve);
        // The approver flow loads separately from the header fields, so it has its own wait.
        waitFor(() -> approvers.getChildCount() == 2);
        assertEquals("สมหญิง รักงาน", text(approvers.getChildAt(0), R.id.name));
        assertEquals("อยู่ระหว่างอนุมัติ", text(approvers.getChildAt(0), R.id.status));
        assertEquals("วิชัย มานะ", text(approvers.getChildAt(1), R.id.name));
    }

    @Test
    public void aStaleTokenIsRenewedAndAnEmployeeWithoutAWorkflowLoginIsTold() {
        // The outbox detail is built directly, with an expired workflow token and hand-written
        // extras; the company name still loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkflowDetailActivityOutbox.class)
                .putExtra("TOKENWorkflo", "wf-expired").putExtra("UserLogin", "somchai.j").putExtra("head_id", "102")
                .putExtra("document_work", "pr-6703-0007").putExtra("document_approve_id", "A102")
                .putExtra("topic_name", "ขอซื้อปุ๋ยแปลงทดลอง").putExtra("emp_sender", "EMP001").putExtra("path_image", "");
        View screen = Robolectric.buildActivity(WorkflowDetailActivityOutbox.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.com_txt).equals("บริษัท บี เกษตร จำกัด"));

        // Removing EMP001 from wfn_users makes a newly built host show its reload panel with a
        // message.
        server().db().table("wfn_users").remove(server().db().where("wfn_users", "emp_id", "EMP001").get(0));
        activity = Robolectric.buildActivity(ApproveWorkflowActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals("ไม่พบข้อมูลพนักงาน", text(activity.findViewById(R.id.reload), R.id.subtitle));
    }

    @Test
    public void aStepDecidedMeanwhileAndAnEmptyRequestAreNotSaved() throws Exception {
        WorkflowDetailActivityInbox detail = approval();
        // Saving an empty request only shows a toast. Cancel closes the dialog, and no request row
        // exists for head 103.
        detail.findViewById(R.id.btn_request).performClick();
        dialog().findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุรายละเอียด", ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.cancel).performClick();
        assertEquals(0, server().db().where("wfn_requests", "head_id", "103").size());

        // Step 1 is decided on the server after the screen loaded. The refusal then shows the
        // reload panel and leaves step 1's status and empty comment as they were.
        step("103", "1").put("approve_status", "3");
        detail.findViewById(R.id.btn_no_approve).performClick();
        dialog().findViewById(R.id.btn_save).performClick();
        confirm("คุณต้องการบันทึกรายการนี้ใช่หรือไม่?");
        waitFor(() -> detail.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals("ไม่พบขั้นตอนที่รอการอนุมัติของท่าน", text(detail.findViewById(R.id.reload), R.id.subtitle));
        assertEquals("3", step("103", "1").get("approve_status"));
        assertEquals("", step("103", "1").get("comment"));
    }

    @Test
    public void aStaleTokenOnTheApprovalScreenStillLoadsTheFlowAndMySignature() throws Exception {
        tap(row(tab(0, FragmentListingInbox.class, 2), "WF-6703-0002"), R.id.detail);
        // Takes the intent the inbox row started and replaces its token extra before building the
        // detail.
        Intent intent = shadowOf(activity).getNextStartedActivity().putExtra("TOKENWorkflo", "wf-expired");
        WorkflowDetailActivityInbox detail = Robolectric.buildActivity(WorkflowDetailActivityInbox.class, intent).setup().get();
        // show_history_approve is a ripple, so the tap reaches its child. The flow list then loads
        // one approver despite the stale token.
        tap(detail.getWindow().getDecorView(), R.id.show_history_approve);
        RecyclerView flow = detail.findViewById(R.id.list_flow_approve);
        waitFor(() -> flow.getChildCount() == 1);
        Field signature = WorkflowDetailActivityInbox.class.getDeclaredField("SignatureOldId");
        signature.setAccessible(true);
        waitFor(() -> {
            try {
                return signature.get(detail).equals("1");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anApproverWithAOneWordNameIsShownOnBothScreens() throws Exception {
        // EMP003 gets a one-word name before either screen loads; both flow lists must still fill.
        server().db().where("wfn_users", "emp_id", "EMP003").get(0).put("name", "วิชัย");
        WorkflowDetailActivityInbox approval = approval();
        tap(approval.getWindow().getDecorView(), R.id.show_history_approve);
        RecyclerView inboxFlow = approval.findViewById(R.id.list_flow_approve);
        waitFor(() -> inboxFlow.getChildCount() == 1);

        // tab builds a second host here, and open reads the started intent from that new host.
        View screen = open(row(tab(1, FragmentListingOutbox.class, 2), "WF-6703-0001"), R.id.detail, WorkflowDetailActivityOutbox.class).getWindow().getDecorView();
        RecyclerView approvers = screen.findViewById(R.id.list_flow_approve);
        waitFor(() -> approvers.getChildCount() == 2);
        assertEquals("วิชัย", text(approvers.getChildAt(1), R.id.name));
    }

    @Test
    public void cancellingTheFilePickerOfAReplyKeepsTheReply() {
        tap(row(tab(1, FragmentListingOutbox.class, 2), "WF-6703-0001"), R.id.chat);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_request) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_request)).getChildCount() == 1);
        Dialog reply = ShadowDialog.getLatestDialog();
        tap(((RecyclerView) reply.findViewById(R.id.list_request)).getChildAt(0), R.id.reply);
        idle();
        // btn_getfile opens a chooser list. Item 2 starts an activity for a result, and cancelling
        // it with null data must leave the reply dialog showing.
        reply.findViewById(R.id.btn_getfile).performClick();
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 2, 2);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(reply.isShowing());
    }
}
