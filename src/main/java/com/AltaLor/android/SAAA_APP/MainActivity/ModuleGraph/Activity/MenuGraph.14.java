package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReportNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This activity shows a PieChart filtered by month and year spinners, plus a nursery report type
 * with its own month and year spinners. Spinner labels are built from Thai month names and
 * Thai-era years.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private String Language;
    /**
     * Year and YearNursery hold Gregorian years. Thai-era text is derived from them by adding 543.
     */
    private int Year, YearNursery;
    private String strReportNursery;

    /* ArrayList */
    private ArrayList<ArrayTypeReportNursery> arrayTypeReportNurseries = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonth> arrayMonths = new ArrayList<>();
    /**
     * These start empty, so setNoData prints blank day and month parts until they are assigned.
     */
    private String strMonthNursery = "", strDayNusery = "";

    /* component Instance for All Type */
    private PieChart piechart;
    /**
     * Every spinner must be bound before any of the set* methods run, since each one calls
     * setAdapter on them directly.
     */
    private Spinner SpinnerMonth, SpinnerYear, SpinnerReportNursery, SpinnerMonthNursery, SpinnerYearNursery;
    private SharedPreferences spLanguage;

    /* Class Select Spinner at All Type */
    private void setNewAll(){

        // Spinner MonthAll
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        // Each spinner row uses custom_spinner_item_graph, and the item text comes from each
        // element's toString.
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        // Display labels use the Thai Buddhist-era year, which is the Gregorian year plus 543. For
        // example, 2013 is shown as "2556". The ArrayYear keeps the Gregorian value alongside it.
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        // This walks back at most 30 years and keeps only years from 2013 on. The list is newest
        // first, with the current year always at index 0. If the current year were 2020, the list
        // would hold the eight entries 2020 down to 2013.
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2013) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        // Select the current month (Calendar.MONTH is zero-based)
        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            // Calendar.MONTH is zero-based, so one is added and months below ten are zero-padded
            // to match the "01".."12" ids. For example, MonthNow 8 gives "09" and MonthNow 9 gives
            // "10". The ids are unique, so at most one setSelection call fires.
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }

    }

    /* Class Select Spinner at All Type */
    private void setNewMonthsOrYear() {

        // Set new Month..
        if (Year == 2017) {
            arrayMonths = new ArrayList<>();
            arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
            arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
            ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                    R.layout.custom_spinner_item_graph, arrayMonths);
            SpinnerMonth.setAdapter(arrayAdapterMonth);
        } else if (Year == 2018) {
            Calendar calendar = Calendar.getInstance();
            int YearCurrent = calendar.get(Calendar.YEAR);
            int MonthNow = calendar.get(Calendar.MONTH);
            arrayMonths = new ArrayList<>();
            arrayMonths.add(new ArrayMonth("01", "มกราคม"));
            arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
            arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
            arrayMonths.add(new ArrayMonth("04", "เมษายน"));
            arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
            arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
            arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
            arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
            arrayMonths.add(new ArrayMonth("09", "กันยายน"));
            arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
            arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
            arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
            ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                    R.layout.custom_spinner_item_graph, arrayMonths);
            // Setting a new adapter resets the selection, so the current month is re-selected
            // below.
            SpinnerMonth.setAdapter(arrayAdapterMonth);
            String strCheck = "";
            for (int i = 0 ; i < arrayMonths.size() ; i++) {
                ArrayMonth arrayMonth = arrayMonths.get(i);
                strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
                if (strCheck.equals(arrayMonth.getId())) {
                    SpinnerMonth.setSelection(i);
                }
            }
        }
    }

    /* Class UpdateShow NoData Chart */
    private void setNoData() {
        // YearNursery holds a Gregorian year and is shifted by 543 for the Thai-era text.
        int YearIntialNursery = YearNursery + 543;

        String strMonthNurseryShow = CustomApplication.datemonthName(strMonthNursery);
        // strReportNursery must be set before this runs, because a null value throws here. "n0" is
        // the yearly report and "n1" the monthly one. Every other value, including "n2", falls
        // through to the daily message built from strDayNusery and strMonthNursery.
        if (strReportNursery.equals("n0")) {
            piechart.setNoDataText("ไม่พบข้อมูล ปี พ.ศ. "+YearIntialNursery);
        } else if (strReportNursery.equals("n1")) {
            piechart.setNoDataText("ไม่พบข้อมูล เดือน "+strMonthNurseryShow+" พ.ศ. "+YearIntialNursery);
        } else {
            String strDayNuseryShow = strDayNusery+" "+strMonthNurseryShow+" พ.ศ. "+YearIntialNursery;
            piechart.setNoDataText("ไม่พบข้อมูล วันที่ "+strDayNuseryShow);
        }
    }

    /* Class Updata Spinner before Start Report at Nursery Type */
    private void setReportNursery() {
        // The ids "n0", "n1" and "n2" are the values setNoData compares strReportNursery against.
        // Keep the two places in step.
        arrayTypeReportNurseries = new ArrayList<>();
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n0", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายปี)"));
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n1", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายเดือน) "));
        arrayTypeReportNurseries.add(new ArrayTypeReportNursery("n2", "กราฟสรุปยอดขายต้นกล้าชัยโย (รายวัน)"));
        ArrayAdapter<ArrayTypeReportNursery> arrayAdapterReportNursery = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayTypeReportNurseries);
        SpinnerReportNursery.setAdapter(arrayAdapterReportNursery);
    }

    /* Class Updata Spinner before Start Report at All Year */
    private void setYearAll() {
        // This list is replaced again a few lines below, before it is used.
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2013) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }
    }

    /* Class Updata Spinner before Start Report at Min Year */
    private void setYearMin() {
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        SpinnerMonth.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            // The floor here is 2017 rather than 2013, so this year list is shorter than the one
            // built in setYearAll.
            if(YearCurrent >= 2017) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYear.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonth.setSelection(i);
            }
        }

    }

    /* Class Updata Spinner before Start Report at Min Year at Nursery Type*/
    private void setYearMinNursery() {
        // arrayMonths and arrayYears are shared fields. After this call they refer to the lists
        // behind the nursery spinners, not SpinnerMonth and SpinnerYear.
        arrayYears = new ArrayList<>();
        arrayMonths = new ArrayList<>();
        arrayMonths.add(new ArrayMonth("01", "มกราคม"));
        arrayMonths.add(new ArrayMonth("02", "กุมภาพันธ์"));
        arrayMonths.add(new ArrayMonth("03", "มีนาคม"));
        arrayMonths.add(new ArrayMonth("04", "เมษายน"));
        arrayMonths.add(new ArrayMonth("05", "พฤษภาคม"));
        arrayMonths.add(new ArrayMonth("06", "มิถุนายน"));
        arrayMonths.add(new ArrayMonth("07", "กรกฎาคม"));
        arrayMonths.add(new ArrayMonth("08", "สิงหาคม"));
        arrayMonths.add(new ArrayMonth("09", "กันยายน"));
        arrayMonths.add(new ArrayMonth("10", "ตุลาคม"));
        arrayMonths.add(new ArrayMonth("11", "พฤศจิกายน"));
        arrayMonths.add(new ArrayMonth("12", "ธันวาคม"));
        ArrayAdapter<ArrayMonth> arrayAdapterMonth = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayMonths);
        // This fills the nursery month spinner, not SpinnerMonth. It therefore needs
        // SpinnerMonthNursery and SpinnerYearNursery to be bound first.
        SpinnerMonthNursery.setAdapter(arrayAdapterMonth);

        // Spinner Year
        arrayYears = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int YearCurrent = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH);
        // The day is stored without zero padding. For example, the 5th becomes "5".
        strDayNusery = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String strYear = String.valueOf((YearCurrent + 543));
        arrayYears.add(new ArrayYear(YearCurrent, strYear));
        for(int p = 0; p < 30; p++) {
            YearCurrent--;
            strYear = String.valueOf((YearCurrent + 543));
            if(YearCurrent >= 2017) {
                arrayYears.add(new ArrayYear(YearCurrent, strYear));
            }
        }
        ArrayAdapter<ArrayYear> arrayYearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item_graph, arrayYears);
        SpinnerYearNursery.setAdapter(arrayYearAdapter);

        String strCheck = "";
        for (int i = 0 ; i < arrayMonths.size() ; i++) {
            ArrayMonth arrayMonth = arrayMonths.get(i);
            strCheck = (MonthNow < 9 ? "0" : "") + (MonthNow + 1);
            if (strCheck.equals(arrayMonth.getId())) {
                SpinnerMonthNursery.setSelection(i);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is fixed to "th" whatever is stored in these preferences. Wrapping happens
        // before super.attachBaseContext so that resources load with that locale from the start.
        spLanguage = newBase.getSharedPreferences("TempLanguage",0);
        Language = "th";
        Context context = SettingLanguage.wrap(newBase,Language);
        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        // Back ends this activity directly.
        finish();
    }

}
