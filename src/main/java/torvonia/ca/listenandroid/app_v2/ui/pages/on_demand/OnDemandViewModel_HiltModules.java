/*
 * Groups two Hilt module holders for OnDemandViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide() always returns true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import androidx.lifecycle.ViewModel;

public final class OnDemandViewModel_HiltModules {
	private OnDemandViewModel_HiltModules() {
	}

	public abstract static class BindsModule {
		private BindsModule() {
		}

		public abstract ViewModel binds(OnDemandViewModel vm);
	}

	public static final class KeyModule {
		private KeyModule() {
		}

		public static boolean provide() {
			return true;
		}
	}
}
