/**
 * Automatically generated file. DO NOT MODIFY
 */
package ule.android.cbc.ca.listenandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nobexinc.torvonia.rc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 60108;
  public static final String VERSION_NAME = "6.1.8";
}
