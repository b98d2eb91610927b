/*
 * Builds and submits a leave request from a form. Once permissions are settled, getDataConfig
 * loads the leave types into spinnerTypeLeave and the date types into radio buttons. Choosing a
 * type copies its rules into fields and enables the date types it allows. The check-detail button
 * first validates the dates locally through CheckYear and CheckDetailLeave. getDataLeave then asks
 * the server to confirm and fill the detail card, whose season and config spinners adjust the day
 * count shown. Both save buttons post the form through SaveFormLeave, with any attached photo
 * Base64-encoded at that moment, and the static dates and views are shared with the two nested
 * date-picker dialogs, which write them directly.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayConfigLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDateType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayLeaveType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArraySeason;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArraySeason2;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields that the listeners and Volley's getParams callbacks read, so a value
 * one listener sets is what a later request sends. Server codes stay strings and are compared with
 * equals. For example, TypeLeaveId "-1" means no leave type is chosen and TypeDateID "1" means a
 * single day. TypeLeaveId and TypeDateID start empty and only get values from the spinner and
 * radio listeners.
 */
public class FragmentCreateLeave extends Fragment {

    private View v;
    /**
     * UserID and TOKEN are read from the LoginPreferences file in onCreateView and go into every
     * request body. TypeShift defaults to "0" and is sent only with the detail check.
     */
    private String UserID, TOKEN, TypeShift;
    private SharedPreferences sp;
    private Spinner spinnerTypeLeave;
    private RadioGroup radioDateGroup;
    private RadioButton rb;
    /**
     * These views are static so the static date-picker dialogs can update them directly. They
     * point at the most recently created view of this fragment until it is destroyed.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private AppCompatButton btnCheckDetail, btnSave, btnSaveAndSend;
    private BootstrapButton btnGetFile, btnDelectFile;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private ProgressDialog progressDialog;
    /**
     * Hold the chosen start and end dates as yyyy-MM-dd text. Because they are static, the static
     * date-picker dialogs can write them, and they keep their values across instances of this
     * fragment, which is why onCreateView reassigns strStartDate. Month and day are zero-padded,
     * so plain String.compareTo orders them by calendar date, and the check-detail button relies
     * on that.
     */
    private static String strStartDate = "", strEndDate = "";
    /**
     * btnSaveAndSend sets StatusSubmit to "1" and btnSave sets it to "0" before saving, and it is
     * posted unchanged. date is scratch text holding today's date in yyyy-MM-dd form.
     */
    private String date, StatusSubmit = "0";
    private NestedScrollView nestedScrollView;
    private ArrayList<ArrayDateType> arrayDateTypes = new ArrayList<>();
    private ArrayList<ArraySeason> arraySeasons = new ArrayList<>();
    private ArrayList<ArraySeason2> arraySeasons2 = new ArrayList<>();
    private ArrayList<ArrayLeaveType> arrayLeaveTypes = new ArrayList<>();
    private ArrayList<ArrayConfigLeave> arrayconfigLeaves = new ArrayList<>();
    /**
     * An empty PathFileLeave means there is no attachment. onActivityResult sets the path, while
     * StrEncodeFile is filled only at save time by EncodeImage. The delete button and getDataLeave
     * clear all three.
     */
    private String PathFileLeave = "", StrEncodeFile = "", strFileName = "";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private ImageView LeaveInfo;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    private GalleryPhoto galleryPhoto;
    /**
     * Static for the same reason as the date views: onDateSet in the nested dialogs hides this
     * card and layoutBtnSave, so a changed date has to be checked again before it can be saved.
     */
    private static CardView CardDetail;
    /**
     * Values posted to the server. getDataLeave makes the two Send dates as copies of the picked
     * dates, and the spinner listener copies the fields from TypeLeaveName to month_limit from the
     * chosen ArrayLeaveType. TypeLeaveId "-1" blocks both the check and the save.
     */
    private String strStartDateSend = "", strEndDateSend = "", TypeLeaveId = "", TypeDateID = "", ValueComment = "",
            LeaveStopDay = "", LeaveOnceTime = "", TypeLeaveName="", leave_ref="", formLeave="", LeaveSubType="", PeriodStatus="",gerPeriodStatus, month_limit="";
    /**
     * NumDate is the day count. The check-detail button sets it locally, and the server's NumDate
     * then replaces it. NumDateReal is the count after season choices, and the save buttons test
     * it against the limit. totalLimitType comes from leave_day and valueLimitMe from limit_me;
     * value_limitAll is their difference and is shown as the remaining balance.
     */
    private double NumDate = 0, value_limitAll = 0, totalLimitType = 0, valueLimitMe = 0, NumDateReal = 0;
    private static LinearLayout layoutBtnSave;
    private Spinner SpinnerSeasons, SpinnerSeasons2, SpinnerConfig;
    private String SeasonSt = "", SeasonEn = "", ConfigID = "",limitMe;
    /**
     * Each flag is set once a non-FD item of its season spinner has taken its deduction, so a
     * second non-FD pick does not deduct again. Choosing FD or running a new check clears it.
     */
    private boolean statusSeasons = false, statusSeasons2 = false;
    private String GetFormDate, Flow, FlowName, HrName, TypeOS = "android",LeaveTypeIntent="",itemUse="";
    private AutoCompleteTextView inputComment;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 when the user is sent to the app settings screen, so onResume knows to check
     * permissions again; otherwise it is 0.
     */
    private int StatusSetting = 0;
    private TextView textLeave,textNumdate, textLeaveDate, textLeaveDate2, textTypeLeave, textLeaveLimit,textConfig, textFileName, textFlowName, textHrName, TitletextFlowName, TitletextHrName;
    private LinearLayout LayoutSeason2, LayoutConfig, LayoutFile, LayoutLimitLeave,LimitMonth;
    private TextView textNumLimitmonth;

