package com.melranor.reference;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melranor65382.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "minSdk17";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.8";
}
