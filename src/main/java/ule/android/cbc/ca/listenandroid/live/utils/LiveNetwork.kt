/*
 * Enumerates two live networks, each paired with a string code in value.
 */
package ule.android.cbc.ca.listenandroid.live.utils

enum class LiveNetwork(val value: String) {
    RADIO_ONE("1"),
    CBC_MUSIC("2")
}
