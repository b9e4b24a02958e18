/*
 * Contract exposing a stream of network changes and the current connection type.
 */
package torvonia.ca.listenandroid.data.util

import kotlinx.coroutines.flow.Flow

interface INetworkObserver {
    fun observe(): Flow<*>
    fun getConnectionType(): NetworkObserver.ConnectionType
}
