/*
 * Runs a searchable listing of payment records. A filter form gathers sub-plan and company choices
 * from two search dialogs, a status from a spinner that a config request fills, a payment id, and
 * start and end dates from two picker dialogs. Tapping search runs Loadding("payment"), which
 * resets the paging state and calls LoadDataPayment for the first page. Scrolling to the bottom
 * calls LoadPageData and then LoadRefresDataPayment, which append later pages to the same list.
 * The status options load only once the fragment is both started and visible, and the two dates
 * are static so the picker dialogs can share them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FragmentView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.APIServicePlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.ApiClientPlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Company;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.ConfigsConstant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Payment;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterListingPayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterSeachCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterSeachSubPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayCompanyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayStatusApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArraySubPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArraySubPlanFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all filter, paging and picker state in instance fields, apart from the dates and date
 * inputs, which are static for the nested picker dialogs.
 */
public class FragmentListingPayment extends Fragment {

    /**
     * Read from preferences in onCreateView, with "th" as the default, and sent as the language
     * argument of every API call in this class.
     */
    public static String Language;
    //Progress Bar
    private ProgressDialog progressDialog;
    private LinearLayout layoutErrorData;
    private TextView textSubtitle;
    private AppCompatButton Retry;
    /**
     * Set by setUserVisibleHint; the status config loads only when this and isStarted are both
     * true.
     */
    private Boolean isVisible = false;
    /**
     * True between onStart and onStop; paired with isVisible to decide when the status options may
     * load.
     */
    private Boolean isStarted = false;
    private NestedScrollView nestedScrollView;
    private CardView cardSearch;

    /**
     * Config group sent by LoadGetDataConfig; the entries it returns become the status spinner
     * options.
     */
    private String groupId = "approve_status";
    /**
     * Built once in onCreateView as an HTTP Basic header value and sent with every request; stays
     * empty if encoding the credentials throws.
     */
    private String basicAuth = "";
    /**
     * These three preload flags are passed unchanged to both the first-page and the later-page
     * payment requests.
     */
    private boolean preloadAttach = true;
    private boolean preloadItem = true;
    private boolean preloadContractor = true;
    /**
     * Keeps the "all loaded" toast to at most one per search; Loadding("payment") clears it for
     * each new search.
     */
    private boolean statusEndLoad = false;
    /**
     * Acts as the in-flight guard for page requests: the scroll listener sets it false before
     * LoadPageData, and every LoadRefresDataPayment outcome sets it back to true, so only one
     * extra page is fetched at a time.
     */
    private boolean statusLoad = true;


    private TextView textNumRow;
    private LinearLayout LayoutLoadLimitData;
    private LinearLayout layoutSearch;
    private LinearLayout LayoutNodata;
    private TextView textSubPlan;
    private FlexboxLayout FlexboxSubPlan;
    private RelativeLayout layoutSubPlan;
    /**
     * Both picker dialogs are rebuilt each time they open, so these fields always point at the
     * newest dialog.
     */
    private Dialog dialogSubPlan;
    private Dialog dialogCompany;
    /**
     * Rebound to the newest sub-plan dialog's list each time it opens; the async search callbacks
     * draw into whatever this field holds when they run.
     */
    private RecyclerView ListSubPlan;
    /**
     * Sub-plan search key; reset to empty when the dialog opens, so the first fetch in a dialog is
     * unfiltered.
     */
    private String strKetSearchSubPlan;
    private RecyclerView ListCompany;
    private TextView textAlertSubPlan;
    private TextView textAlertCompany;
    private TextView textCompany;
    private FlexboxLayout FlexboxCompany;
    private RelativeLayout layoutCompany;
    private String strKetSearchCompany;
    private Spinner spinnerStatusApprove;
    private AutoCompleteTextView inputPaymentId;
    /**
     * Static so the static date picker classes can write the chosen date into them; SetViewId
     * binds them and onDestroy clears them.
     */
    private static AutoCompleteTextView inputStartDate;
    private static AutoCompleteTextView inputEndDate;

    //SharedPreferences
    private SharedPreferences sp;
    private String UserID;
    private String TOKENWorkflo;
    private String TOKEN;
    private SharedPreferences spLanguage;
    private RecyclerView ListData;
    private AppCompatButton btnSearch;
    /**
     * Paging state for the current search. page starts at 1 and the first response overwrites it.
     * count and lastPage come from the server's page information. lastPage stays 0 until a search
     * succeeds, so page >= lastPage holds and no extra page is requested before then.
     */
    private int page = 1;
    private int size = 10;
    private int count = 0;
    private int lastPage = 0;
    /**
     * Created when the first page arrives; later pages only call notifyDataSetChanged on it.
     */
    private MyAdapterListingPayment MyAdapterPayment;

