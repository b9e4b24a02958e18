/*
 * Adapts a no-argument PodcastsFragment callback to a Kotlin Function0, with actionId choosing
 * which static fragment method invoke calls.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import kotlin.jvm.functions.Function0;

public final class PodcastsNoArgAction implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int actionId;
    public final PodcastsFragment fragment;

    public PodcastsNoArgAction(PodcastsFragment podcastsFragment, int i) {
        this.actionId = i;
        this.fragment = podcastsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        PodcastsFragment podcastsFragment = this.fragment;
        switch (i) {
            case 0:
                return PodcastsFragment.requestSignIn(podcastsFragment);
            case 1:
                return PodcastsFragment.logAdClick(podcastsFragment);
            // Every id other than 0 and 1 reaches the paid content info handler, so 2 and 99
            // behave the same way.
            default:
                return PodcastsFragment.onPaidContentInfoClick(podcastsFragment);
        }
    }
}
