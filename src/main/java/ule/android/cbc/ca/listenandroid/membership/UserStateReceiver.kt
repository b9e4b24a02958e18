/*
 * Single-method callback that receives a changed UserState and can be written as a lambda.
 */
package ule.android.cbc.ca.listenandroid.membership

fun interface UserStateReceiver {
    fun onStateChanged(state: UserState)
}
