package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * Type of a status filter list that the outbox declares and never fills (the status is one value).
 */
public class ArrayApproveStatusFilter {
}
