/*
 * Declares the injection call that Hilt_LiveFragment.inject makes once, after casting the
 * fragment's component to this type.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

public interface LiveFragment_GeneratedInjector {
    void injectLiveFragment(LiveFragment liveFragment);
}
