/*
 * Captures a ProfileViewModel and one payload to make a no-argument callback chosen by kind. Kinds
 * 0 and 1 treat the payload as a Context and call launchSignIn or launchSignUp in
 * ProfilePageKt$ProfilePage$1$1. Any other kind treats it as a Clip and calls
 * ProfileViewModel.onDeleteDownloadedClip.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import android.content.Context;

import torvonia.ca.listenandroid.data.database.entities.Clip;

import gc.Function0;

public final class ViewModelLambda implements Function0 {
    public final int kind;
    public final ProfileViewModel viewModel;
    /**
     * Typed as Object because its meaning depends on kind. A Clip given with kind 0 only fails,
     * with ClassCastException, when invoke runs.
     */
    public final Object payload;

    public ViewModelLambda(ProfileViewModel viewModel, Object payload, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.payload;
                ProfileViewModel viewModel = this.viewModel;
                return ProfilePageKt$ProfilePage$1$1.launchSignIn(context, viewModel);
            }
            case 1: {
                Context context = (Context) this.payload;
                ProfileViewModel viewModel = this.viewModel;
                return ProfilePageKt$ProfilePage$1$1.launchSignUp(context, viewModel);
            }
            default: {
                Clip clip = (Clip) this.payload;
                ProfileViewModel viewModel = this.viewModel;
                return ProfileViewModel.onDeleteDownloadedClip(viewModel, clip);
            }
        }
    }
}
