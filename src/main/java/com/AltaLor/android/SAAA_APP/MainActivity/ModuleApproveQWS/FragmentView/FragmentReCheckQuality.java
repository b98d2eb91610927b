/*
 * Shows a paged, filterable list of quality re-check records fetched from a remote service, inside
 * one tab of a pager held by ActivityApproveQWS. Once the fragment is started and visible and no
 * options are loaded yet, it fills a factory spinner and a spec spinner and then runs a first
 * search. Later searches come from the search button or from onResume when StatusSave is "1". Each
 * search replaces the record list, snapshots its filters and resets paging. Scrolling to the
 * bottom of the NestedScrollView then fetches further pages that are appended to that same list.
 * The start and end dates live in static fields so the two static date-picker dialogs can write
 * them back, and every search response also rewrites the pager's first two tab titles with counts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck.MyAdapterRecheck;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayFactoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingRecheckQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySpec;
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

public class
FragmentReCheckQuality extends Fragment {

    /**
     * Set from setUserVisibleHint; together with isStarted it decides whether that method may
     * trigger the options load.
     */
    private Boolean isVisible = false;
    /**
     * True between onStart and onStop.
     */
    private Boolean isStarted = false;

    private View rootView;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * Public and static, read from the TempLanguage preferences in onCreateView with "th" as the
     * default; it is posted with the options request and passed to the Volley error alert.
     */
    public static String Language;
    private String UserID, TOKEN, TypeShift;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;

    private Spinner spinnerFactoryQWS,spinnerSpec;
    private ArrayList<ArrayFactoryQWS> arrayFactoryQWS = new ArrayList<>();
    private ArrayList<ArraySpec> arraySpecs = new ArrayList<>();
    /**
     * Ids of the current spinner selections, updated by the spinner listeners and by
     * GetDataConfig; both are empty strings until the options response arrives.
     */
    private String FactoryID = "", SpecID = "";

    /**
     * Static so the static nested date-picker dialogs can write the chosen date into them;
     * onDestroyView clears them only while they still point at this fragment's own views.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private String date;
    /**
     * Dates in year-month-day form that are posted as StartDate and EndDate; being static, they
     * are shared by every instance of this fragment.
     */
    private static String strStartDate = "", strEndDate = "";
    private CheckBox CheckDate;

    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutLoadLimitData;
    private TextView textNumRow;
    private CardView CardSearch;
    private AppCompatButton btnSearch;
    private LinearLayout LayoutSearch;
    private RecyclerView ListData;
    //Alert//
    private ProgressDialog progressDialog;
    /**
     * Recreated for every new search around the new list; page loads only notify it.
     */
    private MyAdapterRecheck myAdapterRecheck;

    /**
     * Value posted as StatusShow; SearchListRecheckQWS overwrites it with the status it receives,
     * and page loads resend it unchanged.
     */
    private String StatusShow = "1";
    /**
     * Backing list of the adapter. A new search replaces the object rather than clearing it, and
     * DataRefreshListApproveQWS relies on that to recognise responses from an earlier search.
     */
    private ArrayList<ArrayListingRecheckQWS> arrayListingRecheckQWS = new ArrayList<>();

    /**
     * Main-thread handler used by setLoadLimitItemData; setNewLimit removes its pending callbacks
     * so a page load queued for the previous search does not run.
     */
    private Handler handler = new Handler();
    /**
     * Total row count reported by the server, kept as a string; "-1" means no search result is
     * known yet, and in that state the scroll listener neither pages nor shows the end toast.
     */
    private String CheckNumRow = "-1";
    /**
     * Paging window: LimitStart is the offset of the next page and LimitItem is the page size;
     * setNewLimit resets both to 0 and 10.
     */
    private int LimitStart = 0, LimitItem = 10;
    public static String StatusSave = "0";
    /**
     * statusLoad is false while a page request is in flight, so reaching the bottom repeatedly
     * starts only one request; statusEndLoad lets the end-of-list toast appear once per search.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * "1" while the date checkbox is ticked and the date inputs are disabled, "-1" once it is
     * unticked; posted as CheckDate.
     */
    private String StatusCheckDate = "1";
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageFactoryID, pageSpecID, pageStartDate, pageEndDate, pageCheckDate;

    /**
     * Only registers that the fragment contributes options menu items; all view setup happens in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout, reads the login and language preferences, binds views and listeners,
     * and writes today into both date inputs. No request is sent here, because the first load
     * waits for setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recheck_quality, container, false);
        // Keeps the soft keyboard hidden when this window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);
        spinnerFactoryQWS = rootView.findViewById(R.id.spinner_factory);
        spinnerSpec = rootView.findViewById(R.id.spinner_spec);

        inputStartDate = rootView.findViewById(R.id.start_date);
        inputEndDate = rootView.findViewById(R.id.end_date);

        CheckDate = rootView.findViewById(R.id.checkbox_date);
        Typeface font_kanit_light = ResourcesCompat.getFont(getActivity(), R.font.kanit_light);
        CheckDate.setTypeface(font_kanit_light);

        nestedScrollView = rootView.findViewById(R.id.slide);
        LayoutLoadLimitData = rootView.findViewById(R.id.layout_loadlimit_data);
        textNumRow = rootView.findViewById(R.id.text_num_row);
        CardSearch = rootView.findViewById(R.id.card_seach);
        btnSearch = rootView.findViewById(R.id.btn_search);
        LayoutSearch = rootView.findViewById(R.id.layout_search);
        ListData = rootView.findViewById(R.id.list_data);

        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is off so the list scrolls as part of the NestedScrollView, whose
        // bottom edge drives paging in setSlide.
        ListData.setNestedScrollingEnabled(false);

        //*****Icon Date Setting*****//
        float density = getResources().getDisplayMetrics().density;

        int Drawable_Icon = R.drawable.ic_calendar;
        Drawable drawableImgi = getResources().getDrawable(Drawable_Icon);
        // The calendar icon is sized to 18 dp in pixels: at density 2.0 that is 36, so the bounds
        // become 0,0,36,36. Explicit bounds are needed because setCompoundDrawables uses the
        // drawable's bounds as they are, unlike its WithIntrinsicBounds variant.
        float Drawable_Size = 18.0f * density;
        drawableImgi.setBounds(0, 0, Math.round(Drawable_Size), Math.round(Drawable_Size));
        inputStartDate.setCompoundDrawables(drawableImgi, null, null, null);
        inputEndDate.setCompoundDrawables(drawableImgi, null, null, null);

        // Brings the error overlay above its siblings so it covers them when shown; Retry hides it
        // again and reloads the spinner options.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });

        // A selection change only updates FactoryID; the value takes effect when the next search
        // starts.
        spinnerFactoryQWS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayFactoryQWS getSelected = (ArrayFactoryQWS) parent.getSelectedItem();
                FactoryID = getSelected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A selection change only updates SpecID; the value takes effect when the next search
        // starts.
        spinnerSpec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArraySpec getSelected = (ArraySpec) parent.getSelectedItem();
                SpecID = getSelected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The checkbox starts ticked with both date inputs disabled, which matches the initial
        // StatusCheckDate of "1".
        CheckDate.setChecked(true);
        inputStartDate.setEnabled(false);
        inputEndDate.setEnabled(false);

        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking disables the date inputs and posts "1"; unticking enables them and posts
                // "-1".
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

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging and runs a new search behind a progress dialog; the string "click"
                // itself is what becomes StatusShow for this search.
                setNewLimit("click");
            }
        });

        // The scroll and date listeners are installed, and today's date is written into both
        // inputs, before the view is returned.
        setSlide();
        setDate();
        setInputDate();
        return rootView;
    }

    /**
     * Requests the factory and spec options. Both lists are replaced up front, so while the
     * request is pending or after it fails they are empty, and setUserVisibleHint will ask again
     * the next time the tab becomes visible.
     */
    private void GetDataConfig() {
        arrayFactoryQWS = new ArrayList<>();
        arraySpecs = new ArrayList<>();
        StringRequest postRequest;
        postRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.example/application/sql_qws.php?mode=GetDataConfigQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject getResponse = new JSONObject(response);
                            int StatusID = getResponse.getInt("StatusID");
                            // Any StatusID other than 1 shows the error overlay and closes the
                            // dialog opened by LoadDataConfig; the spinners keep whatever adapters
                            // they had.
                            if (StatusID == 1) {
                                JSONArray factory = getResponse.getJSONArray("array_factory");
                                for (int i = 0; i < factory.length(); i++) {
                                    JSONObject jsonFactory = factory.getJSONObject(i);
                                    String id = jsonFactory.getString("id");
                                    String name = jsonFactory.getString("name");

                                    ArrayFactoryQWS listFactory = new ArrayFactoryQWS(id, name);
                                    arrayFactoryQWS.add(listFactory);
                                }
                                // ArrayAdapter shows each item through its toString(). This
                                // adapter is set before array_spec is parsed, so a parse failure
                                // there leaves the factory spinner filled but starts no search.
                                ArrayAdapter<ArrayFactoryQWS> arrayFactory = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayFactoryQWS);
                                spinnerFactoryQWS.setAdapter(arrayFactory);

                                JSONArray spec = getResponse.getJSONArray("array_spec");
                                for (int i = 0; i < spec.length(); i++) {
                                    JSONObject jsonFactory = spec.getJSONObject(i);
                                    String id = jsonFactory.getString("id");
                                    String name = jsonFactory.getString("name");

                                    ArraySpec arrSpec = new ArraySpec(id, name);
                                    arraySpecs.add(arrSpec);
                                }
                                ArrayAdapter<ArraySpec> arrayAdapterSpec = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arraySpecs);
                                spinnerSpec.setAdapter(arrayAdapterSpec);

                                // Selects the spec whose id equals default_spec; if none matches,
                                // the spinner stays on its first item.
                                String defaultID = getResponse.getString("default_spec");
                                for (int i = 0; i < arraySpecs.size(); i++) {
                                    String getID = arraySpecs.get(i).getId();
                                    if (getID.equals(defaultID)) {
                                        spinnerSpec.setSelection(i);
                                        break;
                                    }
                                }
                                // The ids are read straight from the spinners because the
                                // selection listeners do not run before this code, and the first
                                // search below must already carry them.
                                if (spinnerFactoryQWS.getSelectedItem() != null) {
                                    FactoryID = ((ArrayFactoryQWS) spinnerFactoryQWS.getSelectedItem()).getId();
                                }
                                if (spinnerSpec.getSelectedItem() != null) {
                                    SpecID = ((ArraySpec) spinnerSpec.getSelectedItem()).getId();
                                }
                                // Status "1" makes setNewLimit call SearchListRecheckQWS directly,
                                // so the dialog from LoadDataConfig stays up until the search
                                // response dismisses it.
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
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure shows the retry overlay and closes the dialog; the option
                // lists stay empty, so the next visibility hint also reloads.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("Language", Language);

                return MyData;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Loads the next page for the current search and appends it. The list object in use when the
     * request is built is captured, so a response that arrives after a new search has replaced the
     * list is dropped instead of being added to the new results.
     */
    private void DataRefreshListApproveQWS() {
        final ArrayList<ArrayListingRecheckQWS> pageList = arrayListingRecheckQWS;
        StringRequest postRequest;
        postRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.example/application/sql_qws.php?mode=SearchListRecheckQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loading footer is hidden for every response, including dropped ones.
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        // The comparison is by reference, so only the very list this request was
                        // made for passes, never a newer search's list.
                        if (pageList != arrayListingRecheckQWS) {
                            return;
                        }
                        try {
                            JSONObject getResponse = new JSONObject(response);
                            int StatusID = getResponse.getInt("StatusID");
                            if (StatusID == 1) {
                                JSONArray Approve = getResponse.getJSONArray("array_recheck");
                                for (int i = 0; i < Approve.length(); i++) {
                                    JSONObject jsonRecheck = Approve.getJSONObject(i);
                                    String StatusName = jsonRecheck.getString("StatusName");
                                    String BranchName = jsonRecheck.getString("BranchName");
                                    String SpecName = jsonRecheck.getString("SpecName");
                                    String DateOut = jsonRecheck.getString("DateOut");
                                    String UserSent = jsonRecheck.getString("UserSent");
                                    String SentDate = jsonRecheck.getString("SentDate");
                                    String SentTime = jsonRecheck.getString("SentTime");
                                    String Comment = jsonRecheck.getString("Comment");
                                    String StepNo = jsonRecheck.getString("StepNo");
                                    String WcSpec = jsonRecheck.getString("WcSpec");
                                    String BranchId = jsonRecheck.getString("BranchId");
                                    String SeqHead = jsonRecheck.getString("SeqHead");
                                    String SearchBranchId = jsonRecheck.getString("SearchBranchId");
                                    String SearchWcSpec = jsonRecheck.getString("SearchWcSpec");
                                    String SearchStartDate = jsonRecheck.getString("SearchStartDate");
                                    String SearchEndDate = jsonRecheck.getString("SearchEndDate");

                                    ArrayListingRecheckQWS ListRecheck = new ArrayListingRecheckQWS(StatusName, BranchName, SpecName, DateOut, UserSent, SentDate, SentTime, Comment, StepNo, WcSpec, BranchId, SeqHead,
                                            SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate);
                                    // Rows are appended to the list the adapter already holds, so
                                    // notifyDataSetChanged is enough to show them.
                                    arrayListingRecheckQWS.add(ListRecheck);
                                }
                                myAdapterRecheck.notifyDataSetChanged();
                                // statusLoad returns to true on every path, so the next scroll to
                                // the bottom can request another page.
                                statusLoad = true;
                            } else {
                                // A status other than 1 on a page load only shows a toast; rows
                                // already shown stay in place.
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                CustomApplication.AlertVollyErrorFragment(getActivity(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("FactoryId", pageFactoryID);
                MyData.put("SpecId", pageSpecID);
                MyData.put("StartDate", pageStartDate);
                MyData.put("EndDate", pageEndDate);
                MyData.put("StatusShow", StatusShow);
                MyData.put("CheckDate", pageCheckDate);
                MyData.put("LimitStart", String.valueOf(LimitStart));
                MyData.put("LimitItem", String.valueOf(LimitItem));
                MyData.put("numrow", CheckNumRow);
                return MyData;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Shows a modal progress dialog, then starts GetDataConfig about 100 ms later by posting to a
     * handler bound to the calling thread; the callers here run on the main thread, so the request
     * also starts there.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable: the dialog is closed only by the response or error handlers of the
        // requests that follow.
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

    /**
     * Same as LoadDataConfig, but about 100 ms later it starts a search with the given status
     * instead of the options request.
     */
    private void LoadDataSearch(final String StatusSearch) {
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
                        SearchListRecheckQWS(StatusSearch);
                    }
                });
            }
        }).start();
    }

    /**
     * Starts a new search from page one. It replaces the result list, stores StatusShow and copies
     * the current filters into the page fields so later page loads repeat them, then sends the
     * request. The response updates the tab titles, the row count and CheckNumRow, and installs a
     * fresh adapter. progressDialog must already exist, since every response path dismisses it.
     */
    final void SearchListRecheckQWS(final String status) {
        // A new list object rather than clear(), so page responses that still hold the old list
        // are recognised and ignored.
        arrayListingRecheckQWS = new ArrayList<>();
        StatusShow = status;
        pageFactoryID = FactoryID;
        pageSpecID = SpecID;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        pageCheckDate = StatusCheckDate;
        StringRequest postRequest;
        postRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.example/application/sql_qws.php?mode=SearchListRecheckQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject getResponse = new JSONObject(response);
                            int StatusID = getResponse.getInt("StatusID");

                            // Both counts are read even when StatusID is not 1; if either is
                            // missing, a JSONException is thrown and reported as a data failure.
                            String count_approve = getResponse.getString("count_approve");
                            String count_revise = getResponse.getString("count_revise");
                            // A count of "0" leaves the plain title; any other string is appended
                            // in parentheses, so a count of "3" gives the title followed by (3).
                            // Tab 0 takes the approve count and tab 1 takes the revise count.
                            if (!count_approve.equals("0")) {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(0, "คุณภาพประจำวัน (" + count_approve + ")");
                            } else {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(0, "คุณภาพประจำวัน");
                            }

                            if (!count_revise.equals("0")) {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(1, "Re-check คุณภาพ (" + count_revise + ")");
                            } else {
                                ActivityApproveQWS.ViewPagerAdapter.mFragmentTitleList.set(1, "Re-check คุณภาพ");
                            }

                            // Tells the pager adapter held by ActivityApproveQWS to refresh so the
                            // new titles appear.
                            ActivityApproveQWS.adapter.notifyDataSetChanged();

                            // On success the search header and list are shown again after
                            // setNewLimit hid them. Otherwise they stay hidden, and the method
                            // returns before CheckNumRow or the list is touched.
                            if (StatusID == 1) {
                                LayoutSearch.setVisibility(View.VISIBLE);
                                ListData.setVisibility(View.VISIBLE);
                                String num_row = getResponse.getString("num_row");
                                textNumRow.setText(getResources().getString(R.string.text_all) + " " + num_row + " " + getResources().getString(R.string.text_item));
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }
                            try {
                                String num_row = getResponse.getString("num_row");
                                // CheckNumRow holds the total used for paging: with num_row "25"
                                // and pages of 10, the scroll listener loads two more pages before
                                // showing the end toast.
                                CheckNumRow = num_row;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }

                            JSONArray Recheck = getResponse.getJSONArray("array_recheck");
                            for (int i = 0; i < Recheck.length(); i++) {
                                JSONObject jsonRecheck = Recheck.getJSONObject(i);
                                String StatusName = jsonRecheck.getString("StatusName");
                                String BranchName = jsonRecheck.getString("BranchName");
                                String SpecName = jsonRecheck.getString("SpecName");
                                String DateOut = jsonRecheck.getString("DateOut");
                                String UserSent = jsonRecheck.getString("UserSent");
                                String SentDate = jsonRecheck.getString("SentDate");
                                String SentTime = jsonRecheck.getString("SentTime");
                                String Comment = jsonRecheck.getString("Comment");
                                String StepNo = jsonRecheck.getString("StepNo");
                                String WcSpec = jsonRecheck.getString("WcSpec");
                                String BranchId = jsonRecheck.getString("BranchId");
                                String SeqHead = jsonRecheck.getString("SeqHead");
                                String SearchBranchId = jsonRecheck.getString("SearchBranchId");
                                String SearchWcSpec = jsonRecheck.getString("SearchWcSpec");
                                String SearchStartDate = jsonRecheck.getString("SearchStartDate");
                                String SearchEndDate = jsonRecheck.getString("SearchEndDate");

                                ArrayListingRecheckQWS ListRecheck = new ArrayListingRecheckQWS(StatusName, BranchName, SpecName, DateOut, UserSent, SentDate, SentTime, Comment, StepNo, WcSpec, BranchId, SeqHead,
                                        SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate);
                                arrayListingRecheckQWS.add(ListRecheck);
                            }

                            // When rows came back, the page scrolls down by the search card's
                            // height after 500 ms, which brings the list into view; with no rows
                            // nothing scrolls.
                            if (arrayListingRecheckQWS.size() != 0) {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                    }
                                }, 500);
                            }
                            // Each search clears recycled views and installs a new layout manager
                            // and adapter around the new list, instead of notifying the old
                            // adapter.
                            ListData.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManager;
                            layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(layoutManager);
                            myAdapterRecheck = new MyAdapterRecheck(getContext(), arrayListingRecheckQWS);
                            ListData.setAdapter(myAdapterRecheck);
                            ListData.invalidate();
                            // Allows the first page load triggered by scrolling.
                            statusLoad = true;
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("TOKEN", TOKEN);
                MyData.put("User_id", UserID);
                MyData.put("FactoryId", FactoryID);
                MyData.put("SpecId", SpecID);
                MyData.put("StartDate", strStartDate);
                MyData.put("EndDate", strEndDate);
                MyData.put("StatusShow", StatusShow);
                MyData.put("CheckDate", StatusCheckDate);
                MyData.put("LimitStart", String.valueOf(LimitStart));
                MyData.put("LimitItem", String.valueOf(LimitItem));
                MyData.put("numrow", CheckNumRow);
                return MyData;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Writes today's date both into the static date strings and, formatted by dateThai, into the
     * two inputs.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = dateFormat.format(calendar.getTime());
        strStartDate = date;
        strEndDate = date;
        // Splitting and rebuilding drops leading zeros, so a month of 03 and a day of 05 are
        // stored as 3 and 5. The picker dialogs accept either form because they split on "-" and
        // use Integer.valueOf.
        String[] tokens = date.split("-");
        int year = Integer.valueOf(tokens[0]);
        int month = Integer.valueOf(tokens[1]);
        int day = Integer.valueOf(tokens[2]);

        strStartDate = year + "-" + month + "-" + day;
        // dateThai formats the value for display only; the unformatted string is what gets posted.
        String inputDateS = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(inputDateS);

        strEndDate = year + "-" + month + "-" + day;
        String inputDateE = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(inputDateE);
    }

    /**
     * Each date input opens its picker both when it gains focus and when it is clicked, because a
     * first tap on an unfocused input gives it focus rather than a click. The keyboard is hidden
     * first. While the date checkbox is ticked, the inputs are disabled and open nothing.
     */
    private void setInputDate() {
        //****** Click Icon Date *******//
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    // The dialog writes back through the static fields, not through this fragment
                    // instance.
                    DialogFragment newFragment = new FragmentReCheckQuality.DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new FragmentReCheckQuality.DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new FragmentReCheckQuality.DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new FragmentReCheckQuality.DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    /**
     * Picker for the start date. Being static, it reaches the date through strStartDate and
     * inputStartDate; it opens on the stored date, or on today when that string is empty.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = strStartDate.length() == 0 ? dateFormat.format(calendar.getTime()) : strStartDate;

            String[] sDate = currentDate.split("-");
            int Year = Integer.valueOf(sDate[0]);
            // DatePickerDialog months are zero-based: a stored month of 3 opens the dialog at 2,
            // and onDateSet adds 1 back.
            int Month = Integer.valueOf(sDate[1]) - 1;
            int Date = Integer.valueOf(sDate[2]);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year, Month, Date);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores the pick zero-padded, so month index 2 and day 5 become year-03-05; the text
            // is updated only while the fragment's input still exists.
            strStartDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String inputDate = CustomApplication.dateThai(strStartDate);
            if (inputStartDate != null) {
                inputStartDate.setText(inputDate);
            }
        }
    }

    /**
     * Same as the start-date picker, but it works on strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = strEndDate.length() == 0 ? dateFormat.format(calendar.getTime()) : strEndDate;

            String[] sDate = currentDate.split("-");
            int Year = Integer.valueOf(sDate[0]);
            int Month = Integer.valueOf(sDate[1]) - 1;
            int Date = Integer.valueOf(sDate[2]);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year, Month, Date);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strEndDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String inputDate = CustomApplication.dateThai(strEndDate);
            // Covers the case where onDestroyView has cleared the field while the dialog is still
            // open.
            if (inputEndDate != null) {
                inputEndDate.setText(inputDate);
            }
        }
    }

    /**
     * Fetches the next page about 100 ms after the bottom is reached. The handler field is
     * replaced here so that setNewLimit can cancel the pending post. The offset is taken from the
     * list size when the post runs, so 20 loaded rows make the request start at 20.
     */
    private void setLoadLimitItemData() {
        handler = new Handler();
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
                        int TotalItem = arrayListingRecheckQWS.size();
                        LimitStart = TotalItem;
                        DataRefreshListApproveQWS();
                    }
                });
            }
        }).start();
    }

    /**
     * Resets paging and starts a new search. "click" and "load_new" go through LoadDataSearch with
     * a progress dialog, and "load_new" is sent as status "1". Any other value calls
     * SearchListRecheckQWS("1") directly and relies on a dialog the caller has already shown.
     */
    private void setNewLimit(final String Status) {
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // Blocks page loads until the new first page has arrived.
        statusLoad = false;
        statusEndLoad = false;
        LayoutSearch.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        // Drops pending page-load posts from the previous search and hides the loading footer.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
        if (Status.equals("click") || Status.equals("load_new")) {
            String CheckStatus = Status;
            if (Status.equals("load_new")) {
                CheckStatus = "1";
            }
            LoadDataSearch(CheckStatus);
        } else {
            SearchListRecheckQWS("1");
        }
    }

    /**
     * Paging is driven by the outer scroll view, and a page is requested only when a scroll lands
     * exactly on the bottom.
     */
    private void setSlide() {
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is where scrollY equals the content height minus the viewport
                    // height: content of 2400 px in a 1600 px view reaches it at 800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // With CheckNumRow "-1", getNum is -1 and no list size is below it, so
                        // before a first result the else branch runs, and the check there
                        // suppresses the end toast.
                        int getNum = Integer.parseInt(CheckNumRow);
                        int ListSize = arrayListingRecheckQWS.size();
                        // More rows remain, for example 10 of 25 loaded; an empty list never
                        // pages.
                        if (ListSize < getNum && ListSize != 0) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            if (statusLoad) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // All rows are loaded. The completion toast shows once per search, and
                            // setNewLimit resets that.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The static date inputs are cleared only while they still refer to this view's widgets; if
     * another instance of this fragment has since bound its own, they are left alone. rootView is
     * still held after super, so the lookups work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * StatusSave is a public static flag. When it is "1", it is reset first so the reload runs
     * once, and a fresh search with status "1" follows behind a progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (StatusSave.equals("1")) {
            StatusSave = "0";
            setNewLimit("load_new");
        }
    }

    /**
     * isStarted is only read by setUserVisibleHint; starting the fragment does not by itself load
     * anything.
     */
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

    /**
     * The options load, and through it the first search, happens only here: once the fragment is
     * both started and marked visible, and both option lists are empty. A hint that arrives before
     * onStart loads nothing until the next call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {
            if (arrayFactoryQWS.size() == 0 && arraySpecs.size() == 0) {
                LoadDataConfig();
            }
        }
    }
}
