/*
 * Routes a two-argument Kotlin function call, a position and an item, to one of ten static
 * OnDemandFragment handlers, picked by the index fixed at construction. The first argument is
 * unboxed to an int. The second is cast to Show for indexes 0, 1, 2 and the default, and to Clip
 * for indexes 3 through 8, so the item passed must match the index or the cast throws
 * ClassCastException.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function2;

public final class OnDemandFragmentShowClipCallback implements Function2 {
    // Selects which fragment handler this callback forwards to
    public final int index;
    public final OnDemandFragment fragment;

    public OnDemandFragmentShowClipCallback(OnDemandFragment onDemandFragment, int i) {
        this.index = i;
        this.fragment = onDemandFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing before the switch means a null first argument throws NullPointerException
        // whatever the index.
        int intValue = ((Integer) obj).intValue();
        switch (this.index) {
            case 0:
                return OnDemandFragment.onPopularShowPlayClick(this.fragment, intValue, (Show) obj2);
            case 1:
                return OnDemandFragment.onRecentShowDetailsClick(this.fragment, intValue, (Show) obj2);
            case 2:
                return OnDemandFragment.onRecentShowPlayClick(this.fragment, intValue, (Show) obj2);
            case 3:
                return OnDemandFragment.onMoreHighlightClipClick(this.fragment, intValue, (Clip) obj2);
            case 4:
                return OnDemandFragment.onMoreHighlightShowClick(this.fragment, intValue, (Clip) obj2);
            case 5:
                return OnDemandFragment.onHighlightClipClick(this.fragment, intValue, (Clip) obj2);
            case 6:
                return OnDemandFragment.onMoreHighlightPlayClick(this.fragment, intValue, (Clip) obj2);
            case 7:
                return OnDemandFragment.onHighlightShowClick(this.fragment, intValue, (Clip) obj2);
            case 8:
                return OnDemandFragment.onHighlightPlayClick(this.fragment, intValue, (Clip) obj2);
            // Any index other than 0 to 8 lands here, so 9 and -1 both reach popular show details
            // with a Show cast.
            default:
                return OnDemandFragment.onPopularShowDetailsClick(this.fragment, intValue, (Show) obj2);
        }
    }
}
