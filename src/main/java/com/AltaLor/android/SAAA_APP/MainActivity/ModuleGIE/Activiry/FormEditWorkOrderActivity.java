/*
 * Shows one existing work order read-only, or lets the user edit it. Header values arrive as
 * Intent extras and the order's items are fetched from the server. The user can change location,
 * car, receiving employee and start date, add items through chained spinners, and post the result.
 * setViewId, called from onCreate, fills the date, reads the Intent and wires the listeners, in
 * that order. Order, config and save requests share one pattern: a Load method shows
 * progressDialog, a worker thread waits briefly, then the Volley request runs on the main thread
 * and its callbacks dismiss the dialog. The location, car and employee choices live in the Filter
 * lists, which the search dialogs rewrite on dismiss and the chip rows display.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.util.Log;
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
import android.widget.LinearLayout;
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

/**
 * Launched with the extras Action, Seq_no, Workorder_no, Location_id, Location_name, Operate_date,
 * Car_id, Car_detail, Employee_id_receive and Employee_name_receive, all read in GetIntent.
 * Nothing is sent to the server until the user confirms a save. Leaving by back or the up arrow
 * drops every unsaved change.
 */
public class FormEditWorkOrderActivity extends AppCompatActivity {
    /**
     * Base address for every request below. Each request appends sql_gie.php with a mode query
     * value that selects the server operation, and sends its form fields through getParams.
     */
    private static final String API_HOST = "https://backend.example/application/";
    /**
     * sp is the login preference file, read once in onCreate for the user id, token and names.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * Header and dialog state. Action is the Intent's mode: "view", or any other value for
     * editing. strSeq_no and Workorder_no identify the order for loading and saving. CheckData and
     * CheckDataAll rebuild strLocationId and strCarId from the chip lists just before anything is
     * sent. The strBoq, strOwnerId, strMainWork and strSymbol fields hold the current spinner
     * choices in the add-work dialog, which the GetRelateConfig requests read.
     */
    private String UserID, TOKEN, UserName, UserSurName, Action, strSeq_no, Workorder_no, strLocationId, strCarId, strOwnerId, strBoqNo, strBoqId, strBoqName, strMainWorkId, strMainWorkName, strSymbol;
    /**
     * textLocation, textCar and textCustomer are placeholders, made visible whenever the matching
     * chip row is empty. The fields ending in View, together with textDate, receive the Intent
     * values as plain text.
     */
    private TextView textCreateUser, textWorkorderNo, textLocation, textCar, textCustomer, textEmployee, textTitleBar, textCreateUserView, textWorkorderNoView, textLocationView, textCarView, textDate;
    /**
     * Tapping layoutLocation, layoutCar or layoutCustomer opens the matching search dialog.
     * layoutNoEmp switches background colour to show whether no-employee mode is on.
     */
    private RelativeLayout layoutLocation, layoutCar, layoutCustomer, layoutNoEmp;
    private CheckBox checkNoCustomer;
    /**
     * Chip rows. Each selected filter entry becomes one inflated chip tagged with its id, and
     * every change clears the row and rebuilds it from the list.
     */
    private FlexboxLayout FlexboxLocation, FlexboxCar, FlexboxCustomer;
    /**
     * These alert texts, and the result lists on the next line, point at views inside the most
     * recently opened search dialog. They stay null until that dialog has been opened once, which
     * is why the chip renderers null-check the alert texts.
     */
    private TextView textAlertCar, textAlertLocation, textAlertCustomer;
    private RecyclerView ListCar, ListLocation, ListCustomer;
    private LinearLayout layoutView, layoutEdit;
    /**
     * Static. attachBaseContext sets it to "th", and it is passed to the Volley error helpers with
     * every failed request.
     */
    private static String Language;
    /**
     * Search text of each dialog. It is reset to empty when the dialog opens and updated on every
     * keystroke. getParams reads it when Volley builds the request body, so the latest text is
     * what gets sent.
     */
    private String strKetSearchLocation = "", strKetSearchCar = "", strKetSearchCustomer = "";
    /**
     * Kept as fields so the current dialog can be handed to the search adapters. Each time a
     * dialog opens it replaces the previous reference.
     */
    private Dialog dialogCar, dialogLocation, dialogCustomer;
    /**
     * Work date sent as work_date. It is static because the picker fragment is a static nested
     * class and can reach only static state. It holds one of three forms: the unpadded date from
     * setDate, the Intent's Operate_date, or the zero-padded date from the picker.
     */
    private static String strStartDate = "";
    /**
     * One dialog shared by all loaders. Each Load method stores a new one here, and the response
     * handlers dismiss whatever this field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Today's date as yyyy-MM-dd, written by setDate.
     */
    private String date;
    /**
     * Static for the same reason as strStartDate: the picker fragment sets its text. It refers to
     * a view of the most recently created instance of this screen until that instance is destroyed.
     */
    private static AutoCompleteTextView inputStartDate;
    /**
     * Option lists for the add-work spinners. GetConfig fills all five from one response. The
     * GetRelateConfig requests then replace subsets as the BOQ, owner and main-work choices
     * cascade, and they always create new list objects rather than clearing the old ones.
     */
    private ArrayList<ArrayConfigUnit> arrayConfigUnits = new ArrayList<>();
    private ArrayList<ArrayConfigBOQ> arrayConfigBOQS = new ArrayList<>();
    private ArrayList<ArrayConfigOwner> arrayConfigOwners = new ArrayList<>();
    private ArrayList<ArrayConfigWorkType> arrayConfigWorkTypes = new ArrayList<>();
    private ArrayList<ArrayConfigMainWork> arrayConfigMainWorks = new ArrayList<>();
    /**
     * Search results and committed choices. arrayLocations, arrayCar and arrayCustomer are rebuilt
     * from each search reply, with a selected flag per row. The Filter lists are the committed
     * choices, shown as chips and later joined into the ids that are sent.
     */
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<>();
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<>();
    private ArrayList<ArrayCar> arrayCar = new ArrayList<>();
    /**
     * arrayGroupCar is the root of a group, type, car tree. arrayTypeCar and arrayCar are
     * reassigned while that tree is built, so after a load they hold the last lists created, not
     * the whole tree.
     */
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<>();
    private ArrayList<ArrayCarFilter> arrayCarFilters = new ArrayList<>();
    private ArrayList<ArrayCustomer> arrayCustomer = new ArrayList<>();
    private ArrayList<ArrayCustomerFilter> arrayCustomerFilters = new ArrayList<>();
    /**
     * Work items of the order. Items loaded from the server carry their own seq_no, items added on
     * this screen carry "add", and only the "add" items are sent on save. Both kinds count when
     * CheckAddWork asks for at least one item.
     */
    private ArrayList<ArrayAddWork> arrayAddWorks = new ArrayList<>();
    private MyAdapterAddListWork myAdapterAddListWork;
    private RecyclerView listWork;
    private BootstrapButton btnAddWork;
    private MaterialRippleLayout btnSave;
    private Spinner spinnerBoq, spinnerOwner, spinnerTypeWork, spinnerMainWork, spinnerUnit;
    private AutoCompleteTextView inpitWorkValue, inputDescription;
    private String strValueWork, strSubWorkId, strSubWorkName, strUnitId, strUnitName, strDescription, strOwnerName;
    /**
     * Counts empty-id BOQ selections since the BOQ adapter was last set. The first such selection,
     * reported by the spinner itself, therefore does not start an owner reload.
     */
    private int StatusLoad = 0;
    /**
     * strNoCus is "1" when the order has no receiving employee and "0" otherwise. It gates the
     * employee search and is sent as status_no_customer. strEmployeeId is rebuilt from the
     * employee chips before checks and saving.
     */
    private String strNoCus="0", strEmployeeId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, when the base context is attached. SettingLanguage.wrap receives
        // the base context and the fixed code "th", and the wrapped context becomes this
        // activity's base.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_edit_work_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The custom toolbar_title view carries the title, which GetIntent sets, so the default
        // action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Values stored at sign-in. TOKEN and USERID go into every request, and the first and last
        // name fill the creator labels. A missing key becomes an empty string.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        UserName = sp.getString("FNAME", "");
        UserSurName = sp.getString("LNAME", "");
        CalendarWorkMechanicalActivity.LoadNewWork = "0";
        // Must follow setContentView, because it looks up every view. It also runs the date,
        // Intent and listener setup in that order.
        setViewId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only while it still refers to this instance's date field. If a
        // newer instance of the screen has already stored its own view there, that reference is
        // kept.
        if (inputStartDate == findViewById(R.id.start_date)) {
            inputStartDate = null;
        }
        // onPause, onStop and onDestroy each report a pause to MyApplication, and onResume reports
        // the matching resume.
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

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly, so unsaved chips and added items are dropped without
        // a prompt.
        finish();
    }

    /**
     * Binds every view this screen uses, then runs setDate, GetIntent and SetAction.
     * inputStartDate must be bound before setDate, which writes into it. The layouts and buttons
     * must be bound before GetIntent toggles their visibility.
     */
    private void setViewId() {
        textTitleBar = findViewById(R.id.toolbar_title);
        textCreateUser = findViewById(R.id.text_create_user);
        textWorkorderNo = findViewById(R.id.text_workorder_no);
        textLocation = findViewById(R.id.all_location);
        FlexboxLocation = findViewById(R.id.layout_location);
        layoutLocation = findViewById(R.id.layout_location_click);
        textCar = findViewById(R.id.all_car);
        FlexboxCar = findViewById(R.id.layout_car);
        layoutCar = findViewById(R.id.layout_car_click);
        textCustomer = findViewById(R.id.all_customer);
        FlexboxCustomer = findViewById(R.id.layout_customer);
        layoutCustomer = findViewById(R.id.layout_customer_click);
        textLocationView = findViewById(R.id.text_location);
        textWorkorderNoView = findViewById(R.id.text_workorder_no_view);
        textDate = findViewById(R.id.text_date);
        textCreateUserView = findViewById(R.id.text_create_user_view);
        textCarView = findViewById(R.id.text_car);
        textEmployee = findViewById(R.id.text_employee);
        layoutNoEmp = findViewById(R.id.layout_all_emp);
        layoutView = findViewById(R.id.layout_view);
        layoutEdit = findViewById(R.id.layout_edit);
        inputStartDate = findViewById(R.id.start_date);
        inputStartDate.clearFocus();
        checkNoCustomer = findViewById(R.id.checkbox_no_customer);
        listWork = findViewById(R.id.list_work);
        // Fixed size is off because the item list grows as work items are added. Nested scrolling
        // is off so the list moves with its parent instead of scrolling on its own.
        listWork.setItemAnimator(new DefaultItemAnimator());
        listWork.setHasFixedSize(false);
        listWork.setNestedScrollingEnabled(false);
        btnAddWork = findViewById(R.id.btn_add_work);
        btnSave = findViewById(R.id.btn_save);
        setDate();
        GetIntent();
        SetAction();
    }

    /**
     * Sets today as the default start date. Today is formatted as yyyy-MM-dd and then rebuilt from
     * its parts, which drops leading zeros: a month part of 03 and a day part of 05 become 3 and 5
     * in strStartDate. The picker parses with split on "-" and Integer.valueOf, so it reads both
     * padded and unpadded forms.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(calendar.getTime());
        date = currentDate;
        strStartDate = currentDate;
        String[] lsStartDates = date.split("-");
        int strYear = Integer.valueOf(lsStartDates[0]);
        int strMonth = Integer.valueOf(lsStartDates[1]);
        if (strMonth == 0) {
            strYear = strYear - 1;
            strMonth = 12;
        }
        int strDay = Integer.valueOf(lsStartDates[2]);
        strStartDate = strYear + "-" + strMonth + "-" + strDay;
        // CustomApplication.dateThai produces the display text. Only that text goes into the
        // field; strStartDate keeps the form that is sent.
        String startDate = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(startDate);

    }

    /**
     * Seeds the form from the launching Intent. Every extra wrapped in new String must be present:
     * new String of a null extra throws NullPointerException, while an empty string is accepted.
     * After the header fields and chips are set, it starts the load of the existing items.
     */
    private void GetIntent() {
        Intent intentGetData = getIntent();
        Action = new String(intentGetData.getStringExtra("Action"));
        // Any Action other than "view" opens the edit layout and shows the add and save buttons.
        if (Action.equals("view")) {
            layoutView.setVisibility(View.VISIBLE);
            layoutEdit.setVisibility(View.GONE);
            btnAddWork.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            textTitleBar.setText("ข้อมูลใบสั่งงาน");
        } else {
            layoutView.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.VISIBLE);
            btnAddWork.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            textTitleBar.setText("แก้ไขใบสั่งงาน");
        }

        strSeq_no = new String(intentGetData.getStringExtra("Seq_no"));
        Workorder_no = new String(intentGetData.getStringExtra("Workorder_no"));
        // The creator label always shows the signed-in user from the login preferences, not a
        // value from the Intent.
        textCreateUser.setText(UserName + " " + UserSurName + " (" + UserID + ")");
        textCreateUserView.setText(UserName + " " + UserSurName + " (" + UserID + ")");

        strLocationId = new String(intentGetData.getStringExtra("Location_id"));
        String getLocationName = new String(intentGetData.getStringExtra("Location_name"));
        String getWorkorderNo = new String(intentGetData.getStringExtra("Workorder_no"));
        // A non-empty value overwrites the date that setDate put in place. The picker splits the
        // value on "-" into year, month and day, so the extra has to keep that dash-separated order.
        String getOperateDate = new String(intentGetData.getStringExtra("Operate_date"));
        strCarId = new String(intentGetData.getStringExtra("Car_id"));
        String getCarDetail = new String(intentGetData.getStringExtra("Car_detail"));
        strEmployeeId= new String(intentGetData.getStringExtra("Employee_id_receive"));
        String getEmployeeName = new String(intentGetData.getStringExtra("Employee_name_receive"));

        textWorkorderNo.setText(getWorkorderNo);
        textWorkorderNoView.setText(getWorkorderNo);

        // With an empty Operate_date, the field keeps the text of today's date from setDate.
        // strStartDate keeps that same date, so the saved date matches the one shown.
        if (getOperateDate.length() != 0) {
            strStartDate = getOperateDate;
            String strOperateDate = CustomApplication.datemonthFull(strStartDate);
            inputStartDate.setText(strOperateDate);
            textDate.setText(strOperateDate);
        }

        textLocationView.setText(getLocationName);
        // The Intent's location becomes the single selected chip. CheckData later joins the ids
        // from this list, so the location is kept even if the search dialog is never opened.
        arrayLocationFilters = new ArrayList<>();
        arrayLocationFilters.add(new ArrayLocationFilter(strLocationId, getLocationName, true));
        if (arrayLocationFilters.size() > 0) {
            textLocation.setVisibility(View.GONE);
            setSelectLocation();
        } else {
            textLocation.setVisibility(View.VISIBLE);
            arrayLocationFilters = new ArrayList<>();
            FlexboxLocation.removeAllViews();
        }

        textCarView.setText(strCarId + " :: " + getCarDetail);
        // The car is seeded the same way, as one selected chip built from Car_id and Car_detail.
        arrayCarFilters = new ArrayList<>();
        arrayCarFilters.add(new ArrayCarFilter(strCarId, getCarDetail, true));
        if (arrayCarFilters.size() > 0) {
            textCar.setVisibility(View.GONE);
            setSelectCar();
        } else {
            textCar.setVisibility(View.VISIBLE);
            arrayCarFilters = new ArrayList<>();
            FlexboxCar.removeAllViews();
        }

        textEmployee.setText(getEmployeeName);
        arrayCustomerFilters = new ArrayList<>();
        // The employee counts as absent when its id is empty or "0", or its name is empty. For
        // example, id "0" with any name turns on no-employee mode, checks the box and greys the
        // row, and no employee chip is created.
        if (strEmployeeId.length() == 0 || strEmployeeId.equals("0") || getEmployeeName.length() == 0) {
            strNoCus="1";
            checkNoCustomer.setChecked(true);
            layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.bg_no_input_value));
        }else {
            layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.transparent));
            arrayCustomerFilters.add(new ArrayCustomerFilter(strEmployeeId, getEmployeeName, true));
        }
        // With no employee chip the placeholder stays visible and the chip row is emptied.
        if (arrayCustomerFilters.size() > 0) {
            textCustomer.setVisibility(View.GONE);
            setSelectCustomer();
        } else {
            textCustomer.setVisibility(View.VISIBLE);
            arrayCustomerFilters = new ArrayList<>();
            FlexboxCustomer.removeAllViews();
        }

        // Runs after every field above is set, so the item list adapter built from the reply
        // receives the seeded ids, strNoCus and Action.
        LoadGetDateItem();
    }

    /**
     * Wires the form. Each handler only opens a dialog or starts a check; nothing is written to
     * the server until the save confirmation.
     */
    private void SetAction() {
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
                // In no-employee mode a tap on the employee row does nothing.
                if (strNoCus.equals("0")) {
                    ShowDialogKeySeachCustomer();
                }
            }
        });

        // Either direction of the toggle drops the chosen employees. Turning the mode off starts
        // with an empty selection, and turning it on leaves no employee to send.
        checkNoCustomer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!checkNoCustomer.isChecked()) {
                    strNoCus = "0";
                    layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    strNoCus = "1";
                    layoutNoEmp.setBackgroundColor(getResources().getColor(R.color.bg_no_input_value));
                }
                textCustomer.setVisibility(View.VISIBLE);
                arrayCustomerFilters = new ArrayList<>();
                FlexboxCustomer.removeAllViews();
            }
        });

        // Focus and click both open the picker. The focus listener covers the tap that first
        // focuses the field; the click listener covers later taps while it already has focus. The
        // soft keyboard is hidden first so only the picker appears.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DatePickerDialogStratDate newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DatePickerDialogStratDate newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        btnAddWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDataAll();
            }
        });
    }

    /**
     * Precheck before adding a work item. It rebuilds the three id fields by joining every chip's
     * id in order with no separator: chips with ids A1 and B2 give "A1B2", and no chips give "".
     * Location and car must be non-empty before the add-work options load; the employee is not
     * checked at this point.
     */
    private void CheckData() {
        strLocationId = "";
        for (int i = 0; i < arrayLocationFilters.size(); i++) {
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(i);
            strLocationId += arrayLocationFilter.getId();
        }
        strCarId = "";
        for (int i = 0; i < arrayCarFilters.size(); i++) {
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(i);
            strCarId += arrayCarFilter.getId();
        }

        strEmployeeId = "";
        for (int i = 0; i < arrayCustomerFilters.size(); i++) {
            ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(i);
            strEmployeeId += arrayCustomerFilter.getId();
        }
        if (strLocationId.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาระบุสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if (strCarId.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาระบุเบอร์รถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else {
            LoadGetConfig();
        }
    }

    /**
     * Precheck before saving. It does the same rebuild and checks as CheckData, plus an employee
     * rule: the check passes when no-employee mode is on or the joined employee id is non-empty.
     * So strNoCus "1" with no chip passes, while "0" with no chip shows the warning and stops.
     */
    private void CheckDataAll() {
        strLocationId = "";
        for (int i = 0; i < arrayLocationFilters.size(); i++) {
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(i);
            strLocationId += arrayLocationFilter.getId();
        }
        strCarId = "";
        for (int i = 0; i < arrayCarFilters.size(); i++) {
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(i);
            strCarId += arrayCarFilter.getId();
        }

        strEmployeeId = "";
        for (int i = 0; i < arrayCustomerFilters.size(); i++) {
            ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(i);
            strEmployeeId += arrayCustomerFilter.getId();
        }
        if (strLocationId.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาระบุสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if (strCarId.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาระบุเบอร์รถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if (!strNoCus.equals("0") || strEmployeeId.length() != 0) {
            CheckAddWork();
        }else {
            TastyToast.makeText(getApplication(), "กรุณาระบุพนักงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Saving needs at least one entry in arrayAddWorks. Loaded items count, so an order that
     * already has server items can be saved with no new ones.
     */
    private void CheckAddWork() {
        if (arrayAddWorks.size() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาเพิ่มใบสั่งงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // The save starts only from the confirm button; cancel just closes this dialog.
            final SweetAlertDialog dialog = new SweetAlertDialog(FormEditWorkOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("ยืนยัน");
            dialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
            dialog.setCancelText("ยกเลิก");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            dialog.showCancelButton(true);
            dialog.setConfirmText("ยืนยัน");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    LoadSaveDataEditWork();
                }
            });
            dialog.show();
        }
    }


    /**
     * Loads car search results as a three-level tree and shows it in ListCar. For each group row,
     * it gathers the type rows with the same group_id, and for each such type the car rows with
     * the same car_detail_id. A car is flagged selected when its id matches a current car chip. An
     * empty tree, a code other than 1, a parse failure and a network error all show the same
     * not-found text.
     */
    private void GetListingCar() {
        // Emptied before sending, so while this request is in flight the car dialog's dismiss
        // listener sees no tree.
        arrayCar = new ArrayList<>();
        arrayGroupCar = new ArrayList<>();
        arrayTypeCar = new ArrayList<>();
        StringRequest getRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigKeySearchCar",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                JSONArray jsonArrayGroup = jsonObject.getJSONArray("group");
                                JSONArray jsonArrayType = jsonObject.getJSONArray("type");
                                JSONArray jsonArrayCar = jsonObject.getJSONArray("car");
                                arrayGroupCar = new ArrayList<>();
                                // The type array is scanned once per group row and the car array
                                // once per matching type, so the work grows with groups times
                                // types times cars.
                                for (int n = 0; n < jsonArrayGroup.length(); n++) {
                                    JSONObject object = jsonArrayGroup.getJSONObject(n);
                                    String keyGroup_id = object.getString("group_id");
                                    String keyGroup_type = object.getString("group_type");
                                    String keyCar_detail_id = object.getString("car_detail_id");
                                    String keyDescription_group = object.getString("description_group");
                                    // A fresh type list per group and a fresh car list per type.
                                    // The tree keeps references to these lists, so reusing one
                                    // across iterations would mix groups.
                                    arrayTypeCar = new ArrayList<>();
                                    for (int t = 0; t < jsonArrayType.length(); t++) {
                                        JSONObject objectType = jsonArrayType.getJSONObject(t);
                                        String keyGroup_idCar = objectType.getString("group_id");
                                        if (keyGroup_idCar.equals(keyGroup_id)) {
                                            String keyGroup_typeCar = objectType.getString("group_type");
                                            String keyCar_detail_idCar = objectType.getString("car_detail_id");
                                            String keyDescription_groupCar = objectType.getString("description_group");
                                            String keyDescription_detailCar = objectType.getString("description_detail");
                                            arrayCar = new ArrayList<>();
                                            for (int c = 0; c < jsonArrayCar.length(); c++) {
                                                JSONObject objectCar = jsonArrayCar.getJSONObject(c);
                                                String keyId = objectCar.getString("id");
                                                String keyName = objectCar.getString("name");
                                                String keyGroup_idCarDetail = objectCar.getString("group_id");
                                                String keyGroup_typeCarDetail = objectCar.getString("group_type");
                                                String keyCar_detail_idCarDetail = objectCar.getString("car_detail_id");
                                                String keyDescription_groupCarDetail = objectCar.getString("description_group");
                                                String keyDescription_detailCarDetail = objectCar.getString("description_detail");
                                                boolean Status = false;
                                                // Selection is carried over from the chips, so
                                                // reopening the search shows the current cars
                                                // ticked.
                                                for (int i = 0; i < arrayCarFilters.size(); i++) {
                                                    ArrayCarFilter arrayCars = arrayCarFilters.get(i);
                                                    if (arrayCars.getId().equals(keyId)) {
                                                        Status = true;
                                                        break;
                                                    }
                                                }
                                                // Cars are placed under a type by car_detail_id
                                                // alone; their group_id is not compared. A car whose
                                                // car_detail_id matches type T therefore appears
                                                // under T wherever T is listed.
                                                if (keyCar_detail_idCarDetail.equals(keyCar_detail_idCar)) {
                                                    arrayCar.add(new ArrayCar(keyId, keyName, keyGroup_idCarDetail, keyGroup_typeCarDetail, keyCar_detail_idCarDetail,
                                                            keyDescription_groupCarDetail, keyDescription_detailCarDetail, Status));
                                                }
                                            }
                                            arrayTypeCar.add(new ArrayTypeCar(keyGroup_idCar, keyGroup_typeCar, keyCar_detail_idCar,
                                                    keyDescription_groupCar, keyDescription_detailCar, arrayCar));
                                        }
                                    }
                                    // A group_id seen again is skipped, so the first row for each
                                    // group wins and the type list built for a later duplicate is
                                    // dropped.
                                    boolean Key = false;
                                    for (int g = 0; g < arrayGroupCar.size(); g++) {
                                        ArrayGroupCar arrayGroupCars = arrayGroupCar.get(g);
                                        if (arrayGroupCars.getGroup_id().equals(keyGroup_id)) {
                                            Key = true;
                                            break;
                                        }
                                    }
                                    if (!Key) {
                                        arrayGroupCar.add(new ArrayGroupCar(keyGroup_id, keyGroup_type, keyCar_detail_id, keyDescription_group, arrayTypeCar));
                                    }
                                }
                                // Each successful load creates a new layout manager and adapter
                                // and clears the recycled view pool, so no row views from an
                                // earlier tree are reused.
                                if (arrayGroupCar.size() > 0) {
                                    ListCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setVisibility(View.GONE);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    ListCar.getRecycledViewPool().clear();
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    ListCar.setLayoutManager(layoutManager);
                                    MyAdapterSeachGroupCar adapter = new MyAdapterSeachGroupCar(getApplicationContext(), arrayGroupCar, 1, dialogCar);
                                    ListCar.setAdapter(adapter);
                                    ListCar.invalidate();
                                } else {
                                    ListCar.setVisibility(View.GONE);
                                    textAlertCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListCar.setVisibility(View.GONE);
                                textAlertCar.setVisibility(View.VISIBLE);
                                textAlertCar.setText("ไม่พบข้อมูล");
                            }

                        } catch (JSONException e) {
                            ListCar.setVisibility(View.GONE);
                            textAlertCar.setVisibility(View.VISIBLE);
                            textAlertCar.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListCar.setVisibility(View.GONE);
                textAlertCar.setVisibility(View.VISIBLE);
                textAlertCar.setText("ไม่พบข้อมูล");
            }
        }) {
            // Called by Volley when it builds the body, so the search text sent is whatever
            // strKetSearchCar holds at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchCar);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(FormEditWorkOrderActivity.this).addToRequestQueue(getRequest);

    }

    /**
     * Waits 500 ms on a worker thread, then posts GetListingCar to the Handler's thread. The
     * Handler is created here on the main thread, where the response code touches views. Every
     * call schedules its own load and none is cancelled, so three quick keystrokes send three
     * requests.
     */
    private void GetLoadListingCar() {
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                GetListingCar();
            }
        };
        Thread action = new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (Exception e) {

                }
                handler.post(r);
            }
        };
        action.start();
    }

    /**
     * Loads employees matching strKetSearchCustomer into ListCustomer. Rows are deduplicated by id
     * and flagged selected when the id is already chosen. Failures and empty results show the
     * not-found text in the dialog.
     */
    private void GetListingCustomer() {
        arrayCustomer = new ArrayList<>();
        // Captures the list created for this call. If a later call has replaced arrayCustomer,
        // this reply is older and is ignored. For example, after typing a and then ab, the reply
        // for a finds arrayCustomer pointing at the ab list and returns early, so it cannot fill
        // the newer list.
        final ArrayList<ArrayCustomer> requestCustomers = arrayCustomer;
        StringRequest getRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigKeySearchCustomer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (requestCustomers != arrayCustomer) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("customer");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String keyId = object.getString("id");
                                    String keyName = object.getString("name");
                                    boolean Status = false;
                                    for (int ii = 0; ii < arrayCustomerFilters.size(); ii++) {
                                        ArrayCustomerFilter arrayCustomerFilter = arrayCustomerFilters.get(ii);
                                        if (arrayCustomerFilter.getId().equals(keyId)) {
                                            Status = true;
                                            break;
                                        }
                                    }

                                    // When the reply repeats an id, only its first row is kept.
                                    boolean Key = false;
                                    for (int cc = 0; cc < arrayCustomer.size(); cc++) {
                                        ArrayCustomer arrayCustomers = arrayCustomer.get(cc);
                                        if (arrayCustomers.getId().equals(keyId)) {
                                            Key = true;
                                            break;
                                        }
                                    }
                                    if (!Key) {
                                        arrayCustomer.add(new ArrayCustomer(keyId, keyName, Status));
                                    }
                                }
                                if (arrayCustomer.size() > 0) {
                                    ListCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setVisibility(View.GONE);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    ListCustomer.getRecycledViewPool().clear();
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    ListCustomer.setLayoutManager(layoutManager);
                                    MyAdapterSeachCustomer adapter = new MyAdapterSeachCustomer(getApplicationContext(), arrayCustomer, 1, dialogCustomer);
                                    ListCustomer.setAdapter(adapter);
                                    ListCustomer.invalidate();
                                } else {
                                    ListCustomer.setVisibility(View.GONE);
                                    textAlertCustomer.setVisibility(View.VISIBLE);
                                    textAlertCustomer.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListCustomer.setVisibility(View.GONE);
                                textAlertCustomer.setVisibility(View.VISIBLE);
                                textAlertCustomer.setText("ไม่พบข้อมูล");
                            }

                        } catch (JSONException e) {
                            ListCustomer.setVisibility(View.GONE);
                            textAlertCustomer.setVisibility(View.VISIBLE);
                            textAlertCustomer.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListCustomer.setVisibility(View.GONE);
                textAlertCustomer.setVisibility(View.VISIBLE);
                textAlertCustomer.setText("ไม่พบข้อมูล");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchCustomer);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(FormEditWorkOrderActivity.this).addToRequestQueue(getRequest);
    }

    /**
     * Loads locations matching strKetSearchLocation. It uses the same stale-reply check, id
     * deduplication and selection flags as the employee search.
     */
    private void GetListingLocation() {
        arrayLocations = new ArrayList<>();
        final ArrayList<ArrayLocation> requestLocations = arrayLocations;
        StringRequest getRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigKeySearchLocation",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply from a superseded call returns here without touching the list or
                        // the dialog views.
                        if (requestLocations != arrayLocations) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("location");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String keyId = object.getString("id");
                                    String keyName = object.getString("name");
                                    boolean keyStutas = false;
                                    for (int ll = 0; ll < arrayLocationFilters.size(); ll++) {
                                        ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(ll);
                                        if (arrayLocationFilter.getId().equals(keyId)) {
                                            keyStutas = true;
                                            break;
                                        }
                                    }
                                    boolean Key = false;
                                    for (int ii = 0; ii < arrayLocations.size(); ii++) {
                                        ArrayLocation arrayLocation = arrayLocations.get(ii);
                                        if (arrayLocation.getId().equals(keyId)) {
                                            Key = true;
                                            break;
                                        }
                                    }
                                    if (!Key) {
                                        arrayLocations.add(new ArrayLocation(keyId, keyName, keyStutas));
                                    }
                                }
                                if (arrayLocations.size() > 0) {
                                    ListLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setVisibility(View.GONE);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    ListLocation.getRecycledViewPool().clear();
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    ListLocation.setLayoutManager(layoutManager);
                                    // Besides the results and the dialog, this adapter receives
                                    // the work item list and its adapter as they are at the time
                                    // of the reply.
                                    MyAdapterSeachLocationAddWork adapter = new MyAdapterSeachLocationAddWork(getApplicationContext(), arrayLocations, dialogLocation,
                                            arrayAddWorks, myAdapterAddListWork);
                                    ListLocation.setAdapter(adapter);
                                    ListLocation.invalidate();
                                } else {
                                    ListLocation.setVisibility(View.GONE);
                                    textAlertLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setText("ไม่พบข้อมูล");
                                }
                            } else {
                                ListLocation.setVisibility(View.GONE);
                                textAlertLocation.setVisibility(View.VISIBLE);
                                textAlertLocation.setText("ไม่พบข้อมูล");
                            }

                        } catch (JSONException e) {
                            ListLocation.setVisibility(View.GONE);
                            textAlertLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setVisibility(View.VISIBLE);
                textAlertLocation.setText("ไม่พบข้อมูล");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchLocation);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(FormEditWorkOrderActivity.this).addToRequestQueue(getRequest);
    }

    /**
     * Loads every option list for the add-work dialog in one request keyed by the current
     * location, then opens the dialog. The reply must contain unit, boq, type_work, owner and
     * work_main arrays. If one is missing, JSONException stops parsing partway with the earlier
     * lists filled, the error toast shows and no dialog opens.
     */
    private void GetConfig() {
        arrayConfigUnits = new ArrayList<>();
        arrayConfigBOQS = new ArrayList<>();
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigAddWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Dismissed first, so every branch below ends with the loading dialog
                        // closed.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArrayUnit = jsonObject.getJSONArray("unit");
                                for (int i = 0; i < jsonArrayUnit.length(); i++) {
                                    JSONObject jsonObjectUnit = jsonArrayUnit.getJSONObject(i);
                                    String getId = jsonObjectUnit.getString("id");
                                    String getName = jsonObjectUnit.getString("name");
                                    arrayConfigUnits.add(new ArrayConfigUnit(
                                            getId,
                                            getName
                                    ));
                                }
                                JSONArray jsonArrayBoq = jsonObject.getJSONArray("boq");
                                for (int i = 0; i < jsonArrayBoq.length(); i++) {
                                    JSONObject jsonObjectBoqs = jsonArrayBoq.getJSONObject(i);
                                    String keySeq_no = jsonObjectBoqs.getString("seq_no");
                                    String keyBoq_no = jsonObjectBoqs.getString("boq_no");
                                    String keyProject_name = jsonObjectBoqs.getString("project_name");
                                    String keyOwner_id = jsonObjectBoqs.getString("owner_id");
                                    arrayConfigBOQS.add(new ArrayConfigBOQ(
                                            keySeq_no,
                                            keyBoq_no,
                                            keyProject_name,
                                            keyOwner_id
                                    ));
                                }

                                JSONArray jsonArrayTypeWork = jsonObject.getJSONArray("type_work");
                                for (int i = 0; i < jsonArrayTypeWork.length(); i++) {
                                    JSONObject jsonObjectTypeWorks = jsonArrayTypeWork.getJSONObject(i);
                                    String keyId = jsonObjectTypeWorks.getString("id");
                                    String keyName = jsonObjectTypeWorks.getString("name");
                                    String keySymbol = jsonObjectTypeWorks.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                                            keyId,
                                            keyName,
                                            keySymbol
                                    ));
                                }

                                JSONArray jsonArrayOwner = jsonObject.getJSONArray("owner");
                                for (int i = 0; i < jsonArrayOwner.length(); i++) {
                                    JSONObject jsonObjectOwner = jsonArrayOwner.getJSONObject(i);
                                    String getId = jsonObjectOwner.getString("id");
                                    String getName = jsonObjectOwner.getString("name");
                                    arrayConfigOwners.add(new ArrayConfigOwner(
                                            getId,
                                            getName
                                    ));
                                }

                                JSONArray jsonArrayMainWork = jsonObject.getJSONArray("work_main");
                                for (int i = 0; i < jsonArrayMainWork.length(); i++) {
                                    JSONObject jsonObjectMainWork = jsonArrayMainWork.getJSONObject(i);
                                    String getId = jsonObjectMainWork.getString("id");
                                    String getName = jsonObjectMainWork.getString("name");
                                    String getSymbol = jsonObjectMainWork.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(
                                            getId,
                                            getName,
                                            getSymbol
                                    ));
                                }
                                // Opened only after all five lists are filled, because the dialog
                                // builds its spinners from them.
                                ShowDialogAddWork();
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // strLocationId was just rebuilt from the chips by CheckData.
                params.put("location_id", strLocationId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable progress dialog, then after 100 ms on a worker thread posts GetConfig
     * to the main thread. The dialog stored in progressDialog is the one that GetConfig's
     * callbacks close.
     */
    private void LoadGetConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                GetConfig();
            }
        };
        Thread action = new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (Exception e) {

                }
                handler.post(r);
            }
        };
        action.start();

    }

    /**
     * Opens the car search at full width. ListCar and textAlertCar are repointed to this dialog's
     * views before the first load, so replies render here. Its clear and save buttons are hidden,
     * which leaves closing the dialog as the only way to commit a choice.
     */
    private void ShowDialogKeySeachCar() {
        strKetSearchCar = "";
        dialogCar = new Dialog(FormEditWorkOrderActivity.this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);
        dialogCar.setCancelable(true);
        // Copying the window's current attributes before widening them keeps its other settings.
        // ADJUST_PAN pans the window so the focused search field stays in view when the keyboard
        // opens.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();
        dialogCar.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCar.getWindow().setAttributes(lp);

        // Get Layout View
        MaterialRippleLayout btnClearAll = dialogCar.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSaveDialog = dialogCar.findViewById(R.id.save);
        final EditText inputKeySearch = dialogCar.findViewById(R.id.input_keysearch);
        ListCar = dialogCar.findViewById(R.id.list_data);
        textAlertCar = dialogCar.findViewById(R.id.alert);

        // These buttons exist in the shared layout but are not used by this screen.
        btnClearAll.setVisibility(View.GONE);
        btnSaveDialog.setVisibility(View.GONE);
        // The EditText is new and empty, so the first load runs with an empty search.
        strKetSearchCar = inputKeySearch.getText().toString();
        //Method Load
        GetLoadListingCar();
        //ListSearch
        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change hides the list and shows the searching text until the delayed load
                // replaces it.
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);
                textAlertCar.setText("กำลังค้นหา...");
                strKetSearchCar = inputKeySearch.getText().toString();
                //Method Load
                GetLoadListingCar();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Closing the dialog in any way commits the choice: back, an outside tap (the dialog is
        // cancelable) or a dismiss from the list. arrayCarFilters becomes exactly the cars flagged
        // as selected in the last loaded tree. The chip text is each car's description_detail.
        // While no tree is loaded, the chosen cars stay as they are.
        dialogCar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (arrayGroupCar.size() == 0) return;
                arrayCarFilters = new ArrayList<>();
                for (int g = 0; g < arrayGroupCar.size(); g++) {
                    ArrayGroupCar arrayGroupCars = arrayGroupCar.get(g);
                    for (int t = 0; t < arrayGroupCars.getArrayTypeCar().size(); t++) {
                        ArrayTypeCar arrayTypeCars = arrayGroupCars.getArrayTypeCar().get(t);
                        for (int c = 0; c < arrayTypeCars.getArrayCar().size(); c++) {
                            ArrayCar arrayCars = arrayTypeCars.getArrayCar().get(c);
                            if (arrayCars.getSelect()) {
                                arrayCarFilters.add(new ArrayCarFilter(arrayCars.getId(), arrayCars.getDescription_detail(), arrayCars.getSelect()));
                            }
                        }
                    }
                }
                if (arrayCarFilters.size() > 0) {
                    textCar.setVisibility(View.GONE);
                    textAlertCar.setVisibility(View.GONE);
                    setSelectCar();
                } else {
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
     * Opens the employee search. It is built like the car dialog and reuses its layout, but loads
     * at once, with no delay before each request.
     */
    private void ShowDialogKeySeachCustomer() {
        strKetSearchCustomer = "";
        dialogCustomer = new Dialog(FormEditWorkOrderActivity.this);
        dialogCustomer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustomer.setContentView(R.layout.dialog_key_search_car);
        dialogCustomer.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCustomer.getWindow();
        dialogCustomer.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCustomer.getWindow().setAttributes(lp);

        // Get Layout View
        MaterialRippleLayout btnClearAll = dialogCustomer.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSaveDialog = dialogCustomer.findViewById(R.id.save);
        final EditText inputKeySearch = dialogCustomer.findViewById(R.id.input_keysearch);
        ListCustomer = dialogCustomer.findViewById(R.id.list_data);
        textAlertCustomer = dialogCustomer.findViewById(R.id.alert);

        btnClearAll.setVisibility(View.GONE);
        btnSaveDialog.setVisibility(View.GONE);
        //Method Load

        GetListingCustomer();
        //ListSearch
        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertCustomer.setVisibility(View.VISIBLE);
                ListCustomer.setVisibility(View.GONE);
                textAlertCustomer.setText("กำลังค้นหา...");
                strKetSearchCustomer = inputKeySearch.getText().toString();
                //Method Load

                GetListingCustomer();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialogCustomer.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Rebuilds the chosen employees from the flags in the last loaded list. When
                // arrayCustomer is empty, as it is while a load is still in flight, nothing is
                // added and the chosen employees are cleared.
                arrayCustomerFilters = new ArrayList<>();
                for (int c = 0; c < arrayCustomer.size(); c++) {
                    ArrayCustomer arrayCustomers = arrayCustomer.get(c);
                    if (arrayCustomers.getSelect()) {
                        arrayCustomerFilters.add(new ArrayCustomerFilter(arrayCustomers.getId(), arrayCustomers.getName(), arrayCustomers.getSelect()));
                    }
                }
                if (arrayCustomerFilters.size() > 0) {
                    textCustomer.setVisibility(View.GONE);
                    textAlertCustomer.setVisibility(View.GONE);
                    setSelectCustomer();
                } else {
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
     * Opens the location search, built like the employee dialog but with its own layout. Each open
     * starts from an empty search text, and results load at once on every keystroke.
     */
    private void ShowDialogKeySeachLocation() {
        strKetSearchLocation = "";
        dialogLocation = new Dialog(FormEditWorkOrderActivity.this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);
        dialogLocation.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();
        dialogLocation.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLocation.getWindow().setAttributes(lp);

        // Get Layout View
        MaterialRippleLayout btnClearAll = dialogLocation.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSaveDialog = dialogLocation.findViewById(R.id.save);
        final EditText inputKeySearch = dialogLocation.findViewById(R.id.input_keysearch);
        ListLocation = dialogLocation.findViewById(R.id.list_data);
        textAlertLocation = dialogLocation.findViewById(R.id.alert);

        btnClearAll.setVisibility(View.GONE);
        btnSaveDialog.setVisibility(View.GONE);
        //Method Load
        GetListingLocation();
        //ListSearch
        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setText("กำลังค้นหา...");
                strKetSearchLocation = inputKeySearch.getText().toString();
                //Method Load

                GetListingLocation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialogLocation.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Replaces the chosen locations with the rows flagged in the last list. An empty
                // list, as while a reply is pending, clears them.
                arrayLocationFilters = new ArrayList<>();
                for (int l = 0; l < arrayLocations.size(); l++) {
                    ArrayLocation arrayLocation = arrayLocations.get(l);
                    if (arrayLocation.getSelect()) {
                        arrayLocationFilters.add(new ArrayLocationFilter(arrayLocation.getId(), arrayLocation.getName(), arrayLocation.getSelect()));
                    }
                }
                if (arrayLocationFilters.size() > 0) {
                    textLocation.setVisibility(View.GONE);
                    textAlertLocation.setVisibility(View.GONE);
                    setSelectLocation();
                } else {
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
     * Rebuilds the location chips from scratch. Each selected entry gets an inflated chip tagged
     * with its id and labelled NAME (ID) in upper case; tapping the label reopens the search. When
     * no chip results, the placeholder and any dialog alert become visible.
     */
    @SuppressLint("WrongConstant")
    private void setSelectLocation() {
        FlexboxLocation.removeAllViews();
        int Count = 0;
        for (int l = 0; l < arrayLocationFilters.size(); l++) {
            if (arrayLocationFilters.get(l).getSelect()) {
                Count++;
                final View innerView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                innerView.setTag(arrayLocationFilters.get(l).getId());
                TextView textName = innerView.findViewById(R.id.name);
                ImageView buttonRemove = innerView.findViewById(R.id.cancel);
                // The index is captured when the chip is built. Every removal rebuilds all chips,
                // so the captured indices stay in step with the list: with three chips, removing
                // index 1 leaves two entries, which the rebuild numbers 0 and 1.
                final int finalL = l;
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry's flag is cleared before it leaves the list.
                        arrayLocationFilters.get(finalL).setSelect(false);
                        arrayLocationFilters.remove(finalL);
                        setSelectLocation(); // refresh
                    }
                });
                textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialogKeySeachLocation();
                    }
                });
                String name = arrayLocationFilters.get(l).getId().toUpperCase();
                textName.setText(arrayLocationFilters.get(l).getName().toUpperCase() + " (" + name + ")");
                FlexboxLocation.addView(innerView);
            }
        }
        if (Count <= 0) {
            textLocation.setVisibility(View.VISIBLE);
            // textAlertLocation stays null until the location dialog has been opened once.
            if (textAlertLocation != null) {
                textAlertLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same chip rebuild for cars, labelled ID : NAME in upper case; for example, id ab1 with
     * detail truck gives AB1 : TRUCK.
     */
    @SuppressLint("WrongConstant")
    private void setSelectCar() {
        FlexboxCar.removeAllViews();
        int Count = 0;
        for (int c = 0; c < arrayCarFilters.size(); c++) {
            if (arrayCarFilters.get(c).getSelect()) {
                Count++;
                final View innerView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                innerView.setTag(arrayCarFilters.get(c).getId());
                TextView textName = innerView.findViewById(R.id.name);
                ImageView buttonRemove = innerView.findViewById(R.id.cancel);
                final int finalC = c;
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arrayCarFilters.get(finalC).setSelect(false);
                        arrayCarFilters.remove(finalC);
                        setSelectCar(); // refresh
                    }
                });
                textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialogKeySeachCar();
                    }
                });
                textName.setText(arrayCarFilters.get(c).getId().toUpperCase() + " : " + arrayCarFilters.get(c).getName().toUpperCase());
                FlexboxCar.addView(innerView);
            }
        }
        if (Count <= 0) {
            textCar.setVisibility(View.VISIBLE);
            if (textAlertCar != null) {
                textAlertCar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same chip rebuild for employees, labelled NAME (ID) in upper case, with the label reopening
     * the employee search.
     */
    @SuppressLint("WrongConstant")
    private void setSelectCustomer() {
        FlexboxCustomer.removeAllViews();
        int Count = 0;
        for (int c = 0; c < arrayCustomerFilters.size(); c++) {
            if (arrayCustomerFilters.get(c).getSelect()) {
                Count++;
                final View innerView = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                innerView.setTag(arrayCustomerFilters.get(c).getId());
                TextView textName = innerView.findViewById(R.id.name);
                ImageView buttonRemove = innerView.findViewById(R.id.cancel);
                final int finalC = c;
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arrayCustomerFilters.get(finalC).setSelect(false);
                        arrayCustomerFilters.remove(finalC);
                        setSelectCustomer(); // refresh
                    }
                });
                textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialogKeySeachCustomer();
                    }
                });
                String name = arrayCustomerFilters.get(c).getId().toUpperCase();
                textName.setText(arrayCustomerFilters.get(c).getName().toUpperCase() + " (" + name + ")");
                FlexboxCustomer.addView(innerView);
            }
        }
        if (Count <= 0) {
            textCustomer.setVisibility(View.VISIBLE);
            if (textAlertCustomer != null) {
                textAlertCustomer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Start date picker. As a static nested class it holds no reference to the activity, so it
     * reads and writes the static strStartDate and inputStartDate instead of instance fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String strStartDateCheck = "";
            final Calendar c = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // With no stored date the picker opens on today.
            if (strStartDate.length() == 0) {
                strStartDateCheck = df.format(c.getTime());
            } else {
                strStartDateCheck = strStartDate;
            }
            String[] lsStartDates = strStartDateCheck.split("-");
            int StartDateYear = Integer.valueOf(lsStartDates[0]);
            // DatePickerDialog counts months from 0, so the stored month is lowered by one: a
            // stored month of 3 opens the picker on month index 2.
            int StartDateMonth = Integer.valueOf(lsStartDates[1]) - 1;
            int StartDateDay = Integer.valueOf(lsStartDates[2]);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this,
                    StartDateYear, StartDateMonth, StartDateDay);
            dialog.setTitle("วันที่เริ่มทำรายการ");
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is raised by one and both month and day are zero-padded, so month
            // index 2 and day 5 give the parts 03 and 05. The result replaces whatever form
            // setDate or the Intent stored earlier.
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String strStartDates = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(strStartDates);
        }
    }

    /**
     * Add-work dialog. It fills each spinner from the config lists, then chains them: a BOQ choice
     * reloads owners, an owner choice reloads main works, a main-work choice reloads sub-works,
     * and a sub-work choice copies its name into the description. It is not cancelable, so only
     * Save with valid input or Cancel closes it.
     */
    private void ShowDialogAddWork() {
        final Dialog dialogAddWork = new Dialog(this);
        dialogAddWork.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddWork.setContentView(R.layout.dialog_add_work_order);
        dialogAddWork.setCancelable(false);
        // The window background is made transparent and the width is stretched to the screen,
        // keeping the other window attributes.
        dialogAddWork.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogAddWork.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //Get View
        AppCompatButton btnSave = dialogAddWork.findViewById(R.id.btn_save);
        MaterialRippleLayout btnCancel = dialogAddWork.findViewById(R.id.cancel);

        inpitWorkValue = dialogAddWork.findViewById(R.id.work_value);
        inputDescription = dialogAddWork.findViewById(R.id.description);
        spinnerBoq = dialogAddWork.findViewById(R.id.spinner_boq);
        spinnerOwner = dialogAddWork.findViewById(R.id.spinner_owner);
        spinnerTypeWork = dialogAddWork.findViewById(R.id.spinner_type_work);
        spinnerUnit = dialogAddWork.findViewById(R.id.spinner_unit);
        spinnerMainWork = dialogAddWork.findViewById(R.id.spinner_main_work);
        // Cleared on each open, so a choice made in an earlier dialog cannot pass this dialog's
        // validation.
        strOwnerId = ""; strMainWorkId = ""; strSubWorkId = ""; strUnitId = "";

        if (arrayConfigUnits.size() != 0) {
            ArrayAdapter<ArrayConfigUnit> arrayAdapterUnit = new ArrayAdapter<ArrayConfigUnit>(this, R.layout.custom_spinner_item_gie, arrayConfigUnits);
            spinnerUnit.setAdapter(arrayAdapterUnit);
        }

        if (arrayConfigBOQS.size() != 0) {
            ArrayAdapter<ArrayConfigBOQ> arrayAdapterProductCategory = new ArrayAdapter<ArrayConfigBOQ>(this, R.layout.custom_spinner_item_gie, arrayConfigBOQS);
            spinnerBoq.setAdapter(arrayAdapterProductCategory);
            // Reset whenever a BOQ adapter is set, so the next empty-id report counts as the
            // first.
            StatusLoad = 0;
        }

        if (arrayConfigOwners.size() != 0) {
            ArrayAdapter<ArrayConfigOwner> arrayAdapterOwner = new ArrayAdapter<ArrayConfigOwner>(this, R.layout.custom_spinner_item_gie, arrayConfigOwners);
            spinnerOwner.setAdapter(arrayAdapterOwner);
        }

        if (arrayConfigWorkTypes.size() != 0) {
            ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
            spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
        }

        if (arrayConfigMainWorks.size() != 0) {
            ArrayAdapter<ArrayConfigMainWork> arrayAdapterMainWork = new ArrayAdapter<ArrayConfigMainWork>(this, R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
            spinnerMainWork.setAdapter(arrayAdapterMainWork);
        }

        // Setting a new adapter makes a spinner report its first item as selected. A list replaced
        // by a reload therefore also triggers the next step of the chain.
        spinnerMainWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigMainWork arrayConfigMainWork = (ArrayConfigMainWork) parent.getSelectedItem();
                strMainWorkId = arrayConfigMainWork.getId();
                strMainWorkName = arrayConfigMainWork.getName();
                strSymbol = arrayConfigMainWork.getSymbol();
                // An empty main-work id leaves one placeholder with an empty id in the work type
                // spinner. That keeps strSubWorkId empty, so Save asks for a work type.
                if (strMainWorkId.length() != 0) {
                    LoadRelateConfig("sub_work");
                }else {
                    arrayConfigWorkTypes = new ArrayList<>();
                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                            "",
                            "ระบุ",
                            ""
                    ));
                    ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                    spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigUnit arrayConfigUnit = (ArrayConfigUnit) parent.getSelectedItem();
                // Unit selection starts no load; it only sets the id and name that Save checks and
                // stores.
                strUnitId = arrayConfigUnit.getId();
                strUnitName = arrayConfigUnit.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerBoq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigBOQ arrayConfigBOQ = (ArrayConfigBOQ) parent.getSelectedItem();
                strBoqId = arrayConfigBOQ.getSeq_no();
                strBoqNo = arrayConfigBOQ.getBoq_no();
                strBoqName = arrayConfigBOQ.getProject_name();

                // An empty BOQ id stops the chain only on its first report after the adapter is
                // set: StatusLoad goes from 0 to 1 and returns. A later empty choice makes it 2
                // and reloads owners. Any non-empty id reloads at once.
                if (strBoqId.length() == 0) {
                    StatusLoad = StatusLoad + 1;
                    if (StatusLoad <= 1) return;
                }

                LoadRelateConfig("owner");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigOwner arrayConfigOwner = (ArrayConfigOwner) parent.getSelectedItem();
                strOwnerId = arrayConfigOwner.getId();
                strOwnerName = arrayConfigOwner.getName();
                // An empty owner id resets main works to one placeholder and gives the work type
                // spinner an empty list, since arrayConfigWorkTypes is re-created after its
                // placeholder is added.
                if (strOwnerId.length() != 0) {
                    LoadRelateConfig("main_work");
                }else {
                    arrayConfigMainWorks = new ArrayList<>();
                    arrayConfigMainWorks.add(new ArrayConfigMainWork(
                            "",
                            "ระบุ",
                            ""
                    ));
                    ArrayAdapter<ArrayConfigMainWork> arrayAdapterMainWork = new ArrayAdapter<ArrayConfigMainWork>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                    spinnerMainWork.setAdapter(arrayAdapterMainWork);

                    arrayConfigWorkTypes = new ArrayList<>();
                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                            "",
                            "ระบุ",
                            ""
                    ));

                    arrayConfigWorkTypes = new ArrayList<>();
                    ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                    spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTypeWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigWorkType arrayConfigWorkType = (ArrayConfigWorkType) parent.getSelectedItem();
                strSubWorkId = arrayConfigWorkType.getId();
                strSubWorkName = arrayConfigWorkType.getName();

                // Only a real sub-work overwrites the description; selecting the placeholder
                // leaves the typed text as it is.
                if (strSubWorkId.length() != 0) {
                    inputDescription.setText(strSubWorkName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Validates in the order owner, main work, sub work, quantity, unit, description, opening
        // the offending spinner where there is one. For example, with owner and main work chosen
        // but no sub work, the work type warning shows even if the quantity is empty, because the
        // sub-work check comes first. The BOQ is not checked.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strValueWork = inpitWorkValue.getText().toString();
                strDescription = inputDescription.getText().toString();
                // performClick opens the spinner's dropdown so the missing choice can be made
                // right away.
                if (strOwnerId.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาเลือกบริษัทเจ้าของงาน ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerOwner.performClick();
                } else if (strMainWorkId.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาเลือกงานหลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerMainWork.performClick();
                }else if (strSubWorkId.length() != 0) {
                    if (strValueWork.length() == 0) {
                        TastyToast.makeText(getApplication(), "กรุณาระบุปริมาณงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strUnitId.length() != 0) {
                        if (strDescription.length() != 0) {
                            dialogAddWork.dismiss();
                            dialogAddWork.cancel();
                            // New items get seq_no "add", which SaveDataEditWork uses to pick them
                            // out. The location is the joined strLocationId as it stands now.
                            arrayAddWorks.add(new ArrayAddWork("add", strBoqId, strBoqNo, strBoqName, strLocationId,
                                    strOwnerId, strOwnerName, strMainWorkId, strMainWorkName, strSubWorkId, strSubWorkName,
                                    strValueWork, strUnitId, strUnitName, strDescription));
                            // The list adapter is rebuilt over the whole list in "edit" mode, with
                            // the header ids and strNoCus as they stand at this moment.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                            listWork.getRecycledViewPool().clear();
                            listWork.setLayoutManager(layoutManager);
                            myAdapterAddListWork = new MyAdapterAddListWork(getApplicationContext(), arrayAddWorks, strLocationId, strCarId, strEmployeeId, strNoCus, "edit");
                            listWork.setAdapter(myAdapterAddListWork);
                            listWork.invalidate();
                        }else {
                            TastyToast.makeText(getApplication(), "กรุณาระบุรายละเอียดงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }else {
                        TastyToast.makeText(getApplication(), "กรุณาระบุหน่วยของงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        spinnerUnit.performClick();
                    }
                } else {
                    TastyToast.makeText(getApplication(), "กรุณาเลือกประเภทงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerTypeWork.performClick();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddWork.dismiss();
                dialogAddWork.cancel();
            }
        });

        dialogAddWork.show();
    }

    /**
     * Loads sub-works for the chosen main work. It sends the header ids, the BOQ and owner ids,
     * and the main work's symbol as work_group_flag. An empty result leaves the work type spinner
     * on its previous adapter.
     */
    private void GetRelateConfigSubWork() {
        arrayConfigWorkTypes = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigRelateSubWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArrayTypeWork = jsonObject.getJSONArray("work_sub");
                                for (int i = 0; i < jsonArrayTypeWork.length(); i++) {
                                    JSONObject jsonObjectTypeWorks = jsonArrayTypeWork.getJSONObject(i);
                                    String keyId = jsonObjectTypeWorks.getString("id");
                                    String keyName = jsonObjectTypeWorks.getString("name");
                                    String keySymbol = jsonObjectTypeWorks.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                                            keyId,
                                            keyName,
                                            keySymbol
                                    ));
                                }
                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("location_id", strLocationId);
                params.put("car_id", strCarId);
                params.put("boq_id", strBoqId);
                params.put("owner_id", strOwnerId);
                // strSymbol is set by the main-work listener just before it asks for this load.
                params.put("work_group_flag", strSymbol);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Loads owners, main works and sub-works for the chosen BOQ. Each spinner is replaced only
     * when its new list is non-empty.
     */
    private void GetRelateConfigOwner() {
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigRelateOwner",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArrayTypeWork = jsonObject.getJSONArray("work_sub");
                                for (int i = 0; i < jsonArrayTypeWork.length(); i++) {
                                    JSONObject jsonObjectTypeWorks = jsonArrayTypeWork.getJSONObject(i);
                                    String keyId = jsonObjectTypeWorks.getString("id");
                                    String keyName = jsonObjectTypeWorks.getString("name");
                                    String keySymbol = jsonObjectTypeWorks.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                                            keyId,
                                            keyName,
                                            keySymbol
                                    ));
                                }

                                JSONArray jsonArrayOwner = jsonObject.getJSONArray("owner");
                                for (int i = 0; i < jsonArrayOwner.length(); i++) {
                                    JSONObject jsonObjectOwner = jsonArrayOwner.getJSONObject(i);
                                    String getId = jsonObjectOwner.getString("id");
                                    String getName = jsonObjectOwner.getString("name");
                                    arrayConfigOwners.add(new ArrayConfigOwner(
                                            getId,
                                            getName
                                    ));
                                }

                                JSONArray jsonArrayMainWork = jsonObject.getJSONArray("work_main");
                                for (int i = 0; i < jsonArrayMainWork.length(); i++) {
                                    JSONObject jsonObjectMainWork = jsonArrayMainWork.getJSONObject(i);
                                    String getId = jsonObjectMainWork.getString("id");
                                    String getName = jsonObjectMainWork.getString("name");
                                    String getSymbol = jsonObjectMainWork.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(
                                            getId,
                                            getName,
                                            getSymbol
                                    ));
                                }
                                // Replacing the owner adapter makes the owner spinner report its
                                // first item, which starts the main-work load.
                                if (arrayConfigOwners.size() != 0) {
                                    ArrayAdapter<ArrayConfigOwner> arrayAdapterOwner = new ArrayAdapter<ArrayConfigOwner>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigOwners);
                                    spinnerOwner.setAdapter(arrayAdapterOwner);
                                }

                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
                                }

                                if (arrayConfigMainWorks.size() != 0) {
                                    ArrayAdapter<ArrayConfigMainWork> arrayAdapterMainWork = new ArrayAdapter<ArrayConfigMainWork>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                                    spinnerMainWork.setAdapter(arrayAdapterMainWork);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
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
     * Loads main works and sub-works for the chosen owner. Replacing the main-work spinner then
     * starts the sub-work load through its listener.
     */
    private void GetRelateConfigMainWork() {
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetConfigRelateMainWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArrayMainWork = jsonObject.getJSONArray("work_main");
                                for (int i = 0; i < jsonArrayMainWork.length(); i++) {
                                    JSONObject jsonObjectMainWork = jsonArrayMainWork.getJSONObject(i);
                                    String getId = jsonObjectMainWork.getString("id");
                                    String getName = jsonObjectMainWork.getString("name");
                                    String getSymbol = jsonObjectMainWork.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(
                                            getId,
                                            getName,
                                            getSymbol
                                    ));
                                }

                                JSONArray jsonArrayTypeWork = jsonObject.getJSONArray("work_sub");
                                for (int i = 0; i < jsonArrayTypeWork.length(); i++) {
                                    JSONObject jsonObjectTypeWorks = jsonArrayTypeWork.getJSONObject(i);
                                    String keyId = jsonObjectTypeWorks.getString("id");
                                    String keyName = jsonObjectTypeWorks.getString("name");
                                    String keySymbol = jsonObjectTypeWorks.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(
                                            keyId,
                                            keyName,
                                            keySymbol
                                    ));
                                }

                                if (arrayConfigWorkTypes.size() != 0) {
                                    ArrayAdapter<ArrayConfigWorkType> arrayAdapterTypeWork = new ArrayAdapter<ArrayConfigWorkType>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(arrayAdapterTypeWork);
                                }

                                if (arrayConfigMainWorks.size() != 0) {
                                    ArrayAdapter<ArrayConfigMainWork> arrayAdapterMainWork = new ArrayAdapter<ArrayConfigMainWork>(FormEditWorkOrderActivity.this, R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                                    spinnerMainWork.setAdapter(arrayAdapterMainWork);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "เกิดข้อมูลผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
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
     * Shows the progress dialog and, after 100 ms, runs the request named by relate_type: "owner",
     * "main_work" or "sub_work". The next request to finish dismisses the dialog held in the field
     * at that time.
     */
    private void LoadRelateConfig(final String relate_type) {
        // A load may start while an earlier one still shows its dialog, so that dialog is closed
        // before the shared field is replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (relate_type.equals("owner")) {
                    GetRelateConfigOwner();
                }else if (relate_type.equals("main_work")) {
                    GetRelateConfigMainWork();
                }else if (relate_type.equals("sub_work")) {
                    GetRelateConfigSubWork();
                }
            }
        };
        Thread action = new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (Exception e) {

                }
                handler.post(r);
            }
        };
        action.start();

    }

    /**
     * Loads the order's existing items by strSeq_no. Each item keeps the server's seq_no, so
     * SaveDataEditWork does not send it again, and takes strLocationId from the header. The
     * adapter receives Action, so the list follows the same view or edit mode as the screen.
     */
    private void GetDateItem() {
        // Cleared before sending, so the list ends up holding only the items of this order.
        arrayAddWorks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_HOST + "sql_gie.php?mode=GetEditDataItemWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("array_item");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                    String keySeq_no = jsonObjects.getString("seq_no");
                                    String keyBoq_id = jsonObjects.getString("boq_id");
                                    String keyBoq_no = jsonObjects.getString("boq_no");
                                    String keyBoq_name = jsonObjects.getString("boq_name");
                                    String keyOwner_id = jsonObjects.getString("owner_id");
                                    String keyOwner_name = jsonObjects.getString("owner_name");
                                    String keyWork_main_id = jsonObjects.getString("work_main_id");
                                    String keySub_work_id = jsonObjects.getString("sub_work_id");
                                    String keyUnit_id = jsonObjects.getString("unit_id");
                                    String keyValue = jsonObjects.getString("value");
                                    String keyDescription = jsonObjects.getString("description");
                                    String keyWork_main_name = jsonObjects.getString("work_main_name");
                                    String keySub_work_name = jsonObjects.getString("sub_work_name");
                                    String keyUnit_name = jsonObjects.getString("unit_name");


                                    arrayAddWorks.add(new ArrayAddWork(
                                            keySeq_no,
                                            keyBoq_id,
                                            keyBoq_no,
                                            keyBoq_name,
                                            strLocationId,
                                            keyOwner_id,
                                            keyOwner_name,
                                            keyWork_main_id,
                                            keyWork_main_name,
                                            keySub_work_id,
                                            keySub_work_name,
                                            keyValue,
                                            keyUnit_id,
                                            keyUnit_name,
                                            keyDescription
                                    ));
                                }
                                // An order with no items shows an info toast and leaves the list
                                // without an adapter; items can still be added in edit mode.
                                if (arrayAddWorks.size() != 0) {
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    listWork.getRecycledViewPool().clear();
                                    listWork.setLayoutManager(layoutManager);
                                    myAdapterAddListWork = new MyAdapterAddListWork(getApplicationContext(), arrayAddWorks, strLocationId,
                                            strCarId, strEmployeeId, strNoCus, Action);
                                    listWork.setAdapter(myAdapterAddListWork);
                                    listWork.invalidate();
                                }else {
                                    progressDialog.dismiss();
                                    TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูลใบสั่งงาน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                }
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_no", strSeq_no);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same delayed-load pattern as LoadGetConfig, run once from GetIntent for the existing items.
     */
    private void LoadGetDateItem() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                GetDateItem();
            }
        };
        Thread action = new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (Exception e) {

                }
                handler.post(r);
            }
        };
        action.start();

    }

    /**
     * Same delayed pattern for the save request, started only from the confirm button in
     * CheckAddWork.
     */
    private void LoadSaveDataEditWork() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                SaveDataEditWork();
            }
        };
        Thread action = new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (Exception e) {

                }
                handler.post(r);
            }
        };
        action.start();

    }

    /**
     * Sends the header and the new items. Only items whose seq_no is "add" go into JsonWorkOrder,
     * and count_item is their number: an order with three loaded items and two added ones sends
     * two objects and count_item 2.
     */
    private void SaveDataEditWork() {
        final JSONArray JsonWorkOrder = new JSONArray();
        int Count = 0;
        for (int i = 0; i < arrayAddWorks.size(); i++) {
            ArrayAddWork arrayAddWork = arrayAddWorks.get(i);
            if (arrayAddWork.getSeq_no().equals("add")) {
                Count++;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("boq_id", arrayAddWork.getStrBoqId());
                    jsonObject.put("owner_id", arrayAddWork.getStrOwnerId());
                    jsonObject.put("work_main", arrayAddWork.getStrMainWorkId());
                    jsonObject.put("sub_work", arrayAddWork.getStrSubWorkId());
                    jsonObject.put("unit_id", arrayAddWork.getStrUnitId());
                    jsonObject.put("value", arrayAddWork.getStrValueWork());
                    jsonObject.put("description", arrayAddWork.getStrDescription());
                    JsonWorkOrder.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Copied into a final local so the anonymous getParams can read it.
        final int finalCount = Count;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                API_HOST + "sql_gie.php?mode=SaveEditWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("test",s.toString());
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                // On success, a non-cancelable success dialog shows the server's
                                // msg. A worker thread waits 1800 ms, then on the main thread
                                // closes it, finishes this screen and sets
                                // SearchWorkOrderActivity.statusSave to "1".
                                final cn.pedant.SweetAlert.SweetAlertDialog pDialog = new cn.pedant.SweetAlert.SweetAlertDialog(FormEditWorkOrderActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText(msg);
                                pDialog.setCancelable(false);
                                final Handler handler = new Handler();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1800);
                                        } catch (Exception e) {

                                        }
                                        handler.post(new Runnable() {
                                            public void run() {
                                                pDialog.dismissWithAnimation();
                                                finish();
                                                SearchWorkOrderActivity.statusSave = "1";
                                            }
                                        });
                                    }
                                }).start();
                                pDialog.show();
                                // Looked up after show so the button exists. Once it is hidden,
                                // the timer is the only thing that closes the dialog.
                                Button btn = pDialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
                                btn.setVisibility(View.GONE);
                            } else {
                                progressDialog.dismiss();
                                ShowAlertFail(msg);
                            }
                        } catch (JSONException e) {
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(FormEditWorkOrderActivity.this, getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(FormEditWorkOrderActivity.this, volleyError, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Seq_no", strSeq_no);
                params.put("workorder_no", Workorder_no);
                params.put("location_id", strLocationId);
                // work_date is strStartDate in whichever form it was last written: unpadded from
                // setDate, as given by the Intent, or padded from the picker.
                params.put("work_date", strStartDate);
                params.put("user_create", UserID);
                params.put("car_id", strCarId);
                params.put("employee_id", strEmployeeId);
                params.put("status_no_customer", strNoCus);
                params.put("count_item", String.valueOf(finalCount));
                params.put("JsonWorkOrder", JsonWorkOrder.toString());
                // Null values are replaced before Volley encodes the body, so any null field is
                // sent as an empty string.
                return checkParams(params);
            }

            // put on a key that is already in the map changes only its value. That is not a
            // structural change to a HashMap, so the iteration is not disturbed.
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest's parser reads the charset and cache fields from the headers map,
                // so a response with no headers first gets an empty map.
                if (response.headers == null) {
                    // Replace missing headers with an empty, non-null map
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Error alert with the given message. It is not cancelable, so only its confirm button closes
     * it.
     */
    private void ShowAlertFail(String msg) {
        final cn.pedant.SweetAlert.SweetAlertDialog pDialog = new cn.pedant.SweetAlert.SweetAlertDialog(FormEditWorkOrderActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

}
