/*
 * Exposes KeyModule.provide as a Factory, so get returns a boxed true. One instance is shared
 * through the holder idiom. InstanceHolder is initialized on the first call to create, and JVM
 * class initialization makes sure that instance is created once, even across threads.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import dagger.internal.Factory;

public final class PodcastsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PodcastsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return PodcastsViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final PodcastsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static PodcastsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
