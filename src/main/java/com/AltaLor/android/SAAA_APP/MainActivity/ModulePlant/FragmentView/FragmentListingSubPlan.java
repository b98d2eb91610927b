/*
 * Lists sub plans from a remote service and lets the user narrow them by master plans and
 * companies picked in two search dialogs. onCreateView reads the saved language, builds a Basic
 * auth header and binds the views; the search and retry buttons then call LoadData, which resets
 * paging, shows a progress dialog and starts LoadGetDataSubPlan. LoadGetDataSubPlan joins the
 * chosen filter ids into comma lists and fetches page 1. Scrolling to the bottom runs LoadPageData
 * and LoadRefresGetDataSubPlan, which append later pages to the same list. The dialogs, chips and
 * requests share the fields for filters, paging and the in-flight gate, so each path relies on
 * values another path left behind.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FragmentView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.APIServicePlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.ApiClientPlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Company;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.MasterPlan;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterHeadMasterPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterSeachCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterSeachMasterPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayCompanyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayMasterPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayMasterPlanFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all of its state in instance fields. The dialogs, the chip rows, the scroll listener and
 * the Retrofit callbacks read and write the same lists and paging counters, not values passed
 * between them.
 */
public class FragmentListingSubPlan extends Fragment{
    ////////////////////////// Declare ID ///////////////////////////
    private View v;

    /**
     * Login preferences; USERID and TOKEN are read from them in onCreateView.
     */
    private SharedPreferences sp;
    /**
     * Language preferences; their "Language" entry fills the static Language field.
     */
    private SharedPreferences spLanguage;

    ////////////////////////// Declare View ///////////////////////////
    private CardView cardSearch;
    /**
     * Areas of the main screen: an error area with a retry button, a footer shown while a further
     * page loads, a no-data area, and the header above the results that shows the row count.
     */
    private LinearLayout layoutErrorData,LayoutLoadLimitData,LayoutNodata,layoutSearch;
    private NestedScrollView nestedScrollView;
    /**
     * Rows of chips, one chip for each chosen master plan or company.
     */
    private FlexboxLayout FlexboxMasterPlan,FlexboxCompany;
    /**
     * ListData is the main result list. ListMasterPlan and ListCompany are bound again each time a
     * dialog opens, to the list inside that dialog.
     */
    private RecyclerView ListData,ListMasterPlan,ListCompany;
    private RelativeLayout layoutMasterPlan,layoutCompany;
    /**
     * The two alert texts belong to the open dialog. textMasterPlan and textCompany are labels
     * shown when the matching filter holds no chosen item.
     */
    private TextView textNumRow,textSubtitle,textAlertMasterPlan,textAlertCompany,textMasterPlan,textCompany;
    private AppCompatButton Retry,btnSearch;

    ///////////////////////// Dialog & ProgressDailog //////////////////
    private Dialog dialogMasterPlan;
    private Dialog dialogCompany;
    /**
     * statusEndLoad makes sure the end-of-list toast appears once per search. statusLoad is false
     * while a further page request is running, and every outcome of LoadRefresGetDataSubPlan sets
     * it back to true.
     */
    private boolean statusEndLoad = false,statusLoad = true;
    /**
     * Built again by each LoadData call. The sub plan callbacks dismiss whichever one was created
     * last.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the lifecycle methods at the end of the class.
     */
    private Boolean isVisible = false,isStarted = false;

    ////////////////// Declare Locale Lanauage ///////////////
    public static String Language;

