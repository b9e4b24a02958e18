/*
 * Forwards a click in the playlog dialog to its close, left or right handler, chosen by the id
 * fixed at construction, passing the dialog and the clicked view.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import android.view.View;

public final class PlaylogDialogClickListener implements View.OnClickListener {
    // Selects which dialog click handler this instance forwards to.
    public final int id;
    public final PlaylogDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PlaylogDialogFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                PlaylogDialogFragment.onLeftClick(this.fragment, view);
                return;
            // Any id other than 0 or 1, including negatives, reaches the right handler.
            default:
                PlaylogDialogFragment.onRightClick(this.fragment, view);
                return;
        }
    }

    public PlaylogDialogClickListener(PlaylogDialogFragment playlogDialogFragment, int i10) {
        this.id = i10;
        this.fragment = playlogDialogFragment;
    }
}
