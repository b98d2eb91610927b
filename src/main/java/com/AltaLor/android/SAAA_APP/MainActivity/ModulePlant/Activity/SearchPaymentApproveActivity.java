/*
 * Runs a search screen for payment approvals: the user picks sub-plans and companies in searchable
 * pop-up dialogs, an approval status from a spinner filled by a config request, a payment id and a
 * start and end date. Pressing search joins the chosen ids into comma-separated strings and sends
 * them with the other filters to the plant API, then shows the grouped results in a RecyclerView.
 * Pressing next checks that at least one payment row is selected and hands the whole result, as
 * JSON, to FormSavePaymentApproveActivity. The selection lists, the static date strings shared
 * with the two static date-picker fragments, and the progress dialog are shared state: Loadding
 * creates and shows the dialog, and each request callback dismisses it. onCreate must build the
 * basic-auth header and bind the views before the first config load starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.APIServicePlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.ApiClientPlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Company;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.ConfigsConstant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterGroupCompanyPaymentApprove;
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
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPaymentApproveActivity extends AppCompatActivity {

    private TextView textCompany, textSubPlan;
    private TextView textAlertCompany, textAlertSubPlan;
    private TextView textSubtitle;
    private String date;
    private SharedPreferences sp, spLanguage;
    /**
     * The two date strings are static so the static nested DatePicker fragments can read and
     * overwrite them without a reference to the activity. setDate fills them in unpadded
     * year-month-day form, and the pickers write zero-padded values. Language is set in
     * attachBaseContext and sent with every API call.
     */
    private static String strEndDate = "", strStartDate = "", Language;
    private FlexboxLayout FlexboxCompany, FlexboxSubPlan;
    private AutoCompleteTextView inputPaymentId;
    private RelativeLayout layoutCompany, layoutSubPlan;
    private RecyclerView ListCompany, ListSubPlan;
    private CardView cardSearch;
    private LinearLayout layoutErrorData;
    /**
     * Public and static so it outlives this instance. onResume reloads the payment search only
     * when it holds "1" and then puts it back to "0". onCreate also resets it to "0".
     */
    public static String statusSave = "0";
    private AppCompatButton Retry, btnSearch, btnNext;
    private NestedScrollView nestedScrollView;
    private ProgressDialog progressDialog;
    private LinearLayout LayoutNext, layoutSearch, LayoutNodata;
    private RecyclerView ListData;
    /**
     * Static for the same reason as the date strings: the static picker fragments write the chosen
     * date into these fields. onDestroy clears them only when they still belong to the instance
     * being destroyed.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private Dialog dialogSubPlan, dialogCompany;
    /**
     * basicAuth holds the full "Basic ..." header value built in onCreate. The two strKetSearch
     * strings hold the keyword typed in the matching dialog. They are reset to "" each time a
     * dialog opens, so the first fetch is unfiltered.
     */
    private String strKetSearchSubPlan, strKetSearchCompany, basicAuth = "", UserID, TOKEN;
    /**
     * arraySubPlans collects every sub-plan fetched while the dialog is used, each with its own
     * select flag. arraySubPlanFilters holds only the confirmed picks, copied out when save is
     * pressed. The chips and the search request are built from those picks.
     */
    private ArrayList<ArraySubPlan> arraySubPlans = new ArrayList<>();
    private ArrayList<ArraySubPlanFilter> arraySubPlanFilters = new ArrayList<>();
    /**
     * Same pair as the sub-plan lists, for companies. arrayCompanyFilters must be non-empty before
     * the search button sends a request.
     */
    private ArrayList<ArrayCompany> arrayCompanys = new ArrayList<>();
    private ArrayList<ArrayCompanyFilter> arrayCompanyFilters = new ArrayList<>();
    private ArrayList<ArrayStatusApprove> arrayStatusApproves = new ArrayList<>();
    /**
     * Request parameters for SearchPaymentApprove. strPlanSubId and strPlanCompany are
     * comma-joined ids. strStatusApprove is the config id of the spinner row. strTextPaymentId is
     * the raw text of the payment id box.
     */
    private String strPlanSubId = "", strPlanCompany = "", strTextPaymentId = "", strStatusApprove = "";
    private Spinner spinnerStatusApprove;
    /**
     * groupId names the config group that GetConfig is asked for. Its rows fill the status
     * spinner.
     */
    private String startDate, endDate = "", groupId = "approve_status";
    private MyAdapterGroupCompanyPaymentApprove myAdapterGroupCompanyPaymentApprove;
    /**
     * The latest search result. Loadding("payment") replaces it with an empty list, and a
     * successful non-empty response replaces it again. CheckItemSelect scans it and serializes it
     * for the next screen.
     */
    private List<PaymentApprove.GroupPaymentCompany> groupPaymentCompanyResponse = new ArrayList<>();

    //PreLoadding
    private void LoadGetDataConfig() {
        // A fresh list on each call, so pressing Retry after a failure does not append a second
        // copy of the statuses to the spinner.
        arrayStatusApproves = new ArrayList<>();
        APIServicePlant Service = ApiClientPlant.getClient(this).create(APIServicePlant.class);
        // The arguments, in order, are the content type, the basic-auth header, the language code
        // and the config group name.
        Call<ConfigsConstant> call = Service.GetConfig("application/json", basicAuth, Language, groupId);
        call.enqueue(new Callback<ConfigsConstant>() {
            @Override
            public void onResponse(Call<ConfigsConstant> call, Response<ConfigsConstant> response) {
                try {
                    // Dismissed first so the non-cancelable dialog from Loadding closes on every
                    // path below. The catch block dismisses it again in case the exception came
                    // before this line.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // Each config row becomes one spinner option made of its id and Thai
                            // node name. Setting the adapter makes the spinner select position 0,
                            // so onItemSelected then fills strStatusApprove with the first row's
                            // id even if the user never touches it.
                            if (response.body().getArrayData().size() > 0) {
                                for (int i = 0; i < response.body().getArrayData().size(); i++) {
                                    String id = response.body().getArrayData().get(i).getConfigId();
                                    String name = response.body().getArrayData().get(i).getNodeNameTh();
                                    arrayStatusApproves.add(new ArrayStatusApprove(id, name));
                                }
                                ArrayAdapter<ArrayStatusApprove> dataAdapter = new ArrayAdapter<>(SearchPaymentApproveActivity.this,
                                        R.layout.custom_spinner_item, arrayStatusApproves);
                                spinnerStatusApprove.setAdapter(dataAdapter);
                            } else {
                                // An empty list, a non-200 code and an unsuccessful response all
                                // show the same reload panel with the not-found text. Its Retry
                                // button hides the panel and runs Loadding("config") again.
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                            }
                        } else {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    // Reached for example when the body is null and getArrayData throws. This
                    // shows the failure text rather than not-found.
                    progressDialog.dismiss();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConfigsConstant> call, Throwable e) {
                // Network or parsing failure. The reload panel offers Retry in the same way as the
                // error branches above.
                Log.e("test", String.valueOf(e.getMessage()));
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText(getResources().getString(R.string.text_data_fail));
            }
        });
    }

    /**
     * Fetches the companies that match strKetSearchCompany and merges them into arrayCompanys,
     * which is never cleared here. Results therefore pile up across keystrokes: if keyword "a"
     * returns ids 1 and 2 and then "ab" returns 2 and 3, the dialog lists 1, 2 and 3. Only the
     * clear-all button empties the list.
     */
    private void GetListingCompany() {
        APIServicePlant Service = ApiClientPlant.getClient(SearchPaymentApproveActivity.this).create(APIServicePlant.class);
        Call<Company> call = Service.GetCompany("application/json", basicAuth, Language, strKetSearchCompany);
        call.enqueue(new Callback<Company>() {
            @Override
            public void onResponse(Call<Company> call, Response<Company> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            for (int index = 0; index < response.body().getArrayCompany().size(); index++) {
                                Company.Companys companys = response.body().getArrayCompany().get(index);
                                // A company that is already among the confirmed filters starts
                                // checked, so reopening the dialog shows the earlier picks ticked.
                                boolean isSelect = false;
                                boolean isNew = true;
                                for (int i = 0; i < arrayCompanyFilters.size(); i++) {
                                    if (arrayCompanyFilters.get(i).getId().equals(companys.getId())) {
                                        isSelect = true;
                                        break;
                                    }
                                }
                                for (int i = 0; i < arrayCompanys.size(); i++) {
                                    if (arrayCompanys.get(i).getId().equals(companys.getId())) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                // A company whose id is already in the list is skipped, so its
                                // existing entry and current select flag are kept rather than
                                // replaced.
                                if (isNew) {
                                    arrayCompanys.add(new ArrayCompany(companys.getId(),
                                            companys.getMsFullNameTh(), isSelect));
                                }
                            }
                            if (arrayCompanys.size() > 0) {
                                ListCompany.setVisibility(View.VISIBLE);
                                textAlertCompany.setVisibility(View.GONE);
                                // A new layout manager and adapter are built over the whole
                                // accumulated list on every response. The list and alert views are
                                // the ones belonging to the dialog opened last.
                                ListCompany.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager_task = new LinearLayoutManager(getApplicationContext());
                                mLayoutManager_task.setAutoMeasureEnabled(true);
                                ListCompany.setLayoutManager(mLayoutManager_task);
                                MyAdapterSeachCompany myAdapterGroupCar = new MyAdapterSeachCompany(getApplicationContext(), arrayCompanys);
                                ListCompany.setAdapter(myAdapterGroupCar);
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
                    } else {
                        ListCompany.setVisibility(View.GONE);
                        textAlertCompany.setVisibility(View.VISIBLE);
                        textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    ListCompany.setVisibility(View.GONE);
                    textAlertCompany.setVisibility(View.VISIBLE);
                    textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                    e.printStackTrace();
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
     * Sub-plan counterpart of GetListingCompany: the fetched rows merge into arraySubPlans with no
     * duplicate ids and are never cleared here. Only the keyword is passed; the other filters go
     * as empty strings or zeros.
     */
    private void GetListingSubPlan() {
        APIServicePlant Service = ApiClientPlant.getClient(SearchPaymentApproveActivity.this).create(APIServicePlant.class);
        // The request carries the content type, the auth header, the language, four empty string
        // filters, the keyword and three zero values.
        Call<SubPlan> call = Service.SearchSubPlan("application/json", basicAuth, Language,
                "", "", "", "",
                strKetSearchSubPlan, 0, 0, 0);
        call.enqueue(new Callback<SubPlan>() {
            @Override
            public void onResponse(Call<SubPlan> call, Response<SubPlan> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // The response nests sub-plans inside plan groups, so both levels are
                            // walked to flatten them into one list of sub-plan rows.
                            for (int i = 0; i < response.body().getGroupPlanMaster().size(); i++) {
                                SubPlan.GroupPlanMaster groupPlanCar = response.body().getGroupPlanMaster().get(i);
                                for (int k = 0; k < groupPlanCar.getDataPlanSub().size(); k++) {
                                    SubPlan.GroupPlanMaster.DataPlanSub dataPlanSub = groupPlanCar.getDataPlanSub().get(k);
                                    boolean isSelect = false;
                                    boolean isNew = true;
                                    // A sub-plan whose id is already among the confirmed filters
                                    // starts ticked in the dialog.
                                    for (int index = 0; index < arraySubPlanFilters.size(); index++) {
                                        if (arraySubPlanFilters.get(index).getId().equals(dataPlanSub.getPlanSubId())) {
                                            isSelect = true;
                                            break;
                                        }
                                    }
                                    for (int index = 0; index < arraySubPlans.size(); index++) {
                                        if (arraySubPlans.get(index).getId().equals(dataPlanSub.getPlanSubId())) {
                                            isNew = false;
                                            break;
                                        }
                                    }
                                    // Only ids not yet in arraySubPlans are added, so an earlier
                                    // row keeps its select state when a later keyword returns it
                                    // again.
                                    if (isNew) {
                                        arraySubPlans.add(new ArraySubPlan(dataPlanSub.getPlanSubId(),
                                                dataPlanSub.getPlanSubName(), isSelect));
                                    }
                                }
                            }
                            if (arraySubPlans.size() > 0) {
                                ListSubPlan.setVisibility(View.VISIBLE);
                                textAlertSubPlan.setVisibility(View.GONE);
                                ListSubPlan.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager_task = new LinearLayoutManager(getApplicationContext());
                                mLayoutManager_task.setAutoMeasureEnabled(true);
                                ListSubPlan.setLayoutManager(mLayoutManager_task);
                                MyAdapterSeachSubPlan myAdapterGroupCar = new MyAdapterSeachSubPlan(getApplicationContext(), arraySubPlans);
                                ListSubPlan.setAdapter(myAdapterGroupCar);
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
                    } else {
                        ListSubPlan.setVisibility(View.GONE);
                        textAlertSubPlan.setVisibility(View.VISIBLE);
                        textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    ListSubPlan.setVisibility(View.GONE);
                    textAlertSubPlan.setVisibility(View.VISIBLE);
                    textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubPlan> call, Throwable t) {
                ListSubPlan.setVisibility(View.GONE);
                textAlertSubPlan.setVisibility(View.VISIBLE);
                textAlertSubPlan.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    /**
     * Builds the sub-plan id list from the confirmed filters and sends the search. The company
     * string, payment id and status were already set by the search button and the spinner, and the
     * dates by setDate or the pickers.
     */
    private void LoadDataPaymentApprove() {
        strPlanSubId = "";
        // Joins the ids without a leading comma: for picks A, B and C the loop gives "A", then
        // "A,B", then "A,B,C". With no picks the parameter stays "", so no sub-plan filter is
        // sent.
        for (int j = 0; j < arraySubPlanFilters.size(); j++) {
            ArraySubPlanFilter team = arraySubPlanFilters.get(j);
            strPlanSubId = (strPlanSubId.length() == 0) ? strPlanSubId + "" + team.getId() :
                    strPlanSubId + "," + team.getId();
        }
        APIServicePlant Service = ApiClientPlant.getClient(SearchPaymentApproveActivity.this).create(APIServicePlant.class);
        Call<PaymentApprove> call = Service.SearchPaymentApprove("application/json", basicAuth, Language, strPlanSubId,
                strPlanCompany, strStatusApprove, strTextPaymentId, strStartDate, strEndDate);
        call.enqueue(new Callback<PaymentApprove>() {
            @Override
            public void onResponse(Call<PaymentApprove> call, Response<PaymentApprove> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // Dismissed only inside the 200 branch. The other branches and the
                            // catch block dismiss it separately, so every path closes the dialog
                            // Loadding opened.
                            progressDialog.dismiss();
                            // A non-empty result is kept as groupPaymentCompanyResponse and shows
                            // the list, the search area and the next button, which Loadding hid
                            // before the request.
                            if (response.body().getGroupPaymentCompanyResponse().size() > 0) {
                                groupPaymentCompanyResponse = response.body().getGroupPaymentCompanyResponse();
                                LayoutNext.setVisibility(View.VISIBLE);
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager_task = new LinearLayoutManager(getApplicationContext());
                                mLayoutManager_task.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager_task);
                                myAdapterGroupCompanyPaymentApprove =
                                        new MyAdapterGroupCompanyPaymentApprove(getApplicationContext(), groupPaymentCompanyResponse, "select");
                                ListData.setAdapter(myAdapterGroupCompanyPaymentApprove);
                                ListData.invalidate();

                                // The 500 ms delay gives the RecyclerView time to lay out before
                                // the scroll. Scrolling by the search card's height moves the
                                // results to the top of the view.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                    }
                                }, 500);
                            } else {
                                // With no rows, groupPaymentCompanyResponse stays the empty list
                                // set by Loadding. The next button therefore finds nothing
                                // selected and only shows its warning.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } else {
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } else {
                        LayoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (Exception e) {
                    // An exception in handling, such as a null body, shows an error dialog rather
                    // than the info toast used for the not-found branches.
                    LayoutNodata.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    ShowAlertFail(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentApprove> call, Throwable t) {
                // On network failure the no-data layout and an error dialog are shown. The
                // progress dialog is dismissed here as well.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail(getResources().getString(R.string.text_data_fail));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancelable spinner dialog, waits about 100 ms on a background thread, then posts
     * back through a Handler made on the calling main thread. The requests and view changes
     * therefore run on the UI thread. "config" loads the status list and "payment" runs the
     * search. Any other value just closes the dialog, because nothing else would ever dismiss it.
     */
    private void Loadding(String type) {
        progressDialog = new ProgressDialog(SearchPaymentApproveActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    public void run() {
                        if (type.equals("config")) {
                            LoadGetDataConfig();
                        } else if (type.equals("payment")) {
                            // The old result is dropped and the result areas are hidden before the
                            // new search. Rows from the previous search can then no longer be
                            // selected or sent if this request fails.
                            groupPaymentCompanyResponse = new ArrayList<>();
                            ListData.setVisibility(View.GONE);
                            LayoutNext.setVisibility(View.GONE);
                            layoutSearch.setVisibility(View.GONE);
                            LayoutNodata.setVisibility(View.GONE);
                            LoadDataPaymentApprove();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }
    //PreLoadding

    //Set view
    private void SetViewId() {
        // Binds the views from activity_approve_payment. The RecyclerViews inside the two dialogs
        // are bound later, each time a dialog opens.
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);
        nestedScrollView = findViewById(R.id.slid);
        cardSearch = findViewById(R.id.card_search);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutNodata = findViewById(R.id.layout_not_data);
        LayoutNext = findViewById(R.id.layout_next);
        textSubPlan = findViewById(R.id.all_sub_plan);
        FlexboxSubPlan = findViewById(R.id.layout_sub_plan);
        layoutSubPlan = findViewById(R.id.layout_sub_plan_click);
        textCompany = findViewById(R.id.all_company);
        FlexboxCompany = findViewById(R.id.layout_company);
        layoutCompany = findViewById(R.id.layout_company_click);
        spinnerStatusApprove = findViewById(R.id.spinner_status);
        inputPaymentId = findViewById(R.id.input_weighing_number);
        inputStartDate = findViewById(R.id.start_date);
        inputEndDate = findViewById(R.id.end_date);
        // The calendar icon is sized to 18 dp in pixels: at a density of 2.0 that is
        // Math.round(36.0) = 36 px a side. setCompoundDrawables draws with the drawable's own
        // bounds, so without setBounds the icon would not show.
        float density = getResources().getDisplayMetrics().density;
        Drawable img = getResources().getDrawable(R.drawable.ic_calendar);
        img.setBounds(0, 0, Math.round(18 * density), Math.round(18 * density));
        inputStartDate.setCompoundDrawables(img, null, null, null);
        inputEndDate.setCompoundDrawables(img, null, null, null);
        btnNext = findViewById(R.id.btn_next);
        btnSearch = findViewById(R.id.btn_search);
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        // setNestedScrollingEnabled(false) lets the list scroll together with the NestedScrollView
        // that wraps the form instead of scrolling on its own.
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        // Called last because every listener set up there refers to views found above.
        setAction();
    }

    private void setAction() {
        // Tapping either selection area opens its search dialog. The chips also reopen it from
        // setSelectSubPlan and setSelectCompany.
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
        // Retry hides the reload panel and repeats the config load behind a new progress dialog.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                Loadding("config");
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment id box is read as typed, and the confirmed company ids are joined
                // the same way as sub-plans: companies 10 and 20 give "10,20".
                strTextPaymentId = inputPaymentId.getText().toString();
                strPlanCompany = "";
                for (int index = 0; index < arrayCompanyFilters.size(); index++) {
                    ArrayCompanyFilter companyFilter = arrayCompanyFilters.get(index);
                    strPlanCompany = strPlanCompany + (strPlanCompany.length() == 0 ? companyFilter.getId() : "," + companyFilter.getId());
                }
                // At least one company is required before anything is sent. The sub-plans, payment
                // id and status may stay empty.
                if (strPlanCompany.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาเลือกบริษัทที่ต้องการส่งขออนุมัติ",
                            Toast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    Loadding("payment");
                }
            }
        });
        // The next button does nothing but validate and forward through CheckItemSelect.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckItemSelect();
            }
        });
        spinnerStatusApprove.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter set in LoadGetDataConfig holds ArrayStatusApprove items, so the cast
                // holds for every selectable row.
                ArrayStatusApprove statusApprove = (ArrayStatusApprove) parent.getSelectedItem();
                strStatusApprove = statusApprove.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    //Set view

    //Set Dialog
    private void ShowDialogKeySeachSubPlan() {
        // Each call builds a new dialog and points ListSubPlan and textAlertSubPlan at its views,
        // so later callbacks update this dialog. The keyword is reset, but arraySubPlans is kept,
        // so earlier rows and their ticks appear again.
        strKetSearchSubPlan = "";
        dialogSubPlan = new Dialog(SearchPaymentApproveActivity.this);
        dialogSubPlan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSubPlan.setContentView(R.layout.dialog_key_search_plant);
        dialogSubPlan.setCancelable(true);
        // The layout params are copied from the window and widened to full width, with a height
        // that wraps the content, before being applied.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogSubPlan.getWindow();
        // Adjust-pan keeps the keyword box visible when the keyboard opens.
        dialogSubPlan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(dialogSubPlan.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        MaterialRippleLayout clearAll = dialogSubPlan.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogSubPlan.findViewById(R.id.save);
        EditText editText = dialogSubPlan.findViewById(R.id.input_keysearch);
        ListSubPlan = dialogSubPlan.findViewById(R.id.list_data);
        textAlertSubPlan = dialogSubPlan.findViewById(R.id.alert);
        // The first fetch uses the empty keyword so the list is filled as soon as the dialog
        // appears.
        GetListingSubPlan();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change shows the searching text, hides the list and sends a new
                // request with the whole current text. The next response to arrive shows the list
                // again.
                textAlertSubPlan.setVisibility(View.VISIBLE);
                ListSubPlan.setVisibility(View.GONE);
                textAlertSubPlan.setText("กำลังค้นหา...");
                strKetSearchSubPlan = editText.getText().toString();
                GetListingSubPlan();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On save the dialog closes and the confirmed filters are rebuilt from scratch out
                // of every row currently flagged as selected.
                dialogSubPlan.dismiss();
                dialogSubPlan.cancel();
                arraySubPlanFilters = new ArrayList<>();
                for (int index = 0; index < arraySubPlans.size(); index++) {
                    ArraySubPlan arraySubPlan = arraySubPlans.get(index);
                    if (arraySubPlan.getSelect()) {
                        arraySubPlanFilters.add(new ArraySubPlanFilter(arraySubPlan.getId(), arraySubPlan.getName(), arraySubPlan.getSelect()));
                    }
                }
                // With at least one pick the placeholder text is hidden and chips are drawn. With
                // none, the chips are removed and the placeholder returns.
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
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-all drops both the confirmed picks and every fetched row, so the next
                // dialog starts from an empty list and a fresh unfiltered fetch.
                dialogSubPlan.dismiss();
                dialogSubPlan.cancel();
                textSubPlan.setVisibility(View.VISIBLE);
                arraySubPlanFilters = new ArrayList<>();
                arraySubPlans = new ArrayList<>();
                FlexboxSubPlan.removeAllViews();
            }
        });
        dialogSubPlan.show();
    }

    /**
     * Company counterpart of the sub-plan dialog. It uses the same layout, the same merge rules
     * through GetListingCompany, and the same save and clear-all behaviour on the company lists
     * and chips.
     */
    private void ShowDialogKeySeachCompany() {
        strKetSearchCompany = "";
        dialogCompany = new Dialog(SearchPaymentApproveActivity.this);
        dialogCompany.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCompany.setContentView(R.layout.dialog_key_search_plant);
        dialogCompany.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCompany.getWindow();
        dialogCompany.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(dialogCompany.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        MaterialRippleLayout clearAll = dialogCompany.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogCompany.findViewById(R.id.save);
        EditText editText = dialogCompany.findViewById(R.id.input_keysearch);
        // The company list and alert fields are rebound to this dialog's views so that
        // GetListingCompany updates what is on screen now.
        ListCompany = dialogCompany.findViewById(R.id.list_data);
        textAlertCompany = dialogCompany.findViewById(R.id.alert);
        GetListingCompany();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One request is sent per text change, each with the full current keyword.
                textAlertCompany.setVisibility(View.VISIBLE);
                ListCompany.setVisibility(View.GONE);
                textAlertCompany.setText("กำลังค้นหา...");
                strKetSearchCompany = editText.getText().toString();
                GetListingCompany();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCompany.dismiss();
                dialogCompany.cancel();
                // The confirmed company filters are rebuilt only from rows flagged as selected, so
                // unticking a row in the dialog and saving removes that company.
                arrayCompanyFilters = new ArrayList<>();
                for (int index = 0; index < arrayCompanys.size(); index++) {
                    ArrayCompany arrayCompany = arrayCompanys.get(index);
                    if (arrayCompany.getSelect()) {
                        arrayCompanyFilters.add(new ArrayCompanyFilter(arrayCompany.getId(), arrayCompany.getName(), arrayCompany.getSelect()));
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
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing companies empties both lists. The search button will then warn until a
                // company is picked again.
                dialogCompany.dismiss();
                dialogCompany.cancel();
                textCompany.setVisibility(View.VISIBLE);
                arrayCompanyFilters = new ArrayList<>();
                arrayCompanys = new ArrayList<>();
                FlexboxCompany.removeAllViews();
            }
        });
        dialogCompany.show();
    }
    //Set Dialog

    //Set date
    private void setDate() {
        // Sets both the start and end date to today. The formatted yyyy-MM-dd string is split and
        // each part parsed to int, so zero padding is lost: a month part of "03" and a day part of
        // "05" become "3" and "5" in the stored string.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(c.getTime());
        strEndDate = df.format(c.getTime());
        strStartDate = date;
        strEndDate = date;
        String[] items = date.split("-");
        String strYear = items[0];
        String strMonth = items[1];
        String strDay = items[2];
        int month = Integer.valueOf(strMonth);
        int day = Integer.valueOf(strDay);
        int year = Integer.valueOf((strYear));
        if (month == 0) {
            month = 12;
            year = year - 1;
        }
        // The start date is built from the parsed year, month and day, then shown through
        // CustomApplication.dateThai.
        strStartDate = year + "-" + month + "-" + day;
        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        // The end date is rebuilt in the same unpadded form from the split parts and shown the
        // same way.
        strEndDate = Integer.valueOf(strYear) + "-" + Integer.valueOf(strMonth) + "-" + Integer.valueOf(strDay);
        inputEndDate.setText(CustomApplication.dateThai(strEndDate));
    }

    /**
     * Date picker for the start date. It opens on strStartDate, or on today when that string is
     * empty. Being a static fragment, it reaches the activity only through the static fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateNow;

            if (strStartDate.length() == 0) {
                dateNow = simpleDateFormat.format(calendar.getTime());
            } else {
                dateNow = strStartDate;
            }

            // Works with both the unpadded string from setDate and the padded one from onDateSet,
            // because Integer.valueOf accepts either "3" or "03".
            String[] items = dateNow.split("-");
            int year = Integer.valueOf(items[0]);
            // DatePickerDialog counts months from zero, so a stored month of 3 is passed as 2.
            int month = Integer.valueOf(items[1]) - 1;
            int day = Integer.valueOf(items[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.
                    setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // The picker's zero-based month is shifted back and padded: yy with mm 2 and dd 5
            // gives "yy-03-05". That string is shown through dateThai and later sent as the start
            // date.
            strStartDate = String.format("%d-%02d-%02d", yy, mm + 1, dd);
            inputStartDate.setText(CustomApplication.dateThai(strStartDate));
        }
    }

    /**
     * Same as the start-date picker but bound to strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateNow;
            if (strEndDate.length() == 0) {
                dateNow = simpleDateFormat.format(calendar.getTime());
            } else {
                dateNow = strEndDate;
            }
            String[] items = dateNow.split("-");
            int year = Integer.valueOf(items[0]);
            int month = Integer.valueOf(items[1]) - 1;
            int day = Integer.valueOf(items[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // Writes the padded end date back into the static field that LoadDataPaymentApprove
            // reads on the next search.
            strEndDate = String.format("%d-%02d-%02d", yy, mm + 1, dd);
            inputEndDate.setText(CustomApplication.dateThai(strEndDate));
        }
    }

    /**
     * Both fields open their picker on focus and on click, and hide the soft keyboard first. A tap
     * that moves focus into the field may not deliver a click, so the focus listener covers that
     * first tap and the click listener covers later taps.
     */
    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment dialogFragment = new DatePickerDialogStratDate();
                    // The tag only names the fragment in the fragment manager and is not read
                    // anywhere in this code.
                    dialogFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment dialogFragment = new DatePickerDialogStratDate();
                dialogFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment dialogFragment = new DatePickerDialogEndtDate();
                    dialogFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment dialogFragment = new DatePickerDialogEndtDate();
                dialogFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });
    }
    //Set date

    //Set UI
    private void setSelectSubPlan() {
        // Redraws the sub-plan chips from arraySubPlanFilters. Each chip shows the uppercased name
        // followed by the id in brackets. It also keeps its index for the cancel button, which
        // clears that pick and calls this method again.
        FlexboxSubPlan.removeAllViews();
        int count = 0;
        for (int index = 0; index < arraySubPlanFilters.size(); index++) {
            if (arraySubPlanFilters.get(index).getSelect()) {
                count = count + 1;
                // Inflated with a null parent, so the chip is attached only by the addView call
                // below.
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arraySubPlanFilters.get(index).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                // The captured index matches this redraw only. Removing an item shifts the ones
                // after it, so the full redraw after each removal is what keeps the captured
                // indices in line: with picks A, B and C, cancelling B removes index 1 and the
                // redraw gives C index 1.
                int finalIndex = index;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArraySubPlanFilter arraySubPlanFilter = arraySubPlanFilters.get(finalIndex);
                        arraySubPlanFilter.setSelect(false);
                        for (int i = 0; i < arraySubPlans.size(); i++) {
                            ArraySubPlan subPlan = arraySubPlans.get(i);
                            if (subPlan.getId().equals(arraySubPlanFilter.getId())) {
                                // The fetched row is replaced by an unticked copy, so reopening
                                // the dialog shows that sub-plan unchecked and a later save does
                                // not bring it back.
                                arraySubPlans.set(i, new ArraySubPlan(subPlan.getId(), subPlan.getName(), false));
                            }
                        }
                        arraySubPlanFilters.remove(finalIndex);
                        setSelectSubPlan();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip's label reopens the search dialog with the current picks
                        // ticked.
                        ShowDialogKeySeachSubPlan();
                    }
                });
                String text = arraySubPlanFilters.get(index).getId().toUpperCase();
                name.setText(arraySubPlanFilters.get(index).getName().toUpperCase() + " (" + text + ")");
                FlexboxSubPlan.addView(view);
            }
        }
        // With no chips drawn, the "all sub plans" placeholder is shown again.
        if (count <= 0) {
            textSubPlan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Company chips, drawn the same way as the sub-plan chips. Cancelling one unticks the company
     * in arrayCompanys, removes it from arrayCompanyFilters and redraws the rest.
     */
    private void setSelectCompany() {
        FlexboxCompany.removeAllViews();
        int count = 0;
        for (int index = 0; index < arrayCompanyFilters.size(); index++) {
            if (arrayCompanyFilters.get(index).getSelect()) {
                count = count + 1;
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arrayCompanyFilters.get(index).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                int finalIndex = index;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayCompanyFilter companyFilter = arrayCompanyFilters.get(finalIndex);
                        companyFilter.setSelect(false);
                        for (int i = 0; i < arrayCompanys.size(); i++) {
                            ArrayCompany company = arrayCompanys.get(i);
                            if (company.getId().equals(companyFilter.getId())) {
                                // Replacing the entry with an unticked copy keeps the dialog and a
                                // later save in line with the removed chip.
                                arrayCompanys.set(i, new ArrayCompany(company.getId(), company.getName(), false));
                            }
                        }
                        arrayCompanyFilters.remove(finalIndex);
                        setSelectCompany();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCompany();
                    }
                });
                String text = arrayCompanyFilters.get(index).getId().toUpperCase();
                name.setText(arrayCompanyFilters.get(index).getName().toUpperCase() + " (" + text + ")");
                FlexboxCompany.addView(view);
            }
        }
        // The company placeholder returns once the last chip is removed.
        if (count <= 0) {
            textCompany.setVisibility(View.VISIBLE);
        }
    }
    //Set UI

    //Check UI
    private void CheckItemSelect() {
        // Walks the result from company to sub-plan to payment, looking for any payment flagged as
        // selected. The break leaves only the innermost loop. The outer loops keep going, but once
        // isSelect is true nothing sets it back.
        boolean isSelect = false;
        for (int companyIndex = 0; companyIndex < groupPaymentCompanyResponse.size(); companyIndex++) {
            PaymentApprove.GroupPaymentCompany groupPaymentCompany = groupPaymentCompanyResponse.get(companyIndex);
            for (int subPlanIndex = 0; subPlanIndex < groupPaymentCompany.getGroupPaymentSubPlanResponse().size(); subPlanIndex++) {
                PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan groupPaymentSubPlan = groupPaymentCompany
                        .getGroupPaymentSubPlanResponse().get(subPlanIndex);
                for (int paymentIndex = 0; paymentIndex < groupPaymentSubPlan.getPaymentApprove().size(); paymentIndex++) {
                    PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves paymentApproves = groupPaymentSubPlan.
                            getPaymentApprove().get(paymentIndex);
                    if (paymentApproves.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
            }
        }

        // With no selected payment, a warning toast is shown and the app stays on this screen.
        if (!isSelect) {
            TastyToast.makeText(getApplicationContext(), "กรุณาเลือกรายการที่ต้องการส่งออนุมัติ",
                    Toast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // Passes the joined company ids and the entire result, serialized with Gson, with each
            // payment's selection state as those objects hold it. FLAG_ACTIVITY_NEW_TASK is needed
            // because the activity is started from the application context.
            Intent i = new Intent(getApplicationContext(), FormSavePaymentApproveActivity.class);
            Gson gson = new Gson();
            String paymentApprove = gson.toJson(groupPaymentCompanyResponse);
            i.putExtra("strCompany", strPlanCompany);
            i.putExtra("strPaymentHeadApprove", paymentApprove);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
    //Check UI

    //Alert
    private void AlertBack() {
        // Asks for confirmation before leaving. Confirm finishes this activity and cancel only
        // closes the dialog. Both the back button and the toolbar home button route here.
        new SweetAlertDialog(SearchPaymentApproveActivity.this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }

    private void ShowAlertFail(String text) {
        // A non-cancelable error dialog with one confirm button, used when the payment search
        // throws or fails on the network.
        SweetAlertDialog sDialog = new SweetAlertDialog(SearchPaymentApproveActivity.this, SweetAlertDialog.ERROR_TYPE);
        sDialog.setTitleText("แจ้งเตือน!");
        sDialog.setContentText(text);
        sDialog.setConfirmText("ตกลง");
        sDialog.setCancelable(false);
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sDialog.show();
    }
    //Alert

    //Activity
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is fixed to "th": the base context is wrapped by SettingLanguage.wrap with
        // that code before super, and the same string goes out as the language parameter on each
        // API call.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted so that leaving always goes through the confirmation dialog.
        AlertBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The user and password come from string resources and are joined with a colon. They are
        // Base64-encoded without line wrapping, as an HTTP Basic header needs. UTF-8 is always
        // available in Java, so the catch is not expected to run, and basicAuth would then stay
        // "".
        String credentials = getResources().getString(R.string.userBasicAuth) + ":" +
                getResources().getString(R.string.passBasicAuth);

        try {
            basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The keyboard starts hidden so the payment id box does not pop it up when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // USERID and TOKEN come from the login preferences and default to "" when absent.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Reset here so that a "1" left by an earlier instance does not trigger a reload on the
        // first onResume.
        statusSave = "0";
        // The order matters: views must be bound before the date listeners and setDate use the
        // date fields, and before Loadding("config") touches the spinner and the reload panel.
        SetViewId();
        setInputDate();
        setDate();
        Loadding("config");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields are cleared only when they still hold this instance's views. A
        // destroyed activity is then not kept reachable through them, and a newer instance's
        // fields are left untouched.
        if (inputStartDate != null && inputStartDate.getContext() == this) {
            inputStartDate = null;
            inputEndDate = null;
        }
        // MyApplication.activityPaused is called from onPause, onStop and onDestroy alike, while
        // onResume calls activityResumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through the same leave confirmation as the back button.
        if (id == android.R.id.home) {
            AlertBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // When statusSave has been set to "1", the search runs again with the filters already held
        // in the fields, and the flag is reset so it runs once.
        if (statusSave.equals("1")) {
            statusSave = "0";
            Loadding("payment");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
    //Activity
}
