/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package ule.android.cbc.ca.listenandroid.data.api.network;

public final class NetworkHelper$$ExternalSyntheticBackport2 {}
