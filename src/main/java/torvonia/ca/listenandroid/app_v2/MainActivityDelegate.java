package torvonia.ca.listenandroid.app_v2;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/**
 * Callback that forwards to one of MainActivity's handlers, picked by a selector.
 */
public final class MainActivityDelegate implements Function0 {

    // Chooses which MainActivity handler invoke() runs.
    public final int selector;

    // The activity whose handler is run.
    public final MainActivity activity;

    /**
     * The selector is stored unchecked. Its meaning comes only from the switch in invoke(), so a
     * new handler needs a new case there.
     */
    public MainActivityDelegate(@NonNull final MainActivity activity, final int selector) {

        this.selector = selector;
        this.activity = activity;
    }

    /**
     * Runs the handler chosen by the selector.
     *
     * @return the handler's result.
     */
    @Override
    public Object invoke() {

        switch (selector) {

            case 0:
                return MainActivity.runLoadPlayer(activity);

            case 1:
                return MainActivity.findNavHostController(activity);

            // Every value other than 0 and 1 lands here, negative values included. The signup
            // handler is the catch-all.
            default:
                return MainActivity.showSignupDialogueAction(activity);
        }
    }
}
