/*
 * Provides a screen for filtering fuel work orders by date, locations and cars, fetching the
 * matches from a server with Volley and showing them grouped first by location and then by car.
 * onCreate reads the login token and user ID, and SetViewId binds the views, wires the listeners,
 * sets today's date and starts the first search. The location and car chips come from picker
 * dialogs that re-fetch their lists as the user types; saving a dialog copies the selected rows
 * into arrayLocationFilters or arrayCarFilters. A search joins those filters and the date into
 * POST parameters and nests three flat JSON arrays into location, car and work-order lists for the
 * results adapter. The static strDate and inputDateWork are shared with the nested date-picker
 * fragment, and the static statusSave makes the next onResume run a fresh search.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterItemHeadLocationFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCarFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrderRecordFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the filter selections, the server results and the view references for one search screen.
 * The filter lists are fields, so they outlive each picker dialog. The source lists for the
 * dialogs are replaced on every fetch.
 */
public class SearchWorkOrderFuel extends AppCompatActivity {

    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    /**
     * Login preferences; onCreate reads the user ID and token from them once, and every request
     * made here sends those copies.
     */
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private MyAdapterItemHeadLocationFuel myAdapterItemHeadLocation;
    private NestedScrollView nestedScrollView;
    private String TOKEN, UserID;
    /**
     * Request-ready forms of the chosen filters, rebuilt at the start of each SearchDataWorkOrder
     * call and read later by that request's getParams.
     */
    private String strLocation, strCar;
    private TextView textSubtitle, textLocation, textCar, textAlertLocation, textAlertCar;
    private CardView cardSearch;
    private LinearLayout layoutSearch, LayoutNodata;
    /**
     * Chip containers for the chosen locations and cars; setSelectLocation and setSelectCar clear
     * and redraw them completely.
     */
    private FlexboxLayout FlexboxLocation, FlexboxCar;
    private RelativeLayout layoutLocation, layoutCar;
    /**
     * ListLocation and ListCar are re-bound to the new dialog's list view each time a picker
     * dialog is opened, so the fetch callbacks always write into the dialog most recently shown.
     */
    private RecyclerView ListData, ListLocation, ListCar;
    /**
     * This field is static so the static date picker fragment can write the chosen date into it.
     * It points at the field of the most recently created activity instance until that instance
     * is destroyed.
     */
    private static AutoCompleteTextView inputDateWork;
    private AppCompatButton btnSearchWorkOrder, btnCreateWork;
    /**
     * A new Dialog object is created each time a picker is opened; the save and clear listeners
     * close the one held in these fields.
     */
    private Dialog dialogLocation, dialogCar;
    /**
     * Static so the nested date-picker fragment can read and write it. setDate stores it without
     * leading zeros, while onDateSet stores it zero-padded. Both forms split on "-" into year,
     * month and day, and the search sends it as date_work.
     */
    private static String strDate = "";
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<>();
    /**
     * Current location choices. They persist between dialog openings and are used to pre-mark rows
     * as selected when a listing arrives.
     */
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<>();
    private ArrayList<ArrayCar> arrayCar = new ArrayList<>();
    /**
     * Current car choices, flattened out of the group, type and car tree when the car dialog is
     * saved.
     */
    private ArrayList<ArrayCarFilter> arrayCarFilters = new ArrayList<>();
    /**
     * Tree of car groups for the car dialog, rebuilt from scratch by each GetListingCar response.
     */
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<>();
    /**
     * Search text sent as textSearch by the two listing requests. date holds today's zero-padded
     * date as formatted in setDate.
     */
    private String strKetSearchLocation = "", strKetSearchCar = "", date;
    /**
     * Static, and set to "th" in attachBaseContext before any request runs; SearchDataWorkOrder
     * passes it to the Volley error alert.
     */
    private static String Language;
    /**
     * Starts empty, is overwritten by each successful search response, and is sent back as a
     * parameter with the next search.
     */
    private String access_det = "";
    /**
     * The result lists are reassigned as the search response is parsed. Each parent object keeps
     * the list instance that was current when it was built.
     */
    private ArrayList<ArraySearchWorkOrderFuel> arraySearchWorkOrdersFuel = new ArrayList<>();
    private ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrdersRecordFuel = new ArrayList<>();
    private ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocationsFuel = new ArrayList<>();
    private ArrayList<ArrayItemHeadCarFuel> arrayItemHeadCarsFuel = new ArrayList<>();
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
    private ArrayList<ArrayFileGie> arrayFileHeadGies = new ArrayList<>();
    /**
     * Replaced by a new spinner on every LoadSearchDataWorkOrder call. The response handlers
     * dismiss whichever instance the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Public and static so other code can ask for a reload. onResume checks for "1", resets it to
     * "0" and searches again.
     */
    public static String statusSave = "0";

