/*
 * Obtains an AssetProvider from ListenAppModule, passing it a Context pulled from the context
 * provider. Each get call fetches the context first and then calls the module method, whose result
 * is returned after a non-null check.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.provider.AssetProvider;

public final class ListenAppModule_ProvidesAssetProviderFactory implements Factory<AssetProvider> {
  private final ListenAppModule module;

  /**
   * Read once per get call, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ListenAppModule_ProvidesAssetProviderFactory(ListenAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetProvider get() {
    return providesAssetProvider(module, contextProvider.get());
  }

  public static ListenAppModule_ProvidesAssetProviderFactory create(ListenAppModule module,
      Provider<Context> contextProvider) {
    return new ListenAppModule_ProvidesAssetProviderFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider.
   */
  public static AssetProvider providesAssetProvider(ListenAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAssetProvider(context));
  }
}
