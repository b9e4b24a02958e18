package ule.android.cbc.ca.listenandroid.utils.network

import kotlinx.coroutines.flow.Flow

interface NetworkObserverInterface {
    /**
     * Checks the current network state and returns State
     */
    fun isConnected(): State

    /**
     * Observes the network and returns a flow containing [State] information.
     */
    fun observe(): Flow<State>

    /**
     * Reconnected marks the first connection after a loss and comes after Connected.
     */
    enum class State {
        Connected,
        Disconnected,
        Reconnected
    }
}
