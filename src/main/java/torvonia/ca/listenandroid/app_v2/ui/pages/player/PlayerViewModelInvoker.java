/*
 * Packs two PlayerViewModel callbacks into one Function1. Each constructor fixes the id and fills
 * shared Object fields, and invoke casts them back. Id 0 handles an Mp3Downloader.Status from the
 * clip download flow; id 1 handles a FavouriteResult and forwards the callback, the view model,
 * the favourite type and two strings.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerViewModelInvoker implements Function1 {
    // 0 handles a download status, 1 handles a favourite result.
    public final int id;
    public final PlayerViewModel viewModel;
    /**
     * Holds the FavouriteType when id is 1 and the first Function0 when id is 0.
     */
    public final Object actionOrType;
    public final Function1 callback;
    public final Object clipOrText;
    public final Object actionOrText;

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return PlayerViewModel$downloadMediaClip$1.onDownloadStatus(this.viewModel, (Function0) this.actionOrType, this.callback, (Clip) this.clipOrText, (Function0) this.actionOrText, (Mp3Downloader.Status) obj);
            default:
                // Argument order differs from the download case: the callback comes before the
                // view model. Each cast is valid only for fields filled by the id 1 constructor.
                return PlayerViewModel.handleFavouriteResult(this.callback, this.viewModel, (FavouriteType) this.actionOrType, (String) this.actionOrText, (String) this.clipOrText, (FavouriteResult) obj);
        }
    }

    /**
     * Sets id to 1. str goes to actionOrText and str2 to clipOrText, and invoke hands them to
     * handleFavouriteResult in that order, str then str2.
     */
    public PlayerViewModelInvoker(Function1 function1, PlayerViewModel playerViewModel, FavouriteType favouriteType, String str, String str2) {
        this.id = 1;
        this.callback = function1;
        this.viewModel = playerViewModel;
        this.actionOrType = favouriteType;
        this.actionOrText = str;
        this.clipOrText = str2;
    }

    /**
     * Sets id to 0. actionOrType and actionOrText both hold Function0 callbacks and clipOrText holds the
     * Clip.
     */
    public PlayerViewModelInvoker(PlayerViewModel playerViewModel, Function0 function0, Function1 function1, Clip clip, Function0 function02) {
        this.id = 0;
        this.viewModel = playerViewModel;
        this.actionOrType = function0;
        this.callback = function1;
        this.clipOrText = clip;
        this.actionOrText = function02;
    }
}
