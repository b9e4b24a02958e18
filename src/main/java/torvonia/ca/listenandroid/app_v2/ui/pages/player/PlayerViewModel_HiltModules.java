package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import androidx.lifecycle.k0_2;

public final class PlayerViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            // Always returns true.
            return true;
        }
    }

    private PlayerViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds PlayerViewModel under the k0_2 type.
         */
        public abstract k0_2 binds(PlayerViewModel playerViewModel);
    }
}
