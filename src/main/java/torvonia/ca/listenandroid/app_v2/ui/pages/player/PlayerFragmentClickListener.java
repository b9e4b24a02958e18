/*
 * Routes a view click to one of eight PlayerFragment handlers, chosen by the id fixed at
 * construction, and passes the fragment and the clicked view through unchanged. This lets one
 * listener class serve several player buttons.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import android.view.View;

public final class PlayerFragmentClickListener implements View.OnClickListener {
    // Selects which fragment click handler this instance forwards to.
    public final int id;
    /**
     * A strong reference, held for as long as a view keeps this listener.
     */
    public final PlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PlayerFragment.onMinimizeClick(this.fragment, view);
                return;
            case 1:
                PlayerFragment.onMiniNextClick(this.fragment, view);
                return;
            case 2:
                PlayerFragment.onFullNextClick(this.fragment, view);
                return;
            case 3:
                PlayerFragment.onPreviousClick(this.fragment, view);
                return;
            case 4:
                PlayerFragment.onMiniRewindClick(this.fragment, view);
                return;
            case 5:
                PlayerFragment.onFullRewindClick(this.fragment, view);
                return;
            case 6:
                PlayerFragment.onSeekForwardClick(this.fragment, view);
                return;
            // Every id other than 0 to 6, including negatives, ends here, so an unexpected id
            // opens details rather than doing nothing.
            default:
                PlayerFragment.onOpenDetailsClick(this.fragment, view);
                return;
        }
    }

    /**
     * Parameters come fragment first, then id; callers must use that order.
     */
    public PlayerFragmentClickListener(PlayerFragment playerFragment, int i10) {
        this.id = i10;
        this.fragment = playerFragment;
    }
}
