/*
 * Holds a host name constant visible only inside this file.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

private const val HOST = "listen-android-app"
