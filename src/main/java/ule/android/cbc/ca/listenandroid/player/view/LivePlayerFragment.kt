/*
 * Drives the full-screen player for a live stream: it turns the stream's JSON metadata into
 * titles, action buttons and disabled skip and seek controls, tracks the show behind the stream
 * for favourite and reminder state, and moves a seek bar across the current program's scheduled
 * time window. Metadata arrives through the overridden populateContent. That method stores the
 * show id, stream id and show strings in fields that the click handlers, the broadcast receiver
 * and the seek logic read later. onResume and each non-empty program-list emission refresh program
 * metadata and parse it again. A receiver registered in onStart and removed in onStop refreshes
 * favourite, reminder and playlog controls. Seek progress is looked up on a disk thread, then
 * ticked once a second on the main thread.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * [LivePlayerFragment] live streams fragment
 */

@AndroidEntryPoint
class LivePlayerFragment : Hilt_LivePlayerFragment() {
    @Inject
    lateinit var localNotificationHelper: LocalNotificationHelper

    /**
     * Set only in populateContent's metadata branch; as a lateinit it throws if read before that
     * branch has run.
     */
    internal lateinit var mProgramGuideShowNetworkId: String

    /**
     * Like mShowHost and mShowImage, this is assigned only when metadata carries a network id.
     * onPlaylogClick reads all three, so it must not run before that.
     */
    internal lateinit var mShowTitle: String
    private lateinit var mShowHost: String
    /**
     * Stays null until the show view model lookup returns a show; the favourite click listener
     * does nothing while it is null.
     */
    internal var mShowInfo: Show? = null
    internal var mShowId: String? = null
    private lateinit var mShowImage: String
    internal lateinit var mStreamLocation: String
    /**
     * Drives both updateSeekInformation and reInitPlayback; each returns early when this is null
     * or empty.
     */
    internal var mLiveStreamId: String? = null
    /**
     * Fragment-scoped view models, so they survive configuration changes while this fragment
     * lives.
     */
    internal val mShowViewModel: ShowViewModel by viewModels()
    internal val mClipViewModel: ClipViewModel by viewModels()
    internal val mProgramViewModel: ProgramViewModel by viewModels()

    override fun onNextClicked() {

    }

    /**
     * Shows or hides the playlog row together with its separator line. Both lookups are nullable,
     * so a layout missing either view is simply skipped.
     */
    private fun setPlaylogVisibility(visibility: Int) {
        val cl: RelativeLayout? = requireView().findViewById(R.id.cl_playlogs_container)
        cl?.visibility = visibility
        val v: View? = requireView().findViewById(R.id.v_4th_line_live)
        v?.visibility = visibility
    }

