/*
 * Builds a SharedPreferencesHandler from a Context provider: get() asks the provider for a Context
 * and passes it to newInstance, which only calls the constructor.
 */
package torvonia.ca.listenandroid.data.preferences;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SharedPreferencesHandler_Factory implements Factory<SharedPreferencesHandler> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHandler get() {
    // Each call asks for a Context again and makes a new handler; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesHandler_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesHandler_Factory(contextProvider);
  }

  public static SharedPreferencesHandler newInstance(Context context) {
    return new SharedPreferencesHandler(context);
  }
}
