/*
 * Serves as one View.OnClickListener type for two click handlers of a HighlightVerticalViewHolder.
 * onClick hands the bound holder, position and Clip, plus the clicked view, to the static handler
 * chosen by classId. The position never changes after construction, so every click passes that
 * same number.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

import torvonia.ca.listenandroid.data.database.entities.Clip;

public final class HighlightVerticalClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final HighlightVerticalViewHolder holder;
    public final int position;
    public final Clip clip;

    public HighlightVerticalClickListener(HighlightVerticalViewHolder holder, int position, Clip clip, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.position = position;
        this.clip = clip;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                {
                    Clip clip = this.clip;
                    HighlightVerticalViewHolder.onClickLambda0(holder, position, clip, view);
                    return;
                }
            // Every classId except 0 runs onClickLambda1.
            default:
                {
                    Clip clip = this.clip;
                    HighlightVerticalViewHolder.onClickLambda1(holder, position, clip, view);
                    return;
                }
        }
    }
}
