package com.draremex.yijian;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.draremex.sifaapplication";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "res_sifa";
  public static final int VERSION_CODE = 2720;
  public static final String VERSION_NAME = "2.7.2";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  // Fields from product flavor: sifa
  public static final String BUILD_APP = "SiFa";
}
