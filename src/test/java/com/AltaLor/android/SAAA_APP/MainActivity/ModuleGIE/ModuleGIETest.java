/*
 * Robolectric tests drive the machinery work-order screens against a stub server whose in-memory
 * tables are reset before each test from a JSON seed, with one seeded date moved to the current
 * day. Each test builds an activity, then uses waitFor to wait for asynchronous loads to fill
 * RecyclerViews, dialogs or toasts. It then taps views and checks either what the screen shows or
 * the rows the stub server's db stored. The helpers keep no state of their own; they share the
 * static server() and ShadowDialog's latest dialog, so they must be called in the order the screen
 * opens its dialogs. Tests that change server rows (clear, put, insert) do so before building the
 * activity, so that its first load sees the change.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ApproveWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormEditWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormSendWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.robolectric.Shadows.shadowOf;

/** Machinery work orders (sql_gie): the work calendar, the work-order search, create, reports … */
@RunWith(RobolectricTestRunner.class)
public class ModuleGIETest {

    /**
     * ISO yyyy-MM-dd text from LocalDate.toString, fixed once at class load; reseed writes it into
     * the seed data and tests compare stored operate_date values with it.
     */
    static final String TODAY = LocalDate.now().toString();

    /** The GIE tables as seeded, the work orders of 2024-03-11 moved to today. */
    @Before
    public void reseed() throws Exception {
        // The static stub server is obtained before signing in; the same server() instance's db is
        // read and written by every test below.
        server();
        login(RuntimeEnvironment.getApplication());
        // The seed file path is relative to the working directory the tests run in. The plain text
        // replace moves every occurrence of the seeded date in any field of any table, not only
        // work-order dates.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/ModuleGIE.json")), StandardCharsets.UTF_8)
                .replace("2024-03-11", TODAY);
        // Each top-level key of the seed is a table name and its value is an array of row objects.
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            // The server's own list is fetched and refilled in place, so anything already holding
            // it sees the reseeded rows; tables absent from the seed keep whatever earlier tests
            // left in them.
            List<Map<String, String>> rows = server().db().table(t.getKey());
            // Clearing first drops rows that an earlier test cleared, inserted or changed, so
            // every test starts from the same seed.
            rows.clear();
            for (JsonElement r : t.getValue().getAsJsonArray()) {
                // LinkedHashMap keeps each row's columns in seed order.
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : r.getAsJsonObject().entrySet()) {
                    // Gson's getAsString turns a JSON number such as 12 into "12", so every column
                    // is stored as text; a null, nested object or array value throws instead.
                    row.put(c.getKey(), c.getValue().getAsString());
                }
                rows.add(row);
            }
        }
    }

    /**
     * Searches only the subtree of parent; throws ClassCastException if the id is not a TextView
     * and NullPointerException if it is absent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalendarShowsTodaysWorkOrdersOfTheUser() {
        // The calendar is opened with extra "type" set to "1", the value every calendar test here
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        // setup() runs the lifecycle through create, start and resume and makes the window
        // visible, which starts the screen's load.
        CalendarWorkMechanicalActivity activity = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_work);
        // Waits for the asynchronous load to bind exactly two rows: today's two orders from the
        // seed.
        waitFor(() -> list.getChildCount() == 2);
        // Sorted by status id: the order waiting to be reported comes first.
        assertEquals("สถานะ : รอส่งงาน", text(list.getChildAt(0), R.id.status_name));
        // The second row holds the order with the higher status id.
        assertEquals("สถานะ : ส่งงานแล้ว", text(list.getChildAt(1), R.id.status_name));
        // With rows present, the no-data panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    @Test
    public void aMonthWithoutWorkOrdersShowsNoData() {
        // Emptying the orders table before the activity exists means its first request already
        // gets nothing back.
        server().db().table("gie_workorders").clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        CalendarWorkMechanicalActivity activity = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        // The empty result is reported by a toast; the test waits for that text before checking
        // the panel.
        waitFor(() -> "ไม่พบข้อมูลใบสั่งงาน".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    @Test
    public void theSearchGroupsTodaysWorkOrdersBySiteAndCar() {
        // The search opens without extras and loads today's orders on its own.
        SearchWorkOrderActivity activity = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        RecyclerView sites = activity.findViewById(R.id.list_data);
        // Two sites have orders today; each nested list binds later than its parent, so every
        // level needs its own wait.
        waitFor(() -> sites.getChildCount() == 2);
        // The site name in the first row is shown with its label prefix.
        assertEquals("สถานที่ : แปลงอ้อย A", text(sites.getChildAt(0), R.id.location_name));
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        // Under the first site, one car carries both of that site's orders.
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        // Both orders of that car appear as rows of its work list.
        waitFor(() -> works.getChildCount() == 2);
    }

    @Test
    public void aSearchWithoutWorkOrdersSaysNothingWasFound() {
        // Clears the orders table so the search gets no rows on its first load.
        server().db().table("gie_workorders").clear();
        SearchWorkOrderActivity activity = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        // The expected toast is read from the app's string resource rather than a literal, so it
        // follows the resource text.
        waitFor(() -> activity.getString(R.string.text_data_not_found).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The no-data panel is the visible result of an empty search.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /**
     * Returns the first row with that seq_no and throws IndexOutOfBoundsException if none exists.
     * Tests put into the returned map to change the stored row before a screen reads it.
     */
    private static Map<String, String> workOrder(String seqNo) {
        return server().db().where("gie_workorders", "seq_no", seqNo).get(0);
    }

    /**
     * Opens the approval screen and waits until exactly one pending order is listed. It checks
     * that the order is WO-0001 and then returns the activity, so the caller can act on that row.
     */
    private static ApproveWorkOrderActivity approvals() {
        ApproveWorkOrderActivity activity = Robolectric.buildActivity(ApproveWorkOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("WO-0001", text(list.getChildAt(0), R.id.workorder_no));
        return activity;
    }

    @Test
    public void anApprovedWorkOrderIsStoredAsApproved() {
        // The approve checkbox of the only row is ticked before saving.
        ApproveWorkOrderActivity activity = approvals();
        ((RecyclerView) activity.findViewById(R.id.list_data)).getChildAt(0).findViewById(R.id.chk_approve).performClick();
        // Saving opens a SweetAlert confirmation, and nothing is written until its confirm button
        // is pressed.
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The write is asynchronous, so the test waits for status id "3" to appear in the stored
        // row.
        waitFor(() -> workOrder("2").get("text_status_id").equals("3"));
        // The closing user is recorded along with the approval.
        assertEquals("EMP001", workOrder("2").get("close_user"));
    }

    @Test
    public void notApprovingNeedsAReasonWhichIsStored() {
        // Opens the approval screen with its one pending row, WO-0001.
        ApproveWorkOrderActivity activity = approvals();
        View row = ((RecyclerView) activity.findViewById(R.id.list_data)).getChildAt(0);
        // Ticking cancel instead of approve makes a reason required; idle lets the resulting
        // rebind run before saving.
        row.findViewById(R.id.chk_cancel).performClick();
        idle();
        // Saving with the reason still empty is refused with a toast, and no confirmation dialog
        // opens.
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("กรุณาระบุเหตุผลให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
        // The row view is looked up again because the list may have rebound it after the refused
        // save.
        row = ((RecyclerView) activity.findViewById(R.id.list_data)).getChildAt(0);
        ((EditText) row.findViewById(R.id.comment)).setText("ปริมาณงานไม่ตรง");
        // With a reason typed, saving now opens the confirmation dialog.
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // A refused approval is stored with status id "6".
        waitFor(() -> workOrder("2").get("text_status_id").equals("6"));
        // The typed reason is kept as close_comment.
        assertEquals("ปริมาณงานไม่ตรง", workOrder("2").get("close_comment"));
    }

    /** The latest dialog's list, once it shows `rows` rows. */
    private static RecyclerView dialogList(int rows) {
        // The dialog opened most recently is the one the caller has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list_data);
        // The dialog's list fills asynchronously; the caller's row count is the wait condition.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /** Picks a spinner row and waits until `next` has `rows` rows (the choice loads the next list). */
    private static void pick(Spinner spinner, int position, Spinner next, int rows) {
        // Selecting a row fires the spinner's listener, which loads the items of the next spinner.
        spinner.setSelection(position);
        // The next spinner is ready when its adapter exists and holds the expected count, for
        // example 3 rows for main work after owner 1 is picked.
        waitFor(() -> next.getAdapter() != null && next.getAdapter().getCount() == rows);
        // The choice may be reported twice (on selection and on layout): let the second load land.
        long until = System.currentTimeMillis() + 1500;
        // A 1500 ms pause, written as a waitFor condition on a deadline captured once, so that a
        // second load triggered by the same choice finishes before the caller picks again.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void aNewWorkOrderIsStoredForTheSiteAndCarPicked() {
        // The create form is opened with an empty Seq_no extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormCreateWorkOrderActivity.class).putExtra("Seq_no", "");
        FormCreateWorkOrderActivity activity = Robolectric.buildActivity(FormCreateWorkOrderActivity.class, intent).setup().get();
        // Saving before any site is chosen is refused with a toast naming the missing site.
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("กรุณาระบุสถานที่", ShadowToast.getTextOfLatestToast());

        // Runs the full create flow, which returns only once WO-0003 is stored.
        createWorkOrder(activity);
        // createWorkOrder has already waited for WO-0003, so get(0) finds it.
        Map<String, String> row = server().db().where("gie_workorders", "workorder_no", "WO-0003").get(0);
        // L01 comes from the first of the two sites in the site dialog.
        assertEquals("L01", row.get("location_id"));
        // CAR-02 comes from the second of the two cars listed under the only car group.
        assertEquals("CAR-02", row.get("car_id"));
        // S02 comes from type-of-work position 2 in the add-work dialog.
        assertEquals("S02", row.get("subwork_id"));
        assertEquals("12", row.get("value"));
        // The order is stored for today.
        assertEquals(TODAY, row.get("operate_date"));
    }

    /** Fills the create screen with site L01, car CAR-02, no receiver and one line of work, and saves it as WO-0003. */
    private static void createWorkOrder(FormCreateWorkOrderActivity activity) {
        // Opens the site dialog, which lists two sites.
        activity.findViewById(R.id.layout_location_click).performClick();
        // Taps the first site through its ripple wrapper.
        tap(dialogList(2).getChildAt(0));
        activity.findViewById(R.id.layout_car_click).performClick();
        // The car dialog lists one group whose nested type list holds one type.
        RecyclerView types = dialogList(1).getChildAt(0).findViewById(R.id.list_type);
        waitFor(() -> types.getChildCount() == 1);
        RecyclerView cars = types.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 2);
        // Picks the second of the two cars; idle lets the dialog close and the form update before
        // the next tap.
        tap(cars.getChildAt(1)); idle();
        // Ticking no-customer lets the order be saved without a receiver.
        activity.findViewById(R.id.checkbox_no_customer).performClick();

        // Opens the add-work dialog.
        activity.findViewById(R.id.btn_add_work).performClick();
        // Waits until the latest dialog is the add-work dialog, found by its owner spinner.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.spinner_owner) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        idle();
        // Owner position 1 loads three main-work entries.
        pick(add.findViewById(R.id.spinner_owner), 1, add.findViewById(R.id.spinner_main_work), 3);
        // Main-work position 1 loads three types of work; nothing depends on the type or unit
        // picked after that, so those two need no wait.
        pick(add.findViewById(R.id.spinner_main_work), 1, add.findViewById(R.id.spinner_type_work), 3);
        ((Spinner) add.findViewById(R.id.spinner_type_work)).setSelection(2);
        ((Spinner) add.findViewById(R.id.spinner_unit)).setSelection(1);
        ((EditText) add.findViewById(R.id.work_value)).setText("12");
        ((EditText) add.findViewById(R.id.description)).setText("ไถแปรรอบสอง");
        // idle lets the selection and text callbacks run before the dialog reads its fields.
        idle();
        // Saving the dialog adds one line to the form's work list.
        add.findViewById(R.id.btn_save).performClick();
        RecyclerView works = activity.findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == 1);

        // Saving the form opens a confirmation dialog; the order is written only after confirm is
        // pressed, hence the wait for the stored row.
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> server().db().where("gie_workorders", "workorder_no", "WO-0003").size() == 1);
    }

    /** Job 88: the order the user creates from the search offers edit and cancel there (another's only view); cancelled, it leaves the search. */
    @Test
    public void aWorkOrderCreatedFromTheSearchIsCancelledThere() {
        // The controller is kept so the search can be paused and resumed around the create form.
        org.robolectric.android.controller.ActivityController<SearchWorkOrderActivity> controller = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup();
        SearchWorkOrderActivity search = controller.get();
        RecyclerView sites = search.findViewById(R.id.list_data);
        // The first seeded order under the first site has its edit actions hidden.
        assertEquals(View.GONE, searchedWorks(search, 2).getChildAt(0).findViewById(R.id.layout_action_edit).getVisibility());
        // The adapter instance is captured so that a reload can be detected as a new adapter.
        Object before = sites.getAdapter();
        // The create button starts the form; the started intent is taken from the search's shadow
        // below.
        search.findViewById(R.id.btn_create_new).performClick();
        // Pausing stands for the form covering the search.
        controller.pause();
        // The form is built from the intent the search started and is run through a whole create.
        createWorkOrder(Robolectric.buildActivity(FormCreateWorkOrderActivity.class, shadowOf(search).getNextStartedActivity()).setup().get());
        // Waits for the search's static statusSave to read "1", a value shared between the two
        // activities.
        waitFor(() -> SearchWorkOrderActivity.statusSave.equals("1"));
        // Resuming with that flag set makes the search load again.
        controller.resume();
        // A new adapter object shows that the reload has bound.
        waitFor(() -> sites.getAdapter() != before);
        // The first site now has two cars; the new order is the only line under the second car.
        View line = row(row(row(search.getWindow().getDecorView(), R.id.list_data, 2, 0), R.id.list_car, 2, 1), R.id.list_work, 1, 0);
        assertEquals("WO-0003", text(line, R.id.workorder_no));
        // The user's own order shows the edit actions.
        assertEquals(View.VISIBLE, line.findViewById(R.id.layout_action_edit).getVisibility());

        // Deleting asks for confirmation first.
        tap(line.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Cancelling stores status id "0" and keeps the row rather than removing it.
        waitFor(() -> "0".equals(server().db().where("gie_workorders", "workorder_no", "WO-0003").get(0).get("text_status_id")));
        // A result dialog follows the cancellation; its text is waited for because it appears
        // after the server answers.
        waitFor(() -> "ยกเลิกรายการเรียบร้อย".equals(String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText())));
        // Closing the result dialog before searching again.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The adapter is captured again so the next search can be detected as a new adapter.
        Object cancelled = sites.getAdapter();
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> sites.getAdapter() != cancelled);
        // After the new search the first site is back to one car, so the cancelled order is no
        // longer listed; row's wait is the assertion here.
        row(row(search.getWindow().getDecorView(), R.id.list_data, 2, 0), R.id.list_car, 1, 0);
    }

    @Test
    public void theWorkDoneIsReportedFromTheCalendar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        CalendarWorkMechanicalActivity calendar = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        RecyclerView list = calendar.findViewById(R.id.list_work);
        // Waits for today's two orders to be bound.
        waitFor(() -> list.getChildCount() == 2);
        // The first row's send-work button starts the report form.
        tap(list.getChildAt(0).findViewById(R.id.send_work));
        Intent send = shadowOf(calendar).getNextStartedActivity();
        // The form receives the order number in the Workorder_no extra.
        assertEquals("WO-0001", send.getStringExtra("Workorder_no"));
        FormSendWorkOrderActivity activity = Robolectric.buildActivity(FormSendWorkOrderActivity.class, send).setup().get();

        // Saving without an end meter marks the field with an error instead of opening a dialog.
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("กรุณาระบุไมล์สิ้นสุด", String.valueOf(((EditText) activity.findViewById(R.id.Meter_end)).getError()));
        ((EditText) activity.findViewById(R.id.Meter_end)).setText("1250");
        ((EditText) activity.findViewById(R.id.Value)).setText("9.5");
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Reporting stores status id "2", once the confirmation is accepted.
        waitFor(() -> workOrder("1").get("text_status_id").equals("2"));
        // The typed amount and end meter are stored as the text entered.
        assertEquals("9.5", workOrder("1").get("work_value"));
        assertEquals("1250", workOrder("1").get("meter_end"));
    }

    /** Job 92: this month's income is summed per work group into the pie and the total. */
    @Test
    public void theIncomeChartSumsThisMonthsIncomeByWorkGroup() throws Exception {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity.class).setup().get();
        // Waiting for the total shows the load has finished; the amount is formatted with a
        // thousands separator and two decimals.
        waitFor(() -> "2,000.00 บาท".equals(text(activity.getWindow().getDecorView(), R.id.sum_amount)));
        // The chart's data is read through reflection on the private data field of
        // MPAndroidChart's Chart class.
        java.lang.reflect.Field data = com.github.mikephil.charting.charts.Chart.class.getDeclaredField("data");
        data.setAccessible(true);
        com.github.mikephil.charting.data.PieDataSet pie = ((com.github.mikephil.charting.data.PieData) data.get(activity.findViewById(R.id.chart1))).getDataSetByIndex(0);
        // Two work groups have income this month, so the pie has two slices.
        assertEquals(2, pie.getEntryCount());
        // The slices are 1500 and 500, which add up to the 2000 total shown.
        assertEquals(1500f, pie.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(500f, pie.getEntryForIndex(1).getY(), 0.01f);
    }

    /** The rows of today's search under the first site, once `rows` show. */
    private static RecyclerView searchedWorks(SearchWorkOrderActivity activity, int rows) {
        // Waits through three nested levels: two sites, then one car under the first site, then
        // the caller's number of lines under that car.
        RecyclerView sites = activity.findViewById(R.id.list_data);
        waitFor(() -> sites.getChildCount() == 2);
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == rows);
        return works;
    }

    /** A line of the user's reported after the search showed it is refused when cancelled, and stays listed. */
    @Test
    public void aLineReportedSinceTheSearchIsNotCancelled() {
        SearchWorkOrderActivity activity = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        // The only line under the only car of the second site.
        View line = row(row(row(activity.getWindow().getDecorView(), R.id.list_data, 2, 1), R.id.list_car, 1, 0), R.id.list_work, 1, 0);
        // The line is marked reported only after the search has shown it, so the screen still
        // offers to cancel it.
        workOrder("3").put("text_status_id", "2");
        // The cancel request is sent and confirmed even though the line can no longer be
        // cancelled.
        tap(line.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The server's refusal comes back as dialog text, which is waited for because it arrives
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && "รายการนี้ส่งงานแล้ว ไม่สามารถยกเลิกได้".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()));
        // The refused cancel leaves the stored status unchanged.
        assertEquals("2", workOrder("3").get("text_status_id"));
        // The line's own list still holds one item, so the refused line stays on screen.
        assertEquals(1, ((RecyclerView) line.getParent()).getAdapter().getItemCount());
    }

    /** Job 93: today's BOQs are listed; picking another owner filters them out, picking theirs finds them. */
    @Test
    public void theBoqSearchFiltersByTheOwnersPicked() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchBoqActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchBoqActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        // One BOQ is listed for today.
        waitFor(() -> list.getChildCount() == 1);
        // Each BOQ row shows its position, name and code in parentheses.
        assertEquals("1. เตรียมดินแปลง A (BOQ-001)", text(list.getChildAt(0), R.id.project_name));

        // Opens the owner picker dialog.
        activity.findViewById(R.id.layout_owner_click).performClick();
        Dialog owners = ShadowDialog.getLatestDialog();
        RecyclerView ownerList = owners.findViewById(R.id.list_data);
        // Waits on the adapter's count rather than its children, because the dialog's list is not
        // laid out by itself here.
        waitFor(() -> ownerList.getAdapter() != null && ownerList.getAdapter().getItemCount() == 2);
        // An explicit 1000 px measure and layout creates the row views so the second row can be
        // tapped.
        ownerList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        ownerList.layout(0, 0, 1000, 1000);
        // Selects the second owner, which the test name says is not the BOQ's owner.
        tap(ownerList.getChildAt(1).findViewById(R.id.select));
        tap(owners.findViewById(R.id.save));
        activity.findViewById(R.id.btn_search).performClick();
        // Searching with only that owner finds nothing, so the no-data panel appears.
        waitFor(() -> activity.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFuelSearchShowsTodaysFuelWorkOrdersBySiteAndCar() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel.class).setup().get();
        RecyclerView sites = activity.findViewById(R.id.list_data);
        // One site has fuel orders today.
        waitFor(() -> sites.getChildCount() == 1);
        assertEquals("สถานที่ : แปลงอ้อย A", text(sites.getChildAt(0), R.id.location_name));
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == 1);
        // Its single line is the seeded fuel order FW-0001.
        assertEquals("FW-0001", text(works.getChildAt(0), R.id.workorder_no));
    }

    @Test
    public void anEditedWorkOrderIsStoredWithoutItsReceiver() {
        SearchWorkOrderActivity search = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        RecyclerView sites = search.findViewById(R.id.list_data);
        waitFor(() -> sites.getChildCount() == 2);
        // The second site's single car and single order are opened for editing.
        RecyclerView cars = sites.getChildAt(1).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == 1);
        tap(works.getChildAt(0).findViewById(R.id.edit));
        // The edit intent is recorded on the application's shadow, not the activity's.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The order is identified by the Seq_no extra.
        assertEquals("2", edit.getStringExtra("Seq_no"));
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormEditWorkOrderActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormEditWorkOrderActivity.class, edit).setup().get();
        RecyclerView lines = activity.findViewById(R.id.list_work);
        // The form is ready once its work list adapter holds the order's one line.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);

        // Ticking no-customer drops the receiver.
        activity.findViewById(R.id.checkbox_no_customer).performClick();
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The flag is stored as "1" once the confirmed save lands.
        waitFor(() -> "1".equals(workOrder("3").get("status_no_customer")));
        // The receiver id is stored as an empty string rather than kept.
        assertEquals("", workOrder("3").get("employee_id_receive"));
    }

    /** The text a spinner shows for its row at `position`. */
    private static String shown(Spinner spinner, int position) {
        // getView with a null convertView builds a fresh row view for that position without
        // changing the selection.
        return ((TextView) spinner.getAdapter().getView(position, null, spinner)).getText().toString();
    }

    /** Job 94: the day's report counts the cars with work still waiting as in use, per site. */
    @Test
    public void theDailyReportCountsTodaysCarsInUse() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity.class).setup().get();
        // The report screen opens its option sheet as a dialog at start.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first report-type button selects the car report, which loads the pickers.
        sheet.findViewById(R.id.material_text_button1).performClick();
        Spinner cars = sheet.findViewById(R.id.spinner_car);
        // The car picker holds three entries once loaded; position 1 is the first named car.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 3);
        // The pickers show the names of the sites, car groups and cars.
        assertEquals("แปลงอ้อย A", shown(sheet.findViewById(R.id.spinner_location), 1));
        assertEquals("รถแทรกเตอร์", shown(sheet.findViewById(R.id.spinner_group_car), 1));
        assertEquals("CAR-01", shown(cars, 1));
        // Runs the report with the default site, group and car.
        sheet.findViewById(R.id.seach_graph).performClick();
        // Two cars with waiting work count as in use.
        waitFor(() -> ("รถใช้งาน 2 คัน").equals(text(activity.getWindow().getDecorView(), R.id.type1)));
        // No car is free at the sites shown.
        assertEquals("รถว่าง 0 คัน", text(activity.getWindow().getDecorView(), R.id.type2));
    }

    /** Job 91: today's car work is listed by site with the number of works at each. */
    @Test
    public void theCarCalendarListsTodaysWorkBySite() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity.class).setup().get();
        RecyclerView sites = activity.findViewById(R.id.list_work);
        // Today's car work covers two sites.
        waitFor(() -> sites.getChildCount() == 2);
        assertEquals("Site งาน : แปลงอ้อย A", text(sites.getChildAt(0), R.id.location_name));
        // The first site has two works today and the second one.
        assertEquals("จำนวนงานทั้งหมด 2 งาน", text(sites.getChildAt(0), R.id.item_work));
        assertEquals("จำนวนงานทั้งหมด 1 งาน", text(sites.getChildAt(1), R.id.item_work));
        // A tap on a car lists its work of the day.
        tap(row(sites.getChildAt(0), R.id.list_car, 2, 0).findViewById(R.id.show_detail));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_detail) != null);
        // The first line in that dialog is WO-0001.
        assertEquals("WO-0001", text(row(dialog(), R.id.list_detail, 2, 0), R.id.workorder_no));
    }

    /** Sets the time picker the field opens (after a shift is chosen) to hour:00 and confirms it. */
    private static void pickTime(View field, int hour) {
        // The field opens its TimePickerDialog only once a shift has been chosen.
        field.performClick();
        idle();
        // Throws ClassCastException if the latest dialog is not the time picker.
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always set to 0, so hour 14 becomes 14:00.
        picker.updateTime(hour, 0);
        // The positive button runs the picker's time-set listener, which fills the field.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row at `index` of a list, once its adapter holds `rows` rows, laid out on a 1000 px square. */
    private static View row(View parent, int listId, int rows, int index) {
        RecyclerView list = parent.findViewById(listId);
        // Waits on the adapter's item count, which works even when the list has no laid-out
        // children yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Measuring and laying out on a 1000 px square creates child views for the few rows used
        // here; getChildAt returns null for an index outside the laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // For example row(screen, list_location, 2, 1) waits for two locations and returns the
        // second row's view.
        return list.getChildAt(index);
    }

    private static View dialog() {
        // The decor view lets row and text search the whole latest dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Job 89: a fuel work order for a site, car, shift, hours, employee, meters and work; the end meter below the start is refused first. */
    @Test
    public void aNewFuelWorkOrderIsStoredWithItsWork() {
        // The fuel form is opened in "add" mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class).putExtra("type", "add");
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits for the two locations to load before the first save, so the refusal comes from
        // having no selection rather than from loading.
        row(screen, R.id.list_location, 2, 1);
        tap(activity.findViewById(R.id.btn_save));
        // Saving before a location is chosen is refused with a toast.
        assertEquals("กรุณาเลือก Location ที่ต้องการทำรายการ", ShadowToast.getTextOfLatestToast());

        // Choosing the second location gives location L02.
        row(screen, R.id.list_location, 2, 1).findViewById(R.id.brnLocation).performClick();
        activity.findViewById(R.id.layout_car_click).performClick();
        // Car dialog, down three levels: one group, one type, second of two cars, which gives
        // CAR-02.
        tap(row(row(row(dialog(), R.id.list_data, 1, 0), R.id.list_type, 1, 0), R.id.list_car, 2, 1));
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_owner)).setSelection(1);
        // The second shift is chosen; its name is reported by a toast, which is waited for.
        row(screen, R.id.list_shift, 2, 1).findViewById(R.id.brnLocation).performClick();
        waitFor(() -> "กะบ่าย".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 14 and 22 are stored as 14:00:00 and 22:00:00.
        pickTime(activity.findViewById(R.id.Time_start), 14);
        pickTime(activity.findViewById(R.id.Time_end), 22);
        activity.findViewById(R.id.layout_customer_click).performClick();
        // The second person in the customer dialog becomes the receiver EMP002.
        tap(row(dialog(), R.id.list_data, 2, 1));
        idle();
        ((EditText) activity.findViewById(R.id.Meter_start)).setText("108");
        ((EditText) activity.findViewById(R.id.Meter_end)).setText("100");
        View work = row(screen, R.id.list_work_grop, 2, 0);
        // Tapping the first work group's name selects it and enables its fields.
        work.findViewById(R.id.work_name).performClick();
        idle();
        ((EditText) work.findViewById(R.id.value)).setText("5");
        ((EditText) work.findViewById(R.id.hour)).setText("4");
        ((Spinner) work.findViewById(R.id.spinner_unit)).setSelection(1);
        idle();

        // Save and confirm; the meter check answers in a dialog instead of writing.
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && "เลขไมล์สิ้นสุดน้อยกว่าเลขไมล์เริ่มต้น กรุณาระบุใหม่".equals(text(dialog(), cn.pedant.SweetAlert.R.id.content_text)));
        // Closing that dialog clears the start meter for re-entry.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.Meter_start)).getText().toString());
        // The table still holds only the one seeded fuel order, so nothing was written.
        assertEquals(1, server().db().table("gie_fuel_workorders").size());

        ((EditText) activity.findViewById(R.id.Meter_start)).setText("100");
        ((EditText) activity.findViewById(R.id.Meter_end)).setText("108");
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // With the meters in order, the save is stored as FW-0002.
        waitFor(() -> server().db().where("gie_fuel_workorders", "workorder_no", "FW-0002").size() == 1);
        Map<String, String> head = server().db().where("gie_fuel_workorders", "workorder_no", "FW-0002").get(0);
        // The fields are joined into one string so that one assert checks the whole header.
        assertEquals("L02 CAR-02 O01 2 14:00:00 22:00:00 EMP002", head.get("location_id") + " " + head.get("car_id") + " " + head.get("owner_id")
                + " " + head.get("shift_id") + " " + head.get("time_start") + " " + head.get("time_end") + " " + head.get("employee_id_receive"));
        // The work line is linked to the header through seq_no_head.
        Map<String, String> record = server().db().where("gie_fuel_records", "seq_no_head", head.get("seq_no")).get(0);
        // Work group 1 with amount 5, 4 hours and unit U02.
        assertEquals("1 5 4 U02", record.get("workgroup_id") + " " + record.get("work_value") + " " + record.get("working_hour") + " " + record.get("unit_id"));
    }

    /** Job 89: a fuel work order opened for editing from today's search keeps its work, with the amount changed. */
    @Test
    public void aFuelWorkOrderIsEditedFromTheSearch() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel search = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel.class).setup().get();
        RecyclerView sites = search.findViewById(R.id.list_data);
        waitFor(() -> sites.getChildCount() == 1);
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == 1);
        tap(works.getChildAt(0).findViewById(R.id.edit));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The search opens the form in "edit" mode.
        assertEquals("edit", edit.getStringExtra("type"));
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class, edit).setup().get();
        // The first of the form's two work-group rows.
        View work = row(activity.getWindow().getDecorView(), R.id.list_work_grop, 2, 0);
        EditText value = work.findViewById(R.id.value);
        // Waits for the stored amount, 6, to be filled in before changing it.
        waitFor(() -> value.getText().toString().equals("6"));
        value.setText("7.5");
        tap(activity.findViewById(R.id.btn_save));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The change is written to the existing line with seq_no 1.
        waitFor(() -> "7.5".equals(server().db().where("gie_fuel_records", "seq_no", "1").get(0).get("work_value")));
        // The record count stays at one, so editing updates the line instead of adding another.
        assertEquals(1, server().db().table("gie_fuel_records").size());
    }

    /** Job 89 for the GIE level-3 user EMP002: tile 41 opens the fuel work orders; EMP001's offers only the view, which opens it read-only, the user's own the edit. */
    @Test
    public void tile41OpensTheFuelWorkOrdersEditableOnlyByTheirCreator() {
        // Copies the seeded fuel order into a new map, so the seeded row itself stays unchanged.
        Map<String, String> own = new LinkedHashMap<>(server().db().where("gie_fuel_workorders", "seq_no", "1").get(0));
        // Db.row takes alternating keys and values; the copy gets its own seq_no and number, and
        // EMP002 as creator.
        own.putAll(stubserver.Db.row("seq_no", "2", "workorder_no", "FW-0002", "employer_id_create", "EMP002"));
        server().db().insert("gie_fuel_workorders", own);
        // Switches the signed-in user before the menu is used.
        signInAs("EMP002", "token-EMP002");
        // The tile's intent is then used to open the fuel search.
        Intent tile = tapMenuTile("งานซ่อมบำรุง");
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel search = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel.class, tile).setup().get();
        RecyclerView sites = search.findViewById(R.id.list_data);
        waitFor(() -> sites.getChildCount() == 1);
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        // Both the seeded order and the copy are listed under the same car.
        waitFor(() -> works.getChildCount() == 2);
        View others = works.getChildAt(0);
        assertEquals("FW-0001", text(others, R.id.workorder_no));
        // The line created by another user hides the edit actions.
        assertEquals(View.GONE, others.findViewById(R.id.layout_action_edit).getVisibility());
        // The line the user created shows them.
        assertEquals(View.VISIBLE, works.getChildAt(1).findViewById(R.id.layout_action_edit).getVisibility());
        tap(others.findViewById(R.id.view));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The view action opens the form in "view" mode.
        assertEquals("view", view.getStringExtra("type"));
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel form = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class, view).setup().get();
        // The receiver's name is filled in from the stored order.
        assertEquals("สมหญิง รักงาน", text(form.getWindow().getDecorView(), R.id.employee_name_receive));
        // The save button is hidden in view mode.
        assertEquals(View.GONE, form.findViewById(R.id.btn_save).getVisibility());
    }

    /** Job 94: the fuel report of today sums the fuel work per work group of the site shown. */
    @Test
    public void theFuelReportSumsTodaysFuelWorkByWorkGroup() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The second report-type button selects the fuel report.
        sheet.findViewById(R.id.material_text_button2).performClick();
        // idle lets the choice apply before searching.
        idle();
        sheet.findViewById(R.id.seach_graph).performClick();
        View screen = activity.getWindow().getDecorView();
        // The report lists two work groups for the site shown.
        View sum = row(screen, R.id.list_sum_value, 2, 0);
        assertEquals("ไถดะ", text(sum, R.id.title));
        // Amounts are shown with two decimals and their unit.
        assertEquals("6.00 ไร่", text(sum, R.id.value));
        // Hours are shown with two decimals, followed by the minutes.
        assertEquals("5.00 ชม. 30 น.", text(sum, R.id.hour));
        // A work group without fuel work shows a dash.
        assertEquals("-", text(row(screen, R.id.list_sum_value, 2, 1), R.id.value));
    }

    /** Job 94's rules: no report type chosen is refused; a site without fuel work finds nothing. */
    @Test
    public void theReportNeedsItsTypeAndFindsNoFuelWorkAtAnotherSite() {
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Searching before choosing a report type is refused with a toast.
        sheet.findViewById(R.id.seach_graph).performClick();
        assertEquals("กรุณาเลือกประเภทรายงาน", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.material_text_button2).performClick();
        idle();
        sheet.findViewById(R.id.layout_location_click).performClick();
        // The site dialog is kept in a variable because later taps are made on it after another
        // lookup.
        Dialog sites = ShadowDialog.getLatestDialog();
        // Picks the second site, which has no fuel work.
        tap(row(dialog(), R.id.list_data, 2, 1));
        tap(sites.findViewById(R.id.save));
        sheet.findViewById(R.id.seach_graph).performClick();
        // The empty result is reported by a toast, which is waited for.
        waitFor(() -> "ไม่พบข้อมูล".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The screen shows the fuel start panel instead of results.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_start_fuel).getVisibility());
    }

    /** Job 91's rule: a month without car work shows the no-data panel. */
    @Test
    public void theCarCalendarOfAMonthWithoutWorkShowsNoData() {
        // With no orders stored, the car calendar's first load is empty.
        server().db().table("gie_workorders").clear();
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity.class).setup().get();
        // The empty month is reported by a toast before the panel is checked.
        waitFor(() -> "ไม่พบข้อมูลการทำงานจักรกลหนัก".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    /** Job 92's rule: without any income year the chart offers a retry. */
    @Test
    public void theIncomeChartWithoutIncomeOffersARetry() {
        // Without income rows, the chart has nothing to load.
        server().db().table("gie_income").clear();
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.text_data_not_found).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The retry panel is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload).getVisibility());
    }

    /** Job 89: a new fuel work order asks for its work times; none is taken from an earlier form or as midnight. */
    @Test
    public void aNewFuelWorkOrderAsksForItsWorkTimes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class).putExtra("type", "add");
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Same choices as the fuel create test, but no time picker is used.
        row(screen, R.id.list_location, 2, 1).findViewById(R.id.brnLocation).performClick();
        activity.findViewById(R.id.layout_car_click).performClick();
        tap(row(row(row(dialog(), R.id.list_data, 1, 0), R.id.list_type, 1, 0), R.id.list_car, 2, 1));
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_owner)).setSelection(1);
        row(screen, R.id.list_shift, 2, 1).findViewById(R.id.brnLocation).performClick();
        waitFor(() -> "กะบ่าย".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Saving with both times empty is refused with a toast.
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("กรุณาระบุเวลาาทำงาน เริ่มต้น / สิ้นสุด", ShadowToast.getTextOfLatestToast());
    }

    /** Job 91: turning to the next month lists the car work of its first day. */
    @Test
    public void theCarCalendarListsTheWorkOfTheMonthTurnedTo() {
        // A copy of order 1 moved to day 01 of the next month, so it is the only work that month;
        // in the last month of a year the copy lands in the next year.
        Map<String, String> next = new LinkedHashMap<>(workOrder("1"));
        next.putAll(stubserver.Db.row("seq_no", "9", "operate_date", LocalDate.now().plusMonths(1).withDayOfMonth(1).toString()));
        server().db().insert("gie_workorders", next);
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity.class).setup().get();
        RecyclerView sites = activity.findViewById(R.id.list_work);
        // The current month first shows today's two sites.
        waitFor(() -> sites.getChildCount() == 2);
        // Turning to the next month loads that month's work.
        activity.findViewById(R.id.forwardButton).performClick();
        // The first day of the new month lists one site with one work.
        assertEquals("จำนวนงานทั้งหมด 1 งาน", text(row(activity.getWindow().getDecorView(), R.id.list_work, 1, 0), R.id.item_work));
        // The list is shown, not replaced by a no-data panel.
        assertEquals(View.VISIBLE, sites.getVisibility());
    }

    /** Job 92: the chart loaded on a retry is not left under the retry panel. */
    @Test
    public void theIncomeChartLoadedOnARetryHidesTheRetry() {
        // The rows are copied before clearing, because clear empties the server's own list.
        List<Map<String, String>> income = new java.util.ArrayList<>(server().db().table("gie_income"));
        server().db().table("gie_income").clear();
        com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity activity = Robolectric.buildActivity(
                com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity.class).setup().get();
        // With no income, the retry panel appears first.
        waitFor(() -> activity.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        // Restores the rows so that the retry finds income.
        server().db().table("gie_income").addAll(income);
        activity.findViewById(R.id.retry).performClick();
        // The retry's load ends when the 2,000.00 total is shown.
        waitFor(() -> "2,000.00 บาท".equals(text(activity.getWindow().getDecorView(), R.id.sum_amount)));
        // A successful retry hides the retry panel again.
        assertEquals(View.GONE, activity.findViewById(R.id.reload).getVisibility());
    }

    /** A work order's own description is shown even when its sub work has no name. */
    @Test
    public void theCalendarShowsTheDescriptionOfAWorkWithoutSubWorkName() {
        // Clears the sub work name of the first seeded order in place.
        server().db().where("gie_workorders", "seq_no", "1").get(0).put("subwork_name", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        CalendarWorkMechanicalActivity activity = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_work);
        waitFor(() -> list.getChildCount() == 2);
        // The order's own description is still shown with its label.
        assertEquals("รายละเอียดงาน : ไถเตรียมดินก่อนปลูก", text(list.getChildAt(0), R.id.description_workorder));
    }

    /** Editing an order, picking another site asks first and then drops the lines of the old site. */
    @Test
    public void anotherSiteForAnEditedOrderDropsItsLinesAfterAsking() {
        SearchWorkOrderActivity search = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        // The second site's only order is opened for editing.
        View line = row(row(row(search.getWindow().getDecorView(), R.id.list_data, 2, 1), R.id.list_car, 1, 0), R.id.list_work, 1, 0);
        tap(line.findViewById(R.id.edit));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FormEditWorkOrderActivity activity = Robolectric.buildActivity(FormEditWorkOrderActivity.class, edit).setup().get();
        RecyclerView lines = activity.findViewById(R.id.list_work);
        // The form is ready once it holds the order's one line.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.layout_location_click).performClick();
        // Picking the first site, not the order's current one, asks before changing.
        tap(row(dialog(), R.id.list_data, 2, 0));
        assertEquals("รายการใบสั่งงานจะถูกลบ คุณต้องการเปลี่ยนสถานที่หรือไม่ ?", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
        // Confirming applies the change.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The old site's lines are gone as soon as confirm returns, with no wait.
        assertEquals(0, lines.getAdapter().getItemCount());
    }

    /** Job 94: fuel work of less than an hour shows its minutes. */
    @Test
    public void theFuelReportShowsTheMinutesOfWorkUnderAnHour() {
        // Zero whole hours and 45 minutes are written into the seeded fuel line before the report
        // loads.
        server().db().where("gie_fuel_records", "seq_no", "1").get(0).put("working_hour", "0");
        server().db().where("gie_fuel_records", "seq_no", "1").get(0).put("working_min", "45");
        ReportGIEActivity activity = Robolectric.buildActivity(ReportGIEActivity.class).setup().get();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Selects the fuel report, then idle lets the choice apply.
        sheet.findViewById(R.id.material_text_button2).performClick();
        idle();
        sheet.findViewById(R.id.seach_graph).performClick();
        // The first work group shows zero hours followed by the 45 minutes.
        assertEquals("0 ชม. 45 น.", text(row(activity.getWindow().getDecorView(), R.id.list_sum_value, 2, 0), R.id.hour));
    }
}
