/*
 * Runs the older approval workflow screens end to end under Robolectric. Before each test the
 * workflow tables on the shared server are restored from a snapshot, a user is signed in, and
 * ApproveWorkFlow is opened. Tests then go through its inbox, my documents and history tabs, the
 * detail screen and the forward screen. The helpers chain together: page selects a tab and finds
 * its fragment view, search and expand run the query and open every company group, row finds a
 * document by the end of its doc_story text, and open builds the activity a row's button started.
 * Each alert is answered through confirm, and results are checked both on screen and in the
 * server's rows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveDetailWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ForwardDataWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentHistoryWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentInboxWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentOutboxWorkflow;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.ShadowPdfiumCore;
import com.google.android.material.tabs.TabLayout;
import com.pchmn.materialchips.ChipsInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.settle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old workflow: ApproveWorkFlow's inbox, my documents and history tabs, ApproveDetailWorkFlow and
 * ForwardDataWorkFlow against the server stand-in (sql_ews getConfigStatusWorkFlow, search_*_workflow,
 * get_data_form_detail, Confirm_Approve_Workflow, getUserForward, send_forward, delete_data_inbox,
 * CancelDocWorkflow, ResendDocWorkflow, sendAlertMailWorkflow).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleWorkFlowTest {

    /**
     * Snapshot of the four workflow tables, taken the first time open runs while this is still
     * null. It is static so each later test restores the seeded rows rather than rows an earlier
     * test changed, and it holds deep copies so edits to the live tables never reach it.
     */
    private static Map<String, List<Map<String, String>>> seed;

    /**
     * Kept so approvingSendsTheDocumentToTheNextApprover can pause and resume the host activity.
     */
    private ActivityController<ApproveWorkFlow> controller;
    private ApproveWorkFlow activity;

    /** The seeded documents and boxes again; the inbox opens and its first search (last month to today) finds none of them. */
    /** The host loads all its tabs at once: their answers are run before the next test starts. */
    @After
    public void settleAnswers() {
        // This resolves to the private settle below, not the imported one, because a method
        // declared in the class hides a statically imported method of the same name. It runs one
        // second of queued main-looper work.
        settle();
    }

    @Before
    public void open() {
        // The server is touched and the user signed in before any table is reset or activity
        // launched.
        server();
        login(RuntimeEnvironment.getApplication());
        // The live lists are changed by the tests, so each one is copied only on the first run.
        if (seed == null) {
            seed = new LinkedHashMap<>();
            for (String t : new String[]{"wf_docs", "wf_boxes", "wf_forwards", "wf_mails"}) {
                seed.put(t, copy(server().db().table(t)));
            }
        }
        // Each table is cleared and refilled in place, so any reference the server holds to the
        // list stays valid. Fresh copies keep the snapshot untouched when a test later puts values
        // into these rows.
        for (Map.Entry<String, List<Map<String, String>>> t : seed.entrySet()) {
            server().db().table(t.getKey()).clear();
            server().db().table(t.getKey()).addAll(copy(t.getValue()));
        }
        // Static fields keep whatever an earlier test left, so this flag is reset before each
        // launch.
        FragmentInboxWorkFlow.StatusLoadNewWorkFlow = "0";
        // setup() takes the activity through create, start and resume, so all its tabs begin
        // loading here.
        controller = Robolectric.buildActivity(ApproveWorkFlow.class).setup();
        activity = controller.get();
        // The startup inbox search ends with a toast; waiting for it means that request has
        // answered before the test acts.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Maps are copied one by one; a plain list copy would share the maps, and a put in one test
     * would leak into the snapshot.
     */
    private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /**
     * Selects the tab at index tab (the tests use 0, 1 and 2) and idles so its fragment attaches.
     * It then returns the view of the first attached fragment of the given type, or fails with the
     * type's name if none is attached.
     */
    private View page(int tab, Class<? extends Fragment> type) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Searches the page (all dates when the date box is unticked) and opens its company groups. */
    private RecyclerView search(View page, boolean untickDate, int groups) {
        // One click toggles the date box. Only the inbox callers pass true, relying on the box
        // being ticked there.
        if (untickDate) {
            page.findViewById(R.id.checkbox_date).performClick();
        }
        page.findViewById(R.id.btn_search_inbox).performClick();
        return expand(page, groups);
    }

    /** Waits for the page's result groups and opens each of them; returns the groups. */
    private static RecyclerView expand(View page, int groups) {
        RecyclerView list = page.findViewById(R.id.list_data);
        // Waits for exactly groups bound headers, so a partial or stale list is not expanded.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == groups);
        // Every header's ripple is tapped before any waiting, so the groups' loads can run side by
        // side.
        for (int i = 0; i < groups; i++) {
            tap(list.getChildAt(i), R.id.ripple);
        }
        // Returns only once every group's inner list_value has at least one bound row, which row()
        // needs in order to find documents.
        waitFor(() -> {
            for (int i = 0; i < groups; i++) {
                if (((RecyclerView) list.getChildAt(i).findViewById(R.id.list_value)).getChildCount() == 0) {
                    return false;
                }
            }
            return true;
        });
        return list;
    }

    /** Lets the list's change animations end. */
    private static void settle() {
        // Advances the paused main looper by one second of virtual time, running anything
        // scheduled within it, such as RecyclerView change animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row of a document in an opened group. */
    private static View row(RecyclerView groups, String docStory) {
        // Only child views that are bound are scanned, so a document must be laid out in an opened
        // group to be found.
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView rows = groups.getChildAt(g).findViewById(R.id.list_value);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Matches on the text after " : ". For example, the title "X" matches a doc_story
                // text that ends in " : X", whatever comes before it.
                if (text(rows.getChildAt(i), R.id.doc_story).endsWith(" : " + docStory)) {
                    return rows.getChildAt(i);
                }
            }
        }
        // Fails with the searched title when no bound row matches.
        throw new AssertionError(docStory);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View parent, int id) {
        ((ViewGroup) parent.findViewById(id)).getChildAt(0).performClick();
    }

    /**
     * Searches the activity's whole decor view, not only its content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string when there is no dialog, the dialog has no content_text, or it is no
     * longer showing. This lets waitFor poll until the expected alert is actually on screen.
     */
    private static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return t == null || !d.isShowing() ? "" : t.getText().toString();
    }

    /** Waits for the SweetAlert with this text and presses its confirm button. */
    private static Dialog confirm(String content) {
        // The match is exact, so expected texts must include the trailing spaces some of the
        // messages carry.
        waitFor(() -> alertText().equals(content));
        // The latest dialog is read again after the wait, so the button pressed belongs to the
        // alert that matched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return dialog;
    }

    /**
     * Takes the first wf_boxes row with this box_id; get(0) throws if none exists.
     */
    private static Map<String, String> box(String boxId) {
        return server().db().where("wf_boxes", "box_id", boxId).get(0);
    }

    /**
     * Takes the first wf_docs row with this sys_doc; get(0) throws if none exists.
     */
    private static Map<String, String> doc(String sysDoc) {
        return server().db().where("wf_docs", "sys_doc", sysDoc).get(0);
    }

    /** Opens the screen a row's button starts. */
    private <T extends Activity> T open(View row, int button, Class<T> type) {
        tap(row, button);
        // getNextStartedActivity removes the intent from the host's record of started activities,
        // so each call to open uses up one launch.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes the extras the row put there to the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the inbox with all dates, expects two groups, and opens the given document's detail.
     * It returns only when the chosen form field shows value, which marks that the detail request
     * has answered.
     */
    private ApproveDetailWorkFlow detail(String docStory, int form, int field, String value) {
        ApproveDetailWorkFlow detail = open(row(search(page(0, FragmentInboxWorkFlow.class), true, 2), docStory),
                R.id.detail_approve, ApproveDetailWorkFlow.class);
        waitFor(() -> text(detail.findViewById(form), field).equals(value));
        return detail;
    }

    /**
     * Checks the inbox headers and rows, then deletes the forwarded row through its question alert
     * and its result alert.
     */
    @Test
    public void inboxListsWhatWaitsForMeAndDropsAForward() {
        RecyclerView groups = search(page(0, FragmentInboxWorkFlow.class), true, 2);
        assertEquals("บริษัท เอ จำกัด", text(groups.getChildAt(0), R.id.comp_name));
        assertEquals("รายการทั้งหมด 2 รายการ", text(groups.getChildAt(0), R.id.numrow));
        View toApprove = row(groups, "ซื้อเครื่องพิมพ์");
        assertEquals("ส่งขออนุมัติ", text(toApprove, R.id.status));
        assertEquals("สมหญิง รักงาน", text(toApprove, R.id.name));
        assertEquals("PR-2403-015", text(toApprove, R.id.ref_code));
        assertEquals(View.GONE, toApprove.findViewById(R.id.layout_cancel).getVisibility());
        View forward = row(groups, "ซ่อมแอร์ห้องประชุม");
        assertEquals("Forward", text(forward, R.id.status));

        tap(forward, R.id.cancel);
        confirm("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
        confirm("ลบข้อมูลเรียบร้อย");
        idle();
        // The header count drops from 2 to 1 once the deleted row leaves the group.
        assertEquals("รายการทั้งหมด 1 รายการ", text(groups.getChildAt(0), R.id.numrow));
        // Box 4 stays in wf_boxes, flagged as deleted, rather than being removed.
        assertEquals("1", box("4").get("deleted"));
    }

    /**
     * The outbox row buttons that are visible depend on each document's status. The history
     * spinner then narrows the search.
     */
    @Test
    public void myDocumentsOfferWhatTheirStatusAllowsAndHistoryFiltersByResult() {
        View outbox = page(1, FragmentOutboxWorkflow.class);
        // The search is run only after the status spinner's three choices have loaded.
        waitFor(() -> ((Spinner) outbox.findViewById(R.id.spinner_status)).getCount() == 3);
        RecyclerView groups = search(outbox, false, 2);
        View waiting = row(groups, "ซื้อโน้ตบุ๊ก");
        assertEquals("รออนุมัติ", text(waiting, R.id.status));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layout_cancel).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layout_alert).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.layout_send).getVisibility());
        View rejected = row(groups, "เดินทางไปประชุมลูกค้า");
        assertEquals("ไม่อนุมัติ", text(rejected, R.id.status));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.layout_send).getVisibility());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.layout_delete).getVisibility());

        View history = page(2, FragmentHistoryWorkflow.class);
        Spinner result = history.findViewById(R.id.spinner_approve);
        waitFor(() -> result.getCount() == 3);
        // Picks the third result choice, which leaves one company group in the history search
        // below.
        result.setSelection(2);
        idle();
        RecyclerView decided = search(history, false, 1);
        assertEquals("บริษัท บี จำกัด", text(decided.getChildAt(0), R.id.comp_name));
        assertEquals("ไม่อนุมัติ", text(row(decided, "จัดอบรมพนักงานใหม่"), R.id.status));
    }

    /** The history tab, tapped straight from the inbox, loads its choices and lists what I decided. */
    @Test
    public void historyTappedFromTheInboxListsMyDecisions() {
        View history = page(2, FragmentHistoryWorkflow.class);
        waitFor(() -> ((Spinner) history.findViewById(R.id.spinner_approve)).getCount() == 3);
        RecyclerView decided = search(history, false, 2);
        assertEquals("อนุมัติแล้ว", text(row(decided, "ซ่อมแอร์ห้องประชุม"), R.id.status));
        assertEquals("ไม่อนุมัติ", text(row(decided, "จัดอบรมพนักงานใหม่"), R.id.status));
    }

    /** When the history's choices failed to load, a search still lists what I decided. */
    @Test
    public void historySearchesWhenItsChoicesFailedToLoad() {
        // Changing the signed-in user's token on the server makes the history tab's choice request
        // fail. The finally block puts the token back even if the wait fails, so later requests
        // and tests see the real value.
        Map<String, String> me = server().db().where("users", "user_id", "EMP001").get(0);
        String token = me.get("token");
        View history;
        try {
            me.put("token", "expired");
            history = page(2, FragmentHistoryWorkflow.class);
            waitFor(() -> "เกิดข้อผิดพลาดในการรับส่งข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            me.put("token", token);
        }
        // A failed load leaves the result spinner with no choices, yet the search below still
        // returns both groups.
        assertEquals(0, ((Spinner) history.findViewById(R.id.spinner_approve)).getCount());
        RecyclerView decided = search(history, false, 2);
        assertEquals("อนุมัติแล้ว", text(row(decided, "ซ่อมแอร์ห้องประชุม"), R.id.status));
    }

    @Test
    public void approvingSendsTheDocumentToTheNextApprover() {
        // The detail shows form1 with its amount, attachment and approver flow before the comment
        // and approval are sent.
        ApproveDetailWorkFlow detail = detail("ซื้อเครื่องพิมพ์", R.id.form1, R.id.detail_form1, "เครื่องพิมพ์เลเซอร์ 1 เครื่อง");
        assertEquals("8500  บาท", text(detail, R.id.value_expect1_form1));
        assertEquals("1.ใบเสนอราคา", text(((RecyclerView) detail.findViewById(R.id.list_attach_form1)).getChildAt(0), R.id.description));
        assertEquals("1. สมชาย ใจดี (รออนุมัติ)\n2. วิชัย มานะ", text(detail, R.id.flow_config));
        ((TextView) detail.findViewById(R.id.input_comment)).setText("เห็นควรอนุมัติ");
        detail.findViewById(R.id.btn_approve).performClick();
        confirm("คุณต้องการอนุมัติรายการนี้ใช่หรือไม่?");
        waitFor(() -> alertText().equals("บันทึกข้อมูลเรียบร้อย"));
        assertEquals("ส่งเอกสารให้ วิชัย มานะ อนุมัติต่อแล้ว", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.subcontent_text));
        confirm("บันทึกข้อมูลเรียบร้อย");
        // Confirming the result alert finishes the detail screen.
        assertTrue(detail.isFinishing());
        // Box 1 stores the decision and the comment, the document moves to step 2, and exactly one
        // new "ap" box is created for EMP003.
        assertEquals("1", box("1").get("status_agree"));
        assertEquals("เห็นควรอนุมัติ", box("1").get("approve_decript"));
        assertEquals("2", doc("WF-2403-0001").get("step_number"));
        assertEquals(1, server().db().where("wf_boxes", "sys_doc", "WF-2403-0001", "user_id", "EMP003", "type", "ap").size());

        // back on the inbox, the list is searched again and the approved document has left it
        controller.pause().resume();
        // expand is used rather than search because the resumed inbox runs its own search; only
        // waiting and reopening the groups is needed.
        RecyclerView groups = expand(page(0, FragmentInboxWorkFlow.class), 2);
        assertEquals("รายการทั้งหมด 1 รายการ", text(groups.getChildAt(0), R.id.numrow));
    }

    @Test
    @Config(shadows = ShadowPdfiumCore.class)
    public void anAttachedPdfIsDownloadedFromTheServerIntoTheViewer() throws Exception {
        ApproveDetailWorkFlow detail = detail("ซื้อเครื่องพิมพ์", R.id.form1, R.id.detail_form1, "เครื่องพิมพ์เลเซอร์ 1 เครื่อง");
        // Cleared after the detail has loaded, so the wait below only sees a PDF opened by the
        // click.
        ShadowPdfiumCore.opened = null;
        // quotation.pdf at …/workflow/quotation.pdf, served from stubs/server/files
        ((RecyclerView) detail.findViewById(R.id.list_attach_form1)).getChildAt(0).findViewById(R.id.file_name).performClick();
        waitFor(() -> ShadowPdfiumCore.opened != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.file_pdf) != null);
        // The bytes the shadowed PdfiumCore received must equal the file read from disk, with a
        // path relative to the test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/workflow/quotation.pdf")), ShadowPdfiumCore.opened);
    }

    @Test
    public void rejectingNeedsAReason() {
        // A document with form2 shows its start date and a ticked wait box.
        ApproveDetailWorkFlow detail = detail("เดินทางไปสาขาเชียงใหม่", R.id.form2, R.id.detail_form2, "ตรวจเยี่ยมสาขาเชียงใหม่");
        assertEquals("18 มี.ค. 2567", text(detail, R.id.start_date_form2));
        assertTrue(((CheckBox) detail.findViewById(R.id.checkbox_wait_status)).isChecked());
        detail.findViewById(R.id.btn_no_approve).performClick();
        confirm("คุณไม่ต้องการอนุมัติรายการนี้ใช่หรือไม่?");
        idle();
        // Refusing with no comment stops at a toast built from the comment string resource, and
        // box 2 stays undecided with an empty status_agree.
        assertEquals(detail.getString(R.string.comment), ShadowToast.getTextOfLatestToast());
        assertEquals("", box("2").get("status_agree"));

        ((TextView) detail.findViewById(R.id.input_comment)).setText("ยังไม่ถึงรอบตรวจ");
        detail.findViewById(R.id.btn_no_approve).performClick();
        confirm("คุณไม่ต้องการอนุมัติรายการนี้ใช่หรือไม่?");
        confirm("บันทึกข้อมูลเรียบร้อย");
        // With a comment given, both box 2 and the document get status 0.
        assertEquals("0", box("2").get("status_agree"));
        assertEquals("0", doc("WF-2403-0002").get("doc_status"));
    }

    @Test
    public void aDocumentItsCreatorCancelledMeanwhileIsNotApproved() {
        ApproveDetailWorkFlow detail = detail("ซื้อเครื่องพิมพ์", R.id.form1, R.id.detail_form1, "เครื่องพิมพ์เลเซอร์ 1 เครื่อง");
        // The server marks the document cancelled after the detail has loaded, so only the approve
        // call sees the change. The alert reports the cancellation, the screen finishes, and box 1
        // stays undecided.
        doc("WF-2403-0001").put("doc_status", "2");
        detail.findViewById(R.id.btn_approve).performClick();
        confirm("คุณต้องการอนุมัติรายการนี้ใช่หรือไม่?");
        confirm("เอกสาร WF-2403-0001 ถูกยกเลิกโดยผู้สร้างแล้ว");
        assertTrue(detail.isFinishing());
        assertEquals("", box("1").get("status_agree"));
    }

    @Test
    public void forwardingGivesTheChosenUsersTheDocument() {
        ForwardDataWorkFlow forward = open(row(search(page(0, FragmentInboxWorkFlow.class), true, 2), "ซื้อเครื่องพิมพ์"),
                R.id.forward, ForwardDataWorkFlow.class);
        assertEquals("ซื้อเครื่องพิมพ์", text(forward, R.id.doc_story));
        // The second child of ChipsInput is taken as the text field where names are typed.
        AutoCompleteTextView to = (AutoCompleteTextView) ((ChipsInput) forward.findViewById(R.id.chips_input)).getChildAt(1);
        // Three candidate users must load before anything is typed.
        waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 3);
        // nobody chosen yet: nothing is sent
        forward.findViewById(R.id.send_forward).performClick();
        // Sending with no recipient chosen only shows a toast.
        assertEquals("กรุณาระรายชื่อที่ต้องการจะ forward", ShadowToast.getTextOfLatestToast());

        // Typing filters the candidates down to one. Showing the drop-down, selecting position 0
        // and calling performCompletion turn that candidate into a chip, as a tap on the
        // suggestion would.
        to.requestFocus();
        to.setText("วิชัย");
        waitFor(() -> to.getAdapter().getCount() == 1);
        to.showDropDown();
        idle();
        to.setListSelection(0);
        to.performCompletion();
        ((TextView) forward.findViewById(R.id.input_comment)).setText("เพื่อทราบ");
        forward.findViewById(R.id.send_forward).performClick();
        confirm("คุณต้องการส่งเอกสารนี้ใช่หรือไม่?");
        confirm("Forward เอกสารให้ผู้รับเรียบร้อยแล้ว");
        assertTrue(forward.isFinishing());
        // Forwarding adds one "fw-in" box for EMP003 and a wf_forwards row holding the recipient
        // and the comment.
        assertEquals(1, server().db().where("wf_boxes", "sys_doc", "WF-2403-0001", "user_id", "EMP003", "type", "fw-in").size());
        Map<String, String> sent = server().db().where("wf_forwards", "sys_doc", "WF-2403-0001").get(0);
        assertEquals("EMP003", sent.get("to"));
        assertEquals("เพื่อทราบ", sent.get("comments"));
    }

    @Test
    public void remindCancelAndResendMyDocuments() {
        View outbox = page(1, FragmentOutboxWorkflow.class);
        waitFor(() -> ((Spinner) outbox.findViewById(R.id.spinner_status)).getCount() == 3);
        RecyclerView groups = search(outbox, false, 2);
        View waiting = row(groups, "ซื้อโน้ตบุ๊ก");
        // Remind, cancel and resend each show a question alert and then a result alert. Several
        // questions end in spaces that confirm must match.
        tap(waiting, R.id.alert);
        confirm("ส่ง Email เตือนผู้อนุมัติ ");
        confirm("ส่ง Email เตือนผู้อนุมัติเรียบร้อย");
        // The reminder is stored as a wf_mails row addressed to the approver.
        assertEquals("emp002@example.com", server().db().where("wf_mails", "sys_doc", "WF-2403-0005").get(0).get("to"));

        tap(waiting, R.id.cancel);
        confirm("ยกเลิกการอนุมัติ ");
        confirm("ยกเลิกรายการเรียบร้อย");
        // Lets the adapter's change animation finish so the updated row is bound.
        settle();
        // The row is looked up again because the updated item may now be bound to a different
        // view.
        View cancelled = row(groups, "ซื้อโน้ตบุ๊ก");
        assertEquals("ยกเลิก", text(cancelled, R.id.status));
        assertEquals(View.GONE, cancelled.findViewById(R.id.layout_cancel).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.layout_send).getVisibility());
        assertEquals("2", doc("WF-2403-0005").get("doc_status"));

        tap(row(groups, "เดินทางไปประชุมลูกค้า"), R.id.send);
        confirm("ส่งรายการเข้ากลุ่มเอกสารขาเข้า  ");
        // Keeps the static adapter reference before confirming. The outbox counts as searched
        // again once the fragment sets a new adapter object.
        Object before = FragmentOutboxWorkflow.myAdapterCompHeaderOutBox;
        confirm("บันทึกข้อมูลเรียบร้อย");
        // the list is searched again
        waitFor(() -> FragmentOutboxWorkflow.myAdapterCompHeaderOutBox != before);
        RecyclerView again = expand(outbox, 2);
        assertEquals("รออนุมัติ", text(row(again, "เดินทางไปประชุมลูกค้า"), R.id.status));
        assertEquals("1", doc("WF-2403-0006").get("doc_status"));
        // Resending sets the document back to 1 and creates one undecided "ap" box for EMP003.
        assertEquals(1, server().db().where("wf_boxes", "sys_doc", "WF-2403-0006", "user_id", "EMP003", "type", "ap", "status_agree", "").size());
    }

    @Test
    public void aDocumentDecidedMeanwhileCannotBeCancelled() {
        View outbox = page(1, FragmentOutboxWorkflow.class);
        waitFor(() -> ((Spinner) outbox.findViewById(R.id.spinner_status)).getCount() == 3);
        View waiting = row(search(outbox, false, 2), "ซื้อโน้ตบุ๊ก");
        // The server marks the document decided after its row has loaded. The cancel then ends in
        // an error alert, and both the row and the table keep their values.
        doc("WF-2403-0005").put("doc_status", "3");
        tap(waiting, R.id.cancel);
        confirm("ยกเลิกการอนุมัติ ");
        confirm("ยกเลิกรายการผิดพลาด กรุณาลองใหม่");
        assertEquals("รออนุมัติ", text(waiting, R.id.status));
        assertEquals("3", doc("WF-2403-0005").get("doc_status"));
    }
}
