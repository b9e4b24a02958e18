/*
 * Builds ResourceProvider for the Dagger graph by passing a Context to
 * ListenAppModule.providesResourceProvider. The Context Provider is kept unopened until get().
 * get() reads it again on every call and hands the result straight to the module.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class ListenAppModule_ProvidesResourceProviderFactory implements Factory<ResourceProvider> {
  private final ListenAppModule module;

  private final Provider<Context> contextProvider;

  public ListenAppModule_ProvidesResourceProviderFactory(ListenAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return providesResourceProvider(module, contextProvider.get());
  }

  public static ListenAppModule_ProvidesResourceProviderFactory create(ListenAppModule module, Provider<Context> contextProvider) {
    return new ListenAppModule_ProvidesResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider providesResourceProvider(ListenAppModule instance, Context context) {
    // checkNotNullFromProvides turns a null ResourceProvider into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesResourceProvider(context));
  }
}
