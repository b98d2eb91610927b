/*
 * Shows the cost summary of a wood survey plan, rebuilt from a draft saved in shared preferences.
 * When the view is created it reads the "type" intent extra. For "online" or "offline" it loads
 * the matching draft. Survey rows are averaged into a circumference and a height, matched against
 * the bundled sum_explore JSON table, and scaled into an estimated quantity per rai and per plan.
 * CheckTemp then restores the saved prices, recomputes the wood cost, and calls CheckTempItem to
 * rebuild three item-price lists with their percent and tonnage totals. The survey step writes
 * sumRai and amountExploreRai, and SetCostWood reads them, so the survey step has to run first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostViewType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostViewType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostViewType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All loading happens synchronously inside onCreateView, from local preferences and one raw
 * resource. Results are kept both in fields and in the bound text views.
 */
public class FragmentDetailCost extends Fragment {

    private View v;

    private SharedPreferences sp;
    private String UserID, TOKEN;

    private SharedPreferences spLanguage;
    /**
     * Static, so every instance of this fragment shares one value. Each onCreateView overwrites it
     * from the TempLanguage preferences, with "th" when the key is absent.
     */
    private static String Language = "th";

    /**
     * Every money, quantity and tonnage text uses the pattern "###,###,###,##0.00", which gives
     * digit grouping and exactly two decimals; for example 1234567.5 becomes "1,234,567.50".
     */
    private DecimalFormat decimalFormat;
    /**
     * Grouped with no decimals; for example 1234.6 becomes "1,235".
     */
    private NumberFormat numberFormat;

    private ConnectivityManager cm;
    /**
     * Captured only once, in onCreateView. A null value means there was no active network at that
     * moment, and the branch row is then hidden.
     */
    private NetworkInfo activeNetwork;

    private TextView textPricePlan, textPriceShowPlan, textPriceShowPlanTotal,
            textSumRai, textAmountExplorePlan, textAmountExploreRai,CostWoodRai,textCostWoodPlan,
            textPriceCutting, textTongsWood, textPriceSelectWood,
            textSumPercentType1, textSumPercentType2, textSumPercentType3,
            textSumValueType1, textSumValueType2, textSumValueType3;
    private LinearLayout layoutType2;
    private RecyclerView listType1, listType2, listType3;

    private TextView textBranch;
    private LinearLayout layoutBranch;

    private MyAdapterItemCostViewType1 myAdapterItemCostType1;
    private MyAdapterItemCostViewType2 myAdapterItemCostType2;
    private MyAdapterItemCostViewType3 myAdapterItemCostType3;

    /**
     * Holds "online" or "offline" from the intent extra and picks which draft preferences file is
     * read. Any other value skips the survey and price loading entirely.
     */
    private String typeAction;

    private Boolean isVisible = false, isStarted = false;

    /**
     * Raw price strings as stored in the draft. An empty string means the value was not loaded.
     * SetCostWood replaces empty plan prices with "0.00", and CheckTempItem reads
     * strPriceSelectWood to decide whether the type-2 section is shown.
     */
    private String strPricePlan = "", strPriceShowPlan = "", strPriceCutting = "",
            strTongsWood = "", strPriceSelectWood = "";

    /**
     * sumRai is the plan area in rai. amountExploreRai is the estimated quantity per rai, and
     * amountExplorePlan is that figure times sumRai. costWoodRai and costWoodPlan are produced by
     * SetCostWood. The zero defaults keep the guarded divisions in SetCostWood at zero until the
     * survey step has filled them.
     */
    private double sumRai, amountExplorePlan = 0.00, amountExploreRai = 0.00,costWoodRai,costWoodPlan;
    private String strSquareMeter = "0";

    /**
     * Survey rows parsed from the draft JSON. Each SetDataView call replaces this list.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores = new ArrayList<>();

    /**
     * One list per item-price section. Each is replaced by Gson in CheckTempItem and then handed
     * to its adapter; SumValuePercent totals these fields.
     */
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s = new ArrayList<>();

