/*
 * Empty abstract base class with no members for fragment views.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

public abstract class FragmentViewBase {
}
