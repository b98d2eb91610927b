/*
 * Lets the user filter delivery orders by branch, contract type, status, factory and an optional
 * date range, lists them grouped by factory, marks items approved or not approved with a reason,
 * and posts those choices to the server. On view creation it reads login and language preferences,
 * wires listeners, sets a default date range and requests the filter lists; when they arrive it
 * preselects status "3" and runs a first search. Every network step goes through a Load method
 * that shows a progress dialog and posts the request back to the main thread, and the response or
 * error handler dismisses that dialog. The selection state lives in dataFactoryGroups and their
 * item lists, which the bulk checkboxes, the comment dialog, the adapter, the validation in
 * CheckStatus and the save request all read or change. The chosen dates sit in static fields so
 * the nested date picker dialogs can read and update them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileAdapter.MyAdapterListApproveDoInTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.ArrayListingApproveDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataBranchDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataStatusDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataTypeDo;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the filter form and one result set at a time; each search replaces the groups, the item
 * lists and the adapter.
 */
public class FragmentDoInTime extends Fragment {
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private String UserID;
    private String TOKEN;
    /**
     * Static so the static date picker dialogs can choose Thai or English display; each
     * onCreateView overwrites it from preferences, defaulting to "th".
     */
    private static String Language;
    /**
     * Sent as TypeOS, but only with the save request.
     */
    private String TypeOS = "android";
    /**
     * Sent as access_type, but only with the filter-list request in getDataConfig.
     */
    private String AccessType = "b";
    /**
     * Sent as system_id, again only with the filter-list request.
     */
    private String system_id="32";

    private View v;
    private Spinner spinnerBranch,spinnerType,spinnerStatus,spinnerFactory;
    /**
     * Static so the nested dialogs' onDateSet can write the formatted date back; they refer to the
     * fields of the most recently created view.
     */
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    /**
     * Dates in yyyy-MM-dd form; setDate fills both on every view creation, the pickers parse and
     * rewrite them, and SearchDo sends them as start_date and end_date.
     */
    private static String s_start_date,s_end_date;
    private Boolean isStarted;
    /**
     * The chained assignment sets both isStarted and isVisible to false; the lifecycle callbacks
     * below update them.
     */
    private Boolean isVisible = isStarted =false ;
    private CheckBox CheckDate;

    private AppCompatButton btnSearch;
    private FloatingActionButton btnSave;
    private RecyclerView ListData;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private LinearLayout layoutSearch,layoutCheckbox,layoutComment;
    private CheckBox CheckApproveAll,CheckNoApproveAll;
    private NestedScrollView nestedScrollView;
    private CardView CardSearch,ApproveAll;
    private AutoCompleteTextView inputComment;
    private String date;
    /**
     * These four lists are replaced with fresh ones at the start of every getDataConfig call, and
     * the spinner adapters are built on the new lists.
     */
    private ArrayList<DataBranchDo> dataBranchDos =new ArrayList<>();
    private ArrayList<DataStatusDo> dataStatusDos =new ArrayList<>();
    private ArrayList<DataTypeDo> dataTypeDos =new ArrayList<>();
    private ArrayList<DataFactoryDo> dataFactoryDos =new ArrayList<>();
    /**
     * One group per factory from the last successful search, each owning its item list; the
     * adapter, the bulk actions, setDataComment, CheckStatus and SaveApproveDo all work on this
     * list.
     */
    private ArrayList<DataFactoryGroup> dataFactoryGroups =new ArrayList<>();
    /**
     * Reassigned for each factory while a search response is parsed; the group built for that
     * factory keeps the reference.
     */
    private ArrayList<ArrayListingApproveDO> arrayListingApproveDOS=new ArrayList<>();



    // "-1" is the branch spinner's first entry; the search after the lists load can run before the spinner reports it.
    private String strBranchID = "-1";
    /**
     * Filled by the type, status and factory spinner listeners; they stay null until the matching
     * spinner reports a selection, and are sent unchanged as search parameters.
     */
    private String strTypeContractID;
    private String strStatusID;
    private String strFactory;
    /**
     * Sent as status_check_date: "1" while the date checkbox is ticked, "-1" otherwise; the start
     * and end dates are sent either way.
     */
    private String StatusCheckDate = "-1";



