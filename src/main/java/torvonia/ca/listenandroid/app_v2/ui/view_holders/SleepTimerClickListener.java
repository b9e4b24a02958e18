/*
 * Lets one View.OnClickListener type stand in for nine click handlers of a SleepTimerViewHolder.
 * Only the holder is bound; onClick passes it and the clicked view to the static handler chosen by
 * classId. A handler is added by giving it a new case here and a new id at the place that builds
 * the listener.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

public final class SleepTimerClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final SleepTimerViewHolder holder;

    public SleepTimerClickListener(SleepTimerViewHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                SleepTimerViewHolder.onClickLambda0(holder, view);
                return;
            case 1:
                SleepTimerViewHolder.onClickLambda1(holder, view);
                return;
            case 2:
                SleepTimerViewHolder.onClickLambda2(holder, view);
                return;
            case 3:
                SleepTimerViewHolder.onClickLambda3(holder, view);
                return;
            case 4:
                SleepTimerViewHolder.onClickLambda4(holder, view);
                return;
            case 5:
                SleepTimerViewHolder.onClickLambda5(holder, view);
                return;
            case 6:
                SleepTimerViewHolder.onClickLambda6(holder, view);
                return;
            case 7:
                SleepTimerViewHolder.onClickLambda7(holder, view);
                return;
            // Ids 0 to 7 map one to one; every other value, not only 8 but also negatives or
            // larger ids, runs onClickLambda8.
            default:
                SleepTimerViewHolder.onClickLambda8(holder, view);
                return;
        }
    }
}
