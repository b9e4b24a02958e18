/*
 * Fills a RemindersSelectionFragment's localNotificationHelper field from a stored provider.
 * injectMembers pulls one value and passes it to the static setter, which other code can also call
 * directly with a helper it already holds.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;

public final class RemindersSelectionFragment_MembersInjector implements MembersInjector<RemindersSelectionFragment> {
  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  public RemindersSelectionFragment_MembersInjector(
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    this.localNotificationHelperProvider = localNotificationHelperProvider;
  }

  public static MembersInjector<RemindersSelectionFragment> create(
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    return new RemindersSelectionFragment_MembersInjector(localNotificationHelperProvider);
  }

  @Override
  public void injectMembers(RemindersSelectionFragment instance) {
    // get() runs on every injection; whether each fragment receives a shared or a fresh helper is
    // up to the provider.
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
  }

  public static void injectLocalNotificationHelper(RemindersSelectionFragment instance,
      LocalNotificationHelper localNotificationHelper) {
    // Writes the field directly, so the field must not be private; no null check is made on either
    // argument.
    instance.localNotificationHelper = localNotificationHelper;
  }
}
