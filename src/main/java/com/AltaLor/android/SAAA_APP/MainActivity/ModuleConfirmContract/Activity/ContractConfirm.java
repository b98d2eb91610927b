/*
 * Loads the user's branches and plot types, then the contract types, then the matching contracts,
 * and lets the user set a confirmation choice on each waiting contract before posting them
 * together. onCreate reads USERID and TOKEN from LoginPreferences and starts the chain
 * LoadItemGroup, LoadContractType, SearchContract. Each step runs inside the previous Volley
 * response, so the spinners are filled before the first search. Results live in
 * arrayValueContractTypes, which is handed to MyAdapterContractGroup; CheckSaveContract later
 * reads each contract's choice and comment from it. Each search response resets the static adapter
 * and StatusOpenCard.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.CustomAdapterContractType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.CustomAdapterGroupBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdapterContractGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayBranchContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayContractType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueContractType;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Menu 8 and alert 5: the contracts of the user's branches that wait for confirmation (approve or
 * not, with a reason) or may still be cancelled, grouped by contract group. The branch and type
 * spinners and the search text narrow the list; a row opens the contract's detail screen.
 */
public class ContractConfirm extends AppCompatActivity {

    /** Cards open by themselves once a screen-wide choice has been made. */
    public static boolean StatusOpenCard = false;
    /**
     * Static, and replaced by every search response that parses; setStatusConfirmAll refreshes it
     * only when one exists.
     */
    public static MyAdapterContractGroup adapter;

    private Spinner spinnerBranch, spinnerType;
    private EditText inputSearch;
    private CheckBox CheckApproveALL, CheckApproveNoALL;
    private RecyclerView listContract;
    private TextView textNoData;
    private ProgressDialog progressDialog;
    /**
     * Both come from LoginPreferences and go out with every request through loginParams.
     */
    private String UserID, TOKEN;

    private ArrayList<ArrayBranchContract> arrayBranchContracts = new ArrayList<>();
    private ArrayList<ArrayContractType> arrayContractTypes = new ArrayList<>();
    /**
     * Plot types from LoadItemGroup, passed to each new MyAdapterContractGroup.
     */
    private ArrayList<DataPlanType> ArrayPlanTypes = new ArrayList<>();
    /**
     * The searched contracts, one entry per contract group. Each search response clears it, and
     * both the bulk boxes and the save read it.
     */
    private ArrayList<ArrayValueContractType> arrayValueContractTypes = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource lookup goes through the
        // context SettingLanguage wrapped with "th".
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_confirm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        spinnerBranch = findViewById(R.id.spinner_branch);
        spinnerType = findViewById(R.id.spinner_type);
        inputSearch = findViewById(R.id.input_search);
        CheckApproveALL = findViewById(R.id.checkbox_approve_all);
        CheckApproveNoALL = findViewById(R.id.checkbox_noapprove_all);
        textNoData = findViewById(R.id.no_data);
        listContract = findViewById(R.id.list_contract);
        listContract.setLayoutManager(new LinearLayoutManager(this));
        listContract.setNestedScrollingEnabled(false);
        // Reset on each create because the field is static and would otherwise keep the previous
        // screen's value.
        StatusOpenCard = false;

