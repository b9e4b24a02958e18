/*
 * Binds a LiveHeroViewHolder and a LiveProgram to one View.OnClickListener type. onClick forwards
 * both, with the clicked view, to one of two static handlers chosen by classId. The constructor
 * takes classId before liveProgram, so callers must pass them in that order.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

public final class LiveHeroClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final LiveHeroViewHolder holder;
    public final LiveProgram liveProgram;

    public LiveHeroClickListener(LiveHeroViewHolder holder, int classId, LiveProgram liveProgram) {
        this.classId = classId;
        this.holder = holder;
        this.liveProgram = liveProgram;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                LiveHeroViewHolder.onClickLambda0(holder, liveProgram, view);
                return;
            // Any classId except 0 runs onClickLambda1.
            default:
                LiveHeroViewHolder.onClickLambda1(holder, liveProgram, view);
                return;
        }
    }
}
