package torvonia.ca.listenandroid.app_v2.util.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlarmReceiver extends BroadcastReceiver {
   /**
    * volatile is required for the double-checked locking below, so a receiver used from two
    * threads is injected only once.
    */
   private volatile boolean injected = false;
   private final Object injectedLock = new Object();

   public Hilt_AlarmReceiver() {
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Subclasses call super.onReceive first, so their fields are set before they use them.
      this.inject(context);
   }

   protected void inject(Context context) {
      if (!this.injected) {
         synchronized (this.injectedLock) {
            if (!this.injected) {
               ((AlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmReceiver(UnsafeCasts.<AlarmReceiver>unsafeCast(this));
               this.injected = true;
            }
         }
      }
   }
}
