/*
 * Turns a destination choice into a PendingIntent for MainActivity. Each public method packs its
 * argument into a Bundle under a fixed key and hands it, with a destination id, to buildIntent.
 * All four home tabs share the navigation_live destination and differ only by the StartupTab
 * stored under "deeplink". Clip, show and playlist all target detailsFragment, with a
 * DetailsArguments stored under "detailsArguments".
 */
package torvonia.ca.listenandroid.app_v2.util.deeplink

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues

/**
 * Builds PendingIntents that open MainActivity at a mobile_navigation destination, with the back stack
 * NavDeepLinkBuilder synthesizes.
 */
class DeeplinkHandler(private val context: Context) {

    enum class StartupTab {
        Live, OnDemand, Podcasts, Music
    }

    /**
     * Passed as the feature position to every DetailsArguments built here.
     */
    val featurePosition = AnalyticsValues.FeaturePosition.DEEPLINK.value

    fun getHomePage(startupTab: StartupTab): PendingIntent {
        val rootDestId = R.id.navigation_live
        return buildIntent(rootDestId, buildLivePageBundle(startupTab))
    }

    fun getClipDetailsPageIntent(clipId: String): PendingIntent {
        val args = DetailsArgumentsBuilder()
            .buildForClip(clipId, featurePosition)

        val destination = R.id.detailsFragment

        val detailsBundle = buildDetailsBundle(args)
        return buildIntent(destination, detailsBundle)
    }

    fun getShowDetailsPageIntent(showId: String): PendingIntent {
        val args = DetailsArgumentsBuilder()
            .buildForShow(showId, 1, featurePosition)

        val destination = R.id.detailsFragment

        val detailsBundle = buildDetailsBundle(args)
        return buildIntent(destination, detailsBundle)
    }

    fun getPlaylistDetailsPageIntent(playlistId: String): PendingIntent {
        val args = DetailsArgumentsBuilder()
            .buildForPlaylist(playlistId, featurePosition)

        val destination = R.id.detailsFragment

        val detailsBundle = buildDetailsBundle(args)
        return buildIntent(destination, detailsBundle)
    }

    /**
     * bundleOf stores the enum as a Serializable value, so a reader must fetch it under the same
     * key and cast it back to StartupTab.
     */
    private fun buildLivePageBundle(startupTab: StartupTab): Bundle {
        return bundleOf(
            "deeplink" to startupTab,
        )
    }

    private fun buildDetailsBundle(args: DetailsArguments): Bundle {
        return bundleOf(
            "detailsArguments" to args,
        )
    }

    private fun buildIntent(
        destination: Int,
        bundle: Bundle? = null,
    ): PendingIntent {
        // A new builder is created per call. The bundle becomes the destination's arguments, and a
        // null bundle leaves it with none.
        return NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(destination)
            .setArguments(bundle)
            .createPendingIntent()
    }
}
