/*
 * Turns one captured object and a selector into a single-argument callable for an ad loader, a
 * dropdown toggle or a switch click.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import android.content.Context;

import ads.ActionListener;

import runtime.MutableBooleanState;

import functions.Function0;
import functions.Function1;

public final class CComponentsFunction implements Function1 {

    public final int selector;
    public final Object captured;

    public CComponentsFunction(int i, Object obj) {
        this.selector = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 expects a Context argument. 1 and every other value expect a Boolean, which
        // is unboxed before the call.
        switch (this.selector) {
            case 0:
                return CAdKt.loadAd((ActionListener) this.captured, (Context) obj);
            case 1:
                return CDropdownMenuKt.toggleExpandedFromField((MutableBooleanState) this.captured, ((Boolean) obj).booleanValue());
            default:
                return CSwitchKt.onSwitchClick((Function0) this.captured, ((Boolean) obj).booleanValue());
        }
    }
}
