/*
 * Holds one captured argument and runs one of three no-argument actions by kind. Kind 0 refreshes
 * favourites and bookmarks on a ProfileViewModel, kind 1 reads ProfilePageKt.currentPage from a
 * b_2, and any other kind calls invokeSettingsClick with a Function0.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import L.b_2;

import gc.Function0;

public final class ProfileActionLambda implements Function0 {
    public final int kind;
    public final Object arg;

    public ProfileActionLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileViewModel$refresh$1.refreshFavouritesAndBookmarks((ProfileViewModel) this.arg);
            case 1:
                return ProfilePageKt.currentPage((b_2) this.arg);
            default:
                return ProfilePageKt.invokeSettingsClick((Function0) this.arg);
        }
    }
}
