/*
 * A single Function1 that routes to one of three MainActivity static handlers, chosen by kind.
 */
package torvonia.ca.listenandroid.app_v2;

import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 passes a Boolean to updateBottomNavForPlayer and kind 1 a Boolean to
        // adjustContentForPlayer. Any other kind, such as 2, casts the argument to
        // IssuesNotificationData for showIssuesNotificationAction.
        switch (this.kind) {
            case 0:
                // Unboxing a null argument throws NullPointerException.
                boolean isFullScreen = ((Boolean) obj).booleanValue();
                return MainActivity.updateBottomNavForPlayer(this.activity, isFullScreen);
            case 1:
                boolean isVisible = ((Boolean) obj).booleanValue();
                return MainActivity.adjustContentForPlayer(this.activity, isVisible);
            default:
                IssuesNotificationData issuesNotificationData = (IssuesNotificationData) obj;
                return MainActivity.showIssuesNotificationAction(this.activity, issuesNotificationData);
        }
    }
}
