/*
 * Robolectric tests that seed the stub server's database for EMP001, launch DashboardActivity and
 * check its counters, balance pager, leave-type list and leave dialog. The activity loads its data
 * asynchronously, so each test polls with waitFor before asserting. The seed method runs before
 * every test and rebuilds the same rows. Individual tests then either delete more rows or
 * overwrite the stored token before the activity is built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.Activity.DashboardActivity;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Leave-balance dashboard: DashboardActivity against the server stand-in (sql_ews GetDataDashboard). */
@RunWith(RobolectricTestRunner.class)
public class ModuleDashboardPSSTest {

    /**
     * Read from the clock so the seeded rows fall in the year the dashboard shows; Thai titles add
     * 543, so 2025 is displayed as 2568.
     */
    private static final int YEAR = LocalDate.now().getYear();

    /** This year of EMP001: a late day, an early day, an absent day and an approved sick day. */
    @Before
    public void seed() {
        server();
        login(RuntimeEnvironment.getApplication());
        Db db = server().db();
        // Only rows whose sys_doc starts with LV-2403-01 survive here and in leave_days, so the
        // only current-year leave comes from this seed.
        db.table("leave_docs").removeIf(r -> !r.get("sys_doc").startsWith("LV-2403-01"));
        db.table("leave_days").removeIf(r -> !r.get("sys_doc").startsWith("LV-2403-01"));
        // Work times keep only 2024 dates before this year's three rows are added.
        db.table("work_times").removeIf(r -> !r.get("date").startsWith("2024-"));
        // Each entry is month-day, time in, time out; the three entries feed the 1.0 late,
        // early-leaving and absence counts asserted in the first test.
        String[][] times = {{"01-08", "08:45", "17:10"}, {"01-09", "08:00", "16:00"}, {"01-10", "", ""}};
        for (String[] t : times) {
            db.insert("work_times", Db.row("user_id", "EMP001", "date", YEAR + "-" + t[0], "time_in", t[1], "time_out", t[2],
                    "shift_name", "", "machine", "APP"));
        }
        // One approved single-day sick-leave document; the next insert adds its day row, which
        // makes text_leave read 1.0 and leaves 29 days of sick balance.
        db.insert("leave_docs", Db.row("sys_doc", "LV-D-1", "user_create", "EMP001", "leave_id", "1", "start_date", YEAR + "-01-11",
                "end_date", YEAR + "-01-11", "num_date", "1", "leave_comment", "ไข้หวัด", "approve_status", "2"));
        db.insert("leave_days", Db.row("sys_doc", "LV-D-1", "seq_no", "1", "leave_date", YEAR + "-01-11", "leave_form", "FD",
                "leave_id", "1", "approve_status", "2", "numdate", "1"));
    }

    /**
     * Accepts either the activity or a view. Any other root, or an id that is not a TextView,
     * fails with ClassCastException.
     */
    private static String text(Object root, int id) {
        View v = root instanceof DashboardActivity ? ((DashboardActivity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void theYearsCountsBalancesAndLeaveDaysAreShown() {
        // setup() runs create, start and resume, which start the server requests.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.text_leave).equals("1.0 วัน"));
        assertEquals("1.0 วัน", text(activity, R.id.text_late));
        assertEquals("1.0 วัน", text(activity, R.id.text_late_e));
        assertEquals("1.0 วัน", text(activity, R.id.text_absence));

        ViewPager balances = activity.findViewById(R.id.view_pager);
        // Two balance pages are expected in the pager adapter.
        assertEquals(2, balances.getAdapter().getCount());
        RecyclerView types = activity.findViewById(R.id.list_page);
        // Polls until the four leave-type rows are bound, then checks the first row.
        waitFor(() -> types.getChildCount() == 4);
        assertEquals("ลาป่วย", text(types.getChildAt(0), R.id.leave_name));
        assertEquals("คงเหลือ 29 วัน", text(types.getChildAt(0), R.id.sum_can_use));

        ((ViewGroup) activity.findViewById(R.id.ripple2)).getChildAt(0).performClick();
        // Picks up the dialog opened by clicking the first child of ripple2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("รายการลางาน ปี พ.ศ." + (YEAR + 543), text(dialog.findViewById(android.R.id.content), R.id.title));
        RecyclerView groups = dialog.findViewById(R.id.list_group);
        // Measuring and laying out the list at 1000 px wide makes it bind rows, so getChildAt
        // returns a group row.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        groups.layout(0, 0, 1000, groups.getMeasuredHeight());
        assertEquals("ลาป่วย", text(groups.getChildAt(0), R.id.group_name));
        assertEquals("รายการทั้งหมด 1 รายการ", text(groups.getChildAt(0), R.id.num_item));
    }

    @Test
    public void aRefusedTokenShowsNothingFound() {
        // commit() writes the token synchronously, so the activity reads "expired" when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The failed load is signalled by a toast, and the alert text names the Thai year.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("ไม่พบรายละเอียดข้อมูล", ShadowToast.getTextOfLatestToast().toString());
        assertEquals("ไม่พบรายการขาด ลา มาสายของปี พ.ศ. " + (YEAR + 543), text(activity, R.id.text_alert));

        ((ViewGroup) activity.findViewById(R.id.ripple1)).getChildAt(0).performClick();
        // With nothing loaded, clicking the first child of ripple1 shows the no-absence toast.
        assertEquals("ไม่พบข้อมูลขาดงาน", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void aYearOfOnlyEarlyLeavingShowsItsCharts() {
        // Only this year's early-leaving day remains and the sick-leave days are removed, so early
        // leaving is the sole nonzero count.
        server().db().table("work_times").removeIf(r -> r.get("date").startsWith(YEAR + "-") && !r.get("date").endsWith("-01-09"));
        server().db().table("leave_days").removeIf(r -> r.get("sys_doc").equals("LV-D-1"));
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.text_late_e).equals("1.0 วัน"));
        assertEquals("0.0 วัน", text(activity, R.id.text_late));
        // With some data present, the alert is hidden and the chart pager is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.text_alert).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pager_chart).getVisibility());
    }
}
