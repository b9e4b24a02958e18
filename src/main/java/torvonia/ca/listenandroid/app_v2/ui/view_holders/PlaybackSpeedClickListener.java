/*
 * Lets one View.OnClickListener type stand in for seven click handlers of a
 * PlaybackSpeedViewHolder. Only the holder is bound, and onClick passes it and the clicked view to
 * the static handler that classId picks. This class changes no state between clicks; any effect
 * comes from the handler itself.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

public final class PlaybackSpeedClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final PlaybackSpeedViewHolder holder;

    public PlaybackSpeedClickListener(PlaybackSpeedViewHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                PlaybackSpeedViewHolder.onClickLambda0(holder, view);
                return;
            case 1:
                PlaybackSpeedViewHolder.onClickLambda1(holder, view);
                return;
            case 2:
                PlaybackSpeedViewHolder.onClickLambda2(holder, view);
                return;
            case 3:
                PlaybackSpeedViewHolder.onClickLambda3(holder, view);
                return;
            case 4:
                PlaybackSpeedViewHolder.onClickLambda4(holder, view);
                return;
            case 5:
                PlaybackSpeedViewHolder.onClickLambda5(holder, view);
                return;
            // Ids 0 to 5 map one to one; every other value, including negatives, runs
            // onClickLambda6.
            default:
                PlaybackSpeedViewHolder.onClickLambda6(holder, view);
                return;
        }
    }
}
