/*
 * Passes one argument to one of four handlers, chosen by a fixed variant code. The argument is
 * cast to the type that handler takes, and the handler's result is returned unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import kotlin.jvm.functions.Function1;

public final class ActionMapper implements Function1 {
    // Selects which handler the argument is passed to.
    public final int variant;

    public ActionMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any variant other than 0, 1 or 2, negatives included, reaches the default branch. There
        // p1 must be an Integer, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$CCardItemKt$1.cardItemActionHandler((CardItemAction) p1);
            case 1:
                return ComposableSingletons$CCardItemPlayableKt$1.primaryActionHandler((CardItemPlayablePrimaryAction) p1);
            case 2:
                return ComposableSingletons$CCardItemPlayableKt$1.secondaryActionHandler((CardItemPlayableSecondaryAction) p1);
            default:
                return ComposableSingletons$CTabsKt$1.onTabSelected((Integer) p1);
        }
    }
}
