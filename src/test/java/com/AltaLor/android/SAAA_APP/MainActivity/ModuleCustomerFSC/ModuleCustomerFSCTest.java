package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingPostItemCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingVerifyItem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ViewDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FSC customers against the server stand-in (sql_customer_fsc, sql_register_customer). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCustomerFSCTest {

    private Application app;

    @Before
    public void logIn() {
        server();
        app = RuntimeEnvironment.getApplication();
        login(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Map<String, String> customer(String id) {
        return server().db().where("fsc_customers", "customer_id", id).get(0);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The shown row of a customer, scrolled into view. */
    private static View row(RecyclerView list, String customerId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View v = list.getChildAt(c);
                if (((TextView) v.findViewById(R.id.customer_id)).getText().toString().equals(customerId)) {
                    return v;
                }
            }
        }
        throw new AssertionError("no row " + customerId);
    }

    /** The number of rows in the list_data of a tab's fragment, or -1 before it has an adapter. */
    private static int tabList(ViewDataCustomerFSC activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.list_data);
                return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** Opens the edit search as the menu does (chooser "edit", extra level) and searches with no filter. */
    private SearchEditCustomerFSC searchAll() {
        Intent intent = new Intent(app, SearchEditCustomerFSC.class).putExtra("level", "1").putExtra("TypeRegis", "add");
        SearchEditCustomerFSC activity = Robolectric.buildActivity(SearchEditCustomerFSC.class, intent).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_cus_type);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView list = activity.findViewById(R.id.list_data);
        int customers = server().db().table("fsc_customers").size();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == customers);
        assertEquals(String.valueOf(customers), ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());
        return activity;
    }

    @Test
    public void editSearchListsCustomersAndSendsTheChosenOneToCRM() {
        SearchEditCustomerFSC activity = searchAll();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // Only the passed, unsent customer may be sent; a customer not passed may still be deleted, a sent one not.
        assertEquals(View.GONE, row(list, "FSC0002").findViewById(R.id.layout_action).getVisibility());
        assertEquals(View.VISIBLE, row(list, "FSC0002").findViewById(R.id.ripple_delete).getVisibility());
        assertEquals(View.GONE, row(list, "FSC0003").findViewById(R.id.ripple_delete).getVisibility());
        View first = row(list, "FSC0001");
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_action).getVisibility());

        first.findViewById(R.id.checkbox_post_crm).performClick();
        activity.findViewById(R.id.btn_post_crm).performClick();
        confirm();
        waitFor(() -> "1".equals(customer("FSC0001").get("post_crm")));
        assertEquals("0", customer("FSC0002").get("post_crm"));
    }

    @Test
    public void sendingWithNothingChosenIsRefused() {
        SearchEditCustomerFSC activity = searchAll();
        activity.findViewById(R.id.btn_post_crm).performClick();
        idle();
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }

    @Test
    public void deletingAWaitingCustomerRemovesIt() {
        SearchEditCustomerFSC activity = searchAll();
        RecyclerView list = activity.findViewById(R.id.list_data);
        tap(row(list, "FSC0004").findViewById(R.id.ripple_delete));
        confirm();
        waitFor(() -> server().db().where("fsc_customers", "customer_id", "FSC0004").isEmpty());
    }

    @Test
    public void postItemSendsThePassedPlansToCRM() {
        Intent intent = new Intent(app, ListingPostItemCRM.class).putExtra("level", "1").putExtra("customer_id", "FSC0001");
        ListingPostItemCRM activity = Robolectric.buildActivity(ListingPostItemCRM.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // P001 and P002 have passed; P003 still waits and is not offered.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());

        // A row's own checkbox is bound once its map is ready, which never happens here: choose all.
        activity.findViewById(R.id.checkbox_post_crm).performClick();
        activity.findViewById(R.id.btn_post_crm).performClick();
        confirm();
        waitFor(() -> "1".equals(server().db().where("fsc_plans", "plan_no", "P001").get(0).get("post_crm")));
        assertEquals("1", server().db().where("fsc_plans", "plan_no", "P002").get(0).get("post_crm"));
        assertEquals("0", server().db().where("fsc_plans", "plan_no", "P003").get(0).get("post_crm"));
    }

    @Test
    public void verifyRecordsAFailWithItsReason() {
        Intent intent = new Intent(app, SearchCustomerFSC.class).putExtra("level", "1");
        SearchCustomerFSC activity = Robolectric.buildActivity(SearchCustomerFSC.class, intent).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_cus_type);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // The screen searches the waiting customers first (FSC0002, and FSC0004 until deleted).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View waiting = row(list, "FSC0002");
        waiting.findViewById(R.id.checkbox_no).performClick();
        ((TextView) waiting.findViewById(R.id.input_comment)).setText("เอกสารไม่ครบ");
        activity.findViewById(R.id.btn_verify).performClick();
        confirm();
        waitFor(() -> "2".equals(customer("FSC0002").get("verify_status")));
        assertEquals("เอกสารไม่ครบ", customer("FSC0002").get("verify_comment"));
    }

    @Test
    public void verifyItemPassesTheWaitingPlans() {
        Intent intent = new Intent(app, ListingVerifyItem.class).putExtra("level", "1").putExtra("customer_id", "FSC0002");
        ListingVerifyItem activity = Robolectric.buildActivity(ListingVerifyItem.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // Only P201 waits to be verified.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.checkbox_yes).performClick();
        activity.findViewById(R.id.btn_verify).performClick();
        confirm();
        waitFor(() -> "1".equals(server().db().where("fsc_plans", "plan_no", "P201").get(0).get("verify_status")));
    }

    /** Opens the edit host on FSC0002 as its row in the edit search does; the profile tab once its form is filled. */
    private View editProfile() {
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2").putExtra("customer_prename", "นาง").putExtra("customer_name", "สมศรี")
                .putExtra("customer_surname", "รักป่า").putExtra("customer_type_name", "เจ้าของสวน");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        View[] form = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentEditDataCustomerProfileFSC && f.getView() != null) {
                    form[0] = f.getView();
                }
            }
            return form[0] != null && ((Spinner) form[0].findViewById(R.id.spinnerSubdistrict)).getSelectedItemPosition() > 0;
        });
        assertEquals("สมศรี", ((EditText) form[0].findViewById(R.id.name)).getText().toString());
        // The saved prename is not brought back in the form here (it stays on its placeholder): chosen by hand.
        Spinner prename = form[0].findViewById(R.id.spinner_prename);
        for (int i = 0; i < prename.getCount(); i++) {
            if (prename.getItemAtPosition(i).toString().equals("นาง")) {
                prename.setSelection(i);
            }
        }
        idle();
        return form[0];
    }

    @Test
    public void editProfileStoresTheChangedPhone() {
        View form = editProfile();
        ((EditText) form.findViewById(R.id.tel)).setText("0899999999");
        ((EditText) form.findViewById(R.id.moo)).setText("5");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        waitFor(() -> "0899999999".equals(customer("FSC0002").get("customer_tel")));
        assertEquals("45 ม.5 ต.พระบรมมหาราชวัง อ.พระนคร จ.กรุงเทพมหานคร", customer("FSC0002").get("address"));
        assertEquals("นาง", customer("FSC0002").get("customer_prename"));
    }

    @Test
    public void editProfileRefusesAWrongPhone() {
        View form = editProfile();
        String tel = customer("FSC0002").get("customer_tel");
        EditText phone = form.findViewById(R.id.tel);
        phone.setText("08123");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        idle();
        assertEquals(form.getContext().getString(R.string.error_mobile), String.valueOf(phone.getError()));
        assertEquals(tel, customer("FSC0002").get("customer_tel"));
    }

    @Test
    public void editQWSTabRemovesALink() {
        Intent intent = new Intent(app, EditDataCustomerFSC.class).putExtra("level", "1").putExtra("customer_id", "FSC0002")
                .putExtra("customer_type_id", "2").putExtra("customer_prename", "นาง").putExtra("customer_name", "สมศรี")
                .putExtra("customer_surname", "รักป่า").putExtra("customer_type_name", "เจ้าของสวน");
        EditDataCustomerFSC activity = Robolectric.buildActivity(EditDataCustomerFSC.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int tab = 1; tab <= 3; tab++) {
            pager.setCurrentItem(tab);
            idle();
        }
        RecyclerView[] qws = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentEditCustomerQWS && f.getView() != null) {
                    qws[0] = f.getView().findViewById(R.id.list_data);
                }
            }
            return qws[0] != null && qws[0].getAdapter() != null && qws[0].getChildCount() == 1;
        });
        View link = qws[0].getChildAt(0);
        assertEquals(View.VISIBLE, link.findViewById(R.id.layout_action).getVisibility());
        tap(link.findViewById(R.id.ripple_delete));
        confirm();
        waitFor(() -> server().db().where("fsc_qws_matches", "customer_id", "FSC0002").isEmpty());
    }

    @Test
    public void viewOfACustomerTheServerDoesNotKnowSaysSo() {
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
        waitFor(() -> idCard.getText().toString().equals("3-1001-00123-45-6"));
        assertEquals("นายสมชาย ใจดี", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tabs load when they come into view started, as a user swipes through them.
        pager.setCurrentItem(1);
        waitFor(() -> tabList(activity, FragmentViewDataCustomerPlanFSC.class) == 3);
        pager.setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.worker_quan) != null
                && ((TextView) activity.findViewById(R.id.worker_quan)).getText().toString().contains("8"));
        pager.setCurrentItem(3);
        waitFor(() -> tabList(activity, FragmentViewCustomerQWS.class) == 1);
    }
}
