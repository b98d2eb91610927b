/*
 * Drives the Sclick employee directory screen through Robolectric against the test server and
 * checks five behaviours: name search, the advanced outsource filter, refusal of an empty search
 * or of a user without a company, a saved status filter being kept, and a share that fails to
 * save. openScreen builds a logged-in activity, captures the result list and waits for the dialog
 * shown during setup to close, so each test starts from an idle screen. Tests press buttons
 * through tap and wait on list visibility and child count with waitFor. They read row names
 * through name. One test edits a live server row and puts the old value back in a finally block.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.Activity.SclickActivity;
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
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Sclick directory: SclickActivity against the server stand-in (sql_sclick getDataConfigSclick, getDataSclick). */
@RunWith(RobolectricTestRunner.class)
public class ModuleSclickTest {

    /**
     * Rebuilt for each test by openScreen; list is the contact RecyclerView that almost every
     * assertion reads.
     */
    private SclickActivity activity;
    private RecyclerView list;

    @Before
    public void openScreen() {
        server();
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SclickActivity.class).setup().get();
        list = activity.findViewById(R.id.list_contact);
        // setup() takes the activity to resumed while a dialog is up during its first load;
        // waiting for that dialog to close stops later getLatestDialog calls from returning it
        // instead of the dialog a test opens.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private void tap(int ripple) {
        ((ViewGroup) activity.findViewById(ripple)).getChildAt(0).performClick();
    }

    /**
     * Reads a bound child view, so the index only reaches rows laid out on screen, and getChildAt
     * returns null past the last bound row.
     */
    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void searchByNameListsTheGroupsEmployees() {
        ((TextView) activity.findViewById(R.id.search_text)).setText("สม");
        // The search answers asynchronously, so results are read only after the wait below.
        tap(R.id.search);
        // Waiting for exactly four children confirms both that the list became visible and that
        // every match was bound before the count label is read.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);

        // The count label must agree with the bound rows: four matches give the text 4.
        assertEquals("4", ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());
        assertEquals("สมชาย ใจดี", name(0));
        // The last row matches the query in its second word, so the search is not limited to the
        // start of the name.
        assertEquals("วิชัย สมบูรณ์", name(3));
    }

    @Test
    public void outsourceSearchListsOnlyTheUsersCompanyGroup() {
        tap(R.id.search_advanced);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.type_emp)).setSelection(1);
        // idle() runs the spinner's selection listener so the dialog has already hidden the
        // department filter for the outsource type when it is checked.
        idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_dept).getVisibility());

        // Outsource staff need neither text nor filters.
        dialog.findViewById(R.id.btn_save).performClick();
        // Exactly two rows are expected, so the extra outsource rows the server holds must be
        // filtered out.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // OS003 works for a company of another group, OS004 has left.
        assertEquals("สุดา ขยันดี", name(0));
        assertEquals("บุญมี มีสุข", name(1));
        // have_value shows that an advanced filter is in force; the cancel test checks that it
        // stays INVISIBLE when nothing is saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.have_value).getVisibility());
    }

    @Test
    public void emptySearchIsRefusedAndAUserWithoutCompanyIsTold() {
        tap(R.id.search);
        idle();
        // With an empty box the screen refuses before any request and shows a toast; idle() above
        // lets the toast be posted before it is read.
        assertEquals("กรุณาระบุข้อมูลที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast());

        // The map is the live table row, so put() changes what the server returns on the next
        // request; emptying comp_id makes EMP001 a user without a company.
        Map<String, String> me = server().db().where("contact_employees", "applicant_id", "EMP001").get(0);
        me.put("comp_id", "");
        try {
            ((TextView) activity.findViewById(R.id.search_text)).setText("สม");
            tap(R.id.search);
            TextView noData = activity.findViewById(R.id.text_no_data);
            waitFor(() -> noData.getText().toString().equals("ไม่พบข้อมูลบริษัทที่คุณสังกัด กรุณาลองใหม่"));
            // The list is hidden rather than left showing rows from an earlier search.
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            // Restored in finally so a failed assertion does not leave EMP001 without a company
            // for tests that run later against the same database.
            me.put("comp_id", "C01");
        }
    }

    @Test
    public void aSavedStatusStaysPickedWhenTheDialogOpensAgain() {
        tap(R.id.search_advanced);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.type_emp)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.status_work)).setSelection(1);
        // Lets both spinner selections take effect before the filter is saved.
        idle();
        dialog.findViewById(R.id.btn_save).performClick();
        // Outsource staff who have left yield exactly one row.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("ชูชาติ พากเพียร", name(0));

        // Saved again untouched, the dialog still searches those who have left.
        tap(R.id.search_advanced);
        // Reopening must restore the status spinner from the saved filter; if it fell back to its
        // default, the untouched save would search working staff instead.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        // The adapter count covers every result, including rows not laid out on screen, which the
        // child count alone could miss.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ชูชาติ พากเพียร", name(0));
    }

    @Test
    public void cancelKeepsTheFiltersOfTheShownSearch() {
        ((TextView) activity.findViewById(R.id.search_text)).setText("สม");
        tap(R.id.search);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);

        tap(R.id.search_advanced);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.type_emp)).setSelection(1);
        idle();
        // Cancel throws away the changed type, so have_value stays INVISIBLE and the next plain
        // search still returns the four name matches.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.have_value).getVisibility());

        tap(R.id.search);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        assertEquals("สมชาย ใจดี", name(0));
    }

    @Test
    public void sharingACardThatCannotBeSavedSaysSo() throws Exception {
        // A file stands where the app's picture folder would be, so the card cannot be written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        // createNewFile returns false when the path already exists, so the assertion makes sure a
        // plain file now sits where the picture folder must be created.
        assertTrue(folder.createNewFile());
        ((TextView) activity.findViewById(R.id.search_text)).setText("สม");
        tap(R.id.search);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.view_profile)).getChildAt(0).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        idle();
        // Clears activities started so far, so getNextStartedActivity below sees only what the
        // share tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        profile.findViewById(R.id.share_contact).performClick();
        waitFor(() -> "ไม่สามารถแชร์ได้".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save must close the profile dialog and start no activity at all.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
