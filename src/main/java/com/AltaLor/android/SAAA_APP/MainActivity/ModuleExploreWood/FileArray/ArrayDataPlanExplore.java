/*
 * Holds one surveyed plot record as plain mutable state: owner identity and phone, coordinates,
 * two separate address sets, area, spacing and quantity figures, survey, workflow and contract
 * status, cost and price figures, a branch choice, and lists of images, surveyed rows, three kinds
 * of price items and three kinds of cost summaries. A single constructor fills every field in a
 * fixed positional order. After that, getters hand back the stored values unchanged and most
 * fields can be replaced through setters. No value is checked, parsed or derived here, and apart
 * from SumProfitPlan every figure is a String, so callers do all number conversion and must handle
 * null or non-numeric text themselves.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

import java.util.ArrayList;

/**
 * No equals or hashCode override, so instances compare by identity: two records with identical
 * fields are different HashMap keys, and ArrayList.remove(Object) only removes the very same
 * instance.
 */
public class ArrayDataPlanExplore {
    private String planSeq;
    private String strPlanNo;
    private String strPlanName;
    private String strOwnerName;
    private String strOwnerSurName;
    private String strIdCard;
    /**
     * Its accessors are spelled getstrOwnerTel and setstrOwnerTel with a lowercase s, unlike the
     * other getStr and setStr pairs, so search for that exact spelling when tracing where the
     * phone number is read or written.
     */
    private String strOwnerTel;

    /**
     * Coordinates are kept as text, so no range or number format is enforced here; code that plots
     * or compares them must parse them and decide what to do with null or malformed values.
     */
    private String latitude;
    private String longitude;

    //-----ที่อยู่ลูกค้า
    private String cus_address;
    /**
     * Each customer address part has an id field and a name field that are set independently, so
     * changing an id through its setter leaves the matching name untouched; callers must update
     * both to keep them consistent.
     */
    private String cus_tumbol_id;
    private String cus_district_id;
    private String cus_province_id;
    private String cus_tumbol_name;
    private String cus_district_name;
    private String cus_province_name;
    private String cus_post_code;

    /**
     * A second province, district and sub-district set, with its own address number and postcode,
     * separate from the cus_ fields above. Nothing in this class copies one set into the other, so
     * each holds whatever the constructor or its own setters last stored.
     */
    private String strProvinceID;
    private String strDistrictID;
    private String strSubDistrictID;

    private String strAddressNo;
    private String strPostcode;

    private String strProvinceName;
    private String strDistrictName;
    private String strSubDistrictName;

    private String wood_type;

    /**
     * Area, spacing, quantity and average figures are held exactly as the caller formatted them,
     * with no unit conversion or arithmetic; for example, strSquareMeter is not recomputed when
     * strQuanRai changes.
     */
    private String strQuanRai;
    private String strQuanQuar;
    private String strQuanSqua;
    private String strSquareMeter;
    private String strWidthSpace;
    private String strLengthSpace;
    private String strQuantityWood;
    private String strAverage;

    /**
     * Survey result figures are likewise plain text with setters, and nothing here ties strAllRows
     * to the size of arrayRowsExplores.
     */
    private String strAreaExplore;
    private String strQuantityExplore;
    private String strAllRows;

    /**
     * Both lists are kept by reference: the constructor, getters and setters pass the same
     * ArrayList object around, so adding to the list returned by getArrayImagePlans changes this
     * record, and a null list stays null.
     */
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores;

    //เพิ่มเติม
    private String datetime;
    /**
     * status_workflow, status_workflow_name, status_text, status_contract and status_contract_name
     * have getters but no setters, so they can only be set through the constructor; datetime,
     * status_explore and costId can also be replaced later.
     */
    private String status_explore;
    private String status_workflow;
    private String status_workflow_name;
    private String status_text;
    private String status_contract;
    private String status_contract_name;
    private String costId;

    //คำนวณหารายรับ รายจ่าย
    private String sumRai;
    /**
     * averageWeightPlan is read by both getAverageWeightPlan and getAmountExplorePlan and written
     * by both setAverageWeightPlan and setAmountExplorePlan, so the two names always show the same
     * value.
     */
    private String averageWeightRai;
    private String averageWeightPlan;

    //คำนวณค่าเสนอแปลง....
    private String strPricePlan;
    /**
     * Each price figure is a separate string; strPriceShowPlanTotal is not computed from
     * strPriceShowPlan or strPricePlan here, so whoever changes one must also set any that depend
     * on it.
     */
    private String strPriceShowPlan;
    private String strPriceShowPlanTotal;

