/*
 * One-argument callback with two branches chosen by kind. Kind 0 casts its argument to
 * SnackbarAction for noOpSnackbarAction, and any other kind casts it to UserData for
 * emptyUserDataAction, both in ComposableSingletons$ProfilePageKt$1.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction;

import auth.session.UserData;

import gc.Function1;

public final class SnackbarLambda implements Function1 {
    public final int kind;

    public SnackbarLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object userData) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ProfilePageKt$1.noOpSnackbarAction((SnackbarAction) userData);
            default:
                return ComposableSingletons$ProfilePageKt$1.emptyUserDataAction((UserData) userData);
        }
    }
}