    public FragmentCreateLeave() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_create_leave, container, false);
        // Keeps the keyboard hidden when the screen opens, since the date fields are text views
        // whose only job is to open pickers.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");
        // The date the launching activity passed as dateEvent. It must be yyyy-MM-dd or empty,
        // because the start-date dialog splits it on "-" into three numbers.
        strStartDate = getActivity().getIntent().getStringExtra("dateEvent");

        try {
            // Optional leave type id. After the config response, CheckLeaveTypeIntent selects the
            // spinner item with this id; if reading it fails, LeaveTypeIntent stays empty.
            if(getActivity().getIntent().hasExtra("LeaveType")){
                LeaveTypeIntent = getActivity().getIntent().getStringExtra("LeaveType");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerTypeLeave = v.findViewById(R.id.spinner_type_leave);
        radioDateGroup = v.findViewById(R.id.radiodate);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        btnCheckDetail = v.findViewById(R.id.btn_check_detail);
        LeaveInfo = v.findViewById(R.id.leave_info);
        btnSave = v.findViewById(R.id.btn_save);
        btnSaveAndSend = v.findViewById(R.id.btn_save_and_send);
        btnGetFile = v.findViewById(R.id.btn_getfile);
        btnDelectFile = v.findViewById(R.id.delect_file);
        nestedScrollView = v.findViewById(R.id.scroll_view);
        SpinnerSeasons2 = v.findViewById(R.id.spinner_season2);
        SpinnerSeasons = v.findViewById(R.id.spinner_season);
        SpinnerConfig = v.findViewById(R.id.spinner_config);
        inputComment = v.findViewById(R.id.comment);
        textLeave = v.findViewById(R.id.text_leave);
        textNumdate = v.findViewById(R.id.num_date);
        textLeaveDate = v.findViewById(R.id.leave_date1);
        textLeaveDate2 = v.findViewById(R.id.leave_date2);
        textTypeLeave = v.findViewById(R.id.text_type_leave);
        textLeaveLimit = v.findViewById(R.id.text_leave_limit);
        textConfig = v.findViewById(R.id.text_config);
        textFileName = v.findViewById(R.id.file_name);
        textFlowName = v.findViewById(R.id.flow_name);
        textHrName = v.findViewById(R.id.hr_name);
        TitletextFlowName = v.findViewById(R.id.title_flow_name);
        TitletextHrName = v.findViewById(R.id.title_hr_name);

        TitletextFlowName.setPaintFlags(TitletextFlowName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TitletextHrName.setPaintFlags(TitletextHrName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        CardDetail = v.findViewById(R.id.card_detail);
        layoutBtnSave = v.findViewById(R.id.layout_btn_save);
        LayoutSeason2 = v.findViewById(R.id.layout_season2);
        LayoutConfig = v.findViewById(R.id.layout_config);
        LayoutFile = v.findViewById(R.id.layout_file);
        LayoutLimitLeave = v.findViewById(R.id.layout_limit_leave);
        LimitMonth = v.findViewById(R.id.layout_limit_month);
        textNumLimitmonth = v.findViewById(R.id.limit_month);

        // The icon bounds are scaled from 18 dp to pixels because setCompoundDrawables uses the
        // bounds exactly as set, so at density 2.0 the icon is 36 by 36 pixels. Both date fields
        // share the same Drawable.
        float dpTotem = getResources().getDisplayMetrics().density;
        Drawable dwStartDate = getResources().getDrawable(R.drawable.ic_calendar);
        inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        dwStartDate.setBounds(
                0, 0, Math.round(18 * dpTotem),
                Math.round(18 * dpTotem));
        inputStartDate.setCompoundDrawables(dwStartDate, null, null, null);
        inputEndDate.setCompoundDrawables(dwStartDate, null, null, null);

        // Config loading starts only here or from the permission callbacks. If every needed
        // permission is already granted, CheckPermissions calls LoadDataConfig at once; otherwise
        // the spinner and radio group stay empty until the user grants them.
        CheckPermissions();

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // When the intent carries a date, only the start field is shown. Otherwise today's date
        // fills both fields and both date strings. The field shows dateThai's form, while
        // strStartDate keeps the yyyy-MM-dd form used for comparing and posting.
        if (strStartDate.length() != 0) {
            String strDate =  CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(strDate);
        } else {
            date = dateFormat.format(calendar.getTime());
            strStartDate = date;
            strEndDate = date;
            String strDate =  CustomApplication.dateThai(date);
            inputStartDate.setText(strDate);
            inputEndDate.setText(strDate);
        }

        // Both date fields start disabled. The leave type listener enables the start field once a
        // real type is chosen, and the radio listener enables the end field for types other than
        // the single day.
        disableEditText(inputStartDate);
        disableEditText(inputEndDate);

        // After the user confirms, the attachment is dropped: its row is hidden and the path,
        // encoded data and name are emptied, so SaveFormLeave sends no file.
        btnDelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("แจ้งเตือน !");
                pDialog.setContentText("คุณต้องการจะลบเอกสารแนบใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        LayoutFile.setVisibility(View.GONE);
                        PathFileLeave = "";
                        StrEncodeFile = "";
                        strFileName = "";
                    }
                }).show();


            }
        });
        // Focus and click both open the same picker, so the first tap works whether it gives focus
        // or fires a click, and the keyboard is hidden first. A disabled field receives neither,
        // so no picker opens before a leave type is chosen.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View mView, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                    // The dialog writes strStartDate and inputStartDate itself through the static
                    // fields, so nothing comes back to this listener.
                    DialogFragment newFragment = new DatePickerDialogStratDate();

                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogStratDate();

                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        // The end-date listeners mirror the start-date ones but open DatePickerDialogEndtDate,
        // which writes strEndDate.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View mView, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();

                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();

                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        // Choosing a leave type copies its rules into fields and hides the detail card and save
        // buttons, so a detail checked for another type cannot be saved.
        spinnerTypeLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayLeaveType item = (ArrayLeaveType) adapterView.getSelectedItem();
                CardDetail.setVisibility(View.GONE);
                layoutBtnSave.setVisibility(View.GONE);
                TypeLeaveId = item.getId();
                TypeLeaveName = item.getName();
                GetFormDate = item.getform_date();
                LeaveStopDay = item.getleave_stop_day();
                LeaveOnceTime = item.getleave_once_time();
                leave_ref = item.getleave_ref();
                formLeave = item.getform_leave();
                LeaveSubType = item.getleave_sub_type();
                PeriodStatus = item.getperiod_status();
                month_limit =item.getmonth_limit();





                // Radio button j matches arrayDateTypes item j because getDataConfig added the
                // buttons in list order. Choosing the placeholder type disables and unchecks every
                // button and locks both date fields.
                if(TypeLeaveId.equals("-1")){
                    for (int j = 0; j < arrayDateTypes.size(); j++) {
                        RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                        rb.setEnabled(false);
                        rb.setChecked(false);
                    }
                    disableEditText(inputStartDate);
                    disableEditText(inputEndDate);
                }else {
                    enableEditText(inputStartDate);
                    disableEditText(inputEndDate);

                    // form_date picks the allowed date types by button position. "ALL" enables
                    // every button; "1" and "0" enable only the first; "1,2" disables the third;
                    // "1,3" disables the second; "2,3" disables the first; any other value enables
                    // and checks only the third. For example, "1,3" with three date types checks
                    // index 0, disables index 1 and enables index 2.
                    if (GetFormDate.equals("ALL")) {
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            rb.setEnabled(true);
                            if(j == 0){
                                rb.setChecked(true);
                            }
                        }
                    } else if (GetFormDate.equals("1")) {
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            if (j == 0) {
                                rb.setEnabled(true);
                                rb.setChecked(true);
                            } else {
                                rb.setEnabled(false);
                            }
                        }
                    }else if(GetFormDate.equals("0")){
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            if (j == 0) {
                                rb.setEnabled(true);
                                rb.setChecked(true);
                            } else {
                                rb.setEnabled(false);
                            }
                        }
                    } else if(GetFormDate.equals("1,2")){
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            if (j == 0) {
                                rb.setEnabled(true);
                                rb.setChecked(true);
                            } else if(j == 2){
                                rb.setEnabled(false);
                            }else {
                                rb.setEnabled(true);
                            }
                        }

                    }else if(GetFormDate.equals("1,3")){
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            if (j == 0) {
                                rb.setEnabled(true);
                                rb.setChecked(true);
                            } else if(j == 1){
                                rb.setEnabled(false);
                            }else {
                                rb.setEnabled(true);
                            }
                        }

                    }else if(GetFormDate.equals("2,3")){
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                            if (j == 0) {
                                rb.setEnabled(false);
                                rb.setChecked(false);
                            }else {
                                rb.setEnabled(true);
                                if (j == 0) {
                                    rb.setChecked(true);
                                }
                            }
                        }

                    } else {
                        for (int j = 0; j < arrayDateTypes.size(); j++) {
                            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(j);
                           if(j == 2){
                                rb.setEnabled(true);
                                rb.setChecked(true);
                            }else {
                                rb.setEnabled(false);
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // TypeDateID is the checked button's id, which getDataConfig set from the date type's
        // config_id, so config_id 1 gives "1", the single-day type. After clearCheck no button is
        // checked and the id is -1. A single day clears and locks the end date, while any other id
        // unlocks both fields and relabels the date row as a range. Checking a new type also hides
        // the detail card.
        radioDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                int radioId = radioGroup.getCheckedRadioButtonId();
                TypeDateID = String.valueOf(radioId);
                CardDetail.setVisibility(View.GONE);
                layoutBtnSave.setVisibility(View.GONE);
                if (TypeDateID.equals("1")) {
                    enableEditText(inputStartDate);
                    disableEditText(inputEndDate);
                    inputEndDate.setText("");
                    strEndDate = "";
                    textLeave.setText("วันที่ลา : ");
                } else {
                    textLeave.setText("ช่วงวันที่ลา : ");
                    enableEditText(inputStartDate);
                    enableEditText(inputEndDate);
                }

            }
        });

        // The check runs in stages. This listener validates locally, CheckYear and
        // CheckDetailLeave apply the date rules, and LoadgetDataLeave and getDataLeave ask the
        // server. Any failure stops with a toast and leaves the detail card hidden.
        btnCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardDetail.setVisibility(View.GONE);
                layoutBtnSave.setVisibility(View.GONE);

                if (TypeLeaveId.equals("-1")) {
                    TastyToast.makeText(getActivity(), "กรุณาเลือกประเภทการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    if (TypeDateID.equals("1")) {
                        NumDate = 1;
                        CheckYear();
                    } else {
                        // A range needs an end date strictly after the start. Equal dates are
                        // rejected because a one-day leave must use the single-day type. Both
                        // comparisons work on the yyyy-MM-dd strings.
                        if (strEndDate.length() == 0) {
                            TastyToast.makeText(getActivity(), "กรุณาระบุวันที่สิ้นสุดการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else if (strStartDate.compareTo(strEndDate) > 0) {
                            TastyToast.makeText(getActivity(), "รูปแบบวันที่ไม่ถูกต้อง", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                        } else if (strStartDate.compareTo(strEndDate) == 0) {
                            TastyToast.makeText(getActivity(), "การลา แบบหลายวัน/ช่วงวันที่ ไม่สามารถเลือกวันที่เดียวกันได้", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                        } else {
                            try {
                                Date nowdate = dateFormat.parse(strStartDate);
                                Date date = dateFormat.parse(strEndDate);
                                // The value from CustomApplication.getUnitBetweenDates is
                                // increased by one before the date rules run. This is only a
                                // provisional count, because getDataLeave replaces NumDate with
                                // the server's figure. If a date fails to parse, an error toast is
                                // shown and the check stops.
                                NumDate = CustomApplication.getUnitBetweenDates(nowdate, date, TimeUnit.DAYS);
                                NumDate = NumDate + 1;
                                CheckYear();
                            } catch (Exception e) {
                                e.printStackTrace();
                                TastyToast.makeText(getActivity(), "ผิดพลาดกรุณาตรวจสอบข้อมูลใหม่", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }

                        }
                    }
                }
            }
        });
        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takephoto();
            }
        });
        LeaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInfoLeave();
            }
        });



        setActionForm();
        return v;
    }

    /**
     * Only the file path and name are kept here; EncodeImage reads and encodes the image later, at
     * save time. Any other request code, or a gallery result that is not OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CAMERA_REQUEST) {

                customCameraPhotoNew.ScanGallery();
                PathFileLeave = customCameraPhotoNew.getPhotoPath();
                // strFileName is the last segment of the path. It is shown in the attachment row
                // and posted as strFileName.
                File mFile = new File(PathFileLeave);
                strFileName = mFile.getName();
                LayoutFile.setVisibility(View.VISIBLE);
                textFileName.setText(strFileName);

            } else if (requestCode == GALLERY_REQUEST) {
                // The picked Uri is handed to the GalleryPhoto created in takephoto, and its
                // getPath result becomes the path that EncodeImage later opens.
                galleryPhoto.setPhotoUri(data.getData());
                PathFileLeave = galleryPhoto.getPath();
                File mFile = new File(PathFileLeave);
                strFileName = mFile.getName();
                LayoutFile.setVisibility(View.VISIBLE);
                textFileName.setText(strFileName);
            }

        } else {
            // When the camera is cancelled or fails, whatever is at customCameraPhotoNew's photo
            // path is deleted and the gallery is rescanned.
            if (requestCode == CAMERA_REQUEST) {
                String file_path = customCameraPhotoNew.getPhotoPath();

                customCameraPhotoNew.DeleteRecursive(file_path);
                customCameraPhotoNew.ScanGallery();
            }
        }
    }

    /**
     * If any permission is missing, the missing list is requested with
     * REQUEST_ID_MULTIPLE_PERMISSIONS and onRequestPermissionsResult carries on from there;
     * otherwise the config loads at once.
     */
    private void CheckPermissions(){
        if (!checkAndRequestPermissions()) {
            String[] Permission = new String[listPermissionsNeeded.size()];
            listPermissionsNeeded.toArray(Permission);
            requestPermissions(Permission, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            LoadDataConfig();
        }
    }
    /**
     * Rebuilds listPermissionsNeeded from scratch on each call and returns true only when the list
     * ends up empty. The camera is always checked; the storage read and write permissions are
     * checked only below Android 11 (API 30).
     */
    private boolean checkAndRequestPermissions() {

        listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int write_external = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_external = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();

        }else {
            if (write_external != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (read_external != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }


        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with permissions

                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    LoadDataConfig();
                } else {
                    ShowDialogAlertPermissions();

                }
            }
            break;
            default: {
                // Other request codes go to the default Fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }
    /**
     * Back and outside touches cannot dismiss this dialog. Cancel closes the hosting activity.
     * Confirm sets StatusSetting to 1 and opens this app's settings page, so onResume runs
     * CheckPermissions again when the user returns.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูลและกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูลและกล้องถ่ายรูป");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                getActivity().finish();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตั้งค่า");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 1;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).show();


    }
    /**
     * Shows a blocking progress dialog. A background thread then waits 10 ms and posts
     * getDataConfig through a Handler bound to the calling thread's looper, so the request is
     * built on the main thread after the dialog is up. The response and error listeners dismiss
     * the dialog.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        getDataConfig();
                    }
                });
            }
        }).start();
    }
    /**
     * Same pattern for the detail check. The check button is disabled first so repeated taps
     * cannot start a second check; getDataLeave turns it back on as soon as it starts building its
     * request.
     */
    private void LoadgetDataLeave() {
        btnCheckDetail.setEnabled(false);
        btnCheckDetail.setClickable(false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        getDataLeave();
                    }
                });
            }
        }).start();
    }
    /**
     * Same pattern for saving. SaveFormLeave dismisses the dialog on every outcome, including an
     * unreadable attachment.
     */
    private void LoadSaveFormLeave() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SaveFormLeave();
                    }
                });
            }
        }).start();
    }
    /**
     * Loads the form configuration; the posted body holds TOKEN, User_id and form_config 1.
     * StatusID 1 fills in the approver texts, leave types and date types. StatusID 2, any other
     * status, malformed JSON and network errors all close the hosting activity.
     */
    private void getDataConfig() {
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=get_config_create_leave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject resp = new JSONObject(response);
                    int Status = resp.getInt("StatusID");
                    if (Status == 1) {
                        Flow = resp.getString("flow_check");
                        FlowName = resp.getString("Flow_name");
                        HrName = resp.getString("Hr_name");
                        // FlowName is rendered as HTML, with the mode flag on Android 7.0 (API 24)
                        // and later and the single-argument form before that. HrName is shown as
                        // plain text. Flow is kept and posted with the save.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textFlowName.setText(Html.fromHtml(FlowName, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textFlowName.setText(Html.fromHtml(FlowName));
                        }
                        textHrName.setText(HrName);

                        JSONArray leaveType_arr = resp.getJSONArray("array_leave_type");
                        for (int i = 0; i < leaveType_arr.length(); i++) {
                            JSONObject jObject = leaveType_arr.getJSONObject(i);
                            String leave_id = jObject.getString("leave_id");
                            String leave_ref = jObject.getString("leave_ref");
                            String leave_name = jObject.getString("leave_name");
                            String signal = jObject.getString("signal");
                            String leave_day = jObject.getString("leave_day");
                            String leave_sex = jObject.getString("leave_sex");
                            String leave_predate= jObject.getString("leave_predate");
                            String leave_predate_day = jObject.getString("leave_predate_day");
                            String leave_postdate = jObject.getString("leave_postdate");
                            String leave_postdate_day = jObject.getString("leave_postdate_day");
                            String leave_stop_day = jObject.getString("leave_stop_day");
                            String leave_once_time = jObject.getString("leave_once_time");
                            String leave_sub_type = jObject.getString("leave_sub_type");
                            String leave_pay = jObject.getString("leave_pay");
                            String form_date = jObject.getString("form_date");
                            String form_leave = jObject.getString("form_leave");
                            String period_status = jObject.getString("period_status");
                            String freetxt_3  = jObject.getString("freetxt_3");
                            String hr_app_effective = jObject.getString("hr_app_effective");
                            String month_limit = jObject.getString("month_limit");
                            // leave_predate_day is the only value parsed to a number here: "3"
                            // gives 3, and an empty or non-numeric value gives 0. CheckDetailLeave
                            // compares against it for leave type 7.
                            int leave_predate_day_int;
                            if(leave_predate_day.length() != 0){
                                try {
                                    leave_predate_day_int = Integer.parseInt(leave_predate_day);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    leave_predate_day_int = 0;
                                }
                            }else {
                                leave_predate_day_int = 0;
                            }


                            arrayLeaveTypes.add(new ArrayLeaveType(leave_id, leave_ref, leave_name, signal, leave_day, leave_sex, leave_predate
                                    ,leave_predate_day_int,leave_postdate,leave_postdate_day,leave_stop_day,leave_once_time,leave_sub_type,leave_pay,form_date,form_leave,period_status,freetxt_3,hr_app_effective,month_limit));
                        }
                        // The spinner shows each ArrayLeaveType through its toString, as
                        // ArrayAdapter does by default. Its positions follow the list order, which
                        // CheckLeaveTypeIntent also searches.
                        ArrayAdapter<ArrayLeaveType> spinnerArrayAdapter = new ArrayAdapter<ArrayLeaveType>(
                                getActivity(), R.layout.custom_spinner_item, arrayLeaveTypes);
                        spinnerTypeLeave.setAdapter(spinnerArrayAdapter);


                        // Each date type becomes a disabled radio button whose id is its config_id
                        // parsed as an int. That id later comes back as TypeDateID, so config_id 3
                        // gives button id 3 and TypeDateID "3", the type that shows the second
                        // season spinner.
                        JSONArray datetype_arr = resp.getJSONArray("array_leave_date");

                        for (int i = 0; i < datetype_arr.length(); i++) {
                            JSONObject jObject = datetype_arr.getJSONObject(i);
                            String config_id = jObject.getString("config_id");
                            String node_name_th = jObject.getString("node_name_th");
                            String node_ref_value = jObject.getString("node_ref_value");
                            arrayDateTypes.add(new ArrayDateType(config_id, node_name_th, node_ref_value,"-1"));
                        }
                        for (int i = 0; i < arrayDateTypes.size(); i++) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                            rb = new RadioButton(getActivity());
                            rb.setLayoutParams(layoutParams);
                            rb.setPadding(0, 5, 0, 0);
                            radioDateGroup.addView(rb);
                            rb.setId(Integer.parseInt(arrayDateTypes.get(i).getId()));
                            rb.setText(arrayDateTypes.get(i).getName());
                            rb.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));
                            rb.setEnabled(false);
                        }
                        // Preselection has to wait until the lists are filled, because
                        // CheckLeaveTypeIntent looks the id up in arrayLeaveTypes.
                        if(LeaveTypeIntent.length() != 0){
                            CheckLeaveTypeIntent();
                        }
                    } else if (Status == 2) {
                        getActivity().finish();
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบลำดับ Flow ผู้อนุมัติ", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    } else {
                        getActivity().finish();
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The activity is finished before the toast is shown. Error types not listed here
                // close it without any message.
                getActivity().finish();
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof com.android.volley.NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Volley calls getParams when it builds the POST body, so the fields are read at send
            // time and sent form-encoded.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("form_config", "1");

                return MyData;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(mStringRequest);
    }
    /**
     * Starts a fresh check. The season flags, ConfigID, season and config lists, attachment and
     * comment are all reset, so nothing chosen for an earlier detail card reaches the next save.
     * New list objects are created because the spinners get new adapters below.
     */
    private void getDataLeave() {
        statusSeasons = false;
        statusSeasons2 = false;
        ConfigID ="";
        PathFileLeave = "";
        arraySeasons = new ArrayList<>();
        arraySeasons2 = new ArrayList<>();
        arrayconfigLeaves = new ArrayList<>();
        LayoutFile.setVisibility(View.GONE);
        PathFileLeave = "";
        StrEncodeFile = "";
        strFileName = "";
        inputComment.setText("");
        ValueComment = "";
        btnCheckDetail.setEnabled(true);
        btnCheckDetail.setClickable(true);
        if(strStartDateSend.equals("1")){
            strStartDateSend =strStartDate;
            strEndDateSend = "";
        }else {
            // The picked dates are copied into the Send fields. The request, ShowDetailCheck and
            // SaveFormLeave read these copies instead of strStartDate and strEndDate.
            strStartDateSend = strStartDate;
            strEndDateSend = strEndDate;
        }

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=check_detail_leave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.e("test",response);
                try {
                    JSONObject resp = new JSONObject(response);
                    int Status = resp.getInt("StatusID");
                    // On StatusID 1, limit_me becomes valueLimitMe and the server's NumDate
                    // replaces the local count; for example, "2.0" gives 2.0. itemUse is shown
                    // only for leave type 8. The season and config lists then fill their spinners
                    // before the card appears.
                    if (Status == 1) {
                        String limit_me = resp.getString("limit_me");
                        limitMe = limit_me;
                        valueLimitMe = Double.parseDouble(limitMe);

                        NumDate = Double.parseDouble(resp.getString("NumDate"));
                        itemUse = resp.getString("itemUse");


                        // Both season lists are built from the same kind of entry. The spinner
                        // listeners treat id FD as restoring the count and any other id as a
                        // deduction by its node_ref_value.
                        JSONArray arrayseasons = resp.getJSONArray("array_season1");
                        for (int i = 0; i < arrayseasons.length(); i++) {
                            JSONObject jObject = arrayseasons.getJSONObject(i);
                            String config_id = jObject.getString("config_id");
                            String node_name_th = jObject.getString("node_name_th");
                            String node_ref_value = jObject.getString("node_ref_value");
                            arraySeasons.add(new ArraySeason(config_id, node_name_th, node_ref_value,"-1"));
                        }
                        ArrayAdapter<ArraySeason> arrayAdapterSeason = new ArrayAdapter<ArraySeason>(
                                getActivity(), R.layout.custom_spinner_item, arraySeasons);
                        SpinnerSeasons.setAdapter(arrayAdapterSeason);

                        JSONArray arrayseasons2 = resp.getJSONArray("array_season2");
                        for (int i = 0; i < arrayseasons2.length(); i++) {
                            JSONObject jObject = arrayseasons2.getJSONObject(i);
                            String config_id = jObject.getString("config_id");
                            String node_name_th = jObject.getString("node_name_th");
                            String node_ref_value = jObject.getString("node_ref_value");
                            arraySeasons2.add(new ArraySeason2(config_id, node_name_th, node_ref_value,"-1"));
                        }
                        ArrayAdapter<ArraySeason2> arrayAdapterSeason2 = new ArrayAdapter<ArraySeason2>(
                                getActivity(), R.layout.custom_spinner_item, arraySeasons2);
                        SpinnerSeasons2.setAdapter(arrayAdapterSeason2);

                        // The end-date season row is shown only for TypeDateID "3", and
                        // SaveFormLeave likewise empties SeasonEn for every other type.
                        if(TypeDateID.equals("3")){
                            LayoutSeason2.setVisibility(View.VISIBLE);
                        }else {
                            LayoutSeason2.setVisibility(View.GONE);
                        }

                        // A config entry with id "-1" is the placeholder, and both save buttons
                        // reject it. Its label comes from the server only for leave type 18 and is
                        // fixed text otherwise. For leave type 6 the names are dates passed
                        // through dateThai, falling back to the raw name if that throws.
                        JSONArray ConfigArray = resp.getJSONArray("array_config");
                        for (int i = 0; i < ConfigArray.length(); i++) {
                            JSONObject jObject = ConfigArray.getJSONObject(i);
                            String id = jObject.getString("id");
                            String name;
                            if(id.equals("-1")){
                                if(TypeLeaveId.equals("18")){
                                    name = jObject.getString("name");
                                }else {
                                    name = "ไม่มีวันในรายการ";
                                }
                            }else if(TypeLeaveId.equals("6")){
                                try {
                                    name = CustomApplication.dateThai(jObject.getString("name"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    name = jObject.getString("name");
                                }
                            }else {
                                name = jObject.getString("name");
                            }
                            String value = jObject.getString("value");
                            arrayconfigLeaves.add(new ArrayConfigLeave(id, name, value));
                        }
                        ArrayAdapter<ArrayConfigLeave> arrayArrayConfig = new ArrayAdapter<ArrayConfigLeave>(
                                getActivity(), R.layout.custom_spinner_item, arrayconfigLeaves);
                        SpinnerConfig.setAdapter(arrayArrayConfig);

                        // The config row is always shown for type 18. For other types it is hidden
                        // when form_leave is "1".
                        if(TypeLeaveId.equals("18")){
                            LayoutConfig.setVisibility(View.VISIBLE);
                        }else {
                            if(formLeave.equals("1")){
                                LayoutConfig.setVisibility(View.GONE);
                            }else {
                                LayoutConfig.setVisibility(View.VISIBLE);
                            }
                        }

                        // ShowDetailCheck runs after NumDate and valueLimitMe are updated, because
                        // it writes NumDate into textNumdate and computes the balance from
                        // valueLimitMe. The season listeners it installs then read textNumdate.
                        ShowDetailCheck();
                        CardDetail.setVisibility(View.VISIBLE);
                        layoutBtnSave.setVisibility(View.VISIBLE);
                        // Slides the info button down by its height plus 20 pixels, the same
                        // offset setActionForm uses when scrolling down.
                        LeaveInfo.animate().translationY(LeaveInfo.getHeight()+20);
                    } else if(Status == 2){
                        progressDialog.dismiss();
                        String start = CustomApplication.dateThai(strStartDate);
                        String end = CustomApplication.dateThai(strEndDate);
                        if(!TypeDateID.equals("1")){
                            TastyToast.makeText(getActivity(), "มีรายการลาในช่วงวันที่ "+start +" ถึง "+end+" อยู่แล้ว", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else {
                            TastyToast.makeText(getActivity(), "มีรายการลาวันที่ "+start +" อยู่แล้ว", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }

                    }else if(Status == 3 || Status == 4){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "วันเริ่มต้นและวันที่สิ้นสุดการลาตรงกับวันหยุดอยู่แล้วไม่สามารถทำรายการได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 5){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "การลาประเภทลา "+TypeLeaveName+" สามารถลาได้ครั้งเดียวต่ออายุการทำงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 6){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "สามารถลาได้เฉพาะวันหยุดเท่านั้น", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 7){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "การลาประเภท ขอมาทำเสาร์หยุด ลาได้เฉพาะวันเสาร์หยุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 8){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่สามารถลาได้เกิน "+month_limit+" ครั้งต่อเดือน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else if(Status == 9){
                        String msg = resp.getString("msg");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    Log.e("test",e.getMessage());
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof com.android.volley.NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);


                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            // Besides the dates and the day count, the rule fields copied from the chosen
            // ArrayLeaveType are posted unchanged.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("TypeShift", TypeShift);
                MyData.put("leave_type", TypeLeaveId);
                MyData.put("start_date", strStartDateSend);
                MyData.put("end_date", strEndDateSend);
                MyData.put("NumDate", String.valueOf(NumDate));
                MyData.put("TypeDateID", String.valueOf(TypeDateID));
                MyData.put("LeaveStopDay", LeaveStopDay);
                MyData.put("LeaveOnceTime", LeaveOnceTime);
                MyData.put("leave_ref", leave_ref);
                MyData.put("leave_sub_type", LeaveSubType);
                MyData.put("period_status",PeriodStatus);
                MyData.put("formLeave",formLeave);
                MyData.put("month_limit",month_limit);
                // The token is left out of the logged parameters
                Map<String, String> logData = new HashMap<String, String>(MyData);
                logData.remove("TOKEN");
                Log.e("test",logData.toString());

                return MyData;

            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(mStringRequest);
    }
    /**
     * Posts the form. Any attachment is encoded here on the main thread, and if it cannot be read
     * the save stops with a warning before any request is made.
     */
    private void SaveFormLeave() {
        // SeasonEn matters only for the two-season type "3". For the other types it is sent empty,
        // even if SpinnerSeasons2 set it earlier.
        if (!TypeDateID.equals("3")) {
            SeasonEn = "";
        }


        if (PathFileLeave.length() != 0) {
            // EncodeImage also rewrites strFileName. It returns null if anything fails, and that
            // null is turned into an empty string before this method returns.
            StrEncodeFile = EncodeImage(PathFileLeave);
            if (StrEncodeFile == null) {
                StrEncodeFile = "";
                progressDialog.dismiss();
                TastyToast.makeText(getActivity(), "ไม่สามารถอ่านไฟล์เอกสารแนบได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
        } else {
            if (PathFileLeave == null || PathFileLeave.length() == 0) {
                StrEncodeFile = "";
            }
        }

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=save_create_leave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The raw response is handed to CustomApplication.SaveLogResponseAPIActivity,
                // together with the token, the user and the endpoint, before it is parsed.
                CustomApplication.SaveLogResponseAPIActivity(getActivity(),response,TOKEN,UserID,"https://api.example/application/sql_ews.php?mode=save_create_leave");
                try {
                    JSONObject resp = new JSONObject(response);
                    int Status = resp.getInt("StatusID");
                    // StatusID 1 and 2 are both successes: 1 reports that the leave was saved and
                    // sent, and 2 that it was only saved. Both set the static
                    // CalendarActivity.LoadNewTimeWork to "1" and reset the form. Statuses 3 to 6
                    // keep the form for correction, while any other status, bad JSON or a network
                    // error resets it.
                    if (Status == 1) {
                        progressDialog.dismiss();
                        AlertDetail("บันทึกและส่งขออนุมัติเรียบร้อย");
                        CalendarActivity.LoadNewTimeWork = "1";
                        clearForm();
                    }else if(Status == 2){
                        AlertDetail("บันทึกสร้างรายการลาเรียบร้อย");
                        CalendarActivity.LoadNewTimeWork ="1";
                        progressDialog.dismiss();
                        clearForm();
                    }else if(Status == 3){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่สามารถบันทึกการลาประเภทเดียวกันในวันเดียวกันได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 4){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่สามารถบันทึกได้เนื่องจากช่วงเวลาที่ทำรายการมีรายการลาอยู่แล้ว", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 5){
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่สามารถทำรายการลาเกินจำนวนคงเหลือได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(Status == 6){
                        String msg = resp.getString("msg");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        clearForm();
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการทำรายการกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    clearForm();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล ", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                clearForm();
                progressDialog.dismiss();
                if (volleyError instanceof TimeoutError || volleyError instanceof com.android.volley.NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);


                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("leave_type", TypeLeaveId);
                MyData.put("start_date", strStartDateSend);
                MyData.put("end_date", strEndDateSend);
                // The day count posted is the text shown in textNumdate, so it includes season
                // deductions, for example "2.5", rather than the NumDate field.
                MyData.put("NumDate", textNumdate.getText().toString());
                MyData.put("TypeDateID", String.valueOf(TypeDateID));
                MyData.put("Flow", Flow);
                MyData.put("ValueComment", ValueComment);
                MyData.put("SeasonSt", SeasonSt);
                MyData.put("SeasonEn", SeasonEn);
                MyData.put("ConfigID", ConfigID);
                MyData.put("StatusSubmit", StatusSubmit);
                MyData.put("StrEncodeFile", StrEncodeFile);
                MyData.put("strFileName", strFileName);
                MyData.put("TypeOS", TypeOS);


                return MyData;

            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(mStringRequest);
    }
    /**
     * Applies the chosen type's date rules against today. It finds the type in arrayLeaveTypes,
     * and each path ends in either a warning toast or LoadgetDataLeave. If no type matches,
     * nothing happens.
     */
    private void CheckDetailLeave() {
        // Today is formatted and then parsed back below, so it has the same midnight base as the
        // picked dates it is compared with.
        date = dateFormat.format(calendar.getTime());
        for (int i = 0; i < arrayLeaveTypes.size(); i++) {
            ArrayLeaveType arrayTypeLeave = arrayLeaveTypes.get(i);
            if(arrayTypeLeave.getId().equals(TypeLeaveId)){
                int days;
                try {
                    // leave_postdate_day becomes a negative bound: "7" gives -7, meaning the start
                    // may be at most 7 days back. An empty value gives "-", which fails to parse,
                    // so days becomes 0 and the back-limit check is skipped.
                    days =  Integer.parseInt("-"+arrayTypeLeave.getleave_postdate_day());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    days =0;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    days =0;
                }
                if(TypeDateID.equals("1")){
                    try {
                        Date nowdate = dateFormat.parse(date);
                        Date StartDate = dateFormat.parse(strStartDate);
                        // Both dates are parsed at midnight, so rounding the millisecond gap to
                        // days gives whole days, also across a daylight-saving change. It is
                        // negative for past dates, so yesterday is -1. This long local shadows the
                        // NumDate field, which stays untouched here.
                        long NumDate = Math.round((StartDate.getTime() - nowdate.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
                        // With both flags "1", only the back limit applies. With days -7, a start
                        // 8 days ago gives -8, which is less than -7 and is rejected, while a
                        // start 7 days ago passes.
                        if(arrayTypeLeave.getleave_predate().equals("1") && arrayTypeLeave.getleave_postdate().equals("1")){
                            if(days != 0 && NumDate < days ){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" สามารถทำการลาย้อนหลัง ภายใน " +arrayTypeLeave.getleave_postdate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(NumDate < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            }else {
                                LoadgetDataLeave();
                            }


                        }else if(arrayTypeLeave.getleave_predate().equals("0") && arrayTypeLeave.getleave_postdate().equals("1")){
                            if(strStartDate.compareTo(date) >= 0){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" ต้องทำการลาย้อนหลัง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else if(days != 0 && NumDate < days){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" สามารถทำการลาย้อนหลัง ภายใน " +arrayTypeLeave.getleave_postdate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(NumDate < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            }else {
                                LoadgetDataLeave();
                            }

                        }else if(arrayTypeLeave.getleave_predate().equals("1") && arrayTypeLeave.getleave_postdate().equals("0")){
                            if(NumDate < 0){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" ไม่สามารถทำการลาย้อนหลัง", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(NumDate < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            }else {
                                LoadgetDataLeave();
                            }
                        }else if(TypeLeaveId.equals("7")){
                            if(NumDate < arrayTypeLeave.getleave_predate_day()){
                                TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else {
                                LoadgetDataLeave();
                            }
                        }else {
                            LoadgetDataLeave();
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }else {
                    // The range rules use the start's distance from today. The only exception is
                    // the past-only rule, which also rejects an end of today or later. For
                    // example, a start 3 days ago with an end today gives diffEnd 0 and is
                    // rejected.
                    try {
                        Date nowdate = dateFormat.parse(date);
                        Date StartDate = dateFormat.parse(strStartDate);
                        Date EndDate = dateFormat.parse(strEndDate);
                        long diffStart = Math.round((StartDate.getTime() - nowdate.getTime()) / (double) TimeUnit.DAYS.toMillis(1)); // diffStart = เริ่ม
                        long diffEnd = Math.round((EndDate.getTime() - nowdate.getTime()) / (double) TimeUnit.DAYS.toMillis(1));

                        if(arrayTypeLeave.getleave_predate().equals("1") && arrayTypeLeave.getleave_postdate().equals("1")){
                            if (days != 0 && diffStart < days) {

                                TastyToast.makeText(getActivity(), "การลาประเภท " + arrayTypeLeave.getName() + " สามารถทำการลาย้อนหลัง ภายใน " + arrayTypeLeave.getleave_postdate_day() + " วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(diffStart < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            } else {
                                LoadgetDataLeave();
                            }
                        }else if(arrayTypeLeave.getleave_predate().equals("0") && arrayTypeLeave.getleave_postdate().equals("1")){
                            if(diffStart >= 0 || diffEnd >= 0 ){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" ต้องทำการลาย้อนหลัง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }else if(days != 0 && diffStart < days){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" สามารถทำการลาย้อนหลัง ภายใน " +arrayTypeLeave.getleave_postdate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(diffStart < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            }else {
                                LoadgetDataLeave();
                            }

                        }else if(arrayTypeLeave.getleave_predate().equals("1") && arrayTypeLeave.getleave_postdate().equals("0")){
                            if(diffStart < 0){
                                TastyToast.makeText(getActivity(), "การลาประเภท "+arrayTypeLeave.getName()+" ไม่สามารถทำการลาย้อนหลัง", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else if(TypeLeaveId.equals("7")){
                                if(diffStart < arrayTypeLeave.getleave_predate_day()){
                                    TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }else {
                                    LoadgetDataLeave();
                                }
                            }else {
                                LoadgetDataLeave();
                            }
                        }else if(TypeLeaveId.equals("7")){
                            if(diffStart < arrayTypeLeave.getleave_predate_day()){
                                TastyToast.makeText(getActivity(), "ประเภทการลา "+arrayTypeLeave.getName()+"ต้องทำลาล่วงหน้า "+arrayTypeLeave.getleave_predate_day()+" วัน", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            }else {
                                LoadgetDataLeave();
                            }
                        }else {
                            LoadgetDataLeave();
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Fills the detail card and installs the listeners for the season and config spinners and the
     * two save buttons. It runs after every successful check, and each setter replaces the
     * previous listener, so listeners do not pile up.
     */
    private void ShowDetailCheck() {
        // Leave type 8 shows usage against the monthly count instead of a day balance. For
        // example, itemUse "1" with month_limit "2" shows 1 / 2 followed by the unit text.
        if(TypeLeaveId.equals("8")){
            LayoutLimitLeave.setVisibility(View.GONE);
            LimitMonth.setVisibility(View.VISIBLE);
            textNumLimitmonth.setText(itemUse +" / "+month_limit+" ครั้ง");
        }else {
            LayoutLimitLeave.setVisibility(View.VISIBLE);
            LimitMonth.setVisibility(View.GONE);
        }

        // The three date types differ only in layout: "1" shows one date, "2" shows a range on one
        // line, and "3" shows start and end on separate lines. Each branch also writes NumDate
        // into textNumdate and calls setTypeLeave, which sets totalLimitType. Any other TypeDateID
        // leaves these unchanged.
        if (TypeDateID.equals("1")) {
            String strShowDate =  CustomApplication.dateThai(strStartDateSend);
            textLeaveDate.setText(strShowDate);
            textNumdate.setText(""+NumDate);
           setTypeLeave();
        } else if (TypeDateID.equals("2")) {
            String strShowDate =  CustomApplication.dateThai(strStartDateSend);
            String strShowDate2 =  CustomApplication.dateThai(strEndDateSend);
            textLeaveDate.setText(strShowDate + " ถึง " + strShowDate2);
            textNumdate.setText(""+NumDate);
            setTypeLeave();
        } else if (TypeDateID.equals("3")) {
            String strShowDate =  CustomApplication.dateThai(strStartDateSend);
            String strShowDate2 =  CustomApplication.dateThai(strEndDateSend);
            textLeaveDate.setText(strShowDate);
            textLeaveDate2.setText(strShowDate2);
            textNumdate.setText(""+NumDate);
            setTypeLeave();
        }

        // The config row label depends on the leave type; for other types it keeps its layout
        // text.
        if(TypeLeaveId.equals("6")){
            textConfig.setText("วันที่นำมาแทน : ");
        }else if(TypeLeaveId.equals("14")){
            textConfig.setText("เหตุผล : ");
        }else if(TypeLeaveId.equals("18")){
            textConfig.setText("ไซต์งาน : ");
        }


       // Start-season listener. It works from the count currently shown rather than from NumDate,
       // so deductions from both season spinners add up. FD resets the count to NumDate when the
       // count already equals NumDate or the type is not "3"; otherwise FD adds back half of the
       // item's node_ref_value. Any other item deducts once, guarded by statusSeasons.
       SpinnerSeasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               ArraySeason arraySeason = (ArraySeason) adapterView.getSelectedItem();
               // textNumdate holds text such as "3.0", written by ShowDetailCheck, which
               // Double.parseDouble reads back.
               double num = Double.parseDouble(textNumdate.getText().toString());
               SeasonSt = arraySeason.getId();
               if(arraySeason.getId().equals("FD")){
                   statusSeasons = false;
                   if(num == NumDate){
                       NumDateReal = NumDate;
                       textNumdate.setText(""+NumDate);
                   }else if(!TypeDateID.equals("3")){
                       NumDateReal = NumDate;
                       textNumdate.setText(""+NumDate);
                   }else {
                       double sumNumdate = num+((Double.parseDouble(arraySeason.getnode_ref_value()))/2);
                       NumDateReal = sumNumdate;
                       textNumdate.setText(""+sumNumdate);
                   }


               }else {
                   if(statusSeasons == false) {
                       statusSeasons = true;
                       // For type "3" the deduction is taken once in total, so NumDate 3 with
                       // node_ref_value 0.5 shows 2.5.
                       if (TypeDateID.equals("3")) {
                           double sumNumdate = num- Double.parseDouble(arraySeason.getnode_ref_value());
                           textNumdate.setText(""+sumNumdate);
                           NumDateReal = sumNumdate;
                       }else {
                           double NumRemoveTime = Double.parseDouble(arraySeason.getnode_ref_value());
                           // For single-day and plain-range requests the deduction is applied once
                           // per requested day. Because the loop runs while j < NumDate, a
                           // fractional count rounds up. For example, NumDate 2.5 runs three
                           // times. NumDate 3 with node_ref_value 0.5 gives 3 - 3 × 0.5 = 1.5.
                           for (int j = 0; j < NumDate; j++) {
                               num = num - NumRemoveTime;
                           }
                           textNumdate.setText(""+num);
                           NumDateReal = num;
                       }
                   }
               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
        // End-season listener, shown only for type "3". It mirrors the start listener using
        // statusSeasons2 and SeasonEn, so with node_ref_value 0.5 on both spinners a count of 3
        // becomes 2.5 after the start season and 2.0 after the end season. Its FD branch adds back
        // half the value whenever the count differs from NumDate.
        SpinnerSeasons2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArraySeason2 arraySeason = (ArraySeason2) adapterView.getSelectedItem();
                double num = Double.parseDouble(textNumdate.getText().toString());
                SeasonEn = arraySeason.getId();
                if(arraySeason.getId().equals("FD")){
                    statusSeasons2 = false;
                    if(num == NumDate){
                        NumDateReal = NumDate;
                        textNumdate.setText(""+NumDate);
                    }else {
                        double sumNumdate = num+((Double.parseDouble(arraySeason.getnode_ref_value()))/2);
                        NumDateReal = sumNumdate;
                        textNumdate.setText(""+sumNumdate);
                    }


                }else {
                    if(statusSeasons2 == false) {
                        statusSeasons2 = true;
                        if (TypeDateID.equals("3")) {
                            double sumNumdate = num- Double.parseDouble(arraySeason.getnode_ref_value());
                            textNumdate.setText(""+sumNumdate);
                            NumDateReal = sumNumdate;
                        }else {
                            double NumRemoveTime = Double.parseDouble(arraySeason.getnode_ref_value());
                            for (int j = 0; j < NumDate; j++) {
                                num = num - NumRemoveTime;
                            }
                            textNumdate.setText(""+num);
                            NumDateReal = num;
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // ConfigID follows the selected config item. The placeholder id "-1" blocks both saves
        // until another item is picked.
        SpinnerConfig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayConfigLeave arrayConfigLeave = (ArrayConfigLeave) adapterView.getSelectedItem();
                ConfigID = arrayConfigLeave.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checks run in this order: a leave type is chosen, the config is not the placeholder (the
        // message depends on types 6, 14 and 18), a comment is entered, and the balance covers the
        // request. Only after all of these pass does a confirmation dialog start
        // LoadSaveFormLeave.
        btnSaveAndSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TypeLeaveId.equals("-1")){
                    TastyToast.makeText(getActivity(), "กรุณาเลือกประเภทการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if(ConfigID.equals("-1")){
                    if(TypeLeaveId.equals("6")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุวันที่มาแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(TypeLeaveId.equals("14")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(TypeLeaveId.equals("18")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุไซต์งาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        TastyToast.makeText(getActivity(), "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }else {
                    // StatusSubmit is set before the remaining checks run. Each button sets its
                    // own value, so a failed attempt does not affect the next press.
                    StatusSubmit = "1";
                    ValueComment = inputComment.getText().toString();
                    if(ValueComment.length() != 0){
                        // The request fits only if NumDateReal plus valueLimitMe stays within
                        // totalLimitType. With a total of 10 and 8 already used, 2.5 days gives
                        // 10.5 and is refused, while 2 days gives exactly 10 and passes.
                        if((NumDateReal +valueLimitMe) > totalLimitType){
                            TastyToast.makeText(getActivity(), "จำนวนวันลาของคุณไม่เพียงพอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้องการบันทึกและส่งขออนุมัติรายการลา ใช่หรือไม่ ?");
                            pDialog.setCancelText("ยกเลิก");
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            pDialog.showCancelButton(true);
                            pDialog.setConfirmText("ยืนยัน");
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    LoadSaveFormLeave();
                                }
                            }).show();


                        }
                    }else {
                        TastyToast.makeText(getActivity(), "กรุณาระบุรายละเอียดการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }

            }
        });
        // Same checks as btnSaveAndSend, but with StatusSubmit "0" and its own confirmation text.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TypeLeaveId.equals("-1")){
                    TastyToast.makeText(getActivity(), "กรุณาเลือกประเภทการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if(ConfigID.equals("-1")){
                    if(TypeLeaveId.equals("6")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุวันที่มาแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(TypeLeaveId.equals("14")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(TypeLeaveId.equals("18")){
                        TastyToast.makeText(getActivity(), "กรุณาระบุไซต์งาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        TastyToast.makeText(getActivity(), "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }else {
                    StatusSubmit = "0";
                    ValueComment = inputComment.getText().toString();
                    if(ValueComment.length() != 0){
                        if((NumDateReal+valueLimitMe) > totalLimitType){
                            TastyToast.makeText(getActivity(), "จำนวนวันลาของคุณไม่เพียงพอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else {

                            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้องการบันทึกรายการลาใช่หรือไม่ ?");
                            pDialog.setCancelText("ยกเลิก");
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            pDialog.showCancelButton(true);
                            pDialog.setConfirmText("ยืนยัน");
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    LoadSaveFormLeave();
                                }
                            }).show();


                        }
                    }else {
                        TastyToast.makeText(getActivity(), "กรุณาระบุรายละเอียดการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });

    }
    /**
     * A static nested DialogFragment, so the framework can recreate it with its no-argument
     * constructor. It reaches the form only through the outer static fields and opens on
     * strStartDate, or on today when that is empty.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @SuppressLint("ResourceType")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            @SuppressLint({"NewApi", "LocalSuppress"}) SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd");
            final Calendar c = Calendar.getInstance();

            int year;
            int month;
            int day;
            String date;
            if (strStartDate.length() == 0) {
                date = dateFormat.format(c.getTime());

            } else {
                date = strStartDate;
            }
            // The yyyy-MM-dd text is split into three numbers. The month is lowered by one because
            // DatePickerDialog counts months from 0, so "03" becomes 2.
            String[] inputdate = date.split("-");
            year = Integer.valueOf(inputdate[0]);
            month = Integer.valueOf(inputdate[1]) - 1;
            day = Integer.valueOf(inputdate[2]);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            dialog.setTitle("วันที่เริ่มทำรายการ");
            return dialog;

        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Converts back to the padded form: month index 2 and day 5 become "03" and "05". The
            // card is then hidden because the dates it showed no longer match the picked ones.
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String strShowDate =  CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(strShowDate);
            CardDetail.setVisibility(View.GONE);
            layoutBtnSave.setVisibility(View.GONE);
        }


    }
    /**
     * Mirror of DatePickerDialogStratDate for the end date. It opens on strEndDate or on today,
     * writes strEndDate and inputEndDate, and also hides the card.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @SuppressLint("ResourceType")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            @SuppressLint({"NewApi", "LocalSuppress"}) SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd");
            final Calendar c = Calendar.getInstance();

            int year;
            int month;
            int day;
            String date;
            if (strEndDate.length() == 0) {
                date = dateFormat.format(c.getTime());

            } else {
                date = strEndDate;
            }
            String[] inputdate = date.split("-");
            year = Integer.valueOf(inputdate[0]);
            month = Integer.valueOf(inputdate[1]) - 1;
            day = Integer.valueOf(inputdate[2]);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            dialog.setTitle("วันที่สิ้นสุด");
            return dialog;

        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strEndDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String strShowDate =  CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(strShowDate);
            CardDetail.setVisibility(View.GONE);
            layoutBtnSave.setVisibility(View.GONE);
        }


    }
    /**
     * A disabled, non-focusable field receives neither clicks nor focus, so its date picker cannot
     * open.
     */
    private void disableEditText(AutoCompleteTextView editText) {
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
    /**
     * Reverses disableEditText so the click and focus listeners can open the picker again.
     */
    private void enableEditText(AutoCompleteTextView editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setEnabled(true);
    }
    /**
     * While the form scrolls down, the info button slides out by its height plus 20 pixels; it
     * slides back when scrolling up. When the position is unchanged the button stays where it is.
     */
    private void setActionForm() {
        if (nestedScrollView != null)
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        LeaveInfo.animate().translationY(LeaveInfo.getHeight()+20);
                    }

                    if (scrollY < oldScrollY) {
                        LeaveInfo.animate().translationY(0);

                    }


                    int off = 0;
                    int y = 0;
                    int h = 0;
                    off = (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() - v.getScrollY());
                    y = v.getScrollY();
                    h = v.getMeasuredHeight();

                }


            });
    }
    /**
     * Looks up the chosen type and sets totalLimitType from its leave_day. The balance shown is
     * that total minus valueLimitMe, so leave_day "10" with limit_me "3.5" shows 6.5.
     */
    private void setTypeLeave(){
        for (int i = 0; i < arrayLeaveTypes.size(); i++) {
            ArrayLeaveType model = arrayLeaveTypes.get(i);
            if (model.getId().equals(TypeLeaveId)) {
                totalLimitType = Double.parseDouble(model.getleave_day());
                try {
                    value_limitAll = totalLimitType - valueLimitMe;
                }catch (Exception e){
                    e.printStackTrace();
                    value_limitAll = 0;
                }

                textTypeLeave.setText(model.getName());
                textLeaveLimit.setText(""+value_limitAll);
            }
        }
    }
    /**
     * Produces the attachment as Base64 text: the image is requested at 512 by 512, rotated by its
     * EXIF orientation and compressed. Any exception returns null. For example, a file name
     * without a dot makes lastIndexOf return -1, substring(-1) throws, and the save is stopped.
     */
    private String EncodeImage(String mStringImagePath) {
        String mStringEncodedImage = null;
        try {


            File file = new File(mStringImagePath);
            String type = file.getName();
            strFileName = type;
            String ext = type.substring(type.lastIndexOf("."));

            Bitmap bitmap = ImageLoader
                    .init()
                    .from(mStringImagePath)
                    .requestSize(512, 512)
                    .getBitmap();
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(mStringImagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Orientations other than the three rotations, including the default
            // ORIENTATION_UNDEFINED, leave the matrix as the identity, so the image keeps its
            // layout.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;


            }
            // The rotated copy swaps width and height for 90 and 270 degrees, so a 384 by 512
            // bitmap becomes 512 by 384. The final true turns on filtering during the transform.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // PNG extensions are compressed as PNG and every other file as JPEG. Android ignores
            // the quality value for PNG, which is lossless.
            if (ext.equals(".jpg") || ext.equals(".JPG") || ext.equals(".jpeg") || ext.equals(".JPEG")) {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            } else if (ext.equals(".png") || ext.equals(".PNG")) {
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
            } else {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            }
            byte[] mByteImage = byteArrayOutputStream.toByteArray();
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the posted
            // form value.
            mStringEncodedImage = Base64.encodeToString(mByteImage, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return mStringEncodedImage;
    }
    /**
     * Offers the camera or the gallery. The helper object is kept in a field because
     * onActivityResult reads its path after the other activity returns. The choice is matched by
     * its label text.
     */
    private void takephoto() {
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("เอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {

                    customCameraPhotoNew = new CustomCameraPhotoNew(getContext());
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), "ไม่สามารถเปิดกล้องถ่ายรูปได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new GalleryPhoto(getActivity());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }

            }
        });
        builder.show();
    }
    /**
     * Resets the form after a save outcome. Selecting item 0 runs the leave type listener again
     * when the selection changes, and clearCheck makes the radio listener set TypeDateID from id
     * -1. The attachment and comment are left for the next check to clear.
     */
    private void clearForm() {
        CardDetail.setVisibility(View.GONE);
        layoutBtnSave.setVisibility(View.GONE);

        spinnerTypeLeave.setSelection(0);
        radioDateGroup.clearCheck();
        for (int i = 0; i < arrayDateTypes.size(); i++) {
            RadioButton rb = (RadioButton) radioDateGroup.getChildAt(i);
            rb.setEnabled(false);
            rb.setChecked(false);
        }



        disableEditText(inputStartDate);
        disableEditText(inputEndDate);

    }
    /**
     * A range must start and end in the same year, compared by the text before the first "-";
     * otherwise a warning stops the check. Single-day requests skip this test.
     */
    private void CheckYear(){
        String startYear,endYear;
        if(!TypeDateID.equals("1")){
            String[] inputdate = strStartDate.split("-");
            startYear = inputdate[0];
            inputdate = strEndDate.split("-");
            endYear = inputdate[0];
            if(startYear.equals(endYear)){
                CheckDetailLeave();
            }else {
                TastyToast.makeText(getActivity(),"ไม่สามารถทำรายการข้ามปีได้",TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        }else {
            CheckDetailLeave();
        }


    }
    /**
     * Shows the leave information layout as a full-width dialog on a transparent window
     * background. It can be closed with back or with the close image.
     */
    private void ShowDialogInfoLeave() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_leave_info);
        d.setCancelable(true);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams mlp = new WindowManager.LayoutParams();
        mlp.copyFrom(d.getWindow().getAttributes());
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        d.getWindow().setAttributes(mlp);
        ImageView imgClose = d.findViewById(R.id.cancel);
        imgClose.bringToFront();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                d.cancel();
            }
        });
        d.show();
    }
    /**
     * A success dialog that only its confirm button can close.
     */
    private void AlertDetail(String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        }).show();


    }
    /**
     * Selects the first spinner item whose id matches LeaveTypeIntent. If nothing matches, the
     * selection stays where it was.
     */
    private void CheckLeaveTypeIntent(){
        for (int i = 0; i < arrayLeaveTypes.size(); i++) {
            ArrayLeaveType myobject = arrayLeaveTypes.get(i);
            if(myobject.getId().equals(LeaveTypeIntent)){
                spinnerTypeLeave.setSelection(i);
                break;
            }

        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * StatusSetting 1 means the user is returning from the settings page. It is reset before
     * CheckPermissions so the recheck runs once per visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if(StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * spinnerTypeLeave is an instance field, so matching root views show that the static views
     * still belong to this instance's layout rather than to a newer one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static views are let go unless a newer view of this fragment holds them.
        if (inputStartDate != null && inputStartDate.getRootView() == spinnerTypeLeave.getRootView()) {
            inputStartDate = null;
            inputEndDate = null;
            CardDetail = null;
            layoutBtnSave = null;
        }
    }
}
