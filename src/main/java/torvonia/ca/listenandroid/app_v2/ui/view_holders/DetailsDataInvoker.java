/*
 * Binds a DetailsViewHolder and a Details into a Kotlin Function0. invoke() hands both to one of
 * two static DetailsViewHolder bodies, picked by classId, and returns whatever that body returns.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import torvonia.ca.listenandroid.data.database.entities.Details;

public final class DetailsDataInvoker implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final DetailsViewHolder holder;
    public final Details details;

    public DetailsDataInvoker(DetailsViewHolder holder, Details details, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.details = details;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return DetailsViewHolder.invokeDetailsLambda0(holder, details);
            // Any classId other than 0 runs invokeDetailsLambda1.
            default:
                return DetailsViewHolder.invokeDetailsLambda1(holder, details);
        }
    }
}
