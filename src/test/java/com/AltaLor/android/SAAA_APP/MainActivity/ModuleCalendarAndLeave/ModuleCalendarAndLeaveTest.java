/*
 * Robolectric tests for the work calendar, the map of clock-in stamps, and creating, listing,
 * editing, cancelling and retyping leave requests. Each test drives real activities and dialogs
 * against the server database reached through AppTestSupport, then checks both what the screens
 * show and the rows the server stored. seed runs before every test: it logs in, sets up storage
 * and the camera permission, and strips the rows earlier tests added, so each test starts from the
 * seeded 2024 data. Inserted rows are dated from TODAY so they fall in the month the calendar
 * opens on. The helpers share that one date, find views by id across activities, views and
 * dialogs, and wait on asynchronous replies by polling.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView.FragmentInboxApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.ActivityLocationTimeStampMyself;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.EditLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.LeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentCreateLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentListLeave;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.tapMenuTile;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work calendar and leave requests: CalendarActivity, ActivityLocationTimeStampMyself, LeaveActivity's create and
 * list tabs, EditLeaveActivity and MyAdapterLeave's dialogs against the server stand-in (sql_ews CheckTimeWork,
 * get_config_create_leave, check_detail_leave, save_create_leave, search_create_leave, get_data_edit_leave,
 * save_edit_leave, delect_attachment_leave, modify_leave, GetLeaveTypeChange, CheckLimitBalance, CancleLeaveSomeDate,
 * ChangeTypeLeave).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleCalendarAndLeaveTest {

    // Computed once, when the class is loaded, so every test and helper works from the same date.
    private static final LocalDate TODAY = LocalDate.now();

    /** Rows earlier tests added go; the seeded 2024 rows stay. */
    @Before
    public void seed() {
        Context context = RuntimeEnvironment.getApplication();
        server();
        login(context);
        // Registers an external storage directory for the code that picks and stores attachments.
        ShadowEnvironment.addExternalDir("sdcard");
        // Granted up front so the attachment chooser's camera path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Db db = server().db();
        // Restores the leave tables, which the tests add to, change and delete from.
        reseed("leave_docs", "leave_days", "leave_boxes");
        for (String table : new String[]{"work_times", "work_time_stamps"}) {
            // Only rows dated in 2024 stay; the rows the helpers add are dated around TODAY, so
            // each test starts without another test's work times or stamps.
            db.table(table).removeIf(r -> !r.get("date").startsWith("2024-"));
        }
        // Removes only the holiday the calendar test inserts, found by its detail text.
        db.table("holidays").removeIf(r -> r.get("detail").equals("วันหยุดทดสอบ"));
    }

    /** A day of this month other than today: the first Monday to Saturday (skip more for a later one). */
    private static LocalDate dayOfThisMonth(int skip) {
        // Walks forward from the 1st, passing over today and Sundays and counting skip down; skip
        // 0 returns the first day that qualifies. For example, if the 1st is a Sunday and today is
        // the 2nd, skip 0 gives the 3rd and skip 1 the 4th.
        for (LocalDate d = TODAY.withDayOfMonth(1); ; d = d.plusDays(1)) {
            if (!d.equals(TODAY) && d.getDayOfWeek() != DayOfWeek.SUNDAY && skip-- == 0) {
                return d;
            }
        }
    }

    /** The first working day (Monday to Saturday) from some days after today on. */
    private static LocalDate nextWorkDay(int after) {
        // Moves TODAY forward by after days and then off a Sunday, so the result lies in the
        // future and is a day the leave forms accept.
        return workDayFrom(TODAY.plusDays(after));
    }

    private static LocalDate workDayFrom(LocalDate d) {
        // Only Sunday is moved, one day on to Monday; Saturday counts as a working day here.
        return d.getDayOfWeek() == DayOfWeek.SUNDAY ? d.plusDays(1) : d;
    }

    // Adds one work_times row for EMP001 from the app; an empty out time, as some tests pass,
    // means no clock-out yet.
    private static void workTime(LocalDate d, String in, String out) {
        server().db().insert("work_times", Db.row("user_id", "EMP001", "date", d.toString(), "time_in", in, "time_out", out,
                "shift_name", "", "machine", "APP"));
    }

    /** A request of EMP001 with one leave_days row a date. */
    private static void leave(String sysDoc, String leaveId, String status, String comment, String fileName, LocalDate... days) {
        // days must hold at least one date. A single date gives form_date "1", several give "2";
        // num_date is the number of dates and every day is a full day ("FD"). Two dates, for
        // example, give num_date "2", start_date days[0] and end_date days[1]. path_file is only
        // built when a file name is given.
        server().db().insert("leave_docs", Db.row("sys_doc", sysDoc, "user_create", "EMP001", "leave_id", leaveId,
                "form_date", days.length == 1 ? "1" : "2", "start_date", days[0].toString(), "end_date", days[days.length - 1].toString(),
                "num_date", String.valueOf(days.length), "season_st", "FD", "season_en", "", "config_id", "", "leave_comment", comment,
                "approve_status", status, "create_date", TODAY.toString(), "create_time", "09:00:00",
                "file_name", fileName, "path_file", fileName.isEmpty() ? "" : "/files/leave/" + fileName, "flow", "1",
                "cancel_status", "", "cancel_comment", ""));
        // One leave_days row per date, with seq_no counting from 1 in the order the dates were
        // passed.
        for (int i = 0; i < days.length; i++) {
            server().db().insert("leave_days", Db.row("sys_doc", sysDoc, "seq_no", String.valueOf(i + 1), "leave_date", days[i].toString(),
                    "leave_form", "FD", "leave_id", leaveId, "approve_status", status, "numdate", "1"));
        }
    }

    private static Map<String, String> doc(String sysDoc) {
        return server().db().where("leave_docs", "sys_doc", sysDoc).get(0);
    }

    private static View find(Object root, int id) {
        // Lets the same helpers work on an activity or on any view, such as a dialog's content or
        // a list row.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** A MaterialRippleLayout hands its click listener to its child. */
    private static void tap(Object root, int id) {
        // Clicking the ripple wrapper itself would miss the listener, so the first child is
        // clicked instead.
        View v = find(root, id);
        (v instanceof com.balysv.materialripple.MaterialRippleLayout ? ((ViewGroup) v).getChildAt(0) : v).performClick();
    }

    /** Like waitFor, also moving the main looper's clock on: MyAdapterLeave posts its requests 10 ms later. */
    private static void waitAdvancing(java.util.function.BooleanSupplier cond) {
        // Every poll advances the main looper by 20 ms, more than the 10 ms delay, so the posted
        // request runs before the condition is checked again.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    private static void confirmSweetAlert() {
        // The dialog and its confirm button may only appear after a server reply, so both are
        // awaited before the click.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button) != null);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static String sweetAlertText() {
        // Returns "" when no dialog or no content text exists yet, so a wait on this text keeps
        // polling instead of throwing.
        Dialog d = ShadowDialog.getLatestDialog();
        View content = d == null ? null : d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return content == null ? "" : ((TextView) content).getText().toString();
    }

    private static void clickDay(Activity activity, LocalDate d) {
        GridView grid = activity.findViewById(R.id.calendarGridView);
        // Counts the leading blank cells of a grid whose weeks start on Sunday: getValue() is 1
        // for Monday through 7 for Sunday, and % 7 turns Sunday into 0. With the 1st on a
        // Wednesday (3), day 10 is at position 3 + 10 - 1 = 12. d must lie in TODAY's month.
        int position = TODAY.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + d.getDayOfMonth() - 1;
        waitFor(() -> grid.getChildAt(position) != null);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void layout(RecyclerView list) {
        // Lists inside dialogs get no layout pass here; measuring 1000 px wide with unbounded
        // height and laying out creates the row views that getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }

    private static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type that the activity holds; if there is none, the
        // AssertionError names the missing fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static LeaveActivity openLeave(LocalDate dateEvent) {
        // The date goes in as an ISO text extra, the form LeaveActivity reads as its start date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveActivity.class).putExtra("dateEvent", dateEvent.toString());
        return Robolectric.buildActivity(LeaveActivity.class, intent).setup().get();
    }

    // ---- job 24: my work calendar ----

    @Test
    public void theCalendarShowsTodaysTimesAndALeaveAndAHolidayOfTheMonth() {
        // Two different days of this month, neither today nor a Sunday: one for the leave and one
        // for the holiday.
        LocalDate leaveDay = dayOfThisMonth(0), holiday = dayOfThisMonth(1);
        workTime(TODAY, "08:05", "17:20");
        // A one-day request of type "1" with status "2"; the calendar shows it with the labels
        // checked below.
        leave("LV-T-1", "1", "2", "ไข้หวัด", "", leaveDay);
        server().db().insert("holidays", Db.row("holiday", holiday.toString(), "type", "c", "detail", "วันหยุดทดสอบ"));

        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The clock-in text appears only after the month's work times arrive from the server.
        waitFor(() -> text(activity, R.id.text_timein).equals("08:05"));
        assertEquals("17:20", text(activity, R.id.text_timeout));

        clickDay(activity, leaveDay);
        waitFor(() -> activity.findViewById(R.id.layout_leave).getVisibility() == View.VISIBLE);
        assertEquals("ป", text(activity, R.id.type_leave));
        assertEquals("ประเภท : ลาป่วย", text(activity, R.id.type_leave_name));
        assertEquals("อนุมัติ", text(activity, R.id.status_leave_name));

        clickDay(activity, holiday);
        waitFor(() -> activity.findViewById(R.id.layout_holiday).getVisibility() == View.VISIBLE);
        assertEquals("วันหยุดทดสอบ", text(activity, R.id.holiday_name));
        // Showing a holiday day hides the leave panel the earlier click opened.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_leave).getVisibility());
    }

    @Test
    public void aMonthWithoutWorkingTimesIsToldAndARefusedTokenIsAnError() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // seed left no work times in this month, so the calendar reports that with a snackbar.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(text(activity, com.google.android.material.R.id.snackbar_text).startsWith("ไม่พบเวลาทำงานเดือน "));

        // commit writes the token before the next activity reads it; the server refuses this
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        // Clears earlier toasts so the wait below only sees the error from the new activity.
        ShadowToast.reset();
        Robolectric.buildActivity(CalendarActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("เกิดข้อผิดพลาดในการรับส่งข้อมูล", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void aLeaveDayShowsNoStampsOfAnotherDay() {
        LocalDate leaveDay = dayOfThisMonth(0);
        // A clock-in with no clock-out, plus a matching stamp below, makes today show the stamp
        // panel.
        workTime(TODAY, "08:05", "");
        server().db().insert("work_time_stamps", Db.row("user_id", "EMP001", "date", TODAY.toString(), "time", "08:05", "type", "in",
                "machine_number", "application", "site", "สาขาทดสอบ", "log_location", "13.7,100.5", "file_path", "/f/in.jpg",
                "file_name", "in.jpg", "mlm_id", "", "cus_id_card", "", "cus_name", "", "cus_surname", "", "cus_tel", "",
                "time_type", "1", "comment", ""));
        leave("LV-T-11", "1", "2", "ไข้หวัด", "", leaveDay);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout_data_timestamp).getVisibility() == View.VISIBLE);

        clickDay(activity, leaveDay);
        waitFor(() -> activity.findViewById(R.id.layout_leave).getVisibility() == View.VISIBLE);
        // The stamps belong to today, so selecting the leave day must hide them.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_data_timestamp).getVisibility());
    }

    // ---- job 25: my clock-in places on a map ----

    @Test
    public void todaysStampsOpenOnTheMapScreen() {
        Intent map = todaysStampsMap();
        assertEquals(ActivityLocationTimeStampMyself.class.getName(), map.getComponent().getClassName());
        assertEquals("day", map.getStringExtra("status_type"));
        assertEquals(TODAY.toString(), map.getStringExtra("date"));
        assertTrue(map.getStringExtra("json_event").contains("13.7,100.5"));
        ActivityLocationTimeStampMyself location = Robolectric.buildActivity(ActivityLocationTimeStampMyself.class, map).setup().get();
        // The detail panel stays hidden until a marker is tapped.
        assertEquals(View.GONE, location.findViewById(R.id.layout_detail).getVisibility());
    }

    @Test
    public void aStampsMarkerShowsWhereAndWhenItWasMade() throws Exception {
        Intent map = todaysStampsMap();
        // Fine location is granted here; theStampsAreMarkedWithoutTheLocationPermission covers the
        // same screen without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityLocationTimeStampMyself location = Robolectric.buildActivity(ActivityLocationTimeStampMyself.class, map).setup().get();
        // Markers are added once the map is ready; their titles are read through MapsTestSupport.
        waitFor(() -> MapsTestSupport.markerTitles().contains("ลงเวลาเข้างาน"));
        MapsTestSupport.tapMarker("ลงเวลาเข้างาน");
        assertEquals(View.VISIBLE, location.findViewById(R.id.layout_detail).getVisibility());
        assertEquals("ลงเวลาเข้างาน", text(location, R.id.type_time));
        assertEquals("สาขาทดสอบ", text(location, R.id.site));
        assertEquals("08:05 น.", text(location, R.id.time));
    }

    @Test
    public void theStampsAreMarkedWithoutTheLocationPermission() {
        Intent map = todaysStampsMap();
        Robolectric.buildActivity(ActivityLocationTimeStampMyself.class, map).setup();
        waitFor(() -> MapsTestSupport.markerTitles().contains("ลงเวลาเข้างาน"));
    }

    /** A stamp of today's, opened from the calendar's list of stamps as a map of the day: the intent that it starts. */
    private static Intent todaysStampsMap() {
        // select_type opens a second dialog, so its ripple_day is looked up in the latest dialog,
        // not in the stamps dialog.
        Dialog stamps = todaysStamps();
        tap(stamps.findViewById(android.R.id.content), R.id.select_type);
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.ripple_day);
        // Reads the intent the day choice started without running that activity; callers build it
        // themselves.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A stamp of today's in the calendar's list of stamps: the list's dialog. */
    private static Dialog todaysStamps() {
        // Sets up today's clock-in and one "in" stamp with a site and location, which the stamp
        // list and the map both show.
        workTime(TODAY, "08:05", "");
        server().db().insert("work_time_stamps", Db.row("user_id", "EMP001", "date", TODAY.toString(), "time", "08:05", "type", "in",
                "machine_number", "application", "site", "สาขาทดสอบ", "log_location", "13.7,100.5", "file_path", "/f/in.jpg",
                "file_name", "in.jpg", "mlm_id", "", "cus_id_card", "", "cus_name", "", "cus_surname", "", "cus_tel", "",
                "time_type", "1", "comment", ""));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout_data_timestamp).getVisibility() == View.VISIBLE);

        // The panel is a ripple wrapper, so tap clicks its child, which opens the dialog read
        // next.
        tap(activity, R.id.layout_data_timestamp);
        Dialog stamps = ShadowDialog.getLatestDialog();
        RecyclerView list = stamps.findViewById(R.id.list_data_meet);
        // Without this layout pass the stamp list would have no child rows to check.
        layout(list);
        assertEquals("ลงเวลาเข้างาน", text(list.getChildAt(0), R.id.type_time));
        assertEquals("สาขาทดสอบ", text(list.getChildAt(0), R.id.site));
        return stamps;
    }

    /** The device's geocoder: one address, noting whether the main thread asked for it. */
    @Implements(Geocoder.class)
    public static class GeocoderOffMain {
        /**
         * volatile because a background thread writes it and the test thread reads it.
         */
        static volatile boolean askedOnMain;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // On a plain background thread myLooper() is null, so the flag ends up false.
            askedOnMain = Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "ถนนทดสอบ");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderOffMain.class)
    public void aStampsMapShowsItsAddressAskedOffTheMainThread() {
        RecyclerView list = todaysStamps().findViewById(R.id.list_data_meet);
        tap(list.getChildAt(0), R.id.map);
        View map = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The address arrives asynchronously, so the subtitle is polled until it shows the address
        // the geocoder shadow returned.
        waitFor(() -> text(map, R.id.sub_title).equals("ถนนทดสอบ"));
        assertFalse(GeocoderOffMain.askedOnMain);
    }

    // ---- job 26: create a leave request ----

    private static View createForm(LocalDate day) {
        // Waits for the six entries of the type spinner to arrive from the server before any type
        // is picked.
        LeaveActivity activity = openLeave(day);
        View form = page(activity, FragmentCreateLeave.class);
        Spinner types = form.findViewById(R.id.spinner_type_leave);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 6);
        return form;
    }

    private static void pickType(View form, int position) {
        ((Spinner) form.findViewById(R.id.spinner_type_leave)).setSelection(position);
        idle();
    }

    @Test
    public void aCheckedDayIsSavedAndSentForApproval() {
        // A working day three days ahead keeps the request in the future and clear of other tests'
        // dates.
        LocalDate day = nextWorkDay(3);
        View form = createForm(day);
        pickType(form, 1);
        form.findViewById(R.id.btn_check_detail).performClick();
        waitFor(() -> form.findViewById(R.id.card_detail).getVisibility() == View.VISIBLE);
        assertEquals("ลาป่วย", text(form, R.id.text_type_leave));
        // One full day gives a count of 1.0; the limit of 30.0 comes from the server for this
        // type.
        assertEquals("1.0", text(form, R.id.num_date));
        assertEquals("30.0", text(form, R.id.text_leave_limit));

        attachPhoto(form, "medical.jpg");
        assertEquals("medical.jpg", text(form, R.id.file_name));

        ((TextView) form.findViewById(R.id.comment)).setText("ไปพบแพทย์");
        form.findViewById(R.id.btn_save_and_send).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกและส่งขออนุมัติเรียบร้อย"));
        // Found by user and start date, because the server assigns the document number.
        Map<String, String> saved = server().db().where("leave_docs", "user_create", "EMP001", "start_date", day.toString()).get(0);
        assertEquals("1", saved.get("approve_status"));
        assertEquals("ไปพบแพทย์", saved.get("leave_comment"));
        assertEquals("1", server().db().where("leave_days", "sys_doc", saved.get("sys_doc")).get(0).get("numdate"));
        // The static flag is set on save and persists across activities, so the calendar can tell
        // it must reload.
        assertEquals("1", CalendarActivity.LoadNewTimeWork);
        assertEquals("medical.jpg", saved.get("file_name"));
        // A positive size shows the photo's bytes reached the server, not just its name.
        assertTrue(Integer.parseInt(saved.get("file_size")) > 0);
    }

    @Test
    public void aRangeOfHalfDaysTurnedBackToFullDaysCountsEveryDay() {
        LocalDate start = TODAY.plusDays(3);
        // Starting on a Monday makes Monday, Tuesday and Wednesday three working days with no
        // Sunday between them.
        while (start.getDayOfWeek() != DayOfWeek.MONDAY) {
            start = start.plusDays(1);
        }
        LocalDate end = start.plusDays(2);
        View form = createForm(start);
        pickType(form, 1);
        ((RadioGroup) form.findViewById(R.id.radiodate)).check(2);
        form.findViewById(R.id.end_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1.
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        form.findViewById(R.id.btn_check_detail).performClick();
        waitFor(() -> form.findViewById(R.id.card_detail).getVisibility() == View.VISIBLE);
        assertEquals("3.0", text(form, R.id.num_date));

        Spinner seasons = form.findViewById(R.id.spinner_season);
        seasons.setSelection(1);
        idle();
        // Season position 1 halves every day of the range: 3 days × 0.5 = 1.5.
        assertEquals("1.5", text(form, R.id.num_date));
        seasons.setSelection(0);
        idle();
        // Going back to full days must restore the whole count, not keep the halved one.
        assertEquals("3.0", text(form, R.id.num_date));

        ((TextView) form.findViewById(R.id.comment)).setText("พักฟื้น");
        form.findViewById(R.id.btn_save_and_send).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกและส่งขออนุมัติเรียบร้อย"));
        // The stored count is the full-day total, "3", after the round trip through half days.
        assertEquals("3", server().db().where("leave_docs", "user_create", "EMP001", "start_date", start.toString()).get(0).get("num_date"));
    }

    @Test
    public void aSentRequestIsApprovedInItsApproversInboxAndListedApproved() {
        View form = createForm(nextWorkDay(3));
        pickType(form, 1);
        form.findViewById(R.id.btn_check_detail).performClick();
        waitFor(() -> form.findViewById(R.id.card_detail).getVisibility() == View.VISIBLE);
        ((TextView) form.findViewById(R.id.comment)).setText("ไปพบแพทย์");
        form.findViewById(R.id.btn_save_and_send).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกและส่งขออนุมัติเรียบร้อย"));

        // EMP001's approver in leave_flows, from tile 10 of its menu: its inbox holds the request, with EMP001's other waiting one
        signInAs("EMP002", "token-EMP002");
        Intent tile = tapMenuTile("อนุมัติการลา");
        assertEquals(ApproveLeaveActivity.class.getName(), tile.getComponent().getClassName());
        // Clears older toasts so the wait below only sees the one the inbox shows when it opens.
        ShadowToast.reset();
        ApproveLeaveActivity approve = Robolectric.buildActivity(ApproveLeaveActivity.class, tile).setup().get();
        View inbox = page(approve, FragmentInboxApproveLeave.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        inbox.findViewById(R.id.checkbox_date).performClick();
        inbox.findViewById(R.id.search).performClick();
        RecyclerView list = inbox.findViewById(R.id.list_approve_leave);
        // Waits for the search to list two rows: the new request and EMP001's other waiting one.
        waitFor(() -> list.getChildCount() == 2);
        inbox.findViewById(R.id.checkbox_approve_all).performClick();
        inbox.findViewById(R.id.save_leave).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals(approve.getString(R.string.text_save_completed)));

        // Signs EMP001 back in so the leave list shows that user's requests, now approved.
        login(RuntimeEnvironment.getApplication());
        View newest = search(openLeave(TODAY), 1).getChildAt(0);
        assertEquals("รายละเอียดการลา : ไปพบแพทย์", text(newest, R.id.comment));
        assertEquals("อนุมัติ", text(newest, R.id.status_approve));
    }

    /** Picks a photo from the gallery for the form's attachment. */
    private static void attachPhoto(View form, String name) {
        // ImageIO writes a real 16×16 JPEG in the app's cache, so the form receives a readable
        // image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        form.findViewById(R.id.btn_getfile).performClick();
        // Item 1 of the chooser is the gallery choice; the form then starts an activity for the
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity activity = (Activity) form.getContext();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is delivered straight to the activity with the file's Uri, as a gallery app
        // would return it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    @Test
    public void theFormRefusesNoTypeNoCommentAndADayAlreadyOnLeave() {
        LocalDate day = nextWorkDay(4);
        View form = createForm(day);
        form.findViewById(R.id.btn_check_detail).performClick();
        // Refused at once, before any server call, so the toast can be read without waiting.
        assertEquals("กรุณาเลือกประเภทการลา", ShadowToast.getTextOfLatestToast().toString());

        pickType(form, 2);
        form.findViewById(R.id.btn_check_detail).performClick();
        waitFor(() -> form.findViewById(R.id.layout_btn_save).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btn_save).performClick();
        // Saving needs a comment; the check passed, so only the empty comment stops it.
        assertEquals("กรุณาระบุรายละเอียดการลา", ShadowToast.getTextOfLatestToast().toString());

        // A waiting request on the same day makes the next check fail on overlap and keeps the
        // detail card hidden.
        leave("LV-T-2", "1", "1", "ลาอยู่แล้ว", "", day);
        form.findViewById(R.id.btn_check_detail).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().toString().startsWith("มีรายการลาวันที่ "));
        assertEquals(View.GONE, form.findViewById(R.id.card_detail).getVisibility());
    }

    @Test
    public void aUserWithoutAnApproverFlowCannotOpenTheForm() {
        // Moves the first approver flow to another user id so EMP001 has no flow; the finally
        // block puts it back for later tests.
        server().db().table("leave_flows").get(0).put("user_id", "EMP001-off");
        try {
            LeaveActivity activity = openLeave(nextWorkDay(3));
            waitFor(() -> activity.isFinishing());
            assertEquals("ไม่พบลำดับ Flow ผู้อนุมัติ", ShadowToast.getTextOfLatestToast().toString());
        } finally {
            server().db().table("leave_flows").get(0).put("user_id", "EMP001");
        }
    }

    // ---- job 27: list my leave requests ----

    /** Searches the list tab for one leave type (position in its spinner, 0 = all). */
    private static RecyclerView search(LeaveActivity activity, int type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        View list = page(activity, FragmentListLeave.class);
        Spinner status = list.findViewById(R.id.spinner_status);
        // Seven status entries mean the tab's filter options have loaded from the server.
        waitFor(() -> status.getAdapter() != null && status.getAdapter().getCount() == 7);
        ((Spinner) list.findViewById(R.id.spinner_type_leave)).setSelection(type);
        idle();
        list.findViewById(R.id.btn_search_leave).performClick();
        RecyclerView rows = list.findViewById(R.id.list_leave);
        // The list becomes visible with an adapter only after the search reply arrives.
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter() != null);
        layout(rows);
        return rows;
    }

    @Test
    public void theListShowsMyRequestsNewestFirstWithTheirStatus() {
        // Two requests are added: LV-T-3 waiting (status "1") and LV-T-4 saved but not sent
        // (status "0") at a later date.
        leave("LV-T-3", "2", "1", "ธุระที่อำเภอ", "", nextWorkDay(5));
        leave("LV-T-4", "3", "0", "เที่ยวต่างจังหวัด", "", nextWorkDay(8));
        LeaveActivity activity = openLeave(TODAY);
        RecyclerView rows = search(activity, 0);
        View list = page(activity, FragmentListLeave.class);
        // The two inserted requests plus the seeded ones make the four counted here.
        assertEquals("ทั้งหมด 4 รายการ", text(list, R.id.text_num_row));
        View newest = rows.getChildAt(0);
        assertEquals("ประเภทการลา : ลาพักร้อน", text(newest, R.id.type_leave));
        assertEquals("บันทึก (ยังไม่ส่งอนุมัติ)", text(newest, R.id.status_approve));
        // Only a saved, unsent request offers editing.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.action_edit_leave).getVisibility());
        assertEquals("รออนุมัติ", text(rows.getChildAt(1), R.id.status_approve));
        // The waiting request in the second row offers the approver reminder mail.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.action_alert_email).getVisibility());
    }

    @Test
    public void theNextPageKeepsTheDateFilterOfTheSearch() {
        // Eleven more requests after today make thirteen: ten on the first page, three on the next.
        for (int i = 10; i < 21; i++) {
            leave("LV-T-" + i, "2", "1", "ธุระที่อำเภอ", "", nextWorkDay(5));
        }
        LeaveActivity activity = openLeave(TODAY);
        RecyclerView rows = search(activity, 0);
        // The first page holds ten rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The date box is ticked, but Search is not pressed again.
        View list = page(activity, FragmentListLeave.class);
        list.findViewById(R.id.checkbox_date).performClick();
        NestedScrollView scroll = list.findViewById(R.id.slide_leave);
        // Scrolling to the bottom loads the next page; the three remaining rows arrive only if
        // that request keeps the first search's filter and not the newly ticked box.
        scroll.scrollTo(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
    }

    // ---- job 28: edit a leave request ----

    private static EditLeaveActivity openEdit(String sysDoc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditLeaveActivity.class).putExtra("sys_doc", sysDoc);
        return Robolectric.buildActivity(EditLeaveActivity.class, intent).setup().get();
    }

    @Test
    public void aSavedRequestIsEditedAndItsAttachmentRemoved() {
        // A saved request (status "0") with an attachment, so the edit screen shows both a file to
        // delete and the send action.
        leave("LV-T-5", "1", "0", "ปวดหัว", "ใบรับรอง.jpg", nextWorkDay(6));
        EditLeaveActivity activity = openEdit("LV-T-5");
        waitFor(() -> text(activity, R.id.text_type_leave).equals("ลาป่วย"));
        assertEquals("ปวดหัว", text(activity, R.id.comment));
        assertEquals("ใบรับรอง.jpg", text(activity, R.id.file_name));

        activity.findViewById(R.id.delect_file).performClick();
        // The first confirm approves the deletion, and the one after the check closes the success
        // message.
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("ลบเอกสารแนบเรียบร้อย"));
        assertEquals("", doc("LV-T-5").get("file_name"));
        confirmSweetAlert();

        ((TextView) activity.findViewById(R.id.comment)).setText("ปวดหัว ไปโรงพยาบาล");
        activity.findViewById(R.id.btn_save_and_send).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกและส่งขออนุมัติรายการลาเรียบร้อย"));
        assertEquals("ปวดหัว ไปโรงพยาบาล", doc("LV-T-5").get("leave_comment"));
        assertEquals("1", doc("LV-T-5").get("approve_status"));
        confirmSweetAlert();
        // Closing the last message finishes the edit screen.
        assertTrue(activity.isFinishing());
        // The static flag tells the list tab to reload after the edit.
        assertEquals("1", FragmentListLeave.StatusLoadNew);
    }

    @Test
    public void aHalfDayChangedToTheOtherHalfKeepsTheDayCount() {
        LocalDate first = nextWorkDay(6), second = workDayFrom(first.plusDays(1));
        // A range (form_date "3") of a morning half day and a full day: 0.5 + 1 = 1.5.
        server().db().insert("leave_docs", Db.row("sys_doc", "LV-T-12", "user_create", "EMP001", "leave_id", "1",
                "form_date", "3", "start_date", first.toString(), "end_date", second.toString(),
                "num_date", "1.5", "season_st", "AM", "season_en", "FD", "config_id", "", "leave_comment", "ไปหาหมอ",
                "approve_status", "0", "create_date", TODAY.toString(), "create_time", "09:00:00",
                "file_name", "", "path_file", "", "flow", "1", "cancel_status", "", "cancel_comment", ""));
        server().db().insert("leave_days", Db.row("sys_doc", "LV-T-12", "seq_no", "1", "leave_date", first.toString(),
                "leave_form", "AM", "leave_id", "1", "approve_status", "0", "numdate", "0.5"));
        server().db().insert("leave_days", Db.row("sys_doc", "LV-T-12", "seq_no", "2", "leave_date", second.toString(),
                "leave_form", "FD", "leave_id", "1", "approve_status", "0", "numdate", "1"));
        EditLeaveActivity activity = openEdit("LV-T-12");
        waitFor(() -> text(activity, R.id.num_date).equals("1.5"));

        ((Spinner) activity.findViewById(R.id.spinner_season)).setSelection(2);
        idle();
        // Swapping one half day for the other leaves the count at 1.5.
        assertEquals("1.5", text(activity, R.id.num_date));
        activity.findViewById(R.id.btn_save).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกรายการลาเรียบร้อย"));
        assertEquals("1.5", doc("LV-T-12").get("num_date"));
        assertEquals("PM", doc("LV-T-12").get("season_st"));
    }

    @Test
    public void aOneDayRequestToggledBetweenFullAndHalfDayKeepsItsCount() {
        // A one-day full-day request starts at 1.0.
        leave("LV-T-13", "1", "0", "ธุระ", "", nextWorkDay(6));
        EditLeaveActivity activity = openEdit("LV-T-13");
        waitFor(() -> text(activity, R.id.num_date).equals("1.0"));

        // Half day, full day, half day: setSelection(int, false) reports each pick once, as a device does.
        Spinner seasons = activity.findViewById(R.id.spinner_season);
        for (int position : new int[]{1, 0, 1}) {
            seasons.setSelection(position, false);
            idle();
        }
        // The last pick was half a day, so the count must be 0.5, not a sum of all the toggles.
        assertEquals("0.5", text(activity, R.id.num_date));
        activity.findViewById(R.id.btn_save).performClick();
        confirmSweetAlert();
        waitFor(() -> sweetAlertText().equals("บันทึกรายการลาเรียบร้อย"));
        assertEquals("0.5", doc("LV-T-13").get("num_date"));
    }

    @Test
    public void someoneElsesRequestIsNotFound() {
        // A document owned by EMP002; the edit screen must not open it for EMP001.
        server().db().insert("leave_docs", Db.row("sys_doc", "LV-T-6", "user_create", "EMP002", "approve_status", "0"));
        EditLeaveActivity activity = openEdit("LV-T-6");
        waitFor(() -> activity.isFinishing());
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast().toString());
    }

    // ---- job 29: change leave: cancel, cancel some days, change type ----

    /** The one request of type ลากิจ (the seeded ones are of other types). */
    private static View onlyRow(LeaveActivity activity) {
        // Spinner position 2 filters for the one type that only the inserted request has, so
        // exactly one row is expected.
        RecyclerView rows = search(activity, 2);
        assertEquals(1, rows.getAdapter().getItemCount());
        return rows.getChildAt(0);
    }

    @Test
    public void aSavedRequestIsCancelledWithAReason() {
        // A saved request (status "0"), which offers outright cancellation.
        leave("LV-T-7", "2", "0", "งานบุญ", "", nextWorkDay(5));
        LeaveActivity activity = openLeave(TODAY);
        View row = onlyRow(activity);
        tap(row, R.id.action_cancle_leave);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Saving with an empty reason is refused before any request is sent.
        reason.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุรายละเอียด", ShadowToast.getTextOfLatestToast().toString());

        ((TextView) reason.findViewById(R.id.comment)).setText("ไม่ได้ไปแล้ว");
        reason.findViewById(R.id.btn_save).performClick();
        // The cancel request is posted with a delay, so the looper's clock must move on for it to
        // run.
        waitAdvancing(() -> sweetAlertText().equals("ลบข้อมูลรายการลาเรียบร้อยแล้ว"));
        // Cancelling a saved request deletes the document and its day rows.
        assertTrue(server().db().where("leave_docs", "sys_doc", "LV-T-7").isEmpty());
        assertTrue(server().db().where("leave_days", "sys_doc", "LV-T-7").isEmpty());
        confirmSweetAlert();
        // After the confirm the list reloads with the same filter and finds nothing.
        assertEquals("ทั้งหมด 0 รายการ", text(page(activity, FragmentListLeave.class), R.id.text_num_row));
    }

    private static void giveReason(View row, int action, String reason) {
        // Opens the action's reason dialog, fills in the reason and saves it in one step.
        tap(row, action);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.comment)).setText(reason);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void aWaitingRequestIsMailedToTheApproverAgainAndWithdrawn() {
        // A waiting request (status "1"), which offers both the reminder mail and the request to
        // cancel.
        leave("LV-T-10", "2", "1", "ธุระด่วน", "", nextWorkDay(5));
        View row = onlyRow(openLeave(TODAY));
        giveReason(row, R.id.action_alert_email, "รบกวนอนุมัติด้วยครับ");
        waitAdvancing(() -> sweetAlertText().equals("ระบบได้ทำการส่ง E-mail แจ้งเตือนผู้อนุมัติเรียบร้อยแล้ว"));
        // The reminder is stored with its comment in leave_alert_mails.
        assertEquals("รบกวนอนุมัติด้วยครับ", server().db().where("leave_alert_mails", "sys_doc", "LV-T-10").get(0).get("comment"));
        confirmSweetAlert();

        // The same row view is reused; it stays on screen after the mail dialog closes.
        giveReason(row, R.id.action_cancle_leave_approve, "ไม่ต้องไปแล้ว");
        waitAdvancing(() -> sweetAlertText().equals("ขอยกเลิกรายการเรียบร้อยแล้ว"));
        // Asking to cancel a waiting request sets status "9" and keeps the reason, without
        // deleting the document.
        assertEquals("9", doc("LV-T-10").get("approve_status"));
        assertEquals("ไม่ต้องไปแล้ว", doc("LV-T-10").get("cancel_comment"));
    }

    private static Dialog changeDialog(LeaveActivity activity) {
        tap(onlyRow(activity), R.id.action_change_leave);
        // The change dialog is built after a delayed request, so the clock is advanced until its
        // toggle group exists.
        waitAdvancing(() -> ShadowDialog.getLatestDialog().findViewById(R.id.toggleGroup) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second toggle button shows the section whose visibility is asserted next; both
        // change tests go through it.
        dialog.findViewById(R.id.material_text_button2).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancle_type2).getVisibility());
        return dialog;
    }

    private static void tickDay(Dialog dialog, int index) {
        // The day rows load asynchronously, so every poll lays the list out again and waits until
        // the wanted row's checkbox can be ticked.
        RecyclerView days = dialog.findViewById(R.id.list_item);
        waitFor(() -> {
            layout(days);
            return days.getChildAt(index) != null && days.getChildAt(index).findViewById(R.id.checkbox_select_item).isEnabled();
        });
        days.getChildAt(index).findViewById(R.id.checkbox_select_item).performClick();
    }

    @Test
    public void someDaysOfAnApprovedRequestAreCancelled() {
        LocalDate first = nextWorkDay(5), second = workDayFrom(first.plusDays(1));
        // An approved two-day request of type "2" (status "2"), whose days can be cancelled one at
        // a time.
        leave("LV-T-8", "2", "2", "ผ่าตัดเล็ก", "", first, second);
        Dialog dialog = changeDialog(openLeave(TODAY));
        dialog.findViewById(R.id.switch_cancle).performClick();
        ((TextView) dialog.findViewById(R.id.comment)).setText("หายเร็วกว่ากำหนด");
        dialog.findViewById(R.id.btn_save).performClick();
        // Without a ticked day the save is refused before any request is sent.
        assertEquals("กรุณาเลือกวันที่ต้องการยกเลิก", ShadowToast.getTextOfLatestToast().toString());

        // Index 1 is the second day.
        tickDay(dialog, 1);
        dialog.findViewById(R.id.btn_save).performClick();
        waitAdvancing(() -> sweetAlertText().equals("บันทึกข้อมูลเรียบร้อยแล้ว"));
        // The cancelled day keeps its row but gets status "9".
        assertEquals("9", server().db().where("leave_days", "sys_doc", "LV-T-8", "leave_date", second.toString()).get(0).get("approve_status"));
        assertEquals("1", doc("LV-T-8").get("num_date"));
        // With the last day gone the document shrinks to one day, ending on the first.
        assertEquals(first.toString(), doc("LV-T-8").get("end_date"));
    }

    @Test
    public void aDayOfAnApprovedRequestChangesToAnotherType() {
        LocalDate first = nextWorkDay(5), second = workDayFrom(first.plusDays(1));
        leave("LV-T-9", "2", "2", "ธุระ", "", first, second);
        Dialog dialog = changeDialog(openLeave(TODAY));
        dialog.findViewById(R.id.switch_change_type).performClick();
        Spinner types = dialog.findViewById(R.id.spinner_type_leave);
        // Position 1 is type "1"; setSelection with no animation fires the listener that loads
        // that type's balance.
        types.setSelection(1, false);
        waitAdvancing(() -> dialog.findViewById(R.id.list_txt_balance).getVisibility() == View.VISIBLE);
        tickDay(dialog, 0);
        ((TextView) dialog.findViewById(R.id.comment)).setText("วันแรกป่วย");
        dialog.findViewById(R.id.btn_save).performClick();
        waitAdvancing(() -> sweetAlertText().equals("บันทึกข้อมูลเรียบร้อยแล้ว"));
        // Found by date alone: the moved day's row now points at whichever document the server
        // made for the new type.
        Map<String, String> moved = server().db().where("leave_days", "leave_date", first.toString()).get(0);
        assertEquals("1", moved.get("leave_id"));
        assertEquals("1", doc(moved.get("sys_doc")).get("leave_id"));
        assertEquals("2", doc("LV-T-9").get("leave_id"));
        // The original request keeps type "2" and now starts on the remaining second day.
        assertEquals(second.toString(), doc("LV-T-9").get("start_date"));
    }
}