    /**
     * Wraps the base context with the fixed language before calling super, so the resources of
     * this activity resolve in that locale. The TempLanguage preferences are opened into
     * spLanguage, but the language value used here is the constant.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));

    }

    /**
     * Closes the screen directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The order matters: the layout and toolbar come first, then the stored credentials, then
     * SetViewId. SetViewId enqueues the first search, whose parameters need TOKEN and UserID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_work_order_fuel);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Missing keys give empty strings, and those are still sent with each request.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Clears any leftover "1" so the onResume that follows onCreate does not start a second
        // search on top of the one SetViewId starts.
        statusSave = "0";
        SetViewId();
    }

    /**
     * Reports a pause to the application helper, then releases the static date field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApplication.activityPaused(getApplication());
        // Compares references, so the static field is cleared only when it still points at this
        // instance's view. A newer instance that has already rebound it keeps its own reference.
        if (inputDateWork == findViewById(R.id.date_work)) {
            inputDateWork = null;
        }

    }

    /**
     * Treats the toolbar up arrow like back and closes the screen; other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPause, onStop and onDestroy all call MyApplication.activityPaused, and onResume calls
     * activityResumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Reloads only when another part of the program has set the flag. The flag is reset first,
        // so later resumes do not reload again.
        if (statusSave.equals("1")) {
            statusSave = "0";
            LoadSearchDataWorkOrder();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Binds every view of the main layout, then wires the listeners, sets the date and starts a
     * search. setAction and setDate use the views found here, so they must run after these
     * lookups.
     */
    private void SetViewId() {
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);
        nestedScrollView = findViewById(R.id.slid);
        textLocation = findViewById(R.id.all_location);
        FlexboxLocation = findViewById(R.id.layout_location);
        layoutLocation = findViewById(R.id.layout_location_click);
        textCar = findViewById(R.id.all_car);
        FlexboxCar = findViewById(R.id.layout_car);
        layoutCar = findViewById(R.id.layout_car_click);
        inputDateWork = findViewById(R.id.date_work);
        btnSearchWorkOrder = findViewById(R.id.btn_search);
        btnCreateWork = findViewById(R.id.btn_create_new);
        cardSearch = findViewById(R.id.card_search);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutNodata = findViewById(R.id.layout_not_data);
        ListData = findViewById(R.id.list_data);
        // The results list does not scroll on its own and can change size. Its parent is left to
        // handle scrolling.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);


        // Converts 18 dp to pixels for the calendar icon. For example, a density of 2.0 gives
        // bounds of 36 by 36 pixels.
        float scale = getResources().getDisplayMetrics().density;

