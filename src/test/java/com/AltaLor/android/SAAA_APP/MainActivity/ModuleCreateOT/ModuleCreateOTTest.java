/*
 * Robolectric tests for the OT calendar and the OT form, from sending a request to an approver
 * through cancelling, editing and deleting. Before each test, reseed fills the server's tables
 * from the seed JSON, moving its fixed dates to today and to a week later so the date-based
 * screens find the seeded requests. form and calendar build the screens and wait until their first
 * load has arrived, and confirm and waitForAlert step through SweetAlert dialogs. Assertions then
 * read the server's rows through row(). reseed, tap, confirm and waitForAlert are public static.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCreateOT;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.tapMenuTile;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My OT: the OT calendar, the OT form and its approval flow (sql_ews GetListDataCreateOT, GetDataConfigOT, Save*ItemOT …). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCreateOTTest {

    /**
     * LocalDate.toString gives yyyy-MM-dd, the same format as the seed dates it replaces; it is
     * computed once, when the class loads.
     */
    static final String TODAY = LocalDate.now().toString();

    /** The OT tables as seeded, the March 11-13 requests moved to today (due a week later). */
    public static void reseed() throws Exception {
        // server() runs before its tables are touched below.
        server();
        login(RuntimeEnvironment.getApplication());
        // The character classes match three seeded days (replaced with TODAY) and two later days
        // (replaced with the date seven days on), as plain text over the whole JSON.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/ModuleCreateOT.json")), StandardCharsets.UTF_8)
                .replaceAll("2024-03-1[123]", TODAY).replaceAll("2024-03-1[89]", LocalDate.now().plusDays(7).toString());
        // Each top-level key names a table, and its value is an array of row objects.
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            List<Map<String, String>> rows = server().db().table(t.getKey());
            // The table list is cleared and refilled in place, so any holder of this list sees the
            // new rows.
            rows.clear();
            for (JsonElement r : t.getValue().getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : r.getAsJsonObject().entrySet()) {
                    // Every value is stored as a string, so the seed's columns must be JSON
                    // primitives; getAsString throws on a nested object or array.
                    row.put(c.getKey(), c.getValue().getAsString());
                }
                rows.add(row);
            }
        }
    }

    /**
     * Runs before every test, so tests may edit or delete rows freely.
     */
    @Before
    public void seed() throws Exception {
        reseed();
    }

    /**
     * where takes column/value pairs; row returns the first match, or null when none matches,
     * which the deletion tests check. The returned map is the table's own row, so put on it
     * changes the server's data.
     */
    static Map<String, String> row(String table, String... where) {
        List<Map<String, String>> found = server().db().where(table, where);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    public static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /**
     * Clicks the confirm button of whatever dialog is newest, so that dialog has to be a
     * SweetAlert; idle then runs the click's follow-up.
     */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /**
     * Null checks are needed because, while a request is in flight, there may be no dialog yet or
     * a dialog without content_text.
     */
    public static void waitForAlert(String text) {
        waitFor(() -> {
            TextView content = ShadowDialog.getLatestDialog() == null ? null
                    : (TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
            return content != null && content.getText().toString().equals(text);
        });
    }

    /**
     * Passes the date and the save mode ("add" or "edit" in these tests); the form is ready once
     * the reason spinner holds its 4 entries.
     */
    private static ActivityCreateOT form(String date, String saveType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCreateOT.class)
                .putExtra("dateEvent", date).putExtra("save_type", saveType);
        ActivityCreateOT activity = Robolectric.buildActivity(ActivityCreateOT.class, intent).setup().get();
        Spinner reasons = activity.findViewById(R.id.spinner_ot_reason);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
        return activity;
    }

    /**
     * Waits for exact counts: list_ot1 holds sent requests and list_ot2 unsent days.
     */
    private static ActivityCalendarOT calendar(int sent, int unsent) {
        ActivityCalendarOT activity = Robolectric.buildActivity(ActivityCalendarOT.class).setup().get();
        RecyclerView list1 = activity.findViewById(R.id.list_ot1), list2 = activity.findViewById(R.id.list_ot2);
        waitFor(() -> list1.getChildCount() == sent && list2.getChildCount() == unsent);
        return activity;
    }

    /** The list view inside a view tree. */
    private static ListView listIn(View view) {
        // Depth-first in child order; returns the first ListView found, or null if the tree has
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalendarListsTheDaysSentAndUnsentOT() {
        ActivityCalendarOT activity = calendar(1, 1);
        View sent = ((RecyclerView) activity.findViewById(R.id.list_ot1)).getChildAt(0);
        assertEquals("1001", text(sent, R.id.head_id));
        assertEquals("รออนุมัติ", text(sent, R.id.status_name));
        assertEquals("3.5", text(sent, R.id.total_hours));
        // The pending request offers cancel.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.cancel).getVisibility());
        View unsent = ((RecyclerView) activity.findViewById(R.id.list_ot2)).getChildAt(0);
        assertEquals("2", text(unsent, R.id.hours));
        assertEquals("1", text(unsent, R.id.hours_oncall));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void newOTIsSentToTheApproverPickedInTheFlowDialog() {
        // A date other than TODAY, which the seeded items use, so the lookup by creator and date
        // below finds the row this test creates.
        String yesterday = LocalDate.now().minusDays(1).toString();
        ActivityCreateOT activity = form(yesterday, "add");
        activity.findViewById(R.id.ot_type1).performClick();
        ((TextView) activity.findViewById(R.id.input_hours)).setText("3");
        // The half-hour switch adds 0.5, so 3 entered hours become 3.5 in sum_hours.
        activity.findViewById(R.id.switch_chk_haft).performClick();
        assertEquals("3.5", text(activity.getWindow().getDecorView(), R.id.sum_hours));
        ((Spinner) activity.findViewById(R.id.spinner_ot_reason)).setSelection(1);
        ((TextView) activity.findViewById(R.id.comment)).setText("ขนกล้าไม้ขึ้นรถ");
        // Lets the spinner's selection reach the form before send is clicked; entry 1 is saved as
        // R01 below.
        idle();
        activity.findViewById(R.id.btn_sent).performClick();

        Dialog flow = ShadowDialog.getLatestDialog();
        assertEquals("โรงงานฉะเชิงเทรา", text(flow.getWindow().getDecorView(), R.id.plant_name));
        flow.findViewById(R.id.search_flow_app).performClick();
        // The approver picker is a plain AlertDialog; its one entry is chosen and then OK is
        // pressed.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView approvers = listIn(picker.getWindow().getDecorView());
        assertEquals(1, approvers.getCount());
        approvers.performItemClick(null, 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // text_hint hides once an approver is set, which the save in the flow dialog needs.
        assertEquals(View.GONE, flow.findViewById(R.id.text_hint).getVisibility());
        flow.findViewById(R.id.btn_save).performClick();
        // Answers the SweetAlert question before the request is sent.
        confirm();

        waitForAlert("บันทึกและส่งขออนุมัติเรียบร้อย");
        // The new head carries the chosen approver and the plant shown in the flow dialog; its
        // item links to it through ot_head_id.
        Map<String, String> head = row("ot_heads", "creator", "EMP001", "ot_date", yesterday);
        assertEquals("EMP002", head.get("approvers"));
        assertEquals("P01", head.get("plant_id"));
        Map<String, String> item = row("ot_items", "ot_head_id", head.get("ot_head_id"));
        assertEquals("3.5", item.get("val_ot_h"));
        assertEquals("checked", item.get("chk_haft"));
        assertEquals("R01", item.get("ot_reason"));
        assertEquals("ขนกล้าไม้ขึ้นรถ", item.get("ot_remark"));
        // the approver reaches the OT approval from tile 22 of its menu
        signInAs("EMP002", "token-EMP002");
        // tapMenuTile returns the Intent started from the menu; its component names the approval
        // screen.
        assertEquals(ApproveOT.class.getName(), tapMenuTile("อนุมัติ OT").getComponent().getClassName());
    }

    @Test
    public void savedOTIsRestoredForEditingAndSavedAgain() {
        // Edit mode for TODAY loads the seeded unsent item (seq_id 3) with its one on-call row.
        ActivityCreateOT activity = form(TODAY, "edit");
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.list_item_oncall)).getChildCount() == 1);
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.input_hours));
        assertEquals("ทดแทนพนักงานที่ลา", ((Spinner) activity.findViewById(R.id.spinner_ot_reason)).getSelectedItem().toString());
        ((TextView) activity.findViewById(R.id.input_hours)).setText("4");
        activity.findViewById(R.id.btn_save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        Map<String, String> item = row("ot_items", "seq_id", "3");
        // The typed "4" is saved as "4.0". ot_head_id stays empty because the item is saved but
        // not sent.
        assertEquals("4.0", item.get("val_ot_h"));
        assertEquals("R03", item.get("ot_reason"));
        assertEquals("", item.get("ot_head_id"));
    }

    @Test
    public void aSentRequestIsCancelledAndAnUnsentDayDeleted() {
        ActivityCalendarOT activity = calendar(1, 1);
        View sent = ((RecyclerView) activity.findViewById(R.id.list_ot1)).getChildAt(0);
        // detail is a ripple wrapper; the wait is for hours_sent because the dialog fills once its
        // data arrives.
        tap(sent.findViewById(R.id.detail));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.hours_sent) != null);
        assertEquals("งานเร่งด่วนตามแผนการผลิต", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.reason));
        ShadowDialog.getLatestDialog().dismiss();

        tap(sent.findViewById(R.id.cancel));
        // This confirm answers the cancel question, and the one after the status check closes the
        // success alert so the list reloads showing "ยกเลิก".
        confirm();
        waitForAlert("ยกเลิกรายการเรียบร้อยแล้ว");
        assertEquals("3", row("ot_heads", "ot_head_id", "1001").get("status"));
        confirm();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.list_ot1)).getChildAt(0) != null
                && text(((RecyclerView) activity.findViewById(R.id.list_ot1)).getChildAt(0), R.id.status_name).equals("ยกเลิก"));

        // Deleting the unsent day removes both its item and its on-call row.
        tap(((RecyclerView) activity.findViewById(R.id.list_ot2)).getChildAt(0).findViewById(R.id.delete));
        confirm();
        waitForAlert("ลบข้อมูลเรียบร้อยแล้ว");
        assertNull(row("ot_items", "seq_id", "3"));
        assertNull(row("ot_oncall", "seq_id", "1"));
    }

    @Test
    public void aSavedOnCallRowIsDeletedFromTheForm() {
        ActivityCreateOT activity = form(TODAY, "edit");
        RecyclerView oncall = activity.findViewById(R.id.list_item_oncall);
        waitFor(() -> oncall.getChildCount() == 1);
        // Deleting inside the form removes the saved row on the server; after the alert is closed,
        // the form's on-call total is recalculated to 0.0.
        oncall.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        confirm();
        waitForAlert("ลบข้อมูลเรียบร้อยแล้ว");
        assertNull(row("ot_oncall", "seq_id", "1"));
        confirm();
        assertEquals("0.0", text(activity.getWindow().getDecorView(), R.id.hours_oncall));
    }

    @Test
    public void incompleteFormsAreNotSent() {
        ActivityCreateOT activity = form(TODAY, "add");
        // Nothing chosen gives the first message; once a type and hours are set, the missing
        // reason gives the next one.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุข้อมูล OT", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ot_type1).performClick();
        ((TextView) activity.findViewById(R.id.input_hours)).setText("2");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุเหตุผล OT ปกติ", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.input_hours)).setText("25");
        assertEquals("กรุณาระบุจำนวนไม่เกิน 24 ชม. ", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.sum_hours));
        // Nothing was saved, so the seeded item keeps its 2 hours.
        assertEquals("2", row("ot_items", "seq_id", "3").get("val_ot_h"));
    }

    @Test
    public void holidayHoursEnteredAgainAfterTheLimitAreSaved() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        ActivityCreateOT activity = form(yesterday, "add");
        // The holiday switch enables the holiday hours field; a rejected 25 must not block the
        // valid 3 entered afterwards.
        activity.findViewById(R.id.switch_clear_holi).performClick();
        ((TextView) activity.findViewById(R.id.input_hours_holi)).setText("25");
        assertEquals("กรุณาระบุจำนวนไม่เกิน 24 ชม. ", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.input_hours_holi)).setText("3");
        ((Spinner) activity.findViewById(R.id.spinner_ot_reason_holi)).setSelection(2);
        idle();
        activity.findViewById(R.id.btn_save).performClick();
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        Map<String, String> item = row("ot_items", "emp_id", "EMP001", "ot_date", yesterday);
        assertEquals("3.0", item.get("value_ot_holiday"));
        assertEquals("R02", item.get("ot_reason_holi"));
    }

    @Test
    public void anOnCallRowNeedsHours() {
        ActivityCreateOT activity = form(TODAY, "add");
        // The on-call dialog opens from a ripple wrapper. With a type and a reason but no hours,
        // saving is refused with a toast.
        tap(activity.findViewById(R.id.ripple_ot_oncall));
        Dialog oncall = ShadowDialog.getLatestDialog();
        oncall.findViewById(R.id.ot_type1).performClick();
        ((Spinner) oncall.findViewById(R.id.spinner_ot_reason)).setSelection(1);
        idle();
        oncall.findViewById(R.id.btn_save_oncall).performClick();
        assertEquals("กรุณาระบุจำนวนชั่วโมง", ShadowToast.getTextOfLatestToast());
        // The list may have no adapter yet, so a missing adapter counts as zero rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list_item_oncall)).getAdapter() == null ? 0
                : ((RecyclerView) activity.findViewById(R.id.list_item_oncall)).getAdapter().getItemCount());
    }

    @Test
    public void pagingToAnotherMonthShowsThatMonthsOT() {
        // request 1001 is moved to the 1st of the month before; today keeps the unsent day
        String first = LocalDate.now().minusMonths(1).withDayOfMonth(1).toString();
        // These puts change the server rows directly; the current month then keeps only the unsent
        // day, hence calendar(0, 1).
        row("ot_heads", "ot_head_id", "1001").put("ot_date", first);
        row("ot_items", "seq_id", "1").put("ot_date", first);
        ActivityCalendarOT activity = calendar(0, 1);
        // Paging back loads the previous month, where request 1001 now lies.
        activity.findViewById(R.id.previousButton).performClick();
        RecyclerView sent = activity.findViewById(R.id.list_ot1);
        waitFor(() -> sent.getVisibility() == View.VISIBLE && sent.getChildCount() == 1);
        assertEquals("1001", text(sent.getChildAt(0), R.id.head_id));
    }

    @Test
    public void creatingAfterAFailedMonthLoadLoadsTheMonthFirst() {
        String url = System.getProperty("app.server");
        // An unreachable port makes the first month load fail with a toast; the finally block
        // restores the server address before anything else runs.
        System.setProperty("app.server", "http://127.0.0.1:1");
        ActivityCalendarOT activity;
        try {
            activity = Robolectric.buildActivity(ActivityCalendarOT.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("app.server", url);
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        // After the failed load, the first create click loads the month instead of opening the
        // form; only the second click starts ActivityCreateOT.
        activity.findViewById(R.id.btn_create).performClick();
        RecyclerView unsent = activity.findViewById(R.id.list_ot2);
        waitFor(() -> unsent.getChildCount() == 1);
        assertNull(app.getNextStartedActivity());
        activity.findViewById(R.id.btn_create).performClick();
        assertEquals(ActivityCreateOT.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMonthWithoutOTAndARefusedLoginAreReported() {
        // Moving every item to another employee and clearing the heads leaves the signed-in user
        // with no OT this month, reported through the activity's snackbar.
        for (Map<String, String> r : server().db().table("ot_items")) {
            r.put("emp_id", "EMP009");
        }
        server().db().table("ot_heads").clear();
        ActivityCalendarOT activity = Robolectric.buildActivity(ActivityCalendarOT.class).setup().get();
        waitFor(() -> activity.snackbar.isShown());
        assertTrue(((TextView) activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text))
                .getText().toString().startsWith("ไม่พบรายการ OT เดือน "));

        // commit writes synchronously, so the next screen already uses the bad token; its request
        // fails and gives the transfer error toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", 0).edit().putString("TOKEN", "x").commit();
        Robolectric.buildActivity(ActivityCalendarOT.class).setup();
        waitFor(() -> "เกิดข้อผิดพลาดในการรับส่งข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
    }
}
