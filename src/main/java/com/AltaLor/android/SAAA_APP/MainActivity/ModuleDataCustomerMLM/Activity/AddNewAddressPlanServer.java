package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

/**
 * A new plot for the member in "mlm_id", from the add button of FragmentListEditAddressServer: the
 * form of EditAddressPlanServer opened without a plot ("plan_no"), so it starts empty and saves
 * through add_new_address_plan.
 */
public class AddNewAddressPlanServer extends EditAddressPlanServer {
}
