/*
 * Keeps one product's values as strings, except the sale year, which is an int, so an edit screen
 * can overwrite each value in place through its setter. product_id has no setter, so the server id
 * stays fixed for the life of the object. The sales demand name can be set but has no getter in
 * this class. The change flag is the only field the constructor does not take: it starts empty and
 * is set separately.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A product of a plot on ActivityEditDataFactory (as GetDataSurvey gives it: fuel type, areas,
 * volume, price, income, profit, sales demand with the month and year of sale, planting and cutting
 * dates, stump type, wood age, and the cutter's and carrier's names and phones). product_id is the
 * server's; StatusEditDataServer becomes "edit" once the user changes it.
 */
public class ArrayEditProductAddPlan {
    /**
     * Set only by the constructor and never changed afterwards, so a product keeps the same id
     * through any number of edits.
     */
    private String product_id;
    /**
     * The type id and the type name have separate setters, and nothing here keeps them in step. A
     * caller that changes one should change the other as well.
     */
    private String TypeProductID;
    private String TypeProductName;
    /**
     * The area is kept as three text parts, stored as given with no parsing or range check.
     */
    private String quanRai;
    private String quanQuar;
    private String quanSqua;
    private String volume;
    /**
     * Price, income and Profit are stored independently. This class never derives income or profit
     * from volume and price, so a caller that changes one value must update the others itself.
     */
    private String price;
    private String income;
    private String Profit;
    /**
     * The sales demand id can be read back, but its name (the next field) can only be written
     * through this class.
     */
    private String salesDemandID;
    private String salesDemandName;
    private String Month;
    /**
     * The only numeric field, and the only one of primitive type, so it can never be null. Text
     * typed by a user must be converted to an int before it reaches the constructor or setYear,
     * and no month or year range is enforced here.
     */
    private int Year;
    /**
     * Planting and cutting dates are plain text; no date format is parsed or checked.
     */
    private String PlantDate;
    private String CuttingDate;
    private String StumpType;
    private String WoodYear;
    private String WoodMonth;
    private String comment;
    /**
     * The planned volume and the three sell-area parts are kept apart from volume and the quan
     * fields above, so changing one set never changes the other.
     */
    private String StrVolumePlan;
    private String StrAddQuanRaiSell;
    private String StrAddQquanQuarSell;
    private String StrAddquanSquaSell;
    /**
     * The cutter's and carrier's names and phone numbers are stored as given. Keeping phones as
     * text preserves any leading zero.
     */
    private String StrNameCutting;
    private String StrTelCutting;
    private String StrNameDelivery;
    private String StrTelDelivery;
    /**
     * Initialised to "" rather than null, so getStatusEditDataServer returns an empty string for a
     * product nobody has touched.
     */
    private String StatusEditDataServer = "";

    /**
     * Takes 28 positional arguments, every one a String except Year. A swapped pair of adjacent
     * strings still compiles and silently stores values in the wrong fields, so callers must
     * follow this exact order.
     */
    public ArrayEditProductAddPlan(String product_id, String TypeProductID, String TypeProductName, String quanRai, String quanQuar,
                                   String quanSqua, String volume, String price, String income, String Profit,
                                   String salesDemandID, String salesDemandName, String Month, int Year, String PlantDate,
                                   String CuttingDate, String StumpType, String WoodYear, String WoodMonth, String comment,
                                   String StrVolumePlan, String StrAddQuanRaiSell, String StrAddQquanQuarSell, String StrAddquanSquaSell, String StrNameCutting,
                                   String StrTelCutting, String StrNameDelivery, String StrTelDelivery) {
        this.product_id = product_id;
        this.TypeProductID = TypeProductID;
        this.TypeProductName = TypeProductName;
        this.quanRai = quanRai;
        this.quanQuar = quanQuar;
        this.quanSqua = quanSqua;
        this.volume = volume;
        this.price = price;
        this.income = income;
        this.Profit = Profit;
        this.salesDemandID = salesDemandID;
        this.salesDemandName = salesDemandName;
        this.Month = Month;
        this.Year = Year;
        this.PlantDate = PlantDate;
        this.CuttingDate = CuttingDate;
        this.StumpType = StumpType;
        this.WoodYear = WoodYear;
        this.WoodMonth = WoodMonth;
        this.comment = comment;
        this.StrVolumePlan = StrVolumePlan;
        this.StrAddQuanRaiSell = StrAddQuanRaiSell;
        this.StrAddQquanQuarSell = StrAddQquanQuarSell;
        this.StrAddquanSquaSell = StrAddquanSquaSell;
        this.StrNameCutting = StrNameCutting;
        this.StrTelCutting = StrTelCutting;
        this.StrNameDelivery = StrNameDelivery;
        this.StrTelDelivery = StrTelDelivery;
    }

