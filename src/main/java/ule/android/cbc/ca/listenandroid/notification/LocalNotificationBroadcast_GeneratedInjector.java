/*
 * Declares how a LocalNotificationBroadcast receives its injected members.
 */
package ule.android.cbc.ca.listenandroid.notification;

public interface LocalNotificationBroadcast_GeneratedInjector {
  void injectLocalNotificationBroadcast(LocalNotificationBroadcast localNotificationBroadcast);
}
