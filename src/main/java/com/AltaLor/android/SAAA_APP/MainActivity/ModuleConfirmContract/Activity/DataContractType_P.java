/*
 * Shows the full details of one contract on a single Android screen, fetched from a server and
 * laid out in text fields and three lists. onCreate reads the login token and user id from
 * SharedPreferences and the contract keys and a Gson-encoded plan-type list from the launching
 * Intent, then calls LoadDataContract. That method shows a blocking spinner and, after a short
 * delay, posts DataJsonContract back to the main thread to send a Volley POST. A successful
 * response is split into six JSON arrays and handed to setTextDataContract, setDataPlan and
 * setataProduct, which fill the views. A transport or parse failure closes the screen with an
 * error toast.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterAttachContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterContractAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterValueProductType_P;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayProductType_P;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on the Intent extras read in onCreate: their values are sent as request parameters and
 * shown in the header fields, so the screen cannot be opened without them.
 */
public class DataContractType_P extends AppCompatActivity {

    //Layout
    private TextView textHeadConrType, textContractID, textConrType, textBranch, textConrDate, textCusID, textCusName, textIDCard, textEcustomerID, textCusold, textMobileNumber;
    /**
     * These views are filled only by setTextDataContract; any field whose JSON key is absent keeps
     * the text it has in the layout.
     */
    private TextView textAddress, textPlace, textConrDate2, textComName, textLicensee, textWitness1, textWitness2, textNoAttach, textConrPrice1, textYearRent;
    private TextView textStartDate, textEndDate, textBrName, textBrProvince;
    /**
     * Created and shown in LoadDataContract and dismissed only in the Volley callbacks; it is not
     * cancelable, so it stays on screen until the request ends.
     */
    private ProgressDialog progressDialog;

    /**
     * Attachments, products and plan/address rows each get their own adapter once the response
     * arrives; until then the lists have no adapter.
     */
    private RecyclerView ListAttach, ListProduct, ListAddress;
    private MyAdaterAttachContract myAdaterAttachContract;
    private MyAdaterValueProductType_P myAdaterProductType_p;
    private MyAdaterContractAddress myAdaterContractAddress;

    //Json
    private ArrayList<ArrayAttach> arrayAttaches = new ArrayList<ArrayAttach>();
    /**
     * Replaced in onCreate by the list Gson parses from the json_PlanTypes extra, and passed to
     * the address adapter alongside the server's arr_plan array.
     */
    private ArrayList<DataPlanType> ArrayPlanTypes = new ArrayList<DataPlanType>();
    /**
     * Filled by setataProduct from arr_prod before its adapter is created.
     */
    private ArrayList<ArrayProductType_P> arrayProductType_p = new ArrayList<ArrayProductType_P>();

    //String public from Intent.
    public String strContractID, strConrType, strConrName, strConrTypeID, strBranchName, strConrDate, strConrStatus;
    /**
     * Filled from the Intent in onCreate. Of the whole set, strContractID, strConrType,
     * strConrTypeID and strBrCode go into the request, and strConrName, strBranchName and
     * strConrDate are shown directly.
     */
    public String strStatusName, strStatusConfirm, strPostStatus, strCusID, strCusFullname, strComment, strBrCode;

    //Login data.
    private String TOKEN, UserID;
    /**
     * Holds the login preferences; USERID and TOKEN default to empty strings if not stored, and
     * those values are still sent with the request.
     */
    private SharedPreferences sp;
    private String Language;
    /**
     * Opened in attachBaseContext, which runs before onCreate.
     */
    private SharedPreferences spLanguage;

