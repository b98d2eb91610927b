/*
 * Robolectric tests for MBO and MIB approval drive the ApproveMBOandMIB list screen, with its MBO
 * and MIB tabs, and the one-record screens DescriptionApproveMBO and DescriptionApproveMIB. They
 * then check mbo_heads, mbo_items and mib_heads on the server object. open() reloads those tables
 * from a JSON seed file, logs in, resets a static field and waits until the screen's spinners and
 * status list are filled. Tests search, tick, save, confirm and wait on a stored value, because
 * saving is asynchronous. opened() takes the intent a row tap records and builds the detail
 * activity from it, as Robolectric records started activities without launching them. deduct() and
 * totals() enter and read the deduction of a detail screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.DescriptionApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.DescriptionApproveMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayYearMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Approving MBO and MIB: ApproveMBOandMIB's two tabs and the one-record screens against sql_ews (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ModuleApproveMBOandMIBTest {

    /**
     * Set in open() before each test; the helpers below look up views through it.
     */
    private ApproveMBOandMIB activity;

    /** The seeded MBO / MIB rows as they were; the screen opens and its search choices load. */
    @Before
    public void open() throws Exception {
        // The path is relative, so it is resolved against the working directory the tests run in;
        // Gson reads it as table name to list of rows.
        Map<String, List<Map<String, String>>> seed = new Gson().fromJson(new FileReader("stubs/server/data/ModuleApproveMBOandMIB.json"),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        for (Map.Entry<String, List<Map<String, String>>> t : seed.entrySet()) {
            // Clearing before adding replaces a table's rows with the seed, whatever an earlier
            // test wrote; tables missing from the file keep their contents.
            server().db().table(t.getKey()).clear();
            server().db().table(t.getKey()).addAll(t.getValue());
        }
        login(RuntimeEnvironment.getApplication());
        // A static field outlives any one activity, so it is reset to 0 before each screen opens.
        ApproveMBOandMIB.Refresh_M = 0;
        activity = Robolectric.buildActivity(ApproveMBOandMIB.class).setup().get();
        // Searching is only meaningful once both spinners hold four entries and the status list
        // shows its six rows.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.name)).getCount() == 4
                && ((Spinner) activity.findViewById(R.id.status_mib)).getCount() == 4
                && ((RecyclerView) activity.findViewById(R.id.list_config_mbo)).getChildCount() == 6);
    }

    private static void tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static Map<String, String> row(String table, String... where) {
        return server().db().where(table, where).get(0);
    }

    private RecyclerView searchMBO(int rows) {
        // Searches with whatever statuses the status list has ticked at the time.
        activity.findViewById(R.id.search).performClick();
        RecyclerView list = activity.findViewById(R.id.list_approve_mbo);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
        return list;
    }

    /** The MIB tab, March 2024 (January to March), status "waiting". */
    private RecyclerView searchMIB(int rows) {
        tap(activity.findViewById(R.id.ripple_mib));
        ((Spinner) activity.findViewById(R.id.month_mib1)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.month_mib2)).setSelection(2);
        Spinner year = activity.findViewById(R.id.year_mib);
        // Each year entry is an ArrayYearMIB; there is no break, so the last entry with id 2024
        // wins, and with none the spinner keeps its current year.
        for (int i = 0; i < year.getCount(); i++) {
            if (((ArrayYearMIB) year.getItemAtPosition(i)).getId() == 2024) {
                year.setSelection(i);
            }
        }
        // idle lets the spinners' selection callbacks run before the search reads them.
        idle();
        activity.findViewById(R.id.search_mib).performClick();
        RecyclerView list = activity.findViewById(R.id.list_approve_mib);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
        return list;
    }

    /** Types points into the deduction under the last item and saves them. */
    private static void deduct(RecyclerView items, String points) {
        // The last child of the item list holds the deduction field and the totals.
        View field = items.getChildAt(items.getChildCount() - 1).findViewById(R.id.value_input_all);
        // Clearing focus first makes requestFocus a real change, so the input dialog opens again
        // on a second call for the same field.
        field.clearFocus();
        field.requestFocus();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_text)).setText(points);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    /** The texts of the given totals under the last item, one space between. */
    private static String totals(RecyclerView items, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            // Reads each id from the last child and joins the texts with single spaces, e.g. "75.0
            // 5.0 70.0".
            shown.append(shown.length() == 0 ? "" : " ").append(((TextView) items.getChildAt(items.getChildCount() - 1).findViewById(id)).getText());
        }
        return shown.toString();
    }

    /** The screen the tapped row opens, started with the row's extras. */
    private <T extends Activity> T opened(Class<T> type, View rowRipple) {
        tap(rowRipple);
        // The row tap only records the intent; its target class is checked before the screen is
        // built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent passes the row's extras to the detail screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void approveOneMBOAndRejectAnotherFromTheList() {
        RecyclerView list = searchMBO(3);
        assertEquals(activity.getString(R.string.text_all) + " 3 " + activity.getString(R.string.text_item),
                ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());
        assertEquals("วิภา ศรีสุข", ((TextView) list.getChildAt(0).findViewById(R.id.id_name)).getText().toString());
        // Only the first two rows get a choice; the third is expected to keep "s".
        list.getChildAt(0).findViewById(R.id.checkbox_approve_mbo).performClick();
        list.getChildAt(1).findViewById(R.id.checkbox_noapprove_mbo).performClick();
        ((TextView) list.getChildAt(1).findViewById(R.id.input_comment)).setText("ยอดขายสูงเกินจริง");
        activity.findViewById(R.id.save_approve).performClick();
        confirm();
        // The rejected head reaching "n" marks the save as stored; the approved one has "y" by
        // then.
        waitFor(() -> row("mbo_heads", "mbo_head_id", "MBO-0002").get("sts").equals("n"));
        assertEquals("y", row("mbo_heads", "mbo_head_id", "MBO-0001").get("sts"));
        assertEquals("ยอดขายสูงเกินจริง", row("mbo_heads", "mbo_head_id", "MBO-0002").get("approve_comment"));
        assertEquals("s", row("mbo_heads", "mbo_head_id", "MBO-0003").get("sts"));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && text(ShadowDialog.getLatestDialog()).equals(activity.getString(R.string.text_save_completed)));
    }

    @Test
    public void approveAllWaitingMIBsOfTheMonths() {
        RecyclerView list = searchMIB(2);
        assertEquals("MIB-0001.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.path_file)).getText().toString());
        // Approve-all ticks both listed MIBs.
        activity.findViewById(R.id.checkbox_approve_all_mib).performClick();
        activity.findViewById(R.id.save_approve).performClick();
        confirm();
        // The summary row (SUM-01) and the main row with an empty sum_id both end as "y".
        waitFor(() -> row("mib_heads", "main_id", "MIB-0001", "sum_id", "SUM-01").get("status").equals("y"));
        assertEquals("y", row("mib_heads", "main_id", "MIB-0001", "sum_id", "").get("status"));
    }

    @Test
    public void evaluateOneMBOOnItsOwnScreen() {
        RecyclerView list = searchMBO(3);
        DescriptionApproveMBO detail = opened(DescriptionApproveMBO.class, list.getChildAt(2).findViewById(R.id.view_mbo));
        RecyclerView items = detail.findViewById(R.id.list_item_mbo);
        waitFor(() -> items.getChildCount() == 2);
        // The name view shows the employee id before the name; the "EMP103 : " prefix is removed
        // before comparing.
        assertEquals("อรุณี แสงทอง", ((TextView) detail.findViewById(R.id.name)).getText().toString().replace("EMP103 : ", ""));
        detail.findViewById(R.id.checkbox_approve_all_mbo).performClick();
        detail.findViewById(R.id.save_in_mbo).performClick();
        confirm();
        // Approving on the detail screen stores "a" in sts.
        waitFor(() -> row("mbo_heads", "mbo_head_id", "MBO-0003").get("sts").equals("a"));
        // an evaluation keeps the points the employee gave as the boss's
        assertEquals("45", row("mbo_items", "mbo_item_id", "4").get("value_boss"));
        assertEquals("30", row("mbo_items", "mbo_item_id", "5").get("value_boss"));
    }

    @Test
    public void rejectOneMIBOnItsOwnScreen() {
        RecyclerView list = searchMIB(2);
        DescriptionApproveMIB detail = opened(DescriptionApproveMIB.class, list.getChildAt(0).findViewById(R.id.view_mib));
        RecyclerView items = detail.findViewById(R.id.list_item_mib);
        waitFor(() -> items.getChildCount() == 2);
        detail.findViewById(R.id.checkbox_noapprove_all_mib).performClick();
        TextView comment = detail.findViewById(R.id.comment);
        // The comment field is shown once reject is ticked.
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.setText("แนบหลักฐานไม่ครบ");
        detail.findViewById(R.id.save_in_mib).performClick();
        confirm();
        // The main row (empty sum_id) carries the status and the typed comment.
        waitFor(() -> row("mib_heads", "main_id", "MIB-0001", "sum_id", "").get("status").equals("n"));
        assertEquals("แนบหลักฐานไม่ครบ", row("mib_heads", "main_id", "MIB-0001", "sum_id", "").get("approve_comment"));
    }

    @Test
    public void nothingIsSavedOrSearchedWithoutAChoice() {
        searchMBO(3);
        activity.findViewById(R.id.save_approve).performClick();
        // Saving with no row ticked is refused through a dialog.
        assertEquals(activity.getString(R.string.text_pick_item_m), text(ShadowDialog.getLatestDialog()));
        // with no status ticked the search is refused
        RecyclerView statuses = activity.findViewById(R.id.list_config_mbo);
        // Clicking toggles a status off; the two clicks leave no status ticked.
        statuses.getChildAt(0).findViewById(R.id.check_status).performClick();
        statuses.getChildAt(1).findViewById(R.id.check_status).performClick();
        activity.findViewById(R.id.search).performClick();
        assertEquals("กรุณาระบุสถานะ", ShadowToast.getTextOfLatestToast());
        // Nothing was saved: MBO-0001 keeps "r".
        assertEquals("r", row("mbo_heads", "mbo_head_id", "MBO-0001").get("sts"));
    }

    @Test
    public void anMBODecidedMeanwhileStopsTheSave() {
        RecyclerView list = searchMBO(3);
        DescriptionApproveMBO detail = opened(DescriptionApproveMBO.class, list.getChildAt(0).findViewById(R.id.view_mbo));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.list_item_mbo)).getChildCount() == 2);
        detail.findViewById(R.id.save_in_mbo).performClick();
        // Saving before choosing approve or reject is refused with a dialog.
        assertEquals(detail.getString(R.string.text_alert_select_approval_type), text(ShadowDialog.getLatestDialog()));
        // The head is changed after the detail screen loaded it, so the save that follows must
        // fail.
        row("mbo_heads", "mbo_head_id", "MBO-0001").put("sts", "n");
        detail.findViewById(R.id.checkbox_approve_all_mbo).performClick();
        detail.findViewById(R.id.save_in_mbo).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && text(ShadowDialog.getLatestDialog()).equals(detail.getString(R.string.text_data_fail_try_again)));
        // The failed save leaves the outside change in place.
        assertEquals("n", row("mbo_heads", "mbo_head_id", "MBO-0001").get("sts"));
    }

    @Test
    public void aReloadOfTheChoicesKeepsTheMonthOfEachMBO() {
        // Retry reloads the search choices behind a loading dialog; the search waits until that
        // dialog is hidden.
        activity.findViewById(R.id.retry).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        RecyclerView list = searchMBO(3);
        // After the reload the first row's date still shows the months03 string and the year
        // expected for it.
        assertEquals(activity.getString(R.string.months03) + " 2567",
                ((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void anMIBSummaryWithNoDeductionYetShowsTheTotalOfItsPoints() {
        // Blanking the summary's deduction_boss means no deduction has been given yet.
        row("mib_heads", "main_id", "MIB-0001", "sum_id", "SUM-01").put("deduction_boss", "");
        RecyclerView list = searchMIB(2);
        DescriptionApproveMIB detail = opened(DescriptionApproveMIB.class, list.getChildAt(1).findViewById(R.id.view_mib));
        RecyclerView items = detail.findViewById(R.id.list_item_mib);
        waitFor(() -> items.getChildCount() == 1);
        // With no deduction, value_all shows the total of the item's points, 12.0.
        assertEquals("12.0", ((TextView) items.getChildAt(0).findViewById(R.id.value_all)).getText().toString());
    }

    @Test
    public void anMIBScreenResumedTwiceThenClosedListensForNoDownloads() {
        tap(searchMIB(2).getChildAt(0).findViewById(R.id.view_mib));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup already resumes once, so pause and resume make two resumes before the screen is
        // stopped and destroyed.
        Robolectric.buildActivity(DescriptionApproveMIB.class, intent).setup().pause().resume().pause().stop().destroy();
        // After destroy, no receiver for DOWNLOAD_COMPLETE may remain registered.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size());
    }

    @Test
    public void aSavedDeductionShowsAsTheDeductionAndARefusedOneAsNone() {
        DescriptionApproveMBO detail = opened(DescriptionApproveMBO.class, searchMBO(3).getChildAt(2).findViewById(R.id.view_mbo));
        RecyclerView items = detail.findViewById(R.id.list_item_mbo);
        waitFor(() -> items.getChildCount() == 2);
        deduct(items, "5");
        // 75 points given minus a deduction of 5 leaves 70: given, deducted and remaining are
        // shown in that order.
        assertEquals("75.0 5.0 70.0", totals(items, R.id.value_all, R.id.revalue_all, R.id.last_revalue_all));
        // more than the 75 points given is refused, and the totals show no deduction
        deduct(items, "100");
        // 100 is more than the 75 given, so the totals show 0.0 deducted and 75.0 remaining.
        assertEquals("75.0 0.0 75.0", totals(items, R.id.value_all, R.id.revalue_all, R.id.last_revalue_all));
    }

    @Test
    public void aDeductionOfALoneDecimalPointCountsAsNoneWhenTheItemsAreRedrawn() {
        DescriptionApproveMBO detail = opened(DescriptionApproveMBO.class, searchMBO(3).getChildAt(2).findViewById(R.id.view_mbo));
        RecyclerView items = detail.findViewById(R.id.list_item_mbo);
        waitFor(() -> items.getChildCount() == 2);
        deduct(items, ".");
        // Ticking fix-item redraws the items with their fix layout, which re-reads the stored
        // deduction.
        detail.findViewById(R.id.checkbox_fix_item_mbo).performClick();
        waitFor(() -> items.getChildCount() == 2 && items.getChildAt(0).findViewById(R.id.layout_fix_item_value).getVisibility() == View.VISIBLE);
        // After the redraw the lone "." deduction counts as 0: 30.0 given, 0.0 deducted, 30.0
        // remaining.
        items.getChildAt(0).findViewById(R.id.checkbox0).performClick();
        assertEquals("30.0 0.0 30.0", totals(items, R.id.value_all, R.id.revalue_all, R.id.last_revalue_all));
    }
}
