/*
 * Produces NetworkObserver for the Dagger graph from ListenAppModule.providesNetworkObserver and a
 * Context. The Context Provider is stored at construction and read only inside get(), so every
 * request passes the context the graph supplies at that moment.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver;

public final class ListenAppModule_ProvidesNetworkObserverFactory implements Factory<NetworkObserver> {
  private final ListenAppModule module;

  private final Provider<Context> contextProvider;

  public ListenAppModule_ProvidesNetworkObserverFactory(ListenAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkObserver get() {
    // The module method runs again on each call; whether one observer is shared is decided by the
    // module.
    return providesNetworkObserver(module, contextProvider.get());
  }

  public static ListenAppModule_ProvidesNetworkObserverFactory create(ListenAppModule module, Provider<Context> contextProvider) {
    return new ListenAppModule_ProvidesNetworkObserverFactory(module, contextProvider);
  }

  public static NetworkObserver providesNetworkObserver(ListenAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkObserver(context));
  }
}
