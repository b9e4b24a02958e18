/*
 * Holds the fixed labels and the current device and user values that analytics calls read from one
 * process-wide object. App and device constants are read once, when the object is first used,
 * while the geo getters ask LocationProvider on every access. The user identifiers and the tier
 * are mutable shared state, and setUserTier keeps the stored tier and the Firebase user property
 * in step. The nested enums map each analytics concept to the exact string that is sent, which
 * often differs from the constant name.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import android.os.Build
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.utils.LocationProvider

object AnalyticsValues {
    val appName = "listen-android-app"

    val appVersion = "1.3.0"
    val appPillar = "listen"

    val deviceOsName = "android"
    /**
     * Fixed for the life of the process. Build.MANUFACTURER and Build.ID are the device's maker and
     * build id.
     */
    val deviceOsVersion: String = Build.VERSION.RELEASE
    val deviceManufacturerName: String = Build.MANUFACTURER
    val deviceManufacturerVersion: String = Build.ID
    /**
     * This is a computed getter, not a stored value: each read returns whatever LocationProvider
     * holds at that moment, and the result may be null.
     */
    val deviceGeoCity: String?
        get() = LocationProvider.city
    val deviceGeoRegion: String?
         get() = LocationProvider.region
    val deviceGeoCountry: String?
         get() = LocationProvider.countryCode
    /**
     * Unlike the geo fields, this is evaluated once, when the object is initialized, so whatever
     * getAdobeID() returns then is kept for the rest of the process.
     */
    val deviceId: String = CBCListenApplication.getAdobeID()


    val department = "radio"


    /**
     * Blank input is stored as null, so readers only need a null check: setting "" or "   " leaves
     * the field null.
     */
    var loginRadiusUid: String? = null
        set(value) {
            field = if (value.isNullOrBlank()) {
                null
            } else {
                value
            }
        }
    /**
     * Uses the same rule as loginRadiusUid: a blank id becomes null.
     */
    var cbcPlusId: String? = null
        set(value) {
            field = if (value.isNullOrBlank()) {
                null
            } else {
                value
            }
        }
    /**
     * Backing state for userTier; it starts as FREE and changes only through setUserTier.
     */
    private var currentUserTier: UserTier = UserTier.FREE
    /**
     * Returns the tier's sent string, not its enum name, so MEMBER reads back as "authenticated".
     */
    val userTier: String
        get() {
            return currentUserTier.value
        }

    // Unknown tier names fall back to FREE
    fun setUserTier(tier: String?) {
        // Matching is against the enum name, ignoring case, and not against the value string:
        // "premium" selects PREMIUM and "member" selects MEMBER, but "authenticated" matches
        // nothing. A null tier also matches nothing.
        val userTierChoice = UserTier.values().firstOrNull { it.name.equals(tier, ignoreCase = true) }
        currentUserTier = userTierChoice ?: UserTier.FREE
        // The same resolved tier is pushed to Firebase as a user property, so the local value and
        // the Firebase property change together on every call.
        FirebaseEvents.setUserTierProperty(userTierChoice ?: UserTier.FREE)
    }




    /**
     * Three of these values differ from their names; for example, START_APP sends "START APP
     * SESSION".
     */
    enum class Event(val value: String) {
        LOADED("LOADED"),
        STREAMED("STREAMED"),
        LISTENED("LISTENED"),
        START_APP("START APP SESSION"),
        SIGNED_OUT("SIGNED OUT"),
        ESS_ENGAGES("EssEngages")
    }

    enum class ContentPageTitles(val value: String) {
        SESSION_START("Start App Session"),
        ONBOARDING("Onboarding"),
        LIVE("Live Radio"),
        ON_DEMAND("On Demand"),
        PODCASTS("CBC Podcasts"),
        MUSIC("CBC Music Playlists"),
        REGION_SELECTOR_RADIO("Region Selector: Radio One"),
        REGION_SELECTOR_MUSIC("Region Selector: CBC Music"),
        SCHEDULE_RADIO_ONE("Scheduler: Radio One"),
        SCHEDULE_MUSIC("Schedule: CBC Music"),
        SEARCH("Search"),
        PROFILE("Profile"),
        FAVOURITES("Favourites"),
        DOWNLOADS("Downloads"),
        BOOKMARKS("Bookmarks"),
        HISTORY("History"),
        SLEEP_TIMER("Sleep Timer"),
        REMINDERS("Reminders"),
        FREQUENCY_FINDER("Frequency Finder"),
        TROUBLESHOOTING("Troubleshooting")
    }

    enum class ContentArea(val value: String) {
        LISTEN("listen"),
        RADIO("radio"),
        MUSIC("music"),
        PODCASTS("podcasts")
    }

    /**
     * HISTORY sends "recently-played" and TROUBLESHOOTING sends "diagnostics", so these values
     * cannot be derived from the constant names.
     */
    enum class ContentSubsection1(val value: String) {
        ONBOARDING("onboarding"),
        LIVE_RADIO("live-radio"),
        ON_DEMAND("on-demand"),
        PODCAST("cbc-podcasts"),
        MUSIC_PLAYLISTS("cbc-music-playlists"),
        SEARCH("search"),
        PROFILE("profile"),
        FAVOURITES("favourites"),
        DOWNLOADS("downloads"),
        BOOKMARKS("bookmarks"),
        HISTORY("recently-played"),
        SLEEP_TIMER("sleep-timer"),
        REMINDERS("reminders"),
        FREQUENCY_FINDER("frequency-finder"),
        TROUBLESHOOTING("diagnostics")
    }

    enum class ContentSubsection2(val value: String) {
        RADIO_ONE("radio-one"),
        CBC_MUSIC("cbc-music"),
        SELECT_REGION("select-region"),
        SCHEDULE("schedule"),
        COLLECTIONS("collections")
    }

    enum class ContentSubsection3(val value: String) {
        RADIO_ONE("radio-one"),
        CBC_MUSIC("cbc-music")
    }

    enum class ContentType(val value: String) {
        INDEX("index"),
        PAGE("page"),
        AUDIO_CLIP("audioclip")
    }

    enum class ContentTier(val value: String) {
        FREE("free")
    }

    enum class ContentCms(val value: String) {
        AUDIO_DB("audio-db"),
        NEURO("neuro"),
        PROGRAM_GUIDE( "program-guide"),
        WEB_RADIO_ID("webradioid"),
        SCOOP("scoop"),
        BROADCAST_SCHEDULE_API("broadcast-schedule-api")
    }

    enum class ContentMediaType(val value: String) {
        BROADCAST("broadcast"),
        FULL_PROGRAM("full-program"),
        EXCERPT("excerpt")
    }

    enum class ContentMediaAudioVideo(val value: String) {
        AUDIO("audio")
    }

    enum class ContentMediaStreamType(val value: String) {
        ON_DEMAND("on-demand"),
        LINEAR("linear")
    }

    enum class FeatureName(val value: String) {
        ONBOARDING("onboarding"),
        CAROUSEL("carousel")
    }

    /**
     * Every constant ending in _N or _NN has a value that ends in a hyphen. LIVE_TOP_STORIES,
     * CLIP_DETAILS_PAGE and FULL_SCREEN_PLAYER have values without one.
     */
    enum class FeaturedPositionItem(val value: String) {
        ONBOARDING_STEP_N("onboarding_step-"),
        LIVE_HERO_N("live-hero-"),
        LIVE_FEATURED_N("live-featured-"),
        LIVE_ONAIR_N("live-on_air-"),
        LIVE_UP_NEXT_N("live-up_next-"),
        LISTENED_RECOMMENDATIONS_N("listen-history-recommendations-live-"),
        LIVE_TOP_STORIES("live-top_stories"),
        ON_DEMAND_HIGHLIGHTS_N("ondemand-highlights-"),
        ON_DEMAND_POPULAR_SHOWS_N("ondemand-popular_shows-"),
        ON_DEMAND_RECENTLY_AIRED_N("ondemand-recently_aired-"),
        ON_DEMAND_MORE_HIGHLIGHTS_N("ondemand-more_highlights-"),
        PODCAST_FEATURED_N("podcast-featured-"),
        PODCAST_NEW_RELEASES_N("podcast-new_releases-"),
        PODCAST_ESSENTIALS_N("podcast-essentials-"),
        PODCAST_CATEGORY_NN("podcast-category_-"),
        MUSIC_PLAYLISTS_HERO_N("musicPlaylists-hero-"),
        MUSIC_PLAYLISTS_NN("musicPlaylists-"),
        MUSIC_PLAYLISTS_COLLECTION_NN("musicPlaylists-collections-"),
        COLLECTIONS_NN("collections-"),
        PODCAST_SEARCH_N("podcast-search-"),
        MUSIC_PLAYLIST_SEARCH_N("musicPlaylist-search-"),
        ON_DEMAND_SEARCH_N("on-demand-search-"),
        FAVOURITES_N("favourites-"),
        DOWNLOADS_N("downloads-"),
        BOOKMARKS_N("saved_for_later-"),
        HISTORY_N("recently-played-"),
        DETAILS_PAGE_CLIP_N("details_page-"),
        RELATED_CLIP_N("related-clip-"),
        CLIP_DETAILS_PAGE("clip_details_page"),
        FULL_SCREEN_PLAYER("full_screen_player"),
        RELATED_PLAYLIST_N("relatedMedia-musicPlaylists-")
    }

    /**
     * setUserTier resolves its input by these names, while userTier and
     * FirebaseEvents.setUserTierProperty use the value strings.
     */
    enum class UserTier(val value: String) {
        FREE("free"),
        MEMBER("authenticated"),
        PREMIUM("premium")
    }

    // ### ESS

    enum class EssEngageEntityType(val value: String) {
        CLIP("AudioDbClip"),
        SHOW("AudioDbShow"),
        PLAYLIST("NeuroMusicPlaylist")
    }

    enum class EssEngageStartType(val value: String) {
        EPOCH("EpochMs")
    }

    enum class EssEngageHostType(val value: String) {
        GENERIC("GenericSoftware")
    }
}
