/*
 * Replays one of five component calls, each taking a boolean and a single function, chosen by
 * kind, when invoked with a f0.Composer and a boxed Integer.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import Tb.Unit;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardItemPlayableKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.BookmarksPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.DownloadsPageKt;

public final class ComposableSwitchLambda implements gc.Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Cast to gc.Function0 for kinds 0 to 3 and to gc.Function1 for the default branch.
     */
    public final Tb.Function target;
    public final int bits;

    public ComposableSwitchLambda(boolean enabled, Tb.Function target, int bits, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return CSwitchKt.switchEntry(this.enabled, (gc.Function0) this.target, this.bits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return BookmarksPageKt.editButtonEntry(this.enabled, (gc.Function0) this.target, this.bits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return DownloadsPageKt.editButtonAction(this.enabled, (gc.Function0) this.target, this.bits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                ((Integer) changedArg).intValue();
                // Kind 3 derives the flags it passes from bits with the lowest bit set, so bits 6
                // becomes 7 and bits 7 stays 7, and it passes f0.b_2.A's result as the last
                // argument of d0.e_2.a.
                int updateChangedFlags = f0.b_2.A(this.bits | 1);
                d0.e_2.a(this.enabled, (gc.Function0) this.target, (f0.Composer) composerArg, updateChangedFlags);
                // Returns Unit.INSTANCE itself, because the result of the d0.e_2.a call is not
                // forwarded.
                return Unit.INSTANCE;
            default:
                return CCardItemPlayableKt.invokeDownloadButton(this.enabled, (gc.Function1) this.target, this.bits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
