/*
 * Drives the SIM usage search screen under Robolectric against a local test server. Each test logs
 * in, waits for the screen's choices to load and picks spinner values through search. It then
 * either follows the started intent into the report web view and fetches the page it loads, or
 * checks the toast and that no screen was started. The page is fetched directly because the
 * shadowed web view only records the URL it was given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity.SearchHistiorySIM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity.WebViewReportHistorySim;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayMonthSimHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.FileArray.ArrayYearSimHistory;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SIM usage report: SearchHistiorySIM (sql_ews GetDataConfigSim, CheckDataSim) opening
 * WebViewReportHistorySim on HistorySim/dlg_search_history.php or dlg_search_charts_history.php.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHistorySimTest {

    /**
     * Built fresh in openScreen for every test, so selections and toasts from one test do not
     * carry into the next.
     */
    private SearchHistiorySIM activity;

    @Before
    public void openScreen() {
        // The server and the login session are prepared before the activity is built, because the
        // screen requests its choices as soon as it is set up.
        server();
        login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SearchHistiorySIM.class).setup().get();
        Spinner reportType = activity.findViewById(R.id.spinner_report_type);
        // The report-type list holds three entries once the choices arrive; waiting for that count
        // keeps the later setSelection calls from landing on an empty adapter.
        waitFor(() -> reportType.getAdapter() != null && reportType.getAdapter().getCount() == 3);
    }

    /** Picks the report type, SIM number, usage type by position and the month, then taps search. */
    private void search(int reportType, int subType, int tel, int type, int year, String month) {
        ((Spinner) activity.findViewById(R.id.spinner_report_type)).setSelection(reportType);
        ((Spinner) activity.findViewById(R.id.spinner_tal)).setSelection(tel);
        ((Spinner) activity.findViewById(R.id.spinner_type)).setSelection(type);
        // Years are matched by their ArrayYearSimHistory id rather than by position, so the test
        // does not depend on the order the server returns them in; with no match the selection is
        // left as it was.
        Spinner years = activity.findViewById(R.id.spinner_year);
        for (int i = 0; i < years.getCount(); i++) {
            if (((ArrayYearSimHistory) years.getItemAtPosition(i)).getId() == year) {
                years.setSelection(i);
            }
        }
        // Lets the selection listeners run and the spinners settle before the months are scanned.
        idle();
        Spinner months = activity.findViewById(R.id.spinner_month);
        for (int i = 0; i < months.getCount(); i++) {
            // Month ids are strings, so March is matched as "3" with equals.
            if (((ArrayMonthSimHistory) months.getItemAtPosition(i)).getId().equals(month)) {
                months.setSelection(i);
            }
        }
        idle();
        // subType is the view id of a check box such as R.id.check_type2; 0 leaves every check
        // untouched.
        if (subType > 0) {
            activity.findViewById(subType).performClick();
        }
        activity.findViewById(R.id.btn_search).performClick();
    }

    /** Opens the report screen the search started; returns the page its web view loads, as served. */
    private String openReport(WebViewReportHistorySim[] screen) throws Exception {
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The report screen goes back through screen[0] so the caller can inspect its web view
        // after the page has been fetched.
        screen[0] = Robolectric.buildActivity(WebViewReportHistorySim.class, intent).setup().get();
        String url = shadowOf((WebView) screen[0].findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL goes through VollyRequestQueueAll.rewriteUrl before it is opened, and the
        // body is read whole as UTF-8 so the Thai text can be compared.
        try (InputStream in = new URL(VollyRequestQueueAll.rewriteUrl(url)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void historyOfAMonthOpensTheReportOfTheUsersSims() throws Exception {
        // Report type 1 (history list), all numbers, all types, March 2024.
        search(1, 0, 0, 0, 2024, "3");
        WebViewReportHistorySim[] screen = new WebViewReportHistorySim[1];
        String page = openReport(screen);

        String url = shadowOf((WebView) screen[0].findViewById(R.id.webview)).getLastLoadedUrl();
        // An empty input_search stands for all numbers, and the month and year appear exactly as
        // they were picked.
        assertTrue(url, url.contains("HistorySim/dlg_search_history.php?mode=list_search_history_sim&input_search=&cycle_month_st=3&cycle_year_st=2024"));
        // EMP001's two SIMs in March; EMP004's SIM and April's call are not in it.
        assertTrue(page, page.contains("0891110001") && page.contains("0891110002") && page.contains("รวม 63.50 บาท"));
        assertFalse(page.contains("0892220004") || page.contains("0812345606"));
    }

    @Test
    public void chartOfCostsOpensTheChartReport() throws Exception {
        // Report type 2 (chart) by cost, SIM 0891110001, all types, March 2024.
        search(2, R.id.check_type2, 1, 0, 2024, "3");
        String page = openReport(new WebViewReportHistorySim[1]);
        assertTrue(page, page.contains("ค่าใช้จ่าย 3/2024") && page.contains("โทรออก 18.00") && page.contains("SMS 3.00"));
        assertFalse(page.contains("อินเทอร์เน็ต"));
    }

    @Test
    public void missingChoicesOrAMonthWithoutUsageAreRefused() {
        // Position 0 of the report type is the unpicked entry, so the report-type prompt comes
        // first.
        search(0, 0, 0, 0, 2024, "3");
        idle();
        assertEquals("กรุณาระบุประเภทรายงาน", ShadowToast.getTextOfLatestToast());

        // A chart with no usage check ticked is refused with the usage-type prompt.
        search(2, 0, 0, 0, 2024, "3");
        idle();
        assertEquals("กรุณาระบุประเภทการใช้งาน", ShadowToast.getTextOfLatestToast());

        // May 2024 has no usage, so the refusal only comes after the server answers, and the test
        // waits for it.
        search(1, 0, 0, 0, 2024, "5");
        waitFor(() -> "ไม่พบข้อมูลที่ค้นหา กรุณาลองใหม่".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The reload view stays hidden after a search that finds nothing.
        assertEquals(View.GONE, activity.findViewById(R.id.reload).getVisibility());
    }

    @Test
    public void searchAfterARefusedConfigAsksForTheReportType() {
        // A token the server no longer knows: the choices are refused (StatusID 0) and no spinner is filled.
        signInAs("EMP001", "expired");
        SearchHistiorySIM screen = Robolectric.buildActivity(SearchHistiorySIM.class).setup().get();
        waitFor(() -> "เกิดข้อผิดพลาดในการรับส่งข้อมูล".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The spinners were never filled, so the search falls through to the report-type prompt
        // first.
        screen.findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals("กรุณาระบุประเภทรายงาน", ShadowToast.getTextOfLatestToast());
    }
}
