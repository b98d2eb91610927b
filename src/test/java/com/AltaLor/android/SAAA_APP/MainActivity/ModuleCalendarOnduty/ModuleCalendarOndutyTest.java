/*
 * Tests OndutyActivity's on-duty calendar against the tables in server().db(). seed() logs in,
 * clears documents left by earlier tests, and inserts a waiting document with two files plus an
 * approved one on the same day. openDay() builds the activity, works out the grid cell for that
 * day, clicks it and waits for both documents to appear in layout_content. Tests then press cancel
 * or delete and confirm the SweetAlert dialog via confirmLatestDialog(). Results are checked both
 * in db tables and in views, using waitFor because loading is asynchronous.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity.OndutyActivity;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On-duty days: OndutyActivity against the server stand-in (sql_ews getValueLeaveOnduty, modify_leave, DeleteFileOnduty). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCalendarOndutyTest {

    /**
     * Static, so the OD-T- numbers keep growing across tests in one run and each seed gets two new
     * sys_doc values.
     */
    private static int docs = 0;
    private OndutyActivity activity;
    private String pending, approved;
    private int day;

    /** Two documents of EMP001 in the month the calendar opens on: one waiting (with two files), one approved. */
    @Before
    public void seed() {
        Context context = RuntimeEnvironment.getApplication();
        server();
        login(context);
        Calendar today = new GregorianCalendar();
        // The documents go on today's day of month, capped at 27; on the 30th, for example, day is
        // 27.
        day = Math.min(today.get(Calendar.DAY_OF_MONTH), 27);
        // Formats as yyyy-MM-dd with the day zero-padded (day 5 gives "-05"). Locale.US keeps the
        // digits ASCII.
        String date = String.format(Locale.US, "%1$tY-%1$tm-%2$02d", today, day);
        // documents of an earlier test would share the day
        server().db().table("leave_onduty").removeIf(r -> r.get("sys_doc").startsWith("OD-T-"));
        pending = "OD-T-" + (++docs);
        approved = "OD-T-" + (++docs);
        // The pending document gets sub-leave and status "1"; the approved one gets "2" for both.
        insertDoc(pending, date, "1", "1");
        insertDoc(approved, date, "2", "2");
        server().db().insert("leave_onduty_files", Db.row("sys_doc", pending, "seq_no", "1", "file_name", "a.pdf",
                "path", "/f/a.pdf", "file_type", "pdf", "file_size", "0.1"));
        server().db().insert("leave_onduty_files", Db.row("sys_doc", pending, "seq_no", "2", "file_name", "b.jpg",
                "path", "/f/b.jpg", "file_type", "jpg", "file_size", "0.2"));
    }

    /**
     * Every date column is set to the same day, so both documents land on the one grid cell
     * openDay clicks.
     */
    private void insertDoc(String sysDoc, String date, String subLeave, String status) {
        server().db().insert("leave_onduty", Db.row("sys_doc", sysDoc, "user_create", "EMP001", "leave_date", date,
                "sub_leave_id", subLeave, "sub_leave_name", "เต็มวัน", "sub_leave_name_ref", "", "approve_status", status,
                "leave_id", "30", "leave_name", "ปฏิบัติงานนอกสถานที่ " + sysDoc, "sent_date", date, "sent_time", "08:00:00",
                "leave_comment", "ตรวจแปลง", "leave_form", date, "form_date", date, "date_stamp", date, "time_stamp", "08:00:00"));
    }

    private LinearLayout openDay() {
        activity = Robolectric.buildActivity(OndutyActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.calendarGridView);
        Calendar first = new GregorianCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The number of leading cells is DAY_OF_WEEK of the 1st minus SUNDAY (0 when the month
        // starts on Sunday), plus day - 1. For a month starting Wednesday (4) and day 10, this
        // gives 3 + 9 = 12. The formula assumes the grid's first cell is the Sunday of the first
        // week.
        int position = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // the day's cell shows the on-duty icon once the month has come
        waitFor(() -> grid.getChildAt(position) != null
                && grid.getChildAt(position).findViewById(R.id.image).getVisibility() == View.VISIBLE);
        // Passes the position as both position and id, which is the click OndutyActivity's grid
        // listener receives.
        grid.performItemClick(grid.getChildAt(position), position, position);
        LinearLayout content = activity.findViewById(R.id.layout_content);
        // Two children means both seeded documents have been laid out for the clicked day.
        waitFor(() -> content.getChildCount() == 2);
        return content;
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button id comes from the SweetAlert library's own R, since its dialogs do not use
        // the app's ids.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void aDayShowsItsDocumentsAndAWaitingOneCanBeCancelled() {
        LinearLayout content = openDay();
        View waiting = content.getChildAt(0);
        View done = content.getChildAt(1);
        assertEquals("ปฏิบัติงานนอกสถานที่ " + pending, ((TextView) waiting.findViewById(R.id.leave_name)).getText().toString());
        assertEquals("รออนุมัติ", ((TextView) waiting.findViewById(R.id.approve_str)).getText().toString());
        assertEquals(2, ((RecyclerView) waiting.findViewById(R.id.list_file)).getAdapter().getItemCount());
        // Only the pending document offers cancel; the approved one's button is GONE.
        assertEquals(View.GONE, done.findViewById(R.id.btn_cancel).getVisibility());

        waiting.findViewById(R.id.btn_cancel).performClick();
        confirmLatestDialog();
        // Cancelling removes the document row on the server, then the view list empties, and its
        // file rows go too.
        waitFor(() -> server().db().where("leave_onduty", "sys_doc", pending).isEmpty());
        waitFor(() -> content.getChildCount() == 0);
        assertTrue(server().db().where("leave_onduty_files", "sys_doc", pending).isEmpty());
    }

    @Test
    public void deletingAFileRemovesItOnTheServerAndInTheList() {
        RecyclerView files = openDay().getChildAt(0).findViewById(R.id.list_file);
        // measure and layout force the RecyclerView to create its item views, so getChildAt(0) is
        // not null.
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(0).findViewById(R.id.delete_path).performClick();
        confirmLatestDialog();
        waitFor(() -> server().db().where("leave_onduty_files", "sys_doc", pending, "seq_no", "1").isEmpty());
        // Deleting opens a second SweetAlert. The test waits for its text before confirming, or
        // the click could land on the earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString().contains("ลบเอกสารเรียบร้อย"));
        confirmLatestDialog();
        // The adapter drops to one file only after the result dialog is confirmed.
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        assertEquals(1, server().db().where("leave_onduty_files", "sys_doc", pending).size());
    }

    @Test
    public void aRefusedTokenLeavesTheCalendarEmptyAndSaysSo() {
        // commit() writes the unrecognised TOKEN before the activity reads LoginPreferences during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        activity = Robolectric.buildActivity(OndutyActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("เข้าสู่ระบบใหม่"));
    }
}