    /**
     * Kept as a field so unregisterReceivers removes the same instance that registerReceivers
     * added.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Dispatches on the broadcast action; any action not matched below is ignored.
            when (intent?.action) {
                "show_favourite_status_change" -> {
                    LogUtils.LOGD(TAG, "onReceive - SHOW_FAVOURITE_STATUS_CHANGE")
                    updateFavouriteUI()
                }

                "playlog_fetched" -> {
                    LogUtils.LOGD(TAG, "PLAYLOG_FETCHED")
                    // Playlog metadata is loaded inside the fragment's lifecycle scope, so the
                    // work is cancelled when the fragment is destroyed.
                    lifecycleScope.launch {
                        fetchPlaylogMetadataIfNeeded()
                    }

                }

                "playlog_meta_fetched" -> if (!mClipViewModel.getPlaylogsMetaList().isEmpty()) {
                    // The row is revealed only when meta entries exist. The click lambda reads the
                    // list again at click time, so it passes whatever the view model holds then.
                    setPlaylogVisibility(View.VISIBLE)
                    val cl: RelativeLayout = requireView().findViewById(R.id.cl_playlogs_container)
                    cl.setOnClickListener { onPlaylogClick(mClipViewModel.getPlaylogsMetaList()) }
                }

                "action_local_reminder_update" -> {
                    LogUtils.LOGD(TAG, "onReceiver - LOCAL_REMINDER_UPDATE")
                    updateReminderUI()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner. Each non-empty emission refreshes program metadata,
        // re-parses it into the UI, recomputes seek bounds and redraws play state, in that order,
        // so the seek and player UI use fresh metadata.
        mProgramViewModel.allPrograms.observe(this) { newProgramList ->
            if (newProgramList!!.isNotEmpty()) {
                LogUtils.LOGD("BasePlayerFragment", "update program metadata")
                ProgramInformationManager.sInstance.updateProgramMetadata()
                parseMetadataAndPopulateUI()
                updateSeekInformation()
                refreshPlayerUI(isPlaying)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on the application context rather than the fragment, which is why the
        // matching unregister in onStop is required to avoid keeping this fragment alive.
        registerReceivers()
    }

    override fun onResume() {
        super.onResume()
        // Metadata is refreshed before parsing so that returning to the screen shows the current
        // live program.
        ProgramInformationManager.sInstance.updateProgramMetadata()
        parseMetadataAndPopulateUI()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceivers()
    }

    override fun populateContent(jsonMetadata: JSONObject) {
        LogUtils.LOGD(
            TAG,
            "populateLiveData mShowId was $mShowId   --   metaData.length == 0  ${jsonMetadata.length() == 0}"
        )
        try {
            // The whole live layout depends on a non-empty network_id; without it the else branch
            // resets the player to an empty live state.
            if (jsonMetadata.has("network_id") && !jsonMetadata.getString("network_id").isNullOrEmpty()) {
                // Set before the coroutine below starts, because that coroutine and the reminder
                // helper read mShowId with !!, and the favourite helper needs it.
                mShowId = jsonMetadata.getString("live_program_details_show_id")
                // A missing key makes getString throw JSONException, which skips every later step;
                // UI changes already made stay in place.
                val networkId = jsonMetadata.getString("network_id")
                setPlaylogVisibility(View.GONE)

                // The show lookup suspends, so it runs in a coroutine while the view setup below
                // continues without waiting for it.
                lifecycleScope.launch {
                    mShowInfo = mShowViewModel.getShowByShowId(mShowId!!, networkId)
                    // The fallback URL is the base URL plus "shows/<network>/<show>"; for network
                    // "n1" and show "s9" it ends in "shows/n1/s9".
                    val showsURL = String.format(
                        AppSettings.getInstance().baseUrl + "shows/%s/%s",
                        networkId,
                        mShowId
                    )

                    if (mShowInfo == null) {
                        LogUtils.LOGD(TAG, "mShowInfo was null - parseSingleShowInformation...")
                        // The network fetch runs on the IO dispatcher, only when the local lookup
                        // found no show.
                        lifecycleScope.launch(Dispatchers.IO) {
                            fetchShowInformation(showsURL)
                        }
                    }

                }

                mLiveStreamId = jsonMetadata.getString("live_active_stream_id")
                val title = requireView().findViewById<TextView>(R.id.tv_title)
                checkNotNull(title)
                // Uppercased with the device's default locale, so casing rules follow the user's
                // language.
                title.text = jsonMetadata.getString("live_active_network_title").uppercase(Locale.getDefault())

                mStreamLocation = jsonMetadata.getString("live_active_network_location")

                mProgramGuideShowNetworkId = jsonMetadata.getString("network_id")
                mShowTitle = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                mShowHost = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                mShowImage = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

                val subTitle = requireView().findViewById<TextView>(R.id.tv_subtitle)
                checkNotNull(subTitle)
                val nowPlayingTitle = requireView().findViewById<TextView>(R.id.tv_now_playing_title)
                checkNotNull(nowPlayingTitle)
                // The host variant of the subtitle is chosen only when the artist field is
                // non-empty. An empty artist gives the no-host string built from location and
                // title. The same text fills both the subtitle and the now-playing line.
                val titleHostFormat = if (jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                        .isNotEmpty()
                ) {
                    CBCListenApplication.getContext().getString(
                        R.string.minimized_player_live_metadata,
                        jsonMetadata.getString("live_active_network_location"),
                        mShowTitle,
                        mShowHost
                    )
                } else {
                    CBCListenApplication.getContext().getString(
                        R.string.minimized_player_live_metadata_no_host,
                        jsonMetadata.getString("live_active_network_location"),
                        mShowTitle
                    )
                }
                subTitle.text = titleHostFormat
                nowPlayingTitle.text = titleHostFormat

                val shareLiveContainer = requireView().findViewById<RelativeLayout>(R.id.cl_share_live_container)
                shareLiveContainer.visibility = View.VISIBLE
                val favContainer = requireView().findViewById<RelativeLayout>(R.id.rl_live_fav_container)
                favContainer.visibility = View.VISIBLE

                // The share lambda captures this call's jsonMetadata and networkId, so a later
                // metadata update installs a new listener rather than changing this one.
                shareLiveContainer.setOnClickListener {
                    lifecycleScope.launch {
                        shareLiveProgram(jsonMetadata, networkId)
                    }

                }
                requireView().findViewById<RelativeLayout>(R.id.rl_live_fav_container)
                    .setOnClickListener(mFavouriteClickListener)
                // A long press minimizes the player and opens the favourites page. Returning true
                // consumes the long press, so the normal click is not also fired.
                requireView().findViewById<RelativeLayout>(R.id.rl_live_fav_container)
                    ?.setOnLongClickListener {
                        minimizePlayer()
                        (requireActivity() as ListenActivity).openPersonalizationPage(
                            PersonalizationSubPage.Favourites
                        )
                        true
                    }
                requireView().findViewById<RelativeLayout>(R.id.rl_reminder_container)
                    .setOnClickListener(mReminderClickListener)
                requireView().findViewById<RelativeLayout>(R.id.cl_timer_container).setOnClickListener {
                    Toast.makeText(
                        mContext,
                        "Timer not Impl",
                        Toast.LENGTH_LONG
                    ).show()
                }

                val nowPlaying = requireView().findViewById<ConstraintLayout>(R.id.rl_now_playing)
                // Program details open only when both the show id and network id keys are present.
                // The stream id is added only if the metadata has it, and the player is minimized
                // after the details page opens.
                nowPlaying.setOnClickListener {
                    if (jsonMetadata.has("live_program_details_show_id") && jsonMetadata.has("network_id")) {
                        val bundle = Bundle()
                        bundle.putString(
                            "live_program_details_show_id",
                            jsonMetadata.getString("live_program_details_show_id")
                        )
                        bundle.putString(
                            "live_program_details_network_id",
                            jsonMetadata.getString("network_id")
                        )
                        bundle.putBoolean("program_details_status_live", true)
                        if (jsonMetadata.has("live_program_details_stream_id")) {
                            bundle.putString(
                                "live_program_details_stream_id",
                                jsonMetadata.getString("live_program_details_stream_id")
                            )
                        }
                        bundle.putString(
                            "program_details_feature_name",
                            AnalyticsValues.FeatureName.CAROUSEL.value
                        )
                        bundle.putString(
                            "program_details_feature_position",
                            AnalyticsValues.FeaturedPositionItem.FULL_SCREEN_PLAYER.value
                        )
                        (activity as ListenActivity).openProgramDetails(bundle)
                        minimizePlayer()
                    }
                }

                // Previous and next keep their icons but are disabled, since a live stream has no
                // track to skip to.
                requireView().findViewById<ImageButton>(R.id.previous)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_back_66h_66w_0)
                requireView().findViewById<ImageButton>(R.id.previous).setEnabled(false)

                requireView().findViewById<ImageButton>(R.id.next)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_0)
                requireView().findViewById<ImageButton>(R.id.next).setEnabled(false)

                // Back/forward buttons are not enabled for live
                requireView().findViewById<ImageButton>(R.id.back15)
                    .setImageResource(R.drawable.ic_back_15_black)
                // Alpha 0.25 dims the disabled seek buttons so they look inactive as well as being
                // unclickable.
                requireView().findViewById<ImageButton>(R.id.back15).setAlpha(0.25f)
                requireView().findViewById<ImageButton>(R.id.back15).setEnabled(false)

                requireView().findViewById<ImageButton>(R.id.forward15)
                    .setImageResource(R.drawable.ic_forward_15_black)
                requireView().findViewById<ImageButton>(R.id.forward15).setAlpha(0.25f)
                requireView().findViewById<ImageButton>(R.id.forward15).setEnabled(false)

                requireView().findViewById<ImageView>(R.id.iv_player_mini_skip)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_0)
                // The mini player's skip control gets the same disabled treatment as the full
                // player's skip buttons.
                requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).setEnabled(false)

                this.newPlayerLoading(false)

                // The flag is compared as the string "true", so any other value, including "TRUE",
                // selects the second header logo.
                if (jsonMetadata.getString("cbc_music_content") == "true") {
                    requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                        .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_music_15h_120w)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                        .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_radio_one_15h_170w)
                }

                // Both refreshes run after mShowId was set near the top of this branch;
                // updateReminderUI depends on that because it dereferences mShowId with !!.
                updateFavouriteUI()
                updateReminderUI()
            } else {
                // Without a network id the player switches to the live layout, blanks both title
                // lines and hides the share and favourite controls.
                LogUtils.LOGD(TAG, "populateLiveData no metadata")
                setIncludedContentLayout("listen_media_type_live")
                requireView().findViewById<TextView>(R.id.tv_subtitle).text = ""
                requireView().findViewById<TextView>(R.id.tv_now_playing_title).text = ""
                requireView().findViewById<RelativeLayout>(R.id.cl_share_live_container).setVisibility(View.GONE)
                requireView().findViewById<RelativeLayout>(R.id.rl_live_fav_container).setVisibility(
                    View.GONE
                )
                setMiniArtwork("")
                setFullArtwork("")
            }
        } catch (e: JSONException) {
            // Catches only JSONException; other failures, such as a missing view in checkNotNull,
            // still propagate.
            LogUtils.LOGE(TAG, "Error parsing JSON...: " + e.message)
        }
    }

    /**
     * Expects the playlog list to hold at least one entry, because index 0 supplies the episode
     * date and date id placed in the bundle.
     */
    private fun onPlaylogClick(playlog: ArrayList<PlaylogMeta>) {
        val bundle = Bundle()
        // Builds "<date>, <title>". For example, date "Mon Jan 1" and title "Morning" give "Mon
        // Jan 1, Morning", which is then wrapped with the host when one exists.
        var programSubTitle =
            mClipViewModel.getPlaylogsList()[0].episodeDatePretty + ", " + mShowTitle
        if (mShowHost.isNotEmpty()) {
            programSubTitle =
                getString(R.string.program_name_with_host, programSubTitle, mShowHost)
        }
        // The page title uses the same host rule as the subtitle but without the date.
        val showTitleWithHost: String = if (mShowHost.isNotEmpty()) {
            getString(R.string.program_name_with_host, mShowTitle, mShowHost)
        } else {
            mShowTitle
        }

        bundle.putString("program_details_title", showTitleWithHost)
        bundle.putString(
            "playlogs_episode_date_pretty",
            mClipViewModel.getPlaylogsList()[0].episodeDatePretty
        )
        bundle.putLong(
            "playlog_episode_date_id",
            mClipViewModel.getPlaylogsList()[0].episodeDateId
        )
        bundle.putString("program_clip_show_id", mShowId)
        bundle.putString("show_image_url", mShowImage)
        bundle.putBoolean("playlog_only", true)
        bundle.putString("playlog_description", programSubTitle)
        bundle.putBoolean("program_details_status_live", true)
        bundle.putString("program_details_hosts", mShowHost)
        bundle.putString("show_share_url", mShowInfo?.shareUrl)
        bundle.putBoolean("scroll_to_playlogs", true)
        // The meta list passed in from the receiver travels as parcelables, so the details page
        // gets it without another fetch.
        bundle.putParcelableArrayList("playlog_meta_parcelable", playlog)

        (activity as ListenActivity).openClipDetails(bundle)
        minimizePlayer()
    }

