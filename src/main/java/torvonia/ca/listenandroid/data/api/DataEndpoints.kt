/*
 * Collects the relative paths, plus two absolute URLs, that the Retrofit interface puts in its
 * request annotations, so every value here has to be a compile-time constant. Segments in braces
 * are filled by matching @Path parameters. Any query string written into a path is kept, and
 * @Query values are appended after it.
 */
package torvonia.ca.listenandroid.data.api

object DataEndpoints {

    private const val BASE_MUSIC_URL = "https://services.stream-host.example/"

    /**
     * These paths are relative, so Retrofit resolves them against the client's base URL. A leading
     * slash would instead resolve from the host root and drop any path in the base URL.
     */
    const val CLIP_DETAILS = "clips/{clipId}"
    const val CLIPS = "shows/{networkId}/{showId}/clips"
    const val FEATURED_HIGHLIGHTS = "clips/featured"
    const val FEATURED_PODCASTS = "podcasts/featured"
    const val FREQUENCIES = "live-radio/frequencies"
    const val FREQUENTLY_UPDATED_CLIPS = "clips/frequently-updated"
    const val POPULAR_SHOWS = "shows/popular"
    const val PROGRAM = "program-queue"
    const val RECENT_SHOWS = "shows/recent"
    const val SHOW_DETAILS = "shows/{networkId}/{showId}"
    const val SHOW_TO_STREAM_MAP = "app-config/ShowToStreamMapping"
    /**
     * The query flags are fixed here, and fetchShows takes no parameters, so every call asks for
     * the same listing.
     */
    const val SHOWS = "shows/all?includeSponsored=v2&includeExclusive=true"
    const val STREAMS = "networks?inline=streams"

    /** podcasts */
    const val PODCASTS_PAGE = "podcasts/lineups"

    /** clip recommendations */
    const val BECAUSE_YOU_LISTENED = "clips/recommended"
    const val RECOMMENDED_CLIPS_BY_TRANSCRIPT = "clips/recommended/featured/{clipId}"
    const val RECOMMENDED_CLIPS_BY_DETAILS = "clips/recommended/{clipId}"

    /** playlogs */
    const val PLAYLOGS = "shows/{networkId}/{showId}/playlogs"
    const val PLAYLOG_METADATA = "shows/{networkId}/{showId}/playlogs/day/{dateId}"

    /** program schedules */
    @Suppress("SpellCheckingInspection")
    const val SCHEDULE_REGION = "program-queue/{networkId}/{locationKey}/day/{yyyymmdd}"

    /** program queue for reminders */
    @Suppress("SpellCheckingInspection")
    const val REMINDERS_PROGRAM_QUEUE = "program-queue/{networkId}/{locationKey}/day/{yyyymmdd}/15"

    /** ess likes */
    enum class EssLikePost(val url: String) {
        /**
         * The entries come in pairs (favourite and unfavourite, or bookmark and unbookmark) for
         * shows, playlists, stations and clips, and each carries only its relative path.
         */
        FavouriteShow(url = "signal/favourite/show"),
        UnfavouriteShow(url = "signal/unfavourite/show"),
        FavouritePlaylist(url = "signal/favourite/musicplaylist"),
        UnfavouritePlaylist(url = "signal/unfavourite/musicplaylist"),
        FavouriteStation(url = "signal/favourite/live-stream"),
        UnfavouriteStation(url = "signal/unfavourite/live-stream"),
        BookmarkClip(url = "signal/bookmark/clip"),
        UnbookmarkClip(url = "signal/unbookmark/clip"),
    }

    const val ESS_LIKES_GET = "user/favourites/get"

    /** ess recommendations */
    const val BECAUSE_YOU_FAVOURITED = "shows/recommended"

    /** music */
    const val MUSIC_LINEUPS = "music-streams/lineups?includeCollections=true"

    /**
     * BASE_MUSIC_URL is private but is inlined at compile time, so these constants are complete
     * absolute URLs. Retrofit then sends them to that host instead of the client's base URL.
     */
    @Suppress("SpellCheckingInspection")
    const val PLAYLIST_TRACKS =
        BASE_MUSIC_URL + "music/dj/v1/playlists/{playlistId}"

    @Suppress("SpellCheckingInspection")
    const val PLAYLIST_TRACK_MEDIA_URL =
        BASE_MUSIC_URL + "media/validation/v2?" + "appCode=wamen&deviceType=ipad&connectionType=wifi&multibitrate=false&output=json"
}
