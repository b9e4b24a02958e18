/*
 * Declares the hook through which a PodcastFragment receives its injected dependencies.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui;

public interface PodcastFragment_GeneratedInjector {
  void injectPodcastFragment(PodcastFragment podcastFragment);
}
