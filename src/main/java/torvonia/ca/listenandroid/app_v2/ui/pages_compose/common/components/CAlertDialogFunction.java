/*
 * Wraps one of two alert dialogs as a composable callable, with each constructor fixing which
 * dialog invoke runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import runtime.Composer;

import functions.ComposableLambda;
import functions.Function0;
import functions.Function1;

import lambdas.Function;

public final class CAlertDialogFunction implements ComposableLambda {

    public final int selector;
    /**
     * Holds the message String when selector is 0 and a Function0 when it is 1; the cast in invoke
     * relies on this pairing.
     */
    public final Object payload;
    public final Function0 action;
    public final int flags;
    public final Function callback;

    public CAlertDialogFunction(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.selector = 1;
        this.action = function0;
        this.payload = function02;
        this.callback = function03;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast before the switch, so a non-Composer or non-Integer argument
        // fails for both dialogs.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return CAlertDialogKt.runCopyableMessageDialog((String) this.payload,
                        this.action,
                        (Function1) this.callback,
                        this.flags, composer, intValue);
            default:
                return CAlertDialogKt.runContactUsDialog(this.action,
                        (Function0) this.payload,
                        (Function0) this.callback,
                        this.flags, composer, intValue);
        }
    }

    /**
     * Sets selector 0, the copyable-message path, where callback must be a Function1 rather than
     * the Function0 that the other constructor stores.
     */
    public CAlertDialogFunction(int i, String str, Function0 function0, Function1 function1) {
        this.selector = 0;
        this.payload = str;
        this.action = function0;
        this.callback = function1;
        this.flags = i;
    }
}
