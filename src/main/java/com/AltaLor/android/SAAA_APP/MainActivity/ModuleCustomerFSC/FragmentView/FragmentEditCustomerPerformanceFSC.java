/*
 * Loads, edits and saves one customer's performance record: worker and team capacity figures, a
 * comment, and lists of cars and equipment. Loading starts in setUserVisibleHint. GetDataIntent
 * reads the customer from the host intent, and LoadGetDataPerformance posts GetDataPerformance
 * after a short delay. That response fills the inputs and the two lists, then chains
 * LoadDataConfig and GetDataConfig to fill the lookup lists that the add dialogs and row adapters
 * use. The add dialogs append rows to the in-memory lists only. Save copies the inputs into string
 * fields and runs CheckAllData, CheckWorker, CheckTeam and CheckComment before LoadSaveData posts
 * everything in one request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisterSearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditPerformanceCarFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditPerformanceEquipFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayEditCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayEditEquip;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarCabTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarSubTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataEquipTypeFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold the values loaded from the server and the values sent on save. The save
 * path reads them rather than the widgets, so each input has to be copied into its field before
 * validation runs.
 */
public class FragmentEditCustomerPerformanceFSC extends Fragment {
    private Button BtnSave;
    private CardView CardComment;
    private LinearLayout LayoutTeam,LayoutWorker;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private BootstrapButton brnAddCutAVG,btnAddCar;
    private RecyclerView ListCar,ListEquip;
    private CheckBox chkStatusWorker,chkStatusTeam;
    private TextView textNoDataCar,textNoDataEquip;
    private AutoCompleteTextView inputWorkerQuan,inputWorkerCutAvg,inputTeamQuan,inputTeamWorkerQuan,inputTeamCutAvg,inputComment;

    /**
     * sp reads the "LoginPreferences" file in onCreateView, and its USERID and TOKEN values go
     * into every request's parameters.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * Each Load method replaces this with a new spinner dialog. The response and error callbacks
     * dismiss whichever instance is current at that moment.
     */
    private ProgressDialog progressDialog;
    private String Language,TOKEN,UserID,level,customer_id,customer_prename,customer_name,customer_surname;
    private String customer_type_id,customer_type_name,customer_group;
    /**
     * These two flags are combined in setUserVisibleHint, so loading starts only once the fragment
     * is both started and reported visible.
     */
    private Boolean isVisible = false,isStarted = false;
    private View v;

    private String type = "post";
    /**
     * Sent as the LogSystem parameter of the save request.
     */
    private String LogSystem = "android";

    /**
     * Lookup lists filled by GetDataConfig. They are cleared and refilled in place, never
     * reassigned. The objects handed to the row adapters and to the dialog spinner adapters
     * therefore stay the same instances across reloads.
     */
    private ArrayList<DataCarTypeFSC> ArrayCarTypes = new ArrayList<>();
    private ArrayList<DataCarSubTypeFSC> ArrayCarSubTypes = new ArrayList<>();
    private ArrayList<DataCarCabTypeFSC> ArrayCarCabType = new ArrayList<>();
    private ArrayList<DataEquipTypeFSC> ArrayEquipType = new ArrayList<>();

    /**
     * Rows being edited. Rows loaded from the server carry their own sequence value; rows added in
     * the dialogs carry the literal "add". GetDataPerformance swaps in fresh lists before each
     * load, and LoadSaveData serialises whatever the lists hold at save time.
     */
    private ArrayList<ArrayEditEquip> arrayEditEquips = new ArrayList<>();
    private ArrayList<ArrayEditCar> arrayEditCars = new ArrayList<>();
    private MyAdapterEditPerformanceEquipFSC myAdapterEditPerformanceEquipFSC;
    private MyAdapterEditPerformanceCarFSC myAdapterEditPerformanceCarFSC;

    /**
     * Working state of the add dialogs. The spinner listeners write the selected id, name and
     * freetxt_1 here, and the save handlers read them back when building a row. Because they are
     * fields, a value can survive from one opening of a dialog to the next.
     */
    private String strRemark,strTypeCar,strCarWeight,strCarSubType,strCarCabType,strCarLicense,strTypeCarName,strCarSubTypeName;
    private String strCarCabTypeName,strFreetxt1,strComment,strRemarkEquip,strEquipType,strEquipTypeName,strEquipTypeOther,strEquipQuan;
    /**
     * StatusChkWorker and StatusChkTeam are "1" when the matching checkbox is on and "0"
     * otherwise. They are sent as worker_status and team_status and decide which inputs the
     * validation chain checks.
     */
    private String StatusChkWorker="0",StatusChkTeam="0",strWorkerQuan,strWorkerCutAvg,strTeamQuan,strTeamWorkerQuan,strTeamCutAvg,strTypeCarOther;

    /**
     * Holds the StatusID from the last parsed performance reply. It stays 0 until a reply parses.
     * setUserVisibleHint loads only while it is 0: after a reply with StatusID 1, later visibility
     * changes do not reload, while a reply with StatusID 0 lets the next visible hint load again.
     */
    private int Status=0;

