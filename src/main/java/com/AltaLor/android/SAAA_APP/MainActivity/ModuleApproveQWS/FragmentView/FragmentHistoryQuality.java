/*
 * Shows a searchable, paged history list of approval records fetched over POST, with filter
 * spinners for factory, approve type and approve status plus an optional date range. When the
 * fragment is both started and visible and its option lists are empty, it loads the spinner
 * options in one request. After that, the spinner listeners and the date pickers keep the current
 * filter values in fields. Pressing search resets paging, raises a generation counter and asks for
 * the first ten rows together with the total row count; scrolling the outer NestedScrollView to
 * its bottom then appends further pages, using the filters captured when the search began. The
 * generation counter and the statusLoad flag keep stale or overlapping page answers out of the
 * current list, and the date picker dialogs are static nested classes that share the chosen dates
 * and the two date fields through static members.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView;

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
import androidx.annotation.Nullable;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory.MyAdapterHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayApproveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayFactoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingHistoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayTypeApprove;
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

public class FragmentHistoryQuality extends Fragment {

    private View v;
    /**
     * Session values read from LoginPreferences in onCreateView, with empty-string defaults except
     * Type_Shift. TOKEN and UserID are posted with each of the three requests this fragment makes.
     */
    private String UserID, TOKEN, TypeShift;

    private SharedPreferences sp, spLanguage;
    /**
     * Static and public, so the Volley callbacks and the error alert helper share one language
     * code; onCreateView reads it from TempLanguage.
     */
    public static String Language;

    /**
     * Error overlay with a Retry button. It is shown when the config request fails, cannot be
     * parsed or returns a StatusID other than 1, and hidden again when Retry is pressed.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;

    private Spinner spinnerFactoryQWS, spinnerTypeApprove, spinnerApproveStatus;

    private CheckBox CheckDate;
    /**
     * Static so the static date-picker dialogs can write the chosen date back into the fields.
     * onDestroyView nulls them only when they still point at this fragment's views.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;

    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutLoadLimitData, LayoutSearch;

    private TextView textNumRow;

    private CardView CardSearch;
    private AppCompatButton btnSearch;

    private RecyclerView ListData;

    /**
     * Today's date as yyyy-MM-dd text, set by setDate.
     */
    private String date;

    /**
     * isVisible comes from setUserVisibleHint and isStarted from onStart and onStop; both must be
     * true before the config options are loaded.
     */
    private Boolean isVisible = false, isStarted = false;

    private ProgressDialog progressDialog;

    /**
     * Spinner option lists. All three being empty is how setUserVisibleHint decides the config has
     * not loaded yet; GetDataConfig swaps in new empty lists before filling them.
     */
    private ArrayList<ArrayFactoryQWS> arrayFactoryQWS = new ArrayList<>();
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayTypeApprove> arrayTypeApproves = new ArrayList<>();
    /**
     * Ids of the current spinner selections, written by the selection listeners. They stay empty
     * until a spinner reports a selection.
     */
    private String FactoryID = "", TypeApproveID = "", StatusApproveID = "";

    /**
     * CheckDate value posted to the server: "1" while the checkbox is ticked and the date fields
     * are disabled, "-1" otherwise.
     */
    private String StatusCheckDate = "-1";
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageFactoryID, pageTypeApproveID, pageStatusApproveID, pageStartDate, pageEndDate, pageCheckDate;
    /**
     * Start and end dates as year-month-day text. They are static so the picker dialogs can read
     * and set them; setDate fills both with today when the view is created.
     */
    private static String strStartDate = "", strEndDate = "";

    /**
     * Built anew for each first page. Later pages append to arrayListingHistoryQWS, the list it
     * was built with, and then notify it.
     */
    private MyAdapterHistory myAdapterHistory;

    /**
     * Rows of the current search. SearchListHistoryQWS replaces it and DataRefreshListApproveQWS
     * appends to it, so its size is the offset of the next page.
     */
    private ArrayList<ArrayListingHistoryQWS> arrayListingHistoryQWS = new ArrayList<>();

    /**
     * Handler that setLoadLimitItemData posts the page load on; setNewLimit clears its pending
     * posts when a new search begins.
     */
    private Handler handler = new Handler();

    /**
     * Total row count from the first-page answer, kept as text. "-1" means no search has answered
     * yet, which keeps the end-of-list toast from showing.
     */
    private String CheckNumRow = "-1";
    /**
     * Paging window: LimitStart is the offset and LimitItem the page size. For a total of 25 rows,
     * pages start at offsets 0, 10 and 20.
     */
    private int LimitStart = 0, LimitItem = 10;

    /**
     * statusLoad lets only one page request run at a time. statusEndLoad makes the end-of-list
     * toast show once per search.
     */
    private boolean statusEndLoad = false, statusLoad = true;

    /**
     * Raised by each new search. Paging callbacks compare the value they captured with it and drop
     * themselves when a newer search has begun.
     */
    private int searchGeneration = 0;


    public FragmentHistoryQuality() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible && isStarted) {
            if (arrayFactoryQWS.size() == 0 && arrayApproveStatuses.size() == 0 && arrayTypeApproves.size() == 0) {
                LoadDataConfig();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_history_quality, container, false);
        // Keeps the soft keyboard hidden when the screen opens; the date fields are opened through
        // picker dialogs instead of typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //3. Call The Shared Preferences
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language is stored.
        Language = spLanguage.getString("Language", "th");

        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);

        spinnerFactoryQWS = v.findViewById(R.id.spinner_factory);
        spinnerTypeApprove = v.findViewById(R.id.spinner_type_approve);
        spinnerApproveStatus = v.findViewById(R.id.spinner_approve_status);

        CheckDate = v.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);

        nestedScrollView = v.findViewById(R.id.slide);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        textNumRow = v.findViewById(R.id.text_num_row);

        CardSearch = v.findViewById(R.id.card_seach);
        btnSearch = v.findViewById(R.id.btn_search);

        LayoutSearch = v.findViewById(R.id.layout_search);

        ListData = v.findViewById(R.id.list_data);

        ListData.setItemAnimator(new DefaultItemAnimator());
        // Not fixed size, because pages are appended and the list grows inside the scroll view.
        ListData.setHasFixedSize(false);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling. Its scroll
        // listener in setSlide is what detects the bottom and requests the next page.
        ListData.setNestedScrollingEnabled(false);

        float ICON_SIZE_DP = 18;    // Icon size in dip
        float scale = getResources().getDisplayMetrics().density;

        Drawable imgIconCalendar = getResources().getDrawable(R.drawable.ic_calendar);
        // Converts the icon size to pixels: at a density of 2.0, the 18 dp icon becomes 36 px
        // square. setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
        // set before the drawable is attached.
        int sizeOfIconPX = Math.round(ICON_SIZE_DP * scale);
        imgIconCalendar.setBounds(0, 0, sizeOfIconPX, sizeOfIconPX);
        // The same drawable instance is placed in both fields.
        inputStartDate.setCompoundDrawables(imgIconCalendar, null, null, null);
        inputEndDate.setCompoundDrawables(imgIconCalendar, null, null, null);

        // Raises the error overlay above its siblings so it covers the form when it is shown.
        layoutErrorData.bringToFront();
        // Hides the overlay and repeats the whole config load, progress dialog included.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });

        // Copies the id of the chosen factory into FactoryID for the next search.
        spinnerFactoryQWS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayFactoryQWS arrayFactoryQWS = (ArrayFactoryQWS) parent.getSelectedItem();
                FactoryID = arrayFactoryQWS.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The fields start unticked and editable, matching the initial "-1" of StatusCheckDate.
        CheckDate.setChecked(false);
        inputStartDate.setEnabled(true);
        inputEndDate.setEnabled(true);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ticking disables both date fields and sets CheckDate to "1"; unticking enables
                // them again and sets it back to "-1".
                if (CheckDate.isChecked()) {
                    inputStartDate.setEnabled(false);
                    inputEndDate.setEnabled(false);
                    StatusCheckDate = "1";
                } else {
                    inputStartDate.setEnabled(true);
                    inputEndDate.setEnabled(true);
                    StatusCheckDate = "-1";
                }

            }
        });

        // Copies the id of the chosen approve type into TypeApproveID.
        spinnerTypeApprove.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayTypeApprove arrayTypeApprove = (ArrayTypeApprove) parent.getSelectedItem();
                TypeApproveID = arrayTypeApprove.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Copies the id of the chosen approve status into StatusApproveID.
        spinnerApproveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayApproveStatus arrayApproveStatus = (ArrayApproveStatus) parent.getSelectedItem();
                StatusApproveID = arrayApproveStatus.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Starts a fresh paged search through setNewLimit; the "click" mode goes through the
        // progress dialog path.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setNewLimit("click");

            }
        });

        // setSlide needs nestedScrollView already found. setDate writes today into the static
        // dates and the inputs before setInputDate attaches the picker listeners.
        setSlide();
        setDate();
        setInputDate();

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with isVisible in setUserVisibleHint; onStop clears it again.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The date inputs are static and could by now refer to a newer instance's views. They are
        // cleared only when they still match the views in this fragment's layout, so picker
        // callbacks stop writing to this dead view while another instance's fields stay set.
        if (v != null && v.findViewById(R.id.start_date) == inputStartDate) {
            inputStartDate = null;
        }
        if (v != null && v.findViewById(R.id.end_date) == inputEndDate) {
            inputEndDate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the resume to MyApplication on each onResume.
        MyApplication.activityResumed();
    }


    /**
     * Posts the session and language. On StatusID 1 it fills the three spinners in turn from
     * array_factory, array_type_approve and array_approve_status, each entry giving an id and a
     * name. Any other status, a JSON error or a network error shows the error overlay, so Retry
     * can repeat the load. A missing later array throws after the earlier spinners were already
     * filled, and those stay filled while the overlay shows.
     */
    private void GetDataConfig() {
        arrayFactoryQWS = new ArrayList<>();
        arrayApproveStatuses = new ArrayList<>();
        arrayTypeApproves = new ArrayList<>();

        String url = "https://api.example/application/sql_qws.php?mode=GetDataConfigQWS";

        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The dialog shown by LoadDataConfig is closed as soon as any answer
                        // arrives, before parsing.
                        progressDialog.dismiss();
                        // display response
                        try {
                            JSONObject jsonData_String = new JSONObject(response);
                            int StatusID = jsonData_String.getInt("StatusID");

                            if (StatusID == 1) {

                                //Spinner List Factory QWS
                                JSONArray jsonArray_Factory = jsonData_String.getJSONArray("array_factory");

                                for (int i = 0; i < jsonArray_Factory.length(); i++) {
                                    JSONObject jsonObject = jsonArray_Factory.getJSONObject(i);
                                    String Id = jsonObject.getString("id");
                                    String Name = jsonObject.getString("name");

                                    arrayFactoryQWS.add(new ArrayFactoryQWS(Id, Name));
                                }

                                // ArrayAdapter shows each item's toString() text, so the entry
                                // classes decide what the spinner displays.
                                ArrayAdapter<ArrayFactoryQWS> ArrayAdapterFactoryQWS = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayFactoryQWS);
                                spinnerFactoryQWS.setAdapter(ArrayAdapterFactoryQWS);

                                //Spinner List Type Approve QWS
                                JSONArray jsonArray_TypeApprove = jsonData_String.getJSONArray("array_type_approve");

                                for (int i = 0; i < jsonArray_TypeApprove.length(); i++) {
                                    JSONObject jsonObject = jsonArray_TypeApprove.getJSONObject(i);
                                    String Id = jsonObject.getString("id");
                                    String Name = jsonObject.getString("name");

                                    arrayTypeApproves.add(new ArrayTypeApprove(Id, Name));
                                }

                                ArrayAdapter<ArrayTypeApprove> ArrayAdapterTypeApprove = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayTypeApproves);
                                spinnerTypeApprove.setAdapter(ArrayAdapterTypeApprove);

                                //Spinner Approve Status QWS
                                JSONArray jsonArray_ApproveStatus = jsonData_String.getJSONArray("array_approve_status");

                                for (int i = 0; i < jsonArray_ApproveStatus.length(); i++) {
                                    JSONObject jsonObject = jsonArray_ApproveStatus.getJSONObject(i);
                                    String Id = jsonObject.getString("id");
                                    String Name = jsonObject.getString("name");

                                    arrayApproveStatuses.add(new ArrayApproveStatus(Id, Name));
                                }

                                ArrayAdapter<ArrayApproveStatus> ArrayAdapterApproveStatus = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayApproveStatuses);
                                spinnerApproveStatus.setAdapter(ArrayAdapterApproveStatus);

                            } else {
                                // With no options loaded, the lists stay empty and the overlay
                                // offers Retry.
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
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error is reported through the shared Volley alert helper in
                        // the stored language.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(getRequest);
    }

    private void LoadDataConfig() {
        // Shows a non-cancelable progress dialog. A worker thread then waits 100 ms and posts
        // GetDataConfig through a Handler made here on the calling thread, so the request and its
        // UI updates run on that thread. The response and error handlers close the dialog.
        progressDialog = new ProgressDialog(getActivity());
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
                        GetDataConfig();
                    }
                });
            }
        }).start();
    }

    private void LoadDataSearch(final String mode) {
        // Same dialog and 100 ms pause as LoadDataConfig, then SearchListHistoryQWS runs with the
        // given mode on the thread that called this method.
        progressDialog = new ProgressDialog(getActivity());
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
                        SearchListHistoryQWS(mode);
                    }
                });
            }
        }).start();
    }

    //1. Method Read Data History Approve
    final void SearchListHistoryQWS(final String mode) {
        // Starts a new result list and copies the filters for later pages. The request itself
        // posts the live filter fields with offset 0, the page size and CheckNumRow, which
        // setNewLimit has just set to "-1".
        arrayListingHistoryQWS = new ArrayList<>();
        pageFactoryID = FactoryID;
        pageTypeApproveID = TypeApproveID;
        pageStatusApproveID = StatusApproveID;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        pageCheckDate = StatusCheckDate;

        String url = "https://api.example/application/sql_qws.php?mode=SearchListHistoryQWS";

        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // display response
                        JSONObject jsonData_String;
                        try {
                            jsonData_String = new JSONObject(response);
                            int StatusID = jsonData_String.getInt("StatusID");

                            // StatusID 1 shows the result area and the total: a num_row of 25
                            // shows text_all, 25 and text_item joined by spaces. Any other status
                            // leaves the area hidden, as setNewLimit left it, and stops here.
                            if (StatusID == 1) {

                                LayoutSearch.setVisibility(View.VISIBLE);
                                ListData.setVisibility(View.VISIBLE);

                                String NumRow = jsonData_String.getString("num_row");
                                textNumRow.setText(getResources().getString(R.string.text_all) + " " + NumRow + " " + getResources().getString(R.string.text_item));

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;  //stop the method right there
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            return;  //stop the method right there
                        }

                        try {
                            String NumRow = jsonData_String.getString("num_row");
                            // Stores num_row as the total that setSlide compares the list length
                            // with, and that later page requests post back.
                            CheckNumRow = NumRow;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            CheckNumRow = "0";
                        }

                        try {

                            // Each entry of array_history gives twelve string fields to one row
                            // object, in this order. A missing key aborts the page with a toast
                            // before any adapter is attached.
                            JSONArray jsonArray = jsonData_String.getJSONArray("array_history");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String seq_head = jsonObject.getString("seq_head");
                                String head_docno = jsonObject.getString("head_docno");
                                String wc_spec = jsonObject.getString("wc_spec");
                                String branch_id = jsonObject.getString("branch_id");
                                String TypeApprove = jsonObject.getString("TypeApprove");
                                String Spec = jsonObject.getString("SpecName");
                                String StepNo = jsonObject.getString("StepNo");
                                String ApproveStatusId = jsonObject.getString("ApproveStatusId");
                                String ApproveStatus = jsonObject.getString("ApproveStatus");
                                String ReceiveDate = jsonObject.getString("ReceiveDate");
                                String ReceiveTime = jsonObject.getString("ReceiveTime");
                                String DateOut = jsonObject.getString("DateOut");

                                arrayListingHistoryQWS.add(new ArrayListingHistoryQWS(seq_head, head_docno, wc_spec, branch_id, TypeApprove, Spec,
                                        StepNo, ApproveStatusId, ApproveStatus, ReceiveDate, ReceiveTime, DateOut));
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            return;  //stop the method right there
                        }

                        // Only when rows arrived: after 500 ms, it scrolls down by the search
                        // card's height, which moves the list up the screen.
                        if (arrayListingHistoryQWS.size() != 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                }
                            }, 500);
                        }
                        // A fresh layout manager and adapter are attached for each first page,
                        // after the recycled views are cleared. The adapter holds
                        // arrayListingHistoryQWS, which later pages append to.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager eLayoutManager = new LinearLayoutManager(getActivity());
                        eLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(eLayoutManager);
                        myAdapterHistory = new MyAdapterHistory(getContext(), arrayListingHistoryQWS);
                        ListData.setAdapter(myAdapterHistory);
                        ListData.invalidate();

                        // Paging is enabled only once the first page is in place; setNewLimit had
                        // cleared this flag.
                        statusLoad = true;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network error the result area stays hidden and statusLoad stays
                        // false, so scrolling cannot request pages until a new search succeeds.
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // These are the live fields, read when Volley builds the body;
                // DataRefreshListApproveQWS posts the page copies taken above instead.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("FactoryId", FactoryID);
                params.put("TypeApprove", TypeApproveID);
                params.put("ApproveStatus", StatusApproveID);
                params.put("StartDate", strStartDate);
                params.put("EndDate", strEndDate);
                params.put("CheckDate", StatusCheckDate);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(getRequest);
    }


    private void setDate() {
        // Builds today's date from its yyyy-MM-dd form. Parsing drops leading zeros, so a month of
        // 3 and a day of 5 become "3" and "5", unlike the zero-padded dates the pickers write;
        // both forms split back into numbers in the pickers. The display text comes from
        // CustomApplication.dateThai.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(calendar.getTime());

        String[] day = date.split("-");
        int year = Integer.valueOf(day[0]);
        int month = Integer.valueOf(day[1]);
        int dayd = Integer.valueOf(day[2]);

        strStartDate = year + "-" + month + "-" + dayd;
        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        strEndDate = year + "-" + month + "-" + dayd;
        inputEndDate.setText(CustomApplication.dateThai(strEndDate));
    }

    private void setInputDate() {
        // Each field opens its picker both on gaining focus and on a click, hiding the soft
        // keyboard first. A tap that gives an unfocused field focus fires the focus listener, and
        // later taps on the already focused field fire the click listener.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });


        // The end field follows the same pattern with the end-date dialog.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    /**
     * Static nested dialog, so it holds no reference to the fragment and works only through the
     * static strStartDate and inputStartDate. The picker opens on the stored start date, or on
     * today when none is stored.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String date = "";
            if (strStartDate.length() == 0) {
                date = sdf.format(c.getTime());
            } else {
                date = strStartDate;
            }

            String[] day = date.split("-");

            int year = Integer.valueOf(day[0]);
            // DatePickerDialog counts months from 0, so the stored month is lowered by one here
            // and raised by one again in onDateSet.
            int month = Integer.valueOf(day[1]) - 1;
            int dayLong = Integer.valueOf(day[2]);

            DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, dayLong);
            dpd.setTitle("วันที่เริ่มทำรายการ");
            return dpd;
        }

        /**
         * Stores the chosen date zero-padded, so month index 2 and day 5 become "03" and "05". It
         * shows the date only if the field still exists, since onDestroyView may have nulled it.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String showdateThai = CustomApplication.dateThai(strStartDate);
            if (inputStartDate != null) {
                inputStartDate.setText(showdateThai);
            }
        }
    }

    /**
     * Mirrors the start-date dialog, working on strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String date = "";
            if (strEndDate.length() == 0) {
                date = sdf.format(c.getTime());
            } else {
                date = strEndDate;
            }

            String[] day = date.split("-");

            int year = Integer.valueOf(day[0]);
            // Same zero-based month conversion as the start-date picker.
            int month = Integer.valueOf(day[1]) - 1;
            int dayLong = Integer.valueOf(day[2]);

            DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, dayLong);
            dpd.setTitle("วันที่สิ้นสุด");
            return dpd;
        }

        /**
         * Zero-pads the end date the same way and skips the display when the field has been
         * cleared.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            strEndDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String showdateThai = CustomApplication.dateThai(strEndDate);
            if (inputEndDate != null) {
                inputEndDate.setText(showdateThai);
            }
        }
    }

    // Loads the next page of history items
    private void setLoadLimitItemData() {
        // A new Handler replaces the field, so setNewLimit can clear the post this method makes.
        // The generation is captured now and compared in the main-thread post after the 100 ms
        // pause; if a search began in between, the post returns without a request.
        handler = new Handler();
        final int requestGeneration = searchGeneration;
        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (requestGeneration != searchGeneration) {
                            return;
                        }
                        // The next offset is the number of rows already held: with 10 rows, the
                        // request asks from offset 10.
                        int NextItem = arrayListingHistoryQWS.size();
                        LimitStart = NextItem;

                        DataRefreshListApproveQWS();
                    }
                });
            }
        }).start();
    }

    // Resets paging and starts a new search
    private void setNewLimit(String mode) {
        // Restores the first-page window and marks the total as unknown, so no paging or
        // end-of-list toast can happen until the new first page answers.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";

        statusLoad = false;
        statusEndLoad = false;
        // Invalidates any paging still pending from the previous search.
        searchGeneration++;

        // The results stay hidden until the first page of the new search reports StatusID 1.
        LayoutSearch.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        // Hides the loading footer and drops any page load already posted to the handler.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }

        // "click" and "load_new" go through LoadDataSearch with its dialog and pause, and
        // "load_new" is passed on as "1"; any other mode calls the search at once.
        if (mode.equals("click") || mode.equals("load_new")) {
            String load_mode = mode;
            if (mode.equals("load_new")) {
                load_mode = "1";
            }
            LoadDataSearch(load_mode);
        } else {
            SearchListHistoryQWS("1");
        }
    }

    /**
     * Installs the only trigger for further pages: the outer scroll view reaching its exact
     * bottom.
     */
    private void setSlide() {
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Reached the bottom of the scroll content
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                        // The scrolled distance equals the content height minus the view height
                        // only at the bottom. With a total of 25 and 10 rows held, a page is
                        // requested; with 25 of 25 held, the footer hides and the end toast shows
                        // once.
                        int NumRow = Integer.parseInt(CheckNumRow);

                        // An empty list never pages, which covers the time before any search and a
                        // search that found nothing.
                        if (arrayListingHistoryQWS.size() < NumRow && arrayListingHistoryQWS.size() != 0) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // statusLoad allows only one page request at a time. It is cleared
                            // here and set back to true by DataRefreshListApproveQWS on every
                            // answer of the current search.
                            if (statusLoad == true) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // No toast while the total is still "-1", that is, between a new
                            // search and its first answer.
                            if (!CheckNumRow.equals("-1")) {
                                if (!statusEndLoad) {
                                    statusEndLoad = true;
                                    Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                    }
                }
            });
        }
    }

    //1. Method Read New Data Approve
    private void DataRefreshListApproveQWS() {
        // Requests the next page with the filters captured at search start and the current offset,
        // then appends the rows to the list the adapter already holds. The captured generation
        // makes both the answer and the error get ignored once a newer search has started, so
        // their rows cannot join the new search's list.
        final int requestGeneration = searchGeneration;
        String url = "https://api.example/application/sql_qws.php?mode=SearchListHistoryQWS";

        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (requestGeneration != searchGeneration) {
                            return;
                        }
                        // The footer hides on any current answer.
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        // display response
                        JSONObject jsonData_String;
                        try {
                            jsonData_String = new JSONObject(response);
                            int StatusID = jsonData_String.getInt("StatusID");

                            if (StatusID == 1) {
                                JSONArray jsonArray = jsonData_String.getJSONArray("array_history");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String seq_head = jsonObject.getString("seq_head");
                                    String head_docno = jsonObject.getString("head_docno");
                                    String wc_spec = jsonObject.getString("wc_spec");
                                    String branch_id = jsonObject.getString("branch_id");
                                    String TypeApprove = jsonObject.getString("TypeApprove");
                                    String Spec = jsonObject.getString("SpecName");
                                    String StepNo = jsonObject.getString("StepNo");
                                    String ApproveStatusId = jsonObject.getString("ApproveStatusId");
                                    String ApproveStatus = jsonObject.getString("ApproveStatus");
                                    String ReceiveDate = jsonObject.getString("ReceiveDate");
                                    String ReceiveTime = jsonObject.getString("ReceiveTime");
                                    String DateOut = jsonObject.getString("DateOut");

                                    arrayListingHistoryQWS.add(new ArrayListingHistoryQWS(seq_head, head_docno, wc_spec, branch_id, TypeApprove, Spec,
                                            StepNo, ApproveStatusId, ApproveStatus, ReceiveDate, ReceiveTime, DateOut));

                                }

                                // Redraws the whole list after the append.
                                myAdapterHistory.notifyDataSetChanged();
                                // statusLoad is set back on each current outcome (rows, another
                                // status or bad JSON) so the next scroll to the bottom can ask
                                // again. An empty page leaves the size unchanged, so the same
                                // offset is requested next time.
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

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (requestGeneration != searchGeneration) {
                            return;
                        }
                        // A network error also frees paging, so a later scroll retries the same
                        // offset.
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // numrow posts back the total from the first page; LimitItem is still 10, as
                // setNewLimit set it.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("FactoryId", pageFactoryID);
                params.put("TypeApprove", pageTypeApproveID);
                params.put("ApproveStatus", pageStatusApproveID);
                params.put("StartDate", pageStartDate);
                params.put("EndDate", pageEndDate);
                params.put("CheckDate", pageCheckDate);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(getRequest);
    }


}
