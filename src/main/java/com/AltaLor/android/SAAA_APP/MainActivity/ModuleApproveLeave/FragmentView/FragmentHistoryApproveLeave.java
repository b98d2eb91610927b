/*
 * Shows an approver's leave-request history behind a search form, loading the form's choices first
 * and then fetching results page by page over Volley. When the page first becomes visible, one
 * request fills the site, company, department and status spinners and then chains a second request
 * for leave types. Each spinner starts with a "-1" entry for all. A search resets the paging
 * state, raises a generation counter and fetches the first page along with the total row count.
 * Scrolling the NestedScrollView to its bottom appends more pages of ten, starting from the number
 * of rows already held. Dates, the date inputs and the language are static so the nested picker
 * dialogs can reach them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter.MyAdapterHistoryApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.ArrayAttachmentFileLeaveHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeaveHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayCheckTimeHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigCompanyHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigDeptHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigSiteHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigStatusApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigTypeLeaveHistory;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
 * Every request here posts TOKEN and User_id from the login preferences. Response handlers run on
 * the main thread. Volley calls each getParams when it builds the request body, after the request
 * has been queued, so the parameters take the field values current at send time.
 */
public class FragmentHistoryApproveLeave extends Fragment {

    /**
     * Public and static so the static nested date dialogs can choose Thai or English date text. It
     * is read from the TempLanguage preferences with "th" as the default and sent as the Language
     * parameter on every request.
     */
    public static String Language;

    /**
     * isStarted is true only between onStart and onStop. setUserVisibleHint needs both flags true
     * before it loads the search choices.
     */
    private Boolean isVisible = false, isStarted = false;

    private String TOKEN, UserID;

    private SharedPreferences sp, spLanguage;
    private View v;
    private AutoCompleteTextView inputID, inputName, inputSurName;

    /**
     * Static because the static nested DialogFragment classes have no outer instance; they write
     * the chosen date text straight into these fields. setFormID reassigns them each time a new
     * view is inflated.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private CardView CardSearch;

    /**
     * Dates sent to the server and used as the pickers' defaults, always split on "-" into year,
     * month and day. setDate writes them unpadded (month 3, day 5 gives "…-3-5"), while the
     * pickers pad with %02d ("…-03-05"). Integer.valueOf reads either form.
     */
    private static String s_start_date, s_end_date;
    private String TypeShift;
    private RelativeLayout layoutErrorData;
    private RecyclerView mRecyclerView;

    private String date;

    private NestedScrollView nestedScrollView;

    private AppCompatButton
            Retry,
            btnSearchLeave;

    private Spinner
            spinnerSite,
            spinnerCompany,
            spinnerDept,
            spinnerTypeLeave,
            spinnerStatus;

    /**
     * Rebuilt for each first page. Later pages only notify it after appending rows to
     * dataArrayApproveLeavesHistory.
     */
    private MyAdapterHistoryApproveLeave myAdapterHistoryApproveLeave;

    /**
     * One field shared by every load. Each Load method replaces it with a new dialog, and the
     * response handlers dismiss whichever dialog is current at that moment.
     */
    private ProgressDialog progressDialog;

    /***********************************************/

    private ArrayList<DataConfigCompanyHistory> ArrayCompanyHistory = new ArrayList<>();
    /**
     * Spinner choice lists. DtaConfig clears and refills them with a leading "-1" entry for all,
     * so a repeated load does not duplicate entries.
     */
    private ArrayList<DataConfigDeptHistory> ArrayDeptHistory = new ArrayList<>();
    private ArrayList<DataConfigSiteHistory> ArraySiteHistory = new ArrayList<>();
    /**
     * Stays empty until DataTypeLeave succeeds. setUserVisibleHint treats an empty list as meaning
     * the choices have not loaded yet.
     */
    private ArrayList<DataConfigTypeLeaveHistory> ArrayTypeLeaveHistory = new ArrayList<>();
    /**
     * Rows shown in the list. DataSearchLeave swaps in a fresh list before the first page, and
     * later pages append to it. Its size is the offset for the next page and is compared with
     * CheckNumRow to decide whether more pages exist.
     */
    private ArrayList<DataArrayApproveLeaveHistory> dataArrayApproveLeavesHistory = new ArrayList<>();
    /**
     * Reassigned for each parsed row, so each row object gets its own check-in list.
     */
    private ArrayList<DataArrayCheckTimeHistory> dataArrayCheckTimesHistory = new ArrayList<>();
    /**
     * Status choices for the status spinner; the first entry's id "-1" is sent as status_approve
     * when it is chosen.
     */
    private ArrayList<DataConfigStatusApprove> ArrayStatusApproves = new ArrayList<>();

    /***********************************************/

    private String
            textID = "",
            textName = "",
            TextSurName = "",
            textSiteID = "-1",
            textDeptID = "-1",
            textTypeLeave = "-1",
            textCompID = "-1",
            StatusCheckDate = "1",
            StatusID = "-1",
            Mode = "history_search_approve",
            TypeOS = "android"
            ;