    //-----ต้นทุนเบื้อต้น
    private String costWoodRai;
    /**
     * Cost fields follow the same rule: each is set on its own, with no derivation between
     * costWoodRai and costWoodPlan in this class.
     */
    private String costWoodPlan;
    private String strPriceCutting;
    private String strTongsWood;
    private String strPriceSelectWood;

    //เลือกสายงาน
    private String brancId;
    /**
     * Branch id and name are replaced separately through setBrancId and setBrancName, and nothing
     * checks that they describe the same branch; ArrayItemItemPriceType1 entries carry their own
     * branch id and name, which are not synced with these.
     */
    private String brancName;

    //----รายไอเทม (ไอเทมที่1 ของสายส่งออก)
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s;
    //----รายไอเทม (สายเอกชน)
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s;
    //----รายไอเทม (สายในประเทศ)
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s;

    //---- สรุปรวม 1
    private ArrayList<ArraySumCostDeptType1> arraySumCostDeptsType1;
    //---- สรุปรวม 2
    private ArrayList<ArraySumCostDeptType2> arraySumCostDeptsType2;
    //---- สรุปรวม 3
    private ArrayList<ArraySumCostDeptType3> arraySumCostDeptsType3;
    //---กำไร
    private double SumProfitPlan;

    /**
     * Every field is a positional parameter and most neighbours are Strings, so swapping two
     * arguments, such as latitude and longitude, still compiles and silently stores them in the
     * wrong fields; keep call sites in exactly this order when adding or removing a parameter.
     */
    public ArrayDataPlanExplore(String planSeq, String strPlanNo, String strPlanName,
                                String strOwnerName, String strOwnerSurName,
                                String strIdCard, String strOwnerTel,
                                String latitude, String longitude,
                                String cus_address, String cus_tumbol_id,
                                String cus_district_id, String cus_province_id,
                                String cus_tumbol_name, String cus_district_name,
                                String cus_province_name, String cus_post_code,
                                String strProvinceID, String strDistrictID,
                                String strSubDistrictID, String strAddressNo,
                                String strPostcode, String strProvinceName,
                                String strDistrictName, String strSubDistrictName,
                                String wood_type, String strQuanRai, String strQuanQuar,
                                String strQuanSqua, String strSquareMeter,
                                String strWidthSpace, String strLengthSpace,
                                String strQuantityWood, String strAverage,
                                String strAreaExplore, String strQuantityExplore,
                                String strAllRows, ArrayList<ArrayTempImagePlan> arrayImagePlans,
                                ArrayList<ArrayTempRowsExplore> arrayRowsExplores,
                                String datetime, String status_explore,
                                String status_workflow, String status_workflow_name,
                                String status_text, String status_contract, String status_contract_name,
                                String costId, String sumRai,
                                String averageWeightRai, String averageWeightPlan,
                                String strPricePlan, String strPriceShowPlan,
                                String strPriceShowPlanTotal, String costWoodRai,
                                String costWoodPlan, String strPriceCutting,
                                String strTongsWood, String strPriceSelectWood,
                                String brancId, String brancName,
                                ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s,
                                ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s,
                                ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s,
                                ArrayList<ArraySumCostDeptType1> arraySumCostDeptsType1,
                                ArrayList<ArraySumCostDeptType2> arraySumCostDeptsType2,
                                ArrayList<ArraySumCostDeptType3> arraySumCostDeptsType3,
                                double SumProfitPlan) {
        this.planSeq = planSeq;
        this.strPlanNo = strPlanNo;
        this.strPlanName = strPlanName;
        this.strOwnerName = strOwnerName;
        this.strOwnerSurName = strOwnerSurName;
        this.strIdCard = strIdCard;
        this.strOwnerTel = strOwnerTel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cus_address = cus_address;
        this.cus_tumbol_id = cus_tumbol_id;
        this.cus_district_id = cus_district_id;
        this.cus_province_id = cus_province_id;
        this.cus_tumbol_name = cus_tumbol_name;
        this.cus_district_name = cus_district_name;
        this.cus_province_name = cus_province_name;
        this.cus_post_code = cus_post_code;
        this.strProvinceID = strProvinceID;
        this.strDistrictID = strDistrictID;
        this.strSubDistrictID = strSubDistrictID;
        this.strAddressNo = strAddressNo;
        this.strPostcode = strPostcode;
        this.strProvinceName = strProvinceName;
        this.strDistrictName = strDistrictName;
        this.strSubDistrictName = strSubDistrictName;
        this.wood_type = wood_type;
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
        // The lists are stored as the caller's own objects, not copies, so later changes the
        // caller makes to them show up through this record's getters.
        this.arrayImagePlans = arrayImagePlans;
        this.arrayRowsExplores = arrayRowsExplores;
        this.datetime = datetime;
        this.status_explore = status_explore;
        this.status_workflow = status_workflow;
        this.status_workflow_name = status_workflow_name;
        this.status_text = status_text;
        this.status_contract = status_contract;
        this.status_contract_name = status_contract_name;
        this.costId = costId;
        this.sumRai = sumRai;
        this.averageWeightRai = averageWeightRai;
        this.averageWeightPlan = averageWeightPlan;
        this.strPricePlan = strPricePlan;
        this.strPriceShowPlan = strPriceShowPlan;
        this.strPriceShowPlanTotal = strPriceShowPlanTotal;
        this.costWoodRai = costWoodRai;
        this.costWoodPlan = costWoodPlan;
        this.strPriceCutting = strPriceCutting;
        this.strTongsWood = strTongsWood;
        this.strPriceSelectWood = strPriceSelectWood;
        this.brancId = brancId;
        this.brancName = brancName;
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
        this.arrayItemItemPriceType3s = arrayItemItemPriceType3s;
        this.arraySumCostDeptsType1 = arraySumCostDeptsType1;
        this.arraySumCostDeptsType2 = arraySumCostDeptsType2;
        this.arraySumCostDeptsType3 = arraySumCostDeptsType3;
        // SumProfitPlan is a primitive double, the only numeric field, so it can never be null; a
        // caller with no profit value must still pass a number such as 0.0.
        this.SumProfitPlan = SumProfitPlan;
    }

