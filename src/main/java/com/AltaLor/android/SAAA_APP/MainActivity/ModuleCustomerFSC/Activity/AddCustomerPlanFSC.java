package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds a plan to a customer (extras level, customer_id, customer_type_id, names, customer_group).
 * Only the Intent target its callers name is written so far; the screen and its server call are not.
 */
public class AddCustomerPlanFSC extends AppCompatActivity {
}
