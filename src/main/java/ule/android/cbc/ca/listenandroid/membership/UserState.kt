/*
 * Models the user's sign-in status: signed in with profile data, signed out, or loading.
 */
package ule.android.cbc.ca.listenandroid.membership

import ule.android.cbc.ca.listenandroid.membership.entities.UserData

sealed interface UserState {
    data class SignedIn(val data: UserData) : UserState
    object SignedOut: UserState
    object Loading: UserState
}