    //Filters of the current search, reused by its later pages
    private String pageSiteID = "-1", pageDeptID = "-1", pageCompID = "-1", pageTypeLeave = "-1",
            pageCheckDate = "1", pageStatusID = "-1", pageStartDate, pageEndDate;

    /***********************************************/

    private CheckBox CheckDate;

    /***********************************************/

    private LinearLayout
            layoutSearch,
            LayoutLoadLimitData;

    private CardView LayoutNumRow;
    private TextView textNumRow;

    /***********************************************/

    private ArrayList<ArrayAttachmentFileLeaveHistory> arrayAttachmentFileLeavesHistory = new ArrayList<>();

    /***********************************************/


    private Handler
            handler = new Handler();

    /**
     * Total row count from the first page's num_row, kept as a string. "-1" means no first page
     * has answered yet for the current search, and "0" is used when num_row cannot be read. It is
     * sent back as numrow with every page request.
     */
    private String CheckNumRow = "-1";

    /**
     * LimitStart is the offset of the next page and LimitItem is the page size. With 10 rows held
     * and num_row 23, the next requests ask for offset 10 and then offset 20, each for 10 rows. At
     * 23 rows the scroll listener stops paging.
     */
    private int LimitStart = 0, LimitItem = 10;

    /**
     * statusLoad is true only while no page request is outstanding, so the scroll listener starts
     * at most one at a time. statusEndLoad lets the end-of-results toast show only once per
     * search.
     */
    private boolean statusEndLoad = false, statusLoad = true;

    /**
     * Raised by every new search so that page responses from an earlier search are ignored.
     */
    private int searchGeneration = 0;

