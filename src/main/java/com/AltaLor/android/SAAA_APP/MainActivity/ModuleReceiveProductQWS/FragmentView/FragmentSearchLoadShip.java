/*
 * Lets a user pick a port branch and a date, fetches the ship loading records for that pair from
 * the server, and lists them with their impurity inspections. onCreateView reads login and
 * language preferences, then SetViewID finds the views, fills in today's date, starts the config
 * request that fills the branch spinner and the impurity, belt and hold lists, and attaches the
 * listeners. The search button runs LoadGetDataShip, which shows a blocking progress dialog and
 * then runs GetDataShip on the main thread; GetDataShip parses a three-level JSON tree into ship
 * objects and hands them to the list adapter. ShowDialogImpurity shows one ship's current and
 * date-grouped history records and launches FormCreateImpurityActivity to add a record. The public
 * static flags statusSave and statusDelete, when set to "1", make onResume or the dialog's dismiss
 * listener reload the list once.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormCreateImpurityActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataHeadHistoryImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataShipLoad;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataStoreShipImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBeltQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBranchQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataStoreShipImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHistoryImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHoldQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayImpurityDate;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayShipQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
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
 * Besides the lifecycle callbacks, the public entry points are LoadSaveChangeTime and
 * ShowDialogImpurity; the list adapter is built with a reference to this fragment, so it is the
 * natural caller of both.
 */
public class FragmentSearchLoadShip extends Fragment {

    /**
     * sp holds the login preferences and spLanguage the language preference; both are read once,
     * in onCreateView.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * UserID and TOKEN are sent as the User_id and TOKEN parameters of each of the three requests
     * in this class; UserID is also passed to the add-record form.
     */
    private String UserID, TOKEN, UserName;
    /**
     * Static language code passed to CustomApplication.AlertVollyErrorFragment so network error
     * alerts match the user's language.
     */
    private static String Language;
    /**
     * One shared field: each Load method creates a new dialog and overwrites this reference, and
     * each response handler dismisses whichever dialog the field points to when the response
     * arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Static so the static nested DatePickerDialogStratDate can write the chosen date's display
     * text into it.
     */
    private static AutoCompleteTextView inputDate;

    private AppCompatButton btnSearchShip, Retry;
    private Spinner spinnerBranch;

    private TextView textNumRow, textSubtitle;
    private CardView cardSearch;
    private LinearLayout layoutSearch, layoutErrorData, LayoutNodata;
    private RecyclerView ListData;

    private NestedScrollView nestedScrollView;

    private MyAdapterDataShipLoad myAdapterLoadShip;

    /**
     * Selected date in numeric year-month-day form, shared with the date picker; it is what
     * GetDataShip sends as the date parameter, while inputDate only shows the text from dateThai.
     */
    private static String strDate = "";

    /**
     * Tracked by setUserVisibleHint and onStart/onStop; both start as FALSE from the constructor.
     */
    private Boolean isVisible, isStarted;

    /**
     * Impurity types from the config request, each created with a value of 0.0; passed to both
     * adapters and serialized into the add-record intent.
     */
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS = new ArrayList<>();
    /**
     * Branches from the config request; they back the spinner whose selection sets branchId.
     */
    private ArrayList<ArrayBranchQWS> arrayBranchQWS = new ArrayList<>();
    /**
     * Belts and holds from the config request, handed to the dialog adapter and, as JSON, to the
     * add-record form.
     */
    private ArrayList<ArrayBeltQWS> arrayBeltQWS = new ArrayList<>();
    private ArrayList<ArrayHoldQWS> arrayHoldQWS = new ArrayList<>();

    /**
     * Empty until the spinner reports a selection; the search button refuses to search while it is
     * empty.
     */
    private String branchId = "" ;
    /**
     * Copy of strDate taken when a search starts, so records added from the dialog use the date
     * that was searched even if the picker is changed afterwards.
     */
    private String strDateSearch = "";
    /**
     * When set to "1", closing the impurity dialog reloads the ship list; ShowDialogImpurity
     * resets it to "0" on each open.
     */
    public static String statusDelete = "0";

