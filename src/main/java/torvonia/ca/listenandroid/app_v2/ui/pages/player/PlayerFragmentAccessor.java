/*
 * Adapts several no-argument callbacks to Kotlin's Function0, so one class can stand in for many
 * lambdas. The constructor stores an id and a target, and invoke switches on the id to call the
 * matching static method with the target cast to the type that method needs. Ids 0 to 9 need a
 * PlayerFragment target, and every other id needs a PlayerMotionLayout.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import kotlin.jvm.functions.Function0;

public final class PlayerFragmentAccessor implements Function0 {
    // Selects which callback this instance forwards to; the target's type depends on it.
    public final int id;
    /**
     * Typed Object because its real type depends on id. A target that does not match the id throws
     * ClassCastException when invoke runs, not when the instance is built.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PlayerFragment$setReminder$1$1.openSignIn((PlayerFragment) this.target);
            case 1:
                return PlayerFragment$setReminder$1$1.openSignUp((PlayerFragment) this.target);
            case 2:
                return PlayerFragment.onSignInRequested((PlayerFragment) this.target);
            case 3:
                return PlayerFragment.onSignUpRequested((PlayerFragment) this.target);
            case 4:
                return PlayerFragment.onSleepTimerButtonClick((PlayerFragment) this.target);
            case 5:
                return PlayerFragment.showDownloadStartedToast((PlayerFragment) this.target);
            case 6:
                return PlayerFragment.onFavouriteRestricted((PlayerFragment) this.target);
            case 7:
                return PlayerFragment.onDownloadOnDataAllowed((PlayerFragment) this.target);
            case 8:
                return PlayerFragment.onBookmarkRestricted((PlayerFragment) this.target);
            case 9:
                return PlayerFragment.onDownloadButtonClick((PlayerFragment) this.target);
            default:
                // Reached for any id outside 0 to 9, such as 10 or -1, so an out-of-range id casts
                // the target to PlayerMotionLayout instead of failing the switch.
                return PlayerMotionLayout.findPlayerContainer((PlayerMotionLayout) this.target);
        }
    }

    /**
     * Nothing here checks that obj suits i10; the caller must pair them.
     */
    public PlayerFragmentAccessor(int i10, Object obj) {
        this.id = i10;
        this.target = obj;
    }
}
