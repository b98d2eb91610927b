package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.ProgressDialog;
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

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * This is the form for adding an explore plan: owner details, customer and explore addresses, GPS
 * position, wood quantities and plan images. In add mode an unfinished form is kept as a draft in
 * the "TempDataAddExplorePlan" SharedPreferences.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * numberFormat formats the integer counts, and decimalFormat formats the square metre value.
     */
    private NumberFormat numberFormat;
    private DecimalFormat decimalFormat;

    private LinearLayout layoutQuanInput,layoutQuanText,layoutAreaInput,layoutAreaText,layoutSpeacInput,layoutSpeacText;

    //Location GPS
    private TextView textLat, textLong;
    private double latitude, longitude;
    private String strAddressNo, strPostcode, strProvinceID, strDistrictID, strSubDistrictID, strProvinceName, strDistrictName, strSubDistrictName;

    private String TypeAction;
    private ArrayList<ArrayProvince> arrayProvince;
    private ArrayList<ArrayCusProvince> arrayCusProvince;
    private Spinner spinnerProvince, spinnerCusProvince;
    private boolean StatusSetForm;

    private RecyclerView ListImage;
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    private MyAdapterImagePlan mAdapterPathImage;

    //UI Card Service
    private  ProgressDialog progressDialog;
    private String strCusProvinceID, strCusDistrictID, strCusSubDistrictID, strCusProvinceName, strCusDistrictName, strCusSubDistrictName,
            strCusAddressNo, strCusPostcode;
    private AutoCompleteTextView inputPlanName, inputName, inputSurName, inputTel, inputIDCard,  inputCusAddress, inputCusPostCode,
            inputAddress, inputPostCode, inputQuanRai, inputQuanQuar, inputQuanSqua, inputWidthSpace, inputLengthSpace, inputAreaExplore;

    private RadioGroup groupWood;
    private RadioButton radioWoodType1, radioWoodType2;
    private TextView textQuanRai, textQuanQuar, textQuanSqua, textSquareMeter, textWidthSpace, textLengthSpace,
            textAverage, textQuantityExplore,textQuantityWood, textAreaExplore;

    private MaterialRippleLayout btnEdit;

    //String
    private String strPlanName, strOwnerName, strOwnerSurName, strIdCard, strOwnerTel,
            strQuanRai, strQuanQuar, strQuanSqua, strSquareMeter, strWidthSpace, strLengthSpace, strQuantityWood, strAverage, strAreaExplore, strQuantityExplore,arrayRowsExplores,strWoodType ;

    private String ActionClick;
    /**
     * Saves the current form to SharedPreferences as a draft. The province, district and
     * subdistrict ID fields must be non-null here, because length() is called on them.
     */
    private void setDataToTemp() {
        // A draft is stored only while no upload has succeeded and only in "add" mode. In any
        // other case this method writes nothing.
        if (!FragmentWaitUpload.statusSuccess) {
            if (TypeAction.equals("add")) {
                //Array Data Image
                String PathPlanImage = new Gson().toJson(arrayImagePlans);
                //Shared Preferences
                SharedPreferences settings = getSharedPreferences("TempDataAddExplorePlan", 0);
                String NamePlan = inputPlanName.getText().toString();
                String Name = inputName.getText().toString();
                String Surname = inputSurName.getText().toString();
                String Tel = inputTel.getText().toString();
                String CardID = inputIDCard.getText().toString();
                String AddressID = inputAddress.getText().toString();
                String PostCode = inputPostCode.getText().toString();
                String CusAddressID = inputCusAddress.getText().toString();
                String CusPostCode = inputCusPostCode.getText().toString();
                String Quanrai = inputQuanRai.getText().toString();
                String Quanquar = inputQuanQuar.getText().toString();
                String Quansqua = inputQuanSqua.getText().toString();
                String WidthSpace = inputWidthSpace.getText().toString();
                String LengthSpace = inputLengthSpace.getText().toString();
                String AreaExplore = inputAreaExplore.getText().toString();
                SharedPreferences.Editor editor = settings.edit();

                // Only the listed inputs decide whether a draft exists. The customer address
                // fields and customer area IDs are not checked. An ID of "0" counts as empty, and
                // so does any latitude or longitude that is not above zero, including negative
                // values.
                if (NamePlan.length() == 0 && Name.length() == 0 && Surname.length() == 0 && CardID.length() == 0 && Tel.length() == 0 &&
                        (strProvinceID.length() == 0 || strProvinceID.equals("0")) && (strDistrictID.length() == 0 || strDistrictID.equals("0")) &&
                        (strSubDistrictID.length() == 0 || strSubDistrictID.equals("0")) && AddressID.length() == 0 && PostCode.length() == 0 &&
                        !(latitude > 0) && !(longitude > 0) && Quanrai.length() == 0 && Quanquar.length() == 0 && Quansqua.length() == 0 &&
                        WidthSpace.length() == 0 && LengthSpace.length() == 0 && AreaExplore.length() == 0 && arrayImagePlans.size() == 0) {
                    // With StatusTemp "0", none of the other keys are written, so values from an
                    // earlier draft stay in the file unchanged.
                    editor.putString("StatusTemp", "0");
                } else {
                    editor.putString("StatusTemp", "1");
                    editor.putString("strPlanName", NamePlan);
                    editor.putString("strOwnerName", Name);
                    editor.putString("strOwnerSurName", Surname);
                    editor.putString("strIdCard", CardID);
                    editor.putString("strOwnerTel", Tel);

                    editor.putString("strCusProvinceID", strCusProvinceID);
                    editor.putString("strCusDistrictID", strCusDistrictID);
                    editor.putString("strCusSubDistrictID", strCusSubDistrictID);
                    editor.putString("strCusAddressNo", CusAddressID);
                    editor.putString("strCusPostcode", CusPostCode);
                    editor.putString("strCusProvinceName", strCusProvinceName);
                    editor.putString("strCusDistrictName", strCusDistrictName);
                    editor.putString("strCusSubDistrictName", strCusSubDistrictName);

                    editor.putString("strProvinceID", strProvinceID);
                    editor.putString("strDistrictID", strDistrictID);
                    editor.putString("strSubDistrictID", strSubDistrictID);
                    editor.putString("strAddressNo", AddressID);
                    editor.putString("strPostcode", PostCode);
                    editor.putString("strProvinceName", strProvinceName);
                    editor.putString("strDistrictName", strDistrictName);
                    editor.putString("strSubDistrictName", strSubDistrictName);

                    editor.putString("latitude", String.valueOf(latitude));
                    editor.putString("longitude", String.valueOf(longitude));

                    editor.putString("woodType", strWoodType);
                    editor.putString("strQuanRai", Quanrai);
                    editor.putString("strQuanQuar", Quanquar);
                    editor.putString("strQuanSqua", Quansqua);
                    editor.putString("strSquareMeter", strSquareMeter);
                    editor.putString("strWidthSpace", WidthSpace);
                    editor.putString("strLengthSpace", LengthSpace);
                    editor.putString("strQuantityWood", strQuantityWood);
                    editor.putString("strAverage", strAverage);
                    editor.putString("strAreaExplore", AreaExplore);
                    editor.putString("strQuantityExplore", strQuantityExplore);
                    editor.putString("arrayImagePlans", PathPlanImage);
                }
                // commit() writes synchronously on the calling thread, so the draft is on disk
                // before this method returns.
                editor.commit();
            }
        }
    }

    //set Infomation customer Service
    private String textName, textSurName, textIdCard, Address1, HouseNumber, Moo;

    /**
     * Fills the owner fields from card data held in textIdCard, textName, textSurName and
     * Address1. All of these must be non-null.
     */
    private void setInput(){
        ActionClick = "1";
        // Only a 13-character ID is formatted and used to fill the form. Any other length shows a
        // toast and leaves the inputs untouched. In both branches the progress dialog is
        // dismissed, and LoadCheckCustomer always runs afterward.
        if (textIdCard.length() == 13){
            try {
                // Format the 13-digit ID as X-XXXX-XXXXX-XX-X
                StringBuffer sb1 = new StringBuffer(textIdCard);
                // Each dash is inserted relative to the end of the string built so far, so the
                // order matters. For "1234567890123": index 12 gives "123456789012-3", index 10
                // gives "1234567890-12-3", index 5 gives "12345-67890-12-3", and index 1 gives
                // "1-2345-67890-12-3".
                String CardID = sb1.insert(textIdCard.length() - 1, "-").toString();
                StringBuffer sb2 = new StringBuffer(CardID);
                String CardID2 = sb2.insert(CardID.length() - 4, "-").toString();
                StringBuffer sb3 = new StringBuffer(CardID2);
                String CardID3 = sb3.insert(CardID2.length() - 10, "-").toString();
                StringBuffer sb4 = new StringBuffer(CardID3);
                String CardID4 = sb4.insert(CardID3.length() - 15, "-").toString();
                inputIDCard.setText(CardID4);
            }catch (Exception e){
                e.printStackTrace();
                inputIDCard.setText("");
            }
            HouseNumber = CustomApplication.getTextAddress(Address1,"HouseNumber");
            // Moo is extracted only when the address contains the marker text. Otherwise it is
            // empty, but the label is still added to the address line below.
            if (Address1.contains("หมู่ที่")){
                Moo = CustomApplication.getTextAddress(Address1,"Moo");
            }else {
                Moo = "";
            }

            //Set Input
            inputName.setText(textName);
            inputSurName.setText(textSurName);

            inputCusAddress.setText("บ้านเลขที่ "+HouseNumber+" หมู่ที่ "+Moo);
            //Set Customer Province
            if (Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusProvince.size(); i++) {
                    ArrayCusProvince obj = arrayCusProvince.get(i);
                    // This is a substring match, so the first province in list order whose name
                    // appears anywhere in Address1 is selected.
                    if (Address1.contains(obj.getName())) {
                        spinnerCusProvince.setSelection(i);
                        break;
                    }
                }
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }else {
            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", 0, 2);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        LoadCheckCustomer();
    }


    /**
     * Restores a saved draft into the form. The keys and their "0" defaults must match what
     * setDataToTemp writes. arrayRowsExplores is read here but is not written by setDataToTemp.
     */
    private void setValueTempAdd(){
        // This flag stays true only while the saved draft is being pushed into the form. It is
        // reset at the end, so an exception thrown before that point leaves it true.
        StatusSetForm = true;
        SharedPreferences settings = getSharedPreferences("TempDataAddExplorePlan", 0);
        // "0" is the sentinel for a missing key. Every restore check below also treats a stored
        // literal "0" as empty, so a field the user set to 0 is left blank.
        strPlanName = settings.getString("strPlanName", "0");
        strOwnerName = settings.getString("strOwnerName", "0");
        strOwnerSurName = settings.getString("strOwnerSurName", "0");
        strIdCard = settings.getString("strIdCard", "0");
        strOwnerTel = settings.getString("strOwnerTel", "0");
        //Customer Address
        strCusProvinceID = settings.getString("strCusProvinceID", "0");
        strCusDistrictID = settings.getString("strCusDistrictID", "0");
        strCusSubDistrictID = settings.getString("strCusSubDistrictID", "0");
        strCusAddressNo = settings.getString("strCusAddressNo", "0");
        strCusPostcode = settings.getString("strCusPostcode", "0");
        //Explore Address
        strProvinceID = settings.getString("strProvinceID", "0");
        strDistrictID = settings.getString("strDistrictID", "0");
        strSubDistrictID = settings.getString("strSubDistrictID", "0");
        strAddressNo = settings.getString("strAddressNo", "0");
        strPostcode = settings.getString("strPostcode", "0");
        //Location
        String tempLatitude = settings.getString("latitude", "0");
        String tempLongitude = settings.getString("longitude", "0");
        //Explore
        strWoodType = settings.getString("woodType", "0");
        strQuanRai = settings.getString("strQuanRai", "0");
        strQuanQuar = settings.getString("strQuanQuar", "0");
        strQuanSqua = settings.getString("strQuanSqua", "0");
        strSquareMeter = settings.getString("strSquareMeter", "0");
        strWidthSpace = settings.getString("strWidthSpace", "0");
        strLengthSpace = settings.getString("strLengthSpace", "0");
        strQuantityWood = settings.getString("strQuantityWood", "0");
        strAverage = settings.getString("strAverage", "0");
        strAreaExplore = settings.getString("strAreaExplore", "0");
        strQuantityExplore = settings.getString("strQuantityExplore", "0");
        String temppath = settings.getString("arrayImagePlans", "0");
        arrayRowsExplores = settings.getString("arrayRowsExplores", "0");

        //Set Input
        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            inputPlanName.setText(strPlanName);
        }
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            inputName.setText(strOwnerName);
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            inputSurName.setText(strOwnerSurName);
        }
        if (!strIdCard.equals("0") && strIdCard.length() != 0) {
            inputIDCard.setText(strIdCard);
        }
        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            inputTel.setText(strOwnerTel);
        }
        //Explore Address
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            inputAddress.setText(strAddressNo);
        }
        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            inputPostCode.setText(strPostcode);
        }
        //Customer Address
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            inputCusAddress.setText(strCusAddressNo);
        }
        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            inputCusPostCode.setText(strCusPostcode);
        }

        //Location
        if (!tempLatitude.equals("0") && tempLatitude.length() != 0) {
            latitude = Double.parseDouble(tempLatitude);
            // Six decimal places, formatted with the default locale.
            String textLatitude = String.format("%.6f", latitude);
            textLat.setText(""+textLatitude);
        }
        if (!tempLongitude.equals("0") && tempLongitude.length() != 0) {
            longitude = Double.parseDouble(tempLongitude);
            String textLongitude = String.format("%.6f", longitude);
            textLong.setText(""+textLongitude);
        }

        // This is set before the province spinners are selected from the saved IDs. The customer
        // province is looked up by ID here, but setInput matches it by name.
        ActionClick = "3";
        //Explore Province
        if (strProvinceID.length() != 0 && !strProvinceID.equals("0")) {
            for (int i = 0; i < arrayProvince.size(); i++) {
                ArrayProvince obj = arrayProvince.get(i);
                if (obj.getId().equals(strProvinceID)) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
        //Customer Province
        if (strCusProvinceID.length() != 0 && !strCusProvinceID.equals("0")) {
            for (int i = 0; i < arrayCusProvince.size(); i++) {
                ArrayCusProvince obj = arrayCusProvince.get(i);
                if (obj.getId().equals(strCusProvinceID)) {
                    spinnerCusProvince.setSelection(i);
                    break;
                }
            }
        }
        //Image Plan
        if (!temppath.equals("0") && temppath.length() != 0) {
            Gson gson = new Gson();
            arrayImagePlans = new ArrayList<>();
            // This replaces the current image list only when a saved JSON array exists. An empty
            // array leaves the RecyclerView as it was.
            arrayImagePlans = gson.fromJson(temppath, new TypeToken<ArrayList<ArrayTempImagePlan>>() {}.getType());
            if (arrayImagePlans.size() != 0){
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                mLayoutManager.setAutoMeasureEnabled(true);
                // The recycled view pool is cleared before a new layout manager and adapter are
                // attached, so view holders from the old adapter are not reused.
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(mLayoutManager);
                mAdapterPathImage = new MyAdapterImagePlan(arrayImagePlans, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                //update view
                ListImage.invalidate();
            }
        }
        //Wood Type
        if (!strWoodType.equals("0") && strWoodType.length() != 0) {
            // The group is cleared first. A stored type other than "1" or "2" therefore leaves no
            // radio checked.
            groupWood.clearCheck();
            if (strWoodType.equals("1")) {
                radioWoodType1.setChecked(true);
            } else if (strWoodType.equals("2")) {
                radioWoodType2.setChecked(true);
            }
        }
        //Quan Rai,Quar,Sqar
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
        //Square Meter
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            // The square metre value is stored unformatted and passed through decimalFormat only
            // for display.
            String qsqmt = decimalFormat.format(Double.parseDouble(strSquareMeter));
            textSquareMeter.setText(qsqmt);
        }
        //Width Space, Length Space  inputWidthSpace, inputLengthSpace,
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0) {
            inputWidthSpace.setText(strWidthSpace);
            textWidthSpace.setText(strWidthSpace);
        }
        if (!strLengthSpace.equals("0") && strLengthSpace.length() != 0) {
            inputLengthSpace.setText(strLengthSpace);
            textLengthSpace.setText(strLengthSpace);
        }
        //Quantity Wood
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0 && !strQuantityWood.equals("-1")) {
            String qqtwd = numberFormat.format(Integer.parseInt(strQuantityWood));
            textQuantityWood.setText(qqtwd);
        }
        //Wood Avg
        if (!strAverage.equals("0") && strAverage.length() != 0 && !strAverage.equals("-1")) {
            String qavg = numberFormat.format(Integer.parseInt(strAverage));
            textAverage.setText(qavg);
        }
        //Explore Acrage
        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            inputAreaExplore.setText(strAreaExplore);
            textAreaExplore.setText(strAreaExplore);
        }
        //Quantity Acrage
        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0 && !strQuantityExplore.equals("-1")) {
            String qareax = numberFormat.format(Integer.parseInt(strQuantityExplore));
            textQuantityExplore.setText(qareax);
        }



        //RowsExplores
        if (!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0) {
            Gson gson = new Gson();
            ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();
            arrayTempRowsExplores = gson.fromJson(arrayRowsExplores, type);
            // A non-empty saved row list is handed to CheckKeyDataExploree. An empty list returns
            // the form to its editable state: the wood type radios are enabled, quantity and
            // spacing are shown as inputs, area is shown as text, and the edit button is hidden.
            if (arrayTempRowsExplores.size() > 0){
                CheckKeyDataExploree(arrayTempRowsExplores);
            }else {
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
