/*
 * Pairs a B_2 owner with one piece of state to make a one-argument callback. Kind 0 takes a
 * SnackbarAction and passes it to ProfilePageKt$ProfilePage$1$1.showSnackbarAction, with the state
 * cast to N1_2. Any other kind takes an Integer index and passes it to ProfilePageKt.scrollToTab,
 * with the state cast to b_2.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import app.ui.composables.N1_2;

import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction;

import yd.B_2;

import L.b_2;

import gc.Function1;

public final class ProfilePageLambda implements Function1 {
    public final int kind;
    public final B_2 owner;
    public final Object state;

    public ProfilePageLambda(B_2 owner, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                SnackbarAction it = (SnackbarAction) arg;
                return ProfilePageKt$ProfilePage$1$1.showSnackbarAction(this.owner, (N1_2) this.state, it);
            }
            default: {
                // A null argument throws NullPointerException when it is unboxed.
                int intValue = ((Integer) arg).intValue();
                return ProfilePageKt.scrollToTab(this.owner, (b_2) this.state, intValue);
            }
        }
    }
}
