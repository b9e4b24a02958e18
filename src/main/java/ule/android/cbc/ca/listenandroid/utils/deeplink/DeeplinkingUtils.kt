/*
 * Turns incoming deep-link URIs and local reminder intents into a Bundle of page flags and IDs,
 * then launches MainActivity with it. handleUri tests the path against an ordered chain of route
 * checks. The matching branch pulls IDs out of dash-separated path pieces with
 * getShowInformationAsArray or getClipIDFromPath and hands them to one prepare builder. Each
 * builder fills its own set of extra keys and ends in startMainActivityForDeepLink, which wraps
 * the bundle under a single extra with a fixed action. Links that match no route, or whose IDs
 * cannot be found, end on the home page.
 */
package ule.android.cbc.ca.listenandroid.utils.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.regex.Pattern
import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGI
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

// This class handles deeplinks and opens the matching app page
class DeeplinkingUtils(private val applicationContext: Context) {

    /**
     * When deeplink event is received
     * Opens the relevant app page
     */
    fun openUri(appLinkData: Uri, featureName: String) {
        // Routes without asking the page to play, so play_content is false wherever a builder
        // writes it.
        handleUri(appLinkData, false, featureName)
    }

    fun openAndPlayUri(appLinkData: Uri, featureName: String) {
        // Same routing as openUri, but with play on. This turns the live-radio branch into playing
        // a station from a shortcut path and sets play_content on clip, program and playlist
        // pages.
        handleUri(appLinkData, true, featureName)
    }

    fun openLocalNotification(intent: Intent, featureName: String) {
        LOGD(TAG, "show ID: ${intent.getStringExtra("local_reminder_show_id")}")
        val isPodcast = intent.getBooleanExtra("local_reminder_is_podcast", false)
        // Missing IDs become empty strings, so a reminder without a network ID sends "" rather
        // than the builder's default "1".
        val showID = intent.getStringExtra("local_reminder_show_id") ?: ""
        val networkID = intent.getStringExtra("local_reminder_network_id") ?: ""
        prepareProgramPage(isPodcast, showID, featureName, false, networkID)
    }

