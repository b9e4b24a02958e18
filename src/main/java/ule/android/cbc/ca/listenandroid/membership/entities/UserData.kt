/*
 * Holds one user's identifier, first and last name, email and initials as an immutable value.
 */
package ule.android.cbc.ca.listenandroid.membership.entities

data class UserData(
    val loginRadiusUid: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val initials: String
)
