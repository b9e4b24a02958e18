/*
 * Maps an integer kind to one of 27 argument-free static calls and returns that call's result from
 * invoke. The only state is kind, so two instances with the same kind run the same call, and
 * nothing is captured from the caller.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

public final class ComposableSingletonFactory implements gc.Function0 {
    // Selects which lambda body runs
    public final int kind;

    public ComposableSingletonFactory(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke() {
        // Cases 0 to 25 each name one static method, and consecutive kinds often share a holder
        // class; for example, kinds 13, 14 and 15 all call methods of
        // ComposableSingletons$CAlertDialogKt$7.
        switch (kind) {
        case 0: return CDialogReminderOptionsKt$CardDialog$2.invokeNoop();
        case 1: return ComposableSingletons$CAlertDialogKt$1.ignoreFirstAction();
        case 2: return ComposableSingletons$CAlertDialogKt$1.ignoreSecondAction();
        case 3: return ComposableSingletons$CAlertDialogKt$1.ignoreThirdAction();
        case 4: return ComposableSingletons$CAlertDialogKt$1.ignoreFourthAction();
        case 5: return ComposableSingletons$CAlertDialogKt$3.ignoreFirstAction();
        case 6: return ComposableSingletons$CAlertDialogKt$3.ignoreSecondAction();
        case 7: return ComposableSingletons$CAlertDialogKt$4.ignoreFirstAction();
        case 8: return ComposableSingletons$CAlertDialogKt$4.ignoreSecondAction();
        case 9: return ComposableSingletons$CAlertDialogKt$5.ignoreFirstAction();
        case 10: return ComposableSingletons$CAlertDialogKt$5.ignoreSecondAction();
        case 11: return ComposableSingletons$CAlertDialogKt$6.ignoreFirstAction();
        case 12: return ComposableSingletons$CAlertDialogKt$6.ignoreSecondAction();
        case 13: return ComposableSingletons$CAlertDialogKt$7.ignoreFirstAction();
        case 14: return ComposableSingletons$CAlertDialogKt$7.ignoreSecondAction();
        case 15: return ComposableSingletons$CAlertDialogKt$7.ignoreThirdAction();
        case 16: return ComposableSingletons$CAlertDialogKt$8.ignoreFirstAction();
        case 17: return ComposableSingletons$CAlertDialogKt$8.ignoreSecondAction();
        case 18: return ComposableSingletons$CAlertDialogKt$8.ignoreThirdAction();
        case 19: return ComposableSingletons$CAlertDialogKt$9.ignoreFirstAction();
        case 20: return ComposableSingletons$CDialogReminderOptionsKt$1.ignoreDismiss();
        case 21: return ComposableSingletons$CSwitchKt$1.ignoreFirstToggle();
        case 22: return ComposableSingletons$CSwitchKt$1.ignoreSecondToggle();
        case 23: return ComposableSingletons$CSwitchKt$2.ignoreFirstToggle();
        case 24: return ComposableSingletons$CSwitchKt$2.ignoreSecondToggle();
        // Kind 25 and the default call CAlertDialogKt directly rather than going through a
        // ComposableSingletons holder.
        case 25: return CAlertDialogKt.noOpContent();
        // Any kind from 26 up, or below 0, falls through to noOpDismissContent, so a new case
        // needs its own number before this default.
        default: return CAlertDialogKt.noOpDismissContent();
        }
    }
}
