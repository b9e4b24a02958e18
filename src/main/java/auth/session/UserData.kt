/*
 * User profile record whose initials default from the first and last names.
 */
package auth.session

/**
 * Initials need both names non-empty: "ada" and "lovelace" give "AL", otherwise "--".
 */
data class UserData(
    val loginRadiusUid: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val initials: String = if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
        "${firstName!![0].uppercaseChar()}${lastName!![0].uppercaseChar()}"
    } else {
        "--"
    },
)