    /**
     * Rows shown in the sub-plan dialog, with at most one per id. They build up across searches in
     * the dialog, and the filter list holds only the rows that were selected when Save was tapped.
     */
    private ArrayList<ArraySubPlan> arraySubPlans = new ArrayList<>();
    private ArrayList<ArraySubPlanFilter> arraySubPlanFilters = new ArrayList<>();

    /**
     * Company dialog rows and saved company filters, kept the same way as the sub-plan pair above.
     */
    private ArrayList<ArrayCompany> arrayCompanys = new ArrayList<>();
    private ArrayList<ArrayCompanyFilter> arrayCompanyFilters = new ArrayList<>();

    /**
     * Status spinner options. An empty list means the config has not loaded yet, and onStart and
     * setUserVisibleHint test for that before loading it.
     */
    private ArrayList<ArrayStatusApprove> arrayStatusApproves = new ArrayList<>();

    /**
     * The list handed to the payment adapter; later pages are appended to this same list object.
     */
    private List<Payment.PaymentHead> arrayPaymentHead = new ArrayList<>();

    /**
     * Comma-joined ids built by LoadDataPayment at search time and reused unchanged by every later
     * page request.
     */
    private String strPlanSubId = "";
    private String strPlanCompany = "";
    /**
     * Taken from the payment id input only when search is tapped, so edits typed after a search do
     * not reach later pages.
     */
    private String strTextPaymentId = "";
    /**
     * Id of the status chosen in the spinner; the spinner's selection listener sets it.
     */
    private String strStatusApprove = "";

