/*
 * Reports device connectivity in two ways: getConnectionType reads the active network's transport
 * once, and observe turns default-network callbacks into a Flow of Connected, Disconnected and
 * Reconnected states. The wasDisconnected field links both paths, so Reconnected is emitted only
 * after a Disconnected from the initial check or from onLost.
 */
package torvonia.ca.listenandroid.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Source for network connectivity.
 */
class NetworkObserver(context: Context) : INetworkObserver {

    private val tag = "data.${NetworkObserver::class.simpleName}"
    private val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Lives on the instance rather than in each collection, so every flow returned by observe
     * reads and writes this same flag.
     */
    private var wasDisconnected = false

    /**
     * Returns the type of connection when connected to a network.
     */
    override fun getConnectionType(): ConnectionType {
        val network = conManager.activeNetwork ?: return ConnectionType.Disconnected
        val capabilities = conManager.getNetworkCapabilities(network) ?: return ConnectionType.Disconnected
        return when {
           // Wifi is checked before cellular, so a network reporting both transports counts as
           // Wifi, and any other transport, such as ethernet, counts as Disconnected.
           capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.Wifi
           capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.Cellular
           else -> ConnectionType.Disconnected
        }
    }

    /**
     * Observes network connectivity.
     */
    override fun observe(): Flow<State> = callbackFlow {
        // Seeds the flow with Disconnected when no usable network is active, so the next
        // onAvailable emits Connected and then Reconnected.
        if (getConnectionType() == ConnectionType.Disconnected) {
            trySend(State.Disconnected)
            wasDisconnected = true
        }

        val callback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                trySend(State.Connected)

                if (wasDisconnected) {
                    wasDisconnected = false
                    trySend(State.Reconnected)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                trySend(State.Disconnected)
                wasDisconnected = true
            }
        }

        conManager.registerDefaultNetworkCallback(callback)
        // Suspends until the collector cancels, then unregisters the callback so it does not
        // outlive the flow.
        awaitClose { conManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Connection type to device network.
     */
    enum class ConnectionType {
        Wifi,
        Cellular,
        Disconnected
    }

    /**
     * State of connectivity.
     */
    enum class State {
        Connected,
        Disconnected,
        Reconnected
    }
}
