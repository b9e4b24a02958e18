/*
 * Dagger factory with no dependencies that supplies the ListenCountingIdlingResource from
 * AppModule. Because it holds no state, create hands back one shared instance kept in
 * InstanceHolder instead of building a new factory.
 */
package torvonia.ca.listenandroid.app_v2.di;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource;

import dagger.internal.Factory;

public final class AppModule_ProvideLiveScreenIdlingResourceFactory implements Factory {

    /**
     * The JVM initialises this nested class only on first access, so INSTANCE is built then, once,
     * under the class-initialisation lock.
     */
    public static final class InstanceHolder {
        private static final AppModule_ProvideLiveScreenIdlingResourceFactory INSTANCE = new AppModule_ProvideLiveScreenIdlingResourceFactory();

        private InstanceHolder() {
        }

        public static AppModule_ProvideLiveScreenIdlingResourceFactory instance() {
            return INSTANCE;
        }
    }

    /**
     * Same path as the static method, so the factory instance adds nothing beyond fitting the
     * Factory interface.
     */
    @Override
    public ListenCountingIdlingResource get() {
        return provideLiveScreenIdlingResource();
    }

    public static AppModule_ProvideLiveScreenIdlingResourceFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * Nothing is cached here. Each call goes back to AppModule, and Preconditions.checkNotNullFromProvides sees the result before
     * it is returned.
     */
    public static ListenCountingIdlingResource provideLiveScreenIdlingResource() {
        ListenCountingIdlingResource resource = AppModule.INSTANCE.provideLiveScreenIdlingResource();
        Preconditions.checkNotNullFromProvides(resource);
        return resource;
    }
}
