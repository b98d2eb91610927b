package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

/**
 * The adapter for a plot's photos. MyAdapterCustomerAddress only declares a field of this type and
 * never sets or calls it, so the class has no members.
 */
public class MyAdaterImagePlanCrm {
}
