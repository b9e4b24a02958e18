/*
 * Declares the method a component exposes to inject a PlayerMenuBottomDialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

public interface PlayerMenuBottomDialog_GeneratedInjector {
    void injectPlayerMenuBottomDialog(PlayerMenuBottomDialog playerMenuBottomDialog);
}
