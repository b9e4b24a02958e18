/*
 * Adapts a one-argument PodcastsFragment callback to a Kotlin Function1. The actionId fixed at
 * construction chooses the fragment method that invoke calls. Ids 0 to 5 treat the argument as a
 * List, and any other id treats it as a Show to open.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PodcastsListAction implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int actionId;
    public final PodcastsFragment fragment;

    public PodcastsListAction(PodcastsFragment podcastsFragment, int i) {
        this.actionId = i;
        this.fragment = podcastsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.actionId;
        PodcastsFragment podcastsFragment = this.fragment;
        // The argument is cast without checks, so passing a Show for ids 0 to 5, or a List for the
        // default case, throws ClassCastException.
        switch (i) {
            case 0:
                return PodcastsFragment.onFeaturedChanged(podcastsFragment, (List) obj);
            case 1:
                return PodcastsFragment.showByfRecommendations(podcastsFragment, (List) obj);
            case 2:
                return PodcastsFragment.onEssentialsChanged(podcastsFragment, (List) obj);
            case 3:
                return PodcastsFragment.onNewReleasesChanged(podcastsFragment, (List) obj);
            case 4:
                return PodcastsFragment.onPaidPodcastsChanged(podcastsFragment, (List) obj);
            case 5:
                return PodcastsFragment.onCategoriesChanged(podcastsFragment, (List) obj);
            // Any id outside 0 to 5, for example 6 or -1, lands here.
            default:
                return PodcastsFragment.openFeaturedPodcast(podcastsFragment, (Show) obj);
        }
    }
}
