/*
 * Routes a two-argument item callback by kind to the matching no-op handler in
 * ComposableSingletons$ProfilePageKt$1: 0 takes a FavouriteItem, 1 a Clip, 2 a PlayHistory, and
 * any other kind a Show. It captures nothing but kind, so one instance per kind can be reused.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.Show;

import gc.Function2;

public final class ItemActionLambda implements Function2 {
    public final int kind;

    public ItemActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object browseEndpoint) {
        switch (this.kind) {
            case 0: {
                FavouriteItem favouriteItem = (FavouriteItem) item;
                String text = (String) browseEndpoint;
                return ComposableSingletons$ProfilePageKt$1.noOpFavouriteAction(favouriteItem, text);
            }
            case 1: {
                Clip clip = (Clip) item;
                String text = (String) browseEndpoint;
                return ComposableSingletons$ProfilePageKt$1.noOpClipAction(clip, text);
            }
            case 2: {
                PlayHistory playHistory = (PlayHistory) item;
                String text = (String) browseEndpoint;
                return ComposableSingletons$ProfilePageKt$1.noOpPlayHistoryAction(playHistory, text);
            }
            default: {
                Show show = (Show) item;
                String text = (String) browseEndpoint;
                return ComposableSingletons$ProfilePageKt$1.noOpShowAction(show, text);
            }
        }
    }
}
