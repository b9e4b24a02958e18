package torvonia.ca.listenandroid.data.util

import Bd.i_2

interface INetworkObserver {
    fun observe(): i_2<*>
    val connectionType: NetworkObserver.ConnectionType
}
