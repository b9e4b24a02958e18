/*
 * Wraps five no-argument callbacks in one object and picks among them by kind: 0 to 3 return the
 * matching no-op action from ComposableSingletons$ProfilePageKt$1, and every other value returns
 * ProfilePageKt.tabCount().
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import gc.Function0;

public final class ComposableGetterLambda implements Function0 {
    public final int kind;

    public ComposableGetterLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ProfilePageKt$1.noOpSettingsAction();
            case 1:
                return ComposableSingletons$ProfilePageKt$1.noOpPrimaryAction();
            case 2:
                return ComposableSingletons$ProfilePageKt$1.noOpSecondaryAction();
            case 3:
                return ComposableSingletons$ProfilePageKt$1.noOpTertiaryAction();
            // Any kind outside 0 to 3, negatives included, lands here.
            default:
                return ProfilePageKt.tabCount();
        }
    }
}