    public String getStrPlanNo() {
        return strPlanNo;
    }

    public String getStrPlanName() {
        return strPlanName;
    }

    public String getStrOwnerName() {
        return strOwnerName;
    }

    public String getStrOwnerSurName() {
        return strOwnerSurName;
    }

    public String getStrIdCard() {
        return strIdCard;
    }

    public String getstrOwnerTel() {
        return strOwnerTel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCusAddress() {
        return cus_address;
    }

    public String getCusTumbolID() {
        return cus_tumbol_id;
    }

    public String getCusDistrictID() {
        return cus_district_id;
    }

    public String getCusProvinceID() {
        return cus_province_id;
    }

    public String getCusTumbolName() {
        return cus_tumbol_name;
    }

    public String getCusDistrictName() {
        return cus_district_name;
    }

    public String getCusProvinceName() {
        return cus_province_name;
    }

    public String getCusPostCode() {
        return cus_post_code;
    }

    public String getStrProvinceID() {
        return strProvinceID;
    }

    public String getStrDistrictID() {
        return strDistrictID;
    }

    public String getStrSubDistrictID() {
        return strSubDistrictID;
    }

    public String getStrAddressNo() {
        return strAddressNo;
    }

    public String getStrPostcode() {
        return strPostcode;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public String getStrSubDistrictName() {
        return strSubDistrictName;
    }

    public String getWood_type() {
        return wood_type;
    }

    public String getStrQuanRai() {
        return strQuanRai;
    }

    public String getStrQuanQuar() {
        return strQuanQuar;
    }

    public String getStrQuanSqua() {
        return strQuanSqua;
    }

    public String getStrSquareMeter() {
        return strSquareMeter;
    }

    public String getStrWidthSpace() {
        return strWidthSpace;
    }

    public String getStrLengthSpace() {
        return strLengthSpace;
    }

    public String getStrQuantityWood() {
        return strQuantityWood;
    }

    public String getStrAverage() {
        return strAverage;
    }

    public String getStrAreaExplore() {
        return strAreaExplore;
    }

    public String getStrQuantityExplore() {
        return strQuantityExplore;
    }

    public String getStrAllRows() {
        return strAllRows;
    }

    public ArrayList<ArrayTempImagePlan> getArrayImagePlans() {
        return arrayImagePlans;
    }

    public ArrayList<ArrayTempRowsExplore> getArrayRowsExplores() {
        return arrayRowsExplores;
    }

    public String getPlanSeq() {
        return planSeq;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getStatus_explore() {
        return status_explore;
    }

    public String getStatus_workflow() {
        return status_workflow;
    }

    public String getStatus_workflow_name() {
        return status_workflow_name;
    }

    public String getStatus_contract() {
        return status_contract;
    }

    public String getStatus_contract_name() {
        return status_contract_name;
    }

    public String getCostId() {
        return costId;
    }

    /**
     * Returns the stored list itself; each of the three item price lists can also be swapped whole
     * through its setter.
     */
    public ArrayList<ArrayItemItemPriceType1> getArrayItemItemPriceType1s() {
        return arrayItemItemPriceType1s;
    }

    public ArrayList<ArrayItemItemPriceType2> getArrayItemItemPriceType2s() {
        return arrayItemItemPriceType2s;
    }

    public ArrayList<ArrayItemItemPriceType3> getArrayItemItemPriceType3s() {
        return arrayItemItemPriceType3s;
    }

    /**
     * The three cost summary lists have no setters, so after construction their contents can only
     * change by editing the list these getters return.
     */
    public ArrayList<ArraySumCostDeptType1> getArraySumCostDeptsType1() {
        return arraySumCostDeptsType1;
    }

    public ArrayList<ArraySumCostDeptType2> getArraySumCostDeptsType2() {
        return arraySumCostDeptsType2;
    }

    public ArrayList<ArraySumCostDeptType3> getArraySumCostDeptsType3() {
        return arraySumCostDeptsType3;
    }

    /**
     * Returned as stored; no profit is worked out from the price or cost fields when this is
     * called.
     */
    public double getSumProfitPlan() {
        return SumProfitPlan;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getSumRai() {
        return sumRai;
    }

    public String getAverageWeightRai() {
        return averageWeightRai;
    }

    public String getAverageWeightPlan() {
        return averageWeightPlan;
    }

    public String getStrPricePlan() {
        return strPricePlan;
    }

    public String getStrPriceShowPlan() {
        return strPriceShowPlan;
    }

    public String getStrPriceShowPlanTotal() {
        return strPriceShowPlanTotal;
    }

    public String getCostWoodRai() {
        return costWoodRai;
    }

    public String getCostWoodPlan() {
        return costWoodPlan;
    }

    public String getStrPriceCutting() {
        return strPriceCutting;
    }

    public String getStrTongsWood() {
        return strTongsWood;
    }

    public String getStrPriceSelectWood() {
        return strPriceSelectWood;
    }

    public String getBrancId() {
        return brancId;
    }

    public String getBrancName() {
        return brancName;
    }

    /**
     * Returns averageWeightPlan, the same field as getAverageWeightPlan; no separate amount field
     * stands behind this name.
     */
    public String getAmountExplorePlan() {
        return averageWeightPlan;
    }

    /**
     * Writes the same field as setAverageWeightPlan, so the later call wins:
     * setAverageWeightPlan("10") followed by setAmountExplorePlan("12") leaves both getters
     * returning "12".
     */
    public void setAmountExplorePlan(String averageWeightPlan) {
        this.averageWeightPlan = averageWeightPlan;
    }

    public void setStrPlanNo(String strPlanNo) {
        this.strPlanNo = strPlanNo;
    }

    public void setStrPlanName(String strPlanName) {
        this.strPlanName = strPlanName;
    }

    public void setStrOwnerName(String strOwnerName) {
        this.strOwnerName = strOwnerName;
    }

    public void setStrOwnerSurName(String strOwnerSurName) {
        this.strOwnerSurName = strOwnerSurName;
    }

    public void setStrIdCard(String strIdCard) {
        this.strIdCard = strIdCard;
    }

    public void setstrOwnerTel(String strOwnerTel) {
        this.strOwnerTel = strOwnerTel;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCusAddress(String cus_address) {
        this.cus_address = cus_address;
    }

    public void setCusTumbolID(String cus_tumbol_id) {
        this.cus_tumbol_id = cus_tumbol_id;
    }

    public void setCusDistrictID(String cus_district_id) {
        this.cus_district_id = cus_district_id;
    }

    public void setCusProvinceID(String cus_province_id) {
        this.cus_province_id = cus_province_id;
    }

    public void setCusTumbolName(String cus_tumbol_name) {
        this.cus_tumbol_name = cus_tumbol_name;
    }

    public void setCusDistrictName(String cus_district_name) {
        this.cus_district_name = cus_district_name;
    }

    public void setCusProvinceName(String cus_province_name) {
        this.cus_province_name = cus_province_name;
    }

    public void setCusPostCode(String cus_post_code) {
        this.cus_post_code = cus_post_code;
    }

    public void setStrProvinceID(String strProvinceID) {
        this.strProvinceID = strProvinceID;
    }

    public void setStrDistrictID(String strDistrictID) {
        this.strDistrictID = strDistrictID;
    }

    public void setStrSubDistrictID(String strSubDistrictID) {
        this.strSubDistrictID = strSubDistrictID;
    }

    public void setStrAddressNo(String strAddressNo) {
        this.strAddressNo = strAddressNo;
    }

    public void setStrPostcode(String strPostcode) {
        this.strPostcode = strPostcode;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public void setStrSubDistrictName(String strSubDistrictName) {
        this.strSubDistrictName = strSubDistrictName;
    }

    public void setWood_type(String wood_type) {
        this.wood_type = wood_type;
    }

    public void setStrQuanRai(String strQuanRai) {
        this.strQuanRai = strQuanRai;
    }

    public void setStrQuanQuar(String strQuanQuar) {
        this.strQuanQuar = strQuanQuar;
    }

    public void setStrQuanSqua(String strQuanSqua) {
        this.strQuanSqua = strQuanSqua;
    }

    public void setStrSquareMeter(String strSquareMeter) {
        this.strSquareMeter = strSquareMeter;
    }

    public void setStrWidthSpace(String strWidthSpace) {
        this.strWidthSpace = strWidthSpace;
    }

    public void setStrLengthSpace(String strLengthSpace) {
        this.strLengthSpace = strLengthSpace;
    }

    public void setStrQuantityWood(String strQuantityWood) {
        this.strQuantityWood = strQuantityWood;
    }

    public void setStrAverage(String strAverage) {
        this.strAverage = strAverage;
    }

    public void setStrAreaExplore(String strAreaExplore) {
        this.strAreaExplore = strAreaExplore;
    }

    public void setStrQuantityExplore(String strQuantityExplore) {
        this.strQuantityExplore = strQuantityExplore;
    }

    public void setStrAllRows(String strAllRows) {
        this.strAllRows = strAllRows;
    }

    /**
     * Replaces the list reference rather than merging into it; passing null makes
     * getArrayImagePlans return null.
     */
    public void setArrayImagePlans(ArrayList<ArrayTempImagePlan> arrayImagePlans) {
        this.arrayImagePlans = arrayImagePlans;
    }

    public void setArrayRowsExplores(ArrayList<ArrayTempRowsExplore> arrayRowsExplores) {
        this.arrayRowsExplores = arrayRowsExplores;
    }

    public void setPlanSeq(String planSeq) {
        this.planSeq = planSeq;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Among the status values, only status_explore can be changed after construction.
     */
    public void setStatus_explore(String status_explore) {
        this.status_explore = status_explore;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setArrayItemItemPriceType1s(ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s) {
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
    }

    public void setArrayItemItemPriceType2s(ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s) {
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
    }

    public void setArrayItemItemPriceType3s(ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s) {
        this.arrayItemItemPriceType3s = arrayItemItemPriceType3s;
    }

    public void setSumRai(String sumRai) {
        this.sumRai = sumRai;
    }

    public void setAverageWeightRai(String averageWeightRai) {
        this.averageWeightRai = averageWeightRai;
    }

    public void setAverageWeightPlan(String averageWeightPlan) {
        this.averageWeightPlan = averageWeightPlan;
    }

    public void setStrPricePlan(String strPricePlan) {
        this.strPricePlan = strPricePlan;
    }

    public void setStrPriceShowPlan(String strPriceShowPlan) {
        this.strPriceShowPlan = strPriceShowPlan;
    }

    public void setStrPriceShowPlanTotal(String strPriceShowPlanTotal) {
        this.strPriceShowPlanTotal = strPriceShowPlanTotal;
    }

    public void setCostWoodRai(String costWoodRai) {
        this.costWoodRai = costWoodRai;
    }

    public void setCostWoodPlan(String costWoodPlan) {
        this.costWoodPlan = costWoodPlan;
    }

    public void setStrPriceCutting(String strPriceCutting) {
        this.strPriceCutting = strPriceCutting;
    }

    public void setStrTongsWood(String strTongsWood) {
        this.strTongsWood = strTongsWood;
    }

    public void setStrPriceSelectWood(String strPriceSelectWood) {
        this.strPriceSelectWood = strPriceSelectWood;
    }

    public void setBrancId(String brancId) {
        this.brancId = brancId;
    }

    public void setBrancName(String brancName) {
        this.brancName = brancName;
    }
}