    public FragmentHistoryApproveLeave() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_history_approve_leave, container, false);

        // Keeps the soft keyboard hidden when the screen opens; the date fields are filled through
        // pickers instead of typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        /***********************************************/
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // An empty string is the fallback for both USERID and TOKEN, and that value is posted
        // as-is if the login preferences lack them.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN","");
        TypeShift = sp.getString("Type_Shift", "0");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Language must be read before setFormID, because setFormID calls setDate, which formats
        // the default dates in Thai or English based on it.
        Language = spLanguage.getString("Language", "th");

        /***********************************************/

        setFormID();
        // Runs after setFormID because it attaches listeners to the views that setFormID looks up.
        setActionForm();

        /***********************************************/

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**********************************************/
    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment as started so that a later visibility hint can load the search
        // choices.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onStart. In that case isStarted is still false and this call
        // loads nothing.
        isVisible = isVisibleToUser;

        // Load the search configuration the first time the page becomes visible
        if (isStarted && isVisible && ArrayTypeLeaveHistory.size() == 0) {
            // A failed config load leaves ArrayTypeLeaveHistory empty, so the next time the page
            // becomes visible the load is tried again. Once it is filled, visibility changes no
            // longer reload it.
            LoadDtaConfig();
        }

    }

    /***********************************************/

    private void setActionForm() {

        // load the next page when scrolled to the bottom
        if(nestedScrollView!=null) {
            // Paging trigger. It fires on every scroll change but acts only at the very bottom of
            // the content.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, content 2400 px tall in a 1600 px view is at
                    // the bottom at scrollY 800. Because the test is exact equality, a scroll that
                    // stops short of the last pixel does nothing.
                    if(scrollY == ( nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() ) ) {
                        // Before the first page answers, CheckNumRow is "-1", which parses to -1.
                        // The size test below then fails, and the else branch runs without showing
                        // the toast.
                        int Checklimit = Integer.parseInt(CheckNumRow);
                        // More rows exist while fewer are held than the server's total. An empty
                        // result never starts paging.
                        if (dataArrayApproveLeavesHistory.size() < Checklimit && dataArrayApproveLeavesHistory.size() != 0 ) {

                            // The loader row stays visible until a current page answers or
                            // setNewLimit hides it.
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);

                            // The flag is cleared here and set again by every outcome of
                            // DataRefreshSearchLeave, so repeated bottom events during one load
                            // start no extra request.
                            if(statusLoad){
                                statusLoad=false;
                                setLoadLimitItemData();
                            }

                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // Once the total is known and every row is held, the completion toast
                            // shows once, until setNewLimit clears statusEndLoad for the next
                            // search.
                            if(!CheckNumRow.equals("-1") && !statusEndLoad){
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            });
        }

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sits on the overlay shown when loading the choices fails. Hiding the
                // overlay and reloading restarts the whole chain: DtaConfig and then
                // DataTypeLeave.
                layoutErrorData.setVisibility(View.GONE);
                LoadDtaConfig();
            }
        });


        // Starts checked to match StatusCheckDate's default "1". The click handler maps the box to
        // "1" or "-1", which is sent as check_date.
        CheckDate.setChecked(true);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheckDate = CheckDate.isChecked() ? "1" : "-1";
            }
        });

        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Gaining focus opens the start picker and hides the keyboard. A second tap on an
                // already focused field does not change focus, so a click listener is also
                // installed here to reopen the picker. Each focus gain replaces that listener with
                // an equal one.
                if (b) {

                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                    // The dialog reads s_start_date for its initial date, so that field must
                    // already hold a year-month-day string, which setDate ensures.
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");

                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                            DialogFragment newFragment = new DatePickerDialogStratDate();
                            newFragment.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Same pattern as the start date, opening the end date picker on focus and on
                // later taps.
                if (b) {

                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");

                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                            DialogFragment newFragment = new DatePickerDialogEndtDate();
                            newFragment.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Each spinner listener stores the id of the chosen item in its filter field. The leading
        // entry, labelled with the all-text resource, has id "-1".
        spinnerSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long return_id) {
                // getSelectedItem returns the object that DtaConfig put into the adapter's list,
                // so the cast matches the type of that list.
                DataConfigSiteHistory dataSiteApproveRecord = (DataConfigSiteHistory) adapterView.getSelectedItem();
                textSiteID = dataSiteApproveRecord.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long return_id) {
                DataConfigDeptHistory dataDeptApproveRecord = (DataConfigDeptHistory) adapterView.getSelectedItem();
                textDeptID = dataDeptApproveRecord.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long return_id) {
                DataConfigCompanyHistory dataCompanyApproveRecord = (DataConfigCompanyHistory) adapterView.getSelectedItem();
                textCompID = dataCompanyApproveRecord.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerTypeLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long return_id) {
                DataConfigTypeLeaveHistory dataTypeLeaveApproveRecord = (DataConfigTypeLeaveHistory) adapterView.getSelectedItem();
                textTypeLeave = dataTypeLeaveApproveRecord.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long return_id) {
                DataConfigStatusApprove dataStatusApprove = (DataConfigStatusApprove) adapterView.getSelectedItem();
                // This writes the field StatusID, not the local of the same name declared inside
                // the response handlers. The field is sent as status_approve.
                StatusID = dataStatusApprove.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        btnSearchLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID and name texts are read only when the search button is pressed, while the
                // spinners, check box and dates update their fields as soon as they change.
                textID = inputID.getText().toString();
                textName = inputName.getText().toString();
                TextSurName = inputSurName.getText().toString();

                // setNewLimit resets the paging state and starts the first-page request.
                setNewLimit();
            }
        });

    }

    /**
     * Static nested so the fragment manager can recreate it without an outer instance. It works
     * with the fragment only through the static date fields, the date inputs and Language.
     */
    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the selected start date as the default date in the picker
            String[] Array_Date = s_start_date.split("-");
            // Splitting "…-03-05" or "…-3-5" on "-" gives three parts, and Integer.valueOf accepts
            // both padded and unpadded numbers.
            int Year = Integer.valueOf(Array_Date[0]);
            // DatePickerDialog counts months from 0, so month 3 becomes 2 here.
            int Month = Integer.valueOf(Array_Date[1]) - 1;
            int Day = Integer.valueOf(Array_Date[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog Dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year, Month, Day);

            Dialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));

            return Dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Adds 1 back to the 0-based month and pads month and day, so month index 2 and day 5
            // give "…-03-05". This stored string is what the search request sends.
            s_start_date = String.format("%d-%02d-%02d", year, (month + 1), day);
            // The input shows formatted text only, while s_start_date keeps the year-month-day
            // form.
            String Date = Language.equals("th") ? CustomApplication.dateThai(s_start_date) : CustomApplication.dateEng(s_start_date) ;
            inputStartDate.setText(Date);
        }

    }

    /**
     * Mirror of the start date dialog, working on s_end_date and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the selected end date as the default date in the picker
            String[] Array_Date = s_end_date.split("-");
            int Year = Integer.valueOf(Array_Date[0]);
            int Month = Integer.valueOf(Array_Date[1]) - 1;
            int Day = Integer.valueOf(Array_Date[2]);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog Dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year, Month, Day);

            Dialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));

            return Dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Same conversion as the start date: the month goes back to 1-based and both parts are
            // zero-padded.
            s_end_date = String.format("%d-%02d-%02d", year, (month + 1), day);
            String Date = Language.equals("th") ? CustomApplication.dateThai(s_end_date) : CustomApplication.dateEng(s_end_date) ;
            inputEndDate.setText(Date);
        }

    }

    /***********************************************/

    private void setDate(){

        // Today in the device's default time zone, formatted year-month-day, becomes the end date.
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.date = dateFormat.format(calendar.getTime());


        // Both fields first hold today. The start date is then rebuilt from the calendar moved one
        // month back.
        s_start_date = date;
        s_end_date = date;

        // start date defaults to one month before today
        String[] Array_Date = s_start_date.split("-");
        // Calendar moves back one month and keeps the day within that month's length, so the
        // 31st after a 30-day month gives the last day of that month. The month is kept 1-based.
        calendar.add(Calendar.MONTH, -1);
        // Read after the move, so these are the shifted year, month and day.
        int Year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12.
        int Month = calendar.get(Calendar.MONTH) + 1;
        int Day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar already moves January back to December of the previous year, so this branch
        // only guards a month of 0.
        if(Month == 0){
            Year = Year-1;
            Month = 12;
        }

        // Built without padding, so month 3 and day 5 give "…-3-5".
        s_start_date =  Year+"-"+Month+"-"+Day;
        // Rebuilds today from the split parts. Integer.valueOf drops leading zeros, so "05"
        // becomes 5, matching the start date's unpadded form.
        s_end_date = Integer.valueOf(Array_Date[0])+"-"+ Integer.valueOf(Array_Date[1])+"-"+ Integer.valueOf(Array_Date[2]);

        String DateStart;
        String DateEnd;

        // Both inputs are formatted in the same language so that they match.
        if( Language.equals("th") ) {
            DateStart = CustomApplication.dateThai(s_start_date) ;
            DateEnd = CustomApplication.dateThai(s_end_date) ;
        } else {
            DateStart = CustomApplication.dateEng(s_start_date) ;
            DateEnd = CustomApplication.dateEng(s_end_date) ;
        }

        // These texts are what the user sees; the query itself uses s_start_date and s_end_date.
        inputStartDate.setText(DateStart);
        inputEndDate.setText(DateEnd);
    }

    /**
     * Must run before setActionForm and before any loader, because every other method uses the
     * view fields assigned here.
     */
    private void setFormID(){

        CardSearch = v.findViewById(R.id.card_seach);

        // Assigns the static date inputs so that the picker dialogs write into this view's fields.
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);

        inputID = v.findViewById(R.id.emp_id);
        inputName = v.findViewById(R.id.emp_name);
        inputSurName = v.findViewById(R.id.emp_surname);

        spinnerSite = v.findViewById(R.id.spinner_site);
        spinnerCompany = v.findViewById(R.id.spinner_company);
        spinnerDept = v.findViewById(R.id.spinner_dept);
        spinnerTypeLeave = v.findViewById(R.id.spinner_type_leave);
        spinnerStatus = v.findViewById(R.id.spinner_status);

        btnSearchLeave = v.findViewById(R.id.search);

        layoutErrorData = v.findViewById(R.id.reload);
        // Raises the error overlay above its siblings so it covers the form when shown.
        layoutErrorData.bringToFront();
        Retry = v.findViewById(R.id.retry);

        textNumRow = v.findViewById(R.id.text_num_row);

        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutNumRow = v.findViewById(R.id.approve_all);

        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_mib);

        mRecyclerView = v.findViewById(R.id.list_approve_leave);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // With its own nested scrolling turned off, the list scrolls as part of the
        // NestedScrollView, whose scroll listener drives paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        CheckDate = v.findViewById(R.id.checkbox_date);

        nestedScrollView = v.findViewById(R.id.slide_leave);

        nestedScrollView = v.findViewById(R.id.slide_leave);

        Typeface myFont = ResourcesCompat.getFont(getContext(), R.font.kanit_light);
        CheckDate.setTypeface(myFont);

        // Runs last because it writes into inputStartDate and inputEndDate, which are looked up
        // above.
        setDate();

    }

    /***********************************************/

    private void DtaConfig() {

        // Posts TOKEN, User_id and Language and expects StatusID plus the ArrayCompany, ArraySite,
        // ArrayDept and ArrayStatus arrays. A missing key raises JSONException, which shows the
        // retry overlay.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetConfigSearchLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");

                            if (StatusID == 1) {

                                JSONArray ArrayCompany = jsonObject.getJSONArray("ArrayCompany");
                                JSONArray ArraySite = jsonObject.getJSONArray("ArraySite");
                                JSONArray ArrayDept = jsonObject.getJSONArray("ArrayDept");
                                JSONArray ArrayStatus = jsonObject.getJSONArray("ArrayStatus");

                                // The all-text resource labels the leading "-1" entry of each
                                // list.
                                String Val_All = getResources().getString(R.string.text_config_all);

                                // Clearing before refilling keeps a retried load from duplicating
                                // entries.
                                ArrayCompanyHistory.clear();
                                ArrayDeptHistory.clear();
                                ArraySiteHistory.clear();
                                ArrayStatusApproves.clear();

                                ArrayCompanyHistory.add(new DataConfigCompanyHistory("-1", Val_All));
                                ArrayDeptHistory.add(new DataConfigDeptHistory("-1", Val_All));
                                ArraySiteHistory.add(new DataConfigSiteHistory("-1", Val_All));
                                ArrayStatusApproves.add(new DataConfigStatusApprove("-1", Val_All));

                    /*--------------------------ArrayCompany---------------------------*/
                                for (int i = 0; i < ArrayCompany.length(); i++) {
                                    JSONObject ArrayCompanyresult = ArrayCompany.getJSONObject(i);
                                    String comp_id = ArrayCompanyresult.getString("comp_id");
                                    String company_name = ArrayCompanyresult.getString("company_name");
                                    ArrayCompanyHistory.add(new DataConfigCompanyHistory(comp_id, company_name));
                                }

                                // A new ArrayAdapter is created for each load; it renders each
                                // item through its toString().
                                ArrayAdapter<DataConfigCompanyHistory> ArrayCompany_Adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayCompanyHistory);
                                spinnerCompany.setAdapter(ArrayCompany_Adapter);
                    /*------------------------------------------------*/

                    /*--------------------------ArrayDept---------------------------*/
                                for (int i = 0; i < ArrayDept.length(); i++) {
                                    JSONObject ArrayCompanyresult = ArrayDept.getJSONObject(i);
                                    String dept_id = ArrayCompanyresult.getString("dept_id");
                                    String dept_name = ArrayCompanyresult.getString("dept_name");
                                    ArrayDeptHistory.add(new DataConfigDeptHistory(dept_id, dept_name));
                                }

                                ArrayAdapter<DataConfigDeptHistory> ArrayDept_Adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayDeptHistory);
                                spinnerDept.setAdapter(ArrayDept_Adapter);
                    /*------------------------------------------------*/

                    /*--------------------------ArraySite---------------------------*/
                                for (int i = 0; i < ArraySite.length(); i++) {
                                    JSONObject ArrayCompanyresult = ArraySite.getJSONObject(i);
                                    String site_id = ArrayCompanyresult.getString("site_id");
                                    String site_name_th = ArrayCompanyresult.getString("site_name_th");
                                    ArraySiteHistory.add(new DataConfigSiteHistory(site_id, site_name_th));
                                }

                                ArrayAdapter<DataConfigSiteHistory> ArraySite_Adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArraySiteHistory);
                                spinnerSite.setAdapter(ArraySite_Adapter);
                    /*------------------------------------------------*/



                    /*--------------------------ArrayStatus---------------------------*/
                                for (int i = 0; i < ArrayStatus.length(); i++) {
                                    JSONObject ArrayCompanyresult = ArrayStatus.getJSONObject(i);
                                    // Status entries come from config_id and node_name_th.
                                    String site_id = ArrayCompanyresult.getString("config_id");
                                    String site_name_th = ArrayCompanyresult.getString("node_name_th");
                                    ArrayStatusApproves.add(new DataConfigStatusApprove(site_id, site_name_th));
                                }

                                ArrayAdapter<DataConfigStatusApprove> ArrayStatus_Adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayStatusApproves);
                                spinnerStatus.setAdapter(ArrayStatus_Adapter);
                    /*------------------------------------------------*/

                                DataTypeLeave();

                            } else {

                                // Ends the chain without requesting leave types, so
                                // ArrayTypeLeaveHistory stays empty and a later visibility retries
                                // the load.
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the retry overlay as well as the error alert, the same
                // as a parse failure.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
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

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Second step of the config chain, started only from DtaConfig's success path.
     */
    private void DataTypeLeave() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getTypeLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Dismissed first, so the loading dialog ends on every response path.
                            // The later dismiss calls act on a dialog that is already dismissed.
                            progressDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");

                            if (StatusID == 1) {

                                String Val_All = getResources().getString(R.string.text_config_all);

                                ArrayTypeLeaveHistory.clear();
                                // Once this list is non-empty, setUserVisibleHint stops reloading
                                // the choices.
                                ArrayTypeLeaveHistory.add(new DataConfigTypeLeaveHistory("-1", Val_All));

                                JSONArray resultArray = jsonObject.getJSONArray("resultArray");

                                for (int i = 0; i < resultArray.length(); i++) {
                                    JSONObject Resultvalue = resultArray.getJSONObject(i);
                                    String leave_id = Resultvalue.getString("leave_id");
                                    String leave_name = Resultvalue.getString("leave_name");
                                    ArrayTypeLeaveHistory.add(new DataConfigTypeLeaveHistory(leave_id, leave_name));
                                }

                                ArrayAdapter<DataConfigTypeLeaveHistory> BleaveArrayAdapter;
                                BleaveArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayTypeLeaveHistory);
                                spinnerTypeLeave.setAdapter(BleaveArrayAdapter);

                            } else {

                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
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

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    private void LoadDtaConfig(){

        // Not cancelable, so only a response handler ends it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread, so its posts run there. After a 10 ms pause on a worker
        // thread, the Volley request is built and queued on the main thread.
        final Handler uiHandler = new Handler();

        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DtaConfig();
                    }
                });
            }
        }).start();
    }

    private void LoadSearchApproveLeave(){

        // Hides the previous results and count until the new first page answers; DataSearchLeave
        // shows them again on StatusID 1.
        layoutSearch.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        LayoutNumRow.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Same deferral as LoadDtaConfig: DataSearchLeave runs on the main thread after a 10 ms
        // pause.
        final Handler uiHandler = new Handler();

        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataSearchLeave();
                    }
                });
            }
        }).start();
    }
    /***********************************************/

    private void DataSearchLeave(){
        // A fresh list rather than a cleared one, so the adapter built for the previous search
        // keeps its own list object until it is replaced below.
        dataArrayApproveLeavesHistory = new ArrayList<>();
        // Snapshot of the filters at search time. Later pages send these values, so spinner, check
        // box or date changes made after the search do not change how this result is paged.
        pageSiteID = textSiteID;
        pageDeptID = textDeptID;
        pageCompID = textCompID;
        pageTypeLeave = textTypeLeave;
        pageCheckDate = StatusCheckDate;
        pageStatusID = StatusID;
        pageStartDate = s_start_date;
        pageEndDate = s_end_date;

            // This request's params read the live filter fields when Volley builds the body, with
            // LimitStart 0 and CheckNumRow "-1" as set by setNewLimit.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=SearchHistoryApproveLeave",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                JSONObject jsonObject =new JSONObject(response);

                                int StatusID = jsonObject.getInt("StatusID");

                                // StatusID 1 shows the results area and the count text. Any other
                                // value ends with a not-found toast and leaves the list hidden.
                                if (StatusID == 1) {

                                    layoutSearch.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    LayoutNumRow.setVisibility(View.VISIBLE);

                                    String num_row = jsonObject.getString("num_row");

                                    // The count text is the all-text, then num_row, then the
                                    // item-text; for example, num_row "23" appears in the middle.
                                    textNumRow.setText(getResources().getString(R.string.text_all)+" "+num_row+" "+getResources().getString(R.string.text_item));

                                } else {

                                    progressDialog.dismiss();

                                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);

                                    return;
                                }

                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                return;
                            }

                            // num_row is read again here into CheckNumRow. If it cannot be read,
                            // the total becomes "0", so the scroll listener never starts paging.
                            try {
                                String jsonObject = new JSONObject(response).getString("num_row");
                                CheckNumRow = jsonObject;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }

                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                // ArrayApproveLeave and every key read below must be present. Any
                                // missing key stops the whole page with a failure toast.
                                JSONArray ArrayApproveLeave = jsonObject.getJSONArray("ArrayApproveLeave");

                                for (int i = 0; i < ArrayApproveLeave.length(); i++) {
                                    JSONObject ApproveLeaveResult = ArrayApproveLeave.getJSONObject(i);
                                    String leave_id = ApproveLeaveResult.getString("leave_id");
                                    String box_approve = ApproveLeaveResult.getString("box_approve");
                                    String approve_status_name = ApproveLeaveResult.getString("approve_status_name");
                                    String sys_doc = ApproveLeaveResult.getString("sys_doc");
                                    String box_id = ApproveLeaveResult.getString("box_id");
                                    String leave_name = ApproveLeaveResult.getString("leave_name");

                                    String user_create = ApproveLeaveResult.getString("user_create");
                                    String image_profile = ApproveLeaveResult.getString("image_profile");
                                    String th_name = ApproveLeaveResult.getString("th_name");
                                    String th_surname = ApproveLeaveResult.getString("th_surname");

                                    String leave_date = ApproveLeaveResult.getString("leave_date");
                                    String create_date = ApproveLeaveResult.getString("create_date");
                                    String create_time = ApproveLeaveResult.getString("create_time");
                                    String leave_comment = ApproveLeaveResult.getString("leave_comment");
                                    String text_status = ApproveLeaveResult.getString("text_status");
                                    String path_image = ApproveLeaveResult.getString("path_image");

                                    String time_checkin = ApproveLeaveResult.getString("time_checkin");
                                    String company_shortname = ApproveLeaveResult.getString("company_shortname");

                                    // A new attachment list for each row, so rows never share
                                    // attachments. It stays empty except in the leave_id case
                                    // below.
                                    arrayAttachmentFileLeavesHistory = new ArrayList<>();

                                    // Only rows whose leave_id is the string "26" have array_file
                                    // read. For those rows, each file's extension is taken from
                                    // its name.
                                    if(leave_id.equals("26")){
                                        JSONArray array_file = ApproveLeaveResult.getJSONArray("array_file");

                                        for(int y=0;y<array_file.length();y++){
                                            JSONObject FileR = array_file.getJSONObject(y);

                                            String NameFile = FileR.getString("name");
                                            String PathFile = FileR.getString("file_path");
                                            String ExtensionFile = CustomApplication.getFileExtension(NameFile);

                                            arrayAttachmentFileLeavesHistory.add(new ArrayAttachmentFileLeaveHistory(NameFile, PathFile, ExtensionFile, "", "1"));
                                        }
                                    }

                                    // A new check-in list for each row, handed to that row's
                                    // object.
                                    dataArrayCheckTimesHistory = new ArrayList<>();

                                    // time_checkin is itself a JSON array held in a string and
                                    // parsed separately. Malformed text throws JSONException and
                                    // fails the page.
                                    JSONArray time = new JSONArray(time_checkin);
                                    for (int y = 0; y < time.length(); y++) {
                                        JSONObject ReasonResult = time.getJSONObject(y);
                                        try {
                                            String timedata = ReasonResult.getString("time");
                                            // Each time value splits on "@" into the record time,
                                            // a second field, and a part that splits again on "#".
                                            // For example, "a@b@c#d" yields a, b, c and d.
                                            // "a@b@c#" loses its trailing empty part, so index 1
                                            // is missing and the catch below skips that entry.
                                            String[] SplitData = timedata.split("@");
                                            String mRecTime = SplitData[0];
                                            String mGreenWifi = SplitData[1];
                                            String[] mTestWifi = SplitData[2].split("#");
                                            String ssid = mTestWifi[0];
                                            String type_email = mTestWifi[1];

                                            dataArrayCheckTimesHistory.add(new DataArrayCheckTimeHistory(mRecTime, mGreenWifi, ssid, type_email, "-1"));

                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The "-1" and "" arguments are fixed for every row, on the
                                    // first page and on later pages alike.
                                    dataArrayApproveLeavesHistory.add(new DataArrayApproveLeaveHistory(
                                            leave_id,
                                            box_approve,
                                            approve_status_name,
                                            sys_doc,
                                            box_id,
                                            leave_name,
                                            user_create,
                                            image_profile,
                                            th_name,
                                            th_surname,
                                            leave_date,
                                            create_date,
                                            create_time,
                                            leave_comment,
                                            text_status,
                                            path_image,
                                            dataArrayCheckTimesHistory,
                                            "-1",
                                            "",company_shortname,
                                            arrayAttachmentFileLeavesHistory
                                    ));
                                }

                                // Dismissed before the list is built, so the dialog ends even when
                                // the page is empty.
                                progressDialog.dismiss();

                                // With at least one row, after 500 ms the view scrolls down by the
                                // search card's height so the list comes into view.
                                if (dataArrayApproveLeavesHistory.size() != 0) {
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                        }
                                    }, 500);
                                }

                                // Each first page gets a new layout manager and adapter, and
                                // recycled views left from the previous adapter are cleared.
                                mRecyclerView.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                myAdapterHistoryApproveLeave = new MyAdapterHistoryApproveLeave(getActivity(), getContext(), dataArrayApproveLeavesHistory);
                                mRecyclerView.setAdapter(myAdapterHistoryApproveLeave);
                                mRecyclerView.invalidate();
                                // Enables paging only after a successful first page; setNewLimit
                                // had disabled it.
                                statusLoad = true;

                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    params.put("TOKEN", TOKEN);
                    params.put("User_id", UserID);
                    params.put("mode_search", Mode);
                    params.put("emp_id", textID);
                    params.put("emp_name", textName);
                    params.put("emp_surname", TextSurName);
                    params.put("site_id", textSiteID);
                    params.put("dept_id", textDeptID);
                    params.put("comp_id", textCompID);
                    params.put("type_leave", textTypeLeave);
                    params.put("check_date", StatusCheckDate);
                    params.put("status_approve", StatusID);
                    params.put("start_date", s_start_date);
                    params.put("end_date", s_end_date);
                    params.put("Language", Language);
                    params.put("LimitStart", String.valueOf(LimitStart));
                    params.put("LimitItem", String.valueOf(LimitItem));
                    params.put("numrow", CheckNumRow);

                    return params;
                }
            };

            VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Appends one more page. It is started only from setLoadLimitItemData, with LimitStart set to
     * the number of rows held.
     */
    private void DataRefreshSearchLeave(){
        // Captures the generation when the request is made. setNewLimit raises the field, so a
        // page requested at generation 2 and answered after a new search at 3 is dropped without
        // touching the list or the flags.
        final int generation = searchGeneration;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=SearchHistoryApproveLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (generation != searchGeneration) return;

                        // The loader row hides as soon as a current page answers, whatever the
                        // outcome.
                        LayoutLoadLimitData.setVisibility(View.GONE);

                        try {

                            JSONObject jsonObject =new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");

                            if (StatusID == 1) {
                                // Rows are parsed exactly as on the first page and appended after
                                // the rows already held.
                                JSONArray ArrayApproveLeave = jsonObject.getJSONArray("ArrayApproveLeave");

                                for (int i = 0; i < ArrayApproveLeave.length(); i++) {
                                    JSONObject ApproveLeaveResult = ArrayApproveLeave.getJSONObject(i);
                                    String leave_id = ApproveLeaveResult.getString("leave_id");
                                    String box_approve = ApproveLeaveResult.getString("box_approve");
                                    String approve_status_name = ApproveLeaveResult.getString("approve_status_name");
                                    String sys_doc = ApproveLeaveResult.getString("sys_doc");
                                    String box_id = ApproveLeaveResult.getString("box_id");
                                    String leave_name = ApproveLeaveResult.getString("leave_name");

                                    String user_create = ApproveLeaveResult.getString("user_create");
                                    String image_profile = ApproveLeaveResult.getString("image_profile");
                                    String th_name = ApproveLeaveResult.getString("th_name");
                                    String th_surname = ApproveLeaveResult.getString("th_surname");

                                    String leave_date = ApproveLeaveResult.getString("leave_date");
                                    String create_date = ApproveLeaveResult.getString("create_date");
                                    String create_time = ApproveLeaveResult.getString("create_time");
                                    String leave_comment = ApproveLeaveResult.getString("leave_comment");
                                    String text_status = ApproveLeaveResult.getString("text_status");
                                    String path_image = ApproveLeaveResult.getString("path_image");

                                    String time_checkin = ApproveLeaveResult.getString("time_checkin");
                                    String company_shortname = ApproveLeaveResult.getString("company_shortname");

                                    arrayAttachmentFileLeavesHistory = new ArrayList<>();

                                    if(leave_id.equals("26")){
                                        JSONArray array_file = ApproveLeaveResult.getJSONArray("array_file");

                                        for(int y=0;y<array_file.length();y++){
                                            JSONObject FileR = array_file.getJSONObject(y);

                                            String NameFile = FileR.getString("name");
                                            String PathFile = FileR.getString("file_path");
                                            String ExtensionFile = CustomApplication.getFileExtension(NameFile);

                                            arrayAttachmentFileLeavesHistory.add(new ArrayAttachmentFileLeaveHistory(NameFile, PathFile, ExtensionFile, "", "1"));
                                        }
                                    }

                                    dataArrayCheckTimesHistory = new ArrayList<>();

                                    JSONArray time = new JSONArray(time_checkin);
                                    for (int y = 0; y < time.length(); y++) {
                                        JSONObject ReasonResult = time.getJSONObject(y);
                                        try {
                                            String timedata = ReasonResult.getString("time");
                                            String[] SplitData = timedata.split("@");
                                            String mRecTime = SplitData[0];
                                            String mGreenWifi = SplitData[1];
                                            String[] mTestWifi = SplitData[2].split("#");
                                            String ssid = mTestWifi[0];
                                            String type_email = mTestWifi[1];

                                            dataArrayCheckTimesHistory.add(new DataArrayCheckTimeHistory(mRecTime, mGreenWifi, ssid, type_email, "-1"));

                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    dataArrayApproveLeavesHistory.add(new DataArrayApproveLeaveHistory(
                                            leave_id,
                                            box_approve,
                                            approve_status_name,
                                            sys_doc,
                                            box_id,
                                            leave_name,
                                            user_create,
                                            image_profile,
                                            th_name,
                                            th_surname,
                                            leave_date,
                                            create_date,
                                            create_time,
                                            leave_comment,
                                            text_status,
                                            path_image,
                                            dataArrayCheckTimesHistory,
                                            "-1",
                                            "",company_shortname,
                                            arrayAttachmentFileLeavesHistory
                                    ));
                                }

                                // Notifies the adapter built over this list object after the rows
                                // are appended, then allows the next page.
                                myAdapterHistoryApproveLeave.notifyDataSetChanged();
                                statusLoad = true;

                            } else {

                                // The dialog was already dismissed after the first page.
                                // Paging is re-enabled, so reaching the bottom again retries.
                                progressDialog.dismiss();
                                statusLoad = true;
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }

                        } catch (JSONException e) {
                            // A parse failure also re-enables paging, so the next bottom scroll
                            // requests again from the number of rows now held.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Same generation guard as the success path, so a failed page from an old search
                // leaves the new search's flags alone.
                if (generation != searchGeneration) return;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mode_search", Mode);
                params.put("emp_id", textID);
                params.put("emp_name", textName);
                params.put("emp_surname", TextSurName);
                // Filters come from the snapshot taken by DataSearchLeave. LimitStart carries the
                // new offset, and numrow echoes the first page's total.
                params.put("site_id", pageSiteID);
                params.put("dept_id", pageDeptID);
                params.put("comp_id", pageCompID);
                params.put("status_approve", pageStatusID);
                params.put("type_leave", pageTypeLeave);
                params.put("check_date", pageCheckDate);
                params.put("start_date", pageStartDate);
                params.put("end_date", pageEndDate);
                params.put("Language", Language);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /***********************************************/

    private void setLoadLimitItemData(){
        // Replaces the field handler with one made on the main thread, whose queue setNewLimit
        // later clears. After a 100 ms pause on a worker thread, the posted runnable runs on the
        // main thread.
        handler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset equals the rows held: with 10 rows the next page starts at
                        // 10, and with 20 rows it starts at 20.
                        int size=dataArrayApproveLeavesHistory.size();
                        LimitStart=size;

                        DataRefreshSearchLeave();

                    }
                });
            }
        }).start();
    }

    /**
     * Resets paging for a new search: offset 0, page size 10, total unknown, paging off until the
     * first page succeeds, the end toast allowed again, and a new generation so that pending pages
     * of the old search are ignored.
     */
    private void setNewLimit(){
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;
        searchGeneration++;
        if(handler!=null){
            LayoutLoadLimitData.setVisibility(View.GONE);
            // Drops runnables already queued on the paging handler and hides the loader row.
            handler.removeCallbacksAndMessages(null);
        }

        // Starts the first page, which reads the reset LimitStart and CheckNumRow when its params
        // are built.
        LoadSearchApproveLeave();
        statusEndLoad = false;
    }
}
