package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A system as an item of the multi-select search spinner.
 */
public class ArraySystemTemp extends ArrayGroupWorkTemp {
}
