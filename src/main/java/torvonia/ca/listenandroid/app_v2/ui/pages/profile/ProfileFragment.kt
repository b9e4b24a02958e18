/*
 * Hosts the profile screen as a Compose page inside a fragment and turns each user action on that
 * page into a navigation step. getComposeView builds the ComposeView and routes every ProfilePage
 * callback to one private handler. Most handlers build details arguments and pass them to navigate
 * with a ProfileFragmentDirections action. Edit profile instead opens an external link. The page
 * also reports fixed analytics values for the profile section.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import auth.session.UserData
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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

class ProfileFragment : Hilt_ProfileFragment() {
    private val tag = ProfileFragment::class.simpleName

    //region page

    override fun getComposeView(): View {
        val view = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Each lambda only forwards its arguments to a handler below. The featurePosition
                // string from the page goes unchanged into the details arguments, and
                // onDeleteAccount supplies the UserData that fills the delete-account screen.
                ProfilePage(
                    onSettingsClick = {
                        openSettings()
                    },
                    onFavouriteClick = { favouriteItem, featurePosition ->
                        openFavourite(favouriteItem, featurePosition)
                    },
                    onClipClick = { clip, featurePosition ->
                        openClip(clip, featurePosition)
                    },
                    onHistoryClick = { playHistory, featurePosition ->
                        openPlayHistory(playHistory, featurePosition)
                    },
                    onShowClick = { show, featurePosition ->
                        openShow(show, featurePosition)
                    },
                    onDeleteAccount = {
                        openDeleteAccount(it)
                    },
                    onEditProfile = {
                        openLink(PROFILE_URL)
                    },
                )
            }
        }

        return view
    }

    /**
     * The page title and first subsection both use a PROFILE constant, taken from two separate
     * AnalyticsValues groups.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
        AnalyticsValues.ContentPageTitles.PROFILE,
        AnalyticsValues.ContentSubsection1.PROFILE
    )

    //endregion

    //<editor-fold desc="Handlers">

    private fun openSettings() {
        navigate(this, ProfileFragmentDirections.actionProfileFragmentToSettingsFragmentComp())
    }

    /**
     * Shows and stations both lead to a show's details page, with a station resolving to the show
     * of its liveProgram. Playlists go to playlist details. Any other FavouriteItem subtype falls
     * into the empty else branch and the tap does nothing, so a new subtype needs its own branch
     * here.
     */
    private fun openFavourite(favouriteItem: FavouriteItem, featurePosition: String) {
        when (favouriteItem) {
            is FavouriteShowItem -> openShow(show = favouriteItem.show, featurePosition = featurePosition)
            is FavouriteStationItem -> openShow(show = favouriteItem.liveProgram.show, featurePosition = featurePosition)
            is FavouritePlaylistItem -> openPlaylist(playlist = favouriteItem.playlist, featurePosition = featurePosition)
            else -> {}
        }
    }

    /**
     * Needs both the show id and its network id. Play history entries of type SHOW build the same
     * arguments from their own fields.
     */
    private fun openShow(show: Show, featurePosition: String) {
        navigate(this,
            ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForShow(
                    showId = show.id,
                    networkId = show.networkID,
                    featurePosition = featurePosition,
                )
            )
        )
    }

    private fun openPlaylist(playlist: Playlist, featurePosition: String) {
        navigate(this,
            ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForPlaylist(
                    playlistId = playlist.id,
                    featurePosition = featurePosition,
                )
            )
        )
    }

    /**
     * Here the whole Clip is passed to the builder, while openPlayHistory reaches a clip through
     * the call that takes only clipId.
     */
    private fun openClip(clip: Clip, featurePosition: String) {
        navigate(this,
            ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForClip(
                    clip,
                    featurePosition,
                )
            )
        )
    }

    private fun openPlayHistory(playHistory: PlayHistory, featurePosition: String) {
        // The when is used as a value, so it must cover every PlayHistoryType. Adding a constant
        // to that type fails compilation until a branch is added here.
        val detailsArguments = when (playHistory.type) {
            // Show and playlist entries point at their container through parentId, while a clip
            // entry is opened by the entry's own id.
            PlayHistoryType.SHOW -> DetailsArgumentsBuilder().buildForShow(
                showId = playHistory.parentId,
                networkId = playHistory.networkId,
                featurePosition = featurePosition,
            )
            PlayHistoryType.PLAYLIST -> DetailsArgumentsBuilder().buildForPlaylist(
                playlistId = playHistory.parentId,
                featurePosition = featurePosition,
            )
            PlayHistoryType.CLIP -> DetailsArgumentsBuilder().buildForClip(
                clipId = playHistory.id,
                featurePosition = featurePosition,
            )
        }

        navigate(this,
            ProfileFragmentDirections.actionProfileFragmentToDetailsFragment(detailsArguments)
        )
    }

    private fun openDeleteAccount(userData: UserData) {
        // The display name joins first and last name with one space, e.g. firstName "A" and
        // lastName "B" give "A B". The image URL and email pass through as they are.
        navigate(this,
            ProfileFragmentDirections.actionProfileFragmentToDeleteAccountFragment(
                imageUrl = userData.imageUrl,
                name = "${userData.firstName} ${userData.lastName}",
                email = userData.email,
            )
        )
    }

    /**
     * The URL first goes through addCmpDisablerQuery, and the result is parsed and sent as a
     * standard VIEW intent, so another app handles the link.
     */
    private fun openLink(url: String) {
        startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse(addCmpDisablerQuery(url))
            )
        )
    }

    //</editor-fold>

    companion object {
        /**
         * Target of the edit-profile action. It is opened through openLink rather than in-app
         * navigation.
         */
        const val PROFILE_URL = "https://www.radio.example/account/profile"
    }
}
