package ule.android.cbc.ca.listenandroid.testsupport;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * A broadcast reaches a receiver only while it is registered, as on Android, where a broadcast already
 * queued for a receiver that unregisters (a page's receiver in its onPause) is dropped. Robolectric
 * delivers it anyway, to a page whose view may be gone. robolectric.properties names this shadow.
 */
@Implements(BroadcastReceiver.class)
public class ShadowRegisteredReceiver extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver self;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        Application app = ApplicationProvider.getApplicationContext();
        if (Shadows.shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == self)) {
            super.onReceive(context, intent, abort);
        }
    }
}
