package torvonia.ca.listenandroid.data.util

import kotlinx.coroutines.flow.Flow

interface INetworkObserver {
    fun observe(): Flow<*>
    val connectionType: NetworkObserver.ConnectionType
}