    /**
     * Result of the last search: one entry per ship, each carrying its current records and its
     * date-grouped history.
     */
    private ArrayList<ArrayShipQWS> arrayShipQWS = new ArrayList<>();
    private ArrayList<ArrayImpurityDate> arrayImpurityDates = new ArrayList<>();
    private ArrayList<ArrayHistoryImpurityQWS> arrayHistoryImpurityQWS = new ArrayList<>();
    /**
     * These fields are scratch lists that GetDataShip reassigns for each ship, record or date, so
     * every parsed object gets its own list; after a search they hold only the last list built.
     */
    private ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS = new ArrayList<>();
    private ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
    private ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS = new ArrayList<>();
    /**
     * Fixed impurity type passed to the dialog adapter and to the add-record form; nothing in this
     * class changes it.
     */
    private String Impurity_type = "1";

    private View rootView;
    /**
     * When set to "1", the next onResume resets it and reloads the ship list once.
     */
    public static String statusSave = "0";

    public FragmentSearchLoadShip() {
        // Both lifecycle flags start false until onStart or setUserVisibleHint changes them.
        isVisible = isStarted = Boolean.FALSE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_search_load_ship, container, false);

        // Keep the soft keyboard hidden when the view opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Missing preference keys fall back to empty strings, so requests still go out, carrying
        // an empty TOKEN or User_id.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        String FName = sp.getString("FNAME", "");
        String LName = sp.getString("LNAME", "");
        UserName = FName + " " + LName;
        TOKEN = sp.getString("TOKEN", "");

        //Language
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language has been stored.
        Language = spLanguage.getString("Language", "th");

        // Both flags are cleared whenever the view is rebuilt, so a value left over from an
        // earlier view does not trigger an unwanted reload.
        statusSave = "0";
        statusDelete = "0";

        // SetViewID also sets the date, starts the config request and wires the listeners, so the
        // fragment is usable once this returns.
        SetViewID();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // The flag is cleared before reloading so one save leads to exactly one reload, not one on
        // every later resume.
        if (statusSave.equals("1")) {
            statusSave = "0";
            LoadGetDataShip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = Boolean.TRUE;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = Boolean.FALSE;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before onCreateView has found the view.
        isVisible = isVisibleToUser;
        if(null != inputDate){
            // Clearing focus means the next focus on the date field fires the focus listener again
            // and reopens the picker.
            inputDate.clearFocus();
        }
    }