    /**
     * Reminder handling suspends, so the click launches it in the lifecycle scope.
     */
    private val mReminderClickListener = View.OnClickListener {
        lifecycleScope.launch {
            handleReminderClick()
        }
    }

    private val mFavouriteClickListener = View.OnClickListener {
        LogUtils.LOGE(
            TAG,
            "favourite clicked on show id: " + mShowId + "  -- mShowInfo == null " + (mShowInfo == null)
        )
        // Clicks made before the show lookup finishes are dropped rather than queued.
        if (mShowInfo != null) {
            lifecycleScope.launch {
                checkFavouriteStatus()
            }

        }
    }

    /**
     * mShowId must already be set by populateContent; otherwise, including when a broadcast
     * triggers this first, nothing is updated.
     */
    private fun updateFavouriteUI() {
        // The id is copied into a local before the coroutine launches, so later changes to mShowId
        // do not affect this query.
        val showId = mShowId ?: return
        lifecycleScope.launch {
            mShowViewModel.isShowFavourited(
                showId,
                FavouriteStateUpdater(this@LivePlayerFragment)
            )
        }
    }

    /**
     * Marks the favourite control with the show's favourite state.
     */
    private fun onFavouriteStatus(): (Boolean) -> Unit = { isFavourited ->
        requireView().findViewById<RelativeLayout>(R.id.rl_live_fav_container)?.apply {
            // Selected state carries the favourite flag for the container's visuals.
            isSelected = isFavourited
            // The content description switches so accessibility services announce whether the show
            // is already a favourite.
            contentDescription = getString(if (isFavourited) R.string.is_favourited_label else R.string.add_to_favourites_label)
        }
    }

