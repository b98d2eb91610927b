package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPlanActivity  extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener {

    //****************** Design ********************
    private ProgressDialog progressDialog;

    private LinearLayout layoutAreaInput, layoutAreaText; //พื้นที่สำรวจ
    private LinearLayout layoutSpeacInput, layoutSpeacText; //ช่องไฟ
    private LinearLayout layoutQuanInput, layoutQuanText;

    private AutoCompleteTextView inputName,inputSurName,inputIDCard,inputPlanName,inputTel,inputAddress,inputPostCode,inputCusAddress,inputCusPostCode;
    private AutoCompleteTextView inputLengthSpace,inputWidthSpace,inputAreaExplore,inputQuanRai,inputQuanQuar,inputQuanSqua;

    private Spinner spinnerCusProvince;

    private RadioButton radioWoodType1, radioWoodType2;

    private MaterialRippleLayout btnEdit;

    //****************** Variables ********************

    private static String Language;
    private String TOKEN, UserID;
    private String textIdCard,textName,textSurName,HouseNumber,Moo,Address1;
    private String strPlanName, strOwnerName, strOwnerSurName, strOwnerTel, strIdCard, strResultIDCard,  strAddressNo, strPostcode;
    private String strCusAddressNo,strCusPostcode,strCusProvinceID,strCusDistrictID,strCusSubDistrictID;
    private String strLengthSpace,strWidthSpace,strAreaExplore,strQuanRai,strQuanQuar,strQuanSqua;

    //********************* Spinner *****************************
    private ArrayList<ArrayCusProvince> arrayCusProvince;
    //********************* Permission services *****************************
    //Permission Camera
    public static List<String> listPermissionsNeeded = new ArrayList<>();
    private String AlertLimit, ActionClick, statusClick;

    /**
     * Looks up a customer by strResultIDCard, not by strIdCard, and fills the owner and customer
     * fields from the reply.
     */
    private void CheckCustomer(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=getcus_data",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            // data_cus is read before StatusID is checked, so a reply without it
                            // fails as a JSONException even when the status is not 1.
                            JSONArray array = object.getJSONArray("data_cus");
                            if(StatusID == 1){
                                // Every record overwrites the same fields and the strCus* values,
                                // so with several records the last one is what stays.
                                for(int i =0;i<array.length();i++){
                                    JSONObject obj = array.getJSONObject(i);
                                    String cusName = obj.getString("cus_name");
                                    String cusSurName = obj.getString("cus_surname");
                                    String cusTel = obj.getString("tel_no");
                                    String cusMobile = obj.getString("mobile_no");
                                    String cusHouseNo = obj.getString("add_1");
                                    String cusMoo = obj.getString("moo");
                                    String cusRoad = obj.getString("road");
                                    String cusVillage = obj.getString("village");
                                    strCusSubDistrictID = obj.getString("tumbol_id");
                                    strCusDistrictID = obj.getString("district_id");
                                    strCusProvinceID = obj.getString("province_id");
                                    strCusPostcode = obj.getString("post_code");
                                    inputName.setText(cusName);
                                    inputSurName.setText(cusSurName);
                                    // The landline is preferred, then the mobile number; if both
                                    // are empty the field is cleared.
                                    if(cusTel.length()==0 || cusTel.equals("")) {
                                        if(cusMobile.length()==0 || cusMobile.equals("")) {
                                            inputTel.setText("");
                                        }
                                        else inputTel.setText(cusMobile);
                                    }
                                    else inputTel.setText(cusTel);

                                    // Only non-empty parts are added, each with its label and a
                                    // trailing space. For example, house no. 12 and moo 3 give
                                    // "บ้านเลขที่ 12 หมู่ที่ 3 ".
                                    String strAddressTempp = "";
                                    if(cusHouseNo.length() != 0) strAddressTempp += "บ้านเลขที่ "+cusHouseNo+" ";
                                    if(cusMoo.length() != 0)strAddressTempp += "หมู่ที่ "+cusMoo+" ";
                                    if(cusVillage.length() != 0)strAddressTempp += "หมู่บ้าน "+cusVillage+" ";
                                    if(cusRoad.length() != 0)strAddressTempp += "ถนน "+cusRoad+" ";

                                    strAddressNo = strAddressTempp;
                                    inputCusAddress.setText(strAddressNo);
                                    inputCusPostCode.setText(strCusPostcode);

                                    // ActionClick is set before setSelection, so anything that
                                    // reads it during the selection change sees "3".
                                    ActionClick = "3";
                                    // An empty province ID or "0" leaves the spinner where it is.
                                    // Otherwise the first entry whose getId() matches is selected,
                                    // and no match also leaves it unchanged.
                                    if(strCusProvinceID.length()!=0) {
                                        if(!strCusProvinceID.equals("0")){
                                            for (int i1 = 0; i1 < arrayCusProvince.size(); i1++) {
                                                if (arrayCusProvince.get(i1).getId().equals(strCusProvinceID)) {
                                                    spinnerCusProvince.setSelection(i1);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // The toast is shown once per record.
                                    TastyToast.makeText(getApplication(),"พบข้อมูลสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                }
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูลสมาชิก กรุณาระบุข้อมูลให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("id_card", strResultIDCard);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Clears every earlier error first, so a field flagged on a previous submit does not keep its
     * error once it has been corrected.
     */
    private void CheckFormAddPlan(){
        //Reset Errors.
        inputName.setError(null); inputSurName.setError(null); inputIDCard.setError(null); inputPlanName.setError(null); inputTel.setError(null);
        inputAddress.setError(null); inputPostCode.setError(null);
        inputQuanRai.setError(null); inputQuanQuar.setError(null); inputQuanSqua.setError(null);
        inputWidthSpace.setError(null); inputLengthSpace.setError(null); inputAreaExplore.setError(null);

        strPlanName = inputPlanName.getText().toString();
        strOwnerName = inputName.getText().toString();
        strOwnerSurName = inputSurName.getText().toString();
        strOwnerTel = inputTel.getText().toString();
        String idCardInput = inputIDCard.getText().toString();
        // Only dashes are removed. strIdCard is the digit form used by CheckModIDCard, and
        // idCardInput keeps the formatting.
        strIdCard = idCardInput.replaceAll("-", "");

        strAddressNo = inputAddress.getText().toString();
        strPostcode = inputPostCode.getText().toString();

        strCusAddressNo = inputCusAddress.getText().toString();
        strCusPostcode = inputCusPostCode.getText().toString();

        strQuanRai = inputQuanRai.getText().toString();
        strQuanQuar = inputQuanQuar.getText().toString();
        strQuanSqua = inputQuanSqua.getText().toString();
        strWidthSpace = inputWidthSpace.getText().toString();
        strLengthSpace = inputLengthSpace.getText().toString();
        strAreaExplore = inputAreaExplore.getText().toString();


        // The length check uses the formatted input, dashes included
        if(idCardInput.length() == 0){
            checkDataPlan();
        }
        else if(idCardInput.length() < 17){ inputIDCard.setFocusableInTouchMode(true); inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_id_card));
            ((InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        }
        else{
            CheckModIDCard();
        }
    }

    /**
     * Locks or unlocks the form based on whether any explore row already holds data. Once data
     * exists, the wood type and the quantity and spacing inputs can no longer be edited.
     */
    private void CheckKeyDataExploree(ArrayList<ArrayTempRowsExplore> list){
        boolean hasFirstTypeData = false, hasSecondTypeData = false;
        for(int i = 0; i<list.size();i++){
            ArrayTempRowsExplore item = list.get(i);
            // Type "1" rows are judged by the measurements on each ArrayTempExplore. Every other
            // type reads the wood type per explore but the measurements from the row itself, so a
            // row with an empty explore list never counts as having data.
            if(item.strTypeExplore.equals("1")){
                // Once a type is known to have data, later rows of that type are skipped.
                if(hasFirstTypeData==false){
                    for(int a = 0; a < item.getArrayExplores().size(); a++){
                        ArrayTempExplore tempExplore = item.getArrayExplores().get(a);
                        if(tempExplore.getWoodType().length() != 0 || tempExplore.getCircumference() != 0
                                || tempExplore.getDiameter() != 0 || tempExplore.getHeight() != 0 || tempExplore.getWeight() != 0
                        ){
                            hasFirstTypeData = true; break;
                        }
                    }
                }
            }
            else{
                if(hasSecondTypeData==false){
                    for(int a = 0; a < item.getArrayExplores().size(); a++){
                        ArrayTempExplore tempExplore = item.getArrayExplores().get(a);
                        if(tempExplore.getWoodType().length() != 0 || item.getCircumference() != 0
                                || item.getDiameter() != 0 || item.getHeight() != 0 || item.getWeight() != 0
                        ){
                            hasSecondTypeData = true; break;
                        }
                    }
                }
            }
        }

        if(hasFirstTypeData == false && hasSecondTypeData == false){
            radioWoodType1.setEnabled(true); radioWoodType2.setEnabled(true);

            layoutQuanInput.setVisibility(View.VISIBLE);
            layoutQuanText.setVisibility(View.GONE);

            layoutSpeacInput.setVisibility(View.VISIBLE);
            layoutSpeacText.setVisibility(View.GONE);

            // The area layouts toggle the opposite way from quantity and spacing: with no data the
            // area is shown as text, and with data it becomes an input.
            layoutAreaText.setVisibility(View.VISIBLE);
            layoutAreaInput.setVisibility(View.GONE);
        }
        else{
            radioWoodType1.setEnabled(false); radioWoodType2.setEnabled(false);

            layoutQuanInput.setVisibility(View.GONE);
            layoutQuanText.setVisibility(View.VISIBLE);

            layoutSpeacInput.setVisibility(View.GONE);
            layoutSpeacText.setVisibility(View.VISIBLE);

            layoutAreaText.setVisibility(View.GONE);
            layoutAreaInput.setVisibility(View.VISIBLE);
        }

        // btnEdit is hidden whichever branch ran.
        btnEdit.setVisibility(View.GONE);

    }

    /**
     * Asks the server whether the usage limit still allows another request. Only StatusID 1 opens
     * the camera dialog; any other status shows the server's msg as a warning.
     */
    private void CheckLimit(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            String msg = object.getString("msg");
                            if(StatusID == 1){
                                // The server message is kept in AlertLimit before ShowDialogCamera
                                // runs, so the dialog can use it.
                                AlertLimit = msg;
                                ShowDialogCamera();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Second check, on the ID with dashes removed: 12 or fewer characters is rejected, and only
     * when CustomApplication.CheckIdCard returns "1" does the flow go on to checkDataPlan.
     */
    private void CheckModIDCard(){
        if(strIdCard.length()<=12){
            inputIDCard.setFocusableInTouchMode(true); inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_id_card));
            ((InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        }
        else{
            if(CustomApplication.CheckIdCard(strIdCard).equals("1")){
                checkDataPlan();
            }
            else{
                SweetAlertDialog pDialog = new SweetAlertDialog(AddPlanActivity.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("แจ้งเตือน!");
                pDialog.setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่");
                pDialog.setConfirmText("ตกลง");
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }
        }
    }

    /**
     * If permissions are missing, they are requested with code 123 using whatever
     * listPermissionsNeeded holds at that moment. The pending action is not run here.
     */
    private void CheckPermissionsCamera(){
        if(checkAndRequestPermissionsCamera() == false){
            String[] areaPermissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
            ActivityCompat.requestPermissions(this, areaPermissions, 123);
        }
        else{
            // statusClick must not be null here. "1" clears the parsed ID card fields and starts
            // the limit check, "2" takes a photo, and any other value does nothing.
            if(statusClick.equals("1")){
                ClearString();
                LoadCheckLimit();
            }
            else if(statusClick.equals("2")){
                TakePhoto();
            }
        }
    }

    /**
     * Resets the values parsed from the ID card to empty strings before a new limit check and
     * camera pass.
     */
    private void ClearString(){
        textIdCard = ""; textName = ""; textSurName=""; HouseNumber=""; Moo=""; Address1="";
    }
}
