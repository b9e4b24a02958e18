/*
 * Declares the one call a component uses to inject a RegionsBottomDialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

public interface RegionsBottomDialog_GeneratedInjector {
    void injectRegionsBottomDialog(RegionsBottomDialog regionsBottomDialog);
}
