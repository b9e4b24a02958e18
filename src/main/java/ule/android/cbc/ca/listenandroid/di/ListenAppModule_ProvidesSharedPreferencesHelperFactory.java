/*
 * Supplies SharedPreferencesHelper to the Dagger graph by passing a Context to
 * ListenAppModule.providesSharedPreferencesHelper. The user repository factory in this package
 * takes a SharedPreferencesHelper through a Provider.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class ListenAppModule_ProvidesSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final ListenAppModule module;

  private final Provider<Context> contextProvider;

  public ListenAppModule_ProvidesSharedPreferencesHelperFactory(ListenAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // The Context is taken from its Provider at call time, not at construction.
    return providesSharedPreferencesHelper(module, contextProvider.get());
  }

  public static ListenAppModule_ProvidesSharedPreferencesHelperFactory create(ListenAppModule module, Provider<Context> contextProvider) {
    return new ListenAppModule_ProvidesSharedPreferencesHelperFactory(module, contextProvider);
  }

  public static SharedPreferencesHelper providesSharedPreferencesHelper(ListenAppModule instance, Context context) {
    // A null helper from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesHelper(context));
  }
}
