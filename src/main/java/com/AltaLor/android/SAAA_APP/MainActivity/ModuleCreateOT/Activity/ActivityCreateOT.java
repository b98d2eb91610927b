/*
 * Lets a user enter overtime for one date in three parts: a normal OT block, a holiday-work block
 * and a list of on-call rows. The user can save the entry as a draft or save it and send it for
 * approval. onCreate wires the form, then loads reasons, approvers, plants and shift data from the
 * server; when the screen is opened for editing, it then fetches the stored entry and fills the
 * form from it. Each hour change is rechecked against a 24-hour limit on the normal total, the
 * holiday total and the on-call total in TextHoursOncall combined. Saving runs CheckInoutOt,
 * CheckOtHoli, an optional approver-flow dialog and a confirmation, then a POST whose params come
 * from the shared activity fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.MultiSpinnerListener;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.MultiSpinnerSearch;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter.MyAdapterListingOtOncall;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayEmpApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayEmpApproveOTAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtReason;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayPlantApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayTeampFlowApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayUserFlowApprove;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in activity fields that the listeners, validation steps and request
 * builders read and write in turn. A value set in one listener, such as strOtType, is the one
 * SaveCreateOT or SaveAndSentCreateOT later posts.
 */
@SuppressWarnings("ALL")
public class ActivityCreateOT extends AppCompatActivity {

    /**
     * Reason picker for the normal OT block; its selection listener copies the chosen id and name
     * into strReason and strReasonName.
     */
    private Spinner spinnerOtReason;
    /**
     * Reason picker for the holiday block; it shares one adapter with spinnerOtReason, built in
     * GetDataConfigOT.
     */
    private Spinner spinnerOtReasonHoli;
    /**
     * Reasons from the config response, reused as the on-call dialog's reason list and as the
     * lookup table when SetDataFormOT restores saved reasons by id. Each config load replaces this
     * list with a new one.
     */
    private ArrayList<ArrayOtReason> arrayOtReasons = new ArrayList<>();
    /**
     * Default approver candidates shown first in the flow dialog; the all-employee checkbox swaps
     * in arrayEmpApproveOTAlls instead.
     */
    private ArrayList<ArrayEmpApproveOT> arrayEmpApproveOTS = new ArrayList<>();
    private ArrayList<ArrayEmpApproveOTAll> arrayEmpApproveOTAlls = new ArrayList<>();
    /**
     * Plants offered by the flow dialog's spinner when the all-plant checkbox is on.
     */
    private ArrayList<ArrayPlantApproveOT> arrayPlantApproveOTS = new ArrayList<>();

    /**
     * Typed normal OT hours; each text change runs CheckHoursOT, which writes the checked total
     * into InputSumHours.
     */
    private AutoCompleteTextView InputHours;
    /**
     * Normal OT total: typed hours plus 0.5 when the half switch is on. The save checks and the
     * request send this field's text as ValueHours, not the text of InputHours.
     */
    private AutoCompleteTextView InputSumHours;

    /**
     * The two type switches work as a pair so that at most one stays on; switchChkHaft adds half
     * an hour.
     */
    private SwitchMaterial switchOtType1, switchOtType2, switchChkHaft;

    /**
     * strOtType is "" when no type switch is on, "2" for switchOtType1 and "3" for switchOtType2;
     * strChkHaft is "checked" or "". An empty strOtType makes the save checks skip the normal
     * block.
     */
    private String strOtType = "", strChkHaft = "";
    private String strReason = "", strReasonName = "";
    /**
     * CheckHoli is "-1" while the holiday switch is off and "1" while it is on. "-1" makes
     * CheckOtHoli skip the holiday checks and, together with no OT type and no on-call rows,
     * blocks saving.
     */
    private String strChkHaftHoli = "", CheckHoli = "-1";
    private String strReasonHoli = "", strReasonHoliName = "";

    /**
     * Working values for the on-call dialog, copied into a new ArrayOtOnCall row when that
     * dialog's save passes its checks.
     */
    private String strOtTypeOnCall = "";
    private String strChkHaftOncall = "";
    private String strReasonOncall = "", strReasonNameOncall = "";

    /**
     * On-call rows, either added through the dialog with sequence number "add" or loaded by
     * getDataEditItemOT with their stored sequence numbers. Each row is posted as one object of
     * JsonOtOnCall.
     */
    private ArrayList<ArrayOtOnCall> arrayOtOnCalls = new ArrayList<>();
    private RecyclerView ListingOTOncall;
    /**
     * Recreated over the whole arrayOtOnCalls list each time rows are added or loaded, and handed
     * TextHoursOncall as well.
     */
    private MyAdapterListingOtOncall myAdapterListingOtOncall;

    /**
     * Shows the on-call hour total. The 24-hour checks parse this label's text as the on-call
     * hours; empty or unparsable text counts as 0.
     */
    private TextView TextHoursOncall;
    /**
     * On-call total as stored by the server, copied into TextHoursOncall by SetDataFormOT.
     */
    private String SumAllOTOncall;

    /**
     * Holiday hours input and its total, driven by CheckHoursOTHoli in the same way as the normal
     * block.
     */
    private AutoCompleteTextView InputHoursHoli;
    private AutoCompleteTextView InputSumHoursHoli;

    /**
     * Turns the holiday block on or off; off disables its inputs and clears them.
     */
    private SwitchMaterial switchClearHoli;
    private SwitchMaterial switchChkHaftHoli;
    private AutoCompleteTextView InputComment;

    /**
     * Read once in onCreate for the user id, token and shift type.
     */
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * Session values read in onCreate from LoginPreferences and the intent; strStartDate is the OT
     * date that every request sends.
     */
    private String UserID, TOKEN, TypeShift, strStartDate = "";
    /**
     * Overwritten from the save_type extra. "add" means a new entry; any other value makes the
     * config load go on to fetch the stored entry.
     */
    private String strSaveType = "add";

    /**
     * Snapshots of the comment, normal total and holiday total, taken when Save or Send is tapped.
     * The checks and the request parameters use these, not the live fields.
     */
    private String Language, ValueComment, ValueHours, ValueHoursHoli;
    /**
     * Error overlay with a Retry button, shown when the config load fails.
     */
    private RelativeLayout layoutErrorData;
    /**
     * BtnSave saves a draft (type "1"); btnSent saves and sends for approval (type "2").
     */
    private Button btnSent, BtnSave;
    private AppCompatButton Retry;
    /**
     * Approver-flow dialog, created once in onCreate so that LoadSaveCreateOT can test it, then
     * replaced by each ShowDialogSelectFlow call.
     */
    private Dialog dialogSetFlow;
    /**
     * Tap target that opens the on-call dialog.
     */
    private MaterialRippleLayout RippleOncall;
    private LinearLayout layoutShiftName;
    private TextView textShiftName, textIndate, textOutdate;
    /**
     * Approvers chosen in the flow dialog, rebuilt from scratch on each selection change and
     * posted as JsonFlowEmp.
     */
    private ArrayList<ArrayUserFlowApprove> arrayUserFlowApproves = new ArrayList<>();
    /**
     * Shared by the load and save paths; each path creates a new one, and its response handlers
     * dismiss whichever is current.
     */
    private ProgressDialog progressDialog;
    /**
     * LogSystem is posted with every save. SeqNoOT and SeqNoOTHoli stay "add" for a new entry;
     * loading an entry for editing replaces them with the stored sequence numbers.
     */
    private String LogSystem = "android", SeqNoOT = "add",
            SeqNoOTHoli = "add";

    /**
     * Default final-approver plant, plus the shift name and clock times, all taken from the config
     * response.
     */
    private String PlantName, PlantID, ShiftName, InDate, OutDate;
    /**
     * Plant sent as FlowPlant. It is set to PlantID when the flow dialog opens, emptied when the
     * all-plant box is checked, and then set from the plant spinner. An empty value stops the
     * dialog's save.
     */
    private String plantSelect;

    /**
     * Stored entry values from getDataEditItemOT, consumed once by SetDataFormOT to fill the form.
     */
    private String OtType, ChkHaft, Reason, ReasonName,
            ChkHoli, ChkHaftHoli, ReasonHoli, ReasonNameHoli,
            HoursOT, HoursOTHoli,
            HoursSumOT, HoursSumOTHoli,
            Remark;

