/*
 * Drives the OT approval screens under Robolectric against the tables in server().db(). Each test
 * opens ApproveOT through approveOT() or ViewDetailApproveOT through detail(), opens a shift's
 * employee dialog with group(), and acts through clicks and the shared tap/confirm helpers. It
 * then waits for an alert or toast before reading rows back with row(). Steps share state only
 * through the latest Robolectric dialog and the db. So each ShadowDialog.getLatestDialog() lookup
 * must come right after the tap that opened that dialog.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ViewDetailApproveOT;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.ModuleCreateOTTest.confirm;
import static com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.ModuleCreateOTTest.reseed;
import static com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.ModuleCreateOTTest.tap;
import static com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.ModuleCreateOTTest.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Approving OT: ApproveOT's day list, a request's employees (ViewDetailApproveOT) and their on-call rows (sql_ews getDataApproveOT, save_all_ot, save_item_ot …). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCalendarApproveOTTest {

    /**
     * An ISO yyyy-MM-dd string computed once when the class loads; detail() passes it as every
     * date extra.
     */
    private static final String TODAY = LocalDate.now().toString();

    /** Requests 1101 (EMP002 and EMP006, two shifts) and 1102 (EMP003) wait for EMP001 today. */
    @Before
    public void seed() throws Exception {
        // Tests write into db rows directly (for example status 3 on 1102), so the seed is laid
        // down again before every test rather than once per class.
        reseed();
    }

    /**
     * The where varargs alternate column and value. The query runs twice, so it returns the first
     * match, or null when nothing matches. aRequestDecidedMeanwhileStopsTheSave relies on put into
     * the returned map changing what the server later reads.
     */
    private static Map<String, String> row(String table, String... where) {
        return server().db().where(table, where).isEmpty() ? null : server().db().where(table, where).get(0);
    }

    private static RecyclerView approveOT() {
        ApproveOT activity = Robolectric.buildActivity(ApproveOT.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_ot);
        // The count 2 ties this helper to the default seed of 1101 and 1102.
        // pagingToAnotherMonthShowsThatMonthsRequests moves one request away, so it builds its own
        // activity instead.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    /** Request 1101 as its row in ApproveOT opens it. */
    private static RecyclerView detail(String head, String statusIntent, int groups) {
        // emp_id is fixed to EMP002 whatever head is passed. The tests pass StatusIntent "approve"
        // when deciding 1101 and "view" for the already decided 1103.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDetailApproveOT.class)
                .putExtra("ot_head_id", head).putExtra("emp_id", "EMP002").putExtra("create_date", TODAY)
                .putExtra("sts_approve", "1").putExtra("status_approve", "1").putExtra("date_ot", TODAY)
                .putExtra("exp_date", TODAY).putExtra("status_exp", "1").putExtra("StatusIntent", statusIntent);
        ViewDetailApproveOT activity = Robolectric.buildActivity(ViewDetailApproveOT.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.List_item_ot);
        // groups is the number of shift rows expected: 2 for 1101, which has two shifts, and 1 for
        // 1103.
        waitFor(() -> list.getChildCount() == groups);
        return list;
    }

    /** Opens a shift's employees; returns their list. */
    private static RecyclerView group(RecyclerView groups, int n) {
        // The employee list lives in the dialog this tap opens, so it is looked up in the latest
        // dialog immediately, before anything else opens one.
        tap(groups.getChildAt(n).findViewById(R.id.ripple_show_item));
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        waitFor(() -> items.getChildCount() > 0);
        return items;
    }

    /**
     * Throws if the id is missing (NullPointerException) or names a view that is not a TextView
     * (ClassCastException).
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theDaysRequestsAreApprovedAtOnce() {
        RecyclerView list = approveOT();
        View activity = list.getRootView();
        // The two names are concatenated because row order is not asserted; either order passes
        // the contains checks.
        String names = text(list.getChildAt(0), R.id.name_ot) + text(list.getChildAt(1), R.id.name_ot);
        assertTrue(names.contains("สมหญิง รักงาน (EMP002)") && names.contains("ประเสริฐ มั่นคง (EMP003)"));
        // One click on the activity-level checkbox is enough for both requests to change, as the
        // four asserts below check.
        activity.findViewById(R.id.checkbox_approve).performClick();
        activity.findViewById(R.id.save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        assertEquals("4", row("ot_heads", "ot_head_id", "1101").get("status"));
        assertEquals("4", row("ot_heads", "ot_head_id", "1102").get("status"));
        // Besides the heads, 1101's item seq 5 must read "2", and EMP006's approval row must
        // record "4" hours.
        assertEquals("2", row("ot_items", "seq_id", "5").get("status"));
        assertEquals("4", row("ot_approvals", "ot_head_id", "1101", "emp_id", "EMP006").get("hours"));
    }

    @Test
    public void approvedOTShowsOnTheEmployeesWorkCalendar() {
        RecyclerView list = approveOT();
        list.getRootView().findViewById(R.id.checkbox_approve).performClick();
        list.getRootView().findViewById(R.id.save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        // The approval was made under the seeded session; switching to EMP002 makes
        // CalendarActivity load that employee's own calendar.
        signInAs("EMP002", "token-EMP002");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        View day = calendar.getWindow().getDecorView();
        // The calendar fills in after an asynchronous load, so the test polls the status text
        // before checking layout_ot.
        waitFor(() -> text(day, R.id.status_approve_text).equals("อนุมัติ"));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.layout_ot).getVisibility());
        // 3 normal hours and 2 on call, all approved
        assertEquals("5", text(day, R.id.ot_hours));
        assertEquals("5", text(day, R.id.total_h));
    }

    @Test
    public void notPayingARequestNeedsAChoiceAndAComment() {
        RecyclerView list = approveOT();
        View activity = list.getRootView();
        // Save with nothing chosen only raises a toast and opens no confirm dialog, which is why
        // confirm() is not called until a comment is given.
        activity.findViewById(R.id.save).performClick();
        assertEquals("กรุณาเลือกรายการที่ต้องการจะอนุมัติ", ShadowToast.getTextOfLatestToast());
        View first = list.getChildAt(0);
        first.findViewById(R.id.check_no_approve).performClick();
        activity.findViewById(R.id.save).performClick();
        assertEquals("กรุณาระบุหมายเหตุที่ไม่จ่าย", ShadowToast.getTextOfLatestToast());
        ((TextView) first.findViewById(R.id.input_comment)).setText("ไม่มีแผนงานรองรับ");
        activity.findViewById(R.id.save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        // The refused head is found by status "2" rather than by id because the test does not fix
        // which request is the first row.
        assertEquals("ไม่มีแผนงานรองรับ", row("ot_heads", "status", "2").get("approve_comment"));
        // Exactly one of EMP001's requests is still at status "1", so only the chosen row was
        // decided.
        assertEquals(1, server().db().where("ot_heads", "approvers", "EMP001", "status", "1").size());
    }

    @Test
    public void aRequestDecidedMeanwhileStopsTheSave() {
        RecyclerView list = approveOT();
        list.getRootView().findViewById(R.id.checkbox_approve).performClick();
        // The head is changed after the list has loaded, so the screen still shows 1102 as open
        // when it saves.
        row("ot_heads", "ot_head_id", "1102").put("status", "3");
        list.getRootView().findViewById(R.id.save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่");
        // 1101 also stays at "1", so a failure on one request leaves the other unwritten.
        assertEquals("1", row("ot_heads", "ot_head_id", "1101").get("status"));
    }

    @Test
    public void eachEmployeeOfARequestIsDecidedByShift() {
        RecyclerView groups = detail("1101", "approve", 2);
        View save = groups.getRootView().findViewById(R.id.btn_save);
        // The check comes after confirm(): saving with no decisions still passes the confirm
        // dialog and then raises the completeness toast.
        save.performClick();
        confirm();
        assertEquals("กรุณา อนุมัติ/ไม่จ่าย รายการให้ครบถ้วน", ShadowToast.getTextOfLatestToast());

        group(groups, 0);
        Dialog shift = ShadowDialog.getLatestDialog();
        // In shift 0 the dialog-wide check_approve decides every employee; in shift 1 only the
        // first employee is marked check_no_approve.
        shift.findViewById(R.id.check_approve).performClick();
        shift.findViewById(R.id.btn_ok).performClick();
        RecyclerView night = group(groups, 1);
        night.getChildAt(0).findViewById(R.id.check_no_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Shift 0's row reads "1 คน" only once the dialog's decision has been copied back to the
        // group list.
        waitFor(() -> text(groups.getChildAt(0), R.id.emp_approve).equals("1 คน"));

        save.performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อยแล้ว");
        // The two shifts' items end with different statuses ("2" and "3") while the head still
        // moves to "4".
        assertEquals("2", row("ot_items", "seq_id", "4").get("status"));
        assertEquals("3", row("ot_items", "seq_id", "5").get("status"));
        assertEquals("4", row("ot_heads", "ot_head_id", "1101").get("status"));
    }

    @Test
    public void onCallRowsAreAddedAndDeletedWhileApproving() {
        // The on-call dialog is reached through the employee's tooltip and then ripple_ot_oncall.
        // It appears after a load, hence the wait on btn_add.
        RecyclerView items = group(detail("1101", "approve", 2), 0);
        tap(items.getChildAt(0).findViewById(R.id.layout_tooltip));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ripple_ot_oncall));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_add) != null);
        Dialog oncall = ShadowDialog.getLatestDialog();
        RecyclerView rows = oncall.findViewById(R.id.list_item_oncall);
        // One on-call row already exists for this employee before btn_add appends a blank one.
        waitFor(() -> rows.getChildCount() == 1);
        oncall.findViewById(R.id.btn_add).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        ((TextView) rows.getChildAt(1).findViewById(R.id.input_hours)).setText("1");
        oncall.findViewById(R.id.btn_save_oncall).performClick();
        waitForAlert("บันทึกข้อมูลเรียบร้อยแล้ว");
        assertEquals("1.0", row("ot_oncall", "ot_head_id", "1101", "emp_id", "EMP002", "hours", "1").get("h_hours"));

        // Deleting the first, pre-existing row removes seq_id 2 after its confirm.
        tap(rows.getChildAt(0).findViewById(R.id.delete_oncall));
        confirm();
        waitForAlert("ลบข้อมูลเรียบร้อยแล้ว");
        assertNull(row("ot_oncall", "seq_id", "2"));
    }

    @Test
    public void pagingToAnotherMonthShowsThatMonthsRequests() {
        // 1102 (EMP003) is moved to the 1st of the month before; today keeps 1101 (EMP002)
        row("ot_heads", "ot_head_id", "1102").put("ot_date", LocalDate.now().minusMonths(1).withDayOfMonth(1).toString());
        // The activity is built directly because approveOT() would wait for two rows, and only
        // 1101 remains on today.
        ApproveOT activity = Robolectric.buildActivity(ApproveOT.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_ot);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("สมหญิง รักงาน (EMP002)", text(list.getChildAt(0), R.id.name_ot));
        // previousButton steps back one month, where only the moved 1102 should be listed.
        activity.findViewById(R.id.previousButton).performClick();
        waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.name_ot).equals("ประเสริฐ มั่นคง (EMP003)"));
    }

    @Test
    public void aDecidedRequestShowsWhatEachApproverApproved() {
        // 1103 is opened in view mode with a single shift group.
        RecyclerView items = group(detail("1103", "view", 1), 0);
        tap(items.getChildAt(0).findViewById(R.id.layout_tooltip));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ripple_view_approve));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_approve_hours) != null);
        RecyclerView approved = ShadowDialog.getLatestDialog().findViewById(R.id.list_approve_hours);
        waitFor(() -> approved.getChildCount() == 1);
        // Approver names carry a "1." ordinal prefix. The approved hours and hours_sent both read
        // "2" for this row.
        assertEquals("1.สมชาย ใจดี", text(approved.getChildAt(0), R.id.name));
        assertEquals("2", text(approved.getChildAt(0), R.id.hours));
        assertEquals("2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.hours_sent));
    }
}
