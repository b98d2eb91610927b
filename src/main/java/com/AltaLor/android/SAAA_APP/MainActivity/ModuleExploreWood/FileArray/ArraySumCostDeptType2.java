package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * Sum of one department's cost of type 2 for a plan: its cost, profit per ton and profit for the plan.
 */
public class ArraySumCostDeptType2 extends ArraySumCostDeptType1 {

    public ArraySumCostDeptType2(String dept_id, String dept_name, double costDept, double profit, double profitPlan) {
        super(dept_id, dept_name, costDept, profit, profitPlan);
    }
}