    /**
     * mShowId must be non-null before this is called.
     */
    private fun updateReminderUI() {
        lifecycleScope.launch {
            // The suspend check chooses one of two label and icon pairs: cancel with the
            // reminder-on icon, or set with the reminder-off icon.
            if (mProgramViewModel.isLocalReminderSet(mShowId!!)) {
                val reminderTV = requireView().findViewById<TextView>(R.id.tv_set_reminder_live_player)
                reminderTV?.text = getString(R.string.cancel_reminder_label)

                val reminderIV = requireView().findViewById<ImageView>(R.id.iv_set_reminder_live_player)
                reminderIV?.setImageResource(R.drawable.ic_player_reminder_on)
            } else {
                val reminderTV = requireView().findViewById<TextView>(R.id.tv_set_reminder_live_player)
                reminderTV?.text = getString(R.string.set_reminder_label)
                val reminderIV = requireView().findViewById<ImageView>(R.id.iv_set_reminder_live_player)
                reminderIV?.setImageResource(R.drawable.ic_player_reminder_off)
            }
        }
    }

    override fun setNetworkAvailableUI() {
        super.setNetworkAvailableUI()
        // The progress drawable depends on play state, with a separate not-playing variant for
        // live.
        setSeekBarDrawable(false, if (isPlaying) R.drawable.progressbar_drawable_playing else R.drawable.progressbar_drawable_live_not_playing)
    }

