package ule.android.cbc.ca.listenandroid.personalization

/**
 * Personalization sub pages, keyed by their deeplink value.
 */
enum class PersonalizationSubPage(val deeplinkKey: String, val tag: String) {
    ROOT("personalization_page", ""),
    Favourites("favourites_page", "personalization_content_favourites"),
    Bookmarks("bookmarks_page", "personalization_content_clips_favourite"),
    Downloads("downloads_page", "personalization_content_clips_downloaded"),
    Troubleshoot("diagnostic_page", "personalization_diagnostic_fragment"),
    FrequencyFinder("frequencyfinder_page", "personalization_frequency");

    companion object {
        /**
         * @param possibleDeeplink key to search for; ROOT is returned when no page matches
         */
        @JvmStatic
        fun ofDeeplink(possibleDeeplink: String): PersonalizationSubPage {
            // Matching is exact and case-sensitive, and the first page in declaration order wins,
            // so deeplink keys must stay unique.
            values().forEach {
                if (it.deeplinkKey == possibleDeeplink) {
                    return it
                }
            }
            // Unknown keys fall back to ROOT, so callers always get a page.
            return ROOT
        }
    }
}
