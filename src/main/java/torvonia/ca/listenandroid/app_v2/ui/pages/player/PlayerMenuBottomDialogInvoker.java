package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import androidx.fragment.app.w_2;

import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType;

import gc.k_2;

public final class PlayerMenuBottomDialogInvoker implements k_2 {
    // Selects which dialog callback this instance forwards to.
    public final int id;
    public final w_2 fragment;

    @Override
    public final Object invoke(Object obj) {
        // Id 0 requires a PlayerMenuBottomDialog and a PlayerMenuButtonType. Any other id requires
        // a PlaylogDialogFragment and an Integer, and a null Integer throws NullPointerException
        // on unboxing.
        switch (this.id) {
            case 0:
                return PlayerMenuBottomDialog.onMenuButtonClicked((PlayerMenuBottomDialog) this.fragment, (PlayerMenuButtonType) obj);
            default:
                return PlaylogDialogFragment.updateCurrentPosition((PlaylogDialogFragment) this.fragment, ((Integer) obj).intValue());
        }
    }

    public PlayerMenuBottomDialogInvoker(w_2 fragment, int i10) {
        this.id = i10;
        this.fragment = fragment;
    }
}