        Drawable drawable = getResources().getDrawable(R.drawable.ic_calendar);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set before the call
        // or the icon would not be sized.
        drawable.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputDateWork.setCompoundDrawables(drawable, null, null, null);
        // setDate must run before LoadSearchDataWorkOrder so the first search sends today's date
        // in strDate.
        setAction();
        setDate();
        LoadSearchDataWorkOrder();
    }

    /**
     * Shows a modal error dialog with a fixed title and button text. It cannot be cancelled by
     * tapping outside, so only the confirm button closes it.
     */
    private void ShowAlertFail(String text) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Builds and shows the location picker. It fetches the unfiltered list at once, re-fetches on
     * every edit of the search box, and on save turns the selected rows into location chips.
     */
    private void ShowDialogKeySeachLocation() {
        // Resets the search text, so each new dialog starts with the full location list, not the
        // last filter typed.
        strKetSearchLocation = "";
        dialogLocation = new Dialog(this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);
        dialogLocation.setCancelable(true);
        // Copies the dialog window's current attributes and changes only the size, making the
        // dialog full width and as tall as its content. The pan mode keeps the search box visible
        // above the keyboard.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();
        dialogLocation.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLocation.getWindow().setAttributes(lWindowParams);
        MaterialRippleLayout clear_all = dialogLocation.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogLocation.findViewById(R.id.save);
        final EditText input_keysearch = dialogLocation.findViewById(R.id.input_keysearch);
        ListLocation = dialogLocation.findViewById(R.id.list_data);
        textAlertLocation = dialogLocation.findViewById(R.id.alert);
        // Called after ListLocation and textAlertLocation are bound, because the response handler
        // writes into those views.
        GetListingLocation();
        // Each keystroke hides the list, shows a fixed status text and starts a new request right
        // away. GetListingLocation ignores any reply that is not for its latest request.
        input_keysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);
                textAlertLocation.setText("กำลังค้นหา...");
                strKetSearchLocation = input_keysearch.getText().toString();
                GetListingLocation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Rebuilds the location choices from the rows of the latest listing whose select flag is
        // set. Choices that the current search text filtered out of that listing are not carried
        // over.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocation.dismiss();
                dialogLocation.cancel();
                arrayLocationFilters = new ArrayList<>();
                for (int a = 0; a < arrayLocations.size(); a++) {
                    ArrayLocation arrayLocation = arrayLocations.get(a);
                    if (arrayLocation.getSelect()) {
                        arrayLocationFilters.add(new ArrayLocationFilter(
                                arrayLocation.getId(),
                                arrayLocation.getName(),
                                arrayLocation.getSelect()
                        ));
                    }
                }
                // If any location was chosen, chips are drawn and the "all" label is hidden.
                // Otherwise the label returns and the container is emptied.
                if (arrayLocationFilters.size() > 0) {
                    textLocation.setVisibility(View.GONE);
                    setSelectLocation();
                } else {
                    textLocation.setVisibility(View.VISIBLE);
                    arrayLocationFilters = new ArrayList<>();
                    FlexboxLocation.removeAllViews();
                }
            }
        });

        // Closes the dialog and drops every location choice without reading the list.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocation.dismiss();
                dialogLocation.cancel();
                textLocation.setVisibility(View.VISIBLE);
                arrayLocationFilters = new ArrayList<>();
                FlexboxLocation.removeAllViews();
            }
        });
        dialogLocation.show();
    }

    /**
     * Builds and shows the car picker in the same way as the location picker, except that each
     * listing fetch goes through GetLoadListingCar after a delay.
     */
    private void ShowDialogKeySeachCar() {
        strKetSearchCar = "";
        dialogCar = new Dialog(this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);
        dialogCar.setCancelable(true);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();
        dialogCar.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCar.getWindow().setAttributes(lWindowParams);
        MaterialRippleLayout clear_all = dialogCar.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogCar.findViewById(R.id.save);
        final EditText input_keysearch = dialogCar.findViewById(R.id.input_keysearch);
        ListCar = dialogCar.findViewById(R.id.list_data);
        textAlertCar = dialogCar.findViewById(R.id.alert);
        // Takes the search text from the newly created input box, which then drives the first
        // listing request.
        strKetSearchCar = input_keysearch.getText().toString();
        GetLoadListingCar();
        // Every edit schedules its own delayed fetch, and no earlier one is cancelled. Typing
        // three characters starts three requests, and their replies update the list in the order
        // they arrive.
        input_keysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);
                textAlertCar.setText("กำลังค้นหา...");
                strKetSearchCar = input_keysearch.getText().toString();
                GetLoadListingCar();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Walks the group, type and car tree and collects every car whose select flag is set into
        // a new list of choices. As with locations, only cars present in the latest listing can be
        // kept.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();
                // The loop-local arrayCar below hides the field of the same name, so this walk
                // does not change the field.
                arrayCarFilters = new ArrayList<>();
                for (int a = 0; a < arrayGroupCar.size(); a++) {
                    ArrayGroupCar arrayGroup = arrayGroupCar.get(a);
                    for (int b = 0; b < arrayGroup.getArrayTypeCar().size(); b++) {
                        ArrayTypeCar arrayTypeCar = arrayGroup.getArrayTypeCar().get(b);
                        for (int c = 0; c < arrayTypeCar.getArrayCar().size(); c++) {
                            ArrayCar arrayCar = arrayTypeCar.getArrayCar().get(c);
                            if (arrayCar.getSelect()) {
                                arrayCarFilters.add(new ArrayCarFilter(
                                        arrayCar.getId(),
                                        arrayCar.getDescription_detail(),
                                        arrayCar.getSelect()
                                ));
                            }
                        }
                    }
                }

                // Chooses between drawing chips and showing the "all" label, in the same way as
                // the location save.
                if (arrayCarFilters.size() > 0) {
                    textCar.setVisibility(View.GONE);
                    setSelectCar();
                } else {
                    textCar.setVisibility(View.VISIBLE);
                    arrayCarFilters = new ArrayList<>();
                    FlexboxCar.removeAllViews();
                }

            }
        });

        // Drops every car choice, hides all chips and shows the "all" label again.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();
                textCar.setVisibility(View.VISIBLE);
                arrayCarFilters = new ArrayList<>();
                FlexboxCar.removeAllViews();
            }
        });
        dialogCar.show();
    }

    /**
     * Requests the car configuration for the current search text and nests three flat arrays into
     * groups, types and cars. Every response rebuilds arrayGroupCar from nothing, and the result
     * is shown in the car dialog's list.
     */
    private void GetListingCar() {
        // Clears the old tree at once, so a save pressed before the reply arrives finds no cars to
        // collect.
        arrayCar = new ArrayList<>();
        arrayGroupCar = new ArrayList<>();
        arrayTypeCar = new ArrayList<>();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://workorder-api.example/application/sql_gie.php?mode=GetConfigKeySearchCarFuel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 1 is treated as success. Any other code shows the fixed
                            // no-data text in the dialog.
                            if (object.getInt("code") == 1) {
                                JSONArray jsonArrayGroup = object.getJSONArray("group");
                                JSONArray jsonArrayType = object.getJSONArray("type");
                                JSONArray jsonArrayCar = object.getJSONArray("car");
                                arrayGroupCar = new ArrayList<>();
                                for (int a = 0; a < jsonArrayGroup.length(); a++) {
                                    JSONObject jsonObjectGroup = jsonArrayGroup.getJSONObject(a);
                                    String group_id = jsonObjectGroup.getString("group_id");
                                    String group_type = jsonObjectGroup.getString("group_type");
                                    String car_detail_id = jsonObjectGroup.getString("car_detail_id");
                                    String description_group = jsonObjectGroup.getString("description_group");
                                    // For each group, its types are the rows of the type array
                                    // whose group_id equals the group's own.
                                    arrayTypeCar = new ArrayList<>();
                                    for (int b = 0; b < jsonArrayType.length(); b++) {
                                        JSONObject jsonObjectType = jsonArrayType.getJSONObject(b);
                                        String group_idb = jsonObjectType.getString("group_id");
                                        if (group_idb.equals(group_id)) {
                                            String group_typeb = jsonObjectType.getString("group_type");
                                            String car_detail_idb = jsonObjectType.getString("car_detail_id");
                                            String description_groupb = jsonObjectType.getString("description_group");
                                            String description_detailb = jsonObjectType.getString("description_detail");
                                            // For each matched type, its cars are the rows of the
                                            // car array that have the same car_detail_id. For
                                            // example, type rows D1 and D2 with car rows X (D1)
                                            // and Y (D2) give D1 the list [X] and D2 the list [Y].
                                            // The car's group_id is not compared.
                                            arrayCar = new ArrayList<>();
                                            for (int c = 0; c < jsonArrayCar.length(); c++) {
                                                JSONObject jsonObjectCar = jsonArrayCar.getJSONObject(c);
                                                String id = jsonObjectCar.getString("id");
                                                String name = jsonObjectCar.getString("name");
                                                String group_idc = jsonObjectCar.getString("group_id");
                                                String group_typec = jsonObjectCar.getString("group_type");
                                                String car_detail_idc = jsonObjectCar.getString("car_detail_id");
                                                String description_groupc = jsonObjectCar.getString("description_group");
                                                String description_detailc = jsonObjectCar.getString("description_detail");
                                                boolean select = false;
                                                // A car comes back pre-selected when its id is
                                                // already among the saved car choices, so reopening
                                                // the dialog shows the earlier picks as checked.
                                                for (int filterIndex = 0; filterIndex < arrayCarFilters.size(); filterIndex++) {
                                                    ArrayCarFilter arrayCarFilter = arrayCarFilters.get(filterIndex);
                                                    if (arrayCarFilter.getId().equals(id)) {
                                                        select = true;
                                                        break;
                                                    }
                                                }
                                                if (car_detail_idc.equals(car_detail_idb)) {
                                                    arrayCar.add(new ArrayCar(id, name, group_idc, group_typec, car_detail_idc, description_groupc, description_detailc, select));
                                                }
                                            }
                                            arrayTypeCar.add(new ArrayTypeCar(group_idb, group_typeb, car_detail_idb, description_groupb, description_detailb, arrayCar));
                                        }
                                    }
                                    // Skips a group whose group_id is already in the list. A
                                    // repeated group row therefore adds nothing, although its
                                    // types were built again above.
                                    boolean statusAdd = false;
                                    for (int b = 0; b < arrayGroupCar.size(); b++) {
                                        ArrayGroupCar arrayGroup = arrayGroupCar.get(b);
                                        if (arrayGroup.getGroup_id().equals(group_id)) {
                                            statusAdd = true;
                                            break;
                                        }
                                    }
                                    if (!statusAdd) {
                                        arrayGroupCar.add(new ArrayGroupCar(
                                                group_id,
                                                group_type,
                                                car_detail_id,
                                                description_group,
                                                arrayTypeCar
                                        ));
                                    }
                                }

                                // A fresh layout manager and adapter are set on every response,
                                // and the recycled view pool is cleared first so no old row views
                                // are reused.
                                if (arrayGroupCar.size() > 0) {
                                    ListCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setVisibility(View.GONE);
                                    ListCar.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    layoutManager.setAutoMeasureEnabled(true);
                                    ListCar.setLayoutManager(layoutManager);
                                    MyAdapterSeachGroupCar myAdapterItemHead = new MyAdapterSeachGroupCar(
                                            getApplicationContext(),
                                            arrayGroupCar,
                                            2,
                                            dialogCar
                                    );
                                    ListCar.setAdapter(myAdapterItemHead);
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
                },
                new Response.ErrorListener() {
                    // A network or HTTP error also only shows the no-data text; no alert is
                    // raised.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListCar.setVisibility(View.GONE);
                        textAlertCar.setVisibility(View.VISIBLE);
                        textAlertCar.setText("ไม่พบข้อมูล");
                    }
                }) {
            // Volley calls this when it builds the request body, so the search text sent is the
            // value held at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchCar);
                //returning parameters
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Waits 500 ms on a new background thread, then posts GetListingCar to a Handler created on
     * the calling thread. When called from the UI, the request and its view updates therefore run
     * on the main thread.
     */
    private void GetLoadListingCar() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetListingCar();
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the locations matching the current search text and shows them in the location
     * dialog. The list it fills is tied to this call, so late replies to earlier calls are
     * ignored.
     */
    private void GetListingLocation() {
        // The new list is stored in the field at once. Any later call replaces it, which is how
        // the check in onResponse recognises an outdated reply.
        final ArrayList<ArrayLocation> requestLocations = new ArrayList<>();
        arrayLocations = requestLocations;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://workorder-api.example/application/sql_gie.php?mode=GetConfigKeySearchLocationFuel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Compares references. If a newer call has installed its own list, this
                        // reply is dropped and cannot overwrite newer results.
                        if (requestLocations != arrayLocations) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 1) {
                                JSONArray jsonArray = object.getJSONArray("location");

                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(a);
                                    String id = jsonObject.getString("id");
                                    String name = jsonObject.getString("name");

                                    boolean select = false;
                                    // Marks a location as selected when its id is already among
                                    // the saved location choices.
                                    for (int filterIndex = 0; filterIndex < arrayLocationFilters.size(); filterIndex++) {
                                        ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(filterIndex);
                                        if (arrayLocationFilter.getId().equals(id)) {
                                            select = true;
                                            break;
                                        }
                                    }

                                    // Drops repeated ids and keeps the first one seen. For
                                    // example, rows with ids A, B, A produce the list A, B, and A
                                    // keeps its first name.
                                    boolean statusAdd = false;
                                    for (int b = 0; b < arrayLocations.size(); b++) {
                                        ArrayLocation arrayLocation = arrayLocations.get(b);
                                        if (arrayLocation.getId().equals(id)) {
                                            statusAdd = true;
                                            break;
                                        }
                                    }

                                    if (!statusAdd) {
                                        arrayLocations.add(new ArrayLocation(
                                                id,
                                                name,
                                                select
                                        ));
                                    }
                                }

                                // Rebinds the dialog list with a new manager and adapter. The
                                // adapter gets the same list instance that the save button later
                                // reads.
                                if (arrayLocations.size() > 0) {
                                    ListLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setVisibility(View.GONE);
                                    ListLocation.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    layoutManager.setAutoMeasureEnabled(true);
                                    ListLocation.setLayoutManager(layoutManager);
                                    MyAdapterSeachLocation myAdapterItemHead = new MyAdapterSeachLocation(
                                            getApplicationContext(),
                                            arrayLocations
                                    );
                                    ListLocation.setAdapter(myAdapterItemHead);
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
                },
                new Response.ErrorListener() {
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
                //returning parameters
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Builds the filter parameters, sends the search, and nests the reply into location headers,
     * car headers, work orders, records and files for the results adapter. It is meant to be
     * reached through LoadSearchDataWorkOrder, which creates the progress dialog that this
     * method's callbacks dismiss.
     */
    private void SearchDataWorkOrder() {
        // Joins the location ids with commas and no quotes. For example, choices L1 and L2 give
        // "L1,L2", and no choices give an empty string.
        strLocation = "";
        for (int a = 0; a < arrayLocationFilters.size(); a++) {
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(a);
            strLocation += (strLocation.length() == 0) ? "" : ",";
            strLocation += arrayLocationFilter.getId();
        }

        // Joins the car ids with each one in single quotes. For example, C1 and C2 give
        // "'C1','C2'", and no choices give an empty string.
        strCar = "";
        for (int a = 0; a < arrayCarFilters.size(); a++) {
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(a);
            strCar += (strCar.length() == 0) ? "'" : ",'";
            strCar += arrayCarFilter.getId() + "'";
        }

        // Resets the result lists before the request is sent; the reply fills fresh instances.
        arraySearchWorkOrdersFuel = new ArrayList<>();
        arrayItemHeadLocationsFuel = new ArrayList<>();
        arrayItemHeadCarsFuel = new ArrayList<>();
        arrayFileHeadGies = new ArrayList<>();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://workorder-api.example/application/sql_gie.php?mode=SearchWorkOrderFuel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the spinner first, so every outcome below starts with it
                        // closed.
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 1) {
                                // Stores the server's access_det value, which the next search
                                // sends back.
                                access_det = object.getString("access_det");
                                JSONArray jsonArrayLocation = object.optJSONArray("array_location");
                                JSONArray jsonArrayCar = object.optJSONArray("array_car");
                                JSONArray jsonArrayWorkOrder = object.optJSONArray("array_work");

                                // Each location row becomes one header. Its car headers are all
                                // rows of the car array with the same location_id.
                                for (int a = 0; a < jsonArrayLocation.length(); a++) {
                                    JSONObject jsonObject = jsonArrayLocation.getJSONObject(a);
                                    String location_id = jsonObject.getString("location_id");
                                    String location_name = jsonObject.getString("location_name");
                                    String car_id = jsonObject.getString("car_id");


                                    // A new car-header list is made for each location, so the
                                    // location headers never share a list.
                                    arrayItemHeadCarsFuel = new ArrayList<>();
                                    for (int b = 0; b < jsonArrayCar.length(); b++) {
                                        JSONObject jsonObjectc = jsonArrayCar.getJSONObject(b);
                                        String location_idc = jsonObjectc.getString("location_id");
                                        String location_namec = jsonObjectc.getString("location_name");
                                        String car_idc = jsonObjectc.getString("car_id");
                                        String employee_id_receivec = jsonObjectc.getString("employee_id_receive");
                                        String employee_name_receivec = jsonObjectc.getString("employee_name_receive");

                                        if (location_idc.equals(location_id)) {
                                            // A car header's work orders are the rows of the work
                                            // array that match its location_id, car_id and
                                            // employee_id_receive. A location and car pair
                                            // therefore gets separate headers for each receiving
                                            // employee row.
                                            arraySearchWorkOrdersFuel = new ArrayList<>();
                                            for (int c = 0; c < jsonArrayWorkOrder.length(); c++) {
                                                JSONObject jsonObjectd = jsonArrayWorkOrder.getJSONObject(c);
                                                String car_idd = jsonObjectd.getString("car_id");
                                                String location_idd = jsonObjectd.getString("location_id");
                                                String employee_id_receivd = jsonObjectd.getString("employee_id_receive");

                                                if (location_idd.equals(location_idc) && car_idd.equals(car_idc) && employee_id_receivd.equals(employee_id_receivec)) {
                                                    String seq_no = jsonObjectd.getString("seq_no");
                                                    String workorder_no = jsonObjectd.getString("workorder_no");
                                                    String ref_no = jsonObjectd.getString("ref_no");
                                                    String location_named = jsonObjectd.getString("location_name");
                                                    String operate_date = jsonObjectd.getString("operate_date");
                                                    String employer_id_create = jsonObjectd.getString("employer_id_create");
                                                    String employer_name_create = jsonObjectd.getString("employer_name_create");
                                                    String employee_name_receive = jsonObjectd.getString("employee_name_receive");
                                                    String car_detail = jsonObjectd.getString("car_detail");
                                                    String car_group = jsonObjectd.getString("car_group");
                                                    String boq_id = jsonObjectd.getString("boq_id");
                                                    String boq_name = jsonObjectd.getString("boq_name");
                                                    String owner_id = jsonObjectd.getString("owner_id");
                                                    String owner_name_th = jsonObjectd.getString("owner_name_th");
                                                    String owner_name_eng = jsonObjectd.getString("owner_name_eng");
                                                    String shift_id = jsonObjectd.getString("shift_id");
                                                    String shift_name = jsonObjectd.getString("shift_name");
                                                    String time_start = jsonObjectd.getString("time_start");
                                                    String time_end = jsonObjectd.getString("time_end");
                                                    String meter_start = jsonObjectd.getString("meter_start");
                                                    String meter_end = jsonObjectd.getString("meter_end");
                                                    String solar_oil = jsonObjectd.getString("solar_oil");
                                                    String time_use_solar = jsonObjectd.getString("time_use_solar");
                                                    String meter_solar = jsonObjectd.getString("meter_solar");
                                                    String type_edit = jsonObjectd.getString("type_edit");

                                                    // Files attached to the work order itself. A missing
                                                    // array_file_head is treated as empty, so a work
                                                    // order without files still parses.
                                                    arrayFileHeadGies = new ArrayList<>();
                                                    JSONArray jsonArrayFileHead = jsonObjectd.optJSONArray("array_file_head");
                                                    if (jsonArrayFileHead == null) {
                                                        jsonArrayFileHead = new JSONArray();
                                                    }
                                                    for (int p = 0; p < jsonArrayFileHead.length(); p++) {
                                                        JSONObject jsonObjectfc = jsonArrayFileHead.getJSONObject(p);
                                                        String seq_nofh = jsonObjectfc.getString("seq_no");
                                                        String attach_typefh = jsonObjectfc.getString("attach_type");
                                                        String file_namefh = jsonObjectfc.getString("file_name");
                                                        String file_name_realfh = jsonObjectfc.getString("file_name_real");
                                                        String file_pathfh = jsonObjectfc.getString("file_path");
                                                        String file_typefh = jsonObjectfc.getString("file_type");
                                                        String file_sizefh = jsonObjectfc.getString("file_size");

                                                        // The file's seq_no is passed as both the first and
                                                        // the last argument.
                                                        arrayFileHeadGies.add(new ArrayFileGie(
                                                                seq_nofh,
                                                                attach_typefh,
                                                                file_namefh,
                                                                file_name_realfh,
                                                                file_pathfh,
                                                                file_typefh,
                                                                file_sizefh,
                                                                seq_nofh
                                                        ));
                                                    }

                                                    // Record rows of this work order. A missing
                                                    // array_record gives an empty list rather than an
                                                    // error.
                                                    arraySearchWorkOrdersRecordFuel = new ArrayList<>();
                                                    JSONArray jsonArrayWorkOrderRecord = jsonObjectd.optJSONArray("array_record");
                                                    if (jsonArrayWorkOrderRecord == null) {
                                                        jsonArrayWorkOrderRecord = new JSONArray();
                                                    }
                                                    for (int d = 0; d < jsonArrayWorkOrderRecord.length(); d++) {
                                                        JSONObject jsonObjectde = jsonArrayWorkOrderRecord.getJSONObject(d);
                                                        String seq_noe = jsonObjectde.getString("seq_no");
                                                        String unit_ide = jsonObjectde.getString("unit_id");
                                                        String work_valuee = jsonObjectde.getString("work_value");
                                                        String remarke = jsonObjectde.getString("remark");
                                                        String working_houre = jsonObjectde.getString("working_hour");
                                                        String working_mine = jsonObjectde.getString("working_min");
                                                        String workgroup_ide = jsonObjectde.getString("workgroup_id");
                                                        String text_statuse = jsonObjectde.getString("text_status");
                                                        String text_status_ide = jsonObjectde.getString("text_status_id");
                                                        String number_jobse = jsonObjectde.getString("number_jobs");

                                                        // Each record gets its own file list, built in the
                                                        // same way as the head files; a missing array_file
                                                        // means none.
                                                        arrayFileGies = new ArrayList<>();
                                                        JSONArray jsonArrayFile = jsonObjectde.optJSONArray("array_file");
                                                        if (jsonArrayFile == null) {
                                                            jsonArrayFile = new JSONArray();
                                                        }
                                                        for (int p = 0; p < jsonArrayFile.length(); p++) {
                                                            JSONObject jsonObjectfe = jsonArrayFile.getJSONObject(p);
                                                            String seq_nof = jsonObjectfe.getString("seq_no");
                                                            String attach_typef = jsonObjectfe.getString("attach_type");
                                                            String file_namef = jsonObjectfe.getString("file_name");
                                                            String file_name_realf = jsonObjectfe.getString("file_name_real");
                                                            String file_pathf = jsonObjectfe.getString("file_path");
                                                            String file_typef = jsonObjectfe.getString("file_type");
                                                            String file_sizef = jsonObjectfe.getString("file_size");

                                                            arrayFileGies.add(new ArrayFileGie(
                                                                    seq_nof,
                                                                    attach_typef,
                                                                    file_namef,
                                                                    file_name_realf,
                                                                    file_pathf,
                                                                    file_typef,
                                                                    file_sizef,
                                                                    seq_nof
                                                            ));
                                                        }

                                                        arraySearchWorkOrdersRecordFuel.add(new ArraySearchWorkOrderRecordFuel(
                                                                seq_noe,
                                                                unit_ide,
                                                                work_valuee,
                                                                remarke,
                                                                working_houre,
                                                                working_mine,
                                                                workgroup_ide,
                                                                text_statuse,
                                                                text_status_ide,
                                                                number_jobse,
                                                                arrayFileGies
                                                        ));
                                                    }

                                                    // The work order takes the head-file and record
                                                    // lists built just above. Both fields are reassigned
                                                    // for the next order, so no lists are shared.
                                                    arraySearchWorkOrdersFuel.add(new ArraySearchWorkOrderFuel(
                                                            car_idd,
                                                            location_idd,
                                                            employee_id_receivd,
                                                            seq_no,
                                                            workorder_no,
                                                            ref_no,
                                                            location_named,
                                                            operate_date,
                                                            employer_id_create,
                                                            employer_name_create,
                                                            employee_name_receive,
                                                            car_detail,
                                                            car_group,
                                                            boq_id,
                                                            boq_name,
                                                            owner_id,
                                                            owner_name_th,
                                                            owner_name_eng,
                                                            shift_id,
                                                            shift_name,
                                                            time_start,
                                                            time_end,
                                                            meter_start,
                                                            meter_end,
                                                            solar_oil,
                                                            time_use_solar,
                                                            meter_solar,
                                                            type_edit,
                                                            arrayFileHeadGies,
                                                            arraySearchWorkOrdersRecordFuel
                                                    ));

                                                }
                                            }
                                            // Added even when no work order matched, so a car row
                                            // from the server still appears with an empty list.
                                            arrayItemHeadCarsFuel.add(new ArrayItemHeadCarFuel(
                                                    location_idc,
                                                    location_namec,
                                                    car_idc,
                                                    employee_id_receivec,
                                                    employee_name_receivec,
                                                    arraySearchWorkOrdersFuel
                                            ));
                                        }

                                    }
                                    // The last argument is always false for a new location header
                                    // here.
                                    arrayItemHeadLocationsFuel.add(new ArrayItemHeadLocationFuel(
                                            location_id,
                                            location_name,
                                            car_id,
                                            arrayItemHeadCarsFuel,
                                            false
                                    ));
                                }

                                // Shows the results only when at least one location header was
                                // built. The adapter receives this activity and the search and
                                // no-data layouts.
                                if (arrayItemHeadLocationsFuel.size() != 0) {
                                    ListData.setVisibility(View.VISIBLE);
                                    layoutSearch.setVisibility(View.VISIBLE);
                                    ListData.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                    layoutManager.setAutoMeasureEnabled(true);
                                    ListData.setLayoutManager(layoutManager);
                                    myAdapterItemHeadLocation = new MyAdapterItemHeadLocationFuel(getApplicationContext(), arrayItemHeadLocationsFuel, SearchWorkOrderFuel.this, LayoutNodata, layoutSearch);
                                    ListData.setAdapter(myAdapterItemHeadLocation);
                                    ListData.invalidate();
                                } else {
                                    // No location rows means the no-data layout and an info toast.
                                    LayoutNodata.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found),
                                            TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                }
                            } else {
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found),
                                        TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP errors show the fixed alert and also pass the error and
                    // Language to the shared Volley error handler.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LayoutNodata.setVisibility(View.VISIBLE);
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            // strDate, strLocation and strCar are already set before the request is queued.
            // access_det is empty on the first search and afterwards holds the previous reply's
            // value.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("date_work", strDate);
                params.put("location", strLocation);
                params.put("access_det", access_det);
                params.put("car_id", strCar);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Wires the date field, the two filter areas and the two buttons. It must run after SetViewId
     * has bound them.
     */
    private void setAction() {
        // A tap that moves focus into the field may not produce a click, so gaining focus also
        // opens the picker. Taps while the field is already focused go through the click listener
        // below.
        inputDateWork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard the field would otherwise raise, leaving only the
                    // date picker for input.
                    imm.hideSoftInputFromWindow(inputDateWork.getWindowToken(), 0);
                    // A new fragment is shown each time. It writes the chosen date back through
                    // the static fields, not through a callback to this instance.
                    DialogFragment dialogFragment = new DatePickerDialogStratDate();
                    dialogFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputDateWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDateWork.getWindowToken(), 0);
                DialogFragment dialogFragment = new DatePickerDialogStratDate();
                dialogFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachLocation();
            }
        });

        layoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCar();
            }
        });

        // Runs a full search with the current date and filter choices.
        btnSearchWorkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSearchDataWorkOrder();
            }
        });

        // Opens the create form in add mode. This screen is not refreshed here; a refresh depends
        // on statusSave being set to "1" before this screen resumes.
        btnCreateWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchWorkOrderFuel.this, FormCreateWorkOrderFuel.class);
                intent.putExtra("type", "add");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Public entry point for a search. It hides the list, search and no-data layouts, shows a
     * non-cancelable spinner, and starts SearchDataWorkOrder on the calling thread's Handler about
     * 100 ms later.
     */
    public void LoadSearchDataWorkOrder() {
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        // A new spinner replaces the field on each call. The response handler dismisses the one
        // stored when it runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler belongs to the calling thread's looper. The background thread only waits,
        // and the posted request and its view updates run on that looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDataWorkOrder();

                    }
                });
            }
        }).start();
    }

    /**
     * Sets strDate and the date field to today's date. Both the first search and the picker's
     * initial date read strDate.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(calendar.getTime());

        strDate = date;
        // Splits the zero-padded date and rebuilds it from integers, which removes leading zeros.
        // For example, a month of "03" and a day of "07" become 3 and 7 in strDate.
        String datetmp[] = strDate.split("-");

        int year = Integer.valueOf(datetmp[0]);
        int mount = Integer.valueOf(datetmp[1]);
        if (mount == 0) {
            year = year - 1;
            mount = 12;
        }
        int day = Integer.valueOf(datetmp[2]);
        strDate = year + "-" + mount + "-" + day;

        // The visible text comes from CustomApplication.datemonthFull, while strDate keeps the
        // numeric form that is sent to the server.
        String datetvalue = CustomApplication.datemonthFull(strDate);
        inputDateWork.setText(datetvalue);
    }

    /**
     * Redraws the car chips from arrayCarFilters. Each chip's cancel icon removes its own entry,
     * and its text reopens the car dialog.
     */
    private void setSelectCar() {
        FlexboxCar.removeAllViews();
        int count = 0;
        for (int a = 0; a < arrayCarFilters.size(); a++) {
            if (arrayCarFilters.get(a).getSelect()) {
                count++;
                View child = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                child.setTag(arrayCarFilters.get(a).getId());
                TextView name = child.findViewById(R.id.name);
                ImageView cancel = child.findViewById(R.id.cancel);
                // The index is captured for this chip. Cancelling removes that index and redraws
                // every chip, so later chips get renumbered. For example, cancelling B in [A, B,
                // C] leaves A at index 0 and C at index 1.
                final int finalA = a;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared before removal, so any other holder of the same
                        // object also sees it as unselected.
                        arrayCarFilters.get(finalA).setSelect(false);
                        arrayCarFilters.remove(finalA);
                        setSelectCar();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCar();
                    }
                });
                // Chip text is the upper-cased id, then " : ", then the upper-cased name.
                String text = arrayCarFilters.get(a).getId().toUpperCase() + " : " + arrayCarFilters.get(a).getName().toUpperCase();
                name.setText(text);
                FlexboxCar.addView(child);
            }
        }
        // When no chip is drawn, the "all" label is shown again.
        if (count <= 0) {
            textCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the location chips in the same way as setSelectCar, with each chip tagged by its
     * location id.
     */
    private void setSelectLocation() {
        FlexboxLocation.removeAllViews();
        int count = 0;
        for (int a = 0; a < arrayLocationFilters.size(); a++) {
            if (arrayLocationFilters.get(a).getSelect()) {
                count++;
                View child = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                child.setTag(arrayLocationFilters.get(a).getId());
                TextView name = child.findViewById(R.id.name);
                ImageView cancel = child.findViewById(R.id.cancel);
                final int finalA = a;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayLocationFilters.get(finalA).setSelect(false);
                        arrayLocationFilters.remove(finalA);
                        setSelectLocation();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachLocation();
                    }
                });
                String id = arrayLocationFilters.get(a).getId().toUpperCase();
                // Location chips show the upper-cased name followed by the upper-cased id in
                // parentheses.
                String text = arrayLocationFilters.get(a).getName().toUpperCase() + " (" + id + ")";
                name.setText(text);
                FlexboxLocation.addView(child);
            }
        }
        // When no chip is drawn, the "all" label is shown again.
        if (count <= 0) {
            textLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A static nested DialogFragment, so it holds no reference to an activity instance. It reads
     * the starting date from the static strDate and writes the chosen date to strDate and the
     * static inputDateWork.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Falls back to today when no date has been chosen yet
            String dateValue = (strDate.length() == 0) ? simpleDateFormat.format(c.getTime()) : strDate;

            // The date is expected to split into year, month and day; both the padded and the
            // unpadded forms of strDate parse the same way here.
            String datetmp[] = dateValue.split("-");

            int year = Integer.valueOf(datetmp[0]);
            // DatePickerDialog counts months from zero, so one is subtracted here and added back
            // in onDateSet.
            int mount = Integer.valueOf(datetmp[1]) - 1;
            int day = Integer.valueOf(datetmp[2]);

            // Uses the hosting activity as context and this fragment as the listener, with the
            // light Holo theme.
            DatePickerDialog _date = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, mount, day);
            _date.setTitle("วันที่เริ่มทำรายการ");
            return _date;
        }


        /**
         * Stores the chosen date in zero-padded form and shows its formatted text in the field.
         * For example, month index 0 and day 7 give a stored date ending in "-01-07".
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String datetvalue = CustomApplication.datemonthFull(strDate);
            inputDateWork.setText(datetvalue);
        }
    }

}
