package com.AltaLor.android.SAAA_APP.LoginAndRegister.FileArray;

/**
 * A user's values in FragmentLoginPIN's list (arrayValueUsers). The fragment only creates and
 * clears that list, so the class declares no members.
 */
public class ArrayValueUser {
}
