/*
 * Factory that yields KeyModule.provide boxed as a Boolean, which is true, through one shared
 * instance.
 */
package torvonia.ca.listenandroid.app_v2;

public final class MainActivityViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {

    public static MainActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every call returns the same instance; the holder class delays creating it until first
        // use.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MainActivityViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        private static final MainActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivityViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
