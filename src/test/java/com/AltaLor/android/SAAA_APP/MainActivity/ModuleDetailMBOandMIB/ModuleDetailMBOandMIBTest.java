/*
 * Robolectric tests drive the MBO and MIB results screen against the stub server, whose tables are
 * reset from a JSON seed before every test, and assert on the rows, reminders, detail screens and
 * paging it shows. Every test first runs the year search through search2024, then either reads the
 * listed rows or hands a row's button to opened, which builds the detail screen from the intent
 * that button started. remind depends on dialog order: a confirmation, then a separate result
 * dialog. Several tests change server rows mid-test to stand for changes made elsewhere between
 * two requests.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityDetailMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityDetailMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityMBOandMIB;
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
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Menu 24, ActivityMBOandMIB: my MBO and MIB results, reminders to the approver and the detail screens (sql_ews, stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailMBOandMIBTest {

    /**
     * The list screen built in open(); the search, reminder and paging helpers all read views from
     * it, so it must be set up before any of them runs.
     */
    private ActivityMBOandMIB activity;

    /** The seeded rows as they were; the screen opens on this year's MBOs, and the user has none this year. */
    @Before
    public void open() throws Exception {
        // The seed maps each table name to its rows, with every column kept as a string.
        Map<String, List<Map<String, String>>> seed = new Gson().fromJson(new FileReader("stubs/server/data/ModuleApproveMBOandMIB.json"),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        for (Map.Entry<String, List<Map<String, String>>> t : seed.entrySet()) {
            // Clearing before refilling drops rows an earlier test added or changed, such as an
            // sts set to "y" or the twelve extra MBOs; tables the seed does not name are left as
            // they are.
            server().db().table(t.getKey()).clear();
            server().db().table(t.getKey()).addAll(t.getValue());
        }
        // Login runs before the activity is built, because setup() takes it through create and
        // resume, where the first load is sent.
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ActivityMBOandMIB.class).setup().get();
        // The initial load for the current year returns no rows, so the empty-state view is the
        // signal that the first request has finished.
        waitFor(() -> activity.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_data_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The ripple layout wraps the real button and passes clicks to its child; a view that is not a
     * MaterialRippleLayout fails here with a ClassCastException.
     */
    private static void tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Searches the whole of 2024 in the search sheet and waits for the rows. */
    private RecyclerView search2024(int listId, int rows) throws Exception {
        // The search button opens a sheet, and that sheet is the newest dialog.
        activity.findViewById(R.id.search).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.spinner_year_st, R.id.spinner_year_en}) {
            Spinner year = sheet.findViewById(id);
            for (int i = 0; i < year.getCount(); i++) {
                Object y = year.getItemAtPosition(i);
                // The spinner items are read by reflection, so any item type with a public getId
                // returning int works here; if no item has 2024, the spinner keeps its current
                // selection.
                Method getId = y.getClass().getMethod("getId");
                if ((int) getId.invoke(y) == 2024) {
                    year.setSelection(i);
                }
            }
        }
        // Idling lets the spinners' selection callbacks run before the search is sent, so the
        // search reads the chosen years.
        idle();
        sheet.findViewById(R.id.seach).performClick();
        RecyclerView list = activity.findViewById(listId);
        // The child count covers only rows that have been laid out, so this waits for an exact
        // number of visible rows, not for the adapter's total.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
        return list;
    }

    private <T extends Activity> T opened(Class<T> type, View rowRipple) {
        tap(rowRipple);
        // getNextStartedActivity removes the intent from the queue, so each tap can be matched to
        // one start; if the tap started nothing, the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Reminds the approver of the row's MBO / MIB and waits for the answer's dialog. */
    private String remind(View row) {
        tap(row.findViewById(R.id.resend));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The confirmation dialog is kept so the wait below can tell the later result dialog apart
        // from it.
        Dialog asked = ShadowDialog.getLatestDialog();
        // The content_text check skips any newer dialog that has no message view, such as a
        // progress dialog, until the answer's alert shows up.
        waitFor(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        return text(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myMBOsOf2024AndAReminderToTheApprover() throws Exception {
        RecyclerView list = search2024(R.id.list_mbo, 2);
        assertEquals(activity.getString(R.string.text_all) + " 2 " + activity.getString(R.string.text_item),
                ((TextView) activity.findViewById(R.id.text_num_row)).getText().toString());
        View waiting = list.getChildAt(0);
        assertEquals("รออนุมัติ MBO", ((TextView) waiting.findViewById(R.id.status_name)).getText().toString());
        // The second row has already been evaluated, so it offers no reminder and shows the
        // approver's score.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.resend).getVisibility());
        assertEquals("88", ((TextView) list.getChildAt(1).findViewById(R.id.text_value_boss)).getText().toString());
        assertEquals(activity.getString(R.string.text_alet_sent_mail_succeed), remind(waiting));
        // A successful reminder writes one alert row that names the approver the server looked up
        // for the MBO.
        assertEquals("EMP009", server().db().where("mbo_alerts", "ref_id", "MBO-0102").get(0).get("approver_id"));
        // decided meanwhile: the server refuses the reminder
        server().db().where("mbo_heads", "mbo_head_id", "MBO-0102").get(0).put("sts", "y");
        assertEquals(activity.getString(R.string.text_alet_sent_mail_fail), remind(waiting));
        // The refused reminder adds no alert row, so the single row is still the one from the
        // first reminder.
        assertEquals(1, server().db().where("mbo_alerts", "ref_id", "MBO-0102").size());
    }

    @Test
    public void theDetailOfAnEvaluatedMBO() throws Exception {
        RecyclerView list = search2024(R.id.list_mbo, 2);
        ActivityDetailMBO detail = opened(ActivityDetailMBO.class, list.getChildAt(1).findViewById(R.id.detail));
        RecyclerView types = detail.findViewById(R.id.list_item_type);
        waitFor(() -> types.getChildCount() == 2);
        View points = detail.findViewById(R.id.card_point);
        assertEquals("100.00", ((TextView) points.findViewById(R.id.value_ref)).getText().toString());
        assertEquals("88.00", ((TextView) points.findViewById(R.id.value_boss)).getText().toString());
        assertEquals("2.00", ((TextView) detail.findViewById(R.id.point_boss)).getText().toString());
        assertEquals("ส่งงานช้า 1 ครั้ง", ((TextView) detail.findViewById(R.id.comment_boss)).getText().toString());
    }

    @Test
    public void anMBOWhoseHRHasNotScoredYetStillShowsItsTotals() throws Exception {
        // Giving MBO-0101 a boss deduction line changes what the detail screen adds up; the second
        // row is then opened.
        server().db().where("mbo_heads", "mbo_head_id", "MBO-0101").get(0).put("deduction_boss", "ส่งงานช้า 1 ครั้ง@2@@@@");
        RecyclerView list = search2024(R.id.list_mbo, 2);
        ActivityDetailMBO detail = opened(ActivityDetailMBO.class, list.getChildAt(1).findViewById(R.id.detail));
        RecyclerView types = detail.findViewById(R.id.list_item_type);
        waitFor(() -> types.getChildCount() == 2);
        assertEquals("2.00", ((TextView) detail.findViewById(R.id.sum_deduction)).getText().toString());
        // With the boss score of 88.00 and the single deduction of 2.00, the total shown is 88 − 2
        // = 86.00.
        assertEquals("86.00", ((TextView) detail.findViewById(R.id.sum_all)).getText().toString());
    }

    @Test
    public void myMIBSummaryOf2024AndItsDetail() throws Exception {
        tap(activity.findViewById(R.id.ripple_mib));
        // The MIB type chosen in this dialog selects which MIB list is loaded; type2 gives the
        // summary list and type1 the monthly one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ripple_mib_type2));
        // The switched list first loads the current year, which has no MIB rows, so the empty view
        // shows again before the 2024 search.
        waitFor(() -> activity.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        RecyclerView list = search2024(R.id.list_mib, 1);
        assertEquals("13", ((TextView) list.getChildAt(0).findViewById(R.id.sum_point)).getText().toString());
        ActivityDetailMIB detail = opened(ActivityDetailMIB.class, list.getChildAt(0).findViewById(R.id.detail));
        RecyclerView projects = detail.findViewById(R.id.list_item_project);
        waitFor(() -> projects.getChildCount() == 1);
        assertEquals("15.0", ((TextView) detail.findViewById(R.id.value_all)).getText().toString());
        assertEquals("ผลงานดี", ((TextView) detail.findViewById(R.id.txt_comment)).getText().toString());
    }

    @Test
    public void aReminderForMyMonthlyMIB() throws Exception {
        tap(activity.findViewById(R.id.ripple_mib));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ripple_mib_type1));
        waitFor(() -> activity.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        RecyclerView list = search2024(R.id.list_mib, 1);
        assertEquals(activity.getString(R.string.text_alet_sent_mail_succeed), remind(list.getChildAt(0)));
        assertEquals("EMP009", server().db().where("mbo_alerts", "ref_id", "MIB-0101/").get(0).get("approver_id"));
    }

    /** Twelve more MBOs of mine in December 2024, ahead of the two seeded: the first six approved, the last six waiting. */
    private void twelveMoreMBOsIn2024() {
        for (int i = 0; i < 12; i++) {
            // Each copy starts from a new LinkedHashMap, so setting its fields leaves the seeded
            // MBO-0102 row unchanged.
            Map<String, String> h = new LinkedHashMap<>(server().db().where("mbo_heads", "mbo_head_id", "MBO-0102").get(0));
            // The ids run from i = 0 to i = 11, giving MBO-0210 through MBO-0221.
            h.put("mbo_head_id", "MBO-02" + (10 + i));
            h.put("month", "12");
            h.put("sts", i < 6 ? "y" : "r");
            server().db().table("mbo_heads").add(h);
        }
    }

    private void scrollToTheEnd() {
        NestedScrollView scroll = activity.findViewById(R.id.slide_m);
        // Going back to the top first means the second scrollTo really changes the position and so
        // fires the scroll listener, even when the view already sits at the bottom.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The load-more footer must be showing, which proves the scroll reached the end and a next
        // page was requested.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loadlimit_data).getVisibility());
    }

    @Test
    public void theNextPageShowsResendOnlyOnWaitingMBOs() throws Exception {
        twelveMoreMBOsIn2024();
        RecyclerView list = search2024(R.id.list_mbo, 12);
        scrollToTheEnd();
        // The second page adds the two seeded MBOs: 12 + 2 = 14 rows.
        waitFor(() -> list.getChildCount() == 14);
        int resend = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            resend += list.getChildAt(i).findViewById(R.id.resend).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Seven rows can still be reminded: the six copies with sts "r" plus the seeded waiting
        // MBO-0102, while the six approved copies and the evaluated MBO-0101 hide the button.
        assertEquals(7, resend);
    }

    @Test
    public void aPageThatCameBackEmptyIsAskedForAgain() throws Exception {
        twelveMoreMBOsIn2024();
        RecyclerView list = search2024(R.id.list_mbo, 12);
        // This is the server's live table list, so removing from it hides rows from the server and
        // adding restores them.
        List<Map<String, String>> heads = server().db().table("mbo_heads");
        // the two of the next page are gone for a moment: the server answers that page with no rows
        List<Map<String, String>> seeded = server().db().where("mbo_heads", "mbo_head_id", "MBO-0101");
        seeded.addAll(server().db().where("mbo_heads", "mbo_head_id", "MBO-0102"));
        heads.removeAll(seeded);
        scrollToTheEnd();
        // The footer hides once the empty page comes back; the second scroll below must then ask
        // for that page again, not treat paging as finished.
        waitFor(() -> activity.findViewById(R.id.layout_loadlimit_data).getVisibility() == View.GONE);
        heads.addAll(seeded);
        scrollToTheEnd();
        waitFor(() -> list.getChildCount() == 14);
    }

    @Test
    public void aDetailTheServerNoLongerHasSaysTheLoadFailed() throws Exception {
        RecyclerView mbos = search2024(R.id.list_mbo, 2);
        // The table is cleared only after the list has loaded, so the row can still be opened but
        // its detail request finds nothing.
        server().db().table("mbo_heads").clear();
        ActivityDetailMBO mbo = opened(ActivityDetailMBO.class, mbos.getChildAt(1).findViewById(R.id.detail));
        waitFor(() -> mbo.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_data_fail), ShadowToast.getTextOfLatestToast());

        // The list activity stays usable after a detail screen is built, so the same test goes on
        // to the MIB case.
        tap(activity.findViewById(R.id.ripple_mib));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ripple_mib_type2));
        waitFor(() -> activity.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        RecyclerView mibs = search2024(R.id.list_mib, 1);
        server().db().table("mib_heads").clear();
        ActivityDetailMIB mib = opened(ActivityDetailMIB.class, mibs.getChildAt(0).findViewById(R.id.detail));
        waitFor(() -> mib.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_data_fail), ShadowToast.getTextOfLatestToast());
    }
}
