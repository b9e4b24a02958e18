/*
 * Profile fields of a signed-in user, carried by UserState.SignedIn.
 */
package torvonia.ca.listenandroid.authentication

data class UserData(
    val loginRadiusUid: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val initials: String
)