    //Load กำหนดค่าเริ่มต้น
    private void LoadDataConfig() {
        // The dialog is not cancelable, so the screen stays blocked until a response handler
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is bound to the calling main thread; the worker thread only waits 100 ms and
        // posts DataConfig back, so the dialog can draw before the request is built, and all view
        // work stays on the main thread.
        Handler handler = new Handler();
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
                        DataConfig();
                    }
                });
            }
        }).start();
    }

    private void LoadGetDataShip() {
        // The list, the result header and the no-data layout are hidden first so stale results are
        // not shown while loading; the response handler shows whichever applies.
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Handler handler = new Handler();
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
                        // GetDataShip only queues a Volley request; the network call itself runs
                        // on Volley's threads, not on this worker.
                        GetDataShip();
                    }
                });
            }
        }).start();
    }

    private void DataConfig() {
        // Fresh lists on every call, so a repeated config load replaces the data instead of
        // appending duplicates.
        arrayBranchQWS = new ArrayList<>();
        arrayImpurityQWS = new ArrayList<>();
        arrayBeltQWS = new ArrayList<>();
        arrayHoldQWS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetConfigShipLoad",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed before parsing, so a parse error leaves
                        // no dialog on screen.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");

                            // The server reports success with code 1; any other code leaves all
                            // four lists empty and shows an info toast.
                            if (code == 1) {
                                //Branch
                                JSONArray json_array_branch = jsonObject.getJSONArray("branch");
                                for (int i = 0; i < json_array_branch.length(); i++) {
                                    //ดั้งชื่ยอที่ต้องการ
                                    JSONObject json_data = json_array_branch.getJSONObject(i);
                                    // getString throws JSONException when a key is missing, which
                                    // jumps to the catch below and leaves the lists partly filled.
                                    String Id = json_data.getString("id");
                                    String Name = json_data.getString("name");
                                    arrayBranchQWS.add(new ArrayBranchQWS(Id, Name));
                                }
                                // ArrayAdapter shows each branch using its toString() text;
                                // setting the adapter lets the spinner select the first item,
                                // which normally fires the listener from SetAction and fills
                                // branchId without user action.
                                ArrayAdapter<ArrayBranchQWS> adapter = new ArrayAdapter<ArrayBranchQWS>(getActivity(), R.layout.custom_spinner_item_receive_qws, arrayBranchQWS);
                                spinnerBranch.setAdapter(adapter);

                                //Impurity
                                JSONArray json_array_device = jsonObject.getJSONArray("impurity");
                                for (int i = 0; i < json_array_device.length(); i++) {
                                    JSONObject json_data = json_array_device.getJSONObject(i);
                                    String Id = json_data.getString("id");
                                    String Name = json_data.getString("name");
                                    String UnitId = json_data.getString("unit_id");
                                    String UnitName = json_data.getString("unit_name");
                                    // Each configured impurity type starts with a value of 0.0
                                    // alongside its unit id and unit name.
                                    arrayImpurityQWS.add(new ArrayConfigImpurityQWS(Id, Name, 0.0, UnitId, UnitName));
                                }
                                //Belt
                                JSONArray json_array_belt = jsonObject.getJSONArray("belt");
                                for (int i = 0; i < json_array_belt.length(); i++) {
                                    JSONObject json_data = json_array_belt.getJSONObject(i);
                                    String Id = json_data.getString("id");
                                    String Name = json_data.getString("name");
                                    arrayBeltQWS.add(new ArrayBeltQWS(Id, Name));
                                }
                                //Hold
                                JSONArray json_array_hold = jsonObject.getJSONArray("hold");
                                for (int i = 0; i < json_array_hold.length(); i++) {
                                    JSONObject json_data = json_array_hold.getJSONObject(i);
                                    String Id = json_data.getString("id");
                                    String Name = json_data.getString("name");
                                    // Each hold is created with its boolean flag set to false.
                                    arrayHoldQWS.add(new ArrayHoldQWS(Id, Name, false));
                                }
                            } else {
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A malformed response is reported with the same toast as a
                            // non-success code, so the user sees no difference.
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network failures are reported through the shared helper, in the stored language.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form-encoded fields of the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        // Requests go through the app-wide queue singleton.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    //Set วันที่เวลาตอนนี้
    private void SetDate() {
        //Current date
        final Calendar c = Calendar.getInstance();
        // Today's date is formatted, split on "-" and parsed back to integers, which drops leading
        // zeros: a month of 03 and a day of 05 become 3 and 5.
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        strDate = mdformat.format(c.getTime());
        String Day[] = strDate.split("-");
        int Year = Integer.valueOf(Day[0]);
        int Month = Integer.valueOf(Day[1]);
        int Date = Integer.valueOf(Day[2]);

        if (Month == 0) {
            Year = Year - 1;
            Month = 12;
        }
        // strDate is rebuilt without padding, so it reads Y-3-5 rather than Y-03-05; the picker
        // and the server request both take this form, and the picker parses it with
        // Integer.valueOf.
        strDate = Year + "-" + Month + "-" + Date;
        String Dates = CustomApplication.dateThai(strDate);
        // The field shows the dateThai text while strDate keeps the numeric form used for
        // requests.
        inputDate.setText(Dates);
    }

    //Set Action
    private void SetAction() {
        btnSearchShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no branch chosen, the spinner dropdown is opened and a warning shown
                // instead of searching.
                if (branchId.length() == 0) {
                    spinnerBranch.performClick();
                    TastyToast.makeText(getActivity(), "กรุณาระบุท่าเรือ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    LoadGetDataShip();
                }
            }
        });

        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The branch is read from the selected object rather than from position, so it
                // follows whatever adapter the spinner holds.
                ArrayBranchQWS mySpinner = (ArrayBranchQWS) spinnerBranch.getSelectedItem();
                branchId = mySpinner.getId();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        inputDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the picker; the keyboard is hidden first because
                // focusing a text field would otherwise bring it up.
                if (hasFocus) {
                    //Hide Keyboart
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                    DialogFragment dialogFragment = new DatePickerDialogStratDate();
                    // Shown through the fragment manager so the picker is managed as a
                    // DialogFragment rather than a bare dialog.
                    dialogFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        // The click listener covers taps while the field already has focus, when the focus
        // listener would not fire again.
        inputDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide Keyboart
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                DialogFragment dialogFragment = new DatePickerDialogStratDate();
                dialogFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    private void SetViewID() {
        // SetDate and SetAction both use views found here, so these lookups must come first.
        inputDate = rootView.findViewById(R.id.input_date);
        spinnerBranch = rootView.findViewById(R.id.spinner_branch);
        btnSearchShip = rootView.findViewById(R.id.btn_search);
        LayoutNodata = rootView.findViewById(R.id.layout_not_data);

        nestedScrollView = rootView.findViewById(R.id.slid);
        cardSearch = rootView.findViewById(R.id.card_search);

        textNumRow = rootView.findViewById(R.id.text_num_row);
        layoutSearch = rootView.findViewById(R.id.layout_search);
        LayoutNodata = rootView.findViewById(R.id.layout_not_data);
        ListData = rootView.findViewById(R.id.list_data);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView instead
        // of on its own; fixed size is off because row heights vary.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);

        Resources r = getResources();
        // 18 dp converted to pixels for the current screen: at a density of 2.0 this gives 36 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, r.getDisplayMetrics());
        Drawable img = getResources().getDrawable(R.drawable.ic_calendar);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set here or
        // the icon would not size correctly.
        img.setBounds(0, 0, Math.round(px), Math.round(px));
        inputDate.setCompoundDrawables(img, null, null, null);

        //Date Search
        SetDate();

        // The config request starts before SetAction runs, but its response arrives later on the
        // main thread, so the spinner listener is in place when the adapter is set.
        LoadDataConfig();

        SetAction();
    }


    //Show Alert Fail
    private void ShowAlertFail(String message) {
        // Error dialog that can only be closed with its confirm button, not by back or by tapping
        // outside.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * A nested DialogFragment must be static so the framework can recreate it with its no-argument
     * constructor; that is why it reaches the fragment's date through the static strDate and
     * inputDate fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            //Current date
            final Calendar c = Calendar.getInstance();
            String current_date = "";
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            // With no date chosen yet, the picker opens on today.
            if (strDate.length() == 0) {
                current_date = mdformat.format(c.getTime());
            } else {
                current_date = strDate;
            }
            String Day[] = current_date.split("-");
            int mYear = Integer.valueOf(Day[0]);
            // DatePickerDialog counts months from 0, so a stored month of 3 becomes index 2.
            int mMonth = Integer.valueOf(Day[1]) - 1;
            int mDay = Integer.valueOf(Day[2]);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);
            pickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker returns a 0-based month, so it is shifted back and padded: year Y, month
            // index 2, day 5 becomes Y-03-05.
            strDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String Dates = CustomApplication.dateThai(strDate);
            // Picking a date only updates the field and strDate; the user still has to press
            // search to load data for it.
            inputDate.setText(Dates);
        }
    }

    //Load ข้อมูล
    private void GetDataShip() {
        // Snapshot of the searched date, later used as the date of records added from the dialog.
        strDateSearch = strDate;
        // All result lists are replaced before the request, so a failed search leaves empty lists
        // rather than old results.
        arrayDataStoreShipImpurityQWS = new ArrayList<>();
        arrayFileImpurities = new ArrayList<>();
        arrayShipQWS = new ArrayList<>();
        arrayImpurityDates = new ArrayList<>();
        arrayHistoryImpurityQWS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetDataLoadShipQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // The count shown comes from the server's count field, not from
                                // the number of ships parsed.
                                int count = jsonObject.getInt("count");
                                textNumRow.setText(count + "");
                                // The list and its header are shown before parsing; if parsing
                                // then fails, the catch also shows the no-data layout.
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);

                                // Each ship element carries its fields, the current records in
                                // array_impurity, the dates in array_date_history and the history
                                // records in array_impurity_history.
                                JSONArray json_array_ship = jsonObject.getJSONArray("array_ship");
                                for (int i = 0; i < json_array_ship.length(); i++) {
                                    JSONObject json_data = json_array_ship.getJSONObject(i);
                                    //Seq_no
                                    String Seq_no = json_data.getString("seq_no");
                                    //ship_id
                                    String ship_id = json_data.getString("ship_id");
                                    //ship_name
                                    String ship_name = json_data.getString("ship_name");
                                    //voy
                                    String voy = json_data.getString("voy");
                                    //date_in
                                    String date_in = json_data.getString("date_in");
                                    //branch
                                    String branch_id = json_data.getString("branch_id");
                                    String commLD_time_start = json_data.getString("commLD_time_start");
                                    String commLD_time_end = json_data.getString("commLD_time_end");

                                    // A new list per ship, so each ship object keeps only its own
                                    // current records.
                                    arrayDataStoreShipImpurityQWS = new ArrayList<>();
                                    JSONArray json_array_head_impurity = json_data.getJSONArray("array_impurity");
                                    for (int j = 0; j < json_array_head_impurity.length(); j++) {
                                        JSONObject json_data_impurity = json_array_head_impurity.getJSONObject(j);
                                        //Seq_head
                                        String Seq_head = json_data_impurity.getString("seq_head");
                                        //Seq_no
                                        String Seq_no_impurity = json_data_impurity.getString("seq_no");
                                        //Impurity_type
                                        String Impurity_type = json_data_impurity.getString("impurity_type");
                                        //Impurity_date
                                        String Impurity_date = json_data_impurity.getString("impurity_date");
                                        //Impurity_time
                                        String Impurity_time = json_data_impurity.getString("impurity_time");
                                        //Impurity_user
                                        String Impurity_user = json_data_impurity.getString("impurity_user");
                                        //FName
                                        String FName = json_data_impurity.getString("impurity_user_name");
                                        String Comment = json_data_impurity.getString("comment");
                                        //belt_no
                                        String belt_no = json_data_impurity.getString("belt_no");
                                        //belt_name
                                        String belt_name = json_data_impurity.getString("belt_name");
                                        //hold_no
                                        String hold_no = json_data_impurity.getString("hold_no");
                                        //weight_gt
                                        String weight_gt = json_data_impurity.getString("weight_gt");

                                        // New item and file lists per record, so every record
                                        // built below owns separate lists.
                                        arrayDataImpurityQWS = new ArrayList<>();
                                        JSONArray json_array_item_impurity = json_data_impurity.getJSONArray("array_item");
                                        for (int k = 0; k < json_array_item_impurity.length(); k++) {
                                            JSONObject json_data_Item = json_array_item_impurity.getJSONObject(k);
                                            //id
                                            String id = json_data_Item.getString("id");
                                            //name
                                            String name = json_data_Item.getString("name");
                                            //value
                                            double value = json_data_Item.getDouble("value");
                                            //unit_name
                                            String unit_name = json_data_Item.getString("unit_name");
                                            arrayDataImpurityQWS.add(new ArrayDataImpurityQWS(id, name, value, unit_name));
                                        }

                                        arrayFileImpurities = new ArrayList<>();
                                        JSONArray json_array_image = json_data_impurity.getJSONArray("array_file");
                                        for (int l = 0; l < json_array_image.length(); l++) {
                                            JSONObject json_data_image = json_array_image.getJSONObject(l);
                                            String file_seq = json_data_image.getString("file_seq");
                                            String file_path = json_data_image.getString("file_path");
                                            String file_name = json_data_image.getString("file_name");
                                            String file_name_real = json_data_image.getString("file_name_real");
                                            String file_remark = json_data_image.getString("file_remark");
                                            String file_type = json_data_image.getString("file_type");
                                            String impurity_id = json_data_image.getString("impurity_id");
                                            String impurity_name = json_data_image.getString("impurity_name");
                                            arrayFileImpurities.add(new ArrayFileImpurity(file_seq, file_path, file_name, file_name_real, file_remark, file_type, impurity_id, impurity_name));
                                        }

                                        // Each current record is built with the item and file
                                        // lists just parsed for it.
                                        arrayDataStoreShipImpurityQWS.add(new ArrayDataStoreShipImpurityQWS(Seq_head, Seq_no_impurity, Impurity_type, Impurity_date
                                                , Impurity_time, Impurity_user, FName, Comment
                                                , belt_no, belt_name, hold_no, weight_gt, arrayDataImpurityQWS, arrayFileImpurities));
                                    }

                                            // History is grouped by date: for each date in
                                            // array_date_history, the ship's full
                                            // array_impurity_history is scanned again.
                                            arrayImpurityDates = new ArrayList<>();
                                            JSONArray json_array_date_impurity = json_data.getJSONArray("array_date_history");
                                            for (int j = 0; j < json_array_date_impurity.length(); j++) {
                                                JSONObject json_data_impurity = json_array_date_impurity.getJSONObject(j);
                                                //Impurity_date
                                                String Impurity_date = json_data_impurity.getString("impurity_date");

                                                // The group list is rebuilt for every date, so each
                                                // ArrayImpurityDate gets its own list.
                                                arrayHistoryImpurityQWS = new ArrayList<>();
                                                JSONArray json_array_head_impurity_history = json_data.getJSONArray("array_impurity_history");
                                                for (int k = 0; k < json_array_head_impurity_history.length(); k++) {
                                                    JSONObject json_data_impurity_history = json_array_head_impurity_history.getJSONObject(k);
                                                    //Seq_head
                                                    String Seq_head = json_data_impurity_history.getString("seq_head");
                                                    //Seq_no
                                                    String Seq_no_impurity = json_data_impurity_history.getString("seq_no");
                                                    //Impurity_type
                                                    String Impurity_type = json_data_impurity_history.getString("impurity_type");
                                                    //Impurity_date
                                                    String Impurity_date_head = json_data_impurity_history.getString("impurity_date");
                                                    //Impurity_time
                                                    String Impurity_time = json_data_impurity_history.getString("impurity_time");
                                                    //Impurity_user
                                                    String Impurity_user = json_data_impurity_history.getString("impurity_user");
                                                    //FName
                                                    String FName = json_data_impurity_history.getString("impurity_user_name");
                                                    String Comment = json_data_impurity_history.getString("comment");
                                                    //belt_no
                                                    String belt_no = json_data_impurity_history.getString("belt_no");
                                                    //belt_name
                                                    String belt_name = json_data_impurity_history.getString("belt_name");
                                                    //hold_no
                                                    String hold_no = json_data_impurity_history.getString("hold_no");
                                                    //weight_gt
                                                    String weight_gt = json_data_impurity_history.getString("weight_gt");

                                                    // Items and files are parsed for every history
                                                    // record, even those that the date check below then
                                                    // skips.
                                                    arrayDataImpurityQWS = new ArrayList<>();
                                                    JSONArray json_array_item_impurity_history = json_data_impurity_history.getJSONArray("array_item");
                                                    for (int l = 0; l < json_array_item_impurity_history.length(); l++) {
                                                        JSONObject json_data_Item_history = json_array_item_impurity_history.getJSONObject(l);
                                                        //id
                                                        String id = json_data_Item_history.getString("id");
                                                        //name
                                                        String name = json_data_Item_history.getString("name");
                                                        //value
                                                        double value = json_data_Item_history.getDouble("value");
                                                        //unit_name
                                                        String unit_name = json_data_Item_history.getString("unit_name");
                                                        arrayDataImpurityQWS.add(new ArrayDataImpurityQWS(id, name, value, unit_name));
                                                    }

                                                    arrayFileImpurities = new ArrayList<>();
                                                    JSONArray json_array_image_history = json_data_impurity_history.getJSONArray("array_file");
                                                    for (int l = 0; l < json_array_image_history.length(); l++) {
                                                        JSONObject json_data_file_history = json_array_image_history.getJSONObject(l);
                                                        String file_seq = json_data_file_history.getString("file_seq");
                                                        String file_path = json_data_file_history.getString("file_path");
                                                        String file_name = json_data_file_history.getString("file_name");
                                                        String file_name_real = json_data_file_history.getString("file_name_real");
                                                        String file_remark = json_data_file_history.getString("file_remark");
                                                        String file_type = json_data_file_history.getString("file_type");
                                                        String impurity_id = json_data_file_history.getString("impurity_id");
                                                        String impurity_name = json_data_file_history.getString("impurity_name");
                                                        arrayFileImpurities.add(new ArrayFileImpurity(file_seq, file_path, file_name, file_name_real, file_remark, file_type, impurity_id, impurity_name));
                                                    }

                                                    // Only records whose own date equals the current
                                                    // group date are kept; with dates A and B and five
                                                    // history records, three dated A, the A group gets
                                                    // those three.
                                                    if (Impurity_date_head.equals(Impurity_date)) {
                                                        arrayHistoryImpurityQWS.add(new ArrayHistoryImpurityQWS(Seq_head, Seq_no_impurity, Impurity_type, Impurity_date_head
                                                                , Impurity_time, Impurity_user, FName, Comment
                                                                , belt_no, belt_name, hold_no, weight_gt, arrayDataImpurityQWS, arrayFileImpurities));
                                                    }

                                                }
                                                // A date with no matching record still gets a group,
                                                // holding an empty list.
                                                arrayImpurityDates.add(new ArrayImpurityDate(Impurity_date, arrayHistoryImpurityQWS));
                                            }

                                    // The ship is built with its current records and its date
                                    // groups; both lists are still referenced by the ship after
                                    // the fields are reassigned.
                                    arrayShipQWS.add(new ArrayShipQWS(Seq_no, ship_id, ship_name, voy, date_in, branch_id,commLD_time_start,commLD_time_end, arrayDataStoreShipImpurityQWS, arrayImpurityDates));
                                }
                                // Clearing the recycled view pool drops view holders left from the
                                // previous adapter before a new layout manager and adapter are
                                // installed.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);
                                // The adapter receives this fragment along with the ships and the
                                // configured impurity types.
                                myAdapterLoadShip = new MyAdapterDataShipLoad(getContext(), FragmentSearchLoadShip.this, arrayShipQWS, arrayImpurityQWS);
                                ListData.setAdapter(myAdapterLoadShip);
                                ListData.invalidate();
                                // With at least one ship, the page scrolls after 500 ms to just
                                // below the search card, once the list has had time to lay out;
                                // the scroll target is the card's height.
                                if (arrayShipQWS.size() != 0) {
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                        }
                                    }, 500);
                                }
                            } else {
                                // A non-success code shows the no-data layout; the list and its
                                // header stay hidden from LoadGetDataShip.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A parse error shows the no-data layout and a retry alert.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the no-data layout, the retry alert and then the shared
                // Volley error alert, so two dialogs can appear.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The branch and date are sent along with the credentials; strDate is read when
                // Volley asks for the parameters.
                params.put("branch_id", branchId);
                params.put("date", strDate);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    //Save commLD time
    final void SaveChangeTime(final String Seq_no, final String Time, final String Type) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=SaveTimeCommLD",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // msg is read before the code is checked, so a response without msg
                            // goes to the catch even when code is 1.
                            String msg = jsonObject.getString("msg");

                            if (code == 1) {
                                TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_no", Seq_no);
                params.put("time", Time);
                params.put("type", Type);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a save progress dialog, then runs SaveChangeTime on the main thread after a 100 ms
     * pause, in the same way as the other Load methods.
     */
    public void LoadSaveChangeTime(final String Seq_no, final String Time, final String Type) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Handler handler = new Handler();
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
                        SaveChangeTime(Seq_no, Time, Type);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a full-width dialog for one ship, with a list of its current records and a list of
     * its history grouped by date.
     */
    public void ShowDialogImpurity(final ArrayShipQWS arrayShipQWS) {
        // Reset so the dismiss listener reloads only if something during this dialog sets the flag
        // to "1".
        statusDelete = "0";
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_impurity_qws);
        // Not cancelable, so it closes only through its cancel control, its save button or code
        // that holds the dialog reference.
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own background show; width is set to
        // fill the screen after copying the current attributes.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final MaterialRippleLayout cancel;
        cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);

        // This local ListData is the dialog's list and hides the fragment's list field inside this
        // method.
        RecyclerView ListData = dialog.findViewById(R.id.list_impurity);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        TextView title = dialog.findViewById(R.id.text_title);
        TextView text_nodata = dialog.findViewById(R.id.text_nodata);

        RecyclerView ListDataHistory = dialog.findViewById(R.id.list_impurity_history);
        ListDataHistory.setItemAnimator(new DefaultItemAnimator());
        ListDataHistory.setHasFixedSize(false);
        ListDataHistory.setNestedScrollingEnabled(false);
        TextView title_history = dialog.findViewById(R.id.text_title_history);

        // With no current records, the list and its title are hidden and the no-data text is shown
        // instead.
        if (arrayShipQWS.getArrayDataStoreShipImpurityQWS().size() > 0) {
            ListData.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            text_nodata.setVisibility(View.GONE);
            ListData.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setAutoMeasureEnabled(true);
            ListData.setLayoutManager(mLayoutManager);
            // The adapter gets the dialog too, along with the current branch, the fixed impurity
            // type and the belt and hold lists.
            MyAdapterDataStoreShipImpurity myAdapterGroup = new MyAdapterDataStoreShipImpurity(getContext(), arrayShipQWS.getArrayDataStoreShipImpurityQWS(), arrayImpurityQWS, branchId,dialog,Impurity_type,arrayBeltQWS,arrayHoldQWS);
            ListData.setAdapter(myAdapterGroup);
            ListData.invalidate();
        } else {
            ListData.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            text_nodata.setVisibility(View.VISIBLE);
        }

        // The history section has no no-data text; with no date groups it is hidden.
        if (arrayShipQWS.getArrayImpurityDates().size() > 0) {
            ListDataHistory.setVisibility(View.VISIBLE);
            title_history.setVisibility(View.VISIBLE);
            ListDataHistory.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setAutoMeasureEnabled(true);
            ListDataHistory.setLayoutManager(mLayoutManager);
            MyAdapterDataHeadHistoryImpurity myAdapterGroup = new MyAdapterDataHeadHistoryImpurity(getContext(), arrayShipQWS.getArrayImpurityDates(), dialog);
            ListDataHistory.setAdapter(myAdapterGroup);
            ListDataHistory.invalidate();
        } else {
            ListDataHistory.setVisibility(View.GONE);
            title_history.setVisibility(View.GONE);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //current time
                final Calendar c = Calendar.getInstance();
                // The new record's time is the moment the button is pressed, as HH:mm:ss; its date
                // is the searched date, not today.
                SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
                String current_time = mdformat.format(c.getTime());

                Intent intent = new Intent(getActivity(), FormCreateImpurityActivity.class);
                // "add" in Seq_head, together with the empty comment, belt, hold and weight, opens
                // the form for a new record.
                intent.putExtra("Seq_head", "add");
                intent.putExtra("Seq_no", arrayShipQWS.getSeq_no());
                intent.putExtra("Impurity_date", strDateSearch);
                intent.putExtra("Impurity_time", current_time);
                intent.putExtra("Impurity_user", UserID);
                intent.putExtra("Impurity_type", Impurity_type);
                intent.putExtra("Comment", "");
                intent.putExtra("belt_no", "");
                intent.putExtra("hold_no", "");
                intent.putExtra("weight_gt", "");
                intent.putExtra("branchId", branchId);

                // Lists are passed as Gson JSON strings in the extras; the empty item and file
                // lists serialize as "[]".
                Gson gson = new Gson();
                ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS = new ArrayList<>();
                ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
                String arrayImpurityQWSs = gson.toJson(arrayImpurityQWS);
                String arrayBeltQWSs = gson.toJson(arrayBeltQWS);
                String arrayHoldQWSs = gson.toJson(arrayHoldQWS);
                String arrayDataImpurityQWSs = gson.toJson(arrayDataImpurityQWS);
                String arrayFileImpuritiess = gson.toJson(arrayFileImpurities);

                intent.putExtra("arrayImpurityQWS", arrayImpurityQWSs);
                intent.putExtra("arrayDataImpurityQWS", arrayDataImpurityQWSs);
                intent.putExtra("arrayFileImpurities", arrayFileImpuritiess);
                intent.putExtra("arrayBeltQWS", arrayBeltQWSs);
                intent.putExtra("arrayHoldQWS", arrayHoldQWSs);
                // FLAG_ACTIVITY_NEW_TASK makes the form start in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Dismissing runs the dismiss listener below.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through cancel also runs the dismiss listener, so a pending delete still
                // triggers a reload.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is cleared before reloading so the reload happens once per delete
                // signal.
                if (statusDelete.equals("1")) {
                    statusDelete = "0";
                    LoadGetDataShip();
                }
            }
        });
        dialog.show();
    }

}
