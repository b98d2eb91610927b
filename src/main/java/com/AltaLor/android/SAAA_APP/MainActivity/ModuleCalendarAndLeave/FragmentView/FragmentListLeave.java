/*
 * Shows the signed-in user's leave requests, filtered by leave type, status, a date range and a
 * date checkbox, and loads them from a remote service one page at a time. onCreateView reads the
 * user id and token from the login preferences, fills in default dates, wires the pickers and the
 * scroll listener, and starts LoadDataConfig; that call fills the type and status spinners, or
 * closes the activity if it fails. A search runs setNewLimit, then LoadLeaveSearch, then
 * getLeaveSearch, which builds a new list and adapter for the first page. Scrolling to the bottom
 * then calls setLoadLimitItem and getLeaveRefresSearch, which append further pages using the
 * filters saved when the search began. The static date-picker dialogs share the chosen dates and
 * the date fields with the fragment through static fields, and statusLoad stops scrolling from
 * starting a second page request while one is still pending.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView;

import android.app.AlertDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter.MyAdapterLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayLeaveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayLeaveTypeSearch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayCheckTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeaveDetail;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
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

public class FragmentListLeave extends Fragment {

    /**
     * Layout inflated in onCreateView. onDestroy compares the static date fields against this
     * hierarchy to decide whether they still belong to this instance.
     */
    private View rootView;

    /**
     * Filled by getDataConfig once the config response arrives. Their selection listeners are the
     * only code that writes strTypeLeave and strStatusLeave.
     */
    private Spinner spinnerTypeLeave, spinnerStatusLeave;
    /**
     * These are static so the static nested date-picker dialogs can write the chosen date straight
     * into the fields. They point at the views of the most recently created view hierarchy until
     * that fragment is destroyed.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    /**
     * Set to the server's total row count after each search answers, and also handed to
     * MyAdapterLeave.
     */
    private TextView textNumRow;
    /**
     * UserID and TOKEN come from the login preferences and are sent with every request.
     * strTypeLeave and strStatusLeave hold the getId value of the selected spinner items and stay
     * null until a spinner reports a selection.
     */
    private String UserID, TOKEN, TypeShift, strTypeLeave, strStatusLeave;
    private SharedPreferences preferences;

    /**
     * Rebuilt by every getDataConfig call. The same list instance is also passed to each
     * MyAdapterLeave created in getLeaveSearch.
     */
    private ArrayList<ArrayLeaveTypeSearch> arrayLeaveTypes = new ArrayList<>();
    /**
     * Rebuilt by every getDataConfig call and used as the backing list of the status spinner's
     * adapter.
     */
    private ArrayList<ArrayLeaveStatus> arrayLeaveStatuses = new ArrayList<>();
    /**
     * Replaced with a new list at each search and appended to by later pages. Its size is both the
     * offset of the next page and the count compared against CheckNumRow when the list is scrolled
     * to the bottom.
     */
    private ArrayList<DataArrayLeave> arrayLeave = new ArrayList<>();
    /**
     * Scratch list reassigned for every parsed row, so each DataArrayLeave keeps its own
     * check-time list instead of sharing one instance with the other rows.
     */
    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes = new ArrayList<>();
    /**
     * Created anew by each successful getLeaveSearch. getLeaveRefresSearch only notifies it and
     * assumes it already exists.
     */
    private MyAdapterLeave myAdapteLeave;
    private AppCompatButton btnSearchLeave;
    /**
     * Replaced by setLoadLimitItem on every call; that method runs on the main thread, so the new
     * handler posts back to the main thread.
     */
    private Handler handler = new Handler();
    private CheckBox CheckDate;
    /**
     * "1" while the date checkbox is ticked and "-1" otherwise. getLeaveSearch sends it as
     * check_date and copies it into pageCheckDate.
     */
    private String StatusCheckDate    = "-1";
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageTypeLeave, pageStatusLeave, pageCheckDate, pageStartDate, pageEndDate;
    /**
     * The dates sent to the server and read back by the pickers. The defaults set in onCreateView
     * are not zero-padded (for example "2024-3-5"), while picker choices are padded
     * ("2024-03-05"). Both forms parse the same way because each part goes through
     * Integer.valueOf.
     */
    private static String strStartDate = "", strEndDate = "";
    /**
     * LimitStart is the row offset of the next request and LimitItem is the page size. setNewLimit
     * resets them to 0 and 10, and setLoadLimitItem moves LimitStart to the current list size.
     */
    private int LimitStart = 0, LimitItem = 10;
    /**
     * Server total as text. "-1" means no search has answered yet: the scroll listener then parses
     * it as -1, so it neither loads a page nor shows the finished toast. getLeaveSearch falls back
     * to "0" when num_row is missing.
     */
    private String CheckNumRow = "-1";
    /**
     * True while no page request is pending. The scroll listener sets it false before calling
     * setLoadLimitItem, and each outcome of getLeaveRefresSearch sets it back to true.
     */
    private boolean statusLoad = true;
    /**
     * Today's date as yyyy-MM-dd, captured once when the view is created.
     */
    private String date;
    private LinearLayout layutSearch, LayoutLoadLimitLeave;
    /**
     * Each Load* method replaces this with a new dialog, and the response handlers dismiss
     * whichever dialog is current when they run.
     */
    private ProgressDialog progressDialog;
    private NestedScrollView nestedScrollView;
    private RecyclerView ListLeave;

    /**
     * Public static reload flag. onResume reruns the search when it reads "1", and setNewLimit
     * puts it back to "0" so that reload happens once per setting.
     */
    public static String StatusLoadNew = "0";

    //Array Temp
    private ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves = new ArrayList<>();
    /**
     * Scratch list reassigned for every parsed row, like the attachment and check-time lists, so
     * each DataArrayLeave gets its own detail list.
     */
    private ArrayList<DataArrayLeaveDetail> dataArrayLeaveDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Enable options menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_list_leave, container, false);

        // Missing keys fall back to an empty user id and token, and to "0" for the shift type.
        preferences = getActivity().getSharedPreferences("LoginPreferences",  Context.MODE_PRIVATE);
        UserID      = preferences.getString("USERID", "");
        TOKEN       = preferences.getString("TOKEN",  "");
        TypeShift   = preferences.getString("Type_Shift","0");

        spinnerTypeLeave    = rootView.findViewById(R.id.spinner_type_leave);
        spinnerStatusLeave  = rootView.findViewById(R.id.spinner_status);
        inputStartDate      = rootView.findViewById(R.id.start_date);
        inputEndDate        = rootView.findViewById(R.id.end_date);
        btnSearchLeave      = rootView.findViewById(R.id.btn_search_leave);
        ListLeave           = rootView.findViewById(R.id.list_leave);
        ListLeave.setItemAnimator(new DefaultItemAnimator());
        ListLeave.setHasFixedSize(false);
        ListLeave.setNestedScrollingEnabled(false);
        textNumRow          = rootView.findViewById(R.id.text_num_row);
        layutSearch         = rootView.findViewById(R.id.layout_search);
        CheckDate           = rootView.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));

        // Converts 18dp to pixels. At density 2.0, size is 36.0 and the icon bounds become
        // 0,0,36,36.
        float scale = getResources().getDisplayMetrics().density;
        Drawable dray = getResources().getDrawable(R.drawable.ic_calendar);
        float size = scale * 18.0F;
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        // The one drawable instance is shared by both date fields.
        dray.setBounds( 0 , 0, Math.round(size), Math.round(size));
        inputStartDate.setCompoundDrawables(dray, null, null, null);
        inputEndDate.setCompoundDrawables(dray, null, null, null);

        // Footer shown while the next page loads and hidden once every row is in or a page request
        // fails.
        LayoutLoadLimitLeave = rootView.findViewById(R.id.layout_loadlimit_leave);

        // Today's date in yyyy-MM-dd. The end field defaults to today, and the start field to the
        // same day number one month earlier, capped at that month's length.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date   = sdf.format(c.getTime());
        strStartDate = date;
        strEndDate   = date;

        //default start date: one month back
        String DateNow      = date;
        // Example: "2024-03-15" becomes y=2024, m=2, d=15, giving a start date of "2024-2-15". The
        // day is capped at the last day of the earlier month.
        String strArray[]   = DateNow.split("-");
        int y               = Integer.valueOf(strArray[0]);
        // m is the previous month as a 1-based number, so January yields 0 and is handled just
        // below.
        int m               = Integer.valueOf(strArray[1]) - 1;
        int d               = Integer.valueOf(strArray[2]);
        // January rolls back to December of the previous year. "2024-01-20" gives y=2023, m=12 and
        // d=20, so the start date becomes "2023-12-20".
        if(m==0){
            y = y-1;
            m=12;
        }

        Calendar prev = Calendar.getInstance();
        // Calendar months are zero-based, hence m - 1. Using day 1 keeps the lenient Calendar from
        // rolling a day like 31 into the following month before the maximum is read.
        prev.set(y, m - 1, 1);
        // Caps the day at the length of the earlier month. "2024-03-31" uses February 2024, whose
        // maximum is 29, so d becomes 29; "2024-05-31" yields April and d=30.
        d = Math.min(d, prev.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Builds the start date without zero padding, e.g. "2024-2-29". CustomApplication.dateThai
        // turns it into the display text, while strStartDate keeps the plain form for the request.
        String Ends   = y+"-"+m+"-"+d;


        strStartDate = Ends;
        String startText = CustomApplication.dateThai(Ends);
        inputStartDate.setText(startText);

        // Today's date rebuilt without leading zeros, so "2024-03-05" becomes "2024-3-5" for
        // strEndDate.
        strEndDate = Integer.valueOf(strArray[0])+"-"+Integer.valueOf(strArray[1])+"-"+Integer.valueOf(strArray[2]);
        String endText = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(endText);

        // Opens the start-date picker as soon as the field gains focus. The soft keyboard that
        // focusing an editable field raises is hidden first.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        // Covers taps on a field that already has focus; no focus change fires for those, so the
        // focus listener alone would not reopen the picker.
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });


        // Same focus behaviour as the start field, but it opens the end-date picker, which writes
        // strEndDate.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        // Reopens the end-date picker when the field is tapped while it already has focus.
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });


        //Nester View
        nestedScrollView = rootView.findViewById(R.id.slide_leave);
        if (nestedScrollView != null) {
            // Endless scrolling. The RecyclerView has nested scrolling turned off and sits inside
            // this NestedScrollView, so reaching the bottom of the scroll view is what triggers
            // the next page.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For content 2400px tall in a 1600px viewport, that is
                    // scrollY 800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        int NumLimit = Integer.parseInt(CheckNumRow);
                        // Loads more only while some rows are shown and fewer than the total are
                        // loaded. With 10 of 23 rows loaded, 10 < 23 and a page is requested; with
                        // 23 of 23, the else branch runs. An empty list never triggers a load.
                        if (arrayLeave.size() < NumLimit && arrayLeave.size() != 0) {
                            LayoutLoadLimitLeave.setVisibility(View.VISIBLE);
                            // statusLoad stops repeated bottom-scroll events from queuing a second
                            // request while one is pending.
                            if (statusLoad) {
                                statusLoad = false;
                                setLoadLimitItem();
                            }
                        }else {
                            LayoutLoadLimitLeave.setVisibility(View.GONE);
                            // The finished toast is shown only after a search has answered; while
                            // CheckNumRow is still "-1", reaching the bottom just hides the
                            // footer.
                            if (!CheckNumRow.equals("-1")) {
                                Toast.makeText(getActivity(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }

        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only on taps, so the default "-1" holds until the user touches the box.
                StatusCheckDate = CheckDate.isChecked()?"1":"-1";
            }
        });

        btnSearchLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the results and disables the button until getLeaveSearch starts, which
                // re-enables it right before sending the request.
                LayoutLoadLimitLeave.setVisibility(View.GONE);
                ListLeave.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);
                btnSearchLeave.setEnabled(false);
                btnSearchLeave.setClickable(false);
                setNewLimit();

            }
        });

        // The config request is only posted here, so the spinner listeners set up below are
        // already attached by the time its response gives the spinners their adapters.
        LoadDataConfig();

        spinnerTypeLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's items are ArrayLeaveTypeSearch objects, so the cast holds for this
                // spinner's own adapter.
                ArrayLeaveTypeSearch dataArrayLeaveTypes = (ArrayLeaveTypeSearch) adapterView.getSelectedItem();
                 strTypeLeave = dataArrayLeaveTypes.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerStatusLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern as the type spinner: the status id is stored for the next search.
                ArrayLeaveStatus arrayLeaveStatus = (ArrayLeaveStatus) adapterView.getSelectedItem();
                 strStatusLeave   = arrayLeaveStatus.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return rootView;
    }

    /**
     * Shows a progress dialog the user cannot cancel, waits about 100ms on a worker thread, then
     * runs getDataConfig on the main thread. The dialog is dismissed in the response or error
     * handler of that request.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A no-argument Handler binds to the looper of the calling thread. This method runs from
        // onCreateView on the main thread, so the posted runnable runs there too.
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {

            public void run(){
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                // Back on the main thread, getDataConfig can queue the request, and its callbacks
                // are free to touch the spinners.
                mainHandler.post(new Runnable(){

                    public void run() {
                        getDataConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * Same delayed main-thread pattern as LoadDataConfig, here for the first page of a search. It
     * is reached only through setNewLimit.
     */
    private void LoadLeaveSearch() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {

            public void run(){
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                mainHandler.post(new Runnable(){

                    public void run() {
                        getLeaveSearch();
                    }
                });
            }
        }).start();
    }



    /**
     * Fetches the leave types and statuses for the filters. StatusID 1 fills both spinners. Any
     * other status, a JSON error or a network error closes the hosting activity and shows a
     * message.
     */
    private void getDataConfig(){

        // New lists rather than cleared ones, so adapters built earlier keep the lists they were
        // given.
        arrayLeaveStatuses = new ArrayList<>();
        arrayLeaveTypes    = new ArrayList<>();

        // POST request whose form body comes from getParams below. Volley calls getParams when it
        // builds the request body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=get_config_create_leave",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes whether parsing succeeds
                        // or not.
                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int StatusCheck = jsonObject.getInt("StatusID");
                            if(StatusCheck==1){

                                JSONArray DataArrayTypeLeave = jsonObject.getJSONArray("array_leave_type");
                                // Every field listed here must be present; a missing key throws
                                // JSONException, which the catch below handles by closing the
                                // activity.
                                for (int i = 0; i < DataArrayTypeLeave.length(); i++) {
                                    JSONObject objData = DataArrayTypeLeave.getJSONObject(i);

                                    String leave_id       = objData.getString("leave_id");
                                    String leave_ref      = objData.getString("leave_ref");
                                    String leave_name     = objData.getString("leave_name");
                                    String signal         = objData.getString("signal");
                                    String leave_day      = objData.getString("leave_day");
                                    String leave_sex      = objData.getString("leave_sex");
                                    String leave_predate  = objData.getString("leave_predate");
                                    String leave_predate_day  = objData.getString("leave_predate_day");
                                    String leave_postdate = objData.getString("leave_postdate");
                                    String leave_postdate_day = objData.getString("leave_postdate_day");
                                    String leave_stop_day = objData.getString("leave_stop_day");
                                    String leave_once_time = objData.getString("leave_once_time");
                                    String leave_sub_type = objData.getString("leave_sub_type");
                                    String leave_pay      = objData.getString("leave_pay");
                                    String data_form_date = objData.getString("form_date");
                                    String data_form_leave= objData.getString("form_leave");
                                    String freetxt_3      = objData.getString("freetxt_3");

                                    arrayLeaveTypes.add(new ArrayLeaveTypeSearch(
                                            leave_id,
                                            leave_ref,
                                            leave_name,
                                            signal,
                                            leave_day,
                                            leave_sex,
                                            leave_predate,
                                            leave_predate_day,
                                            leave_postdate,
                                            leave_postdate_day,
                                            leave_stop_day,
                                            leave_once_time,
                                            leave_sub_type,
                                            leave_pay,
                                            data_form_date,
                                            data_form_leave,
                                            freetxt_3
                                    ));

                                }

                                // ArrayAdapter shows each item through its toString in the custom
                                // row layout.
                                ArrayAdapter<ArrayLeaveTypeSearch> adapter = new ArrayAdapter<ArrayLeaveTypeSearch>(getActivity(),
                                        R.layout.custom_spinner_item_all, arrayLeaveTypes);
                                spinnerTypeLeave.setAdapter(adapter);


                                // Parsed only after the type spinner has its adapter, so a failure
                                // here still leaves the type spinner filled, even though the
                                // activity is then closed.
                                JSONArray DataArrayStatusLeave = jsonObject.getJSONArray("array_leave_status");
                                for (int i = 0; i < DataArrayStatusLeave.length(); i++) {
                                    JSONObject objData = DataArrayStatusLeave.getJSONObject(i);

                                    String config_id      = objData.getString("config_id");
                                    String node_name_th   = objData.getString("node_name_th");
                                    String node_ref_value = objData.getString("node_ref_value");

                                    arrayLeaveStatuses.add(new ArrayLeaveStatus(
                                            config_id,
                                            node_name_th,
                                            node_ref_value
                                    ));

                                }

                                ArrayAdapter<ArrayLeaveStatus> arrayAdapter = new ArrayAdapter<ArrayLeaveStatus>(getActivity(),
                                        R.layout.custom_spinner_item_all, arrayLeaveStatuses);
                                spinnerStatusLeave.setAdapter(arrayAdapter);


                            }else if(StatusCheck==2){
                                // StatusID 2 has its own message; any other non-1 status falls to
                                // the generic branch.
                                getActivity().finish();
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(),"ไม่พบลำดับ Flow ผู้อนุมัติ" ,TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }  else {
                                getActivity().finish();
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }


                        } catch (JSONException e) {
                            getActivity().finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }


                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every request failure closes the activity. TimeoutError and NoConnectionError
                // are tested before NetworkError because NoConnectionError is a NetworkError
                // subclass in Volley. A failure type not listed here closes the activity without a
                // toast.
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                // form_config "2" is sent along with the token and user id on every config
                // request.
                Map<String,String> params = new HashMap<String, String>();
                params.put("TOKEN",    TOKEN);
                params.put("User_id",  UserID);
                params.put("form_config",  "2");
                return params;
            }

        };

        // Queued on the app-wide request queue singleton, which is obtained through the activity
        // context.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }


    /**
     * Public static with the default constructor, as DialogFragment requires, so the fragment
     * manager can recreate it. It reaches the fragment's state only through the static date
     * fields.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(c.getTime());
            // Falls back to today if strEndDate is empty; otherwise the picker opens on the end
            // date currently chosen.
            String dateEnd = (strEndDate.length() == 0)? date : strEndDate;
            String arrayDateEND[] = dateEnd.split("-");
            int year = Integer.valueOf(arrayDateEND[0]);
            // DatePickerDialog months are zero-based, so "2024-3-15" opens on month index 2, which
            // is March.
            int month = Integer.valueOf(arrayDateEND[1]) - 1;
            int day = Integer.valueOf(arrayDateEND[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
            // Stores the choice zero-padded. A pick of y=2024, m=2, d=5 becomes "2024-03-05".
            strEndDate = String.format("%d-%02d-%02d", y, m + 1, d);
            String endText = CustomApplication.dateThai(strEndDate);
            // The field is null after the fragment that owned it has been destroyed. The date is
            // still stored, so a picker that outlives its fragment does not crash.
            if (inputEndDate != null) inputEndDate.setText(endText);
        }

    }

    /**
     * Start-date counterpart of DatePickerDialogEndtDate, reading and writing strStartDate and
     * inputStartDate.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(c.getTime());
            // Opens on the current start date, or on today if strStartDate is empty.
            String dateStart = (strStartDate.length() == 0)? date : strStartDate;
            String arrayDateStart[] = dateStart.split("-");
            int year = Integer.valueOf(arrayDateStart[0]);
            int month = Integer.valueOf(arrayDateStart[1]) - 1;
            int day = Integer.valueOf(arrayDateStart[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
            // Zero-padded like the end date. For example, y=2024, m=0, d=9 becomes "2024-01-09".
            strStartDate = String.format("%d-%02d-%02d", y, m + 1, d);
            String startText = CustomApplication.dateThai(strStartDate);
            // The same null check as in the end-date picker, for a dialog that outlives the
            // fragment.
            if (inputStartDate != null) inputStartDate.setText(startText);
        }

    }

    /**
     * Fetches the next page with the same filters and appends it to the arrayLeave list that was
     * current when the request was made. This must only run
     * after getLeaveSearch has created myAdapteLeave.
     */
    private void getLeaveRefresSearch() {
        // Captured before the request is sent. If a new search replaces arrayLeave before this
        // response arrives, these rows go into the old list and not into the new search's list.
        final ArrayList<DataArrayLeave> pageList = arrayLeave;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=search_create_leave",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // The dialog from the last LoadLeaveSearch is usually already dismissed by
                        // now, and Dialog.dismiss on a dialog that is not showing simply returns.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusCheck = jsonObject.getInt("StatusID");
                            // Any status other than 1 ends paging for this attempt and re-arms
                            // statusLoad; the rows already shown stay.
                            if(StatusCheck==1){

                              JSONArray DataArray = jsonObject.getJSONArray("ArrayLeaveCreate");
                                for (int i = 0; i < DataArray.length(); i++) {
                                    JSONObject objData = DataArray.getJSONObject(i);

                                    String sys_doc            = objData.getString("sys_doc");
                                    String form_date          = objData.getString("form_date");
                                    String leave_name         = objData.getString("leave_name");
                                    String user_create        = objData.getString("user_create");
                                    String approve_status     = objData.getString("approve_status");
                                    String approve_status_name = objData.getString("approve_status_name");
                                    String th_name            = objData.getString("th_name");
                                    String th_surname         = objData.getString("th_surname");
                                    String leave_date         = objData.getString("leave_date");
                                    String leave_id           = objData.getString("leave_id");
                                    String create_date        = objData.getString("create_date");
                                    String create_time        = objData.getString("create_time");
                                    String leave_comment      = objData.getString("leave_comment");
                                    String text_status        = objData.getString("text_status");
                                    String text_status_cancel = objData.getString("text_status_cancel");
                                    String ref_link           = objData.getString("ref_link");
                                    String path_file          = objData.getString("path_file");
                                    String file_name          = objData.getString("file_name");

                                    String jsonArrCheck       = objData.getString("time_checkin");
                                    String id_cremation       = objData.getString("id_cremation");
                                    String name_cremation     = objData.getString("name_cremation");

                                    String status_start_leave  = objData.getString("status_start_leave");
                                    String status_show_edit    = objData.getString("status_show_edit");
                                    String status_show_change  = objData.getString("status_show_change");
                                    String status_show_cancle  = objData.getString("status_show_cancle");
                                    String sysdoc_sent         = objData.getString("sysdoc_sent");
                                    String status_show_sent_mail = objData.getString("status_show_sent_mail");



                                    arrayAttachmentFileLeaves = new ArrayList<>();
                                    // Only rows with leave_id "26" read array_file. Every other
                                    // row gets an empty attachment list.
                                    if (leave_id.equals("26")) {
                                        JSONArray DataArray_file = objData.getJSONArray("array_file");
                                        for (int j = 0; j < DataArray_file.length(); j++) {
                                            JSONObject objData_File = DataArray_file.getJSONObject(j);
                                            String Name = objData_File.getString("name");
                                            String file_path = objData_File.getString("file_path");
                                            // The extension is derived from the file name by
                                            // CustomApplication.getFileExtension. The empty string
                                            // and "1" are fixed values passed to every attachment.
                                            String extention = CustomApplication.getFileExtension(Name);
                                            arrayAttachmentFileLeaves.add(new ArrayAttachmentFileLeave(
                                                    Name,
                                                    file_path,
                                                    extention,
                                                    "",
                                                    "1"
                                            ));
                                        }
                                    }
                                    dataArrayCheckTimes = new ArrayList<>();
                                    // time_checkin holds JSON array text inside a string field.
                                    // Text that is not an array throws JSONException and aborts
                                    // parsing of the rest of the page.
                                    JSONArray jsonArray = new JSONArray(jsonArrCheck);
                                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                                        try {
                                            JSONObject jsonObjectCheck = jsonArray.getJSONObject(ii);
                                            String time = jsonObjectCheck.getString("time");
                                            // Each entry has the form date@checkin@late#out. For
                                            // "A@B@C#D", date=A, time_checkin=B, time_late=C and
                                            // time_out=D.
                                            String[] arrRow = time.split("@");
                                            String date = arrRow[0];
                                            String time_checkin = arrRow[1];
                                            String[] arrTime = arrRow[2].split("#");
                                            String time_late = arrTime[0];
                                            String time_out  = arrTime[1];

                                            dataArrayCheckTimes.add(new DataArrayCheckTime(
                                                    date,
                                                    time_checkin,
                                                    time_late,
                                                    time_out,
                                                    "-1"
                                            ));

                                        }catch (ArrayIndexOutOfBoundsException e){
                                            e.printStackTrace();
                                        }
                                    }

                                    // Detail rows are required: a row without arrLeaveData throws
                                    // JSONException and ends parsing of this page.
                                    dataArrayLeaveDetails = new ArrayList<>();
                                    JSONArray DataArray_leaveData = objData.getJSONArray("arrLeaveData");
                                    for (int k = 0; k < DataArray_leaveData.length(); k++) {
                                        JSONObject objData_leaveData = DataArray_leaveData.getJSONObject(k);

                                        String seq_no          = objData_leaveData.getString("seq_no");
                                        String sys_doc_detail  = objData_leaveData.getString("sys_doc");
                                        String leave_date_detail = objData_leaveData.getString("leave_date");
                                        String leave_form_detail = objData_leaveData.getString("leave_form");
                                        String leave_id_detail   = objData_leaveData.getString("leave_id");
                                        String selected_startus  = objData_leaveData.getString("selected_startus");
                                        String leave_comment_detail = objData_leaveData.getString("leave_comment");
                                        String approve_status_detail = objData_leaveData.getString("approve_status");
                                        String pay_status       = objData_leaveData.getString("pay_status");
                                        String numdate          = objData_leaveData.getString("numdate");
                                        String node_name        = objData_leaveData.getString("node_name");


                                        dataArrayLeaveDetails.add(new DataArrayLeaveDetail(
                                                seq_no,
                                                sys_doc_detail,
                                                leave_date_detail,
                                                leave_form_detail,
                                                leave_id_detail,
                                                selected_startus,
                                                leave_comment_detail,
                                                approve_status_detail,
                                                pay_status,
                                                numdate,
                                                node_name,
                                                "-1"
                                        ));

                                    }

                                     // Appended, not replaced. pageList is the list instance
                                     // that was passed to MyAdapterLeave in getLeaveSearch.
                                     pageList.add(new DataArrayLeave(
                                             sys_doc,
                                             form_date,
                                             leave_name,
                                             user_create,
                                             approve_status,
                                             approve_status_name,
                                             th_name,
                                             th_surname,
                                             leave_date,
                                             leave_id,
                                             create_date,
                                             create_time,
                                             leave_comment,
                                             text_status,
                                             text_status_cancel,
                                             ref_link,
                                             path_file,
                                             file_name,
                                             dataArrayCheckTimes,
                                             "",
                                             id_cremation,
                                             name_cremation,
                                             status_start_leave,
                                             status_show_edit,
                                             status_show_change,
                                             status_show_cancle,
                                             sysdoc_sent,
                                             status_show_sent_mail,
                                             arrayAttachmentFileLeaves,
                                             dataArrayLeaveDetails
                                     ));

                            }

                                // Refreshes the whole list after all rows of the page are
                                // appended. The adapter is the one getLeaveSearch built around the
                                // same list instance.
                                myAdapteLeave.notifyDataSetChanged();
                                // Releases the scroll guard so the next bottom-scroll can request
                                // the following page.
                                statusLoad = true;

                            }else {
                                statusLoad = true;
                                LayoutLoadLimitLeave.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }


                        } catch (JSONException e) {
                            // A parse failure also re-arms the guard and hides the footer. Rows
                            // appended before the failing row stay in pageList.
                            statusLoad = true;
                            LayoutLoadLimitLeave.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }


                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                 // Re-arms statusLoad and hides the footer before choosing the message, so
                 // scrolling can retry the page.
                 progressDialog.dismiss();
                 statusLoad = true;
                LayoutLoadLimitLeave.setVisibility(View.GONE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }


            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("TOKEN",                       TOKEN);
                params.put("User_id",                     UserID);
                // Uses the filters saved when the search began, so later pages match the first
                // even if the user changes the spinners or dates in between.
                params.put("type_leave",                  pageTypeLeave);
                params.put("status_leave",                pageStatusLeave);
                params.put("check_date",                  pageCheckDate);
                params.put("start_date",                  pageStartDate);
                params.put("end_date",                    pageEndDate);
                // LimitStart is the size of the list when setLoadLimitItem ran; numrow sends back
                // the total from the first response.
                params.put("LimitStart",                  String.valueOf(LimitStart));
                params.put("LimitItem",                   String.valueOf(LimitItem));
                params.put("numrow",                      CheckNumRow);

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }


    private void getLeaveSearch() {
        // A new list instance, so a pending page response from an earlier search writes into the
        // list it captured, not into this one.
        arrayLeave = new ArrayList<>();
        // Snapshots the filters used by getLeaveRefresSearch for every later page of this search.
        pageTypeLeave = strTypeLeave;
        pageStatusLeave = strStatusLeave;
        pageCheckDate = StatusCheckDate;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        // Re-enabled before the request is even sent, so the button works again while the dialog
        // is still showing.
        btnSearchLeave.setEnabled(true);
        btnSearchLeave.setClickable(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=search_create_leave",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int ststusID = jsonObject.getInt("StatusID");
                            // Only StatusID 1 continues. Any other status returns with the list
                            // and search layout still hidden by the search button or onResume.
                            if(ststusID==1){

                            }else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                                return;
                            }

                            try {
                                String num_row =  jsonObject.getString("num_row");
                                // num_row is kept as a string, and the scroll listener parses it
                                // with Integer.parseInt.
                                CheckNumRow    =  num_row;
                            }catch (Exception e){
                                e.printStackTrace();
                                // Without num_row the total becomes "0", so the scroll listener
                                // never loads more. At the bottom it hides the footer and shows
                                // the finished toast.
                                CheckNumRow = "0";
                            }
                            // Shows the total before the rows are parsed, so the count appears
                            // even if a later row fails to parse.
                            textNumRow.setText("ทั้งหมด "+CheckNumRow+" รายการ");
                            ListLeave.setVisibility(View.VISIBLE);
                            layutSearch.setVisibility(View.VISIBLE);

                                JSONArray DataArray = jsonObject.getJSONArray("ArrayLeaveCreate");
                                for (int i = 0; i < DataArray.length(); i++) {
                                    JSONObject objData = DataArray.getJSONObject(i);

                                    String sys_doc            = objData.getString("sys_doc");
                                    String form_date          = objData.getString("form_date");
                                    String leave_name         = objData.getString("leave_name");
                                    String user_create        = objData.getString("user_create");
                                    String approve_status     = objData.getString("approve_status");
                                    String approve_status_name = objData.getString("approve_status_name");
                                    String th_name            = objData.getString("th_name");
                                    String th_surname         = objData.getString("th_surname");
                                    String leave_date         = objData.getString("leave_date");
                                    String leave_id           = objData.getString("leave_id");
                                    String create_date        = objData.getString("create_date");
                                    String create_time        = objData.getString("create_time");
                                    String leave_comment      = objData.getString("leave_comment");
                                    String text_status        = objData.getString("text_status");
                                    String text_status_cancel = objData.getString("text_status_cancel");
                                    String ref_link           = objData.getString("ref_link");
                                    String path_file          = objData.getString("path_file");
                                    String file_name          = objData.getString("file_name");

                                    String jsonArrCheck       = objData.getString("time_checkin");
                                     String id_cremation       = objData.getString("id_cremation");
                                    String name_cremation     = objData.getString("name_cremation");

                                    String status_start_leave  = objData.getString("status_start_leave");
                                    String status_show_edit    = objData.getString("status_show_edit");
                                    String status_show_change  = objData.getString("status_show_change");
                                    String status_show_cancle  = objData.getString("status_show_cancle");
                                    String sysdoc_sent         = objData.getString("sysdoc_sent");
                                    String status_show_sent_mail = objData.getString("status_show_sent_mail");



                                    // Same row parsing as getLeaveRefresSearch: attachments only
                                    // for leave_id "26", check times from the time_checkin text,
                                    // and a fresh detail list for each row.
                                    arrayAttachmentFileLeaves = new ArrayList<>();
                                    if (leave_id.equals("26")) {
                                        JSONArray DataArray_file = objData.getJSONArray("array_file");
                                        for (int j = 0; j < DataArray_file.length(); j++) {
                                            JSONObject objData_File = DataArray_file.getJSONObject(j);
                                            String Name = objData_File.getString("name");
                                            String file_path = objData_File.getString("file_path");
                                            String extention = CustomApplication.getFileExtension(Name);
                                            arrayAttachmentFileLeaves.add(new ArrayAttachmentFileLeave(
                                                    Name,
                                                    file_path,
                                                    extention,
                                                    "",
                                                    "1"
                                            ));
                                        }
                                    }
                                    dataArrayCheckTimes = new ArrayList<>();
                                    // The same check-time format applies here: a non-array
                                    // time_checkin aborts the page, while a malformed entry inside
                                    // it is skipped on its own.
                                    JSONArray jsonArray = new JSONArray(jsonArrCheck);
                                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                                        try {
                                            JSONObject jsonObjectCheck = jsonArray.getJSONObject(ii);
                                            String time = jsonObjectCheck.getString("time");
                                            String[] arrRow = time.split("@");
                                             String date = arrRow[0];
                                            String time_checkin = arrRow[1];
                                            String[] arrTime = arrRow[2].split("#");
                                            String time_late = arrTime[0];
                                            String time_out  = arrTime[1];

                                            dataArrayCheckTimes.add(new DataArrayCheckTime(
                                                    date,
                                                    time_checkin,
                                                    time_late,
                                                    time_out,
                                                    "-1"
                                            ));

                                        }catch (ArrayIndexOutOfBoundsException e){
                                            // Skips only the malformed check-time entry, keeping
                                            // the rest of the row.
                                            e.printStackTrace();
                                        }
                                    }

                                    dataArrayLeaveDetails = new ArrayList<>();
                                    JSONArray DataArray_leaveData = objData.getJSONArray("arrLeaveData");
                                    for (int k = 0; k < DataArray_leaveData.length(); k++) {
                                        JSONObject objData_leaveData = DataArray_leaveData.getJSONObject(k);

                                        String seq_no          = objData_leaveData.getString("seq_no");
                                        String sys_doc_detail  = objData_leaveData.getString("sys_doc");
                                        String leave_date_detail = objData_leaveData.getString("leave_date");
                                        String leave_form_detail = objData_leaveData.getString("leave_form");
                                        String leave_id_detail   = objData_leaveData.getString("leave_id");
                                        String selected_startus  = objData_leaveData.getString("selected_startus");
                                        String leave_comment_detail = objData_leaveData.getString("leave_comment");
                                        String approve_status_detail = objData_leaveData.getString("approve_status");
                                        String pay_status       = objData_leaveData.getString("pay_status");
                                        String numdate          = objData_leaveData.getString("numdate");
                                        String node_name        = objData_leaveData.getString("node_name");


                                        dataArrayLeaveDetails.add(new DataArrayLeaveDetail(
                                                seq_no,
                                                sys_doc_detail,
                                                leave_date_detail,
                                                leave_form_detail,
                                                leave_id_detail,
                                                selected_startus,
                                                leave_comment_detail,
                                                approve_status_detail,
                                                pay_status,
                                                numdate,
                                                node_name,
                                                "-1"
                                        ));

                                    }

                                    // Rows go into the list created at the start of this method,
                                    // which the new adapter below wraps.
                                    arrayLeave.add(new DataArrayLeave(
                                            sys_doc,
                                            form_date,
                                            leave_name,
                                            user_create,
                                            approve_status,
                                            approve_status_name,
                                            th_name,
                                            th_surname,
                                            leave_date,
                                            leave_id,
                                            create_date,
                                            create_time,
                                            leave_comment,
                                            text_status,
                                            text_status_cancel,
                                            ref_link,
                                            path_file,
                                            file_name,
                                            dataArrayCheckTimes,
                                            "",
                                            id_cremation,
                                            name_cremation,
                                            status_start_leave,
                                            status_show_edit,
                                            status_show_change,
                                            status_show_cancle,
                                            sysdoc_sent,
                                            status_show_sent_mail,
                                            arrayAttachmentFileLeaves,
                                            dataArrayLeaveDetails
                                    ));

                                }


                            // Clears recycled view holders left from the previous adapter before a
                            // new one replaces it.
                            ListLeave.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mamager = new LinearLayoutManager(getActivity());
                            mamager.setAutoMeasureEnabled(true);
                            ListLeave.setLayoutManager(mamager);
                            // A new adapter for every search, holding this search's list, the
                            // count view, the total, this fragment and the leave types.
                            // getLeaveRefresSearch later notifies this same adapter.
                            myAdapteLeave = new MyAdapterLeave(getActivity(), getContext(), arrayLeave, textNumRow, CheckNumRow,FragmentListLeave.this,arrayLeaveTypes);
                            ListLeave.setAdapter(myAdapteLeave);
                            ListLeave.invalidate();



                        } catch (JSONException e) {
                            // On a parse error the list and search layout stay hidden, because
                            // they are shown only after a successful status check.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }

                    }


                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike a config failure, a search failure leaves the activity open and just
                // shows the matching message.
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }


            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("TOKEN",                       TOKEN);
                params.put("User_id",                     UserID);
                // For the first page, LimitStart is 0 and numrow is "-1", as set by setNewLimit.
                params.put("type_leave",                  strTypeLeave);
                params.put("status_leave",                strStatusLeave);
                params.put("check_date",                  StatusCheckDate);
                params.put("start_date",                  strStartDate);
                params.put("end_date",                    strEndDate);
                params.put("LimitStart",                  String.valueOf(LimitStart));
                params.put("LimitItem",                   String.valueOf(LimitItem));
                params.put("numrow",                      CheckNumRow);

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }


    /**
     * Waits about 100ms off the main thread, then runs the page request on the main thread through
     * a new Handler, which binds to the main looper because this method is called from the scroll
     * listener.
     */
    private void setLoadLimitItem() {
        handler = new Handler();
        new Thread(new Runnable() {
            public void run(){
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                            // The offset is read when the runnable runs. After a 10-row first page
                            // LimitStart becomes 10, then 20; with a total of 23, the list reaches
                            // 23 rows and paging stops.
                            LimitStart = arrayLeave.size();
                            getLeaveRefresSearch();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static fields only if they still point at this instance's view. Another
        // instance may have put its own views there since, and clearing those would stop its
        // pickers from updating its fields.
        if (rootView != null && inputStartDate == rootView.findViewById(R.id.start_date)) {
            inputStartDate = null;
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
        // A "1" set elsewhere triggers a fresh search on return. It also runs on the first resume
        // after creation if the flag is already "1".
        if (StatusLoadNew.equals("1")){
            ListLeave.setVisibility(View.GONE);
            layutSearch.setVisibility(View.GONE);
            // setNewLimit resets the flag to "0", so returning again does not repeat the reload.
            setNewLimit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts a new search from the first page. It is public, and the search button and onResume
     * both use it.
     */
    public void setNewLimit() {
        LimitStart = 0;
        LimitItem  = 10;
        // Back to "-1", so the scroll listener stays idle until the new search answers.
        CheckNumRow = "-1";
        // Clears the reload flag before loading, so onResume does not start this search a second
        // time.
        StatusLoadNew = "0";
        LoadLeaveSearch();
    }
}
