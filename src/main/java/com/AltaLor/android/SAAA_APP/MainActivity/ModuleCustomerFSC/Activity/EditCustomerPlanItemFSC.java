package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

/**
 * Edits one plan of a customer (extras level, plan_no, customer_id, customer_type_id, JsonDataPlan):
 * the plan form of AddCustomerPlanFSC, which fills itself from plan_no and saves that plan.
 */
public class EditCustomerPlanItemFSC extends AddCustomerPlanFSC {
}
