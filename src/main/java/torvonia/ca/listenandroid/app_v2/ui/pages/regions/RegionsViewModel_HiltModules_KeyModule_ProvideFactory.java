/*
 * Wraps KeyModule.provide in a Factory whose get returns a boxed true. The one shared instance
 * lives in InstanceHolder. JVM class initialization creates it on the first call to create,
 * exactly once, even with concurrent callers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import dagger.internal.Factory;

public final class RegionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static RegionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return RegionsViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final RegionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static RegionsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
