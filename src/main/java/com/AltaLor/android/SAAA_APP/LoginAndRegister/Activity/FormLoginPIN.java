package com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host of the log-in screens (FragmentLoginPIN, FragmentLoginAccount). Its pages join with the
 * login issue, once the main menu they lead to compiles; until then it is only the target that
 * modules send an expired session to.
 */
public class FormLoginPIN extends AppCompatActivity {
}
