// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.actions

/** The value of one push action; [string] is null when the value is not a string. */
class ActionValue(private val value: Any?) {
    val string: String? get() = value as? String
    override fun toString(): String = value.toString()
}
