package com.selrador.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.selrador.mobile";
  public static final String BUILD_TYPE = "sign";
  public static final String FLAVOR = "out_sign";
  public static final int VERSION_CODE = 324;
  public static final String VERSION_NAME = "3.95";
}
