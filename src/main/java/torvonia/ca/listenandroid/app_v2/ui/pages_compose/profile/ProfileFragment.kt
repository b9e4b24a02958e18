/*
 * Hosts the Compose profile page inside a fragment and turns each user action from that page into
 * a navigation step. Every content tap (a show, clip, favourite or history entry) is reduced to a
 * details argument bundle through DetailsArgumentsBuilder and sent to the same details
 * destination. Settings and account deletion go to their own destinations through the generated
 * ProfileFragmentDirections. Profile editing instead leaves the app through an external view
 * intent. The callbacks hold no state of their own, so they can be called in any order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import auth.session.UserData
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.database.entities.Show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    companion object {
        /**
         * External page opened by the edit-profile callback through openLink, which adds the query
         * suffix before launching.
         */
        const val PROFILE_URL = "https://www.broadcaster.example/account/profile"
    }

    private val tag = ProfileFragment::class.simpleName

    /**
     * Supplies the page title and first subsection used for analytics, both set to the profile
     * values.
     */
    override fun getPageAnalyticsData() = PageAnalyticsData(
        AnalyticsValues.ContentPageTitles.PROFILE,
        AnalyticsValues.ContentSubsection1.PROFILE
    )

    override fun getComposeView(): View = ComposeView(requireContext()).apply {
        // Ties the composition's lifetime to the view tree's lifecycle owner, so the composition
        // is disposed when that lifecycle is destroyed rather than when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each callback is a method reference on this fragment, so every tap inside the page
            // is handled by the matching private method below.
            ProfilePage(
                onSettingsClick = ::openSettings,
                onFavouriteClick = ::openFavourite,
                onHistoryClick = ::openPlayHistory,
                onShowClick = ::openShow,
                onClipClick = ::openClip,
                onDeleteAccount = ::openDeleteAccount,
                onEditProfile = { openLink(PROFILE_URL) }
            )
        }
    }

    private fun openSettings() {
        navigate(this, ProfileFragmentDirections.actionProfileFragmentToSettingsFragmentComp())
    }

    /**
     * Builds the details bundle from the show's id and network id, which lets history and
     * favourite entries reuse this path by passing a Show.
     */
    private fun openShow(show: Show, featurePosition: String) {
        val detailsArguments = DetailsArgumentsBuilder().buildForShow(
            showId = show.id,
            networkId = show.networkID,
            featurePosition = featurePosition
        )
        val navigate = ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(detailsArguments)
        navigate(this, navigate)
    }

    private fun openClip(clip: Clip, featurePosition: String) {
        val detailsArguments = DetailsArgumentsBuilder().buildForClip(clip, featurePosition)
        val navigate = ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(detailsArguments)
        navigate(this, navigate)
    }

    /**
     * A station favourite opens the show of its current live program rather than the station
     * itself. Any other FavouriteItem subtype matches the else branch and does nothing.
     */
    private fun openFavourite(favItem: FavouriteItem, featurePosition: String) {
        when (favItem) {
            is FavouriteShowItem -> openShow(favItem.show, featurePosition)
            is FavouriteStationItem -> openShow(favItem.liveProgram.show, featurePosition)
            is FavouritePlaylistItem -> openPlaylist(favItem.playlist, featurePosition)
            else -> Unit
        }
    }

    private fun openPlaylist(playlist: Playlist, featurePosition: String) {
        val detailsArguments = DetailsArgumentsBuilder().buildForPlaylist(
            playlistId = playlist.id,
            featurePosition = featurePosition
        )
        val navigate = ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(detailsArguments)
        navigate(this, navigate)
    }

    /**
     * Used as an expression, this when must cover every PlayHistoryType, so adding a constant
     * breaks compilation until a branch is added. Show and playlist entries navigate by parentId,
     * while clip entries pass the history entry's own id.
     */
    private fun openPlayHistory(playHistory: PlayHistory, featurePosition: String) {
        val bundle = when (playHistory.type) {
            PlayHistoryType.SHOW ->
                DetailsArgumentsBuilder().buildForShow(
                    showId = playHistory.parentId,
                    networkId = playHistory.networkId,
                    featurePosition = featurePosition
                )
            PlayHistoryType.PLAYLIST ->
                DetailsArgumentsBuilder().buildForPlaylist(
                    playlistId = playHistory.parentId,
                    featurePosition = featurePosition
                )
            PlayHistoryType.CLIP ->
                DetailsArgumentsBuilder().buildForClip(playHistory.id, featurePosition)
        }
        val navigate = ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(bundle)
        navigate(this, navigate)
    }

    /**
     * The link passes through addCmpDisablerQuery before parsing, and ACTION_VIEW hands it to
     * whichever activity resolves the URI. If no activity can handle the intent, startActivity
     * throws ActivityNotFoundException.
     */
    private fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.addCmpDisablerQuery())))
    }

    /**
     * Passes initials, a display name joined with one space (for example "Ana" and "Li" give "Ana
     * Li") and email as navigation arguments.
     */
    private fun openDeleteAccount(ssoUserData: UserData) {
        val navigate = ProfileFragmentDirections.actionProfileFragmentToDeleteAccountFragment(
            ssoUserData.initials,
            "${ssoUserData.firstName} ${ssoUserData.lastName}",
            ssoUserData.email
        )
        navigate(this, navigate)
    }
}
