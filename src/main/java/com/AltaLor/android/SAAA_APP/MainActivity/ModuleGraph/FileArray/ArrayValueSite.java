package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A site value (the list is kept but not filled).
 */
public class ArrayValueSite {
}
