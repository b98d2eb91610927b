package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Plan form activity that takes map and Google location callbacks and fills the form from
 * temporarily saved edit data.
 */
public class AddPlanActivity extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private LinearLayout layoutQuanInput, layoutQuanText, layoutSpeacInput, layoutSpeacText, layoutAreaInput, layoutAreaText;
    private RecyclerView ListImage;
    private TextView textLat, textLong, textQuanRai, textQuanQuar, textQuanSqua, textSquareMeter, textWidthSpace, textLengthSpace, textQuantityWood, textAverage,
            textAreaExplore, textQuantityExplore;
    private Spinner spinnerProvince, spinnerCusProvince;
    private AutoCompleteTextView inputPlanName, inputName, inputSurName, inputIDCard, inputTel, inputAddress, inputPostCode,
            inputCusAddress, inputCusPostCode, inputQuanRai, inputQuanQuar, inputQuanSqua, inputWidthSpace, inputLengthSpace,
            inputAreaExplore;
    private RadioGroup groupWood;
    private RadioButton radioWoodType1, radioWoodType2;
    private MaterialRippleLayout btnEdit;


    //Image List
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    private MyAdapterImagePlan mAdapterPathImage;

    //Provine List
    private ArrayList<ArrayProvince> arrayProvince;
    private ArrayList<ArrayCusProvince> arrayCusProvince;

    /**
     * Values read from the "TempDataEditExplorePlanOnline" preferences. Each one is "0" when its
     * key is missing.
     */
    private String ActionClick, strPlanName, strOwnerName, strOwnerSurName, strIdCard, strOwnerTel, strAddressNo, strPostcode, strCusAddressNo, strCusPostcode,
            strProvinceID, strDistrictID, strSubDistrictID, strCusProvinceID, strCusDistrictID, strCusSubDistrictID, strQuanRai,
            strQuanQuar, strQuanSqua, strSquareMeter, strWidthSpace, strLengthSpace, strQuantityWood, strAverage, strAreaExplore,
            strQuantityExplore, strWoodType, arrayRowsExplores;
    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;
    /**
     * True only while setValueTempEditOnline is filling the form.
     */
    private boolean StatusSetForm;
    // ตำแหน่งตอนนี้
    private double latitude, longitude;

    //ดึงค่าที่บันทึกไว้ชั่วคราว
    private void setValueTempEditOnline() {
        // Restores a temporarily saved online edit into the form. StatusSetForm stays true while
        // the fields and spinners are filled and is cleared at the end. A parse exception before
        // the end leaves it true.
        StatusSetForm = true;
        SharedPreferences prefExplorePlan = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        // "0" is the default for every missing key. The checks below treat "0" and "" as no value,
        // so a real value of "0" is never put into the form.
        strPlanName = prefExplorePlan.getString("strPlanName", "0");
        strOwnerName = prefExplorePlan.getString("strOwnerName", "0");
        strOwnerSurName = prefExplorePlan.getString("strOwnerSurName", "0");
        strIdCard = prefExplorePlan.getString("strIdCard", "0");
        strOwnerTel = prefExplorePlan.getString("strOwnerTel", "0");
        strCusProvinceID = prefExplorePlan.getString("strCusProvinceID", "0");
        strCusDistrictID = prefExplorePlan.getString("strCusDistrictID", "0");
        strCusSubDistrictID = prefExplorePlan.getString("strCusSubDistrictID", "0");
        strCusAddressNo = prefExplorePlan.getString("strCusAddressNo", "0");
        strCusPostcode = prefExplorePlan.getString("strCusPostcode", "0");
        strProvinceID = prefExplorePlan.getString("strProvinceID", "0");
        strDistrictID = prefExplorePlan.getString("strDistrictID", "0");
        strSubDistrictID = prefExplorePlan.getString("strSubDistrictID", "0");
        strAddressNo = prefExplorePlan.getString("strAddressNo", "0");
        strPostcode = prefExplorePlan.getString("strPostcode", "0");
        String strLat = prefExplorePlan.getString("latitude", "0");
        String strLong = prefExplorePlan.getString("longitude", "0");
        strWoodType = prefExplorePlan.getString("woodType", "0");
        strQuanRai = prefExplorePlan.getString("strQuanRai", "0");
        strQuanQuar = prefExplorePlan.getString("strQuanQuar", "0");
        strQuanSqua = prefExplorePlan.getString("strQuanSqua", "0");
        strSquareMeter = prefExplorePlan.getString("strSquareMeter", "0");
        strWidthSpace = prefExplorePlan.getString("strWidthSpace", "0");
        strLengthSpace = prefExplorePlan.getString("strLengthSpace", "0");
        strQuantityWood = prefExplorePlan.getString("strQuantityWood", "0");
        strAverage = prefExplorePlan.getString("strAverage", "0");
        strAreaExplore = prefExplorePlan.getString("strAreaExplore", "0");
        strQuantityExplore = prefExplorePlan.getString("strQuantityExplore", "0");
        String strImagePlans = prefExplorePlan.getString("arrayImagePlans", "0");
        arrayRowsExplores = prefExplorePlan.getString("arrayRowsExplores", "0");


        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }

        if (strIdCard.length() != 0 && !strIdCard.equals("")) {
            // Only values of 13 or more characters get dashes. Shorter values, including the "0"
            // default for a missing key, are shown as stored.
            if (strIdCard.length() > 0 && strIdCard.length() < 13) {
                inputIDCard.setText(strIdCard);
            } else {
                // Format as X-XXXX-XXXXX-XX-X
                String newString1 = new StringBuffer(strIdCard).insert(strIdCard.length() - 1, "-").toString();
                String newString2 = new StringBuffer(newString1).insert(newString1.length() - 4, "-").toString();
                String newString3 = new StringBuffer(newString2).insert(newString2.length() - 10, "-").toString();
                String newString4 = new StringBuffer(newString3).insert(newString3.length() - 15, "-").toString();

                inputIDCard.setText(newString4);
            }

        } else {
            // An empty stored ID shows a single dash.
            inputIDCard.setText("-");
        }

        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            inputTel.setText(strOwnerTel);
        }
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            inputAddress.setText(strAddressNo);
        }
        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            inputPostCode.setText(strPostcode);
        }
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            inputCusAddress.setText(strCusAddressNo);
        }
        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            inputCusPostCode.setText(strCusPostcode);
        }

        if (!strLat.equals("0") && strLat.length() != 0) {
            // Non-numeric text here throws NumberFormatException. The "%.6f" format uses the
            // device locale, so the decimal separator can differ.
            latitude = Double.parseDouble(strLat);
            String _lat = String.format("%.6f", latitude);
            textLat.setText("" + _lat);
        }
        if (!strLong.equals("0") && strLong.length() != 0) {
            longitude = Double.parseDouble(strLong);
            String _lon = String.format("%.6f", longitude);
            textLong.setText("" + _lon);
        }

        // Set before the spinner selections below, so it already holds "3" when they change.
        ActionClick = "3";
        if (strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            // Selects the first province whose id matches. If none matches, the spinner keeps its
            // current selection.
            for (int a = 0; a < arrayProvince.size(); a++) {
                if (arrayProvince.get(a).getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(a);
                    break;
                }
            }
        }

        if (strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int a = 0; a < arrayCusProvince.size(); a++) {
                if (arrayCusProvince.get(a).getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(a);
                    break;
                }
            }
        }

        if (!strImagePlans.equals("0") && strImagePlans.length() != 0) {
            Gson mGson = new Gson();
            arrayImagePlans = new ArrayList<>();
            // The TypeToken keeps the generic element type, so Gson builds ArrayTempImagePlan
            // objects instead of maps.
            Type type = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType();
            arrayImagePlans = mGson.fromJson(strImagePlans, type);

            if (arrayImagePlans.size() != 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                // Cached item views are cleared before a new layout manager and adapter are
                // attached.
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }
        }

        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            // The group is cleared first so only the stored type ends up checked. Values other
            // than "1" or "2" leave both unchecked.
            groupWood.clearCheck();
            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);
            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);
            }
        }

        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {
            inputQuanRai.setText("" + strQuanRai);
            textQuanRai.setText("" + strQuanRai);
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            inputQuanQuar.setText("" + strQuanQuar);
            textQuanQuar.setText("" + strQuanQuar);
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            inputQuanSqua.setText("" + strQuanSqua);
            textQuanSqua.setText("" + strQuanSqua);
        }
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            // Stored as text and shown through decimalFormat. Only this value is parsed as a
            // double.
            double sqMeter = Double.parseDouble(strSquareMeter);
            textSquareMeter.setText("" + decimalFormat.format(sqMeter));
        }
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText("" + strWidthSpace);
            textWidthSpace.setText("" + strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText("" + strLengthSpace);
            textLengthSpace.setText("" + strLengthSpace);
        }
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0) {
            // "-1" is skipped like "0", so the text view keeps whatever it already showed. Other
            // values must be whole numbers for parseInt.
            if (!strQuantityWood.equals("-1")) {
                int sqMeter = Integer.parseInt(strQuantityWood);
                textQuantityWood.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!strAverage.equals("0") && strAverage.length() != 0) {
            if (!strAverage.equals("-1")) {
                int sqMeter = Integer.parseInt(strAverage);
                textAverage.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0) {
            if (!strQuantityExplore.equals("-1")) {
                int sqMeter = Integer.parseInt(strQuantityExplore);
                textQuantityExplore.setText("" + numberFormat.format(sqMeter));
            }
        }
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            Gson mGson = new Gson();
            ArrayList<ArrayTempRowsExplore> rowsExplore = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
            }.getType();
            rowsExplore = mGson.fromJson(arrayRowsExplores, type);

            // A non-empty row list is passed on to CheckKeyDataExploree. An empty list unlocks
            // editing: both wood types become selectable, the quantity and spacing inputs are
            // shown, the area switches to its text view, and the edit button is hidden.
            if (rowsExplore.size() > 0) {
                CheckKeyDataExploree(rowsExplore);
            } else {

                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);

                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);

                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);

                layoutAreaText.setVisibility(View.VISIBLE);
                layoutAreaInput.setVisibility(View.GONE);

                btnEdit.setVisibility(View.GONE);

            }
        }
        StatusSetForm = false;
    }
}
