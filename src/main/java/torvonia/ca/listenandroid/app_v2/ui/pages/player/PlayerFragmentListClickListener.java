/*
 * Forwards a click to one of four PlayerFragment menu handlers, chosen by id, passing the
 * fragment, a list fixed at construction and the clicked view.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import android.view.View;

import java.util.List;

public final class PlayerFragmentListClickListener implements View.OnClickListener {
    // Selects which fragment click handler this instance forwards to.
    public final int id;
    /**
     * A raw List, stored by reference. Every click hands the same list to the handler, so changes
     * made to it elsewhere are visible here.
     */
    public final List list;
    public final PlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        List list = this.list;
        PlayerFragment playerFragment = this.fragment;
        switch (this.id) {
            case 0:
                PlayerFragment.onOpenMenuClick(playerFragment, list, view);
                return;
            case 1:
                PlayerFragment.onMenuItem1Click(playerFragment, list, view);
                return;
            case 2:
                PlayerFragment.onMenuItem2Click(playerFragment, list, view);
                return;
            // Every id other than 0, 1 and 2 reaches the third menu item handler.
            default:
                PlayerFragment.onMenuItem3Click(playerFragment, list, view);
                return;
        }
    }

    public PlayerFragmentListClickListener(PlayerFragment playerFragment, List list, int i10) {
        this.id = i10;
        this.list = list;
        this.fragment = playerFragment;
    }
}
