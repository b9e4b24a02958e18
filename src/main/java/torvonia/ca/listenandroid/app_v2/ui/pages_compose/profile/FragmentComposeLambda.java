/*
 * Binds a ProfileFragment to a no-argument callback. Kind 0 runs onSettingsClicked and any other
 * kind runs onProfileLinkClicked, both from ProfileFragment$getComposeView$1$1, and the callback
 * returns whatever they return.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import gc.Function0;

public final class FragmentComposeLambda implements Function0 {
    public final int kind;
    public final ProfileFragment fragment;

    public FragmentComposeLambda(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileFragment$getComposeView$1$1.onSettingsClicked(this.fragment);
            default:
                return ProfileFragment$getComposeView$1$1.onProfileLinkClicked(this.fragment);
        }
    }
}
