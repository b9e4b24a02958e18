/*
 * Hands NetworkHelper to the Dagger graph by calling ListenAppModule.providesNetworkHelper, which
 * needs no dependencies; create() and the constructor only capture the module.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;

public final class ListenAppModule_ProvidesNetworkHelperFactory implements Factory<NetworkHelper> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesNetworkHelperFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public NetworkHelper get() {
    return providesNetworkHelper(module);
  }

  public static ListenAppModule_ProvidesNetworkHelperFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesNetworkHelperFactory(module);
  }

  public static NetworkHelper providesNetworkHelper(ListenAppModule instance) {
    // A null result throws a NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkHelper());
  }
}
