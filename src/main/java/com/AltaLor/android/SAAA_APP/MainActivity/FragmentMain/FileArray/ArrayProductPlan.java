/*
 * Holds one product as 28 strings and exposes no getters or setters. Its values are reached only
 * by reflection-based serialization, and Gson uses each field name as the JSON key, so renaming a
 * field changes the JSON it writes and reads.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A product planned on a surveyed plot (reg:GetDataSurvey); carried as JSON (Gson) into the registration draft.
 */
public class ArrayProductPlan {
    /**
     * Each field name here is also its JSON key under Gson's default naming.
     */
    private String product_id;
    private String product_type;
    private String product_type_name;
    private String quan_rai;
    private String quan_quar;
    private String quan_squa;
    private String volume;
    private String price;
    private String income;
    private String profit;
    /**
     * The sales demand status is paired with the name stored next to it.
     */
    private String sales_demand_status;
    private String sales_demand_name;
    /**
     * The sale month and year are both text here, unlike the int year of the edit product, so
     * moving a year between the two classes needs parsing.
     */
    private String month_sales;
    private String year_sales;
    private String plant_date;
    private String cutting_date;
    private String stump_type;
    private String wood_year;
    private String wood_month;
    private String comment;
    private String volume_plan;
    private String quan_rai_sell;
    private String quan_quar_sell;
    private String quan_squa_sell;
    private String name_cutting;
    private String tel_cutting;
    private String name_delivery;
    private String tel_delivery;

    /**
     * Takes 28 strings in the same order as the edit product's constructor, with the year as text
     * instead of an int. Every argument is a String, so a swapped pair compiles and silently fills
     * the wrong keys.
     */
    public ArrayProductPlan(String product_id, String product_type, String product_type_name, String quan_rai, String quan_quar, String quan_squa, String volume, String price, String income, String profit, String sales_demand_status, String sales_demand_name, String month_sales, String year_sales, String plant_date, String cutting_date, String stump_type, String wood_year, String wood_month, String comment, String volume_plan, String quan_rai_sell, String quan_quar_sell, String quan_squa_sell, String name_cutting, String tel_cutting, String name_delivery, String tel_delivery) {
        this.product_id = product_id;
        this.product_type = product_type;
        this.product_type_name = product_type_name;
        this.quan_rai = quan_rai;
        this.quan_quar = quan_quar;
        this.quan_squa = quan_squa;
        this.volume = volume;
        this.price = price;
        this.income = income;
        this.profit = profit;
        this.sales_demand_status = sales_demand_status;
        this.sales_demand_name = sales_demand_name;
        this.month_sales = month_sales;
        this.year_sales = year_sales;
        this.plant_date = plant_date;
        this.cutting_date = cutting_date;
        this.stump_type = stump_type;
        this.wood_year = wood_year;
        this.wood_month = wood_month;
        this.comment = comment;
        this.volume_plan = volume_plan;
        this.quan_rai_sell = quan_rai_sell;
        this.quan_quar_sell = quan_quar_sell;
        this.quan_squa_sell = quan_squa_sell;
        this.name_cutting = name_cutting;
        this.tel_cutting = tel_cutting;
        this.name_delivery = name_delivery;
        this.tel_delivery = tel_delivery;
    }
}
