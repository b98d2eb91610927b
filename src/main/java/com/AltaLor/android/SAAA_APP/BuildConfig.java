package com.AltaLor.android.SAAA_APP;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.AltaLor.android.SAAA_APP";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 329;
  public static final String VERSION_NAME = "T2018.1.0.6";
}
