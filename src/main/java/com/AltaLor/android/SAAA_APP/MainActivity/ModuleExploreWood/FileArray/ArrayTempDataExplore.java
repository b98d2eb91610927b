/*
 * Holds one survey plan as a mutable record: owner and contact details, two address blocks, the
 * surveyed area and spacing, survey totals, lists of photos and rows, cost figures and three lists
 * of priced item lines. It computes nothing and checks nothing; each value is stored as given and
 * read back through accessors. Figures that depend on others are not kept in step here, so a
 * caller that changes one input must also set every value derived from it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

import java.util.ArrayList;

/**
 * A survey plan as saved on the phone (TempDataExplorePlan): owner, addresses, area, rows, photos and costs; costId "add" for a plan the server has not seen.
 */
public class ArrayTempDataExplore {
    private String strPlanNo;
    private String strPlanName;
    private String strOwnerName;
    private String strOwnerSurName;
    private String strIdCard;
    private String strOwnerTel;
    /**
     * Latitude and longitude are kept as text, not numbers; nothing here parses or range-checks
     * them, so code that does arithmetic on them must parse them and handle empty or bad input
     * itself.
     */
    private String latitude;
    private String longitude;
    /**
     * The strCus fields form one address block and the strProvince, strDistrict and strSubDistrict
     * fields below form another; the two are independent, so setting or copying one block never
     * touches the other.
     */
    private String strCusProvinceID;
    private String strCusDistrictID;
    private String strCusSubDistrictID;
    private String strCusAddressNo;
    private String strCusPostcode;
    /**
     * Each ID has its name stored beside it, and no code ties the two together: a setter that
     * changes an ID leaves the old name in place, so callers must set both, for example
     * setStrCusProvinceID with setStrCusProvinceName.
     */
    private String strCusProvinceName;
    private String strCusDistrictName;
    private String strCusSubDistrictName;
    /**
     * Second address block, same shape as the strCus block, with the same rule that each ID and
     * its name are set together by the caller.
     */
    private String strProvinceID;
    private String strDistrictID;
    private String strSubDistrictID;
    private String strAddressNo;
    private String strPostcode;
    private String strProvinceName;
    private String strDistrictName;
    private String strSubDistrictName;
    private String strWoodType;
    /**
     * strQuanRai, strQuanQuar and strQuanSqua are three text fields with no sum or conversion
     * between them in this class; the double sumRai further down is a separate value and is not
     * recomputed when they change.
     */
    private String strQuanRai;
    private String strQuanQuar;
    private String strQuanSqua;
    private String strSquareMeter;
    /**
     * Spacing and counts stay as the entered text; empty or null strings pass through unchanged,
     * so any code that parses them must allow for that.
     */
    private String strWidthSpace;
    private String strLengthSpace;
    private String strQuantityWood;
    private String strAverage;
    private String strAreaExplore;
    private String strQuantityExplore;
    private String strAllRows;
    /**
     * Held by reference: adding a photo through the list returned by getArrayImagePlans changes
     * this plan directly, with no setter call needed.
     */
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    /**
     * Each row in this list holds its own tree list and each tree its own stump list, so one plan
     * object reaches every row, tree and stump through these shared references.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores;
    private String datetime;
    private String costId;
    /**
     * strPricePlan and strPriceShowPlan are text, while totalPriceShowPlan below is a double; all
     * three are set separately and nothing keeps them in step.
     */
    private String strPricePlan;
    private String strPriceShowPlan;
    /**
     * These five doubles are stored, not derived: setting sumRai does not change amountExploreRai,
     * amountExplorePlan, costWoodRai or costWoodPlan, so a caller that changes an input recomputes
     * and sets each dependent value itself.
     */
    private double sumRai;
    private double amountExploreRai;
    private double amountExplorePlan;
    private double costWoodRai;
    private double costWoodPlan;
    /**
     * Further cost inputs kept as text; like the other numeric strings they are never parsed in
     * this class.
     */
    private String strPriceCutting;
    private String strTongsWood;
    private String strPriceSelectWood;
    /**
     * Branch ID and name are a pair with no link in code; set both when the branch changes.
     */
    private String strBrancId;
    private String strBrancName;
    private double totalPriceShowPlan;
    /**
     * Each item list needs its own field and accessors because Java generics do not let an
     * ArrayList of ArrayItemItemPriceType2 or ArrayItemItemPriceType3 be stored in or returned as
     * an ArrayList of ArrayItemItemPriceType1, even though those classes extend it.
     */
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s;
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s;
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s;

