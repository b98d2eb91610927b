package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of registering an FSC customer (menu chooser "register", extras level and TypeRegis).
 * Only what its users touch is written so far: the class as the Intent target and StatusEditData,
 * which the edit screens set to "1" after a save so that this list reloads. The profile and plan
 * steps that fill the TempRegisterCustomerFSC draft are not written yet.
 */
public class RegisterSearchCustomerFSC extends AppCompatActivity {

    public static String StatusEditData = "0";
}
