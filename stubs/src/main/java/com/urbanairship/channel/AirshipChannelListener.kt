// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.channel

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
    fun onChannelUpdated(channelId: String)
}
