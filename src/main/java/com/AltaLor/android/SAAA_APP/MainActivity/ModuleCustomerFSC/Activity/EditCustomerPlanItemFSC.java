package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits one plan of a customer (extras level, plan_no, customer_id, customer_type_id, JsonDataPlan).
 * Only the Intent target its callers name is written so far; the screen and its server call are not.
 */
public class EditCustomerPlanItemFSC extends AppCompatActivity {
}
