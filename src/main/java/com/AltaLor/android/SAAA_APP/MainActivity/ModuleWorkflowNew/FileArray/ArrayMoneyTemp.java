package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * An amount range as an item of the multi-select search spinner.
 */
public class ArrayMoneyTemp extends ArrayGroupWorkTemp {
}
