/*
 * Shows a filtered, paged list of quality records awaiting approval, fetched from a remote service
 * with Volley. When the view is created it reads login and language values from SharedPreferences,
 * loads the factory and spec choices into two spinners and runs a first search. Three things start
 * a new search: the search button, a resume while StatusSave is "1", and Retry. Reaching the
 * bottom of the scroll view requests the next page. A new search bumps searchGeneration, resets
 * the paging counters and snapshots its filters, and each later page appends to the same list, so
 * the adapter keeps showing every loaded row. The date fields and selected dates are static so the
 * static date-picker dialogs can read and write them, and both responses rewrite the host
 * activity's two tab titles with pending counts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove.MyAdapterApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayFactoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySpec;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentApproveQuality extends Fragment {

    /**
     * Kept so onDestroyView can check whether the static date fields still belong to this view.
     */
    private View rootView;
    private SharedPreferences sp, spLanguage;
    /**
     * Read once per view creation from LoginPreferences, and sent with every request.
     */
    private String UserID, TOKEN, TypeShift;
    /**
     * Read from the TempLanguage preferences with "th" as default, and sent with every request and
     * to the Volley error alert. Because it is static, the value of the most recently created
     * instance is the one all code sees.
     */
    public static String Language;

    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;

    private Spinner spinnerFactoryQWS;
    private Spinner spinnerSpec;
    private CheckBox CheckDate;
    /**
     * Static so the static nested dialogs can write the chosen date into them. onDestroyView
     * clears them only while they still point at this instance's views.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutLoadLimitData;
    private TextView textNumRow;
    private CardView CardSearch;
    private AppCompatButton btnSearch;
    private LinearLayout LayoutSearch;
    private RecyclerView ListData;

    /**
     * One field serves both the config load and the search load. When the config succeeds, the
     * first search response dismisses the dialog LoadDataConfig opened, since that path opens no
     * dialog of its own.
     */
    private ProgressDialog progressDialog;

    private String date;
    /**
     * Date strings shared with the date dialogs. setDate writes them without zero padding and the
     * dialogs write them zero-padded; both forms split and parse the same way.
     */
    private static String strStartDate = "";
    private static String strEndDate = "";

    private Boolean isVisible = false;
    private Boolean isStarted = false;

    private ArrayList<ArrayFactoryQWS> arrayFactoryQWS = new ArrayList<>();
    private ArrayList<ArraySpec> arraySpecs = new ArrayList<>();

    /**
     * Empty until a spinner item is selected or the config response reads the current selection.
     */
    private String FactoryID = "";
    private String SpecID = "";

    /**
     * Status sent with the first request of a search. It is copied from the argument of
     * SearchListApproveQWS and reused for every later page of that search.
     */
    private String StatusShow = "1";

    /**
     * When it is "1" on resume, it is reset to "0" and the search reruns, so each setting causes a
     * single reload.
     */
    public static String StatusSave = "0";

    /**
     * Backing list of the adapter. The first page replaces it with a new list; later pages append
     * to it in place, so notifyDataSetChanged on the same adapter shows them. Its size is the
     * offset of the next page.
     */
    private ArrayList<ArrayListingApproveQWS> arrayListingApproves = new  ArrayList<>();

    private MyAdapterApprove myAdapterApprove;

    /**
     * Replaced by each paging request so setNewLimit can cancel a still pending one through
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    /**
     * Total row count from the last search, kept as text. "-1" means no count has arrived since
     * the last reset, which also keeps the end-of-list toast from showing.
     */
    private String CheckNumRow = "-1";
    /**
     * Offset and page size sent to the server. LimitStart is set to the number of loaded rows
     * before each later page, so with pages of 10 the second page starts at 10.
     */
    private int LimitStart = 0;
    private int LimitItem = 10;
    /**
     * True once the end-of-list toast has been shown for the current search.
     */
    private boolean statusEndLoad = false;
    /**
     * True when no page request is pending. The scroll listener clears it before asking for a page
     * and each response or error sets it back, so two loads of the same offset are not queued.
     */
    private boolean statusLoad = true;
    /**
     * Incremented by each new search. Paging callbacks capture it and drop their work when it has
     * changed, so a late page of an old search never lands in the new list.
     */
    private int searchGeneration = 0;

    /**
     * Sent as CheckDate: "1" while the date checkbox is checked and the date fields are disabled,
     * "-1" while it is unchecked.
     */
    private String StatusCheckDate = "1";
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageFactoryID, pageSpecID, pageStartDate, pageEndDate, pageCheckDate;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host activity to include this fragment in its options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.fragment_approve_quality, container, false);
        rootView = v;

        // Keeps the soft keyboard hidden when the screen opens, since the date fields are filled
        // through dialogs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift","0");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);
        spinnerFactoryQWS = rootView.findViewById(R.id.spinner_factory);
        spinnerSpec = rootView.findViewById(R.id.spinner_spec);
        inputStartDate = rootView.findViewById(R.id.start_date);
        inputEndDate = rootView.findViewById(R.id.end_date);
        CheckDate = rootView.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));
        nestedScrollView = rootView.findViewById(R.id.slide);
        LayoutLoadLimitData = rootView.findViewById(R.id.layout_loadlimit_data);
        textNumRow = rootView.findViewById(R.id.text_num_row);
        CardSearch = rootView.findViewById(R.id.card_seach);
        btnSearch = rootView.findViewById(R.id.btn_search);
        LayoutSearch = rootView.findViewById(R.id.layout_search);
        ListData = rootView.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // bottom position drives paging in setSlide.
        ListData.setNestedScrollingEnabled(false);

        // The calendar icon is sized to 18 dp: at density 2.0 its bounds are 36 by 36 pixels.
        // setCompoundDrawables uses these bounds as given rather than the drawable's intrinsic
        // size.
        final float scale = getResources().getDisplayMetrics().density;
        Drawable drawback = getResources().getDrawable(R.drawable.ic_calendar);
        int LEFT = 0;
        int TOP = 0;
        int RIGHT = Math.round(18 * scale);
        int BOTTOM = Math.round(18 * scale);

        drawback.setBounds(LEFT, TOP, RIGHT, BOTTOM);
        inputStartDate.setCompoundDrawables(drawback, null, null, null);
        inputEndDate.setCompoundDrawables(drawback, null, null, null);

        // Draws the error overlay above its siblings so it covers the form when shown.
        layoutErrorData.bringToFront();

        // Retry repeats the whole startup load, which ends in a new first search.
        Retry.setOnClickListener(view -> {
            layoutErrorData.setVisibility(View.GONE);
            LoadDataConfig();
        });

        spinnerFactoryQWS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps FactoryID in step with the selection; it is only read when the next search
                // is built.
                ArrayFactoryQWS arrayFactoryQWS = (ArrayFactoryQWS) adapterView.getSelectedItem();
                FactoryID = arrayFactoryQWS.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerSpec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArraySpec arraySpec = (ArraySpec) adapterView.getSelectedItem();
                SpecID = arraySpec.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Starts checked, matching the default StatusCheckDate of "1".
        CheckDate.setChecked(true);
        inputStartDate.setEnabled(false);
        inputEndDate.setEnabled(false);
        // Toggles both the date fields and the flag sent to the server. The selected date strings
        // are kept either way and are still sent with each search.
        CheckDate.setOnClickListener(view -> {
            if (CheckDate.isChecked()) {
                inputStartDate.setEnabled(false);
                inputEndDate.setEnabled(false);
                StatusCheckDate = "1";
            } else {
                inputStartDate.setEnabled(true);
                inputEndDate.setEnabled(true);
                StatusCheckDate = "-1";
            }
        });

        // The button path opens its own progress dialog through LoadDataSearch before searching.
        btnSearch.setOnClickListener(view -> setNewLimit("click"));

        // The scroll listener is attached first. The config load is only scheduled here, running
        // after a short delay and a network round trip, so setDate fills the static date strings
        // before the first search reads them.
        setSlide();
        LoadDataConfig();
        setDate();
        setInputDate();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static fields only while they hold this view's widgets, so a newer instance
        // that has already assigned its own is left alone. A dialog that outlives this view then
        // sees null and skips updating the text.
        if (rootView != null && rootView.findViewById(R.id.start_date) == inputStartDate) {
            inputStartDate = null;
        }
        if (rootView != null && rootView.findViewById(R.id.end_date) == inputEndDate) {
            inputEndDate = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // setNewLimit turns "load_new" into status "1" and opens a progress dialog, so the reload
        // behaves like the first search.
        if (StatusSave.equals("1")) {
            StatusSave = "0";
            String mode = "load_new";
            setNewLimit(mode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted) {
            if (isVisible) {

            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then runs GetDataConfig about 100 ms later. A
     * background thread only sleeps and posts back through a Handler created here on the main
     * thread, so GetDataConfig runs on the main thread.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler handler = new Handler();
        Thread thread;
        thread = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            handler.post(() -> GetDataConfig());
        });
        thread.start();
    }

    /**
     * Posts the token, user id and language. On StatusID 1 it fills both spinners and starts the
     * first search. Any other status, a JSON error or a network error shows the retry overlay and
     * closes the progress dialog.
     */
    private void GetDataConfig() {
        // Fresh lists on each call, so a retry doesn't append a second copy of the choices.
        arrayFactoryQWS = new ArrayList<>();
        arraySpecs = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetDataConfigQWS",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int StatusID = jsonObject.getInt("StatusID");

                        if (StatusID == 1) {
                            String count_approve = jsonObject.getString("count_approve"),
                                count_revise = jsonObject.getString("count_revise");
                            // A count of "0" leaves that title unchanged here; the search response
                            // later rewrites both titles either way.
                            if (!count_approve.equals("0")) {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(0, "คุณภาพประจำวัน" + " (" + count_approve + ")");
                            }
                            if (!count_revise.equals("0")) {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(1, "Re-check คุณภาพ" + " (" + count_revise + ")");
                            }
                            ActivityApproveQWS.adapter.notifyDataSetChanged();
                            // Set Factory
                            JSONArray array_factory = jsonObject.getJSONArray("array_factory");
                            for (int i = 0; i < array_factory.length(); i++) {

                                JSONObject response_sub = array_factory.getJSONObject(i);
                                String id = response_sub.getString("id");
                                String name = response_sub.getString("name");

                                arrayFactoryQWS.add(new ArrayFactoryQWS(id, name));

                            }
                            // ArrayAdapter shows each item through its toString.
                            ArrayAdapter<ArrayFactoryQWS> adapterFactoryQWS = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayFactoryQWS);
                            spinnerFactoryQWS.setAdapter(adapterFactoryQWS);

                            // Set Spec
                            JSONArray array_spec = jsonObject.getJSONArray("array_spec");
                            for (int i = 0; i < array_spec.length(); i++) {

                                JSONObject response_sub = array_spec.getJSONObject(i);
                                String id_spec = response_sub.getString("id");
                                String name_spec = response_sub.getString("name");

                                arraySpecs.add(new ArraySpec(id_spec, name_spec));

                            }
                            ArrayAdapter<ArraySpec> adapterSpec = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arraySpecs);
                            spinnerSpec.setAdapter(adapterSpec);

                            // Search
                            String default_spec = jsonObject.getString("default_spec");
                            // Selects the first spec whose id equals default_spec. With no match
                            // the spinner stays on its first item.
                            for (int i=0; i < arraySpecs.size(); i++) {
                                if (arraySpecs.get(i).getId().equals(default_spec)) {
                                    spinnerSpec.setSelection(i);
                                    break;
                                }
                            }
                            // Reads the selection directly because spinner listeners are delivered
                            // later, after layout, so the first search gets the ids before any
                            // listener runs. An empty list leaves the previous ids in place.
                            if (spinnerFactoryQWS.getSelectedItem() != null) {
                                FactoryID = ((ArrayFactoryQWS) spinnerFactoryQWS.getSelectedItem()).getId();
                            }
                            if (spinnerSpec.getSelectedItem() != null) {
                                SpecID = ((ArraySpec) spinnerSpec.getSelectedItem()).getId();
                            }
                            // Mode "1" goes straight to SearchListApproveQWS without a new
                            // progress dialog; that search's response closes the one opened by
                            // LoadDataConfig.
                            setNewLimit("1");
                        } else {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }

                    } catch (JSONException e) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }, error -> {
            layoutErrorData.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        //Add RequestQueue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Sets both dates to today. Today is formatted as yyyy-MM-dd, then split and rebuilt so month
     * and day lose leading zeros, for example month "03" and day "07" become "3" and "7".
     * CustomApplication.dateThai then gives the text shown in each field.
     */
    private void setDate() {
        final Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(c.getTime());

        strStartDate = date;
        strEndDate = date;

        String[] separated = date.split("-"); // Split
        int year = Integer.valueOf(separated[0]); // Year
        int month = Integer.valueOf(separated[1]); // Month
        int day = Integer.valueOf(separated[2]); // Day
        strStartDate = year + "-" + month + "-" + day;
        String inputStartDateString = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(inputStartDateString);
        strEndDate = year + "-" + month + "-" + day;
        String inputEndDateString = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(inputEndDateString);
    }

    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                // Focus and click both open the picker: the first tap on an unfocused field only
                // gives it focus, and later taps on the focused field arrive as clicks. The
                // keyboard is hidden before the dialog shows.
                DialogFragment dialogFragment = new DatePickerDialogStratDate();
                dialogFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        inputStartDate.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
            DialogFragment dialogFragment = new DatePickerDialogStratDate();
            dialogFragment.show(getFragmentManager(), "Theme 4");
        });

        inputEndDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment dialogFragment = new DatePickerDialogEndtDate();
                dialogFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        inputEndDate.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
            DialogFragment dialogFragment = new DatePickerDialogEndtDate();
            dialogFragment.show(getFragmentManager(), "Theme 4");
        });
    }

    /**
     * A static nested DialogFragment, so the fragment manager can recreate it without a reference
     * to the fragment. It exchanges the date only through the static strStartDate and
     * inputStartDate.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar calendar = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Opens on the current start date, or on today if the string is empty.
            String date_time = strStartDate;
            if (date_time.length() == 0) {
                date_time = dateFormat.format(calendar.getTime());
            }
            String[] separated = date_time.split("-"); // Split
            int year = Integer.valueOf(separated[0]); // Year
            // DatePickerDialog counts months from 0, so a stored month of 3 opens as index 2.
            int month = Integer.valueOf(separated[1]) - 1; // Month
            int day = Integer.valueOf(separated[2]); // Day

            DatePickerDialog datePickerDialog;
            datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores the date zero-padded, so month index 2 and day 7 become "03" and "07". The
            // text field is updated only while the fragment's view still exists.
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String inputStartDateString = CustomApplication.dateThai(strStartDate);
            if (inputStartDate != null) {
                inputStartDate.setText(inputStartDateString);
            }
        }
    }

    /**
     * Works like the start picker but is bound to strEndDate and inputEndDate; the two dates are
     * not compared with each other here.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            String date_time = strEndDate;
            if (date_time.length() == 0) {
                date_time = dateFormat.format(calendar.getTime());
            }

            String[] separated = date_time.split("-"); // Split
            int year = Integer.valueOf(separated[0]); // Year
            int month = Integer.valueOf(separated[1]) - 1; // Month
            int day = Integer.valueOf(separated[2]); // Day

            DatePickerDialog datePickerDialog;
            datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stored zero-padded like the start date, with the same null check for a dialog that
            // outlives the view.
            strEndDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String inputEndDateString = CustomApplication.dateThai(strEndDate);
            if (inputEndDate != null) {
                inputEndDate.setText(inputEndDateString);
            }
        }
    }

    /**
     * Starts a new result set. The list is replaced, this search's filters are copied into the
     * page fields for later pages, and one POST returns the first page, the total row count and
     * the tab counts. On StatusID 1 it shows the result area, stores num_row in CheckNumRow,
     * builds a new adapter over the list and sets statusLoad so scrolling may page. Otherwise it
     * shows a toast and leaves the result area hidden.
     */
    final void SearchListApproveQWS(String StatusShow) {

        // Replaced rather than cleared, so the previous adapter keeps its old list until the new
        // adapter is set.
        arrayListingApproves = new  ArrayList<>();
        this.StatusShow = StatusShow;
        pageFactoryID = FactoryID;
        pageSpecID = SpecID;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        pageCheckDate = StatusCheckDate;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=SearchListApproveQWS",
                response -> {
                    // Closes the dialog opened by LoadDataConfig or LoadDataSearch before the
                    // response is parsed.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int StatusID = jsonObject.getInt("StatusID");

                        // The counts are read before StatusID is checked, so a response without
                        // them ends in the JSON error toast whatever its status. Unlike the config
                        // load, a count of "0" resets the title to its bare text.
                        String count_approve = jsonObject.getString("count_approve"),
                                count_revise = jsonObject.getString("count_revise");
                        if (!count_approve.equals("0")) {
                            ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(0, "คุณภาพประจำวัน" + " (" + count_approve + ")");
                        } else {
                            ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(0, "คุณภาพประจำวัน");
                        }
                        if (!count_revise.equals("0")) {
                            ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(1, "Re-check คุณภาพ" + " (" + count_revise + ")");
                        } else {
                            ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(1, "Re-check คุณภาพ");
                        }
                        ActivityApproveQWS.adapter.notifyDataSetChanged();

                        if (StatusID == 1) {
                            LayoutSearch.setVisibility(View.VISIBLE);
                            ListData.setVisibility(View.VISIBLE);

                            String num_row = jsonObject.getString("num_row");

                            textNumRow.setText(getResources().getString(R.string.text_all) + " " + num_row + " " + getResources().getString(R.string.text_item));
                        } else{
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            // Returning here leaves statusLoad false and CheckNumRow at "-1", so
                            // the scroll listener requests no page and shows no end toast.
                            return;
                        }

                        // Keeps num_row as the paging total; it is sent back as numrow with each
                        // later page.
                        try {
                            String num_row = jsonObject.getString("num_row");
                            CheckNumRow = num_row;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }

                        String StatusName, BranchName, SpecName, DateOut, UserSent, SentDate, SentTime, Comment, StepNo,
                                WcSpec, BranchId, SeqHead, SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate;

                        // Each entry becomes one ArrayListingApproveQWS built from 16 strings. A
                        // missing key in any entry throws and ends in the error toast before the
                        // new adapter is set.
                        JSONArray array_approve = jsonObject.getJSONArray("array_approve");
                        for (int i=0; i < array_approve.length(); i++) {
                            JSONObject response_sub = array_approve.getJSONObject(i);
                            StatusName = response_sub.getString("StatusName");
                            BranchName = response_sub.getString("BranchName");
                            SpecName = response_sub.getString("SpecName");
                            DateOut = response_sub.getString("DateOut");
                            UserSent = response_sub.getString("UserSent");
                            SentDate = response_sub.getString("SentDate");
                            SentTime = response_sub.getString("SentTime");
                            Comment = response_sub.getString("Comment");
                            StepNo = response_sub.getString("StepNo");
                            WcSpec = response_sub.getString("WcSpec");
                            BranchId = response_sub.getString("BranchId");
                            SeqHead = response_sub.getString("SeqHead");
                            SearchBranchId = response_sub.getString("SearchBranchId");
                            SearchWcSpec = response_sub.getString("SearchWcSpec");
                            SearchStartDate = response_sub.getString("SearchStartDate");
                            SearchEndDate = response_sub.getString("SearchEndDate");

                            arrayListingApproves.add(new ArrayListingApproveQWS(StatusName, BranchName, SpecName, DateOut, UserSent, SentDate,
                                    SentTime, Comment, StepNo, WcSpec, BranchId, SeqHead, SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate));
                        }

                        // Only when there are rows: after 500 ms the view scrolls down by the
                        // search card's height, moving the filter card out of view.
                        if (arrayListingApproves.size() != 0) {
                            Handler handler = new Handler();
                            handler.postDelayed(() -> nestedScrollView.smoothScrollTo(0, CardSearch.getHeight()), 500);
                        }

                        // A new layout manager and adapter are set for each search, and the
                        // recycled views of the old adapter are dropped.
                        ListData.getRecycledViewPool().clear();
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        llm.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(llm);
                        myAdapterApprove = new MyAdapterApprove(getContext(), arrayListingApproves);
                        ListData.setAdapter(myAdapterApprove);
                        ListData.invalidate();
                        // Reopens paging; setNewLimit cleared the flag so no scroll could page
                        // before this first page arrived.
                        statusLoad = true;

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }, error -> {
            progressDialog.dismiss();
            CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body. It reads the live filter fields
                // and LimitStart, which setNewLimit has set to 0.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("FactoryId", FactoryID);
                params.put("SpecId", SpecID);
                params.put("StartDate", strStartDate);
                params.put("EndDate", strEndDate);
                params.put("StatusShow", FragmentApproveQuality.this.StatusShow);
                params.put("CheckDate", StatusCheckDate);

                // Check Limit
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        //Add RequestQueue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the next page with the snapshotted filters and the current LimitStart, appends its
     * rows to the current list and refreshes the adapter built by the first page. Every outcome of
     * a current request sets statusLoad back to true, so the next scroll to the bottom can request
     * again.
     */
    private void DataRefreshListApproveQWS() {
        final int generation = searchGeneration;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=SearchListApproveQWS",
                response -> {
                    // A response from before the latest setNewLimit is dropped without touching
                    // statusLoad, which the new search manages.
                    if (generation != searchGeneration) {
                        return;
                    }
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int StatusID = jsonObject.getInt("StatusID");

                        if (StatusID == 1) {

                            String StatusName, BranchName, SpecName, DateOut, UserSent, SentDate, SentTime, Comment, StepNo,
                                    WcSpec, BranchId, SeqHead, SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate;

                            JSONArray array_approve = jsonObject.getJSONArray("array_approve");
                            for (int i=0; i < array_approve.length(); i++) {
                                JSONObject response_sub = array_approve.getJSONObject(i);
                                StatusName = response_sub.getString("StatusName");
                                BranchName = response_sub.getString("BranchName");
                                SpecName = response_sub.getString("SpecName");
                                DateOut = response_sub.getString("DateOut");
                                UserSent = response_sub.getString("UserSent");
                                SentDate = response_sub.getString("SentDate");
                                SentTime = response_sub.getString("SentTime");
                                Comment = response_sub.getString("Comment");
                                StepNo = response_sub.getString("StepNo");
                                WcSpec = response_sub.getString("WcSpec");
                                BranchId = response_sub.getString("BranchId");
                                SeqHead = response_sub.getString("SeqHead");
                                SearchBranchId = response_sub.getString("SearchBranchId");
                                SearchWcSpec = response_sub.getString("SearchWcSpec");
                                SearchStartDate = response_sub.getString("SearchStartDate");
                                SearchEndDate = response_sub.getString("SearchEndDate");

                                arrayListingApproves.add(new ArrayListingApproveQWS(StatusName, BranchName, SpecName, DateOut, UserSent, SentDate,
                                        SentTime, Comment, StepNo, WcSpec, BranchId, SeqHead, SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate));

                            }

                            // The adapter created by SearchListApproveQWS holds this same list, so
                            // a notify is enough to show the appended rows.
                            myAdapterApprove.notifyDataSetChanged();
                            statusLoad = true;
                        } else {
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } catch (JSONException e) {
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                }, error -> {
            if (generation != searchGeneration) {
                return;
            }
            statusLoad = true;
            LayoutLoadLimitData.setVisibility(View.GONE);
            CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("FactoryId", pageFactoryID);
                params.put("SpecId", pageSpecID);
                params.put("StartDate", pageStartDate);
                params.put("EndDate", pageEndDate);
                // StatusShow is the field value set by the first search, kept for every page of
                // it.
                params.put("StatusShow", StatusShow);
                params.put("CheckDate", pageCheckDate);

                // Check Limit
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                // numrow echoes the total stored from the first page.
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        //Add RequestQueue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Pages on reaching the bottom, where the scroll offset equals the content height minus the
     * view height. With num_row 25 and pages of 10, bottoms at 10 and 20 rows load from offsets 10
     * and 20. At 25 rows the size check fails and the completion toast shows once.
     */
    private void setSlide() {
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        if (scrollY == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                            // CheckNumRow is "-1" before a search has counted its rows, and no
                            // list size is below -1, so nothing pages then.
                            int count = Integer.parseInt(CheckNumRow);
                            // An empty list never pages, so a search with no rows shows the
                            // completion toast instead once a count has arrived.
                            if (arrayListingApproves.size() < count && arrayListingApproves.size() != 0) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                // The footer shows on every bottom hit, but a request starts only
                                // when none is pending.
                                if (statusLoad) {
                                    statusLoad = false;
                                    setLoadLimitItemData();
                                }
                            } else {
                                LayoutLoadLimitData.setVisibility(View.GONE);

                                // statusEndLoad limits the toast to once per search; setNewLimit
                                // clears it.
                                if (!CheckNumRow.equals("-1")) {
                                    if (!statusEndLoad) {
                                        statusEndLoad = true;
                                        Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Waits about 100 ms off the main thread, then on the main thread sets LimitStart to the
     * loaded row count and requests that page. The handler field is replaced first so setNewLimit
     * can remove this post, and the captured generation drops the post if a new search began while
     * it waited.
     */
    private void setLoadLimitItemData() {
        handler = new Handler();
        final int generation = searchGeneration;
        Thread thread;
        thread = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }

            handler.post(() -> {
                if (generation != searchGeneration) {
                    return;
                }
                int count = arrayListingApproves.size();
                LimitStart = count;
                DataRefreshListApproveQWS();
            });
        });
        thread.start();
    }

    /**
     * Resets paging for a new search and picks its path. "click" and "load_new" go through
     * LoadDataSearch, which shows a progress dialog first; "load_new" is mapped to "1" and "click"
     * is forwarded as is. Any other mode calls SearchListApproveQWS with "1" at once and relies on
     * a progress dialog that is already open.
     */
    private void setNewLimit(String mode) {
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // Blocks scroll paging until the first page response sets the flag again.
        statusLoad = false;
        statusEndLoad = false;
        // Invalidates the paging callbacks of the previous search.
        searchGeneration++;

        // The result area stays hidden until a response with StatusID 1 shows it.
        LayoutSearch.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);

        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            // Removes a pending paging post and hides its footer; a page request already sent is
            // dropped by the generation check.
            handler.removeCallbacksAndMessages(null);
        }

        if (mode.equals("click") || mode.equals("load_new")) {
            if (mode.equals("load_new")) {
                mode = "1";
            }
            LoadDataSearch(mode);
        } else {
            SearchListApproveQWS("1");
        }
    }
    /**
     * Uses the same delayed start as LoadDataConfig: a non-cancelable progress dialog, then
     * SearchListApproveQWS(mode) on the main thread after about 100 ms. The search response closes
     * the dialog.
     */
    private void LoadDataSearch(String mode) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler handler = new Handler();
        Thread thread;
        thread = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            handler.post(() -> SearchListApproveQWS(mode));
        });
        thread.start();

    }
}
