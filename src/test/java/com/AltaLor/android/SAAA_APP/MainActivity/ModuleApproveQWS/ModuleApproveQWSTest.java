/*
 * Drives ActivityApproveQWS with its daily, re-check and history tabs, and the listing activities
 * each tab's rows open, against the server's quality tables. Before each test, open() puts four
 * tables back to a snapshot taken the first time it runs and then logs in, so changes one test
 * makes, including puts into row maps, do not reach the next. start() builds the main activity;
 * tab() finds a tab's fragment view; rows() waits for an exact row count; open(row, type) taps a
 * row's detail area, checks the started intent and builds the listing from that intent. Saves are
 * checked in the UI and then in qws_quality_heads, qws_quality_customers, qws_quality_items and
 * qws_approve_history.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingHistoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingReCheckQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentApproveQuality;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentHistoryQuality;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentReCheckQuality;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * Wood quality approval: ActivityApproveQWS (menu 36) with its daily, re-check and history tabs and the
 * listings they open, against sql_qws (SqlQws and stubs/server/data/ModuleApproveQWS.json). The listings set
 * precomputed text, which TextView accepts only when Paint can compare text measurement: native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleApproveQWSTest {

    /**
     * The tables the tests change, restored before every test.
     */
    private static final String[] TABLES = {"qws_quality_heads", "qws_quality_customers", "qws_quality_items", "qws_approve_history"};
    /**
     * Static because JUnit makes a new test instance per test; the snapshot must outlive instances
     * to hold the data as first seen.
     */
    private static final Map<String, List<Map<String, String>>> SEED = new LinkedHashMap<>();

    private ActivityApproveQWS activity;

    /** Every test starts from the seeded results: EMP001 has 1001 and 1002 to approve and 1003 to re-check. */
    @Before
    public void open() {
        // table() hands back the live list, so clearing and refilling it changes the data later
        // requests read.
        for (String t : TABLES) {
            List<Map<String, String>> rows = server().db().table(t);
            if (!SEED.containsKey(t)) {
                // Only the first test records the snapshot, so the copy reflects the seeded data
                // before any test changes it.
                SEED.put(t, copy(rows));
            }
            rows.clear();
            // Fresh copies are added each time because tests change row maps in place; reusing the
            // snapshot's maps would let such a change leak into the next test.
            rows.addAll(copy(SEED.get(t)));
        }
        login(RuntimeEnvironment.getApplication());
    }

    /**
     * Copies one level deep: a new list and a new map per row, sharing the String values.
     */
    private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    private void start() {
        activity = Robolectric.buildActivity(ActivityApproveQWS.class).setup().get();
    }

    private View tab(Class<? extends Fragment> type) {
        // Looks only among fragments already added to the manager, so a tab not yet selected or
        // created fails with its class name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView rows(View page, int count) {
        RecyclerView list = page.findViewById(R.id.list_data);
        // Waits for the exact count, not just for rows, so a listing still filling does not pass
        // early.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row's detail area (a MaterialRippleLayout passes a tap to its one child) and opens the listing it starts. */
    private <T extends Activity> T open(View row, Class<T> type) {
        ((ViewGroup) row.findViewById(R.id.detail)).getChildAt(0).performClick();
        // Robolectric only records the started intent; building the listing from that same intent
        // gives it the extras the row sent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static Map<String, String> row(String table, String... where) {
        // where takes column and value pairs; get(0) fails when nothing matches, so each lookup
        // also asserts the row exists.
        return server().db().where(table, where).get(0);
    }

    /** Opens the daily tab's result 1001 (listed second, after the newer 1002) and waits for its two customers. */
    private ActivityListingApproveQWS openResult1001() {
        start();
        RecyclerView results = rows(tab(FragmentApproveQuality.class), 2);
        // factory_name reads as two parts joined by " : "; the part after it shows which result
        // came first.
        assertEquals("QWS 1002 first", "ท่าเรือศรีราชา", text(results.getChildAt(0), R.id.factory_name).split(" : ")[1]);
        ActivityListingApproveQWS listing = open(results.getChildAt(1), ActivityListingApproveQWS.class);
        // The listing's content view is the page searched for list_data; two customer rows mean
        // 1001 has loaded.
        rows(listing.findViewById(android.R.id.content), 2);
        return listing;
    }

    @Test
    public void approveTheDayWithOneCustomerSentToRetest() {
        ActivityListingApproveQWS listing = openResult1001();
        assertEquals("ไม้สับยูคา Spec A / โรงงานบ้านบึง / 2024-03-05", ((TextView) listing.findViewById(R.id.title_spec)).getText().toString());
        RecyclerView customers = listing.findViewById(R.id.list_data);
        View second = customers.getChildAt(1);
        assertEquals("วิไล ค้าไม้", text(second, R.id.customer_name));
        assertEquals("12.60", text(second, R.id.weight_bdt_net));
        // Marks the second customer, C002, for retest; saving then asks for a comment before the
        // confirmation.
        second.findViewById(R.id.checkbox_retest).performClick();
        listing.findViewById(R.id.btn_save).performClick();
        // The comment dialog has its own btn_save, separate from the listing's.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.comment)).setText("ไม้ละเอียดเกินเกณฑ์");
        comment.findViewById(R.id.btn_save).performClick();
        confirm();
        // Polls because the save goes through the server asynchronously; a day with a retest ends
        // at head status 2.
        waitFor(() -> row("qws_quality_heads", "seq_head", "1001").get("status").equals("2"));
        assertEquals("ไม้ละเอียดเกินเกณฑ์", row("qws_quality_heads", "seq_head", "1001").get("comment_approve"));
        // C002 and its item 3 stay at approve_status 0 for retest, while C001 is approved with 1.
        assertEquals("0", row("qws_quality_customers", "seq_head", "1001", "customer_id", "C002").get("approve_status"));
        assertEquals("0", row("qws_quality_items", "seq_head", "1001", "seq_no_item", "3").get("approve_status"));
        assertEquals("1", row("qws_quality_customers", "seq_head", "1001", "customer_id", "C001").get("approve_status"));
        assertEquals("2", row("qws_approve_history", "seq_head", "1001").get("approve_status_id"));
        // The final alert must show the save-completed text; it is checked only once a SweetAlert
        // dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && alertText().equals(listing.getString(R.string.text_save_completed)));
    }

    @Test
    public void theBellListsTheCustomersOverTheStandardOfTheUsersBranches() {
        start();
        TextView badge = activity.findViewById(R.id.num_alert);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge appears only after the alert data loads, which is why it is awaited before the
        // count is read.
        assertEquals("3", badge.getText().toString());
        ((ViewGroup) activity.findViewById(R.id.layout_alert)).getChildAt(0).performClick();
        Dialog alerts = ShadowDialog.getLatestDialog();
        // Lets the alert dialog's three lists fill before their rows are read.
        idle();
        RecyclerView seven = alerts.findViewById(R.id.list_7);
        assertEquals(1, seven.getChildCount());
        assertEquals("บุญมี สวนป่า", text(seven.getChildAt(0), R.id.customer_name));
        assertEquals("ประเสริฐ ยูคา", text(((RecyclerView) alerts.findViewById(R.id.list_5)).getChildAt(0), R.id.customer_name));
        assertEquals("C001", text(((RecyclerView) alerts.findViewById(R.id.list_3)).getChildAt(0), R.id.customer_id));
    }

    @Test
    public void reCheckApprovesTheCustomerSentToRetest() {
        start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView results = rows(tab(FragmentReCheckQuality.class), 1);
        ActivityListingReCheckQWS listing = open(results.getChildAt(0), ActivityListingReCheckQWS.class);
        RecyclerView customers = rows(listing.findViewById(android.R.id.content), 1);
        assertEquals("วิไล ค้าไม้", text(customers.getChildAt(0), R.id.customer_name));
        ((ViewGroup) listing.findViewById(R.id.comment_approve)).getChildAt(0).performClick();
        idle();
        assertEquals("ตรวจซ้ำไม้ของ วิไล ค้าไม้", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_comment)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        listing.findViewById(R.id.btn_save).performClick();
        confirm();
        // A re-check approval moves head 1003 to 3, adds history step 2 with status 3 and sets
        // C002's recheck_status to 1.
        waitFor(() -> row("qws_quality_heads", "seq_head", "1003").get("status").equals("3"));
        assertEquals("3", row("qws_approve_history", "seq_head", "1003", "step_no", "2").get("approve_status_id"));
        assertEquals("1", row("qws_quality_customers", "seq_head", "1003", "customer_id", "C002").get("recheck_status"));
    }

    @Test
    public void reCheckIsRefusedWhileALaterCustomerHasNoChoice() {
        // Making C001 undecided as well puts two customers on the re-check listing, as the wait
        // below expects.
        row("qws_quality_customers", "seq_head", "1003", "customer_id", "C001").put("approve_status", "0");
        start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView results = rows(tab(FragmentReCheckQuality.class), 1);
        ActivityListingReCheckQWS listing = open(results.getChildAt(0), ActivityListingReCheckQWS.class);
        RecyclerView customers = rows(listing.findViewById(android.R.id.content), 2);
        listing.findViewById(R.id.chk_approve).performClick();
        idle();
        customers.getChildAt(0).findViewById(R.id.checkbox_approve).performClick();
        // With the listing's approve box and the first customer's approve box both clicked, saving
        // is still refused by a toast before any request.
        listing.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาเลือกรายการให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheApprovedResultsAndTheirLoads() {
        start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        View history = tab(FragmentHistoryQuality.class);
        Spinner status = history.findViewById(R.id.spinner_approve_status);
        // Five entries mean the approval statuses have loaded; position 3 selects the approved
        // results.
        waitFor(() -> status.getCount() == 5);
        status.setSelection(3);
        // Toggles the date box so the search below is not held to a date range.
        history.findViewById(R.id.checkbox_date).performClick();
        idle();
        history.findViewById(R.id.btn_search).performClick();
        RecyclerView results = rows(history, 1);
        View approved = results.getChildAt(0);
        assertEquals("QWS-2402-010", text(approved, R.id.head_docno));
        // The status text colour is compared with colorPrimary read from the same resources.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ((TextView) approved.findViewById(R.id.status_name)).getCurrentTextColor());
        ActivityListingHistoryQWS listing = open(approved, ActivityListingHistoryQWS.class);
        RecyclerView customers = rows(listing.findViewById(android.R.id.content), 1);
        assertEquals("บุญมี สวนป่า", text(customers.getChildAt(0), R.id.customer_name));
        // Each customer row nests its own list of loads, each with a status.
        RecyclerView loads = customers.getChildAt(0).findViewById(R.id.list_head_data_item);
        assertEquals("อนุมัติ", text(loads.getChildAt(0), R.id.status_name));
    }

    @Test
    public void savingIsRefusedWithoutAChoiceOrWithoutAComment() {
        ActivityListingApproveQWS listing = openResult1001();
        listing.findViewById(R.id.chk_approve).performClick();
        listing.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาเลือกรายการให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
        listing.findViewById(R.id.chk_retest).performClick();
        listing.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุข้อเสนอแนะ", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server, since head 1001 is still at status 1.
        assertEquals("1", row("qws_quality_heads", "seq_head", "1001").get("status"));
    }

    @Test
    public void savingIsRefusedWhileALaterCustomerHasNoChoice() {
        ActivityListingApproveQWS listing = openResult1001();
        listing.findViewById(R.id.chk_approve).performClick();
        idle();
        RecyclerView customers = listing.findViewById(R.id.list_data);
        customers.getChildAt(0).findViewById(R.id.checkbox_approve).performClick();
        listing.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาเลือกรายการให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultDecidedMeanwhileIsNotSavedAgain() {
        ActivityListingApproveQWS listing = openResult1001();
        // Marks 1001 decided on the server after the listing loaded, so the save must fail and
        // write no history row.
        row("qws_quality_heads", "seq_head", "1001").put("status", "3");
        listing.findViewById(R.id.btn_save).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && alertText().equals(listing.getString(R.string.text_data_fail_try_again)));
        assertTrue(server().db().where("qws_approve_history", "seq_head", "1001").isEmpty());
    }

    @Test
    public void aWrongTokenShowsTheRetryPanel() {
        // Replaces the login token with one the server refuses; the daily tab then shows its
        // reload panel.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit()
                .putString("TOKEN", "expired").commit();
        start();
        View daily = tab(FragmentApproveQuality.class);
        waitFor(() -> daily.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_data_not_found), ShadowToast.getTextOfLatestToast());
    }
}
