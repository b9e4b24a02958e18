/*
 * Supplies ResourceProvider instances to Dagger. get() asks the stored Context provider for a
 * context on every call and passes it to newInstance, which builds a new ResourceProvider from it.
 */
package ule.android.cbc.ca.listenandroid.utils.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {

    private final Provider<Context> applicationContextProvider;

    public ResourceProvider_Factory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public ResourceProvider get() {
        return newInstance(applicationContextProvider.get());
    }

    /**
     * Only stores the provider; no Context is requested until get() runs.
     */
    public static ResourceProvider_Factory create(
            Provider<Context> applicationContextProvider) {
        return new ResourceProvider_Factory(applicationContextProvider);
    }

    public static ResourceProvider newInstance(Context applicationContext) {
        return new ResourceProvider(applicationContext);
    }
}
