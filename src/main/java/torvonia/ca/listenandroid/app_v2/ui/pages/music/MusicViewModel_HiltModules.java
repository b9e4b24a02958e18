/*
 * Groups two Hilt module holders for MusicViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide() always returns true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import androidx.lifecycle.ViewModel;

public final class MusicViewModel_HiltModules {
	private MusicViewModel_HiltModules() {
	}

	public abstract static class BindsModule {
		private BindsModule() {
		}

		public abstract ViewModel binds(MusicViewModel vm);
	}

	public static final class KeyModule {
		private KeyModule() {
		}

		public static boolean provide() {
			return true;
		}
	}
}
