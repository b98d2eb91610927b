/*
 * Collects one product entry of a plot being added, filled field by field through setters since
 * there is no constructor, then read back through getters. Every string field stays null and Year
 * stays 0 until its setter runs, so a half-filled entry carries those defaults. Because the field
 * names double as JSON keys, renaming a field, or even changing its case, changes the key.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * One product on a new plot: product type, sales demand, month/year of sale, wood age, stump type,
 * area, volume, price, income, profit and the cutting and delivery contacts.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayProductAddPlanCRM {
    /**
     * Declared int, unlike every other field here, so it is set and read as a number and cannot be
     * null.
     */
    private int Year;
    /**
     * The id and display name of the chosen sales demand are stored as a pair. Setting one does
     * not update the other, so callers must set both together.
     */
    private String salesDemandID;
    private String salesDemandName;
    /**
     * Same id and name pairing as the sales demand fields, here for the product type.
     */
    private String TypeProductID;
    private String TypeProductName;
    private String StartPlant;
    private String StrCuttingDate;
    private String Month;
    private String YearWood;
    private String MonthWood;
    private String StrStumpType;
    /**
     * The area is split over these three strings; nothing here checks, combines or converts them.
     */
    private String quanRai;
    private String quanQuar;
    private String quanSqua;
    /**
     * volume, price, income and Profit are stored as given. No value is computed from another
     * here, so any relation between them must be kept by the code that sets them.
     */
    private String volume;
    private String price;
    private String income;
    private String Profit;
    private String comment;
    private String StrVolumePlan;
    /**
     * A second area triple, separate from quanRai, quanQuar and quanSqua, with its own setters;
     * the two triples are never linked inside this class.
     */
    private String StrAddQuanRaiSell;
    private String StrAddQquanQuarSell;
    private String StrAddquanSquaSell;
    /**
     * Contact name and phone for cutting, then for delivery, each kept as plain text with no
     * format check.
     */
    private String StrNameCutting;
    private String StrTelCutting;
    private String StrNameDelivery;
    private String StrTelDelivery;

    public String getsalesDemandID() {
        return salesDemandID;
    }

    public String getsalesDemandName() {
        return salesDemandName;
    }

    public String getTypeProductID() {
        return TypeProductID;
    }

    public String getTypeProductName() {
        return TypeProductName;
    }

    public String getStartPlant() {
        return StartPlant;
    }

    public String getStrCuttingDate() {
        return StrCuttingDate;
    }

    public String getMonth() {
        return Month;
    }

    public String getYearWood() {
        return YearWood;
    }

    public String getMonthWood() {
        return MonthWood;
    }

    public String getStrStumpType() {
        return StrStumpType;
    }

    public String getquanRai() {
        return quanRai;
    }

    public String getquanQuar() {
        return quanQuar;
    }

    public String getquanSqua() {
        return quanSqua;
    }

    public String getvolume() {
        return volume;
    }

    public String getprice() {
        return price;
    }

    public String getincome() {
        return income;
    }

    public String getProfit() {
        return Profit;
    }

    public String getcomment() {
        return comment;
    }

    public String getStrVolumePlan() {
        return StrVolumePlan;
    }

    public String getStrAddQuanRaiSell() {
        return StrAddQuanRaiSell;
    }

    public String getStrAddQquanQuarSell() {
        return StrAddQquanQuarSell;
    }

    public String getStrAddquanSquaSell() {
        return StrAddquanSquaSell;
    }

    public String getStrNameCutting() {
        return StrNameCutting;
    }

    public String getStrTelCutting() {
        return StrTelCutting;
    }

    public String getStrNameDelivery() {
        return StrNameDelivery;
    }

    public String getStrTelDelivery() {
        return StrTelDelivery;
    }

    public void setSalesDemandID(String salesDemandID) {
        this.salesDemandID = salesDemandID;
    }

    public void setSalesDemandName(String salesDemandName) {
        this.salesDemandName = salesDemandName;
    }

    public void setTypeProductID(String TypeProductID) {
        this.TypeProductID = TypeProductID;
    }

    public void setTypeProductName(String TypeProductName) {
        this.TypeProductName = TypeProductName;
    }

    public void setStartPlant(String StartPlant) {
        this.StartPlant = StartPlant;
    }

    public void setStrCuttingDate(String StrCuttingDate) {
        this.StrCuttingDate = StrCuttingDate;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public void setYearWood(String YearWood) {
        this.YearWood = YearWood;
    }

    public void setMonthWood(String MonthWood) {
        this.MonthWood = MonthWood;
    }

    public void setStrStumpType(String StrStumpType) {
        this.StrStumpType = StrStumpType;
    }

    /**
     * setQuanRai, setQuanQuar and setQuanSqua fill the fields read back by getquanRai, getquanQuar
     * and getquanSqua.
     */
    public void setQuanRai(String quanRai) {
        this.quanRai = quanRai;
    }

    public void setQuanQuar(String quanQuar) {
        this.quanQuar = quanQuar;
    }

    public void setQuanSqua(String quanSqua) {
        this.quanSqua = quanSqua;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Writes the field Profit, read by getProfit; the capital P is also part of its JSON key.
     */
    public void setProfit(String Profit) {
        this.Profit = Profit;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStrVolumePlan(String StrVolumePlan) {
        this.StrVolumePlan = StrVolumePlan;
    }

    /**
     * Fills StrAddQuanRaiSell, read back by getStrAddQuanRaiSell; the next two setters fill the
     * rest of that triple.
     */
    public void setStrAddQuanRaiSell(String StrAddQuanRaiSell) {
        this.StrAddQuanRaiSell = StrAddQuanRaiSell;
    }

    public void setStrAddQquanQuarSell(String StrAddQquanQuarSell) {
        this.StrAddQquanQuarSell = StrAddQquanQuarSell;
    }

    public void setStrAddquanSquaSell(String StrAddquanSquaSell) {
        this.StrAddquanSquaSell = StrAddquanSquaSell;
    }

    public void setStrNameCutting(String StrNameCutting) {
        this.StrNameCutting = StrNameCutting;
    }

    public void setStrTelCutting(String StrTelCutting) {
        this.StrTelCutting = StrTelCutting;
    }

    public void setStrNameDelivery(String StrNameDelivery) {
        this.StrNameDelivery = StrNameDelivery;
    }

    public void setStrTelDelivery(String StrTelDelivery) {
        this.StrTelDelivery = StrTelDelivery;
    }

    /**
     * Returns 0 when setYear was never called, since an int field has no null state.
     */
    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }
}
