/*
 * Dagger members injector for LivePlayerFragment. It fills two fields from providers: the
 * inherited dialogHelper and its own localNotificationHelper. injectMembers calls get() on each
 * provider once per injection, the dialog helper first. The static create method and the
 * constructor build equal injectors.
 */
package ule.android.cbc.ca.listenandroid.player.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LivePlayerFragment_MembersInjector implements MembersInjector<LivePlayerFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  public LivePlayerFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.localNotificationHelperProvider = localNotificationHelperProvider;
  }

  public static MembersInjector<LivePlayerFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    return new LivePlayerFragment_MembersInjector(dialogHelperProvider, localNotificationHelperProvider);
  }

  @Override
  public void injectMembers(LivePlayerFragment instance) {
    // Reuses the base fragment's static setter, so the inherited field is filled the same way as
    // for a BasePlayerFragment.
    BasePlayerFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
  }

  public static void injectLocalNotificationHelper(LivePlayerFragment instance,
      LocalNotificationHelper localNotificationHelper) {
    // Assigns the field directly, so it must not be private in LivePlayerFragment.
    instance.localNotificationHelper = localNotificationHelper;
  }
}
