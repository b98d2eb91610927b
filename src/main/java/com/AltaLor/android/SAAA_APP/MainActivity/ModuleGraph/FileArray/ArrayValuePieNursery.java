package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A nursery pie slice (the list is kept but not filled).
 */
public class ArrayValuePieNursery {
}
