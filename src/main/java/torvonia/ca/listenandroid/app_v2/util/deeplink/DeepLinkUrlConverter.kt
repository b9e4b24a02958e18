/*
 * Turns a web link into an in-app destination and opens it. openDeeplink classifies the URL with
 * getDeeplink, gets the matching PendingIntent from DeeplinkHandler, logs a click event, then
 * sends the intent. Classification chains substring, path and regex tests built from the flag
 * fields, and reads the numeric id from the segment after a flag. Unrecognized links, or links
 * whose id cannot be read, fall back to the Live tab, or to the Music or Podcasts tab for those
 * sections.
 */
package torvonia.ca.listenandroid.app_v2.util.deeplink

import android.content.Context
import android.net.Uri

import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

class DeepLinkUrlConverter {

    private val tag = "DeepLinkUrlConverter"

    /**
     * Matched anywhere in the string, not only as the host, so any URL containing this text passes
     * the first check.
     */
    private val validUrl = "www.cbc.ca"

    private val liveRadioFlag = "live-radio"

    private val onDemandFlag = "on-demand"

    private val podcastFlag = "cbc-podcasts"

    private val playlistFlag = "cbc-music-playlists"

    private val clipFlag = "clip"

    private val episodeFlag = "episode"

    /**
     * The when in openDeeplink is exhaustive over these cases, so a new case needs a branch there.
     */
    sealed class Deeplink {
        data object LivePage : Deeplink() { override fun toString() = "LivePage" }
        data object OnDemandPage : Deeplink() { override fun toString() = "OnDemandPage" }
        data object PodcastsPage : Deeplink() { override fun toString() = "PodcastsPage" }
        data object MusicPage : Deeplink() { override fun toString() = "MusicPage" }
        data class ClipDetailsPage(val id: String) : Deeplink()
        data class ShowDetailsPage(val id: String) : Deeplink()
        data class PlaylistPage(val id: String) : Deeplink()
    }

    fun openDeeplink(context: Context, url: String) {

        val deeplinkHandler = DeeplinkHandler(context)
        val deeplink = getDeeplink(url)

        val pendingIntent = when (deeplink) {
            Deeplink.LivePage -> deeplinkHandler.getHomePage(DeeplinkHandler.StartupTab.Live)
            Deeplink.OnDemandPage -> deeplinkHandler.getHomePage(DeeplinkHandler.StartupTab.OnDemand)
            Deeplink.PodcastsPage -> deeplinkHandler.getHomePage(DeeplinkHandler.StartupTab.Podcasts)
            Deeplink.MusicPage -> deeplinkHandler.getHomePage(DeeplinkHandler.StartupTab.Music)
            is Deeplink.ClipDetailsPage -> deeplinkHandler.getClipDetailsPageIntent(deeplink.id)
            is Deeplink.ShowDetailsPage -> deeplinkHandler.getShowDetailsPageIntent(deeplink.id)
            is Deeplink.PlaylistPage -> deeplinkHandler.getPlaylistDetailsPageIntent(deeplink.id)
        }

        // Logged before send, so the event is recorded even if delivery fails. For id cases the
        // description is the data class text, e.g. ClipDetailsPage(id=123).
        with(FirebaseEvents) {
            log(
                event = FirebaseEvents.Event.CLICK_DEEPLINK,
                className = tag,
                description1 = deeplink.toString(),
                description2 = url,
            )
        }

        pendingIntent.send()
    }

