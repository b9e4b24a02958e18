/*
 * Sets MainActivity's issuesNotificationHandler and signupDialogueHandler fields from two
 * providers, either through the static setters or in one pass through injectMembers.
 */
package torvonia.ca.listenandroid.app_v2;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.IssuesNotificationHandler;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SignupDialogueHandler;

public final class MainActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider issuesNotificationHandlerProvider;
    private final javax.inject.Provider signupDialogueHandlerProvider;

    /**
     * The first provider must supply the IssuesNotificationHandler and the second the
     * SignupDialogueHandler; swapping them fails at the casts in injectMembers.
     */
    public MainActivity_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.issuesNotificationHandlerProvider = provider;
        this.signupDialogueHandlerProvider = provider2;
    }

    public static dagger.MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new MainActivity_MembersInjector(provider, provider2);
    }

    /**
     * Writes the field directly, so it must be visible from this package.
     */
    public static void injectIssuesNotificationHandler(MainActivity mainActivity, IssuesNotificationHandler issuesNotificationHandler) {
        mainActivity.issuesNotificationHandler = issuesNotificationHandler;
    }

    public static void injectSignupDialogueHandler(MainActivity mainActivity, SignupDialogueHandler signupDialogueHandler) {
        mainActivity.signupDialogueHandler = signupDialogueHandler;
    }

    public void injectMembers(Object o) {
        // A non-MainActivity argument throws ClassCastException before either field is set.
        injectMembers((MainActivity) o);
    }

    public void injectMembers(MainActivity mainActivity) {
        // The issues handler is set before the signup handler, and each provider is asked once per
        // call.
        injectIssuesNotificationHandler(mainActivity, (IssuesNotificationHandler) this.issuesNotificationHandlerProvider.get());
        injectSignupDialogueHandler(mainActivity, (SignupDialogueHandler) this.signupDialogueHandlerProvider.get());
    }
}