    public String getproduct_id() {
        return product_id;
    }

    public String getTypeProductID() {
        return TypeProductID;
    }

    public void setTypeProductID(String TypeProductID) {
        this.TypeProductID = TypeProductID;
    }

    public String getTypeProductName() {
        return TypeProductName;
    }

    public void setTypeProductName(String TypeProductName) {
        this.TypeProductName = TypeProductName;
    }

    public String getquanRai() {
        return quanRai;
    }

    public void setquanRai(String quanRai) {
        this.quanRai = quanRai;
    }

    public String getquanQuar() {
        return quanQuar;
    }

    public void setquanQuar(String quanQuar) {
        this.quanQuar = quanQuar;
    }

    public String getquanSqua() {
        return quanSqua;
    }

    public void setquanSqua(String quanSqua) {
        this.quanSqua = quanSqua;
    }

    public String getvolume() {
        return volume;
    }

    public void setvolume(String volume) {
        this.volume = volume;
    }

    public String getprice() {
        return price;
    }

    public void setprice(String price) {
        this.price = price;
    }

    public String getincome() {
        return income;
    }

    public void setincome(String income) {
        this.income = income;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String Profit) {
        this.Profit = Profit;
    }

    public String getsalesDemandID() {
        return salesDemandID;
    }

    public void setsalesDemandID(String salesDemandID) {
        this.salesDemandID = salesDemandID;
    }

    /**
     * No matching getter exists in this class, so a name set here cannot be read back through it.
     */
    public void setsalesDemandName(String salesDemandName) {
        this.salesDemandName = salesDemandName;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public int getYear() {
        return Year;
    }

    /**
     * Stores any int with no check.
     */
    public void setYear(int Year) {
        this.Year = Year;
    }

    public String getPlantDate() {
        return PlantDate;
    }

    public void setPlantDate(String PlantDate) {
        this.PlantDate = PlantDate;
    }

    public String getCuttingDate() {
        return CuttingDate;
    }

    public void setCuttingDate(String CuttingDate) {
        this.CuttingDate = CuttingDate;
    }

    public String getStumpType() {
        return StumpType;
    }

    public void setStumpType(String StumpType) {
        this.StumpType = StumpType;
    }

    public String getWoodYear() {
        return WoodYear;
    }

    public void setWoodYear(String WoodYear) {
        this.WoodYear = WoodYear;
    }

    public String getWoodMonth() {
        return WoodMonth;
    }

    public void setWoodMonth(String WoodMonth) {
        this.WoodMonth = WoodMonth;
    }

    public String getcomment() {
        return comment;
    }

    public void setcomment(String comment) {
        this.comment = comment;
    }

    public String getStrVolumePlan() {
        return StrVolumePlan;
    }

    public void setStrVolumePlan(String StrVolumePlan) {
        this.StrVolumePlan = StrVolumePlan;
    }

    public String getStrAddQuanRaiSell() {
        return StrAddQuanRaiSell;
    }

    public void setStrAddQuanRaiSell(String StrAddQuanRaiSell) {
        this.StrAddQuanRaiSell = StrAddQuanRaiSell;
    }

    public String getStrAddQquanQuarSell() {
        return StrAddQquanQuarSell;
    }

    public void setStrAddQquanQuarSell(String StrAddQquanQuarSell) {
        this.StrAddQquanQuarSell = StrAddQquanQuarSell;
    }

    public String getStrAddquanSquaSell() {
        return StrAddquanSquaSell;
    }

    public void setStrAddquanSquaSell(String StrAddquanSquaSell) {
        this.StrAddquanSquaSell = StrAddquanSquaSell;
    }

    public String getStrNameCutting() {
        return StrNameCutting;
    }

    public void setStrNameCutting(String StrNameCutting) {
        this.StrNameCutting = StrNameCutting;
    }

    public String getStrTelCutting() {
        return StrTelCutting;
    }

    public void setStrTelCutting(String StrTelCutting) {
        this.StrTelCutting = StrTelCutting;
    }

    public String getStrNameDelivery() {
        return StrNameDelivery;
    }

    public void setStrNameDelivery(String StrNameDelivery) {
        this.StrNameDelivery = StrNameDelivery;
    }

    public String getStrTelDelivery() {
        return StrTelDelivery;
    }

    public void setStrTelDelivery(String StrTelDelivery) {
        this.StrTelDelivery = StrTelDelivery;
    }

    public String getStatusEditDataServer() {
        return StatusEditDataServer;
    }

    /**
     * Accepts any string; nothing here limits the flag to particular values or resets it.
     */
    public void setStatusEditDataServer(String StatusEditDataServer) {
        this.StatusEditDataServer = StatusEditDataServer;
    }
}
