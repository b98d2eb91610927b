/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

public abstract class BaseMainActivity {
}
