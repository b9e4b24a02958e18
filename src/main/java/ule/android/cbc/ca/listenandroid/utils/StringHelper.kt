/*
 * Builds a two-letter uppercase string from the first characters of two names.
 */
package ule.android.cbc.ca.listenandroid.utils

object StringHelper {
    fun getInitials(firstName: String, lastName: String) : String {
        // Both names must be non-empty, since index 0 is read from each.
        val firstInitial = Character.toUpperCase(firstName.toCharArray()[0])
        val secondInitial = Character.toUpperCase(lastName.toCharArray()[0])

        return "$firstInitial$secondInitial"

    }
}
