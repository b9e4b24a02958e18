/*
 * Collects every string the app reports to analytics. Three device descriptors are read from
 * Build. The enums map a Kotlin constant to its exact reported text, so editing a value changes
 * what is reported. A constant name matters in only one place: UserTier is matched by name. The
 * groups cover session and heartbeat events, page titles, and a content hierarchy (area, three
 * subsection levels, type, tier, cms and media descriptors). They also cover feature positions,
 * user tiers, and the ESS like and engage types.
 */
package torvonia.ca.listenandroid.data.analytics

import android.os.Build

/**
 * Fixed strings sent with analytics signals. Each enum carries the reported text in value, which
 * may differ from the constant name. Device values are read once, when this object is first used.
 */
object AnalyticsValues {
    /**
     * Build.VERSION.RELEASE is the user-visible OS version string, not the API level.
     */
    val deviceOsVersion: String = Build.VERSION.RELEASE
    val deviceManufacturerName: String = Build.MANUFACTURER
    /**
     * Build.ID is the build label, not a numeric version.
     */
    val deviceManufacturerVersion: String = Build.ID

    /**
     * START_APP and SIGNED_OUT are reported with a space, and ESS_ENGAGES in camel case. For
     * these, the reported text cannot be derived from the constant name.
     */
    enum class Event(val value: String) {
        LOADED("LOADED"),
        STREAMED("STREAMED"),
        LISTENED("LISTENED"),
        START_APP("START APP SESSION"),
        SIGNED_OUT("SIGNED OUT"),
        ESS_ENGAGES("EssEngages")
    }

    /**
     * Media heartbeat events, sent as the signal's event value.
     */
    enum class HeartBeatEvent(val value: String) {
        STARTED("STARTED"),
        PLAYED("PLAYED"),
        PAUSED("PAUSED"),
        PINGED("PINGED"),
        SKIPPED("SKIPPED"),
        COMPLETED("COMPLETED")
    }

    /**
     * The kind of media a signal is about; it selects the content area, cms and media type.
     */
    enum class MediaSignalType(val value: String) {
        LIVE("live"),
        CLIP("clip"),
        PODCAST("podcast"),
        MUSIC("music")
    }

    /**
     * SESSION_START reports "Start App Session", the same words as Event.START_APP but in title
     * case. Case-sensitive matching keeps the two apart.
     */
    enum class ContentPageTitles(val value: String) {
        SESSION_START("Start App Session"),
        SPLASH_SCREEN("Splash Screen"),
        ONBOARDING("Onboarding"),
        LIVE("Live Radio"),
        ON_DEMAND("On Demand"),
        PODCASTS("CBC Podcasts"),
        MUSIC("CBC Music Playlists"),
        SCHEDULE("Schedule"),
        SEARCH("Search"),
        PROFILE("Profile"),
        FAVOURITES("Favourites"),
        DOWNLOADS("Downloads"),
        BOOKMARKS("Bookmarks"),
        HISTORY("History"),
        /**
         * The settings fragment sends this together with ContentSubsection1.SETTINGS.
         */
        SETTINGS("Settings"),
        SLEEP_TIMER("Sleep Timer"),
        PLAYBACK_SPEED("Playback Speed"),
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
     * These are slugs for the first subsection level. HISTORY reports "recently-played" and
     * TROUBLESHOOTING reports "diagnostics", so look reports up by value, not by constant name.
     */
    enum class ContentSubsection1(val value: String) {
        SPLASH_SCREEN("splash-screen"),
        ONBOARDING("onboarding"),
        LIVE_RADIO("live-radio"),
        ON_DEMAND("on-demand"),
        PODCAST("cbc-podcasts"),
        MUSIC_PLAYLISTS("cbc-music-playlists"),
        SCHEDULE("schedule"),
        PLAYLOG("playlog"),
        SEARCH("search"),
        PROFILE("profile"),
        FAVOURITES("favourites"),
        DOWNLOADS("downloads"),
        BOOKMARKS("bookmarks"),
        HISTORY("recently-played"),
        SETTINGS("settings"),
        SLEEP_TIMER("sleep-timer"),
        PLAYBACK_SPEED("playback-speed"),
        REMINDERS("reminders"),
        FREQUENCY_FINDER("frequency-finder"),
        TROUBLESHOOTING("diagnostics")
    }

    /**
     * SCHEDULE has the same text as ContentSubsection1.SCHEDULE. Only the level it is sent at
     * tells the two apart.
     */
    enum class ContentSubsection2(val value: String) {
        RADIO_ONE("radio-one"),
        CBC_MUSIC("cbc-music"),
        SELECT_REGION("select-region"),
        SCHEDULE("schedule"),
        COLLECTIONS("collections")
    }

    /**
     * Holds the same two strings as the first two ContentSubsection2 entries. Being a separate
     * type, a value can only be passed where this level is expected.
     */
    enum class ContentSubsection3(val value: String) {
        RADIO_ONE("radio-one"),
        CBC_MUSIC("cbc-music")
    }

    /**
     * AUDIO_CLIP reports "audioclip" with no hyphen.
     */
    enum class ContentType(val value: String) {
        INDEX("index"),
        PAGE("page"),
        AUDIO_CLIP("audioclip")
    }

