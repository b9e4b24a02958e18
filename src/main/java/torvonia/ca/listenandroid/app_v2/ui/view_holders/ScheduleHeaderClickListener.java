/*
 * Lets one View.OnClickListener type serve two click handlers of a ScheduleHeaderViewHolder:
 * onClick passes the bound holder and the clicked view to the static handler that classId picks.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

public final class ScheduleHeaderClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final ScheduleHeaderViewHolder holder;

    public ScheduleHeaderClickListener(ScheduleHeaderViewHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                ScheduleHeaderViewHolder.onClickLambda0(holder, view);
                return;
            // Every classId other than 0 runs onClickLambda1.
            default:
                ScheduleHeaderViewHolder.onClickLambda1(holder, view);
                return;
        }
    }
}