    /**
     * The first matching branch wins. The startsWith checks ignore case; the on-demand one tests the
     * link's path ("/listen/on-demand"), the others the whole link. The music check tests whether the
     * link's path ends in the playlists section, ignoring case. The contains checks match
     * anywhere and are case-sensitive.
     */
    private fun getDeeplink(url: String) = when {
        // For example, a link containing both /clip/ and /cbc-podcasts/ is routed as a clip, never
        // as a podcast.
        !isValidUrl(url) -> Deeplink.LivePage
        isOnDemandPage(url) -> Deeplink.OnDemandPage
        isPodcastsPage(url) -> Deeplink.PodcastsPage
        // Because the trailing slash is trimmed, .../cbc-music-playlists and
        // .../cbc-music-playlists/ both open the Music tab here, while
        // .../cbc-music-playlists/77-mix reaches the playlist branch.
        isMusicPage(url) -> Deeplink.MusicPage
        // Only digits followed by a hyphen count as the id: /clip/12345-title yields 12345, but a
        // bare /clip/12345 yields null and the Live tab.
        isClip(url) -> {
            val clipId = extractClipId(url)
            if (clipId != null) {
                Deeplink.ClipDetailsPage(clipId)
            } else {
                Deeplink.LivePage
            }
        }

        isShow(url) -> {
            val showId = extractShowId(url)
            if (showId != null) {
                Deeplink.ShowDetailsPage(showId)
            } else {
                Deeplink.LivePage
            }
        }
        isPlaylist(url) -> {
            val playlistId = extractPlaylistId(url)
            if (playlistId != null) {
                Deeplink.PlaylistPage(playlistId)
            } else {
                Deeplink.MusicPage
            }
        }
        // isPodcast excludes episode links. So .../cbc-podcasts/203-show yields
        // ShowDetailsPage(203), while .../cbc-podcasts/203-show/episode/1555-title skips this
        // branch and the next one yields ClipDetailsPage(1555).
        isPodcast(url) -> {
            val podcastId = extractPodcastShowId(url)
            if (podcastId != null) {
                Deeplink.ShowDetailsPage(podcastId)
            } else {
                Deeplink.PodcastsPage
            }
        }
        isPodcastEpisode(url) -> {
            val podcastEpisodeId = extractPodcastEpisodeClipId(url)
            if (podcastEpisodeId != null) {
                Deeplink.ClipDetailsPage(podcastEpisodeId)
            } else {
                Deeplink.PodcastsPage
            }
        }
        else -> Deeplink.LivePage
    }

    private fun isValidUrl(url: String) = url.contains(validUrl)

    private fun isClip(url: String) = url.contains("/$clipFlag/")

    /**
     * Uri.path is null for URIs without a path; orEmpty turns that into an empty string, so both
     * path tests return false.
     */
    private fun isMusicPage(url: String) = Uri.parse(url).path.orEmpty().trimEnd('/').endsWith("/$playlistFlag", ignoreCase = true)
    private fun isOnDemandPage(url: String) = Uri.parse(url).path.orEmpty().startsWith("/listen/$onDemandFlag", ignoreCase = true)
    private fun isPlaylist(url: String) = url.contains("/$playlistFlag/")
    private fun isPodcast(url: String) = url.contains("/$podcastFlag") && !isPodcastEpisode(url)
    private fun isPodcastsPage(url: String) = url.startsWith("/$podcastFlag", ignoreCase = true)
    private fun isPodcastEpisode(url: String) = url.contains("/$podcastFlag/") && url.contains("/$episodeFlag/")
    private fun isShow(url: String) = url.contains("/$liveRadioFlag/")


    private fun extractClipId(url: String): String? {
        return extractIdAfterFlag(url, clipFlag)
    }

    private fun extractPlaylistId(url: String): String? {
        return extractIdAfterFlag(url, playlistFlag)
    }

    private fun extractPodcastEpisodeClipId(url: String): String? {
        return extractIdAfterFlag(url, episodeFlag)
    }

    private fun extractPodcastShowId(url: String): String? {
        return extractIdAfterFlag(url, podcastFlag)
    }

    // Live radio links carry two numeric ids; the second one is the show id.
    private fun extractShowId(url: String): String? {
        // For /live-radio/1-42-morning-show this returns 42. Both numbers must be followed by a
        // hyphen, otherwise the result is null.
        return Regex("/$liveRadioFlag/(\\d+)-(\\d+)-").find(url)?.groupValues?.get(2)
    }

    /**
     * The flag goes into the pattern unescaped; the fields used are letters and hyphens, so they
     * match literally. Only the first occurrence counts.
     */
    private fun extractIdAfterFlag(url: String, flag: String): String? {
        return Regex("/$flag/(\\d+)-").find(url)?.groupValues?.get(1)
    }

    /**
     * Exposes the private mapping so tests can check the chosen Deeplink without building or
     * sending an intent.
     */
    fun testGetDeeplink(url: String) = getDeeplink(url)
}
