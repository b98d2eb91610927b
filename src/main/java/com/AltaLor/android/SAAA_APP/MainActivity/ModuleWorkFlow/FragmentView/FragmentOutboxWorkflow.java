/*
 * Shows a searchable list of outgoing workflow documents, grouped under header names and fetched
 * from a remote service with Volley. When the fragment is started and visible, it loads status
 * options and company names once, which fill a spinner and an autocomplete field. The search
 * button resets the paging state and, after a short hop through a worker thread, posts a request
 * built from the current filter fields. A successful response rebuilds the RecyclerView adapter
 * from the grouped JSON. Start and end dates live in static fields so two static nested dialog
 * fragments can read and write them and update the static date inputs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView;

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
import android.widget.Spinner;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompHistoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayConfigTypeDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameOutBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.CustomListAdapterCompHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.MyAdapterCompHeaderOutBox;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOutboxWorkflow extends Fragment {

    /**
     * Root view inflated in onCreateView; the click and scroll callbacks below declare their own
     * parameter with the same name, which shadows this field inside them.
     */
    private View v;

    /**
     * sp supplies the user id and token sent with every request; spLanguage supplies the language
     * code passed to the Volley error alert.
     */
    private SharedPreferences sp, spLanguage;

    private String UserID, TOKEN, TypeShift;
    /**
     * Public and static, so it holds the value read by whichever instance ran onCreateView last;
     * it defaults to "th" when nothing is stored.
     */
    public static String Language;

    public MaterialRippleLayout layoutDeleteFilter;

    private RecyclerView ListData;

    private NestedScrollView nestedScrollView;

    private MaterialRippleLayout slideUP;
    private AppCompatButton btnSearchData;

    /**
     * Static because the static nested date dialog classes have no outer instance and write the
     * chosen date straight into these views; onCreateView reassigns them each time a view is
     * created.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private AutoCompleteTextView inputDocHead;

    private CheckBox CheckDate;
    private Spinner spinnerStatusDoc;
    private AutoCompleteTextView inputComp;

    private LinearLayout layutSearch;

    private CardView CardSearch;

    private LinearLayout LayoutLoadLimitData;

    private ProgressDialog progressDialog;

    /**
     * Replaced by a new adapter on every successful search; being static, it can be reached
     * without a fragment instance.
     */
    public static MyAdapterCompHeaderOutBox myAdapterCompHeaderOutBox;

    /**
     * Spinner options; they are appended only while this list is empty, because setUserVisibleHint
     * starts the config load only in that case.
     */
    private ArrayList<ArrayConfigTypeDoc> arrayConfigTypeDocs = new ArrayList<>();
    /**
     * Reassigned for each header group while parsing, so each ArrayHeaderNameOutBox keeps its own
     * item list.
     */
    private ArrayList<DataArrayApproveOutBox> dataArrayApproveOutBoxes = new ArrayList<>();
    private ArrayList<ArrayHeaderNameOutBox> arrayHeaderNameOutBoxes = new ArrayList<>();

    /**
     * Both company lists receive the same id and name pairs; only the filter list is handed to the
     * autocomplete adapter.
     */
    private ArrayList<ArrayCompHistory> arrayCompHistory = new ArrayList<>();
    private ArrayList<ArrayCompHistoryFilter> arrayCompHistoryFilters = new ArrayList<>();

    /**
     * Id of the selected spinner entry; it stays null until the spinner first reports a selection,
     * and getParams then sends "all".
     */
    private String textTypeStatusID;
    private String textDocHead;
    /**
     * CompID is "" before any pick, "-1" after the filter is cleared, and otherwise the id of the
     * chosen company; each of these is sent as comp_id.
     */
    private String CompID = "", CompName;

    private String date;
    /**
     * setDate writes year-month-day without zero padding and the pickers write it with padding;
     * both forms are split on "-" and parsed with Integer.valueOf, so the dialogs can read either
     * one back.
     */
    private static String strStartDate = "", strEndDate = "";
    /**
     * "1" while the date checkbox is ticked, "-1" otherwise; onCreateView overwrites this initial
     * "1" with "-1" before any click.
     */
    private String StatusCheckDate = "1";

    private boolean statusLoad = true;

    /**
     * Sent as numrow. It is "-1" for a fresh search and then takes the server's num_row, or "0"
     * when that key cannot be read.
     */
    private String CheckNumRow = "-1";
    public static String StatusLoadNew = "0";

    /**
     * Main-thread handler used to delay making the slide-up button visible after results arrive.
     */
    private Handler handler = new Handler();

    private boolean statusEndLoad = false;

    public FragmentOutboxWorkflow() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options menu callbacks from the host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        v = inflater.inflate(R.layout.fragment_outbox_workflow, container, false);

        // Keeps the soft keyboard closed when the screen opens, even though the fragment has text
        // inputs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Empty strings are the fallback when no login data is stored, and those empty values are
        // still sent to the service.
        TypeShift = sp.getString("Type_Shift", "0");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        inputDocHead = v.findViewById(R.id.doc_head);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        spinnerStatusDoc = v.findViewById(R.id.spinner_status);
        CheckDate = v.findViewById(R.id.checkbox_date);
        // Sets the checkbox font in code from a font resource.
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));
        slideUP = v.findViewById(R.id.slide_up);

        inputComp = v.findViewById(R.id.input_comp);
        layoutDeleteFilter = v.findViewById(R.id.delete_comp);

        CardSearch = v.findViewById(R.id.card_seach);

        // Clearing the company filter hides this button, marks the id as "-1" and reopens the
        // field for typing; setFocus also empties its text.
        layoutDeleteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutDeleteFilter.setVisibility(View.GONE);
                CompID = "-1";
                CompName = "";

                setFocus(inputComp);
            }
        });

        // Converts 18 dp to pixels; at density 2.0 the icon becomes 36 by 36 px.
        // setCompoundDrawables uses the bounds already set on the drawable, so setBounds must run
        // first or the icon would have no size.
        float scale = getResources().getDisplayMetrics().density;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_calendar);
        float pixel = 18 * scale;
        drawable.setBounds(0, 0, Math.round(pixel), Math.round(pixel));

        // The same drawable instance is shared by both date fields.
        inputStartDate.setCompoundDrawables(drawable, null, null, null);
        inputEndDate.setCompoundDrawables(drawable, null, null, null);

        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the outer NestedScrollView does the scrolling and the list is
        // laid out at its full height inside it.
        ListData.setNestedScrollingEnabled(false);

        layutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        btnSearchData = v.findViewById(R.id.btn_search_inbox);

        // The date filter starts off, to match the unticked state the click listener expects.
        StatusCheckDate = "-1";

        // The flag changes only through clicks, and getParams reads it when the request body is
        // built.
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDate.isChecked()) {
                    StatusCheckDate = "1";
                } else {
                    StatusCheckDate = "-1";
                }
            }
        });

        spinnerStatusDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // The items are ArrayConfigTypeDoc because getDataConfig builds the spinner
                // adapter from arrayConfigTypeDocs.
                ArrayConfigTypeDoc arrayConfigTypeDoc = (ArrayConfigTypeDoc) parent.getSelectedItem();

                textTypeStatusID = arrayConfigTypeDoc.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the page back to the top, then drops focus from both text inputs so
                // neither keeps the cursor.
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);

                inputDocHead.clearFocus();
                inputComp.clearFocus();
            }
        });

        btnSearchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old results are hidden and the button is disabled until getDataSearch
                // re-enables it, which blocks a second search during the 100 ms delay in
                // LoadDataSearch.
                LayoutLoadLimitData.setVisibility(View.GONE);
                ListData.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);

                btnSearchData.setEnabled(false);
                btnSearchData.setClickable(false);

                // The topic is captured at tap time, and getParams reads this field later when
                // Volley builds the body.
                textDocHead = inputDocHead.getText().toString();

                setNewLimit();

            }
        });

        // Looked up after the slide-up click listener is attached; that listener reads the field
        // only when clicked, so it is set by then.
        nestedScrollView = v.findViewById(R.id.slid);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down pushes the button 50 px past its own height below its place,
                    // which moves it off view.
                    if (scrollY > oldScrollY) {
                        slideUP.animate().translationY(slideUP.getHeight() + 50);
                    }

                    if (scrollY < oldScrollY) {
                        // Scrolling up brings the button back only beyond 4000 px from the top.
                        // Closer to the top it is pushed away, and at exactly 4000 neither branch
                        // runs.
                        if (scrollY > 4000) {
                            slideUP.animate().translationY(0);
                        } else if (scrollY < 4000) {
                            slideUP.animate().translationY(slideUP.getHeight() + 50);
                        }
                    }

                    int topHeight = v.getChildAt(0).getMeasuredHeight();
                    int bottomHeight = v.getMeasuredHeight();

                }
            });
        }

        // Fills the default date range first, then attaches the date picker listeners.
        setDate();
        setInputDate();
        return v;
    }

    /**
     * Resets the paging values before each new search: CheckNumRow "-1" makes the request a
     * first-page query, and the two load flags return to their initial states.
     */
    public void setNewLimit() {
        CheckNumRow = "-1";
        StatusLoadNew = "0";

        statusEndLoad = false;

        LoadDataSearch();
    }

    /**
     * Shows a non-cancelable spinner dialog, then runs getDataSearch after about 100 ms. The
     * Handler is created on the calling main thread, so the posted work runs there, as
     * getDataSearch needs because it touches views. An interrupted sleep is ignored and the post
     * still happens.
     */
    private void LoadDataSearch() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        getDataSearch();

                    }
                });
            }
        }).start();

    }

    /**
     * Builds and queues the search POST. The response either rebuilds the whole list from grouped
     * JSON or shows a toast; every path dismisses the progress dialog.
     */
    private void getDataSearch() {

        // Fresh lists, so the new adapter never shares lists with the adapter it replaces.
        dataArrayApproveOutBoxes = new ArrayList<>();
        arrayHeaderNameOutBoxes = new ArrayList<>();

        // The button is enabled again as soon as the request is built, before any reply arrives.
        btnSearchData.setEnabled(true);
        btnSearchData.setClickable(true);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=search_out_workflow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed first, so the dialog closes even when parsing fails below.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    if (StatusID == 1) {

                        try {
                            // Any failure to read num_row, whether missing or wrong type, falls
                            // back to "0" instead of aborting the parse.
                            CheckNumRow = jsonObject.getString("num_row");
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }

                        try {

                            // The list is shown before parsing, so it is already visible if the
                            // inner catch fires later.
                            ListData.setVisibility(View.VISIBLE);
                            layutSearch.setVisibility(View.VISIBLE);

                            JSONArray Array_Home = jsonObject.getJSONArray("array_value");

                            // Each array_value element is one group: a head_name plus an item
                            // array of documents.
                            for (int i = 0; i < Array_Home.length(); i++) {
                                JSONObject jobDetail = Array_Home.getJSONObject(i);
                                // A new list for each group gives every header its own items;
                                // after the loop the field holds only the last group's list.
                                dataArrayApproveOutBoxes = new ArrayList<>();

                                String header_name = jobDetail.getString("head_name");

                                JSONArray array_detail = jobDetail.getJSONArray("item");
                                for (int j = 0; j < array_detail.length(); j++) {
                                    JSONObject jobCompHistory = array_detail.getJSONObject(j);

                                    // Every key is read with getString, so one missing key throws
                                    // JSONException. The inner catch then shows a toast and the
                                    // adapter is not replaced.
                                    String cancel_status = jobCompHistory.getString("cancel_status");
                                    String boxId = jobCompHistory.getString("box_id");
                                    String sysDoc = jobCompHistory.getString("sys_doc");
                                    String displayDoc = jobCompHistory.getString("displayDoc");
                                    String box_typeid = jobCompHistory.getString("box_typeid");
                                    String box_type_name = jobCompHistory.getString("box_type_name");
                                    String doc_story = jobCompHistory.getString("doc_story");
                                    String doc_type_id = jobCompHistory.getString("doc_type_id");
                                    String status_agree = jobCompHistory.getString("status_agree");
                                    String userSent = jobCompHistory.getString("user_sent");
                                    String userCreate = jobCompHistory.getString("user_create");
                                    String sentDate = jobCompHistory.getString("sent_date");
                                    String sentTime = jobCompHistory.getString("sent_time");
                                    String refCode = jobCompHistory.getString("ref_code");
                                    String file_ref_code = jobCompHistory.getString("file_ref_code");
                                    String ref_link = jobCompHistory.getString("ref_link");
                                    String doc_status = jobCompHistory.getString("doc_status");
                                    String doc_status_name = jobCompHistory.getString("doc_status_name");
                                    String type = jobCompHistory.getString("type");
                                    String flowConfig = jobCompHistory.getString("flow_config");
                                    String comment = jobCompHistory.getString("comment");
                                    String readStatus = jobCompHistory.getString("read_status");
                                    String flagStatus = jobCompHistory.getString("flag_status");
                                    String seq_integrate = jobCompHistory.getString("seq_integrate");
                                    String app_integrate = jobCompHistory.getString("app_integrate");
                                    String intent_status = jobCompHistory.getString("intent_status");
                                    String step = jobCompHistory.getString("step_number");
                                    String hideForward = jobCompHistory.getString("hideForward");
                                    String hideSendApprove = jobCompHistory.getString("hideSendApprove");
                                    String hideSendEmail = jobCompHistory.getString("hideSendEmail");
                                    String hideCancel = jobCompHistory.getString("hideCancel");
                                    String hideDelete = jobCompHistory.getString("hideDelete");

                                    dataArrayApproveOutBoxes.add(
                                            new DataArrayApproveOutBox(
                                                    cancel_status,
                                                    boxId,
                                                    sysDoc,
                                                    displayDoc,
                                                    box_typeid,
                                                    box_type_name,
                                                    doc_story,
                                                    doc_type_id,
                                                    status_agree,
                                                    userSent,
                                                    userCreate,
                                                    sentDate,
                                                    sentTime,
                                                    refCode,
                                                    file_ref_code,
                                                    ref_link,
                                                    doc_status,
                                                    doc_status_name,
                                                    type,
                                                    flowConfig,
                                                    comment,
                                                    readStatus,
                                                    flagStatus,
                                                    seq_integrate,
                                                    app_integrate,
                                                    intent_status,
                                                    step,
                                                    hideForward,
                                                    hideSendApprove,
                                                    hideSendEmail,
                                                    hideCancel,
                                                    hideDelete
                                            )

                                    );

                                }

                                arrayHeaderNameOutBoxes.add(
                                        new ArrayHeaderNameOutBox(header_name,
                                                dataArrayApproveOutBoxes)
                                );

                            }

                            // Only when at least one group came back, the page scrolls down by the
                            // search card's height after 500 ms, which leaves time for the new
                            // rows to lay out.
                            if (arrayHeaderNameOutBoxes.size() != 0) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                    }
                                }, 500);
                            }

                            // Cached row views from the previous adapter are dropped before the
                            // new adapter is set.
                            ListData.getRecycledViewPool().clear();

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(linearLayoutManager);

                            // The adapter receives this fragment, the group list and the
                            // RecyclerView it is attached to.
                            myAdapterCompHeaderOutBox = new MyAdapterCompHeaderOutBox(FragmentOutboxWorkflow.this, getContext(), arrayHeaderNameOutBoxes, ListData);
                            ListData.setAdapter(myAdapterCompHeaderOutBox);
                            ListData.invalidate();

                            // An invisible button is first pushed off view and made visible one
                            // second later, so it appears hidden and the scroll listener slides it
                            // in.
                            if (slideUP.getVisibility() == View.INVISIBLE) {
                                slideUP.animate().translationY(slideUP.getHeight() + 50);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        slideUP.setVisibility(View.VISIBLE);
                                    }
                                }, 1000);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    } else {

                        progressDialog.dismiss();
                        // Shown when StatusID is anything other than 1; the list stays hidden, as
                        // the button tap left it.
                        TastyToast.makeText(getActivity(), "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.INFO);

                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network and HTTP failures go to the shared alert helper along with the language
                // code.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            // Volley calls getParams when it builds the request body, so the filter fields are
            // read then, not when the request object was created.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Topic", textDocHead);
                // With no spinner selection yet, the status filter is sent as "all", the same id
                // as the first spinner entry.
                params.put("status_doc", textTypeStatusID != null ? textTypeStatusID : "all");
                params.put("check_date", StatusCheckDate);
                params.put("comp_id", CompID);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        // Requests go through a shared queue obtained from the activity context.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Together with isStarted, this gates the one-time config load; isVisible only mirrors the
     * last visibility hint.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // The config loads only when a visibility hint arrives while started. onStart only records
        // the flag, so a hint that came before start triggers nothing until the next hint.
        if (isStarted && isVisible) {

            // An empty list means the config has not been loaded yet. A reply with StatusID other
            // than 1 adds nothing, so a later hint tries again.
            if (arrayConfigTypeDocs.size() == 0) {
                LoadgetDataConfig();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared in onStop so hints received while stopped do not start a load.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    /**
     * Same dialog-and-delay pattern as LoadDataSearch, with getDataConfig posted to the main
     * thread.
     */
    private void LoadgetDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        getDataConfig();

                    }
                });
            }
        }).start();

    }


    /**
     * Loads status options and company names in one POST, fills the spinner, then hands the
     * companies to setValueConfig for the autocomplete field.
     */
    private void getDataConfig() {

        // The company lists are recreated here, but arrayConfigTypeDocs is appended to; the
        // empty-list guard keeps it from filling twice.
        arrayCompHistoryFilters = new ArrayList<>();
        arrayCompHistory = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getConfigStatusWorkFlow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    if (StatusID == 1) {

                        // The fixed entry with id "all" goes in first, so it is spinner position
                        // 0. Once it is added the list is no longer empty, and later hints skip
                        // the load even if parsing stops after this point.
                        arrayConfigTypeDocs.add(
                                new ArrayConfigTypeDoc(
                                        "all",
                                        "ทั้งหมด")
                        );

                        JSONArray dataConfig = jsonObject.getJSONArray("array_config");
                        for (int i = 0; i < dataConfig.length(); i++) {
                            JSONObject datas = dataConfig.getJSONObject(i);
                            String id = datas.getString("config_id");
                            // Only the node_name_th text is used as the label for each status.
                            String name = datas.getString("node_name_th");

                            arrayConfigTypeDocs.add(
                                    new ArrayConfigTypeDoc(id, name)
                            );
                        }

                        // ArrayAdapter shows each item's toString in the custom spinner row
                        // layout.
                        ArrayAdapter<ArrayConfigTypeDoc> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayConfigTypeDocs);
                        spinnerStatusDoc.setAdapter(arrayAdapter);

                        JSONArray compHistory = jsonObject.getJSONArray("array_comp");

                        for (int i = 0; i < compHistory.length(); i++) {
                            JSONObject datas = compHistory.getJSONObject(i);
                            // Company ids come from child_id; the label again comes from
                            // node_name_th.
                            String id = datas.getString("child_id");
                            String name = datas.getString("node_name_th");

                            arrayCompHistory.add(
                                    new ArrayCompHistory(id, name));

                            arrayCompHistoryFilters.add(
                                    new ArrayCompHistoryFilter(id, name));
                        }

                        // Runs only after both arrays were parsed without error.
                        setValueConfig();

                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);

            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // The config request sends only the token and user id; it takes no filters.
                params.put("User_id", UserID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Makes the company field read-only after a pick, so the chosen name stays until the delete
     * button calls setFocus.
     */
    private void clearInput(AutoCompleteTextView inputComp) {
        inputComp.clearFocus();
        inputComp.setFocusable(false);
        inputComp.setClickable(false);
        inputComp.setFocusableInTouchMode(false);
        inputComp.setSelected(false);
    }

    /**
     * The opposite of clearInput: it makes the field editable and focused and empties its text,
     * ready for a new search.
     */
    private void setFocus(AutoCompleteTextView inputComp) {
        inputComp.setFocusable(true);
        inputComp.setClickable(true);
        inputComp.setFocusableInTouchMode(true);
        inputComp.requestFocus();
        inputComp.getText().clear();
    }

    private void setValueConfig() {

        CustomListAdapterCompHistory customListAdapterCompHistory = new CustomListAdapterCompHistory(getContext(), R.layout.autocompleteitem, arrayCompHistoryFilters);
        // Suggestions start after one typed character.
        inputComp.setThreshold(1);
        inputComp.setAdapter(customListAdapterCompHistory);
        inputComp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Items come from the filter list given to the adapter, so the cast holds.
                ArrayCompHistoryFilter selected = (ArrayCompHistoryFilter) adapterView.getItemAtPosition(i);
                inputComp.setText(selected.getName());
                CompID = selected.getId();
                CompName = selected.getName();

                // The delete button appears only after a company is picked, which is the one way
                // to undo the pick.
                layoutDeleteFilter.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the field's window token before the field is locked.
                imm.hideSoftInputFromWindow(inputComp.getWindowToken(), 0);

                clearInput(inputComp);
            }
        });

    }

    /**
     * Start-date picker. It opens on the stored start date, or on today when that string is empty,
     * and writes the chosen date into the static start fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");

            // For example, "2024-3-5" from setDate splits into 2024, 3 and 5, and "2024-03-05"
            // splits into the same numbers.
            String sdfDate = strStartDate.length() == 0 ? displayFormat.format(calendar.getTime()) : strStartDate;
            String[] Date = sdfDate.split("-");

            int year = Integer.valueOf(Date[0]);
            // DatePickerDialog uses 0-based months, so month 3 becomes 2.
            int month = (Integer.valueOf(Date[1]) - 1);
            int day = Integer.valueOf(Date[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // The dialog title is a fixed Thai label.
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int Year, int month, int day) {
            // The picker reports 0-based months: picking 5 March 2024 gives month 2 and stores
            // "2024-03-05". The text field shows the form returned by dateThai.
            strStartDate = String.format("%d-%02d-%02d", Year, (month + 1), day);
            String displayDate = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(displayDate);
        }
    }

    /**
     * End-date picker, mirroring the start-date dialog but reading and writing strEndDate and the
     * end input.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");

            // An empty end date falls back to today's date in yyyy-MM-dd form.
            String sdfDate = strEndDate.length() == 0 ? displayFormat.format(calendar.getTime()) : strEndDate;
            String[] Date = sdfDate.split("-");

            int year = Integer.valueOf(Date[0]);
            int month = (Integer.valueOf(Date[1]) - 1);
            int day = Integer.valueOf(Date[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int Year, int month, int day) {
            // Same conversion as the start picker: month 11 from the widget becomes "12" in the
            // stored string.
            strEndDate = String.format("%d-%02d-%02d", Year, (month + 1), day);
            String displayDate = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(displayDate);
        }
    }

    /**
     * Each date field opens its picker from two listeners. The focus listener covers a tap that
     * only gives the field focus, and the click listener covers taps while it already has focus.
     */
    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard first, so it does not cover the picker dialog.
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    FragmentOutboxWorkflow.DatePickerDialogStratDate newFragment = new FragmentOutboxWorkflow.DatePickerDialogStratDate();
                    // A new dialog fragment is shown on every trigger through the fragment's own
                    // fragment manager.
                    newFragment.show(getFragmentManager(), "Theme 4");

                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                FragmentOutboxWorkflow.DatePickerDialogStratDate newFragment = new FragmentOutboxWorkflow.DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        // Same pair of listeners for the end date, opening the end-date dialog.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    FragmentOutboxWorkflow.DatePickerDialogEndtDate newFragment = new FragmentOutboxWorkflow.DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");

                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                FragmentOutboxWorkflow.DatePickerDialogEndtDate newFragment = new FragmentOutboxWorkflow.DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    // Default search range: from one month back until today
    private void setDate() {
        // The default is the same day one month back (or that month's last day) until today.
        Calendar myCal = Calendar.getInstance();
        // Today is formatted with zero padding here, and the parts are parsed back into numbers
        // below.
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = displayFormat.format(myCal.getTime());

        strStartDate = date;
        strEndDate = date;

        String[] dateARR = date.split("-");

        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.MONTH, -1);
        int year = startCal.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 gives the previous month in 1-based terms. For
        // month 03 the start month is 2, and the day is clamped to that month's last day; January
        // gives month 12 of the previous year.
        int month = startCal.get(Calendar.MONTH) + 1;
        // Day of the same date one month back, already clamped by Calendar.add.
        int day = startCal.get(Calendar.DAY_OF_MONTH);

        // The start date is stored without zero padding, for example "2024-2-29".
        strStartDate = year + "-" + month + "-" + day;
        String displayDate = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(displayDate);

        // Integer.valueOf drops the padding, so "2024-03-05" becomes "2024-3-5", matching the
        // start date's form.
        strEndDate = Integer.valueOf(dateARR[0]) + "-" + (Integer.valueOf(dateARR[1])) + "-" + Integer.valueOf(dateARR[2]);
        String displayDateEnd = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(displayDateEnd);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
