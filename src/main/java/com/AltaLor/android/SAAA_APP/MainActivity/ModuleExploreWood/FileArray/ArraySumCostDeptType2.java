package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * Sum of one department's cost of type 2 for a plan: its cost, profit per ton and profit for the plan.
 */
public class ArraySumCostDeptType2 {
    private String dept_id;
    private String dept_name;
    private double costDept;
    private double profit;
    private double profitPlan;

    public ArraySumCostDeptType2(String dept_id, String dept_name, double costDept, double profit, double profitPlan) {
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.costDept = costDept;
        this.profit = profit;
        this.profitPlan = profitPlan;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public double getCostDept() {
        return costDept;
    }

    public void setCostDept(double costDept) {
        this.costDept = costDept;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getProfitPlan() {
        return profitPlan;
    }

    public void setProfitPlan(double profitPlan) {
        this.profitPlan = profitPlan;
    }
}