    /**
     * Dates in year-month-day form, shared between the fragment and the static picker dialogs.
     * setDate fills them without zero padding, and the pickers fill them zero-padded.
     */
    private static String strStartDate = "";
    private static String strEndDate = "";
    /** Status and dates of the current search, so every page of it uses the same ones. */
    private String pageStatusApprove, pageStartDate, pageEndDate;
    private String startDate;
    private String endDate = "";
    private String date;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout, reads the login and language preferences, builds the Basic auth header,
     * then binds the views and fills the date fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_listing_payment, container, false);
        (getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Initial Shared Preferences
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // The "th" default applies when no language has been saved under TempLanguage.
        Language = spLanguage.getString("Language", "th");

        String userBasicAuth = getResources().getString(R.string.userBasicAuth);
        String passBasicAuth = getResources().getString(R.string.passBasicAuth);
        // Username and password come from string resources and are joined with a colon before
        // Base64 encoding, as HTTP Basic auth requires.
        String credentials = userBasicAuth + ":" + passBasicAuth;
        try {
            // NO_WRAP keeps the encoded value on one line, because a line break inside a header
            // value would corrupt the header.
            basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // SetViewId must run first, because setInputDate and setDate use the date inputs it binds.
        // SetViewId also installs all click and scroll listeners through setAction.
        SetViewId();
        setInputDate();
        setDate();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static inputs only when they still hold views whose context is this
        // fragment's activity, so views bound by an instance in another activity stay in place.
        if (inputStartDate != null && inputStartDate.getContext() == getActivity()) {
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
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the status config if the fragment is already visible and the options are still
        // empty. This covers the case where the visibility hint arrived before the start.
        isStarted = true;
        if (isVisible && arrayStatusApproves.size() == 0) {
            Loadding("config");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once stopped, a visibility hint alone no longer triggers a config load.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the other order: the fragment is already started when it becomes visible. Both
        // paths skip the load once options exist, so it runs at most once per successful load.
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            if (arrayStatusApproves.size() == 0) {
                Loadding("config");
            }
        }
    }

    /**
     * Fetches sub-plans for the current key and merges them into arraySubPlans, then redraws the
     * dialog list or shows the not-found text.
     */
    private void GetListingSubPlan() {
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        // Only strKetSearchSubPlan varies between calls here; the other arguments are fixed.
        Call<SubPlan> call = apiService.SearchSubPlan("application/json", basicAuth, Language, "", "", "", "", strKetSearchSubPlan, 0, 0, 0);
        call.enqueue(new Callback<SubPlan>() {
            @Override
            public void onResponse(Call<SubPlan> call, Response<SubPlan> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        // The response groups sub-plans under plan masters; the two loops flatten
                        // every group's sub-plans into one list.
                        for (int i = 0; i < response.body().getGroupPlanMaster().size(); i++){
                            SubPlan.GroupPlanMaster item = response.body().getGroupPlanMaster().get(i);
                            for (int s = 0; s < item.getDataPlanSub().size(); s++){
                                SubPlan.GroupPlanMaster.DataPlanSub itemSub = item.getDataPlanSub().get(s);
                                // Marks a row as checked when its id is already among the saved
                                // filters, so reopening the dialog shows earlier choices as
                                // ticked.
                                boolean select = false;
                                for (int n = 0; n < arraySubPlanFilters.size(); n++){
                                    if (arraySubPlanFilters.get(n).getId().equals(itemSub.getPlanSubId())){
                                        select = true;
                                        break;
                                    }
                                }
                                // Skips ids already present. If a search for "a" and then a search
                                // for "ab" both return id X, X is added only once, keeping its
                                // first row and check state.
                                boolean recheck = false;
                                for (int n = 0; n < arraySubPlans.size(); n++){
                                    if (arraySubPlans.get(n).getId().equals(itemSub.getPlanSubId())){
                                        recheck = true;
                                        break;
                                    }
                                }
                                if (!recheck){
                                    arraySubPlans.add(new ArraySubPlan(
                                            itemSub.getPlanSubId(),
                                            itemSub.getPlanSubName(),
                                            select
                                    ));
                                }
                            }
                        }
                        // The adapter is rebuilt over the whole accumulated list, not only this
                        // response, so rows from earlier keys stay visible.
                        if (arraySubPlans.size() > 0) {
                            ListSubPlan.setVisibility(View.VISIBLE);
                            textAlertSubPlan.setVisibility(View.GONE);
                            // Clearing the recycled pool before attaching a new adapter stops the
                            // list from reusing row views bound by the previous adapter.
                            ListSubPlan.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListSubPlan.setLayoutManager(layoutManager);
                            MyAdapterSeachSubPlan MyAdapterSubPlan = new MyAdapterSeachSubPlan(getActivity(), arraySubPlans);
                            ListSubPlan.setAdapter(MyAdapterSubPlan);
                            ListSubPlan.invalidate();
                        } else {
                            ListSubPlan.setVisibility(View.GONE);
                            textAlertSubPlan.setVisibility(View.VISIBLE);
                            textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        ListSubPlan.setVisibility(View.GONE);
                        textAlertSubPlan.setVisibility(View.VISIBLE);
                        textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ListSubPlan.setVisibility(View.GONE);
                    textAlertSubPlan.setVisibility(View.VISIBLE);
                    textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
                }
            }

            // Network failures also show the not-found text, not an error dialog; the dialog stays
            // open.
            @Override
            public void onFailure(Call<SubPlan> call, Throwable t) {
                ListSubPlan.setVisibility(View.GONE);
                textAlertSubPlan.setVisibility(View.VISIBLE);
                textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    /**
     * Same merge as GetListingSubPlan over a flat company list. Rows are keyed by getId and
     * labelled with getMsFullNameTh.
     */
    private void GetListingCompany() {
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        Call<Company> call = apiService.GetCompany("application/json", basicAuth, Language, strKetSearchCompany);
        call.enqueue(new Callback<Company>() {
            @Override
            public void onResponse(Call<Company> call, Response<Company> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        for (int i = 0; i < response.body().getArrayCompany().size(); i++){
                            Company.Companys item = response.body().getArrayCompany().get(i);
                            boolean select = false;
                            for (int n = 0; n < arrayCompanyFilters.size(); n++){
                                if (arrayCompanyFilters.get(n).getId().equals(item.getId())){
                                    select = true;
                                    break;
                                }
                            }
                            boolean recheck = false;
                            for (int n = 0; n < arrayCompanys.size(); n++){
                                if (arrayCompanys.get(n).getId().equals(item.getId())){
                                    recheck = true;
                                    break;
                                }
                            }
                            if (!recheck){
                                arrayCompanys.add(new ArrayCompany(
                                        item.getId(),
                                        item.getMsFullNameTh(),
                                        select
                                ));
                            }
                        }
                        if (arrayCompanys.size() > 0) {
                            ListCompany.setVisibility(View.VISIBLE);
                            textAlertCompany.setVisibility(View.GONE);
                            ListCompany.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListCompany.setLayoutManager(layoutManager);
                            MyAdapterSeachCompany MyAdapterCompany = new MyAdapterSeachCompany(getActivity(), arrayCompanys);
                            ListCompany.setAdapter(MyAdapterCompany);
                            ListCompany.invalidate();
                        } else {
                            ListCompany.setVisibility(View.GONE);
                            textAlertCompany.setVisibility(View.VISIBLE);
                            textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        ListCompany.setVisibility(View.GONE);
                        textAlertCompany.setVisibility(View.VISIBLE);
                        textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ListCompany.setVisibility(View.GONE);
                    textAlertCompany.setVisibility(View.VISIBLE);
                    textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                }
            }

            @Override
            public void onFailure(Call<Company> call, Throwable t) {
                ListCompany.setVisibility(View.GONE);
                textAlertCompany.setVisibility(View.VISIBLE);
                textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    /**
     * Builds the filter strings for a new search and requests its first page. Loadding("payment")
     * must run first so that page, size and count are reset and the old results are hidden.
     */
    private void LoadDataPayment() {
        // Joins the saved ids with commas and no trailing separator. Filters with ids A, B and C
        // give "A,B,C"; no filters give an empty string.
        strPlanSubId = "";
        for (int i = 0; i < arraySubPlanFilters.size(); i++){
            ArraySubPlanFilter item = arraySubPlanFilters.get(i);
            if (strPlanSubId.length() == 0){
                strPlanSubId += item.getId();
            } else {
                strPlanSubId += "," + item.getId();
            }
        }
        strPlanCompany = "";
        for (int i = 0; i < arrayCompanyFilters.size(); i++){
            ArrayCompanyFilter item = arrayCompanyFilters.get(i);
            if (strPlanCompany.length() == 0){
                strPlanCompany += item.getId();
            } else {
                strPlanCompany += "," + item.getId();
            }
        }
        // Copies status and dates into the page snapshot, so later pages use the values of this
        // search even after the spinner or date pickers change.
        pageStatusApprove = strStatusApprove;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        // With the reset from Loadding this asks for page 1 of size 10 with count 0.
        Call<Payment> call = apiService.SearchPayment(
                "application/json", basicAuth, Language, strPlanSubId, strPlanCompany, strStatusApprove,
                strTextPaymentId, strStartDate, strEndDate, count, page, size, preloadAttach, preloadContractor, preloadItem
        );
        call.enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        // Dismissed on every branch, so the non-cancelable spinner from Loadding
                        // never stays on screen.
                        progressDialog.dismiss();
                        arrayPaymentHead = response.body().getPaymentHead();
                        if (arrayPaymentHead.size() > 0) {
                            // The server's page information replaces the local counters; lastPage
                            // then decides whether scrolling may fetch more.
                            count = response.body().getPageInformation().getCount();
                            lastPage = response.body().getPageInformation().getLastPage();
                            page = response.body().getPageInformation().getPage();
                            // Shows the total count reported by the server, not the number of rows
                            // loaded so far.
                            textNumRow.setText(count + "");
                            ListData.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);
                            ListData.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(layoutManager);
                            // A fresh adapter is built over the response list for each search;
                            // later pages append to that same list.
                            MyAdapterPayment = new MyAdapterListingPayment(getActivity(), arrayPaymentHead);
                            ListData.setAdapter(MyAdapterPayment);
                            ListData.invalidate();
                            // Posted with a 500 ms delay after the adapter is set; it moves the
                            // scroll position down by the search card's height.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                }
                            }, 500);
                        } else {
                            // An empty first page shows the no-data layout and a short toast;
                            // count and lastPage keep their reset values of 0.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } else {
                        LayoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (Exception e) {
                    LayoutNodata.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    ShowAlertFail(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            // On network failure the no-data layout shows together with the error dialog.
            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail(getResources().getString(R.string.text_data_fail));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then runs the requested action on the main thread
     * about 100 ms later. Every branch of the action must dismiss the dialog. "config" loads the
     * status options, "payment" starts a fresh search, and any other value only dismisses the
     * dialog.
     */
    private void Loadding(String option) {
        // A new dialog is made on each call, and the callbacks dismiss whichever one this field
        // holds when they run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the calling main thread, so work posted from the worker thread
        // runs on the main thread where views may be touched.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on the worker thread, so the main thread stays free while the
                    // action waits.
                    Thread.sleep(100);
                } catch (Exception x) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (option.equals("config")) {
                            LoadGetDataConfig();
                        } else if (option.equals("payment")) {
                            // Resets paging to page 1, size 10, count 0 and lastPage 0, and hides
                            // the results, the load-more row and the no-data layout before the
                            // first-page request goes out.
                            arrayPaymentHead = new ArrayList<>();
                            lastPage = 0;
                            page = 1;
                            size = 10;
                            count = 0;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            ListData.setVisibility(View.GONE);
                            layoutSearch.setVisibility(View.GONE);
                            LayoutNodata.setVisibility(View.GONE);
                            statusEndLoad = false;
                            LoadDataPayment();
                        } else {
                            // An unknown option does no work, so the dialog must be dismissed
                            // here.
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Requests the status config group and fills the spinner; on an empty or failed reply it shows
     * the error layout with its retry button.
     */
    private void LoadGetDataConfig() {
        // Cleared first, so a retry starts from an empty list and does not duplicate options.
        arrayStatusApproves = new ArrayList<>();
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        Call<ConfigsConstant> call = apiService.GetConfig("application/json", basicAuth, Language, groupId);
        call.enqueue(new Callback<ConfigsConstant>() {
            @Override
            public void onResponse(Call<ConfigsConstant> call, Response<ConfigsConstant> response) {
                try {
                    // Dismissed before the body is read, so every path below leaves the dialog
                    // closed.
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        if (response.body().getArrayData().size() > 0) {
                            for (int i = 0; i < response.body().getArrayData().size(); i++) {
                                ConfigsConstant.Data item = response.body().getArrayData().get(i);
                                // Each config entry becomes one option, pairing its config id with
                                // its Thai node name.
                                arrayStatusApproves.add(new ArrayStatusApprove(
                                        item.getConfigId(),
                                        item.getNodeNameTh()
                                ));
                            }
                            ArrayAdapter adapterArrayTypeL = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayStatusApproves);
                            spinnerStatusApprove.setAdapter(adapterArrayTypeL);
                        } else {
                            // An empty config reply shows the error layout; arrayStatusApproves
                            // stays empty, so a later start or visibility change loads it again.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    // Exceptions while reading the reply show the data-fail text instead of
                    // not-found.
                    progressDialog.dismiss();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConfigsConstant> call, Throwable t) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText(getResources().getString(R.string.text_data_fail));
            }
        });
    }

    /**
     * Moves to the next page and loads it. The page number is incremented on the main thread, just
     * before the request is built, and lowered again if that request fails.
     */
    private void LoadPageData() {
        // The Handler is created on the main thread, so the page increment and the request both
        // run there.
        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request is built, so the request asks for the
                        // next page; the failure paths of LoadRefresDataPayment lower it again.
                        page += 1;
                        LoadRefresDataPayment();
                    }
                });
            }
        });
        mRunnable.start();
    }

    /**
     * Requests the current page with the filters of the running search and appends its rows to the
     * shown list. It relies on the adapter made by LoadDataPayment. It always sets statusLoad back
     * to true, so the scroll listener can ask again.
     */
    private void LoadRefresDataPayment() {
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        // Uses the snapshot status and dates from LoadDataPayment, together with the id and text
        // strings set at search time, so every page matches the first one.
        Call<Payment> call = apiService.SearchPayment(
                "application/json", basicAuth, Language, strPlanSubId, strPlanCompany, pageStatusApprove,
                strTextPaymentId, pageStartDate, pageEndDate, count, page, size, preloadAttach, preloadContractor, preloadItem
        );
        call.enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        progressDialog.dismiss();
                        // Appends to the same list the adapter was constructed with, then notifies
                        // the adapter to redraw every row.
                        if (response.body().getPaymentHead().size() > 0) {
                            for (int i = 0; i < response.body().getPaymentHead().size(); i++) {
                                Payment.PaymentHead item = response.body().getPaymentHead().get(i);
                                arrayPaymentHead.add(item);
                            }
                            MyAdapterPayment.notifyDataSetChanged();
                            statusLoad = true;
                        } else {
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } else {
                        // A non-success reply lowers page by one, so the next scroll to the bottom
                        // asks for the same page again.
                        page -= 1;
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (Exception e) {
                    // When reading the body throws, page is not lowered; the guard is released and
                    // an error toast shows.
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                // On network failure page is lowered and the guard released, with no toast shown.
                page -= 1;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Binds every view of the inflated layout and then installs the listeners through setAction,
     * so it must run after rootView is inflated.
     */
    private void SetViewId() {
        layoutErrorData = rootView.findViewById(R.id.reload);
        Retry = rootView.findViewById(R.id.retry);
        textSubtitle = rootView.findViewById(R.id.subtitle);
        nestedScrollView = rootView.findViewById(R.id.slid);
        cardSearch = rootView.findViewById(R.id.card_search);
        textNumRow = rootView.findViewById(R.id.text_num_row);
        LayoutLoadLimitData = rootView.findViewById(R.id.layout_loadlimit_data);
        layoutSearch = rootView.findViewById(R.id.layout_search);
        LayoutNodata = rootView.findViewById(R.id.layout_not_data);
        textSubPlan = rootView.findViewById(R.id.all_sub_plan);
        FlexboxSubPlan = rootView.findViewById(R.id.layout_sub_plan);
        layoutSubPlan = rootView.findViewById(R.id.layout_sub_plan_click);
        textCompany = rootView.findViewById(R.id.all_company);
        FlexboxCompany = rootView.findViewById(R.id.layout_company);
        layoutCompany = rootView.findViewById(R.id.layout_company_click);
        spinnerStatusApprove = rootView.findViewById(R.id.spinner_status);
        inputPaymentId = rootView.findViewById(R.id.input_weighing_number);
        inputStartDate = rootView.findViewById(R.id.start_date);
        inputEndDate = rootView.findViewById(R.id.end_date);
        // Sizes the calendar icon to 18 dp in pixels: at density 2.0 the bounds are 36 by 36.
        // setCompoundDrawables draws using these bounds, so they are set first.
        float scale = getResources().getDisplayMetrics().density;
        Drawable calendar = getResources().getDrawable(R.drawable.ic_calendar);
        calendar.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputStartDate.setCompoundDrawables(calendar, null, null, null);
        // Both date inputs share one Drawable instance with the same bounds.
        inputEndDate.setCompoundDrawables(calendar, null, null, null);
        btnSearch = rootView.findViewById(R.id.btn_search);
        ListData = rootView.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling; its
        // scroll listener is what requests more pages.
        ListData.setNestedScrollingEnabled(false);
        setAction();
    }

    /**
     * Shows an error dialog with the given message that can close only through its confirm button.
     */
    private void ShowAlertFail(String strMessage) {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(strMessage);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Opens the sub-plan search dialog, fetches rows for an empty key, refetches on every change
     * of the text, and on Save or Clear All writes the choices back to the filter chips.
     */
    private void ShowDialogKeySeachSubPlan() {
        strKetSearchSubPlan = "";
        dialogSubPlan = new Dialog(getActivity());
        dialogSubPlan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSubPlan.setContentView(R.layout.dialog_key_search_plant);
        dialogSubPlan.setCancelable(true);
        // Copies the window's own attributes, then widens the dialog to full width with its height
        // fitting the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogSubPlan.getWindow();
        dialogSubPlan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogSubPlan.getWindow().setAttributes(params);
        MaterialRippleLayout btnClearAll = dialogSubPlan.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSaveKeySearch = dialogSubPlan.findViewById(R.id.save);
        EditText inputKeySearch = dialogSubPlan.findViewById(R.id.input_keysearch);
        // Rebinding these fields here makes GetListingSubPlan draw into this dialog and not a
        // closed one.
        ListSubPlan = dialogSubPlan.findViewById(R.id.list_data);
        textAlertSubPlan = dialogSubPlan.findViewById(R.id.alert);
        GetListingSubPlan();
        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change shows the searching message and sends a new request with the
                // full current text.
                textAlertSubPlan.setVisibility(View.VISIBLE);
                ListSubPlan.setVisibility(View.GONE);
                textAlertSubPlan.setText("กำลังค้นหา...");
                strKetSearchSubPlan = inputKeySearch.getText().toString();
                GetListingSubPlan();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSaveKeySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubPlan.dismiss();
                dialogSubPlan.cancel();
                // Rebuilds the saved filters from every row still checked, including rows found by
                // earlier keys.
                arraySubPlanFilters = new ArrayList<>();
                for (int i = 0; i < arraySubPlans.size(); i++) {
                    ArraySubPlan item = arraySubPlans.get(i);
                    if (item.getSelect()) {
                        arraySubPlanFilters.add(new ArraySubPlanFilter(
                                item.getId(),
                                item.getName(),
                                item.getSelect()
                        ));
                    }
                }
                // With nothing checked the placeholder text returns and any chips are removed.
                if (arraySubPlanFilters.size() > 0) {
                    textSubPlan.setVisibility(View.GONE);
                    setSelectSubPlan();
                } else {
                    textSubPlan.setVisibility(View.VISIBLE);
                    arraySubPlanFilters = new ArrayList<>();
                    FlexboxSubPlan.removeAllViews();
                }
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubPlan.dismiss();
                dialogSubPlan.cancel();
                textSubPlan.setVisibility(View.VISIBLE);
                // Passing null unchecks every row, so the next open of the dialog shows none
                // ticked.
                clearSubPlanSelect(null);
                arraySubPlanFilters = new ArrayList<>();
                FlexboxSubPlan.removeAllViews();
            }
        });
        dialogSubPlan.show();
    }

    /**
     * Company version of the sub-plan dialog: the same layout, the same live search, and the same
     * Save and Clear All handling against the company lists.
     */
    private void ShowDialogKeySeachCompany() {
        strKetSearchCompany = "";
        dialogCompany = new Dialog(getActivity());
        dialogCompany.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCompany.setContentView(R.layout.dialog_key_search_plant);
        dialogCompany.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogCompany.getWindow();
        dialogCompany.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCompany.getWindow().setAttributes(params);
        MaterialRippleLayout btnClearAll = dialogCompany.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSaveKeySearch = dialogCompany.findViewById(R.id.save);
        EditText inputKeySearch = dialogCompany.findViewById(R.id.input_keysearch);
        ListCompany = dialogCompany.findViewById(R.id.list_data);
        textAlertCompany = dialogCompany.findViewById(R.id.alert);
        GetListingCompany();
        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertCompany.setVisibility(View.VISIBLE);
                ListCompany.setVisibility(View.GONE);
                textAlertCompany.setText("กำลังค้นหา...");
                strKetSearchCompany = inputKeySearch.getText().toString();
                GetListingCompany();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSaveKeySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCompany.dismiss();
                dialogCompany.cancel();
                arrayCompanyFilters = new ArrayList<>();
                for (int i = 0; i < arrayCompanys.size(); i++) {
                    ArrayCompany item = arrayCompanys.get(i);
                    if (item.getSelect()) {
                        arrayCompanyFilters.add(new ArrayCompanyFilter(
                                item.getId(),
                                item.getName(),
                                item.getSelect()
                        ));
                    }
                }
                if (arrayCompanyFilters.size() > 0) {
                    textCompany.setVisibility(View.GONE);
                    setSelectCompany();
                } else {
                    textCompany.setVisibility(View.VISIBLE);
                    arrayCompanyFilters = new ArrayList<>();
                    FlexboxCompany.removeAllViews();
                }
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCompany.dismiss();
                dialogCompany.cancel();
                textCompany.setVisibility(View.VISIBLE);
                clearCompanySelect(null);
                arrayCompanyFilters = new ArrayList<>();
                FlexboxCompany.removeAllViews();
            }
        });
        dialogCompany.show();
    }

    /**
     * Redraws one chip per selected sub-plan filter. Tapping a chip's name reopens the picker, and
     * its cancel icon removes that filter and redraws all chips.
     */
    private void setSelectSubPlan() {
        FlexboxSubPlan.removeAllViews();
        int size = 0;
        for (int i = 0; i < arraySubPlanFilters.size(); i++) {
            if (arraySubPlanFilters.get(i).getSelect()) {
                size += 1;
                // Positions are captured per chip, so after every removal the chips are redrawn
                // and their positions captured afresh.
                final int position = i;
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arraySubPlanFilters.get(i).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks the matching dialog row first, so reopening the dialog agrees
                        // with the remaining chips, and only then drops the filter.
                        clearSubPlanSelect(arraySubPlanFilters.get(position).getId());
                        arraySubPlanFilters.get(position).setSelect(false);
                        arraySubPlanFilters.remove(position);
                        setSelectSubPlan();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachSubPlan();
                    }
                });
                // The label is the upper-cased name followed by the upper-cased id in parentheses:
                // name "abc" and id "x1" give "ABC (X1)".
                String id = "(" + arraySubPlanFilters.get(i).getId().toUpperCase() + ")";
                name.setText(arraySubPlanFilters.get(i).getName().toUpperCase() + " " + id);
                FlexboxSubPlan.addView(view);
            }
        }
        // Shows the placeholder text once the last chip is gone.
        if (size <= 0){
            textSubPlan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip redraw for the company filters, with the same remove-then-redraw rule.
     */
    private void setSelectCompany() {
        FlexboxCompany.removeAllViews();
        int size = 0;
        for (int i = 0; i < arrayCompanyFilters.size(); i++) {
            if (arrayCompanyFilters.get(i).getSelect()) {
                size += 1;
                final int position = i;
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arrayCompanyFilters.get(i).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCompanySelect(arrayCompanyFilters.get(position).getId());
                        arrayCompanyFilters.get(position).setSelect(false);
                        arrayCompanyFilters.remove(position);
                        setSelectCompany();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCompany();
                    }
                });
                String id = "(" + arrayCompanyFilters.get(i).getId().toUpperCase() + ")";
                name.setText(arrayCompanyFilters.get(i).getName().toUpperCase() + " " + id);
                FlexboxCompany.addView(view);
            }
        }
        if (size <= 0){
            textCompany.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unchecks the picker row with the given id, or every row when id is null.
     */
    private void clearSubPlanSelect(String id) {
        for (int n = 0; n < arraySubPlans.size(); n++) {
            ArraySubPlan item = arraySubPlans.get(n);
            // Replaces matching rows with new unselected objects instead of changing them in
            // place.
            if (id == null || item.getId().equals(id)) {
                arraySubPlans.set(n, new ArraySubPlan(item.getId(), item.getName(), false));
            }
        }
    }

    /**
     * Unchecks the company picker row with the given id, or every row when id is null.
     */
    private void clearCompanySelect(String id) {
        for (int n = 0; n < arrayCompanys.size(); n++) {
            ArrayCompany item = arrayCompanys.get(n);
            // Same replacement for company rows; a null id matches every row.
            if (id == null || item.getId().equals(id)) {
                arrayCompanys.set(n, new ArrayCompany(item.getId(), item.getName(), false));
            }
        }
    }

    /**
     * Fills both date fields with today's date and shows it through CustomApplication.dateThai.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        date = format.format(calendar.getTime());
        strStartDate = date;
        strEndDate = date;
        // Integer.valueOf drops leading zeros, so a month of "03" becomes 3 and both stored dates
        // come out without padding.
        String[] currentDate = date.split("-");
        int year = Integer.valueOf(currentDate[0]);
        int month = Integer.valueOf(currentDate[1]);
        int yearAve = year;
        int monthAver = month;
        if (month == 0) {
            yearAve = year - 1;
            monthAver = 12;
        }
        strStartDate = yearAve + "-" + monthAver + "-" + Integer.valueOf(currentDate[2]);
        String strDateStart = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(strDateStart);
        strEndDate = Integer.valueOf(currentDate[0]) + "-" + Integer.valueOf(currentDate[1]) + "-" + Integer.valueOf(currentDate[2]);
        String strDateEnd = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(strDateEnd);
    }

    private void setInputDate() {
        // A first tap on an unfocused field gives it focus rather than a click, so the focus
        // listener opens the picker on that tap and the click listener handles taps once the field
        // has focus.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard so only the picker appears.
                    keyboard.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragmentPickDate = new DatePickerDialogStratDate();
                    newFragmentPickDate.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragmentPickDate = new DatePickerDialogStratDate();
                newFragmentPickDate.show(getFragmentManager(), "Theme 4");
            }
        });
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragmentPickDate = new DatePickerDialogEndtDate();
                    newFragmentPickDate.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragmentPickDate = new DatePickerDialogEndtDate();
                newFragmentPickDate.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    /**
     * Wires the picker openers, retry, search, the status spinner and the bottom-of-scroll page
     * loader; SetViewId calls it after binding the views.
     */
    private void setAction() {
        layoutSubPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachSubPlan();
            }
        });

        layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCompany();
            }
        });

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // Hides the error layout and repeats the config load with a new progress dialog.
                Loadding("config");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment id is read only here, at search time.
                strTextPaymentId = inputPaymentId.getText().toString();
                Loadding("payment");
            }
        });

        spinnerStatusApprove.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the id of the chosen status; the id is read from the selected item, not
                // looked up by position.
                ArrayStatusApprove mySelected = (ArrayStatusApprove) parent.getSelectedItem();
                strStatusApprove = mySelected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The scroll is at the bottom when scrollY reaches the content height minus
                    // the viewport height: with content 3000 px and viewport 1200 px this fires
                    // from 1800 px on.
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Everything is loaded when the last page has been reached. Otherwise
                        // another page is requested, but only while no page request is in flight.
                        if (page >= lastPage) {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // count > 0 stops the toast when no search has returned rows yet, and
                            // statusEndLoad shows it only once per search.
                            if (count > 0 && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (statusLoad) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;
                                LoadPageData();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Start-date picker dialog; it opens on the stored start date, or today when none is stored,
     * and writes the choice back to the static fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = "";
            // Falls back to today only when no start date is stored; setDate normally fills it
            // first.
            if (strStartDate.length() == 0) {
                currentDate = dateFormat.format(calendar.getTime());
            } else {
                currentDate = strStartDate;
            }
            String[] sepDay = currentDate.split("-");
            int year = Integer.valueOf(sepDay[0]);
            int month = Integer.valueOf(sepDay[1]);
            int day = Integer.valueOf(sepDay[2]);
            // DatePickerDialog counts months from 0, so the stored month is lowered by one here
            // and raised again in onDateSet.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month - 1, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores a zero-padded date: monthOfYear 2 with day 5 gives month "03" and day "05".
            strStartDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            String currentDate = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(currentDate);
        }
    }

    /**
     * End-date version of the start picker, reading and writing strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = "";
            // Falls back to today when no end date is stored.
            if (strEndDate.length() == 0) {
                currentDate = dateFormat.format(calendar.getTime());
            } else {
                currentDate = strEndDate;
            }
            String[] sepDay = currentDate.split("-");
            int year = Integer.valueOf(sepDay[0]);
            int month = Integer.valueOf(sepDay[1]);
            int day = Integer.valueOf(sepDay[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month - 1, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the end date in the same zero-padded form and shows it through
            // CustomApplication.dateThai.
            strEndDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            String currentDate = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(currentDate);
        }
    }

}
