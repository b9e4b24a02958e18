/*
 * Serves as one View.OnClickListener type for six click handlers of a DetailsViewHolder. The
 * holder and a Details are bound at construction, and onClick forwards both, with the clicked
 * view, to the static handler that classId picks. The fields are final, so every click on one
 * instance reaches the same handler with the same holder and Details.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import android.view.View;

import torvonia.ca.listenandroid.data.database.entities.Details;

public final class DetailsClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int classId;
    public final DetailsViewHolder holder;
    public final Details details;

    public DetailsClickListener(DetailsViewHolder holder, Details details, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                DetailsViewHolder.onClickLambda0(holder, details, view);
                return;
            case 1:
                DetailsViewHolder.onClickLambda1(holder, details, view);
                return;
            case 2:
                DetailsViewHolder.onClickLambda2(holder, details, view);
                return;
            case 3:
                DetailsViewHolder.onClickLambda3(holder, details, view);
                return;
            case 4:
                DetailsViewHolder.onClickLambda4(holder, details, view);
                return;
            // Ids 0 to 4 map one to one; every other value, not only 5, runs onClickLambda5.
            default:
                DetailsViewHolder.onClickLambda5(holder, details, view);
                return;
        }
    }
}
