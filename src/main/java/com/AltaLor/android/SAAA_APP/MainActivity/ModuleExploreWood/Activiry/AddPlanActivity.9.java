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

public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    private Spinner spinnerProvince, spinnerCusProvince;
    private LinearLayout layoutQuanInput, layoutQuanText, layoutSpeacInput, layoutSpeacText, layoutAreaInput, layoutAreaText;
    private TextView textLat, textLong, textSquareMeter, textQuantityWood, textAverage, textAreaExplore,
            textQuantityExplore, textQuanRai, textQuanQuar, textQuanSqua, textWidthSpace, textLengthSpace;

    private MaterialRippleLayout btnEdit;
    private RecyclerView ListImage;
    private MyAdapterImagePlan mAdapterPathImage;

    private AutoCompleteTextView inputPlanName, inputName, inputSurName, inputIDCard, inputTel, inputAddress,
            inputPostCode, inputCusAddress, inputCusPostCode,inputAreaExplore;
    private AutoCompleteTextView inputQuanRai, inputQuanQuar, inputQuanSqua, inputWidthSpace, inputLengthSpace;
    private RadioGroup groupWood;
    private RadioButton radioWoodType1, radioWoodType2;

    private String strPlanName, strOwnerName, strOwnerSurName, strIdCard, strOwnerTel, strAddressNo, strPostcode, strCusAddressNo, strCusPostcode,
            strCusProvinceID, strCusDistrictID, strCusSubDistrictID, strProvinceID, strDistrictID, strSubDistrictID, strWoodType,
            strQuanRai, strQuanQuar, strQuanSqua, strSquareMeter, strQuantityWood, strWidthSpace, strLengthSpace, strAverage, strAreaExplore, strQuantityExplore,
            id,arrayRowsExplores;


    private ArrayList<ArrayProvince> arrayProvince;
    private ArrayList<ArrayCusProvince> arrayCusProvince;
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;


    private String ActionClick;

    private double latitude, longitude;
    private boolean StatusSetForm;

    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;

    //load temp data saved offline into the form
    private void setValueTempEditOffline() {
        // This flag is true only while this method writes to the form, and is cleared at the very
        // end.
        StatusSetForm = true;

        SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOffline",Context.MODE_PRIVATE);

        // Every key except "id" defaults to "0", and "0" is read below as "not saved". A stored
        // value of exactly "0" therefore leaves its field as it is.
        id = sharedPreferences.getString("id","");
        strPlanName = sharedPreferences.getString("strPlanName", "0");
        strOwnerName = sharedPreferences.getString("strOwnerName", "0");
        strOwnerSurName = sharedPreferences.getString("strOwnerSurName", "0");
        strIdCard = sharedPreferences.getString("strIdCard", "0");
        strOwnerTel = sharedPreferences.getString("strOwnerTel", "0");
        strCusProvinceID = sharedPreferences.getString("strCusProvinceID", "0");
        strCusDistrictID = sharedPreferences.getString("strCusDistrictID", "0");
        strCusSubDistrictID = sharedPreferences.getString("strCusSubDistrictID", "0");
        strCusAddressNo = sharedPreferences.getString("strCusAddressNo", "0");
        strCusPostcode = sharedPreferences.getString("strCusPostcode", "0");
        strProvinceID = sharedPreferences.getString("strProvinceID", "0");
        strDistrictID = sharedPreferences.getString("strDistrictID", "0");
        strSubDistrictID = sharedPreferences.getString("strSubDistrictID", "0");
        strAddressNo = sharedPreferences.getString("strAddressNo", "0");
        strPostcode = sharedPreferences.getString("strPostcode", "0");

        String latitude2 = sharedPreferences.getString("latitude", "0");
        String longitude2 = sharedPreferences.getString("longitude", "0");

        strWoodType = sharedPreferences.getString("woodType", "0");

        strQuanRai = sharedPreferences.getString("strQuanRai", "0");
        strQuanQuar = sharedPreferences.getString("strQuanQuar", "0");
        strQuanSqua = sharedPreferences.getString("strQuanSqua", "0");
        strSquareMeter = sharedPreferences.getString("strSquareMeter", "0");
        strWidthSpace = sharedPreferences.getString("strWidthSpace", "0");
        strLengthSpace = sharedPreferences.getString("strLengthSpace", "0");
        strQuantityWood = sharedPreferences.getString("strQuantityWood", "0");
        strAverage = sharedPreferences.getString("strAverage", "0");
        strAreaExplore = sharedPreferences.getString("strAreaExplore", "0");
        strQuantityExplore = sharedPreferences.getString("strQuantityExplore", "0");


        String ImagePlan = sharedPreferences.getString("arrayImagePlans", "0");
        arrayRowsExplores = sharedPreferences.getString("arrayRowsExplores", "0");


        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }

        // Unlike the other fields, "0" is not excluded here, so a missing ID card shows as "0". An
        // empty value shows "-".
        if (strIdCard.length() != 0 && !strIdCard.equals("")) {

            if (strIdCard.length() > 0 && strIdCard.length() < 13) {
                inputIDCard.setText(strIdCard);
            } else {

                // format the id card number with dashes
                StringBuffer str_id_card = new StringBuffer(strIdCard);
                str_id_card.insert((str_id_card.length() - 1), "-");
                str_id_card.insert(str_id_card.length() - 4, "-");
                str_id_card.insert(str_id_card.length() - 10, "-");
                str_id_card.insert(str_id_card.length() - 15, "-");
                inputIDCard.setText(str_id_card.toString());
            }
        }else{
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
        if (!latitude2.equals("0") && latitude2.length() != 0) {
            // parseDouble throws on non-numeric text, so the stored coordinates must be plain
            // numbers. They are shown rounded to 6 decimals, while latitude and longitude keep
            // full precision.
            latitude = Double.parseDouble(latitude2);
            String lat = String.format("%.6f", latitude);
            textLat.setText(lat + "");

        }
        if (!longitude2.equals("0") && longitude2.length() != 0) {
            longitude = Double.parseDouble(longitude2);
            String lang = String.format("%.6f", longitude);
            textLong.setText(lang + "");

        }

        ActionClick = "3";

        //select the saved province in the spinner
        if(strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            for (int i = 0; i < arrayProvince.size(); i++) {
                if (arrayProvince.get(i).getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
        //select the saved customer province in the spinner
        if(strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int i = 0; i < arrayCusProvince.size(); i++) {

                if (arrayCusProvince.get(i).getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(i);
                    break;
                }
            }
        }

        // The images are stored as a JSON list. An empty list leaves the image strip untouched.
        if (!ImagePlan.equals("0") && ImagePlan.length() != 0) {

            Gson gsonPlan = new Gson();
            arrayImagePlans = new ArrayList<>();


            Type typePlan = new TypeToken<ArrayList<ArrayTempImagePlan>>() {}.getType();
            arrayImagePlans = gsonPlan.fromJson(ImagePlan, typePlan);
            if (arrayImagePlans.size() != 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                        getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                // Clears the views cached from any earlier adapter before the new one is attached.
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);


                ListImage.invalidate();
            }
        }



        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            // Clears first so a stale check is removed. Values other than "1" or "2" leave both
            // radios unchecked.
            groupWood.clearCheck();

            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);

            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);

            }

        }


        // Both the input and the read-only text get the same value, so whichever layout is visible
        // shows it.
        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {

            inputQuanRai.setText(strQuanRai);
            textQuanRai.setText(strQuanRai);
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            inputQuanQuar.setText(strQuanQuar);
            textQuanQuar.setText(strQuanQuar);
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            inputQuanSqua.setText(strQuanSqua);
            textQuanSqua.setText(strQuanSqua);
        }
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {

            // Must be numeric text, because it is parsed as a double before formatting.
            String st = decimalFormat.format(Double.parseDouble(strSquareMeter));
            textSquareMeter.setText(st);
        }
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText(strWidthSpace);
            textWidthSpace.setText(strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText(strLengthSpace);
            textLengthSpace.setText(strLengthSpace);
        }
        // "-1" is also skipped here. parseInt throws on decimals, so this value must be stored as
        // a whole number. The same holds for the average and the explore quantity below.
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0 && !strQuantityWood.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strQuantityWood));
            textQuantityWood.setText(st);
        }
        if (!strAverage.equals("0") && strAverage.length() != 0 && !strAverage.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strAverage));
            textAverage.setText(st);
        }
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0 && !strQuantityExplore.equals("-1")) {
            String st = numberFormat.format(Integer.parseInt(strQuantityExplore));
            textQuantityExplore.setText(st);
        }

        // If no rows were saved at all, neither branch runs and the layouts keep their current
        // visibility.
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            Gson gsonRowsExplores = new Gson();
            ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();

            Type typeRowsExplores = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();

            arrayTempRowsExplores = gsonRowsExplores.fromJson(arrayRowsExplores, typeRowsExplores);

            // A non-empty row list is passed on to CheckKeyDataExploree.
            if(arrayTempRowsExplores.size() > 0 ){
                CheckKeyDataExploree(arrayTempRowsExplores);

            }else{
                // With an empty row list, wood type and quantity/spec inputs are editable, the
                // area is shown read-only, and the edit button is hidden.
                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);
                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);
                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);
                layoutAreaInput.setVisibility(View.GONE);
                layoutAreaText.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);
            }
        }
        StatusSetForm = false;
    }



}
