/*
 * Dagger members injector for LocalNotificationBroadcast. It holds a provider of
 * LocalNotificationHelper. On each injectMembers call it takes a helper from that provider and
 * assigns it to the instance's localNotificationHelper field.
 */
package ule.android.cbc.ca.listenandroid.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalNotificationBroadcast_MembersInjector implements MembersInjector<LocalNotificationBroadcast> {
  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  public LocalNotificationBroadcast_MembersInjector(
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    this.localNotificationHelperProvider = localNotificationHelperProvider;
  }

  public static MembersInjector<LocalNotificationBroadcast> create(
      Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    return new LocalNotificationBroadcast_MembersInjector(localNotificationHelperProvider);
  }

  @Override
  public void injectMembers(LocalNotificationBroadcast instance) {
    // Calls get() again on every injection, so the provider alone decides whether instances share
    // one helper.
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
  }

  public static void injectLocalNotificationHelper(LocalNotificationBroadcast instance,
      LocalNotificationHelper localNotificationHelper) {
    instance.localNotificationHelper = localNotificationHelper;
  }
}
