package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity.ContactList;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Searching contacts and SIM holders: ContactList against the server stand-in (sql_ews getDataConfigContact, getDataContactList). */
@RunWith(RobolectricTestRunner.class)
public class ModuleContactListTest {

    private ContactList activity;
    private RecyclerView list;

    @Before
    public void openScreen() {
        server();
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ContactList.class).setup().get();
        list = activity.findViewById(R.id.list_contact);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void search(int input, String text) {
        ((TextView) activity.findViewById(input)).setText(text);
        tap(activity.findViewById(R.id.search));
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByNameListsWorkingEmployeesAndOpensAProfile() {
        search(R.id.search_text, "สม");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);

        // สมชาย, สมหญิง, สมศักดิ์ and วิชัย สมบูรณ์; สมใจ has left and is not listed.
        assertEquals("4", text(activity.findViewById(android.R.id.content), R.id.text_num_row));
        assertEquals("สมชาย ใจดี", text(list.getChildAt(0), R.id.name));
        assertEquals(" (ชาย)", text(list.getChildAt(0), R.id.nick_name));

        tap(list.getChildAt(0).findViewById(R.id.view_profile));
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals("ชื่อ : สมชาย ใจดี (ชาย)", text(profile.getWindow().getDecorView(), R.id.name_in));
        assertEquals("บริษัท ไม้เศรษฐกิจ จำกัด", text(profile.getWindow().getDecorView(), R.id.comp_in));
        assertEquals("ทำงานอยู่", text(profile.getWindow().getDecorView(), R.id.status_work));
    }

    @Test
    public void advancedSearchFiltersByTheCompanyPicked() {
        tap(activity.findViewById(R.id.search_advanced));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView company = dialog.findViewById(R.id.input_company);
        company.requestFocus();
        company.setText("พลังงาน");
        waitFor(() -> company.getAdapter().getCount() == 1);
        company.showDropDown();
        idle();
        company.setListSelection(0);
        company.performCompletion();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.delete_comp).getVisibility());

        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("ประเสริฐ มั่นคง", text(list.getChildAt(0), R.id.name));
        assertEquals("สมศักดิ์ ทองดี", text(list.getChildAt(1), R.id.name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.have_value).getVisibility());
    }

    @Test
    public void simModeFindsTheHolderOfANumber() {
        tap(activity.findViewById(R.id.type_sim));
        search(R.id.input_mobile, "089-222");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        View sim = list.getChildAt(0);
        assertEquals("สมศักดิ์ ทองดี (EMP004)", text(sim, R.id.name));
        assertEquals("0892220004", text(sim, R.id.tel));
        assertEquals("บริษัท พลังงานชีวมวล จำกัด", text(sim, R.id.comp_pis));
    }

    @Test
    public void emptyOrUnmatchedSearchesShowNoContacts() {
        search(R.id.search_text, "");
        idle();
        assertEquals("กรุณาระบุข้อมูลที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.type_sim));
        search(R.id.input_mobile, "");
        idle();
        assertEquals("กรุณาระบุเบอร์โทรที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast());

        search(R.id.input_mobile, "0999");
        waitFor(() -> "ไม่พบข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
