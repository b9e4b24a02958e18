/*
 * Supplies ListenFirebaseRemoteConfig to the Dagger graph from
 * ListenAppModule.providesRemoteConfig, which needs no dependencies; the factory holds nothing but
 * the module.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig;

public final class ListenAppModule_ProvidesRemoteConfigFactory implements Factory<ListenFirebaseRemoteConfig> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesRemoteConfigFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public ListenFirebaseRemoteConfig get() {
    // Each get() calls the module again; sharing one config object is left to the module.
    return providesRemoteConfig(module);
  }

  public static ListenAppModule_ProvidesRemoteConfigFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesRemoteConfigFactory(module);
  }

  public static ListenFirebaseRemoteConfig providesRemoteConfig(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig());
  }
}
