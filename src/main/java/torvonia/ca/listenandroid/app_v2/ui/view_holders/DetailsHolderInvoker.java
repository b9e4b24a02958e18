/*
 * Wraps a DetailsViewHolder as a Kotlin Function0 whose invoke() passes the holder to the static
 * body that classId picks and returns its result.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

public final class DetailsHolderInvoker implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final DetailsViewHolder holder;

    public DetailsHolderInvoker(DetailsViewHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return DetailsViewHolder.invokeLambda0(holder);
            // Every classId except 0 runs invokeLambda1.
            default:
                return DetailsViewHolder.invokeLambda1(holder);
        }
    }
}
