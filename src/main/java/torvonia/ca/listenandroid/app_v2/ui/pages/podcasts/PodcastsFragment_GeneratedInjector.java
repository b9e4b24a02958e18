/*
 * Declares the one call a component uses to inject a PodcastsFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

public interface PodcastsFragment_GeneratedInjector {
    void injectPodcastsFragment(PodcastsFragment podcastsFragment);
}
