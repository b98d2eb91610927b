package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayFactoryRegisterAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * This is a registration step that collects the planting address and area, estimates how many
 * trees fit, and stores the step's data in SharedPreferences.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,
        LocationListener {


    private TextView textNumTree;
    private AutoCompleteTextView InputHouseNumber,InputVillageNumber ,InputVillageName,InputPostalCode,
            InputQuanRai,InputQuanQuar,InputQuanSqua,InputBasisType;

    //SharedPreferences
    private SharedPreferences spRegister;
    private SharedPreferences.Editor editor;

    private String strPlantCropType,strPlanTypeID, strBasisType,strTypeAddressID;
    private String strHouseNumber, strVillageNumber, strVillageName, strPostalCode;
    private String strGetProvinceID, strGetDistrictID, strGetSubDistrictID;
    private String strQuanRai, strQuanQuar, strQuanSqua;
    private String strBasisTypeID;
    private String strWoodYear, strWoodMonth;
    private String PlanID;
    private CardView CardRegis;
    private NestedScrollView nestedScrollView;

    //Square meters per area unit
    private double SquareMeterRai = 1600.00;
    private double SquareMeterQuar = 400.00;
    private double SquareMeterSqua = 4.00;

    //Spacing between trees and between rows, in meters
    private double SpacingTree = 2.00;
    /**
     * In the estimate, each tree takes SpacingTree * SpacingRow = 4 square meters.
     */
    private double SpacingRow = 2.00;

    //Array Show Register
    private ArrayList<ArrayPathImage> ArrayPathImage;
    private ArrayList<ArrayLocation> ArrayLocations;
    private ArrayList<ArrayAddress> ArrayAddresses;
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
    //Adapter SurVey
    private MyAdapterDataPlanSurvey myAdapterDataPlanSurvey;

    //SetNumberTree
    //Estimates how many trees fit into the entered area
    private void setNumBerTree(String quanRai, String quanQuar, String quanSqua){
        // The arguments only decide which amounts are read. The numbers themselves come from the
        // input fields, so callers must pass the current text of those same fields.
        if(quanRai.length() == 0 && quanQuar.length() == 0 && quanSqua.length() == 0){
            textNumTree.setVisibility(View.GONE);
        }else {
            try {
                double numberTree = 0.0;
                double Treerai = 0.0;
                double TreeQuar = 0.0;
                double TreeSqua = 0.0;

                //Rai
                if (quanRai.length() != 0) {
                    // Text that is not a number throws and is caught below, which hides the
                    // estimate rather than showing a partial one.
                    double getQuanRai = Double.parseDouble(InputQuanRai.getText().toString());
                    // Zero or negative amounts add nothing to the total.
                    if(getQuanRai > 0){
                        double numberareaRai = getQuanRai*SquareMeterRai; //convert to square meter
                        Treerai = numberareaRai / (SpacingTree * SpacingRow);
                    }
                }
                //Quar
                if (quanQuar.length() != 0) {
                    double getQuanQuar = Double.parseDouble(InputQuanQuar.getText().toString());
                    if(getQuanQuar > 0){
                        double numberareaQuar = getQuanQuar*SquareMeterQuar; //convert to square meter
                        TreeQuar = numberareaQuar / (SpacingTree * SpacingRow);
                    }
                }
                //Squa
                if (quanSqua.length() != 0) {
                    double getQuanSqua = Double.parseDouble(InputQuanSqua.getText().toString());
                    if(getQuanSqua > 0){
                        double numberareaSqua = getQuanSqua*SquareMeterSqua; //convert to square meter
                        TreeSqua = numberareaSqua / (SpacingTree * SpacingRow);
                    }
                }

                // For example, 1 rai, 2 quar and 3 squa gives 1600/4 + 800/4 + 12/4 = 400 + 200 +
                // 3 = 603 trees.
                numberTree = Treerai + TreeQuar + TreeSqua;
                // Casting drops the fraction, so 0.5 squa (0.5 trees) shows 0.
                int number = (int) numberTree;
                // Grouping separators follow the device locale, for example 1,200.
                String strNumbers = NumberFormat.getInstance().format(number);

                textNumTree.setVisibility(View.VISIBLE);
                textNumTree.setText("(พื้นที่นี้สามารถปลูกต้นกล้าชัยโยได้ประมาณ "+strNumbers+" ต้น)");

            } catch (Exception ex) {
                textNumTree.setVisibility(View.GONE);
                ex.printStackTrace();

            }

        }


    }

    private void setSlide(){
        final Handler handler1 = new Handler();
        // The delay lets layout run first. Before layout, getHeight() returns 0 and the view would
        // scroll to the top.
        final int delay = 100; //milliseconds
        handler1.postDelayed(new Runnable() {
            public void run() {
                double ystartcard = CardRegis.getHeight();
                // This targets about 71% of the card's height, so a 1400 px card scrolls to 1000.
                int Ystart = (int) (ystartcard / 1.4);
                nestedScrollView.smoothScrollTo(0, Ystart);
            }
        }, delay);
    }

    private void setToTemp(){
        strHouseNumber = InputHouseNumber.getText().toString();
        strVillageNumber = InputVillageNumber.getText().toString();
        strVillageName = InputVillageName.getText().toString();
        strPostalCode = InputPostalCode.getText().toString();

        strQuanRai = InputQuanRai.getText().toString();
        strQuanQuar = InputQuanQuar.getText().toString();
        strQuanSqua = InputQuanSqua.getText().toString();

        strBasisType = InputBasisType.getText().toString();

        //Save SharedPreferences
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        editor.putString("Status_Register", "1");
        editor.putString("StepID2", "2");

        Gson gsonArrayPhoto = new Gson();
        String jsArrayPhoto = gsonArrayPhoto.toJson(ArrayPathImage);
        Gson gsonArrayLocation = new Gson();
        String jsArrayLocation = gsonArrayLocation.toJson(ArrayLocations);
        Gson gsonArrayAddress = new Gson();
        String jsArrayAddress = gsonArrayAddress.toJson(ArrayAddresses);


        editor.putString("PlanID", this.PlanID);
        editor.putString("AddressTypeStep3", strTypeAddressID);
        editor.putString("PlanType", strPlanTypeID);
        editor.putString("PlantCropTypes", strPlantCropType);
        editor.putString("AddressStep3", strHouseNumber);
        editor.putString("MooStep3", strVillageNumber);
        editor.putString("VillageStep3", strVillageName);
        editor.putString("ProvinceIdStep3", strGetProvinceID);
        editor.putString("DistrictIdStep3", strGetDistrictID);
        editor.putString("SubDistrictIdStep3", strGetSubDistrictID);
        editor.putString("PostalCodeStep3", strPostalCode);
        editor.putString("WoodYear", this.strWoodYear);
        editor.putString("WoodMonth", this.strWoodMonth);
        editor.putString("BasisTypeID", this.strBasisTypeID);
        editor.putString("BasisType", strBasisType);
        editor.putString("QuanRai", strQuanRai);
        editor.putString("QuanQuar", strQuanQuar);
        editor.putString("QuanSqua", strQuanSqua);
        editor.putString("ArrayPhoto", jsArrayPhoto);
        editor.putString("ArrayLocation", jsArrayLocation);
        editor.putString("ArrayAddress", jsArrayAddress);

        // With an empty survey list, SizePlan and PlanSurvey are not written, so values from an
        // earlier save stay in the preferences file.
        if(arrayFactoryRegisterAddressPlans.size() != 0){
            editor.putString("SizePlan",String.valueOf(arrayFactoryRegisterAddressPlans.size()));
            Gson gsonAPlanSurvey = new Gson();
            String jsAPlanSurvey = gsonAPlanSurvey.toJson(arrayFactoryRegisterAddressPlans);
            editor.putString("PlanSurvey",jsAPlanSurvey);
        }


        // commit() writes synchronously, so all the keys above are stored together before this
        // method returns.
        editor.commit();

    }

    //SetUseDataSurVey
    private void setUseDataSurVey(){
        if (arrayFactoryRegisterAddressPlans.size() != 0) {


            // Only the first entry with status "1" is switched to "2", because the loop returns
            // right after it. Entries already at "2" are skipped.
            for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                ArrayFactoryRegisterAddressPlan arrayFactoryRegisterAddressPlan = arrayFactoryRegisterAddressPlans.get(i);

                if (arrayFactoryRegisterAddressPlan.getStatusUse().equals("1")) {
                    arrayFactoryRegisterAddressPlan.setStatusUse("2");
                    // The adapter may not exist yet. The status change is still made to the list.
                    if(myAdapterDataPlanSurvey != null){
                        myAdapterDataPlanSurvey.notifyDataSetChanged();
                    }


                    return;
                }
            }


        }
    }


}
