/*
 * Drives one step of a multi-screen customer registration: the user searches QWS members by name,
 * picks one, chooses an effective date, and moves on to the next step. Details from earlier steps
 * are read from the "TempRegisterCustomerFSC" preferences and shown as a read-only summary. The
 * picked member and the date are written back to the same preferences whenever the user moves
 * forward or goes back, so `GetTempData` can restore them when the screen opens again. Server
 * calls go through Volley. A short delay on a worker thread runs first, then the request is posted
 * back to the main thread. A full submit path (`LoadSaveDataFSC` → `SaveDataFSC`) gathers every
 * saved step, encodes the attachment files as Base64, and posts them in a single form request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayLocationAddPlanFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisCustomerFSCAddQWS extends AppCompatActivity {

    /**
     * Each `Load*` method builds a new dialog and stores it here. The Volley callbacks dismiss
     * whichever dialog this field holds when the response arrives.
     */
    private ProgressDialog progressDialog ;
    /**
     * TOKEN and UserID are read once from "LoginPreferences" in onCreate and sent with every
     * request. SearchName is captured at the moment the search button is clicked.
     */
    private String TOKEN, UserID, SearchName;
    private SharedPreferences sp, spLanguage, spRegis;
    private String Language, LogSystem = "android";
    private TextView TextDeptName, TextBranchName, TextName, textCusJoin, textCusType, textCusGroup, textTitleIDCard, textIDCard, textCusTel, textAddress, textNameSelect;
    private SharedPreferences.Editor editorRegis, editor;
    private Button btnSearch, btnGetDate, BtnSave, BtnBack;
    /**
     * Holds the chosen effective date as "yyyy-MM-dd", or "" when none is set. It is static so the
     * static `DatePickerDialogDate` can read and write it. onCreate resets it, so a value from an
     * earlier instance of this screen does not leak in.
     */
    private static String strData = "";
    private RecyclerView ListCustomer;
    /**
     * Static so that `DatePickerDialogDate.onDateSet` can show the picked date without a reference
     * to the activity.
     */
    private static AutoCompleteTextView inputDate;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private NestedScrollView nestedScrollView;
    private MyAdapterCustomerQWS myAdapterCustomerQWS;
    /**
     * Search results. `GetDataCustomerFSC` replaces this list at the start of each request, and
     * the adapter receives it only after a successful response.
     */
    private ArrayList<ArrayCustomerQWS> customerQWSArrayList = new ArrayList<>();
    private AutoCompleteTextView inputCusQWS;
    /**
     * Read from the temp preferences and passed on unchanged to the search screen after a
     * successful save.
     */
    private String level;
    private CardView LayoutSelect;

    /**
     * These four fields hold the member currently selected. An empty CustomerIDQWS means nothing
     * is selected, and `CheckFormStep` refuses to continue in that case. Searching clears them.
     * They are set by `SetShowCard` (picked from the list) or by `SetShowCardTemp` (restored from
     * preferences).
     */
    private String CustomerIDQWS = "";
    private String CustomerNameQWS = "";
    private String CustomerSurNameQWS = "";
    private String CustomerPreNameQWS = "";

    /**
     * These lists are filled only inside `SaveDataFSC`, by deserialising JSON strings that earlier
     * steps stored in the temp preferences.
     */
    private ArrayList<ArrayAttachmentFilePlanFSC> arrayAttachmentFilePlanFSCS = new ArrayList<>();
    private ArrayList<ArrayAddDeed> arrayAddDeeds = new ArrayList<>();
    private ArrayList<ArrayAttachmentFileFSC> arrayAttachmentFileFSCS = new ArrayList<>();
    private ArrayList<ArrayLocationAddPlanFSC> arrayLocationAddPlanFSCS = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        // The context is wrapped with a fixed "th" locale before the activity inflates anything,
        // so resources resolve in Thai. The same Language value is later passed to the Volley
        // error alert.
        spLanguage = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regis_customer_fscadd_qws);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden, and only the up arrow is enabled. `onOptionsItemSelected`
        // routes that arrow to `AlertBack`.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing login values fall back to "", and they are sent as empty strings in that case.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        nestedScrollView = findViewById(R.id.scrollview);

        // Clears the shared static date so this screen starts without one. `GetTempData` may then
        // restore a saved date.
        strData = "";

        TextDeptName = findViewById(R.id.text_dept_name);
        TextBranchName = findViewById(R.id.text_branch_name);
        TextName = findViewById(R.id.text_name);
        textCusJoin = findViewById(R.id.text_cus_join);
        textCusType = findViewById(R.id.text_cus_type);
        textCusGroup = findViewById(R.id.text_cus_group);
        textTitleIDCard = findViewById(R.id.title_idcard);
        textIDCard = findViewById(R.id.text_id_card);
        textCusTel = findViewById(R.id.text_cus_tel);
        textAddress = findViewById(R.id.text_address);

        btnSearch = findViewById(R.id.btn_search);
        LayoutSelect = findViewById(R.id.card_select);
        textNameSelect = findViewById(R.id.cus_name_select);
        btnGetDate = findViewById(R.id.btn_getDate);
        BtnSave = findViewById(R.id.btn_save);
        BtnBack = findViewById(R.id.btn_back);

        inputCusQWS = findViewById(R.id.input_name);
        inputDate = findViewById(R.id.input_date);

        ListCustomer = findViewById(R.id.list_customer);
        // Fixed size is off because the number of rows changes with every search. Nested scrolling
        // is off so the list scrolls together with the surrounding NestedScrollView instead of on
        // its own.
        ListCustomer.setItemAnimator(new DefaultItemAnimator());
        ListCustomer.setHasFixedSize(false);
        ListCustomer.setNestedScrollingEnabled(false);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new search discards the previous date, both the stored value and the text
                // shown.
                SearchName = inputCusQWS.getText().toString();

                strData = "";
                inputDate.setText("");

                // An empty name never reaches the server. Only a warning toast is shown.
                if(SearchName.length() != 0){
                    // The result list is shown again and the selection card is hidden, because the
                    // old selection is dropped until a row is picked.
                    ListCustomer.setVisibility(View.VISIBLE);
                    LayoutSelect.setVisibility(View.GONE);
                    CustomerIDQWS = "";
                    CustomerNameQWS = "";
                    CustomerSurNameQWS = "";
                    CustomerPreNameQWS = "";

                    // This call returns at once. The request itself starts about 500 ms later on
                    // the main thread, via `LoadGetDataCustomerFSC`.
                    LoadGetDataCustomerFSC();

                    // hide keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputCusQWS.getWindowToken(), 0);
                }else{
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุชื่อสมาชิกไม้สับ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        btnGetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                // The dialog reads `strData` to decide which date it opens on. The tag passed to
                // `show` only names the fragment in the manager.
                DialogFragment selectedFragment = new DatePickerDialogDate();
                selectedFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs an explicit confirmation first. Cancel just closes the dialog, and
                // only Confirm runs the validation and navigation in `CheckFormStep`.
                SweetAlertDialog sDialog = new SweetAlertDialog(RegisCustomerFSCAddQWS.this);
                sDialog.setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                CheckFormStep();
                            }
                        }).show();
            }
        });

        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the system back button and the up arrow, this button closes the screen
                // without writing the selection and date to preferences first.
                finish();
            }
        });
        // Must run after every view is bound, because it writes to those views and may call
        // `SetShowCardTemp`.
        GetTempData();
    }

    /**
     * Picks the effective date and writes it into the static `strData` and `inputDate`. It is
     * static, so it holds no reference to the activity and works only through those two statics.
     */
    public static class DatePickerDialogDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start from the chosen date, or from today when none is set
            int years, months = 0, days;

            DatePickerDialog datePickerDialog;
            // `strData` is parsed as "yyyy-MM-dd". The month is lowered by one because
            // DatePickerDialog counts months from 0, so "…-03-…" opens on month index 2.
            if (strData.length() != 0 && !strData.equals("")){
                String datedata = strData;
                String[] subStr = datedata.split("-");
                years = Integer.valueOf(subStr[0]);
                months = Integer.valueOf(subStr[1]);
                months = months - 1;
                days = Integer.valueOf(subStr[2]);
                datePickerDialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, years, months, days);
            }else {
                // The Calendar fields are already zero-based months, so no adjustment is needed
                // here.
                final Calendar c = Calendar.getInstance();
                years = Integer.valueOf(c.get(Calendar.YEAR));
                months = Integer.valueOf(c.get(Calendar.MONTH));
                days = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, years, months, days);
            }

            String titleText = "วันที่มีผล";

            datePickerDialog.setTitle(titleText);
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The dialog's zero-based month is raised by one and zero-padded. For example, month
            // index 0 and day 5 give "<year>-01-05". This form is what the server receives and
            // what the picker parses back.
            strData = String.format("%d-%02d-%02d", year, (month + 1), day);

            // Only the display uses the converted Thai date format. The stored value stays in
            // "yyyy-MM-dd".
            String dateThai = CustomApplication.dateThai(strData);
            inputDate.setText(dateThai);
            inputDate.setError(null);
        }
    }

    /**
     * Rebuilds the summary from values earlier steps saved in "TempRegisterCustomerFSC". Missing
     * keys fall back to "". Any QWS selection and date saved earlier are also restored.
     */
    private void GetTempData(){
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        level = spRegis.getString("level", "");
        String strPerson = spRegis.getString("strPerson", "");
        String strDeptNameStep3 = spRegis.getString("strDeptNameStep3", "");
        String strBranchName = spRegis.getString("strBranchName", "");

        String strIDCard = spRegis.getString("strIDCard", "");
        String strName = spRegis.getString("strName", "");
        String strSurName = spRegis.getString("strSurName", "");
        String strTel = spRegis.getString("strTel", "");
        String strCusJoin = spRegis.getString("strCusJoin", "");
        String strPreName = spRegis.getString("strPreName", "");
        String strCusTypeName = spRegis.getString("strCusTypeName", "");
        String strCusGroupName = spRegis.getString("strCusGroupName", "");

        String strAddressNo = spRegis.getString("strAddressNo", "");
        String strMoo = spRegis.getString("strMoo", "");
        String strProvinceName = spRegis.getString("strProvinceName", "");
        String strDistrictName = spRegis.getString("strDistrictName", "");
        String strSubDistrictName = spRegis.getString("strSubDistrictName", "");

        // These locals shadow the fields of the same names. `SetShowCardTemp` copies them into the
        // fields.
        String CustomerIDQWS = spRegis.getString("CustomerIDQWS", "");
        String CustomerNameQWS = spRegis.getString("CustomerNameQWS", "");
        String CustomerSurNameQWS = spRegis.getString("CustomerSurNameQWS", "");
        String CustomerPreNameQWS = spRegis.getString("CustomerPreNameQWS", "");
        String StartDate = spRegis.getString("StartDate", "");

        // A saved selection is restored only when the stored member ID is non-empty. Otherwise the
        // list and card keep their layout defaults.
        if(CustomerIDQWS.length() != 0){
            SetShowCardTemp(CustomerIDQWS, CustomerNameQWS, CustomerSurNameQWS, CustomerPreNameQWS, StartDate);
        }

        TextDeptName.setText(strDeptNameStep3);
        TextBranchName.setText(strBranchName);
        // No space is placed between the prefix and the first name, so the prefix is shown
        // attached to the name.
        String fullname = strPreName + strName + " " + strSurName;
        TextName.setText(fullname);
        // An empty join value is shown as "-" rather than as a blank.
        if(strCusJoin.length() != 0){
            textCusJoin.setText(strCusJoin);
        }else{
            textCusJoin.setText("-");
        }
        textCusType.setText(strCusTypeName);
        textCusGroup.setText(strCusGroupName);
        // When strPerson is "2", the label for a tax-payer number is shown. Every other value,
        // including "", gets the citizen ID card label.
        if(strPerson.equals("2")){
            textTitleIDCard.setText("เลขที่ประจำตัวผู้เสียภาษี :");
        }else{
            textTitleIDCard.setText("เลขที่บัตรประจำตัวประชาชน :");
        }
        textCusTel.setText(strTel);
        String strFullAddress = "เลขที่ " + strAddressNo + " หมู่ที่ " + strMoo +
                " ต." + strSubDistrictName + " อ." + strDistrictName +
                " จ." + strProvinceName;
        // The address is built as HTML so its label is bold and its value coloured. API 24 and
        // later need the flag overload, while older devices use the deprecated single-argument
        // form.
        final String FullAddress = "<B>ที่อยู่ปัจจุบัน : </B><font color='#0036cc'>" + strFullAddress + "</font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textAddress.setText(Html.fromHtml(FullAddress, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textAddress.setText(Html.fromHtml(FullAddress));
        }

        // Values shorter than 13 characters are shown as stored. Only values of 13 or more
        // characters get dashes.
        if(strIDCard.length() < 13){
            textIDCard.setText(strIDCard);
        }else{
            try {
                // format as X-XXXX-XXXXX-XX-X
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 1, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 4, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 10, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 15, "-").toString();
                textIDCard.setText(strIDCard);
            }catch (Exception ex){
                ex.printStackTrace();
                textIDCard.setText(strIDCard);
            }
        }
    }

    /**
     * POSTs the search name and login values, then fills the list from "arrayCustomerQWS" when
     * StatusID is 1. Any other status shows a "not found" toast and leaves the current adapter in
     * place. That adapter holds its own reference to the previous list, so earlier rows stay
     * visible.
     */
    private void GetDataCustomerFSC(){
        // A fresh list is made here rather than cleared, so the adapter currently attached keeps
        // the previous results until it is replaced.
        customerQWSArrayList = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SearchDataCustomerQWS", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The progress dialog is dismissed before parsing, so it closes even when the
                    // JSON turns out to be malformed.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("arrayCustomerQWS");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonCustomer = jsonArray.getJSONObject(i);
                            String strCustomerIDQWS = jsonCustomer.getString("customer_id");
                            String strNamePre = jsonCustomer.getString("prename");
                            String strName = jsonCustomer.getString("sup_name");
                            String strSurName = jsonCustomer.getString("sup_surname");
                            // Each row is built with "0" as its fifth constructor argument.
                            customerQWSArrayList.add(new ArrayCustomerQWS(strCustomerIDQWS,strNamePre,strName,strSurName,"0"));
                        }
                        // A new layout manager and adapter are installed on every successful
                        // search. The recycled view pool is cleared so old row views are not
                        // reused.
                        ListCustomer.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplication());
                        lm.setAutoMeasureEnabled(true);
                        ListCustomer.setLayoutManager(lm);
                        myAdapterCustomerQWS = new MyAdapterCustomerQWS(getApplicationContext(), customerQWSArrayList);
                        ListCustomer.setAdapter(myAdapterCustomerQWS);
                        ListCustomer.invalidate();
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are reported through the shared Volley error alert, in
                // the fixed Language.
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Volley sends these as form fields of the POST body. `getParams` is called when the
            // request is sent, so it picks up the values of TOKEN, UserID and SearchName at that
            // moment.
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_name", SearchName);
                return params;
            }
        };
        // The request goes on the app-wide Volley queue, and its callbacks run on the main thread.
        VollyRequestQueueAll.getInstance(RegisCustomerFSCAddQWS.this).addToRequestQueue(request);
    }

    /**
     * Shows one row per search result. Each row's button passes that result to `SetShowCard`.
     */
    public class MyAdapterCustomerQWS extends RecyclerView.Adapter<MyAdapterCustomerQWS.MyViewHolder> {
        private Context context;
        private ArrayList<ArrayCustomerQWS> customerQWSArrayList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textNumber, textCusID, textName;
            public BootstrapButton btnGet;
            public LinearLayout LayoutTop;

            public MyViewHolder(View itemView) {
                super(itemView);
                textNumber = itemView.findViewById(R.id.number);
                textCusID = itemView.findViewById(R.id.customer_id);
                textName = itemView.findViewById(R.id.name);
                btnGet = itemView.findViewById(R.id.button_get);
                LayoutTop = itemView.findViewById(R.id.layout_top);
            }
        }

        public MyAdapterCustomerQWS(Context context, ArrayList<ArrayCustomerQWS> customerQWSArrayList) {
            this.context = context;
            this.customerQWSArrayList = customerQWSArrayList;
        }

        @Override
        public RegisCustomerFSCAddQWS.MyAdapterCustomerQWS.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View v = (LayoutInflater.from(parent.getContext())).inflate(R.layout.list_customer_qws, parent, false);
            RegisCustomerFSCAddQWS.MyAdapterCustomerQWS.MyViewHolder vh = new RegisCustomerFSCAddQWS.MyAdapterCustomerQWS.MyViewHolder(v); // pass the view to View Holder
            return vh;
        }

        @Override
        public void onBindViewHolder(RegisCustomerFSCAddQWS.MyAdapterCustomerQWS.MyViewHolder holder, int position) {
            // The row number is the position plus one. The header strip LayoutTop is visible only
            // on row 1, so it appears once above the list.
            final ArrayCustomerQWS customerQWS = customerQWSArrayList.get(position);
            int num = position + 1;
            holder.textNumber.setText(num + "");
            final String fullname = customerQWS.getprename() + customerQWS.getsup_name() + " " + customerQWS.getsup_surname();

            if (num == 1) {
                holder.LayoutTop.setVisibility(View.VISIBLE);
            } else {
                holder.LayoutTop.setVisibility(View.GONE);
            }

            holder.textCusID.setText(customerQWS.getcustomer_id());
            holder.textName.setText(fullname);

            // `fullname` and `customerQWS` are final locals captured for this row. A recycled
            // holder receives a new listener on each bind, so it never keeps the old row's data.
            holder.btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetShowCard(fullname, customerQWS);
                }
            });

        }

        @Override
        public int getItemCount() {
            return customerQWSArrayList.size();
        }
    }

    /**
     * Switches from the result list to the selection card and records the picked member in the
     * four selection fields. The date is not changed here.
     */
    private void SetShowCard(String name, ArrayCustomerQWS customerQWS){
        ListCustomer.setVisibility(View.GONE);
        LayoutSelect.setVisibility(View.VISIBLE);
        textNameSelect.setText(name);
        CustomerIDQWS = customerQWS.getcustomer_id();
        CustomerNameQWS = customerQWS.getsup_name();
        CustomerSurNameQWS = customerQWS.getsup_surname();
        CustomerPreNameQWS = customerQWS.getprename();
    }

    /**
     * Restores a selection saved in preferences. It rebuilds the shown name the same way the
     * adapter does and also restores the shared date.
     */
    private void SetShowCardTemp(String CustomerIDQWS, String CustomerNameQWS, String CustomerSurNameQWS, String CustomerPreNameQWS, String StartDate){
        ListCustomer.setVisibility(View.GONE);
        LayoutSelect.setVisibility(View.VISIBLE);

        String fullname = CustomerPreNameQWS + CustomerNameQWS + " " + CustomerSurNameQWS;
        textNameSelect.setText(fullname);
        this.CustomerIDQWS = CustomerIDQWS;
        this.CustomerNameQWS = CustomerNameQWS;
        this.CustomerSurNameQWS = CustomerSurNameQWS;
        this.CustomerPreNameQWS = CustomerPreNameQWS;
        // The saved date is copied even when it is "", which keeps `strData` empty and the date
        // field blank.
        strData = StartDate;

        if(StartDate.length() != 0){
            String dateThai = CustomApplication.dateThai(strData);
            inputDate.setText(dateThai);
            inputDate.setError(null);
        }
    }

    /**
     * Shows a non-cancellable spinner, sleeps 500 ms on a worker thread, then posts
     * `GetDataCustomerFSC` back to the thread that created the Handler. That is the main thread,
     * because this method runs from a click.
     */
    private void LoadGetDataCustomerFSC() {
        progressDialog = new ProgressDialog(RegisCustomerFSCAddQWS.this);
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
                    // An interrupted sleep is ignored, so the request is still posted, only
                    // sooner.
                    Thread.sleep(500);
                } catch (Exception ignored) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataCustomerFSC();
                    }
                });
            }
        }).start();
    }

    /**
     * Same delay-then-post pattern as `LoadGetDataCustomerFSC`, but with the saving title, and it
     * runs `SaveDataFSC`.
     */
    private void LoadSaveDataFSC() {
        progressDialog = new ProgressDialog(RegisCustomerFSCAddQWS.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveDataFSC();
                    }
                });
            }
        }).start();
    }

    /**
     * Collects every value the registration steps stored in preferences, converts the stored JSON
     * lists into Base64 attachment and deed arrays, extracts one coordinate pair, and POSTs
     * everything with the current QWS selection and date. The server's StatusID chooses the alert:
     * 1 is success, 2 means the deed document already exists, and anything else is a save error.
     */
    private void SaveDataFSC(){
        arrayAttachmentFileFSCS = new ArrayList<>();
        arrayAddDeeds = new ArrayList<>();
        arrayLocationAddPlanFSCS = new ArrayList<>();
        arrayAttachmentFilePlanFSCS = new ArrayList<>();
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        final String strBranchID = spRegis.getString("strBranchID", "");
        final String strDeptID = spRegis.getString("strDeptID", "");
        final String strSectionID = spRegis.getString("strSectionID", "");
        final String strCusType = spRegis.getString("strCusType", "");
        final String strCusGroup = spRegis.getString("strCusGroup", "");
        final String strPreNameID = spRegis.getString("strPreNameID", "");
        final String strPerson = spRegis.getString("strPerson", "");
        final String strIDCard = spRegis.getString("strIDCard", "");
        final String strName = spRegis.getString("strName", "");
        final String strSurName = spRegis.getString("strSurName", "");
        final String strTel = spRegis.getString("strTel", "");
        final String strCusJoin = spRegis.getString("strCusJoin", "");

        String strAddressNo = spRegis.getString("strAddressNo", "");
        String strMoo = spRegis.getString("strMoo", "");
        // Location IDs default to "0" and the Step 3 selector IDs default to "-1" when the earlier
        // steps never stored them.
        String strProvinceID = spRegis.getString("strProvinceID", "0");
        String strDistrictID = spRegis.getString("strDistrictID", "0");
        String strSubDistrictID = spRegis.getString("strSubDistrictID", "0");

        String ArrayAttachment = spRegis.getString("ArrayAttachment", "0");

        String strDeptIDStep3 = spRegis.getString("strDeptIDStep3", "-1");
        String strPreNameIDStep3 = spRegis.getString("strPreNameIDStep3", "-1");
        String strPersonStep3 = spRegis.getString("strPersonStep3", "-1");
        String strIDCardStep3 = spRegis.getString("strIDCardStep3", "");
        String strNameStep3 = spRegis.getString("strNameStep3", "");
        String strSurNameStep3 = spRegis.getString("strSurNameStep3", "");
        String strTelStep3 = spRegis.getString("strTelStep3", "");
        String strCusJoinStep3 = spRegis.getString("strCusJoinStep3", "");
        String strPlanTypeIDStep3 = spRegis.getString("strPlanTypeIDStep3", "");

        String strAddressNoStep3 = spRegis.getString("strAddressNoStep3", "");
        String strMooStep3 = spRegis.getString("strMooStep3", "");
        String strProvinceIDStep3 = spRegis.getString("strProvinceIDStep3", "0");
        String strDistrictIDStep3 = spRegis.getString("strDistrictIDStep3", "0");
        String strSubDistrictIDStep3 = spRegis.getString("strSubDistrictIDStep3", "0");

        String JsonDeed = spRegis.getString("JsonDeed", "");
        String JsonLatlong = spRegis.getString("JsonLatlong", "");

        String strRai = spRegis.getString("strRaiStep3", "");
        String strTon = spRegis.getString("strTonStep3", "");
        String strTypeWood = spRegis.getString("strTypeWoodStep3", "-1");
        String strCutting = spRegis.getString("strCuttingStep3", "-1");
        String strWoodYear = spRegis.getString("strWoodYearStep3", "-1");
        String strWoodMonth = spRegis.getString("strWoodMonthStep3", "-1");
        spRegis.getString("strFileTypeIDStep3", "-1");

        String ArrayAttachmentStep3 = spRegis.getString("ArrayAttachmentStep3", "0");

        // Gson turns the JSON strings stored by earlier steps back into typed lists. TypeToken
        // carries the generic element type that a plain class literal cannot.
        Gson gson = new Gson();
        arrayAttachmentFileFSCS = gson.fromJson(ArrayAttachment, new TypeToken<ArrayList<ArrayAttachmentFileFSC>>() {}.getType());
        arrayAddDeeds = gson.fromJson(JsonDeed, new TypeToken<ArrayList<ArrayAddDeed>>() {}.getType());
        arrayLocationAddPlanFSCS = gson.fromJson(JsonLatlong, new TypeToken<ArrayList<ArrayLocationAddPlanFSC>>() {}.getType());
        arrayAttachmentFilePlanFSCS = gson.fromJson(ArrayAttachmentStep3, new TypeToken<ArrayList<ArrayAttachmentFilePlanFSC>>() {}.getType());

        JSONArray jsonArrayAttachmentNew = new JSONArray();
        JSONArray jsonArrayAttachmentPlanNew = new JSONArray();
        JSONArray jsonArrayDeedNew = new JSONArray();
        // Each attachment becomes an object holding its Base64 content and metadata. If encoding
        // or building fails, the error is printed and that file is left out while the rest are
        // still sent.
        for (int j = 0; j < arrayAttachmentFileFSCS.size(); j++) {
            ArrayAttachmentFileFSC attachmentFileFSC = arrayAttachmentFileFSCS.get(j);
            JSONObject attachment = new JSONObject();
            try {
                String base64 = "";
                // Only these image extensions, in all-lower or all-upper case, go through the
                // resizing encoder. Every other type, including mixed-case extensions, is encoded
                // from the file as is.
                if(attachmentFileFSC.getfile_type().equals(".png") || attachmentFileFSC.getfile_type().equals(".PNG") ||
                        attachmentFileFSC.getfile_type().equals(".jpg") || attachmentFileFSC.getfile_type().equals(".JPG") ||
                        attachmentFileFSC.getfile_type().equals(".jpeg") || attachmentFileFSC.getfile_type().equals(".JPEG") ||
                        attachmentFileFSC.getfile_type().equals(".gif") || attachmentFileFSC.getfile_type().equals(".GIF")){
                    base64 = CustomApplication.getBase64FromPathResize(attachmentFileFSC.getpath());
                }else{
                    base64 = CustomApplication.getBase64FromPath(attachmentFileFSC.getpath());
                }

                attachment.put("encodedString", base64);
                attachment.put("file_name", attachmentFileFSC.getfile_name());
                attachment.put("file_type", attachmentFileFSC.getfile_type());
                attachment.put("file_size", attachmentFileFSC.getfile_size());
                attachment.put("file_doc_type", attachmentFileFSC.getstrFileTypeID());

                jsonArrayAttachmentNew.put(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Attachments for the plan step follow the same rules as the attachments above, and go
        // into a separate array.
        for (int j = 0; j < arrayAttachmentFilePlanFSCS.size(); j++) {
            ArrayAttachmentFilePlanFSC attachmentPlan = arrayAttachmentFilePlanFSCS.get(j);
            JSONObject attachment = new JSONObject();
            try {
                String base64 = "";
                if(attachmentPlan.getfile_type().equals(".png") || attachmentPlan.getfile_type().equals(".PNG") ||
                        attachmentPlan.getfile_type().equals(".jpg") || attachmentPlan.getfile_type().equals(".JPG") ||
                        attachmentPlan.getfile_type().equals(".jpeg") || attachmentPlan.getfile_type().equals(".JPEG") ||
                        attachmentPlan.getfile_type().equals(".gif") || attachmentPlan.getfile_type().equals(".GIF")){
                    base64 = CustomApplication.getBase64FromPathResize(attachmentPlan.getpath());
                }else{
                    base64 = CustomApplication.getBase64FromPath(attachmentPlan.getpath());
                }
                attachment.put("encodedString", base64);
                attachment.put("file_name", attachmentPlan.getfile_name());
                attachment.put("file_type", attachmentPlan.getfile_type());
                attachment.put("file_size", attachmentPlan.getfile_size());
                attachment.put("file_doc_type", attachmentPlan.getstrFileTypeID());

                jsonArrayAttachmentPlanNew.put(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each deed is copied field by field into a JSON object. The JSON keys differ from the
        // field names, for example NameDeed is sent as "name".
        for (int j = 0; j < arrayAddDeeds.size(); j++) {
            ArrayAddDeed addDeed = arrayAddDeeds.get(j);
            JSONObject attachment = new JSONObject();
            try {
                attachment.put("name", addDeed.NameDeed);
                attachment.put("type", addDeed.type);
                attachment.put("numDoc", addDeed.numDoc);
                attachment.put("book", addDeed.book);
                attachment.put("number", addDeed.number);
                attachment.put("page", addDeed.page);

                jsonArrayDeedNew.put(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the first stored location is used. With no locations, type and text stay "", so the
        // parsing below falls into the else branch.
        String strlatlongType = "";
        String strlatlongText = "";
        if(arrayLocationAddPlanFSCS.size() != 0){
            ArrayLocationAddPlanFSC locationAddPlanFSC = arrayLocationAddPlanFSCS.get(0);
            strlatlongType = locationAddPlanFSC.latlong_type;
            strlatlongText = locationAddPlanFSC.latlong_text;
        }

        double latitude = 0.0;
        double longitude = 0.0;
        // For type "2", the text holds several "lat:long" points separated by "#", and only the
        // first is sent. For example, "13.5:100.2#13.6:100.3" gives 13.5 and 100.2. If parsing
        // fails partway, any value already parsed is kept and the rest stay 0.0.
        if (strlatlongType.equals("2")) {
            try {
                String[] points = strlatlongText.split("#");
                String latlong = points[0];
                String[] parts = latlong.split(":");
                latitude = Double.parseDouble(parts[0]);
                longitude = Double.parseDouble(parts[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Any other type holds a single "lat:long". For "13.5" alone, latitude is parsed, and
            // then the missing second part sets longitude to 0.0. An empty or non-numeric first
            // part throws NumberFormatException, which resets both values to 0.0.
            try {
                try {
                    String[] parts = strlatlongText.split(":");
                    latitude = Double.parseDouble(parts[0]);
                    longitude = Double.parseDouble(parts[1]);
                }catch (ArrayIndexOutOfBoundsException ex){
                    ex.printStackTrace();
                    longitude = 0.0;
                }
            }catch (NumberFormatException ex){
                ex.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }
        }

        // Final copies are needed because the anonymous request subclass below reads these values
        // from `getParams`.
        final JSONArray jsonArray = jsonArrayAttachmentNew;
        final JSONArray jsonArrayAttachmentPlan = jsonArrayAttachmentPlanNew;
        final JSONArray jsonArrayDeed = jsonArrayDeedNew;

        final String latlongType = strlatlongType;
        final String latlongText = strlatlongText;
        // The coordinates are sent as their Java `toString` form, for example "0.0" when nothing
        // was parsed. The raw text is also sent alongside.
        final String strlat = String.valueOf(latitude);
        final String strlong = String.valueOf(longitude);

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SaveDataCustomerFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed first, so every StatusID branch and a parse failure all
                // leave it closed.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Only StatusID 1 opens the success alert, whose confirm clears the temp data
                    // and navigates away. The other branches only show an error alert and leave
                    // the user on this screen.
                    if (StatusID == 1) {
                        Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย", "1");
                    } else if(StatusID == 2) {
                        progressDialog.dismiss();
                        Alert("แจ้งเตือน!", "มีข้อมูลเอกสารสิทธิ์ฉบับนี้แล้ว", "0");
                    } else {
                        progressDialog.dismiss();
                        Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", "0");
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Field names ending in Step1 and Step3 carry the values saved on those earlier
            // screens. The JSON arrays are sent as strings inside form fields.
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("LogSystem", LogSystem);

                params.put("BranchIDStep1", strBranchID);
                params.put("DeptIDStep1", strDeptID);
                params.put("SectionIDStep1", strSectionID);
                params.put("CusTypeStep1", strCusType);
                params.put("CusGroupStep1", strCusGroup);
                params.put("PreNameIDStep1", strPreNameID);
                params.put("PersonStep1", strPerson);
                params.put("IDCardStep1", strIDCard);
                params.put("NameStep1", strName);
                params.put("SurNameStep1", strSurName);
                params.put("TelStep1", strTel);
                params.put("CusJoinStep1", strCusJoin);
                params.put("AddressNoStep1", strAddressNo);
                params.put("MooStep1", strMoo);
                params.put("ProvinceIDStep1", strProvinceID);
                params.put("DistrictIDStep1", strDistrictID);
                params.put("SubDistrictIDStep1", strSubDistrictID);
                params.put("JsonArrayAttachment", jsonArray.toString());

                params.put("DeptIDStep3", strDeptIDStep3);
                params.put("PreNameIDStep3", strPreNameIDStep3);
                params.put("PersonStep3", strPersonStep3);
                params.put("IDCardStep3", strIDCardStep3);
                params.put("NameStep3", strNameStep3);
                params.put("SurNameStep3", strSurNameStep3);
                params.put("TelStep3", strTelStep3);
                params.put("CusJoinStep3", strCusJoinStep3);
                params.put("PlanTypeIDStep3", strPlanTypeIDStep3);

                params.put("AddressNoStep3", strAddressNoStep3);
                params.put("MooStep3", strMooStep3);
                params.put("ProvinceIDStep3", strProvinceIDStep3);
                params.put("DistrictIDStep3", strDistrictIDStep3);
                params.put("SubDistrictIDStep3", strSubDistrictIDStep3);

                params.put("LatlongTypeStep3", latlongType);
                params.put("LatitudeStep3", strlat);
                params.put("LongitudeStep3", strlong);
                params.put("LatlongTextStep3", latlongText);

                params.put("RaiStep3", strRai);
                params.put("TonStep3", strTon);
                params.put("TypeWoodStep3", strTypeWood);
                params.put("CuttingStep3", strCutting);
                params.put("WoodYearStep3", strWoodYear);
                params.put("WoodMonthStep3", strWoodMonth);

                params.put("JsonArrayDeed", jsonArrayDeed.toString());
                params.put("JsonArrayAttachmentPlan", jsonArrayAttachmentPlan.toString());

                // The QWS selection and date come from the current fields at send time, not from
                // preferences.
                params.put("CustomerIDQWS", CustomerIDQWS);
                params.put("CustomerNameQWS", CustomerNameQWS);
                params.put("CustomerSurNameQWS", CustomerSurNameQWS);
                params.put("CustomerPreNameQWS", CustomerPreNameQWS);
                params.put("StartDate", strData);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(RegisCustomerFSCAddQWS.this).addToRequestQueue(request);
    }

    /**
     * Continues only when a member has been selected and a date chosen. Each missing item gets its
     * own warning toast, and the member is checked first.
     */
    private void CheckFormStep(){
        if(CustomerIDQWS.length() == 0){
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุรหัสสมาชิกไม้สับ QWS จาก ค้นหาข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strData.length() == 0){
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุกำหนดวันเริ่มมีผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            SetToTempStep4();
        }
    }

    /**
     * Saves the selection and date so `GetTempData` can restore them if this screen is opened
     * again. It then starts RegisPerformanceFSC while this activity stays open.
     */
    private void SetToTempStep4(){
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        editorRegis = spRegis.edit();
        editorRegis.putString("CustomerIDQWS", CustomerIDQWS);
        editorRegis.putString("CustomerNameQWS", CustomerNameQWS);
        editorRegis.putString("CustomerSurNameQWS", CustomerSurNameQWS);
        editorRegis.putString("CustomerPreNameQWS", CustomerPreNameQWS);
        editorRegis.putString("StartDate", strData);
        // `commit` writes synchronously, so the next screen can read these keys as soon as it
        // starts.
        editorRegis.commit();

        Intent i = new Intent(RegisCustomerFSCAddQWS.this, RegisPerformanceFSC.class);
        // The activity is started with the new-task flag, so its task placement follows that flag
        // rather than the default.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Shows a non-cancellable dialog, styled as success when status is "1" and as an error
     * otherwise. Only the success confirm has follow-up work.
     */
    private void Alert(String title, String message, final String status){
        SweetAlertDialog sweetAlertDialog;
        if(status.equals("1")){
            sweetAlertDialog = new SweetAlertDialog(RegisCustomerFSCAddQWS.this, SweetAlertDialog.SUCCESS_TYPE);
        }else{
            sweetAlertDialog = new SweetAlertDialog(RegisCustomerFSCAddQWS.this, SweetAlertDialog.ERROR_TYPE);
        }
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                if(status.equals("1")){
                    // After a successful save, the whole temp registration store is wiped, so a
                    // new registration starts empty.
                    spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
                    editorRegis = spRegis.edit();
                    editorRegis.clear();
                    editorRegis.commit();

                    // Sets a static flag on MainActivityMenu, then opens the search screen in
                    // "add" mode with the original level.
                    MainActivityMenu.StatusRegisCutomer = "1";
                    Intent i = new Intent(RegisCustomerFSCAddQWS.this.getApplication(), RegisterSearchCustomerFSC.class);
                    i.putExtra("level", level);
                    i.putExtra("TypeRegis", "add");
                    startActivity(i);
                }
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Handles both the system back button and the toolbar up arrow. It saves the current selection
     * and date, which may be empty, so returning to this screen restores them, and then it closes.
     */
    private void AlertBack() {
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        editorRegis = spRegis.edit();
        editorRegis.putString("CustomerIDQWS", CustomerIDQWS);
        editorRegis.putString("CustomerNameQWS", CustomerNameQWS);
        editorRegis.putString("CustomerSurNameQWS", CustomerSurNameQWS);
        editorRegis.putString("CustomerPreNameQWS", CustomerPreNameQWS);
        editorRegis.putString("StartDate", strData);
        editorRegis.commit();

        finish();
    }

    @Override
    public void onBackPressed() {
        AlertBack();
    }

    /**
     * Only the home/up item is handled here. Every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AlertBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * `onStop`, `onPause` and `onDestroy` all report the activity as paused to MyApplication, and
     * `onResume` reports it as resumed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

}