    ///////////////////////////////// Variable /////////////////////////////////////////
    private int page = 1;
    /**
     * size stays 10 for every request. count and lastPage come from the page information of the
     * first page, and count is also sent back with each later page request.
     */
    private int size = 10;
    private int count = 0;
    private int lastPage = 0;
    /**
     * strKetSearch... hold the text typed in a search dialog. Each one is reset to an empty string
     * whenever its dialog opens.
     */
    private String UserID, TOKEN,TOKENWorkflo,strKetSearchMasterPlan,strKetSearchCompany;
    /**
     * Authorization header value built in onCreateView. It stays empty if the encoding step
     * throws.
     */
    private String basicAuth = "";
    /**
     * Comma-joined filter ids. LoadGetDataSubPlan builds them for the first page, and later page
     * requests reuse them as they are, so every page follows the filters that were in force when
     * the search started.
     */
    private String planMasterId,planCompany;
    /**
     * statusPlan and statusPay are fixed values sent with every sub plan request.
     */
    private String statusPlan = "1,2";
    private String statusPay = "0";

    ///////////////////////////////// ArrayList /////////////////////////////////////////
    private ArrayList<ArrayMasterPlan> arrayMasterPlans = new ArrayList<>();
    /**
     * The chosen master plans. They outlive the dialog and drive both the chips and the
     * planMasterId sent to the server.
     */
    private ArrayList<ArrayMasterPlanFilter> arrayMasterPlanFilters = new ArrayList<>();
    /**
     * Companies collected the same way as arrayMasterPlans, keyed by company id.
     */
    private ArrayList<ArrayCompany> arrayCompanys = new ArrayList<>();
    /**
     * The chosen companies, which drive the company chips and planCompany.
     */
    private ArrayList<ArrayCompanyFilter> arrayCompanyFilters = new ArrayList<>();
    /**
     * Groups shown in ListData. The first page replaces this list, and the adapter is built on it,
     * so later pages are added to this same list and then the adapter is notified.
     */
    private List<SubPlan.GroupPlanMaster> arrayGroupPlanMaster = new ArrayList<>();
    private MyAdapterHeadMasterPlan myAdapterHeadMasterPlan;