    /**
     * Restores the branch name and the five prices saved for typeAction and formats each one into
     * its view, then continues with CheckTempItem. A stored "0" or an empty value counts as not
     * entered and leaves both the field and the view unchanged. The method must run after the
     * survey step, because SetCostWood depends on sumRai and amountExploreRai.
     */
    private void CheckTemp() {
        SharedPreferences spTemp;
        String getPricePlan = "";
        String getPriceShowPlan = "";
        String getPriceCutting = "";
        String getTongsWood = "";
        String getPriceSelectWood = "";
        String getBranchName = "";
        if (typeAction.equals("offline")) {
            spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
            getPricePlan = spTemp.getString("strPricePlan", "0");
            getPriceShowPlan = spTemp.getString("strPriceShowPlan", "0");
            getPriceCutting = spTemp.getString("strPriceCutting", "0");
            getTongsWood = spTemp.getString("strTongsWood", "0");
            getPriceSelectWood = spTemp.getString("strPriceSelectWood", "0");
            getBranchName = spTemp.getString("strBrancName", "0");
        }else if(typeAction.equals("online")) {
            spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
            getPricePlan = spTemp.getString("strPricePlan", "0");
            getPriceShowPlan = spTemp.getString("strPriceShowPlan", "0");
            getPriceCutting = spTemp.getString("strPriceCutting", "0");
            getTongsWood = spTemp.getString("strTongsWood", "0");
            getPriceSelectWood = spTemp.getString("strPriceSelectWood", "0");
            getBranchName = spTemp.getString("strBrancName", "0");
        }

        // An empty branch is skipped. The stored value "-1" marks a branch that was not chosen and
        // shows a fixed label; any other value is shown as the name.
        if (getBranchName.equals("0") || getBranchName.length() == 0) {

        }else{
            if (getBranchName.equals("-1")) {
                textBranch.setText("ไม่ได้ระบุ");
            }else{
                textBranch.setText(getBranchName);
            }
        }

        if (getPricePlan.equals("0") || getPricePlan.length() == 0) {

        }else{
            strPricePlan = getPricePlan;
            // Double.parseDouble throws NumberFormatException on non-numeric stored text, and
            // nothing in this method catches it.
            double val_pricePlan = Double.parseDouble(strPricePlan);
            String getPriceFormatPlan = decimalFormat.format(val_pricePlan);
            textPricePlan.setText(getPriceFormatPlan);

            // SetCostWood recomputes from the fields each time. The second call, after the
            // show-plan price, makes the final figures include both prices; if only the plan price
            // was saved, strPriceShowPlan stays empty and is treated as "0.00".
            SetCostWood();
        }

        if (getPriceShowPlan.equals("0") || getPriceShowPlan.length() == 0) {

        }else{
            strPriceShowPlan = getPriceShowPlan;
            double val_pricePlan = Double.parseDouble(strPriceShowPlan);
            String getPriceFormatPlan = decimalFormat.format(val_pricePlan);
            textPriceShowPlan.setText(getPriceFormatPlan);

            SetCostWood();
        }

        if (getPriceCutting.equals("0") || getPriceCutting.length() == 0) {

        }else{
            // Cutting, tongs and select-wood prices are only displayed; none of them feeds the
            // cost calculation.
            strPriceCutting = getPriceCutting;
            double val_pricePlan = Double.parseDouble(strPriceCutting);
            String getPriceFormatPlan = decimalFormat.format(val_pricePlan);
            textPriceCutting.setText(getPriceFormatPlan);

        }

        if (getTongsWood.equals("0") || getTongsWood.length() == 0) {

        }else{
            strTongsWood = getTongsWood;
            double val_pricePlan = Double.parseDouble(strTongsWood);
            String getPriceFormatPlan = decimalFormat.format(val_pricePlan);
            textTongsWood.setText(getPriceFormatPlan);

        }

        if (getPriceSelectWood.equals("0") || getPriceSelectWood.length() == 0) {

        }else{
            strPriceSelectWood = getPriceSelectWood;
            double val_pricePlan = Double.parseDouble(strPriceSelectWood);
            String getPriceFormatPlan = decimalFormat.format(val_pricePlan);
            textPriceSelectWood.setText(getPriceFormatPlan);

        }

        // Runs after the prices are restored, so strPriceSelectWood is already known when the
        // type-2 visibility is decided.
        CheckTempItem();

    }

    /**
     * Restores the three item lists, which are stored as JSON arrays, from the preferences file
     * chosen by typeAction. Any value other than "offline" or "online" falls back to a third file.
     * A missing key (default "0") or the literal text "null" leaves the existing list and its view
     * untouched. Only a non-empty parsed list gets a new layout manager, a new adapter and fresh
     * totals.
     */
    private void CheckTempItem() {
        String getArrayItemItemPriceType1s = "0";
        String getArrayItemItemPriceType2s = "0";
        String getArrayItemItemPriceType3s = "0";

        SharedPreferences spTemp;
        if (typeAction.equals("offline")) {
            spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);

            getArrayItemItemPriceType1s = spTemp.getString("arrayItemItemPriceType1s", "0");
            getArrayItemItemPriceType2s = spTemp.getString("arrayItemItemPriceType2s", "0");
            getArrayItemItemPriceType3s = spTemp.getString("arrayItemItemPriceType3s", "0");
        }else if(typeAction.equals("online")) {
            spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);