        SharedPreferences sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which are still posted as TOKEN and User_id.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchContract();
            }
        });

        // The two boxes set every contract that still waits to the same choice; unticking clears it.
        CheckApproveALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking one box unticks the other, so at most one bulk choice is active.
                if (CheckApproveALL.isChecked()) {
                    CheckApproveNoALL.setChecked(false);
                    setStatusConfirmAll("Approve");
                } else {
                    // "-1" is the no-choice value, which CheckSaveContract skips.
                    setStatusConfirmAll("-1");
                }
            }
        });
        CheckApproveNoALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckApproveNoALL.isChecked()) {
                    CheckApproveALL.setChecked(false);
                    setStatusConfirmAll("NoApprove");
                } else {
                    setStatusConfirmAll("-1");
                }
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckSaveContract();
            }
        });

        // Starts the load chain; SearchContract runs only after both spinners have adapters.
        LoadItemGroup();
    }

    /**
     * Only contracts whose conr_status is "0" take the bulk choice. That is the same rule
     * CheckSaveContract uses to pick what to send; other contracts keep their choice.
     */
    private void setStatusConfirmAll(String status) {
        for (ArrayValueContractType type : arrayValueContractTypes) {
            for (ArrayValueContract contract : type.getarrayValueContract()) {
                if (contract.getconr_status().equals("0")) {
                    contract.setstatusConfirm(status);
                }
            }
        }
        // Set before the refresh so the rebound cards see that a screen-wide choice was made.
        StatusOpenCard = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showProgress() {
        // Builds a new dialog each time and points the field at it, so a later dismiss acts only
        // on the latest dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancellable, so the screen stays blocked until a response or an error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shared by every request here: it closes the current progress dialog and passes the Volley
     * error to AlertVollyError with "th".
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, "th");
            }
        };
    }

    /**
     * A fresh mutable map on each call, so a caller can add its own keys without touching other
     * requests.
     */
    private Map<String, String> loginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("TOKEN", TOKEN);
        params.put("User_id", UserID);
        return params;
    }

    /** The branches the user may confirm for (grouped under "head" rows) and the plot types. */
    private void LoadItemGroup() {
        // Stays open across both loads; only LoadContractType's handlers or an error dismiss it.
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.Path_Get_ItemGroup_ContractBranch,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any StatusID other than 1 ends the chain here, so the dialog is
                            // closed now and no contract types or search follow.
                            if (jsonObject.getInt("StatusID") != 1) {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบสาขาที่มีสิทธิ์ยืนยันสัญญา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                return;
                            }
                            JSONArray arr_branch = jsonObject.getJSONArray("arr_branch");
                            for (int i = 0; i < arr_branch.length(); i++) {
                                JSONObject Data = arr_branch.getJSONObject(i);
                                // Rows whose id is "head" are group headings, and SearchContract
                                // refuses them.
                                arrayBranchContracts.add(new ArrayBranchContract(Data.getString("id"), Data.getString("name")));
                            }
                            JSONArray plan_type = jsonObject.getJSONArray("plan_type");
                            for (int i = 0; i < plan_type.length(); i++) {
                                JSONObject Data = plan_type.getJSONObject(i);
                                ArrayPlanTypes.add(new DataPlanType(Data.getString("item_value"), Data.getString("item_text")));
                            }
                            spinnerBranch.setAdapter(new CustomAdapterGroupBranch(ContractConfirm.this, arrayBranchContracts));
                            LoadContractType();
                        } catch (JSONException e) {
                            // A parse failure stops the chain, so the dialog is closed here
                            // because nothing later would close it.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return loginParams();
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /** The contract types, each group ("s", "d", "c", "r", "p") followed by its types. */
    private void LoadContractType() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.Path_Get_item_contract_type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // This response is not checked for StatusID; a missing arr_type throws
                            // and is reported as a transfer error.
                            JSONArray arr_type = new JSONObject(response).getJSONArray("arr_type");
                            for (int i = 0; i < arr_type.length(); i++) {
                                JSONObject Data = arr_type.getJSONObject(i);
                                // Appended, not replaced; this runs only from the create chain, so
                                // the list starts empty.
                                arrayContractTypes.add(new ArrayContractType(Data.getString("id"), Data.getString("name")));
                            }
                            spinnerType.setAdapter(new CustomAdapterContractType(ContractConfirm.this, arrayContractTypes));
                            progressDialog.dismiss();
                            // The first search uses each spinner's default first item, so if the
                            // first branch row is a "head" heading the user gets the pick-a-branch
                            // warning instead of results.
                            SearchContract();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return loginParams();
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    private void SearchContract() {
        // A spinner with no adapter or no items returns null here, which ends the search without a
        // message.
        if (spinnerBranch.getSelectedItem() == null || spinnerType.getSelectedItem() == null) {
            return;
        }
        // The casts rely on the spinners' adapters holding ArrayBranchContract and
        // ArrayContractType items. The ids are final so getParams can read them later.
        final String branchID = ((ArrayBranchContract) spinnerBranch.getSelectedItem()).getId();
        final String typeID = ((ArrayContractType) spinnerType.getSelectedItem()).getId();
        // A "head" row only groups branches, so it cannot be searched.
        if (branchID.equals("head")) {
            TastyToast.makeText(getApplication(), "กรุณาเลือกสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.Path_Get_search_contract,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a JSON error below leaves no dialog open.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Old results are dropped first; a StatusID other than 1 leaves the
                            // list empty and shows the no-data text.
                            arrayValueContractTypes.clear();
                            if (jsonObject.getInt("StatusID") == 1) {
                                JSONArray arr_group = jsonObject.getJSONArray("arr_group");
                                for (int i = 0; i < arr_group.length(); i++) {
                                    JSONObject group = arr_group.getJSONObject(i);
                                    // Every group must carry arr_contract, even an empty one, or
                                    // the whole parse fails.
                                    JSONArray arr_contract = group.getJSONArray("arr_contract");
                                    ArrayList<ArrayValueContract> contracts = new ArrayList<>();
                                    for (int j = 0; j < arr_contract.length(); j++) {
                                        contracts.add(setValueContract(arr_contract.getJSONObject(j)));
                                    }
                                    // Each group keeps its contract_type and its contracts, in the
                                    // order the server sent them.
                                    arrayValueContractTypes.add(new ArrayValueContractType(group.getString("contract_type"), contracts));
                                }
                            }
                            // A new list starts with no bulk choice, so both boxes are cleared and
                            // StatusOpenCard goes back to false.
                            CheckApproveALL.setChecked(false);
                            CheckApproveNoALL.setChecked(false);
                            StatusOpenCard = false;
                            adapter = new MyAdapterContractGroup(ContractConfirm.this, ContractConfirm.this, arrayValueContractTypes, CheckApproveALL, CheckApproveNoALL, ArrayPlanTypes);
                            listContract.setAdapter(adapter);
                            // The no-data text shows only when there are zero groups; a group with
                            // an empty arr_contract still hides it.
                            textNoData.setVisibility(arrayValueContractTypes.size() == 0 ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                // branchID and typeID were fixed when SearchContract ran, but the trimmed search
                // text is read only when Volley asks for the parameters.
                Map<String, String> params = loginParams();
                params.put("branch_id", branchID);
                params.put("conr_type", typeID);
                params.put("search", inputSearch.getText().toString().trim());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Builds one contract from its JSON. Any missing key throws JSONException, which aborts the
     * whole search parse in SearchContract's handler.
     */
    private ArrayValueContract setValueContract(JSONObject Data) throws JSONException {
        ArrayList<ArrayAttach> arrayAttaches = new ArrayList<>();
        JSONArray arr_file = Data.getJSONArray("arr_file");
        for (int i = 0; i < arr_file.length(); i++) {
            JSONObject file = arr_file.getJSONObject(i);
            arrayAttaches.add(new ArrayAttach(file.getString("file_path"), file.getString("real_name"),
                    file.getString("comment_code"), file.getString("comment_detail")));
        }
        return new ArrayValueContract(Data.getString("conr_no"), Data.getString("br_code"), Data.getString("branch_name"),
                Data.getString("conr_date"), Data.getString("conr_group"), Data.getString("conr_type"), Data.getString("conr_type_name"),
                Data.getString("cus_id"), Data.getString("cus_fullname"), Data.getString("conr_status"), Data.getString("post_status"),
                Data.getString("status_name"), arrayAttaches);
    }

    /** Every contract given a choice goes out; a contract not approved needs its reason. */
    private void CheckSaveContract() {
        // Final so the dialog's click listener can pass it on to SaveContractConfirm.
        final JSONArray JsonDataConfirm = new JSONArray();
        try {
            for (ArrayValueContractType type : arrayValueContractTypes) {
                for (ArrayValueContract contract : type.getarrayValueContract()) {
                    // Skips contracts that are no longer waiting (conr_status not "0") and those
                    // left at "-1", so only waiting contracts with a choice are sent.
                    if (!contract.getconr_status().equals("0") || contract.getstatus_confirm().equals("-1")) {
                        continue;
                    }
                    // A NoApprove with a blank or whitespace-only comment stops the whole save at
                    // the first such contract, and the message names its conr_no.
                    if (contract.getstatus_confirm().equals("NoApprove") && contract.getcomment().trim().length() == 0) {
                        TastyToast.makeText(getApplication(), "กรุณาระบุเหตุผลที่ไม่ยืนยันสัญญา : " + contract.getkeyID(), TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    JSONObject item = new JSONObject();
                    item.put("conr_no", contract.getkeyID());
                    item.put("br_code", contract.getbr_code());
                    item.put("conr_type", contract.getconr_type_id());
                    item.put("status_confirm", contract.getstatus_confirm());
                    // The comment is sent trimmed for Approve as well.
                    item.put("comment", contract.getcomment().trim());
                    JsonDataConfirm.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing chosen means nothing to send; for example, three waiting contracts all left at
        // "-1" give an empty array and this warning.
        if (JsonDataConfirm.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาเลือกรายการสัญญาที่ต้องการยืนยัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        // Asks before sending; cancelling only closes the dialog and leaves every choice in place.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("ยืนยัน !");
        // The count is the number of entries built above; for example, two approved and one not
        // approved shows 3.
        sweetAlertDialog.setContentText("คุณต้องการบันทึกการยืนยันสัญญา " + JsonDataConfirm.length() + " รายการ ใช่หรือไม่ ?");
        sweetAlertDialog.setCancelText("ยกเลิก");
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // The array was built before the dialog opened, so it goes out as it was then.
                SaveContractConfirm(JsonDataConfirm);
            }
        });
        sweetAlertDialog.show();
    }

    private void SaveContractConfirm(final JSONArray JsonDataConfirm) {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PathFileServers.Path_Get_ContractConfirm,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            SweetAlertDialog sweetAlertDialog;
                            // Only StatusID 1 counts as saved. On success, closing the dialog
                            // reruns SearchContract with the current filters.
                            if (new JSONObject(response).getInt("StatusID") == 1) {
                                sweetAlertDialog = new SweetAlertDialog(ContractConfirm.this, SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        SearchContract();
                                    }
                                });
                            } else {
                                sweetAlertDialog = new SweetAlertDialog(ContractConfirm.this, SweetAlertDialog.ERROR_TYPE);
                                // On failure the choices stay in memory, so the user can press
                                // save again without choosing again.
                                sweetAlertDialog.setContentText("เกิดข้อผิดพลาดในการบันทึกข้อมูลกรุณาลองใหม่");
                            }
                            sweetAlertDialog.setTitleText("แจ้งเตือน!");
                            sweetAlertDialog.setConfirmText("ตกลง");
                            // Not cancellable, so the user must press the confirm button; on
                            // success that press is what triggers the reload.
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = loginParams();
                // The whole selection goes out as one form field holding the JSON array's text.
                params.put("JsonDataConfirm", JsonDataConfirm.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
