/*
 * Dagger factory that builds a SharedPreferencesHelper from a Context provider. get reads the
 * provider on each call and hands the Context to newInstance, and create wraps a provider in a new
 * factory.
 */
package ule.android.cbc.ca.listenandroid.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesHelper_Factory implements Factory<SharedPreferencesHelper> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // A new helper is built on every call; sharing one depends on how the factory is bound.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesHelper_Factory(contextProvider);
  }

  public static SharedPreferencesHelper newInstance(Context context) {
    return new SharedPreferencesHelper(context);
  }
}
