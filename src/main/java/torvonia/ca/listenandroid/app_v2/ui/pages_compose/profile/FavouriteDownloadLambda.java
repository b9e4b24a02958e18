/*
 * Serves as a one-argument callback for two kinds of profile result, chosen by kind. Kind 0
 * forwards a FavouriteResult to ProfileViewModel$favouriteItem$1.onFavouriteResult, and any other
 * kind forwards an Mp3Downloader.Status to ProfileViewModel.handleDownloadStatus. The Object
 * fields type, clip and callback hold different things per kind, so each branch casts them back to
 * what its constructor stored.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import gc.Function0;
import gc.Function1;

public final class FavouriteDownloadLambda implements Function1 {
    public final int kind;
    public final ProfileViewModel viewModel;
    public final Object type;
    public final Object clip;
    public final Object callback;
    public final Function1 onResult;

    /**
     * Sets kind 1. The first Function0 lands in type, the Function1 in onResult, and callback is
     * later passed on as the start-download action.
     */
    public FavouriteDownloadLambda(ProfileViewModel viewModel, Function0 streamUri, Function1 type, Clip clip, Function0 callback) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.type = streamUri;
        this.onResult = type;
        this.clip = clip;
        this.callback = callback;
    }

    /**
     * Sets kind 0. The first String argument is stored in clip and the second in callback, and
     * invoke passes them to onFavouriteResult in that order.
     */
    public FavouriteDownloadLambda(ProfileViewModel viewModel, FavouriteType type, String callback, String clip, Function1 onResult) {
        this.kind = 0;
        this.onResult = onResult;
        this.viewModel = viewModel;
        this.type = type;
        this.clip = callback;
        this.callback = clip;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                FavouriteResult result = (FavouriteResult) arg;
                FavouriteType type = (FavouriteType) this.type;
                String value = (String) this.clip;
                return ProfileViewModel$favouriteItem$1.onFavouriteResult(this.onResult, this.viewModel, type, value, (String) this.callback, result);
            }
            default: {
                Function0 startDownload = (Function0) this.callback;
                Mp3Downloader.Status status = (Mp3Downloader.Status) arg;
                return ProfileViewModel.handleDownloadStatus(this.viewModel, (Function0) this.type, this.onResult, (Clip) this.clip, startDownload, status);
            }
        }
    }
}
