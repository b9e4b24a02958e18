/*
 * Groups two nested modules for ProfileViewModel: KeyModule.provide always returns true, and
 * BindsModule declares an abstract binding from ProfileViewModel to ViewModel. The outer class and
 * both modules have private constructors.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {

    private ProfileViewModel_HiltModules() {
    }

    public static final class KeyModule {

        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {

        private BindsModule() {
        }

        public abstract ViewModel binds(ProfileViewModel input);
    }
}
