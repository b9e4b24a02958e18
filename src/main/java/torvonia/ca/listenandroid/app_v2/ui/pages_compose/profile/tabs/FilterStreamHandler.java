/*
 * Forwards a one-argument call to static handlers on the favourites or local stations singleton
 * classes.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.data.database.entities.Stream;

public final class FilterStreamHandler implements gc.k_2 {
    /**
     * No other state is captured, so the cast argument alone determines what the handler receives.
     */
    public final int kind;

    public FilterStreamHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$FavouritesPageKt$1.onFilterSelected((Filter) item);
            case 1:
                return ComposableSingletons$LocalStationsPageKt$1.onStationClick((Stream) item);
            // Any kind other than 0 and 1, negative values included, takes the long-click path.
            default:
                return ComposableSingletons$LocalStationsPageKt$1.onStationLongClick((Stream) item);
        }
    }
}
