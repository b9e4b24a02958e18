/*
 * Supplies an AuthHandler by taking a Context, an AuthRepository and an AnalyticsRepository from
 * their providers and passing them to DataModule.INSTANCE.provideAuthHandler. The instance method
 * get resolves the three providers on each call and hands the values to the static
 * provideAuthHandler, which callers can also use directly with values they already hold. Nothing
 * is cached here, so each get call returns whatever the module method produces for that call.
 */
package torvonia.ca.listenandroid.data.di;

import android.content.Context;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.authentication.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideAuthHandlerFactory implements Factory<AuthHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    /**
     * Only stores the providers; none is queried until get runs, so building the factory does not
     * build its dependencies.
     */
    public DataModule_ProvideAuthHandlerFactory(Provider<Context> contextProvider,
                                                Provider<AuthRepository> authRepositoryProvider,
                                                Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    public static DataModule_ProvideAuthHandlerFactory create(Provider<Context> contextProvider,
                                                              Provider<AuthRepository> authRepositoryProvider,
                                                              Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new DataModule_ProvideAuthHandlerFactory(contextProvider, authRepositoryProvider,
                analyticsRepositoryProvider);
    }

    public static AuthHandler provideAuthHandler(Context context,
                                                 AuthRepository authRepository,
                                                 AnalyticsRepository analyticsRepository) {
        AuthHandler handler = DataModule.INSTANCE.provideAuthHandler(context, authRepository, analyticsRepository);
        // A null from the module method stops here with a NullPointerException, so callers never
        // receive a null handler.
        Preconditions.checkNotNull(handler);
        return handler;
    }

    @Override
    public AuthHandler get() {
        // Providers are resolved left to right: context first, then the auth repository, then the
        // analytics repository.
        return provideAuthHandler(contextProvider.get(), authRepositoryProvider.get(),
                analyticsRepositoryProvider.get());
    }
}