    private fun handleUri(appLinkData: Uri, shouldPlayContent: Boolean = false, featureName: String) {
        LOGD(TAG, "handleUri")
        FirebaseEvents.logEvent(FirebaseEvents.Event.DEEPLINK, TAG, "Deeplink Event: $appLinkData")

        LOGD(TAG, "Received a deep-link event: $appLinkData")

        // Only the encoded path is parsed by the substring and regex steps below; the decoded path
        // feeds only the validity check.
        val pathEncoded: String? = appLinkData.encodedPath
        val pathUnencoded: String? = appLinkData.path
        val lastPath: String? = appLinkData.lastPathSegment

        // Routing tree
        val isValidPath = pathEncoded.isNullOrEmpty().not() && pathUnencoded.isNullOrEmpty().not() && lastPath.isNullOrEmpty().not() // Checking against nulls
        // Each branch compares its test with isValidPath, so for a valid path the test must be
        // true. Branches are tried in order, so exact last-segment matches for the three tabs come
        // before the looser contains checks below. These three tab branches do not return, so
        // after launching the tab the code also reaches the home-page launch at the end.
        if (lastPath?.equals("on-demand", true) == isValidPath) { // Opening on demand tab
            LOGD(TAG, "Open On Demand index page...")
            prepareIndexPage("on_demand_page")

        } else if (lastPath?.equals("cbc-podcasts", true) == isValidPath) { // Opening podcasts tab
            LOGD(TAG, "Open Podcasts page...")
            prepareIndexPage("podcast_page")

        } else if (lastPath?.equals("cbc-music-playlists", true) == isValidPath) {
            LOGD(TAG, "Open CBC Music Playlists")
            prepareIndexPage("music_page")

        } else if (pathEncoded?.contains("/clip/") == isValidPath){
            // This clip check must come before the live-radio check because clip paths also
            // contain "live-radio/".
            LOGD(TAG, "Parsing for Clip...")
            // Example: ".../clip/123-some-title" gives clip ID "123".
            val clipID = getClipIDFromPath(pathEncoded!!)

            // Regex matcher for extracting network ID and show ID
            getShowInformationAsArray(pathEncoded, "(listen)/(live-radio)/", true)
                ?.let {
                    // Getting info on program details page
                    val networkID = it[NETWORK_ID_INDEX_FOR_ON_DEMAND]
                    // Example: "/listen/live-radio/1-63-name/clip/123-title". The text after
                    // "listen/live-radio/" up to the next slash is "1-63-name", which splits into
                    // network ID "1" and show ID "63".
                    val showID = it[SHOW_ID_INDEX_FOR_ON_DEMAND]

                    LOGD(TAG, "Checking if this is date ${isDate(clipID)}")

                    // A clip segment starting with "d" or "D" opens the play log instead of a
                    // clip. parseDate drops that letter, so "d123" becomes date ID 123.
                    if (isDate(clipID)) {
                        val date = parseDate(clipID)
                        LOGD(TAG, "networkID: $networkID ... showID $showID ... date $date")
                        preparePlayLogPage(showID, date, networkID, featureName)
                    } else {
                        prepareClipPage(clipID, false, featureName, shouldPlayContent, networkID = networkID)
                        LOGD(TAG, "networkID: $networkID ... clipID $clipID")
                    }
                    // Returns only when the show segment was found; otherwise control falls
                    // through to the home page.
                    return
                }

        } else if (pathEncoded?.contains("live-radio/") == isValidPath) {
            if (shouldPlayContent) {
                LOGD(TAG, "Live radio to be played....")
                // Regex matcher for extracting network ID
                getShowInformationAsArray(pathEncoded!!, "(shortcut)/(live-radio)/", false)
                    ?.let {
                        // Getting info for networkID
                        val networkID = it[0]
                                                // Example: "/shortcut/live-radio/5-name" gives
                                                // network ID "5". If the shortcut pattern is absent,
                                                // control falls through to the home page.
                                                prepareLivePage(shouldPlayContent, networkID = networkID)
                        LOGD(TAG, "playing networkID $networkID")
                        return
                    }

            } else {
                // Without play, a live-radio path opens program details. The whole rest after
                // "listen/live-radio/" is split, so "1-63-name" gives network "1" and show "63".
                LOGD(TAG, "Parsing for program....")

                // Regex matcher for extracting network ID and show ID
                getShowInformationAsArray(pathEncoded!!, "(listen)/(live-radio)/", false)
                    ?.let {
                        // Getting info on program details page
                        val networkID = it[NETWORK_ID_INDEX_FOR_ON_DEMAND]
                        val showID = it[SHOW_ID_INDEX_FOR_ON_DEMAND]
                        prepareProgramPage(false, showID, featureName = featureName, shouldPlayContent = shouldPlayContent, networkID = networkID)
                        LOGD(TAG, "networkID $networkID ... showID $showID")
                        return
                    }
            }

        } else if (Pattern.compile("(cbc-podcasts)/(.*)/(episode)/").matcher(pathEncoded).let {
                // This check must precede the general cbc-podcasts check, since episode paths also
                // contain "cbc-podcasts". find() accepts the pattern anywhere in the path.
                isValidPath == it.find()
            }) {
            LOGD(TAG, "Parsing for CBC Podcasts clip page")
            val clipID = getClipIDFromPath(pathEncoded!!)


            // The clip page only opens when the podcast show path matches
            getShowInformationAsArray(pathEncoded, "(listen)/(cbc-podcasts)/", true)
                ?.let {
                    // The split result only gates this call, and the clip page gets the default
                    // network ID "1".
                    prepareClipPage(clipID, true, featureName,  shouldPlayContent)
                    LOGD(TAG, "clipID $clipID")
                    return
                }

        } else if (pathEncoded?.contains("cbc-podcasts") == isValidPath){
            LOGD(TAG, "Parsing for CBC Podcasts program page")

            getShowInformationAsArray(pathEncoded!!, "(listen)/(cbc-podcasts)/", false)
                ?.let {
                    // Getting info for showID
                    val showID = it[SHOW_ID_INDEX_FOR_PODCAST]
                    // Example: "listen/cbc-podcasts/42-name" gives show ID "42". The program page
                    // opens as a podcast with network "1" and play_content false.
                    prepareProgramPage(true, showID, featureName)
                    LOGD(TAG, "showID $showID ...")
                    return
                }

        } else if (pathEncoded?.contains("cbc-music-playlists") == isValidPath) {
            LOGD(TAG, "Parsing for Playlists")

            // Regex matcher for extracting playlist ID
            getShowInformationAsArray(pathEncoded!!, "(listen)/(cbc-music-playlists)/", false)
                ?.let {
                    // Getting info for playlistID
                    val playlistID = it[PLAYLIST_ID_INDEX_FOR_PLAYLISTS]
                    // Example: "listen/cbc-music-playlists/7-name" gives playlist ID "7".
                    preparePlaylistPage(playlistID, shouldPlayContent, featureName)
                    LOGD(TAG, "playlistID: $playlistID")
                    return
                }

        } else if (lastPath?.contains("downloads") == isValidPath) {
            // These four checks use contains on the last segment, so any last segment holding the
            // word matches. Each opens the personalization page with its own subpage key.
            LOGD(TAG, "Open downloads page")
            preparePersonalizationPage("downloads_page")
            return
        } else if (lastPath?.contains("frequency-finder") == isValidPath) {
            LOGD(TAG, "Open frequency-finder page")
            preparePersonalizationPage("frequencyfinder_page")
            return
        } else if (lastPath?.contains("favourites") == isValidPath) {
            LOGD(TAG, "Open favourites page")
            preparePersonalizationPage("favourites_page")
            return
        } else if (lastPath?.contains("bookmarks") == isValidPath) {
            LOGD(TAG, "Open bookmarks page")
            preparePersonalizationPage("bookmarks_page")
            return
        } else {
            LOGD(TAG, "Link $appLinkData not handled")
        }

        // Opening app on home page
        LOGI(TAG, "Opening App on home page")
        // Reached for unhandled links, for routes whose ID pattern was not found, and after the
        // three tab branches. The home bundle is then started as well.
        prepareLivePage()
    }

