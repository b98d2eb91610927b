/*
 * Empty abstract class with no members, not extended anywhere in these files.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.FragmentView;

public abstract class LoginFragmentBaseTwo {

}
