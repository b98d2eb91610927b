/*
 * Robolectric tests for leave approval drive ApproveLeaveActivity's inbox and history tabs. They
 * check the rows left in leave_boxes, leave_docs and leave_days on the server object from
 * AppTestSupport. open() reseeds those three tables so one test's decisions never reach the next.
 * It then opens the screen and waits for its first date-bounded search to report nothing found.
 * search() drops the date limit, filters by a first name, waits for the expected row count and
 * checks the count label. confirm() and text() press and read the latest SweetAlert dialog. Saves
 * are asynchronous, so each test waits on a stored value before asserting the rest.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView.FragmentHistoryApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView.FragmentInboxApproveLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Approving leave: ApproveLeaveActivity's two tabs against the server stand-in (sql_ews *ApproveLeave, GetConfigSearchLeave, getTypeLeave). */
@RunWith(RobolectricTestRunner.class)
public class ModuleApproveLeaveTest {

    /**
     * Set in open() and shared by every test; inbox is the root view of the
     * FragmentInboxApproveLeave page.
     */
    private ApproveLeaveActivity activity;
    private View inbox;

    /** The March requests wait again; the screen opens, and its first search (last month to today) finds none of them. */
    @Before
    public void open() {
        server();
        login(RuntimeEnvironment.getApplication());
        // The storage check asks Environment.isExternalStorageManager(), which needs an external volume.
        ShadowEnvironment.addExternalDir("sdcard");
        // Restores the three leave tables, so rows changed by an earlier test wait for a decision
        // again.
        reseed("leave_docs", "leave_days", "leave_boxes");
        activity = Robolectric.buildActivity(ApproveLeaveActivity.class).setup().get();
        inbox = page(FragmentInboxApproveLeave.class);
        // Waits for the first toast of any kind, then requires it to be the not-found text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.text_data_not_found), ShadowToast.getTextOfLatestToast());
        // The inbox's leave type spinner has loaded its six entries.
        assertEquals(6, ((Spinner) inbox.findViewById(R.id.spinner_type_leave)).getCount());
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Searches by first name over all dates and waits for the rows. */
    private RecyclerView search(View page, String name, int rows) {
        // A click toggles the date checkbox; it starts unticked, so one click per page lifts the
        // date range, and a second call on the same page would restore it.
        page.findViewById(R.id.checkbox_date).performClick();
        ((TextView) page.findViewById(R.id.emp_name)).setText(name);
        page.findViewById(R.id.search).performClick();
        RecyclerView list = page.findViewById(R.id.list_approve_leave);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
        // The label joins text_all, the count and text_item with single spaces; two rows give
        // "<text_all> 2 <text_item>".
        assertEquals(activity.getString(R.string.text_all) + " " + rows + " " + activity.getString(R.string.text_item),
                ((TextView) page.findViewById(R.id.text_num_row)).getText().toString());
        return list;
    }

    private static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the dialog it confirmed, so a caller can still inspect it after the next dialog
        // replaces it as the latest.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return dialog;
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static Map<String, String> row(String table, String... where) {
        // where takes column/value pairs; only the first matching row is returned.
        return server().db().where(table, where).get(0);
    }

    @Test
    public void approveSomeDaysOfOneRequestAndRejectAnother() {
        RecyclerView list = search(inbox, "สมหญิง", 2);
        View first = list.getChildAt(0);
        // The first request is approved as a whole; its days are then adjusted one by one.
        first.findViewById(R.id.checkbox_approve_leave).performClick();
        // a tap on a MaterialRippleLayout reaches the click listener of its one child
        ((ViewGroup) first.findViewById(R.id.show_time)).getChildAt(0).performClick();
        // Tapping show_time expands the request's days; two days are expected.
        RecyclerView days = first.findViewById(R.id.list_checktime);
        waitFor(() -> days.getChildCount() == 2);
        // Clicking the second day's box changes that day's choice: seq_no 1 ends with status "2"
        // and seq_no 2 with "3", and the request as a whole gets "5", as asserted below.
        days.getChildAt(1).findViewById(R.id.checkbox_approve_list).performClick();
        ((TextView) first.findViewById(R.id.input_comment)).setText("วันที่ 5 มาทำงาน");
        list.getChildAt(1).findViewById(R.id.checkbox_noapprove_leave).performClick();

        inbox.findViewById(R.id.save_leave).performClick();
        confirm();
        // The rejected second request reaching "3" is taken as the sign that the save has been
        // stored for both requests.
        waitFor(() -> row("leave_boxes", "sys_doc", "LV-2403-0002").get("box_approve").equals("3"));
        Map<String, String> someDays = row("leave_boxes", "sys_doc", "LV-2403-0001");
        assertEquals("5", someDays.get("box_approve"));
        assertEquals("วันที่ 5 มาทำงาน", someDays.get("approve_comment"));
        assertEquals("5", row("leave_docs", "sys_doc", "LV-2403-0001").get("approve_status"));
        assertEquals("2", row("leave_days", "sys_doc", "LV-2403-0001", "seq_no", "1").get("approve_status"));
        assertEquals("3", row("leave_days", "sys_doc", "LV-2403-0001", "seq_no", "2").get("approve_status"));
        // The result dialog is found through its content_text view, so the wait lasts until a
        // dialog with that view is the latest.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        assertEquals(activity.getString(R.string.text_save_completed), text(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void approveAllListedRequestsAtOnce() {
        RecyclerView list = search(inbox, "สมศักดิ์", 2);
        // the request of type 26 offers its attached files
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_attachment).getVisibility());
        // The header checkbox ticks every listed request for approval.
        inbox.findViewById(R.id.checkbox_approve_all).performClick();
        inbox.findViewById(R.id.save_leave).performClick();
        confirm();
        // Both requests and their days get "2" when approved in full.
        waitFor(() -> row("leave_boxes", "sys_doc", "LV-2403-0004").get("box_approve").equals("2"));
        assertEquals("2", row("leave_boxes", "sys_doc", "LV-2403-0003").get("box_approve"));
        assertEquals("2", row("leave_days", "sys_doc", "LV-2403-0003", "seq_no", "2").get("approve_status"));
    }

    @Test
    public void historyListsTheDecidedRequestsOfAStatus() {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        View history = page(FragmentHistoryApproveLeave.class);
        Spinner status = history.findViewById(R.id.spinner_status);
        // Searching before both spinners are filled would use empty choices, so the wait covers
        // four statuses and six leave types.
        waitFor(() -> status.getCount() == 4 && ((Spinner) history.findViewById(R.id.spinner_type_leave)).getCount() == 6);
        status.setSelection(2);
        RecyclerView list = search(history, "ประเสริฐ", 1);
        TextView decided = list.getChildAt(0).findViewById(R.id.status_approve);
        assertEquals("ไม่อนุมัติ", decided.getText().toString());
        // A rejected request's status text is drawn in R.color.Red.
        assertEquals(activity.getResources().getColor(R.color.Red), decided.getCurrentTextColor());
        assertEquals("EMP003", ((TextView) list.getChildAt(0).findViewById(R.id.emp_id)).getText().toString());
    }

    @Test
    public void onlyRequestsInTheChosenDatesAreListed() {
        // Focusing a date field opens a DatePickerDialog; idle lets it show before it is taken as
        // the latest dialog.
        inbox.findViewById(R.id.start_date).requestFocus();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is March; the range becomes 1 to 10 March
        // 2024.
        picker.updateDate(2024, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        inbox.findViewById(R.id.end_date).requestFocus();
        idle();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        inbox.findViewById(R.id.search).performClick();
        RecyclerView list = inbox.findViewById(R.id.list_approve_leave);
        // Only one seeded request falls inside that range.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("EMP002", ((TextView) list.getChildAt(0).findViewById(R.id.emp_id)).getText().toString());
    }

    @Test
    public void savingWithoutAChoiceIsRefused() {
        search(inbox, "สมศักดิ์", 2);
        inbox.findViewById(R.id.save_leave).performClick();
        // The refusal comes as a dialog, not a toast, and the row keeps box_approve "1".
        assertEquals(activity.getString(R.string.text_pick_item_m), text(ShadowDialog.getLatestDialog()));
        assertEquals("1", row("leave_boxes", "sys_doc", "LV-2403-0003").get("box_approve"));
    }

    @Test
    public void aRequestDecidedMeanwhileStopsTheWholeSave() {
        search(inbox, "สมหญิง", 2);
        inbox.findViewById(R.id.checkbox_approve_all).performClick();
        // The stored row is changed after the list was loaded, as if another approver had already
        // decided it.
        row("leave_boxes", "sys_doc", "LV-2403-0001").put("box_approve", "3");
        inbox.findViewById(R.id.save_leave).performClick();
        confirm();
        // One stale request fails the whole save: the other request also keeps box_approve "1".
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && text(ShadowDialog.getLatestDialog()).equals(activity.getString(R.string.text_data_fail_try_again)));
        assertEquals("1", row("leave_boxes", "sys_doc", "LV-2403-0002").get("box_approve"));
    }
}
