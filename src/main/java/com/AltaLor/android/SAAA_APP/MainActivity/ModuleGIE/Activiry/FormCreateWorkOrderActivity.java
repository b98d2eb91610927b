/*
 * Lets the user build a work order on one screen and send it to the server in a single request.
 * The user picks locations, cars and employees in search dialogs, sets a start and an end date,
 * and adds work items in a dialog whose spinners are refilled by server calls in a chain: BOQ,
 * then owner, then main work, then sub work. onCreate reads the login preferences and then calls
 * setViewId, which binds the views and runs GetIntent, SetAction and setDate in that order. Each
 * search dialog keeps its chosen entries in a filter list, which is rebuilt when the dialog
 * closes. CheckData and CheckDataAll join each filter list into an id string, and the requests
 * send those strings. The dates live in static fields, so the static date-picker fragments at the
 * end of the class can read and write them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterAddListWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachLocationAddWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayAddWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigBOQ;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigMainWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigOwner;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigUnit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigWorkType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCustomerFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormCreateWorkOrderActivity extends AppCompatActivity {

    private SharedPreferences sp,spLanguage;
    /**
     * Static, so the static nested fragments could also reach it. attachBaseContext sets it before
     * onCreate runs, and it is passed to the CustomApplication error helpers in every network
     * error callback.
     */
    private static String Language;
    /**
     * Filled in onCreate from the login preferences, with empty-string defaults. TOKEN and UserID
     * are sent with every request, and UserID is also sent as user_create when the order is saved.
     */
    private String UserID,TOKEN,UserName,UserSurName;

    /**
     * Today's date as produced by setDate's yyyy-MM-dd formatter. It is only used there as the
     * source that the two date strings are split from.
     */
    private String date;
    /**
     * The start date as sent in the start_date parameter. It is static so that
     * DatePickerDialogStratDate can read the current value to preset its picker and write back the
     * picked value. setDate writes it without zero padding, while the picker writes it as
     * %d-%02d-%02d.
     */
    private static String strStartDate = "";
    /**
     * Static so the static picker fragments can show the formatted date in them. onDestroy nulls
     * them only while they still refer to this activity's own views.
     */
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    /**
     * The end date as sent in the end_date parameter. It is shared with DatePickerDialogEndtDate
     * in the same way as strStartDate.
     */
    private static String strEndDate = "";

    /**
     * The textLocation, textCar and textCustomer views are placeholders that are shown while no
     * chip is present. The textAlert views belong to the search dialog that is currently open and
     * are rebound every time a dialog is created.
     */
    private TextView textCreateUser,textLocation,textCar,textCustomer,textAlertCar,textAlertLocation,textAlertCustomer;
    /**
     * Chip containers. The setSelect methods refill them from the filter lists.
     */
    private FlexboxLayout FlexboxLocation,FlexboxCar,FlexboxCustomer;
    /**
     * layoutNoEmp only changes background colour when the no-customer checkbox is toggled. The
     * other three layouts open their search dialog when tapped.
     */
    private RelativeLayout layoutLocation,layoutCar,layoutNoEmp,layoutCustomer;
    private CheckBox checkNoCustomer;
    /**
     * The result lists inside the search dialogs. Each one is rebound to the newest dialog's
     * R.id.list_data view whenever that dialog is created.
     */
    private RecyclerView ListLocation,ListCar,ListCustomer;
    /**
     * Search keywords sent as textSearch. Each is reset to empty when its dialog opens and updated
     * on every text change.
     */
    private String strKetSearchLocation = "";
    private String strKetSearchCar = "";
    private String strKetSearchCustomer = "";

    /**
     * btnAddWork opens the add-work flow after the location and car checks. btnSave runs the full
     * check and then the save confirmation.
     */
    private BootstrapButton btnAddWork;
    private MaterialRippleLayout  btnSave;
    private RecyclerView listWork;
    /**
     * Recreated on every added work item. It is also handed to the location search adapter, so it
     * is null until the first item is added.
     */
    private MyAdapterAddListWork myAdapterAddListWork;
    /**
     * One field shared by all loads. Whichever request finishes dismisses whatever dialog the
     * field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Each field refers to the last dialog created. The list adapters receive them so that they
     * can work with the open dialog.
     */
    private Dialog dialogLocation,dialogCar,dialogCustomer;


    /**
     * Bound to the views of the add-work dialog that was opened most recently.
     */
    private AutoCompleteTextView inpitWorkValue,inputDescription;
    /**
     * Also rebound on each ShowDialogAddWork call. The relate-config callbacks set new adapters on
     * whichever spinners these fields hold when the response arrives.
     */
    private Spinner spinnerBoq,spinnerOwner,spinnerTypeWork,spinnerUnit,spinnerMainWork;
    /**
     * Current main-work selection. strSymbol is sent as work_group_flag when the sub works are
     * fetched. strSeq_no comes from the launching intent.
     */
    private String strMainWorkId,strMainWorkName,strSymbol,strSeq_no;
    /**
     * strBoqId takes the BOQ entry's seq_no, not its boq_no. It is sent as boq_id by all three
     * relate-config requests and stored in each work item.
     */
    private String strBoqId,strBoqNo,strBoqName;
    private String strUnitId,strUnitName;
    private String strOwnerId,strOwnerName;
    private String strSubWorkId,strSubWorkName;
    private String strValueWork,strDescription;
    /**
     * Id strings built by CheckData and CheckDataAll from the filter lists. An empty string means
     * nothing was chosen. They are sent as location_id, car_id and employee_id.
     */
    private String strLocationId,strCarId,strEmployeeId;

    /**
     * These lists back the add-work spinners. Each config request assigns a new list object to the
     * field, so an adapter created earlier keeps showing the list it was built with.
     */
    private ArrayList<ArrayConfigUnit> arrayConfigUnits = new ArrayList<>();
    private ArrayList<ArrayConfigBOQ> arrayConfigBOQS = new ArrayList<>();
    private ArrayList<ArrayConfigOwner> arrayConfigOwners = new ArrayList<>();
    private ArrayList<ArrayConfigWorkType> arrayConfigWorkTypes = new ArrayList<>();
    private ArrayList<ArrayConfigMainWork> arrayConfigMainWorks = new ArrayList<>();


    /**
     * arrayLocations holds the latest search results with their Select flags. arrayLocationFilters
     * holds only the chosen entries and is rebuilt from those flags when the location dialog is
     * dismissed.
     */
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<>();
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<>();

    /**
     * Car results form a tree. arrayGroupCar holds groups, each group holds a list of
     * ArrayTypeCar, and each type holds its own ArrayCar list. arrayCar and arrayTypeCar are only
     * scratch fields for the lists currently being built.
     */
    private ArrayList<ArrayCar> arrayCar = new ArrayList<>();
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<>();
    private ArrayList<ArrayCarFilter> arrayCarFilters = new ArrayList<>();

    /**
     * Customer results and the chosen customers. The chosen ids become employee_id.
     */
    private ArrayList<ArrayCustomer> arrayCustomer = new ArrayList<>();
    private ArrayList<ArrayCustomerFilter> arrayCustomerFilters = new ArrayList<>();
    /**
     * Work items added through the dialog. The same list object is handed to the work list adapter
     * and the location adapter, and it is serialized when the order is saved.
     */
    private ArrayList<ArrayAddWork> arrayAddWorks = new ArrayList<>();
    /**
     * Counts the selection events that report an empty BOQ id. It is reset to 0 whenever the BOQ
     * spinner gets its adapter.
     */
    private int StatusLoad = 0;
    /**
     * "0" means employees must be chosen and the customer picker can open. "1" is set while the
     * no-customer checkbox is ticked. It is sent as status_no_customer.
     */
    private String strNoCus = "0";





    /**
     * The last step before saving. With no work items it only shows a warning toast. Otherwise it
     * asks for confirmation, and only the confirm button starts LoadSaveDataCreateWork.
     */
    private void CheckAddWork(){
        if(arrayAddWorks.size()==0){
            TastyToast.makeText(getApplication(),"กรุณาเพิ่มใบสั่งงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            SweetAlertDialog pDialog = new SweetAlertDialog(FormCreateWorkOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("ยืนยัน");
            pDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
            pDialog.setCancelText("ยกเลิก");
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Cancel only closes the dialog. Nothing is sent, and the entered data stays
                    // as it is.
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pDialog.showCancelButton(true);
            pDialog.setConfirmText("ยืนยัน");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    // The dialog is dismissed first, so the save request starts with no
                    // confirmation dialog on screen.
                    LoadSaveDataCreateWork();

                }
            });
            pDialog.show();
        }
    }

    /**
     * Gate for adding a work item. It rebuilds the three id strings from the current filter lists,
     * in list order, so each string is empty exactly when nothing of that kind is chosen.
     * Employees are not checked here.
     */
    private void CheckData(){
        strLocationId = "";
        for(int i=0;i<arrayLocationFilters.size();i++){
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(i);
            String strSelect = arrayLocationFilter.getId();
            strLocationId = strLocationId + strSelect;
        }

        strCarId = "";
        for(int i=0;i<arrayCarFilters.size();i++){
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(i);
            String strSelect = arrayCarFilter.getId();
            strCarId = strCarId + strSelect;
        }

        strEmployeeId = "";
        for(int i=0;i<arrayCustomerFilters.size();i++){
            ArrayCustomerFilter arrayCustomerFilter= arrayCustomerFilters.get(i);
            String strSelect = arrayCustomerFilter.getId();
            strEmployeeId = strEmployeeId + strSelect;
        }

        // Only the first failing check is reported. A missing location hides a missing car until
        // the location is set.
        if(strLocationId.length()==0){
            TastyToast.makeText(getApplication(),"กรุณาระบุสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCarId.length()==0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเบอร์รถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            // A location and a car are chosen. LoadGetConfig shows a progress dialog and fetches
            // the config, and the add-work dialog only opens if that request succeeds.
            LoadGetConfig();
        }
    }

    /**
     * Same id building as CheckData, followed by the full check before saving. Location and car
     * are always required. Employees are required only while strNoCus is "0".
     */
    private void CheckDataAll(){
        strLocationId = "";
        for(int i=0;i<arrayLocationFilters.size();i++){
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(i);
            String strSelect = arrayLocationFilter.getId();
            strLocationId = strLocationId + strSelect;
        }

        strCarId = "";
        for(int i=0;i<arrayCarFilters.size();i++){
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(i);
            String strSelect = arrayCarFilter.getId();
            strCarId = strCarId + strSelect;
        }

        strEmployeeId = "";
        for(int i=0;i<arrayCustomerFilters.size();i++){
            ArrayCustomerFilter arrayCustomerFilter= arrayCustomerFilters.get(i);
            String strSelect = arrayCustomerFilter.getId();
            strEmployeeId = strEmployeeId + strSelect;
        }

        if(strLocationId.length()==0){
            TastyToast.makeText(getApplication(),"กรุณาระบุสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCarId.length()==0){
            TastyToast.makeText(getApplication(),"กรุณาระบุเบอร์รถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strNoCus.equals("0")){
            if(strEmployeeId.length()==0){
                TastyToast.makeText(getApplication(),"กรุณาระบุพนักงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }else{
                CheckAddWork();
            }
        }else{
            CheckAddWork();
        }
    }

    /**
     * Starts the add-work dialog with fresh config. It empties all five spinner lists, posts
     * location_id, and on code 1 fills units, BOQs, work types, owners and main works from the
     * arrays of the same names. Only then does it open ShowDialogAddWork.
     */
    private void GetConfig(){
        arrayConfigUnits = new ArrayList<>();
        arrayConfigBOQS = new ArrayList<>();
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigAddWorkOrder";

        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closes the progress dialog that LoadGetConfig created, before parsing.
                        // Each branch below therefore ends with no progress dialog showing.
                        progressDialog.dismiss();
                        try {
                            // Any missing key makes getInt or getJSONArray throw a JSONException,
                            // which is caught below. Lists that were already parsed stay filled,
                            // but the dialog does not open.
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arrayunit = result.getJSONArray("unit");
                                for (int i = 0; i < arrayunit.length(); i++) {
                                    JSONObject item = arrayunit.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    arrayConfigUnits.add(new ArrayConfigUnit(id,name));
                                }

                                JSONArray arrayboq = result.getJSONArray("boq");
                                for (int i = 0; i < arrayboq.length(); i++) {
                                    JSONObject item = arrayboq.getJSONObject(i);
                                    String seq_no = item.getString("seq_no");
                                    String boq_no = item.getString("boq_no");
                                    String project_name = item.getString("project_name");
                                    String owner_id = item.getString("owner_id");
                                    // BOQ entries keep seq_no, boq_no, project_name and owner_id.
                                    // The BOQ spinner listener later reads seq_no as the id.
                                    arrayConfigBOQS.add(new ArrayConfigBOQ(seq_no,boq_no,project_name,owner_id));
                                }

                                JSONArray arraytype_work = result.getJSONArray("type_work");
                                for (int i = 0; i < arraytype_work.length(); i++) {
                                    JSONObject item = arraytype_work.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }

                                JSONArray arrayowner = result.getJSONArray("owner");
                                for (int i = 0; i < arrayowner.length(); i++) {
                                    JSONObject item = arrayowner.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    arrayConfigOwners.add(new ArrayConfigOwner(id,name));
                                }

                                JSONArray arraywork_main = result.getJSONArray("work_main");
                                for (int i = 0; i < arraywork_main.length(); i++) {
                                    JSONObject item = arraywork_main.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(id,name,symbol));
                                }
                                // Reached only after all five arrays have parsed, so the dialog
                                // always opens with every list filled for this response.
                                ShowDialogAddWork();
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(),"เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Network failures are reported through the shared helper with the fixed
                        // language code.
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                return params;
            }
        };
        // Queued on the app-wide Volley queue singleton. The response callbacks run on the main
        // thread, which lets them touch views directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Needs a Seq_no extra: new String throws a NullPointerException when getStringExtra returns
     * null. It then shows the creating user as name, surname and id in brackets.
     */
    private void GetIntent(){
        Intent intent = getIntent();
        strSeq_no = new String(intent.getStringExtra("Seq_no"));

        textCreateUser.setText(UserName+" "+UserSurName+" ("+UserID+")");
    }

    /**
     * Rebuilds the car result tree from three flat arrays. For each group row it collects the type
     * rows that have the same group_id. For each such type it collects the car rows that have the
     * same car_detail_id. A group is appended only if its group_id is not already in the tree.
     */
    private void GetListingCar() {
        arrayCar = new ArrayList<>();
        arrayGroupCar = new ArrayList<>();
        arrayTypeCar = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigKeySearchCar";
        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arraygroup = result.getJSONArray("group");
                                JSONArray arraytype = result.getJSONArray("type");
                                JSONArray arraycar = result.getJSONArray("car");
                                arrayGroupCar = new ArrayList<>();
                                for (int i = 0; i < arraygroup.length(); i++) {
                                    JSONObject item = arraygroup.getJSONObject(i);
                                    String group_id= item.getString("group_id");
                                    String group_type= item.getString("group_type");
                                    String car_detail_id= item.getString("car_detail_id");
                                    String description_group= item.getString("description_group");
                                    // A new type list for every group row, so each group owns its
                                    // own types.
                                    arrayTypeCar = new ArrayList<>();
                                    for (int j = 0; j < arraytype.length(); j++) {
                                        JSONObject item1 = arraytype.getJSONObject(j);
                                        String group_id1= item1.getString("group_id");
                                        if(group_id1.equals(group_id)){
                                            String group_type1= item1.getString("group_type");
                                            String car_detail_id1= item1.getString("car_detail_id");
                                            String description_group1= item1.getString("description_group");
                                            String description_detail1= item1.getString("description_detail");
                                            // A new car list for every matching type. The
                                            // ArrayTypeCar created below keeps this list.
                                            arrayCar = new ArrayList<>();
                                            for (int k = 0; k < arraycar.length(); k++) {
                                                JSONObject item2 = arraycar.getJSONObject(k);
                                                String id = item2.getString("id");
                                                String name= item2.getString("name");
                                                String group_id2= item2.getString("group_id");
                                                String group_type2= item2.getString("group_type");
                                                String car_detail_id2= item2.getString("car_detail_id");
                                                String description_group2= item2.getString("description_group");
                                                String description_detail2= item2.getString("description_detail");

                                                // Marks cars that are already in arrayCarFilters, so
                                                // reopening or searching again keeps them ticked.
                                                // The break stops at the first id that matches.
                                                boolean Select=false;
                                                for (int filterIndex = 0; filterIndex < arrayCarFilters.size(); filterIndex++) {
                                                    ArrayCarFilter arrayCarFilter = arrayCarFilters.get(filterIndex);
                                                    String strSelect = arrayCarFilter.getId();
                                                    if(strSelect.equals(id)){
                                                        Select = true;
                                                        break;
                                                    }
                                                }

                                                // Cars are matched to a type by car_detail_id alone.
                                                // The car's group_id is not compared.
                                                if(car_detail_id2.equals(car_detail_id1)){
                                                    arrayCar.add(new ArrayCar(id,name,group_id2,group_type2,car_detail_id2,description_group2,description_detail2,Select));
                                                }
                                            }
                                            arrayTypeCar.add(new ArrayTypeCar(group_id1,group_type1,car_detail_id1,description_group1,description_detail1,arrayCar));
                                        }
                                    }

                                    // Linear duplicate check on group_id. If a group_id appears
                                    // twice in the response, the first row wins and the type list
                                    // built for the second is thrown away.
                                    boolean chk=false;
                                    for (int j = 0; j < arrayGroupCar.size(); j++) {
                                        ArrayGroupCar arrayGroupCar1 = arrayGroupCar.get(j);
                                        String group_id2 = arrayGroupCar1.getGroup_id();
                                        if(group_id2.equals(group_id)){
                                            chk=true;
                                        }
                                    }

                                    if(!chk){
                                        arrayGroupCar.add(new ArrayGroupCar(group_id,group_type,car_detail_id,description_group,arrayTypeCar));
                                    }
                                }

                                // A new adapter is set on every response. It gets the open car
                                // dialog and the mode value 1.
                                if(arrayGroupCar.size()>0){
                                    ListCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setVisibility(View.GONE);
                                    // Clears cached view holders before a new adapter replaces the
                                    // old one, so holders from the previous adapter are not
                                    // reused.
                                    ListCar.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListCar.setLayoutManager(mLayoutManager);
                                    MyAdapterSeachGroupCar myAdapter = new MyAdapterSeachGroupCar(getApplicationContext(), arrayGroupCar,1,dialogCar);
                                    ListCar.setAdapter(myAdapter);
                                    ListCar.invalidate();
                                }else{
                                    ListCar.setVisibility(View.GONE);
                                    textAlertCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                // A non-1 code, a parse error and a network error all show the
                                // same no-data text in the dialog.
                                ListCar.setVisibility(View.GONE);
                                textAlertCar.setVisibility(View.VISIBLE);
                                textAlertCar.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException ex) {
                            ListCar.setVisibility(View.GONE);
                            textAlertCar.setVisibility(View.VISIBLE);
                            textAlertCar.setText("ไม่พบข้อมูล");
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListCar.setVisibility(View.GONE);
                        textAlertCar.setVisibility(View.VISIBLE);
                        textAlertCar.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The keyword as it was when the request body is built, which can be newer than
                // when GetListingCar was scheduled.
                params.put("textSearch",strKetSearchCar);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Fills the customer search list with id and name pairs. Select is set for ids already chosen,
     * and duplicate ids are dropped. The list or the no-data text is then shown in the customer
     * dialog.
     */
    private void GetListingCustomer() {
        arrayCustomer = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigKeySearchCustomer";
        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arraycustomer = result.getJSONArray("customer");
                                arrayCustomer = new ArrayList<>();
                                for (int i = 0; i < arraycustomer.length(); i++) {
                                    JSONObject item = arraycustomer.getJSONObject(i);
                                    String id= item.getString("id");
                                    String name= item.getString("name");
                                    boolean Select=false;
                                    for (int filterIndex = 0; filterIndex < arrayCustomerFilters.size(); filterIndex++) {
                                        ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(filterIndex);
                                        String strSelect = arrayCustomerFilter.getId();
                                        if(strSelect.equals(id)){
                                            Select = true;
                                            break;
                                        }
                                    }

                                    // Keeps the first row for each id. With response ids a, b, a,
                                    // the list ends up holding a and b.
                                    boolean chk=false;
                                    for (int j = 0; j < arrayCustomer.size(); j++) {
                                        ArrayCustomer arrayCustomer1 = arrayCustomer.get(j);
                                        String id2 = arrayCustomer1.getId();
                                        if(id2.equals(id)){
                                            chk=true;
                                        }
                                    }

                                    if(!chk){
                                        arrayCustomer.add(new ArrayCustomer(id,name,Select));
                                    }
                                }

                                if(arrayCustomer.size()>0){
                                    ListCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setVisibility(View.GONE);
                                    ListCustomer.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListCustomer.setLayoutManager(mLayoutManager);
                                    // Passed the open customer dialog and mode 1, the same
                                    // arguments the car adapter receives.
                                    MyAdapterSeachCustomer myAdapter = new MyAdapterSeachCustomer(getApplicationContext(), arrayCustomer, 1, dialogCustomer);
                                    ListCustomer.setAdapter(myAdapter);
                                    ListCustomer.invalidate();
                                }else{
                                    ListCustomer.setVisibility(View.GONE);
                                    textAlertCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListCustomer.setVisibility(View.GONE);
                                textAlertCustomer.setVisibility(View.VISIBLE);
                                textAlertCustomer.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException ex) {
                            ListCustomer.setVisibility(View.GONE);
                            textAlertCustomer.setVisibility(View.VISIBLE);
                            textAlertCustomer.setText("ไม่พบข้อมูล");
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListCustomer.setVisibility(View.GONE);
                        textAlertCustomer.setVisibility(View.VISIBLE);
                        textAlertCustomer.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchCustomer);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as GetListingCustomer, for locations. The adapter also receives the work item list
     * and its adapter, so the location adapter can work on the items already added.
     */
    private void GetListingLocation() {
        arrayLocations = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigKeySearchLocation";
        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arraylocation = result.getJSONArray("location");
                                arrayLocations = new ArrayList<>();
                                for (int i = 0; i < arraylocation.length(); i++) {
                                    JSONObject item = arraylocation.getJSONObject(i);
                                    String id= item.getString("id");
                                    String name= item.getString("name");
                                    boolean Select=false;
                                    for (int filterIndex = 0; filterIndex < arrayLocationFilters.size(); filterIndex++) {
                                        ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(filterIndex);
                                        String strSelect = arrayLocationFilter.getId();
                                        if(strSelect.equals(id)){
                                            Select = true;
                                            break;
                                        }
                                    }

                                    // Keeps only the first row for each location id, the same rule
                                    // as for customers.
                                    boolean chk=false;
                                    for (int j = 0; j < arrayLocations.size(); j++) {
                                        ArrayLocation arrayLocation = arrayLocations.get(j);
                                        String id2 = arrayLocation.getId();
                                        if(id2.equals(id)){
                                            chk=true;
                                        }
                                    }

                                    if(!chk){
                                        arrayLocations.add(new ArrayLocation(id,name,Select));
                                    }
                                }

                                if(arrayLocations.size()>0){
                                    ListLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setVisibility(View.GONE);
                                    ListLocation.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListLocation.setLayoutManager(mLayoutManager);
                                    // myAdapterAddListWork is still null here if no work item has
                                    // been added yet.
                                    MyAdapterSeachLocationAddWork myAdapter = new MyAdapterSeachLocationAddWork(getApplicationContext(), arrayLocations,dialogLocation,arrayAddWorks,myAdapterAddListWork);
                                    ListLocation.setAdapter(myAdapter);
                                    ListLocation.invalidate();
                                }else{
                                    ListLocation.setVisibility(View.GONE);
                                    textAlertLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListLocation.setVisibility(View.GONE);
                                textAlertLocation.setVisibility(View.VISIBLE);
                                textAlertLocation.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException ex) {
                            ListLocation.setVisibility(View.GONE);
                            textAlertLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setText("ไม่พบข้อมูล");
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListLocation.setVisibility(View.GONE);
                        textAlertLocation.setVisibility(View.VISIBLE);
                        textAlertLocation.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchLocation);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Delays the car search by 500 ms on a background thread, then runs GetListingCar on the
     * thread that called this method, through the Handler. Every call schedules its own request,
     * and earlier ones are not cancelled.
     */
    private void GetLoadListingCar() {
        // new Handler() binds to the calling thread's Looper. The callers run on the main thread,
        // so GetListingCar and its view updates run there too.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only shortens the wait. The exception is swallowed and the post
                    // still happens.
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetListingCar();
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the main works and sub works that belong to the chosen location, car, BOQ and owner.
     * Both lists are emptied first. Each spinner gets a new adapter only when its list came back
     * non-empty.
     */
    private void GetRelateConfigMainWork(){
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigRelateMainWork";

        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closes the dialog held in progressDialog at this moment, which may have
                        // been created by a later LoadRelateConfig call.
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arraywork_main = result.getJSONArray("work_main");
                                for (int i = 0; i < arraywork_main.length(); i++) {
                                    JSONObject item = arraywork_main.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(id,name,symbol));
                                }

                                JSONArray arraywork_sub = result.getJSONArray("work_sub");
                                for (int i = 0; i < arraywork_sub.length(); i++) {
                                    JSONObject item = arraywork_sub.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }

                                // An empty work_sub array leaves the old adapter in place. That
                                // adapter still shows the previous list object, because the field
                                // was replaced above.
                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> adapter= new ArrayAdapter<ArrayConfigWorkType>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(adapter);
                                }

                                if (arrayConfigMainWorks.size() != 0) {
                                    ArrayAdapter<ArrayConfigMainWork> adapter= new ArrayAdapter<ArrayConfigMainWork>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                                    spinnerMainWork.setAdapter(adapter);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(),"เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                params.put("car_id", strCarId);
                params.put("boq_id", strBoqId);
                params.put("owner_id", strOwnerId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Runs after a BOQ is chosen. It refills owners, work types and main works for the chosen
     * location, car and BOQ. No owner_id is sent, because the owner is what this request selects
     * from.
     */
    private void GetRelateConfigOwner(){
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigRelateOwner";

        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {

                                JSONArray arraywork_sub = result.getJSONArray("work_sub");
                                for (int i = 0; i < arraywork_sub.length(); i++) {
                                    JSONObject item = arraywork_sub.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }

                                JSONArray arrayowner = result.getJSONArray("owner");
                                for (int i = 0; i < arrayowner.length(); i++) {
                                    JSONObject item = arrayowner.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    arrayConfigOwners.add(new ArrayConfigOwner(id,name));
                                }

                                JSONArray arraywork_main = result.getJSONArray("work_main");
                                for (int i = 0; i < arraywork_main.length(); i++) {
                                    JSONObject item = arraywork_main.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(id,name,symbol));
                                }

                                // The spinner listeners set in ShowDialogAddWork react to the new
                                // selections, so refilling these spinners can start the next step
                                // of the chain: owner, then main work, then sub work.
                                if (arrayConfigOwners.size() != 0) {
                                    ArrayAdapter<ArrayConfigOwner> adapter= new ArrayAdapter<ArrayConfigOwner>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigOwners);
                                    spinnerOwner.setAdapter(adapter);
                                }


                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> adapter= new ArrayAdapter<ArrayConfigWorkType>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(adapter);
                                }

                                if (arrayConfigMainWorks.size() != 0) {
                                    ArrayAdapter<ArrayConfigMainWork> adapter= new ArrayAdapter<ArrayConfigMainWork>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                                    spinnerMainWork.setAdapter(adapter);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(),"เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                params.put("car_id", strCarId);
                params.put("boq_id", strBoqId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Last step of the chain. It sends everything chosen so far, plus the main work's symbol as
     * work_group_flag, and refills only the work type spinner.
     */
    private void GetRelateConfigSubWork(){
        arrayConfigWorkTypes = new ArrayList<>();
        String url = "https://workorder-api.example/application/sql_gie.php?mode=GetConfigRelateSubWork";

        StringRequest stringRequest  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            if (code == 1) {
                                JSONArray arraywork_sub = result.getJSONArray("work_sub");
                                for (int i = 0; i < arraywork_sub.length(); i++) {
                                    JSONObject item = arraywork_sub.getJSONObject(i);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String symbol = item.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }


                                // An empty result keeps whatever the work type spinner showed
                                // before. That can be the placeholder set by the main work
                                // listener.
                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> adapter= new ArrayAdapter<ArrayConfigWorkType>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(adapter);
                                }

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(),"เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                params.put("car_id", strCarId);
                params.put("boq_id", strBoqId);
                params.put("owner_id", strOwnerId);
                params.put("work_group_flag", strSymbol);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a spinner progress dialog that cannot be cancelled. After 100 ms it runs GetConfig on
     * the main thread, and GetConfig's callbacks close the dialog.
     */
    private void LoadGetConfig(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The short pause happens on a worker thread, so the progress dialog can be
                    // drawn before the request starts.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * type picks the request: "owner", "main_work" or "sub_work". The names match the spinner
     * listeners that call this method.
     */
    private void LoadRelateConfig(final String type){
        // Each call replaces the progressDialog field. Callbacks dismiss whatever dialog the field
        // refers to when they run, not necessarily the one created for their own request, so loads
        // that overlap share this field. A dialog still showing is dismissed before it is replaced.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The type is checked inside the posted runnable, so the request starts
                        // after the 100 ms pause, on the main thread.
                        if(type.equals("owner")){
                            GetRelateConfigOwner();
                        }else if(type.equals("main_work")){
                            GetRelateConfigMainWork();
                        }else if(type.equals("sub_work")){
                            GetRelateConfigSubWork();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the whole order. Each work item becomes a JSON object with the seven fields boq_id,
     * owner_id, work_main, sub_work, unit_id, value and description, and the array goes out as the
     * string JsonWorkOrder together with count_item and the header values.
     */
    private void LoadSaveDataCreateWork() {
        JSONArray JsonWorkOrder = new JSONArray();
        // count_item is taken from the list size, so two added items send count_item "2" and an
        // array of two objects.
        int count_item = arrayAddWorks.size();
        for (int i = 0; i < arrayAddWorks.size(); i++) {
            ArrayAddWork arrayAddWork = arrayAddWorks.get(i);
            JSONObject ADD = new JSONObject();
            try {
                ADD.put("boq_id", arrayAddWork.getStrBoqId());
                ADD.put("owner_id", arrayAddWork.getStrOwnerId());
                ADD.put("work_main", arrayAddWork.getStrMainWorkId());
                ADD.put("sub_work", arrayAddWork.getStrSubWorkId());
                ADD.put("unit_id", arrayAddWork.getStrUnitId());
                ADD.put("value", arrayAddWork.getStrValueWork());
                ADD.put("description", arrayAddWork.getStrDescription());
                JsonWorkOrder.put(ADD);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String url = "https://workorder-api.example/application/sql_gie.php?mode=CreateWorkOrder";
        StringRequest RequestEquipment  = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            // msg is read before code is checked. A response without msg goes to
                            // the catch block even when code is 1.
                            String msg = result.getString("msg");
                            if (code == 1) {
                                // The success dialog has no buttons and cannot be cancelled. It
                                // closes itself on the timer below.
                                final SweetAlertDialog pDialog = new SweetAlertDialog(FormCreateWorkOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText(msg);
                                pDialog.setCancelable(false);
                                final Handler handler = new Handler();
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            // The success message stays visible for 1.8 seconds
                                            // before the screen closes.
                                            Thread.sleep(1800);
                                        } catch (Exception e) {
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                pDialog.dismissWithAnimation();
                                                // finish() does not stop this runnable, so the
                                                // statusSave flag below is still set.
                                                finish();
                                                // Static flag on the search screen, set to "1" only
                                                // after a successful save.
                                                SearchWorkOrderActivity.statusSave = "1";
                                            }
                                        });
                                    }
                                }).start();
                                pDialog.show();
                                // Looked up after show(), once the dialog has created its views.
                                // Hiding the confirm button leaves the timer as the only way the
                                // dialog closes.
                                Button btn = pDialog.findViewById(R.id.confirm_button);
                                btn.setVisibility(View.GONE);
                            } else {
                                progressDialog.dismiss();
                                // The server's own msg is shown in the error dialog.
                                ShowAlertFail(msg);
                            }
                        } catch (JSONException e) {
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(FormCreateWorkOrderActivity.this, getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        // The fragment variant of the helper is given the activity, not the
                        // application context.
                        CustomApplication.AlertVollyErrorFragment(FormCreateWorkOrderActivity.this,error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN );
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("user_create", UserID);
                params.put("car_id", strCarId);
                params.put("employee_id", strEmployeeId);
                params.put("status_no_customer",strNoCus);
                params.put("count_item", String.valueOf(count_item));
                params.put("JsonWorkOrder", JsonWorkOrder.toString());
                // The map passes through checkParams before Volley encodes it.
                return checkParams(params);
            }
            // Replaces null values with empty strings. Calling put on a key that already exists
            // only replaces its value, which HashMap allows during iteration. Adding a new key
            // inside this loop would throw ConcurrentModificationException.
            private Map<String,String> checkParams(Map<String,String> map){
                Iterator pairs = map.entrySet().iterator();
                while(pairs.hasNext()){
                    Map.Entry pair = (Map.Entry)pairs.next();
                    if(pair.getValue()==null){
                        map.put(pair.getKey().toString(), "");
                    }
                }
                return map;
            }
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                NetworkResponse modifiedResponse = response;
                // Volley cannot parse a response without a header map
                if (response.headers == null) {
                    // Copies the status, body, notModified flag and timing unchanged. Only the
                    // null header map is replaced with an empty one.
                    modifiedResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified,
                            response.networkTimeMs
                    );
                }
                return super.parseNetworkResponse(modifiedResponse);
            }
        };
        VollyRequestQueueAll.getInstance(FormCreateWorkOrderActivity.this).addToRequestQueue(RequestEquipment);
    }

    /**
     * Wires the screen's controls. Location, car and customer taps open their search dialogs. The
     * checkbox switches no-customer mode. Both date fields open their pickers. The two buttons run
     * the add check and the save check.
     */
    private void SetAction(){
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachLocation();
            }
        });

        layoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachCar();
            }
        });

        layoutCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The employee picker stays closed while no-customer mode is on.
                if(strNoCus.equals("0")){
                    ShowDialogKeySeachCustomer();
                }
            }
        });

        checkNoCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either way the chosen employees and their chips are cleared and the placeholder
                // text is shown again. Ticking discards earlier picks, and unticking starts from
                // an empty selection.
                if (checkNoCustomer.isChecked()) {
                    strNoCus = "1";
                    layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.bg_no_input_value));
                }else{
                    strNoCus = "0";
                    layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                textCustomer.setVisibility(View.VISIBLE);
                arrayCustomerFilters = new ArrayList<>();
                FlexboxCustomer.removeAllViews();

            }
        });

        // The focus listener handles the first tap on a field that is not focused yet, because an
        // EditText in touch mode takes focus on that tap instead of reporting a click.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard first, so the date can only be entered through the
                    // picker.
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    // Shown with the fragment manager under a fixed tag. The picker writes its
                    // result back through the static fields.
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        // The click listener covers taps while the field already has focus, when no focus change
        // occurs.
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        // Same pair of listeners for the end date, using the end-date picker fragment.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        btnAddWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a work item needs a location and a car. Employees are checked only on
                // save.
                CheckData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs the full check, including employees unless no-customer mode is on.
                CheckDataAll();
            }
        });
    }

    /**
     * Shows an error dialog that cannot be cancelled and that only its confirm button closes. It
     * is used for server messages and failed saves.
     */
    private void ShowAlertFail(String text){
        SweetAlertDialog pDialog = new SweetAlertDialog(FormCreateWorkOrderActivity.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(text);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Builds the add-work dialog. It cannot be cancelled and closes only through Save or Cancel.
     * The spinners are filled from the lists that GetConfig loaded, and their listeners form the
     * BOQ, owner, main work, sub work chain. Save checks the fields, appends an ArrayAddWork and
     * rebuilds the work list.
     */
    private void ShowDialogAddWork() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_work_order);
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own background shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so only the width and height set below
        // change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        AppCompatButton btnOK = dialog.findViewById(R.id.btn_save);
        MaterialRippleLayout btnCancel = dialog.findViewById(R.id.cancel);

        // These fields are overwritten on every open, so callbacks that arrive later update this
        // newest dialog's views.
        inpitWorkValue = dialog.findViewById(R.id.work_value);
        inputDescription = dialog.findViewById(R.id.description);

        spinnerBoq = dialog.findViewById(R.id.spinner_boq);
        spinnerOwner = dialog.findViewById(R.id.spinner_owner);
        spinnerTypeWork = dialog.findViewById(R.id.spinner_type_work);
        spinnerUnit = dialog.findViewById(R.id.spinner_unit);
        spinnerMainWork = dialog.findViewById(R.id.spinner_main_work);

        // An empty list leaves that spinner with no adapter, so its listener never reports a
        // selection.
        if(arrayConfigUnits.size()!=0){
            ArrayAdapter<ArrayConfigUnit> adapter= new ArrayAdapter<ArrayConfigUnit>(this,R.layout.custom_spinner_item_gie, arrayConfigUnits);
            spinnerUnit.setAdapter(adapter);
        }

        if(arrayConfigBOQS.size()!=0){
            ArrayAdapter<ArrayConfigBOQ> adapter= new ArrayAdapter<ArrayConfigBOQ>(this,R.layout.custom_spinner_item_gie, arrayConfigBOQS);
            spinnerBoq.setAdapter(adapter);
            // Setting the BOQ adapter produces one initial selection event, so the counter starts
            // again from zero for each dialog.
            StatusLoad = 0;
        }

        if(arrayConfigOwners.size()!=0){
            ArrayAdapter<ArrayConfigOwner> adapter= new ArrayAdapter<ArrayConfigOwner>(this,R.layout.custom_spinner_item_gie, arrayConfigOwners);
            spinnerOwner.setAdapter(adapter);
        }

        if(arrayConfigWorkTypes.size()!=0){
            ArrayAdapter<ArrayConfigWorkType> adapter= new ArrayAdapter<ArrayConfigWorkType>(this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
            spinnerTypeWork.setAdapter(adapter);
        }

        if(arrayConfigMainWorks.size()!=0){
            ArrayAdapter<ArrayConfigMainWork> adapter= new ArrayAdapter<ArrayConfigMainWork>(this,R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
            spinnerMainWork.setAdapter(adapter);
        }

        spinnerBoq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // The selected BOQ entry provides seq_no as the id, boq_no and project_name. All
                // three are copied into the work item on Save.
                ArrayConfigBOQ arrayConfigBOQ = (ArrayConfigBOQ)parent.getSelectedItem();
                strBoqId = arrayConfigBOQ.getSeq_no();
                strBoqNo = arrayConfigBOQ.getBoq_no();
                strBoqName = arrayConfigBOQ.getProject_name();

                // the first empty selection comes from setting the adapter and is skipped
                if(strBoqId.length()==0){
                    // Example: on open, the first entry has an empty id, so StatusLoad becomes 1
                    // and nothing loads. If the user later picks an entry with an empty id again,
                    // it becomes 2 and owners are loaded for an empty BOQ. An entry with a
                    // non-empty id always loads.
                    StatusLoad++;
                    if(StatusLoad > 1){
                        LoadRelateConfig("owner");
                    }
                }else{
                    LoadRelateConfig("owner");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                ArrayConfigOwner arrayConfigOwner = (ArrayConfigOwner) parent.getSelectedItem();
                // The owner id is sent as owner_id by the main-work and sub-work requests, and it
                // is the first field Save checks.
                strOwnerId = arrayConfigOwner.getId();
                strOwnerName = arrayConfigOwner.getName();
                // A real owner loads its main works. An empty owner id resets the next spinners
                // locally without a request.
                if(strOwnerId.length()!=0){
                    LoadRelateConfig("main_work");
                }else{
                    // A single placeholder entry with an empty id makes Save stop at the main-work
                    // check until a real main work is chosen.
                    arrayConfigMainWorks = new ArrayList<>();
                    arrayConfigMainWorks.add(new ArrayConfigMainWork("","ระบุ",""));
                    ArrayAdapter<ArrayConfigMainWork> adapter= new ArrayAdapter<ArrayConfigMainWork>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                    spinnerMainWork.setAdapter(adapter);

                    arrayConfigWorkTypes = new ArrayList<>();
                    arrayConfigWorkTypes.add(new ArrayConfigWorkType("","ระบุ",""));
                    // The field ends up as an empty list, so the work type spinner is given an
                    // adapter with no entries.
                    arrayConfigWorkTypes = new ArrayList<>();
                    ArrayAdapter<ArrayConfigWorkType> typeWorkAdapter= new ArrayAdapter<ArrayConfigWorkType>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                    spinnerTypeWork.setAdapter(typeWorkAdapter);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });


        spinnerMainWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                ArrayConfigMainWork arrayConfigMainWork= (ArrayConfigMainWork) parent.getSelectedItem();
                strMainWorkId = arrayConfigMainWork.getId();
                strMainWorkName = arrayConfigMainWork.getName();
                // The symbol goes to the server as work_group_flag when the sub works are fetched.
                strSymbol = arrayConfigMainWork.getSymbol();
                if(strMainWorkId.length()!=0){
                    LoadRelateConfig("sub_work");
                }else{
                    // With an empty main work, the work type spinner shows only a placeholder with
                    // an empty id, which Save rejects.
                    arrayConfigWorkTypes = new ArrayList<>();
                    arrayConfigWorkTypes.add(new ArrayConfigWorkType("","ระบุ",""));
                    ArrayAdapter<ArrayConfigWorkType> adapter= new ArrayAdapter<ArrayConfigWorkType>(FormCreateWorkOrderActivity.this,R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                    spinnerTypeWork.setAdapter(adapter);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerTypeWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                ArrayConfigWorkType arrayConfigWorkType = (ArrayConfigWorkType) parent.getSelectedItem();
                strSubWorkId = arrayConfigWorkType.getId();
                strSubWorkName = arrayConfigWorkType.getName();
                // Choosing a sub work overwrites the description field with the sub work's name.
                // Text typed before that is replaced, but it can still be edited afterwards.
                if(strSubWorkId.length()!=0){
                    inputDescription.setText(strSubWorkName);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                ArrayConfigUnit arrayConfigUnit  = (ArrayConfigUnit) parent.getSelectedItem();
                strUnitId = arrayConfigUnit.getId();
                strUnitName = arrayConfigUnit.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when Save is tapped, not while typing.
                strValueWork = inpitWorkValue.getText().toString();
                strDescription = inputDescription.getText().toString();
                // Fields are checked in this order: owner, main work, sub work, value, unit,
                // description. Only the first gap is reported. For a spinner field, performClick
                // opens the spinner so the user can choose right away.
                if(strOwnerId.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาเลือกบริษัทเจ้าของงาน ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerOwner.performClick();
                }else if(strMainWorkId.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาเลือกงานหลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerMainWork.performClick();
                }else if(strSubWorkId.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาเลือกประเภทงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerTypeWork.performClick();
                }else if(strValueWork.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาระบุปริมาณงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if(strUnitId.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาระบุหน่วยของงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerUnit.performClick();
                }else if(strDescription.length()==0){
                    TastyToast.makeText(getApplication(),"กรุณาระบุรายละเอียดงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    // The dialog closes before the item is added, so the list below is rebuilt
                    // with the dialog already gone.
                    dialog.dismiss();
                    dialog.cancel();

                    // The first argument is the literal "add". The item stores ids together with
                    // display names, and it keeps the location string that was current when it was
                    // added.
                    arrayAddWorks.add(
                            new ArrayAddWork(
                                    "add",
                                    strBoqId,
                                    strBoqNo,
                                    strBoqName,
                                    strLocationId,
                                    strOwnerId,
                                    strOwnerName,
                                    strMainWorkId,
                                    strMainWorkName,
                                    strSubWorkId,
                                    strSubWorkName,
                                    strValueWork,
                                    strUnitId,
                                    strUnitName,
                                    strDescription)
                    );
                    // A new layout manager and adapter are built on every add. The adapter gets
                    // the shared item list, the current id strings, the no-customer flag and the
                    // mode "edit".
                    RecyclerView.LayoutManager mLayoutManager= new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
                    mLayoutManager.setAutoMeasureEnabled(true);
                    // The recycled view pool is cleared because a new adapter replaces the old
                    // one.
                    listWork.getRecycledViewPool().clear();
                    listWork.setLayoutManager(mLayoutManager);
                    myAdapterAddListWork = new MyAdapterAddListWork(getApplicationContext(), arrayAddWorks,strLocationId,strCarId,strEmployeeId,strNoCus,"edit");
                    listWork.setAdapter(myAdapterAddListWork);
                    listWork.invalidate();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Opens the car search dialog. It starts with an empty keyword and loads results after the 500
     * ms delay, and every text change searches again. When the dialog is dismissed, the chosen
     * cars are rebuilt from the Select flags in the result tree.
     */
    private void ShowDialogKeySeachCar(){
        strKetSearchCar = "";
        dialogCar = new Dialog(this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);
        dialogCar.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();
        // Adjust-pan mode moves the dialog content up when the keyboard opens, instead of resizing
        // it.
        dialogCar.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCar.getWindow().setAttributes(lp);

        MaterialRippleLayout ClearAll = dialogCar.findViewById(R.id.clear_all);
        MaterialRippleLayout SaveAll = dialogCar.findViewById(R.id.save);
        EditText inputKeySearchDL = dialogCar.findViewById(R.id.input_keysearch);
        ListCar = dialogCar.findViewById(R.id.list_data);
        textAlertCar = dialogCar.findViewById(R.id.alert);
        // The layout's clear and save buttons are hidden. The dialog closes by back or an outside
        // tap, and that dismissal is what stores the selection.
        ClearAll.setVisibility(View.GONE);
        SaveAll.setVisibility(View.GONE);

        // The first load uses whatever text the newly inflated search field holds.
        strKetSearchCar = inputKeySearchDL.getText().toString();
        GetLoadListingCar();
        inputKeySearchDL.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The result list is hidden and a searching message is shown until GetListingCar's
                // response replaces them.
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);
                textAlertCar.setText("กำลังค้นหา...");
                strKetSearchCar = inputKeySearchDL.getText().toString();
                GetLoadListingCar();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        dialogCar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the entries in the latest result tree are read. A car that was chosen
                // earlier but is missing from the last search result is not carried over.
                arrayCarFilters = new ArrayList<>();
                for(int i=0;i<arrayGroupCar.size();i++){
                    ArrayGroupCar arrayGroupCar1 = arrayGroupCar.get(i);
                    for(int typeIndex=0;typeIndex<arrayGroupCar1.getArrayTypeCar().size();typeIndex++){
                        ArrayTypeCar arrayTypeCar1= arrayGroupCar1.getArrayTypeCar().get(typeIndex);
                        for(int j =0;j<arrayTypeCar1.getArrayCar().size();j++){
                            ArrayCar arrayCar1 = arrayTypeCar1.getArrayCar().get(j);
                            boolean Select = arrayCar1.getSelect();
                            if(Select){
                                // A filter entry stores the car id and its description_detail.
                                // setSelectCar shows both in the chip.
                                arrayCarFilters.add(new ArrayCarFilter(arrayCar1.getId(),arrayCar1.getDescription_detail(),Select));
                            }
                        }
                    }
                }
                // Chips replace the placeholder when at least one car is chosen. Otherwise the
                // placeholder returns and any old chips are removed.
                if(arrayCarFilters.size()>0){
                    textCar.setVisibility(View.GONE);
                    textAlertCar.setVisibility(View.GONE);
                    setSelectCar();
                }else{
                    textCar.setVisibility(View.VISIBLE);
                    textAlertCar.setVisibility(View.VISIBLE);
                    arrayCarFilters = new ArrayList<>();
                    FlexboxCar.removeAllViews();
                }
            }
        });
        dialogCar.show();
    }

    /**
     * Same dialog flow as for cars, using the car search layout. The first load is not delayed,
     * and each keystroke calls GetListingCustomer directly.
     */
    private void ShowDialogKeySeachCustomer(){
        strKetSearchCustomer = "";
        dialogCustomer = new Dialog(this);
        dialogCustomer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustomer.setContentView(R.layout.dialog_key_search_car);
        dialogCustomer.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCustomer.getWindow();
        dialogCustomer.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCustomer.getWindow().setAttributes(lp);

        MaterialRippleLayout ClearAll = dialogCustomer.findViewById(R.id.clear_all);
        MaterialRippleLayout SaveAll = dialogCustomer.findViewById(R.id.save);
        EditText inputKeySearchDL = dialogCustomer.findViewById(R.id.input_keysearch);
        ListCustomer = dialogCustomer.findViewById(R.id.list_data);
        textAlertCustomer = dialogCustomer.findViewById(R.id.alert);
        ClearAll.setVisibility(View.GONE);
        SaveAll.setVisibility(View.GONE);

        GetListingCustomer();
        inputKeySearchDL.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertCustomer.setVisibility(View.VISIBLE);
                ListCustomer.setVisibility(View.GONE);
                textAlertCustomer.setText("กำลังค้นหา...");
                strKetSearchCustomer = inputKeySearchDL.getText().toString();
                GetListingCustomer();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        dialogCustomer.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Rebuilds the chosen employees from the flat result list in result order.
                arrayCustomerFilters = new ArrayList<>();
                for(int i=0;i<arrayCustomer.size();i++){
                    ArrayCustomer arrayCustomer1= arrayCustomer.get(i);
                    boolean Select = arrayCustomer1.getSelect();
                    if(Select){
                        arrayCustomerFilters.add(new ArrayCustomerFilter(arrayCustomer1.getId(),arrayCustomer1.getName(),Select));
                    }
                }
                if(arrayCustomerFilters.size()>0){
                    textCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setVisibility(View.GONE);
                    setSelectCustomer();
                }else{
                    textCustomer.setVisibility(View.VISIBLE);
                    textAlertCustomer.setVisibility(View.VISIBLE);
                    arrayCustomerFilters = new ArrayList<>();
                    FlexboxCustomer.removeAllViews();
                }
            }
        });
        dialogCustomer.show();
    }

    /**
     * Location search dialog with the same flow as the customer dialog. It uses its own location
     * layout and calls GetListingLocation directly.
     */
    private void ShowDialogKeySeachLocation(){
        strKetSearchLocation = "";
        dialogLocation = new Dialog(this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);
        dialogLocation.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();
        dialogLocation.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLocation.getWindow().setAttributes(lp);

        MaterialRippleLayout ClearAll = dialogLocation.findViewById(R.id.clear_all);
        MaterialRippleLayout SaveAll = dialogLocation.findViewById(R.id.save);
        EditText inputKeySearchDL = dialogLocation.findViewById(R.id.input_keysearch);
        ListLocation = dialogLocation.findViewById(R.id.list_data);
        textAlertLocation = dialogLocation.findViewById(R.id.alert);
        ClearAll.setVisibility(View.GONE);
        SaveAll.setVisibility(View.GONE);

        GetListingLocation();
        inputKeySearchDL.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setText("กำลังค้นหา...");
                strKetSearchLocation = inputKeySearchDL.getText().toString();
                GetListingLocation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        dialogLocation.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The chosen locations are rebuilt from the latest result list only. Their order
                // decides the order of ids in strLocationId.
                arrayLocationFilters = new ArrayList<>();
                for(int i=0;i<arrayLocations.size();i++){
                    ArrayLocation arrayLocation = arrayLocations.get(i);
                    boolean Select = arrayLocation.getSelect();
                    if(Select){
                        arrayLocationFilters.add(new ArrayLocationFilter(arrayLocation.getId(),arrayLocation.getName(),Select));
                    }
                }
                if(arrayLocationFilters.size()>0){
                    textLocation.setVisibility(View.GONE);
                    textAlertLocation.setVisibility(View.GONE);
                    setSelectLocation();
                }else{
                    textLocation.setVisibility(View.VISIBLE);
                    textAlertLocation.setVisibility(View.VISIBLE);
                    arrayLocationFilters = new ArrayList<>();
                    FlexboxLocation.removeAllViews();
                }
            }
        });
        dialogLocation.show();
    }

    /**
     * Presets both date fields to today. The yyyy-MM-dd string is split into its parts and rebuilt
     * from integers, so leading zeros are dropped: a month part "03" is stored as 3. The display
     * text comes from CustomApplication.dateThai.
     */
    private void setDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(c.getTime());
        strStartDate = date;
        strEndDate = date;

        // The fixed yyyy-MM-dd pattern guarantees three parts, so indexes 0 to 2 always exist.
        String[] separated = date.split("-");
        String year = separated[0];
        String month = separated[1];
        String day = separated[2];

        int Year = Integer.valueOf(year);
        int Month = Integer.valueOf(month);
        int Day = Integer.valueOf(day);

        if (Integer.valueOf(month) == 0) {
            Year = Year - 1;
            Month = 12;
        }

        strStartDate = Year + "-" + Month + "-" + Day;
        // This local variable hides the static field. The class-qualified name reads the static
        // value that was just assigned.
        String strStartDate = CustomApplication.dateThai(FormCreateWorkOrderActivity.strStartDate);
        inputStartDate.setText(strStartDate);

        // The end date is rebuilt the same way from the same three parts, so it matches the start
        // date's unpadded form.
        strEndDate = Integer.valueOf(separated[0]) + "-" + Integer.valueOf(separated[1]) + "-" + Integer.valueOf(separated[2]);
        String strEndDate = CustomApplication.dateThai(FormCreateWorkOrderActivity.strEndDate);
        inputEndDate.setText(strEndDate);
    }

    /**
     * Redraws every car chip from arrayCarFilters. Each chip shows the uppercased id and detail,
     * for example id ab12 and detail truck show as AB12 : TRUCK. Its cancel icon removes that
     * entry, and tapping the name reopens the search dialog.
     */
    private void setSelectCar(){
        FlexboxCar.removeAllViews();
        int Count = 0;
        for (int i = 0; i < arrayCarFilters.size(); i++) {
            if(arrayCarFilters.get(i).getSelect()){
                Count++;
                View pView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                // The chip carries the car id as its tag.
                pView.setTag(arrayCarFilters.get(i).getId());
                TextView strName = pView.findViewById(R.id.name);
                ImageView imCancel = pView.findViewById(R.id.cancel);
                // Captures the index at draw time. That stays correct because each removal redraws
                // all chips and assigns fresh indexes.
                final int position = i;
                imCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCarFilters.get(position).setSelect(false);
                        // Removing an entry shifts the later entries down one place. The redraw
                        // that follows rebuilds every listener with the new positions.
                        arrayCarFilters.remove(position);
                        setSelectCar();
                    }
                });
                strName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCar();
                    }
                });
                String Code = arrayCarFilters.get(i).getId().toUpperCase();
                String car_detail = arrayCarFilters.get(i).getName().toUpperCase();
                strName.setText(Code+" : "+car_detail);
                FlexboxCar.addView(pView);
            }
        }
        // If no chips were drawn, the placeholder and the alert text are shown again.
        if(Count>0){

        }else{
            textCar.setVisibility(View.VISIBLE);
            textAlertCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip logic for employees. The text reads as the uppercased name followed by the id in
     * brackets.
     */
    private void setSelectCustomer(){
        FlexboxCustomer.removeAllViews();
        int Count = 0;
        for (int i = 0; i < arrayCustomerFilters.size(); i++) {
            if(arrayCustomerFilters.get(i).getSelect()){
                Count++;
                View pView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                pView.setTag(arrayCustomerFilters.get(i).getId());
                TextView strName = pView.findViewById(R.id.name);
                ImageView imCancel = pView.findViewById(R.id.cancel);
                final int position = i;
                imCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCustomerFilters.get(position).setSelect(false);
                        arrayCustomerFilters.remove(position);
                        setSelectCustomer();
                    }
                });
                strName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCustomer();
                    }
                });
                String Code = arrayCustomerFilters.get(i).getId().toUpperCase();
                String name = arrayCustomerFilters.get(i).getName().toUpperCase();
                strName.setText(name+" ("+Code+")");
                FlexboxCustomer.addView(pView);
            }
        }
        if(Count>0){

        }else{
            textCustomer.setVisibility(View.VISIBLE);
            textAlertCustomer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip logic for locations. Removing a chip changes arrayLocationFilters, and the next
     * CheckData or CheckDataAll turns that into a new strLocationId.
     */
    private void setSelectLocation(){
        FlexboxLocation.removeAllViews();
        int Count = 0;
        for (int i = 0; i < arrayLocationFilters.size(); i++) {
            if(arrayLocationFilters.get(i).getSelect()){
                Count++;
                View pView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                pView.setTag(arrayLocationFilters.get(i).getId());
                TextView strName = pView.findViewById(R.id.name);
                ImageView imCancel = pView.findViewById(R.id.cancel);
                final int position = i;
                imCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayLocationFilters.get(position).setSelect(false);
                        arrayLocationFilters.remove(position);
                        setSelectLocation();
                    }
                });
                strName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachLocation();
                    }
                });
                String Code = arrayLocationFilters.get(i).getId().toUpperCase();
                String name = arrayLocationFilters.get(i).getName().toUpperCase();
                strName.setText(name+" ("+Code+")");
                FlexboxLocation.addView(pView);
            }
        }
        if(Count>0){

        }else{
            textLocation.setVisibility(View.VISIBLE);
            textAlertLocation.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds the main layout's views, then runs GetIntent, SetAction and setDate in that order.
     * Each of them needs the views bound above: the header text, the listeners and the date
     * fields.
     */
    private void setViewId(){
        textCreateUser= findViewById(R.id.text_create_user);
        textLocation = findViewById(R.id.all_location);
        FlexboxLocation = findViewById(R.id.layout_location);
        layoutLocation = findViewById(R.id.layout_location_click);

        textCar= findViewById(R.id.all_car);
        FlexboxCar = findViewById(R.id.layout_car);
        layoutCar = findViewById(R.id.layout_car_click);

        layoutNoEmp= findViewById(R.id.layout_all_emp);
        textCustomer= findViewById(R.id.all_customer);
        FlexboxCustomer = findViewById(R.id.layout_customer);
        layoutCustomer = findViewById(R.id.layout_customer_click);

        inputStartDate = findViewById(R.id.start_date);
        inputEndDate= findViewById(R.id.end_date);
        // Removes any initial focus from the date fields, whose focus listeners open a date
        // picker.
        inputStartDate.clearFocus();
        inputEndDate.clearFocus();

        checkNoCustomer = findViewById(R.id.checkbox_no_customer);

        listWork = findViewById(R.id.list_work);
        // Nested scrolling is turned off so the work list scrolls with its parent, and the size is
        // not fixed because the number of items changes.
        listWork.setItemAnimator(new DefaultItemAnimator());
        listWork.setHasFixedSize(false);
        listWork.setNestedScrollingEnabled(false);
        btnAddWork = findViewById(R.id.btn_add_work);
        btnSave = findViewById(R.id.btn_save);

        GetIntent();
        SetAction();
        setDate();
    }

    /**
     * Runs before onCreate. It wraps the base context with SettingLanguage using "th" and stores
     * the same code in the static Language field.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        String language = "th";
        Language = language;
        super.attachBaseContext(SettingLanguage.wrap(newBase, language));
    }

    /**
     * Back closes the screen directly, without asking about entered data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sets up the toolbar with an up button and reads the login values. It sets the calendar
     * screen's static LoadNewWork flag to "0" and then binds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_work_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing preference values become empty strings, which are then sent as TOKEN and
        // User_id.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN", "");
        UserName= sp.getString("FNAME","");
        UserSurName = sp.getString("LNAME","");
        CalendarWorkMechanicalActivity.LoadNewWork = "0";
        setViewId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields are cleared only while they still refer to this activity's views. If a
        // newer instance has already stored its own views there, those are left alone.
        if (inputStartDate == findViewById(R.id.start_date)) {
            inputStartDate = null;
        }
        if (inputEndDate == findViewById(R.id.end_date)) {
            inputEndDate = null;
        }
        // Destroy reports a pause to MyApplication, as onPause and onStop do.
        MyApplication.activityPaused(getApplication());//On Pause notification
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen. Any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all report a pause. Only onResume reports a resume.
        MyApplication.activityPaused(getApplication());//On Pause notification

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());//On Pause notification
    }

    /*Date picker dialogs*/
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Presets the picker from strStartDate, or from today when it is empty. The month is
         * lowered by 1 because DatePickerDialog counts months from 0: a month part "03" opens as
         * index 2. This parsing reads both the padded and the unpadded forms.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar cal = Calendar.getInstance();
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String date = strStartDate;
            int THEME = DatePickerDialog.THEME_HOLO_LIGHT;
            // An empty string would produce a single part after split, so it is replaced with
            // today's date before splitting.
            if (strStartDate.length() == 0) {
                date = f.format(cal.getTime());
            }
            String[] separated = date.split("-");
            String year = separated[0];
            String month = separated[1];
            String day = separated[2];
            int Year = Integer.valueOf(year);
            int Month = (Integer.valueOf(month) - 1);
            int Day = Integer.valueOf(day);

            // Uses the holo light theme, and this fragment receives the picked date.
            Dialog dialog = new DatePickerDialog(getActivity(), THEME, this, Year, Month, Day);
            dialog.setTitle("วันที่เริ่มทำรายการ");
            return dialog;
        }

        /**
         * Adds 1 back to the zero-based month and pads the month and day: month index 2 and day 5
         * are written as -03-05. The stored value then goes to dateThai for display.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String strStartDate = CustomApplication.dateThai(FormCreateWorkOrderActivity.strStartDate);
            // Relies on the static field set by the activity. It is null after that activity has
            // been destroyed.
            inputStartDate.setText(strStartDate);
        }
    }

    /**
     * The end-date picker, built the same way as the start-date one but reading and writing
     * strEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar cal = Calendar.getInstance();
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String date = strEndDate;
            int THEME = DatePickerDialog.THEME_HOLO_LIGHT;
            // An empty end date falls back to today, the same rule as for the start date.
            if (strEndDate.length() == 0) {
                date = f.format(cal.getTime());
            }
            String[] separated = date.split("-");
            String year = separated[0];
            String month = separated[1];
            String day = separated[2];
            int Year = Integer.valueOf(year);
            int Month = (Integer.valueOf(month) - 1);
            int Day = Integer.valueOf(day);

            Dialog dialog = new DatePickerDialog(getActivity(), THEME, this, Year, Month, Day);
            dialog.setTitle("วันที่สิ้นสุด");
            return dialog;
        }

        /**
         * Stores the zero-padded end date for end_date and shows the formatted text in the static
         * end-date field.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strEndDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String strEndDate = CustomApplication.dateThai(FormCreateWorkOrderActivity.strEndDate);
            inputEndDate.setText(strEndDate);
        }
    }

}
