/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FragmentView;

public abstract class TravelNoteTypeMarker {
}
