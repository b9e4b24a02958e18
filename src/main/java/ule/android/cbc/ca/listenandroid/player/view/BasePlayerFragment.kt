/*
 * Drives a shared player UI from the app-wide MediaService state and from the last-played JSON
 * metadata saved in shared preferences. The UI is a mini player bar plus a full-screen view, both
 * inflated from one motion layout. Broadcasts received while the fragment is resumed go to
 * handlePlaybackUpdate. That method sets the mIsLoading flag and then calls refreshPlayerUI, which
 * picks the network, error, loading and play/pause/stop visuals, while updateEq switches the
 * equalizer animation from isPlaying and mIsLoading. Taps and ListenMediaController callbacks go
 * back to the service through processPlaybackRequest, skip and seek calls. Most helpers call
 * requireView(), which throws when no view exists, so they must only run between onViewCreated and
 * view destruction.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.Player

import dagger.hilt.android.AndroidEntryPoint

import java.util.Formatter
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.CastHandler
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.GlideRequest
import ule.android.cbc.ca.listenandroid.utils.ListenKeys
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver
import ule.android.cbc.ca.listenandroid.view.SingleViewTouchableMotionLayout

/**
 * Abstract base for player screens. It answers the controller callbacks (play/pause, previous,
 * next, seek) and connectivity changes by calling MediaService. Subclasses supply content-specific
 * behaviour through the open hooks.
 */