    /**
     * Arguments are matched by position only and most are Strings, so a call must list them in
     * exactly the field order above; two swapped text arguments still compile and land in the
     * wrong fields. No argument is checked or defaulted, so a null list stays null and its getter
     * later returns null.
     */
    public ArrayTempDataExplore(String strPlanNo, String strPlanName, String strOwnerName, String strOwnerSurName, String strIdCard, String strOwnerTel, String latitude, String longitude, String strCusProvinceID, String strCusDistrictID, String strCusSubDistrictID, String strCusAddressNo, String strCusPostcode, String strCusProvinceName, String strCusDistrictName, String strCusSubDistrictName, String strProvinceID, String strDistrictID, String strSubDistrictID, String strAddressNo, String strPostcode, String strProvinceName, String strDistrictName, String strSubDistrictName, String strWoodType, String strQuanRai, String strQuanQuar, String strQuanSqua, String strSquareMeter, String strWidthSpace, String strLengthSpace, String strQuantityWood, String strAverage, String strAreaExplore, String strQuantityExplore, String strAllRows, ArrayList<ArrayTempImagePlan> arrayImagePlans, ArrayList<ArrayTempRowsExplore> arrayRowsExplores, String datetime, String costId, String strPricePlan, String strPriceShowPlan, double sumRai, double amountExploreRai, double amountExplorePlan, double costWoodRai, double costWoodPlan, String strPriceCutting, String strTongsWood, String strPriceSelectWood, String strBrancId, String strBrancName, double totalPriceShowPlan, ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s, ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s, ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s) {
        this.strPlanNo = strPlanNo;
        this.strPlanName = strPlanName;
        this.strOwnerName = strOwnerName;
        this.strOwnerSurName = strOwnerSurName;
        this.strIdCard = strIdCard;
        this.strOwnerTel = strOwnerTel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.strCusProvinceID = strCusProvinceID;
        this.strCusDistrictID = strCusDistrictID;
        this.strCusSubDistrictID = strCusSubDistrictID;
        this.strCusAddressNo = strCusAddressNo;
        this.strCusPostcode = strCusPostcode;
        this.strCusProvinceName = strCusProvinceName;
        this.strCusDistrictName = strCusDistrictName;
        this.strCusSubDistrictName = strCusSubDistrictName;
        this.strProvinceID = strProvinceID;
        this.strDistrictID = strDistrictID;
        this.strSubDistrictID = strSubDistrictID;
        this.strAddressNo = strAddressNo;
        this.strPostcode = strPostcode;
        this.strProvinceName = strProvinceName;
        this.strDistrictName = strDistrictName;
        this.strSubDistrictName = strSubDistrictName;
        this.strWoodType = strWoodType;
        this.strQuanRai = strQuanRai;
        this.strQuanQuar = strQuanQuar;
        this.strQuanSqua = strQuanSqua;
        this.strSquareMeter = strSquareMeter;
        this.strWidthSpace = strWidthSpace;
        this.strLengthSpace = strLengthSpace;
        this.strQuantityWood = strQuantityWood;
        this.strAverage = strAverage;
        this.strAreaExplore = strAreaExplore;
        this.strQuantityExplore = strQuantityExplore;
        this.strAllRows = strAllRows;
        // The five lists are stored as the very objects the caller passed, not copies; edits the
        // caller later makes to those lists show up in this plan.
        this.arrayImagePlans = arrayImagePlans;
        this.arrayRowsExplores = arrayRowsExplores;
        this.datetime = datetime;
        this.costId = costId;
        this.strPricePlan = strPricePlan;
        this.strPriceShowPlan = strPriceShowPlan;
        this.sumRai = sumRai;
        this.amountExploreRai = amountExploreRai;
        this.amountExplorePlan = amountExplorePlan;
        this.costWoodRai = costWoodRai;
        this.costWoodPlan = costWoodPlan;
        this.strPriceCutting = strPriceCutting;
        this.strTongsWood = strTongsWood;
        this.strPriceSelectWood = strPriceSelectWood;
        this.strBrancId = strBrancId;
        this.strBrancName = strBrancName;
        this.totalPriceShowPlan = totalPriceShowPlan;
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
        this.arrayItemItemPriceType3s = arrayItemItemPriceType3s;
    }