    /**
     * Replaced by each Load method; a response or error handler dismisses whichever dialog the
     * field holds when the handler runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in SearchDo on each successful search; SetStatusApprove and setDataComment call
     * notifyDataSetChanged on it, so they depend on a search having completed first.
     */
    private MyAdapterListApproveDoInTime myAdapterListApproveDo;
    /**
     * Exclusive upper bound on an item's count_hour for it to count as open: with 2880, "0" and
     * "2879" are open, while "2880" and "-1" are not.
     */
    private int hour=2880;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment as contributing to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_in_time_approve_do, container, false);

        // Keeps the keyboard hidden when the screen opens, since the date and comment fields open
        // dialogs instead of taking typed text.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Credentials saved at login; a missing key gives an empty string, and both values go into
        // every request below.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Defaults to "th" when no language was saved; it picks the date display format and is
        // passed to the network error alert.
        Language = spLanguage.getString("Language", "th");

        spinnerBranch = v.findViewById(R.id.spinner_branch);
        spinnerType = v.findViewById(R.id.spinner_type);
        spinnerStatus = v.findViewById(R.id.spinner_status);
        spinnerFactory = v.findViewById(R.id.spinner_factory);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);

        CardSearch=v.findViewById(R.id.card_seach);
        btnSave=v.findViewById(R.id.save_do);

        btnSearch = v.findViewById(R.id.search);

        layoutErrorData = v.findViewById(R.id.reload);
        // Raised above its siblings so the retry panel covers the content when getDataConfig
        // fails.
        layoutErrorData.bringToFront();
        Retry = v.findViewById(R.id.retry);

        nestedScrollView=v.findViewById(R.id.slide_leave);

        CheckDate = v.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getContext(),R.font.kanit_light));

        layoutSearch =v.findViewById(R.id.layout_search);
        ApproveAll=v.findViewById(R.id.approve_all);
        layoutComment = v.findViewById(R.id.layout_comment);
        inputComment =v.findViewById(R.id.input_comment);

        CheckApproveAll = v.findViewById(R.id.checkbox_approve);
        CheckNoApproveAll = v.findViewById(R.id.checkbox_noapprove);
        layoutCheckbox = v.findViewById(R.id.layout_checkbox);
        ListData = v.findViewById(R.id.list_approve_do);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView rather
        // than scrolling on its own; fixed size is off because its height changes with each result
        // set.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);

        // Bulk approve: hides the reason panel, unticks bulk reject and sets every eligible item
        // to "Approve"; unticking sets them back to "0", which also clears their comments.
        CheckApproveAll.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutComment.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
                // "0" is the neutral status that CheckStatus and SaveApproveDo both ignore.
                String itemstatus="0";
                if (CheckApproveAll.isChecked()){
                    itemstatus="Approve";
                    CheckNoApproveAll.setChecked(false);
                }else{
                    itemstatus="0";
                }
                SetStatusApprove(itemstatus);
                // Clears only the on-screen field; with "Approve", SetStatusApprove leaves item
                // comments as they were.
                inputComment.setText("");
            }
        });

        // Bulk reject: ticking shows the reason panel, unticks bulk approve and marks eligible
        // items "NoApprove" with emptied comments; the reason itself is applied later from the
        // edit dialog through setDataComment.
        CheckNoApproveAll.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);

                if (CheckNoApproveAll.isChecked()){
                    layoutComment.setVisibility(View.VISIBLE);
                    CheckApproveAll.setChecked(false);
                    SetStatusApprove("NoApprove");

                }else{
                    // Unticking hides the panel and returns items to "0", clearing all item and
                    // group comments.
                    layoutComment.setVisibility(View.GONE);
                    SetStatusApprove("0");
                    inputComment.setText("");
                }
            }
        });

        // The reason box opens an edit dialog instead of taking input: gaining focus opens it, and
        // a click listener is installed then so taps while the box keeps focus open it as well.
        inputComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ShowDialogEditComment();
                    inputComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowDialogEditComment();
                        }
                    });
                }
            }
        });


        // CheckStatus validates the selections and asks for confirmation before any save request
        // is sent.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckStatus();
            }
        });
        // Listeners are set before LoadDaTaConfig fills the spinners so their selections are
        // captured; setDate runs synchronously here, so both dates are set before the delayed
        // config request and the search it triggers.
        SetAction();
        LoadDaTaConfig();
        setDate();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resumed state to the application-level tracking in MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart(){
        super.onStart();
        // isStarted follows onStart and onStop; isVisible follows the visibility hint below.
        isStarted = true;
    }

    @Override
    public void onStop(){
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint after letting the base class record it.
        isVisible = isVisibleToUser;
    }


    /***********************************************  Action  *****************************************************************/
    private void SetAction() {


        // When user scrolls, we scroll the floating button away.
        if (nestedScrollView != null) {
            // Slides the save button according to scroll direction while the result list is
            // scrolled.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling toward the bottom returns the button to its resting position.
                    if (scrollY > oldScrollY) {
                        btnSave.animate().translationY(0);
                    }
                    if (scrollY < oldScrollY) {
                        // Scrolling toward the top moves the button down by its own height plus 20
                        // pixels.
                        btnSave.animate().translationY(btnSave.getHeight() + 20);
                    }
                    int heightDiff = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                }
            });
        }

        // Hides the retry panel and reloads the filter lists; a successful reload also runs the
        // first search again.
        Retry.setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDaTaConfig();
            }
        });

        // The checkbox only switches the flag; it takes effect on the next search.
        CheckDate.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDate.isChecked() == true) {
                    StatusCheckDate = "1";
                } else {
                    StatusCheckDate = "-1";
                }
            }
        });

        // Focus opens the start date picker and installs a click listener for later taps; the
        // keyboard is hidden first because the field only displays the chosen date.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment dialogstartdate = new DatePickerDialogStratDate();
                    // Both pickers are shown under the same tag through the fragment's
                    // FragmentManager.
                    dialogstartdate.show(getFragmentManager(), "Theme 4");
                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                            DialogFragment dialogstartdate = new DatePickerDialogStratDate();
                            dialogstartdate.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Same pattern as the start date, opening the end date picker instead.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment dialogenddate = new DatePickerDialogEndtDate();
                    dialogenddate.show(getFragmentManager(), "Theme 4");
                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                            DialogFragment dialogenddate = new DatePickerDialogEndtDate();
                            dialogenddate.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Each spinner listener copies the selected item's id into its filter field; nothing is
        // searched until the button, the retry or the config load starts a search.
        spinnerFactory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataFactoryDo dataFactoryDo = (DataFactoryDo) parent.getSelectedItem();
                strFactory = dataFactoryDo.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // This list starts with the "-1" all-branches entry added in getDataConfig, so strBranchID
        // can hold "-1" after a selection too.
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataBranchDo dataBranchDos = (DataBranchDo) parent.getSelectedItem();
                strBranchID = dataBranchDos.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataTypeDo dataTypeDos = (DataTypeDo) parent.getSelectedItem();
                strTypeContractID = dataTypeDos.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataStatusDo dataStatusDos = (DataStatusDo) parent.getSelectedItem();
                strStatusID = dataStatusDos.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A manual search needs a specific branch: with "-1" it opens the branch spinner and shows
        // a warning instead. The automatic search after the config load does not go through this
        // check, and SearchDo expands "-1" into the list of every loaded branch.
        btnSearch.setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strBranchID.equals("-1")) {
                    spinnerBranch.performClick();
                    TastyToast.makeText(getActivity(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    // Hides the form and list at once; LoadSearchDo hides them again along with
                    // the bulk panel and save button.
                    layoutSearch.setVisibility(View.GONE);
                    ListData.setVisibility(View.GONE);
                    LoadSearchDo();
                }
            }
        });
    }

    /***********************************************  Get Data Config  *****************************************************************/
    private void getDataConfig() {
        // Fresh lists so a retry does not add to entries from an earlier load.
        dataFactoryDos = new ArrayList<DataFactoryDo>();
        dataBranchDos = new ArrayList<DataBranchDo>();
        dataStatusDos = new ArrayList<DataStatusDo>();
        dataTypeDos = new ArrayList<DataTypeDo>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=GetDataConfigDO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first for every outcome; the repeated dismiss calls in the failure
                // branches run on a dialog that is already dismissed.
                progressDialog.dismiss();
                try {
                    JSONObject OBJECT = new JSONObject(response);
                    // StatusID 1 means success; any other value shows an info toast, and a missing
                    // key or array throws JSONException into the catch, which shows an error
                    // toast.
                    int StatusID = OBJECT.getInt("StatusID");
                    if (StatusID == 1) {
                        // Api Factory
                        JSONArray ArrayFactory = OBJECT.getJSONArray("array_factory");

                        for (int i = 0; i < ArrayFactory.length(); i++) {
                            JSONObject obj = ArrayFactory.getJSONObject(i);
                            String fac_id = obj.getString("id");
                            String fac_name = obj.getString("name");
                            dataFactoryDos.add(new DataFactoryDo(fac_id, fac_name));
                        }

                        ArrayAdapter<DataFactoryDo> adapterFactory = new ArrayAdapter<>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataFactoryDos);
                        spinnerFactory.setAdapter(adapterFactory);

                        // Api branch
                        JSONArray ArrayBranch = OBJECT.getJSONArray("array_branch");
                        // Prepended all-branches entry; its id "-1" is what the search button
                        // refuses and what SearchDo expands into every branch id.
                        dataBranchDos.add(new DataBranchDo("-1", "== ทั้งหมด =="));
                        for (int i = 0; i < ArrayBranch.length(); i++) {
                            JSONObject obj = ArrayBranch.getJSONObject(i);
                            String branch_id = obj.getString("id");
                            String branch_name = obj.getString("name");
                            dataBranchDos.add(new DataBranchDo(branch_id, branch_name));
                        }

                        ArrayAdapter<DataBranchDo> adapterBranch = new ArrayAdapter<>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataBranchDos);
                        spinnerBranch.setAdapter(adapterBranch);

                        // Api Status
                        JSONArray ArrayStatus = OBJECT.getJSONArray("array_status");
                        for (int i = 0; i < ArrayStatus.length(); i++) {
                            JSONObject obj = ArrayStatus.getJSONObject(i);
                            String status_id = obj.getString("id");
                            String status_name = obj.getString("name");
                            dataStatusDos.add(new DataStatusDo(status_id, status_name));
                        }

                        ArrayAdapter<DataStatusDo> adapterStatus = new ArrayAdapter<>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataStatusDos);
                        spinnerStatus.setAdapter(adapterStatus);

                        // Api Type Contract
                        JSONArray ArrayContract = OBJECT.getJSONArray("array_type");
                        for (int i = 0; i < ArrayContract.length(); i++) {
                            JSONObject obj = ArrayContract.getJSONObject(i);
                            String type_contract_id = obj.getString("id");
                            String type_contract_name = obj.getString("name");
                            dataTypeDos.add(new DataTypeDo(type_contract_id, type_contract_name));
                        }

                        ArrayAdapter<DataTypeDo> adapterType = new ArrayAdapter<>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataTypeDos);
                        spinnerType.setAdapter(adapterType);
                        // Runs only after all four spinners have adapters, and starts the first
                        // search with status "3" preselected.
                        SetStatus();
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Only a failed config load shows the retry panel; failed search and save requests
                // just show the error alert.
                layoutErrorData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyErrorFragment(getActivity(),error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                params.put("system_id", system_id);
                // The parameter map goes through CustomApplication.checkParams before it is sent.
                return CustomApplication.checkParams(params);
            }
        };
        // Config and search requests share this queue; the save request uses a separate one.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }


    /***********************************************  Set Status  *****************************************************************/
    private void SetStatus() {
        // Selects the first status whose id is "3", the same id SearchDo treats as approvable; if
        // none matches, the spinner keeps its default. The search then reads strStatusID when
        // Volley builds the request body.
        for (int i =0;i<dataStatusDos.size();i++) {
            DataStatusDo dataStatusDo = dataStatusDos.get(i);
            if (dataStatusDo.getId().equals("3")){
                spinnerStatus.setSelection(i);
                break;
            }
        }
        LoadSearchDo();
    }

    private void SetStatusApprove(String itemstatus) {
        // check Status Approve
        if (dataFactoryGroups.size() != 0) {
            for (int x = 0; x < dataFactoryGroups.size(); x++) {
                DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
                // The group's own status always follows itemstatus, even if none of its items are
                // eligible.
                dataFactoryGroup.setStatusApprove(itemstatus);

                // "NoApprove" and "0" wipe the group comment so a new reason must be entered
                // through the dialog.
                if (itemstatus.equals("NoApprove") || itemstatus.equals("0")) {
                    dataFactoryGroup.setCommentApprove("");
                }

                for (int i = 0; i < dataFactoryGroup.getArrayListingApproveDOS().size(); i++) {
                    ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);
                    // Only open items get the new status: status id "3" with StatusExp "1". For
                    // example, with "Approve", items with (status "3", StatusExp "1"), (status
                    // "3", StatusExp "0") and (status "5") leave only the first one approved.
                    if (arrayListingApproveDO.getuptran_status_id().equals("3") && arrayListingApproveDO.getStatusExp().equals("1")) {
                        arrayListingApproveDO.setStatusApproveItem(itemstatus);
                    }
                    // Unlike the status, comments are cleared on every item of the group, eligible
                    // or not.
                    if (itemstatus.equals("NoApprove") || itemstatus.equals("0")) {
                        arrayListingApproveDO.setCommentApproveItem("");
                    }
                }
            }
        }
        myAdapterListApproveDo.notifyDataSetChanged();
    }
    /**
     * Validates in three passes before asking for confirmation: at least one item must be decided,
     * every "NoApprove" item must carry a reason, and then the decided items are counted for the
     * dialog.
     */
    private void CheckStatus() {
        String contentn="กรุณาระบุรายการที่ต้องการอนุมัติ";

        if (dataFactoryGroups.size() != 0){
            int count_noapprove =0,count_approve=0,count_comment=0,count_select=0;
            // Set Group
            for (int x =0;x<dataFactoryGroups.size();x++) {
                DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
                // Set Item
                for (int i =0;i<dataFactoryGroup.getArrayListingApproveDOS().size();i++) {
                    // Set Listing
                    ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);

                    // Counts groups, not items: the break moves on to the next group after its
                    // first decided item, so count_select is only tested against zero.
                    if (arrayListingApproveDO.getStatusApproveItem().equals("Approve") || arrayListingApproveDO.getStatusApproveItem().equals("NoApprove")) {
                        count_select++;
                        break;
                    }
                }
            }

            if (count_select!=0){
                // Set Group
                for (int x =0;x<dataFactoryGroups.size();x++) {
                    DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
                    // Set Item
                    for (int i =0;i<dataFactoryGroup.getArrayListingApproveDOS().size();i++) {
                        ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);

                        // Same early break: count_comment only shows whether some group has a
                        // "NoApprove" item with an empty comment.
                        if (arrayListingApproveDO.getStatusApproveItem().equals("NoApprove") && arrayListingApproveDO.getCommentApproveItem().length() == 0) {
                            count_comment++;
                            break;
                        }
                    }
                }

                // Full counts are taken only when no reason is missing; otherwise a warning toast
                // asks for the missing reasons.
                if (count_comment == 0){
                    // Set Group
                    for (int x =0;x<dataFactoryGroups.size();x++) {
                        DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
                        // Set Item
                        for (int i =0;i<dataFactoryGroup.getArrayListingApproveDOS().size();i++) {
                            ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);

                            // Every item is counted here, with no break, so these are true item
                            // totals.
                            if (arrayListingApproveDO.getStatusApproveItem().equals("Approve")) {
                                count_approve++;
                            }else if (arrayListingApproveDO.getStatusApproveItem().equals("NoApprove")) {
                                count_noapprove++;
                            }
                        }
                    }

                    String approveLine="";
                    String noApproveLine="";

                    // Each line ends with <BR> and is left out when its count is zero; with 2
                    // approved and 0 rejected, the dialog shows only the approve line followed by
                    // the confirm prompt.
                    if (count_approve!= 0) {
                        approveLine = getResources().getString(R.string.text_approve) + " : " + count_approve+" "+getResources().getString(R.string.text_item)+"<BR>";
                    }
                    if (count_noapprove!=0) {
                        noApproveLine = getResources().getString(R.string.text_noapprove) + " : " + count_noapprove+" "+getResources().getString(R.string.text_item)+"<BR>";
                    }

                    // Cancel only closes the dialog; confirm closes it and starts the save through
                    // LoadSaveApproveDo.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                    sweetAlertDialog.setContentText(approveLine+noApproveLine+getResources().getString(R.string.text_confirm_save));
                    sweetAlertDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            LoadSaveApproveDo();
                        }
                    });
                    sweetAlertDialog.show();

                }else{
                    contentn = "กรุณาระบุเหตุผลไม่อนุมัติให้ครบถ้วน";
                    TastyToast.makeText(getActivity(), contentn, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }else{
                TastyToast.makeText(getActivity(), contentn, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        }else{
            TastyToast.makeText(getActivity(), contentn, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /***********************************************   Load Data  *****************************************************************/
    private void LoadDaTaConfig(){
        // Shows a non-cancelable progress dialog, then a background thread waits 100 ms and posts
        // getDataConfig through a Handler created here on the calling thread, so the request is
        // built on that thread after the dialog has had time to appear.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataConfig();
                    }
                });
            }
        });
        background.start();
    }

    /**
     * Hides the results, the bulk panel and the save button, and unticks both bulk checkboxes,
     * because SearchDo rebuilds every group and item.
     */
    private void LoadSearchDo() {
        layoutSearch.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        ApproveAll.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        btnSave.setVisibility(View.INVISIBLE);
        CheckApproveAll.setChecked(false);
        CheckNoApproveAll.setChecked(false);

        // Same dialog-then-delayed-post pattern as LoadDaTaConfig, ending in SearchDo.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDo();
                    }
                });
            }
        });
        background.start();
    }

    /**
     * Same pattern again, ending in SaveApproveDo; it is reached only from the confirm button in
     * CheckStatus.
     */
    private void LoadSaveApproveDo() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveDo();
                    }
                });
            }
        });
        background.start();
    }



    /***********************************************   Api  *****************************************************************/
    private void SearchDo() {

        // New lists replace the old ones; the current adapter keeps the previous lists until a
        // successful response installs a new adapter.
        dataFactoryGroups = new ArrayList<DataFactoryGroup>();
        arrayListingApproveDOS= new ArrayList<ArrayListingApproveDO>();

        String branchValue =strBranchID;
        String wheresBranchID = "";
        // For "-1", builds a comma-separated list of quoted ids from every loaded branch, skipping
        // "-1" and empty ids; with ids "-1", "10" and "20" the value sent is "'10','20'".
        if (strBranchID.equals("-1")){
            // Set All Spinner branch
            for (int i =0;i<dataBranchDos.size();i++) {
                DataBranchDo dataBranchDo = dataBranchDos.get(i);
                String ids = dataBranchDo.getId();

                if (!ids.equals("-1") && ids.length() != 0) {
                    if (wheresBranchID.length() == 0) {
                        wheresBranchID = "'" + ids + "'";
                    } else {
                        wheresBranchID += ",'" + ids + "'";
                    }
                }
            }
            branchValue=wheresBranchID;
        }
        // A final copy so the anonymous request class can read it in getParams.
        final String branch_id = branchValue;
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=SearchDataDo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject OBJECT = new JSONObject(response);
                    int StatusID = OBJECT.getInt("StatusID");
                    // Only status 1 shows the results; any other value shows a "no data" toast,
                    // and the views hidden by LoadSearchDo stay hidden.
                    if (StatusID == 1) {
                        layoutSearch.setVisibility(View.VISIBLE);
                        ListData.setVisibility(View.VISIBLE);
                        ApproveAll.setVisibility(View.VISIBLE);

                        // show and comment_approve keep their defaults ("0" and "") and are passed
                        // to every item and group.
                        String delivery_no,delivery_no_file,show="0",comment_approve="";

                        // Factory
                        JSONArray Array_Factory = OBJECT.getJSONArray("array_factory");
                        // Status Open
                        int StatusOpen = 0;
                        // Factory
                        for (int a = 0; a < Array_Factory.length(); a++) {
                            JSONObject fac = Array_Factory.getJSONObject(a);
                            String factory_id = fac.getString("factory_id");
                            String factory_name = fac.getString("factory_name");

                            // Array List
                            arrayListingApproveDOS = new ArrayList<ArrayListingApproveDO>();

                            // Record
                            JSONArray Array_Value_In = OBJECT.getJSONArray("array_value_in");

                            //status Item
                            String statusitem="0";
                            // StatusOpenItem
                            int StatusOpenItem=0;
                            for (int b = 0; b < Array_Value_In.length(); b++) {
                                JSONObject obj = Array_Value_In.getJSONObject(b);
                                String branch_ids = obj.getString("branch_id");
                                String count_hour = obj.getString("count_hour");
                                String uptran_status = obj.getString("uptran_status");//status ที่แสดง
                                String uptran_status_id = obj.getString("uptran_status_id");//status_id
                                delivery_no = obj.getString("delivery_no");
                                delivery_no_file = obj.getString("delivery_no_file");//เลขที่ใส่ exc
                                String factory_ids = obj.getString("factory_id");
                                String factory_names = obj.getString("factory_name");
                                String pl_id = obj.getString("pl_id");
                                String trans_price_status = obj.getString("trans_price_status");
                                String gen_date = obj.getString("gen_date");
                                String payment_type = obj.getString("payment_type");
                                String datetime_expired = obj.getString("datetime_expired");
                                String product_group = obj.getString("product_group");
                                String product = obj.getString("product");
                                String price = obj.getString("price");
                                String namecompany = obj.getString("namecompany");
                                String deptofbranch = obj.getString("deptofbranch");
                                String branchname = obj.getString("branchname");
                                String branchtel = obj.getString("branchtel");
                                String log_system = obj.getString("log_system");
                                String plan_no = obj.getString("plan_no");//เลขที่แผน
                                String plan_name = obj.getString("plan_name");//ชนิดแผน
                                String supplier_name = obj.getString("supplier_name");
                                String doc_no = obj.getString("doc_no");
                                String doc_moo = obj.getString("doc_moo");
                                String doc_tumbon = obj.getString("doc_tumbon");
                                String doc_ampao = obj.getString("doc_ampao");
                                String doc_city = obj.getString("doc_city");
                                String promise_id = obj.getString("promise_id");
                                String transrate_id = obj.getString("transrate_id");
                                String transfer_name = obj.getString("transfer_name");
                                String trans_price= obj.getString("trans_price");
                                String approve_comment= obj.getString("approve_comment");

                                if (factory_ids.equals(factory_id)) {

                                    // An item is open only when its status id is "3" and
                                    // count_hour falls in 0 to hour-1; an empty count_hour counts
                                    // as 0. For example, status "3" with "100" is open, with
                                    // "3000" it is not, and status "5" never is.
                                    if (uptran_status_id.equals("3")) {
                                        int c_hour = 0;
                                        if (count_hour.length() != 0) {
                                            c_hour =Integer.parseInt(count_hour);
                                        }
                                        if (c_hour >= 0 && c_hour < hour){
                                            StatusOpen++;
                                            StatusOpenItem++;
                                            statusitem = "1";
                                        }else {
                                            statusitem = "0";
                                        }

                                    } else {
                                        statusitem = "0";
                                    }
                                    // statusitem ("1" for open items, "0" otherwise) is passed as
                                    // the last constructor argument.
                                    arrayListingApproveDOS.add(new ArrayListingApproveDO(branch_ids, count_hour, uptran_status,uptran_status_id, delivery_no,delivery_no_file, factory_ids,
                                            factory_names, pl_id,gen_date, payment_type, datetime_expired, product_group, product, price,namecompany, deptofbranch,
                                            branchname, branchtel, log_system, plan_no, plan_name, supplier_name, doc_no, doc_moo,doc_tumbon, doc_ampao, doc_city,
                                            promise_id, trans_price_status,transrate_id,transfer_name,trans_price,approve_comment,show, comment_approve, statusitem));
                                }
                            }

                            // Status Approve Group
                            String statusSwitch="0";
                            // The group switch is "1" when at least one of its items is open.
                            if (StatusOpenItem!=0){
                                statusSwitch="1";
                            }

                            dataFactoryGroups.add(new DataFactoryGroup(factory_id, factory_name, arrayListingApproveDOS,show,comment_approve,statusSwitch));
                        }
                        // Clears recycled views and installs a new layout manager and adapter, so
                        // rows from the previous result set are not reused.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(mLayoutManager);
                        // The adapter gets the bulk checkboxes and the reason panel along with the
                        // groups.
                        myAdapterListApproveDo = new MyAdapterListApproveDoInTime(getContext(),dataFactoryGroups,CheckApproveAll,CheckNoApproveAll,layoutComment);
                        ListData.setAdapter(myAdapterListApproveDo);
                        ListData.invalidate();

                        // Show Hide BtnSave
                        if (StatusOpen != 0){
                            layoutCheckbox.setVisibility(View.VISIBLE);
                            btnSave.setVisibility(View.VISIBLE);
                            btnSave.animate().translationY(0);
                        }else {
                            layoutCheckbox.setVisibility(View.GONE);
                            btnSave.setVisibility(View.INVISIBLE);
                            btnSave.animate().translationY(0);
                        }

                        if (dataFactoryGroups.size() != 0) {
                            // After 500 ms the page scrolls down by the search card's height so
                            // the list comes into view; this is skipped when no factory came back.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                }
                            }, 500);
                        }
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรายการ", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // branch_id is either a single id or the quoted list built above; the other
                // filters are read when Volley builds the request body.
                params.put("branch_id", branch_id);
                params.put("type_contract", strTypeContractID);
                params.put("type_time", "1");
                params.put("uptran_status", strStatusID);
                params.put("factory_id", strFactory);
                params.put("status_check_date", StatusCheckDate);
                params.put("start_date", s_start_date);
                params.put("end_date", s_end_date);
                return CustomApplication.checkParams(params);
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);


    }

    private void SaveApproveDo() {

        // Collects one entry per decided item across all groups; items still at "0" are left out.
        JSONArray array = new JSONArray();
        JSONObject jsonObjectMain = new JSONObject();

        // Set Group
        for (int x =0;x<dataFactoryGroups.size();x++) {
            DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
            // Set Item
            for (int i =0;i<dataFactoryGroup.getArrayListingApproveDOS().size();i++) {
                ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);
                try {
                    if (arrayListingApproveDO.getStatusApproveItem().equals("Approve") || arrayListingApproveDO.getStatusApproveItem().equals("NoApprove")){
                        // one object per item, so each entry keeps its own values
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("branch_id",arrayListingApproveDO.getbranch_id());
                        // The delivery_no key carries the item's delivery_no_file value. A sent
                        // entry looks like
                        // {"branch_id":"10","delivery_no":"...","StatusApprove":"NoApprove","Comment":"..."}.
                        jsonObject.put("delivery_no",arrayListingApproveDO.getdelivery_no_file());
                        jsonObject.put("StatusApprove",arrayListingApproveDO.getStatusApproveItem());
                        jsonObject.put("Comment",arrayListingApproveDO.getCommentApproveItem());
                        array.put(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=SaveApproveDo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed inside the try so it closes before any parsing error is reported.
                    progressDialog.dismiss();
                    JSONObject OBJECT = new JSONObject(response);
                    int StatusID = OBJECT.getInt("StatusID");
                    if (StatusID == 1) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        sweetAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                // Confirming success hides the keyboard and reloads the search,
                                // which rebuilds the list and clears the selections.
                                LoadSearchDo();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        // A non-1 StatusID keeps the current selections, so the user can confirm
                        // and save again.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                        sweetAlertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                        sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                    }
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
                CustomApplication.AlertVollyErrorFragment(getActivity(),error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The whole selection goes as one JSON array string.
                params.put("JsonDataApprove", array.toString());
                params.put("TypeOS", TypeOS);
                return CustomApplication.checkParams(params);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Replaces a null header map with an empty one before the parent parser reads
                // headers to pick a charset.
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data,Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // The save request goes on its own queue, separate from config and search.
        VollyRequestQueueApprove.getInstance(getActivity()).addToRequestQueue(request);
    }


    /***********************************************  Other  *****************************************************************/
    private void ShowDialogEditComment() {
        // Clears focus from the reason box so the next tap into it fires the focus listener again.
        inputComment.clearFocus();
        final Dialog ShowDialogEdit = new Dialog(getActivity());
        ShowDialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShowDialogEdit.setContentView(R.layout.dialog_edit_comment_do);
        ShowDialogEdit.setCancelable(false);
        ShowDialogEdit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(ShowDialogEdit.getWindow().getAttributes());
        // Pan mode keeps the dialog's input in view when the keyboard opens.
        ShowDialogEdit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ShowDialogEdit.getWindow().setAttributes(lp);

        final AutoCompleteTextView comment = ShowDialogEdit.findViewById(R.id.input_comment);
        AppCompatButton buttonsave = ShowDialogEdit.findViewById(R.id.btn_save);
        ImageView cancel = ShowDialogEdit.findViewById(R.id.cancel);

        buttonsave.setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputcomment = comment.getText().toString();
                // An empty reason is refused with a warning and the dialog stays open.
                if (inputcomment.length() == 0) {
                    TastyToast.makeText(getActivity(), "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    comment.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                    // Shows the reason in the box and copies it to every group and item through
                    // setDataComment.
                    inputComment.setText(inputcomment);
                    setDataComment(inputcomment);
                    ShowDialogEdit.dismiss();
                    ShowDialogEdit.cancel();
                }
            }
        });
        cancel.bringToFront();
        cancel.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with the cancel icon discards the typed text and leaves all comments
                // unchanged.
                comment.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
                ShowDialogEdit.dismiss();
                ShowDialogEdit.cancel();
            }
        });
        ShowDialogEdit.show();
    }

    /**
     * Applies the reason to every group and every item whatever their status, so approved items
     * carry it into the save payload too.
     */
    private void setDataComment(String inputcomment) {
        // check Status Approve
        if (dataFactoryGroups.size() != 0) {
            for (int x = 0; x < dataFactoryGroups.size(); x++) {
                DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(x);
                dataFactoryGroup.setCommentApprove(inputcomment);
                for (int i = 0; i < dataFactoryGroup.getArrayListingApproveDOS().size(); i++) {
                    ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);
                    arrayListingApproveDO.setCommentApproveItem(inputcomment);
                }
            }
        }
        // Refreshes the current adapter so rows show the new comment.
        myAdapterListApproveDo.notifyDataSetChanged();
    }

    private void setDate() {

        // The end date is today and the start date two days earlier; Calendar.add handles month
        // ends, so on the 1st the start falls on the second-to-last day of the previous month.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        s_end_date = df.format(cal.getTime());

        cal.add(Calendar.DAY_OF_MONTH, -2);
        s_start_date = df.format(cal.getTime());

        String stratdate, enddate;
        // Only the displayed text depends on the language; the stored values stay in yyyy-MM-dd
        // form.
        if (Language.equals("th")) {
            stratdate = CustomApplication.dateThai(s_start_date);
            enddate = CustomApplication.dateThai(s_end_date);
        } else {
            stratdate = CustomApplication.dateEng(s_start_date);
            enddate = CustomApplication.dateEng(s_end_date);
        }
        inputStartDate.setText(stratdate);
        inputEndDate.setText(enddate);
    }



    /***********************************************  Date Start Date End  *****************************************************************/

    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Splits the stored yyyy-MM-dd start date into its parts; the month is lowered by 1
            // because DatePickerDialog counts months from 0.
            String[] separated = FragmentDoInTime.s_start_date.split("-");
            String year1 = separated[0];
            String month1 = separated[1];
            String day1 = separated[2];
            int year = Integer.valueOf(year1);
            int month = Integer.valueOf(month1) - 1;
            int day = Integer.valueOf(day1);


            // Opens on the stored date with the Holo light theme, and reports the choice back to
            // this fragment.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));
            // Create a new instance of DatePickerDialog and return it
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Adds 1 back to the month and pads month and day to two digits, so month index 0 and
            // day 5 become "01" and "05".
            FragmentDoInTime.s_start_date = String.format("%d-%02d-%02d", year, (month + 1), day);
            String stratdate;
            if (Language.equals("th")) {
                stratdate = CustomApplication.dateThai(s_start_date);
            } else {
                stratdate = CustomApplication.dateEng(s_start_date);
            }
            // Writes to the static field, which refers to the start date field of the most
            // recently created view.
            inputStartDate.setText(stratdate);
        }
    }

    public static class DatePickerDialogEndtDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Same parsing as the start picker, applied to the stored end date.
            String[] separated = FragmentDoInTime.s_end_date.split("-");
            String year1 = separated[0];
            String month1 = separated[1];
            String day1 = separated[2];
            int year = Integer.valueOf(year1);
            int month = Integer.valueOf(month1) - 1;
            int day = Integer.valueOf(day1);

            // Create a new instance of DatePickerDialog and return it

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same formatting as the start picker; the new end date is used by the next search.
            FragmentDoInTime.s_end_date = String.format("%d-%02d-%02d", year, (month + 1), day);
            String stratdate;
            if (Language.equals("th")) {
                stratdate = CustomApplication.dateThai(s_end_date);
            } else {
                stratdate = CustomApplication.dateEng(s_end_date);
            }
            inputEndDate.setText(stratdate);
        }
    }

}
