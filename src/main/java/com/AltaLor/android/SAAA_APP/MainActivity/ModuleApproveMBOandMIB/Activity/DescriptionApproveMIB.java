/*
 * Shows one MIB record for an approver and sends the approver's decision to the server. Header
 * data comes from Intent extras, and the record's item list comes from a POST to getItemListMIB.
 * Checking one of three mutually exclusive boxes sets CheckboxStatus and resets every item in
 * listItemMIBs; Save then posts JSON through SaveApproveMIBTypeS for MIB_S/INC_S or
 * SaveApproveMIBTypeR for every other type. Both save paths set ApproveMBOandMIB.Refresh_M to 2
 * after a successful save or a failed one. An attachment opens as an image dialog, as a PDF
 * fetched into memory, or as a file downloaded into a local folder and then opened.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity;

import android.annotation.SuppressLint;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterItemMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ListItemMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class DescriptionApproveMIB extends AppCompatActivity {
    /**
     * sp reads the login store in onCreate. spLanguage is read in attachBaseContext, before
     * onCreate runs.
     */
    private SharedPreferences sp, spLanguage;
    private SharedPreferences.Editor editorLanguage;

    private Toolbar toolbar;

    /**
     * Defaults to "th" when nothing is stored. The same value wraps the base context, is sent as
     * the Language parameter on saves, and is passed to AlertVollyError.
     */
    private String Language;
    private String LanguageID;

    /**
     * Both come from "LoginPreferences" and default to empty strings. Every request in this class
     * sends them as TOKEN and User_id.
     */
    private String UserID,TOKEN;
    /**
     * Filled from Intent extras by getValueIntent; the initial "" of sum_id is always overwritten
     * there. mib_type decides which checkboxes are visible and which save method runs.
     */
    private String main_id, mib_type, sum_id = "", r_number, r_number_sum, employ_id, status, postion;
    private String th_name, th_surname, site_name_th, text_status;

    private SelectableRoundedImageView ImageProfile;
    private TextView textName, textPosition, textDate, textStatus;
    private LinearLayout btnFlow, btnAttachment, LayoutFix;
    private View view1;
    private CardView CardCheckBox;

    /**
     * Becomes true only when the record is pending ("r") and its type is one of the M or S types.
     * When true, both the toolbar home arrow and the back key ask for confirmation before leaving.
     */
    private boolean StatusBack = false;

    /**
     * path_file is the attachment URL that is loaded or downloaded. file_download is the file name
     * that decides the extension branch and the local file lookup.
     */
    private String path_file, file_download, text_attach, image_profile;
    /**
     * sum_point starts as "0", is replaced by the "sum_point" extra, and is recomputed from the
     * items only by SaveApproveMIBTypeS.
     */
    private String cap_max, sum_point = "0";
    /**
     * StatusMIBID holds the "status_id" extra. Its values "r", "n" and "y" choose the status
     * background, and "r" alone shows the approval card.
     */
    private String log_date, comment, inputComment,StatusMIBID;
    private String deduction_boss, txt_comment;

    private RecyclerView RecyclerViewitemMIB;
    private ProgressDialog progressDialog;
    /**
     * Filled by GetItemListMIB and handed as the same instance to each new MyAdapterItemMIB.
     * SaveApproveMIBTypeS reads the items back from this list. Nothing in this class removes
     * entries, so a second load would append to it.
     */
    private ArrayList<ListItemMIB> listItemMIBs = new ArrayList<>();
    private MyAdapterItemMIB myAdapterItemMIB;

    private CheckBox checkBoxApprovemib, checkBoxNoApprovemib, checkFixApprovemib;
    /**
     * "-1" means nothing is chosen; the other values are "Approve", "NoApprove" and "fixValue".
     * CheckSaveMIB refuses to save while it is "-1".
     */
    private String CheckboxStatus = "-1";
    private AppCompatButton btnSave;
    private AutoCompleteTextView EdittextComment;
    /**
     * Holds the last comment text read from EdittextComment by either save method.
     */
    private String valueComment;
    /**
     * Sent as log_system on both save requests.
     */
    private String LogSystem = "android";
    /**
     * "1" when a file named file_download already exists in the download folder, otherwise "0". It
     * is reset to "0" on each attachment click before the folder is scanned.
     */
    private String statusHave = "0";

    /**
     * ShowDialogPDF sets both fields and RetrievePDFBytes.onPostExecute reads them. Opening a
     * second PDF before the first finishes replaces the view and the spinner that the first task
     * will use.
     */
    private PDFView pdf;
    private ProgressDialog progDailog;

    /**
     * path is the local download folder and fileName is the target file name. Both are set before
     * DownloadFile starts and are read by it on its worker thread.
     */
    private String path, fileName;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * Created in DownloadFile.onPreExecute. The task's error path and onPostExecute dismiss it.
     */
    private ProgressDialog progressDialogFile;

    /**
     * Runs before onCreate, so the stored language is known before any resource is resolved. The
     * stored language must be read before calling super, because SettingLanguage.wrap builds the
     * context that the activity's resources come from.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID", "0");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below depends on this layout. getValueIntent writes into views found here, so
        // those lookups must stay above it.
        setContentView(R.layout.activity_description_approve_mib);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden, and the home arrow is enabled when an ActionBar exists.
        // onOptionsItemSelected handles that arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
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

        btnFlow = findViewById(R.id.layout_flow);
        btnAttachment = findViewById(R.id.layout_attachment);

        checkBoxApprovemib = findViewById(R.id.checkbox_approve_all_mib);
        checkBoxNoApprovemib = findViewById(R.id.checkbox_noapprove_all_mib);
        checkFixApprovemib = findViewById(R.id.checkbox_fix_item_mib);
        // All three checkboxes use the same kanit_light font, loaded from the application context.
        checkBoxApprovemib.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkBoxNoApprovemib.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkFixApprovemib.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        btnSave = findViewById(R.id.save_in_mib);
        EdittextComment = findViewById(R.id.comment);

        RecyclerViewitemMIB = findViewById(R.id.list_item_mib);
        // The list is laid out inside this screen with nested scrolling off. Up to 20 off-screen
        // rows are kept as views instead of being rebound.
        RecyclerViewitemMIB.setItemAnimator(new DefaultItemAnimator());
        RecyclerViewitemMIB.setHasFixedSize(true);
        RecyclerViewitemMIB.setNestedScrollingEnabled(false);

        //Setting cache
        RecyclerViewitemMIB.setItemViewCacheSize(20);
        RecyclerViewitemMIB.setDrawingCacheEnabled(true);
        RecyclerViewitemMIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Reset to 0 each time the screen opens. Only a save attempt later sets it to 2, so the
        // value left behind tells whether a save ran.
        ApproveMBOandMIB.Refresh_M = 0;
        // Must run before LoadGetItemListMIB. The request sends main_id and sum_id, and every item
        // copies mib_type, deduction_boss, txt_comment and StatusMIBID, all of which
        // getValueIntent sets.
        getValueIntent();

        LoadGetItemListMIB(); //ดึงรายการ MIB items

        // The three boxes act as one choice. Checking one unchecks the other two; unchecking the
        // current one returns CheckboxStatus to "-1". Either way, every item is reset to match the
        // new choice.
        checkBoxApprovemib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdittextComment.setVisibility(View.GONE);
                // Moves focus away from the comment field so it does not keep the keyboard open.
                toolbar.requestFocus();

                if (checkBoxApprovemib.isChecked() == true) {
                    checkBoxNoApprovemib.setChecked(false);
                    checkFixApprovemib.setChecked(false);
                    CheckboxStatus = "Approve";
                } else {
                    CheckboxStatus = "-1";
                }

                setUpdateStatusConfirmMIB(CheckboxStatus);
            }
        });

        checkBoxNoApprovemib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.requestFocus();
                if (checkBoxNoApprovemib.isChecked() == true) {
                    checkBoxApprovemib.setChecked(false);
                    checkFixApprovemib.setChecked(false);
                    CheckboxStatus = "NoApprove";
                    // Only NoApprove shows the comment field. Its text is sent as inputComment by
                    // both save methods.
                    EdittextComment.setVisibility(View.VISIBLE);
                    EdittextComment.clearFocus();
                } else {
                    CheckboxStatus = "-1";
                    EdittextComment.setVisibility(View.GONE);
                }

                setUpdateStatusConfirmMIB(CheckboxStatus);
            }
        });


        checkFixApprovemib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.requestFocus();
                // The comment field is hidden for fixValue. SaveApproveMIBTypeS still sends its
                // text, because only "Approve" sends an empty comment.
                EdittextComment.setVisibility(View.GONE);
                if (checkFixApprovemib.isChecked() == true) {
                    checkBoxApprovemib.setChecked(false);
                    checkBoxNoApprovemib.setChecked(false);
                    CheckboxStatus = "fixValue";
                } else {
                    CheckboxStatus = "-1";
                }

                setUpdateStatusConfirmMIB(CheckboxStatus);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckSaveMIB checks the choice and asks for confirmation before any request is
                // sent.
                CheckSaveMIB();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow behaves the same way as onBackPressed.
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

    /**
     * Confirm finishes the activity without saving anything. Cancel only closes the dialog, and
     * Refresh_M stays unchanged.
     */
    private void AlertBack() {
        new SweetAlertDialog(this)
                .setTitleText(getResources().getString(R.string.text_dialog_title_confirm))
                .setContentText(getResources().getString(R.string.text_subtitle_dialog_back))
                .setCancelText(getResources().getString(R.string.text_dialog_cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText(getResources().getString(R.string.text_dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * With no choice made ("-1"), only a warning is shown. Otherwise a confirm dialog appears, and
     * its confirm button picks the save path.
     */
    private void CheckSaveMIB() {

        SweetAlertDialog sDialog = null;
        if (CheckboxStatus.equals("-1")) {
            sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            sDialog.setContentText(getResources().getString(R.string.text_alert_select_approval_type));
            sDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
            sDialog.setCancelable(false);
            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        } else {
            sDialog = new SweetAlertDialog(this);
            sDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sDialog.setContentText(getResources().getString(R.string.text_alert_save_sure));
            sDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sDialog.showCancelButton(true);
            sDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));

            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // Only MIB_S and INC_S send per-item values. Every other mib_type, including
                    // MIB_M and INC_M, uses the single-object R save.
                    if (mib_type.equals("MIB_S") || mib_type.equals("INC_S")) {
                        LoadSaveApproveMBOTypeS();
                    } else {
                        LoadSaveApproveMIBTypeR();
                    }
                }
            });
        }
        sDialog.show();
    }

    /**
     * Shows a spinner that cannot be cancelled, waits 100 ms on a worker thread, then runs
     * GetItemListMIB on the main thread. GetItemListMIB's response and error handlers dismiss the
     * spinner.
     */
    private void LoadGetItemListMIB() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler created without a Looper binds to the calling thread's Looper. Because this is
        // called from the main thread, the posted Runnable runs on the UI thread.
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
                        GetItemListMIB();
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner, delay and post pattern as LoadGetItemListMIB, but it ends in
     * SaveApproveMIBTypeS. Both save loaders overwrite the shared progressDialog field, which the
     * save handlers later dismiss.
     */
    private void LoadSaveApproveMBOTypeS() {
        progressDialog = new ProgressDialog(this);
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
                        SaveApproveMIBTypeS();
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner and delay pattern, ending in SaveApproveMIBTypeR.
     */
    private void LoadSaveApproveMIBTypeR() {
        progressDialog = new ProgressDialog(this);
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
                        SaveApproveMIBTypeR();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts TOKEN, User_id, main_id and sum_id. When StatusID is 1, it turns each element of
     * array_item_mib into a ListItemMIB, appends it to listItemMIBs, and attaches a new adapter.
     * Any other status, a parse failure or a network error closes the screen.
     */
    private void GetItemListMIB() {
        String url = "https://api.example/application/sql_ews.php?mode=getItemListMIB";
        StringRequest ItemListMIB = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //try to get response and hide a circle progress
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //get Status checking array MIB
                            int StatusID = jsonObject.getInt("StatusID");
                            // A StatusID other than 1 closes the screen with the
                            // text_alert_complete toast. It is not treated as an error.
                            if (StatusID == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("array_item_mib");
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject object = jsonArray.getJSONObject(index);

                                    // getString throws JSONException when a key is absent, so one
                                    // missing field in any element drops to the catch and closes
                                    // the screen.
                                    String mib_main_number = object.getString("mib_main_number");
                                    String mib_sum_number = object.getString("mib_sum_number");
                                    String r_number = object.getString("r_number");
                                    String project_id = object.getString("project_id");
                                    String project_num = object.getString("project_num");
                                    String project_aim = object.getString("project_aim");
                                    String project_desc = object.getString("project_desc");
                                    String issue = object.getString("issue");
                                    String value_ref = object.getString("value_ref");
                                    String value = object.getString("value");
                                    String value_boss = object.getString("value_boss");
                                    String value_hr = object.getString("value_hr");
                                    String comment = object.getString("comment");
                                    String auto_mibstatus = object.getString("auto_mibstatus");
                                    String project_name = object.getString("project_name");
                                    String type_desc = object.getString("type_desc");
                                    String flow = object.getString("flow");
                                    String condition_type = object.getString("condition_type");
                                    String head_operation = object.getString("head_operation");
                                    String text_condition = object.getString("text_condition");
                                    String site = object.getString("site");
                                    // These activity fields are copied into every item, so each
                                    // row carries the record's status, type and boss deduction
                                    // data.
                                    String statusMIBID = StatusMIBID;
                                    String value_input = "";
                                    // The starting input value depends on flow. For example, flow
                                    // "1" with value "3" gives "3", while flow "2" with value_boss
                                    // "5" gives "5". setUpdateStatusConfirmMIB applies the same
                                    // rule when the choice changes.
                                    if (flow.equals("1")) {
                                        value_input = object.getString("value");
                                    } else {
                                        value_input = object.getString("value_boss");
                                    }
                                    String mib_type_ = mib_type;
                                    String deduction_boss_ = deduction_boss;
                                    String txt_comment_ = txt_comment;

                                    // Every item starts with an empty string and "-1" in its two
                                    // input slots after value_input; "-1" is the same no-choice
                                    // marker that CheckboxStatus uses.
                                    listItemMIBs.add(new ListItemMIB(mib_main_number, r_number, project_id, project_num, project_aim, project_desc, issue, value_ref, value, value_boss, value_hr, comment, auto_mibstatus, project_name, type_desc, flow, condition_type, head_operation, text_condition, site, value_input, "", mib_type_,"-1", deduction_boss_, txt_comment_, statusMIBID, mib_sum_number));
                                }

                                //remove cache
                                RecyclerViewitemMIB.getRecycledViewPool().clear();

                                //set LayoutManager
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                layoutManager.setAutoMeasureEnabled(true);
                                RecyclerViewitemMIB.setLayoutManager(layoutManager);
                                //set adapter
                                myAdapterItemMIB = new MyAdapterItemMIB(getApplicationContext(), listItemMIBs);
                                RecyclerViewitemMIB.setAdapter(myAdapterItemMIB);
                                RecyclerViewitemMIB.invalidate();
                            } else {
                                // finish does not return early, so the dismiss and the toast below
                                // it still run.
                                finish();
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            }
                        } catch (JSONException e) {
                            finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //check error in volley error
                finish();
                // A network error also closes the screen. AlertVollyError builds its message using
                // the current Language.
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("main_id", main_id);
                params.put("sum_id", sum_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(ItemListMIB);
    }

    /**
     * Builds one JSON object describing the whole record, wrapped in an array, with status_inout
     * "0". No item values are included, and sum_point is the value received in the Intent. The
     * result is posted as JsonDataApprove, and the reply is handled by StatusID.
     */
    private void SaveApproveMIBTypeR() {
        JSONArray JsonDataMIB = new JSONArray();
        JSONObject jsonBodyObj = new JSONObject();
        // CheckSaveMIB has already blocked "-1". If that check were skipped, the array would stay
        // empty and "[]" would be posted.
        if (!CheckboxStatus.equals("-1")) {
            try {
                jsonBodyObj.put("main_id", main_id);
                jsonBodyObj.put("mib_type", mib_type);
                jsonBodyObj.put("employ_id", employ_id);
                jsonBodyObj.put("sum_id", sum_id);
                jsonBodyObj.put("r_number", r_number);
                jsonBodyObj.put("r_number_sum", r_number_sum);
                jsonBodyObj.put("sum_point", sum_point);
                jsonBodyObj.put("check_approve", CheckboxStatus);
                // This local shadows the inputComment field. Approve sends "", while any other
                // choice sends the comment text, so NoApprove with "late" typed sends "late" and
                // also stores it in valueComment.
                String inputComment = "";
                if (CheckboxStatus.equals("Approve")) {
                    inputComment = "";
                } else {
                    inputComment = EdittextComment.getText().toString();
                    valueComment = inputComment;
                }
                jsonBodyObj.put("inputComment", inputComment);
                jsonBodyObj.put("status_inout", "0");
                // A JSONException here leaves the array with whatever was added before the
                // failure, and the request below is sent anyway.
                JsonDataMIB.put(jsonBodyObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String URL_SaveApprove = "https://api.example/application/sql_ews.php?mode=SaveApproveMIB";

        StringRequest SaveapproveMIB = new StringRequest(Request.Method.POST, URL_SaveApprove, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw response is logged with the token, user and URL before it is parsed, so
                // replies that fail to parse are logged too.
                CustomApplication.SaveLogResponseAPIApplication(getApplication(), response, TOKEN, UserID, URL_SaveApprove);

                try {

                    //hide a circle progress
                    progressDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    //get StatusID 1 complete
                    int StatusID = jsonObject.getInt("StatusID");
                    // On success the confirm button hides the keyboard, sets Refresh_M to 2 and
                    // closes the screen. On failure an error dialog is shown, and the screen stays
                    // open so the user can save again.
                    if (StatusID == 1) {
                        SweetAlertDialog successDialog = new SweetAlertDialog(DescriptionApproveMIB.this, SweetAlertDialog.SUCCESS_TYPE);
                        successDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        successDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        successDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        successDialog.setCancelable(false);
                        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                ApproveMBOandMIB.Refresh_M = 2;
                                finish();
                            }
                        });
                        successDialog.show();

                    } else {
                        SweetAlertDialog errorDialog = new SweetAlertDialog(DescriptionApproveMIB.this, SweetAlertDialog.ERROR_TYPE);
                        errorDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                        errorDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                        errorDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        errorDialog.setCancelable(false);
                        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        errorDialog.show();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed still sets Refresh_M to 2, but the screen
                    // stays open and only a toast is shown.
                    ApproveMBOandMIB.Refresh_M = 2;

                    //hide a circle progress
                    progressDialog.dismiss();

                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also sets Refresh_M to 2 and keeps the screen open.
                ApproveMBOandMIB.Refresh_M = 2;

                //hide a circle progress
                progressDialog.dismiss();

                //check error in volley error
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map getParams() {
                // JsonDataApprove carries the array built above as a string. Its content was fixed
                // when this method ran, not when Volley sends the request.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("log_system", LogSystem);
                params.put("JsonDataApprove", JsonDataMIB.toString());
                return params;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the headers to find the charset when it decodes the body.
                // Replacing null headers with an empty map lets decoding fall back to the default
                // charset instead of failing.
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.EMPTY_MAP,
                            response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }

        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(SaveapproveMIB);
    }

    /**
     * Builds one JSON object with status_inout "1" and a json_item_mib array holding one entry per
     * item. sum_point is recalculated as the sum of the values sent. A fixValue choice is sent to
     * the server as check_approve "Approve", with the edited per-item values.
     */
    private void SaveApproveMIBTypeS() {
        JSONArray JsonDataMIB = new JSONArray();
        JSONObject jsonBodyObj = new JSONObject();
        JSONArray JsonArrayitemMIB = new JSONArray();

        if (!CheckboxStatus.equals("-1")) {

            try {
                jsonBodyObj.put("main_id", main_id);
                jsonBodyObj.put("mib_type", mib_type);
                jsonBodyObj.put("employ_id", employ_id);
                jsonBodyObj.put("sum_id", sum_id);
                jsonBodyObj.put("r_number", r_number);
                jsonBodyObj.put("r_number_sum", r_number_sum);
                // The server only sees Approve or NoApprove. The item values are what tell it a
                // fix was made.
                if (CheckboxStatus.equals("fixValue")) {
                    jsonBodyObj.put("check_approve", "Approve");
                } else {
                    jsonBodyObj.put("check_approve", CheckboxStatus);
                }
                // Approve sends an empty comment. NoApprove and fixValue both send the current
                // text of the comment field.
                if (CheckboxStatus.equals("Approve")) {
                    jsonBodyObj.put("inputComment", "");
                } else {
                    valueComment = EdittextComment.getText().toString();
                    jsonBodyObj.put("inputComment", valueComment);
                }

                // value_total holds only the current item's number, and total accumulates across
                // the loop. Text that does not parse as a number counts as 0 but is still sent
                // unchanged.
                double total = 0;
                double value_total = 0;
                for (int index = 0; index < listItemMIBs.size(); index++) {
                    ListItemMIB model = listItemMIBs.get(index);
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("mib_main_number", model.getmib_main_number());
                    jsonItem.put("mib_sum_number", model.getmib_sum_number());
                    // fixValue sends each item's edited value_input and comment_input. For
                    // example, "3" and "x" are sent as-is, and the total is 3.0.
                    if (CheckboxStatus.equals("fixValue")) {
                        jsonItem.put("value_input_item", model.getvalue_input());
                        try {
                            value_total = Double.parseDouble(model.getvalue_input());
                        } catch (Exception e) {
                            value_total = 0;
                            e.printStackTrace();
                        }
                        jsonItem.put("comment_input_item", model.getcomment_input());
                    } else if (CheckboxStatus.equals("Approve")) {
                        // Approve follows the same flow rule as loading. For example, item A with
                        // flow "1" and value "2.5" plus item B with flow "2" and value_boss "4"
                        // gives a total of 6.5.
                        if(model.getflow().equals("1")){
                            jsonItem.put("value_input_item", model.getvalue());
                            try {
                                value_total = Double.parseDouble(model.getvalue());
                            } catch (Exception e) {
                                value_total = 0;
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                value_total = Double.parseDouble(model.getvalue_boss());
                            } catch (Exception e) {
                                value_total = 0;
                                e.printStackTrace();
                            }
                            jsonItem.put("value_input_item", model.getvalue_boss());
                        }

                        jsonItem.put("comment_input_item", "");
                    } else {
                        // With "-1" excluded by the outer check, only NoApprove can reach this
                        // branch. Each item is sent as "0" with no comment, and the total stays 0.
                        if (CheckboxStatus.equals("NoApprove")) {
                            jsonItem.put("value_input_item", "0");
                            jsonItem.put("comment_input_item", "");
                        }
                        value_total = 0;
                    }
                    total += value_total;
                    JsonArrayitemMIB.put(jsonItem);
                }

                // String.valueOf on a double always gives a decimal form, such as "6.5", or "0.0"
                // for NoApprove. This overwrites the sum_point field as well as the payload value.
                sum_point = String.valueOf(total);
                jsonBodyObj.put("sum_point", sum_point);

                // The record-wide comment and value are read from the last item, so at least one
                // item must be loaded. With an empty list, get(-1) throws an exception that the
                // JSONException catch does not handle.
                ListItemMIB model = listItemMIBs.get(listItemMIBs.size() - 1);
                jsonBodyObj.put("inputCommentALL", model.getcomment_inputAll());
                jsonBodyObj.put("inputValueAll", model.getvalue_inputAll());
                jsonBodyObj.put("status_inout", "1");
                jsonBodyObj.put("json_item_mib", JsonArrayitemMIB);

                JsonDataMIB.put(jsonBodyObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String URL_SaveApprove = "https://api.example/application/sql_ews.php?mode=SaveApproveMIB";

        // The response handling is the same as in SaveApproveMIBTypeR: log, dismiss, then the
        // success dialog or error dialog driven by StatusID. Refresh_M is set to 2 on success,
        // parse failure and network error.
        StringRequest SaveapproveMIBTypeS = new StringRequest(Request.Method.POST, URL_SaveApprove, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CustomApplication.SaveLogResponseAPIApplication(getApplication(), response, TOKEN, UserID, URL_SaveApprove);

                try {

                    progressDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);

                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        SweetAlertDialog successDialog = new SweetAlertDialog(DescriptionApproveMIB.this, SweetAlertDialog.SUCCESS_TYPE);
                        successDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        successDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        successDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        successDialog.setCancelable(false);
                        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                ApproveMBOandMIB.Refresh_M = 2;
                                finish();
                            }
                        });
                        successDialog.show();
                    } else {
                        SweetAlertDialog errorDialog = new SweetAlertDialog(DescriptionApproveMIB.this, SweetAlertDialog.ERROR_TYPE);
                        errorDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                        errorDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                        errorDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        errorDialog.setCancelable(false);
                        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        errorDialog.show();
                    }
                } catch (JSONException e) {
                    ApproveMBOandMIB.Refresh_M = 2;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ApproveMBOandMIB.Refresh_M = 2;
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map getParams() {
                // The same parameter set as the R save; only the JsonDataApprove content differs.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("log_system", LogSystem);
                params.put("JsonDataApprove", JsonDataMIB.toString());
                return params;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Same null-header substitution as in SaveApproveMIBTypeR, so the body can be
                // decoded with the default charset.
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.EMPTY_MAP,
                            response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }

        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(SaveapproveMIBTypeS);
    }

    /**
     * Opens a full-screen dialog and loads the image with Glide. A load error or an empty URI
     * shows bg_load_fail_v. A null path shows a toast, but the empty dialog is still opened.
     */
    private void ShowDialogImage(final String path_file, View v) {
        //custom dialog
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(DescriptionApproveMIB.this);
        View view = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageView = view.findViewById(R.id.full_imageplan);
        //set data
        if (path_file != null) {
            Glide.with(this)
                    .load(path_file)
                    .error(R.drawable.bg_load_fail_v) //in error
                    .fallback(R.drawable.bg_load_fail_v) // in empty uri
                    .into(imageView);
        } else {
            TastyToast.makeText(this, getResources().getString(R.string.text_cannot_open_file), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog; cancel fires any cancel listener before dismiss removes it.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        //show dialog
        dialog.show();
    }

    /**
     * Shows the dialog and the spinner at once, then starts RetrievePDFBytes. When the task
     * finishes it fills the PDFView found here, or shows a toast if it got no bytes.
     */
    private void ShowDialogPDF(String url, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        View view = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);
        TextView cancel = dialog.findViewById(R.id.cancel);

        pdf = view.findViewById(R.id.file_pdf);
        // Created with the dialog's root context and not cancellable, so it stays up until
        // onPostExecute dismisses it.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), (CharSequence) getResources().getString(R.string.loaddingtitle),
                (CharSequence) getResources().getString(R.string.loadding), true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(new String[]{url});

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
     * Downloads the whole PDF into memory on a worker thread, then hands the bytes to the PDFView
     * on the UI thread. Every failure becomes null.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... url) {
            BufferedInputStream bufferedInputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                // The URL first goes through VollyRequestQueueAll.rewriteUrl. The connection is
                // wrapped by Firebase Performance so the request is measured.
                URL uri = new URL(VollyRequestQueueAll.rewriteUrl(url[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument((URLConnection) uri.openConnection());
                // Any status other than 200 leaves the stream null, which the check below turns
                // into a null result.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                if (urlConnection != null)
                    urlConnection.disconnect();
                return null;
            }

            // Without a stream the connection is closed right away and null is returned, so
            // onPostExecute shows the cannot-open toast.
            if (bufferedInputStream == null) {
                urlConnection.disconnect();
                return null;
            }

            try {
                // Reads the whole body into a byte array. The finally block closes the stream and
                // disconnects whether the read succeeds or not.
                return IOUtils.toByteArray(bufferedInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(bufferedInputStream);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // The spinner is dismissed first, so it closes on success and on failure alike.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(DescriptionApproveMIB.this, getResources().getString(R.string.text_cannot_open_file), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // Renders from memory; no file is written for PDFs.
            pdf.fromBytes(bytes).load();
        }
    }

    /**
     * Copies every extra into a field and updates the header views. It also sets up the flow and
     * attachment buttons and decides which approval controls are visible. Every extra must be
     * present, because new String(null) throws NullPointerException and onCreate would stop.
     */
    private void getValueIntent() {
        Intent intent = getIntent();
        main_id = new String(intent.getStringExtra("main_id"));
        mib_type = new String(intent.getStringExtra("mib_type"));
        sum_id = new String(intent.getStringExtra("sum_id"));
        r_number = new String(intent.getStringExtra("r_number"));
        r_number_sum = new String(intent.getStringExtra("r_number_sum"));

        employ_id = new String(intent.getStringExtra("employ_id"));
        status = new String(intent.getStringExtra("status"));
        postion = new String(intent.getStringExtra("postion"));
        th_name = new String(intent.getStringExtra("th_name"));

        th_surname = new String(intent.getStringExtra("th_surname"));
        site_name_th = new String(intent.getStringExtra("site_name_th"));
        text_status = new String(intent.getStringExtra("text_status"));
        text_attach = new String(intent.getStringExtra("text_attach"));

        path_file = new String(intent.getStringExtra("path_file"));
        file_download = new String(intent.getStringExtra("file_download"));

        cap_max = new String(intent.getStringExtra("cap_max"));
        sum_point = new String(intent.getStringExtra("sum_point"));

        log_date = new String(intent.getStringExtra("log_date"));
        comment = new String(intent.getStringExtra("comment"));
        inputComment = new String(intent.getStringExtra("inputComment"));
        StatusMIBID = new String(intent.getStringExtra("status_id"));
        deduction_boss = new String(intent.getStringExtra("deduction_boss"));
        txt_comment = new String(intent.getStringExtra("txt_comment"));

        image_profile = new String(intent.getStringExtra("image_profile"));
        // Must come after StatusMIBID is read and after textStatus is found, since it chooses that
        // view's background from the status.
        setBackground();

        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text_status shows the "no flow" toast instead of a tooltip.
                if (text_status.length() == 0) {
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_not_flow), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    // The status text is converted to HTML by CustomApplication.setNewHtml and
                    // shown in a modal tooltip below the flow button.
                    String setNewHtml = CustomApplication.setNewHtml(text_status);
                    SimpleTooltip tooltip;
                    // From API 24, Html.fromHtml takes a mode flag and the one-argument form is
                    // deprecated. The two builders differ only in that call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tooltip = new SimpleTooltip.Builder(DescriptionApproveMIB.this)
                                .anchorView(v)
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
                        tooltip = new SimpleTooltip.Builder(DescriptionApproveMIB.this)
                                .anchorView(v)
                                .text(Html.fromHtml(setNewHtml))
                                .transparentOverlay(false)
                                .gravity(Gravity.BOTTOM)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .animated(true)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .focusable(true)
                                .build();
                        tooltip.show();
                    }
                }
            }
        });

        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path_file means there is no attachment, so only a toast is shown.
                if (path_file.length() == 0) {
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_not_attachments), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    String path_folder_download = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                    path = path_folder_download;
                    //check whether the file was downloaded before
                    statusHave = "0";
                    File directory = new File(path);
                    // listFiles returns null when the folder is missing or unreadable, so this
                    // depends on getAlbumStorageDirDownload giving an existing directory. Only
                    // regular files are compared by exact name.
                    File[] files = directory.listFiles();
                    if (files.length > 0) {
                        for (int j = 0; j < files.length; j++) {
                            if (files[j].isFile()) {
                                String FileName = files[j].getName();
                                if (FileName.equals(file_download)) {
                                    statusHave = "1";
                                    break;
                                }
                            }
                        }
                    } else {
                        statusHave = "0";
                    }

                    try {
                        // The comparisons expect the extension with its leading dot and in the
                        // casings listed. Any other form, such as a mixed-case ".Pdf", takes the
                        // download branch.
                        String extension = CustomApplication.getFileExtension(file_download);
                        if (extension.equals(".png") || extension.equals(".PNG") || extension.equals(".jpg") || extension.equals(".JPG") || extension.equals(".jpeg") || extension.equals(".JPEG") || extension.equals(".gif") || extension.equals(".GIF")) {
                            // Images and PDFs are always loaded from path_file; only other types
                            // use the download folder.
                            ShowDialogImage(path_file, v);
                        } else if (extension.equals(".pdf") || extension.equals(".PDF")) {
                            ShowDialogPDF(path_file, v);
                        }  else {
                            // fileName must be set before DownloadFile starts, because the task
                            // builds its output file from it.
                            fileName = file_download;

                            // A file not yet in the folder needs confirmation and is then
                            // downloaded. A file found there is opened directly with
                            // CustomDownloadFile.DialogOpenFile.
                            if (statusHave.equals("0")) { //ไฟล์ยังไม่โหลด
                                SweetAlertDialog wDialog = new SweetAlertDialog(DescriptionApproveMIB.this, SweetAlertDialog.WARNING_TYPE);
                                wDialog.setTitleText("ยืนยัน !");
                                wDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                                wDialog.setCancelText("ยกเลิก");
                                wDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                wDialog.showCancelButton(true);
                                wDialog.setConfirmText("ยืนยัน");
                                wDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        progressDialog = new ProgressDialog(DescriptionApproveMIB.this);
                                        // The running task is kept in downloadFile. It writes
                                        // fileName into path and opens the file when it finishes.
                                        downloadFile = new DownloadFile().execute(path_file);
                                    }
                                });
                                wDialog.show();
                            } else { //ไฟล์เคยโหลดแล้ว
                                CustomDownloadFile.DialogOpenFile(getApplicationContext(), fileName, DescriptionApproveMIB.this, path);
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The header reads as "employ_id : th_name th_surname", followed by the position, the date
        // and the localized status label.
        textName.setText(employ_id + " : " + th_name + " " + th_surname);
        textPosition.setText(postion);
        textDate.setText(log_date);
        textStatus.setText(getResources().getString(R.string.text_status_m) + " : " + status);

        // Only a pending record ("r") shows the approval card. M types hide the fix row and its
        // divider, so they offer only approve or no-approve, while S types also offer fixValue.
        // Any other mib_type hides the card.
        if (mib_type.equals("MIB_M") || mib_type.equals("INC_M")) {
            if(StatusMIBID.equals("r")){
                StatusBack = true;
                CardCheckBox.setVisibility(View.VISIBLE);
                LayoutFix.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }else{
                CardCheckBox.setVisibility(View.GONE);
            }
        } else if (mib_type.equals("MIB_S") || mib_type.equals("INC_S")) {
            if(StatusMIBID.equals("r")){
                StatusBack = true;
                CardCheckBox.setVisibility(View.VISIBLE);
                LayoutFix.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            }else{
                CardCheckBox.setVisibility(View.GONE);
            }
        } else {
            StatusBack = false;
            CardCheckBox.setVisibility(View.GONE);
        }

        // A load error or an empty URI shows bg_addimage in place of the profile picture.
        Glide.with(this)
                .load(image_profile)
                .error(R.drawable.bg_addimage) //in error
                .fallback(R.drawable.bg_addimage) // in empty uri
                .into(ImageProfile);

    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only on a screen where an approval can still be made.
        if(StatusBack){
            AlertBack();
        }else{
            finish();
        }
    }

    /**
     * "r" uses bg_status_o, "n" uses bg_status_r and "y" uses bg_status_g. Any other value,
     * including an empty one, uses bg_status_b.
     */
    private void setBackground() {

        if(StatusMIBID.equals("r")){
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_o));
        }else if (StatusMIBID.equals("n")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_r));
        }else if (StatusMIBID.equals("y")) {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_g));
        } else {
            textStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_status_b));
        }
    }

    /**
     * Writes the chosen status into every item, resets value_input using the flow rule, and clears
     * comment_input. Changing the checkbox therefore discards any per-item edits made earlier.
     * After a 350 ms delay the adapter is rebuilt so every row binds again.
     */
    private void setUpdateStatusConfirmMIB(String data) {
        for (int index = 0; index < listItemMIBs.size(); index++) {
            ListItemMIB model = listItemMIBs.get(index);
            model.setCheckStatus(data);
            if (model.getflow().equals("1")) {
                    model.setvalue_input(model.getvalue());
            }else{
                model.setvalue_input(model.getvalue_boss());
            }
            model.setcomment_input("");
        }

        // The Handler is bound to the main thread, so the adapter swap runs on the UI thread after
        // the delay.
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
                        //remove cache
                        RecyclerViewitemMIB.getRecycledViewPool().clear();

                        //set LayoutManager
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                        layoutManager.setAutoMeasureEnabled(true);
                        RecyclerViewitemMIB.setLayoutManager(layoutManager);
                        //set adapter
                        myAdapterItemMIB = new MyAdapterItemMIB(getApplicationContext(), listItemMIBs);
                        RecyclerViewitemMIB.setAdapter(myAdapterItemMIB);
                        RecyclerViewitemMIB.invalidate();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on pause. Any download-complete broadcast
        // received while the receiver is registered opens the system downloads list.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, filter);
        // MyApplication is told when this screen comes to the front. onPause, onStop and onDestroy
        // each report activityPaused, so that call can happen several times as the screen goes
        // away.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume. The two always run as a pair in the lifecycle,
        // because unregistering a receiver that is not registered throws.
        unregisterReceiver(downloadCompleteReceiver);
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, getResources().getString(R.string.text_folder_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Downloads path_file into the folder in path under fileName and reports percentage progress
     * to a horizontal dialog. The file is opened only when the download succeeds.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            File fileOut = null;
            try {
                File PathFile = new File(path);
                if (!PathFile.exists()) {
                    PathFile.mkdirs();
                }

                fileOut = new File(PathFile, fileName);
                // Rejects a name whose canonical path leaves the folder. For example, "../a.doc"
                // resolves to the parent folder, fails this prefix test, and ends in the failure
                // message.
                if (!fileOut.getCanonicalPath().startsWith(PathFile.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                // The first connection is used only to read the content length and is then
                // disconnected. The bytes are read from a second stream opened by openStream.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // get file length
                int lengthOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                output = new FileOutputStream(fileOut);

                // Reads 1 KB at a time from an 8 KB buffered stream. input.read returns -1 at the
                // end of the body.
                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : -1));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // Reaching this line means every byte was written, and the dialog is still
                // showing. onPostExecute uses that to decide whether to open the file.
                return getResources().getString(R.string.text_download_flie_Success);

            } catch (Exception e) {
                // Closes whatever streams were opened. When the output stream exists, fileOut was
                // already set, so the partial file is deleted.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    fileOut.delete();
                }
                // Dismissing here makes isShowing false in onPostExecute, so a failed download
                // only shows the toast and does not try to open the file.
                progressDialogFile.dismiss();
                e.printStackTrace();
                return getResources().getString(R.string.text_download_flie_fail);
            }

        }

        @Override
        protected void onPostExecute(String message) {
            try {
                if (progressDialogFile.isShowing()) {
                    progressDialogFile.dismiss();
                    CustomDownloadFile.DialogOpenFile(getApplicationContext(), fileName, DescriptionApproveMIB.this, path);
                }
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Values always come from publishProgress as a decimal integer string; -1 means the
            // length is unknown, so the bar turns indeterminate.
            int value = Integer.parseInt(values[0]);
            // When the length is unknown the bar switches to indeterminate. Otherwise the value is
            // a percentage from 0 to 100, which matches the max set in onPreExecute.
            if (value < 0) {
                progressDialogFile.setIndeterminate(true);
            } else {
                progressDialogFile.setProgress(value);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogFile = new ProgressDialog(DescriptionApproveMIB.this);
            progressDialogFile.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogFile.setMessage(getResources().getString(R.string.loading_file));
            progressDialogFile.setMax(100);
            progressDialogFile.setIndeterminate(false);
            progressDialogFile.setCancelable(false);
            progressDialogFile.show();


        }
    }
}
