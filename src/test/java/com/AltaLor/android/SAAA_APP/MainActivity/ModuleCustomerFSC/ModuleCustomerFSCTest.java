/*
 * Robolectric tests that drive the FSC customer screens against the server from AppTestSupport:
 * the edit search with its CRM send, the verify lists, the tabbed view and edit hosts, the
 * register wizard and the three-step edit. Each test builds a screen from the same Intent extras
 * its caller would pass. It then polls with waitFor until the asynchronous answers have bound
 * views, clicks widgets, and answers SweetAlert questions through confirm(). It checks results by
 * reading rows of server().db() directly. Rows persist from test to test, so tests that change
 * them restore them in finally blocks or with reseed. LiveMapViews counts MapView creations minus
 * destructions to show whether rebinding rows leaks maps.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.AddCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditCustomerAttachmentFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditCustomerPlanItemFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingPostItemCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingVerifyItem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisCustomerFSCAddQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisPerformanceFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisterSearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ViewDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerPerformanceFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleFollowWoodFSC.Activity.FollowWoodFSCActivity;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.settle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FSC customers against the server stand-in (sql_customer_fsc, sql_register_customer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleCustomerFSCTest {

    // Set in logIn before every test; used as the context for each Intent and for reading the
    // register draft's shared preferences.
    private Application app;

    /** The host loads all its tabs at once: their answers are run before the next test starts. */
    @After
    public void settleAnswers() {
        // Without this, a tab's late answer could run inside the next test and change the dialogs
        // or rows that test inspects.
        settle();
    }

    // Runs before each test, so every test starts logged in with the permissions granted.
    @Before
    public void logIn() {
        // server() comes first, so the server already exists when login(app) runs against it.
        server();
        app = RuntimeEnvironment.getApplication();
        login(app);
        // Granting these up front keeps the scan, location and file-picking screens from stopping
        // at a permission request, which the tests have no way to answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Returns the first fsc_customers row with this customer_id; get(0) throws for an unknown id,
    // so this is only used on seeded or just-stored customers. Tests that put values into the
    // returned map treat it as the stored row and put the old values back afterwards.
    private static Map<String, String> customer(String id) {
        return server().db().where("fsc_customers", "customer_id", id).get(0);
    }

    private static void confirm() {
        // Clicks the confirm button of the latest dialog, so a SweetAlertDialog must be the newest
        // dialog shown; with any other dialog on top, findViewById finds no such button.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The first alert shown after the given count of shown dialogs, once it has come. */
    private static SweetAlertDialog alertShownSince(int before) {
        // A one-element array, because the lambda passed to waitFor can only capture effectively
        // final locals yet must hand the dialog back out.
        SweetAlertDialog[] answer = new SweetAlertDialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Each poll rescans from index before and stops at the first SweetAlertDialog. Other
            // dialog kinds leave answer[0] null, so the scan goes on. For example, with before = 4
            // and dialogs 4 and 5 being loading spinners, the alert at index 6 is returned.
            for (int i = before; i < shown.size() && answer[0] == null; i++) {
                answer[0] = shown.get(i) instanceof SweetAlertDialog ? (SweetAlertDialog) shown.get(i) : null;
            }
            return answer[0] != null;
        });
        return answer[0];
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The shown row of a customer, scrolled into view. */
    private static View row(RecyclerView list, String customerId) {
        // A RecyclerView only has children for the rows it has laid out, so each position is
        // scrolled to in turn until the row shows up. An empty adapter falls straight through to
        // the AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Lets the layout pass after scrollToPosition run, so getChildCount and getChildAt
            // reflect the rows now in view.
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View v = list.getChildAt(c);
                // Every row of these lists must have a customer_id TextView; its text is compared
                // with the wanted id exactly.
                if (((TextView) v.findViewById(R.id.customer_id)).getText().toString().equals(customerId)) {
                    return v;
                }
            }
        }
        throw new AssertionError("no row " + customerId);
    }

    /** The number of rows in the list_data of a tab's fragment, or -1 before it has an adapter. */
    private static int tabList(FragmentActivity activity, Class<? extends Fragment> tab) {
        RecyclerView list = tabRecycler(activity, tab);
        // -1 keeps "no adapter yet" apart from a bound but empty list (0), so conditions such as
        // tabList(...) >= 0 mean the tab has bound its adapter.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list_data of a host's tab fragment, or null before the tab has a view. */
    private static RecyclerView tabRecycler(FragmentActivity activity, Class<? extends Fragment> tab) {
        View view = tabView(activity, tab);
        return view == null ? null : view.findViewById(R.id.list_data);
    }

    /** The view of a host's tab fragment, or null before it has one. */
    private static View tabView(FragmentActivity activity, Class<? extends Fragment> tab) {
        // Takes the first fragment of the given class that currently has a view; a tab whose view
        // is not created yet, or already destroyed, is skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Opens the edit search as the menu does (chooser "edit", extra level) and searches with no filter. */
    private SearchEditCustomerFSC searchAll() {
        // The level and TypeRegis extras are those the menu passes; the screen is built from this
        // Intent through its whole setup lifecycle.
        Intent intent = new Intent(app, SearchEditCustomerFSC.class).putExtra("level", "1").putExtra("TypeRegis", "add");
        SearchEditCustomerFSC activity = Robolectric.buildActivity(SearchEditCustomerFSC.class, intent).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_cus_type);
        // The customer-type spinner reaching its 3 entries marks the screen's list loading as
        // done, so the search below runs on a ready form.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // Read at call time, so this stays right after another test has deleted a customer; an
        // unfiltered search must return every stored customer.
        int customers = server().db().table("fsc_customers").size();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == customers);
        // The row counter must show the same number as the adapter.
        assertEquals(String.valueOf(customers), ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());
        return activity;
    }

    @Test
    public void editSearchListsCustomersAndSendsTheChosenOneToCRM() {
        // searchAll has already waited for every customer row to be bound.
        SearchEditCustomerFSC activity = searchAll();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // Only the passed, unsent customer may be sent; a customer not passed may still be deleted, a sent one not.
        assertEquals(View.GONE, row(list, "FSC0002").findViewById(R.id.layout_action).getVisibility());
        // FSC0002 is not passed: sending is hidden, yet deleting is still offered.
        assertEquals(View.VISIBLE, row(list, "FSC0002").findViewById(R.id.ripple_delete).getVisibility());
        // FSC0003 has been sent, so its delete button is hidden.
        assertEquals(View.GONE, row(list, "FSC0003").findViewById(R.id.ripple_delete).getVisibility());
        // FSC0001 is passed and unsent, the one row that shows the send action.
        View first = row(list, "FSC0001");
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_action).getVisibility());

        // Ticks only FSC0001; the send then asks a question that confirm() answers.
        first.findViewById(R.id.checkbox_post_crm).performClick();
        activity.findViewById(R.id.btn_post_crm).performClick();
        confirm();
        // post_crm becomes "1" once sent; FSC0002, unticked, must stay "0".
        waitFor(() -> "1".equals(customer("FSC0001").get("post_crm")));
        assertEquals("0", customer("FSC0002").get("post_crm"));
    }

    @Test
    public void sendingWithNothingChosenIsRefused() {
        SearchEditCustomerFSC activity = searchAll();
        // Nothing is ticked, so the screen must refuse before sending anything.
        activity.findViewById(R.id.btn_post_crm).performClick();
        // Lets the refusal dialog be shown before the latest dialog is read.
        idle();
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }

    @Test
    public void deletingAWaitingCustomerRemovesIt() {
        SearchEditCustomerFSC activity = searchAll();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // The ripple wrapper passes the tap to its child's listener, which asks before deleting;
        // confirm() answers yes.
        tap(row(list, "FSC0004").findViewById(R.id.ripple_delete));
        confirm();
        // FSC0004 stays deleted for the tests after this one; the verify search test's comment
        // allows for that.
        waitFor(() -> server().db().where("fsc_customers", "customer_id", "FSC0004").isEmpty());
    }

    @Test
    public void postItemSendsThePassedPlansToCRM() {
        // The list offers this customer's plans for sending to CRM.
        Intent intent = new Intent(app, ListingPostItemCRM.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
        ListingPostItemCRM activity = Robolectric.buildActivity(ListingPostItemCRM.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // P001 and P002 have passed; P003 still waits and is not offered.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The row counter must agree with the two offered plans.
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());

        // Choose all.
        activity.findViewById(R.id.checkbox_post_crm).performClick();
        // Sends the rows ticked by the choose-all box; confirm() answers the question.
        activity.findViewById(R.id.btn_post_crm).performClick();
        confirm();
        // P001 and P002 are left marked sent; tests that need them unsent reset them first.
        waitFor(() -> "1".equals(server().db().where("fsc_plans", "plan_no", "P001").get(0).get("post_crm")));
        assertEquals("1", server().db().where("fsc_plans", "plan_no", "P002").get(0).get("post_crm"));
        assertEquals("0", server().db().where("fsc_plans", "plan_no", "P003").get(0).get("post_crm"));
    }

    @Test
    public void postItemSendsOnlyThePlanTickedOnItsRow() {
        // Resets both plans to unsent, so the checks below hold whichever tests ran before.
        for (String plan : new String[]{"P001", "P002"}) {
            server().db().where("fsc_plans", "plan_no", plan).get(0).put("post_crm", "0");
        }
        Intent intent = new Intent(app, ListingPostItemCRM.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
        ListingPostItemCRM activity = Robolectric.buildActivity(ListingPostItemCRM.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // A row's texts and checkbox are bound once its map is ready.
        waitFor(() -> list.getChildCount() == 2 && "P002".equals(((TextView) list.getChildAt(1).findViewById(R.id.plan_no)).getText().toString()));
        // Ticks the second row only (P002, as the wait above established).
        list.getChildAt(1).findViewById(R.id.checkbox_post_crm).performClick();
        activity.findViewById(R.id.btn_post_crm).performClick();
        confirm();
        // The finally block puts P002 back to "0"; P001, if the assertion held, is already "0".
        try {
            waitFor(() -> "1".equals(server().db().where("fsc_plans", "plan_no", "P002").get(0).get("post_crm")));
            assertEquals("0", server().db().where("fsc_plans", "plan_no", "P001").get(0).get("post_crm"));
        } finally {
            // Leaves P002 unsent again for later tests.
            server().db().where("fsc_plans", "plan_no", "P002").get(0).put("post_crm", "0");
        }
    }

    /** Counts the map views created and not destroyed yet. */
    @Implements(com.google.android.gms.maps.MapView.class)
    public static class LiveMapViews extends ShadowViewGroup {
        /**
         * Static and shared by every MapView shadow, so each test that uses it sets it to 0 first.
         */
        static int live;

        /**
         * Each MapView.onCreate adds one, and each onDestroy takes one away. A map created and
         * never destroyed therefore leaves the count above the number of rows that show one.
         */
        @Implementation
        protected void onCreate(Bundle state) {
            live++;
        }

        @Implementation
        protected void onDestroy() {
            live--;
        }
    }

    @Test
    @Config(shadows = LiveMapViews.class)
    public void choosingAllPlansKeepsOneLiveMapPerRow() {
        // Clears counts left by earlier tests.
        LiveMapViews.live = 0;
        // Both plans must be unsent so the send list shows them as its two rows.
        for (String plan : new String[]{"P001", "P002"}) {
            server().db().where("fsc_plans", "plan_no", plan).get(0).put("post_crm", "0");
        }
        Intent intent = new Intent(app, ListingPostItemCRM.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
        ListingPostItemCRM activity = Robolectric.buildActivity(ListingPostItemCRM.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // Two rows, each holding one map.
        waitFor(() -> list.getChildCount() == 2);
        // Choosing all binds both rows again.
        activity.findViewById(R.id.checkbox_post_crm).performClick();
        // Runs main-looper tasks due within the next second, so the rebinding started by
        // choose-all finishes before the counts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, list.getChildCount());
        // Two rows must mean exactly two live maps; a higher count would mean the maps of the
        // first binding were never destroyed.
        assertEquals(2, LiveMapViews.live);
    }

    @Test
    @Config(shadows = LiveMapViews.class)
    public void choosingAllOnTheVerifyListKeepsOneLiveMapPerRow() {
        // Clears counts left by earlier tests.
        LiveMapViews.live = 0;
        // P002 and P003 wait to be verified.
        Map<String, String> p2 = server().db().where("fsc_plans", "plan_no", "P002").get(0);
        // Map.put returns the previous status, which the finally block puts back.
        String status = p2.put("verify_status", "0");
        try {
            Intent intent = new Intent(app, ListingVerifyItem.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
            ListingVerifyItem activity = Robolectric.buildActivity(ListingVerifyItem.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.list_data);
            // Two waiting rows, each holding one map.
            waitFor(() -> list.getChildCount() == 2);
            // Choosing all "yes" binds both rows again.
            activity.findViewById(R.id.checkbox_yes).performClick();
            // Runs main-looper tasks due within the next second, so the rebinding finishes before
            // the counts are read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(2, list.getChildCount());
            // A higher count would mean the first binding's maps outlived their rows.
            assertEquals(2, LiveMapViews.live);
        } finally {
            p2.put("verify_status", status);
        }
    }

    @Test
    @Config(shadows = LiveMapViews.class)
    public void showingAPlotsLocationAgainKeepsOneLiveMap() {
        LiveMapViews.live = 0;
        // customer_type_id selects the kind of customer the plot form is for.
        Intent intent = new Intent(app, AddCustomerPlanFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2");
        // The location list below holds the map that each press of btn_location shows.
        AddCustomerPlanFSC form = Robolectric.buildActivity(AddCustomerPlanFSC.class, intent).setup().get();
        RecyclerView location = form.findViewById(R.id.list_location);
        ((TextView) form.findViewById(R.id.latlong)).setText("14.3:100.6");
        // Shows the first coordinates, entered in the latlong field.
        form.findViewById(R.id.btn_location).performClick();
        idle();
        ((TextView) form.findViewById(R.id.latlong)).setText("14.4:100.7");
        // Shows new coordinates on the same form; the map must be replaced, not added to.
        form.findViewById(R.id.btn_location).performClick();
        idle();
        // One location row and one live map after two showings.
        assertEquals(1, location.getChildCount());
        assertEquals(1, LiveMapViews.live);
    }

    @Test
    @Config(shadows = LiveMapViews.class)
    public void theNextPageOfPlansKeepsOneLiveMapPerRow() {
        // Rows added to this list are found by the screens' requests, and reseed in the finally
        // block drops them again.
        List<Map<String, String>> plans = server().db().table("fsc_plans");
        try {
            // FSC0001 gets 12 plans: a page of 10, then 2 more.
            for (int i = 1; i <= 9; i++) {
                // Copies P001 into a new map, so each copy keeps P001's customer_id and other
                // fields while only plan_no changes.
                Map<String, String> p = new LinkedHashMap<>(server().db().where("fsc_plans", "plan_no", "P001").get(0));
                // Gives P901 to P909; for example i = 3 formats as P903, so no copy clashes with a
                // seeded plan number.
                p.put("plan_no", String.format("P9%02d", i));
                plans.add(p);
            }
            Intent intent = new Intent(app, ViewDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
            ViewDataCustomerFSC view = Robolectric.buildActivity(ViewDataCustomerFSC.class, intent).setup().get();
            ((ViewPager) view.findViewById(R.id.viewpager)).setCurrentItem(1);
            // The first page binds 10 of the 12 plans.
            waitFor(() -> tabRecycler(view, FragmentViewDataCustomerPlanFSC.class) != null
                    && tabRecycler(view, FragmentViewDataCustomerPlanFSC.class).getChildCount() == 10);
            // Loads the second page and checks that only the 2 new rows add maps.
            nextPage(tabView(view, FragmentViewDataCustomerPlanFSC.class), 12);

            // The same paging check, on the edit host's plans tab.
            intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0001")
                    .putExtra("customer_type_id", "1");
            EditDataCustomerFSC edit = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
            ((ViewPager) edit.findViewById(R.id.viewpager)).setCurrentItem(1);
            waitFor(() -> tabRecycler(edit, FragmentEditDataCustomerPlanFSC.class) != null
                    && tabRecycler(edit, FragmentEditDataCustomerPlanFSC.class).getChildCount() == 10);
            // After the scroll the edit tab must also hold 12 rows, and only the 2 new rows may
            // add live maps.
            nextPage(tabView(edit, FragmentEditDataCustomerPlanFSC.class), 12);
        } finally {
            // Drops the nine copies so later tests see the seeded plans.
            reseed("fsc_plans");
        }
    }

    /** Scrolls a plans tab of 10 rows to its end; once the next page has come, only its new rows have added live maps. */
    private static void nextPage(View tab, int rows) {
        // Precondition: the tab shows exactly 10 rows, the first page, when this is called.
        RecyclerView list = tab.findViewById(R.id.list_data);
        // The live-map count before paging, since the earlier maps stay live.
        int before = LiveMapViews.live;
        NestedScrollView scroll = tab.findViewById(R.id.slid);
        // A far larger offset than any content height, so the scroll view ends at its bottom and
        // the screen asks for the next page.
        scroll.scrollTo(0, 100000);
        waitFor(() -> list.getChildCount() == rows);
        // Lets any late rebinding finish before counting.
        settle();
        // With rows = 12 this expects before + 2: the first ten rows keep their maps and only the
        // two new rows create one each.
        assertEquals(before + rows - 10, LiveMapViews.live);
    }

    @Test
    public void verifyRecordsAFailWithItsReason() {
        Intent intent = new Intent(app, SearchCustomerFSC.class).putExtra("level", "1");
        SearchCustomerFSC activity = Robolectric.buildActivity(SearchCustomerFSC.class, intent).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_cus_type);
        // The customer-type spinner reaching 3 entries marks the screen's lists as loaded.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // The screen searches the waiting customers first (FSC0002, and FSC0004 until deleted).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // FSC0002 is the seeded customer waiting to be verified.
        View waiting = row(list, "FSC0002");
        // Answering no is paired with a reason typed into the row's comment field.
        waiting.findViewById(R.id.checkbox_no).performClick();
        ((TextView) waiting.findViewById(R.id.input_comment)).setText("เอกสารไม่ครบ");
        // Sends the answers; confirm() answers the question that follows.
        activity.findViewById(R.id.btn_verify).performClick();
        confirm();
        // A failed verification is stored as verify_status "2", with the typed reason as
        // verify_comment.
        waitFor(() -> "2".equals(customer("FSC0002").get("verify_status")));
        assertEquals("เอกสารไม่ครบ", customer("FSC0002").get("verify_comment"));
    }

    @Test
    public void verifyItemPassesTheWaitingPlans() {
        // The verify list of FSC0002's plans.
        Intent intent = new Intent(app, ListingVerifyItem.class).putExtra("level", "1").putExtra("customer_id", "FSC0002");
        ListingVerifyItem activity = Robolectric.buildActivity(ListingVerifyItem.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // P201 waits to be verified (and a plan the 3-step edit test adds, when it ran first).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The screen-level yes box chooses yes for every row.
        activity.findViewById(R.id.checkbox_yes).performClick();
        activity.findViewById(R.id.btn_verify).performClick();
        confirm();
        // A passed plan is stored as verify_status "1".
        waitFor(() -> "1".equals(server().db().where("fsc_plans", "plan_no", "P201").get(0).get("verify_status")));
    }

    @Test
    public void verifyItemRecordsEachRowsAnswer() {
        // Rows fetched before the test changes them, so the finally block can restore every field.
        Map<String, String> p2 = server().db().where("fsc_plans", "plan_no", "P002").get(0);
        Map<String, String> p3 = server().db().where("fsc_plans", "plan_no", "P003").get(0);
        // Copies of the whole rows. clear() and putAll() later restore the same maps the db holds,
        // including any verify_comment this test writes.
        Map<String, String> saved2 = new HashMap<>(p2), saved3 = new HashMap<>(p3);
        // Makes P002 wait, so the list shows P002 and P003.
        p2.put("verify_status", "0");
        // The extras its row in the customer verify list passes.
        Intent intent = new Intent(app, ListingVerifyItem.class).putExtra("level", "1").putExtra("customer_id", "FSC0001")
                .putExtra("customer_type_id", "1").putExtra("customer_prename", "นาย").putExtra("customer_name", "สมชาย")
                .putExtra("customer_surname", "ใจดี").putExtra("customer_type_name", "ผู้รับเหมาตัด")
                .putExtra("customer_group_id", "10").putExtra("customer_group", "กลุ่ม FSC ภาคกลาง");
        ListingVerifyItem activity = Robolectric.buildActivity(ListingVerifyItem.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        try {
            // A row's texts and boxes are bound once its map is ready.
            waitFor(() -> list.getChildCount() == 2 && "P003".equals(((TextView) list.getChildAt(1).findViewById(R.id.plan_no)).getText().toString()));
            // Row 0 holds P002 and row 1 P003, the order checked on the next line.
            View no = list.getChildAt(0), yes = list.getChildAt(1);
            assertEquals("P002", ((TextView) no.findViewById(R.id.plan_no)).getText().toString());
            // Answering no shows the comment layout where the reason goes.
            no.findViewById(R.id.checkbox_no).performClick();
            assertEquals(View.VISIBLE, no.findViewById(R.id.layout_comment).getVisibility());
            ((TextView) no.findViewById(R.id.input_comment)).setText("ไม่พบหลักฐานการปลูก");
            // Row 1 answers yes, with no reason.
            yes.findViewById(R.id.checkbox_yes).performClick();
            activity.findViewById(R.id.btn_verify).performClick();
            confirm();
            // P002 fails with its reason, while P003 passes and gets an empty comment.
            waitFor(() -> "2".equals(p2.get("verify_status")));
            assertEquals("ไม่พบหลักฐานการปลูก", p2.get("verify_comment"));
            assertEquals("1", p3.get("verify_status"));
            assertEquals("", p3.get("verify_comment"));
        } finally {
            // Restores both rows to their seeded values.
            p2.clear();
            p2.putAll(saved2);
            p3.clear();
            p3.putAll(saved3);
        }
    }

    /** Opens the edit host on FSC0002 as its row in the edit search does; the profile tab once its form is filled. */
    private View editProfile() {
        // The extras FSC0002's row in the edit search passes.
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2").putExtra("customer_prename", "นาง").putExtra("customer_name", "สมศรี")
                .putExtra("customer_surname", "รักป่า").putExtra("customer_type_name", "เจ้าของสวน");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        // Waits until the profile tab has a view and its subdistrict spinner has moved past
        // position 0, meaning the stored address has filled the chained address lists.
        waitFor(() -> tabView(activity, FragmentEditDataCustomerProfileFSC.class) != null && ((Spinner) tabView(activity,
                FragmentEditDataCustomerProfileFSC.class).findViewById(R.id.spinnerSubdistrict)).getSelectedItemPosition() > 0);
        View form = tabView(activity, FragmentEditDataCustomerProfileFSC.class);
        assertEquals("สมศรี", ((EditText) form.findViewById(R.id.name)).getText().toString());
        // The saved prename is not brought back in the form here (it stays on its placeholder): chosen by hand.
        Spinner prename = form.findViewById(R.id.spinner_prename);
        // Selects every item whose text matches the saved prename; with several matches the last
        // one wins.
        for (int i = 0; i < prename.getCount(); i++) {
            if (prename.getItemAtPosition(i).toString().equals("นาง")) {
                prename.setSelection(i);
            }
        }
        // Lets the selection listener run before the form is returned.
        idle();
        return form;
    }

    @Test
    public void editProfileStoresTheChangedPhone() {
        View form = editProfile();
        ((EditText) form.findViewById(R.id.tel)).setText("0899999999");
        ((EditText) form.findViewById(R.id.moo)).setText("5");
        // Saving asks a question that confirm() answers.
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        // The phone number is stored once the save has gone through.
        waitFor(() -> "0899999999".equals(customer("FSC0002").get("customer_tel")));
        // The address is rebuilt from the form, so the moo typed here appears in it after the
        // house number.
        assertEquals("45 ม.5 ต.พระบรมมหาราชวัง อ.พระนคร จ.กรุงเทพมหานคร", customer("FSC0002").get("address"));
        // The prename chosen by hand in editProfile is saved too.
        assertEquals("นาง", customer("FSC0002").get("customer_prename"));
    }

    @Test
    public void editProfileRefusesAWrongPhone() {
        View form = editProfile();
        // The stored phone number, which must survive the refused save.
        String tel = customer("FSC0002").get("customer_tel");
        EditText phone = form.findViewById(R.id.tel);
        // Only five digits, which the form must refuse.
        phone.setText("08123");
        form.findViewById(R.id.btn_save).performClick();
        // Answers the save question, then idles so the check can set the field's error.
        confirm();
        idle();
        // The field's error is the app's mobile-number message, and the stored number is
        // unchanged.
        assertEquals(form.getContext().getString(R.string.error_mobile), String.valueOf(phone.getError()));
        assertEquals(tel, customer("FSC0002").get("customer_tel"));
    }

    @Test
    public void oneScanOfTheEditProfileUsesOneReadingEvenWhenCaptureIsTappedTwice() {
        View form = editProfile();
        // Count of API-use rows before the scan; each recognition request adds one.
        int used = server().db().table("google_cloud_api_uses").size();
        tap(form.findViewById(R.id.ripple_scan));
        // Waits for the scan dialog, whose layout has the capture button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.capture) != null);
        Dialog scan = ShadowDialog.getLatestDialog();
        scan.findViewById(R.id.capture).performClick();
        // A second tap before the first reading is answered.
        scan.findViewById(R.id.capture).performClick();
        // Waits for the first reading; settle then lets any second request land before counting.
        waitFor(() -> server().db().table("google_cloud_api_uses").size() > used);
        settle();
        // Exactly one reading for the two taps.
        assertEquals(used + 1, server().db().table("google_cloud_api_uses").size());
    }

    @Test
    public void editQWSTabRemovesALink() {
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2").putExtra("customer_prename", "นาง").putExtra("customer_name", "สมศรี")
                .putExtra("customer_surname", "รักป่า").putExtra("customer_type_name", "เจ้าของสวน");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        // the QWS tab tapped straight from the first
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Waits until the QWS tab has bound its adapter and shows FSC0002's one link.
        waitFor(() -> tabList(activity, FragmentEditCustomerQWS.class) >= 0
                && tabRecycler(activity, FragmentEditCustomerQWS.class).getChildCount() == 1);
        View link = tabRecycler(activity, FragmentEditCustomerQWS.class).getChildAt(0);
        // The link row shows its actions, including delete.
        assertEquals(View.VISIBLE, link.findViewById(R.id.layout_action).getVisibility());
        tap(link.findViewById(R.id.ripple_delete));
        confirm();
        // All of FSC0002's links are gone; the start-date test reseeds the table before it runs.
        waitFor(() -> server().db().where("fsc_qws_matches", "customer_id", "FSC0002").isEmpty());
    }

    @Test
    public void editPlansTabListsThePlansAndOpensOneForEdit() {
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waits until the plans tab has bound its adapter and shows FSC0002's single plan.
        waitFor(() -> tabList(activity, FragmentEditDataCustomerPlanFSC.class) >= 0
                && tabRecycler(activity, FragmentEditDataCustomerPlanFSC.class).getChildCount() == 1);
        // The tap reaches the edit layout's click listener through its ripple wrapper.
        tap(tabRecycler(activity, FragmentEditDataCustomerPlanFSC.class).getChildAt(0).findViewById(R.id.layout_edit));
        // Read from the application's shadow, which records the start made for the row.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditCustomerPlanItemFSC.class.getName(), edit.getComponent().getClassName());
        // The row's plan number travels as the plan_no extra.
        assertEquals("P201", edit.getStringExtra("plan_no"));
    }

    @Test
    public void viewOfACustomerTheServerDoesNotKnowSaysSo() {
        // An id not stored on the server, so the view must report an error.
        Intent intent = new Intent(app, ViewDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC9999");
        Robolectric.buildActivity(ViewDataCustomerFSC.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
    }

    @Test
    public void viewShowsProfileCapacityAndQWSLinks() {
        Intent intent = new Intent(app, ViewDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0001")
                .putExtra("customer_group_id", "10").putExtra("customer_type_id", "1");
        ViewDataCustomerFSC activity = Robolectric.buildActivity(ViewDataCustomerFSC.class, intent).setup().get();
        TextView idCard = activity.findViewById(R.id.id_card);
        // Waiting on the id-card text marks the profile answer as bound.
        waitFor(() -> idCard.getText().toString().equals("3-1001-00123-45-6"));
        // The shown name joins prename, name and surname.
        assertEquals("นายสมชาย ใจดี", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Each tab loads tapped straight from another: the first to the third, then the fourth, then the second.
        pager.setCurrentItem(2);
        // findViewById on the activity also searches the tabs' views, so null means the capacity
        // tab has no view yet.
        waitFor(() -> activity.findViewById(R.id.worker_quan) != null
                && ((TextView) activity.findViewById(R.id.worker_quan)).getText().toString().contains("8"));
        pager.setCurrentItem(3);
        // FSC0001 has one QWS link.
        waitFor(() -> tabList(activity, FragmentViewCustomerQWS.class) == 1);
        pager.setCurrentItem(1);
        // FSC0001 has three plans.
        waitFor(() -> tabList(activity, FragmentViewDataCustomerPlanFSC.class) == 3);
        // The view has no edit button; P001 has its deed, P002 has none and says so.
        RecyclerView list = tabRecycler(activity, FragmentViewDataCustomerPlanFSC.class);
        waitFor(() -> list.getChildCount() == 3);
        // Children 0 and 1 are P001 and P002, in that order.
        View p001 = list.getChildAt(0), p002 = list.getChildAt(1);
        assertEquals(View.GONE, p001.findViewById(R.id.layout_edit).getVisibility());
        assertEquals(View.GONE, p001.findViewById(R.id.no_deed).getVisibility());
        assertEquals(View.VISIBLE, p002.findViewById(R.id.no_deed).getVisibility());
        // The no-deed text the view shows for a plan without a deed.
        assertEquals("ไม่พบข้อมูลเอกสารสิทธิ์", ((TextView) p002.findViewById(R.id.no_deed)).getText().toString());
    }

    @Test
    public void leavingTheViewWhileItLoadsClosesItsDialogs() throws InterruptedException {
        Intent intent = new Intent(app, ViewDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
        // The controller is kept so the screen can be paused, stopped and destroyed below.
        ActivityController<ViewDataCustomerFSC> view = Robolectric.buildActivity(ViewDataCustomerFSC.class, intent).setup();
        // The screen's own dialogs: answers of earlier tests may show others meanwhile.
        List<Dialog> loading = new ArrayList<>();
        // Only dialogs whose base context is this activity count. Each dialog's context must be a
        // ContextWrapper for the cast to hold.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (((android.content.ContextWrapper) d.getContext()).getBaseContext() == view.get()) {
                loading.add(d);
            }
        }
        // The screen must have shown at least one loading dialog.
        assertFalse(loading.isEmpty());
        // Leaves the screen while its loading is still under way.
        view.pause().stop().destroy();
        // The tabs' requests, still waiting their half second or on their way, find the screen gone.
        Thread.sleep(700);
        // Runs the answers that arrive after the screen is gone.
        settle();
        for (Dialog d : loading) {
            // Every dialog the screen showed has been closed.
            assertFalse(d.isShowing());
        }
    }

    /** The screen that from started last, built from its Intent as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The latest toast is put in the message, since a refused form usually says why in a toast
        // instead of starting the next screen.
        assertNotNull("nothing started; last toast: " + ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the very Intent that was started, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void choose(Spinner spinner, int position) {
        // position must be below the adapter's count; the wait lets lists that arrive late come in
        // first.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // Lets the selection listener, and any reload it starts, run.
        idle();
    }

    /** The register screen as the menu's chooser opens it, once its lists have come. */
    private RegisterSearchCustomerFSC openRegister() {
        // The extras the menu's chooser passes.
        Intent intent = new Intent(app, RegisterSearchCustomerFSC.class).putExtra("level", "1").putExtra("TypeRegis", "add");
        RegisterSearchCustomerFSC activity = Robolectric.buildActivity(RegisterSearchCustomerFSC.class, intent).setup().get();
        Spinner branches = activity.findViewById(R.id.spinnerbranch);
        // The branch spinner reaching 5 entries marks the screen's lists as loaded.
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 5);
        return activity;
    }

    /** Chooses the document type at position type, then answers the file picker the screen opens with a file of that name. */
    private void attach(Activity a, int type, String name) throws IOException {
        // The type is chosen first, so the picked file is filed under it.
        choose(a.findViewById(R.id.spinner_type_file), type);
        a.findViewById(R.id.btn_getfile).performClick();
        // The file picker started for a result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The same start is also taken off the started list, so a later next() finds the screen
        // that follows, not the picker.
        assertEquals(pick, shadowOf(a).getNextStartedActivity());
        File file = new File(app.getCacheDir(), name);
        // A real three-byte file, so the screen can read it, and its name and extension come
        // through as given.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Answers the picker as a user would, with the file's URI.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Chooses the first province, district and subdistrict, each once the lists its choice reloads have come. */
    private static void address(Activity a) {
        for (int spinner : new int[]{R.id.spinnerProvince, R.id.spinnerDistrict, R.id.spinnerSubdistrict}) {
            // settle before each choice lets the list reloaded by the previous choice arrive,
            // since province fills district and district fills subdistrict.
            settle();
            choose(a.findViewById(spinner), 1);
        }
        // Lets the subdistrict choice's own work finish.
        settle();
    }

    /** Fills the plot form (the owner only shows while registering, the plan name only on the edit screen) with one deed and one file. */
    private void fillPlot(AddCustomerPlanFSC form) throws IOException {
        // Position 1 on each of these lists.
        for (int spinner : new int[]{R.id.spinner_dept, R.id.spinner_person, R.id.spinner_prename, R.id.spinner_plan_type, R.id.spinner_wood_type}) {
            choose(form.findViewById(spinner), 1);
        }
        address(form);
        // The year and month positions determine the wood age; saveCapacity checks the stored
        // text, which carries the numbers 3 and 6.
        choose(form.findViewById(R.id.spinner_year), 4);
        choose(form.findViewById(R.id.spinner_month), 7);
        ((TextView) form.findViewById(R.id.name)).setText("สมปอง");
        ((TextView) form.findViewById(R.id.sur_name)).setText("ไร่ดี");
        ((TextView) form.findViewById(R.id.plan_name)).setText("แปลงริมคลอง");
        ((TextView) form.findViewById(R.id.area_rai)).setText("9");
        ((TextView) form.findViewById(R.id.latlong)).setText("14.3:100.6");
        // A deed type, then its number, added to the plot's deed list by btn_add_deed.
        choose(form.findViewById(R.id.spinner_deed), 1);
        ((TextView) form.findViewById(R.id.num_doc)).setText("5555");
        form.findViewById(R.id.btn_add_deed).performClick();
        // One file of document type 1.
        attach(form, 1, "map.jpg");
    }

    /**
     * Registers from the menu's chooser a customer of group position group: the profile with two documents (the type-7
     * one missing is refused first), then a plot; the screen after the plot.
     */
    private <T extends Activity> T registerWithAPlot(int group, String idCard, Class<T> after) throws IOException {
        RegisterSearchCustomerFSC activity = openRegister();
        Spinner branches = activity.findViewById(R.id.spinnerbranch);
        // Selects the branch whose arrayBranch id is B1, whatever its position in the list.
        for (int i = 0; i < branches.getCount(); i++) {
            if (((arrayBranch) branches.getItemAtPosition(i)).getId().equals("B1")) {
                choose(branches, i);
            }
        }
        choose(activity.findViewById(R.id.spinner_cus_type), 1);
        // The group position decides the path: 3 adds the QWS step and 1 skips it, as the two
        // register tests show.
        choose(activity.findViewById(R.id.spinner_cus_group), group);
        choose(activity.findViewById(R.id.spinner_person), 1);
        choose(activity.findViewById(R.id.spinner_prename), 1);
        ((TextView) activity.findViewById(R.id.id_card)).setText(idCard);
        ((TextView) activity.findViewById(R.id.name)).setText("สมหมาย");
        ((TextView) activity.findViewById(R.id.sur_name)).setText("ไม้งาม");
        address(activity);
        // Only one document attached at this point.
        attach(activity, 2, "house.jpg");
        activity.findViewById(R.id.btn_next).performClick();
        // With one document, going on is refused with this toast.
        assertEquals("กรุณาระบุเอกสารแนบให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
        // The document at type position 3 completes the set, so the next press starts the plot
        // screen.
        attach(activity, 3, "deed.pdf");
        activity.findViewById(R.id.btn_next).performClick();

        // The plot screen is built from the Intent the profile step started.
        AddCustomerPlanFSC plot = next(activity, AddCustomerPlanFSC.class);
        fillPlot(plot);
        plot.findViewById(R.id.btn_save).performClick();
        // The screen the plot's save starts, of the class the caller expects.
        return next(plot, after);
    }

    /** Saves the capacity step (labelled step) with five workers; the customer then stored, waiting to be verified, with its documents and plot. */
    private Map<String, String> saveCapacity(RegisPerformanceFSC capacity, String idCard, String step) {
        // The screen's loading dialog must close before its labels are read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The step label differs by path: the QWS path is one step longer.
        assertEquals(step, ((TextView) capacity.findViewById(R.id.text_step)).getText().toString());
        // Ticks worker status before the worker fields are filled.
        capacity.findViewById(R.id.worker_status).performClick();
        ((TextView) capacity.findViewById(R.id.worker_quan)).setText("5");
        ((TextView) capacity.findViewById(R.id.worker_cut_avg)).setText("10");
        capacity.findViewById(R.id.btn_save).performClick();
        confirm();
        // Looked up by id number, since the server assigns the customer_id.
        waitFor(() -> !server().db().where("fsc_customers", "id_number", idCard).isEmpty());
        Map<String, String> c = server().db().where("fsc_customers", "id_number", idCard).get(0);
        // A new customer waits to be verified ("0").
        assertEquals("0", c.get("verify_status"));
        assertEquals("5", server().db().where("fsc_performance", "customer_id", c.get("customer_id")).get(0).get("worker_quan"));
        // The two documents attached in registerWithAPlot.
        assertEquals(2, server().db().where("fsc_files", "customer_id", c.get("customer_id")).size());
        Map<String, String> plan = server().db().where("fsc_plans", "customer_id", c.get("customer_id")).get(0);
        // The owner name that fillPlot typed, since the owner fields show while registering.
        assertEquals("สมปอง", plan.get("own_plan_name"));
        // The coordinates are stored exactly as they were typed.
        assertEquals("14.3:100.6", plan.get("latlong_text"));
        assertEquals("3 ปี 6 เดือน", plan.get("wood_age"));
        return c;
    }

    /** The view screen's plans tab shows the customer's one plot with its deed and its file. */
    private void viewShowsThePlot(String customerId) {
        Intent intent = new Intent(app, ViewDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", customerId)
                .putExtra("customer_type_id", "1");
        ViewDataCustomerFSC activity = Robolectric.buildActivity(ViewDataCustomerFSC.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waits until the plans tab holds the customer's single plot.
        waitFor(() -> tabList(activity, FragmentViewDataCustomerPlanFSC.class) == 1);
        RecyclerView plans = tabRecycler(activity, FragmentViewDataCustomerPlanFSC.class);
        waitFor(() -> plans.getChildCount() == 1);
        View plot = plans.getChildAt(0);
        assertEquals("สวนของตนเอง", ((TextView) plot.findViewById(R.id.plan_type_name)).getText().toString());
        // Opens the deed dialog, which must list the one deed.
        tap(plot.findViewById(R.id.layout_deed));
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_data_deed)).getAdapter().getItemCount());
        // Opens the attachment dialog, which must list the one file.
        tap(plot.findViewById(R.id.layout_attach));
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_attach_data)).getAdapter().getItemCount());
    }

    @Test
    public void registerOfGroup3GoesThroughDocumentsPlotQWSLinkAndCapacity() throws IOException {
        RegisCustomerFSCAddQWS qws = registerWithAPlot(3, "3100100777777", RegisCustomerFSCAddQWS.class);
        // The header joins the prename, name and surname chosen during registration.
        assertEquals("นายสมหมาย ไม้งาม", ((TextView) qws.findViewById(R.id.text_name)).getText().toString());
        ((TextView) qws.findViewById(R.id.input_name)).setText("Q1001");
        qws.findViewById(R.id.btn_search).performClick();
        RecyclerView suppliers = qws.findViewById(R.id.list_customer);
        // The search by Q1001 finds one supplier, taken with button_get.
        waitFor(() -> suppliers.getAdapter() != null && suppliers.getChildCount() == 1);
        suppliers.getChildAt(0).findViewById(R.id.button_get).performClick();
        qws.findViewById(R.id.btn_getDate).performClick();
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Saving the link asks a question that confirm() answers.
        qws.findViewById(R.id.btn_save).performClick();
        confirm();

        RegisPerformanceFSC capacity = next(qws, RegisPerformanceFSC.class);
        // The QWS path ends at step 5 of 5.
        Map<String, String> c = saveCapacity(capacity, "3100100777777", "ขั้นตอนที่ 5 - 5");
        // The taken supplier is stored as the customer's QWS link.
        assertEquals("Q1001", server().db().where("fsc_qws_matches", "customer_id", c.get("customer_id")).get(0).get("qws_customer_id"));

        // Done: the draft is cleared and a new registration starts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // Confirming the success alert clears the draft and starts a new registration.
        confirm();
        // The draft's saved id card is empty again.
        assertEquals("", app.getSharedPreferences("TempRegisterCustomerFSC", 0).getString("strIDCard", ""));
        assertEquals(RegisterSearchCustomerFSC.class.getName(), shadowOf(capacity).getNextStartedActivity().getComponent().getClassName());
        // Checks the stored plot on the view screen.
        viewShowsThePlot(c.get("customer_id"));
    }

    @Test
    public void registerOfAnotherGroupSkipsTheQWSStep() throws IOException {
        RegisPerformanceFSC capacity = registerWithAPlot(1, "3100100888888", RegisPerformanceFSC.class);
        // Without the QWS step the path ends at step 4 of 4.
        Map<String, String> c = saveCapacity(capacity, "3100100888888", "ขั้นตอนที่ 4 - 4");
        // No QWS link is stored.
        assertTrue(server().db().where("fsc_qws_matches", "customer_id", c.get("customer_id")).isEmpty());
        viewShowsThePlot(c.get("customer_id"));
    }

    @Test
    public void editScreenAddsAPlanWithADeedAndAFileThenEditsIt() throws IOException {
        // FSC0002 (the one customer with its documents) starts and ends with its seeded plan alone.
        reseed("fsc_plans", "fsc_plan_deeds", "fsc_plan_files");
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2");
        // The controller is kept so the host can be paused and resumed below.
        ActivityController<EditDataCustomerFSC> host = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup();
        ((ViewPager) host.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> tabRecycler(host.get(), FragmentEditDataCustomerPlanFSC.class) != null
                && tabRecycler(host.get(), FragmentEditDataCustomerPlanFSC.class).getChildCount() == 1);
        View tab = tabView(host.get(), FragmentEditDataCustomerPlanFSC.class);
        tab.findViewById(R.id.add_plan).performClick();
        // The host activity starts the form for its tab.
        AddCustomerPlanFSC add = next(host.get(), AddCustomerPlanFSC.class);
        fillPlot(add);
        add.findViewById(R.id.btn_save).performClick();
        // The form closes itself after a successful save.
        waitFor(add::isFinishing);
        Map<String, String> plan = server().db().where("fsc_plans", "plan_name", "แปลงริมคลอง").get(0);
        assertEquals("FSC0002", plan.get("customer_id"));
        // Here the owner fields are hidden, so the stored owner name is the customer's, not the
        // one fillPlot typed.
        assertEquals("สมศรี", plan.get("own_plan_name"));
        assertEquals("5555", server().db().where("fsc_plan_deeds", "plan_no", plan.get("plan_no")).get(0).get("num_title_deed"));
        assertEquals("map.jpg", server().db().where("fsc_plan_files", "plan_no", plan.get("plan_no")).get(0).get("file_name"));

        // Back on the tab the list reloads; the new plan is edited: its deed removed, its file dropped.
        host.pause().resume();
        RecyclerView list = tab.findViewById(R.id.list_data);
        // The seeded plan plus the new one.
        waitFor(() -> list.getChildCount() == 2);
        // Child 1 is the new plan.
        tap(list.getChildAt(1).findViewById(R.id.layout_edit));
        EditCustomerPlanItemFSC edit = next(host.get(), EditCustomerPlanItemFSC.class);
        RecyclerView deeds = edit.findViewById(R.id.list_deed);
        RecyclerView files = edit.findViewById(R.id.list_attach);
        // The form opens filled from the plan: its lists select the plan's choices.
        waitFor(() -> deeds.getChildCount() == 1 && files.getChildCount() == 1
                && ((Spinner) edit.findViewById(R.id.spinner_plan_type)).getSelectedItemPosition() == 1
                && ((Spinner) edit.findViewById(R.id.spinnerSubdistrict)).getSelectedItemPosition() == 1);
        // Lets remaining list answers finish before rows are deleted.
        settle();
        // Each deletion asks first; confirm() answers yes.
        deeds.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        confirm();
        files.getChildAt(0).findViewById(R.id.delete_path).performClick();
        confirm();
        ((TextView) edit.findViewById(R.id.area_rai)).setText("11");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        // plan is the stored row read earlier, which now holds the edit.
        assertEquals("11", plan.get("area_rai"));
        assertTrue(server().db().where("fsc_plan_deeds", "plan_no", plan.get("plan_no")).isEmpty());
        assertTrue(server().db().where("fsc_plan_files", "plan_no", plan.get("plan_no")).isEmpty());
        // Puts the plans, deeds and files back for later tests.
        reseed("fsc_plans", "fsc_plan_deeds", "fsc_plan_files");
    }

    @Test
    public void registerKeepsAnIncompleteProfileOnItsScreen() {
        RegisterSearchCustomerFSC activity = openRegister();
        // An empty form: the branch is checked first.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("กรุณาระบุสาขา", ShadowToast.getTextOfLatestToast());
        // Search needs an id or a name.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("กรุณาระบุเลขประจำตัว หรือ ชื่อลูกค้า", ShadowToast.getTextOfLatestToast());
        // Neither refusal started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The 3-step edit's first step on a customer, once its stored profile fills the form. */
    private EditCustomerProfileFSC editStep1(String customerId, String typeId) {
        Intent intent = new Intent(app, EditCustomerProfileFSC.class).putExtra("level", "1").putExtra("customer_id", customerId)
                .putExtra("customer_type_id", typeId);
        EditCustomerProfileFSC activity = Robolectric.buildActivity(EditCustomerProfileFSC.class, intent).setup().get();
        Spinner subdistricts = activity.findViewById(R.id.spinnerSubdistrict);
        // A subdistrict past position 0 means the stored address has filled the form.
        waitFor(() -> subdistricts.getSelectedItemPosition() > 0);
        // The screen reloads its address lists a few more times (500 ms apart): let them end within this test,
        // so that no answer of it reaches the next test's queue.
        long quiet = System.currentTimeMillis() + 2500;
        // waitFor polls until the deadline has passed.
        waitFor(() -> System.currentTimeMillis() > quiet);
        return activity;
    }

    @Test
    public void threeStepEditSavesTheProfileThenShowsFilesAndPlans() {
        EditCustomerProfileFSC profile = editStep1("FSC0002", "2");
        Spinner prename = profile.findViewById(R.id.spinner_prename);
        for (int i = 0; i < prename.getCount(); i++) {
            // Selects the matching prename, since the form leaves it unset.
            if (prename.getItemAtPosition(i).toString().equals("นาง")) {
                choose(prename, i);
            }
        }
        ((TextView) profile.findViewById(R.id.tel)).setText("0822222222");
        // Going on saves the profile after a question that confirm() answers.
        profile.findViewById(R.id.btn_next).performClick();
        confirm();
        waitFor(() -> "0822222222".equals(customer("FSC0002").get("customer_tel")));
        // The success alert that follows the save; confirming it starts the files step.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        confirm();

        EditCustomerAttachmentFSC files = next(profile, EditCustomerAttachmentFSC.class);
        RecyclerView attached = files.findViewById(R.id.list_attach);
        // FSC0002's two stored files.
        waitFor(() -> attached.getAdapter() != null && attached.getAdapter().getItemCount() == 2);
        // Going on from the files step also asks first.
        files.findViewById(R.id.btn_next).performClick();
        confirm();

        EditCustomerPlanFSC plans = next(files, EditCustomerPlanFSC.class);
        RecyclerView list = plans.findViewById(R.id.list_data);
        // FSC0002's one stored plan.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // A plan added from the list is stored for the customer, waiting to be verified.
        plans.findViewById(R.id.add_plan).performClick();
        AddCustomerPlanFSC add = next(plans, AddCustomerPlanFSC.class);
        ((TextView) add.findViewById(R.id.plan_name)).setText("แปลงริมคลอง");
        ((TextView) add.findViewById(R.id.area_rai)).setText("7");
        ((TextView) add.findViewById(R.id.latlong)).setText("14.3:100.6");
        choose(add.findViewById(R.id.spinner_plan_type), 1);
        choose(add.findViewById(R.id.spinnerProvince), 1);
        choose(add.findViewById(R.id.spinnerDistrict), 1);
        choose(add.findViewById(R.id.spinnerSubdistrict), 1);
        add.findViewById(R.id.btn_save).performClick();
        // The form closes once the plan is stored.
        waitFor(() -> add.isFinishing());
        Map<String, String> plan = server().db().where("fsc_plans", "plan_name", "แปลงริมคลอง").get(0);
        assertEquals("FSC0002", plan.get("customer_id"));
        // A plan added here waits to be verified.
        assertEquals("0", plan.get("verify_status"));
    }

    @Test
    public void threeStepEditFillsTheFormOfAProfileStoredWithoutAnIdNumber() {
        Map<String, String> c = customer("FSC0002");
        String idNumber = c.get("id_number");
        // Stores an empty id number; the finally block puts the old one back.
        c.put("id_number", "");
        try {
            EditCustomerProfileFSC profile = editStep1("FSC0002", "2");
            assertEquals("สมศรี", ((TextView) profile.findViewById(R.id.name)).getText().toString());
            // The name still fills, and the id-card field stays empty.
            assertEquals("", ((TextView) profile.findViewById(R.id.id_card)).getText().toString());
        } finally {
            c.put("id_number", idNumber);
        }
    }

    @Test
    public void aFileWithoutExtensionIsUploadedFromTheFilesStep() throws IOException {
        Intent intent = new Intent(app, EditCustomerAttachmentFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2");
        EditCustomerAttachmentFSC files = Robolectric.buildActivity(EditCustomerAttachmentFSC.class, intent).setup().get();
        RecyclerView attached = files.findViewById(R.id.list_attach);
        // FSC0002's two stored files.
        waitFor(() -> attached.getAdapter() != null && attached.getAdapter().getItemCount() == 2);
        try {
            choose(files.findViewById(R.id.spinner_type_file), 1);
            files.findViewById(R.id.btn_getfile).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
            // A file named without any extension, in a fresh temporary directory.
            File receipt = new File(Files.createTempDirectory("pick").toFile(), "receipt");
            Files.write(receipt.toPath(), new byte[]{1, 2, 3});
            shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(receipt)));
            // The upload adds a third file to the list.
            waitFor(() -> attached.getAdapter().getItemCount() == 3);
        } finally {
            // Drops the uploaded file.
            reseed("fsc_files");
        }
    }

    @Test
    public void threeStepEditGoesToPlansOnlyWithTheRequiredDocuments() {
        // FSC0001 holds only an ID-card copy: straight to step 3 is refused.
        EditCustomerProfileFSC lacking = editStep1("FSC0001", "1");
        // The tap reaches the step-3 listener through its ripple wrapper.
        tap(lacking.findViewById(R.id.ripple_step3));
        waitFor(() -> "กรุณาระบุเอกสารแนบให้ครบถ้วน".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal starts no screen.
        assertNull(shadowOf(lacking).getNextStartedActivity());

        // FSC0002 has the required documents.
        EditCustomerProfileFSC complete = editStep1("FSC0002", "2");
        tap(complete.findViewById(R.id.ripple_step3));
        // peekNextStartedActivity leaves the intent in place for the check below.
        waitFor(() -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals(EditCustomerPlanFSC.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followWoodOpensItsPage() {
        // Built with no extras.
        FollowWoodFSCActivity activity = Robolectric.buildActivity(FollowWoodFSCActivity.class).setup().get();
        assertEquals("ติดตามไม้ FSC", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void editCapacityTabShowsTheMachineTypeChosenInAnEdit() {
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0001")
                .putExtra("customer_type_id", "1");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Waits until the capacity tab has a view and FSC0001's one machine row is bound.
        waitFor(() -> tabView(activity, FragmentEditCustomerPerformanceFSC.class) != null && ((RecyclerView) tabView(activity,
                FragmentEditCustomerPerformanceFSC.class).findViewById(R.id.list_equip)).getChildCount() == 1);
        RecyclerView equips = tabView(activity, FragmentEditCustomerPerformanceFSC.class).findViewById(R.id.list_equip);
        // Lets other tabs' answers finish before editing.
        settle();
        try {
            assertEquals("เลื่อยยนต์", ((TextView) equips.getChildAt(0).findViewById(R.id.equip_type)).getText().toString());
            // Opens the machine edit dialog for the row.
            equips.getChildAt(0).findViewById(R.id.edit_equip).performClick();
            Dialog form = ShadowDialog.getLatestDialog();
            // The machine types are เลื่อยยนต์ (1) and รถคีบ (2).
            choose(form.findViewById(R.id.equip_type), 1);
            // Dialogs already shown, so the search for the answer skips them.
            int before = ShadowDialog.getShownDialogs().size();
            form.findViewById(R.id.save).performClick();
            // The answer's dialog (the profile tab's address lookups may show theirs in between).
            SweetAlertDialog answer = alertShownSince(before);
            assertEquals(SweetAlertDialog.SUCCESS_TYPE, answer.getAlerType());
            // Confirming the answer updates the row shown.
            answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            idle();
            assertEquals("2", server().db().where("fsc_equips", "customer_id", "FSC0001").get(0).get("equip_type"));
            // The row now shows the newly chosen type's name.
            assertEquals("รถคีบ", ((TextView) equips.getChildAt(0).findViewById(R.id.equip_type)).getText().toString());
        } finally {
            // Restores the seeded machines.
            reseed("fsc_equips");
        }
    }

    @Test
    public void aFileOfAPlotConfirmedForDeletionTwiceIsRemovedOnce() throws IOException {
        // customer_type_id selects the kind of customer the plot form is for.
        Intent intent = new Intent(app, AddCustomerPlanFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2");
        AddCustomerPlanFSC form = Robolectric.buildActivity(AddCustomerPlanFSC.class, intent).setup().get();
        // One file on a new plot form.
        attach(form, 1, "map.jpg");
        RecyclerView files = form.findViewById(R.id.list_attach);
        waitFor(() -> files.getChildCount() == 1);
        // Delete tapped twice before either confirm dialog is answered; both are then confirmed.
        View delete = files.getChildAt(0).findViewById(R.id.delete_path);
        // Two taps on the file's delete button, before either question is answered.
        delete.performClick();
        delete.performClick();
        List<SweetAlertDialog> asks = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only the questions still on screen are collected, in the order they were shown.
            if (d instanceof SweetAlertDialog && d.isShowing()) {
                asks.add((SweetAlertDialog) d);
            }
        }
        // Each tap raised its own question.
        assertEquals(2, asks.size());
        for (SweetAlertDialog ask : asks) {
            // The second confirmation finds the file already removed and must not remove anything
            // else.
            ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            idle();
        }
        // The list is empty.
        assertEquals(0, files.getAdapter().getItemCount());
    }

    @Test
    public void editQWSTabKeepsTheStartDateWhenSavedWithoutPickingOne() {
        // Reseeds first, since the link-removal test deletes FSC0002's link.
        reseed("fsc_qws_matches");
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2").putExtra("customer_prename", "นาง").putExtra("customer_name", "สมศรี")
                .putExtra("customer_surname", "รักป่า").putExtra("customer_type_name", "เจ้าของสวน");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> tabRecycler(activity, FragmentEditCustomerQWS.class) != null
                && tabRecycler(activity, FragmentEditCustomerQWS.class).getChildCount() == 1);
        try {
            // Opens the link's edit dialog through the ripple wrapper.
            tap(tabRecycler(activity, FragmentEditCustomerQWS.class).getChildAt(0).findViewById(R.id.ripple_edit));
            Dialog edit = ShadowDialog.getLatestDialog();
            // The date field shows the link's date; it is saved as it stands.
            edit.findViewById(R.id.btn_save).performClick();
            // Counted after the question is shown, so the search for the answer skips it.
            int before = ShadowDialog.getShownDialogs().size();
            confirm();
            // The answer's dialog (the other tabs' loading spinners may show in between).
            SweetAlertDialog answer = alertShownSince(before);
            assertEquals(SweetAlertDialog.SUCCESS_TYPE, answer.getAlerType());
            // The link's stored start date must still be the seeded one.
            Map<String, String> link = server().db().where("fsc_qws_matches", "customer_id", "FSC0002").get(0);
            assertEquals("2024-03-01", link.get("date_start"));
        } finally {
            // Restores the links for later tests.
            reseed("fsc_qws_matches");
        }
    }
}
