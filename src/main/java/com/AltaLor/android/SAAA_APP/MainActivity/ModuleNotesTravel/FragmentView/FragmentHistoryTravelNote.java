/*
 * Shows a paged list of past travel records fetched from a server, filtered by a travel name and
 * an optional date range. A search (from the button, or when the fragment becomes visible) goes
 * through setNewLimit, which resets the paging state and copies the filter; LoadDataHistory then
 * shows a spinner, and DataHistory posts the first page and builds a fresh adapter. Scrolling the
 * NestedScrollView to its bottom calls setLoadLimitItemData, which after a delay calls
 * RefreshDataHistory to append the next page to the same list. The date fields, their current
 * values and the language are static so that the static date-picker dialogs can read and update
 * them. statusLoad, statusEndLoad, CheckNumRow and the handler field together decide whether
 * another page may be requested.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FragmentView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FileAdapter.MyAdapterHistoryTravel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FileArray.ArrayHistoryTravel;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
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

public class FragmentHistoryTravelNote extends Fragment {

    private ProgressDialog progressDialog ;
    private RecyclerView ListHistory;
    private LinearLayout LayoutnoData;
    private TextView textNumRow ;
    private AutoCompleteTextView inputTravelName;
    /**
     * Static so the nested static date-picker dialogs, which hold no reference to this fragment,
     * can write the chosen date into them.
     */
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    private CheckBox CheckDate;
    private Button btnSearch;
    private CardView CardSearch;
    /**
     * StatusCheckDate follows the checkbox as "1" (checked) or "-1"; like the name and dates, it
     * reaches the server only when setNewLimit copies it for the next search.
     */
    private String TOKEN,UserID,TypeShift,strTravelName = "",StatusCheckDate = "1";
    /** Date filter of the current search, so every page of it is requested with the same one. */
    private String searchCheckDate = "1",searchStartDate,searchEndDate;
    private LinearLayout layoutSearch ,LayoutLoadLimitData;
    private SharedPreferences loginPreferences,spLanguage;
    /**
     * isStarted lets setUserVisibleHint start a search only between onStart and onStop, once the
     * views from onCreateView exist.
     */
    private Boolean isVisible=false,isStarted = false;
    private NestedScrollView nestedScrollView ;
    /**
     * Current start and end dates as "year-month-day" strings, split on "-" by the dialogs to seed
     * their pickers.
     */
    private static String s_start_date,s_end_date;
    /**
     * Total row count reported by the server for the current search, as a string; "-1" means no
     * first page has arrived yet, and it is also sent back as seach_row.
     */
    public static String CheckNumRow ="-1" ;
    private MyAdapterHistoryTravel myAdapterHistoryTravel;
    private ArrayList<ArrayHistoryTravel> arrayHistoryTravels = new ArrayList<>();
    public static  String Language ;
    private String strLanguage = "th";
    /**
     * LimitStart is the row offset of the next request and LimitItem the page size; with 10 rows
     * loaded, the next page asks for 10 rows starting at offset 10.
     */
    private int LimitStart = 0,LimitItem = 10;
    /**
     * statusLoad is true only while another page may be requested, and stops a second scroll event
     * from starting a second load; statusEndLoad makes the completion toast show once per search.
     */
    private boolean statusEndLoad =false,statusLoad=true ;
    private View contentView ;
    /**
     * The handler from the most recent paging request; replacing it marks any earlier pending page
     * load as stale.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_history_travel, container, false);
        // Keeps the keyboard hidden on entry, since the date fields open pickers rather than
        // taking typed input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginPreferences =  getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = loginPreferences.getString("USERID", "");
        TOKEN = loginPreferences.getString("TOKEN", "");
        TypeShift = loginPreferences.getString("Type_Shift", "0");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Must be read before setDate below, which picks the Thai or English date text by this
        // value.
        Language = spLanguage.getString("Language", "th");
        ListHistory = contentView.findViewById(R.id.list_history);
        LayoutnoData = contentView.findViewById(R.id.not_data);
        LayoutLoadLimitData = contentView.findViewById(R.id.layout_loadlimit_data);
        CardSearch = contentView.findViewById(R.id.card_seach);
        layoutSearch = contentView.findViewById(R.id.layout_search);
        textNumRow = contentView.findViewById(R.id.text_num_row);
        inputTravelName = contentView.findViewById(R.id.travel_name);
        inputStartDate = contentView.findViewById(R.id.start_date);
        inputEndDate = contentView.findViewById(R.id.end_date);
        CheckDate = contentView.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getContext(), R.font.kanit_light));//font
        btnSearch = contentView.findViewById(R.id.seach);

        ListHistory.setItemAnimator(new DefaultItemAnimator());
        ListHistory.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing NestedScrollView does all the scrolling, which
        // is why paging is driven by its scroll listener and not by the RecyclerView.
        ListHistory.setNestedScrollingEnabled(false);
        ListHistory.setItemViewCacheSize(20);
        ListHistory.setDrawingCacheEnabled(true);
        ListHistory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is read here; setNewLimit takes the checkbox and date values
                // itself.
                strTravelName = inputTravelName.getText().toString();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTravelName.getWindowToken(), 0);

                setNewLimit();
            }
        });

        //หากดที่ Travel date
        CheckDate.setChecked(true);
        // The flag changes only the next search; results already on screen keep the filter they
        // were fetched with.
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheckDate = CheckDate.isChecked() ? "1" : "-1";
            }
        });


        // Called after inputStartDate and inputEndDate are assigned, since it writes the default
        // range into them.
        setDate();

        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is gained once, so the first tap is handled here; the click listener
                // installed below reopens the picker on later taps while the field keeps focus.
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DatePickerDialogStratDate newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");//dialog
                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                            DatePickerDialogStratDate newFragment = new DatePickerDialogStratDate();
                            newFragment.show(getFragmentManager(), "Theme 4");//dialog
                        }
                    });
                }
            }
        });

        // Same pattern as the start field, but opens the end-date picker.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DatePickerDialogEndtDate newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(),"Theme 4");//dialog
                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                            DatePickerDialogEndtDate newFragment = new DatePickerDialogEndtDate();
                            newFragment.show(getFragmentManager(),"Theme 4");//dialog
                        }
                    });
                }
            }
        });

        NestedScrollView nestedScrollView = contentView.findViewById(R.id.slid);
        this.nestedScrollView = nestedScrollView;
        if(nestedScrollView != null){
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // True only when the scroll view reaches its bottom: the scroll offset equals
                    // the content height minus the viewport height, for example 1500 - 900 = 600.
                    if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() )) {
                        // "-1" parses to -1, so before any first page the size test below fails
                        // and the else branch runs, where the "-1" check keeps the toast from
                        // showing.
                        int inum = Integer.parseInt(CheckNumRow);
                        // More rows exist on the server than are loaded; with num_row 25 and 10
                        // loaded, a page is fetched, and again at 20, but at 25 the else branch
                        // shows the completion toast.
                        if((arrayHistoryTravels.size() < inum) && (arrayHistoryTravels.size() != 0)){
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            if(statusLoad){
                                // Cleared before the load starts so further scroll events at the
                                // bottom do not queue a second page; the response handlers set it
                                // back to true.
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        }else{
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            if(!CheckNumRow.equals("-1") && !statusEndLoad){
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            });
        }

        return contentView;
    }

    /**
     * Waits one second off the main thread, then continues on the main thread only if no newer
     * search has replaced the handler in the meantime.
     */
    private void setLoadLimitItemData()
    {
        final Handler pageHandler = new Handler();
        // Storing this handler in the field lets setNewLimit cancel its posted work and lets the
        // check below spot a stale page load.
        handler = pageHandler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1000);
                }catch (Exception e) { }

                pageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageHandler != handler) {
                            return;
                        }
                        int inum_size = arrayHistoryTravels.size();
                        // The number of rows already loaded becomes the offset of the next page.
                        LimitStart = inum_size;
                        RefreshDataHistory();

                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the first page of a search and rebuilds the adapter around a new list; it dismisses
     * progressDialog, so LoadDataHistory must have created it first.
     */
    private void DataHistory(){

        // A new list, so rows from the previous search are dropped; the adapter keeps showing the
        // old list until the response installs a new adapter.
        arrayHistoryTravels = new ArrayList<>();//list
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_notetravel.php?mode=GetListingHistoryTravel", new com.android.volley.Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                LayoutnoData.setVisibility(View.GONE);
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Any StatusID other than 1 is treated as no data: the empty-state view stays
                    // shown and the list remains hidden from setNewLimit.
                    if(StatusID != 1){
                        LayoutnoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(),
                                "ไม่พบข้อมูลการเดินทาง",
                                TastyToast.LENGTH_SHORT, 4);

                    }else {

                        // num_row is both shown to the user and kept in CheckNumRow, where the
                        // scroll listener compares it with the loaded size.
                        String sum_row = jsonObject.getString("num_row");
                        textNumRow.setText(sum_row);//show จำนวน record
                        try {
                            CheckNumRow=  jsonObject.getString("num_row");//จำนวน
                        }catch (Exception e){
                            e.printStackTrace();
                            CheckNumRow= "0";//num row
                        }

                        layoutSearch.setVisibility(View.VISIBLE);
                        ListHistory.setVisibility(View.VISIBLE);
                        JSONArray m_jArry = jsonObject.optJSONArray("arrayHistory");

                        addHistoryRows(m_jArry);
                        // Clearing the pool and setting a new layout manager and adapter drop any
                        // views bound to the previous search's rows.
                        ListHistory.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListHistory.setLayoutManager(mLayoutManager);

                        myAdapterHistoryTravel = new MyAdapterHistoryTravel(getContext(),arrayHistoryTravels,FragmentHistoryTravelNote.this,textNumRow);
                        ListHistory.setAdapter(myAdapterHistoryTravel);
                        ListHistory.invalidate();
                        // The first page is in place, so scrolling to the bottom may now request
                        // more.
                        statusLoad = true;

                        if(arrayHistoryTravels.size() != 0){
                            // After half a second the view scrolls past the search card so the
                            // first result sits at the top; skipped when the page is empty.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                }
                            }, 500);
                        }

                    }

                }catch (JSONException e) {
                    Log.e("test", e.getMessage());
                    LayoutnoData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail),
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayoutnoData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,strLanguage);
            }
        }) {
            // Volley calls this when it builds the request body, so the fields are read then, not
            // when the request is queued.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_ID",UserID);
                params.put("travel_name",strTravelName);
                // The copied filter values, not the live checkbox and fields, so later pages match
                // the first even if the user edits the filter between scrolls.
                params.put("check_date",searchCheckDate);
                // Not null here, because setNewLimit copies the values that setDate in
                // onCreateView fills before onStart can allow a search.
                params.put("start_date",searchStartDate);
                params.put("end_date",searchEndDate);
                // 0 on the first page after setNewLimit; later pages use the offset that
                // setLoadLimitItemData sets.
                params.put("search_limit_start",String.valueOf(LimitStart));
                params.put("search_limit_item",String.valueOf(LimitItem));
                params.put("seach_row",CheckNumRow);
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable spinner, then starts DataHistory on the calling thread after a 300 ms
     * pause in a background thread.
     */
    private void LoadDataHistory(){

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling thread, so DataHistory runs there and may touch views.
        final Handler uiHandler = new Handler();
        new Thread(new Runnable(){
            public void run() {

                //ทำงานใน Thread
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                }
                // Thread Sleep

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        DataHistory();

                    }
                });
            }
        }).start();
    }

    /** Adds the rows of one answer's arrayHistory to the list. */
    private void addHistoryRows(JSONArray m_jArry) throws JSONException {
        for (int i = 0; i < m_jArry.length(); i++) {
            JSONObject jo_inside = m_jArry.getJSONObject(i);
            String travel_id = jo_inside.getString("travel_id");
            String travel_name = jo_inside.getString("travel_name");
            String emp_id = jo_inside.getString("emp_id");
            String start_date = jo_inside.getString("start_date");
            String start_time = jo_inside.getString("start_time");
            String end_date = jo_inside.getString("end_date");
            String end_time = jo_inside.getString("end_time");
            String place_start = jo_inside.getString("place_start");
            String place_start_real = jo_inside.getString("place_start_real");
            String mile_start = jo_inside.getString("mile_start");
            String latlong_start = jo_inside.getString("latlong_start");
            String place_end = jo_inside.getString("place_end");
            String place_end_real = jo_inside.getString("place_end_real");
            String mile_end = jo_inside.getString("mile_end");
            String latlong_end = jo_inside.getString("latlong_end");
            String distance = jo_inside.getString("distance");
            String distance_end  = jo_inside.getString("distance_end");
            String latlong_text_real  = jo_inside.getString("latlong_text_real");
            String step_number  = jo_inside.getString("step_number");
            // Arguments go to ArrayHistoryTravel by position, so their order must match its
            // constructor.
            arrayHistoryTravels.add(new ArrayHistoryTravel(travel_id,travel_name,emp_id,start_date ,start_time,end_date
                    ,end_time ,place_start ,place_start_real,mile_start ,latlong_start ,place_end
                    ,place_end_real,mile_end ,latlong_end ,distance,distance_end,latlong_text_real,step_number));

        }
    }

    /**
     * Appends the next page to the list the current adapter already holds; it uses the same
     * parameters as DataHistory, with LimitStart set to the loaded row count.
     */
    private void RefreshDataHistory(){
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_notetravel.php?mode=GetListingHistoryTravel", new com.android.volley.Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                // Dismisses the spinner from the last LoadDataHistory; paging only starts after
                // the first page arrived, so the field is set by then.
                progressDialog.dismiss();
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Every answer, error and parse failure sets statusLoad back to true.
                    if(StatusID != 1){
                        statusLoad = true;
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(),
                                "ไม่พบข้อมูลการเดินทาง",
                                TastyToast.LENGTH_SHORT, 4);
                    }else {
                        // The next page's rows join the list that the adapter shows.
                        addHistoryRows(jsonObject.optJSONArray("arrayHistory"));
                        // The adapter holds the same list instance that addHistoryRows just grew,
                        // so notifying it is enough to show the new rows.
                        myAdapterHistoryTravel.notifyDataSetChanged();
                        statusLoad = true;
                    }
                }catch (JSONException e) {

                    statusLoad = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail),
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                statusLoad = true;
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,strLanguage);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_ID",UserID);
                params.put("travel_name",strTravelName);
                params.put("check_date",searchCheckDate);
                params.put("start_date",searchStartDate);
                params.put("end_date",searchEndDate);
                params.put("search_limit_start",String.valueOf(LimitStart));
                params.put("search_limit_item",String.valueOf(LimitItem));
                params.put("seach_row",CheckNumRow);
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static views outlive this instance; they are cleared only when they still belong to
        // this fragment's activity, so a newer instance that has set its own views keeps them.
        if (inputStartDate != null && inputStartDate.getContext() == getActivity()) {
            inputStartDate = null;
            inputEndDate = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the application class on every resume of this fragment.
        MyApplication.activityResumed();
    }
    @Override
    public void onStart() {
        super.onStart();
        // isStarted is true from onStart to onStop, the span in which setUserVisibleHint may start
        // a search.
        isStarted = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }


    /**
     * Sets the default range from one month back to today and writes its Thai or English text into
     * both fields.
     */
    private void setDate(){
        Calendar c = Calendar.getInstance();//date
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        // Both dates start as today's "yyyy-MM-dd" text; the split below takes year, month and day
        // from it.
        s_start_date = s_end_date = formattedDate;

    //get_y,m,d
        String[] part = formattedDate.split("-");
        int year = Integer.valueOf(part[0]);
        // One is subtracted to step back a month, so January gives 0, which the next branch turns
        // into month 12 of the previous year.
        int month = Integer.valueOf(part[1]) -1;
        int day = Integer.valueOf(part[2]);

        if(month == 0){

            month = 12;
            year =  year -1 ;
        }


        // A day past the end of the previous month becomes its last day.
        Calendar prev = (Calendar) c.clone();
        prev.add(Calendar.MONTH, -1);
        day = Math.min(day, prev.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Built without zero padding, such as month 2 and day 5 as single digits, unlike the
        // padded format the pickers write.
        s_start_date = year+"-"+month+"-"+day;
        s_end_date = Integer.valueOf(part[0]) + "-" + Integer.valueOf(part[1]) + "-" + Integer.valueOf(part[2]);


        String datestart,dateendd;
        if(Language.equals("th")){
            datestart = CustomApplication.dateThai(s_start_date);
            dateendd = CustomApplication.dateThai(s_end_date);
        }else{
            datestart =  CustomApplication.dateEng(s_start_date);
            dateendd = CustomApplication.dateEng(s_end_date);
        }
        inputStartDate.setText(datestart);
        inputEndDate.setText(dateendd);
    }

    /**
     * Opens a picker seeded from s_start_date and writes the chosen date back to it and to
     * inputStartDate.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            String[] part = s_start_date.split("-");
            int year = Integer.valueOf(part[0]);
            // DatePickerDialog counts months from 0, so the stored 1-based month is reduced by
            // one.
            int month = Integer.valueOf(part[1]) -1;
            int day = Integer.valueOf(part[2]);

            DatePickerDialog date_peacker_dialog = new DatePickerDialog(getActivity(),AlertDialog.THEME_HOLO_LIGHT, this, year,month,day);

            date_peacker_dialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));
            return  date_peacker_dialog;
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The picker's 0-based month is raised by one and zero padded; the new date is used
            // only at the next search.
            s_start_date = String.format("%d-%02d-%02d",year,month + 1,day);
            String datestart;
            if(Language.equals("th")){
                datestart = CustomApplication.dateThai(s_start_date);
            }else{
                datestart =  CustomApplication.dateEng(s_start_date);
            }
            inputStartDate.setText(datestart);

        }

    }
    /**
     * Mirrors the start-date dialog for s_end_date and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            String[] part = s_end_date.split("-");
            int year = Integer.valueOf(part[0]);
            int month = Integer.valueOf(part[1]) -1;
            int day = Integer.valueOf(part[2]);

            DatePickerDialog date_peacker_dialog = new DatePickerDialog(getActivity(),AlertDialog.THEME_HOLO_LIGHT, this, year,month,day);

            date_peacker_dialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));
            return  date_peacker_dialog;
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Same conversion as the start date: 1-based, zero-padded month, applied on the next
            // search.
            s_end_date = String.format("%d-%02d-%02d",year,month + 1,day);
            String dateend ;
            if(Language.equals("th")){
                dateend = CustomApplication.dateThai(s_end_date);
            }else{
                dateend = CustomApplication.dateEng(s_end_date);
            }
            inputEndDate.setText(dateend);
        }

    }

    /**
     * Starts a new search from the first page: it hides the list, resets paging and copies the
     * current filter so every page of this search uses it.
     */
    public void setNewLimit(){

        LayoutLoadLimitData.setVisibility(View.GONE);
        ListHistory.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        //Clear Limit
        LimitStart = 0;
        LimitItem = 10;
        // Back to "-1" so the scroll listener neither pages nor shows the completion toast until
        // the first page reports a count.
        CheckNumRow= "-1";
        // False until DataHistory succeeds, so scrolling cannot request a second page before the
        // first arrives.
        statusLoad = false;
        statusEndLoad = false;
        searchCheckDate = StatusCheckDate;
        searchStartDate = s_start_date;
        searchEndDate = s_end_date;

        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            // Drops any page load posted but not yet run by the old handler.
            handler.removeCallbacksAndMessages(null);
            // A page load still sleeping sees a different handler and does not run.
            handler = new Handler();
        }
        LoadDataHistory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            if(arrayHistoryTravels.size() == 0){
                setNewLimit();
            }else{
                if(FragmentTravelNote.LoadEndTravel.equals("1")){
                    setNewLimit();
                    // Reset to "0" after the reload so later visibility changes keep the loaded
                    // list.
                    FragmentTravelNote.LoadEndTravel = "0";
                }
            }

        }

    }

}
