/*
 * Robolectric tests that drive the ContactList screen through searches by name, by company and by
 * SIM number. Before each test, server() and login run and then the screen is built, and setup
 * waits until the latest dialog has closed. Each test types into a field, taps search through its
 * ripple wrapper and polls with waitFor until the RecyclerView shows the expected number of rows.
 * Row and dialog text is then read with text(). Two tests change the server's contact_sections or
 * contact_employees table, and each restores that table with reseed in a finally block so the
 * other tests still see the seeded rows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.settle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching contacts and SIM holders: ContactList against the server stand-in (sql_ews getDataConfigContact, getDataContactList). */
@RunWith(RobolectricTestRunner.class)
public class ModuleContactListTest {

    /**
     * Built fresh in openScreen for each test; search and most assertions work on this instance.
     */
    private ContactList activity;
    /**
     * The contact RecyclerView; its visibility and child count are what the waits poll, since
     * results arrive asynchronously.
     */
    private RecyclerView list;

    /**
     * server() and login run before the activity is built, so the screen's setup already finds
     * them in place.
     */
    @Before
    public void openScreen() {
        server();
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ContactList.class).setup().get();
        list = activity.findViewById(R.id.list_contact);
        // Requires that setup showed a dialog: getLatestDialog returns null otherwise, and this
        // lambda would throw instead of waiting.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Serves both the name field and the mobile field; the search control is a ripple wrapper, so
     * the click has to go through tap.
     */
    private void search(int input, String text) {
        ((TextView) activity.findViewById(input)).setText(text);
        tap(activity.findViewById(R.id.search));
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /**
     * Looks the id up under the given parent, so it works for list rows, dialog decor views and
     * the activity content alike.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByNameListsWorkingEmployeesAndOpensAProfile() {
        search(R.id.search_text, "สม");
        // Both conditions are needed: the list can become visible before all four rows are laid
        // out.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);

        // สมชาย, สมหญิง, สมศักดิ์ and วิชัย สมบูรณ์; สมใจ has left and is not listed.
        assertEquals("4", text(activity.findViewById(android.R.id.content), R.id.text_num_row));
        assertEquals("สมชาย ใจดี", text(list.getChildAt(0), R.id.name));
        // The nickname is rendered with a leading space and parentheses, so the expected text
        // keeps them.
        assertEquals(" (ชาย)", text(list.getChildAt(0), R.id.nick_name));

        // view_profile is also a ripple wrapper; the profile opens as the newest dialog, which the
        // next line picks up.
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
        // The field gets focus before the text is set, as it would when typed into; filtering then
        // narrows the adapter to the one company matching "พลังงาน".
        company.requestFocus();
        company.setText("พลังงาน");
        waitFor(() -> company.getAdapter().getCount() == 1);
        // The dropdown is shown and the looper idled so the popup list exists; performCompletion
        // then applies entry 0 as if it had been tapped.
        company.showDropDown();
        idle();
        company.setListSelection(0);
        company.performCompletion();
        // delete_comp appearing shows the pick was registered, which btn_save relies on.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.delete_comp).getVisibility());

        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("ประเสริฐ มั่นคง", text(list.getChildAt(0), R.id.name));
        assertEquals("สมศักดิ์ ทองดี", text(list.getChildAt(1), R.id.name));
        // Besides the two matching rows, the have_value view shows that a filter is now applied.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.have_value).getVisibility());
    }

    @Test
    public void simModeFindsTheHolderOfANumber() {
        // After switching to SIM mode, searches read input_mobile instead of search_text.
        tap(activity.findViewById(R.id.type_sim));
        // The partial, dashed "089-222" still finds the holder whose number is stored as
        // 0892220004.
        search(R.id.input_mobile, "089-222");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        View sim = list.getChildAt(0);
        assertEquals("สมศักดิ์ ทองดี (EMP004)", text(sim, R.id.name));
        assertEquals("0892220004", text(sim, R.id.tel));
        assertEquals("บริษัท พลังงานชีวมวล จำกัด", text(sim, R.id.comp_pis));
    }

    @Test
    public void emptyOrUnmatchedSearchesShowNoContacts() {
        // Only idle, not waitFor: an empty field is rejected on the main thread before any request
        // is made.
        search(R.id.search_text, "");
        idle();
        assertEquals("กรุณาระบุข้อมูลที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast());

        // SIM mode has its own empty-input message.
        tap(activity.findViewById(R.id.type_sim));
        search(R.id.input_mobile, "");
        idle();
        assertEquals("กรุณาระบุเบอร์โทรที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast());

        // An unmatched number waits for the reply, then shows not_data and hides the list
        // entirely.
        search(R.id.input_mobile, "0999");
        waitFor(() -> "ไม่พบข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void retryAfterABrokenConfigListsEachChoiceOnce() {
        // A section without a name breaks the answer after the status, position, company, site and
        // department lists were read: the screen offers retry.
        server().db().table("contact_sections").get(2).remove("section_name");
        // The finally block restores the sections even if an assertion fails, so later tests get a
        // complete config.
        try {
            // A second screen is built after the table is broken; the one from openScreen already
            // loaded good data.
            ContactList screen = Robolectric.buildActivity(ContactList.class).setup().get();
            waitFor(() -> screen.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
            // The data is repaired before retry, so the retried request gets the full answer.
            reseed("contact_sections");
            screen.findViewById(R.id.retry).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

            tap(screen.findViewById(R.id.search_advanced));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ทำงานอยู่ and ลาออก, each once.
            assertEquals(2, ((Spinner) dialog.findViewById(R.id.status_work)).getAdapter().getCount());
            AutoCompleteTextView company = dialog.findViewById(R.id.input_company);
            company.requestFocus();
            company.setText("พลังงาน");
            // Waiting for fewer than 3 instead of exactly 1 lets a doubled list (count 2) end the
            // wait and fail the assertion below.
            waitFor(() -> company.getAdapter().getCount() < 3);
            assertEquals(1, company.getAdapter().getCount());
        } finally {
            reseed("contact_sections");
        }
    }

    @Test
    public void aNewSearchWhileTheNextPageLoadsListsOnlyItsOwnContacts() {
        // This is the server's live row list, so rows added here are served at once.
        List<Map<String, String>> employees = server().db().table("contact_employees");
        try {
            // Eleven copies of the first employee, ids EMP901 to EMP911 through %02d, all named
            // "ทดลอง". Eleven rows fill a first page of 10 and leave one more page, while the
            // total shows 11.
            for (int i = 1; i <= 11; i++) {
                Map<String, String> e = new LinkedHashMap<>(employees.get(0));
                e.put("applicant_id", String.format("EMP9%02d", i));
                e.put("th_name", "ทดลอง");
                e.put("th_surname", "คนที่ " + i);
                employees.add(e);
            }
            search(R.id.search_text, "ทดลอง");
            waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 10);
            assertEquals("11", text(activity.findViewById(android.R.id.content), R.id.text_num_row));

            // Scrolling to the end asks for the next page; the user searches again at once.
            NestedScrollView scroll = activity.findViewById(R.id.slid);
            // Scrolling to the bottom of the scroll view's child requests the next page;
            // layout_loadlimit_data shows while that request is pending.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loadlimit_data).getVisibility());
            // The new search starts while the page request is still outstanding.
            search(R.id.search_text, "สม");

            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getVisibility() == View.VISIBLE);
            // settle lets the late page reply arrive; the adapter must still hold only the 4 rows
            // of the new search, not 4 plus the extra page.
            settle();
            assertEquals("4", text(activity.findViewById(android.R.id.content), R.id.text_num_row));
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("สมชาย ใจดี", text(list.getChildAt(0), R.id.name));
        } finally {
            // Drops the eleven added rows again.
            reseed("contact_employees");
        }
    }

    @Test
    public void sharingACardThatCannotBeSavedSaysSo() throws Exception {
        // A file stands where the app's picture folder would be, so the card cannot be written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        // createNewFile returns true only if nothing existed at that path, so the test fails early
        // if the folder is already there.
        assertTrue(folder.createNewFile());
        search(R.id.search_text, "สม");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        tap(list.getChildAt(0).findViewById(R.id.view_profile));
        Dialog profile = ShadowDialog.getLatestDialog();
        // Lets the profile dialog finish before sharing; the cleared activity queue means the null
        // check below sees only what the share click started.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        profile.findViewById(R.id.share_contact).performClick();
        waitFor(() -> "ไม่สามารถแชร์ได้".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the dialog closes and no sharing activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
