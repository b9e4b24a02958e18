package torvonia.ca.listenandroid.app_v2;

import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData;

import kotlin.jvm.functions.Function1;

/**
 * One class serves three callbacks chosen by kind. Kinds 0 and 1 take a Boolean; any other kind
 * takes IssuesNotificationData.
 */
public final class MainActivityCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a non-null Boolean for kinds 0 and 1, since unboxing null throws.
                boolean boolValue = ((Boolean) obj).booleanValue();
                MainActivity mainActivity = this.activity;
                return MainActivity.updateBottomNavForPlayer(mainActivity, boolValue);
            case 1:
                boolean boolValue2 = ((Boolean) obj).booleanValue();
                MainActivity mainActivity2 = this.activity;
                return MainActivity.adjustContentForPlayer(mainActivity2, boolValue2);
            // Every kind other than 0 and 1 ends up here, so obj must be IssuesNotificationData or
            // the cast throws.
            default:
                IssuesNotificationData issuesNotificationData = (IssuesNotificationData) obj;
                MainActivity mainActivity3 = this.activity;
                return MainActivity.showIssuesNotificationAction(mainActivity3, issuesNotificationData);
        }
    }
}
