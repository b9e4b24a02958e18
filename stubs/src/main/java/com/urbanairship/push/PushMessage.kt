// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.push

import com.urbanairship.actions.ActionValue

/** A received push: its actions by name (for example "^d", a deep link). */
class PushMessage(val actions: Map<String, ActionValue>) {
    override fun toString(): String = "PushMessage{actions=$actions}"
}
