/*
 * Models sign-in status, where only SignedIn carries the user's data.
 */
package torvonia.ca.listenandroid.authentication

sealed interface UserState {
    data object Loading : UserState
    data object SignedOut : UserState
    data class SignedIn(val data: UserData) : UserState
}
