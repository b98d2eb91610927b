package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * One product planned on a plot as the server lists it (area, month and year of sale, volume, price, income, profit).
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayGetDataProductPlanCRM {
    private String quan_rai;
    private String quan_quar;
    private String quan_squa;
    private String month_sales;
    private String volume;
    private String price;
    private String income;
    private String profit;
    private String comment;
    private String product_type_name;
    private String sales_demand_status;
    private String year_sales;
    private String sales_demand_name;

    public String getquan_rai() {
        return quan_rai;
    }

    public String getquan_quar() {
        return quan_quar;
    }

    public String getquan_squa() {
        return quan_squa;
    }

    public String getmonth_sales() {
        return month_sales;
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

    public String getprofit() {
        return profit;
    }

    public String getcomment() {
        return comment;
    }

    public String getproduct_type_name() {
        return product_type_name;
    }

    public String getsales_demand_status() {
        return sales_demand_status;
    }

    public String getyear_sales() {
        return year_sales;
    }

    public String getsales_demand_name() {
        return sales_demand_name;
    }
}
