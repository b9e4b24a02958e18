/*
 * Dagger factory that yields the tablet flag: each get fetches a Context from its provider and
 * passes it to AppModule.provideIsTablet.
 */
package torvonia.ca.listenandroid.app_v2.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideIsTabletFactory implements Factory {
    private final Provider contextProvider;

    public AppModule_ProvideIsTabletFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Boolean get() {
        // The primitive boolean from provideIsTablet is boxed into the Boolean that get returns.
        return provideIsTablet((Context) this.contextProvider.get());
    }

    public static AppModule_ProvideIsTabletFactory create(Provider contextProvider) {
        return new AppModule_ProvideIsTabletFactory(contextProvider);
    }

    public static boolean provideIsTablet(Context context) {
        return AppModule.INSTANCE.provideIsTablet(context);
    }
}
