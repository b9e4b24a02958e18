package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import android.content.Context;

import nb.b_2;

public final class ResourceProvider_Factory implements b_2 {
  private final a_2 contextProvider;

  public ResourceProvider_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is fetched on each call, and every get() wraps it in a new ResourceProvider.
    return newInstance((Context) contextProvider.get());
  }

  public static ResourceProvider_Factory create(a_2 contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance(Context context) {
    return new ResourceProvider(context);
  }
}
