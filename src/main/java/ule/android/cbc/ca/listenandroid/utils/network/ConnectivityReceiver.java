/*
 * Relays each broadcast it receives to one listener, fixed at construction, as a single online
 * flag. onReceive reads nothing from the intent; it asks NetworkHelper's shared instance, so the
 * flag reflects the state when the broadcast is handled.
 */
package ule.android.cbc.ca.listenandroid.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;

/**
 * Registered at run time for CONNECTIVITY_ACTION; tells its listener whether the device is online
 * after each change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final ConnectivityReceiverListener mListener;

    public ConnectivityReceiver(ConnectivityReceiverListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, each broadcast is dropped.
        if (mListener != null) {
            mListener.onNetworkConnectionChanged(NetworkHelper.getInstance().isNetworkAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
