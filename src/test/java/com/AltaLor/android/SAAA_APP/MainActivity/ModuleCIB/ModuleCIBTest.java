/*
 * Robolectric tests that log in, open the CIB lookup screen, set its group, month and year
 * spinners, press search and then read the nested RecyclerViews: a header with the formatted sum,
 * one row per month and the amounts inside it. Each test starts from openScreen, which waits for
 * the group spinner to load, so search only runs against a filled list. The test that adds a row
 * copies a seeded one and restores the table in a finally block, so later tests see the seeded
 * data again.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.Activity.ActivityCheckCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayYearCIB;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Looking up CIB amounts: ActivityCheckCIB against the server stand-in (sql_ews GetDataConfigCIB, GetDataSeachCIB). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCIBTest {

    private ActivityCheckCIB activity;
    private Spinner group;

    @Before
    public void openScreen() {
        server();
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ActivityCheckCIB.class).setup().get();
        group = activity.findViewById(R.id.spinner_group);
        // Waiting for more than one entry, not just an adapter, means the server's groups have
        // arrived; position 0 is not a usable group, as searchWithoutAGroupIsRefused shows.
        waitFor(() -> group.getAdapter() != null && group.getAdapter().getCount() > 1);
    }

    /**
     * Month is 1-based and becomes a 0-based spinner position (March, 3, is position 2); the year
     * is matched by each ArrayYearCIB's id, and if no item has that id the year spinner keeps its
     * current selection.
     */
    private void search(int groupPosition, int month, int year) {
        Spinner spinnerYear = activity.findViewById(R.id.spinner_year);
        group.setSelection(groupPosition);
        ((Spinner) activity.findViewById(R.id.spinner_month)).setSelection(month - 1);
        for (int i = 0; i < spinnerYear.getCount(); i++) {
            if (((ArrayYearCIB) spinnerYear.getItemAtPosition(i)).getId() == year) {
                spinnerYear.setSelection(i);
            }
        }
        // Lets the spinners' selection listeners run before the click reads them.
        idle();
        activity.findViewById(R.id.seach).performClick();
    }

    @Test
    public void searchShowsTheMonthsRowsAndTheirSum() {
        search(1, 3, 2024);
        RecyclerView list = activity.findViewById(R.id.layout_head_date);
        waitFor(() -> list.getChildCount() > 0);

        View header = list.getChildAt(0);
        // EMP001's three rows of group 1 in March 2024: 2400.50 + 800 + 1250.
        assertEquals("4,450.50", ((TextView) header.findViewById(R.id.sum_value)).getText().toString());
        RecyclerView months = header.findViewById(R.id.list_year_month);
        // One month row is expected because the search covers a single month.
        waitFor(() -> months.getChildCount() == 1);
        RecyclerView values = months.getChildAt(0).findViewById(R.id.list_value_cib);
        waitFor(() -> values.getAdapter() != null && values.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anAmountOfMillionsIsShownToTheSatang() {
        // Copying seeded row 1 keeps its user, group and year, so the new row lands in group 1 and
        // 2024; the copy leaves the seeded map itself unchanged.
        Map<String, String> row = new LinkedHashMap<>(server().db().where("cib_work", "cib_id", "1").get(0));
        // A new id and June, a month with no other rows, make this the only row the search
        // returns.
        row.put("cib_id", "99");
        row.put("work_month", "06");
        row.put("cib_amount", "1234567.89");
        server().db().insert("cib_work", row);
        try {
            search(1, 6, 2024);
            RecyclerView list = activity.findViewById(R.id.layout_head_date);
            waitFor(() -> list.getChildCount() > 0);
            RecyclerView months = list.getChildAt(0).findViewById(R.id.list_year_month);
            waitFor(() -> months.getChildCount() == 1);
            RecyclerView values = months.getChildAt(0).findViewById(R.id.list_value_cib);
            waitFor(() -> values.getChildCount() == 1);
            assertEquals("1,234,567.89", ((TextView) values.getChildAt(0).findViewById(R.id.cib_amount)).getText().toString());
            // With a single row the header's sum equals that row's amount, so both show the same
            // grouped, two-decimal text.
            assertEquals("1,234,567.89", ((TextView) list.getChildAt(0).findViewById(R.id.sum_value)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so the extra row never reaches the other tests.
            reseed("cib_work");
        }
    }

    @Test
    public void aMonthWithoutWorkShowsNoData() {
        search(1, 5, 2024);
        View noData = activity.findViewById(R.id.not_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_head_date).getVisibility());
    }

    @Test
    public void searchWithoutAGroupIsRefused() {
        search(0, 3, 2024);
        // Lets the toast posted by the refused search be shown before it is read.
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("กลุ่มผลงาน"));
        // The no-data panel staying hidden tells a refused search apart from one that found
        // nothing.
        assertEquals(View.GONE, activity.findViewById(R.id.not_data).getVisibility());
    }
}
