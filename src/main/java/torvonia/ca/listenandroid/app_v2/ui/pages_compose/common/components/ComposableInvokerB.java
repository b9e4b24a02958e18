/*
 * Replays one of two component calls, using two stored object slots and bits, when invoked with a
 * f0.Composer and a boxed Integer changed value.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import java.util.List;

public final class ComposableInvokerB implements gc.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int bits;

    public ComposableInvokerB(Object first, Object second, int bits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        f0.Composer composer = (f0.Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return CDialogReminderOptionsKt.callCardDialog((gc.Function0) this.first, (gc.Function2) this.second, this.bits, composer, intValue);
            // Every kind except 0 lands here, so first must be an r0.Modifier and second a List,
            // or the casts throw ClassCastException.
            default:
                return CTagsKt.ctagsRowLambda((r0.Modifier) this.first, (List) this.second, this.bits, composer, intValue);
        }
    }
}
