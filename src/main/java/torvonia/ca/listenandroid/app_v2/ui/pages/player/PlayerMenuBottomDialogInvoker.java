/*
 * Function1 adapter shared by two dialogs: id 0 passes a PlayerMenuButtonType to
 * PlayerMenuBottomDialog, and any other id passes an Integer position to PlaylogDialogFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import androidx.fragment.app.DialogFragment;

import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType;

import kotlin.jvm.functions.Function1;

public final class PlayerMenuBottomDialogInvoker implements Function1 {
    // Selects which dialog callback this instance forwards to.
    public final int id;
    public final DialogFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return PlayerMenuBottomDialog.onMenuButtonClicked((PlayerMenuBottomDialog) this.fragment, (PlayerMenuButtonType) obj);
            default:
                // intValue unboxes the argument, so null throws NullPointerException here. For any
                // non-zero id, the stored fragment must be a PlaylogDialogFragment.
                return PlaylogDialogFragment.updateCurrentPosition((PlaylogDialogFragment) this.fragment, ((Integer) obj).intValue());
        }
    }

    public PlayerMenuBottomDialogInvoker(DialogFragment fragment, int i10) {
        this.id = i10;
        this.fragment = fragment;
    }
}