    /**
     * Wraps the base context before calling super, so the activity is built on the wrapped one.
     * The language is fixed to "th" here, and the Volley error alerts receive the same value.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back asks for confirmation instead of closing straight away.
     */
    @Override
    public void onBackPressed() {
        AlertBack();
    }
    /**
     * Binds the views and hooks every listener, then starts the config load last. All listeners
     * are therefore in place before the server data fills the spinners and, when editing, the
     * form.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ot);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        this.UserID = sp.getString("USERID", "");
        this.TOKEN = sp.getString("TOKEN", "");
        this.TypeShift = sp.getString("Type_Shift", "0");
        // save_type must be present, because GetDataConfigOT calls equals on strSaveType;
        // dateEvent is posted as the OT date.
        this.strStartDate = getIntent().getStringExtra("dateEvent");
        this.strSaveType = getIntent().getStringExtra("save_type");

        dialogSetFlow = new Dialog(this);
        layoutErrorData = findViewById(R.id.reload);
        // Raised above the form so the error overlay covers it when shown.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        switchOtType1 = findViewById(R.id.ot_type1);
        switchOtType2 = findViewById(R.id.ot_type2);
        switchChkHaft = findViewById(R.id.switch_chk_haft);
        InputHours = findViewById(R.id.input_hours);
        InputSumHours = findViewById(R.id.sum_hours);
        spinnerOtReason = findViewById(R.id.spinner_ot_reason);

        switchClearHoli = findViewById(R.id.switch_clear_holi);
        switchChkHaftHoli = findViewById(R.id.switch_chk_haft_holi);
        InputHoursHoli = findViewById(R.id.input_hours_holi);
        InputSumHoursHoli = findViewById(R.id.sum_hours_holi);
        spinnerOtReasonHoli = findViewById(R.id.spinner_ot_reason_holi);

        ListingOTOncall = findViewById(R.id.list_item_oncall);
        ListingOTOncall.setItemAnimator(new DefaultItemAnimator());
        ListingOTOncall.setHasFixedSize(false);
        ListingOTOncall.setNestedScrollingEnabled(false);
        RippleOncall = findViewById(R.id.ripple_ot_oncall);
        TextHoursOncall = findViewById(R.id.hours_oncall);
        layoutShiftName = findViewById(R.id.layout_shift);
        textShiftName = findViewById(R.id.shift_name);
        textIndate = findViewById(R.id.in_date);
        textOutdate = findViewById(R.id.out_date);

        InputComment = findViewById(R.id.comment);
        BtnSave = findViewById(R.id.btn_save);
        btnSent = findViewById(R.id.btn_sent);

        // Retry hides the overlay and repeats the whole config load, which rebuilds the reason,
        // plant and approver lists.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfigOT();
            }
        });

        // Checking this switch first unchecks switchOtType2. That runs the other listener with
        // isChecked false, which disables the hours, reason and half controls; the enable calls
        // below run afterwards and turn them back on. This switch is still on at that point, so
        // the other listener does not clear the form, and strOtType stays "2".
        switchOtType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strOtType = "2";
                    switchOtType2.setChecked(false);

                    if (switchOtType1.isChecked() || switchOtType2.isChecked()) {

                    } else {
                        strOtType = "";
                        clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                                "1",
                                switchOtType1,switchOtType2);
                    }

                    InputHours.setEnabled(true);
                    spinnerOtReason.setEnabled(true);
                    switchChkHaft.setEnabled(true);
                } else {
                    // Reached when this switch is turned off directly or unchecked by
                    // switchOtType2's listener. The block is cleared only when both switches are
                    // off, and the clear uses type "1", which also resets the reason to the first
                    // entry.
                    if (!switchOtType1.isChecked() && !switchOtType2.isChecked()) {
                        strOtType = "";
                        clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                                "1",
                                switchOtType1,switchOtType2);
                    }
                    // Disabling runs in either case; when the other switch was just turned on, its
                    // own listener re-enables the controls after this one returns.
                    InputHours.setEnabled(false);
                    spinnerOtReason.setEnabled(false);
                    switchChkHaft.setEnabled(false);
                }
            }
        });

        // Mirror of the switchOtType1 listener, using type "3".
        switchOtType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strOtType = "3";
                    switchOtType1.setChecked(false);

                    if (switchOtType1.isChecked() || switchOtType2.isChecked()) {

                    } else {
                        strOtType = "";
                        clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                                "1",
                                switchOtType1,switchOtType2);
                    }

                    InputHours.setEnabled(true);
                    spinnerOtReason.setEnabled(true);
                    switchChkHaft.setEnabled(true);
                } else {
                    if (!switchOtType1.isChecked() && !switchOtType2.isChecked()) {
                        strOtType = "";
                        clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                                "1",
                                switchOtType1,switchOtType2);
                    }
                    InputHours.setEnabled(false);
                    spinnerOtReason.setEnabled(false);
                    switchChkHaft.setEnabled(false);
                }
            }
        });

        // setAdapter in GetDataConfigOT makes the spinner select its first entry, so strReason
        // normally holds the first reason's id until the user picks another.
        spinnerOtReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayOtReason userData =(ArrayOtReason) adapterView.getSelectedItem();
                strReason = userData.getId();
                strReasonName = userData.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs on every keystroke, so the total and the 24-hour checks stay current while the user
        // types.
        InputHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                CheckHoursOT();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Updates the flag before recomputing, because CheckHoursOT reads strChkHaft to decide
        // whether to add 0.5.
        switchChkHaft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) strChkHaft = "checked";
                else strChkHaft = "";
                CheckHoursOT();
            }
        });

        // Same as the normal reason listener, but for the holiday block.
        spinnerOtReasonHoli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayOtReason userData =(ArrayOtReason) adapterView.getSelectedItem();
                strReasonHoli = userData.getId();
                strReasonHoliName = userData.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // On: enables the holiday inputs and marks the block active. Off: disables them and clears
        // them through clearFormOTHoli, which sets CheckHoli to "-1" itself; the assignment after
        // it repeats that value.
        switchClearHoli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)  {
                    switchChkHaftHoli.setEnabled(true);
                    InputHoursHoli.setEnabled(true);
                    spinnerOtReasonHoli.setEnabled(true);
                    CheckHoli = "1";
                }else {
                    switchChkHaftHoli.setEnabled(false);
                    InputHoursHoli.setEnabled(false);
                    spinnerOtReasonHoli.setEnabled(false);
                    clearFormOTHoli(InputHoursHoli,switchChkHaftHoli,InputSumHoursHoli,spinnerOtReasonHoli);
                    CheckHoli = "-1";
                }
            }
        });

        // Sets the flag first and then recomputes, as with switchChkHaft.
        switchChkHaftHoli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) strChkHaftHoli = "checked";
                else strChkHaftHoli = "";
                CheckHoursOTHoli();
            }
        });

        // Recomputes the holiday total on each keystroke.
        InputHoursHoli.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                CheckHoursOTHoli();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the on-call entry dialog.
        RippleOncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAddOtOncall();
            }
        });

        // Snapshots the text fields, then refuses to continue when no part of the form is in use:
        // no OT type, holiday switch off and no on-call rows. Otherwise it starts the checks with
        // type "1", a draft save.
        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValueComment = InputComment.getText().toString();
                ValueHours = InputSumHours.getText().toString();
                ValueHoursHoli = InputSumHoursHoli.getText().toString();

                if (strOtType.length() == 0 && CheckHoli.equals("-1") && arrayOtOnCalls.size() <= 0) {
                    TastyToast.makeText(getApplication(),
                            "กรุณาระบุข้อมูล OT",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                }else {
                    CheckInoutOt("1");
                }
            }
        });

        // Same snapshot and empty-form test as Save, but with type "2", which routes through the
        // approver-flow dialog before the confirmation.
        btnSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValueComment = InputComment.getText().toString();
                ValueHours = InputSumHours.getText().toString();
                ValueHoursHoli = InputSumHoursHoli.getText().toString();

                if (strOtType.length() == 0 && CheckHoli.equals("-1") && arrayOtOnCalls.size() <= 0) {
                    TastyToast.makeText(getApplication(),
                            "กรุณาระบุข้อมูล OT",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                }else {
                    CheckInoutOt("2");
                }

            }
        });

        LoadGetDataConfigOT();
    }

    /**
     * Confirm closes the activity; cancel only closes the alert and keeps the form.
     */
    private void AlertBack() {
        new SweetAlertDialog(ActivityCreateOT.this).setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }).showCancelButton(true)
                .setConfirmText("ยืนยัน").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
            }
        }).show();
    }

    /**
     * Checks the normal total against a 24-hour day together with the holiday total in
     * InputSumHoursHoli and the on-call total in TextHoursOncall; blank or unparsable texts count
     * as 0. Example: 7 typed with half on gives hours 7.5. With holiday "8.0" and on-call "9.0"
     * the total is 24.5, so the normal block is cleared. With on-call "8.0" the total is 23.5, and
     * InputSumHours shows "7.5".
     */
    private void CheckHours(double hours) {
        double holiHours = 0, totalOTOncall = 0;
        String sHoliHours = "0";
        String sHours ="0";
        String sOncallHours ="0";

        sHoliHours = InputSumHoursHoli.getText().toString();

        if (sHoliHours.length() == 0) sHoliHours = "0";
        try { holiHours = Double.parseDouble(sHoliHours); } catch (Exception e) { e.printStackTrace(); holiHours = 0;}

        sOncallHours = TextHoursOncall.getText().toString();
        if (sOncallHours.length() == 0) sOncallHours = "0";
        try { totalOTOncall = Double.parseDouble(sOncallHours); } catch (Exception e) { e.printStackTrace(); }

        double totalHours = holiHours + hours + totalOTOncall;

        if (totalHours > 24) {
            TastyToast.makeText(this,
                    "กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม." ,
                    TastyToast.LENGTH_LONG,TastyToast.WARNING);

            // Clears with type "0", which keeps the current reason; resetting the type switches
            // inside clearFormOT can still run their listeners.
            sHours = "0";
            clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                    sHours,
                    switchOtType1,switchOtType2);
        }else { try { String StrHours = String.valueOf(hours); InputSumHours.setText(StrHours); } catch (Exception e) {  e.printStackTrace();  } }
    }
    /**
     * Holiday counterpart of CheckHours: adds the normal total in InputSumHours and the on-call
     * total to the holiday hours. Example: holiday 10, normal "8.0" and on-call "6.5" give 24.5,
     * so the holiday block is cleared and the warning shown.
     */
    private void CheckHoursHoli(double hours) {
        double otherHours = 0, totalOTOncall = 0;
        String sOtHours = "0";
        String sOncallHours ="0";

        sOtHours = InputSumHours.getText().toString();

        if (sOtHours.length() == 0) sOtHours = "0";
        try { otherHours = Double.parseDouble(sOtHours); } catch (Exception e) { e.printStackTrace(); otherHours = 0;}

        sOncallHours = TextHoursOncall.getText().toString();
        if (sOncallHours.length() == 0) sOncallHours = "0";
        try { totalOTOncall = Double.parseDouble(sOncallHours); } catch (Exception e) { e.printStackTrace(); }

        double totalHours = otherHours + hours + totalOTOncall;

        if (totalHours > 24) {
            TastyToast.makeText(this,
                    "กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม." ,
                    TastyToast.LENGTH_LONG,TastyToast.WARNING);

            clearFormOTHoli(InputHoursHoli, switchChkHaftHoli,InputSumHoursHoli,spinnerOtReasonHoli);
        }else { try { String StrHours = String.valueOf(hours); InputSumHoursHoli.setText(StrHours); } catch (Exception e) {  e.printStackTrace();  } }
    }

    /**
     * Reads the typed hours, adds 0.5 when the half flag is set, and rejects more than 24 on its
     * own before CheckHours tests the combined day. Empty text counts as 0, and so does text
     * Double cannot parse, such as ".". Example: "24" with half on gives 24.5, which is over the
     * limit, so the block is cleared; "23" with half gives 23.5 and goes on to CheckHours.
     */
    private void CheckHoursOT() {
        String sHours = InputHours.getText().toString();

        if (sHours.length() == 0) sHours = "0";

        double hours = 0;
        try { hours = Double.parseDouble(sHours); } catch (Exception e) { e.printStackTrace(); hours = 0;}

        if ( strChkHaft.equals("checked") ) {
            hours += 0.5;
        }

        if (hours > 24) {
            TastyToast.makeText(ActivityCreateOT.this, "กรุณาระบุจำนวนไม่เกิน 24 ชม. " ,
                    TastyToast.LENGTH_LONG,TastyToast.WARNING);
            sHours = "0";
            clearFormOT(InputHours, switchChkHaft,InputSumHours,spinnerOtReason,
                    sHours,
                    switchOtType1,switchOtType2);
        }else { CheckHours(hours); }

    }
    /**
     * Holiday version of CheckHoursOT: reads InputHoursHoli and strChkHaftHoli and hands on to
     * CheckHoursHoli.
     */
    private void CheckHoursOTHoli() {
        String sHours = InputHoursHoli.getText().toString();

        if (sHours.length() == 0) sHours = "0";

        double hours = 0;
        try { hours = Double.parseDouble(sHours); } catch (Exception e) { e.printStackTrace(); hours = 0;}

        if ( strChkHaftHoli.equals("checked") ) {
            hours += 0.5;
        }

        if (hours > 24) {
            TastyToast.makeText(ActivityCreateOT.this, "กรุณาระบุจำนวนไม่เกิน 24 ชม. " ,
                    TastyToast.LENGTH_LONG,TastyToast.WARNING);
            clearFormOTHoli(InputHoursHoli, switchChkHaftHoli,InputSumHoursHoli,spinnerOtReasonHoli);
        }else { CheckHoursHoli(hours); }

    }

    /**
     * Resets the normal block. The setText and setChecked calls go through the listeners
     * registered in onCreate, so the text watcher and switch listeners may run during this call.
     * The total is emptied after those calls, so it ends blank. Type "1" also resets the reason to
     * the first entry and reads that entry's id straight from the spinner instead of waiting for
     * the selection listener; any other type keeps strReason.
     */
    private void clearFormOT(AutoCompleteTextView InputHours,SwitchMaterial switchChkHaft,
                             AutoCompleteTextView InputSumHours,Spinner spinnerOtReason,
                             String type,
                             SwitchMaterial switchOtType1,SwitchMaterial switchOtType2) {
        InputHours.setText("");
        switchChkHaft.setChecked(false);
        switchOtType1.setChecked(false);
        switchOtType2.setChecked(false);
        InputSumHours.setText("");
        strOtType = "";
        strChkHaft = "";

        if (type.equals("1")) {
            strReason = "";
            spinnerOtReason.setSelection(0);
            // A null item means the reason list is empty, so strReason is left as "".
            Object firstReason = spinnerOtReason.getSelectedItem();
            if (firstReason != null) strReason = ((ArrayOtReason) firstReason).getId();
        }
    }


    /**
     * Resets the on-call dialog's controls and selects the first reason. The switch changes run
     * the dialog's listeners, which empty strOtTypeOnCall once both switches are off.
     */
    private void clearFormOTOncall(AutoCompleteTextView InputHours,SwitchMaterial switchChkHaft, AutoCompleteTextView InputSumHours,Spinner spinnerOtReason, String type, SwitchMaterial switchOtType1,SwitchMaterial switchOtType2) {
        InputHours.setText("");
        switchChkHaft.setChecked(false);
        switchOtType1.setChecked(false);
        switchOtType2.setChecked(false);
        InputSumHours.setText("");
        spinnerOtReason.setSelection(0);
    }




    /**
     * Also sets CheckHoli from the holiday switch: "1" while it stays on, as when called from the
     * holiday hour checks, and "-1" once it is off.
     */
    private void clearFormOTHoli(AutoCompleteTextView InputHoursHoli,SwitchMaterial switchChkHaftHoli,AutoCompleteTextView InputSumHoursHoli,Spinner spinnerOtReasonHoli) {
        InputHoursHoli.setText("");
        // Unchecking the half switch runs its listener, which recomputes the total through
        // CheckHoursOTHoli before the next line empties the total.
        switchChkHaftHoli.setChecked(false);
        InputSumHoursHoli.setText("");
        spinnerOtReasonHoli.setSelection(0);
        strChkHaftHoli = "";
        // strReasonHoli is emptied here rather than read back from the spinner.
        strReasonHoli = "";
        CheckHoli = switchClearHoli.isChecked() ? "1" : "-1";
    }


    /**
     * Shows a progress dialog that cannot be cancelled, pauses 100 ms on a worker thread, then
     * posts GetDataConfigOT through a Handler. The Handler is created on the calling main thread,
     * so the request setup runs there. The response handlers dismiss the dialog, or
     * getDataEditItemOT does when editing.
     */
    private void LoadGetDataConfigOT() {
        progressDialog = new ProgressDialog(this);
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
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataConfigOT();
                    }
                });

            }
        }).start();
    }

    /**
     * Posts the token, user, shift type and OT date to the config mode. On StatusID 1 it fills the
     * four lists, the plant defaults and the shift and time labels. The lists are replaced first,
     * so a retry does not append to earlier results. Any other status only dismisses the dialog
     * and shows a toast; a JSON error or network error also shows the Retry overlay.
     */
    private void GetDataConfigOT() {

        arrayOtReasons = new ArrayList<>();
        arrayEmpApproveOTS = new ArrayList<>();
        arrayEmpApproveOTAlls = new ArrayList<>();
        arrayPlantApproveOTS = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://ot-api.example/application/sql_ews.php?mode=GetDataConfigOT",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("StatusID");
                            if (status == 1) {
                                // For an edit, this leaves the progress dialog up and starts the
                                // second request. That response is delivered on the main thread
                                // after this handler returns, so the reason list filled below is
                                // complete before SetDataFormOT looks up saved reasons in it.
                                if (strSaveType.equals("add")) {
                                    progressDialog.dismiss();
                                }else {
                                    getDataEditItemOT();
                                }

                                PlantID = jsonObj.getString("plant_approve");
                                PlantName = jsonObj.getString("plant_approve_name");

                                ShiftName = jsonObj.getString("shift_name");

                                InDate = jsonObj.getString("in_date");
                                OutDate = jsonObj.getString("out_date");

                                // An empty shift name hides the shift row; the label text is set
                                // either way.
                                if (ShiftName.length() == 0) {
                                    layoutShiftName.setVisibility(View.GONE);
                                }else {
                                    layoutShiftName.setVisibility(View.VISIBLE);
                                }
                                textShiftName.setText("กะ : "+ShiftName);

                                // Empty times show "-" instead of a blank.
                                if (InDate.length() != 0) {
                                    textIndate.setText(InDate);
                                }else {
                                    textIndate.setText("-");
                                }

                                if (OutDate.length() != 0) {
                                    textOutdate.setText(OutDate);
                                }else {
                                    textOutdate.setText("-");
                                }

                                // Each reason keeps config_id as its id, node_name_th as its label
                                // and node_ref_value as a third value.
                                JSONArray jsonArray = jsonObj.getJSONArray("arr_ot_reason_shift");
                                for (int i=0; i < jsonArray.length(); i++) {
                                    JSONObject getObj = jsonArray.getJSONObject(i);

                                    String id = getObj.getString("config_id");
                                    String name = getObj.getString("node_name_th");
                                    String ref_value = getObj.getString("node_ref_value");

                                    arrayOtReasons.add(new ArrayOtReason(id,name,ref_value));
                                }

                                // One adapter serves both reason spinners, so indices into
                                // arrayOtReasons match entries in both, which the lookups in
                                // SetDataFormOT use.
                                ArrayAdapter<ArrayOtReason> dataAdapter = new ArrayAdapter<ArrayOtReason>(getApplication(),
                                        R.layout.custom_spinner_item_ot, arrayOtReasons);
                                spinnerOtReason.setAdapter(dataAdapter);
                                spinnerOtReasonHoli.setAdapter(dataAdapter);


                                JSONArray jsonArrayPlant = jsonObj.getJSONArray("arr_plant_approve_ot");
                                for (int i=0; i < jsonArrayPlant.length(); i++) {
                                    JSONObject getObj = jsonArrayPlant.getJSONObject(i);

                                    String id = getObj.getString("id");
                                    String name = getObj.getString("name");

                                    arrayPlantApproveOTS.add(new ArrayPlantApproveOT(id,name));
                                }


                                // array_app fills the default approver list; array_app_all fills
                                // the full list used when the flow dialog's all-employee box is
                                // checked.
                                JSONArray jsonArrayApp = jsonObj.getJSONArray("array_app");
                                for (int i=0; i < jsonArrayApp.length(); i++) {
                                    JSONObject getObj = jsonArrayApp.getJSONObject(i);

                                    String id = getObj.getString("id");
                                    String name = getObj.getString("name");

                                    arrayEmpApproveOTS.add(new ArrayEmpApproveOT(id,name));
                                }


                                JSONArray jsonArrayAll = jsonObj.getJSONArray("array_app_all");
                                for (int i=0; i < jsonArrayAll.length(); i++) {
                                    JSONObject getObj = jsonArrayAll.getJSONObject(i);

                                    String id = getObj.getString("id");
                                    String name = getObj.getString("name");

                                    arrayEmpApproveOTAlls.add(new ArrayEmpApproveOTAll(id,name));
                                }

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),
                                        "ไม่พบข้อมูล",
                                        TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete response, including one that lacks any key
                            // read above, ends here and shows the Retry overlay.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            layoutErrorData.setVisibility(View.VISIBLE);
                            TastyToast.makeText(getApplicationContext(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            // Network failures also show the overlay; the alert text depends on Language.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TypeShift", TypeShift);
                params.put("ot_date", strStartDate);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * First step of saving. With no OT type, the normal block is skipped entirely. Otherwise its
     * total (ValueHours) must be non-empty and its reason id must not be "-1"; a missing reason
     * also opens the reason picker. If the checks pass, the same save type moves on to
     * CheckOtHoli.
     */
    private void CheckInoutOt(String TypeSave) {

        String chkInout = "";
        if (strOtType.length() == 0) {
            CheckOtHoli(TypeSave);
        }else {
            if (ValueHours.length() == 0) {
                chkInout = "กรุณาระบุจำนวนชั่วโมง OT ปกติ";
                TastyToast.makeText(this,
                        chkInout,TastyToast.LENGTH_LONG,TastyToast.WARNING);

            } else if (strReason.equals("-1")) {
                spinnerOtReason.performClick();
                chkInout = "กรุณาระบุเหตุผล OT ปกติ";
                TastyToast.makeText(this,
                        chkInout,TastyToast.LENGTH_LONG,TastyToast.WARNING);

            } else {
                CheckOtHoli(TypeSave);
            }
        }
    }
    /**
     * Second step: checks the holiday block only while CheckHoli is not "-1", using the same total
     * and reason rules as the normal block. Type "1" then goes straight to the confirmation. Any
     * other type first opens the approver-flow dialog, whose save button leads to the same
     * confirmation.
     */
    private void CheckOtHoli(String TypeSave) {
        String chkHoliout = "";

        if (!CheckHoli.equals("-1")) {
            if (ValueHoursHoli.length() == 0) {
                chkHoliout = "กรุณาระบุจำนวนชั่วโมงทำงานวันหยุด";
                TastyToast.makeText(this,
                        chkHoliout,TastyToast.LENGTH_LONG,TastyToast.WARNING);

            } else if (strReasonHoli.equals("-1")) {
                spinnerOtReasonHoli.performClick();
                chkHoliout = "กรุณาระบุเหตุผลทำงานวันหยุด";
                TastyToast.makeText(this,
                        chkHoliout,TastyToast.LENGTH_LONG,TastyToast.WARNING);

            }else {
                if (TypeSave.equals("1")) {
                    ConfirmSaveCreateOT(TypeSave);
                }else {
                    ShowDialogSelectFlow(TypeSave);
                }
            }
        }else {
            if (TypeSave.equals("1")) {
                ConfirmSaveCreateOT(TypeSave);
            }else {
                ShowDialogSelectFlow(TypeSave);
            }
        }

    }


    /**
     * Any type other than "1" shows the save-and-send wording.
     */
    private void ConfirmSaveCreateOT(String TypeSave) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityCreateOT.this,
                SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("ยืนยัน");
        String strText = "คุณต้องการบันทึก OT ใช่หรือไม่ ?";
        if (!TypeSave.equals("1")) strText = "คุณต้องการบันทึกและส่งขออนุมัติ OT ใช่หรือไม่ ?";
        sweetAlertDialog.setContentText(strText);
        sweetAlertDialog.setCancelText("ยกเลิก").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        // Confirming dismisses the alert and starts the save; cancel leaves the form and any open
        // flow dialog as they are.
        sweetAlertDialog.setConfirmText("ยืนยัน").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                LoadSaveCreateOT(TypeSave);
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Closes the flow dialog if it is still open and shows the saving progress dialog. After the
     * same 100 ms worker-thread pause as the config load, it runs on the main thread either the
     * draft save for type "1" or the save-and-send for any other type.
     */
    private void LoadSaveCreateOT(String TypeSave) {

        if (dialogSetFlow != null) if (dialogSetFlow.isShowing()) { dialogSetFlow.cancel(); dialogSetFlow.dismiss(); }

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
                        if (TypeSave.equals("1")) SaveCreateOT();
                        else SaveAndSentCreateOT();
                    }
                });

            }
        }).start();
    }

    /**
     * Builds two JSON arrays, sent as strings. The first holds the chosen approvers as objects
     * with emp_id. The second holds the on-call rows with their sequence number, reason, half
     * flag, type, typed hours, comment and total. A row that fails to serialise is skipped after
     * its stack trace is printed.
     */
    private void SaveAndSentCreateOT() {

        JSONArray datafull_flow = new JSONArray();
        JSONObject getData_flow = new JSONObject();

        for (int i = 0; i < arrayUserFlowApproves.size(); i++) {
            ArrayUserFlowApprove ObjRow = arrayUserFlowApproves.get(i);

            JSONObject dataget = new JSONObject();
            try {
                dataget.put("emp_id",ObjRow.getemp_id());
                datafull_flow.put(dataget);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        JSONArray datafull = new JSONArray();
        JSONObject getData = new JSONObject();

        for (int i = 0; i < arrayOtOnCalls.size(); i++) {
            ArrayOtOnCall ObjRow = arrayOtOnCalls.get(i);

            JSONObject dataget = new JSONObject();
            try {
                dataget.put("SeqNoOncall",ObjRow.getSeqNo());
                dataget.put("ReasonOncall",ObjRow.getStrReasonOncall());
                dataget.put("HaftOncall",ObjRow.getStrChkHaftOncall());
                dataget.put("OtTypeOnCall",ObjRow.getStrOtTypeOnCall());
                dataget.put("HoursOncall",ObjRow.getHoursOncallNew());
                dataget.put("Comment",ObjRow.getStrComment());
                dataget.put("SumOncall",ObjRow.getSumOncallNew());

                datafull.put(dataget);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://ot-api.example/application/sql_ews.php?mode=SaveAndSentItemOT",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A status other than 1, or a body that cannot be parsed, shows AlertFail,
                        // whose OK closes the activity; only the network error path leaves the
                        // form open.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("StatusID");
                            if (status == 1) {
                                progressDialog.dismiss();
                                AlertDetail("2","เรียบร้อย","บันทึกและส่งขออนุมัติเรียบร้อย");
                            }else {
                                progressDialog.dismiss();
                                AlertFail("แจ้งเตือน","บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            AlertFail("แจ้งเตือน","เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {

            // Volley calls getParams when it builds the request body, so the activity fields are
            // read at send time rather than when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                params.put("start_date", strStartDate);

                params.put("strOtType", strOtType);
                params.put("ValueHours", ValueHours);
                params.put("strReason", strReason);


                params.put("ValueHoursHoli", ValueHoursHoli);
                params.put("strReasonHoli", strReasonHoli);

                params.put("ValueComment", ValueComment);

                params.put("JsonOtOnCall", datafull.toString());

                params.put("SeqNoOT",SeqNoOT);
                params.put("SeqNoOTHoli",SeqNoOTHoli);

                params.put("JsonFlowEmp", datafull_flow.toString());
                params.put("FlowPlant", plantSelect);

                params.put("LogSystem",LogSystem);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Draft save: sends the same on-call array and form fields as SaveAndSentCreateOT, without the
     * approver list and the plant.
     */
    private void SaveCreateOT() {

        JSONArray datafull = new JSONArray();
        JSONObject getData = new JSONObject();

        for (int i = 0; i < arrayOtOnCalls.size(); i++) {
            ArrayOtOnCall ObjRow = arrayOtOnCalls.get(i);

            JSONObject dataget = new JSONObject();
            try {
                dataget.put("SeqNoOncall",ObjRow.getSeqNo());
                dataget.put("ReasonOncall",ObjRow.getStrReasonOncall());
                dataget.put("HaftOncall",ObjRow.getStrChkHaftOncall());
                dataget.put("OtTypeOnCall",ObjRow.getStrOtTypeOnCall());
                dataget.put("HoursOncall",ObjRow.getHoursOncallNew());
                dataget.put("Comment",ObjRow.getStrComment());
                dataget.put("SumOncall",ObjRow.getSumOncallNew());

                datafull.put(dataget);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://ot-api.example/application/sql_ews.php?mode=SaveCreateItemOT",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Success goes to AlertDetail with the draft message; failures close the
                        // activity through AlertFail, as in the send path.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("StatusID");
                            if (status == 1) {
                                progressDialog.dismiss();
                                AlertDetail("1","เรียบร้อย","บันทึกข้อมูลเรียบร้อย");
                            }else {
                                progressDialog.dismiss();
                                AlertFail("แจ้งเตือน","บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            AlertFail("แจ้งเตือน","เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                params.put("start_date", strStartDate);

                params.put("strOtType", strOtType);
                params.put("ValueHours", ValueHours);
                params.put("strReason", strReason);

                params.put("ValueHoursHoli", ValueHoursHoli);
                params.put("strReasonHoli", strReasonHoli);

                params.put("ValueComment", ValueComment);

                params.put("SeqNoOT",SeqNoOT);
                params.put("SeqNoOTHoli",SeqNoOTHoli);

                params.put("JsonOtOnCall", datafull.toString());
                params.put("LogSystem",LogSystem);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Error alert that cannot be cancelled; its OK closes the activity, so the entered data is not
     * kept on screen.
     */
    private void AlertFail(String Title, String strText) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(Title);
        sweetAlertDialog.setContentText(strText);
        sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Success alert; OK sets the static ActivityCalendarOT.LoadNewDataOT to "1" before closing the
     * activity.
     */
    private void AlertDetail(String type,String Title, String strText) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(Title);
        sweetAlertDialog.setContentText(strText);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                ActivityCalendarOT.LoadNewDataOT = "1";
                finish();
            }
        });
        sweetAlertDialog.show();
    }







    /**
     * Opens the approver-flow dialog for a save-and-send. It lists the default approvers in a
     * searchable multi-select and offers the full list behind a checkbox. The final-approver plant
     * is the default PlantID unless the all-plant box is checked and a plant is picked. Its save
     * button requires only a plant; the approvers posted are whatever SetNewInputFlow last
     * collected into arrayUserFlowApproves.
     */
    private void ShowDialogSelectFlow(String TypeSave) {
        dialogSetFlow = new Dialog(this);
        dialogSetFlow.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogSetFlow.setContentView(R.layout.dialog_select_flow_ot);
        dialogSetFlow.setCancelable(false);
        // A transparent window background lets the layout's own shape show; the attributes below
        // stretch the dialog to full width.
        dialogSetFlow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window Dialog_window = dialogSetFlow.getWindow();
        lp.copyFrom(Dialog_window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Dialog_window.setAttributes(lp);
        RelativeLayout layout_root = dialogSetFlow.findViewById(R.id.root_view);
        layout_root.requestLayout();
        layout_root.requestFocus();

        LinearLayout layoutPlantSpinner = dialogSetFlow.findViewById(R.id.layout_plant);
        LinearLayout layoutPlantAllSpinner = dialogSetFlow.findViewById(R.id.layout_plant_all);
        TextView textHint = dialogSetFlow.findViewById(R.id.text_hint);
        MultiSpinnerSearch InputFlowApprove = dialogSetFlow.findViewById(R.id.search_flow_app);
        // Search is on and select-all is hidden, so approvers are picked one by one.
        InputFlowApprove.setSearchEnabled(true);
        InputFlowApprove.setSearchHint("ระบุรหัสหรือชื่อพนักงาน");
        InputFlowApprove.setEmptyTitle("ไม่พบข้อมูล!");
        InputFlowApprove.setShowSelectAllButton(false);

        // Each option gets a 1-based id from its list position, plus the employee id and name; for
        // example, the third default approver gets id 3.
        List<ArrayTeampFlowApproveOT> listArray = new ArrayList<>();
        for (int i = 0; i < arrayEmpApproveOTS.size(); i++) {
            ArrayEmpApproveOT ObjRow = arrayEmpApproveOTS.get(i);

            ArrayTeampFlowApproveOT ObjRowFlow = new ArrayTeampFlowApproveOT();
            ObjRowFlow.setId(i+1);
            ObjRowFlow.setEmpID(ObjRow.getId());
            ObjRowFlow.setEmpName(ObjRow.getName());
            ObjRowFlow.setEmpName(ObjRow.getName());
            listArray.add(ObjRowFlow);
        }
        SetNewInputFlow(textHint,listArray,InputFlowApprove);

        CheckBox CheckboxAllEmp = dialogSetFlow.findViewById(R.id.chk_all_emp);
        CheckBox CheckboxAllPlant = dialogSetFlow.findViewById(R.id.chk_all_plant);

        TextView Inputplantname = dialogSetFlow.findViewById(R.id.plant_name);
        Spinner spinnerPlant = dialogSetFlow.findViewById(R.id.spinner_plant_all);
        ImageView cancelDialog = dialogSetFlow.findViewById(R.id.cancel);
        AppCompatButton btnSave = dialogSetFlow.findViewById(R.id.btn_save);

        Inputplantname.setText(PlantName);
        // Resets the plant to the default each time the dialog opens.
        plantSelect = PlantID;

        ArrayAdapter<ArrayPlantApproveOT> dataAdapter = new ArrayAdapter<ArrayPlantApproveOT>(this,
                R.layout.custom_spinner_item, arrayPlantApproveOTS);
        spinnerPlant.setAdapter(dataAdapter);

        // Stores the picked plant's id as plantSelect.
        spinnerPlant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayPlantApproveOT userData =(ArrayPlantApproveOT) adapterView.getSelectedItem();
                plantSelect = userData.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checked: shows the plant spinner and empties plantSelect, so save is refused until the
        // spinner reports a choice. Unchecked: restores the default plant and its label.
        CheckboxAllPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckboxAllPlant.isChecked()) {
                    layoutPlantAllSpinner.setVisibility(View.VISIBLE);
                    layoutPlantSpinner.setVisibility(View.GONE);

                    plantSelect = "";
                    Inputplantname.setText("");
                }else {
                    plantSelect = PlantID;
                    Inputplantname.setText(PlantName);
                    layoutPlantAllSpinner.setVisibility(View.GONE);
                    layoutPlantSpinner.setVisibility(View.VISIBLE);
                }
            }
        });

        // Rebuilds the selectable approvers from the full list when checked or the default list
        // when unchecked, numbering ids from 1 in both cases, and shows the hint again.
        CheckboxAllEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ArrayTeampFlowApproveOT> listArray = new ArrayList<>();

                if (CheckboxAllEmp.isChecked()) {

                    for (int i = 0; i < arrayEmpApproveOTAlls.size(); i++) {
                        ArrayEmpApproveOTAll ObjRow = arrayEmpApproveOTAlls.get(i);

                        ArrayTeampFlowApproveOT ObjRowFlow = new ArrayTeampFlowApproveOT();
                        ObjRowFlow.setId(i+1);
                        ObjRowFlow.setEmpID(ObjRow.getId());
                        ObjRowFlow.setEmpName(ObjRow.getName());
                        ObjRowFlow.setEmpName(ObjRow.getName());
                        listArray.add(ObjRowFlow);
                    }
                    SetNewInputFlow(textHint,listArray,InputFlowApprove);

                }else {

                    for (int i = 0; i < arrayEmpApproveOTS.size(); i++) {
                        ArrayEmpApproveOT ObjRow = arrayEmpApproveOTS.get(i);

                        ArrayTeampFlowApproveOT ObjRowFlow = new ArrayTeampFlowApproveOT();
                        ObjRowFlow.setId(i+1);
                        ObjRowFlow.setEmpID(ObjRow.getId());
                        ObjRowFlow.setEmpName(ObjRow.getName());
                        ObjRowFlow.setEmpName(ObjRow.getName());
                        listArray.add(ObjRowFlow);
                    }
                    SetNewInputFlow(textHint,listArray,InputFlowApprove);
                }

                textHint.setVisibility(View.VISIBLE);

            }
        });

        // Only the plant is required here; confirming then runs LoadSaveCreateOT, which closes
        // this dialog.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (plantSelect.length() == 0) {
                    TastyToast.makeText(getApplication(),
                            "กรุณาระบุลำดับผู้อนุมัติระดับสุดท้าย",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                }else {
                    ConfirmSaveCreateOT(TypeSave);
                }

            }
        });

        // Closing the dialog also switches the activity's keyboard mode to pan.
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSetFlow.cancel();
                dialogSetFlow.dismiss();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });

        dialogSetFlow.show();
    }

    /**
     * Loads the options into the multi-select. On every selection change, it rebuilds
     * arrayUserFlowApproves from the items marked selected and hides the hint while at least one
     * is selected. Example: three options with two selected give two approvers and no hint.
     */
    private void SetNewInputFlow(TextView textHint,List<ArrayTeampFlowApproveOT> listArray,MultiSpinnerSearch InputFlowApprove) {

        InputFlowApprove.setItems(listArray, new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(List<ArrayTeampFlowApproveOT> items) {

                arrayUserFlowApproves = new ArrayList<>();

                int sumCheck = 0;

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        sumCheck = sumCheck + 1;
                        arrayUserFlowApproves.add(new ArrayUserFlowApprove(items.get(i).getEmpID()));
                    }
                }

                if (sumCheck > 0) textHint.setVisibility(View.GONE);
                else textHint.setVisibility(View.VISIBLE);

            }
        });
    }






    /**
     * Opens a cancelable dialog for one on-call row. Its type switches, half switch and hour input
     * behave like the main form's but compute only the row's own total; the 24-hour checks run on
     * save. A row that passes is appended to arrayOtOnCalls, the list is rebound, the dialog
     * closes and the on-call total is recomputed.
     */
    private void ShowDialogAddOtOncall() {
        strOtTypeOnCall = "";
        strChkHaftOncall = "";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_oncall);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        SwitchMaterial switchOtType1Oncall = dialog.findViewById(R.id.ot_type1);
        SwitchMaterial switchOtType2Oncall = dialog.findViewById(R.id.ot_type2);

        SwitchMaterial switchChkHaftOncall = dialog.findViewById(R.id.switch_chk_haft);

        AutoCompleteTextView InputHoursOncall = dialog.findViewById(R.id.input_hours);
        AutoCompleteTextView InputSumHoursOncall = dialog.findViewById(R.id.sum_hours);
        AutoCompleteTextView InputCommentOncall = dialog.findViewById(R.id.comment);

        Spinner spinnerOncallReason = dialog.findViewById(R.id.spinner_ot_reason);

        // The reason list is bound only once the config load has filled it.
        if (arrayOtReasons.size() > 0) {
            ArrayAdapter<ArrayOtReason> dataAdapter = new ArrayAdapter<ArrayOtReason>(getApplication(),
                    R.layout.custom_spinner_item_ot, arrayOtReasons);
            spinnerOncallReason.setAdapter(dataAdapter);
        }

        Button btnsaveOncall = dialog.findViewById(R.id.btn_save_oncall);
        Button btncancelOncall = dialog.findViewById(R.id.btn_cancle_oncall);

        // These listeners write the activity fields strOtTypeOnCall, strChkHaftOncall and
        // strReasonOncall. The type and half-hour fields are reset each time the dialog opens.
        // Fields are enabled after the other switch is unchecked,
        // for the same reason as in the main form.
        switchOtType1Oncall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strOtTypeOnCall = "2";
                    switchOtType2Oncall.setChecked(false);

                    if (switchOtType1Oncall.isChecked() || switchOtType2Oncall.isChecked()) {

                    } else {
                        strOtTypeOnCall = "";
                        clearFormOTOncall(InputHoursOncall,
                                switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                                "1",
                                switchOtType1Oncall,switchOtType2Oncall);
                    }

                    InputHoursOncall.setEnabled(true);
                    spinnerOncallReason.setEnabled(true);
                    switchChkHaftOncall.setEnabled(true);
                } else {
                    if (!switchOtType1Oncall.isChecked() && !switchOtType2Oncall.isChecked()) {
                        strOtTypeOnCall = "";
                        clearFormOTOncall(InputHoursOncall,
                                switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                                "1",
                                switchOtType1Oncall,switchOtType2Oncall);
                    }
                    InputHoursOncall.setEnabled(false);
                    spinnerOncallReason.setEnabled(false);
                    switchChkHaftOncall.setEnabled(false);
                }
            }
        });

        switchOtType2Oncall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strOtTypeOnCall = "3";
                    switchOtType1Oncall.setChecked(false);

                    if (switchOtType1Oncall.isChecked() || switchOtType2Oncall.isChecked()) {

                    } else {
                        strOtTypeOnCall = "";
                        clearFormOTOncall(InputHoursOncall,
                                switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                                "1",
                                switchOtType1Oncall,switchOtType2Oncall);
                    }

                    InputHoursOncall.setEnabled(true);
                    spinnerOncallReason.setEnabled(true);
                    switchChkHaftOncall.setEnabled(true);
                } else {
                    if (!switchOtType1Oncall.isChecked() && !switchOtType2Oncall.isChecked()) {
                        strOtTypeOnCall = "";
                        clearFormOTOncall(InputHoursOncall,
                                switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                                "1",
                                switchOtType1Oncall,switchOtType2Oncall);
                    }
                    InputHoursOncall.setEnabled(false);
                    spinnerOncallReason.setEnabled(false);
                    switchChkHaftOncall.setEnabled(false);
                }
            }
        });

        spinnerOncallReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayOtReason userData =(ArrayOtReason) adapterView.getSelectedItem();
                strReasonOncall = userData.getId();
                strReasonNameOncall = userData.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Recomputes the row total on each keystroke: the typed hours (0 when blank or unparsable)
        // plus 0.5 when the half flag is set. Example: "3" with half on gives "3.5".
        InputHoursOncall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                double hours = 0;
                String sHours = InputHoursOncall.getText().toString();
                if (sHours.length() == 0) sHours = "0";
                try { hours = Double.parseDouble(sHours); } catch (Exception e) { e.printStackTrace();}

                if ( strChkHaftOncall.equals("checked") ) {
                    hours += 0.5;
                }

                String totalHours = "" + hours;
                InputSumHoursOncall.setText(totalHours);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Sets the flag and recomputes the total the same way as the text watcher.
        switchChkHaftOncall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) strChkHaftOncall = "checked";
                else strChkHaftOncall = "";

                double hours = 0;
                String sHours = InputHoursOncall.getText().toString();
                if (sHours.length() == 0) sHours = "0";
                try { hours = Double.parseDouble(sHours); } catch (Exception e) { e.printStackTrace();}

                if ( strChkHaftOncall.equals("checked") ) {
                    hours += 0.5;
                }

                String totalHours = "" + hours;
                InputSumHoursOncall.setText(totalHours);
            }
        });

        // Two limits are checked in order: first the row total plus the current on-call total,
        // then that sum plus the normal and holiday totals. Example: on-call total "6.0" and a row
        // of 4.5 make 10.5; with normal "8.0" and holiday "6.0" the day reaches 24.5, so the row
        // is refused and the dialog's inputs are cleared. After that, a type, a non-zero total and
        // a reason other than "-1" are required.
        btnsaveOncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sInput_hours = InputHoursOncall.getText().toString();
                String sHours = InputSumHoursOncall.getText().toString();

                if (sHours.length() == 0) sHours = "0";

                double hoursOncall = 0;
                try { hoursOncall = Double.parseDouble(sHours); } catch (Exception e) { e.printStackTrace(); hoursOncall = 0;}

                // sHoliHours here holds the on-call total read from TextHoursOncall.
                String sHoliHours = TextHoursOncall.getText().toString();
                if (sHoliHours.length() == 0) sHoliHours = "0";

                double totalhoursOncall = 0;
                try { totalhoursOncall = Double.parseDouble(sHoliHours); } catch (Exception e) { e.printStackTrace(); totalhoursOncall = 0;}

                double totalOTHours = hoursOncall + totalhoursOncall;
                if (totalOTHours > 24) {
                    TastyToast.makeText(getApplication(),
                            "กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม." ,
                            TastyToast.LENGTH_LONG,TastyToast.WARNING);

                    clearFormOTOncall(InputHoursOncall,
                            switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                            "0",
                            switchOtType1Oncall,switchOtType2Oncall);
                }else {
                    double otHours = 0;
                    String sOtHours = InputSumHours.getText().toString();
                    if (sOtHours.length() == 0) sOtHours = "0";
                    try { otHours = Double.parseDouble(sOtHours); } catch (Exception e) { e.printStackTrace(); otHours = 0;}

                    double holiHours = 0;
                    String shoiHoliHours = InputSumHoursHoli.getText().toString();
                    if (shoiHoliHours.length() == 0) shoiHoliHours = "0";
                    try { holiHours = Double.parseDouble(shoiHoliHours); } catch (Exception e) { e.printStackTrace();}

                    double totalWorkHours = totalOTHours + otHours + holiHours;
                    if (totalWorkHours > 24) {
                        TastyToast.makeText(getApplication(),
                                "กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม." ,
                                TastyToast.LENGTH_LONG,TastyToast.WARNING);

                        clearFormOTOncall(InputHoursOncall,
                                switchChkHaftOncall,InputSumHoursOncall,spinnerOncallReason,
                                "0",
                                switchOtType1Oncall,switchOtType2Oncall);
                    }else {
                        String strComment = InputCommentOncall.getText().toString();
                        String StatusError = "";
                        if (strOtTypeOnCall.length() == 0) {
                            StatusError = "กรุณาระบุประเภท OT";
                            TastyToast.makeText(getApplication(),
                                    StatusError,TastyToast.LENGTH_LONG,TastyToast.WARNING);
                        }else {

                            // hoursOncall is the total, so half an hour alone (0 typed, half on)
                            // counts as 0.5 and passes.
                            if (hoursOncall == 0) {
                                StatusError = "กรุณาระบุจำนวนชั่วโมง";
                                TastyToast.makeText(getApplication(),
                                        StatusError,TastyToast.LENGTH_LONG,TastyToast.WARNING);
                            } else if (strReasonOncall.equals("-1")) {
                                // A missing reason also opens the reason picker.
                                spinnerOncallReason.performClick();
                                StatusError = "กรุณาระบุจำนวนชั่วโมง";
                                TastyToast.makeText(getApplication(),
                                        StatusError,TastyToast.LENGTH_LONG,TastyToast.WARNING);
                            } else {
                                // New rows carry "add" as their sequence number; the typed hours
                                // and the computed total are stored separately and posted as
                                // HoursOncall and SumOncall.
                                arrayOtOnCalls.add(new ArrayOtOnCall("add",
                                        strOtTypeOnCall, sInput_hours, sHours,
                                        strChkHaftOncall,
                                        strReasonOncall, strReasonNameOncall, strComment));

                                // The layout manager and adapter are recreated over the whole list
                                // instead of being told about the one insertion.
                                ListingOTOncall.getRecycledViewPool().clear();
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListingOTOncall.setLayoutManager(mLayoutManager);
                                myAdapterListingOtOncall = new MyAdapterListingOtOncall(getApplicationContext(),
                                        arrayOtOnCalls,TextHoursOncall);

                                ListingOTOncall.setAdapter(myAdapterListingOtOncall);
                                ListingOTOncall.invalidate();
                                hideKeyborad(InputHoursOncall);
                                hideKeyborad(InputSumHoursOncall);
                                hideKeyborad(InputCommentOncall);
                                dialog.cancel();
                                dialog.dismiss();

                                // Recomputed after the row is added, so later 24-hour checks
                                // include it.
                                setSumOTOncall();
                            }
                        }
                    }

                }
            }
        });

        btncancelOncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideKeyborad(AutoCompleteTextView autoCompleteTextView) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }
    /**
     * Adds up the total of every on-call row, treating an unparsable total as 0, and writes the
     * sum to TextHoursOncall. Example: rows "3.5" and "2.0" give "5.5"; an empty list gives "0.0".
     */
    private void setSumOTOncall() {
        double SumOTOncall=0, Values = 0;

        for (int i = 0; i < arrayOtOnCalls.size(); i++) {
            ArrayOtOnCall getInfo = arrayOtOnCalls.get(i);

            String strValues = getInfo.getSumOncallNew();

            try { Values = Double.parseDouble(strValues); } catch (Exception e) { e.printStackTrace(); Values = 0;}

            SumOTOncall = SumOTOncall + Values;
        }
        String TotalText = "" + SumOTOncall;
        TextHoursOncall.setText(TotalText);
    }




    /**
     * Fetches the stored entry for the user and date and copies its top-level values into the edit
     * fields. It then appends the stored on-call rows to arrayOtOnCalls, rebinds the list and
     * fills the form through SetDataFormOT.
     */
    private void getDataEditItemOT() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://ot-api.example/application/sql_ews.php?mode=GetDataEditItemOT",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first because this response ends the edit-mode load started by
                        // LoadGetDataConfigOT.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("StatusID");
                            if (status == 1) {

                                // Replacing SeqNoOT and SeqNoOTHoli here makes later saves post
                                // the stored sequence numbers instead of "add".
                                SeqNoOT = jsonObj.getString("SeqNoOT");

                                ChkHaft = jsonObj.getString("ChkHaft");
                                HoursOT = jsonObj.getString("HoursOT");
                                HoursSumOT = jsonObj.getString("HoursSumOT");
                                Remark = jsonObj.getString("Remark");
                                OtType = jsonObj.getString("OtType");
                                Reason = jsonObj.getString("Reason");
                                ReasonName = jsonObj.getString("ReasonName");

                                ChkHoli = jsonObj.getString("ChkHoli");
                                SeqNoOTHoli = jsonObj.getString("SeqNoOTHoli");
                                ChkHaftHoli = jsonObj.getString("ChkHaftHoli");
                                HoursOTHoli = jsonObj.getString("HoursOTHoli");
                                HoursSumOTHoli = jsonObj.getString("HoursSumOTHoli");
                                ReasonHoli = jsonObj.getString("ReasonHoli");
                                ReasonNameHoli = jsonObj.getString("ReasonNameHoli");

                                SumAllOTOncall = jsonObj.getString("SumAllOTOncall");

                                // Each stored row keeps its own SeqNoOT, which is posted back as
                                // SeqNoOncall, while rows added in this session carry "add".
                                JSONArray jsonArray = jsonObj.getJSONArray("arryOncall");
                                for (int i=0; i < jsonArray.length(); i++) {
                                    JSONObject getObj = jsonArray.getJSONObject(i);

                                    // These locals shadow the fields of the same names, so the
                                    // fields keep the top-level values read above.
                                    String SeqNoOT = getObj.getString("SeqNoOT");
                                    String ChkHaft = getObj.getString("ChkHaft");
                                    String HoursOT = getObj.getString("HoursOT");
                                    String HoursOTSum = getObj.getString("HoursOTSum");
                                    String Remark = getObj.getString("Remark");
                                    String OtType = getObj.getString("OtType");
                                    String Reason = getObj.getString("Reason");
                                    String ReasonName = getObj.getString("ReasonName");

                                    arrayOtOnCalls.add(new ArrayOtOnCall(SeqNoOT,OtType,HoursOT,HoursOTSum,ChkHaft,Reason,ReasonName,Remark));
                                }


                                ListingOTOncall.getRecycledViewPool().clear();
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListingOTOncall.setLayoutManager(mLayoutManager);
                                myAdapterListingOtOncall = new MyAdapterListingOtOncall(getApplicationContext(),
                                        arrayOtOnCalls,TextHoursOncall);

                                ListingOTOncall.setAdapter(myAdapterListingOtOncall);
                                ListingOTOncall.invalidate();

                                SetDataFormOT();
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),
                                        "ไม่พบข้อมูล",
                                        TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),
                                    "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("StartDate", strStartDate);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Restores the stored entry through the same controls a user would touch, so the switch and
     * text listeners run as it goes. Checking a type switch sets strOtType and enables the block,
     * checking a half switch sets its flag, and setting hours recomputes the totals. The half
     * switch is set before the hours, so the recomputed total includes the half hour; the stored
     * totals are then written over the recomputed ones.
     */
    private void SetDataFormOT() {

        // Only "2" and "3" select a switch; any other non-empty type leaves both switches off.
        if (OtType.length() != 0) {
            if (OtType.equals("2")) {
                switchOtType1.setChecked(true);
                switchOtType2.setChecked(false);
            }else if (OtType.equals("3")) {
                switchOtType2.setChecked(true);
                switchOtType1.setChecked(false);
            }
        }

        if (ChkHaft.length() != 0) {
            switchChkHaft.setChecked(true);
        }


        if (HoursOT.length() != 0) {
            InputHours.setText(HoursOT);
        }

        // The stored total is written only when stored hours exist, as the condition tests
        // HoursOT.
        if (HoursOT.length() != 0) {
            InputSumHours.setText(HoursSumOT);
        }

        if (Remark.length() != 0) {
            InputComment.setText(Remark);
        }


        // Selects the spinner entry whose id matches the stored reason; with no match the
        // selection is left as it is. The selection listener then updates strReason.
        for (int i = 0; i < arrayOtReasons.size(); i++) {
            ArrayOtReason getInfo = arrayOtReasons.get(i);

            String ResId = getInfo.getId();
            if (ResId.equals(Reason)) {
                spinnerOtReason.setSelection(i);
                break;
            }
        }

        // Turning the holiday switch on enables its inputs and sets CheckHoli to "1".
        if (ChkHoli.length() != 0) {
            switchClearHoli.setChecked(true);
        }

        if (ChkHaftHoli.length() != 0) {
            switchChkHaftHoli.setChecked(true);
        }

        if (HoursOTHoli.length() != 0) {
            InputHoursHoli.setText(HoursOTHoli);
        }

        if (HoursSumOTHoli.length() != 0) {
            InputSumHoursHoli.setText(HoursSumOTHoli);
        }

        // Same id lookup as above, for the holiday reason spinner.
        for (int i = 0; i < arrayOtReasons.size(); i++) {
            ArrayOtReason getInfo = arrayOtReasons.get(i);

            String ResId = getInfo.getId();
            if (ResId.equals(ReasonHoli)) {
                spinnerOtReasonHoli.setSelection(i);
                break;
            }
        }

        // Shows the stored on-call total; getDataEditItemOT has already loaded the rows
        // themselves.
        if (SumAllOTOncall.length() != 0) {
            TextHoursOncall.setText(SumAllOTOncall);
        }


    }


    /**
     * The toolbar's up arrow goes through the same exit confirmation as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pause, stop and destroy each call MyApplication.activityPaused, and resume calls
     * activityResumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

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
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
}
