/*
 * Holds a constant debug switch for the app, currently set off.
 */
package ule.android.cbc.ca.listenandroid.utils;

public class AppConfig {
    public static final boolean DEBUG = false;
}
