/*
 * Exposes KeyModule.provide as a Factory: create returns one shared instance held in
 * InstanceHolder, and get boxes the constant true on every call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import dagger.internal.Factory;

public final class LiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * Holder idiom: the JVM initialises InstanceHolder, and with it the instance, lazily and
         * thread-safely on the first create call.
         */
        private static final LiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static LiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LiveViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so get allocates nothing per
        // call.
        return Boolean.valueOf(provide());
    }
}
