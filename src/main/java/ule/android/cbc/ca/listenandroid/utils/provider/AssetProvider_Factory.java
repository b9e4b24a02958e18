/*
 * Supplies AssetProvider instances to Dagger. get() reads an AssetManager from the stored provider
 * and wraps it in a new AssetProvider through newInstance, so each call yields a fresh object.
 */
package ule.android.cbc.ca.listenandroid.utils.provider;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetProvider_Factory implements Factory<AssetProvider> {

    private final Provider<AssetManager> assetManagerProvider;

    public AssetProvider_Factory(Provider<AssetManager> assetManagerProvider) {
        this.assetManagerProvider = assetManagerProvider;
    }

    @Override
    public AssetProvider get() {
        return newInstance(assetManagerProvider.get());
    }

    public static AssetProvider_Factory create(Provider<AssetManager> assetManagerProvider) {
        return new AssetProvider_Factory(assetManagerProvider);
    }

    /**
     * Usable without a provider when an AssetManager is already at hand.
     */
    public static AssetProvider newInstance(AssetManager assetManager) {
        return new AssetProvider(assetManager);
    }
}
