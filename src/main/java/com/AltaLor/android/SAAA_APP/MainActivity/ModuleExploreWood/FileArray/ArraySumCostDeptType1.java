package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * Sum of one department's cost of type 1 for a plan: its cost, profit per ton and profit for the plan.
 */
public class ArraySumCostDeptType1 {
    private String dept_id;
    private String dept_name;
    private double costDept;
    private double profit;
    private double profitPlan;

    public ArraySumCostDeptType1(String dept_id, String dept_name, double costDept, double profit, double profitPlan) {
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.costDept = costDept;
        this.profit = profit;
        this.profitPlan = profitPlan;
    }

    public String getDept_name() {
        return dept_name;
    }

    public double getCostDept() {
        return costDept;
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
}
