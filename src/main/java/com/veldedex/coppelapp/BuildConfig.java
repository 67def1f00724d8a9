package com.veldedex.coppelapp;

/**
 * Build constants, in the form the Android build generates them. BUILD_TYPE is what the code
 * reads ("release" hides the test-only texts and prices).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldedex.coppelapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 771;
  public static final String VERSION_NAME = "7.7.1";
}
