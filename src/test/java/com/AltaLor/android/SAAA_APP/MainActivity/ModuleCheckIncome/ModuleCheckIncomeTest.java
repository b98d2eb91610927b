/*
 * Robolectric tests of the income check screen, run against the local test server. Setup starts
 * the server, logs in and moves the seeded income rows to the current year. It then launches
 * CheckIncome with the menu intent and waits until the first search settles. search() sets the
 * type, month and year spinners, idles, then clicks Search. Because results arrive asynchronously,
 * tests wait on child counts before reading rows. The refused-token test writes an expired token
 * before launching a second activity, so only that activity sees the refusal.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.Activity.CheckIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.ArrayYearIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.ModuleSlipOnlineTest;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Checking the estimated income: CheckIncome against the server stand-in (sql_ews GetConfigIncome, GetSearchDataIncome). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCheckIncomeTest {

    private CheckIncome activity;
    private Spinner type;
    private RecyclerView heads, assets;

    /** Opened from the menu's "income" choice after the slip password; the first search (this month) has come. */
    @Before
    public void openScreen() throws Exception {
        server();
        login(RuntimeEnvironment.getApplication());
        // The seeded income is of March; it is moved to this year, as the year spinner offers this year ± 2.
        for (java.util.Map<String, String> row : server().db().table("income_pis")) {
            row.put("salary_year", String.valueOf(YEAR));
            row.put("point_year", String.valueOf(YEAR));
        }
        for (java.util.Map<String, String> row : server().db().table("income_assets")) {
            row.put("year", String.valueOf(YEAR));
        }
        activity = Robolectric.buildActivity(CheckIncome.class,
                ModuleSlipOnlineTest.menuIntent(CheckIncome.class, "slip1234")).setup().get();
        type = activity.findViewById(R.id.spinner_type);
        heads = activity.findViewById(R.id.list_income_pis);
        assets = activity.findViewById(R.id.list_income_asset);
        View noData = activity.findViewById(R.id.not_data);
        // Either outcome ends the wait: the current month may have no income, which leaves the
        // no-data view shown, or it may find some and set an adapter.
        // aMonthWithoutIncomeShowsNoData relies on the first case.
        waitFor(() -> noData.getVisibility() == View.VISIBLE || heads.getAdapter() != null);
    }

    /**
     * Static, so it is evaluated once before any setup runs, and setup's rewrite and search's
     * spinner match use the same year.
     */
    private static final int YEAR = java.time.Year.now().getValue();

    private void search(int typePosition) {
        Spinner years = activity.findViewById(R.id.spinner_year);
        // Month position 2 is combined with the matching year below so the query covers the seeded
        // income that setup moved to this year.
        type.setSelection(typePosition);
        ((Spinner) activity.findViewById(R.id.spinner_month)).setSelection(2);
        // Scans every offered year instead of assuming an index; if no item's id equals YEAR, the
        // spinner keeps its default year.
        for (int i = 0; i < years.getCount(); i++) {
            if (((ArrayYearIncome) years.getItemAtPosition(i)).getId() == YEAR) {
                years.setSelection(i);
            }
        }
        // Lets the spinner selection callbacks run before the click, so the search reads the new
        // type, month and year.
        idle();
        activity.findViewById(R.id.btn_search).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aMonthsIncomeShowsItsHeadsRowsAndAssets() {
        assertEquals(4, type.getCount());
        search(0);
        // One search fills two head cards and one asset row; counts are checked because the
        // adapters are filled asynchronously.
        waitFor(() -> heads.getChildCount() == 2 && assets.getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list_head).getVisibility());
        View planting = heads.getChildAt(0);
        assertEquals("ค่าตอบแทนส่งเสริมการปลูก", text(planting, R.id.type_name));
        // two added rows (6,000 + 1,500) and one deducted (500)
        assertEquals("7,500.00", text(planting, R.id.sumAdd));
        assertEquals("500.00", text(planting, R.id.sumDeduct));
        assertEquals(2, ((RecyclerView) planting.findViewById(R.id.list_add)).getAdapter().getItemCount());
        assertEquals("ค่าหุ้นสหกรณ์", text(assets.getChildAt(0), R.id.description));
    }

    @Test
    public void aTypeLimitsTheSearchToIt() {
        // Type position 2 narrows the result to a single head card, and the asset list comes back
        // empty rather than absent.
        search(2);
        waitFor(() -> heads.getChildCount() == 1);
        assertEquals("ค่าเบี้ยเลี้ยงเดินทาง", text(heads.getChildAt(0), R.id.type_name));
        assertEquals(0, assets.getAdapter().getItemCount());
    }

    @Test
    public void aMonthWithoutIncomeShowsNoData() {
        // the first search, of this month, found nothing
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_list_head).getVisibility());
    }

    @Test
    public void aRefusedTypeListDoesNotLeaveTheScreenBlocked() throws Exception {
        // commit() writes synchronously, so the activity built next already sends the expired
        // token.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        CheckIncome refused = Robolectric.buildActivity(CheckIncome.class,
                ModuleSlipOnlineTest.menuIntent(CheckIncome.class, "slip1234")).setup().get();
        // The loading dialog is captured before waiting; the test passes only if a refused type
        // list still closes it and shows the failure toast.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(refused.getString(R.string.text_data_fail), ShadowToast.getTextOfLatestToast().toString());
    }
}
