/*
 * Robolectric tests that drive the two graph screens, MenuGraph and MenuGraphEMP, and check the
 * data each screen hands to its charts. Every test first signs in against the server started by
 * AppTestSupport. Chart contents are read back by reflection on Chart's own fields, so the
 * assertions see exactly what the activity set rather than what was drawn. Company tests go
 * through the bottom-sheet dialog shown on start: they press a group button, wait for the report
 * spinner to fill, pick report, month and year by item id, then press search. Own-graph tests pick
 * a group tab and must wait for each loading dialog to close before the next spinner choice,
 * because each choice starts a new load.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraph;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Report graphs against the server stand-in (sql_report_graph): the company's (MenuGraph) and the user's own (MenuGraphEMP). */
@RunWith(RobolectricTestRunner.class)
public class ModuleGraphTest {

    @Before
    public void signIn() {
        // The server must be running before login, so the sign-in request has something to answer
        // it; every test then starts signed in.
        server();
        login(RuntimeEnvironment.getApplication());
    }

    /** The data the screen set on a chart (the stand-in chart keeps it as the library does). */
    private static Object chartData(Chart<?> chart) {
        return chartField(chart, "data");
    }

    /**
     * getDeclaredField on Chart.class finds only fields declared by Chart itself, not by
     * subclasses such as CombinedChart. Any reflective failure is rethrown as an AssertionError,
     * so the test fails instead of carrying on with a missing value.
     */
    private static Object chartField(Chart<?> chart, String name) {
        try {
            Field data = Chart.class.getDeclaredField(name);
            data.setAccessible(true);
            return data.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static DataSet<?> bars(Chart<?> chart) throws Exception {
        // Assumes the chart holds CombinedData with at least one bar data set. A chart that holds
        // other data makes the cast throw, and index 0 is the first bar set the screen added.
        BarData bars = ((CombinedData) chartData(chart)).getBarData();
        return (DataSet<?>) bars.getDataSetByIndex(0);
    }

    private static void select(Spinner spinner, String id) {
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            // Each spinner item type exposes its id differently, and ArrayYear's id is turned into
            // a String so every id compares as text. Any item that is not ArrayYear, ArrayMonth or
            // ArrayTypeProduct is cast to ArrayTypeReport, so an item of another type throws
            // ClassCastException.
            String itemId = item instanceof ArrayYear ? String.valueOf(((ArrayYear) item).getId())
                    : item instanceof ArrayMonth ? ((ArrayMonth) item).getId()
                    : item instanceof ArrayTypeProduct ? ((ArrayTypeProduct) item).getId() : ((ArrayTypeReport) item).getId();
            // The first matching item wins. idle() lets the spinner's selection listener run
            // before the caller's next step, and when nothing matches the test fails with the
            // missing id.
            if (itemId.equals(id)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** Opens the company graphs, picks the wood group and searches report 21 (by member) for March 2024. */
    private MenuGraph searchWood(String year) {
        // setup() takes the activity through create, start and resume, so its sheet dialog is
        // already the latest dialog when it is fetched on the next line.
        MenuGraph activity = Robolectric.buildActivity(MenuGraph.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.material_text_button2).performClick();
        Spinner report = sheet.findViewById(R.id.spinner_report_type);
        // Pressing the group button loads that group's reports. The count of 2 shows the answer
        // has arrived, and selecting before it arrives would find no item "21".
        waitFor(() -> report.getCount() == 2);
        select(report, "21");
        select((Spinner) sheet.findViewById(R.id.spinner_month), "03");
        select((Spinner) sheet.findViewById(R.id.spinner_year), year);
        // The click only starts the request, so callers wait afterwards for chart data or for the
        // settings layout to hide.
        sheet.findViewById(R.id.seach_graph).performClick();
        return activity;
    }

    @Test
    public void companyWoodGraphShowsEachMembersMonth() throws Exception {
        MenuGraph activity = searchWood("2024");
        Chart<?> chart = activity.findViewById(R.id.chart);
        // Polls until the asynchronous answer has been put into the chart. Data that never arrives
        // makes waitFor give up rather than letting the test pass.
        waitFor(() -> chartData(chart) != null);
        // March 2024 wood: member ก 120.5 + 40, member ข 80, one bar each in the server's order.
        DataSet<?> set = bars(chart);
        assertEquals(2, set.getEntryCount());
        // The first bar is 120.5 + 40 = 160.5, so two rows of one member are summed into a single
        // bar.
        assertEquals(160.5f, set.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(80f, set.getEntryForIndex(1).getY(), 0.001f);
        assertEquals("รายงานกราฟ : กลุ่มงานไม้", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // The chart is saved to the gallery as an image.
        activity.findViewById(R.id.download_graph).performClick();
        // The save only counts as done once this toast appears. The check below then demands
        // exactly one non-empty file under Pictures/SAAA_APP, so any other file in that folder
        // would break the count.
        waitFor(() -> "บันทึกรูปภาพเรียบร้อยแล้ว".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void companyTargetLineHoldsEachTargetAtItsMonth() throws Exception {
        MenuGraph activity = Robolectric.buildActivity(MenuGraph.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // This button picks the group used in this test. Both its report spinner and its two-item
        // product spinner must have loaded before any selection is made.
        sheet.findViewById(R.id.material_text_button1).performClick();
        Spinner report = sheet.findViewById(R.id.spinner_report_type), product = sheet.findViewById(R.id.spinner_product_type);
        waitFor(() -> report.getCount() > 0 && product.getCount() == 2);
        select(report, "11");
        select(product, "P01");
        select((Spinner) sheet.findViewById(R.id.spinner_year), "2024");
        sheet.findViewById(R.id.seach_graph).performClick();
        Chart<?> chart = activity.findViewById(R.id.chart);
        waitFor(() -> chartData(chart) != null);
        // P01's 2024 targets: March 6000 and April 4000, each over its month's bars.
        DataSet<?> line = (DataSet<?>) ((CombinedData) chartData(chart)).getLineData().getDataSetByIndex(0);
        // The target line has one entry per month, 12 in all, even for months without a target.
        // Index 2 is therefore March and index 3 is April.
        assertEquals(12, line.getEntryCount());
        assertEquals(6000f, line.getEntryForIndex(2).getY(), 0.001f);
        assertEquals(4000f, line.getEntryForIndex(3).getY(), 0.001f);
    }

    @Test
    public void companyGraphOfAMonthWithoutSalesStaysEmpty() throws Exception {
        // March 2022 has no sales. The test waits for layout_setting to be hidden, which shows the
        // answer has been handled, and then expects the chart's data to still be null rather than
        // an empty CombinedData.
        MenuGraph activity = searchWood("2022");
        idle();
        waitFor(() -> activity.findViewById(R.id.layout_setting).getVisibility() == android.view.View.GONE);
        assertNull(chartData((Chart<?>) activity.findViewById(R.id.chart)));
    }

    @Test
    public void companySearchWithoutAGroupIsRefused() {
        Robolectric.buildActivity(MenuGraph.class).setup();
        // No group button is pressed before search. idle() lets the refusal toast post, and the
        // check looks for the expected text inside it.
        ShadowDialog.getLatestDialog().findViewById(R.id.seach_graph).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("กรุณาเลือกกลุ่มงาน"));
    }

    @Test
    public void ownWoodGraphComparesTheUsersMonthsWithTheTargetYear() throws Exception {
        MenuGraphEMP activity = Robolectric.buildActivity(MenuGraphEMP.class).setup().get();
        Spinner year = activity.findViewById(R.id.year);
        Spinner target = activity.findViewById(R.id.year_target);
        ((android.view.ViewGroup) activity.findViewById(R.id.group)).getChildAt(1).performClick();
        waitFor(() -> year.getCount() > 0);
        // Each choice reloads once the previous answer has come.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        select(target, "2023");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        select(year, "2024");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Chart<?> chart = activity.findViewById(R.id.chart);
        // EMP001's wood: 2024 has March 160.5 and May 65, 2023 has March 90 (EMP002's rows are not counted).
        BarData bars = ((CombinedData) chartData(chart)).getBarData();
        float sum2024 = 0, sum2023 = 0;
        DataSet<?> first = (DataSet<?>) bars.getDataSetByIndex(0), second = (DataSet<?>) bars.getDataSetByIndex(1);
        // The entries are summed instead of indexed by month, so the check does not depend on how
        // many months each set carries. The 2024 sum is 160.5 + 65 = 225.5 and the 2023 sum is 90.
        // The first set is the chosen year and the second is the target year.
        for (int i = 0; i < first.getEntryCount(); i++) {
            sum2024 += first.getEntryForIndex(i).getY();
        }
        for (int i = 0; i < second.getEntryCount(); i++) {
            sum2023 += second.getEntryForIndex(i).getY();
        }
        assertEquals(225.5f, sum2024, 0.001f);
        assertEquals(90f, sum2023, 0.001f);
        assertEquals("สมชาย ใจดี (EMP001)", ((android.widget.TextView) activity.findViewById(R.id.graph_name)).getText().toString());
    }

    /** Opens the user's own graphs on group tab, 2024 against 2023, once each answer has come. */
    private MenuGraphEMP ownGraph(int tab) {
        // Follows the same steps as the test above for any tab: the target year 2023 is set before
        // the year 2024, with a wait after each load.
        MenuGraphEMP activity = Robolectric.buildActivity(MenuGraphEMP.class).setup().get();
        Spinner year = activity.findViewById(R.id.year);
        ((android.view.ViewGroup) activity.findViewById(R.id.group)).getChildAt(tab).performClick();
        waitFor(() -> year.getCount() > 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        select((Spinner) activity.findViewById(R.id.year_target), "2023");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        select(year, "2024");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void tap(Chart<?> chart, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_UP event whose down time and event time are equal, with no
        // ACTION_DOWN before it. This one event is what the tests use as a tap on the chart.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void ownWoodMarkerReadsTheTappedBarOnACommaLocale() {
        Locale locale = Locale.getDefault();
        // The default locale becomes Germany so that numbers are formatted with a decimal comma.
        // The finally block restores the earlier locale for the other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            CombinedChart chart = ownGraph(1).findViewById(R.id.chart);
            // EMP001's March 2024 wood bar (160.5), the first of the March group.
            DataSet<?> first = (DataSet<?>) ((CombinedData) chartData(chart)).getBarData().getDataSetByIndex(0);
            // The entry's x is the bar's centre in chart units. On the next line pixelX converts
            // it to screen pixels, and pixelY(1) picks a height inside the 160.5 bar, so the tap
            // lands on that bar.
            float x = first.getEntryForIndex(2).getX();
            tap(chart, 1, 1);
            tap(chart, chart.getTransformer(YAxis.AxisDependency.LEFT).pixelX(x), chart.getTransformer(YAxis.AxisDependency.LEFT).pixelY(1));
            // The marker is read from Chart's "marker" field and cast to a View. The value must
            // show the comma form "160,5", and the month text must end in 2567, the Buddhist-era
            // year for 2024 (2024 + 543).
            android.view.View marker = (android.view.View) chartField(chart, "marker");
            TextView value = marker.findViewById(R.id.value);
            assertTrue(value.getText().toString(), value.getText().toString().startsWith("160,5"));
            assertTrue(((TextView) marker.findViewById(R.id.month_year)).getText().toString().endsWith("2567"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void ownFuelGraphStandsEachYearsBarBesideItsMonth() {
        RecyclerView list = ownGraph(2).findViewById(R.id.list_reportfuel);
        // The tab at index 2 shows one chart per product in a RecyclerView. The test waits until
        // the adapter is set and two rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        CombinedChart chart = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Finds the row whose product name contains the given text, and the last matching row
            // wins. When no row matches, the chart stays null and assertNotNull fails.
            if (((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString().contains("เปลือกไม้")) {
                chart = list.getChildAt(i).findViewById(R.id.chart);
            }
        }
        assertNotNull(chart);
        // Product 28: 2024 has March 300, 2023 has April 210; each year keeps its own half of the month.
        BarData bars = ((CombinedData) chartData(chart)).getBarData();
        DataSet<?> year = (DataSet<?>) bars.getDataSetByIndex(0), target = (DataSet<?>) bars.getDataSetByIndex(1);
        assertEquals(300f, year.getEntryForIndex(0).getY(), 0.001f);
        // x is the bar's centre, so x + width / 2 is its right edge and x − width / 2 its left
        // edge. The chosen year's bar must end at or before 2, and the target year's bar must
        // start at or after 3, so the two bars never overlap.
        assertTrue(year.getEntryForIndex(0).getX() + bars.getBarWidth() / 2 <= 2f);
        assertEquals(210f, target.getEntryForIndex(0).getY(), 0.001f);
        assertTrue(target.getEntryForIndex(0).getX() - bars.getBarWidth() / 2 >= 3f);
    }

    @Test
    public void ownGraphRefusesTheSameYearTwice() {
        MenuGraphEMP activity = Robolectric.buildActivity(MenuGraphEMP.class).setup().get();
        Spinner year = activity.findViewById(R.id.year);
        ((android.view.ViewGroup) activity.findViewById(R.id.group)).getChildAt(1).performClick();
        waitFor(() -> year.getCount() > 0);
        // The first load (this year against last year) must have answered before the next choice counts.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        select(year, "2024");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Both spinners now hold 2024, so this choice is what triggers the screen's refusal toast.
        // Only the toast is checked, not the chart.
        select((Spinner) activity.findViewById(R.id.year_target), "2024");
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("ไม่สามารถเทียบเป้าปีเดียวกันได้"));
    }
}
