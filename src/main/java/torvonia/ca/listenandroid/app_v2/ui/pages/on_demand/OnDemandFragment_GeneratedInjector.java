/*
 * Lets the Hilt component inject an OnDemandFragment; Hilt_OnDemandFragment.inject casts its
 * component to this type.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

public interface OnDemandFragment_GeneratedInjector {
	void injectOnDemandFragment(OnDemandFragment fragment);
}
