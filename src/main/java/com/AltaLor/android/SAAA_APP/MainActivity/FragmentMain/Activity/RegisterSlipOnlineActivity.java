/*
 * Runs a three-step registration form that collects an employee ID, an ID card number, a company
 * picked from a server-supplied list, a bank account number, a user ID and a password, then posts
 * them to the server. Both requests send the TOKEN and USERID stored in the "LoginPreferences"
 * preferences and go out through the shared Volley queue after a spinner and a 500 ms delay. The
 * stepper layout calls back into this activity. createStepContentView builds each step's inputs.
 * onStepOpening and the text watchers call CheckForm1–3, which copy field text into the str fields
 * and mark the active step complete or incomplete. sendData checks the password and starts the
 * save, and the server's reply either finishes the activity or reopens the step it names with its
 * message.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.VerticalStepperFormLayout;
import com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.interfaces.VerticalStepperForm;
import com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.utils.Animations;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayCompRegisSlipOnline;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayCompRegisSlipOnlineFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.CustomListAdapterConfigCompanySlipOnline;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the stepper callbacks: the layout asks for each step's view through
 * createStepContentView, reports a step opening through onStepOpening, and calls sendData when the
 * user confirms.
 */
public class RegisterSlipOnlineActivity extends AppCompatActivity implements VerticalStepperForm {

    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * Language is set to "th" in attachBaseContext and is also passed to the Volley error alert.
     * TOKEN and UserID default to an empty string when the preferences lack them.
     */
    private String Language,TOKEN,UserID;
    private VerticalStepperFormLayout verticalStepperForm;
    private AppCompatButton Retry;
    private RelativeLayout LayoutErrorData;
    /**
     * Replaced with a new dialog each time LoadDtaConfig or LoadSaveDataRegisSlipOnline runs, and
     * the response callbacks dismiss whichever instance is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Sent as step_mode with the save request. This class never changes it.
     */
    private String mode = "register";

    /**
     * Each field is assigned only when its step view is built, so it is null until
     * createStepContentView has run for that step. The CheckForm methods dereference these fields
     * directly.
     */
    private AutoCompleteTextView input_emp_id,input_id_card,input_company,input_bank,input_user_id,input_pass,input_confirm_pass;
    /**
     * strCompID starts empty, so step 0 stays incomplete until a company is chosen from the
     * suggestion list. Typing a company name alone never sets it.
     */
    private String strEmpID,strIdcard,strCompID = "",strBankNumber,strUserID,strPass,strPassConfirm;