    ////////////////// Service Connecter  ////////////////////
    private void GetListingCompany() {
        // Runs one company search with the current strKetSearchCompany. The dialog calls this
        // again on every keystroke, so several requests can be running at once, and each response
        // merges into arrayCompanys.
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        Call<Company> call = apiService.GetCompany("application/json",basicAuth,Language,strKetSearchCompany);
        call.enqueue(new Callback<Company>() {
            @Override
            public void onResponse(Call<Company> call, Response<Company> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        // For each returned company, a match in arrayCompanyFilters restores its
                        // tick. Example: the filters hold A, the list already holds B, and the
                        // response brings A and B; A is added ticked and B is skipped.
                        for (int i = 0; i < response.body().getArrayCompany().size(); i++) {
                            Company.Companys companys = response.body().getArrayCompany().get(i);
                            boolean getChose = false;
                            for (int j = 0; j < arrayCompanyFilters.size(); j++) {
                                ArrayCompanyFilter arrayCompanyFilter = arrayCompanyFilters.get(j);
                                if (arrayCompanyFilter.getId().equals(companys.getId())) {
                                    getChose = true;
                                    break;
                                }
                            }

                            boolean getDup = false;
                            for (int k = 0; k < arrayCompanys.size(); k++) {
                                ArrayCompany arrayCompany = arrayCompanys.get(k);
                                if (arrayCompany.getId().equals(companys.getId())) {
                                    getDup = true;
                                    break;
                                }
                            }
                            // Entries that are already listed are kept as they are, so a tick set
                            // earlier survives a new search.
                            if (!getDup) {
                                arrayCompanys.add(new ArrayCompany(companys.getId(), companys.getMsFullNameTh(), getChose));
                            }
                        }

                        // The dialog shows everything collected so far, not only the matches for
                        // the current text, because only Clear empties arrayCompanys.
                        if (arrayCompanys.size() > 0) {
                            ListCompany.setVisibility(View.VISIBLE);
                            textAlertCompany.setVisibility(View.GONE);
                            // Clearing the recycled views and setting a new layout manager and
                            // adapter makes the whole list bind again from arrayCompanys.
                            ListCompany.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(getActivity());
                            layoutManagers.setAutoMeasureEnabled(true);
                            ListCompany.setLayoutManager(layoutManagers);
                            MyAdapterSeachCompany myAdapterSeach = new MyAdapterSeachCompany(getActivity(), arrayCompanys);
                            ListCompany.setAdapter(myAdapterSeach);
                            ListCompany.invalidate();

                        }else {
                            ListCompany.setVisibility(View.GONE);
                            textAlertCompany.setVisibility(View.VISIBLE);
                            textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        // A non-success response, an exception while reading the body and a
                        // network failure all end the same way: the list is hidden and the
                        // not-found text is shown.
                        ListCompany.setVisibility(View.GONE);
                        textAlertCompany.setVisibility(View.VISIBLE);
                        textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                    }

                } catch (Exception e) {
                    // Catches any exception thrown while reading the body or its list, so a bad
                    // response still leaves the dialog in a readable state.
                    e.printStackTrace();
                    ListCompany.setVisibility(View.GONE);
                    textAlertCompany.setVisibility(View.VISIBLE);
                    textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
                }
            }

            @Override
            public void onFailure(Call<Company> call, Throwable t) {
                // On a network failure the dialog shows the same not-found text as an empty
                // result.
                ListCompany.setVisibility(View.GONE);
                textAlertCompany.setVisibility(View.VISIBLE);
                textAlertCompany.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    private void GetListingMasterPlan() {
        // Works like GetListingCompany, but for master plans matching strKetSearchMasterPlan,
        // keyed by plan id.
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        Call<MasterPlan> call = apiService.SearchMasterPlanPlan("application/json",basicAuth,Language, strKetSearchMasterPlan);
        call.enqueue(new Callback<MasterPlan>() {
            @Override
            public void onResponse(Call<MasterPlan> call, Response<MasterPlan> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        // Example: the filters hold plan 5 and the list already holds plan 7; a
                        // response of 5, 7 and 9 adds 5 ticked and 9 unticked, and skips 7.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            MasterPlan.Data data = response.body().getData().get(i);
                            boolean getChose = false;
                            for (int j = 0; j < arrayMasterPlanFilters.size(); j++) {
                                ArrayMasterPlanFilter arrayMasterPlanFilter = arrayMasterPlanFilters.get(j);
                                if (arrayMasterPlanFilter.getId().equals(data.getPlanId())) {
                                    getChose = true;
                                    break;
                                }
                            }

                            boolean getDup = false;
                            for (int k = 0; k < arrayMasterPlans.size(); k++) {
                                ArrayMasterPlan arrayMasterPlan = arrayMasterPlans.get(k);
                                if (arrayMasterPlan.getId().equals(data.getPlanId())) {
                                    getDup = true;
                                    break;
                                }
                            }
                            if (!getDup) {
                                arrayMasterPlans.add(new ArrayMasterPlan(data.getPlanId(), data.getPlanName(), getChose));
                            }
                        }


                        // Shows everything collected since the last Clear, not only the matches
                        // for the latest text.
                        if (arrayMasterPlans.size() > 0) {
                            ListMasterPlan.setVisibility(View.VISIBLE);
                            textAlertMasterPlan.setVisibility(View.GONE);
                            ListMasterPlan.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(getActivity());
                            layoutManagers.setAutoMeasureEnabled(true);
                            ListMasterPlan.setLayoutManager(layoutManagers);
                            MyAdapterSeachMasterPlan myAdapterSeach = new MyAdapterSeachMasterPlan(getActivity(), arrayMasterPlans);
                            ListMasterPlan.setAdapter(myAdapterSeach);
                            ListMasterPlan.invalidate();

                        }else {
                            ListMasterPlan.setVisibility(View.GONE);
                            textAlertMasterPlan.setVisibility(View.VISIBLE);
                            textAlertMasterPlan.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        // The not-found text is shown for a non-success response, for an exception
                        // and for a network failure alike.
                        ListMasterPlan.setVisibility(View.GONE);
                        textAlertMasterPlan.setVisibility(View.VISIBLE);
                        textAlertMasterPlan.setText(getResources().getString(R.string.text_data_not_found));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ListMasterPlan.setVisibility(View.GONE);
                    textAlertMasterPlan.setVisibility(View.VISIBLE);
                    textAlertMasterPlan.setText(getResources().getString(R.string.text_data_not_found));
                }
            }

            @Override
            public void onFailure(Call<MasterPlan> call, Throwable t) {
                ListMasterPlan.setVisibility(View.GONE);
                textAlertMasterPlan.setVisibility(View.VISIBLE);
                textAlertMasterPlan.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    ////////////////// Service Connecter  ////////////////////
    private void LoadData(String strActivity) {
        // Starting over with page 1, lastPage 0, count 0 and a new list means a new search carries
        // no paging state from the one before; count matters here because it is sent to the
        // server.
        arrayGroupPlanMaster = new ArrayList<>();
        lastPage = 0;
        page = 1;
        size = 10;
        count = 0;

        // Hides every result area until the response decides which one to show.
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        // Lets the end-of-list toast show again for this search.
        statusEndLoad = false;

        // The progress dialog cannot be cancelled. The first-page callbacks dismiss it on every
        // path, and the non-"subplan" branch below also dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler belongs to the thread that calls LoadData, which is the click thread. The
        // worker thread sleeps 100 ms and then posts back to it, so the request starts on that
        // thread after the progress dialog is up.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // Only "subplan" starts a request; any other value just closes the
                        // progress dialog.
                        if (strActivity.equals("subplan")) {
                            LoadGetDataSubPlan();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    ////////////////// Service Connecter  ////////////////////
    private void LoadGetDataSubPlan() {
        // Joins the chosen ids with commas, with no leading comma. Ids 5 and 9 give "5,9"; with no
        // filter the value is an empty string.
        planMasterId = "";
        for (int i = 0; i < arrayMasterPlanFilters.size(); i++) {
            ArrayMasterPlanFilter arrayMasterPlanFilter = arrayMasterPlanFilters.get(i);
            if (planMasterId.length() == 0) {
                planMasterId = planMasterId + arrayMasterPlanFilter.getId();
            } else {
                planMasterId = planMasterId + "," + arrayMasterPlanFilter.getId();
            }
        }

        // Builds planCompany in the same way from arrayCompanyFilters.
        planCompany = "";
        for (int i = 0; i < arrayCompanyFilters.size(); i++) {
            ArrayCompanyFilter arrayCompanyFilter = arrayCompanyFilters.get(i);
            if (planCompany.length() == 0) {
                planCompany = planCompany + arrayCompanyFilter.getId();
            } else {
                planCompany = planCompany + "," + arrayCompanyFilter.getId();
            }
        }

        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        // Asks for the first page, with count 0 and page 1 as set by LoadData and a page size of
        // 10; the same call serves later pages in LoadRefresGetDataSubPlan.
        Call<SubPlan> call = apiService.SearchSubPlan("application/json",basicAuth,Language, statusPlan, statusPay, planMasterId,planCompany,"",count, page, size);
        call.enqueue(new Callback<SubPlan>() {
            @Override
            public void onResponse(Call<SubPlan> call, Response<SubPlan> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        progressDialog.dismiss();
                        // The body's list becomes arrayGroupPlanMaster, so the adapter built below
                        // and later page appends work on the same list.
                        arrayGroupPlanMaster = response.body().getGroupPlanMaster();
                        if (arrayGroupPlanMaster.size() > 0) {
                            // Paging values are read only when groups came back. On an empty
                            // result lastPage stays 0, so the scroll check treats the list as
                            // finished.
                            count = response.body().getPageInformation().getCount();
                            lastPage = response.body().getPageInformation().getLastPage();
                            page = response.body().getPageInformation().getPage();
                            // Shows the total row count reported by the server.
                            textNumRow.setText(count+"");
                            ListData.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);
                            ListData.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(getActivity());
                            layoutManagers.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(layoutManagers);
                            myAdapterHeadMasterPlan = new MyAdapterHeadMasterPlan(getActivity(), arrayGroupPlanMaster);
                            ListData.setAdapter(myAdapterHeadMasterPlan);
                            ListData.invalidate();

                            // Scroll past the search card once the list has been laid out
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                }
                            }, 500);

                        }else {
                            // An empty first page shows the no-data area and an info toast.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    }else {
                        LayoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (Exception e) {
                    // An exception while reading the body shows a modal error alert, not a toast.
                    LayoutNodata.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    ShowAlertFail(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubPlan> call, Throwable t) {
                // A network failure shows the no-data area and the same modal error alert.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail(getResources().getString(R.string.text_data_fail));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same 100 ms worker-then-Handler hop as LoadData. Only the scroll listener calls it,
     * after setting statusLoad to false.
     */
    private void LoadPageData() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // page is advanced on the main thread, through the Handler, before the
                        // request reads it, and lowered again if that request fails.
                        page = page+1;
                        LoadRefresGetDataSubPlan();
                    }
                });
            }
        }).start();
    }

    ////////////////// Service Connecter  ////////////////////
    private void LoadRefresGetDataSubPlan() {
        // Fetches the page that LoadPageData just set. It reuses planMasterId and planCompany from
        // the first page and sends the current count.
        APIServicePlant apiService = ApiClientPlant.getClient(getContext()).create(APIServicePlant.class);
        Call<SubPlan> call = apiService.SearchSubPlan("application/json",basicAuth,Language, statusPlan, statusPay, planMasterId,planCompany,"",count, page, size);
        call.enqueue(new Callback<SubPlan>() {
            @Override
            public void onResponse(Call<SubPlan> call, Response<SubPlan> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        // Each returned group is added to the list the adapter already holds, and
                        // notifyDataSetChanged then shows the new rows below the old ones.
                        if (response.body().getGroupPlanMaster().size() > 0) {
                            for (int i = 0; i < response.body().getGroupPlanMaster().size(); i++) {
                                SubPlan.GroupPlanMaster groupPlanMaster = response.body().getGroupPlanMaster().get(i);
                                arrayGroupPlanMaster.add(groupPlanMaster);
                            }
                            myAdapterHeadMasterPlan.notifyDataSetChanged();
                            statusLoad = true;

                        }else {
                            // An empty page opens the gate again and hides the loading footer.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    }else {
                        // Undoes the increment from LoadPageData so the next scroll asks for the
                        // same page again. Example: page 2 is on screen, the request for 3 fails,
                        // page drops back to 2, and the next scroll requests 3 again.
                        page = page-1;
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (Exception e) {
                    // After an exception the gate opens again and the footer hides, and an error
                    // toast is shown.
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubPlan> call, Throwable t) {
                // A network failure undoes the page increment in the same way as a non-success
                // response.
                page = page-1;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Must run after v is inflated, since every lookup goes through it. setAction is called last
     * because it attaches listeners to the views bound here.
     */
    private void SetViewId() {
        layoutErrorData = v.findViewById(R.id.reload);
        Retry = v.findViewById(R.id.retry);
        textSubtitle = v.findViewById(R.id.subtitle);
        nestedScrollView = v.findViewById(R.id.slid);
        cardSearch = v.findViewById(R.id.card_search);
        textNumRow = v.findViewById(R.id.text_num_row);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutNodata = v.findViewById(R.id.layout_not_data);
        textMasterPlan = v.findViewById(R.id.all_master_plan);
        FlexboxMasterPlan = v.findViewById(R.id.layout_master_plan);
        layoutMasterPlan = v.findViewById(R.id.layout_master_plan_click);
        textCompany = v.findViewById(R.id.all_company);
        FlexboxCompany = v.findViewById(R.id.layout_company);
        layoutCompany = v.findViewById(R.id.layout_company_click);
        btnSearch = v.findViewById(R.id.btn_search);
        ListData = v.findViewById(R.id.list_data);
        // Turning off the list's own nested scrolling makes the outer NestedScrollView scroll the
        // whole page, so its scroll listener can tell when the end of the results is reached.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        setAction();
    }

    /**
     * Shows a modal error alert with the given text. Its cancelable flag is false, and its confirm
     * button closes it.
     */
    private void ShowAlertFail(String strAlert) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(strAlert);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Clearing the search text first means the opening request searches with an empty string.
     */
    private void ShowDialogKeySeachCompany() {
        strKetSearchCompany = "";
        // A new dialog is built on each open, and ListCompany and textAlertCompany are bound to
        // its views. Any request still running writes to the newest dialog's views.
        dialogCompany = new Dialog(getActivity());
        dialogCompany.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCompany.setContentView(R.layout.dialog_key_search_plant);
        dialogCompany.setCancelable(true);
        // The dialog spans the full screen width and wraps its content height. ADJUST_PAN makes
        // the soft keyboard pan the window rather than resize it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogCompany.getWindow();
        dialogCompany.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCompany.getWindow().setAttributes(params);

        MaterialRippleLayout btnClear = dialogCompany.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSave = dialogCompany.findViewById(R.id.save);
        EditText inputKeysearch = dialogCompany.findViewById(R.id.input_keysearch);
        ListCompany = dialogCompany.findViewById(R.id.list_data);
        // The dialog layout reuses the list_data id, but the lookup goes through the dialog, so
        // the main ListData stays unchanged.
        textAlertCompany = dialogCompany.findViewById(R.id.alert);

        //GetData
        GetListingCompany();

        inputKeysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character typed. It shows a searching message and hides the list
                // until the new response arrives.
                textAlertCompany.setVisibility(View.VISIBLE);
                ListCompany.setVisibility(View.GONE);
                textAlertCompany.setText("กำลังค้นหา...");
                strKetSearchCompany = inputKeysearch.getText().toString();
                GetListingCompany();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save rebuilds the filter from the select flags. Example: A is ticked, B is not
                // and C is ticked, which gives filters A and C and two chips.
                dialogCompany.dismiss();
                dialogCompany.cancel();
                arrayCompanyFilters = new ArrayList<>();
                for (int i = 0; i < arrayCompanys.size(); i++) {
                    ArrayCompany arrayCompany = arrayCompanys.get(i);
                    if (arrayCompany.getSelect()) {
                        arrayCompanyFilters.add(new ArrayCompanyFilter(arrayCompany.getId(), arrayCompany.getName(), arrayCompany.getSelect()));
                    }
                }

                // With nothing ticked, the "all" label is shown again and the chips are removed.
                if (arrayCompanyFilters.size() > 0){
                    textCompany.setVisibility(View.GONE);
                    setSelectCompany();
                }else {
                    textCompany.setVisibility(View.VISIBLE);
                    arrayCompanyFilters = new ArrayList<>();
                    FlexboxCompany.removeAllViews();
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear closes the dialog and shows the "all" label again. The next search starts
                // from an empty list.
                dialogCompany.dismiss();
                dialogCompany.cancel();
                textCompany.setVisibility(View.VISIBLE);
                // Clears the filter list and chips, and the listed items with their ticks.
                arrayCompanys = new ArrayList<>();
                arrayCompanyFilters = new ArrayList<>();
                FlexboxCompany.removeAllViews();
            }
        });
        dialogCompany.show();
    }

    private void ShowDialogKeySeachMasterPlan() {
        strKetSearchMasterPlan = "";
        // Works like the company dialog, and ListMasterPlan and textAlertMasterPlan are bound to
        // this new dialog's views on every open.
        dialogMasterPlan = new Dialog(getActivity());
        dialogMasterPlan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMasterPlan.setContentView(R.layout.dialog_key_search_plant);
        dialogMasterPlan.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogMasterPlan.getWindow();
        dialogMasterPlan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogMasterPlan.getWindow().setAttributes(params);

        MaterialRippleLayout btnClear = dialogMasterPlan.findViewById(R.id.clear_all);
        MaterialRippleLayout btnSave = dialogMasterPlan.findViewById(R.id.save);
        EditText inputKeysearch = dialogMasterPlan.findViewById(R.id.input_keysearch);
        ListMasterPlan = dialogMasterPlan.findViewById(R.id.list_data);
        textAlertMasterPlan = dialogMasterPlan.findViewById(R.id.alert);

        //GetData
        GetListingMasterPlan();

        inputKeysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke hides the list, shows a searching message and sends a new master
                // plan search.
                textAlertMasterPlan.setVisibility(View.VISIBLE);
                ListMasterPlan.setVisibility(View.GONE);
                textAlertMasterPlan.setText("กำลังค้นหา...");
                strKetSearchMasterPlan = inputKeysearch.getText().toString();
                GetListingMasterPlan();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every ticked master plan into a new arrayMasterPlanFilters. Ticks that
                // were set and later cleared in the dialog are left out.
                dialogMasterPlan.dismiss();
                dialogMasterPlan.cancel();
                arrayMasterPlanFilters = new ArrayList<>();
                for (int i = 0; i < arrayMasterPlans.size(); i++) {
                    ArrayMasterPlan arrayMasterPlan = arrayMasterPlans.get(i);
                    if (arrayMasterPlan.getSelect()) {
                        arrayMasterPlanFilters.add(new ArrayMasterPlanFilter(arrayMasterPlan.getId(), arrayMasterPlan.getName(), arrayMasterPlan.getSelect()));
                    }
                }

                // An empty selection brings back the "all" label and removes the master plan
                // chips.
                if (arrayMasterPlanFilters.size() > 0){
                    textMasterPlan.setVisibility(View.GONE);
                    setSelectMasterPlan();
                }else {
                    textMasterPlan.setVisibility(View.VISIBLE);
                    arrayMasterPlanFilters = new ArrayList<>();
                    FlexboxMasterPlan.removeAllViews();
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear closes the dialog and resets the master plan label; the filter and list
                // arrays are replaced by empty ones.
                dialogMasterPlan.dismiss();
                dialogMasterPlan.cancel();
                textMasterPlan.setVisibility(View.VISIBLE);
                // Clears the filter list and chips, and the listed items with their ticks.
                arrayMasterPlans = new ArrayList<>();
                arrayMasterPlanFilters = new ArrayList<>();
                FlexboxMasterPlan.removeAllViews();
            }
        });
        dialogMasterPlan.show();
    }

    /**
     * Attaches every click and scroll listener on the main screen. SetViewId calls it only once
     * the fields it uses are bound.
     */
    private void setAction() {

        // Tapping either filter area opens its search dialog, which shows the saved ticks again.
        layoutMasterPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachMasterPlan();
            }
        });

        layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCompany();
            }
        });

        // Retry hides the error area and then searches again with the saved filters.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadData("subplan");
            }
        });

        // Search uses the filters last saved by a dialog, which are the ones shown as chips.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadData("subplan");
            }
        });

        // The listener is attached only when the layout has the scroll view.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // True once the page is scrolled to its end: scrollY reaches the content
                    // height minus the viewport height. Example: 3000 px of content in an 1800 px
                    // viewport triggers at 1200 px and beyond.
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Paging stops once the server's last page has been reached. For example,
                        // with count 25, size 10 and lastPage 3, pages 2 and 3 load on later
                        // scrolls, and the end is reached at page 3. Right after LoadData resets
                        // to page 1, lastPage 0, count 0 and an empty list, this branch is taken,
                        // so no extra page is requested while the first one is loading.
                        if (page >= lastPage) {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // count > 0 keeps the toast away from empty results, and statusEndLoad
                            // limits it to once per search.
                            if (count > 0 && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }
                        }else if (statusLoad){
                            // Shows the loading footer and closes the gate before the request
                            // starts. Later scroll events that reach the end do nothing until a
                            // response opens it again.
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            statusLoad = false;
                            LoadPageData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Redraws one chip per chosen company. With none left, the "all" label is shown.
     */
    private void setSelectCompany() {
        // Removes every chip first, so the row always matches the current filter list.
        FlexboxCompany.removeAllViews();
        // A local count of drawn chips; it hides the paging field of the same name.
        int count = 0;
        for (int i = 0; i < arrayCompanyFilters.size(); i++) {
            if (arrayCompanyFilters.get(i).getSelect()) {
                count = count+1;
                // Each chip's id goes in its tag, and its two children are the label and the
                // remove icon.
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arrayCompanyFilters.get(i).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                // The captured index stays valid because each removal redraws every chip from the
                // start. Example: with chips A, B and C, removing B at index 1 redraws A at 0 and
                // C at 1.
                final int position = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tick is also cleared in arrayCompanys, so the company no longer
                        // shows as chosen when the dialog opens again.
                        arrayCompanyFilters.get(position).setSelect(false);
                        for (ArrayCompany arrayCompany : arrayCompanys) {
                            if (arrayCompany.getId().equals(arrayCompanyFilters.get(position).getId())) {
                                arrayCompany.setSelect(false);
                            }
                        }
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

                // The chip label reads as the upper-cased name followed by the upper-cased id in
                // brackets.
                String strId = arrayCompanyFilters.get(i).getId().toUpperCase();
                name.setText(arrayCompanyFilters.get(i).getName().toUpperCase()+" ("+strId+")");
                FlexboxCompany.addView(view);
            }
        }

        // When no chip was drawn, the "all" label appears again.
        if (count <= 0) {
            textCompany.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws one chip per chosen master plan. With none left, the "all" label is shown.
     */
    private void setSelectMasterPlan() {
        // Rebuilds the master plan chip row from scratch on every call.
        FlexboxMasterPlan.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayMasterPlanFilters.size(); i++) {
            if (arrayMasterPlanFilters.get(i).getSelect()) {
                count = count+1;
                View view = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arrayMasterPlanFilters.get(i).getId());
                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                final int position = i;

                // Removing a chip unticks the same plan in arrayMasterPlans, drops it from the
                // filter and redraws, so the indices of the other chips are rebuilt.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayMasterPlanFilters.get(position).setSelect(false);
                        for (ArrayMasterPlan arrayMasterPlan : arrayMasterPlans) {
                            if (arrayMasterPlan.getId().equals(arrayMasterPlanFilters.get(position).getId())) {
                                arrayMasterPlan.setSelect(false);
                            }
                        }
                        arrayMasterPlanFilters.remove(position);
                        setSelectMasterPlan();
                    }
                });

                // Tapping a chip's label opens the master plan dialog again.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachMasterPlan();
                    }
                });

                // The label shows the upper-cased plan name with the upper-cased id in brackets.
                String strId = arrayMasterPlanFilters.get(i).getId().toUpperCase();
                name.setText(arrayMasterPlanFilters.get(i).getName().toUpperCase()+" ("+strId+")");
                FlexboxMasterPlan.addView(view);
            }
        }

        if (count <= 0) {
            textMasterPlan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: inflate the layout, read preferences, build the auth header, and bind
        // views last, because SetViewId looks everything up through v.
        v = inflater.inflate(R.layout.fragment_listing_subplan, container, false);

        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        spLanguage = getActivity().getSharedPreferences("TempLanguage",Context.MODE_PRIVATE);
        // The language falls back to "th" when none is saved.
        Language = spLanguage.getString("Language","th");

        // Joins the two credential strings from resources with a colon and Base64-encodes the
        // result as UTF-8. NO_WRAP keeps the header value on one line.
        String userpassword = getResources().getString(R.string.userBasicAuth) + ":" + getResources().getString(R.string.passBasicAuth);
        try {
            basicAuth = "Basic " + Base64.encodeToString(userpassword.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SetViewId();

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
        // Reports the resume to MyApplication on every return to this screen.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart(){
        super.onStart();
        // isStarted follows onStart and onStop.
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
        // isVisible follows the visibility hint passed in by the host.
        isVisible = isVisibleToUser;
    }
}