    public String getStrPlanNo() {
        return strPlanNo;
    }

    public String getStrPlanName() {
        return strPlanName;
    }

    /**
     * Setters such as this one accept any value, null or an empty string included, with no check.
     */
    public void setStrPlanName(String strPlanName) {
        this.strPlanName = strPlanName;
    }

    public String getStrOwnerName() {
        return strOwnerName;
    }

    public void setStrOwnerName(String strOwnerName) {
        this.strOwnerName = strOwnerName;
    }

    public String getStrOwnerSurName() {
        return strOwnerSurName;
    }

    public void setStrOwnerSurName(String strOwnerSurName) {
        this.strOwnerSurName = strOwnerSurName;
    }

    public String getStrIdCard() {
        return strIdCard;
    }

    public void setStrIdCard(String strIdCard) {
        this.strIdCard = strIdCard;
    }

    /**
     * Spelled getstrOwnerTel, with a lower-case s unlike the other getters, and its setter
     * matches; callers and anything that finds accessors by name must use this exact spelling.
     */
    public String getstrOwnerTel() {
        return strOwnerTel;
    }

    public void setstrOwnerTel(String strOwnerTel) {
        this.strOwnerTel = strOwnerTel;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStrCusProvinceID() {
        return strCusProvinceID;
    }

    public void setStrCusProvinceID(String strCusProvinceID) {
        this.strCusProvinceID = strCusProvinceID;
    }

    public String getStrCusDistrictID() {
        return strCusDistrictID;
    }

    public void setStrCusDistrictID(String strCusDistrictID) {
        this.strCusDistrictID = strCusDistrictID;
    }

    public String getStrCusSubDistrictID() {
        return strCusSubDistrictID;
    }

    public void setStrCusSubDistrictID(String strCusSubDistrictID) {
        this.strCusSubDistrictID = strCusSubDistrictID;
    }

    public String getStrCusAddressNo() {
        return strCusAddressNo;
    }

    public void setStrCusAddressNo(String strCusAddressNo) {
        this.strCusAddressNo = strCusAddressNo;
    }

    public String getStrCusPostcode() {
        return strCusPostcode;
    }

    public void setStrCusPostcode(String strCusPostcode) {
        this.strCusPostcode = strCusPostcode;
    }

    public String getStrCusProvinceName() {
        return strCusProvinceName;
    }

    public void setStrCusProvinceName(String strCusProvinceName) {
        this.strCusProvinceName = strCusProvinceName;
    }

    public String getStrCusDistrictName() {
        return strCusDistrictName;
    }

    public void setStrCusDistrictName(String strCusDistrictName) {
        this.strCusDistrictName = strCusDistrictName;
    }

    public String getStrCusSubDistrictName() {
        return strCusSubDistrictName;
    }

    public void setStrCusSubDistrictName(String strCusSubDistrictName) {
        this.strCusSubDistrictName = strCusSubDistrictName;
    }

    public String getStrProvinceID() {
        return strProvinceID;
    }

    public void setStrProvinceID(String strProvinceID) {
        this.strProvinceID = strProvinceID;
    }

    public String getStrDistrictID() {
        return strDistrictID;
    }

    public void setStrDistrictID(String strDistrictID) {
        this.strDistrictID = strDistrictID;
    }

    public String getStrSubDistrictID() {
        return strSubDistrictID;
    }

    public void setStrSubDistrictID(String strSubDistrictID) {
        this.strSubDistrictID = strSubDistrictID;
    }

    public String getStrAddressNo() {
        return strAddressNo;
    }

    public void setStrAddressNo(String strAddressNo) {
        this.strAddressNo = strAddressNo;
    }

    public String getStrPostcode() {
        return strPostcode;
    }

    public void setStrPostcode(String strPostcode) {
        this.strPostcode = strPostcode;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public String getStrSubDistrictName() {
        return strSubDistrictName;
    }

    public void setStrSubDistrictName(String strSubDistrictName) {
        this.strSubDistrictName = strSubDistrictName;
    }

    public String getStrWoodType() {
        return strWoodType;
    }

    public void setStrWoodType(String strWoodType) {
        this.strWoodType = strWoodType;
    }

    public String getStrQuanRai() {
        return strQuanRai;
    }

    public void setStrQuanRai(String strQuanRai) {
        this.strQuanRai = strQuanRai;
    }

    public String getStrQuanQuar() {
        return strQuanQuar;
    }

    public void setStrQuanQuar(String strQuanQuar) {
        this.strQuanQuar = strQuanQuar;
    }

    public String getStrQuanSqua() {
        return strQuanSqua;
    }

    public void setStrQuanSqua(String strQuanSqua) {
        this.strQuanSqua = strQuanSqua;
    }

    public String getStrSquareMeter() {
        return strSquareMeter;
    }

    public void setStrSquareMeter(String strSquareMeter) {
        this.strSquareMeter = strSquareMeter;
    }

    public String getStrWidthSpace() {
        return strWidthSpace;
    }

    public void setStrWidthSpace(String strWidthSpace) {
        this.strWidthSpace = strWidthSpace;
    }

    public String getStrLengthSpace() {
        return strLengthSpace;
    }

    public void setStrLengthSpace(String strLengthSpace) {
        this.strLengthSpace = strLengthSpace;
    }

    public String getStrQuantityWood() {
        return strQuantityWood;
    }

    public void setStrQuantityWood(String strQuantityWood) {
        this.strQuantityWood = strQuantityWood;
    }

    public String getStrAverage() {
        return strAverage;
    }

    public void setStrAverage(String strAverage) {
        this.strAverage = strAverage;
    }

    public String getStrAreaExplore() {
        return strAreaExplore;
    }

    public void setStrAreaExplore(String strAreaExplore) {
        this.strAreaExplore = strAreaExplore;
    }

    public String getStrQuantityExplore() {
        return strQuantityExplore;
    }

    public void setStrQuantityExplore(String strQuantityExplore) {
        this.strQuantityExplore = strQuantityExplore;
    }

    public String getStrAllRows() {
        return strAllRows;
    }

    public void setStrAllRows(String strAllRows) {
        this.strAllRows = strAllRows;
    }

    /**
     * Returns the stored list itself, so callers can add or remove photos in place; a null list
     * given to the constructor comes back as null.
     */
    public ArrayList<ArrayTempImagePlan> getArrayImagePlans() {
        return arrayImagePlans;
    }

    /**
     * Replaces the whole list reference; a list obtained earlier from the getter is then no longer
     * part of this plan, and edits to it are not seen here.
     */
    public void setArrayImagePlans(ArrayList<ArrayTempImagePlan> arrayImagePlans) {
        this.arrayImagePlans = arrayImagePlans;
    }

    public ArrayList<ArrayTempRowsExplore> getArrayRowsExplores() {
        return arrayRowsExplores;
    }

    public void setArrayRowsExplores(ArrayList<ArrayTempRowsExplore> arrayRowsExplores) {
        this.arrayRowsExplores = arrayRowsExplores;
    }

    /**
     * datetime, costId and strPlanNo have getters but no setters, so these three are the only
     * fields fixed for the life of the object.
     */
    public String getDatetime() {
        return datetime;
    }

    public String getCostId() {
        return costId;
    }

    public String getStrPricePlan() {
        return strPricePlan;
    }

    public void setStrPricePlan(String strPricePlan) {
        this.strPricePlan = strPricePlan;
    }

    public String getStrPriceShowPlan() {
        return strPriceShowPlan;
    }

    public void setStrPriceShowPlan(String strPriceShowPlan) {
        this.strPriceShowPlan = strPriceShowPlan;
    }

    public double getSumRai() {
        return sumRai;
    }

    /**
     * Only this field changes. For example, a plan built with sumRai 1.5 and amountExplorePlan
     * 300.0 still returns 300.0 from getAmountExplorePlan after setSumRai(2.0), until
     * setAmountExplorePlan is called.
     */
    public void setSumRai(double sumRai) {
        this.sumRai = sumRai;
    }

    public double getAmountExploreRai() {
        return amountExploreRai;
    }

    public void setAmountExploreRai(double amountExploreRai) {
        this.amountExploreRai = amountExploreRai;
    }

    public double getAmountExplorePlan() {
        return amountExplorePlan;
    }

    public void setAmountExplorePlan(double amountExplorePlan) {
        this.amountExplorePlan = amountExplorePlan;
    }

    public double getCostWoodRai() {
        return costWoodRai;
    }

    public void setCostWoodRai(double costWoodRai) {
        this.costWoodRai = costWoodRai;
    }

    public double getCostWoodPlan() {
        return costWoodPlan;
    }

    public void setCostWoodPlan(double costWoodPlan) {
        this.costWoodPlan = costWoodPlan;
    }

    public String getStrPriceCutting() {
        return strPriceCutting;
    }

    public void setStrPriceCutting(String strPriceCutting) {
        this.strPriceCutting = strPriceCutting;
    }

    public String getStrTongsWood() {
        return strTongsWood;
    }

    public void setStrTongsWood(String strTongsWood) {
        this.strTongsWood = strTongsWood;
    }

    public String getStrPriceSelectWood() {
        return strPriceSelectWood;
    }

    public void setStrPriceSelectWood(String strPriceSelectWood) {
        this.strPriceSelectWood = strPriceSelectWood;
    }

    public String getStrBrancId() {
        return strBrancId;
    }

    public void setStrBrancId(String strBrancId) {
        this.strBrancId = strBrancId;
    }

    public String getStrBrancName() {
        return strBrancName;
    }

    public void setStrBrancName(String strBrancName) {
        this.strBrancName = strBrancName;
    }

    public double getTotalPriceShowPlan() {
        return totalPriceShowPlan;
    }

    /**
     * Setting the double total leaves strPriceShowPlan untouched, so code that reads the text
     * field still gets the old figure until that is set as well.
     */
    public void setTotalPriceShowPlan(double totalPriceShowPlan) {
        this.totalPriceShowPlan = totalPriceShowPlan;
    }

    public ArrayList<ArrayItemItemPriceType1> getArrayItemItemPriceType1s() {
        return arrayItemItemPriceType1s;
    }

    /**
     * Like the other list setters, this swaps the reference without merging; lines held only in
     * the old list drop out of the plan.
     */
    public void setArrayItemItemPriceType1s(ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s) {
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
    }

    public ArrayList<ArrayItemItemPriceType2> getArrayItemItemPriceType2s() {
        return arrayItemItemPriceType2s;
    }

    public void setArrayItemItemPriceType2s(ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s) {
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
    }

    public ArrayList<ArrayItemItemPriceType3> getArrayItemItemPriceType3s() {
        return arrayItemItemPriceType3s;
    }

    public void setArrayItemItemPriceType3s(ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s) {
        this.arrayItemItemPriceType3s = arrayItemItemPriceType3s;
    }
}