            getArrayItemItemPriceType1s = spTemp.getString("arrayItemItemPriceType1s", "0");
            getArrayItemItemPriceType2s = spTemp.getString("arrayItemItemPriceType2s", "0");
            getArrayItemItemPriceType3s = spTemp.getString("arrayItemItemPriceType3s", "0");
        }else{
            spTemp = getActivity().getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);

            getArrayItemItemPriceType1s = spTemp.getString("arrayItemItemPriceType1s", "0");
            getArrayItemItemPriceType2s = spTemp.getString("arrayItemItemPriceType2s", "0");
            getArrayItemItemPriceType3s = spTemp.getString("arrayItemItemPriceType3s", "0");
        }

        Gson gson = new Gson();
        if (getArrayItemItemPriceType1s.equals("0") || getArrayItemItemPriceType1s.equals("null")) {

        }else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ArrayItemItemPriceType1 objects rather than generic maps.
            Type type = new TypeToken<ArrayList<ArrayItemItemPriceType1>>() {}.getType();
            arrayItemItemPriceType1s = new ArrayList<>();
            arrayItemItemPriceType1s = gson.fromJson(getArrayItemItemPriceType1s, type);

            if (arrayItemItemPriceType1s.size() > 0) {
                // Drops view holders cached from any earlier adapter before the new adapter is
                // attached.
                listType1.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                // Auto-measure lets the list size itself to its rows. This pairs with the nested
                // scrolling being turned off in onCreateView.
                mLayoutManager.setAutoMeasureEnabled(true);
                listType1.setLayoutManager(mLayoutManager);
                myAdapterItemCostType1 = new MyAdapterItemCostViewType1(getActivity(), arrayItemItemPriceType1s);
                listType1.setAdapter(myAdapterItemCostType1);
                listType1.invalidate();

                // Totals are refreshed only when this list has items; otherwise the total views
                // keep whatever text they already show.
                SumValuePercent("1");
            }
        }

        if (getArrayItemItemPriceType2s.equals("0") || getArrayItemItemPriceType2s.equals("null")) {

        }else {
            Type type = new TypeToken<ArrayList<ArrayItemItemPriceType2>>() {}.getType();
            arrayItemItemPriceType2s = new ArrayList<>();
            // Type-2 items are decoded with their own TypeToken, matching the key written for that
            // section.
            arrayItemItemPriceType2s = gson.fromJson(getArrayItemItemPriceType2s, type);

            if (arrayItemItemPriceType2s.size() > 0) {
                listType2.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listType2.setLayoutManager(mLayoutManager);
                myAdapterItemCostType2 = new MyAdapterItemCostViewType2(getActivity(), arrayItemItemPriceType2s);
                listType2.setAdapter(myAdapterItemCostType2);
                listType2.invalidate();

                SumValuePercent("2");
            }
        }


        if (getArrayItemItemPriceType3s.equals("0") || getArrayItemItemPriceType3s.equals("null")) {

        }else {
            Type type = new TypeToken<ArrayList<ArrayItemItemPriceType3>>() {}.getType();
            arrayItemItemPriceType3s = new ArrayList<>();
            // Type-3 items follow the same decode, bind and total steps as the other two sections.
            arrayItemItemPriceType3s = gson.fromJson(getArrayItemItemPriceType3s, type);

            if (arrayItemItemPriceType3s.size() > 0) {
                listType3.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listType3.setLayoutManager(mLayoutManager);
                myAdapterItemCostType3 = new MyAdapterItemCostViewType3(getActivity(), arrayItemItemPriceType3s);
                listType3.setAdapter(myAdapterItemCostType3);
                listType3.invalidate();

                SumValuePercent("3");
            }
        }

        // The type-2 section appears when either a select-wood price was loaded or type-2 items
        // exist. Both conditions depend on CheckTemp and the block above having run first.
        if (strPriceSelectWood.length() > 0 || arrayItemItemPriceType2s.size() > 0) {
            layoutType2.setVisibility(View.VISIBLE);
        }else{
            layoutType2.setVisibility(View.GONE);
        }

    }

    /**
     * Derives the total show-plan price and the cost per rai and per unit of estimated quantity,
     * then writes them to their views. For example, a plan price of 10000, a show-plan price of
     * 500 and sumRai 2 give a total of 1000 and a cost per rai of (10000 + 1000) / 2 = 5500. With
     * amountExploreRai 100 the plan cost is 5500 / 100 = 55, shown as "5,500.00" and "55.00".
     */
    private void SetCostWood() {
        try {
            // Empty prices are written back to the fields as "0.00", so later calls and parses see
            // a number.
            if (strPricePlan.length() == 0) {
                strPricePlan = "0.00";
            }
            if (strPriceShowPlan.length() == 0) {
                strPriceShowPlan = "0.00";
            }

            double val_pricePlan = 0.00;
            double val_pricePlan_Plus = 0.00;
            double val_pricePlanShowTotal = 0.00;
            // A parse failure is only logged. A value that failed keeps its 0.00 default, while
            // one parsed before the failure keeps its value.
            try {
                val_pricePlan = Double.parseDouble(strPricePlan);
                val_pricePlan_Plus = Double.parseDouble(strPriceShowPlan);
            }catch (Exception e) {
                e.printStackTrace();
            }

            // The show-plan price acts as a per-rai rate, so it is multiplied by the area.
            val_pricePlanShowTotal = val_pricePlan_Plus * sumRai;
            String getShowPlan = decimalFormat.format(val_pricePlanShowTotal);
            textPriceShowPlanTotal.setText(getShowPlan);

            costWoodRai = 0.00;
            // Guards against division by a zero area; the cost then stays at 0.00.
            if (sumRai > 0) {
                costWoodRai = (val_pricePlan + val_pricePlanShowTotal) / sumRai;
            }

            costWoodPlan = 0.00;
            // Both values must be positive, so a missing estimate shows 0.00 instead of dividing
            // by zero.
            if (costWoodRai > 0 && amountExploreRai > 0) {
                costWoodPlan = costWoodRai / amountExploreRai;
            }

            String getCostWoodRai = decimalFormat.format(costWoodRai);
            String getCostWoodPlan = decimalFormat.format(costWoodPlan);
            CostWoodRai.setText(getCostWoodRai);
            textCostWoodPlan.setText(getCostWoodPlan);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the online draft: the survey rows, the area in square metres, and two counts stored
     * under "strAverage" and "strQuantityExplore". It turns the area into rai, estimates the
     * quantity per rai and per plan from the survey table, and then calls CheckTemp so prices and
     * costs build on those figures.
     */
    private void SetDataViewOnline() {

        SharedPreferences spTemp;
        spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);

        String getArrayRowExplore = spTemp.getString("arrayRowsExplores", "0");
        strSquareMeter = spTemp.getString("strSquareMeter", "0");

        String getTalWoodNotAverage = spTemp.getString("strAverage", "0");
        String getTalWoodAverage = spTemp.getString("strQuantityExplore", "0");

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();
        arrayRowsExplores = new ArrayList<>();
        arrayRowsExplores = gson.fromJson(getArrayRowExplore, type);

        double getAreaCal = 0.00;
        try {
            getAreaCal = Double.parseDouble(strSquareMeter);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // 1 rai = 1600 square metres
        double getSquareMeter = getAreaCal / 1600;
        sumRai = getSquareMeter;
        // Shown with two decimals and no grouping, unlike the decimalFormat texts.
        textSumRai.setText(String.format("%.2f", sumRai));

        double valPlusCircumference = 0.00;
        double valPlusHeight = 0.00;
        int getIntCountNotAllTalWood = 0;

        // Only entries whose woodType is "1" are counted and measured; all other entries are
        // skipped.
        if (arrayRowsExplores.size() != 0) {
            for (int i = 0; i < arrayRowsExplores.size(); i++) {
                ArrayTempRowsExplore myRow = arrayRowsExplores.get(i);

                for (int index = 0; index < myRow.getArrayExplores().size(); index++) {
                    ArrayTempExplore explore = myRow.getArrayExplores().get(index);
                    String getExploreItem = explore.getExploreWoodTypeItem();
                    // An item of type "2" holds stumps, and each stump is counted as a separate
                    // entry. Every other item counts as one entry.
                    if (getExploreItem.equals("2")) {
                        for (int j = 0; j < explore.getArrayTempExploreStump().size(); j++) {
                            ArrayTempExploreStump stump = explore.getArrayTempExploreStump().get(j);

                            if (stump.getWoodType().equals("1")) {
                                getIntCountNotAllTalWood++;
                            }

                            // For row type "1", each entry's own circumference and height are
                            // added. Other row types add the row's measurements once per counted
                            // entry; for example, three counted entries in a row measured 40 add
                            // 120, which averages back to 40.
                            if (myRow.getStrTypeExplore().equals("1")) {
                                if (stump.getWoodType().equals("1")) {
                                    valPlusCircumference += stump.getCircumference();
                                    valPlusHeight += stump.getHeight();
                                }
                            } else {
                                if (stump.getWoodType().equals("1")) {
                                    valPlusCircumference += myRow.getCircumference();
                                    valPlusHeight += myRow.getHeight();
                                }
                            }
                        }
                    }else{

                        if (explore.getWoodType().equals("1")) {
                            getIntCountNotAllTalWood++;
                        }

                        if (myRow.getStrTypeExplore().equals("1")) {
                            if (explore.getWoodType().equals("1")) {
                                valPlusCircumference += explore.getCircumference();
                                valPlusHeight += explore.getHeight();
                            }
                        } else {
                            if (explore.getWoodType().equals("1")) {
                                valPlusCircumference += myRow.getCircumference();
                                valPlusHeight += myRow.getHeight();
                            }
                        }

                    }
                }
            }
        }

        // If a count fails to parse, the whole estimate is skipped and the amount views keep their
        // text. CheckTemp still runs afterwards.
        try {
            int getIntCountAllTalWood = Integer.parseInt(getTalWoodAverage);
            // With no counted entries there is nothing to average, so zeros are shown and no table
            // lookup is done.
            if (getIntCountNotAllTalWood > 0) {
                double getPlusCircumference = valPlusCircumference / getIntCountNotAllTalWood;
                double getPlusHeight = valPlusHeight / getIntCountNotAllTalWood;
                int getIntDiviceMath = Integer.parseInt(getTalWoodNotAverage);
                // The strAverage count is scaled by the counted entries and divided by the survey
                // quantity, then rounded to a whole number. For example, 20 × 5 / 8 = 12.5 rounds
                // to 13.
                double getPlusMultiplyMath = (double) getIntDiviceMath * getIntCountNotAllTalWood;
                double getMathTalAll = getPlusMultiplyMath / getIntCountAllTalWood;
                double getRoundMath = Math.round(getMathTalAll);

                // The bundled table is decoded with the "x-windows-874" charset. The finally block
                // closes the resource stream even when reading fails.
                InputStream manager = getResources().openRawResource(R.raw.sum_explore);
                int size;
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(manager, "x-windows-874"));
                    while ((size = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, size);
                    }
                } finally {
                    manager.close();
                }
                String jsonData = writer.toString();

                // Truncation toward zero: an average of 45.9 becomes 45, which matches the
                // whole-number circumference keys in the table.
                int sumCircumference = (int) getPlusCircumference;
                double sumHeight = 0.00;

                // Round the average height down to a whole or half metre
                try {
                    // For example, 12.37 formats as "12.37"; the fraction 37 is below 50, so the
                    // height becomes 12.0. A height of 12.68 becomes 12.5, and 12.996 formats as
                    // "13.00", giving 13.0.
                    String[] separated = String.format("%.2f", getPlusHeight).split("\\.");
                    int formatHeight = Integer.parseInt(separated[1]);
                    if (formatHeight < 50) {
                        getPlusHeight = Double.parseDouble(separated[0]);
                    } else {
                        getPlusHeight = Double.parseDouble(separated[0]) + 0.5;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String selectValue = "0";
                try {
                    // The first table entry whose height equals the rounded height is used, then
                    // the first item in it with the same circumference. The outer loop stops after
                    // the first height match even if no circumference matches, and selectValue
                    // then stays "0". Rounded heights are whole or half numbers, which doubles
                    // hold exactly, so the == comparison is exact.
                    JSONObject myJsonObject = new JSONObject(jsonData);
                    JSONArray myJsonArray = myJsonObject.getJSONArray("sum_explore");
                    for (int index = 0; index < myJsonArray.length(); index++) {
                        JSONObject explrObject = myJsonArray.getJSONObject(index);
                        sumHeight = explrObject.getDouble("height");
                        if (sumHeight == getPlusHeight) {
                            JSONArray arrayItem = explrObject.getJSONArray("array_item");
                            for (int j = 0; j < arrayItem.length(); j++) {
                                JSONObject explrObject2 = arrayItem.getJSONObject(j);
                                int getIntCircumference = explrObject2.getInt("circumference");
                                String strValue = explrObject2.getString("value");
                                if (getIntCircumference == sumCircumference) {
                                    selectValue = strValue;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    textAmountExplorePlan.setText("0");
                    textAmountExploreRai.setText("0");
                    textCostWoodPlan.setText("0.00");
                    CostWoodRai.setText("0.00");
                }

                double getValueExplor = 0.00;
                try {
                    // A value that cannot be parsed leaves the table factor at 0.00, giving a zero
                    // estimate.
                    getValueExplor = Double.parseDouble(selectValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The rounded count is multiplied by the table factor to give the quantity per
                // rai, then multiplied by the area for the plan. For example, 13 × 1.5 = 19.5 per
                // rai, and with sumRai 2.5 that gives 48.75 for the plan.
                double getAmountAllTal = getRoundMath * getValueExplor;
                amountExploreRai = getAmountAllTal;
                String getAmountAllTalString = decimalFormat.format(getAmountAllTal);
                textAmountExploreRai.setText(getAmountAllTalString);

                amountExplorePlan = amountExploreRai * sumRai;
                String getAmountPlanTalString = decimalFormat.format(amountExplorePlan);
                textAmountExplorePlan.setText(getAmountPlanTalString);

            } else {
                textAmountExplorePlan.setText("0");
                textAmountExploreRai.setText("0");
                textCostWoodPlan.setText("0.00");
                CostWoodRai.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try block, so prices and item lists still load when the estimate
        // fails. It is called after the estimate so SetCostWood can use amountExploreRai.
        CheckTemp();

    }

    /**
     * Repeats SetDataViewOnline step for step, but reads the offline draft file. Any change to the
     * estimate must be made in both methods to keep the two modes in agreement.
     */
    private void SetDataViewoffline() {

        SharedPreferences spTemp;
        spTemp = getActivity().getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);

        String getArrayRowExplore = spTemp.getString("arrayRowsExplores", "0");
        strSquareMeter = spTemp.getString("strSquareMeter", "0");

        String getTalWoodNotAverage = spTemp.getString("strAverage", "0");
        String getTalWoodAverage = spTemp.getString("strQuantityExplore", "0");

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {}.getType();
        arrayRowsExplores = new ArrayList<>();
        // Rows decoded here replace whatever list an earlier load left in the field.
        arrayRowsExplores = gson.fromJson(getArrayRowExplore, type);

        double getAreaCal = 0.00;
        try {
            getAreaCal = Double.parseDouble(strSquareMeter);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // 1 rai = 1600 square metres
        double getSquareMeter = getAreaCal / 1600;
        sumRai = getSquareMeter;
        textSumRai.setText(String.format("%.2f", sumRai));

        double valPlusCircumference = 0.00;
        double valPlusHeight = 0.00;
        int getIntCountNotAllTalWood = 0;

        // Counting and summing follow the same woodType "1" and row-type rules as the online
        // method.
        if (arrayRowsExplores.size() != 0) {
            for (int i = 0; i < arrayRowsExplores.size(); i++) {
                ArrayTempRowsExplore myRow = arrayRowsExplores.get(i);
                for (int index = 0; index < myRow.getArrayExplores().size(); index++) {
                    ArrayTempExplore explore = myRow.getArrayExplores().get(index);

                    String getExploreItem = explore.getExploreWoodTypeItem();
                    if (getExploreItem.equals("2")) {
                        for (int j = 0; j < explore.getArrayTempExploreStump().size(); j++) {
                            ArrayTempExploreStump stump = explore.getArrayTempExploreStump().get(j);

                            if (stump.getWoodType().equals("1")) {
                                getIntCountNotAllTalWood++;
                            }

                            if (myRow.getStrTypeExplore().equals("1")) {
                                if (stump.getWoodType().equals("1")) {
                                    valPlusCircumference += stump.getCircumference();
                                    valPlusHeight += stump.getHeight();
                                }
                            } else {
                                if (stump.getWoodType().equals("1")) {
                                    valPlusCircumference += myRow.getCircumference();
                                    valPlusHeight += myRow.getHeight();
                                }
                            }
                        }
                    }else{

                        if (explore.getWoodType().equals("1")) {
                            getIntCountNotAllTalWood++;
                        }

                        if (myRow.getStrTypeExplore().equals("1")) {
                            if (explore.getWoodType().equals("1")) {
                                valPlusCircumference += explore.getCircumference();
                                valPlusHeight += explore.getHeight();
                            }
                        } else {
                            if (explore.getWoodType().equals("1")) {
                                valPlusCircumference += myRow.getCircumference();
                                valPlusHeight += myRow.getHeight();
                            }
                        }

                    }
                }
            }
        }

        try {
            int getIntCountAllTalWood = Integer.parseInt(getTalWoodAverage);
            // Averages are divided by the counted entries only, so uncounted entries never dilute
            // them.
            if (getIntCountNotAllTalWood > 0) {
                double getPlusCircumference = valPlusCircumference / getIntCountNotAllTalWood;
                double getPlusHeight = valPlusHeight / getIntCountNotAllTalWood;
                int getIntDiviceMath = Integer.parseInt(getTalWoodNotAverage);
                double getPlusMultiplyMath = (double) getIntDiviceMath * getIntCountNotAllTalWood;
                double getMathTalAll = getPlusMultiplyMath / getIntCountAllTalWood;
                // Math.round rounds halves upward; for example 7.5 becomes 8 and 7.49 becomes 7.
                double getRoundMath = Math.round(getMathTalAll);

                InputStream manager = getResources().openRawResource(R.raw.sum_explore);
                int size;
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(manager, "x-windows-874"));
                    while ((size = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, size);
                    }
                } finally {
                    manager.close();
                }
                String jsonData = writer.toString();

                // The circumference key is a whole number while the height key is a whole or half
                // metre; both have to match a table entry exactly.
                int sumCircumference = (int) getPlusCircumference;
                double sumHeight = 0.00;

                // Round the average height down to a whole or half metre
                try {
                    String[] separated = String.format("%.2f", getPlusHeight).split("\\.");
                    int formatHeight = Integer.parseInt(separated[1]);
                    if (formatHeight < 50) {
                        getPlusHeight = Double.parseDouble(separated[0]);
                    } else {
                        getPlusHeight = Double.parseDouble(separated[0]) + 0.5;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String selectValue = "0";
                try {
                    JSONObject myJsonObject = new JSONObject(jsonData);
                    JSONArray myJsonArray = myJsonObject.getJSONArray("sum_explore");
                    for (int index = 0; index < myJsonArray.length(); index++) {
                        JSONObject explrObject = myJsonArray.getJSONObject(index);
                        sumHeight = explrObject.getDouble("height");
                        if (sumHeight == getPlusHeight) {
                            JSONArray arrayItem = explrObject.getJSONArray("array_item");
                            for (int j = 0; j < arrayItem.length(); j++) {
                                JSONObject explrObject2 = arrayItem.getJSONObject(j);
                                int getIntCircumference = explrObject2.getInt("circumference");
                                String strValue = explrObject2.getString("value");
                                if (getIntCircumference == sumCircumference) {
                                    selectValue = strValue;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    textAmountExplorePlan.setText("0");
                    textAmountExploreRai.setText("0");
                    textCostWoodPlan.setText("0.00");
                    CostWoodRai.setText("0.00");
                }

                double getValueExplor = 0.00;
                try {
                    getValueExplor = Double.parseDouble(selectValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // amountExploreRai is kept in a field because SetCostWood, called later from
                // CheckTemp, divides by it.
                double getAmountAllTal = getRoundMath * getValueExplor;
                amountExploreRai = getAmountAllTal;
                String getAmountAllTalString = decimalFormat.format(getAmountAllTal);
                textAmountExploreRai.setText(getAmountAllTalString);

                amountExplorePlan = amountExploreRai * sumRai;
                String getAmountPlanTalString = decimalFormat.format(amountExplorePlan);
                textAmountExplorePlan.setText(getAmountPlanTalString);

            } else {
                textAmountExplorePlan.setText("0");
                textAmountExploreRai.setText("0");
                textCostWoodPlan.setText("0.00");
                CostWoodRai.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, as in the online method, so the price step sees the area and the estimate
        // from this method.
        CheckTemp();

    }

    /**
     * Totals the percent strings and tonnages of the list chosen by action ("1", "2" or "3") into
     * that section's two views; any other action changes nothing. For example, percents "30", ""
     * and "50" with weights 1.5 and 2.25 show "80 %" and "3.75" tons. Blank percents are skipped,
     * but a non-integer percent throws from Integer.parseInt and is not caught here.
     */
    public void SumValuePercent(String action) {
        if (action.equals("1")) {
            double getValueTon = 0.00;
            int valPlusPercent = 0;

            if (arrayItemItemPriceType1s.size() > 0) {
                for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
                    ArrayItemItemPriceType1 item = arrayItemItemPriceType1s.get(i);

                    if (item.getStrPercent().length() > 0) {
                        valPlusPercent += Integer.parseInt(item.getStrPercent());
                    }
                    getValueTon += item.getWeightTon();

                }

                textSumPercentType1.setText(valPlusPercent + " %");

                String getStringValueTon = decimalFormat.format(getValueTon);
                // A zero total is shown as a plain "0" rather than the formatted "0.00".
                if (getValueTon == 0) {
                    textSumValueType1.setText("0 ตัน");
                } else {
                    textSumValueType1.setText(getStringValueTon + " ตัน");
                }
            } else {
                // An empty list resets both totals to zero.
                valPlusPercent = 0;

                textSumPercentType1.setText(valPlusPercent + " %");
                textSumValueType1.setText("0 ตัน");
            }
        }else if (action.equals("2")) {
            double getValueTon = 0.00;
            int valPlusPercent = 0;

            if (arrayItemItemPriceType2s.size() > 0) {
                for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
                    ArrayItemItemPriceType2 item = arrayItemItemPriceType2s.get(i);

                    if (item.getStrPercent().length() > 0) {
                        valPlusPercent += Integer.parseInt(item.getStrPercent());
                    }
                    // Weights are added as doubles, so fractional tonnage is kept in the total.
                    getValueTon += item.getWeightTon();

                }

                textSumPercentType2.setText(valPlusPercent + " %");

                String getStringValueTon = decimalFormat.format(getValueTon);
                if (getValueTon == 0) {
                    textSumValueType2.setText("0 ตัน");
                } else {
                    textSumValueType2.setText(getStringValueTon + " ตัน");
                }
            } else {
                valPlusPercent = 0;

                textSumPercentType2.setText(valPlusPercent + " %");
                textSumValueType2.setText("0 ตัน");
            }

        }else if (action.equals("3")) {
            double getValueTon = 0.00;
            int valPlusPercent = 0;

            if (arrayItemItemPriceType3s.size() > 0) {
                for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
                    ArrayItemItemPriceType3 item = arrayItemItemPriceType3s.get(i);

                    if (item.getStrPercent().length() > 0) {
                        valPlusPercent += Integer.parseInt(item.getStrPercent());
                    }
                    // Type-3 totals follow the same percent and tonnage rules as the other two
                    // sections.
                    getValueTon += item.getWeightTon();

                }

                textSumPercentType3.setText(valPlusPercent + " %");

                String getStringValueTon = decimalFormat.format(getValueTon);
                if (getValueTon == 0) {
                    textSumValueType3.setText("0 ตัน");
                } else {
                    textSumValueType3.setText(getStringValueTon + " ตัน");
                }
            } else {
                valPlusPercent = 0;

                textSumPercentType3.setText(valPlusPercent + " %");
                textSumValueType3.setText("0 ตัน");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment when it builds the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        v = inflater.inflate(R.layout.fragment_detail_cost, container, false);

        // Keeps the soft keyboard hidden when this screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Preferences
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Login values default to an empty string when the keys are absent.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        //Check Language
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        // Both formatters must exist before any load method runs, since every displayed number
        // goes through decimalFormat.
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        numberFormat = new DecimalFormat("###,###,###,##0");

        cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();

        textPricePlan = v.findViewById(R.id.price_plan);
        textPriceShowPlan = v.findViewById(R.id.price_show_plan);
        textPriceShowPlanTotal = v.findViewById(R.id.price_show_plan_total);
        textSumRai = v.findViewById(R.id.sum_rai);
        textAmountExplorePlan = v.findViewById(R.id.amount_explore_plan);
        textAmountExploreRai = v.findViewById(R.id.amount_explore_rai);
        CostWoodRai = v.findViewById(R.id.cost_wood_rai);
        textCostWoodPlan = v.findViewById(R.id.cost_wood_plan);
        textPriceCutting = v.findViewById(R.id.price_cutting);
        textTongsWood = v.findViewById(R.id.price_tongs_wood);
        textPriceSelectWood = v.findViewById(R.id.price_select_wood);

        layoutType2 = v.findViewById(R.id.layout_type2);

        textSumPercentType1 = v.findViewById(R.id.sum_percent_type1);
        textSumPercentType2 = v.findViewById(R.id.sum_percent_type2);
        textSumPercentType3 = v.findViewById(R.id.sum_percent_type3);

        textSumValueType1 = v.findViewById(R.id.sum_value_type1);
        textSumValueType2 = v.findViewById(R.id.sum_value_type2);
        textSumValueType3 = v.findViewById(R.id.sum_value_type3);

        listType1 = v.findViewById(R.id.list_type1);
        // The lists are not fixed-size because their contents are set later. With nested scrolling
        // off, the lists do not scroll on their own.
        listType1.setItemAnimator(new DefaultItemAnimator());
        listType1.setHasFixedSize(false);
        listType1.setNestedScrollingEnabled(false);

        listType2 = v.findViewById(R.id.list_type2);
        listType2.setItemAnimator(new DefaultItemAnimator());
        listType2.setHasFixedSize(false);
        listType2.setNestedScrollingEnabled(false);

        listType3 = v.findViewById(R.id.list_type3);
        listType3.setItemAnimator(new DefaultItemAnimator());
        listType3.setHasFixedSize(false);
        listType3.setNestedScrollingEnabled(false);

        layoutBranch = v.findViewById(R.id.layout_branch);
        textBranch = v.findViewById(R.id.branch_name);

        // The branch row is shown only if a network was active at creation; it is not updated
        // afterwards.
        if (activeNetwork != null) {
            layoutBranch.setVisibility(View.VISIBLE);
        }else {
            layoutBranch.setVisibility(View.GONE);
        }

        // The host activity's intent must carry a "type" string, because typeAction is used with
        // equals right away.
        Bundle extras = getActivity().getIntent().getExtras();
        typeAction = extras.getString("type");

        // Load order starts here: the survey estimate first, then CheckTemp and CheckTempItem from
        // inside it. Any other type leaves every view at its layout defaults.
        if (typeAction.equals("online")) {
            SetDataViewOnline();
        }else if(typeAction.equals("offline")){
            SetDataViewoffline();
        }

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
        // Informs MyApplication through its static activityResumed hook on every resume.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted is true only between onStart and onStop.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible mirrors the last visibility hint given by a paging host.
        isVisible = isVisibleToUser;
    }

}