    //Load Json.
    private void DataJsonContract() {
        // POSTs form parameters to the contract endpoint; Volley delivers both listeners on the
        // main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_contract_comfirm.php?mode=FullDataContract",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //Hide PopupLoad.
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // A missing or non-numeric StatusID throws JSONException, which lands
                            // in the catch below and closes the screen.
                            int resultID = jsonObj.getInt("StatusID");

                            //JSON Function.
                            if (resultID == 1) {

                                // All six arrays must be present: getJSONArray throws on any
                                // missing key, and then none of the views are filled and the
                                // activity finishes.
                                JSONArray jsonContract = jsonObj.getJSONArray("arr_contract");
                                JSONArray jsonAttach = jsonObj.getJSONArray("arr_file");
                                JSONArray jsonCustomer = jsonObj.getJSONArray("arr_cus");
                                JSONArray jsonPlanType = jsonObj.getJSONArray("arr_plan");
                                JSONArray jsonDateRent = jsonObj.getJSONArray("arr_date_rent");
                                JSONArray jsonProduct_p = jsonObj.getJSONArray("arr_prod");

                                //Set TextView.
                                setTextDataContract(jsonContract, jsonAttach, jsonCustomer, jsonDateRent);
                                setDataPlan(jsonPlanType);
                                setataProduct(jsonProduct_p);

                            } else {
                                // A StatusID other than 1 keeps the activity open with empty
                                // fields and only shows an error toast.
                                TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            // Malformed JSON ends the screen rather than leaving it half-filled.
                            finish();

                            //Hide PopupLoad.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley failure closes the screen first; the chain below only picks the
                // message.
                finish();

                //Hide PopupLoad.
                progressDialog.dismiss();

                //Error from Volly.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                //Access.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                //Condition.
                params.put("conr_no", strContractID);
                params.put("conr_group", strConrType);
                params.put("conr_type", strConrTypeID);
                params.put("branch_id", strBrCode);

                return params;
            }
        };

