/*
 * Adapts a PodcastsFragment callback to a two-argument Kotlin function, so one class can stand in
 * for several index-and-item listeners. The actionId fixed at construction chooses which static
 * fragment method invoke calls. Each call passes the fragment, the unboxed index and the typed
 * item.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function2;

public final class PodcastsIndexedAction implements Function2 {
    // Selects which fragment callback this instance forwards to.
    public final int actionId;
    public final PodcastsFragment fragment;

    public PodcastsIndexedAction(PodcastsFragment podcastsFragment, int i) {
        this.actionId = i;
        this.fragment = podcastsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.actionId;
        PodcastsFragment podcastsFragment = this.fragment;
        // The first argument must be an Integer. Null throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        // The second argument must match the case: Clip for 0 and the default, Show for 1, 2, 4
        // and 5, and String for 3.
        switch (i) {
            case 0:
                return PodcastsFragment.playNewReleaseClip(podcastsFragment, intValue, (Clip) obj2);
            case 1:
                return PodcastsFragment.openEssentialPodcast(podcastsFragment, intValue, (Show) obj2);
            case 2:
                return PodcastsFragment.openPaidPodcast(podcastsFragment, intValue, (Show) obj2);
            case 3:
                return PodcastsFragment.scrollToCategoryAt(podcastsFragment, intValue, (String) obj2);
            case 4:
                return PodcastsFragment.openCategoryPodcast(podcastsFragment, intValue, (Show) obj2);
            case 5:
                return PodcastsFragment.openByfPodcast(podcastsFragment, intValue, (Show) obj2);
            // Catches every id other than 0 to 5, so 6 and -1 both open a new-release clip.
            default:
                return PodcastsFragment.openNewReleaseClip(podcastsFragment, intValue, (Clip) obj2);
        }
    }
}
