/*
 * Sets the two helper fields of a ProgramDetailsFragment from providers. injectMembers asks each
 * provider for a value on every call and hands it to a static setter, first the notification
 * helper and then the dialog helper. The static setters can also be called directly with values
 * the caller already holds. The fragment's fields must be visible from this package, since they
 * are assigned directly rather than through setters on the fragment.
 */
package ule.android.cbc.ca.listenandroid.details.program;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;

public final class ProgramDetailsFragment_MembersInjector implements MembersInjector<ProgramDetailsFragment> {
  /**
   * Consulted once per injectMembers call; whether each call yields a new or a shared object
   * depends on the provider.
   */
  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public ProgramDetailsFragment_MembersInjector(
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.localNotificationHelperProvider = localNotificationHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<ProgramDetailsFragment> create(
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new ProgramDetailsFragment_MembersInjector(localNotificationHelperProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(ProgramDetailsFragment instance) {
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectLocalNotificationHelper(ProgramDetailsFragment instance,
      LocalNotificationHelper localNotificationHelper) {
    instance.localNotificationHelper = localNotificationHelper;
  }

  public static void injectDialogHelper(ProgramDetailsFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