    /**
     * Only the first character is checked. parseDate then needs the rest to be digits, because
     * toLong throws NumberFormatException otherwise.
     */
    private fun isDate(id: String): Boolean = id.startsWith('d', true)

    private fun parseDate(date: String): Long = date.substring(1).toLong()

    /**
     * Keeps the text after the last slash, up to its first dash; with no dash the whole segment is
     * returned.
     */
    private fun getClipIDFromPath(path: String): String {
        val lastIndex = path.lastIndexOf("/")
        val cleanPath = path.substring(lastIndex +1, path.length)
        return cleanPath.split("-")[0]
    }

    /**
     * Takes the text after the first regex match, cuts it at the next slash when fromClipsPath is
     * true (else keeps it all), and splits it on dashes. It returns null when the regex finds
     * nothing. Callers index into the result, so reading index 1 needs at least one dash in that
     * segment.
     */
    private fun getShowInformationAsArray(path: String, regex: String, fromClipsPath: Boolean): List<String>? {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(path)
        return matcher.run {
            if (find()) {
                val cleanPath = path.substring(end())
                val posEnd = when (fromClipsPath) {
                    true -> cleanPath.indexOf("/", startIndex = 0)
                    false -> cleanPath.length
                }
                val sub = cleanPath.substring(0, posEnd).split("-")
                sub
            } else {
                null
            }
        }
    }

