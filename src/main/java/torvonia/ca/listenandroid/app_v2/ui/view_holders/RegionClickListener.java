/*
 * Binds a RegionViewHolder and a LiveProgram to one View.OnClickListener type. onClick forwards
 * both, with the clicked view, to one of two static handlers chosen by classId. Unlike
 * LiveHeroClickListener, the constructor takes liveProgram before classId.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

public final class RegionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final RegionViewHolder holder;
    public final LiveProgram liveProgram;

    public RegionClickListener(RegionViewHolder holder, LiveProgram liveProgram, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.liveProgram = liveProgram;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                RegionViewHolder.onClickLambda0(holder, liveProgram, view);
                return;
            // Any classId except 0 runs onClickLambda1.
            default:
                RegionViewHolder.onClickLambda1(holder, liveProgram, view);
                return;
        }
    }
}
