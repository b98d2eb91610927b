/*
 * Robolectric tests of the customer-visit check-in screen and the map screen it opens, run against
 * the local test server. Setup seeds two check-ins for EMP002 on a computed day of this month.
 * pick() chooses an employee from the autocomplete dropdown, and seededDay() searches, taps that
 * day's calendar cell and checks the two listed rows. dayMap() builds on seededDay() and returns
 * the intent that the map button starts. MapsTestSupport's shadows are installed so map screens
 * can be built and their markers tapped. One test removes staff rows and reseeds them in a finally
 * block, so later tests keep the seeded staff.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity.ActivityCheckMeetCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity.ActivityLocationMeetCustomer;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-visit check-ins: ActivityCheckMeetCustomer against the server stand-in (sql_ews getDataConfigMeetCustomer, getDataMeentCustomer); MapsTestSupport readies the check-ins' map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleCheckMeetCustomerTest {

    private ActivityCheckMeetCustomer activity;
    // Day of month of the seeded check-ins, always 1 to 28, so it exists in every month.
    private int day;
    // The seeded day as a yyyy-MM-dd string, matched against the date extra of the map intent.
    private String date;

    /** Two check-ins of EMP002 (one of EMP001's staff) on a day of this month other than today. */
    @Before
    public void seed() {
        server();
        login(RuntimeEnvironment.getApplication());
        // The storage check asks Environment.isExternalStorageManager(), which needs an external volume.
        ShadowEnvironment.addExternalDir("sdcard");
        Calendar today = new GregorianCalendar();
        // today % 28 + 1 never equals today: for example, the 5th gives 6, the 28th gives 1 and
        // the 31st gives 4. The range 1 to 28 keeps the day valid in February.
        day = today.get(Calendar.DAY_OF_MONTH) % 28 + 1;
        // Year and month come from today and the day is zero-padded, so day 6 is written as -06.
        date = String.format(Locale.US, "%1$tY-%1$tm-%2$02d", today, day);
        // Any earlier rows with the MLM-T- prefix are cleared first, so the seeded day holds
        // exactly the two check-ins that seededDay() counts.
        server().db().table("meet_customer_checkins").removeIf(r -> r.get("mlm_id").startsWith("MLM-T-"));
        // time_type 1 with a named customer, phone and comment; the marker and detail tests read
        // these fields back.
        server().db().insert("meet_customer_checkins", Db.row("mlm_id", "MLM-T-1", "applicant_id", "EMP002", "date", date,
                "time", "09:00", "type", "in", "log_location", "13.69,101.07", "file_path", "/f/1.jpg", "file_name", "1.jpg",
                "cus_id_card", "", "cus_name", "มานะ", "cus_surname", "ปลูกดี", "cus_tel", "0810000001",
                "time_type", "1", "comment", "แปลงยูคา 5 ไร่"));
        // Same day and employee but time_type 2 with no customer fields; it is listed second with
        // a different type label.
        server().db().insert("meet_customer_checkins", Db.row("mlm_id", "MLM-T-2", "applicant_id", "EMP002", "date", date,
                "time", "13:00", "type", "in", "log_location", "13.70,101.10", "file_path", "/f/2.jpg", "file_name", "2.jpg",
                "cus_id_card", "", "cus_name", "", "cus_surname", "", "cus_tel", "", "time_type", "2", "comment", ""));
    }

    private void open() {
        // setup() drives create, start and resume, which starts the staff request that pick()
        // waits on.
        activity = Robolectric.buildActivity(ActivityCheckMeetCustomer.class).setup().get();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private void tap(int ripple) {
        ((ViewGroup) activity.findViewById(ripple)).getChildAt(0).performClick();
    }

    /** Types part of a name and picks the one suggestion from the dropdown. */
    private void pick(String name) {
        AutoCompleteTextView input = activity.findViewById(R.id.input_user);
        // The search layout is shown only once the staff list has loaded, so typing earlier would
        // find no suggestions.
        waitFor(() -> activity.findViewById(R.id.latout_search).getVisibility() == View.VISIBLE);
        input.requestFocus();
        input.setText(name);
        // Filtering is asynchronous; the wait ends when the typed name leaves exactly one
        // suggestion.
        waitFor(() -> input.getAdapter().getCount() == 1);
        // Robolectric reports the window as not shown, so the filtered dropdown is opened by hand.
        input.showDropDown();
        // The dropdown's ListPopupWindow is read from the private mPopup field, because
        // AutoCompleteTextView exposes no getter for its list.
        ListView dropdown = ((ListPopupWindow) ReflectionHelpers.getField(input, "mPopup")).getListView();
        // Clicking a view built by the adapter at position 0 runs the same item-click path as a
        // user's pick.
        dropdown.performItemClick(dropdown.getAdapter().getView(0, null, dropdown), 0, 0);
    }

    @Test
    public void aPickedEmployeesDayListsTheirCheckInsAndOpensTheMap() {
        Intent map = dayMap();
        assertEquals(ActivityLocationMeetCustomer.class.getName(), map.getComponent().getClassName());
        // The map is asked for a single day, so the intent carries status_type day together with
        // the seeded date and the events as JSON.
        assertEquals("day", map.getStringExtra("status_type"));
        assertEquals(date, map.getStringExtra("date"));
        assertTrue(map.getStringExtra("json_event").contains("แปลงยูคา 5 ไร่"));

        // The map screen is built from the captured intent, which proves the extras alone are
        // enough to open it.
        ActivityLocationMeetCustomer location = Robolectric.buildActivity(ActivityLocationMeetCustomer.class, map).setup().get();
        assertTrue(((TextView) location.findViewById(R.id.title)).getText().toString().startsWith("ตำแหน่งวันที่"));
    }

    @Test
    public void tappingACheckInsMarkerShowsItsDetail() throws Exception {
        ActivityLocationMeetCustomer location = Robolectric.buildActivity(ActivityLocationMeetCustomer.class, dayMap()).setup().get();
        // Idling lets the map become ready and draw the markers before one is tapped.
        idle();
        assertEquals(View.GONE, location.findViewById(R.id.layout_detail).getVisibility());
        // The marker is found by the type label of the first check-in, the one with customer
        // details.
        MapsTestSupport.tapMarker("สำรวจแปลง");
        assertEquals(View.VISIBLE, location.findViewById(R.id.layout_detail).getVisibility());
        assertEquals("มานะ ปลูกดี", ((TextView) location.findViewById(R.id.name_survey)).getText().toString());
        assertEquals("0810000001", ((TextView) location.findViewById(R.id.tel_survey)).getText().toString());
        assertEquals("แปลงยูคา 5 ไร่", ((TextView) location.findViewById(R.id.comment)).getText().toString());
    }

    /** Picks EMP002, opens the seeded day in the calendar and asks for that day's map: the intent it starts. */
    private Intent dayMap() {
        seededDay();
        tap(R.id.map_all);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ripple_day)).getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the application's queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks EMP002, searches and opens the seeded day in the calendar: its two check-ins are listed. */
    private RecyclerView seededDay() {
        open();
        pick("สมหญิง");
        tap(R.id.search);
        View calendar = activity.findViewById(R.id.calendarViewMeetCustomer);
        // The calendar becomes visible only after the search result for the picked employee has
        // arrived.
        waitFor(() -> calendar.getVisibility() == View.VISIBLE);

        GridView grid = activity.findViewById(R.id.calendarGridView);
        Calendar first = new GregorianCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The formula assumes the grid starts on a Sunday with leading cells before the 1st. For
        // example, if the 1st is a Wednesday (DAY_OF_WEEK 4), day 6 sits at 4 - 1 + 6 - 1 = 8.
        int position = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        waitFor(() -> grid.getChildAt(position) != null);
        // performItemClick runs the grid's item listener for that cell, which fills list_detail
        // with the day's check-ins.
        grid.performItemClick(grid.getChildAt(position), position, position);
        RecyclerView list = activity.findViewById(R.id.list_detail);
        waitFor(() -> list.getChildCount() == 2);
        // Rows follow the seeded times: the 09:00 check-in with time_type 1 comes first, then the
        // 13:00 one.
        assertEquals("สำรวจแปลง", ((TextView) list.getChildAt(0).findViewById(R.id.type_time)).getText().toString());
        assertEquals("มานะ ปลูกดี", ((TextView) list.getChildAt(0).findViewById(R.id.name_survey)).getText().toString());
        assertEquals("ลงเวลานอกสถานที่", ((TextView) list.getChildAt(1).findViewById(R.id.type_time)).getText().toString());
        return list;
    }

    @Test
    public void aSecondEmployeesSearchListsOnlyTheirOwnCheckIns() {
        RecyclerView list = seededDay();
        // EMP003 has no check-in this month: the day shows none of EMP002's.
        pick("สมศักดิ์");
        // A second search for an employee with no check-ins this month must hide the day list and
        // not keep the previous employee's rows.
        search();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_list_detail).getVisibility());
        // Once EMP003 has one on that day, the next search lists it alone.
        server().db().insert("meet_customer_checkins", Db.row("mlm_id", "MLM-T-3", "applicant_id", "EMP003", "date", date,
                "time", "10:00", "type", "in", "log_location", "14.05,101.37", "file_path", "/f/3.jpg", "file_name", "3.jpg",
                "cus_id_card", "", "cus_name", "ประยูร", "cus_surname", "ศรีงาม", "cus_tel", "", "time_type", "1", "comment", ""));
        // The same list view is reused, so its adapter must now hold only the new employee's row.
        search();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list_detail).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // The adapter count is checked first, then the wait lets the RecyclerView lay out the row
        // before it is read.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("ประยูร ศรีงาม", ((TextView) list.getChildAt(0).findViewById(R.id.name_survey)).getText().toString());
    }

    /** Taps Search and waits for its answer. */
    private void search() {
        tap(R.id.search);
        // The loading dialog is taken right after the tap, so the wait tracks this search's
        // request and not an earlier dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void searchWithoutPickingAnEmployeeIsRefused() {
        open();
        waitFor(() -> activity.findViewById(R.id.latout_search).getVisibility() == View.VISIBLE);
        ((AutoCompleteTextView) activity.findViewById(R.id.input_user)).setText("สมหญิง");
        tap(R.id.search);
        idle();
        assertEquals("กรุณาระบุพนักงานที่ต้องการจะค้นหา", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.calendarViewMeetCustomer).getVisibility());
    }

    @Test
    public void anEmployeeWithoutCheckInsThisMonthIsToldSo() {
        open();
        pick("สมศักดิ์");
        tap(R.id.search);
        // The snackbar view is added asynchronously after the empty answer, so the wait polls
        // until its text view exists.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        String text = ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        assertTrue(text, text.startsWith("ไม่พบข้อมูลรายการลงเวลาออกสถานที่ เดือน "));
        // The calendar is still shown for an empty month; only the snackbar reports that nothing
        // was found.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarViewMeetCustomer).getVisibility());
    }

    @Test
    public void aRefusedTokenShowsNoEmployeeSearch() {
        // The expired token is stored before open(), so the very first staff request is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        open();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.latout_search).getVisibility());
    }

    @Test
    public void aUserWithoutStaffIsNotLeftBehindTheLoadingDialog() {
        // Removing every staff row headed by EMP001 makes the staff request come back empty for
        // the logged-in user.
        server().db().table("meet_customer_staff").removeIf(r -> r.get("head_id").equals("EMP001"));
        try {
            open();
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.latout_search).getVisibility());
        } finally {
            // Reseeding in finally restores the staff table even when an assertion fails, so the
            // other tests find their employees.
            reseed("meet_customer_staff");
        }
    }
}
