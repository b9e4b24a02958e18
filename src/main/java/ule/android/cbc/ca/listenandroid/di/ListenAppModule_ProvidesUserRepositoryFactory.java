/*
 * Builds UserRepository for the Dagger graph from a Context, a SharedPreferencesHelper and a
 * NetworkObserver, passed in that order to ListenAppModule.providesUserRepository. All three
 * arrive as Providers and are read only inside get(). The helper and observer therefore come from
 * whatever the graph binds for those types at request time.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.membership.UserRepository;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver;

public final class ListenAppModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final ListenAppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  public ListenAppModule_ProvidesUserRepositoryFactory(ListenAppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPrefsProvider, Provider<NetworkObserver> networkObserverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public UserRepository get() {
    // The three Providers are read left to right on each call, then the module method runs with
    // their values.
    return providesUserRepository(module, contextProvider.get(), sharedPrefsProvider.get(), networkObserverProvider.get());
  }

  public static ListenAppModule_ProvidesUserRepositoryFactory create(ListenAppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPrefsProvider, Provider<NetworkObserver> networkObserverProvider) {
    return new ListenAppModule_ProvidesUserRepositoryFactory(module, contextProvider, sharedPrefsProvider, networkObserverProvider);
  }

  public static UserRepository providesUserRepository(ListenAppModule instance, Context context, SharedPreferencesHelper sharedPrefs, NetworkObserver networkObserver) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.providesUserRepository(context, sharedPrefs, networkObserver));
  }
}
