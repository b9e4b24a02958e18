/*
 * Wraps a ClipViewHolder as a Kotlin Function0. invoke() passes the holder to one of two static
 * ClipViewHolder bodies, chosen by classId, and returns that body's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

public final class ClipViewHolderInvoker implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final ClipViewHolder holder;

    public ClipViewHolderInvoker(ClipViewHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return ClipViewHolder.invokeLambda0(holder);
            // Any classId but 0, including negatives, runs invokeLambda1.
            default:
                return ClipViewHolder.invokeLambda1(holder);
        }
    }
}
