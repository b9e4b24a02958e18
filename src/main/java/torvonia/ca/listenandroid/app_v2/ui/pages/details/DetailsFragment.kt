/*
 * Shows a details page as one scrolling list in which a ConcatAdapter chains a header row, related
 * content, recommended clips, a sponsor badge, an ad, clip tabs with their clips, and playlog
 * sections. Once the view exists, loadUi fetches the Details for the navigation arguments from the
 * view model. Only after that does it wire the LiveData observers and flows that fill each adapter
 * and refresh play buttons from the player and sign-in state. Row taps come back through callbacks
 * given to the adapters when they are built; they go to the view model, the media controller,
 * dialogs or navigation.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import auth.session.SignedIn
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDetailsBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.adapters.AdAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipCardAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipsTabAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.DetailsAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogMetadataAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogMetadataListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.RelatedContentAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.RelatedContentListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.SponsoredBadgeAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContent
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContentType
import torvonia.ca.listenandroid.app_v2.util.checkNotificationsPermission
import torvonia.ca.listenandroid.app_v2.util.openUrl
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.ShareHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler.RestrictedDialogType
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.data.database.entities.Playlog
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import auth.AuthLauncher
import auth.session.AuthAction

@AndroidEntryPoint
class DetailsFragment : Hilt_DetailsFragment<FragmentDetailsBinding>() {
    /**
     * Passed as the class name whenever this screen logs an analytics event.
     */
    private val tag = "DetailsFragment"

    /**
     * detailsArguments from here drive the initial load and also supply the show and network ids
     * when opening a playlog.
     */
    private val args: DetailsFragmentArgs by navArgs()
    internal val detailsViewModel: DetailsViewModel by viewModels()

    /**
     * Runs delayed hide-spinner tasks on the main thread; all of its queued tasks are dropped in
     * onDestroyView.
     */
    private val loadSpinnerHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var itemAnalytics: ItemAnalytics

    @Inject
    lateinit var mediaController: MediaController

    /**
     * Adapters
     */
    internal val detailsAdapter = DetailsAdapter(
        ::onDescriptionClicked,
        ::onPlayPauseClicked,
        ::onFavouriteClicked,
        ::onBookmarkClicked,
        ::onDetailsDownloadClicked,
        ::onSetReminderClicked,
        ::onSubscribeClicked,
        ::onShareClicked,
        ::onSignInRequested,
    )

    /**
     * Title row above the recommended clips; its text is set only when a recommended list arrives,
     * together with that list.
     */
    private val recommendedClipsTitleAdapter = TitleAdapter()
    /**
     * The third callback starts sign-in, so a row can ask for it without going through a
     * restricted dialog.
     */
    private val recommendedClipsAdapter = ClipCardAdapter(
        ::onRecommendedClipClicked,
        ::onRecommendedClipPlayClicked,
        ::signInFromRecommendedClips,
    )

    /**
     * Item adapter for related shows and playlists; lists are submitted here, while the title goes
     * to the wrapper below.
     */
    private val relatedContentAdapter = RelatedContentAdapter(
        ::onRelatedContentClicked,
        ::onRelatedContentPlayClicked,
    )

    /**
     * Wraps relatedContentAdapter as one section of the concatenated list; the same pairing is
     * used for both kinds of playlog.
     */
    private val relatedContentListAdapter =
        RelatedContentListAdapter(relatedContentAdapter)

    /**
     * Fed with the sponsor category once details load; a badge tap logs an event and opens the
     * given url.
     */
    private val sponsoredBadgeAdapter = SponsoredBadgeAdapter(::onSponsoredBadgeClicked)
    /**
     * Ad row bound to the live-page ad unit; taps only log an analytics event here.
     */
    private val adAdapter = AdAdapter(
        adUnit = AdUnit.LivePage,
        onClick = ::onAdClicked,
    )

    /**
     * Tab taps pass the tab position to the view model, which then re-emits the clips for that
     * tab.
     */
    private val clipsTab = ClipsTabAdapter(::onClipsTabSelected)
    internal val clipAdapter = ClipAdapter(
        ::onClipClicked,
        ::onClipPlayClicked,
        ::onClipSignInClicked,
        ::onClipDownloadClicked,
    )

    /**
     * Playlog rows open the playlog page; the wrapper below gives them a section title.
     */
    private val playlogAdapter = PlaylogAdapter(::onPlaylogClicked)
    private val playlogListAdapter = PlaylogListAdapter(playlogAdapter = playlogAdapter)

    private val playlogMetadataAdapter = PlaylogMetadataAdapter()
    private val playlogMetadataListAdapter =
        PlaylogMetadataListAdapter(playlogMetadataAdapter = playlogMetadataAdapter)

    /**
     * Setup
     */
    override fun getViewBinding(): FragmentDetailsBinding = FragmentDetailsBinding.inflate(layoutInflater)

    /**
     * No page analytics data is supplied from here; the load signal is sent through itemAnalytics
     * once details arrive.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? = null

    override fun loadUi() {
        startUi()
    }

    /**
     * The adapters are fragment fields and outlive the view, so detaching them lets the old
     * RecyclerView let go of them.
     */
    override fun clearRecyclerViewAdapter() {
        binding.detailsRecyclerView.adapter = null
    }

    /**
     * Order inside the ConcatAdapter is the order on screen; observers later remove playlog
     * sections, so which of them show depends on what the view model emits.
     */
    private fun startUi() {
        // Join lists together
        val concatAdapter = ConcatAdapter(
            detailsAdapter,
            relatedContentListAdapter,
            recommendedClipsTitleAdapter,
            recommendedClipsAdapter,
            sponsoredBadgeAdapter,
            adAdapter,
            clipsTab,
            clipAdapter,
            playlogListAdapter,
            playlogMetadataListAdapter,
        )

        // Keeps up to 20 off-screen rows bound before they are recycled, which suits the mix of
        // view types in this list.
        binding.detailsRecyclerView.setItemViewCacheSize(20)
        binding.detailsRecyclerView.adapter = concatAdapter

        // Observers depend on the loaded Details, so they are registered inside loadDetails and
        // not here.
        loadDetails(concatAdapter)
        setScrollListener()
    }

    // Load the details
    private fun loadDetails(concatAdapter: ConcatAdapter) {
        // Runs on the fragment's own scope, which can outlive the view, and that is why
        // observeUiChanges checks the view first.
        lifecycleScope.launch {
            val details = detailsViewModel.getDetails(args.detailsArguments)
            // A null result loads nothing and sets up no observers, so every section stays empty.
            if (details != null) {
                detailsAdapter.loadDetails(details)
                sponsoredBadgeAdapter.initialize(details.sponsorCategory)
                observeUiChanges(details, concatAdapter)
                itemAnalytics.sendDetailsLoadedSignal(details)
            }
        }
    }

    /**
     * Subscribes every section to its view model source for the lifetime of the view, and combines
     * player state with auth state to keep all play buttons current.
     */
    private fun observeUiChanges(details: Details, concatAdapter: ConcatAdapter) {
        // getViewLifecycleOwner throws when there is no view, and details can arrive after the
        // view is gone.
        if (view == null) return

        /**
         * View model observers
         */
        detailsViewModel.recommendedClips.observe(viewLifecycleOwner, ::onRecommendedClipsChanged)
        detailsViewModel.relatedContent.observe(viewLifecycleOwner, ::onRelatedContentChanged)
        // Emits a pair of the selected tab and its clips; ConcatAdapter.removeAdapter does nothing
        // when the adapter is already gone, so repeat emissions are harmless.
        detailsViewModel.getClips().observe(viewLifecycleOwner) { (selectedTab, clips) ->
            // Clips take the place of the playlog lists
            concatAdapter.removeAdapter(playlogListAdapter)
            concatAdapter.removeAdapter(playlogMetadataListAdapter)

            // The header uses this flag to know whether playable clips exist for this page.
            detailsAdapter.updateHasPlayableClips(clips.isNotEmpty())

            clipsTab.updateTabType(selectedTab)
            clipAdapter.submitList(clips)
        }
        // Playlogs win over playlog metadata: the metadata section is removed and the plain
        // playlog list keeps its slot.
        detailsViewModel.getPlaylogs().observe(viewLifecycleOwner) { playlogs ->
            concatAdapter.removeAdapter(playlogMetadataListAdapter)
            playlogListAdapter.updateTitle(requireContext().getString(R.string.playlogs_list_title))
            playlogAdapter.submitList(playlogs)
        }
        // The reverse case, where metadata replaces the plain playlog list under the same section
        // title.
        detailsViewModel.getPlaylogMetadata().observe(viewLifecycleOwner) { playlogMetadata ->
            concatAdapter.removeAdapter(playlogListAdapter)
            playlogMetadataListAdapter.updateTitle(requireContext().getString(R.string.playlogs_list_title))
            playlogMetadataAdapter.submitList(playlogMetadata)
        }

        // Ongoing listeners
        lifecycleScope.launch(Dispatchers.Main) { observeBookmarks(details) }
        lifecycleScope.launch(Dispatchers.Main) { observeFavourites(details) }
        lifecycleScope.launch(Dispatchers.Main) { observeReminders(details) }
        lifecycleScope.launch(Dispatchers.Main) { observeDownloadedClips(details) }

        // Add spinner to bottom of screen when loading more clips
        detailsViewModel.infiniteScrollLoading.observe(
            viewLifecycleOwner,
            ::onInfiniteScrollLoadingChanged,
        )

        // Check if we're playing something - trigger changes to play buttons
        combine(
            mediaController.playerState,
            detailsViewModel.onAuthUserStateChanged(),
        ) { playerState, authState ->
            val signedIn = authState is SignedIn
            recommendedClipsAdapter.updatePlayButtons(playerState, signedIn)
            clipAdapter.updatePlayButtons(playerState, signedIn)
            relatedContentAdapter.updatePlayButtons(playerState)

            // Example: an episode with a non-blank mediaUrl passes false, while a playlist, or any
            // item whose mediaUrl is null or blank, passes true.
            if (details.mediaUrl != null &&
                details.mediaUrl!!.isNotBlank() &&
                details.type != DetailsType.PLAYLIST
            ) {
                detailsAdapter.updatePlayButtons(playerState, signedIn, false)
            } else {
                detailsAdapter.updatePlayButtons(playerState, signedIn, true)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The title is set on every emission, even an empty list, so the heading can appear with no
     * cards under it.
     */
    private fun onRecommendedClipsChanged(clipList: List<Clip>) {
        recommendedClipsTitleAdapter.title = getString(R.string.clips_for_you)
        recommendedClipsAdapter.submitList(clipList)
    }

    /**
     * Same pattern as recommended clips: the title goes to the wrapper and the items go to the
     * inner adapter.
     */
    private fun onRelatedContentChanged(relatedContentList: List<RelatedContent>) {
        relatedContentListAdapter.updateTitle(getString(R.string.related_content))
        relatedContentAdapter.submitList(relatedContentList)
    }

    /**
     * canScrollVertically(1) is false once no more content lies below, so loadMore runs whenever
     * the scroll state changes while at the bottom, which can happen more than once per visit.
     */
    private fun setScrollListener() {
        binding.detailsRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!recyclerView.canScrollVertically(1)) {
                        // We reached the bottom of the list
                        detailsViewModel.loadMore()
                    }
                }
            },
        )
    }

    /**
     * Clears queued spinner tasks so none runs against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadSpinnerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Callbacks / Listeners
     */
    private fun playPauseDetails(details: Details) {
        // Uses the clips of the last emitted pair, or an empty list if clips have not been emitted
        // yet.
        val clips = detailsViewModel.getClips().value?.second ?: emptyList()
        mediaController.playDetails(details, clips)
    }

    /**
     * Called with each loading value; the visibility update is skipped when the fragment is not
     * added.
     */
    private fun onInfiniteScrollLoadingChanged(loadingMore: Boolean) {
        if (isAdded) {
            binding.ciDetailsLoadingMoreIndicator.setIsVisible(loadingMore)
        }
        if (loadingMore) {
            // By delaying this 6 seconds if it wasn't canceled by another event
            // We make sure the loading spinner is always canceled
            loadSpinnerHandler.postDelayed(
                {
                    if (isAdded) {
                        if (binding.ciDetailsLoadingMoreIndicator.isVisible) {
                            binding.ciDetailsLoadingMoreIndicator.setIsVisible(false)
                        }
                    }
                },
                6_000,
            )
        }
    }

    private fun onDescriptionClicked(description: String) {
        showFullDescription(description)
    }

    private fun onPlayPauseClicked(it: Details) {
        playPauseDetails(it)
    }

    private fun onFavouriteClicked(it: Details) {
        favouriteDetails(it)
    }

    /**
     * The bookmark goes through the view model's own current details, so the row's argument is not
     * passed on.
     */
    private fun onBookmarkClicked(it: Details) {
        bookmarkDetailsClip()
    }

    private fun onDetailsDownloadClicked(it: Details) {
        downloadDetailsClip()
    }

    private fun onSetReminderClicked(it: Details) {
        setReminder(it)
    }

    private fun onSubscribeClicked(it: Details) {
        openSubscribe(it)
    }

    private fun onShareClicked(it: Details) {
        share(it)
    }

    /**
     * Starts the shared sign-in flow; the same call is used from clips, the restricted dialog and
     * recommended clips.
     */
    private fun onSignInRequested() {
        AuthLauncher.launch(
            detailsViewModel.cbcAuth,
            requireContext(),
            AuthAction.SignIn,
        )
    }

    /**
     * The feature position is the enum's value with the row position appended, so position 2 gives
     * that value followed by 2.
     */
    private fun onRecommendedClipClicked(position: Int, item: Clip) {
        openClip(
            item,
            "${AnalyticsValues.FeaturePosition.DETAILS_RECOMMENDED.value}$position",
        )
    }

    private fun onRecommendedClipPlayClicked(position: Int, item: Clip) {
        playClips(
            item,
            true,
            "${AnalyticsValues.FeaturePosition.DETAILS_RECOMMENDED.value}$position",
        )
    }

    /**
     * The when covers both related types, so featurePosition is always set before navigating.
     */
    private fun onRelatedContentClicked(position: Int, item: RelatedContent) {
        val featurePosition = when (item.type) {
            RelatedContentType.SHOW -> {
                "${AnalyticsValues.FeaturePosition.DETAILS_RELATED_SHOW.value}$position"
            }
            RelatedContentType.PLAYLIST -> {
                "${AnalyticsValues.FeaturePosition.DETAILS_RELATED_PLAYLIST.value}$position"
            }
        }
        openRelatedContent(item, featurePosition)
    }

    /**
     * The playlist prefix is used for every row here, and playRelatedContent acts only on
     * playlists, so taps on show rows start nothing.
     */
    private fun onRelatedContentPlayClicked(position: Int, item: RelatedContent) {
        playRelatedContent(
            item,
            "${AnalyticsValues.FeaturePosition.DETAILS_RELATED_PLAYLIST.value}$position",
        )
    }

    /**
     * Logs the tap first, then hands the url to the shared url opener.
     */
    private fun onSponsoredBadgeClicked(url: String) {
        val event = FirebaseEvents.Event.SPONSOR_BADGE_CLICKED
        val screen = tag
        FirebaseEvents.log(event = event, className = screen)
        url.openUrl(requireContext())
    }

    private fun onClipClicked(position: Int, item: Clip) {
        openClip(
            item,
            "${AnalyticsValues.FeaturePosition.DETAILS_CLIP.value}$position",
        )
    }

    /**
     * Passing false makes playClips take its queue from the tabbed clip list, not from the
     * recommendations.
     */
    private fun onClipPlayClicked(position: Int, item: Clip) {
        playClips(
            item,
            false,
            "${AnalyticsValues.FeaturePosition.DETAILS_CLIP.value}$position",
        )
    }

    private fun onClipSignInClicked() {
        AuthLauncher.launch(
            detailsViewModel.cbcAuth,
            requireContext(),
            AuthAction.SignIn,
        )
    }

    private fun onClipDownloadClicked(clip: Clip) {
        downloadClip(clip)
    }

    private fun onPlaylogClicked(position: Int, item: Playlog) {
        openPlaylog(
            item,
            "${AnalyticsValues.FeaturePosition.DETAILS_PLAYLOG.value}$position",
        )
    }

    /**
     * Actions
     */
    private fun setReminder(details: Details) {
        // Without notification permission only the permission dialog appears, and no reminder call
        // is made.
        val dialogHandler = AlertDialogHandler(requireActivity())

        if (requireContext().checkNotificationsPermission()) {
            lifecycleScope.launch {
                setReminder(details, dialogHandler)
            }
        } else {
            dialogHandler.showNotificationPermissionDialog()
        }
    }

    /**
     * The result callback turns the outcome into a toast; restricted users get the sign-in or
     * sign-up dialog instead.
     */
    private fun bookmarkDetailsClip() {
        detailsViewModel.bookmarkDetails(
            ::onBookmarkRestricted,
            ::onBookmarkResult,
        )
    }

    /**
     * The lambda captures details so the toast can name the item that was favourited.
     */
    private fun favouriteDetails(details: Details) {
        detailsViewModel.favouriteDetails(
            details,
            ::onFavouriteRestricted,
            { onFavouriteResult(details, it) },
        )
    }

    private fun share(details: Details) {
        // Playlists are named by their media display title and everything else by its plain title,
        // matching the favourite toast.
        val title = if (details.type == DetailsType.PLAYLIST) {
            details.mediaDisplayTitle
        } else {
            details.title
        }

        ShareHandler(requireActivity()).shareContent(
            title = title,
            url = details.webUrl,
            host = details.host,
        )

        val event = FirebaseEvents.Event.SHARE
        val screen = tag
        // Logs the share with the same title and the item id.
        FirebaseEvents.log(event, screen, description1 = title, itemId = details.id)
    }

    /**
     * Opens another instance of this fragment, built from the clip and its feature position.
     */
    private fun openClip(clip: Clip, featurePosition: String) {
        navigate(this,
            DetailsFragmentDirections.actionDetailsFragmentSelf(
                DetailsArgumentsBuilder().buildForClip(clip, featurePosition),
            ),
        )
    }

    private fun openRelatedContent(relatedContent: RelatedContent, featurePosition: String) {
        val detailsArguments = when (relatedContent.type) {
            // A show without a networkId returns early, so the tap does nothing.
            RelatedContentType.SHOW -> {
                relatedContent.networkId?.let { networkId ->
                    DetailsArgumentsBuilder().buildForShow(relatedContent.id, networkId, featurePosition)
                } ?: return
            }
            RelatedContentType.PLAYLIST -> {
                DetailsArgumentsBuilder().buildForPlaylist(relatedContent.id, featurePosition)
            }
        }

        navigate(this, DetailsFragmentDirections.actionDetailsFragmentSelf(detailsArguments))
    }

    private fun openPlaylog(playlog: Playlog, featurePosition: String) {
        // No show id means there is no playlog page to open, so the tap is ignored.
        val showId = args.detailsArguments.showId ?: return

        navigate(this,
            DetailsFragmentDirections.actionDetailsFragmentToDetailsPlaylogFragment(
                networId = args.detailsArguments.networkId,
                showId = showId,
                yyyyMmDd = playlog.episodeDateId,
                datePretty = playlog.episodeDatePretty,
                featurePosition = featurePosition,
            ),
        )
    }

    /**
     * Passes the title and both feed urls to the subscribe dialog.
     */
    private fun openSubscribe(details: Details) {
        AlertDialogHandler(requireActivity()).showSubscribeDialog(
            details.title,
            details.googlePlayUrl,
            details.rssUrl,
        )
    }

    /**
     * Plays the whole list the tapped clip came from, starting at that clip; example: tapping b in
     * [a, b, c] gives index 1.
     */
    private fun playClips(clip: Clip, isRecommended: Boolean, featurePosition: String) {
        val clipList = if (isRecommended) {
            detailsViewModel.recommendedClips.value
        } else {
            detailsViewModel.getClips().value?.second
        } ?: return

        // indexOf gives -1 when the clip is not in the list, and that value is passed on
        // unchanged.
        val startingClipIndex = clipList.indexOf(clip)

        mediaController.playClips(clipList, featurePosition, startingClipIndex)
    }

    private fun playRelatedContent(relatedContent: RelatedContent, featurePosition: String) {
        if (relatedContent.type == RelatedContentType.PLAYLIST) {
            mediaController.playMusicPlaylist(relatedContent.id, featurePosition)
        }
    }

    private fun changeClipsTab(position: Int) {
        detailsViewModel.updateSelectedTab(position)
    }

    /**
     * The four callbacks cover restriction, start, a mobile-data prompt and error, each handled
     * further down.
     */
    private fun downloadClip(clip: Clip) {
        detailsViewModel.downloadClip(
            clip,
            ::onClipDownloadRestricted,
            ::onClipDownloadStarted,
            ::onClipDownloadOnData,
            ::onClipDownloadError,
        )
    }

    /**
     * Dialog
     */
    private fun showFullDescription(description: String) {
        AlertDialogHandler(requireActivity()).showMessageDialog(description)
    }

    /**
     * The primary button leads to sign-in and the secondary to sign-up.
     */
    private fun showRestrictedDialog(restrictedType: RestrictedDialogType) {
        AlertDialogHandler(requireActivity()).showRestrictedDialog(
            type = restrictedType,
            onPrimaryButtonClicked = ::signInFromRestrictedDialog,
            onSecondaryButtonClicked = ::signUpFromRestrictedDialog,
        )
    }

    // Download details clip callbacks
    private fun downloadDetailsClip() {
        // Same callback shape as downloadClip, but it acts on the page's own item.
        detailsViewModel.downloadDetailsClip(
            ::onDetailsDownloadRestricted,
            ::onDetailsDownloadStarted,
            ::onDetailsDownloadOnData,
            ::onDetailsDownloadError,
        )
    }

    /**
     * Refreshes the header rows before showing the download restriction dialog.
     */
    private fun onDetailsDownloadRestricted() {
        detailsAdapter.refreshViews()
        showRestrictedDialog(RestrictedDialogType.DOWNLOAD)
    }

    private fun signInFromRestrictedDialog() {
        AuthLauncher.launch(
            detailsViewModel.cbcAuth,
            requireContext(),
            AuthAction.SignIn,
        )
    }

    private fun signUpFromRestrictedDialog() {
        AuthLauncher.launch(
            detailsViewModel.cbcAuth,
            requireContext(),
            AuthAction.SignUp,
        )
    }

    private fun onDetailsDownloadStarted() {
        Toast.makeText(
            requireContext(),
            getString(R.string.adding_download),
            Toast.LENGTH_SHORT,
        ).show()
    }

    private fun onDetailsDownloadOnData() {
        detailsAdapter.refreshViews()
        clipAdapter.refreshViews()
        AlertDialogHandler(requireActivity()).showDownloadOnDataDialog(
            ::onDetailsDownloadOnDataAllowed,
        )
    }

    private fun onDetailsDownloadError(it: String) {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * After allowing data use, the details download is started again right away.
     */
    private fun onDetailsDownloadOnDataAllowed() {
        detailsViewModel.allowDownloadOnData()
        downloadDetailsClip()
    }

    private fun onClipsTabSelected(position: Int) {
        changeClipsTab(position)
    }

    private fun onAdClicked() {
        val event = FirebaseEvents.Event.CLICK_AD
        val screen = tag
        FirebaseEvents.log(event = event, className = screen)
    }

    // -- ON RESTRICTED
    private fun onFavouriteRestricted() {
        showRestrictedDialog(RestrictedDialogType.FAVOURITE)
    }

    // -- FAVOURITE RESULT
    private fun onFavouriteResult(details: Details, it: FavouriteResult) {
        // Uses the same title choice as share so the toast names the item the same way.
        val content = if (details.type == DetailsType.PLAYLIST) {
            details.mediaDisplayTitle
        } else {
            details.title
        }

        // Favourite and unfavourite use localized strings; an error shows its own message as
        // given.
        val message = when (it) {
            FavouriteResult.Favourited -> getString(R.string.clip_favourited, content)
            FavouriteResult.Unfavourited -> getString(R.string.clip_unfavourited, content)
            is FavouriteResult.Error -> it.message
        }

        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Object callbacks / listeners
     */
    // Bookmark callbacks
    private fun onBookmarkRestricted() {
        showRestrictedDialog(RestrictedDialogType.BOOKMARK)
    }

    // -- ON BOOKMARK
    private fun onBookmarkResult(bookmarkResult: BookmarkResult) {
        // Same mapping as favourites, except the bookmark strings take no item name.
        val message = when (bookmarkResult) {
            BookmarkResult.Bookmarked -> getString(R.string.clip_bookmarked)
            BookmarkResult.Unbookmarked -> getString(R.string.clip_unbookmarked)
            is BookmarkResult.Error -> bookmarkResult.message
        }

        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    // Download clip callbacks
    private fun onClipDownloadRestricted() {
        // Both adapters are refreshed here, since the download may come from a clip row or from
        // the header.
        detailsAdapter.refreshViews()
        clipAdapter.refreshViews()
        showRestrictedDialog(RestrictedDialogType.DOWNLOAD)
    }

    // -- ON STARTED
    private fun onClipDownloadStarted() {
        Toast.makeText(
            requireContext(),
            getString(R.string.adding_download),
            Toast.LENGTH_SHORT,
        ).show()
    }

    // -- ON DATA
    private fun onClipDownloadOnData() {
        detailsAdapter.refreshViews()
        clipAdapter.refreshViews()
        AlertDialogHandler(requireActivity()).showDownloadOnDataDialog(::onClipDownloadOnDataAllowed)
    }

    // -- ON ALLOW
    private fun onClipDownloadOnDataAllowed() {
        detailsViewModel.allowDownloadOnData()
        Toast.makeText(
            requireContext(),
            getString(R.string.download_on_data_allowed),
            Toast.LENGTH_SHORT,
        ).show()
    }

    // -- ON ERROR
    private fun onClipDownloadError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from the recommended clip cards, it starts the same sign-in flow as the other entry
     * points.
     */
    private fun signInFromRecommendedClips() {
        AuthLauncher.launch(
            detailsViewModel.cbcAuth,
            requireContext(),
            AuthAction.SignIn,
        )
    }
}