    override fun updateSeekInformation() {
        super.updateSeekInformation()
        // The isAdded check avoids starting background work for a detached fragment; the guide
        // lookup then runs on the disk executor.
        if (!mLiveStreamId.isNullOrEmpty() && isAdded) {
            AppExecutors.getInstance().diskIO().execute {
                val programInfoGuide = ProgramInformationManager.sInstance
                    .getCurrentProgram(mLiveStreamId!!)
                setLiveSeekInformation(programInfoGuide)
            }
        }
    }

    /**
     * Hops to the main thread because it touches views. It returns quietly when the fragment has
     * no activity or the guide had no current program.
     */
    private fun setLiveSeekInformation(programInfo: ProgramGuideInformation?) {
        AppExecutors.getInstance().mainThread().execute(Runnable {
            if (activity == null || programInfo == null) {
                return@Runnable
            }
            LogUtils.LOGD(TAG, "setLiveSeekInformation")
            val startTime = programInfo.epochStart
            // The duration is the program's scheduled span. For start 1,000,000 and end 4,600,000
            // it is 3,600,000, one hour in milliseconds, since the tick compares these values
            // against System.currentTimeMillis().
            val totalDuration = programInfo.epochEnd - startTime
            if (mMediaController != null && mediaService != null) {
                mMediaController!!.updateSeekInformation(totalDuration.toInt())

                requireView()?.findViewById<TextView>(R.id.tv_seek_duration)?.text =
                    stringForTime(totalDuration.toInt())
            }

            requireView()?.findViewById<TextView>(R.id.tv_seek_duration)?.text =
                stringForTime(totalDuration.toInt())

            // The seek bar's maximum equals the program span, so progress can be set directly to
            // the elapsed milliseconds.
            requireView()?.findViewById<SeekBar>(R.id.peekout_seekbar)?.max =
                totalDuration.toInt()

            // Stored in the base class's progress field so the same handler can post and remove
            // it. Each tick recomputes elapsed time from the wall clock instead of adding up
            // ticks.
            mProgressRunnable = Runnable {
                if (activity != null && isAdded) {
                    // Once elapsed time reaches the span, the position label is pinned to the full
                    // duration. Otherwise, with start 1,000,000 and now 1,900,000, progress
                    // becomes 900,000, which is 15 minutes in.
                    if (System.currentTimeMillis() - startTime >= totalDuration) {
                        if (mProgressRunnable != null && mProgressHandler != null) {
                            mProgressHandler!!.removeCallbacks(mProgressRunnable!!)
                        }

                        requireView()?.findViewById<TextView>(R.id.tv_seek_current_position)?.text =
                            stringForTime(totalDuration.toInt())
                    } else {
                        requireView()?.findViewById<SeekBar>(R.id.peekout_seekbar)
                            ?.progress =
                            (System.currentTimeMillis() - startTime).toInt()

                        mMediaController?.updateCurrentTime((System.currentTimeMillis() - startTime).toInt())

                        requireView().findViewById<TextView>(R.id.tv_seek_current_position)?.text =
                            stringForTime((System.currentTimeMillis() - startTime).toInt())
                    }
                    updateTimeContentDescriptions()
                    // The runnable reposts itself every 1000 ms. Ticks continue only while the
                    // fragment has an activity and is added; after that the tick does not repost.
                    if (mProgressHandler != null && mProgressRunnable != null) {
                        mProgressHandler!!.postDelayed(mProgressRunnable!!, 1000)
                    }
                }
            }

            // The first tick is posted immediately so the bar updates without waiting one second.
            if (mProgressHandler != null && mProgressRunnable != null) {
                mProgressHandler!!.post(mProgressRunnable!!)
            }
        })
    }

