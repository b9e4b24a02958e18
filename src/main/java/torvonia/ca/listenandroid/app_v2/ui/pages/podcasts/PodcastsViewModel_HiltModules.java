/*
 * Holds two nested modules for PodcastsViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule supplies a constant true. Private constructors keep all three classes from being
 * instantiated elsewhere.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import androidx.lifecycle.ViewModel;

public final class PodcastsViewModel_HiltModules {
    private PodcastsViewModel_HiltModules() {
    }

    public abstract static
    class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PodcastsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
