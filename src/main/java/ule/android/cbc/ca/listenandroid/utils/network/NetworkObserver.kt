/*
 * Turns Android connectivity callbacks into a cold flow of connection states, and also answers
 * one-off checks of the active network. Each collection of observe() first checks isConnected()
 * and emits Disconnected at once if there is no usable network. It then registers a callback that
 * emits Connected when a network becomes available and Disconnected when one is lost. The
 * wasDisconnected flag belongs to the instance, so every collection of the same observer shares
 * it; it turns the first availability after a loss into an extra Reconnected. distinctUntilChanged
 * drops repeated consecutive states.
 */
package ule.android.cbc.ca.listenandroid.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserverInterface.State

@Suppress("DEPRECATION")
class NetworkObserver(context: Context) :
    NetworkObserverInterface {
    /**
     * ConnectivityManager for the app to use
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * TAG for logging
     */
    private val TAG = NetworkObserver::class.simpleName

    /**
     * Flag to determine if there was a network disconnected
     */
    private var wasDisconnected = false

    /**
     * Creates a flow that observes the network connectivity and emits the [State]
     * reported by the connectivity manager.
     */
    override fun observe(): Flow<State> = callbackFlow {
        // Only a disconnected start is emitted here; a connected start is left to onAvailable once
        // the callback is registered.
        if(isConnected() == State.Disconnected) {
            trySend(State.Disconnected)
            wasDisconnected = true
        }

        // Networks currently available to this callback, used before API 24 where every network is followed.
        val networks = mutableSetOf<Network>()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                networks.add(network)
                LogUtils.LOGD(TAG, "Network Connected")
                trySend(State.Connected)
                // Example: loss then return emits Disconnected, Connected, Reconnected;
                // Reconnected follows Connected, so distinctUntilChanged lets both through.
                if(wasDisconnected){
                    wasDisconnected = false
                    trySend(State.Reconnected)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                networks.remove(network)
                // Before API 24 every network is followed, so losing one of two (for example Wi-Fi
                // while cellular stays) leaves the set non-empty and nothing is emitted.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N && networks.isNotEmpty()) return
                LogUtils.LOGD(TAG, "Network Disconnected")
                trySend(State.Disconnected)
                wasDisconnected = true
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, callback)
        }

        // Keeps the flow open until the collector cancels, then unregisters so the callback does
        // not outlive the collection.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Counts only Wi-Fi or cellular transport as connected; no active network, missing
     * capabilities, or any other transport all give Disconnected.
     */
    override fun isConnected(): State {
        return connectivityManager.activeNetwork
            ?.let { network -> connectivityManager.getNetworkCapabilities(network)
                ?.let {
                    when {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> State.Connected
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> State.Connected
                        else -> State.Disconnected
                    }
                }
            } ?: run {
            State.Disconnected
        }
    }
}