    /**
     * array_comps gets a "-1" placeholder followed by the server's companies. array_compsFilter
     * gets only the server's companies and is the list behind the autocomplete adapter.
     */
    private ArrayList<ArrayCompRegisSlipOnline> array_comps = new ArrayList<>();
    private ArrayList<ArrayCompRegisSlipOnlineFilter> array_compsFilter = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context context) {
        // attachBaseContext runs before onCreate, so wrapping the context here makes every
        // resource loaded later resolve for the "th" language.
        spLanguage = context.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(context, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_slip_online);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        // Reset to "0" on entry. Only the success dialog's confirm button sets it to "1" before
        // finishing.
        MainActivityMenu.StatusOpenDialog = "0";
        // The request result is posted to the main looper after a delay, so its callbacks run
        // after onCreate returns. By then LayoutErrorData and Retry, assigned below, are already
        // set.
        LoadDtaConfig();

        LayoutErrorData = findViewById(R.id.reload);
        // Raised above the stepper so the retry overlay is drawn on top when it becomes visible.
        LayoutErrorData.bringToFront();

        Retry = findViewById(R.id.retry);
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and reloads. GetDtaConfig builds new lists, so a retry does
                // not append to earlier results.
                LayoutErrorData.setVisibility(View.GONE);
                LoadDtaConfig();
            }
        });

        int stepNumber1 = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        int stepNumber2 = ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark);
        // The stepper builds one step per title in this array. createStepContentView supplies
        // content only for indexes 0 to 2.
        String[] mySteps = getResources().getStringArray(R.array.steps_register);

        verticalStepperForm = findViewById(R.id.vertical_stepper_form);
        // This activity is passed both as the VerticalStepperForm callback target and as the
        // context.
        VerticalStepperFormLayout.Builder.newInstance(verticalStepperForm, mySteps, this, this)
                .primaryColor(stepNumber1)
                .primaryDarkColor(stepNumber2)
                .displayBottomNavigation(true)
                .init();
    }

    /**
     * Shows a confirmation dialog: cancel only dismisses it, and confirm finishes the activity.
     * Both the toolbar up arrow and the back key route here, so leaving always asks first.
     */
    private void AlertBack(){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterSlipOnlineActivity.this);
        sweetAlertDialog.setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        RegisterSlipOnlineActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate.
        if (itemId == android.R.id.home) {
            AlertBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; only the dialog's
        // confirm does.
        AlertBack();
    }

    /**
     * Posts TOKEN and User_id to the company-list endpoint. StatusID 1 fills both lists and
     * rebinds the adapter. Any other status, a JSON error or a network error shows the retry
     * overlay. Volley delivers these callbacks on the main thread, which lets them touch views.
     */
    private void GetDtaConfig(){
        // Fresh lists on every call. An adapter bound earlier keeps the old list until
        // setInputFilter runs again below.
        array_comps = new ArrayList<>();
        array_compsFilter = new ArrayList<>();
        StringRequest Mainrequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetCompRegisSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so every outcome, including a parse failure, closes the
                // spinner.
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status_Id = jObj.getInt("StatusID");
                    if(status_Id == 1){
                        JSONArray jsonArray = jObj.getJSONArray("array_comp");

                        // The placeholder goes only into array_comps. For example, a reply with
                        // two companies leaves array_comps with 3 entries and array_compsFilter
                        // with 2.
                        array_comps.add(new ArrayCompRegisSlipOnline("-1","== ระบุ =="));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // A missing key throws JSONException and jumps to the catch block,
                            // which can leave the lists partly filled.
                            String id = obj.getString("comp_id");
                            String name = obj.getString("comp_name");
                            array_comps.add(new ArrayCompRegisSlipOnline(id,name));
                            array_compsFilter.add(new ArrayCompRegisSlipOnlineFilter(id,name));
                        }

                        // input_company is null until step 0's view is built. If the reply arrives
                        // first, createFormRegis1 binds the filled list itself; if the view
                        // exists, this rebinds it. Either order ends with the adapter on the
                        // loaded list.
                        if(input_company != null) {
                            setInputFilter();
                        }
                    }else {
                        LayoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                }catch (JSONException e) {
                    LayoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show the retry overlay, and CustomApplication shows the
                // error using Language.
                LayoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();

                param.put("TOKEN",TOKEN);
                param.put("User_id",UserID);

                return param;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(RegisterSlipOnlineActivity.this).addToRequestQueue(Mainrequest);
    }

    /**
     * Shows a spinner that cannot be cancelled, waits 500 ms on a background thread, then runs
     * GetDtaConfig on the thread that owns the handler. An interrupted sleep is swallowed, so the
     * request is still sent.
     */
    private void LoadDtaConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A Handler built with no arguments binds to the calling thread's Looper. The callers here
        // are onCreate and a click listener, both on the main thread.
        final Handler handler = new Handler();

        Thread background = new Thread(new Runnable() {
            public void run() {

                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {

                    public void run() {

                        GetDtaConfig();

                    }
                });
            }
        });
        background.start();
    }

    /**
     * Same delay-then-post pattern as LoadDtaConfig, but it runs SaveDataRegisSlipOnline.
     */
    private void LoadSaveDataRegisSlipOnline() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread background = new Thread(new Runnable() {
            public void run() {

                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {

                    public void run() {

                        SaveDataRegisSlipOnline();
                    }
                });
            }
        });
        background.start();
    }

    /**
     * Posts the collected form values. StatusID 1 shows a success dialog that finishes the
     * activity. Every other status reopens the step named by step_number and shows message_err
     * there.
     */
    private void SaveDataRegisSlipOnline(){
        StringRequest Mainrequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckSaveRegisSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.getInt("StatusID");
                    // message_err and step_number must be present even on success. Either key
                    // missing throws JSONException, and the catch block shows a fixed message on
                    // step index 3.
                    String errMassage = jObj.getString("message_err");
                    String StepNumber = jObj.getString("step_number");

                    // Converts the server's 1-based step_number to the stepper's 0-based index;
                    // for example, "3" becomes 2. Any other value, such as "0" or "6", leaves step
                    // at 0.
                    int step = 0;
                    if(StepNumber.equals("1")){
                        step = 0;
                    }else if(StepNumber.equals("2")){
                        step = 1;
                    }else if(StepNumber.equals("3")){
                        step = 2;
                    }else if(StepNumber.equals("4")) {
                        step = 3;
                    }else if(StepNumber.equals("5")){
                        step = 4;
                    }

                    if(status == 1){
                        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(RegisterSlipOnlineActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        mSweetAlertDialog.setTitleText(errMassage);
                        mSweetAlertDialog.setConfirmText("ตกลง");
                        // The dialog cannot be cancelled, so only its confirm button closes it.
                        // That button sets the flag to "1" and finishes the activity.
                        mSweetAlertDialog.setCancelable(false);
                        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                mSweetAlertDialog.dismissWithAnimation();
                                MainActivityMenu.StatusOpenDialog = "1";
                                RegisterSlipOnlineActivity.this.finish();
                            }
                        });
                        mSweetAlertDialog.show();
                        // The server message is shown as the title, so the content text view is
                        // hidden.
                        TextView layout = mSweetAlertDialog.findViewById(R.id.content_text);
                        layout.setVisibility(View.GONE);
                    }else if(status == 2){
                        setAlertForm(step,errMassage);
                    }else if(status == 3) {
                        setAlertForm(step,errMassage);
                    }else if(status == 4){
                        setAlertForm(step,errMassage);
                    }else if(status == 5){
                        setAlertForm(step,errMassage);
                    }else {
                        setAlertForm(step,errMassage);
                        progressDialog.dismiss();
                    }
                }catch (JSONException e) {
                    // A parse failure reports on step index 3 with a fixed message and a toast.
                    setAlertForm(3,"เกิดข้อผิดพลาดกรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network failure also reports on step index 3, but shows no toast.
                setAlertForm(3,"เกิดข้อผิดพลาดกรุณาลองใหม่");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();

                param.put("TOKEN",TOKEN);
                param.put("User_id",UserID);

                // These values come from CheckForm1–3. User_id above comes from stored
                // preferences, not from input_user_id.
                param.put("emp_id",strEmpID);
                param.put("id_card",strIdcard);
                param.put("comp_id",strCompID);
                param.put("book_no",strBankNumber);
                param.put("password",strPass);

                param.put("step_mode",mode);

                return param;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(RegisterSlipOnlineActivity.this).addToRequestQueue(Mainrequest);
    }

    @Override
    public View createStepContentView(int stepNumber) {
        // Returns null for any step number other than 0, 1 or 2.
        View view = null;
        switch (stepNumber) {
            case 0:
                view = createFormRegis1();
                break;
            case 1:
                view = createFormRegis2();
                break;
            case 2:
                view = createFormRegis3();
                break;
        }

        return view;
    }


    @Override
    public void onStepOpening(int stepNumber) {
        // Re-checks the step as it opens, so its completed state matches the current field
        // contents when the user comes back to it.
        switch (stepNumber) {
            case 0:
                CheckForm1();
                break;
            case 1:
                CheckForm2();
                break;
            case 2:
                CheckForm3();
                break;
        }
    }

    /**
     * Requires step 0's view to exist. All three values must be non-empty, and strCompID becomes
     * non-empty only through a suggestion pick.
     */
    private void CheckForm1(){
        strEmpID = input_emp_id.getText().toString();
        strIdcard = input_id_card.getText().toString();

        if (strEmpID.length() == 0 || strIdcard.length() == 0 || strCompID.length() == 0) {
            verticalStepperForm.setActiveStepAsUncompleted("กรุณาระบุข้อมูลให้ครบถ้วน");
        } else {
            verticalStepperForm.setActiveStepAsCompleted();
        }
    }

    /**
     * Only checks that the account number is not empty; its format is not checked here.
     */
    private void CheckForm2(){
        strBankNumber = input_bank.getText().toString();
        if (strBankNumber.length() == 0) {
            verticalStepperForm.setActiveStepAsUncompleted("กรุณาระบุเลขที่บัญชี");
        } else {
            verticalStepperForm.setActiveStepAsCompleted();
        }
    }

    private void CheckForm3(){
        strUserID = input_user_id.getText().toString();
        strPass = input_pass.getText().toString();
        strPassConfirm = input_confirm_pass.getText().toString();

        // Checks only for empty fields. The character set, length and matching checks happen in
        // sendData.
        if (strUserID.length() == 0 || strPass.length() == 0 || strPassConfirm.length() == 0) {
            verticalStepperForm.setActiveStepAsUncompleted("กรุณาระบุข้อมูลให้ครบถ้วน");
        } else {
            verticalStepperForm.setActiveStepAsCompleted();
        }
    }

    /**
     * Runs when the user confirms the last step. It checks the password format first, then that
     * both entries match, and only then starts the save.
     */
    @Override
    public void sendData() {

        // Matches any single character outside A–Z, a–z and 0–9. For example, "abc12!" fails on
        // the "!", "abc12" fails for being shorter than 6, and "abc123" goes on to the match
        // check.
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(strPassConfirm);

        // The format test looks only at the confirmation entry. The equality check that follows
        // ties the first entry to the same value.
        if (matcher.find() == true || strPassConfirm.length() < 6) {
            verticalStepperForm.goToStep(2, false);
            // stepLayouts is a static list indexed by step position, and index 2 is the password
            // step.
            View error_container = VerticalStepperFormLayout.stepLayouts.get(2).findViewById(R.id.error_container);
            TextView error_message = error_container.findViewById(R.id.error_message);
            error_message.setText("รหัสผ่านไม่ถูกต้องตามรูปแบบที่กำหนด");
            // The container is set to GONE first so that slideDown starts from a hidden view.
            // setAlertForm follows the same order.
            error_container.setVisibility(View.GONE);
            Animations.slideDown(error_container);
        }else {
            if(strPassConfirm.equals(strPass)){
                // Hides the error container of the layout at index 3 before the save request
                // starts.
                View error_container = VerticalStepperFormLayout.stepLayouts.get(3).findViewById(R.id.error_container);
                error_container.setVisibility(View.GONE);

                LoadSaveDataRegisSlipOnline();
            }else {
                verticalStepperForm.goToStep(2, false);
                View error_container = VerticalStepperFormLayout.stepLayouts.get(2).findViewById(R.id.error_container);
                TextView error_message = error_container.findViewById(R.id.error_message);
                error_message.setText("รหัสผ่านไม่ตรงกันกรุณาระบุใหม่");
                error_container.setVisibility(View.GONE);
                Animations.slideDown(error_container);
            }
        }
    }

    private View createFormRegis1() {
        // The view is inflated without a parent, so the root's XML layout params are dropped. Full
        // width, wrap height and weight 1 are set here by hand.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.step_regis_1, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParams);

        input_emp_id = view.findViewById(R.id.emp_id);
        input_id_card = view.findViewById(R.id.id_card);
        input_company = view.findViewById(R.id.input_company);

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input_company, InputMethodManager.SHOW_IMPLICIT);

        // Binds whatever array_compsFilter holds now. The list is empty if the load has not
        // finished yet, in which case GetDtaConfig rebinds it later.
        setInputFilter();

        // Prefilled with the stored USERID before the watchers are attached, so prefilling does
        // not trigger CheckForm1.
        input_emp_id.setText(UserID);

        input_emp_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-validates step 0, so its completed state updates while the user
                // types.
                CheckForm1();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        input_id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CheckForm1();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private View createFormRegis2() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.step_regis_2, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParams);

        // No prefill here; the account number starts empty, so step 1 is incomplete until
        // something is typed.
        input_bank = view.findViewById(R.id.bank);

        input_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-validates step 1.
                CheckForm2();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private View createFormRegis3() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.step_regis_3, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParams);

        TextView text_sample = view.findViewById(R.id.text_sample);
        TextView ErrorText2 = view.findViewById(R.id.text_error2);
        // Password hint built as HTML with fixed colors and a bold, underlined heading.
        String sampleHtml = "<font color='#2e2e2e'><u><b>คำแนะนำ</b></u></font>" + "  " + "<font color='#0036cc'>สามารถตั้งรหัสผ่านด้วย a-z , A-Z , 0-9 และความยาวตั้งแต่ 6 - 15 ตัวอักษร</font>";
        // Html.fromHtml with a flags argument exists from API 24 (N); older devices use the
        // one-argument form.
        text_sample.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(sampleHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(sampleHtml));

        // Underlines this error text by adding the underline flag to its existing paint flags.
        ErrorText2.setPaintFlags(ErrorText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        input_user_id = view.findViewById(R.id.user_id);
        input_pass = view.findViewById(R.id.pass);
        input_confirm_pass = view.findViewById(R.id.confirm_pass);

        // Prefilled with the stored USERID before its watcher is attached, like emp_id in step 0.
        input_user_id.setText(UserID);

        input_user_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three step-2 fields re-runs CheckForm3 on every edit.
                CheckForm3();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        input_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CheckForm3();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        input_confirm_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CheckForm3();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Marks the active step completed, jumps to the given step without smooth scroll, and slides
     * that step's error message into view. step must be a valid index into stepLayouts.
     */
    private void setAlertForm(int step,String MassageErr){
        verticalStepperForm.setActiveStepAsCompleted();
        verticalStepperForm.goToStep(step, false);
        View error_container = VerticalStepperFormLayout.stepLayouts.get(step).findViewById(R.id.error_container);
        TextView error_message = error_container.findViewById(R.id.error_message);
        error_message.setText(MassageErr);
        error_container.setVisibility(View.GONE);
        Animations.slideDown(error_container);
    }

    /**
     * Builds a new adapter over array_compsFilter on every call. A threshold of 1 makes
     * suggestions start after one typed character.
     */
    private void setInputFilter(){
        CustomListAdapterConfigCompanySlipOnline adapter = new CustomListAdapterConfigCompanySlipOnline(getApplicationContext(), R.layout.autocompleteitem, array_compsFilter);

        input_company.setThreshold(1);
        input_company.setAdapter(adapter);

        input_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items must be ArrayCompRegisSlipOnlineFilter objects, or this cast
                // fails.
                ArrayCompRegisSlipOnlineFilter array = (ArrayCompRegisSlipOnlineFilter) parent.getItemAtPosition(position);
                input_company.setText(array.getName());
                // The only place strCompID gets a non-empty value.
                strCompID = array.getId();
                int length = input_company.length();
                // Puts the cursor after the chosen name.
                Selection.setSelection(input_company.getText(), length);

                // Re-validates step 0 because strCompID just changed; the company field has no
                // text watcher of its own.
                CheckForm1();

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard once a company has been chosen.
                inputManager.hideSoftInputFromWindow(input_company.getWindowToken(), 0);
            }
        });

        input_company.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus clears the chosen id and replaces the text with a single
                    // space, so a company must be picked again before step 0 can complete.
                    strCompID = "";
                    input_company.setText(" ");
                }
            }
        });

        input_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does the same reset as gaining focus, covering taps while the field
                // already has focus.
                strCompID = "";
                input_company.setText(" ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy, onStop and onPause each report a pause, so a single close can report it up to
        // three times. Only onResume reports a resume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
}
