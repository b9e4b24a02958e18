/*
 * Holds two binding holders for LiveViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule supplies the constant true. Private constructors stop both holders and the outer class
 * from being instantiated.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import androidx.lifecycle.ViewModel;

public final class LiveViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LiveViewModel liveViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true; the binding carries no data beyond its presence.
         */
        public static boolean provide() {
            return true;
        }
    }

    private LiveViewModel_HiltModules() {
    }
}
