/*
 * Exposes OnDemandViewModel_HiltModules.KeyModule's boolean as a Dagger Factory. get() boxes the
 * result of provide(), which always returns true, and create() always returns the same shared
 * instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import dagger.internal.Factory;

public final class OnDemandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
	@Override
	public Boolean get() {
		return provide();
	}

	public static OnDemandViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return InstanceHolder.getInstance();
	}

	public static boolean provide() {
		return OnDemandViewModel_HiltModules.KeyModule.provide();
	}

	/**
	 * The nested holder makes the JVM build that instance when create() is first used, and only
	 * once.
	 */
	public static final class InstanceHolder {
		private static final OnDemandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnDemandViewModel_HiltModules_KeyModule_ProvideFactory();

		private InstanceHolder() {
		}

		public static OnDemandViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
			return INSTANCE;
		}
	}
}
