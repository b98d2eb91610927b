/*
 * Drives a vertical stepper for resetting a slip-online password, with views built for step 0
 * (employee ID, ID card, bank number and a company picked from server-supplied suggestions) and
 * step 1 (user ID and the new password entered twice). onCreate reads USERID and TOKEN from the
 * LoginPreferences store, starts the company-list fetch and builds the stepper, which then calls
 * back into createStepContentView, onStepOpening and sendData. Text watchers on the typed fields
 * re-run CheckForm1 or CheckForm2, which copy field text into the str* fields and mark the active
 * step complete or incomplete. sendData checks the password locally and then posts the str*
 * fields. The server's StatusID and step_number decide whether the screen closes with a success
 * dialog or reopens a step showing the server's message.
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassSlipOnlineActivity extends AppCompatActivity implements VerticalStepperForm {
    private SharedPreferences sp;
    private SharedPreferences spLanguage;

    /**
     * UserID and TOKEN are loaded in onCreate and sent with both requests. Language is fixed to
     * "th" in attachBaseContext and passed on only to the Volley error alert.
     */
    private String UserID, TOKEN, Language;

    /**
     * Replaced with a new dialog on each load, so the response callbacks dismiss whichever
     * instance the field holds when they run.
     */
    private ProgressDialog progressDialog;

    /**
     * Shared state between the form checks and the save request: CheckForm1 and CheckForm2 fill
     * these, and getParams reads them when the request is built. strCompID starts as "" and
     * changes only when a company suggestion is clicked, so step 0 cannot complete before that.
     * mode stays "reset" and is sent as step_mode.
     */
    private String strEmpID, strIdcard, strBankNumber, strCompID = "", strUserID, strPass, strPassConfirm, mode = "reset";

    /**
     * Overlay shown when the company list fails to load; the Retry button hides it and fetches
     * again.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;

    /**
     * Filled by GetDtaConfig, with a leading "-1" placeholder entry.
     */
    private ArrayList<ArrayCompRegisSlipOnline> arrayCompRegisSlipOnlines = new ArrayList<>();

    /**
     * Holds the same companies without the placeholder; this list backs the suggestion adapter.
     */
    private ArrayList<ArrayCompRegisSlipOnlineFilter> arrayCompRegisSlipOnlineFilters = new ArrayList<>();

    /**
     * Assigned only when the step 0 view is inflated and null before that, which GetDtaConfig
     * checks before rebinding the adapter.
     */
    private AutoCompleteTextView inputEmpID, inputIDCard, inputBank, inputCompany;

    /**
     * Assigned when the step 1 view is inflated; CheckForm2 dereferences them, so it must not run
     * before createFormRegis2.
     */
    private AutoCompleteTextView inputUserID, inputPass, inputConfirmPass;

    private VerticalStepperFormLayout verticalStepperForm;

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The base context is wrapped with the fixed locale code "th", the same value stored in
        // Language just above.
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same confirmation dialog as
        // the toolbar home button.
        AlertBack();
    }

    private void AlertBack() {
        // Cancel only dismisses the dialog and leaves the form as it was, while confirm calls
        // finish(). Nothing is saved on either path.
        new SweetAlertDialog(this)
                .setTitleText("\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19!")
                .setContentText("\u0e04\u0e38\u0e13\u0e41\u0e19\u0e48\u0e43\u0e08\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e2b\u0e19\u0e49\u0e32\u0e19\u0e35\u0e49")
                .setCancelText("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public View createStepContentView(int stepNumber) {
        View view = null;
        // Any step number other than 0 or 1 returns a null view.
        switch (stepNumber) {
            case 0:
                view = createFormRegis1();
                break;
            case 1:
                view = createFormRegis2();
                break;
        }
        return view;
    }

    //----------------------------------Function===Save===Data===Regis===Slip===Online-----------------------------------//
    private void LoadSaveDataRegisSlipOnline() {
        // The spinner cannot be cancelled, so it stays up until a response or error callback of
        // SaveDataRegisSlipOnline dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        // A worker thread waits about 500 ms and then hands control back, so the spinner is
        // visible before the request starts.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // do something in background thread
                try {
                    // An interrupt is swallowed, which only shortens the wait; the request is
                    // still issued.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // The Handler was created on the calling main thread's looper, so
                // SaveDataRegisSlipOnline runs on the main thread, not on the worker.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveDataRegisSlipOnline();
                    }
                });
            }
        });
        thread.start();
    }

    private void SaveDataRegisSlipOnline() {
        // Volley delivers both listeners on the main thread, so they can touch views and the
        // stepper directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckSaveRegisSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so every branch below starts with the spinner closed.
                progressDialog.dismiss();
                try {
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong type, so a reply without StatusID, message_err or step_number goes to
                    // the catch block.
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");///สถานะการ Return
                    String message_err = jsonObject.getString("message_err");
                    String step_number = jsonObject.getString("step_number");

                    ///กำหนดให้ไอดีตรงกับค่าส่งมา
                    int set_page_error = 0;
                    // Converts the server's 1-based step_number to the stepper's 0-based index.
                    // For example, "2" becomes 1; any other value, such as "" or "7", leaves the
                    // index at 0.
                    switch (step_number) {
                        case "1":
                            set_page_error = 0;
                            break;
                        case "2":
                            set_page_error = 1;
                            break;
                        case "3":
                            set_page_error = 2;
                            break;
                        case "4":
                            set_page_error = 3;
                            break;
                        case "5":
                            set_page_error = 4;
                            break;
                    }

                    if (StatusID == 1) {/// เมือกดยินยัน เตรียมhandle
                        // The success dialog cannot be cancelled, so the user has to press its
                        // confirm button, which closes the dialog, sets the shared flag and
                        // finishes the screen.
                        SweetAlertDialog pDialog = new SweetAlertDialog(ResetPassSlipOnlineActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText(message_err);
                        pDialog.setConfirmText("\u0e15\u0e01\u0e25\u0e07");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // A static flag shared with MainActivityMenu; onCreate resets it
                                // to "0", so it is "1" only after a successful reset.
                                MainActivityMenu.StatusOpenDialog = "1";
                                finish();
                            }
                        });
                        pDialog.show();

                        //to hide content text
                        TextView contentTextView = pDialog.findViewById(R.id.content_text);
                        // The content view is looked up only after show(), once the dialog's
                        // layout has been created, and is hidden so only the title message
                        // appears.
                        contentTextView.setVisibility(View.GONE);
                    }
                    //-----------------------------------------------------------//
                    else if (StatusID == 2) {
                        // Statuses 2 to 5 and any other non-1 status are all handled the same way:
                        // the stepper reopens the step mapped from step_number and shows
                        // message_err there.
                        setAlertForm(set_page_error, message_err);
                    } else if (StatusID == 3) {
                        setAlertForm(set_page_error, message_err);
                    } else if (StatusID == 4) {
                        setAlertForm(set_page_error, message_err);
                    } else if (StatusID == 5) {
                        setAlertForm(set_page_error, message_err);
                    } else {
                        // Any other status also opens the step that step_number names.
                        setAlertForm(set_page_error, message_err);
                        // A second dismiss on the already dismissed dialog; the spinner state does
                        // not change.
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // An unparseable reply opens step index 2 with a fixed message and also shows
                    // a short error toast.
                    setAlertForm(2, "เกิดข้อผิดพลาดกรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures open step index 2 with the same fixed message, without
                // a toast.
                progressDialog.dismiss();
                setAlertForm(2, "เกิดข้อผิดพลาดกรุณาลองใหม่");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the values are read at
                // send time, after sendData has passed its checks. A null value here would come
                // from a str* field that CheckForm1 or CheckForm2 never filled.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("emp_id", strEmpID);
                params.put("id_card", strIdcard);
                params.put("comp_id", strCompID);
                params.put("book_no", strBankNumber);
                params.put("password", strPass);
                params.put("step_mode", mode);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }


    //----------------------------------Function===Get===ConfigCompany------------------------------------//
    private void LoadDtaConfig() {
        // Same delayed-spinner pattern as LoadSaveDataRegisSlipOnline, ending in GetDtaConfig on
        // the main thread.
        progressDialog = new ProgressDialog(ResetPassSlipOnlineActivity.this);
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
                    @Override
                    public void run() {
                        GetDtaConfig();
                    }
                });
            }
        });
        thread.start();
    }

    private void GetDtaConfig() {
        // Fresh lists on every fetch, so a Retry does not append the companies a second time.
        arrayCompRegisSlipOnlines = new ArrayList<>();
        arrayCompRegisSlipOnlineFilters = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetCompRegisSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // The spinner is closed before parsing; the later dismiss calls in the failure
                // branches do not change its state.
                progressDialog.dismiss();
                try {
                    JSONObject objResult = new JSONObject(response);
                    int myresult = objResult.getInt("StatusID");///สถานะการ Return
                    if ((myresult == 1)) {
                        // A successful reply must carry array_comp, and each element must have
                        // comp_id and comp_name, or the catch block shows the error overlay.
                        JSONArray obj_comp = objResult.getJSONArray("array_comp");

                        // The "-1" placeholder goes only into the first list, so the suggestion
                        // adapter, which is built on the filter list, never offers it.
                        arrayCompRegisSlipOnlines.add(new ArrayCompRegisSlipOnline("-1", "== ระบุ =="));

                        for (int i = 0; i < obj_comp.length(); i++) { //loop all companies of the list data
                            JSONObject jsonobject = obj_comp.getJSONObject(i);

                            String comp_id = jsonobject.getString("comp_id");
                            String comp_name = jsonobject.getString("comp_name");

                            arrayCompRegisSlipOnlines.add(new ArrayCompRegisSlipOnline(comp_id, comp_name));

                            arrayCompRegisSlipOnlineFilters.add(new ArrayCompRegisSlipOnlineFilter(comp_id, comp_name));
                        }

                        // Any adapter built earlier still points at the list objects that were
                        // replaced above, so it is rebuilt over the new filter list once the step
                        // 0 view exists.
                        if (inputCompany != null) {
                            setInputFilter();
                        }
                    } else { // status ไม่เท่ากับ 1 is error
                        // Any StatusID other than 1 shows the error overlay and a "not found" info
                        // toast.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // Turning the Volley error into a user message is left to CustomApplication, which
                // receives the fixed language code.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_slip_online);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden, so only the toolbar's own layout shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        ((AppCompatActivity) ResetPassSlipOnlineActivity.this).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Missing keys read as "", and these values are sent with both requests as they are.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        ///หากเคยเปิดดัยอาหลอกค่าไว้
        MainActivityMenu.StatusOpenDialog = "0";

        ///ดึงข้อมูล
        LoadDtaConfig();

        layoutErrorData = findViewById(R.id.reload);
        // Raised above the stepper so the overlay and its Retry button stay on top of the form.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);
        // Retry hides the overlay and repeats the whole load, including the spinner and the delay.
        Retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDtaConfig();
            }
        });

        //data rule files text to vertical
        String[] mySteps = getResources().getStringArray(R.array.steps_resetpass);
        // Colors are resolved once and passed to the stepper builder.
        int colorPrimary = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        int colorPrimaryDark = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark);

        // Finding the view//build vertical
        verticalStepperForm = findViewById(R.id.vertical_stepper_form);

        // Setting up and initializing the form//build vertical
        VerticalStepperFormLayout.Builder.newInstance(verticalStepperForm, mySteps, this, this)
                .primaryColor(colorPrimary)
                .primaryDarkColor(colorPrimaryDark)
                .displayBottomNavigation(true)
                .init();
    }

    @Override
    public void sendData() {
        // The password must contain only ASCII letters and digits and be at least 6 characters
        // long. For example, "abc12" fails on length, "abc_123" fails on the underscore, and
        // "abc123" passes on to the match check.
        if (Pattern.compile("[^A-Za-z0-9]").matcher(strPassConfirm).find() || strPassConfirm.length() < 6) {
            // Both local failures jump back to step 1 and fill that step's own error container
            // with a fixed message. No request is sent.
            verticalStepperForm.goToStep(1, false);
            LinearLayout error_container = VerticalStepperFormLayout.stepLayouts.get(1).findViewById(R.id.error_container);
            TextView error_message = error_container.findViewById(R.id.error_message);
            error_message.setText("รหัสผ่านไม่ถูกต้องตามรูปแบบที่กำหนด");
            error_container.setVisibility(View.GONE);
            Animations.slideDown(error_container);
        } else if (!strPassConfirm.equals(strPass)) {
            verticalStepperForm.goToStep(1, false);
            LinearLayout error_container = VerticalStepperFormLayout.stepLayouts.get(1).findViewById(R.id.error_container);
            TextView error_message = error_container.findViewById(R.id.error_message);
            error_message.setText("รหัสผ่านไม่ตรงกันกรุณาระบุใหม่");
            error_container.setVisibility(View.GONE);
            Animations.slideDown(error_container);
        } else {
            // Only a password that passes both checks reaches the server request.
            LoadSaveDataRegisSlipOnline();
        }
    }


    /**
     * number must index an existing layout in VerticalStepperFormLayout.stepLayouts.
     */
    private void setAlertForm(int number, String message) {
        // The step that was active is marked completed before the jump, so it is not left flagged
        // with an incomplete-form error.
        verticalStepperForm.setActiveStepAsCompleted();
        verticalStepperForm.goToStep(number, false);
        LinearLayout error_container = VerticalStepperFormLayout.stepLayouts.get(number).findViewById(R.id.error_container);
        TextView error_message = error_container.findViewById(R.id.error_message);
        error_message.setText(message);
        // The container is set to GONE immediately before Animations.slideDown, so the animation
        // always receives it hidden, even if an earlier error left it showing.
        error_container.setVisibility(View.GONE);
        Animations.slideDown(error_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow uses the same exit confirmation as the back button.
        if (id == android.R.id.home) {
            AlertBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStepOpening(int stepNumber) {
        // Re-runs the matching check each time a step opens, so its completed state follows the
        // current field values rather than a stale result.
        switch (stepNumber) {
            case 0:
                CheckForm1();
                break;
            case 1:
                CheckForm2();
                break;
        }
    }

    private View createFormRegis1() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the layout params are set explicitly to full width and
        // wrapped height.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.step_reset_1, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        inputEmpID = view.findViewById(R.id.emp_id);
        inputIDCard = view.findViewById(R.id.id_card);
        inputBank = view.findViewById(R.id.bank);
        inputCompany = view.findViewById(R.id.input_company);

        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the company field even though onCreate set the window's soft
        // input to hidden.
        im.showSoftInput(inputCompany, InputMethodManager.SHOW_IMPLICIT);

        // Binds the adapter to whatever filter list exists at this moment, which may still be
        // empty; GetDtaConfig rebinds it when the companies arrive.
        setInputFilter();

        // The employee field is prefilled with the stored USERID before its watcher is attached,
        // so the prefill does not trigger CheckForm1.
        inputEmpID.setText(UserID);

        inputEmpID.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke in the three typed fields re-runs the step 0 check; the company
                // field has no watcher and is checked only when a suggestion is clicked.
                CheckForm1();
            }
        });

        inputIDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CheckForm1();
            }
        });

        inputBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CheckForm1();
            }
        });
        return view;
    }

    private void CheckForm1() {

        // Requires the step 0 views to exist, so it must run after createFormRegis1.
        strEmpID = inputEmpID.getText().toString();
        strIdcard = inputIDCard.getText().toString();
        strBankNumber = inputBank.getText().toString();

        // All four values must be non-empty. For example, if the three text fields are filled but
        // no suggestion was ever clicked, strCompID is still "" and the step stays incomplete.
        if ((strEmpID.length() == 0) || (strIdcard.length() == 0) || (strBankNumber.length() == 0) || (strCompID.length() == 0)) {
            verticalStepperForm.setActiveStepAsUncompleted("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19");
        } else {
            verticalStepperForm.setActiveStepAsCompleted();
        }
    }

    private View createFormRegis2() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Step 1 reuses the step_regis_3 layout, whose IDs user_id, pass and confirm_pass are
        // looked up below.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.step_regis_3, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        TextView textSample = view.findViewById(R.id.text_sample);
        TextView textError = view.findViewById(R.id.text_error2);

        // The HTML hint shown above the password fields, rendered in two font colors.
        String html = "<font color='#2e2e2e'><u><b>\u0e04\u0e33\u0e41\u0e19\u0e30\u0e19\u0e33</b></u></font>" + "  " + "<font color='#0036cc'>\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e31\u0e49\u0e07\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e14\u0e49\u0e27\u0e22 a-z , A-Z , 0-9 \u0e41\u0e25\u0e30\u0e04\u0e27\u0e32\u0e21\u0e22\u0e32\u0e27\u0e15\u0e31\u0e49\u0e07\u0e41\u0e15\u0e48 6 - 15 \u0e15\u0e31\u0e27\u0e2d\u0e31\u0e01\u0e29\u0e23</font>";

        //set text to textview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the two-argument fromHtml with legacy mode is used; older
            // versions use the single-argument form.
            textSample.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textSample.setText(Html.fromHtml(html));
        }


        //set text link underline
        textError.setPaintFlags(textError.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        inputUserID = view.findViewById(R.id.user_id);
        inputPass = view.findViewById(R.id.pass);
        inputConfirmPass = view.findViewById(R.id.confirm_pass);

        // Prefilled before the watcher is attached, like the step 0 employee field.
        inputUserID.setText(UserID);

        inputUserID.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // All three step 1 fields re-run CheckForm2 on each change, keeping strPass and
                // strPassConfirm current for sendData.
                CheckForm2();
            }
        });

        inputPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CheckForm2();
            }
        });

        inputConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CheckForm2();
            }
        });
        return view;
    }

    private void CheckForm2() {

        // Requires the step 1 views, so it must run after createFormRegis2.
        strUserID = inputUserID.getText().toString();
        strPass = inputPass.getText().toString();
        strPassConfirm = inputConfirmPass.getText().toString();

        // This check covers only emptiness; the format and matching of the password are checked
        // later, in sendData.
        if ((strUserID.length() == 0) || (strPass.length() == 0) || (strPassConfirm.length() == 0)) {
            verticalStepperForm.setActiveStepAsUncompleted("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19");
        } else {
            verticalStepperForm.setActiveStepAsCompleted();
        }
    }


    private void setInputFilter() {
        CustomListAdapterConfigCompanySlipOnline dataAdapter = new CustomListAdapterConfigCompanySlipOnline(getApplicationContext(), R.layout.autocompleteitem, arrayCompRegisSlipOnlineFilters);
        // Suggestions appear after one typed character.
        inputCompany.setThreshold(1);
        inputCompany.setAdapter(dataAdapter);

        inputCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the filter list that backs the adapter, hence the cast to
                // ArrayCompRegisSlipOnlineFilter.
                ArrayCompRegisSlipOnlineFilter item = (ArrayCompRegisSlipOnlineFilter) parent.getItemAtPosition(position);

                inputCompany.setText(item.getName());
                // The only place strCompID is set, so picking a suggestion is what lets step 0
                // complete.
                strCompID = item.getId();

                int pos = inputCompany.length();

                Editable etext = inputCompany.getText();
                // After setText replaces the text, the cursor is moved to its end.
                Selection.setSelection(etext, pos);

                // Re-checks step 0 straight away, since the company field has no text watcher.
                CheckForm1();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard once a company is chosen.
                imm.hideSoftInputFromWindow(inputCompany.getWindowToken(), 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy each call activityPaused, so a full teardown after one
        // resume reports it three times.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
}
