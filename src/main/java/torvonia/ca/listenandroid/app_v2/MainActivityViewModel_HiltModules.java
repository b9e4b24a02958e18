package torvonia.ca.listenandroid.app_v2;

import androidx.lifecycle.k0_2;

public final class MainActivityViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds MainActivityViewModel under the k0_2 type.
         */
        public abstract k0_2 binds(MainActivityViewModel mainActivityViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true.
         */
        public static boolean provide() {
            return true;
        }
    }

    private MainActivityViewModel_HiltModules() {
    }
}
