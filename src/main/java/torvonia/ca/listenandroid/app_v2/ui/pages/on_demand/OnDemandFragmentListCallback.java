/*
 * Routes a one-argument Kotlin function call carrying a List to one of four static
 * OnDemandFragment handlers, picked by the index fixed at construction. Indexes 0 to 2 map to
 * highlights, popular shows and recent shows, and every other value goes to the more-highlights
 * handler. The list's element type is not checked.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class OnDemandFragmentListCallback implements Function1 {
    // Selects which fragment handler this callback forwards to
    public final int index;
    public final OnDemandFragment fragment;

    public OnDemandFragmentListCallback(OnDemandFragment onDemandFragment, int i) {
        this.index = i;
        this.fragment = onDemandFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OnDemandFragment.onHighlightsChanged(this.fragment, (List) obj);
            case 1:
                return OnDemandFragment.onPopularShowsChanged(this.fragment, (List) obj);
            case 2:
                return OnDemandFragment.onRecentShowsChanged(this.fragment, (List) obj);
            default:
                return OnDemandFragment.onMoreHighlightsChanged(this.fragment, (List) obj);
        }
    }
}