        // The request goes through the app-wide queue held by VollyRequestQueueAll, keyed to the
        // Application context rather than this activity.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

    }

    //Load Data.
    private void LoadDataContract() {

        // The spinner is shown before the network call starts so the user cannot interact with
        // empty fields while loading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Created on the main thread in onCreate, so runnables posted to it run on the main
        // thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pauses the background thread for 500 ms before the request is queued; an
                    // interrupt just skips the rest of the wait.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // Hands control back to the main thread, where DataJsonContract builds and queues
                // the request that reads the activity's fields.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        //RespoJson.
                        DataJsonContract();

                    }
                });
            }
        });
        thread.start();
    }

    //Set View DataContract.
    private void setDataPlan(JSONArray jsonArray) {

        // The adapter gets both the server's arr_plan array and the plan types passed in through
        // the Intent; this method parses nothing itself, so it has no JSONException handling.
        myAdaterContractAddress = new MyAdaterContractAddress(this.getApplicationContext(), jsonArray, ArrayPlanTypes);
        ListAddress.setAdapter(myAdaterContractAddress);
        ListAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    /**
     * Fills the header from Intent values, then walks the contract, customer and rent-date arrays
     * into text views and builds the attachment list. Each loop writes the same views, so if an
     * array holds two objects the second one's values are what remain shown; an empty array leaves
     * those views as laid out.
     */
    private void setTextDataContract(JSONArray conrJsonArray, JSONArray attachJsonArray, JSONArray cusJsonArray, JSONArray DateJsonArray) {

        // The heading is a fixed Thai string, not taken from the response.
        textHeadConrType.setText("รายละเอียดสัญญา");
        textContractID.setText(strContractID);
        textConrType.setText(strConrName);
        textBranch.setText(strBranchName);

        // The contract date comes from the Intent, not the response, and the same converted text
        // goes into both date fields.
        String conrDateThai = CustomApplication.dateThai(strConrDate); // Convert Date.
        textConrDate.setText(conrDateThai);
        textConrDate2.setText(conrDateThai);

        try {

            //for Contract.
            for (int i = 0; i < conrJsonArray.length(); i++) {
                JSONObject jsonObj = conrJsonArray.getJSONObject(i);

                //Condition.
                if (jsonObj.getString("ecustomer_id").length() == 0 || jsonObj.isNull("ecustomer_id")) {
                    textEcustomerID.setText("-");
                } else {
                    textEcustomerID.setText(jsonObj.getString("ecustomer_id"));
                }

                //Condition.
                if (jsonObj.getString("cus_old").length() == 0 || jsonObj.getString("cus_old") == null) {
                    textCusold.setText("-");
                } else {
                    // Age is shown with a Thai unit word appended after a space.
                    textCusold.setText(jsonObj.getString("cus_old") + " ปี");
                }

                //Condition.
                if (jsonObj.getString("place").length() == 0 || jsonObj.getString("place") == null) {
                    textPlace.setText("-");
                } else {
                    textPlace.setText(jsonObj.getString("place"));
                }

                //Condition.
                if (jsonObj.getString("com_name").length() == 0 || jsonObj.getString("com_name") == null) {
                    textComName.setText("-");
                } else {
                    textComName.setText(jsonObj.getString("com_name"));
                }

                //Condition.
                if (jsonObj.getString("licensee").length() == 0 || jsonObj.getString("licensee") == null) {
                    textLicensee.setText("-");
                } else {
                    textLicensee.setText(jsonObj.getString("licensee"));
                }

                //Condition.
                if (jsonObj.getString("witness1").length() == 0 || jsonObj.getString("witness1") == null) {
                    textWitness1.setText("-");
                } else {
                    textWitness1.setText(jsonObj.getString("witness1"));
                }

                //Condition.
                if (jsonObj.getString("witness2").length() == 0 || jsonObj.getString("witness2") == null) {
                    textWitness2.setText("-");
                } else {
                    textWitness2.setText(jsonObj.getString("witness2"));
                }

                //Condition.
                if (jsonObj.getString("branch_name1").length() == 0 || jsonObj.getString("branch_name1") == null) {
                    textBrName.setText("-");
                } else {
                    textBrName.setText(jsonObj.getString("branch_name1"));
                }

                //Condition.
                if (jsonObj.getString("branch_province1").length() == 0 || jsonObj.getString("branch_province1") == null) {
                    textBrProvince.setText("-");
                } else {
                    textBrProvince.setText(jsonObj.getString("branch_province1"));
                }

                //Condition.
                if (jsonObj.getString("conr_price1").length() == 0 || jsonObj.getString("conr_price1") == null) {
                    textConrPrice1.setText("-");
                } else {
                    textConrPrice1.setText(jsonObj.getString("conr_price1"));
                }
            }

            //for Customer.
            for (int j = 0; j < cusJsonArray.length(); j++) {
                JSONObject jsonObj = cusJsonArray.getJSONObject(j);

                // Only the empty-string case is checked here; an absent cus_id key throws like the
                // others.
                if (jsonObj.getString("cus_id").length() == 0) {
                    textCusID.setText("-");
                } else {
                    textCusID.setText(jsonObj.getString("cus_id"));
                }

                //Condition.
                if (jsonObj.getString("cus_name").length() == 0 && jsonObj.getString("cus_sname").length() == 0) {
                    textCusName.setText("-");
                } else {
                    textCusName.setText(jsonObj.getString("cus_name") + " " + jsonObj.getString("cus_sname"));
                }

                //Condition.
                if (jsonObj.getString("id_card").length() == 0 || jsonObj.getString("id_card") == null) {
                    textIDCard.setText("-");
                } else {
                    textIDCard.setText(jsonObj.getString("id_card"));
                }

                //Condition.
                if (jsonObj.getString("cus_tel").length() == 0 || jsonObj.getString("cus_tel") == null) {
                    textMobileNumber.setText("-");
                } else {
                    textMobileNumber.setText(jsonObj.getString("cus_tel"));
                }

                //Condition.
                if (jsonObj.getString("cus_fulladdress").length() == 0 || jsonObj.getString("cus_fulladdress") == null) {
                    textAddress.setText("-");
                } else {
                    textAddress.setText(jsonObj.getString("cus_fulladdress"));
                }

            }

            //DateRent date.
            for (int l = 0; l < DateJsonArray.length(); l++) {
                JSONObject jsonObj = DateJsonArray.getJSONObject(l);

                //Condition.
                if (jsonObj.getString("year_rent").length() == 0 || jsonObj.getString("year_rent") == null) {
                    textYearRent.setText("-");
                } else {
                    // The rent length is suffixed with the same Thai unit word used for age.
                    textYearRent.setText(jsonObj.getString("year_rent") + " ปี");
                }

                //Condition.
                if (jsonObj.getString("start_date").length() == 0 || jsonObj.getString("start_date") == null) {
                    textStartDate.setText("-");
                } else {

                    // Start and end dates pass through CustomApplication.dateThai just like the
                    // contract date in the header.
                    textStartDate.setText(CustomApplication.dateThai(jsonObj.getString("start_date")));

                }

                //Condition.
                if (jsonObj.getString("end_date").length() == 0 || jsonObj.getString("end_date") == null) {
                    textEndDate.setText("-");
                } else {

                    textEndDate.setText(CustomApplication.dateThai(jsonObj.getString("end_date")));
                }

            }

            //for Attach.
            for (int k = 0; k < attachJsonArray.length(); k++) {
                JSONObject jsonObj = attachJsonArray.getJSONObject(k);

                // Takes four string fields per attachment; a missing key aborts the loop, and then
                // the visibility branch below is skipped too, so both the list and the
                // no-attachment text keep their layout visibility.
                ArrayAttach attachFile = new ArrayAttach(
                        jsonObj.getString("file_path"),
                        jsonObj.getString("real_name"),
                        jsonObj.getString("comment_code"),
                        jsonObj.getString("comment_detail")
                );
                // Items are appended to the field list, which is created once per activity
                // instance.
                arrayAttaches.add(attachFile);
            }

            //Condition.
            if (arrayAttaches.size() != 0) {

                ListAttach.setVisibility(View.VISIBLE);
                textNoAttach.setVisibility(View.GONE);

                // This adapter is given the activity itself as well as the application context,
                // unlike the other two adapters.
                myAdaterAttachContract = new MyAdaterAttachContract(DataContractType_P.this, this.getApplicationContext(), arrayAttaches);
                ListAttach.setAdapter(myAdaterAttachContract);
                ListAttach.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            } else {
                ListAttach.setVisibility(View.GONE);
                textNoAttach.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one product row per arr_prod object from ProductName and ProductQuan. The adapter is
     * only created after the whole loop succeeds, so one bad record leaves the product list with
     * no adapter at all; an empty array gives an adapter with no rows.
     */
    private void setataProduct(JSONArray jsonArray) {

        //Json Array.
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ArrayProductType_P arrayProduct_p = new ArrayProductType_P(
                        jsonObj.getString("ProductName"),
                        jsonObj.getString("ProductQuan")
                );
                arrayProductType_p.add(arrayProduct_p);

            }
            // Product rows are attached only after the loop finishes, so the adapter starts from
            // the complete list.
            myAdaterProductType_p = new MyAdaterValueProductType_P(this.getApplicationContext(), arrayProductType_p);
            ListProduct.setAdapter(myAdaterProductType_p);
            ListProduct.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the preferences are opened from the incoming context rather
        // than from the activity.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        // Every resource on this screen is resolved through the context wrapped by
        // SettingLanguage.wrap with the fixed code "th", whatever the stored preference holds.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish().
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_data_contract_type_p);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; the screen heading is the head_conr_type text view
        // filled after loading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the toolbar's up arrow, handled as android.R.id.home in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //Get Layout.
        textHeadConrType = findViewById(R.id.head_conr_type);
        textContractID = findViewById(R.id.conr_no);
        textConrType = findViewById(R.id.conr_type);
        textBranch = findViewById(R.id.branch);
        textConrDate = findViewById(R.id.conr_date);

        textCusID = findViewById(R.id.cus_id);
        textCusName = findViewById(R.id.cus_name);
        textIDCard = findViewById(R.id.id_card);
        textEcustomerID = findViewById(R.id.ecustomer_id);
        textCusold = findViewById(R.id.cus_old);
        textMobileNumber = findViewById(R.id.cus_mobile);
        textAddress = findViewById(R.id.cus_address);

        textPlace = findViewById(R.id.place);
        textConrDate2 = findViewById(R.id.conr_date2);
        textComName = findViewById(R.id.com_name);
        textLicensee = findViewById(R.id.licensee);
        textWitness1 = findViewById(R.id.witness1);
        textWitness2 = findViewById(R.id.witness2);

        textNoAttach = findViewById(R.id.no_attach);

        //RecycleView.
        ListAttach = findViewById(R.id.list_attach);
        // All three lists get the same setup: default animator, fixed size, and nested scrolling
        // turned off so the list does not join nested scrolling with its parent.
        ListAttach.setItemAnimator(new DefaultItemAnimator());
        ListAttach.setHasFixedSize(true);
        ListAttach.setNestedScrollingEnabled(false);

        //RecycleView product.
        ListProduct = findViewById(R.id.list_product);
        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(true);
        ListProduct.setNestedScrollingEnabled(false);

        //RecycleView Address.
        ListAddress = findViewById(R.id.list_address);
        ListAddress.setItemAnimator(new DefaultItemAnimator());
        ListAddress.setHasFixedSize(true);
        ListAddress.setNestedScrollingEnabled(false);

        textConrPrice1 = findViewById(R.id.conr_price1);
        textYearRent = findViewById(R.id.year_rent);
        textStartDate = findViewById(R.id.start_date);
        textEndDate = findViewById(R.id.end_date);
        textBrName = findViewById(R.id.br_name);
        textBrProvince = findViewById(R.id.br_province);

        //Get Share Preference.
        sp = getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        //Get from Intent.
        Intent objBundle = getIntent();

        // conr_status, keyID and conr_type are required: new String on a null extra throws
        // NullPointerException and the activity fails in onCreate.
        strConrStatus = new String(
                objBundle.getStringExtra("conr_status"));

        strContractID = new String(
                objBundle.getStringExtra("keyID"));

        strConrType = new String(
                objBundle.getStringExtra("conr_type"));

        // The remaining extras are read as-is and may be null; null values are later shown as
        // empty text or sent as request parameters.
        strConrTypeID = objBundle.getStringExtra("conr_type_id");

        strConrName = objBundle.getStringExtra("conr_type_name");

        strBrCode = objBundle.getStringExtra("br_code");

        strBranchName = objBundle.getStringExtra("branch_name");

        strConrDate = objBundle.getStringExtra("conr_date");

        strCusID = objBundle.getStringExtra("cus_id");

        strCusFullname = objBundle.getStringExtra("cus_fullname");

        strStatusName = objBundle.getStringExtra("status_name");

        strPostStatus = objBundle.getStringExtra("post_status");

        strStatusConfirm = objBundle.getStringExtra("status_confirm");

        strComment = objBundle.getStringExtra("comment");

        // json_PlanTypes must be a JSON array matching DataPlanType; Gson maps it to the list used
        // by the address adapter.
        String JsonPlanTypes = objBundle.getStringExtra("json_PlanTypes");
        Gson gson = new Gson();
        ArrayPlanTypes = new ArrayList<>();
        ArrayPlanTypes = gson.fromJson(JsonPlanTypes, new TypeToken<ArrayList<DataPlanType>>() {
        }.getType()); // Parse Json to plan type list.

        // Started last so every view, credential and Intent value that the request and the setters
        // read is already set.
        LoadDataContract();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the activity as paused to MyApplication on destroy as well, matching the onPause
        // and onStop calls.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume is reported to MyApplication, pairing with the pause reports in onPause,
        // onStop and onDestroy.
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
