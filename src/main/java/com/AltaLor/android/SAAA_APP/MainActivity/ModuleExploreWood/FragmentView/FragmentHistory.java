/*
 * Searches a user's explore-plan history on the backend by owner ID card, name, surname and phone,
 * and lists the results page by page in a RecyclerView. A search starts in LoadSearchDataExplore,
 * which resets the paging fields and the result list, shows a blocking progress dialog and then
 * runs SearchDataExplore, whose response builds a new adapter over arrayDataPlanExplores.
 * Scrolling the NestedScrollView to its bottom calls setLoadLimitItem, which bumps page and runs
 * GetRefresSearchDataExplore to append the next page to that same list. Both request methods parse
 * each plan's cost items, images, and rows of items with stump details into ArrayDataPlanExplore
 * objects.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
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

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterDataHistoryExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySumCostDeptType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * Keeps the paging counters, the result list and the bound views as fields, because the two
 * request callbacks, the scroll listener and the button listeners all read and change the same
 * state. Every view field is null until onCreateView has run, so no search or check may start
 * before it.
 */
public class FragmentHistory extends Fragment {
    /**
     * Static, so the value read in onCreateView is shared by every instance of this fragment. It
     * is only passed to CustomApplication.AlertVollyErrorFragment for network error alerts, and
     * stays "th" until the TempLanguage preference is read.
     */
    private static String Language = "th";
    private View v;
    private AppCompatButton btnReload, btnSearch;
    /**
     * LayoutLoadLimitData is the strip shown while a further page is loading; LayoutNodata is
     * shown when a search yields nothing or fails; layoutSearch and ListData are shown only after
     * a search returns plans.
     */
    private LinearLayout LayoutLoadFail, LayoutLoadLimitData, LayoutNodata, layoutSearch;
    /**
     * Created anew by each LoadSearchDataExplore call and dismissed by the response callbacks of
     * both requests.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp, spLanguage;
    /**
     * Both come from LoginPreferences in onCreateView with "" as the default; CheckInten treats an
     * empty UserID as not logged in, and both are posted with every request.
     */
    private String UserID, TOKEN;
    private RecyclerView ListData;
    private TextView textSubTitle, textNumRow;
    /**
     * isStarted follows onStart and onStop, and isVisible follows setUserVisibleHint; the
     * connection check in setUserVisibleHint runs only while both are true.
     */
    private Boolean isVisible = false, isStarted = false;
    private AutoCompleteTextView inputIdCard, inputName, inputSurName, inputTel;
    private CardView cardSearch;
    private NestedScrollView nestedScrollView;
    /**
     * The filters as last read from the inputs. Both requests post these fields, so paging
     * requests reuse the filters of the search that started them, even if the user has edited the
     * inputs since.
     */
    private String strIdCard, strName, strSurName, strTel;
    /**
     * Created anew by each successful SearchDataExplore. GetRefresSearchDataExplore only calls
     * notifyDataSetChanged on it, so a paging response relies on an earlier successful search.
     */
    private MyAdapterDataHistoryExplore myAdapterDataHistoryExplore;
    /**
     * page is the last page requested, counting from 1; size is the page length; count is the
     * total number of matches reported by the server; lastPage is the server's last page number.
     * SearchDataExplore overwrites all four from its response, and the scroll listener compares
     * them to decide whether more pages remain.
     */
    private int page = 1, size = 10, count = 0, lastPage = 0;
    /**
     * The list given to the adapter in SearchDataExplore. LoadSearchDataExplore replaces it with a
     * new empty list for each search, and GetRefresSearchDataExplore appends later pages to it.
     */
    private ArrayList<ArrayDataPlanExplore> arrayDataPlanExplores = new ArrayList<>();
    /**
     * Working lists for parsing. They get new instances for each plan, row or item before being
     * filled, so no two parsed objects are handed the same list instance.
     */
    private ArrayList<ArrayTempImagePlan> arrayTempImagePlans = new ArrayList<>();
    private ArrayList<ArrayTempRowsExplore> arrayDataRowsExplores = new ArrayList<>();
    private ArrayList<ArraySumCostDeptType1> arraySumCostDeptsType1 = new ArrayList<>();
    private ArrayList<ArraySumCostDeptType2> arraySumCostDeptsType2 = new ArrayList<>();
    private ArrayList<ArraySumCostDeptType3> arraySumCostDeptsType3 = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s = new ArrayList<>();
    private ArrayList<ArrayTempExplore> arrayDataExplores = new ArrayList<>();
    private ArrayList<ArrayTempExploreStump> arrayDataExploresStump = new ArrayList<>();
    /**
     * statusLoad is false only while a paging request is pending, which stops the scroll listener
     * from starting a second one. statusEndLoad makes the "all loaded" toast appear once per
     * search.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    private String statusSave = "0";

    /**
     * Shows the failure layout when there is no active network or no stored user id; otherwise it
     * hides that layout. Only in mode "1", and only when no plans are listed yet, does it read the
     * inputs and start a search. Mode "0", used by the reload button and setUserVisibleHint,
     * therefore only clears the failure layout when online and logged in.
     */
    private void CheckInten(String mode) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returning null is the only case treated as offline here; a non-null
        // network that is not connected still takes the else branch.
        if (activeNetworkInfo == null) {
            LayoutLoadFail.setVisibility(View.VISIBLE);
            // The subtitle, in Thai, says no internet signal was found and asks the user to try
            // again later.
            textSubTitle.setText("ไม่พบสัญญาณอินเทอร์เน็ต กรุณาลองใหม่อีกครั้งภายหลัง");
        } else {
            // UserID is "" when LoginPreferences held no USERID, so an empty id is handled as not
            // logged in.
            if (UserID.length() != 0) {
                LayoutLoadFail.setVisibility(View.GONE);
                // A search starts only while the list is empty, so a reload never throws away
                // results already shown.
                if (arrayDataPlanExplores.size() == 0) {
                    if (mode.equals("1")) {
                        strIdCard = inputIdCard.getText().toString().replaceAll("-", "");
                        strName = inputName.getText().toString();
                        strSurName = inputSurName.getText().toString();
                        strTel = inputTel.getText().toString();
                        LoadSearchDataExplore();
                    }
                }
            } else {
                // Same failure layout, this time with a Thai message that no login was found.
                LayoutLoadFail.setVisibility(View.VISIBLE);
                textSubTitle.setText("ไม่พบการ Logi เข้าสู่ระบบ กรุณาลองใหม่อีกครั้งภายหลัง");
            }
        }
    }

    /**
     * Fetches the page held in page, which setLoadLimitItem has already increased, with the
     * current filters. It appends the parsed plans to arrayDataPlanExplores and then tells the
     * existing adapter to redraw. Unlike SearchDataExplore, it does not read count, last_page,
     * page or size from the response, so those keep the values from the first search response. On
     * a non-success code or a network error it steps page back by one, so the next scroll to the
     * bottom asks for the same page again.
     */
    private void GetRefresSearchDataExplore() {
        // Posts to the same SearchDataExplore mode as the first search; only the page parameter
        // differs between the two requests.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_explore_plan.php?mode=SearchDataExplore",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 1 means success; any other code is handled as "no data"
                            // for this page.
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("array_explore");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // jsonObject is reused for each plan because the top-level
                                    // response is not read again once array_explore has been taken
                                    // from it.
                                    jsonObject = jsonArray.getJSONObject(j);
                                    // Every plan field is read with getString, which throws
                                    // JSONException for a missing key. That aborts the rest of
                                    // this page in the catch below.
                                    String plan_seq = jsonObject.getString("plan_seq");
                                    String plan_no = jsonObject.getString("plan_no");
                                    String plan_name = jsonObject.getString("plan_name");
                                    String owner_name = jsonObject.getString("owner_name");
                                    String owner_surname = jsonObject.getString("owner_surname");
                                    String owner_idcard = jsonObject.getString("owner_idcard");
                                    String owner_tel = jsonObject.getString("owner_tel");
                                    String latlong_text = jsonObject.getString("latlong_text");
                                    String cus_address = jsonObject.getString("cus_address");
                                    String cus_tumbol_id = jsonObject.getString("cus_tumbol_id");
                                    String cus_district_id = jsonObject.getString("cus_district_id");
                                    String cus_province_id = jsonObject.getString("cus_province_id");
                                    String cus_tumbol_name = jsonObject.getString("cus_tumbol_name");
                                    String cus_district_name = jsonObject.getString("cus_district_name");
                                    String cus_province_name = jsonObject.getString("cus_province_name");
                                    String cus_post_code = jsonObject.getString("cus_post_code");
                                    String address = jsonObject.getString("address");
                                    String tumbol_id = jsonObject.getString("tumbol_id");
                                    String district_id = jsonObject.getString("district_id");
                                    String province_id = jsonObject.getString("province_id");
                                    String tumbol_name = jsonObject.getString("tumbol_name");
                                    String district_name = jsonObject.getString("district_name");
                                    String province_name = jsonObject.getString("province_name");
                                    String post_code = jsonObject.getString("post_code");

                                    String explore_wood_type = jsonObject.getString("explore_wood_type");
                                    String area_rai = jsonObject.getString("area_rai");
                                    String area_ngan = jsonObject.getString("area_ngan");
                                    String area_square_wa = jsonObject.getString("area_square_wa");
                                    String area_square_meter = jsonObject.getString("area_square_meter");
                                    String width_space = jsonObject.getString("width_space");
                                    String length_space = jsonObject.getString("length_space");
                                    String quantity_wood = jsonObject.getString("quantity_wood");
                                    String quantity_per_rai = jsonObject.getString("quantity_per_rai");
                                    String explore_area = jsonObject.getString("explore_area");
                                    String explore_total_quantity = jsonObject.getString("explore_total_quantity");
                                    String explore_total_row = jsonObject.getString("explore_total_row");
                                    String explore_date = jsonObject.getString("explore_date");
                                    String status_explore = jsonObject.getString("status_explore");
                                    String status_workflow = jsonObject.getString("status_workflow");
                                    String status_workflow_name = jsonObject.getString("status_workflow_name");
                                    String status_text = jsonObject.getString("status_text");
                                    String status_contract = jsonObject.getString("status_contract");
                                    String status_contract_name = jsonObject.getString("status_contract_name");

                                    String cost_id = jsonObject.getString("cost_id");
                                    String sum_rai = jsonObject.getString("sum_rai");
                                    String average_weight_rai = jsonObject.getString("average_weight_rai");
                                    String average_weight_plan = jsonObject.getString("average_weight_plan");
                                    String price_plan = jsonObject.getString("price_plan");
                                    String price_show_plan = jsonObject.getString("price_show_plan");
                                    String price_show_plan_total = jsonObject.getString("price_show_plan_total");
                                    String cost_rai = jsonObject.getString("cost_rai");
                                    String cost_plan = jsonObject.getString("cost_plan");
                                    String price_cutting_wood = jsonObject.getString("price_cutting_wood");
                                    String price_tong_wood = jsonObject.getString("price_tong_wood");
                                    String price_select_wood = jsonObject.getString("price_select_wood");

                                    // latlong_text is split at commas, so "13.75,100.5" gives lat
                                    // "13.75" and lng "100.5". With no comma, reading the second
                                    // part throws, the catch keeps the lat already set and leaves
                                    // lng as "", and the plan is still added.
                                    String text_lat = "", text_lng = "";
                                    try {
                                        if (latlong_text.length() != 0) {
                                            String[] PartLatLong = latlong_text.split(",");
                                            text_lat = PartLatLong[0];
                                            text_lng = PartLatLong[1];
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The price-item and per-department lists get new instances
                                    // for every plan, so each ArrayDataPlanExplore receives only
                                    // its own cost items.
                                    JSONArray jsonArrayCost = jsonObject.optJSONArray("arrayCostItem");
                                    JSONObject jsonObjectCost;
                                    arrayItemItemPriceType1s = new ArrayList<>();
                                    arrayItemItemPriceType2s = new ArrayList<>();
                                    arrayItemItemPriceType3s = new ArrayList<>();
                                    arraySumCostDeptsType1 = new ArrayList<>();
                                    arraySumCostDeptsType2 = new ArrayList<>();
                                    arraySumCostDeptsType3 = new ArrayList<>();
                                    // fSumTotal restarts at 0 for each plan and collects
                                    // fSummaryTotal of every cost item whose type is "1", "2" or
                                    // "3".
                                    double fCost = 0, fSumCost, fSummaryTotal = 0, fSummary = 0, fSumTotal = 0;
                                    String seq_no, cost_type, percent, dept_id, dept_name,
                                            branch_id = "", branch_name = "",
                                            price_freight, price_destination;
                                    // Each cost falls back to 0 on its own when it cannot be parsed
                                    double COperatingExpenses, CBrandingCharges, CPayBack;
                                    try{
                                        COperatingExpenses = Double.parseDouble(cost_plan);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        COperatingExpenses = 0;
                                    }
                                    try{
                                        CBrandingCharges = Double.parseDouble(price_cutting_wood);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        CBrandingCharges = 0;
                                    }
                                    try{
                                        CPayBack = Double.parseDouble(price_tong_wood);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        CPayBack = 0;
                                    }
                                    // fSumCost is the plan-wide base cost shared by all of the
                                    // plan's cost items: cost_plan + price_cutting_wood +
                                    // price_tong_wood, e.g. 100 + 50 + 30 = 180. Any part that
                                    // fails to parse counts as 0.
                                    fSumCost = COperatingExpenses + CBrandingCharges + CPayBack;
                                    // weight_ton is read with getDouble, which throws
                                    // JSONException for a value that is not numeric. Freight and
                                    // destination prices instead fall back to 0 when they cannot
                                    // be parsed.
                                    for (int i = 0; i < jsonArrayCost.length(); i++) {
                                        jsonObjectCost = jsonArrayCost.getJSONObject(i);
                                        seq_no = jsonObjectCost.getString("seq_no");
                                        cost_type = jsonObjectCost.getString("cost_type");
                                        percent = jsonObjectCost.getString("percent");
                                        double weight_ton = jsonObjectCost.getDouble("weight_ton");
                                        dept_id = jsonObjectCost.getString("dept_id");
                                        dept_name = jsonObjectCost.getString("dept_name");
                                        // branch_id and branch_name are overwritten by each cost
                                        // item, so the plan receives those of the last item, or ""
                                        // when arrayCostItem is empty.
                                        branch_id = jsonObjectCost.getString("branch_id");
                                        branch_name = jsonObjectCost.getString("branch_name");
                                        price_freight = jsonObjectCost.getString("price_freight");
                                        price_destination = jsonObjectCost.getString("price_destination");

                                        double CFreight, CDestination;
                                        try{
                                            CFreight = Double.parseDouble(price_freight);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            CFreight = 0;
                                        }
                                        try{
                                            CDestination = Double.parseDouble(price_destination);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            CDestination = 0;
                                        }
                                        // With fSumCost 180, freight 20, destination 500 and
                                        // weight_ton 2.5, fCost = 200, fSummary = 300 and
                                        // fSummaryTotal = 750, which is added to fSumTotal. The
                                        // three branches calculate the same way and differ only in
                                        // which pair of lists they fill. An item whose cost_type
                                        // is not "1", "2" or "3" is skipped and adds nothing.
                                        if(cost_type.equals("1")){
                                            arrayItemItemPriceType1s.add(new ArrayItemItemPriceType1(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType1.add(new ArraySumCostDeptType1
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        } else if(cost_type.equals("2")){
                                            arrayItemItemPriceType2s.add(new ArrayItemItemPriceType2(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType2.add(new ArraySumCostDeptType2
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        } else if(cost_type.equals("3")){
                                            arrayItemItemPriceType3s.add(new ArrayItemItemPriceType3(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType3.add(new ArraySumCostDeptType3
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        }
                                    }
                                    //JSONArray
                                    JSONArray jsonArrayImage = jsonObject.optJSONArray("arrayImagePlan");
                                    JSONObject jsonObjectImage;
                                    ArrayTempImagePlan arrayTempImagePlan;
                                    arrayTempImagePlans = new ArrayList<>();
                                    // Each image entry becomes an ArrayTempImagePlan with "" as
                                    // its last argument; a missing key throws and aborts the page
                                    // like the plan fields.
                                    for (int i = 0; i < jsonArrayImage.length(); i++) {
                                        jsonObjectImage = jsonArrayImage.getJSONObject(i);
                                        String attach_seq = jsonObjectImage.getString("attach_seq");
                                        String file_path = jsonObjectImage.getString("file_path");
                                        String file_name = jsonObjectImage.getString("file_name");
                                        String real_name = jsonObjectImage.getString("real_name");
                                        String remark = jsonObjectImage.getString("remark");
                                        arrayTempImagePlan = new ArrayTempImagePlan(
                                                attach_seq, file_path, file_name, real_name, remark, "");
                                        arrayTempImagePlans.add(arrayTempImagePlan);
                                    }
                                    // Rows also get a new list per plan, for the same reason as
                                    // the cost lists.
                                    arrayDataRowsExplores = new ArrayList<>();

                                    JSONArray jsonArrayRow = jsonObject.optJSONArray("arrayRows");
                                    JSONObject jsonObjectRow;
                                    ArrayTempRowsExplore arrayDataRowsExplore;
                                    // For each row, arrayDataExplores is rebuilt and filled with
                                    // that row's items, and woodA, woodB and shoods are counted
                                    // for that row alone.
                                    for (int i = 0; i < jsonArrayRow.length(); i++) {
                                        jsonObjectRow = jsonArrayRow.getJSONObject(i);
                                        arrayDataExplores = new ArrayList<>();
                                        String row_id = jsonObjectRow.getString("row_id");
                                        String row_number = jsonObjectRow.getString("row_number");
                                        String explore_row = jsonObjectRow.getString("explore_row");
                                        String explore_quantity = jsonObjectRow.getString("explore_quantity");
                                        String explore_type_id = jsonObjectRow.getString("explore_type_id");
                                        String stump_type = jsonObjectRow.getString("stump_type");
                                        String wood_type_id = jsonObjectRow.getString("wood_type_id");
                                        String height = jsonObjectRow.getString("height");
                                        String circumference = jsonObjectRow.getString("circumference");
                                        String diameter = jsonObjectRow.getString("diameter");
                                        String weight = jsonObjectRow.getString("weight");
                                        JSONArray jsonArrayWood = jsonObjectRow.optJSONArray("arrayItem");
                                        JSONObject jsonObjectWood;
                                        ArrayTempExplore arrayTempExplore;
                                        int woodA = 0;
                                        int woodB = 0;
                                        int shoods = 0;
                                        // Example: a row whose three items have wood_type_id "1",
                                        // "1" and "2", where only the second has a non-empty
                                        // stump_type and two arrayDetail entries, ends with woodA
                                        // 2, woodB 1 and shoods 2. Stump details of an item with
                                        // an empty stump_type are still stored on the item but not
                                        // counted.
                                        for (int x = 0; x < jsonArrayWood.length(); x++) {
                                            jsonObjectWood = jsonArrayWood.getJSONObject(x);
                                            arrayDataExploresStump = new ArrayList<>();
                                            String item_id = jsonObjectWood.getString("item_id");
                                            String item_explore = jsonObjectWood.getString("item_explore");
                                            String stump_type_item = jsonObjectWood.getString("stump_type");
                                            String wood_type_id_item = jsonObjectWood.getString("wood_type_id");
                                            String height_item = jsonObjectWood.getString("height");
                                            String circumference_item = jsonObjectWood.getString("circumference");
                                            String diameter_item = jsonObjectWood.getString("diameter");
                                            String weight_item = jsonObjectWood.getString("weight");
                                            // Stump details of this item
                                            JSONArray jsonArrayStump = jsonObjectWood.optJSONArray("arrayDetail");
                                            // Stump numbers go through Integer.parseInt and
                                            // Double.parseDouble. A blank or non-numeric value
                                            // throws NumberFormatException, which the outer catch
                                            // turns into an error toast for the whole page, while
                                            // plans of this page parsed before it stay in the
                                            // list.
                                            for (int z = 0; z < jsonArrayStump.length(); z++) {
                                                JSONObject jsonObjectStump = jsonArrayStump.getJSONObject(z);
                                                String detail_id = jsonObjectStump.getString("detail_id");
                                                String item_explore_s = jsonObjectStump.getString("item_explore");
                                                String wood_type_id_s = jsonObjectStump.getString("wood_type_id");
                                                String height_s = jsonObjectStump.getString("height");
                                                String circumference_s = jsonObjectStump.getString("circumference");
                                                String diameter_s = jsonObjectStump.getString("diameter");
                                                String weight_s = jsonObjectStump.getString("weight");

                                                arrayDataExploresStump.add(new ArrayTempExploreStump(detail_id,
                                                        Integer.parseInt(item_explore_s), wood_type_id_s,
                                                        Double.parseDouble(height_s), Double.parseDouble(circumference_s), Double.parseDouble(diameter_s),
                                                        Double.parseDouble(weight_s), ""));
                                            }

                                            // explore_wood_type comes from the plan, not the item,
                                            // so every item and row of a plan carries the plan's
                                            // value.
                                            arrayTempExplore = new ArrayTempExplore(
                                                    item_id, Integer.parseInt(item_explore), explore_wood_type, stump_type_item, wood_type_id_item,
                                                    Double.parseDouble(height_item), Double.parseDouble(circumference_item), Double.parseDouble(diameter_item),
                                                    Double.parseDouble(weight_item), "", arrayDataExploresStump);
                                            arrayDataExplores.add(arrayTempExplore);
                                            if (wood_type_id_item.equals("1")) {
                                                woodA++;
                                            } else if (wood_type_id_item.equals("2")) {
                                                woodB++;
                                            }
                                            if (stump_type_item.length() > 0) {
                                                shoods = shoods + arrayDataExploresStump.size();
                                            }
                                        }

                                        arrayDataRowsExplore = new ArrayTempRowsExplore(
                                                row_id, row_number, explore_row, explore_quantity, explore_type_id, explore_wood_type, stump_type, wood_type_id,
                                                Double.parseDouble(height), Double.parseDouble(circumference), Double.parseDouble(diameter),
                                                Double.parseDouble(weight), arrayDataExplores, woodA, woodB, shoods, "");
                                        arrayDataRowsExplores.add(arrayDataRowsExplore);
                                    }


                                    // The ArrayDataPlanExplore constructor is positional with
                                    // dozens of String parameters, so any change to its order must
                                    // be mirrored here and in SearchDataExplore; swapped Strings
                                    // still compile.
                                    arrayDataPlanExplores.add(new ArrayDataPlanExplore(plan_seq, plan_no, plan_name, owner_name, owner_surname, owner_idcard, owner_tel, text_lat, text_lng,
                                            cus_address, cus_tumbol_id, cus_district_id, cus_province_id, cus_tumbol_name, cus_district_name, cus_province_name, cus_post_code,
                                            province_id, district_id, tumbol_id, address, post_code, province_name, district_name, tumbol_name,
                                            explore_wood_type, area_rai, area_ngan, area_square_wa, area_square_meter, width_space, length_space, quantity_wood, quantity_per_rai,
                                            explore_area, explore_total_quantity, explore_total_row, arrayTempImagePlans, arrayDataRowsExplores,
                                            explore_date, status_explore, status_workflow, status_workflow_name, status_text, status_contract, status_contract_name,
                                            cost_id, sum_rai, average_weight_rai, average_weight_plan, price_plan,
                                            price_show_plan, price_show_plan_total, cost_rai, cost_plan, price_cutting_wood, price_tong_wood, price_select_wood,
                                            branch_id, branch_name,
                                            arrayItemItemPriceType1s, arrayItemItemPriceType2s, arrayItemItemPriceType3s,
                                            arraySumCostDeptsType1, arraySumCostDeptsType2, arraySumCostDeptsType3,
                                            fSumTotal));

                                }
                                // Appended plans only appear after this call; the adapter is the
                                // one built by SearchDataExplore for the current search.
                                myAdapterDataHistoryExplore.notifyDataSetChanged();

                                // Setting statusLoad back to true lets the next scroll to the
                                // bottom request the following page.
                                statusLoad = true;

                            } else {
                                // Undoes the increment made by setLoadLimitItem. If page 3 returns
                                // a non-1 code, page goes back to 2 and the next bottom scroll
                                // requests page 3 again.
                                page--;
                                statusLoad = true;
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // Unlike the non-success and network-error paths, page is not stepped
                            // back here; statusLoad is still reset so that paging can continue.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request steps page back and re-enables paging, so the same page is
                // tried again on the next scroll to the bottom.
                page--;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                progressDialog.dismiss();
                // Shows the Volley error through the app-wide helper, in the language read from
                // TempLanguage.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("owner_idcard", strIdCard);
                params.put("owner_name", strName);
                params.put("owner_surname", strSurName);
                params.put("owner_tel", strTel);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Runs the first request of a search and sets up the list. It takes count, last_page, page,
     * size and statusHms from the response, parses the plans, then creates a fresh layout manager
     * and adapter over arrayDataPlanExplores. An empty result, a non-success code, a parse error
     * or a network error each show the no-data layout instead.
     */
    private void SearchDataExplore() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_explore_plan.php?mode=SearchDataExplore",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissing first means every path below ends with the loading dialog
                        // closed; the later dismiss calls repeat it.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int Code = jsonObject.getInt("code");
                            if (Code == 1) {
                                // These top-level values are read before the loop reassigns
                                // jsonObject to each plan; read after the loop they would come
                                // from the last plan instead. statusHms is only handed to the
                                // adapter.
                                String statusHms = jsonObject.getString("statusHms");
                                count = jsonObject.getInt("count");
                                lastPage = jsonObject.getInt("last_page");
                                // The server's page and size replace the local ones. For example,
                                // count 25 with size 10 and last_page 3 leads to two further
                                // paging requests, after which the list holds 25 plans and the
                                // scroll listener stops.
                                page = jsonObject.getInt("page");
                                size = jsonObject.getInt("size");
                                JSONArray jsonArray = jsonObject.optJSONArray("array_explore");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // The parsing from here on matches GetRefresSearchDataExplore
                                    // step for step, so a change to the plan format has to be made
                                    // in both.
                                    jsonObject = jsonArray.getJSONObject(j);
                                    String plan_seq = jsonObject.getString("plan_seq");
                                    String plan_no = jsonObject.getString("plan_no");
                                    String plan_name = jsonObject.getString("plan_name");
                                    String owner_name = jsonObject.getString("owner_name");
                                    String owner_surname = jsonObject.getString("owner_surname");
                                    String owner_idcard = jsonObject.getString("owner_idcard");
                                    String owner_tel = jsonObject.getString("owner_tel");
                                    String latlong_text = jsonObject.getString("latlong_text");
                                    String cus_address = jsonObject.getString("cus_address");
                                    String cus_tumbol_id = jsonObject.getString("cus_tumbol_id");
                                    String cus_district_id = jsonObject.getString("cus_district_id");
                                    String cus_province_id = jsonObject.getString("cus_province_id");
                                    String cus_tumbol_name = jsonObject.getString("cus_tumbol_name");
                                    String cus_district_name = jsonObject.getString("cus_district_name");
                                    String cus_province_name = jsonObject.getString("cus_province_name");
                                    String cus_post_code = jsonObject.getString("cus_post_code");
                                    String address = jsonObject.getString("address");
                                    String tumbol_id = jsonObject.getString("tumbol_id");
                                    String district_id = jsonObject.getString("district_id");
                                    String province_id = jsonObject.getString("province_id");
                                    String tumbol_name = jsonObject.getString("tumbol_name");
                                    String district_name = jsonObject.getString("district_name");
                                    String province_name = jsonObject.getString("province_name");
                                    String post_code = jsonObject.getString("post_code");

                                    String explore_wood_type = jsonObject.getString("explore_wood_type");
                                    String area_rai = jsonObject.getString("area_rai");
                                    String area_ngan = jsonObject.getString("area_ngan");
                                    String area_square_wa = jsonObject.getString("area_square_wa");
                                    String area_square_meter = jsonObject.getString("area_square_meter");
                                    String width_space = jsonObject.getString("width_space");
                                    String length_space = jsonObject.getString("length_space");
                                    String quantity_wood = jsonObject.getString("quantity_wood");
                                    String quantity_per_rai = jsonObject.getString("quantity_per_rai");
                                    String explore_area = jsonObject.getString("explore_area");
                                    String explore_total_quantity = jsonObject.getString("explore_total_quantity");
                                    String explore_total_row = jsonObject.getString("explore_total_row");
                                    String explore_date = jsonObject.getString("explore_date");
                                    String status_explore = jsonObject.getString("status_explore");
                                    String status_workflow = jsonObject.getString("status_workflow");
                                    String status_workflow_name = jsonObject.getString("status_workflow_name");
                                    String status_text = jsonObject.getString("status_text");
                                    String status_contract = jsonObject.getString("status_contract");
                                    String status_contract_name = jsonObject.getString("status_contract_name");

                                    String cost_id = jsonObject.getString("cost_id");
                                    String sum_rai = jsonObject.getString("sum_rai");
                                    String average_weight_rai = jsonObject.getString("average_weight_rai");
                                    String average_weight_plan = jsonObject.getString("average_weight_plan");
                                    String price_plan = jsonObject.getString("price_plan");
                                    String price_show_plan = jsonObject.getString("price_show_plan");
                                    String price_show_plan_total = jsonObject.getString("price_show_plan_total");
                                    String cost_rai = jsonObject.getString("cost_rai");
                                    String cost_plan = jsonObject.getString("cost_plan");
                                    String price_cutting_wood = jsonObject.getString("price_cutting_wood");
                                    String price_tong_wood = jsonObject.getString("price_tong_wood");
                                    String price_select_wood = jsonObject.getString("price_select_wood");

                                    String text_lat = "", text_lng = "";
                                    try {
                                        // An empty latlong_text leaves both coordinates as "".
                                        if (latlong_text.length() != 0) {
                                            String[] PartLatLong = latlong_text.split(",");
                                            text_lat = PartLatLong[0];
                                            text_lng = PartLatLong[1];
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    JSONArray jsonArrayCost = jsonObject.optJSONArray("arrayCostItem");
                                    JSONObject jsonObjectCost;
                                    arrayItemItemPriceType1s = new ArrayList<>();
                                    arrayItemItemPriceType2s = new ArrayList<>();
                                    arrayItemItemPriceType3s = new ArrayList<>();
                                    arraySumCostDeptsType1 = new ArrayList<>();
                                    arraySumCostDeptsType2 = new ArrayList<>();
                                    arraySumCostDeptsType3 = new ArrayList<>();
                                    // Per-plan totals; fCost, fSummary and fSummaryTotal are
                                    // reassigned for each counted cost item, and only fSumTotal
                                    // carries over between items.
                                    double fCost = 0, fSumCost, fSummaryTotal = 0, fSummary = 0, fSumTotal = 0;
                                    String seq_no, cost_type, percent, dept_id, dept_name,
                                            branch_id = "", branch_name = "",
                                            price_freight, price_destination;
                                    // Each cost falls back to 0 on its own when it cannot be parsed
                                    double COperatingExpenses, CBrandingCharges, CPayBack;
                                    try{
                                        COperatingExpenses = Double.parseDouble(cost_plan);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        COperatingExpenses = 0;
                                    }
                                    try{
                                        CBrandingCharges = Double.parseDouble(price_cutting_wood);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        CBrandingCharges = 0;
                                    }
                                    try{
                                        CPayBack = Double.parseDouble(price_tong_wood);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        CPayBack = 0;
                                    }
                                    // Shared base cost of the plan; a cost item's own freight is
                                    // added on top of it in the branches below.
                                    fSumCost = COperatingExpenses + CBrandingCharges + CPayBack;
                                    for (int i = 0; i < jsonArrayCost.length(); i++) {
                                        jsonObjectCost = jsonArrayCost.getJSONObject(i);
                                        seq_no = jsonObjectCost.getString("seq_no");
                                        cost_type = jsonObjectCost.getString("cost_type");
                                        percent = jsonObjectCost.getString("percent");
                                        double weight_ton = jsonObjectCost.getDouble("weight_ton");
                                        dept_id = jsonObjectCost.getString("dept_id");
                                        dept_name = jsonObjectCost.getString("dept_name");
                                        // Branch values are overwritten by each cost item, so the
                                        // plan keeps those of the last one.
                                        branch_id = jsonObjectCost.getString("branch_id");
                                        branch_name = jsonObjectCost.getString("branch_name");
                                        price_freight = jsonObjectCost.getString("price_freight");
                                        price_destination = jsonObjectCost.getString("price_destination");

                                        double CFreight, CDestination;
                                        try{
                                            CFreight = Double.parseDouble(price_freight);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            CFreight = 0;
                                        }
                                        try{
                                            CDestination = Double.parseDouble(price_destination);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            CDestination = 0;
                                        }
                                        // A negative margin is kept as is. With fCost 200 and
                                        // destination 150, fSummary is -50; with weight_ton 4 that
                                        // gives -200, which lowers fSumTotal. Items of 750 and
                                        // -200 then total 550.
                                        if(cost_type.equals("1")){
                                            arrayItemItemPriceType1s.add(new ArrayItemItemPriceType1(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType1.add(new ArraySumCostDeptType1
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        } else if(cost_type.equals("2")){
                                            arrayItemItemPriceType2s.add(new ArrayItemItemPriceType2(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType2.add(new ArraySumCostDeptType2
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        } else if(cost_type.equals("3")){
                                            arrayItemItemPriceType3s.add(new ArrayItemItemPriceType3(
                                                    seq_no, percent, weight_ton, dept_id, dept_name,
                                                    branch_id, branch_name, price_freight, price_destination));

                                            fCost = fSumCost + CFreight;
                                            fSummary = CDestination - fCost;
                                            fSummaryTotal = weight_ton * fSummary;
                                            arraySumCostDeptsType3.add(new ArraySumCostDeptType3
                                                    (dept_id, dept_name, fCost, fSummary, fSummaryTotal));
                                            fSumTotal += fSummaryTotal;
                                        }
                                    }

                                    //JSONArray
                                    JSONArray jsonArrayImage = jsonObject.optJSONArray("arrayImagePlan");
                                    JSONObject jsonObjectImage;
                                    ArrayTempImagePlan arrayTempImagePlan;
                                    arrayTempImagePlans = new ArrayList<>();
                                    // Image entries are copied one to one; the final "" argument
                                    // is the same as in the paging parse.
                                    for (int i = 0; i < jsonArrayImage.length(); i++) {
                                        jsonObjectImage = jsonArrayImage.getJSONObject(i);
                                        String attach_seq, file_path, file_name, real_name, remark;
                                        attach_seq = jsonObjectImage.getString("attach_seq");
                                        file_path = jsonObjectImage.getString("file_path");
                                        file_name = jsonObjectImage.getString("file_name");
                                        real_name = jsonObjectImage.getString("real_name");
                                        remark = jsonObjectImage.getString("remark");
                                        arrayTempImagePlan = new ArrayTempImagePlan(
                                                attach_seq, file_path, file_name, real_name, remark, "");
                                        arrayTempImagePlans.add(arrayTempImagePlan);
                                    }
                                    arrayDataRowsExplores = new ArrayList<>();

                                    JSONArray jsonArrayRow = jsonObject.optJSONArray("arrayRows");
                                    JSONObject jsonObjectRow;
                                    ArrayTempRowsExplore arrayDataRowsExplore;
                                    // Each row gets its own item list and its own woodA, woodB and
                                    // shoods counts.
                                    for (int i = 0; i < jsonArrayRow.length(); i++) {
                                        jsonObjectRow = jsonArrayRow.getJSONObject(i);
                                        arrayDataExplores = new ArrayList<>();
                                        String row_id = jsonObjectRow.getString("row_id");
                                        String row_number = jsonObjectRow.getString("row_number");
                                        String explore_row = jsonObjectRow.getString("explore_row");
                                        String explore_quantity = jsonObjectRow.getString("explore_quantity");
                                        String explore_type_id = jsonObjectRow.getString("explore_type_id");
                                        String stump_type = jsonObjectRow.getString("stump_type");
                                        String wood_type_id = jsonObjectRow.getString("wood_type_id");
                                        String height = jsonObjectRow.getString("height");
                                        String circumference = jsonObjectRow.getString("circumference");
                                        String diameter = jsonObjectRow.getString("diameter");
                                        String weight = jsonObjectRow.getString("weight");
                                        JSONArray jsonArrayWood = jsonObjectRow.optJSONArray("arrayItem");
                                        JSONObject jsonObjectWood;
                                        ArrayTempExplore arrayTempExplore;
                                        int woodA = 0;
                                        int woodB = 0;
                                        int shoods = 0;
                                        // Each item gets a new stump list before its details are
                                        // read, so items never share stump lists.
                                        for (int x = 0; x < jsonArrayWood.length(); x++) {
                                            jsonObjectWood = jsonArrayWood.getJSONObject(x);
                                            arrayDataExploresStump = new ArrayList<>();
                                            String item_id = jsonObjectWood.getString("item_id");
                                            String item_explore = jsonObjectWood.getString("item_explore");
                                            String stump_type_item = jsonObjectWood.getString("stump_type");
                                            String wood_type_id_item = jsonObjectWood.getString("wood_type_id");
                                            String height_item = jsonObjectWood.getString("height");
                                            String circumference_item = jsonObjectWood.getString("circumference");
                                            String diameter_item = jsonObjectWood.getString("diameter");
                                            String weight_item = jsonObjectWood.getString("weight");
                                            // Stump details of this item
                                            JSONArray jsonArrayStump = jsonObjectWood.optJSONArray("arrayDetail");
                                            // Any unparseable stump number aborts the whole
                                            // response in the outer catch, which then shows the
                                            // error alert and the no-data layout.
                                            for (int z = 0; z < jsonArrayStump.length(); z++) {
                                                JSONObject jsonObjectStump = jsonArrayStump.getJSONObject(z);
                                                String detail_id = jsonObjectStump.getString("detail_id");
                                                String item_explore_s = jsonObjectStump.getString("item_explore");
                                                String wood_type_id_s = jsonObjectStump.getString("wood_type_id");
                                                String height_s = jsonObjectStump.getString("height");
                                                String circumference_s = jsonObjectStump.getString("circumference");
                                                String diameter_s = jsonObjectStump.getString("diameter");
                                                String weight_s = jsonObjectStump.getString("weight");

                                                arrayDataExploresStump.add(new ArrayTempExploreStump(detail_id,
                                                        Integer.parseInt(item_explore_s), wood_type_id_s,
                                                        Double.parseDouble(height_s), Double.parseDouble(circumference_s), Double.parseDouble(diameter_s),
                                                        Double.parseDouble(weight_s), ""));
                                            }

                                            // Item numbers are parsed strictly; unlike the cost
                                            // prices, there is no fallback to 0.
                                            arrayTempExplore = new ArrayTempExplore(
                                                    item_id, Integer.parseInt(item_explore), explore_wood_type, stump_type_item, wood_type_id_item,
                                                    Double.parseDouble(height_item), Double.parseDouble(circumference_item), Double.parseDouble(diameter_item),
                                                    Double.parseDouble(weight_item), "", arrayDataExploresStump);
                                            arrayDataExplores.add(arrayTempExplore);
                                            if (wood_type_id_item.equals("1")) {
                                                woodA++;
                                            } else if (wood_type_id_item.equals("2")) {
                                                woodB++;
                                            }
                                            if (stump_type_item.length() > 0) {
                                                shoods = shoods + arrayDataExploresStump.size();
                                            }
                                        }

                                        arrayDataRowsExplore = new ArrayTempRowsExplore(
                                                row_id, row_number, explore_row, explore_quantity, explore_type_id, explore_wood_type, stump_type, wood_type_id,
                                                Double.parseDouble(height), Double.parseDouble(circumference), Double.parseDouble(diameter),
                                                Double.parseDouble(weight), arrayDataExplores, woodA, woodB, shoods, "");
                                        arrayDataRowsExplores.add(arrayDataRowsExplore);
                                    }

                                    // Same positional constructor call as in
                                    // GetRefresSearchDataExplore; the two must stay in the same
                                    // order.
                                    arrayDataPlanExplores.add(new ArrayDataPlanExplore(plan_seq, plan_no, plan_name, owner_name, owner_surname, owner_idcard, owner_tel, text_lat, text_lng,
                                            cus_address, cus_tumbol_id, cus_district_id, cus_province_id, cus_tumbol_name, cus_district_name, cus_province_name, cus_post_code,
                                            province_id, district_id, tumbol_id, address, post_code, province_name, district_name, tumbol_name,
                                            explore_wood_type, area_rai, area_ngan, area_square_wa, area_square_meter, width_space, length_space, quantity_wood, quantity_per_rai,
                                            explore_area, explore_total_quantity, explore_total_row, arrayTempImagePlans, arrayDataRowsExplores,
                                            explore_date, status_explore, status_workflow, status_workflow_name, status_text, status_contract, status_contract_name,
                                            cost_id, sum_rai, average_weight_rai, average_weight_plan, price_plan,
                                            price_show_plan, price_show_plan_total, cost_rai, cost_plan, price_cutting_wood, price_tong_wood, price_select_wood,
                                            branch_id, branch_name,
                                            arrayItemItemPriceType1s, arrayItemItemPriceType2s, arrayItemItemPriceType3s,
                                            arraySumCostDeptsType1, arraySumCostDeptsType2, arraySumCostDeptsType3,
                                            fSumTotal));

                                }
                                // Only a non-empty list gets an adapter. textNumRow shows the
                                // server's total count rather than the number of plans loaded so
                                // far, e.g. "25" while 10 are listed.
                                if (arrayDataPlanExplores.size() > 0) {
                                    textNumRow.setText("" + count);
                                    ListData.setVisibility(View.VISIBLE);
                                    layoutSearch.setVisibility(View.VISIBLE);
                                    // Clearing the recycled view pool and installing a new layout
                                    // manager and adapter drops any view holders left from the
                                    // previous search.
                                    ListData.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                                    ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                    ListData.setLayoutManager(layoutManager);
                                    // Built over arrayDataPlanExplores, the field that
                                    // GetRefresSearchDataExplore later appends to before calling
                                    // notifyDataSetChanged on this adapter.
                                    myAdapterDataHistoryExplore = new MyAdapterDataHistoryExplore(getContext(), arrayDataPlanExplores,
                                            textNumRow, layoutSearch, LayoutNodata, FragmentHistory.this, statusHms);
                                    ListData.setAdapter(myAdapterDataHistoryExplore);
                                    ListData.invalidate();
                                } else {
                                    // A success response with no plans shows the no-data layout
                                    // and a toast; the return also skips the scroll below.
                                    LayoutNodata.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                    return;
                                }

                                if (arrayDataPlanExplores.size() != 0) {
                                    // After 500 ms the scroll view is scrolled down by the search
                                    // card's height, which moves the results toward the top of the
                                    // screen once the new list has had time to lay out.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            int height = cardSearch.getHeight();
                                            nestedScrollView.smoothScrollTo(0, height);
                                        }
                                    }, 500);
                                }
                            } else {
                                // A non-success code on the first page is reported as "no data",
                                // not as an error.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            Log.e("test", e.getMessage());
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            // The alert text, in Thai, says an error occurred and asks the user to
                            // try again.
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows both this fragment's alert and the app-wide Volley error
                // alert.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Same parameters as the paging request. page is 1 here because
                // LoadSearchDataExplore reset it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("owner_idcard", strIdCard);
                params.put("owner_name", strName);
                params.put("owner_surname", strSurName);
                params.put("owner_tel", strTel);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Shows an error-style dialog with a Thai title and confirm button; it closes only through
     * that button.
     */
    private void ShowAlertFail(String text) {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(text);
        pDialog.setConfirmText("ตกลง");
        // Not cancelable, so the back key and outside touches leave the dialog open.
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });

        pDialog.show();
    }

    /**
     * Waits 100 ms on a background thread, then posts back through a Handler bound to the calling
     * thread's Looper, where page is increased and the request is queued. It must be called from a
     * thread with a Looper, as it is from the scroll listener.
     */
    private void setLoadLimitItem() {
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
                        // Incrementing page before the request is what makes getParams send the
                        // next page; the failure paths of GetRefresSearchDataExplore undo this
                        // step.
                        page++;
                        GetRefresSearchDataExplore();
                    }
                });
            }
        }).start();
    }


    /**
     * Entry point for a new search, used by the search button and by CheckInten. It re-reads the
     * filters, with every '-' removed from the ID card, so "1-2345-67890-12-3" is sent as
     * "1234567890123".
     */
    public void LoadSearchDataExplore(){
        strIdCard = (inputIdCard.getText()).toString().replaceAll("-", "");
        strName = (inputName.getText()).toString();
        strSurName = (inputSurName.getText()).toString();
        strTel = (inputTel.getText()).toString();
        //=======Array==========//
        arrayDataPlanExplores = new ArrayList<>();
        //ไฟล์ NumPage
        lastPage = 0;
        // Starting from page 1 with size 10 and count 0 makes the request ask for the first page;
        // the response then overwrites page, size, count and lastPage.
        page = 1;
        size = 10;
        count = 0;
        //==========View========//
        LayoutLoadLimitData.setVisibility(View.GONE);
        // Results and status layouts stay hidden until SearchDataExplore decides which one to
        // show.
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        // Cleared so the "all loaded" toast can appear once for this new search.
        statusEndLoad = false;
        //=======DialogLoading==========//
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable, so the user cannot act until a SearchDataExplore callback dismisses it;
        // each of its paths does.
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Start Thread
        final Handler handler = new Handler();
        // The request is started from the calling thread's Looper after a 100 ms pause on a
        // background thread; the Handler was created on the thread that called this method.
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
                        SearchDataExplore();
                    }
                });
            }
        }).start();
    }

    /**
     * Only registers that this fragment takes part in the options menu; all other setup happens in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout, reads the stored login and language, binds every view field and
     * attaches the scroll and button listeners. The request methods and CheckInten all rely on the
     * fields set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_history_explore, container, false);
        // Keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Data Prefance
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Both default to "", which CheckInten reports as not logged in and which the requests
        // would post unchanged.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // SelectLanguage
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Stored in the static Language field, so every instance of this fragment sees the latest
        // value.
        Language = spLanguage.getString("Language", "th");
        // Reload
        LayoutLoadFail = v.findViewById(R.id.reload);
        btnReload = v.findViewById(R.id.retry);
        textSubTitle = v.findViewById(R.id.subtitle);
        //!LayoutSearch
        inputIdCard = v.findViewById(R.id.owner_idcard);
        // Attaches a watcher configured with "-" and the positions 1, 5, 10 and 12. Because the
        // field can therefore hold '-', both places that read it remove every '-' before posting.
        inputIdCard.addTextChangedListener(new AutoAddTextWatcher(inputIdCard, "-", new int[]{1, 5, 10, 12}));
        inputName = v.findViewById(R.id.owner_name);
        inputSurName = v.findViewById(R.id.owner_surname);
        inputTel = v.findViewById(R.id.owner_tel);
        btnSearch = v.findViewById(R.id.btn_search);
        cardSearch = v.findViewById(R.id.card_search);
        textNumRow = v.findViewById(R.id.text_num_row);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutNodata = v.findViewById(R.id.layout_not_data);
        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, so its
        // listener below, rather than the RecyclerView, sees the user reach the end of the list.
        ListData.setNestedScrollingEnabled(false);
        nestedScrollView = v.findViewById(R.id.slid);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY hits the child's height minus the
                    // viewport's; content 3000 px tall in a 1200 px view is at the bottom once
                    // scrollY is 1800 or more.
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Everything is loaded once page is at least lastPage and the list holds
                        // count plans. Before any search, page 1, lastPage 0, count 0 and an empty
                        // list also land here, but the toast is skipped because count is 0.
                        if(page >= lastPage && count == arrayDataPlanExplores.size()){
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            if (count > 0 && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // Only one page request runs at a time: statusLoad is cleared here and
                            // set again by the request's callbacks, so repeated scroll events at
                            // the bottom start nothing further.
                            if(statusLoad){
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;
                                setLoadLimitItem();
                            }
                        }

                    }
                }
            });
        }

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "0" only re-checks network and login; it does not start a search.
                CheckInten("0");
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always starts a new search from page 1, discarding the current results.
                LoadSearchDataExplore();
            }
        });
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
        // Reports each resume to MyApplication; the fragment's own state is not touched here.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with isVisible, this gates the connection check in setUserVisibleHint.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }


    /**
     * A pager may call this before onStart. In that case isStarted is still false and no check
     * runs; after onStart, each time the fragment becomes visible it re-runs the mode "0" check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            CheckInten("0");
        }

    }

}