@AndroidEntryPoint
abstract class BasePlayerFragment : Hilt_BasePlayerFragment(), ListenMediaController.ListenControllerCallback, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Hilt injects this field when the fragment attaches, so it cannot be read before onAttach.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Set in onViewCreated and handed to CastHandler there.
     */
    private var mMediaRouteButton: MediaRouteButton? = null

    /**
     * Created in initFullScreenController during onViewCreated and null before that. Every call to
     * it here uses a safe call, except the seek bar listener setup.
     */
    var mMediaController: ListenMediaController? = null
    /**
     * Created in onViewCreated. It is dereferenced with !! when cancelling mProgressRunnable, so
     * that cancel path assumes the view was created.
     */
    var mProgressHandler: Handler? = null
    /**
     * This class never assigns it; it only cancels it on mProgressHandler when it is non-null.
     */
    var mProgressRunnable: Runnable? = null

    /**
     * Stored in onAttach and dereferenced with !! in onViewCreated and refreshPlayerUI, so those
     * paths require an attached fragment.
     */
    var mContext: Context? = null
    /**
     * When true, refreshPlayerUI keeps the network-available visuals even while offline, so a
     * downloaded episode stays playable.
     */
    var isDownloaded = false

    /**
     * Runs on the re-initialize broadcast, and from processPlaybackRequest when no service command
     * applies.
     */
    open fun reInitPlayback() {
        // Override on child classes
    }

    /**
     * Called from refreshPlayerUI after the loading icon is set. It is not called when the player
     * is in an error state.
     */
    open fun updateSkip() {
        // Override on child classes
    }

    /**
     * Receives the parsed saved metadata. For a live playback manager with no saved metadata it
     * receives an empty JSONObject.
     */
    open fun populateContent(jsonMetadata: JSONObject) {
        // Override on child classes
    }

    /**
     * Looked up again on every access and may be null, so each flag below treats a missing service
     * as false.
     */
    val mediaService: MediaService?
        get() = CBCListenApplication.getMediaService()

    /**
     * Live versus program is decided only by the runtime type of the service's playback manager.
     */
    private val isLive: Boolean
        get() = mediaService?.playbackManager is LivePlaybackManager

    private val isProgram: Boolean
        get() = mediaService?.playbackManager is ProgramAudioPlaybackManager

    val isPlaying: Boolean
        get() = mediaService?.isPlaying == true

    private val isPaused: Boolean
        get() = mediaService?.isPaused == true

    // playback state 2 is buffering
    val isBuffering: Boolean
        get() = mediaService?.playbackState == Player.STATE_BUFFERING

    /**
     * True while waiting for audio to start. It is set by handlePlaybackUpdate and cleared by
     * refreshOnIdleRunnable and by onResume when already playing. It drives the icon in
     * setLoadingUI, blocks the equalizer animation and makes onSeek ignore drags.
     */
    private var mIsLoading = false

    /**
     * Registered on the application context in onResume and unregistered in onPause, so UI updates
     * only arrive while the fragment is resumed.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Action names are compared case-insensitively.
            if (intent?.action != null) {
                LOGD(TAG, "broadcast received! - " + intent.action)
                if (intent.action.equals("action_update_ui", ignoreCase = true)) {
                    // Handle UI update action
                    val state = intent.getIntExtra("player_playback_state", -1)
                    handlePlaybackUpdate(state)
                } else if (intent.action.equals("action_re_initialize_playback", ignoreCase = true)) {
                    reInitPlayback()
                } else if (intent.action.equals("action_cast_player_update", ignoreCase = true)) {
                    parseMetadataAndPopulateUI()
                }
            }
            // Runs after every broadcast, including a null action and player_released_from_error,
            // which has no branch of its own, so that action only refreshes the equalizer.
            updateEq()
        }
    }

    /**
     * Maps a player state to the loading flag and refreshes the UI. For example, STATE_BUFFERING
     * sets loading, reloads metadata and refreshes with ready=true, while STATE_ENDED clears
     * loading, refreshes with ready=false and restores the saved progress.
     */
    private fun handlePlaybackUpdate(playbackState: Int) {
        LOGD(TAG, "handlePlaybackUpdate... $playbackState")
        // Cancels any idle re-check still pending, so only the timer for the newest state can
        // fire.
        requireView().removeCallbacks(refreshOnIdleRunnable)

        when (playbackState) {
            Player.STATE_IDLE -> {
                LOGD(TAG, "STATE STATE_IDLE")
                // An idle non-live player counts as loading, so a program shows the spinner icon.
                // An idle live stream shows the stopped state instead.
                mIsLoading = !isLive
                refreshPlayerUI(isPlaying)

                // Non-live playback re-checks the idle state after a short delay
                if (!isLive) {
                    // If the service is still idle after 1.7 s, refreshOnIdleRunnable clears
                    // loading and shows the play icon.
                    requireView().postDelayed(refreshOnIdleRunnable, 1700)
                }
            }
            Player.STATE_ENDED -> {
                LOGD(TAG, "STATE ENDED")
                // Invoked when playback reaches the end of media
                mIsLoading = false
                refreshPlayerUI(false)
                updateSeekInformation()
            }
            Player.STATE_BUFFERING -> {
                LOGD(TAG, "STATE_BUFFERING")
                mIsLoading = true
                parseMetadataAndPopulateUI()
                refreshPlayerUI(true)
            }
            Player.STATE_READY -> {
                LOGD(TAG, "STATE READY")
                // READY alone is not enough. If the service reports neither playing nor paused,
                // the loading visuals stay on.
                mIsLoading = !(isPlaying || isPaused)
                refreshPlayerUI(isPlaying)
                updateSeekInformation()
            }
            // Custom end state from ListenKeys. It behaves like the else branch: loading is
            // cleared and the UI refreshes with the current isPlaying.
            ListenKeys.CUSTOM_STATE_ENDED -> {
                mIsLoading = false
                refreshPlayerUI(isPlaying)
            }
            else -> {
                mIsLoading = false
                refreshPlayerUI(isPlaying)
            }
        }
    }

    /**
     * Acts only if the service is still idle when it runs. If the state has moved on, it does
     * nothing and the newer UI is left untouched.
     */
    private val refreshOnIdleRunnable = Runnable {
        if (mediaService?.playbackState == Player.STATE_IDLE) {
            mIsLoading = false
            refreshPlayerUI(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        LOGE(TAG, "onCreateView")
        // Marks the player visible app-wide before the layout is inflated.
        CBCListenApplication.setPlayerVisible(true)

        return inflater.inflate(R.layout.player_motionlayout_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LOGD(TAG, "Position: " + CBCListenApplication.getSharedPreferences().getInt("current_position", 0))
        // Starts with the spinner showing and the mini art, text and play image hidden.
        // parseMetadataAndPopulateUI, reached from onResume, turns this off.
        newPlayerLoading(true)
        mProgressHandler = Handler()
        // Must run after the view exists, because the controller is anchored to a view inside it.
        initFullScreenController()

        // A saved position of -1 means no progress to restore. Any other value, including the
        // default 0 when nothing is saved, fills the seek bars and time labels.
        if (CBCListenApplication.getSharedPreferences().getInt("current_position", 0) != -1) {
            setProgressFromSharedPrefs()
        }

        view.findViewById<RelativeLayout?>(R.id.play_control)?.setOnClickListener(View.OnClickListener {
            // Sets the icon before the service reacts: if not playing, it shows pause or stop at
            // once and also schedules the 5 s idle re-check.
            setLoadingUI(!isPlaying)
            processPlaybackRequest()
        })

        view.findViewById<ImageView>(R.id.iv_player_mini_skip).setOnClickListener { v ->
            onNextClicked()
            // Recomputed after the skip so the remaining-skip count in the description is current.
            updateSkipContentDescription()
        }

        view.findViewById<TextView>(R.id.tv_subtitle).isSelected = true
        view.findViewById<TextView>(R.id.tv_title).isSelected = true

        (view.findViewById<ImageView>(R.id.iv_play_animation_header).layoutParams as RelativeLayout.LayoutParams)
            .setMargins(0, 0, CBCListenApplication.getFiveHalvesPercentPadding(), 0)

        // Gradient runs from the separator colour at the bottom to transparent at the top.
        view.findViewById<View>(R.id.v_full_player_shadow).background =
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(ContextCompat.getColor(mContext!!, R.color.colorSeparatorLine),
                    Color.TRANSPARENT))


        // requireViewById throws if the id is missing, unlike the nullable lookups used elsewhere.
        mMediaRouteButton = ViewCompat.requireViewById<MediaRouteButton>(view, R.id.listen_media_route_button)
        mMediaRouteButton?.let { button -> CastHandler.setCastButton(requireActivity(), button) }

        // The accessibility label depends on the host activity: open in MainActivity, mini
        // everywhere else.
        view.findViewById<LinearLayout>(R.id.fl_mini_player_container).contentDescription =
            getString(
                if (activity is MainActivity) R.string.cd_persistent_player_open else R.string.cd_persistent_player_mini
            )

        updateTimeContentDescriptions()
    }

    /**
     * Showing slides the player container to translationY 0 and pads the host's content by
     * player_sheet_total_height so the sheet does not cover it. Hiding slides it down by its own
     * height and clears the padding of fragment_container.
     */
    fun setVisibility(visible: Boolean) {
        val root = requireActivity()
        val motionLayout = root.findViewById<FrameLayout>(R.id.fragment_player)
        if (visible) {
            val activity: FragmentActivity = requireActivity()
            motionLayout.animate().translationY(0f)
            motionLayout.visibility = View.VISIBLE
            if (activity is MainActivity) {
                val mainActivity: MainActivity = requireActivity() as MainActivity
                mainActivity.findViewById<FrameLayout>(R.id.fragment_container)
                    .setPadding(0, 0, 0, resources.getDimension(R.dimen.player_sheet_total_height).toInt())
            } else if (activity is PersonalizationActivity) {
                val personalizeProfileActivity: PersonalizationActivity = requireActivity() as PersonalizationActivity
                personalizeProfileActivity.findViewById<ScrollView>(R.id.personalization_info_container).setPadding(0, 0, 0, resources.getDimension(R.dimen.player_sheet_total_height).toInt())
                personalizeProfileActivity.findViewById<FrameLayout>(R.id.personalization_content_container).setPadding(0, 0, 0, resources.getDimension(R.dimen.player_sheet_total_height).toInt())
            }
        } else {
            motionLayout.animate().translationY(motionLayout.height.toFloat())
            motionLayout.visibility = View.INVISIBLE
            requireActivity().findViewById<FrameLayout>(R.id.fragment_container).setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Switches between the spinner and the mini art, play image and text. Hidden views become
     * INVISIBLE, but the spinner becomes GONE so it no longer takes space.
     */
    fun newPlayerLoading(isLoading: Boolean) {
        LOGD(TAG, "newPlayerLoading - $isLoading")
        if (isLoading) {
            requireView().findViewById<CardView>(R.id.cd_mini_art_container).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.pb_stream_spinner).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image).visibility = View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_mini_player_text_container).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cd_mini_art_container).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.pb_stream_spinner).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_mini_player_text_container).visibility = View.VISIBLE
        }
    }

    /**
     * While loading or playing, the icon is stop for live and pause for programs; otherwise it is
     * play. Loading also replaces any pending idle re-check with one 5 s later, in case no state
     * broadcast ever arrives.
     */
    private fun setLoadingUI(isLoading: Boolean) {
        LOGD(TAG, "setLoadingUI... $isLoading ...isLive: $isLive")
        if (isLoading) {
            requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image)?.setImageResource(if (isLive) R.drawable.ic_listen_stop_player else R.drawable.ic_listen_pause_player)
        } else if (mediaService?.isPlaying == true) {
            requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image)?.setImageResource(if (isLive) R.drawable.ic_listen_stop_player else R.drawable.ic_listen_pause_player)
        } else {
            requireView().findViewById<ImageView?>(R.id.iv_mini_player_play_image)?.setImageResource(R.drawable.ic_listen_play_notification)
        }

        updateEq()
        // Re-check for an idle player after the delay
        if (isLoading) {
            requireView().apply {
                removeCallbacks(refreshOnIdleRunnable)
                postDelayed(refreshOnIdleRunnable, 5 * 1000L) // 5 sec
            }
        }
    }

    /**
     * The controller is anchored to ll_media_controller. Drags on the program peek-out seek bar go
     * to the controller's listener, which reports back through onSeek.
     */
    private fun initFullScreenController() {
        mMediaController = ListenMediaController(requireActivity(), null, this).apply {
            setAnchorView(requireView().findViewById(R.id.ll_media_controller))
            show(0)
        }
        val seekBar = requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)
        seekBar.setOnSeekBarChangeListener(mMediaController!!.onSeekBarChangeListener)

    }

    /**
     * Receivers are registered before the UI re-reads state, so broadcasts sent during the refresh
     * are not lost.
     */
    override fun onResume() {
        super.onResume()
        registerReceivers()
        parseMetadataAndPopulateUI()
        updateSeekInformation()
        // A playing service clears any loading flag left over from before the pause.
        if (isPlaying) {
            mIsLoading = false
        }
        refreshPlayerUI(isPlaying)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceivers()
    }

    private fun registerReceivers() {
        // Register receiver
        val intentFilter = IntentFilter().apply {
            addAction("action_update_ui")
            addAction("action_re_initialize_playback")
            addAction("action_cast_player_update")
            addAction("player_released_from_error")
        }

        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, intentFilter)
    }

    private fun unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That exception is logged rather than allowed to crash onPause.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: " + e.localizedMessage)
        }
    }

    /**
     * Chooses a service command from the current state. Live and playing gives stop. A program
     * that is playing gives pause. A program that is not playing but has metadata gives resume.
     * Every other case (live not playing, or a program without metadata) calls reInitPlayback.
     * Nothing happens when the service is null.
     */
    private fun processPlaybackRequest() {
        mediaService?.run {
            // The intent targets MediaService, and the action string selects the command it
            // performs.
            val intent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
            var action = ""
            when (playbackManager is LivePlaybackManager) {
                true -> {
                    // Live Radio
                    action = when {
                        isPlaying -> "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.stop"
                        else -> ""
                    }
                }
                false -> {
                    // Program Media Controls
                    action = when {
                        isPlaying -> "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                        mediaMetadata !== null -> "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                        else -> ""
                    }
                }
            }
            LOGD(TAG, "action: $action")
            if (action.isNotEmpty()) {
                LOGD(TAG, "action is not empty")
                CBCListenApplication.getContext().startService(intent.setAction(action))
            } else {
                reInitPlayback()
            }
        }
    }

    /**
     * Puts the player into its error look: an error subtitle, a faded equalizer, the error bar
     * drawable and "--:--" times. It also cancels the progress runnable and resets the controller
     * with -1. Finally it takes the service out of the foreground and removes its notification.
     */
    private fun displayError() {
        LOGD(TAG, "displayError")
        requireView().findViewById<TextView?>(R.id.tv_subtitle)?.text =
            getString(R.string.error_something_wrong)
        requireView().findViewById<ImageView>(R.id.iv_play_animation).alpha = 0.15f
        setSeekBarDrawable(isProgram, R.drawable.progressbar_drawable_error)
        mProgressRunnable?.let { mProgressHandler?.removeCallbacks(it) }
        requireView().findViewById<TextView>(R.id.tv_seek_current_position).text = "--:--"
        requireView().findViewById<TextView>(R.id.tv_seek_duration).text = "--:--"
        setLoadingUI(false)
        mMediaController?.updatePausePlay(false, isLive)
        mMediaController?.updateCurrentTime(-1)
        mMediaController?.updateSeekInformation(-1)

        mediaService?.stopForeground(true)
    }

    /**
     * Applies the network state first. Online or downloaded uses the available look; offline and
     * not downloaded uses the gone look. Next, an error state short-circuits to displayError.
     * After that, ready shows pause (program) or stop (live), and not ready and not loading shows
     * play. Not ready while loading keeps the icon that setLoadingUI chose.
     */
    fun refreshPlayerUI(ready: Boolean) {
        LOGD(TAG, "refreshPlayerUI - ready$ready")
        // Broadcasts and connectivity callbacks can arrive after detach, so this bails out before
        // any view lookup.
        if (!isAdded) return // detached player view most likely
        val networkHelper: NetworkHelper = NetworkHelper.getInstance()
        val isNetworkAvailable: Boolean = networkHelper.isNetworkAvailable(mContext!!)
        if (isNetworkAvailable) {
            setNetworkAvailableUI()
        } else if (!isDownloaded) {
            setNetworkGoneUI(ready)
        } else {
            setNetworkAvailableUI()
        }
        mediaService?.run {
            if (playerInErrorState) {
                displayError()
                // run is inline, so this returns from refreshPlayerUI itself, which also skips
                // updateSkipContentDescription.
                return
            }

            setLoadingUI(mIsLoading)
            updateSkip()
            LOGD(TAG, "playWhenReady? $ready ... isLoading? $mIsLoading")

            when {
                ready -> {
                    requireView().findViewById<ImageView?>(R.id.iv_play_animation)?.alpha = 1f
                    requireView().findViewById<RelativeLayout?>(R.id.play_control)?.alpha = 1f
                    if (mediaService?.playbackManager is LivePlaybackManager) {
                        LOGD(TAG, "setting stop")
                        requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image).apply {
                            setImageResource(R.drawable.ic_listen_stop_player)
                            contentDescription = getString(R.string.cd_action_stop)
                        }
                    } else {
                        LOGD(TAG, "setting play")
                        requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image).apply {
                            setImageResource(R.drawable.ic_listen_pause_player)
                            contentDescription = getString(R.string.cd_action_pause)
                        }
                    }
                }
                !mIsLoading -> {
                    LOGD(TAG, "not loading")
                    requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image).apply {
                        setImageResource(R.drawable.ic_listen_play_notification)
                        contentDescription = getString(R.string.cd_action_play)
                    }
                    // A stopped live stream gets the not-playing bar drawable, but only while
                    // online; offline, setNetworkGoneUI already chose the bars.
                    if (isLive) {
                        val mNetworkHelper = NetworkHelper.getInstance()
                        val isOnline = mNetworkHelper.isNetworkAvailable(mContext!!)
                        if (isOnline) {
                            setSeekBarDrawable(isProgram, R.drawable.progressbar_drawable_live_not_playing)
                        }
                    }

                }
            }
            // Keeps the full-screen controller's play/pause state in step with the mini player.
            mMediaController?.updatePausePlay(ready, isLive)
        }
        // Runs even when the service is null, and then falls back to the generic skip label.
        updateSkipContentDescription()
    }

    /**
     * Gives all four seek bars the given drawable, each with its own instance, because a drawable
     * tracks its own level and bounds. isProgram decides which pair is visible: the program pair,
     * with a thumb, or the plain pair. The other pair becomes INVISIBLE.
     */
    fun setSeekBarDrawable(isProgram: Boolean, drawableId: Int) {
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar)
                ?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)
                ?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), drawableId))

        requireView().findViewById<SeekBar>(R.id.fullscreen_seek)
                ?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
        requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program)
                ?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
        if (isProgram) {
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar)?.visibility = View.INVISIBLE
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek)?.visibility = View.INVISIBLE
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)?.visibility = View.VISIBLE
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)?.thumb = ContextCompat.getDrawable(requireContext(), R.drawable.seekbar_thumb)
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program)?.visibility = View.VISIBLE
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program)?.thumb = ContextCompat.getDrawable(requireContext(), R.drawable.seekbar_thumb)
        } else {
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar)?.visibility = View.VISIBLE
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek)?.visibility = View.VISIBLE
            requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program)?.visibility = View.INVISIBLE
            requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Full opacity on the mini icon. Taps go to the play_control container, which carries the
     * click listener, not to the icon.
     */
    open fun setNetworkAvailableUI() {
        setSeekBarDrawable(isProgram, R.drawable.progressbar_drawable_playing)
        requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image)?.imageAlpha = 255
        requireView().findViewById<RelativeLayout?>(R.id.play_control)?.isClickable = true
        requireView().findViewById<ImageView?>(R.id.iv_mini_player_play_image)?.isClickable = false
    }

    /**
     * Offline and not downloaded. The seek bars show not-playing unless audio is still playing.
     * The icon is dimmed to alpha 25 of 255 unless ready. When not ready, the container stops
     * taking clicks and the icon takes them instead.
     */
    private fun setNetworkGoneUI(ready: Boolean) {
        LOGD(TAG, "setNetworkGoneUI")
        if (!isPlaying) {
            setSeekBarDrawable(isProgram, R.drawable.progressbar_drawable_live_not_playing)
        }
        requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image)?.imageAlpha = if (ready) 255 else 25
        requireView().findViewById<RelativeLayout?>(R.id.play_control)?.isClickable = ready
        requireView().findViewById<ImageView?>(R.id.iv_mini_player_play_image)?.isClickable = !ready
        setLoadingUI(false)
    }

    /**
     * All four bars get the same max and progress whether visible or not, so switching between the
     * live and program pairs needs no resync.
     */
    fun setSeekBarProgress(duration: Int, progress: Int) {
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar).max = duration
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar).progress = progress
        requireView().findViewById<SeekBar>(R.id.fullscreen_seek).max = duration
        requireView().findViewById<SeekBar>(R.id.fullscreen_seek).progress = progress
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program).max = duration
        requireView().findViewById<SeekBar>(R.id.peekout_seekbar_program).progress = progress
        requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program).max = duration
        requireView().findViewById<SeekBar>(R.id.fullscreen_seek_program).progress = progress
        updateTimeContentDescriptions()
    }

    /**
     * Restores the last saved duration and position in milliseconds to the bars and formatted
     * labels, with 0 for any missing key.
     */
    private fun setProgressFromSharedPrefs() {
        val duration = CBCListenApplication.getSharedPreferences().getInt("current_duration", 0)
        val position = CBCListenApplication.getSharedPreferences().getInt("current_position", 0)
        setSeekBarProgress(duration, position)
        requireView().findViewById<TextView?>(R.id.tv_seek_duration)?.apply {
            text = stringForTime(duration)
        }
        requireView().findViewById<TextView?>(R.id.tv_seek_current_position)?.text = stringForTime(position)
    }

    /**
     * Descriptions are built from the labels' current text, so this must run after the time labels
     * change.
     */
    fun updateTimeContentDescriptions() {
        requireView().findViewById<TextView?>(R.id.tv_seek_current_position)?.apply {
            contentDescription = getString(R.string.cd_player_current_time, requireView().findViewById<TextView>(R.id.tv_seek_current_position)?.text)
        }
        requireView().findViewById<TextView?>(R.id.tv_seek_duration)?.apply {
            contentDescription =  getString(R.string.cd_player_duration, requireView().findViewById<TextView>(R.id.tv_seek_duration)?.text)
        }

    }

    /**
     * Formats milliseconds as m:ss with two-digit fields, adding hours when there is at least one.
     * For example, 65000 gives 01:05 and 3725000 gives 3725 s, which is 1:02:05.
     */
    fun stringForTime(timeMs: Int): String {
        val mFormatBuilder: StringBuilder = StringBuilder()
        val mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs / ONE_SEC_IN_MS
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Rebuilds the content from the saved JSON. Empty metadata with a live manager passes an empty
     * object to populateContent. Empty metadata with any other manager hides all content layouts.
     * Empty metadata with no service falls through to JSONObject(""), which throws and is caught
     * below.
     */
    fun parseMetadataAndPopulateUI() {
        LOGD(TAG, "parseMetadataAndPopulateUI()...")
        val metadataString = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")!!
        setLoadingUI(false)
        newPlayerLoading(false)

        if (metadataString.isEmpty() && mediaService != null) {
            LOGD(TAG, "parseMetadataAndPopulateUI empty cancel loading")
            if (mediaService?.playbackManager != null) {
                if (mediaService?.playbackManager is LivePlaybackManager) {
                    populateContent(JSONObject())
                    return
                }
            }
            setIncludedContentLayout("")
            return
        }

        // The player is shown before parsing, so it stays visible even if the JSON turns out to be
        // malformed.
        setVisibility(true)
        try {
            val metadata = JSONObject(metadataString)
            val imageUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            LOGE(TAG, imageUri)
            // The art URI holds ${width} and ${ratio} placeholders; the dollar sign is escaped so
            // the match is literal. The mini art gets a width of 5% of the screen and the full art
            // 45%, both at 1x1.
            val minimizedImageUri = imageUri.replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.05).toString()).replace("\${ratio}", "1x1")
            setMiniArtwork(minimizedImageUri)
            // Make another call for full sized image
            val fullScreenImageUri = imageUri.replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.45).toString())
                    .replace("\${ratio}", "1x1")

            // Both percentages are read as raw floats from dimension resources and turned into
            // pixel widths by getWidthFromPercentage.
            val mediumResValue = TypedValue()
            CBCListenApplication.getContext().resources.getValue(R.dimen.player_full_image_percentage, mediumResValue, true)

            val descriptionPaddingResValue = TypedValue()
            CBCListenApplication.getContext().resources.getValue(R.dimen.player_full_description_percentage, descriptionPaddingResValue, true)
            requireView().findViewById<CardView>(R.id.cv_full_player_image).layoutParams.width = CBCListenApplication.getWidthFromPercentage(mediumResValue.float.toDouble())
            requireView().findViewById<CardView>(R.id.cv_full_player_image).layoutParams.height = CBCListenApplication.getWidthFromPercentage(mediumResValue.float.toDouble())
            requireView().findViewById<View>(R.id.include_fullscreen_content).layoutParams.width = CBCListenApplication.getWidthFromPercentage(descriptionPaddingResValue.float.toDouble())
            requireView().findViewById<View>(R.id.include_fullscreen_content).layoutParams.width = CBCListenApplication.getWidthFromPercentage(descriptionPaddingResValue.float.toDouble())

            setFullArtwork(fullScreenImageUri)
            updateEq()
            // getString throws JSONException if the key is absent. That skips the layout switch
            // and populateContent while keeping the artwork already started.
            val listenMediaType = metadata.getString("listen_media_type")
            setIncludedContentLayout(listenMediaType)

            // update full screen ui
            populateContent(metadata)
        } catch (e: JSONException) {
            // Any missing key or malformed JSON leaves the previous content in place and makes
            // sure the loading visuals are off.
            LOGE(TAG, "Error parsing JSON parseMetadataAndPopulateUI:" + e.message)
            // revert everything back
            newPlayerLoading(false)
            setLoadingUI(false)
        }

    }

    /**
     * Clearing first cancels any earlier request for this view, so a slow earlier image cannot
     * land over the new one. The load is a square 5% of screen width, with a placeholder and a
     * cross-fade.
     */
    fun setMiniArtwork(imageUri: String) {
        GlideApp.with(this@BasePlayerFragment).clear(requireView().findViewById<ImageView>(R.id.iv_player_mini_artwork))
        val requestBuilder: GlideRequest<Drawable> = GlideApp.with(this@BasePlayerFragment)
            .load(imageUri)
                .override(CBCListenApplication.getWidthFromPercentage(0.05), CBCListenApplication.getWidthFromPercentage(0.05))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.iv_player_mini_artwork))
    }

    /**
     * Loads the full art at the show_square_image size. The same URI is also loaded into
     * iv_player_bg_blurr at a fixed tiny override size.
     */
    fun setFullArtwork(imageUriFull: String) {
        GlideApp.with(this@BasePlayerFragment).clear(requireView().findViewById<ImageView>(R.id.iv_player_fullscreen_art))
        var requestBuilder: GlideRequest<Drawable> = GlideApp.with(this@BasePlayerFragment)
            .load(imageUriFull)
                .override(CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt(), CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.iv_player_fullscreen_art))
        GlideApp.with(this@BasePlayerFragment).load(imageUriFull).override(4,7).into(requireView().findViewById<ImageView>(R.id.iv_player_bg_blurr))
    }

    /**
     * Open for subclasses. By default it animates ml_player back to its start constraint set.
     */
    open fun minimizePlayer() {
        val fullscreenMotionLayout = requireView().findViewById<SingleViewTouchableMotionLayout>(R.id.ml_player)
        fullscreenMotionLayout.transitionToStart()
    }

    /**
     * takeIf gives null when the type matches, so the elvis turns that view VISIBLE and leaves the
     * others GONE. For example, "listen_media_type_playlist" shows only the playlist layout, while
     * an empty or unknown type hides all three.
     */
    fun setIncludedContentLayout(activeType: String) {
        requireView().findViewById<View>(R.id.player_content_live).visibility = View.GONE.takeIf { activeType != "listen_media_type_live" } ?: View.VISIBLE
        requireView().findViewById<View>(R.id.player_content_playlist).visibility = View.GONE.takeIf { activeType != "listen_media_type_playlist" } ?: View.VISIBLE
        requireView().findViewById<View>(R.id.player_content_program).visibility = View.GONE.takeIf { activeType != "listen_media_type_on_demand" } ?: View.VISIBLE
    }

    fun setIsDownloaded(downloaded: Boolean) {
        isDownloaded = downloaded
    }

    /**
     * The equalizer animates only while playing and not loading; otherwise both views show the
     * static equalizer image. start is posted to the view's queue rather than called inline, once
     * the new background is set.
     */
    private fun updateEq() {
        if(isPlaying && !mIsLoading)
        {
            requireView().findViewById<ImageView?>(R.id.iv_play_animation)?.setBackgroundResource(R.drawable.eq_animation)
            requireView().findViewById<ImageView?>(R.id.iv_play_animation_header)?.setBackgroundResource(R.drawable.eq_animation)
            val frameAnimation = requireView().findViewById<ImageView>(R.id.iv_play_animation).background as AnimationDrawable
            val frameAnimationHeader = requireView().findViewById<ImageView>(R.id.iv_play_animation_header).background as AnimationDrawable
            requireView().findViewById<ImageView>(R.id.iv_play_animation).post {
                frameAnimation.start()
            }
            requireView().findViewById<ImageView>(R.id.iv_play_animation_header).post {
                frameAnimationHeader.start()
            }
        }
        else{
            requireView().findViewById<ImageView>(R.id.iv_play_animation)?.setBackgroundResource(R.drawable.asset_cbc_listen_eq_44h_44w)
            requireView().findViewById<ImageView>(R.id.iv_play_animation_header)?.setBackgroundResource(R.drawable.asset_cbc_listen_eq_44h_44w)
        }
    }

    /**
     * A reconnect always refreshes. A disconnect while audio keeps playing skips the refresh, so
     * the playing UI is not dimmed.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected || !isPlaying) {
            refreshPlayerUI(isPlaying)
        }
    }


    /**
     * Same path as tapping the mini play control, except the icon is not pre-set here.
     */
    override fun onPlayPauseClicked() {
        processPlaybackRequest()
    }

    /**
     * Skipping back is ignored until the service has metadata loaded.
     */
    override fun onPreviousClicked() {
        mediaService?.run {
            if (mediaMetadata !== null) {
                skipToPrev()
            }
        }
    }

    /**
     * Skipping ahead is also ignored until the service has metadata loaded.
     */
    override fun onNextClicked() {
        LOGD(TAG, "skipToNext...")
        mediaService?.run {
            if (mediaMetadata !== null) {
                skipToNext()
            }
        }
    }

    /**
     * Seeks are dropped while loading. The position is passed to the service as a Long.
     */
    override fun onSeek(position: Int) {
        if (!mIsLoading) {
            mediaService?.seekTo(position.toLong())
            updateTimeContentDescriptions()
        }
    }

    /**
     * A disabled skip button or a missing service gets the generic label. A music manager labels
     * both the mini skip and next buttons with the remaining skip count. Every other manager gets
     * the generic label.
     */
    private fun updateSkipContentDescription() {
        if (!requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).isEnabled ||
            mediaService == null) {
            requireView().findViewById<ImageView?>(R.id.iv_player_mini_skip)?.contentDescription = getString(R.string.cd_player_skip_btn)
            return
        }
        if (mediaService?.playbackManager is MusicPlaybackManager) {
            requireView().findViewById<ImageView?>(R.id.iv_player_mini_skip)?.contentDescription = getString(R.string.cd_skip_and_count, CBCListenApplication.getRemainingSkips())
            requireView().findViewById<ImageButton?>(R.id.next)?.contentDescription = getString(R.string.cd_skip_and_count, CBCListenApplication.getRemainingSkips())
            return
        }
        requireView().findViewById<ImageView?>(R.id.iv_player_mini_skip)?.contentDescription = getString(R.string.cd_player_skip_btn)
    }

    private fun removeProgressRunnable() {
        mProgressRunnable?.let { mProgressHandler!!.removeCallbacks(it) }
    }

    /**
     * Open for subclasses. When not playing and a non-negative position is saved, the bars and
     * labels are restored from preferences. The progress runnable is cancelled every time.
     */
    open fun updateSeekInformation() {
        if (!isPlaying && CBCListenApplication.getSharedPreferences().getInt("current_position", 0) >= 0) {
            setProgressFromSharedPrefs()
        }
        mProgressRunnable?.let {
            mProgressHandler!!.removeCallbacks(it)
        }
    }

    /**
     * Stops progress callbacks once the fragment is no longer visible. This assumes onViewCreated
     * created mProgressHandler.
     */
    override fun onStop() {
        super.onStop()
        // Remove progress runnable
        mProgressRunnable?.let { mProgressHandler!!.removeCallbacks(it) }
    }

    companion object {
        const val TAG = "BasePlayerFragment"
        /**
         * Divisor used by stringForTime to turn milliseconds into whole seconds.
         */
        const val ONE_SEC_IN_MS = 1000
    }

}
