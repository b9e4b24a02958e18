/*
 * Turns location keys into display text: known city keys map to time zone names, and any other key
 * has underscores turned into spaces and each word capitalized.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.util

/**
 * For example "new_brunswick" becomes "New Brunswick".
 */
fun formatLocationKey(location: String): String {
    return if (location.contains("_"))
        capitalizeWords(location.replace("_", " "))
    else capitalizeWords(location)
}

/**
 * Matching is exact and case-sensitive, so "Halifax" falls through and returns "Halifax", not
 * "Atlantic".
 */
fun getLocationTimeZone(locationKey: String): String {
    return when (locationKey) {
        "halifax" -> "Atlantic"
        "toronto" -> "Eastern"
        "vancouver" -> "Pacific"
        "edmonton" -> "Mountain"
        "winnipeg" -> "Central"
        else -> formatLocationKey(locationKey)
    }
}

private fun capitalizeWords(text: String): String {
    return text.split(" ").joinToString(" ") { it.capitalize() }
}
