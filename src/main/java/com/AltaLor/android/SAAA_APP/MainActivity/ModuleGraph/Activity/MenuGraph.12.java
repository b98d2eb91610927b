package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Report screen where the chosen report type decides which filter rows are shown. Any filter
 * change redraws the chart.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private TextView
            textAlertType;

    private Spinner
            SpinnerReportType,
            SpinnerProductType,
            SpinnerProductFuel,
            SpinnerMonth,
            SpinnerYear;

    private LinearLayout
            LayOutProductType,
            LayOutProductFuel,
            LayOutMonth;

    private ArrayList<ArrayNameSapling>
            arrayNameSaplings = new ArrayList<>();
    private ArrayList<ArrayDeptName>
            arrayDeptNames = new ArrayList<>();
    private ArrayList<ArrayNameWood>
            arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayNameFuel>
            arrayNameFuel = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery>
            arraySiteConfigNurseries = new ArrayList<>();
    private int
            Year;
    private String
            strMonthID,
            strReportID,
            strProdTypeID,
            strChildID;

    /**
     * The three app colors are added first, so they take indexes 0 to 2. The library palettes
     * follow in a fixed order, and Holo blue is always the last entry. Reordering these loops
     * changes which color sits at each index.
     */
    private ArrayList<Integer> getColorItem() {
        ArrayList<Integer> colors = new ArrayList<>();

        int items[] = new int[]{
                getResources().getColor(R.color.color_graph_nursery_site1),
                getResources().getColor(R.color.color_graph_nursery_site2),
                getResources().getColor(R.color.color_graph_nursery_site3)};
        for (int item : items) {
            colors.add(item);
        }

        for (int color : ColorTemplate.PASTEL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.COLORFUL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.JOYFUL_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.LIBERTY_COLORS) {
            colors.add(color);
        }

        colors.add(ColorTemplate.getHoloBlue());

        return colors;
    }

    /**
     * Labels follow arrayDeptNames in the same order, one per entry, and an empty list gives an
     * empty result. The other get…Values helpers work the same way on their own lists.
     */
    private ArrayList<String> getDeptValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayDeptNames.size(); i++) {
            xVals.add(arrayDeptNames.get(i).getDeptName());
        }

        return xVals;
    }

    private ArrayList<String> getFuelValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameFuel.size(); i++) {
            xVals.add(arrayNameFuel.get(i).getName());
        }

        return xVals;
    }

    /**
     * Twelve fixed month labels in calendar order, where index 0 is the first month. They do not
     * come from the month spinner's data.
     */
    private ArrayList<String> getMonthValues() {
        ArrayList<String> xVals = new ArrayList<>();

        xVals.add("มกราคม");
        xVals.add("กุมภาพันธ์");
        xVals.add("มีนาคม");
        xVals.add("เมษายน");
        xVals.add("พฤษภาคม");
        xVals.add("มิถุนายน");
        xVals.add("กรกฎาคม");
        xVals.add("สิงหาคม");
        xVals.add("กันยายน");
        xVals.add("ตุลาคม");
        xVals.add("พฤศจิกายน");
        xVals.add("ธันวาคม");

        return xVals;
    }

    private ArrayList<String> getSaplingValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameSaplings.size(); i++) {
            xVals.add(arrayNameSaplings.get(i).getCusName());
        }

        return xVals;
    }

    private ArrayList<String> getSiteNursery() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arraySiteConfigNurseries.size(); i++) {
            xVals.add(arraySiteConfigNurseries.get(i).getdescription());
        }

        return xVals;
    }

    /**
     * Attaches one listener to each spinner. Every listener stores the selected item's id in its
     * field and redraws through setCombinedChartID, so these fields always hold the latest
     * selection.
     */
    private void getSpinner() {
        // Spinner ประเภทรายงาน
        SpinnerReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This call runs before strReportID is updated, so setCombinedChartID still sees
                // the previously selected report id. The other spinners store their new id first
                // and call it afterwards.
                setCombinedChartID();

                ArrayTypeReport arrayTypeReport = (ArrayTypeReport) parent.getSelectedItem();
                strReportID = arrayTypeReport.getId();

                // Ids 11 and 12 reset the chart through setNewAll and return early, so setYearMin
                // never runs for them. An id not listed here also returns, leaving every layout as
                // the last choice set it. setYearMin runs only for 13, 14, 21, 22, 31 and 32.
                if (strReportID.equals("11")) {
                    LayOutProductType.setVisibility(View.VISIBLE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.GONE);

                    textAlertType.setVisibility(View.GONE);
                    setNewAll();
                    return;
                }else if(strReportID.equals("12")){
                    LayOutProductType.setVisibility(View.VISIBLE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.GONE);
                    setNewAll();
                    return;
                }else if(strReportID.equals("13")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายต้นกล้าชัยโย (สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนพฤศจิกายน 2560 เป็นต้นไป");
                }else if(strReportID.equals("14")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายต้นกล้าชัยโย (พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนพฤศจิกายน 2560 เป็นต้นไป");
                    LayOutMonth.setVisibility(View.VISIBLE);
                }else if(strReportID.equals("21")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน (สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("22")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.GONE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายไม้ท่อน (พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("31")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.VISIBLE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง(สมาชิก) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else if(strReportID.equals("32")){
                    LayOutProductType.setVisibility(View.GONE);
                    LayOutProductFuel.setVisibility(View.VISIBLE);
                    LayOutMonth.setVisibility(View.VISIBLE);

                    textAlertType.setVisibility(View.VISIBLE);
                    textAlertType.setText("** หมายเหตุ ส่วนการค้นหาข้อมูลกราฟผลงานซื้อ/ขายเชื้อเพลิง(พนักงาน) สามารถค้นหาได้ตั้งแต่เดือนมกราคม 2560 เป็นต้นไป");
                }else{
                    return;
                }
                setYearMin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner ประเภทสินค้า
        SpinnerProductType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTypeProduct arrayTypeProduct = (ArrayTypeProduct) parent.getSelectedItem();
                strProdTypeID = arrayTypeProduct.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner เดือน
        SpinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayMonth arrayMonth = (ArrayMonth) parent.getSelectedItem();
                strMonthID = arrayMonth.getId();

                setCombinedChartID();

                // ถ้าเลือก รายงานยอดขาย ตั้งกล้า (สมาชิก) หรือ รายงานยอดขาย ตั้งกล้า (พนักงาน)
                if(strReportID.equals("13") || strReportID.equals("14")){
                    setNewMonthsOrYear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner ปี
        SpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayYear arrayYear = (ArrayYear) parent.getSelectedItem();
                // Year is an int taken from the item's id, unlike the other selections, which are
                // kept as String ids.
                Year = arrayYear.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner เชื้อเพลิง
        SpinnerProductFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayProductFuel arrayProductFuel = (ArrayProductFuel) parent.getSelectedItem();
                strChildID = arrayProductFuel.getId();

                setCombinedChartID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    private ArrayList<String> getWoodValues() {
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < arrayNameWoods.size(); i++) {
            xVals.add(arrayNameWoods.get(i).getCusName());
        }
        return xVals;
    }

    /**
     * Returns null only when the SAAA_APP folder under the public Pictures directory is missing
     * and cannot be created. An IOException while writing is logged, not thrown, so callers cannot
     * tell it apart from success by the return value.
     */
    private File saveBitMap(View drawView, LinearLayout layout){

        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SAAA_APP");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if(!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }

        // The current time in milliseconds keeps names distinct, giving ReportGraph_<millis>.jpg.
        // Two saves within the same millisecond would get the same name.
        String filename = pictureFileDir.getPath() + File.separator + "ReportGraph_" + System.currentTimeMillis() + ".jpg";

        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }

        // The media scan runs even when writing failed inside the try block. The returned File is
        // then non-null but may be empty or partly written.
        scanMediaFile(pictureFile);

        return pictureFile;
    }
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        MenuGraph.this.sendBroadcast(mediaScanIntent);
    }
}
