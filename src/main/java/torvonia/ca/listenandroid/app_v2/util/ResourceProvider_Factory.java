/*
 * Produces ResourceProvider objects for Dagger: get() takes a Context from the stored provider and
 * passes it to newInstance, which calls the constructor; create() just wraps the provider.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class ResourceProvider_Factory implements Factory {
  private final Provider contextProvider;

  public ResourceProvider_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // Builds a new ResourceProvider on each call.
    return newInstance((Context) contextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance(Context context) {
    return new ResourceProvider(context);
  }
}