    /**
     * Has a single constant, so every use of this type reports "free".
     */
    enum class ContentTier(val value: String) {
        FREE("free")
    }

    enum class ContentCms(val value: String) {
        AUDIO_DB("audio-db"),
        NEURO("neuro")
    }

    enum class ContentMediaType(val value: String) {
        BROADCAST("broadcast"),
        FULL_PROGRAM("full-program"),
        EXCERPT("excerpt"),
        MUSIC_PLAYLIST("music-playlist")
    }

    /**
     * Has a single constant, so every use of this type reports "audio".
     */
    enum class ContentMediaAudioVideo(val value: String) {
        AUDIO("audio")
    }

    enum class ContentMediaStreamType(val value: String) {
        ON_DEMAND("on-demand"),
        LINEAR("linear")
    }

    enum class ContentMediaComponent(val value: String) {
        CHAPTER("chapter"),
        CONTENT("content")
    }

    enum class FeatureName(val value: String) {
        ONBOARDING("onboarding"),
        CAROUSEL("carousel")
    }

    /**
     * Where an item was started from. Values ending in "-" get the item's index appended; the
     * others are sent as they stand.
     */
    enum class FeaturePosition(val value: String) {
        /**
         * Given index 2, this becomes "live-hero-2".
         */
        LIVE_HERO("live-hero-"),
        LIVE_FEATURED("live-featured-"),
        LIVE_ON_AIR("live-on_air-"),
        LIVE_UP_NEXT("live-up_next-"),
        /**
         * Has no trailing dash, so it is sent without an index. DETAILS_CLIP, PLAYER, ANDROID_AUTO
         * and DEEPLINK also have no trailing dash.
         */
        LIVE_TOP_STORIES("live-top_stories"),
        LIVE_PODCAST("live-podcast-"),
        LIVE_MUSIC_PLAYLIST("live-music_playlist-"),
        LIVE_SCHEDULE("live-schedule-"),
        LIVE_BYL("live-because_you_listened-"),
        ON_DEMAND_HIGHLIGHTS("ondemand-highlights-"),
        ON_DEMAND_POPULAR_SHOWS("ondemand-popular_shows-"),
        ON_DEMAND_RECENTLY_AIRED("ondemand-recently_aired-"),
        ON_DEMAND_MORE_HIGHLIGHTS("ondemand-more_highlights-"),
        PODCAST_FEATURED("podcast-featured-"),
        PODCAST_NEW_RELEASES("podcast-new_releases-"),
        PODCAST_ESSENTIALS("podcast-essentials-"),
        /**
         * Ends in "_-", so index 3 gives "podcast-category_-3".
         */
        PODCAST_CATEGORY("podcast-category_-"),
        PODCAST_PAID_CONTENT("podcast-paid_content-"),
        PODCAST_BYF("podcast-because_you_followed-"),
        MUSIC_PLAYLISTS_HERO("musicPlaylists-hero-"),
        MUSIC_PLAYLISTS("musicPlaylists-"),
        MUSIC_COLLECTION_PLAYLIST("musicPlaylists-collections-"),
        COLLECTIONS("collections-"),
        SEARCH_PODCAST("podcast-search-"),
        SEARCH_MUSIC_PLAYLIST("musicPlaylist-search-"),
        /**
         * Spells "on-demand" with a hyphen, while the ON_DEMAND_* positions use "ondemand".
         */
        SEARCH_ON_DEMAND("on-demand-search-"),
        FAVOURITES_SHOW("favourites-show-"),
        FAVOURITES_PODCAST("favourites-podcast-"),
        FAVOURITES_STATION("favourites-station-"),
        FAVOURITES_PLAYLIST("favourites-playlist-"),
        DOWNLOADS("downloads-"),
        BOOKMARKS("saved_for_later-"),
        HISTORY("recently-played-"),
        REMINDERS("reminders-"),
        DETAILS_PAGE("details_page-"),
        DETAILS_CLIP("clip_details_page"),
        DETAILS_RECOMMENDED("details_page-recommended-"),
        DETAILS_RELATED_SHOW("relatedMedia-shows-"),
        DETAILS_RELATED_PLAYLIST("relatedMedia-musicPlaylists-"),
        DETAILS_PLAYLOG("details_page-playlog-"),
        PLAYER("full_screen_player"),
        ANDROID_AUTO("android_auto"),
        /**
         * The voice-search handler passes this fixed position when it plays a live program.
         */
        DEEPLINK("deeplink")
    }

    /**
     * Matched against the account tier by constant name; value is what is reported. For example,
     * MEMBER reads as "authenticated".
     */
    enum class UserTier(val value: String) {
        FREE("free"),
        MEMBER("authenticated"),
        PREMIUM("premium")
    }

    // ### ESS

    /**
     * The kind of item a like (favourite or bookmark) signal is about.
     */
    enum class EssLikeType(val value: String) {
        CLIP("clip"),
        SHOW("show"),
        PLAYLIST("playlist"),
        STATION("station")
    }

    /**
     * These values are camel-case type names, not lower-case slugs; for example, STREAM reports
     * "LiveStream".
     */
    enum class EssEngageEntityType(val value: String) {
        CLIP("AudioDbClip"),
        SHOW("AudioDbShow"),
        PLAYLIST("NeuroMusicPlaylist"),
        STREAM("LiveStream")
    }
}