    override fun reInitPlayback() {
        lifecycleScope.launch {
            // Exits before any work when the fragment has lost its activity or no stream id has
            // been parsed yet.
            if (activity == null) return@launch
            val liveProgramModel =
                LiveRepository(CBCListenApplication.getApplication())
            if (mLiveStreamId.isNullOrEmpty()) return@launch

            // The live stream lookup runs on the IO dispatcher, and the coroutine resumes on the
            // main thread to build the intent.
            val liveProgramInfo = withContext(Dispatchers.IO) {
                fetchLiveStream(liveProgramModel)
            }

            // The media service receives the stream id, network id and stream title as extras
            // under the live-stream play action, started through the activity.
            val mediaServiceIntent =
                Intent(CBCListenApplication.getContext(), MediaService::class.java)
            mediaServiceIntent.action =
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream"
            mediaServiceIntent.putExtra(
                "stream_id",
                liveProgramInfo.liveStream.streamId
            )
            mediaServiceIntent.putExtra(
                "network_id",
                liveProgramInfo.networkInfo.networkId
            )
            mediaServiceIntent.putExtra(
                "live_active_stream_title",
                liveProgramInfo.liveStream.title
            )
            (activity as ListenActivity).launchMediaService(
                mediaServiceIntent
            )
        }
    }




    /**
     * Subscribes to five actions. The receiver acts on four of them; any other action falls
     * through its when without effect.
     */
    private fun registerReceivers() {
        val showNavigatorIntent = IntentFilter()
        showNavigatorIntent.addAction("show_favourite_status_change")
        showNavigatorIntent.addAction("action_local_reminder_update")
        showNavigatorIntent.addAction("action_update_program_information_updated")
        showNavigatorIntent.addAction("playlog_fetched")
        showNavigatorIntent.addAction("playlog_meta_fetched")

        CBCListenApplication.getApplication()
            .registerReceiver(mMessageReceiver, showNavigatorIntent)
    }

    private fun unregisterReceivers() {

        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // logged so a stop without a matching start does not crash.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (progressEx: IllegalArgumentException) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + progressEx.localizedMessage)
        }
    }

    companion object {
        val TAG = "LivePlayerFragment"

        /**
         * Takes no arguments; the fragment's state comes from the metadata later passed to
         * populateContent.
         */
        fun newInstance(): LivePlayerFragment {
            return LivePlayerFragment()
        }
    }
}
