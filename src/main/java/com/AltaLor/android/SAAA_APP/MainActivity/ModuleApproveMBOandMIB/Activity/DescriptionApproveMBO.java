/*
 * Shows one MBO record received through the launching intent, loads its item rows from the server
 * into a list, and lets the approver approve it, reject it or approve it with edited item values
 * before posting the decision back as JSON. Intent extras are read first because the item request
 * needs mbo_head_id and every loaded row copies sts. The three checkboxes set the shared
 * CheckStatus and reset every row through setUpdateStatusConfirmMBO. The save dialog then picks
 * the header-only request or the item-level request from sts. The header also offers an
 * approval-flow tooltip and an attachment button that shows images or PDFs in a dialog, or
 * downloads other files to local storage and opens them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterItemMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ListItemMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionApproveMBO extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * spLanguage is filled in attachBaseContext, before onCreate runs; sp holds the login
     * preferences read in onCreate.
     */
    private SharedPreferences spLanguage, sp;
    /**
     * Language falls back to "th" when no choice is stored. It sets the locale and is sent to the
     * save endpoint and to the Volley error alert.
     */
    private String Language, LanguageID;

    private SelectableRoundedImageView ImageProfile;
    private TextView textName, textPosition, textDate, textStatus, textValueME;
    private LinearLayout btnFlow, btnAttachment, LayoutFix;
    /**
     * All of these are filled only by getValueIntent. sts chooses the panel layout, the badge
     * background and which save request runs. status_view "0" hides the approval panel. path_file
     * is the attachment URL and main_file is the attachment's file name.
     */
    private String mbo_head_id, emp_id, date, sts, txt_approve_main, txt_approve_sum, deduction_boss, status, status_id, applicant_id, th_name, th_surname, postion, dep_name, postion_id, dept_id, sect_id, side_id,
            status_view, value, sum_value_boss, check_approve, inputComment, path_file, main_file, image_profile;
    /**
     * Both default to an empty string when the login preferences lack them, and both are posted
     * with every request in this screen.
     */
    private String UserID, TOKEN;

    private AutoCompleteTextView EdittextComment;

    private View view1, ViewME;
    private CheckBox checkBoxApproveMBO, checkBoxNoApproveMBO, checkFixApproveMBO;
    private AppCompatButton btnSave;
    private CardView CardCheckBox;

    private RecyclerView RecyclerViewitemMBO;
    /**
     * Item rows shown in the list. setUpdateStatusConfirmMBO rewrites them whenever the choice
     * changes, and SaveApproveMBOTypeS reads them to build the per-item payload.
     */
    private ArrayList<ListItemMBO> listItemMBOS = new ArrayList<ListItemMBO>();
    private MyAdapterItemMBO myAdapterItemMBO;
    /**
     * "-1" means no choice is made. The checkbox listeners set it to "Approve", "NoApprove" or
     * "fixValue", and CheckSaveMBO refuses to save while it is still "-1".
     */
    private String CheckStatus = "-1";

    /**
     * Each Load... method replaces progressDialog with a new instance, so response handlers
     * dismiss the one created last. progDailog covers only the PDF fetch.
     */
    private ProgressDialog progressDialog, progDailog;
    /**
     * True only while the approval panel is shown. Back and the toolbar arrow then ask for
     * confirmation instead of closing at once.
     */
    private boolean StatusBack = false;

    private String LogSystem = "android";

    private String valueComment;

    private PDFView pdf;
    /**
     * Set to "1" by the attachment listener when a file named main_file already exists in the
     * download folder, and to "0" otherwise.
     */
    private String statusHave = "0";

    /**
     * Target file name and folder shared by DownloadFile and CustomDownloadFile.DialogOpenFile.
     * Both are set by the attachment listener before a download starts.
     */
    private String fileName, path;
    private AsyncTask<String, String, String> downloadFile;
    private ProgressDialog progressDialogFile;

    /**
     * The language is read before super is called so that the wrapped context, and every resource
     * resolved through it later, uses the stored locale. For example, a stored "th" applies before
     * setContentView inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID", "0");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Leaving the screen while a decision can still be made goes through a confirm dialog.
     * Read-only views close directly.
     */
    @Override
    public void onBackPressed() {
        if (StatusBack) {
            AlertBack();
        } else {
            finish();
        }
    }

    /**
     * Binds views, loads the record from the intent, starts the item request and wires the
     * decision checkboxes and save button. The order matters: getValueIntent fills mbo_head_id
     * before LoadGetItemListMBO queues a request that posts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_approve_mbo);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);// กำหนดลูกศรให้กับปุ่มย้อนกลับ

        // Credentials saved at login; a missing key yields an empty string rather than null.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        ImageProfile = findViewById(R.id.image_emp);
        textName = findViewById(R.id.name);
        textPosition = findViewById(R.id.postion);
        textDate = findViewById(R.id.date);
        textStatus = findViewById(R.id.status);
        LayoutFix = findViewById(R.id.layout_fix_item);
        view1 = findViewById(R.id.view1);
        CardCheckBox = findViewById(R.id.card_checkbox);
        ViewME = findViewById(R.id.view_me);
        textValueME = findViewById(R.id.valu_eme);

        checkBoxApproveMBO = findViewById(R.id.checkbox_approve_all_mbo);
        checkBoxNoApproveMBO = findViewById(R.id.checkbox_noapprove_all_mbo);
        checkFixApproveMBO = findViewById(R.id.checkbox_fix_item_mbo);

        // The same font is applied to all three decision checkboxes so that they match the rest of
        // the screen.
        checkBoxApproveMBO.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkBoxNoApproveMBO.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkFixApproveMBO.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));


        btnFlow = findViewById(R.id.layout_flow);
        btnAttachment = findViewById(R.id.layout_attachment);
        btnSave = findViewById(R.id.save_in_mbo);
        EdittextComment = findViewById(R.id.comment);

        // The item view cache of 20 keeps up to that many offscreen rows bound instead of
        // rebinding them.
        RecyclerViewitemMBO = findViewById(R.id.list_item_mbo);
        RecyclerViewitemMBO.setItemAnimator(new DefaultItemAnimator());
        RecyclerViewitemMBO.setHasFixedSize(true);
        RecyclerViewitemMBO.setNestedScrollingEnabled(false);
        RecyclerViewitemMBO.setItemViewCacheSize(20);
        RecyclerViewitemMBO.setDrawingCacheEnabled(true);
        RecyclerViewitemMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Cleared on entry. Only the save paths below set it to 1, so it stays 0 when the user
        // leaves without saving.
        ApproveMBOandMIB.Refresh_M = 0;

        getValueIntent();
        LoadGetItemListMBO();

        // The three checkboxes act as one exclusive choice. Checking one unchecks the other two,
        // and unchecking the active one returns CheckStatus to "-1". Every click resets all rows
        // to the new status.
        checkBoxApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the reject choice needs a reason, so the comment box is hidden for every
                // other click.
                EdittextComment.setVisibility(View.GONE);

                if (checkBoxApproveMBO.isChecked()) {
                    checkBoxNoApproveMBO.setChecked(false);
                    checkFixApproveMBO.setChecked(false);
                    CheckStatus = "Approve";
                } else {
                    CheckStatus = "-1";
                }

                setUpdateStatusConfirmMBO(CheckStatus);
            }
        });

        checkBoxNoApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBoxNoApproveMBO.isChecked()) {
                    checkBoxApproveMBO.setChecked(false);
                    checkFixApproveMBO.setChecked(false);
                    CheckStatus = "NoApprove";
                    // A rejection shows the comment box, and its text is sent as inputComment at
                    // save time.
                    EdittextComment.setVisibility(View.VISIBLE);
                } else {
                    CheckStatus = "-1";
                    EdittextComment.setVisibility(View.GONE);
                }

                setUpdateStatusConfirmMBO(CheckStatus);
            }
        });

        checkFixApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EdittextComment.setVisibility(View.GONE);

                if (checkFixApproveMBO.isChecked()) {
                    checkBoxApproveMBO.setChecked(false);
                    checkBoxNoApproveMBO.setChecked(false);
                    // The fix choice lets rows carry edited values. SaveApproveMBOTypeS sends them
                    // while reporting the decision as "Approve".
                    CheckStatus = "fixValue";
                } else {
                    CheckStatus = "-1";
                }

                setUpdateStatusConfirmMBO(CheckStatus);
            }
        });

        // Save only opens a dialog; no request is sent until the user confirms there.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckSaveMBO();
            }
        });
    }


    /**
     * Validates the choice and asks for confirmation. With CheckStatus "-1" only a warning is
     * shown. Otherwise the confirm button dispatches to the save request that matches sts.
     */
    private void CheckSaveMBO() {

        SweetAlertDialog sweetAlertDialogs;
        if (CheckStatus.equals("-1")) {
            sweetAlertDialogs = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialogs.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            sweetAlertDialogs.setContentText(getResources().getString(R.string.text_alert_select_approval_type));
            sweetAlertDialogs.setConfirmText(getResources().getString(R.string.text_dialog_ok));
            sweetAlertDialogs.setCancelable(false);
            sweetAlertDialogs.setConfirmClickListener(sDialog -> {
                sDialog.dismissWithAnimation();
            });
        } else {
            sweetAlertDialogs = new SweetAlertDialog(DescriptionApproveMBO.this)
                    .setTitleText(getResources().getString(R.string.text_dialog_title_confirm))
                    .setContentText(getResources().getString(R.string.text_alert_save_sure))
                    .setCancelText(getResources().getString(R.string.text_dialog_cancel))
                    .setCancelClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                    }).showCancelButton(true)
                    .setConfirmText(getResources().getString(R.string.text_dialog_confirm))
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // sts "s" sends the item-level payload with per-row values. Any other sts,
                        // for example "r", sends only the header decision.
                        if (sts.equals("s")) {
                            LoadSaveApproveMBOTypeS();
                        } else {
                            LoadSaveApproveMBOTypeR();
                        }

                    });
        }

        sweetAlertDialogs.show();

    }

    /**
     * Posts the head id with the credentials and builds the list from array_item_mbo. Rows are
     * appended to listItemMBOS, so the list is expected to be empty when this runs, which it is on
     * the single call from onCreate.
     */
    private void GetItemListMBO() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getItemListMBO",
                response -> {

                    // The spinner is dismissed before parsing so that it closes on both the
                    // success and the parse-failure paths.
                    progressDialog.dismiss();

                    try {

                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");

                        // Any StatusID other than 1 closes the screen and shows the
                        // text_alert_complete message as a success toast instead of an empty list.
                        if (StatusID == 1) {
                            JSONArray ja = json.getJSONArray("array_item_mbo");

                            for (int i = 0; i < ja.length(); i++) {

                                JSONObject c = ja.getJSONObject(i);
                                String mbo_item_id = c.getString("mbo_item_id");
                                String type_id = c.getString("type_id");
                                String project_id = c.getString("project_id");
                                String project_num = c.getString("project_num");
                                String mbo_desc = c.getString("mbo_desc");
                                String descs = c.getString("descs");
                                String issue = c.getString("issue");
                                String value_ref = c.getString("value_ref");
                                String value = c.getString("value");
                                String value_boss = c.getString("value_boss");
                                String value_hr = c.getString("value_hr");
                                String comment = c.getString("comment");
                                String project_desc = c.getString("project_desc");
                                String type_desc = c.getString("type_desc");
                                String flow = c.getString("flow");
                                String value_input = "";
                                // The starting input follows the row's flow. For example, flow "1"
                                // with value "70" and value_boss "80" starts at "70", and any
                                // other flow starts at "80".
                                if (flow.equals("1")) {
                                    value_input = c.getString("value");
                                } else {
                                    value_input = c.getString("value_boss");
                                }

                                // Every row copies the record's sts so that the adapter can tell
                                // which mode the screen is in.
                                String status_align = sts;
                                // Rows start with no decision; setUpdateStatusConfirmMBO
                                // overwrites this when a checkbox is clicked.
                                String check_approve_item = "-1";
                                // These record-level totals arrive on every row; the save code
                                // reads them from the last row only.
                                String value_input_all = c.getString("value_inputAll");
                                String comment_input_all = c.getString("comment_inputAll");

                                // The per-row comment starts empty and is cleared again on every
                                // change of choice.
                                String comment_input = "";
                                listItemMBOS.add(new ListItemMBO(mbo_item_id, type_id, project_id, project_num, mbo_desc, descs, issue, value_ref, value, value_boss, value_hr, comment, project_desc, type_desc, value_input, comment_input,
                                        status_align, check_approve_item, value_input_all, comment_input_all, flow));

                            }

                            // Clearing the recycled pool before the new adapter is attached stops
                            // view holders bound to the old adapter from being reused.
                            RecyclerViewitemMBO.getRecycledViewPool().clear();

                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            RecyclerViewitemMBO.setLayoutManager(mLayoutManager);// set LayoutManager to RecyclerView
                            // The adapter receives listItemMBOS itself, the same list object that
                            // the save code iterates.
                            myAdapterItemMBO = new MyAdapterItemMBO(DescriptionApproveMBO.this.getApplicationContext(), listItemMBOS);

                            RecyclerViewitemMBO.setAdapter(myAdapterItemMBO);

                            RecyclerViewitemMBO.invalidate();

                        } else {

                            // finish is called before the toast, so the message appears over
                            // whatever screen is shown next.
                            finish();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                        }

                    } catch (JSONException e) {
                        // A malformed response, or a row missing any of the fields read above,
                        // closes the screen with a data-failure toast.
                        finish();
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }


                },
                error -> {

                    // Network or HTTP errors also close the screen;
                    // CustomApplication.AlertVollyError reports the error in the current language.
                    finish();
                    progressDialog.dismiss();
                    CustomApplication.AlertVollyError(getApplication(), error, Language);

        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mbo_head_id", mbo_head_id);
                return params;
            }

        };
        // The request goes to the app-wide queue kept by VollyRequestQueueAll.
        VollyRequestQueueAll.getInstance(DescriptionApproveMBO.this).addToRequestQueue(postRequest);
    }

    /**
     * Shows a non-cancelable spinner and then starts the request about 100 ms later. The Handler
     * is created on the main thread, so the post runs GetItemListMBO there after the spinner has
     * had a chance to appear.
     */
    private void LoadGetItemListMBO() {
        progressDialog = new ProgressDialog(DescriptionApproveMBO.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored; the request is still posted.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetItemListMBO();
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner-then-post pattern as LoadGetItemListMBO, with the save title, leading to the
     * header-only save.
     */
    private void LoadSaveApproveMBOTypeR() {
        progressDialog = new ProgressDialog(DescriptionApproveMBO.this);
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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveMBOTypeR();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern again, leading to the item-level save used when sts is "s".
     */
    private void LoadSaveApproveMBOTypeS() {
        progressDialog = new ProgressDialog(DescriptionApproveMBO.this);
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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveMBOTypeS();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a one-element JSON array holding only the header decision. With CheckStatus "-1" the
     * array stays empty and "[]" is posted, although CheckSaveMBO does not reach here in that
     * state.
     */
    private void SaveApproveMBOTypeR() {

        JSONArray arr = new JSONArray();

        if (!CheckStatus.equals("-1")) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mbo_head_id", mbo_head_id);
                obj.put("emp_id", emp_id);
                obj.put("sts", sts);
                obj.put("check_approve", CheckStatus);
                // Approval always sends an empty comment. Any other choice sends whatever text the
                // comment box currently holds.
                if (CheckStatus.equals("Approve")) {
                    obj.put("inputComment", "");
                } else {
                    valueComment = EdittextComment.getText().toString();
                    obj.put("inputComment", valueComment);
                }
                // Sent as the constant "1" on every save from this screen.
                obj.put("status_inout", "1");
                arr.put(obj);

            } catch (JSONException e) {
                // A JSONException here is only printed, and the request is still sent with
                // whatever the array holds.
                e.printStackTrace();
            }
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=SaveApproveMBO",
                response -> {

                    // The raw response is logged with the credentials and endpoint before parsing,
                    // so it is recorded even when parsing fails.
                    CustomApplication.SaveLogResponseAPIApplication(DescriptionApproveMBO.this.getApplication(), response, TOKEN, UserID, "https://api.example/application/sql_ews.php?mode=SaveApproveMBO");
                    try {
                        progressDialog.dismiss();
                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");
                        SweetAlertDialog sweetAlertDialog;
                        // Success is acknowledged only after the user taps OK. That tap hides the
                        // keyboard, sets Refresh_M to 1 and closes the screen. Any other StatusID
                        // shows an error dialog and leaves the screen open, so the user can save
                        // again.
                        if (StatusID == 1) {
                            sweetAlertDialog = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                            sweetAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();
                                DescriptionApproveMBO.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                ApproveMBOandMIB.Refresh_M = 1;
                                finish();

                            });
                        } else {
                            sweetAlertDialog = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                            sweetAlertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();

                            });
                        }
                        sweetAlertDialog.show();

                    } catch (JSONException e) {
                        // An unparseable response still sets Refresh_M to 1 and leaves the screen
                        // open with a failure toast.
                        progressDialog.dismiss();
                        ApproveMBOandMIB.Refresh_M = 1;
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }


                },
                error -> {

                    // Transport errors set Refresh_M to 1 as well and keep the screen open.
                    progressDialog.dismiss();
                    ApproveMBOandMIB.Refresh_M = 1;
                    CustomApplication.AlertVollyError(getApplication(), error, Language);
                }) {

            // Volley's StringRequest reads the headers map to choose the charset and build the
            // cache entry, so a null map would break parsing. The response is rebuilt with an
            // empty map and otherwise unchanged fields.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response =
                            new NetworkResponse(
                                    response.statusCode,
                                    response.data,
                                    Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                                    response.notModified,
                                    response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }

            // Replaces null values with empty strings in the given map and returns that same map.
            // Entries are only overwritten, not added, during iteration.
            private Map<String, String> checkParams(Map<String, String> params){
                for(Map.Entry<String, String> pairs : params.entrySet()){
                    if(pairs.getValue()==null){
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("JsonDataApprove", arr.toString());
                params.put("log_system", LogSystem);

                return params;
            }

        };
        VollyRequestQueueAll.getInstance(DescriptionApproveMBO.this).addToRequestQueue(postRequest);
    }

    /**
     * Builds the header decision plus one entry per row in json_item_mbo, and takes the record
     * totals from the last row. A fix is reported to the server as "Approve" and differs from a
     * plain approval only in the row values sent.
     */
    private void SaveApproveMBOTypeS() {

        JSONArray arr = new JSONArray();
        JSONArray arrItemNi = new JSONArray();

        if (!CheckStatus.equals("-1")) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mbo_head_id", mbo_head_id);
                obj.put("emp_id", emp_id);
                obj.put("sts", sts);

                // The server receives only "Approve" or "NoApprove" here; "fixValue" is folded
                // into "Approve".
                if (CheckStatus.equals("fixValue")) {
                    obj.put("check_approve", "Approve");
                } else {
                    obj.put("check_approve", CheckStatus);
                }


                // As in the header-only save, only a plain approval forces an empty comment. A fix
                // or a rejection sends the comment box text.
                if (CheckStatus.equals("Approve")) {
                    obj.put("inputComment", "");
                } else {
                    valueComment = EdittextComment.getText().toString();
                    obj.put("inputComment", valueComment);
                }


                // Every row is sent, in list order, with its id and project number, whatever
                // choice was made.
                for (int i = 0; i < listItemMBOS.size(); i++) {

                    ListItemMBO bean = listItemMBOS.get(i);
                    JSONObject objItem = new JSONObject();
                    objItem.put("mbo_item_id", bean.getmbo_item_id());
                    objItem.put("project_num", bean.getproject_num());

                    // A fix sends each row's current value_input and comment_input, starting from
                    // the values setUpdateStatusConfirmMBO assigned when the choice was made.
                    if (CheckStatus.equals("fixValue")) {
                        objItem.put("value_input_item", bean.getvalue_input()); // Value input that user Input
                        objItem.put("comment_input_item", bean.getcomment_input()); // comment input that user Input
                    } else {
                        // Approval resends the same value the row was seeded with. For example,
                        // flow "2" with value_boss "80" sends "80", while flow "1" sends value.
                        if (CheckStatus.equals("Approve")) {
                            if (bean.getflow().equals("1")) {
                                objItem.put("value_input_item", bean.getvalue());
                            }else{
                                objItem.put("value_input_item", bean.getvalue_boss());
                            }
                            objItem.put("comment_input_item", "");
                        } else if (CheckStatus.equals("NoApprove")) {
                            // Rejection zeroes every row's value and clears its comment.
                            objItem.put("value_input_item", "0");
                            objItem.put("comment_input_item", "");
                        }
                    }

                    arrItemNi.put(objItem);
                }

                // The record totals come from the last row. This requires at least one row:
                // get(size - 1) on an empty list throws IndexOutOfBoundsException.
                ListItemMBO bean = listItemMBOS.get(listItemMBOS.size() - 1);
                obj.put("inputCommentALL", bean.getcomment_inputAll());
                obj.put("inputValueAll", bean.getvalue_inputAll());
                obj.put("status_inout", "1");

                // The per-row array is nested inside the single header object, so the posted text
                // has the shape [{...,"json_item_mbo":[{...},{...}]}].
                obj.put("json_item_mbo", arrItemNi);
                arr.put(obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The response handling matches the header-only save, except that a parse failure here
        // does not set Refresh_M.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=SaveApproveMBO",
                response -> {

                    CustomApplication.SaveLogResponseAPIApplication(DescriptionApproveMBO.this.getApplication(), response, TOKEN, UserID, "https://api.example/application/sql_ews.php?mode=SaveApproveMBO");
                    try {
                        progressDialog.dismiss();
                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");
                        SweetAlertDialog sweetAlertDialog;
                        if (StatusID == 1) {

                            sweetAlertDialog = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                            sweetAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();

                                DescriptionApproveMBO.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                ApproveMBOandMIB.Refresh_M = 1;
                                finish();

                            });
                        } else {
                            sweetAlertDialog = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                            sweetAlertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                            sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();

                            });
                        }
                        sweetAlertDialog.show();

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }


                },
                error -> {

                    progressDialog.dismiss();
                    ApproveMBOandMIB.Refresh_M = 1;
                    CustomApplication.AlertVollyError(getApplication(), error, Language);

        }) {

            // Rebuilds a null headers map as an empty map for the same reason as in the
            // header-only save.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response =
                            new NetworkResponse(
                                    response.statusCode,
                                    response.data,
                                    Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                                    response.notModified,
                                    response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }

            // Same null-to-empty helper as in the header-only request, applied to the map passed
            // in.
            private Map<String, String> checkParams(Map<String, String> params){
                for(Map.Entry<String, String> pairs : params.entrySet()){
                    if(pairs.getValue()==null){
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }

            @Override
            protected Map getParams() {

                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("JsonDataApprove", arr.toString());
                params.put("log_system", LogSystem);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(DescriptionApproveMBO.this).addToRequestQueue(postRequest);
    }


    /**
     * Opens a full-screen dialog and lets Glide load the image URL into the custom pager view.
     * Glide shows bg_load_fail_v if the load fails. A null path shows a toast, but the empty
     * dialog still opens.
     */
    private void ShowDialogImage(String path, View view) {

        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        final LayoutInflater _inflater = LayoutInflater.from(DescriptionApproveMBO.this);
        final View convertView = _inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(convertView);

        TextView cancel = dialog.findViewById(R.id.cancel);

        CustomViewPagerMageView full_image = convertView.findViewById(R.id.full_imageplan);

        if (path != null) {
            Glide.with(DescriptionApproveMBO.this).load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v).into(full_image);
        } else {

            TastyToast.makeText(DescriptionApproveMBO.this, getResources().getString(R.string.text_cannot_open_file), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close label both cancels and dismisses the dialog, so any cancel listener
                // fires before it closes.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Opens a full-screen dialog, stores its PDFView in the pdf field and starts RetrievePDFBytes.
     * The field must be set before the task finishes, because onPostExecute loads into whatever
     * pdf refers to then.
     */
    private void ShowDialogPDF(String path_file, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        final LayoutInflater _inflater = LayoutInflater.from(getApplication());
        final View convertView = _inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(convertView);

        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = convertView.findViewById(R.id.file_pdf);

        // The indeterminate spinner stays up until RetrievePDFBytes.onPostExecute dismisses it,
        // whether or not bytes arrived.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), getResources().getString(R.string.loaddingtitle), getResources().getString(R.string.loadding), true);
        progDailog.setCancelable(false);
        new DescriptionApproveMBO.RetrievePDFBytes().execute(path_file);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Downloads the whole PDF into memory on a background thread and hands the bytes to the
     * PDFView on the main thread, or null on any failure.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                // The URL is first passed through VollyRequestQueueAll.rewriteUrl, and the
                // connection is wrapped by Firebase Performance monitoring before it is used.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only HTTP 200 yields a stream. Any other code leaves inputStream null, which the
                // next check turns into a null result.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }

            if (inputStream == null) {
                urlConnection.disconnect();
                return null;
            }
            try {
                // The full response body is buffered as a byte array, so memory use grows with the
                // size of the file.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after both a successful read and a failed read, so the stream is closed and
                // the connection dropped on every path that reaches the read.
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(DescriptionApproveMBO.this, getResources().getString(R.string.text_cannot_open_file), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();

        }
    }

    /**
     * Copies the launching intent's extras into fields, fills the header, sets up the panel for
     * sts and status_view, and wires the flow and attachment buttons. Every extra read here must
     * be present, since new String(null) throws NullPointerException.
     */
    private void getValueIntent() {
        Intent intent = getIntent();
        mbo_head_id = new String(intent.getStringExtra("mbo_head_id"));
        emp_id = new String(intent.getStringExtra("emp_id"));
        date = new String(intent.getStringExtra("date"));
        sts = new String(intent.getStringExtra("sts"));
        txt_approve_main = new String(intent.getStringExtra("txt_approve_main"));
        txt_approve_sum = new String(intent.getStringExtra("txt_approve_sum"));
        deduction_boss = new String(intent.getStringExtra("deduction_boss"));
        status = new String(intent.getStringExtra("status"));
        status_id = new String(intent.getStringExtra("status_id"));
        th_name = new String(intent.getStringExtra("th_name"));
        th_surname = new String(intent.getStringExtra("th_surname"));
        applicant_id = new String(intent.getStringExtra("applicant_id"));
        postion = new String(intent.getStringExtra("postion"));
        dep_name = new String(intent.getStringExtra("dep_name"));
        postion_id = new String(intent.getStringExtra("postion_id"));
        dept_id = new String(intent.getStringExtra("dept_id"));
        sect_id = new String(intent.getStringExtra("sect_id"));
        side_id = new String(intent.getStringExtra("side_id"));
        status_view = new String(intent.getStringExtra("status_view"));
        value = new String(intent.getStringExtra("value"));
        sum_value_boss = new String(intent.getStringExtra("sum_value_boss"));
        check_approve = new String(intent.getStringExtra("check_approve"));
        inputComment = new String(intent.getStringExtra("inputComment"));
        path_file = new String(intent.getStringExtra("path_file"));
        main_file = new String(intent.getStringExtra("main_file"));
        image_profile = new String(intent.getStringExtra("image_profile"));

        // For example, emp_id "1001", th_name "A" and th_surname "B" display as "1001 : A B".
        textName.setText(emp_id + " : " + th_name + " " + th_surname);
        textPosition.setText(postion);
        textDate.setText(date);

        String status_m = getResources().getString(R.string.text_status_m);
        textStatus.setText(status_m + " : " + status);

        setBackground();

        // "r" shows the decision panel without the fix row or value views. "s" shows everything,
        // including the fix choice. Any other sts hides the panel and makes back close the screen
        // at once.
        if (sts.equals("r")) {
            StatusBack = true;
            CardCheckBox.setVisibility(View.VISIBLE);
            LayoutFix.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            ViewME.setVisibility(View.GONE);
            textValueME.setVisibility(View.GONE);
        } else if (sts.equals("s")) {
            StatusBack = true;
            CardCheckBox.setVisibility(View.VISIBLE);
            LayoutFix.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            ViewME.setVisibility(View.VISIBLE);
            textValueME.setVisibility(View.VISIBLE);
        } else {
            StatusBack = false;
            ViewME.setVisibility(View.GONE);
            textValueME.setVisibility(View.GONE);
            CardCheckBox.setVisibility(View.GONE);
        }

        // status_view "0" makes the screen read-only whatever sts is: it hides the panel and
        // clears the back confirmation.
        if (status_view.equals("0")) {
            StatusBack = false;
            ViewME.setVisibility(View.GONE);
            textValueME.setVisibility(View.GONE);
            CardCheckBox.setVisibility(View.GONE);
        }

        // For status_id "r", "n" or "y" the tooltip shows txt_approve_main; otherwise it shows
        // txt_approve_sum. An empty text gives a no-flow toast instead of a tooltip.
        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String approver = "";
                if (status_id.equals("r") || status_id.equals("n") || status_id.equals("y")) {
                    approver = txt_approve_main;
                } else {
                    approver = txt_approve_sum;
                }

                if (approver.length() == 0) {
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_not_flow), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    SimpleTooltip tooltip;
                    // From API 24 the two-argument Html.fromHtml with legacy mode is used; older
                    // versions use the one-argument form. Both branches build the same modal
                    // tooltip under the tapped view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        String setNewHtml = CustomApplication.setNewHtml(approver);
                        tooltip = new SimpleTooltip.Builder(DescriptionApproveMBO.this)
                                .anchorView(view)
                                .text(Html.fromHtml(setNewHtml, Html.FROM_HTML_MODE_LEGACY))
                                .gravity(Gravity.BOTTOM)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .transparentOverlay(false)
                                .animated(true)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .focusable(true)
                                .build();

                        tooltip.show();

                    } else {
                        String setNewHtml = CustomApplication.setNewHtml(approver);
                        tooltip = new SimpleTooltip.Builder(DescriptionApproveMBO.this)
                                .anchorView(view)
                                .text(Html.fromHtml(setNewHtml))
                                .gravity(Gravity.BOTTOM)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .transparentOverlay(false)
                                .animated(true)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .focusable(true)
                                .build();

                        tooltip.show();
                    }
                }


            }
        });

        // An empty path_file means no attachment. Otherwise the file type, taken from main_file's
        // extension, decides whether the file is shown in a dialog or downloaded and opened.
        btnAttachment.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                int i = path_file.length();
                if (i == 0) {

                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_not_attachments), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else {

                    // Scans the File_SAAA download folder for a regular file named exactly
                    // main_file. The result is used only by the download branch below.
                    path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                    File[] listFile;
                    statusHave = "0";
                    File file = new File(path);
                    listFile = file.listFiles();
                    if (listFile.length > 0) {
                        for (int c = 0; c < listFile.length; c++) {
                            if (listFile[c].isFile()) {
                                if (listFile[c].getName().equals(main_file)) {
                                    statusHave = "1";
                                    break;
                                }
                            }
                        }
                    } else {
                        statusHave = "0";
                    }

                    try {
                        String cmt = CustomApplication.getFileExtension(main_file);

                        // Only these exact case variants count. For example, ".Png" falls through
                        // to the download branch.
                        if (cmt.equals(".png") || cmt.equals(".PNG") || cmt.equals(".jpg") || cmt.equals(".JPG") || cmt.equals(".jpeg") || cmt.equals(".JPEG") || cmt.equals(".gif") || cmt.equals(".GIF")) {

                            // Images and PDFs are always fetched from path_file for viewing and
                            // never saved locally, so statusHave does not affect them.
                            ShowDialogImage(path_file, view);

                        } else if (cmt.equals(".pdf") || cmt.equals(".PDF")) {

                            ShowDialogPDF(path_file, view);

                        } else {

                            fileName = main_file;
                            // A file not found in the folder is downloaded after the user
                            // confirms; one already present is opened from the folder without
                            // being downloaded again.
                            if (statusHave.equals("0")) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DescriptionApproveMBO.this, SweetAlertDialog.WARNING_TYPE);
                                sweetAlertDialog.setTitleText("ยืนยัน !");
                                sweetAlertDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                                sweetAlertDialog.setCancelText("ยกเลิก");
                                sweetAlertDialog.setCancelClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                }).showCancelButton(true)
                                        .setConfirmText("ยืนยัน")
                                        .setConfirmClickListener(sDialog -> {
                                            sDialog.dismissWithAnimation();
                                            progressDialog = new ProgressDialog(DescriptionApproveMBO.this);
                                            // The task receives the remote URL; the target folder
                                            // and name come from the path and fileName fields set
                                            // just above.
                                            downloadFile = new DownloadFile().execute(path_file);
                                        });
                                sweetAlertDialog.show();
                            } else {

                                CustomDownloadFile.DialogOpenFile(DescriptionApproveMBO.this.getApplicationContext(), fileName, DescriptionApproveMBO.this, path);

                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Failures while choosing or opening the attachment are only printed, and
                        // the screen stays as it was.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // bg_addimage stands in when the profile URL fails to load or is null.
        Glide.with(DescriptionApproveMBO.this).load(image_profile)
                .error(R.drawable.bg_addimage).fallback(R.drawable.bg_addimage).into(ImageProfile);

    }

    /**
     * Streams a remote file into path/fileName while showing percent progress, then offers to open
     * it. doInBackground returns a success or failure message for the final toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A horizontal bar from 0 to 100 that cannot be dismissed by the user while the
            // download runs.
            progressDialogFile = new ProgressDialog(DescriptionApproveMBO.this);
            progressDialogFile.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogFile.setMessage(getResources().getString(R.string.loading_file));
            progressDialogFile.setMax(100);
            progressDialogFile.setIndeterminate(false);
            progressDialogFile.setCancelable(false);
            progressDialogFile.show();

        }

        @Override
        protected String doInBackground(String... f_url) {

            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {

                File folder = new File(path);
                // mkdirs creates any missing parent folders as well; its result is not checked, so
                // a failure surfaces later when the file is opened.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                // This first connection is used only to read the content length and is then
                // closed. The bytes are fetched by a second request through openStream.
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.connect();
                // getContentLength returns -1 when the server sends no length, which switches
                // progress to indeterminate below.
                int lenghtOfFile = urlConnection.getContentLength();
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                file = new File(folder, fileName);

                output = new FileOutputStream(file);

                // The file is copied in 1024-byte chunks from the 8 KB-buffered input.
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // For example, 512 bytes read of 2048 gives 25. The multiply comes first, on a
                    // long, so the integer division does not truncate to zero. An unknown length
                    // publishes -1.
                    int progress = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1;
                    publishProgress("" + progress);
                    // writing data to file
                    output.write(data, 0, count);
                }

                // The output is flushed and both streams are closed before the success message is
                // returned.
                output.flush();

                output.close();
                input.close();

                return getResources().getString(R.string.text_download_flie_Success);

            } catch (Exception e) {
                // On any failure both streams are closed quietly and the progress dialog is
                // dismissed. A non-null output means the target file was created, so the partial
                // file is deleted.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    file.delete();
                }
                progressDialogFile.dismiss();
                e.printStackTrace();
            }

            // Reached only after an exception; the success path has already returned.
            return getResources().getString(R.string.text_download_flie_fail);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int value = Integer.parseInt(progress[0]);
            // A negative value means the length is unknown, so the bar switches to indeterminate
            // instead of showing a percentage.
            if (value < 0) {
                progressDialogFile.setIndeterminate(true);
            } else {
                progressDialogFile.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            try {
                if (progressDialogFile.isShowing()) {

                    progressDialogFile.dismiss();
                    CustomDownloadFile.DialogOpenFile(DescriptionApproveMBO.this.getApplicationContext(), fileName, DescriptionApproveMBO.this, path);

                }
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Responds to the system DownloadManager completion broadcast by opening the system downloads
     * view. If that view cannot be started, a folder-not-found toast is shown. The receiver is
     * active only between onResume and onPause.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, getResources().getString(R.string.text_folder_not_found), Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Chooses the status badge background from sts. "c", "e", "o" and any unlisted code share
     * bg_status_b. The other codes map to bg_status_o, bg_status_r or bg_status_g as listed.
     */
    private void setBackground() {

        if (sts.equals("c") || sts.equals("e") || sts.equals("o")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_b));
        } else if (sts.equals("r")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_o));
        } else if (sts.equals("n")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_r));
        } else if (sts.equals("y")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_g));
        } else if (sts.equals("s")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_o));
        } else if (sts.equals("f")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_r));
        } else if (sts.equals("a")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_g));
        } else if (sts.equals("t")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_o));
        } else if (sts.equals("o")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_g));
        } else if (sts.equals("k")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_r));
        } else {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_b));
        }
    }

    /**
     * Applies a new choice to every row: it sets the row's check status, reseeds value_input from
     * value or value_boss by flow, and clears the row comment. Any edits made under a previous
     * choice are lost. For example, a row edited to "50" returns to its value "70" when flow is
     * "1".
     */
    private void setUpdateStatusConfirmMBO(final String status) {
        for (int i = 0; i < listItemMBOS.size(); i++) {

            ListItemMBO bean = listItemMBOS.get(i);
            bean.setCheckStatus(status);
            if (bean.getflow().equals("1"))
            {
                bean.setvalue_input(bean.getvalue());
            }else{
                bean.setvalue_input(bean.getvalue_boss());
            }

            bean.setcomment_input("");

        }
        // After about 350 ms the list is rebuilt on the main thread with a fresh adapter and
        // layout manager, so every row is redrawn with the new status.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(350);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        RecyclerViewitemMBO.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        RecyclerViewitemMBO.setLayoutManager(mLayoutManager);// set LayoutManager to RecyclerView
                        myAdapterItemMBO = new MyAdapterItemMBO(DescriptionApproveMBO.this.getApplicationContext(), listItemMBOS);

                        RecyclerViewitemMBO.setAdapter(myAdapterItemMBO);

                        RecyclerViewitemMBO.invalidate();


                    }
                });
            }
        }).start();


    }

    /**
     * Confirming closes the screen without saving and leaves Refresh_M unchanged; cancelling keeps
     * the user on the screen.
     */
    private void AlertBack() {

        new SweetAlertDialog(DescriptionApproveMBO.this)
                .setTitleText(getResources().getString(R.string.text_dialog_title_confirm))
                .setContentText(getResources().getString(R.string.text_subtitle_dialog_back))
                .setCancelText(getResources().getString(R.string.text_dialog_cancel))
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                }).showCancelButton(true)
                .setConfirmText(getResources().getString(R.string.text_dialog_confirm))
                .setConfirmClickListener(sDialog -> {
                    finish();
                })
                .show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so the two calls stay
        // paired. Unregistering a receiver that is not registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, filter);
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        // onStop, onPause and onDestroy all report the activity as paused to MyApplication.
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here matches the registration in onResume.
        unregisterReceiver(downloadCompleteReceiver);
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The toolbar up arrow follows the same rule as the back button, and the event is consumed so
     * it is not handled again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (StatusBack) {
                AlertBack();
            } else {
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
