/*
 * Gives LocalNotificationBroadcast its fields from the component reached through the receiving
 * context. A subclass that overrides onReceive must call super first, because its fields are
 * filled there.
 */
package ule.android.cbc.ca.listenandroid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the receiver's fields on its first onReceive, from the application's component.
 */
public abstract class Hilt_LocalNotificationBroadcast extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Double-checked on a volatile flag: later broadcasts skip the lock, and two first broadcasts
    // racing each other inject only once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocalNotificationBroadcast_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocalNotificationBroadcast(UnsafeCasts.<LocalNotificationBroadcast>unsafeCast(this));
          // The flag is set only after the injector call returns, so if that call throws,
          // injection is tried again on the next broadcast.
          injected = true;
        }
      }
    }
  }
}
