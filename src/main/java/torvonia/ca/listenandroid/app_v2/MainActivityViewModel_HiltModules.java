/*
 * Holds the two Hilt modules that register MainActivityViewModel: one binds it as a ViewModel, the
 * other provides its key flag.
 */
package torvonia.ca.listenandroid.app_v2;

import androidx.lifecycle.ViewModel;

public final class MainActivityViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds MainActivityViewModel under the ViewModel type.
         */
        public abstract ViewModel binds(MainActivityViewModel mainActivityViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns true on every call and takes no inputs.
         */
        public static boolean provide() {
            return true;
        }
    }

    private MainActivityViewModel_HiltModules() {
    }
}
