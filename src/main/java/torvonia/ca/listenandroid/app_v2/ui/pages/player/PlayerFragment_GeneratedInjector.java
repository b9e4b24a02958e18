/*
 * Declares the method a component exposes to inject a PlayerFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

public interface PlayerFragment_GeneratedInjector {
    void injectPlayerFragment(PlayerFragment playerFragment);
}
