/*
 * Forwards a one-argument call, together with the stored callback, to a favourites or local
 * stations page function.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.data.database.entities.Stream;

public final class StreamIntHandler implements gc.k_2 {
    public final int kind;
    public final gc.k_2 callback;

    public StreamIntHandler(gc.k_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                // The argument is unboxed to an int, so a null throws NullPointerException and a
                // non-Integer throws ClassCastException.
                return FavouritesPageKt.selectFilterByIndex(this.callback, ((Integer) item).intValue());
            case 1:
                return LocalStationsPageKt.handleStationClick(this.callback, (Stream) item);
            // Any kind other than 0 and 1 takes the long-click path.
            default:
                return LocalStationsPageKt.handleStationLongClick(this.callback, (Stream) item);
        }
    }
}