    private fun preparePlaylistPage(playlist: String, shouldPlayContent: Boolean = false, featureName: String) {
        // Preparing bundle for main activity
        val extras = Bundle()
        extras.putBoolean("music_playlist_page", true)
        extras.putString("music_lineup_playlist_id", playlist)
        extras.putBoolean("play_content", shouldPlayContent)
        extras.putString("music_details_feature_name", featureName)

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    private fun prepareIndexPage(indexPage: String) {
        val extras = Bundle()

        // Exactly one tab flag is true. Any other key leaves the bundle empty, so MainActivity
        // gets no page flag.
        when (indexPage) {
            "on_demand_page" -> {
                extras.putBoolean("on_demand_page", true)
                extras.putBoolean("podcast_page", false)
                extras.putBoolean("music_page", false)
            }

            "podcast_page" -> {
                extras.putBoolean("on_demand_page", false)
                extras.putBoolean("podcast_page", true)
                extras.putBoolean("music_page", false)
            }

            "music_page" -> {
                extras.putBoolean("on_demand_page", false)
                extras.putBoolean("podcast_page", false)
                extras.putBoolean("music_page", true)
            }
        }

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    /**
     * The network ID defaults to "1" when a caller has none, as podcast links do. isPodcast is
     * written to two keys.
     */
    private fun prepareProgramPage(isPodcast: Boolean, showID: String, featureName: String, shouldPlayContent: Boolean = false, networkID: String = "1") {
        LOGD(TAG, "prepareProgramPage netID: $networkID, " +
                " programId $showID")

        // Preparing bundle for main activity
        val extras = Bundle()
        extras.putBoolean("program_details_page", true)
        extras.putString("live_program_details_network_id", networkID)
        extras.putString("live_program_details_show_id", showID)
        extras.putBoolean("program_details_is_podcast", isPodcast)
        extras.putBoolean("original_podcast", isPodcast)
        extras.putBoolean("play_content", shouldPlayContent)
        extras.putString("program_details_feature_name", featureName)

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    private fun preparePlayLogPage(showID: String, dateId: Long, networkID: String, featureName: String) {
        LOGD(TAG, "preparePlayLogPage")

        val extras = Bundle()
        // Reuses the clip details page key with playlog_only set, carrying a show ID and date ID
        // instead of a clip ID.
        extras.putBoolean("clip_details_page", true)
        extras.putBoolean("playlog_only", true)
        extras.putLong("playlog_episode_date_id", dateId)
        extras.putString("program_clip_show_id", showID)
        extras.putString("live_program_details_network_id", networkID)
        extras.putString("clip_details_feature_name", featureName)

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    private fun prepareClipPage(clipId: String, isClipPodcast: Boolean, featureName: String, shouldPlayContent: Boolean = false, networkID: String = "1") {
        LOGD(TAG, "prepareClipPage")
        // Preparing bundle for main activity
        val extras = Bundle()
        extras.putBoolean("clip_details_page", true)
        extras.putString("program_clip_clip_id", clipId)
        extras.putString("live_program_details_network_id", networkID)
        extras.putBoolean("clip_from_podcast", isClipPodcast)
        extras.putBoolean("play_content", shouldPlayContent)
        extras.putString("clip_details_feature_name", featureName)

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    /**
     * Also serves as the fallback home launch. Play and network extras are added only when
     * playing, so the plain bundle holds just home_page.
     */
    private fun prepareLivePage(shouldPlayContent: Boolean = false, networkID: String = "1") {
        // Preparing bundle for main activity
        val extras = Bundle()
        extras.putBoolean("home_page", true)

        if (shouldPlayContent) {
            extras.putBoolean("play_content", shouldPlayContent)
            extras.putString("live_program_details_network_id", networkID)
        }

        // Starting main activity with bundle extras
        startMainActivityForDeepLink(extras)
    }

    // For downloads, frequency finder, favorites, bookmarks
    private fun preparePersonalizationPage(subPageKey: String? = null) {
        val extras = Bundle()
        extras.putBoolean("personalization_page", true)
        // A null subpage key sends only the page flag.
        if (subPageKey != null) extras.putString("personalization_subpage_key", subPageKey)
        startMainActivityForDeepLink(extras)
    }

    private fun startMainActivityForDeepLink(extras: Bundle) {
        // All page extras travel nested under "deep_link_extras" with action "action_deep_link",
        // so the receiver must read that inner bundle, not top-level extras.
        val homeIntent = Intent(applicationContext, MainActivity::class.java).also {
            it.putExtra("deep_link_extras", extras)
            it.action = "action_deep_link"
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context such as this one. SINGLE_TOP lets a MainActivity already on top receive the
            // intent through onNewIntent instead of creating a new instance.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        applicationContext.startActivity(homeIntent)
    }

    companion object {
        /**
         * These are positions in the dash-split list from getShowInformationAsArray. On-demand
         * paths put network ID first and show ID second; podcast and playlist paths put their ID
         * first.
         */
        private const val NETWORK_ID_INDEX_FOR_ON_DEMAND = 0
        private const val SHOW_ID_INDEX_FOR_ON_DEMAND = 1
        private const val SHOW_ID_INDEX_FOR_PODCAST = 0
        private const val PLAYLIST_ID_INDEX_FOR_PLAYLISTS = 0
        private const val TAG = "DeeplinkingUtils"
    }
}
