/*
 * Drives the mini player and the full-screen player from the shared MediaController, and handles
 * their buttons and menus. startUi collects the controller's player state, playback position and
 * music skip count. When the current media item changes, updatePlayerUi fills both player views,
 * rewires the click listeners and restarts one observer job per concern, cancelling the previous
 * item's jobs first. currentMediaItem is the state that most handlers read: menu actions such as
 * favourite, bookmark, download, reminder, share and details run against it through
 * PlayerViewModel and report back with toasts or dialogs. The host learns about visibility and
 * full-screen changes only if it has assigned onVisible or onFullScreen.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import android.view.View
import android.widget.Toast
import auth.session.AuthAction
import auth.AuthLauncher
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentPlayerBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButton
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType
import torvonia.ca.listenandroid.app_v2.ui.entities.getPlayerMenuButtons
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog
import torvonia.ca.listenandroid.app_v2.util.InAppReviewHandler
import torvonia.ca.listenandroid.app_v2.util.ShareHandler
import torvonia.ca.listenandroid.app_v2.util.SleepTimerStatus
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.checkNotificationsPermission
import torvonia.ca.listenandroid.app_v2.util.getPaidContentMessage
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.setUpSliderAccessibility
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import torvonia.ca.listenandroid.media.util.ObservePlaybackPositionUseCase
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.PlayerState
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.slider.Slider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment<FragmentPlayerBinding>() {

    /**
     * Passed as the screen name when the share event is logged in shareContent.
     */
    private val tag = "PlayerFragment"

    override fun getViewBinding(): FragmentPlayerBinding = FragmentPlayerBinding.inflate(layoutInflater)

    override fun clearRecyclerViewAdapter() {
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? = null

    @Inject
    lateinit var inAppReviewHandler: InAppReviewHandler

    @Inject
    lateinit var mediaController: MediaController

    /**
     * Fragment-scoped view model used for favourites, bookmarks, downloads, playlog lookups and
     * the auth object needed by the sign-in and sign-up launchers.
     */
    internal val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Optional host callbacks, both lateinit. Every call site checks isInitialized first, so a
     * host that never assigns them gets no callback instead of an
     * UninitializedPropertyAccessException.
     */
    lateinit var onFullScreen: (Boolean) -> Unit
    lateinit var onVisible: (Boolean) -> Unit

    /**
     * This class never assigns these menu flags; it only reads them in loadMainMenuButtons. The
     * menu therefore shows whatever values they hold at the moment that method runs.
     */
    var isFavourite = false
    var isBookmark = false
    var isDownloaded = false
    var isReminderSet = false

    /**
     * Passed to the third menu button's sleep-timer view and to getPlayerMenuButtons. Like the
     * flags above, they are only read in this class.
     */
    var sleepTimerStatus: SleepTimerStatus = SleepTimerStatus.Off
    var playbackSpeed = PlaybackSpeed.Normal

    /**
     * The item the UI was last built for, or null when nothing is loaded. Comparing it with each
     * new player state decides whether to rebuild, and every menu action works on it.
     */
    private var currentMediaItem: ListenMediaItem? = null

    /**
     * One handle per per-item observer, kept so that startObservers can cancel the previous item's
     * observers before launching new ones.
     */
    private var observerFavouritesJob: Job? = null
    private var observerBookmarksJob: Job? = null
    private var observerDownloadedJob: Job? = null
    private var observerRemindersJob: Job? = null
    private var observerSleepTimerJob: Job? = null
    private var observerPlaybackSpeedJob: Job? = null
    private var observerLiveProgramUpdaterJob: Job? = null

    /**
     * The last opened overflow menu, kept so onMenuItemClicked can dismiss it once an action has
     * run.
     */
    private var playerMenuOptions: PlayerMenuBottomDialog? = null

    override fun loadUi() {
        startUi()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the fragment still holds the current item. It
        // passes that item, which may be null, together with the controller's current playback
        // position converted to Long.
        playerViewModel.savePlaybackPositionIfClip(
            currentMediaItem,
            mediaController.playbackPosition.value.toLong()
        )
        super.onDestroyView()
    }

    /**
     * Sets up the long-lived collectors: player state drives the item and button updates, position
     * drives the time labels and the slider, and skip count drives the skip text. Every collector
     * is tied to lifecycleScope.
     */
    private fun startUi() {
        // Launched on its own so that the suspending load does not delay the collectors set up
        // below; its result reaches the UI through playerState.
        lifecycleScope.launch {
            mediaController.loadLastPlayedMedia()
        }

        val playerState = mediaController.playerState
        // A null currentMedia hides the player and forgets the item. A different item, compared
        // with equals, rebuilds everything. The same item only refreshes the button states, so
        // repeated state emissions for one item do not reset the UI or restart the observers.
        playerState.onEach { playerState ->
            val mediaItem = playerState.currentMedia

            if (mediaItem == null) {
                currentMediaItem = null
                showPlayer(false)
            } else if (currentMediaItem != mediaItem) {
                updatePlayerUi(mediaItem)
            }

            // Runs on every emission, so play/pause and the next/previous availability follow each
            // state change, including buffering.
            updatePlaybackButtonsStates(playerState)

            // showing in app review after playback starts
            if (playerState is PlayerState.Buffering) {
                inAppReviewHandler.askForInAppReview(requireActivity(), requireContext())
            }
        }.launchIn(lifecycleScope)

        val playbackPosition = mediaController.playbackPosition
        playbackPosition.onEach { currentPosition ->
            if (isAdded)
                updatePositionIndicators(currentPosition, currentMediaItem)
        }.launchIn(lifecycleScope)

        // Only visible for music playlists (see adjustMutableElements), but collected regardless
        // of item type.
        val musicSkipsCount = mediaController.musicSkipsCount
        musicSkipsCount.onEach { skipsCount ->
            updateMusicSkipsCount(skipsCount)
        }.launchIn(lifecycleScope)

        // Observed with viewLifecycleOwner, so the observer is removed with the view; the host is
        // only told if it has set onFullScreen.
        binding.playerMotionLayout.isFullScreen.observe(viewLifecycleOwner) { fullScreen ->
            if (this::onFullScreen.isInitialized) {
                onFullScreen.invoke(fullScreen)
            }
        }
    }

    /**
     * currentMediaItem is set first, because the position collector, the menu actions and the
     * playlog staleness check all read it while the rest of the setup runs.
     */
    private fun updatePlayerUi(mediaItem: ListenMediaItem) {
        mediaItem.let { mediaItem ->
            currentMediaItem = mediaItem
            // Runs before the content is loaded so the host's onVisible callback fires as soon as
            // a new item arrives.
            showPlayer(true)

            loadLogo(mediaItem)
            loadCastIcon()

            loadImage(mediaItem.imageUrl)
            loadTitleAndSubtitle(
                title = mediaItem.mediaDisplayTitle,
                subtitle = mediaItem.mediaDisplaySubtitle
            )
            loadDetails(mediaItem)

            loadPlaybackButtons(mediaItem)
            loadPlaybackProgressIndicators(mediaItem.isLive)

            adjustMutableElements(mediaItem)

            // Re-run for every new item. setOnClickListener replaces the earlier listener, and the
            // slider's touch listeners are cleared before a new one is added, so repeated calls do
            // not pile up duplicate handlers.
            setClickListeners()

            startObservers(mediaItem)
        }
    }

    /**
     * Restarts the per-item observers. The observer classes are invoked with the launching
     * coroutine's scope, so cancelling a stored Job stops that observer's work. Every job runs on
     * the main thread because the observers receive the fragment itself.
     */
    private fun startObservers(mediaItem: ListenMediaItem) {
        // Cancelling first matters: without it, observers for the previous item would keep running
        // and could overwrite the UI of the new one.
        observerFavouritesJob?.cancel()
        observerBookmarksJob?.cancel()
        observerDownloadedJob?.cancel()
        observerRemindersJob?.cancel()
        observerPlaybackSpeedJob?.cancel()
        observerSleepTimerJob?.cancel()
        observerLiveProgramUpdaterJob?.cancel()

        observerFavouritesJob = lifecycleScope.launch(Dispatchers.Main) {
            observeFavouriteShowsAndPlaylists(this@PlayerFragment, mediaItem)
        }

        observerBookmarksJob = lifecycleScope.launch(Dispatchers.Main) {
            observeBookmarks(this@PlayerFragment, mediaItem)
        }

        observerDownloadedJob = lifecycleScope.launch(Dispatchers.Main) {
            ClipDownloadsObserver(mediaItem, this@PlayerFragment)(this)
        }

        observerRemindersJob = lifecycleScope.launch(Dispatchers.Main) {
            RemindersObserver(mediaItem, this@PlayerFragment)(this)
        }

        observerPlaybackSpeedJob = lifecycleScope.launch(Dispatchers.Main) {
            PlaybackSpeedObserver(mediaItem, this@PlayerFragment)(this)
        }

        observerSleepTimerJob = lifecycleScope.launch(Dispatchers.Main) {
            SleepTimerObserver(mediaItem, this@PlayerFragment)(this)
        }

        // This playlog fetch is not stored in a Job and is not cancelled on the next item; the
        // check after the fetch guards against that instead.
        lifecycleScope.launch {
            val playlog = playerViewModel.fetchPlaylogMetadata(mediaItem)
            // If the user moved to another item while the fetch suspended, this result belongs to
            // the old item and is dropped, so the playlog button is not set up with the wrong
            // list.
            if (currentMediaItem != mediaItem) return@launch
            val closestEnablerPosition = playerViewModel.findPositionOfClosestPlaylog(playlog)
            // A position of -1 means no enabling entry was found, and the button is hidden by
            // passing an empty list. Otherwise the dialog opens at that index.
            if (closestEnablerPosition == -1) {
                loadPlaylogButton(emptyList())
            } else {
                loadPlaylogButton(playlog, closestEnablerPosition)
            }
        }

        observerLiveProgramUpdaterJob = lifecycleScope.launch {
            LiveProgramsObserver(mediaItem, this@PlayerFragment)(this)
        }
    }

    /**
     * Next is available for music playlists; previous needs an on-demand item and a previous track
     * in the controller. For example, an on-demand clip where canSkip is true hides the mini next
     * button but enables the full player's next button.
     */
    private fun updatePlaybackButtonsStates(playerState: PlayerState) {
        binding.itemMiniPlayerPlaybackButton.updateButtonState(playerState)
        binding.iFullPlayer.itemFullPlayerPlaybackButton.updateButtonState(playerState)

        // Declared var because it is widened below: the mini player uses the narrow value, the
        // full player uses the wider one.
        var hasNext = currentMediaItem?.isMusicPlaylist ?: false
        val hasPrevious = currentMediaItem?.let { isOndemand(it) } ?: false

        // Set before widening, so the mini next button appears only for music playlists.
        binding.btMiniPlayerNext.setIsVisible(hasNext)
        // Uses the short-circuit form, so canSkip is only asked when the item is on demand.
        hasNext = hasNext || (hasPrevious && mediaController.canSkip())

        binding.iFullPlayer.btFullPlayerNext.isEnabled = hasNext
        binding.iFullPlayer.btFullPlayerPrevious.isEnabled = hasPrevious && mediaController.hasPrevious()
    }

    /**
     * Shows or enables the controls that depend on the item's type. Live items get live badges;
     * music playlists get skip counts and the music metadata panel instead of the description.
     * Seeking controls are enabled only for on-demand items.
     */
    private fun adjustMutableElements(mediaItem: ListenMediaItem) {
        val isLive = mediaItem.isLive
        val isOndemand = isOndemand(mediaItem)
        val isMusicPlaylist = mediaItem.isMusicPlaylist

        binding.tvMiniPlayerLiveIndicator.setIsVisible(isLive)
        binding.iFullPlayer.tvFullPlayerLiveIndicator.setIsVisible(isLive)

        binding.tvMiniPlayerSkipCount.setIsVisible(isMusicPlaylist)
        binding.iFullPlayer.tvFullPlayerSkipCount.setIsVisible(isMusicPlaylist)

        // INVISIBLE rather than GONE keeps the mini player's layout the same width for music
        // playlists.
        binding.btMiniPlayerRewind.visibility = if (!isMusicPlaylist) View.VISIBLE else View.INVISIBLE
        // Live items keep the rewind button visible but disabled. For example, a live show fails
        // isOndemand, so rewind is greyed out.
        binding.btMiniPlayerRewind.isEnabled = isOndemand
        binding.iFullPlayer.btFullPlayerRewind.isEnabled = isOndemand
        binding.iFullPlayer.btFullPlayerForward.isEnabled = isOndemand

        binding.iFullPlayer.iMusicDetails.root.setIsVisible(isMusicPlaylist)
        binding.iFullPlayer.tvFullPlayerDescription.setIsVisible(!isMusicPlaylist)

        // The paid-content panel is shown only for sponsored items. Its text is rebuilt from the
        // sponsor name each time, with a "Click Here" link added and rendered as HTML.
        binding.iFullPlayer.iPaidContentMessage.root.setIsVisible(mediaItem.isSponsored)
        if (mediaItem.isSponsored) {
            val sponsorName = mediaItem.sponsorName
            val completeMessage =
                getPaidContentMessage(sponsorName, requireContext()).addHtmlTagsToUrl("Click Here")
            binding.iFullPlayer.iPaidContentMessage.tvItemPaidContentMessage.textWithHtmlSupport(
                completeMessage
            )
        }
    }

    /**
     * A clip counts as on demand whatever its type; a show counts only when it is not live. For
     * example, a live show returns false, and a podcast episode that is not a clip or a show
     * returns false.
     */
    private fun isOndemand(mediaItem: ListenMediaItem): Boolean =
        mediaItem.isClip || (mediaItem.type is ListenMediaType.Show && !mediaItem.isLive)

    private fun updateMusicSkipsCount(skipsCount: Int) {
        binding.tvMiniPlayerSkipCount.text = skipsCount.toString()
        binding.iFullPlayer.tvFullPlayerSkipCount.text = skipsCount.toString()
    }

    /**
     * Called on every position tick. It rescales the slider, writes the position and duration
     * labels with their accessibility descriptions, and moves both the mini progress indicator and
     * the slider.
     */
    private fun updatePositionIndicators(position: Long, mediaItem: ListenMediaItem?) {
        // With no item, only the slider's accessibility text is reset to "no media playing"; the
        // labels and the progress keep their last values.
        if (mediaItem == null) {
            binding.iFullPlayer.slFullPlayerSlider.setUpSliderAccessibility(
                getString(R.string.no_media_playing),
                getString(R.string.no_media_playing)
            )
            return
        }

        // The scale is checked before the bounds test below, so a duration that has just become
        // known takes effect on the same tick.
        updateSliderScale(mediaItem)

        var sliderPosition = position.toFloat()
        // If the slider scale has not caught up, for instance because the duration is not yet
        // positive, the whole update is skipped for this tick, labels included.
        if (sliderPosition > binding.iFullPlayer.slFullPlayerSlider.valueTo) return

        val isLive = mediaItem.isLive

        // Live items show the program's start and end times instead of elapsed time and duration
        val currentPositionText = if (isLive)
            TimeUtil.getPrettyTime(mediaItem.liveEpochStart) else TimeUtil.getPrettyMillis(position)
        val durationText = if (isLive)
            TimeUtil.getPrettyTime(mediaItem.liveEpochEnd)
        else TimeUtil.getPrettyMillis(mediaController.getMediaDuration())

        // Accessibility text uses the explicit time format for on-demand items, while live items
        // reuse the clock times.
        val currentPositionDescription = if (isLive)
            currentPositionText else TimeUtil.getExplicitPrettyTime(position)
        val durationDescription = if (isLive)
            durationText else TimeUtil.getExplicitPrettyTime(mediaController.getMediaDuration())

        binding.iFullPlayer.tvCurrentPosition.text = currentPositionText
        binding.iFullPlayer.tvDuration.text = durationText
        binding.iFullPlayer.tvCurrentPosition.contentDescription = currentPositionDescription
        binding.iFullPlayer.tvDuration.contentDescription = durationDescription
        binding.iFullPlayer.slFullPlayerSlider.setUpSliderAccessibility(
            currentPositionDescription,
            durationDescription
        )

        // For live items the raw position is used directly as progress on the 0 to 100 live scale.
        // For example, a position of 42 puts both the mini indicator and the slider at 42.
        val progress = if (!isLive)
            ObservePlaybackPositionUseCase.getProgress(position, mediaController.getMediaDuration())
        else position

        // Truncated to an Int, because the progress indicator only takes whole values.
        binding.piMiniPlayerProgressIndicator.progress = progress.toInt()

        // For live items the slider follows the same progress value as the mini indicator instead
        // of the raw position.
        if (isLive) sliderPosition = progress.toFloat()

        val slider = binding.iFullPlayer.slFullPlayerSlider
        // Guarded so that the slider is never handed a value outside its range, which the Material
        // Slider rejects.
        if (sliderPosition in slider.valueFrom..slider.valueTo) {
            slider.value = sliderPosition
        }
    }

    private fun updateSliderScale(mediaItem: ListenMediaItem?) {
        // Seeking by drag is allowed only for on-demand, non-music items. The scale is 100 for
        // live items and the media duration for the rest.
        mediaItem?.let { mediaItem ->
            binding.iFullPlayer.slFullPlayerSlider.isEnabled =
                !mediaItem.isLive && !mediaItem.isMusicPlaylist

            val valueTo = if (mediaItem.isLive) 100f else mediaController.getMediaDuration().toFloat()

            // A zero or negative duration, for example when it is not yet known, leaves the
            // current scale unchanged.
            if (valueTo > 0f) {
                // Returning early when the scale is unchanged avoids redrawing the slider on every
                // tick.
                if (binding.iFullPlayer.slFullPlayerSlider.valueTo == valueTo) return
                // The value is clamped before valueTo is lowered, so the value never sits above
                // the range. For example, with a value of 90000 and a new duration of 60000, the
                // value becomes 60000 first and then valueTo becomes 60000.
                if (binding.iFullPlayer.slFullPlayerSlider.value > valueTo) binding.iFullPlayer.slFullPlayerSlider.value = valueTo
                binding.iFullPlayer.slFullPlayerSlider.valueTo = valueTo
            }
        }
    }

    /**
     * An empty list hides the button. A non-empty list opens PlaylogDialogFragment at
     * initialPosition, which defaults to the first entry.
     */
    private fun loadPlaylogButton(playlog: List<PlaylogMetadata>, initialPosition: Int = 0) {
        val playlogEmpty = playlog.isEmpty()
        binding.iFullPlayer.btFullPlayerSeePlaylog.setIsVisible(!playlogEmpty)

        // When the list is empty, the click listener from an earlier item stays on the hidden
        // button.
        if (!playlogEmpty) {
            binding.iFullPlayer.btFullPlayerSeePlaylog.setOnClickListener {
                openPlaylog(playlog, initialPosition)
            }
        }
    }

    private fun loadPlaybackProgressIndicators(isLive: Boolean) {
        // Live items get the live color on both progress indicators; everything else gets the
        // orange color.
        val progressBarColor = if (isLive)
            R.color.color_video_live_background else R.color.color_orange_background

        binding.piMiniPlayerProgressIndicator.setIndicatorColor(requireContext().getColor(progressBarColor))
        binding.iFullPlayer.piFullPlayerProgressIndicator.setIndicatorColor(
            requireContext().getColor(
                progressBarColor
            )
        )
    }

    /**
     * Both play buttons capture the item they were built for, so tapping them plays this item
     * through the controller.
     */
    private fun loadPlaybackButtons(mediaItem: ListenMediaItem) {
        binding.itemMiniPlayerPlaybackButton.setButton(
            mediaId = mediaItem.id,
            onPlayPauseAction = { playItem(mediaItem) }
        )
        binding.iFullPlayer.itemFullPlayerPlaybackButton.setButton(
            mediaId = mediaItem.id,
            onPlayPauseAction = { playItem(mediaItem) }
        )
    }

    private fun loadLogo(mediaItem: ListenMediaItem) {
        // Podcast is checked first, so an item flagged as both a podcast and a music playlist gets
        // the podcast logo.
        val logo = if (mediaItem.isPodcast)
            R.drawable.ic_cbc_condensed_logo_podcast
        else if (mediaItem.isMusicPlaylist)
            R.drawable.ic_cbc_condensed_logo_music
        else R.drawable.ic_cbc_condensed_logo_listen

        binding.iFullPlayer.ivFullPlayerLogo.setImageResource(logo)
    }

    /**
     * The mini and full player images are both loaded from the same URL.
     */
    private fun loadImage(imageUrl: String) {
        binding.ivMiniPlayerImage.loadImageWithGlide(
            url = imageUrl
        )
        binding.iFullPlayer.ivFullPlayerImage.loadImageWithGlide(
            url = imageUrl
        )
    }

    /**
     * Wires both cast buttons to the Cast media-route chooser; this runs again for each new item.
     */
    private fun loadCastIcon() {
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.btMiniPlayerCast)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.iFullPlayer.btFullPlayerCast)
    }

    private fun loadTitleAndSubtitle(title: String, subtitle: String) {
        binding.tvMiniPlayerTitle.text = title
        binding.iFullPlayer.tvFullPlayerTitle.text = title

        binding.tvMiniPlayerSubtitle.text = subtitle
        binding.iFullPlayer.tvFullPlayerSubtitle.text = subtitle

        // Selected state lets a marquee ellipsize setting on these text views scroll long titles.
        binding.tvMiniPlayerTitle.isSelected = true
        binding.tvMiniPlayerSubtitle.isSelected = true
    }

    /**
     * Fills both the HTML description and the music metadata panel for every item;
     * adjustMutableElements decides which one is visible.
     */
    private fun loadDetails(mediaItem: ListenMediaItem) {
        binding.iFullPlayer.tvFullPlayerDescription
            .textWithHtmlSupport(mediaItem.description)

        // The music panel shows the description as plain text, while the full description above
        // renders it as HTML.
        binding.iFullPlayer.iMusicDetails.tvMusicMetadataAbout
            .text = mediaItem.description
        binding.iFullPlayer.iMusicDetails.tvMusicMetadataComposer
            .text = mediaItem.musicComposer
        binding.iFullPlayer.iMusicDetails.tvMusicMetadataTitle
            .text = mediaItem.title
        binding.iFullPlayer.iMusicDetails.tvMusicMetadataArtist
            .text = mediaItem.mediaDisplaySubtitle
        binding.iFullPlayer.iMusicDetails.tvMusicMetadataAlbum
            .text = mediaItem.musicAlbumName
    }

    private fun setClickListeners() {
        binding.iFullPlayer.btFullPlayerMinimize.setOnClickListener { minimizeFullPlayer() }

        binding.btMiniPlayerNext.setOnClickListener { playNext() }
        binding.iFullPlayer.btFullPlayerNext.setOnClickListener { playNext() }
        binding.iFullPlayer.btFullPlayerPrevious.setOnClickListener { playPrevious() }

        binding.btMiniPlayerRewind.setOnClickListener { seekBack() }
        binding.iFullPlayer.btFullPlayerRewind.setOnClickListener { seekBack() }
        binding.iFullPlayer.btFullPlayerForward.setOnClickListener { seekForward() }

        binding.iFullPlayer.btFullPlayerOpenDetails.setOnClickListener { openDetails() }

        // Clearing first keeps exactly one touch listener on the slider after repeated calls.
        binding.iFullPlayer.slFullPlayerSlider.clearOnSliderTouchListeners()
        binding.iFullPlayer.slFullPlayerSlider.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            // Seeks only when the drag ends, so dragging does not issue a seek for every
            // intermediate value.
            override fun onStopTrackingTouch(slider: Slider) {
                seekTo(slider.value)
            }
        })
    }

    private fun playItem(mediaItem: ListenMediaItem) {
        mediaController.playMediaItem(mediaItem)
    }

    /**
     * The controller receives whether the item is a music playlist; any error message it reports
     * comes back through the callback and is shown as a short toast.
     */
    private fun playNext() {
        val isMusicPlaylist = currentMediaItem?.isMusicPlaylist ?: false
        mediaController.playNext(isMusicPlaylist) { errorMessage ->
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun playPrevious() {
        mediaController.playPrevious()
    }

    private fun seekBack() {
        mediaController.seekBack()
    }

    private fun seekForward() {
        mediaController.seekForward()
    }

    /**
     * The slider value is truncated to a whole position before seeking.
     */
    private fun seekTo(position: Float) {
        mediaController.seekToPosition(position.toLong())
    }

    /**
     * Shown in the child fragment manager, so the dialog is tied to this fragment.
     */
    private fun openPlaylog(playlog: List<PlaylogMetadata>, initialPosition: Int) {
        val fragmentManager = childFragmentManager

        val playlogDialogFragment = PlaylogDialogFragment().apply {
            setPlaylog(playlog, initialPosition)
        }
        playlogDialogFragment.show(fragmentManager, playlogDialogFragment.tag)
    }

    private fun openSleepTimer() {
        val sleepTimerBottomDialogFragment = SleepTimerBottomDialog()
        sleepTimerBottomDialogFragment.show(
            childFragmentManager,
            sleepTimerBottomDialogFragment.tag
        )
    }

    private fun openPlaybackSpeed() {
        val playbackSpeedBottomDialogFragment = PlaybackSpeedBottomDialog()

        playbackSpeedBottomDialogFragment.show(
            childFragmentManager,
            playbackSpeedBottomDialogFragment.tag
        )
    }

    /**
     * The third menu slot has three forms: the dedicated download view, the sleep-timer view, or
     * the generic icon button. The download view is used only when the item's id is numeric,
     * because the id is converted with toInt.
     */
    private fun setThirdMenuButton(
        thirdMenuButton: PlayerMenuButton,
        mediaItem: ListenMediaItem,
        isDownloaded: Boolean,
        sleepTimerStatus: SleepTimerStatus
    ) {
        // Customizes the third button
        // to download right away or open sleep timer options.
        if (thirdMenuButton.type == PlayerMenuButtonType.DOWNLOAD && mediaItem.isIdNumeric) {
            // A DOWNLOAD button for an item with a non-numeric id falls through to the generic
            // button, whose click still reaches downloadMediaItem through onMenuItemClicked.
            val clipId = mediaItem.id.toInt()
            showDownloadButton(clipId, isDownloaded)
        } else if (thirdMenuButton.type == PlayerMenuButtonType.SLEEP_TIMER) {
            showSleepTimerButton(sleepTimerStatus)
        } else {
            // In the generic case the two special views are GONE, and the generic button is made
            // visible and clickable again after a previous special case turned those off.
            binding.iFullPlayer.itemFullPlayerDownloadButton.visibility = View.GONE
            binding.iFullPlayer.itemFullPlayerSleepTimerButton.visibility = View.GONE
            binding.iFullPlayer.btFullPlayerMenuItem3.setIconResource(thirdMenuButton.icon)
            binding.iFullPlayer.btFullPlayerMenuItem3.visibility = View.VISIBLE
            binding.iFullPlayer.btFullPlayerMenuItem3.isClickable = true
        }
    }

    /**
     * Swaps in the download view for the given clip id and shows the current downloaded state. A
     * tap starts the same flow as the menu's DOWNLOAD entry.
     */
    private fun showDownloadButton(clipId: Int, isDownloaded: Boolean) {
        // The other two views are made INVISIBLE rather than GONE, and are also made
        // non-clickable, so only the download view responds in this slot.
        binding.iFullPlayer.btFullPlayerMenuItem3.visibility = View.INVISIBLE
        binding.iFullPlayer.itemFullPlayerSleepTimerButton.visibility = View.INVISIBLE

        binding.iFullPlayer.btFullPlayerMenuItem3.isClickable = false
        binding.iFullPlayer.itemFullPlayerSleepTimerButton.isClickable = false

        binding.iFullPlayer.itemFullPlayerDownloadButton.visibility = View.VISIBLE
        binding.iFullPlayer.itemFullPlayerDownloadButton.setClipId(clipId)
        binding.iFullPlayer.itemFullPlayerDownloadButton.setOnClickAction { downloadMediaItem() }
        binding.iFullPlayer.itemFullPlayerDownloadButton.updateButtonState(isDownloaded)
    }

    /**
     * The sleep-timer counterpart of showDownloadButton: it hides and disables the other two
     * views, then shows the timer with the given status.
     */
    private fun showSleepTimerButton(sleepTimerStatus: SleepTimerStatus) {
        binding.iFullPlayer.btFullPlayerMenuItem3.visibility = View.INVISIBLE
        binding.iFullPlayer.itemFullPlayerDownloadButton.visibility = View.INVISIBLE

        binding.iFullPlayer.btFullPlayerMenuItem3.isClickable = false
        binding.iFullPlayer.itemFullPlayerDownloadButton.isClickable = false

        binding.iFullPlayer.itemFullPlayerSleepTimerButton.visibility = View.VISIBLE
        binding.iFullPlayer.itemFullPlayerSleepTimerButton.setOnClickAction { openSleepTimer() }
        binding.iFullPlayer.itemFullPlayerSleepTimerButton.updateButtonState(sleepTimerStatus)
    }

    /**
     * Rebuilds the full player's menu from the item and the current flag values. Slots one to
     * three show the first three buttons, and the More button opens the whole list. The download
     * callbacks call it again so the menu reflects the new state.
     */
    fun loadMainMenuButtons(mediaItem: ListenMediaItem) {
        val playerMenuButtons = mediaItem.getPlayerMenuButtons(
            isFavourite,
            isBookmark,
            isDownloaded,
            isReminderSet,
            playbackSpeed
        )

        // With fewer than three buttons the method returns before touching any view, leaving the
        // previous item's menu in place.
        if (playerMenuButtons.size < 3) return

        with(binding) {
            iFullPlayer.btFullPlayerMenuItem1.setIconResource(playerMenuButtons[0].icon)
            iFullPlayer.btFullPlayerMenuItem2.setIconResource(playerMenuButtons[1].icon)
            // The third button may replace the generic slot with a special view, so it goes
            // through setThirdMenuButton instead of only setting an icon.
            setThirdMenuButton(playerMenuButtons[2], mediaItem, isDownloaded, sleepTimerStatus)
            // The listener captures this call's list, so the More menu lists the buttons built on
            // the last call.
            iFullPlayer.btFullPlayerMenuMore.setOnClickListener {
                openMenu(playerMenuButtons)
            }
        }

        with(binding.iFullPlayer) {
            btFullPlayerMenuItem1.contentDescription = getString(playerMenuButtons[0].text)
            btFullPlayerMenuItem2.contentDescription = getString(playerMenuButtons[1].text)
            btFullPlayerMenuItem3.contentDescription = getString(playerMenuButtons[2].text)
            // The placeholder icons look alike: each button also says what it does.
            btFullPlayerMenuItem1.text = btFullPlayerMenuItem1.contentDescription
            btFullPlayerMenuItem2.text = btFullPlayerMenuItem2.contentDescription
            btFullPlayerMenuItem3.text = btFullPlayerMenuItem3.contentDescription
        }

        // Each slot dispatches by the type of the button placed in it, so slot actions follow the
        // list order returned for the item.
        with(binding.iFullPlayer) {
            btFullPlayerMenuItem1.setOnClickListener { onMenuItemClicked(playerMenuButtons[0].type) }
            btFullPlayerMenuItem2.setOnClickListener { onMenuItemClicked(playerMenuButtons[1].type) }
            btFullPlayerMenuItem3.setOnClickListener { onMenuItemClicked(playerMenuButtons[2].type) }
        }
    }

    /**
     * A new dialog is built each time and kept in playerMenuOptions, so the dialog can be
     * dismissed after a choice. Its buttons use the same onMenuItemClicked dispatcher as the three
     * fixed slots.
     */
    private fun openMenu(menuButtons: List<PlayerMenuButton>) {
        playerMenuOptions = PlayerMenuBottomDialog()

        playerMenuOptions?.let { options ->
            options.preparePage(
                menuButtons,
                ::onMenuItemClicked
            )
            options.show(childFragmentManager, options.tag)
        }
    }

    /**
     * The single dispatcher for both the fixed slots and the overflow menu. Each type runs its
     * action against currentMediaItem, and the menu is dismissed afterwards.
     */
    private fun onMenuItemClicked(buttonType: PlayerMenuButtonType) {
        when (buttonType) {
            PlayerMenuButtonType.FAVOURITE -> favouriteMediaItem()

            PlayerMenuButtonType.BOOKMARK -> bookmarkMediaItem()

            PlayerMenuButtonType.DOWNLOAD -> downloadMediaItem()

            PlayerMenuButtonType.SHARE -> shareContent()

            PlayerMenuButtonType.REMINDER -> setReminder()

            PlayerMenuButtonType.FREQUENCY_FINDER -> openFrequencyFinder()

            PlayerMenuButtonType.SLEEP_TIMER -> openSleepTimer()

            PlayerMenuButtonType.PLAYBACK_SPEED -> openPlaybackSpeed()

            // OPEN_SHOW forces details for the parent show; OPEN_EPISODE and OPEN_PLAYLIST open
            // details built from the item itself.
            PlayerMenuButtonType.OPEN_SHOW -> openDetails(true)

            PlayerMenuButtonType.OPEN_EPISODE -> openDetails()

            PlayerMenuButtonType.OPEN_PLAYLIST -> openDetails()
        }

        // Dismisses the menu only if it is showing, so taps on the fixed slots do not touch a menu
        // that is already closed.
        playerMenuOptions?.let { options ->
            if (options.isVisible) options.dismiss()
        }
    }

    /**
     * Does nothing with no current item. Without notification permission it shows the permission
     * dialog and does not set the reminder.
     */
    private fun setReminder() {
        currentMediaItem?.let { mediaItem ->
            val alertDialogHandler = AlertDialogHandler(requireActivity())

            if (requireContext().checkNotificationsPermission()) {
                lifecycleScope.launch {
                    setReminderAndShowResult(this@PlayerFragment, mediaItem, alertDialogHandler)
                }
            } else {
                alertDialogHandler.showNotificationPermissionDialog()
            }
        }
    }

    /**
     * The view model reports either a restriction, which opens the sign-in or sign-up dialog, or a
     * result. Music playlists use their display title in the toast; other items use the plain
     * title.
     */
    private fun favouriteMediaItem() {
        currentMediaItem?.let { mediaItem ->
            playerViewModel.favouriteMediaItem(
                mediaItem = mediaItem,
                onRestricted = {
                    showRestrictedDialog(AlertDialogHandler.RestrictedDialogType.FAVOURITE)
                },
                result = { favouriteResult ->
                    val title =
                        if (mediaItem.isMusicPlaylist) mediaItem.mediaDisplayTitle else mediaItem.title

                    val message = when (favouriteResult) {
                        is FavouriteResult.Favourited -> {
                            getString(R.string.items_added_to_favourites, title)
                        }

                        is FavouriteResult.Unfavourited -> {
                            getString(R.string.items_removed_to_favourites, title)
                        }

                        is FavouriteResult.Error -> {
                            favouriteResult.message
                        }
                    }

                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Follows the same restriction and result pattern as favouriting, but the toast messages do
     * not include the item's title.
     */
    private fun bookmarkMediaItem() {
        currentMediaItem?.let { mediaItem ->
            playerViewModel.bookmarkMediaItem(
                mediaItem = mediaItem,
                onRestricted = {
                    showRestrictedDialog(AlertDialogHandler.RestrictedDialogType.BOOKMARK)
                },
                result = { bookmarkResult ->
                    val message = when (bookmarkResult) {
                        is BookmarkResult.Bookmarked -> {
                            getString(R.string.items_added_to_bookmarks)
                        }

                        is BookmarkResult.Unbookmarked -> {
                            getString(R.string.items_removed_to_bookmarks)
                        }

                        is BookmarkResult.Error -> {
                            bookmarkResult.message
                        }
                    }

                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * The four callbacks, in order, are: restricted access, download started, a prompt to allow
     * downloads on mobile data, and a message to show as a toast.
     */
    private fun downloadMediaItem() {
        currentMediaItem?.let { mediaItem ->
            playerViewModel.downloadMediaClip(
                mediaItem,
                {
                    // The menu is rebuilt before the restriction dialog opens, so the download
                    // slot shows the current state again.
                    loadMainMenuButtons(mediaItem)
                    showRestrictedDialog(AlertDialogHandler.RestrictedDialogType.DOWNLOAD)
                },
                ::showDownloadStartedToast,
                {
                    // Also rebuilds the menu before asking whether downloads may use mobile data.
                    showDownloadOnDataPrompt(mediaItem)
                },
                { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * With forceShow set, opens the parent show's page using parentId; otherwise it builds details
     * from the item. Does nothing with no current item.
     */
    private fun openDetails(forceShow: Boolean = false) {
        currentMediaItem?.let { mediaItem ->
            val position = AnalyticsValues.FeaturePosition.PLAYER.value

            val detailsArguments = if (forceShow) {
                DetailsArgumentsBuilder().buildForShow(
                    showId = mediaItem.parentId,
                    networkId = mediaItem.networkId,
                    featurePosition = position
                )
            } else {
                DetailsArgumentsBuilder().buildFromListenMediaItem(mediaItem)
            }

            // The full player is collapsed first so the details page is not hidden behind it.
            minimizeFullPlayer()

            // Launch-single-top keeps an already-top details page from being stacked again.
            val bundle = bundleOf("detailsArguments" to detailsArguments)
            findNavController().navigate(
                R.id.detailsFragment, bundle, NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .build()
            )
        }
    }

    /**
     * Music playlists share their display title, other items their plain title. A SHARE event is
     * logged with this fragment's tag and the item id.
     */
    private fun shareContent() = currentMediaItem?.let { mediaItem ->
        val mediaTitle = if (mediaItem.isMusicPlaylist)
            mediaItem.mediaDisplayTitle else mediaItem.title

        ShareHandler(requireActivity()).shareContent(
            title = mediaTitle,
            url = mediaItem.webUrl,
            host = mediaItem.host
        )

        FirebaseEvents.log(
            FirebaseEvents.Event.SHARE,
            tag,
            mediaTitle,
            itemId = mediaItem.id
        )
    }

    /**
     * Collapses the full player, then navigates with the frequency finder action without
     * arguments.
     */
    private fun openFrequencyFinder() {
        minimizeFullPlayer()
        findNavController().navigate(
            R.id.action_to_frequencyFinderFragment, null, null
        )
    }

    /**
     * Returns the motion layout to its start state, which is the collapsed player.
     */
    private fun minimizeFullPlayer() {
        binding.playerMotionLayout.transitionToStart()
    }

    /**
     * Hides or shows the whole player layout, then tells the host through onVisible if that
     * callback is set.
     */
    private fun showPlayer(visible: Boolean) {
        binding.playerMotionLayout.setIsVisible(visible)
        if (this::onVisible.isInitialized) {
            onVisible.invoke(visible)
        }
    }

    /**
     * The primary button launches sign-in and the secondary button launches sign-up.
     */
    private fun showRestrictedDialog(type: AlertDialogHandler.RestrictedDialogType) {
        AlertDialogHandler(requireActivity()).showRestrictedDialog(
            type = type,
            onPrimaryButtonClicked = {
                showRestrictedDialogSignIn()
            },
            onSecondaryButtonClicked = {
                showRestrictedDialogSignUp()
            }
        )
    }

    /**
     * Both launchers use the view model's auth object with the fragment's context; only the action
     * differs.
     */
    private fun showRestrictedDialogSignIn() {
        AuthLauncher.launch(playerViewModel.cbcAuth, requireContext(), AuthAction.SignIn)
    }

    private fun showRestrictedDialogSignUp() {
        AuthLauncher.launch(playerViewModel.cbcAuth, requireContext(), AuthAction.SignUp)
    }

    /**
     * If the user enables downloads on mobile data, the view model stores that choice and a toast
     * confirms it.
     */
    private fun showDownloadOnDataPrompt(mediaItem: ListenMediaItem) {
        loadMainMenuButtons(mediaItem)

        AlertDialogHandler(requireActivity()).showDownloadOnDataDialog(
            onEnable = {
                playerViewModel.allowDownloadOnData()

                Toast.makeText(
                    requireContext(),
                    getString(R.string.from_now_on_you_will_receive_a_download_prompt),
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }

    /**
     * Passed by reference as the download-started callback in downloadMediaItem.
     */
    private fun showDownloadStartedToast() {
        val message = getString(R.string.download_started)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