    /**
     * StatusType "1" builds a success-style dialog and any other value builds an error-style one.
     * The dialog is not cancelable, so the confirm button is the only way out. On success,
     * confirming sets StatusEditData to "1" on both search activities and finishes the host
     * activity; on failure it only dismisses.
     */
    private void Alert(String Title, String Msg, final String StatusType) {
        SweetAlertDialog sweetAlertDialog ;
        if(StatusType.equals("1")){
            sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        }else{
            sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        }
        sweetAlertDialog.setTitleText(Title);
        sweetAlertDialog.setContentText(Msg);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (StatusType.equals("1")){
                    SearchEditCustomerFSC.StatusEditData ="1";
                    RegisterSearchCustomerFSC.StatusEditData = "1";
                    getActivity().finish();
                }
            }
        });
        sweetAlertDialog.show();
    }
    /**
     * Entry point of the save validation. At least one of four things must be present: the worker
     * flag, the team flag, a car row or an equipment row. For example, both boxes unchecked and no
     * rows shows a warning toast and stops. A single car row with both boxes unchecked passes on
     * to CheckWorker, which skips straight through.
     */
    private void CheckAllData() {
        if(StatusChkWorker.equals("0") && StatusChkTeam.equals("0") && arrayEditCars.size() == 0 && arrayEditEquips.size() == 0){
            TastyToast.makeText(getActivity(), "กรุณาระบุข้อมูลศักยภาพ", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }else{
            CheckWorker();
        }
    }


    /**
     * Last step of the validation chain. It hands over to LoadSaveData whichever flags are set, so
     * reaching this method means the request is sent.
     */
    private void CheckComment(){
        if(StatusChkWorker.equals("1") || StatusChkTeam.equals("1")){

        }
        LoadSaveData();
    }

    /**
     * The comment card is shown only while at least one checkbox is on. Hiding it also empties the
     * comment input. The save handler copies strComment from that input, so an empty remark is
     * sent whenever both boxes are off.
     */
    private void CheckStatus() {
        if(StatusChkWorker.equals("0") && StatusChkTeam.equals("0")){
        CardComment.setVisibility(View.GONE);
        inputComment.setText("");
        }else {
            CardComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only after CheckWorker has passed. With the team flag "1", the three team inputs are
     * checked in order: team count, total team members, average cutting capacity. Only the first
     * empty one gets focus and an error, and the chain stops there, so the user fixes one field
     * per save attempt. With the flag "0" the inputs are not looked at.
     */
    private void CheckTeam(){
        if(StatusChkTeam.equals("1")){
            if (strTeamQuan.length() == 0) {
                inputTeamQuan.setFocusableInTouchMode(true);
                inputTeamQuan.requestFocus();
                inputTeamQuan.setError("กรุณาระบุจำนวนทีมงาน");
                // The soft keyboard is hidden after focusing, so the error marker on the field
                // stays visible.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamQuan.getWindowToken(), 0);
            }else if (strTeamWorkerQuan.length() == 0) {
                inputTeamWorkerQuan.setFocusableInTouchMode(true);
                inputTeamWorkerQuan.requestFocus();
                inputTeamWorkerQuan.setError("กรุณาระบุจำนวนทีมงานรวม");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamWorkerQuan.getWindowToken(), 0);
            }else if (strTeamCutAvg.length() == 0) {
                inputTeamCutAvg.setFocusableInTouchMode(true);
                inputTeamCutAvg.requestFocus();
                inputTeamCutAvg.setError("กรุณาระบุกำลังการตัดฟันเฉลี่ย");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamCutAvg.getWindowToken(), 0);
            }else{
                CheckComment();
            }
        }else{
            CheckComment();
        }
    }
    /**
     * First field check of the save chain. It reads strWorkerQuan and strWorkerCutAvg, which the
     * Save confirm handler copies from the inputs just before CheckAllData. With the worker flag
     * "1", an empty count or empty average stops the chain on that field. Otherwise control moves
     * on to CheckTeam.
     */
    private void CheckWorker() {
        if(StatusChkWorker.equals("1")){
            if (strWorkerQuan.length() == 0) {
                inputWorkerQuan.setFocusableInTouchMode(true);
                inputWorkerQuan.requestFocus();
                inputWorkerQuan.setError("กรุณาระบุจำนวนคนงาน");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputWorkerQuan.getWindowToken(), 0);
            }else if (strWorkerCutAvg.length() == 0) {
                inputWorkerCutAvg.setFocusableInTouchMode(true);
                inputWorkerCutAvg.requestFocus();
                inputWorkerCutAvg.setError("กรุณาระบุกำลังการตัดฟันเฉลี่ย");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputWorkerCutAvg.getWindowToken(), 0);
            }else{
                CheckTeam();
            }
        }else{
            CheckTeam();
        }
    }


    /**
     * Fetches the four lookup lists with TOKEN and User_id. getJSONArray throws before any list is
     * cleared, so a reply lacking one of car_type, car_sub_type, car_cab_type or equip_type leaves
     * all four lists as they were and shows the retry layout. Only a reply with all four replaces
     * their contents.
     */
    private void GetDataConfig() {

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_customer_fsc.php?mode=GetConfigDataCarType", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner dismissed here is the one shown by LoadDataConfig.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray CarTypeConfig = jsonObject.getJSONArray("car_type");
                    JSONArray CarSubTypeConfig = jsonObject.getJSONArray("car_sub_type");
                    JSONArray CarCabTypeConfig = jsonObject.getJSONArray("car_cab_type");
                    JSONArray EquipTypeConfig = jsonObject.getJSONArray("equip_type");
                    ArrayCarTypes.clear();
                    ArrayCarSubTypes.clear();
                    ArrayCarCabType.clear();
                    ArrayEquipType.clear();
                    for (int i = 0; i < CarTypeConfig.length(); i++) {
                        JSONObject Object = CarTypeConfig.getJSONObject(i);
                        String car_type_id = Object.getString("item_value");
                        // An empty item_value becomes "-1", which the add dialogs' checks treat as
                        // nothing chosen. For example, an entry with item_value "" and some prompt
                        // text as item_text ends up with id "-1", and the car dialog refuses to
                        // save with it selected.
                        if(car_type_id.length()==0){
                            car_type_id = "-1";
                        }
                        String car_type_name = Object.getString("item_text");
                        // freetxt_1 is kept only for car types. The car dialog reads it to decide
                        // whether the sub-type spinner and license input are shown.
                        String car_type_freetxt_1 = Object.getString("freetxt_1");
                        // Items are appended to the list, which was emptied above once the reply
                        // parsed.
                        ArrayCarTypes.add(new DataCarTypeFSC(car_type_id,car_type_name,car_type_freetxt_1));
                    }
                    for (int i = 0; i < CarSubTypeConfig.length(); i++) {
                        JSONObject Object = CarSubTypeConfig.getJSONObject(i);
                        String car_sub_type_id = Object.getString("item_value");
                        if(car_sub_type_id.length()==0){
                            car_sub_type_id = "-1";
                        }
                        String car_sub_type_name = Object.getString("item_text");
                        ArrayCarSubTypes.add(new DataCarSubTypeFSC(car_sub_type_id,car_sub_type_name));
                    }
                    for (int i = 0; i < CarCabTypeConfig.length(); i++) {
                        JSONObject Object = CarCabTypeConfig.getJSONObject(i);
                        String car_cab_type_id = Object.getString("item_value");
                        if(car_cab_type_id.length()==0){
                            car_cab_type_id = "-1";
                        }
                        String car_cab_type_name = Object.getString("item_text");
                        ArrayCarCabType.add(new DataCarCabTypeFSC(car_cab_type_id,car_cab_type_name));
                    }
                    for (int i = 0; i < EquipTypeConfig.length(); i++) {
                        JSONObject Object = EquipTypeConfig.getJSONObject(i);
                        String equip_type_id = Object.getString("item_value");
                        if(equip_type_id.length()==0){
                            equip_type_id = "-1";
                        }
                        String equip_type_name = Object.getString("item_text");
                        ArrayEquipType.add(new DataEquipTypeFSC(equip_type_id,equip_type_name));
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete reply shows the retry layout, whose button
                    // restarts from the performance load.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures also show the retry layout; the error is passed to
                // CustomApplication with the Language field.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                return MyData;
            }
        };
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so the callbacks can touch views directly.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(MyStringRequest);
    }
    /**
     * Copies the customer extras from the host activity's intent into fields and then starts the
     * load. Of these, customer_id is the one the shown requests and adapters use. Because this
     * runs on each qualifying visibility change, the extras are re-read every time.
     */
    private void GetDataIntent() {
        Intent intent = getActivity().getIntent();
        level = intent.getStringExtra("level");
        customer_id = intent.getStringExtra("customer_id");
        customer_prename = intent.getStringExtra("customer_prename");
        customer_name = intent.getStringExtra("customer_name");
        customer_surname = intent.getStringExtra("customer_surname");
        customer_type_id = intent.getStringExtra("customer_type_id");
        customer_type_name = intent.getStringExtra("customer_type_name");
        customer_group = intent.getStringExtra("customer_group");
        LoadGetDataPerformance();

    }
    /**
     * Both row lists are replaced with new empty lists before the request goes out. A retry or
     * repeated load therefore starts from zero rows instead of appending duplicates to the
     * previous ones.
     */
    private void GetDataPerformance() {
        arrayEditEquips = new ArrayList<>();
        arrayEditCars = new ArrayList<>();
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_customer_fsc.php?mode=GetDataPerformance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Stored in the field so that setUserVisibleHint can tell whether a load still
                    // has to happen.
                    Status = jsonObject.getInt("StatusID");
                    if(Status == 1){
                        // On StatusID 1 the reply's scalar values overwrite the string fields.
                        // Those fields are what a later save sends unless the user edits the
                        // inputs.
                        StatusChkWorker = jsonObject.getString("worker_status");
                        strWorkerQuan = jsonObject.getString("worker_quan");
                        strWorkerCutAvg = jsonObject.getString("worker_cut_avg");
                        StatusChkTeam = jsonObject.getString("team_status");
                        strTeamQuan = jsonObject.getString("team_quan");
                        strTeamWorkerQuan = jsonObject.getString("team_worker_quan");
                        strTeamCutAvg = jsonObject.getString("team_cut_avg");
                        strComment = jsonObject.getString("remark");

                        // Checkboxes, sections and the comment card are only switched on here. A
                        // "0" flag leaves them in the state the layout starts with.
                        if(StatusChkWorker.equals("1")){
                            chkStatusWorker.setChecked(true);
                            LayoutWorker.setVisibility(View.VISIBLE);
                            CardComment.setVisibility(View.VISIBLE);
                        }
                        if(StatusChkTeam.equals("1")){
                            chkStatusTeam.setChecked(true);
                            LayoutTeam.setVisibility(View.VISIBLE);
                            CardComment.setVisibility(View.VISIBLE);
                        }

                        // The inputs are filled whatever the flags are, so values of a hidden
                        // section are still in its inputs.
                        inputWorkerQuan.setText(strWorkerQuan);
                        inputWorkerCutAvg.setText(strWorkerCutAvg);
                        inputTeamQuan.setText(strTeamQuan);
                        inputTeamWorkerQuan.setText(strTeamWorkerQuan);
                        inputTeamCutAvg.setText(strTeamCutAvg);
                        inputComment.setText(strComment);

                        // Server rows keep their own equip_seq. Rows added locally use "add"
                        // instead, which lets the saved array carry both kinds side by side.
                        JSONArray jsonArrayEquip = jsonObject.optJSONArray("arrayEquip");
                        for (int i=0;i<jsonArrayEquip.length();i++){
                            JSONObject objectInArray = jsonArrayEquip.getJSONObject(i);
                            String equip_seq = objectInArray.getString("equip_seq");
                            String equip_type = objectInArray.getString("equip_type");
                            String equip_type_name = objectInArray.getString("equip_type_name");
                            String equip_type_other = objectInArray.getString("equip_etc");
                            String equip_quan = objectInArray.getString("equip_quan");
                            String equip_comment = objectInArray.getString("equip_remark");
                            arrayEditEquips.add(new ArrayEditEquip(equip_seq,equip_type,equip_type_name,equip_type_other,equip_quan,equip_comment));
                        }
                        JSONArray JsonArrayCar = jsonObject.optJSONArray("arrayCar");
                        for (int i=0;i<JsonArrayCar.length();i++){
                            JSONObject objectInArray = JsonArrayCar.getJSONObject(i);
                            String car_seq = objectInArray.getString("car_seq");
                            String car_type = objectInArray.getString("car_type");
                            String car_type_name = objectInArray.getString("car_type_name");
                            String car_sub_type = objectInArray.getString("car_sub_type");
                            String car_sub_type_name = objectInArray.getString("car_sub_type_name");
                            String car_cab_type = objectInArray.getString("car_cab_type");
                            String car_cab_type_name = objectInArray.getString("car_cab_type_name");
                            String car_etc = objectInArray.getString("car_etc");
                            String car_license = objectInArray.getString("car_license");
                            String car_weight = objectInArray.getString("car_weight");
                            String car_unit = objectInArray.getString("car_unit");
                            String car_remark = objectInArray.getString("car_remark");
                            arrayEditCars.add(new ArrayEditCar(car_seq,car_type,car_type_name,car_sub_type,car_sub_type_name,car_cab_type,car_cab_type_name,car_etc,car_license,car_weight,car_unit,car_remark));
                        }

                        // Each list shows either its rows or its no-data text, depending on
                        // whether the parsed array had entries.
                        if(arrayEditEquips.size()!=0){
                            ListEquip.setVisibility(View.VISIBLE);
                            textNoDataEquip.setVisibility(View.GONE);
                        }else{
                            ListEquip.setVisibility(View.GONE);
                            textNoDataEquip.setVisibility(View.VISIBLE);
                        }
                        if(arrayEditCars.size()!=0){
                            ListCar.setVisibility(View.VISIBLE);
                            textNoDataCar.setVisibility(View.GONE);
                        }else{
                            ListCar.setVisibility(View.GONE);
                            textNoDataCar.setVisibility(View.VISIBLE);
                        }
                        //ListEquip equipment
                        ListEquip.getRecycledViewPool().clear();
                        // A new layout manager and adapter are built on every successful load. The
                        // lookup lists passed in may still be empty at this point, because the
                        // config request is only started afterwards.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setAutoMeasureEnabled(true);
                        ListEquip.setLayoutManager(layoutManager);
                        myAdapterEditPerformanceEquipFSC = new MyAdapterEditPerformanceEquipFSC(getContext(), arrayEditEquips,customer_id,ArrayEquipType);
                        ListEquip.setAdapter(myAdapterEditPerformanceEquipFSC);
                        ListEquip.invalidate();

                        //ListCar Cars
                        ListCar.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager carLayoutManager = new LinearLayoutManager(getActivity());
                        carLayoutManager.setAutoMeasureEnabled(true);
                        ListCar.setLayoutManager(carLayoutManager);
                        myAdapterEditPerformanceCarFSC = new MyAdapterEditPerformanceCarFSC(getContext(), arrayEditCars,customer_id,ArrayCarTypes,ArrayCarSubTypes,ArrayCarCabType);
                        ListCar.setAdapter(myAdapterEditPerformanceCarFSC);
                        ListCar.invalidate();

                    }else{
                        // When StatusID is not 1 no adapters are built here, so the add dialogs
                        // create one on their first appended row.
                        textNoDataEquip.setVisibility(View.VISIBLE);
                        textNoDataCar.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(),getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT,TastyToast.INFO);
                    }
                    // Placed after both status branches, so the config is fetched whether or not
                    // performance data was found. A parse error skips it, and Retry fetches both
                    // again.
                    LoadDataConfig();
                } catch (JSONException e) {
                    // A parse failure marks both lists as empty and shows the retry layout.
                    textNoDataEquip.setVisibility(View.VISIBLE);
                    textNoDataCar.setVisibility(View.VISIBLE);
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                textNoDataEquip.setVisibility(View.VISIBLE);
                textNoDataCar.setVisibility(View.VISIBLE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            // Volley calls getParams when it builds the request body, so customer_id must be set
            // by GetDataIntent before the request is queued.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id",UserID);
                MyData.put("customer_id",customer_id);
                return MyData;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(MyStringRequest);
    }


    /**
     * Shows a non-cancelable spinner, then a background thread sleeps 100 ms and posts
     * GetDataConfig back through the Handler. The request is queued from the thread that created
     * the Handler. GetDataPerformance dismisses its own spinner before calling this, so only one
     * spinner is showing at a time.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler built with no arguments attaches to the calling thread's Looper. Here that is
        // the main thread, since this runs from a Volley callback.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetDataConfig();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Same pattern as LoadDataConfig with a 500 ms delay; it is the first step of every load and
     * of every Retry. The spinner it shows stays up until GetDataPerformance's reply or error
     * dismisses it.
     */
    private void LoadGetDataPerformance() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetDataPerformance();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Serialises both row lists into JSON arrays and posts them with the scalar fields. Car keys
     * differ from the ones read at load time: a row read from car_type "3" and car_license
     * "AB-12", for example, is sent as carType "3" and carLicense "AB-12". A row whose put throws
     * is logged and left out of the array; the rest are still sent.
     */
    private void LoadSaveData() {
        JSONArray JsonArrayCar,JsonArrayEquip;
        JsonArrayCar = new JSONArray();
        JsonArrayEquip = new JSONArray();
        for (int j = 0; j < arrayEditEquips.size(); j++) {
            ArrayEditEquip IndexData = arrayEditEquips.get(j);
            JSONObject object = new JSONObject();
            try {
                object.put("quip_seq", IndexData.getequip_seq());
                object.put("equip_type", IndexData.getEquip_type());
                object.put("equip_type_name", IndexData.getEquip_type_name());
                object.put("equip_type_other", IndexData.getEquip_type_other());
                object.put("equip_quan", IndexData.getEquip_quan());
                object.put("remark", IndexData.getRemark());
                JsonArrayEquip.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int j = 0; j < arrayEditCars.size(); j++) {
            ArrayEditCar IndexData = arrayEditCars.get(j);
            JSONObject object = new JSONObject();
            try {
                object.put("car_seq", IndexData.getcar_seq());
                object.put("carType", IndexData.getCarType());
                object.put("strTypeCarName", IndexData.getStrTypeCarName());
                object.put("carTypeOther", IndexData.getCarTypeOther());
                object.put("carSubType", IndexData.getCarSubType());
                object.put("strCarSubTypeName", IndexData.getStrCarSubTypeName());
                object.put("carCabType", IndexData.getCarCabType());
                object.put("strCarCabTypeName", IndexData.getStrCarCabTypeName());
                object.put("carLicense", IndexData.getCarLicense());
                object.put("carWeight", IndexData.getCarWeight());
                object.put("carUnit", IndexData.getCarUnit());
                object.put("remark", IndexData.getRemark());
                JsonArrayCar.put(object);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // StatusID 1 leads to the success alert, which finishes the activity once confirmed. Any
        // other value shows an error alert and leaves the screen open for another attempt.
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_customer_fsc.php?mode=EditDataPerformance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.e("test",response);
                try {
                    JSONObject jsonObject  = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID==1) {
                        Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย", "1");
                    } else {
                        Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", "0");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks StatusID shows both an error alert and a
                    // toast.
                    Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_LONG,TastyToast.ERROR);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            // The values are read when Volley builds the body. A section whose checkbox was turned
            // off sends empty strings, because unchecking clears its inputs before the save
            // handler copies them. The two arrays are sent as JSON text.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id",UserID);
                MyData.put("customer_id", customer_id);
                MyData.put("LogSystem", LogSystem);
                MyData.put("worker_status", StatusChkWorker);
                MyData.put("worker_quan", strWorkerQuan);
                MyData.put("worker_cut_avg",strWorkerCutAvg);
                MyData.put("team_status", StatusChkTeam);
                MyData.put("team_quan", strTeamQuan);
                MyData.put("team_worker_quan", strTeamWorkerQuan);
                MyData.put("team_cut_avg", strTeamCutAvg);
                MyData.put("remark", strComment);
                MyData.put("JsonArrayCar", JsonArrayCar.toString());
                MyData.put("JsonArrayEquip", JsonArrayEquip.toString());
                return MyData;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(MyStringRequest);
    }

    /**
     * Dialog for adding one car row, stretched to full width with a transparent background. Its
     * three spinners are bound to the car lookup lists, and their listeners write the chosen ids
     * and names into the fragment's fields. Save runs three checks in order: type, then cab and
     * sub-type, then license and weight. Only when all pass is a row appended and the dialog
     * closed.
     */
    private void ShowDialogAddCar() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_car_fsc);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final Spinner spinnerTypeCar = dialog.findViewById(R.id.type_car);
        final Spinner spinnerCarSubType = dialog.findViewById(R.id.carsub_type);
        final Spinner spinnerCarCabType = dialog.findViewById(R.id.car_cab_type);

        final LinearLayout LayoutSubType,LayoutCarTypeOther;
        LayoutSubType = dialog.findViewById(R.id.layout_car_sub_type);
        LayoutCarTypeOther = dialog.findViewById(R.id.layout_car_type_other);

        final TextView textSubType = dialog.findViewById(R.id.text_car_sub_type);
        final AutoCompleteTextView inputLincese,inputTypeOther,inputComment,inputWeight;
        inputLincese = dialog.findViewById(R.id.car_license);
        inputTypeOther = dialog.findViewById(R.id.car_type_other);
        inputComment = dialog.findViewById(R.id.comment);
        inputWeight = dialog.findViewById(R.id.car_weight);

        // If the config request has not completed yet, these lists are empty and the spinners show
        // no items.
        ArrayAdapter<DataCarTypeFSC> dataAdapterTypeCar = new ArrayAdapter<DataCarTypeFSC>(getActivity(), R.layout.custom_spinner_item, ArrayCarTypes);
        ArrayAdapter<DataCarSubTypeFSC> dataAdapterCarSubType = new ArrayAdapter<DataCarSubTypeFSC>(getActivity(), R.layout.custom_spinner_item, ArrayCarSubTypes);
        ArrayAdapter<DataCarCabTypeFSC> dataAdapterCarCabType = new ArrayAdapter<DataCarCabTypeFSC>(getActivity(), R.layout.custom_spinner_item, ArrayCarCabType);
        spinnerTypeCar.setAdapter(dataAdapterTypeCar);
        spinnerCarSubType.setAdapter(dataAdapterCarSubType);
        spinnerCarCabType.setAdapter(dataAdapterCarCabType);
        // freetxt_1 of the chosen type drives the form. "car_sub_type" shows the sub-type spinner
        // and an editable, empty license input. "gen_license" fills the license with a fixed
        // pattern and disables it. Anything else leaves the license editable and empty. Any type
        // other than "car_sub_type" also resets the sub-type and cab spinners to their first entry
        // and clears the stored sub-type values.
        spinnerTypeCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataCarTypeFSC CarTypesData = (DataCarTypeFSC) adapterView.getSelectedItem();
                strTypeCar = CarTypesData.getId();
                strTypeCarName = CarTypesData.getName();
                strFreetxt1 = CarTypesData.getfreetxt_1();
                if(strFreetxt1.equals("car_sub_type")){
                    textSubType.setVisibility(View.VISIBLE);
                    LayoutSubType.setVisibility(View.VISIBLE);
                    inputLincese.setText("");
                    inputLincese.setEnabled(true);
                    inputLincese.setBackground(getResources().getDrawable(R.drawable.border_input_white));
                }else {
                    spinnerCarSubType.setSelection(0);
                    spinnerCarCabType.setSelection(0);
                    LayoutSubType.setVisibility(View.GONE);
                    textSubType.setVisibility(View.GONE);
                    strCarSubType = "";
                    strCarSubTypeName = "";
                    if(strFreetxt1.equals("gen_license")){
                        inputLincese.setText("xx-xxxx");
                        inputLincese.setEnabled(false);
                        inputLincese.setBackground(getResources().getDrawable(R.drawable.border_input_y));
                    }else{
                        inputLincese.setText("");
                        inputLincese.setEnabled(true);
                        inputLincese.setBackground(getResources().getDrawable(R.drawable.border_input_white));
                    }
                }
                // Type id "6" reveals the extra text layout. Every type change empties that input,
                // so text typed for an earlier type is not carried over.
                if(strTypeCar.equals("6")){
                    LayoutCarTypeOther.setVisibility(View.VISIBLE);
                }else {
                    LayoutCarTypeOther.setVisibility(View.GONE);
                }
                inputTypeOther.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerCarSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataCarSubTypeFSC carSubTypeData = (DataCarSubTypeFSC) adapterView.getSelectedItem();
                strCarSubType = carSubTypeData.getId();
                strCarSubTypeName = carSubTypeData.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerCarCabType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataCarCabTypeFSC carCabData = (DataCarCabTypeFSC) adapterView.getSelectedItem();
                strCarCabType = carCabData.getId();
                strCarCabTypeName = carCabData.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ImageView btnDialogCancel = dialog.findViewById(R.id.cancel);
        Button btnDialogSave = dialog.findViewById(R.id.save);

        btnDialogCancel.bringToFront();
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyborad(inputLincese);
                hideKeyborad(inputTypeOther);
                hideKeyborad(inputComment);
                hideKeyborad(inputWeight);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        btnDialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are read fresh and earlier error markers are cleared, so only the
                // current attempt's first failure is marked.
                strCarLicense = inputLincese.getText().toString();
                strRemark = inputComment.getText().toString();
                strCarWeight = inputWeight.getText().toString();
                strTypeCarOther = inputTypeOther.getText().toString();
                inputLincese.setError(null);
                inputComment.setError(null);
                inputWeight.setError(null);
                inputTypeOther.setError(null);

                // A type must be chosen and must not be "-1" or empty; otherwise the spinner is
                // opened for the user. Type "6" additionally needs the extra text. For example,
                // choosing an entry whose item_value was empty (stored as "-1") opens the type
                // spinner and shows a warning toast.
                if((strTypeCar!=null) && !strTypeCar.equals("-1") && (strTypeCar.length()!=0)){
                    if(strTypeCar.equals("6") && (strTypeCarOther.length()==0)){
                        TastyToast.makeText(getActivity(),"กรุณาระบุชนิดรถอื่นๆ", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }else {
                        CheckCar();
                    }
                } else {
                    spinnerTypeCar.performClick();
                    TastyToast.makeText(getActivity(),"กรุณาระบุชนิดรถ", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
            // The cab type is always required. The sub-type is required only when the chosen
            // type's freetxt_1 is "car_sub_type". An empty sub-type set by the type listener
            // passes when the sub-type section is hidden.
            private void CheckCar() {
                if((strCarCabType==null) || strCarCabType.equals("-1") || (strCarCabType.length()==0)){
                    spinnerCarCabType.performClick();
                    TastyToast.makeText(getActivity(),"กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else if(strFreetxt1.equals("car_sub_type") && (strCarSubType.equals("-1") || (strCarSubType.length()==0))){
                    spinnerCarSubType.performClick();
                    TastyToast.makeText(getActivity(),"กรุณาระบุรถหัว/หาง", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else{
                    CheckLicense();
                }
            }

            // The license is checked before the weight. With a "gen_license" type the license
            // already holds the fixed pattern, so only the weight can stop the save.
            private void CheckLicense() {
                if (strCarLicense.length() == 0) {
                    inputLincese.setFocusableInTouchMode(true);
                    inputLincese.requestFocus();
                    inputLincese.setError(getString(R.string.error_no_number_car));
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputLincese.getWindowToken(), 0);
                }else if (strCarWeight.length() == 0 || strCarWeight.equals("") || (strCarWeight==null)) {
                    inputWeight.setFocusableInTouchMode(true);
                    inputWeight.requestFocus();
                    inputWeight.setError(getString(R.string.error_no_car_weight));
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputWeight.getWindowToken(), 0);
                }else{
                    hideKeyborad(inputLincese);
                    hideKeyborad(inputTypeOther);
                    hideKeyborad(inputComment);
                    hideKeyborad(inputWeight);
                    // The unit is fixed for every row added here, and the seq "add" marks the row
                    // as created on this screen.
                    arrayEditCars.add(new ArrayEditCar("add",strTypeCar,strTypeCarName,strCarSubType,strCarSubTypeName,
                            strCarCabType,strCarCabTypeName,strTypeCarOther,strCarLicense,strCarWeight,"ตัน",strRemark));
                    // When the list was empty before this add, no adapter may exist yet, because
                    // GetDataPerformance builds one only on StatusID 1. In that case a new adapter
                    // is built. Otherwise notifyDataSetChanged redraws the existing adapter over
                    // the same list.
                    if (arrayEditCars.size()>1){
                        myAdapterEditPerformanceCarFSC.notifyDataSetChanged();
                    }else{
                        //ListCar cars
                        ListCar.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager carLayoutManager = new LinearLayoutManager(getActivity());
                        carLayoutManager.setAutoMeasureEnabled(true);
                        ListCar.setLayoutManager(carLayoutManager);
                        myAdapterEditPerformanceCarFSC = new MyAdapterEditPerformanceCarFSC(getContext(), arrayEditCars,customer_id,ArrayCarTypes,ArrayCarSubTypes,ArrayCarCabType);
                        ListCar.setAdapter(myAdapterEditPerformanceCarFSC);
                        ListCar.invalidate();
                        // After an append the list holds at least one row, so the list view is
                        // shown and the no-data text hidden.
                        if(arrayEditCars.size()!=0){
                            ListCar.setVisibility(View.VISIBLE);
                            textNoDataCar.setVisibility(View.GONE);
                        }else{
                            ListCar.setVisibility(View.GONE);
                            textNoDataCar.setVisibility(View.VISIBLE);
                        }
                    }
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Dialog for adding one equipment row. It validates the type, the extra text for type "4" and
     * the quantity, then CheckSame refuses a type already in the list. A passing row is appended
     * with seq "add" and shown in the equipment list.
     */
    private void ShowDialogAddCutAVG() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_cut_avg);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final Spinner spinnerEquip = dialog.findViewById(R.id.equip_type);
        final AutoCompleteTextView inputEquipQuan,inputEquipOther,inputComment;
        inputEquipQuan = dialog.findViewById(R.id.equip_quan);
        inputEquipOther = dialog.findViewById(R.id.equip_type_other);
        inputComment = dialog.findViewById(R.id.comment);
        final LinearLayout LayoutEquipOther;
        LayoutEquipOther = dialog.findViewById(R.id.layout_equip_type_other);

        ArrayAdapter<DataEquipTypeFSC> dataAdapterEquip = new ArrayAdapter<DataEquipTypeFSC>(getActivity(), R.layout.custom_spinner_item, ArrayEquipType);
        spinnerEquip.setAdapter(dataAdapterEquip);
        spinnerEquip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataEquipTypeFSC EquipData = (DataEquipTypeFSC) adapterView.getSelectedItem();
                strEquipType = EquipData.getId();
                strEquipTypeName = EquipData.getName();
                // Type id "4" reveals the extra text input. Each change of type empties it.
                if(strEquipType.equals("4")){
                    LayoutEquipOther.setVisibility(View.VISIBLE);
                }else {
                    LayoutEquipOther.setVisibility(View.GONE);
                }
                inputEquipOther.setText("");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ImageView btnDialogCancel = dialog.findViewById(R.id.cancel);
        Button btnDialogSave = dialog.findViewById(R.id.save);

        btnDialogCancel.bringToFront();
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        btnDialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strEquipQuan = inputEquipQuan.getText().toString();
                strRemarkEquip = inputComment.getText().toString();
                strEquipTypeOther = inputEquipOther.getText().toString();

                // The checks run in order and stop at the first failure. No type, or "-1", opens
                // the spinner. Type "4" without extra text marks that input. An empty quantity is
                // then refused for every type.
                if((strEquipType==null) || strEquipType.equals("-1") || (strEquipType.length()==0)){
                    spinnerEquip.performClick();
                    TastyToast.makeText(getActivity(),"กรุณาระบุประเภท", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else if(strEquipType.equals("4") && (strEquipTypeOther.length()==0)){
                    inputEquipOther.setFocusableInTouchMode(true);
                    inputEquipOther.requestFocus();
                    inputEquipOther.setError("กรุณาระบุประเภทอื่นๆ");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEquipOther.getWindowToken(), 0);
                }else if((strEquipType.equals("4") && (strEquipQuan.length()==0)) || ((strEquipQuan.length()==0))){
                    inputEquipQuan.setFocusableInTouchMode(true);
                    inputEquipQuan.requestFocus();
                    inputEquipQuan.setError("กรุณาระบุจำนวนชิ้น");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEquipQuan.getWindowToken(), 0);
                } else {
                    CheckSame();
                }

            }
            // Only one row per equipment type is allowed, compared by type id. For example, if a
            // row with type "2" exists and "2" is chosen again, a warning toast appears and the
            // dialog closes without adding. An empty list skips the scan.
            private void CheckSame() {
                hideKeyborad(inputEquipQuan);
                hideKeyborad(inputEquipOther);
                hideKeyborad(inputComment);
                if(arrayEditEquips.size()!=0){
                    boolean data = false;
                    for (int l = 0; l < arrayEditEquips.size(); l++) {
                        ArrayEditEquip IndexData = arrayEditEquips.get(l);
                        if (IndexData.getEquip_type().equals(strEquipType)) {
                            data = true;
                            break;
                        }
                    }
                    if (data) {
                        TastyToast.makeText(getActivity(), "ไม่สามารถบันทึกประเภทซ้ำกันได้", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        dialog.dismiss();
                        dialog.cancel();
                    } else {
                        AddArrayEquip();
                    }
                }else{
                    AddArrayEquip();
                }
            }

            // Same adapter rule as the car dialog: more than one row reuses the existing adapter,
            // and a first row builds one, since none may exist when the load returned no data.
            private void AddArrayEquip() {
                arrayEditEquips.add(new ArrayEditEquip("add",strEquipType,strEquipTypeName,strEquipTypeOther,strEquipQuan,strRemarkEquip));
                if (arrayEditEquips.size()>1){
                    myAdapterEditPerformanceEquipFSC.notifyDataSetChanged();
                }else{
                    //ListEquip equipment
                    ListEquip.getRecycledViewPool().clear();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setAutoMeasureEnabled(true);
                    ListEquip.setLayoutManager(layoutManager);
                    myAdapterEditPerformanceEquipFSC = new MyAdapterEditPerformanceEquipFSC(getContext(), arrayEditEquips,customer_id,ArrayEquipType);
                    ListEquip.setAdapter(myAdapterEditPerformanceEquipFSC);
                    ListEquip.invalidate();
                    // After the append the list is never empty, so the list view is shown and the
                    // no-data text hidden.
                    if(arrayEditEquips.size()==0){
                        ListEquip.setVisibility(View.GONE);
                        textNoDataEquip.setVisibility(View.VISIBLE);
                    }else{
                        ListEquip.setVisibility(View.VISIBLE);
                        textNoDataEquip.setVisibility(View.GONE);
                    }
                }

                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Closes the soft keyboard attached to the given input's window. The dialogs call it for each
     * of their inputs before closing.
     */
    private void hideKeyborad(AutoCompleteTextView data) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(data.getWindowToken(), 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu; no menu items are defined in
        // this class.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views, preferences and listeners are set up here. No request is made until
        // setUserVisibleHint sees the fragment started and visible.
        v = inflater.inflate(R.layout.fragment_edit_customer_performancce_fsc, container, false);
        // Keeps the soft keyboard closed when the screen opens, even though the inputs can take
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);
        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);
        layoutErrorData.bringToFront();
        // Retry restarts from the performance load, which in turn chains the config load again.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataPerformance();
            }
        });

        chkStatusWorker = v.findViewById(R.id.worker_status);
        chkStatusTeam = v.findViewById(R.id.team_status);
        inputWorkerQuan = v.findViewById(R.id.worker_quan);
        inputWorkerCutAvg = v.findViewById(R.id.worker_cut_avg);
        inputTeamQuan = v.findViewById(R.id.team_quan);
        inputTeamWorkerQuan = v.findViewById(R.id.team_worker_quan);
        inputTeamCutAvg = v.findViewById(R.id.team_cut_avg);
        inputComment = v.findViewById(R.id.input_comment);
        textNoDataEquip = v.findViewById(R.id.no_data_equip);
        textNoDataCar = v.findViewById(R.id.no_data_car);
        LayoutWorker = v.findViewById(R.id.layout_worker);
        LayoutTeam = v.findViewById(R.id.layout_team);
        CardComment = v.findViewById(R.id.card_comment);
        BtnSave = v.findViewById(R.id.btn_save);
        brnAddCutAVG = v.findViewById(R.id.btn_add_cut_avg);
        btnAddCar = v.findViewById(R.id.btn_add_car);
        ListCar = v.findViewById(R.id.list_car);
        ListCar.setItemAnimator(new DefaultItemAnimator());
        ListCar.setHasFixedSize(false);
        ListCar.setNestedScrollingEnabled(false);

        ListEquip = v.findViewById(R.id.list_equip);
        ListEquip.setItemAnimator(new DefaultItemAnimator());
        ListEquip.setHasFixedSize(false);
        ListEquip.setNestedScrollingEnabled(false);

        // Unchecking also clears the worker inputs. A later save then sends empty worker values
        // along with worker_status "0".
        chkStatusWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chkStatusWorker.isChecked()){
                    StatusChkWorker = "1";
                    LayoutWorker.setVisibility(View.VISIBLE);
                }else{
                    StatusChkWorker = "0";
                    LayoutWorker.setVisibility(View.GONE);
                    inputWorkerQuan.setText("");
                    inputWorkerCutAvg.setText("");
                }
                CheckStatus();
            }
        });
        // Same as the worker box: unchecking clears all three team inputs, and CheckStatus then
        // hides or shows the comment card.
        chkStatusTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chkStatusTeam.isChecked()){
                    StatusChkTeam = "1";
                    LayoutTeam.setVisibility(View.VISIBLE);
                }else{
                    StatusChkTeam = "0";
                    LayoutTeam.setVisibility(View.GONE);
                    inputTeamQuan.setText("");
                    inputTeamWorkerQuan.setText("");
                    inputTeamCutAvg.setText("");
                }
                CheckStatus();
            }
        });
        // Save first asks for confirmation. On confirm, the six inputs are copied into their
        // fields before CheckAllData, because the validation chain and getParams read those fields
        // rather than the widgets.
        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
                sweetAlertDialog.setTitleText("ยืนยัน");
                sweetAlertDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        strWorkerQuan = inputWorkerQuan.getText().toString();
                        strWorkerCutAvg = inputWorkerCutAvg.getText().toString();
                        strTeamQuan = inputTeamQuan.getText().toString();
                        strTeamWorkerQuan = inputTeamWorkerQuan.getText().toString();
                        strTeamCutAvg = inputTeamCutAvg.getText().toString();
                        strComment = inputComment.getText().toString();

                        CheckAllData();
                    }
                });
                sweetAlertDialog.show();

            }
        });
        btnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAddCar();
            }
        });
        brnAddCutAVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAddCutAVG();
            }
        });
        return v;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the visibility flag in setUserVisibleHint. Setting it alone does not start a
        // load.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Loading is triggered only from here, when the fragment is started, visible and Status is
     * still 0. For example, a visible hint that arrives before onStart does nothing, and the load
     * waits for a later hint. A reply with StatusID 1 stops further loads on later visibility
     * changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            if(Status == 0){
                GetDataIntent();
            }
        }
    }
}
