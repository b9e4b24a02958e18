/*
 * Binds a ProfileFragment to a two-argument item callback and routes it by kind: 0 takes a
 * FavouriteItem, 1 a Clip, 2 a PlayHistory, and anything else a Show. Each goes to its handler in
 * ProfileFragment$getComposeView$1$1. In every branch the second argument is cast to String and
 * passed along with the item and the fragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.Show;

import gc.Function2;

public final class FragmentItemActionLambda implements Function2 {
    public final int kind;
    public final ProfileFragment fragment;

    public FragmentItemActionLambda(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item, Object browseEndpoint) {
        switch (this.kind) {
            case 0: {
                FavouriteItem favouriteItem = (FavouriteItem) item;
                String text = (String) browseEndpoint;
                return ProfileFragment$getComposeView$1$1.onFavouriteSelected(this.fragment, favouriteItem, text);
            }
            case 1: {
                Clip clip = (Clip) item;
                String text = (String) browseEndpoint;
                return ProfileFragment$getComposeView$1$1.onClipSelected(this.fragment, clip, text);
            }
            case 2: {
                PlayHistory playHistory = (PlayHistory) item;
                String text = (String) browseEndpoint;
                return ProfileFragment$getComposeView$1$1.onPlayHistorySelected(this.fragment, playHistory, text);
            }
            default: {
                Show show = (Show) item;
                String text = (String) browseEndpoint;
                return ProfileFragment$getComposeView$1$1.onShowSelected(this.fragment, show, text);
            }
        }
    }
}
