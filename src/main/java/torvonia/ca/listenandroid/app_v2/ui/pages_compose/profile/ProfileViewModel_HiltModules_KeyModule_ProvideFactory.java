/*
 * Dagger factory for KeyModule.provide. Both get and the static provide return its constant true,
 * and create hands back one shared instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import dagger.internal.Factory;

public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static ProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return ProfileViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The nested holder class delays building the single instance until create first touches it,
     * and class initialization makes that build happen only once.
     */
    public static final class InstanceHolder {

        private static final ProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

}
