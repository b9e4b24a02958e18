/*
 * Holds two nested modules for PlayerViewModel: a key module whose provide always returns true,
 * and an abstract binds module. Private constructors stop the outer class and both modules from
 * being instantiated outside this file.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private PlayerViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds PlayerViewModel under the ViewModel type.
         */
        public abstract ViewModel binds(PlayerViewModel playerViewModel);
    }
}
