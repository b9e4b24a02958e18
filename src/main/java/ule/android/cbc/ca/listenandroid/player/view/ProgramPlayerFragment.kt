/*
 * Fills the full-screen player for on-demand clips and episodes from a JSON metadata object, and
 * keeps its download, save-for-later and playlog controls in step with app-wide broadcasts.
 * populateContent sets mClipID, titles, skip buttons, logo and the download row, then wires
 * listeners through setClickListeners, which also rebuilds mDetailsBundle for openClipDetails. A
 * receiver registered in onCreate and unregistered in onDestroy sends download, favourite and
 * playlog events to the update methods, which match them against mClipID. Downloading, adding a
 * favourite and reInitPlayback read the last played metadata JSON from shared preferences rather
 * than the object given to populateContent. updateSeekInformation drives a repeating one-second
 * runnable that refreshes the seek display.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager.AudioType
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGI
import ule.android.cbc.ca.listenandroid.utils.ShareHelper
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Music player for podcasts, clips, and episodes.
 */
@AndroidEntryPoint
class ProgramPlayerFragment : Hilt_ProgramPlayerFragment() {

    /**
     * Stream taken from the ProgramAudioPlaybackManager in setDetailsBundle. It is reset to null
     * on each populate and is put into the download bundle only when present.
     */
    private var clipToDownload: ProgramAudioStream? = null

    /**
     * Cached result of the last isClipDownloaded lookup. It is also set to true when a progress
     * broadcast for this clip reaches 100, and it picks the download row's content description.
     */
    private var mIsClipDownloaded: Boolean = false

    /**
     * Registered on the application between onCreate and onDestroy, so it can fire while the
     * fragment has no view. Several branches check view before touching it for that reason.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "download_status_change" -> {
                    // Not filtered by clip id: any status change makes updateDownloadUI query the
                    // stored state again for the current mClipID.
                    updateDownloadUI()
                }
                "download_remove_from_queue" -> {
                    // Only the clip shown here is reset, and only while the view exists, because
                    // resetDownloadProgress calls requireView.
                    if (intent?.getStringExtra("download_id") == mClipID && view != null) {
                        resetDownloadProgress()
                    }
                }
                "favourite_clip_status_change" -> {
                    // Favourite changes elsewhere in the app are also re-queried here for mClipID.
                    updateFavouritedUI()
                }
                "progress_update" -> {
                    // updateDownloadProgress does its own clip id and view checks.
                    updateDownloadProgress(intent)
                }
                "progress_failed" -> {
                    // A failed download of this clip returns the row to its idle download state.
                    if (intent?.getStringExtra("download_id") == mClipID && view != null) {
                        resetDownloadProgress()
                    }
                }
                "playlog_meta_fetched" -> {
                    LOGD(TAG, "PLAYLOG_META_FETCHED")
                    // The playlog row stays hidden after populateContent until the view model
                    // signals this event. This branch calls requireView without checking view, so
                    // it requires the fragment's view to exist when the broadcast arrives.
                    setPlaylogVisibility(View.VISIBLE)
                    val playlogContainer =
                        requireView().findViewById<RelativeLayout>(R.id.cl_program_playlogs_container)
                    // Tapping the playlog row opens clip details with the fetched playlog list
                    // attached and a flag to scroll to it.
                    playlogContainer.setOnClickListener {
                        openClipDetails(true)
                    }
                }
            }
        }
    }

    /**
     * Fragment-scoped view model that answers favourite, download and playlog queries for mClipID.
     */
    private val mClipViewModel by viewModels<ClipViewModel>()

    /**
     * First built in setDetailsBundle during populateContent. Reading it earlier, for example
     * through openClipDetails, throws UninitializedPropertyAccessException.
     */
    lateinit var mDetailsBundle: Bundle

    /**
     * Stays empty until populateContent reads program_clip_clip_id. Broadcast filtering and every
     * favourite or download lookup use this value.
     */
    private var mClipID = ""

    // Populate data for the player
    override fun populateContent(jsonMetadata: JSONObject) {
        // A missing key or a wrong type throws JSONException, which the catch below logs. UI set
        // before the failing key stays as it is, and the remaining steps are skipped.
        LOGD(TAG, "populateProgramData")
        try {
            // Hidden first so a previous clip's playlog row does not stay on screen. It shows
            // again only on playlog_meta_fetched.
            setPlaylogVisibility(View.GONE)
            // Playlogs are looked up only for metadata carrying clip_air_date. toLong on a
            // non-numeric date throws NumberFormatException, which the JSONException handler does
            // not catch.
            if (jsonMetadata.has("clip_air_date")) {
                val date = jsonMetadata.getString("clip_air_date")
                val clipAirDate = date.toLong()
                val showID = jsonMetadata.getString("program_clip_show_id")
                val neuroID = jsonMetadata.getString("show_neuro_id")

                // Runs in lifecycleScope, so the fetch is cancelled with the fragment's lifecycle.
                lifecycleScope.launch {
                    // The neuro id wins when it is not blank. For example, with neuroID "" and
                    // showID "42", "42" is sent.
                    val showIDParam = if (neuroID.isNotBlank()) {
                        neuroID
                    } else {
                        showID
                    }
                    val playlogId =
                        TimeUtils.getPlaylogDateId(clipAirDate)
                    val isResponseDataReady = mClipViewModel.fetchPlaylogMetadata(
                        showIDParam,
                        playlogId
                    )
                    // An empty response is only logged, and the playlog row stays hidden.
                    if (!isResponseDataReady) {
                        LOGI(
                            TAG,
                            "Empty playlog response for $showID / $neuroID",
                        )
                    }
                }
            }
            val mediaSource = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
            val title = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
            val artist = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)

            // Set before updateDownloadUI and updateFavouritedUI run further down, because both
            // query by it.
            mClipID = jsonMetadata.getString("program_clip_clip_id")

            val isSponsored = jsonMetadata.getBoolean("is_sponsored")

            LOGD(
                TAG,
                "title: $mediaSource cliptitle: $title sponsored: $isSponsored"
            )

            // Setting titles
            if (artist.isNotEmpty()) {
                (requireView().findViewById<TextView>(R.id.tv_title)).text =
                    mContext!!.getString(R.string.program_name_with_host, mediaSource, artist)
                        .uppercase(Locale.getDefault())
            } else {
                (requireView().findViewById<TextView>(R.id.tv_title)).text =
                    mediaSource.uppercase(Locale.getDefault())
            }
            // The title row uses program_name_with_host with host and program when artist is
            // non-empty, otherwise the program name alone, upper-cased in the default locale.
            requireView().findViewById<TextView>(R.id.tv_subtitle).text = title
            // Avoids repeating the program name. With mediaSource "Show" and title "show: part 2",
            // the case-insensitive match shows the title alone. With title "Part 2",
            // player_now_playing_clip combines both.
            requireView().findViewById<TextView>(R.id.tv_now_playing_title).text =
                if (title.contains(mediaSource, true)) {
                    title
                } else {
                    getString(R.string.player_now_playing_clip, mediaSource, title)
                }

            // Setting sponsored content
            if (isSponsored) {
                // The sponsored label is shown or hidden on every populate, so a previous clip's
                // state does not carry over.
                requireView().findViewById<TextView>(R.id.tv_sponsored_content).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_sponsored_content).visibility =
                    View.GONE
            }

            // Setting share segment label
            val clipType = jsonMetadata.getString("program_clip_clip_type")
            // The comparison is case-sensitive. Only "all_clips" or "Episode" get the episode
            // label, and "episode" or any other type gets the segment label.
            val shareClipLabel = if (clipType == "all_clips" || "Episode" == clipType) {
                getString(R.string.program_details_label_clips_episode)
            } else {
                getString(R.string.program_details_label_clips_segment)
            }

            // The share row text names the label chosen above.
            requireView().findViewById<TextView>(R.id.tv_share_program).text =
                getString(R.string.share_clip_by_type, shareClipLabel)

            // set clicklisteners
            setClickListeners(jsonMetadata = jsonMetadata)

            // These flags are stored as strings. Only an exact "true" counts, and a missing key or
            // "True" reads as false.
            val isFromPlaylist = jsonMetadata.has("clip_from_playlist") &&
                jsonMetadata.getString("clip_from_playlist") == "true"

            val isEnabledNext = jsonMetadata.has("player_enable_next") &&
                jsonMetadata.getString("player_enable_next") == "true"

            // Inside a playlist, previous is always enabled and next, including the mini skip,
            // follows player_enable_next. Outside one, all three are disabled with the dimmed "_0"
            // drawables.
            if (isFromPlaylist) {
                LOGD(TAG, "enable next -- populate content: $isEnabledNext")
                if (isEnabledNext) {
                    requireView().findViewById<ImageButton>(R.id.next).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w)
                    requireView().findViewById<ImageButton>(R.id.next).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_44h_44w)
                } else {
                    requireView().findViewById<ImageButton>(R.id.next).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_0)
                    requireView().findViewById<ImageButton>(R.id.next).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_0)
                }
                requireView().findViewById<ImageButton>(R.id.previous).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_back_66h_66w)
                requireView().findViewById<ImageButton>(R.id.previous).isEnabled = true
            } else {
                LOGD(TAG, "disable next -- populate content")
                requireView().findViewById<ImageButton>(R.id.next).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_0)
                requireView().findViewById<ImageButton>(R.id.next).isEnabled = false
                requireView().findViewById<ImageButton>(R.id.previous).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_back_66h_66w_0)
                requireView().findViewById<ImageButton>(R.id.previous).isEnabled = false

                requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).isEnabled = false
                requireView().findViewById<ImageView>(R.id.iv_player_mini_skip).setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_0)
            }
            // The ±15 second seek buttons are re-enabled on every populate, whatever the playlist
            // state.
            requireView().findViewById<ImageButton>(R.id.back15).setImageResource(R.drawable.ic_back_15_black)
            requireView().findViewById<ImageButton>(R.id.back15).isEnabled = true
            requireView().findViewById<ImageButton>(R.id.forward15).setImageResource(R.drawable.ic_forward_15_black)
            requireView().findViewById<ImageButton>(R.id.forward15).isEnabled = true
            newPlayerLoading(false)
            // default logo
            requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_podcasts_15h_173w)

            // Original podcasts get the podcasts logo and a visible download row. Other content
            // hides the row and its divider and chooses the music or radio logo by the string flag
            // cbc_music_content.
            if (jsonMetadata.getBoolean("original_podcast")) {
                requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_podcasts_15h_173w)
                requireView().findViewById<RelativeLayout>(R.id.cl_download_container).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.v_top_line).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_download).text =
                    getString(R.string.download)

                // A maximum of 100 matches the percentage carried by progress_update broadcasts,
                // where 100 means complete. The bar starts at 0 until updateDownloadUI loads the
                // stored state.
                requireView().findViewById<ProgressBar>(R.id.pb_download).max = 100
                requireView().findViewById<ProgressBar>(R.id.pb_download).progress = 0

                updateDownloadUI()
            } else {
                if (jsonMetadata.getString("cbc_music_content") == "true") {
                    requireView().findViewById<RelativeLayout>(R.id.cl_download_container).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.v_top_line).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                        .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_music_15h_120w)
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.cl_download_container).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.v_top_line).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_player_header_logo)
                        .setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_radio_one_15h_170w)
                }
            }

            // Runs after mClipID is set, so the save-for-later row reflects this clip.
            updateFavouritedUI()
        } catch (e: JSONException) {
            LOGE(TAG, "Error parsing JSON...: ${e.message}")
        }
    }

    private fun setClickListeners(jsonMetadata: JSONObject) {
        // Runs first so mDetailsBundle exists before any listener below can open clip details.
        setDetailsBundle(jsonMetadata = jsonMetadata)

        // now playing clicklistener
        requireView().findViewById<ConstraintLayout>(R.id.rl_now_playing).setOnClickListener {
            // Opens clip details at the top, without the playlog list.
            openClipDetails(false)
        }
        // share program container
        requireView().findViewById<RelativeLayout>(R.id.cl_share_program_container)?.setOnClickListener {
            // Shares the id from the metadata captured when the listener was set. Listeners are
            // replaced on every populate.
            lifecycleScope.launch {
                ShareHelper(requireActivity()).shareClip(jsonMetadata.getString("program_clip_clip_id"))
            }
        }
        // favourites/save for later clicklistener
        requireView().findViewById<RelativeLayout>(R.id.cl_save_for_later_container)?.setOnClickListener(mFavouriteClickListener)
        requireView().findViewById<RelativeLayout>(R.id.cl_save_for_later_container)?.setOnLongClickListener {
            // A long press minimizes the player and opens the bookmarks page. Returning true
            // consumes the long press so no click follows it.
            minimizePlayer()
            (requireActivity() as ListenActivity).openPersonalizationPage(PersonalizationSubPage.Bookmarks)
            true
        }
        // downloads
        requireView().findViewById<RelativeLayout>(R.id.cl_download_container)?.setOnClickListener(mDownloadClickListener)
        requireView().findViewById<RelativeLayout>(R.id.cl_download_container)?.setOnLongClickListener {
            // Same pattern as save-for-later, opening the downloads page instead.
            minimizePlayer()
            (requireActivity() as ListenActivity).openPersonalizationPage(PersonalizationSubPage.Downloads)
            true
        }
    }

    /**
     * Toggles the favourite on Dispatchers.IO. Adding stores the last played metadata JSON from
     * preferences, so nothing is added when that string is empty.
     */
    private val mFavouriteClickListener = View.OnClickListener {
        lifecycleScope.launch(Dispatchers.IO) {
            val isClipFavourited = mClipViewModel.isClipFavourited(mClipID)
            if (isClipFavourited) {
                mClipViewModel.removeClipFromFavourites(arrayListOf(mClipID))
            } else {
                val metadata = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "") ?: ""
                if (metadata.isNotEmpty()) {
                    mClipViewModel.addClipToFavourites(metadata)
                }
            }
            // The announcement uses the state from before the toggle. A clip that was favourited
            // has just been removed, so save_later_label is announced.
            val accessibilityManager =
                context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                val clipFavouritedAccessibilityEvent = AccessibilityEvent.obtain()
                clipFavouritedAccessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                clipFavouritedAccessibilityEvent.text.add(
                    if (isClipFavourited) {
                        getString(R.string.save_later_label)
                    } else {
                        getString(R.string.clip_details_remove_save_for_later)
                    },
                )
                accessibilityManager.sendAccessibilityEvent(
                    clipFavouritedAccessibilityEvent,
                )
            }
        }
    }

    /**
     * The lookup suspends, so the view may be gone when it returns. Hence the view check before
     * any view access.
     */
    private fun updateFavouritedUI() {
        lifecycleScope.launch {
            val isFavourited = mClipViewModel.isClipFavourited(mClipID)
            if (view == null) return@launch
            if (isFavourited) {
                requireView().findViewById<ImageView>(R.id.iv_save_for_later)
                    ?.setImageResource(R.drawable.ic_asset_cbc_listen_player_save_for_later_on)
                requireView().findViewById<TextView>(R.id.tv_save_for_later)
                    ?.text = getString(R.string.clip_details_remove_save_for_later)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_save_for_later)
                    ?.setImageResource(R.drawable.ic_asset_cbc_listen_player_save_for_later)
                requireView().findViewById<TextView>(R.id.tv_save_for_later)
                    ?.text = getString(R.string.clip_details_save_for_later)
            }
        }
    }

    /* ***********
    Start Downloading Clip & Handle Download Progress
    *********** */
    private val mDownloadClickListener = View.OnClickListener {
        // Taps toggle the download: a downloaded clip is removed, otherwise downloadClip starts a
        // new download.
        lifecycleScope.launch {
            val isClipDownloaded = mClipViewModel.isClipDownloaded(mClipID)
            if (isClipDownloaded) {
                LOGD(TAG, "Remove Download")
                mClipViewModel.removeDownloadedClip(
                    mClipID,
                    requireContext(),
                )
            } else {
                LOGD(TAG, "Downloading now...")
                downloadClip()
            }
        }
    }

    private fun downloadClip() {
        // Missing metadata defaults to "". JSONObject("") then throws JSONException, so the
        // download is only logged and never started.
        val metadata = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")
        try {
            val json = JSONObject(metadata)
            val bundle = Bundle()
            clipToDownload?.let { bundle.putParcelable("download_clip", it) }
            // The id comes from the stored metadata, not from mClipID. Progress broadcasts match
            // against mClipID, so the two must name the same clip for the bar to move.
            bundle.putString("download_id", json.getString("program_clip_clip_id"))
            bundle.putString(
                "download_url",
                json.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI),
            )
            // The file name is the clip id plus ".mp3". For example, id "123" gives "123.mp3".
            bundle.putString(
                "download_filename",
                json.getString("program_clip_clip_id") + ".mp3",
            )
            // The flag is parsed from its string form. Only "true", ignoring case, gives true.
            bundle.putBoolean(
                "download_is_podcast",
                json.getString("original_podcast").toBoolean(),
            )
            (activity as ListenActivity).startDownloadService(bundle)
        } catch (e: JSONException) {
            LOGE(TAG, "Error parsing JSON...")
        }
    }

    // update download status UI
    private fun updateDownloadUI() {
        // Queries the stored state, then switches to Main for view work. It returns early if the
        // view is gone by then.
        lifecycleScope.launch {
            LOGD(TAG, "getClipID: $mClipID")
            mIsClipDownloaded = mClipViewModel.isClipDownloaded(mClipID)
            withContext(Dispatchers.Main) {
                if (view == null) return@withContext
                // Passes the new state to the inherited player methods before the row itself is
                // redrawn.
                setIsDownloaded(mIsClipDownloaded)
                refreshPlayerUI(isPlaying)
                if (mIsClipDownloaded) {
                    requireView().findViewById<TextView>(R.id.tv_download)?.text =
                        getString(R.string.downloaded)
                    requireView().findViewById<ProgressBar>(R.id.pb_download)?.progress =
                        100
                    requireView().findViewById<ImageView>(R.id.iv_download)
                        ?.setImageResource(R.drawable.ic_asset_download_check)
                    requireView().findViewById<ImageView>(R.id.iv_download)?.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.assetColor,
                        ),
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.tv_download)?.text =
                        getString(R.string.download)
                    requireView().findViewById<ProgressBar>(R.id.pb_download)?.progress =
                        0
                    requireView().findViewById<ImageView>(R.id.iv_download)
                        ?.setImageResource(R.drawable.ic_details_download)
                }

                // Announces the resulting label, downloaded or download, to accessibility users on
                // each refresh.
                if (isAdded) {
                    val accessibilityManager =
                        context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    if (accessibilityManager.isEnabled &&
                        requireView().findViewById<TextView>(R.id.tv_download).text != null
                    ) {
                        val downloadButtonAccessibilityEvent = AccessibilityEvent.obtain()
                        downloadButtonAccessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

                        downloadButtonAccessibilityEvent.text.add(
                            requireView().findViewById<TextView>(
                                R.id.tv_download,
                            ).text,
                        )
                        accessibilityManager.sendAccessibilityEvent(
                            downloadButtonAccessibilityEvent,
                        )
                    }
                }
                // The description states what a tap will do: delete when downloaded, download
                // otherwise.
                requireView().findViewById<RelativeLayout>(R.id.cl_download_container)
                    ?.contentDescription =
                    context?.getString(if (mIsClipDownloaded) R.string.cd_delete_clip else R.string.cd_download_clip)
            }
        }
    }

    // Update download progress on UI
    private fun updateDownloadProgress(intent: Intent?) {
        LOGD(TAG, "updateDownloadProgress")
        intent?.let {
            // Progress defaults to 0 when the extra is missing. Broadcasts for other clips, or
            // arriving without a view, are ignored.
            val progress = it.getIntExtra("progress", 0)
            val id = it.getStringExtra("download_id")
            if (id == mClipID && view != null) {
                LOGD(TAG, "Updating progress...")
                requireView().findViewById<ProgressBar>(R.id.pb_download).progress =
                    progress
                // Only exactly 100 marks the clip downloaded. For example, 40 sets the bar to 40,
                // the label to downloading and the icon to the stop image.
                if (progress == 100) {
                    mIsClipDownloaded = true
                    requireView().findViewById<TextView>(R.id.tv_download).text =
                        getString(R.string.downloaded)
                    requireView().findViewById<ImageView>(R.id.iv_download)
                        .setImageResource(R.drawable.ic_asset_download_check)
                    requireView().findViewById<ImageView>(R.id.iv_download).setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.assetColor,
                        ),
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.tv_download).text =
                        getString(R.string.downloading)
                    requireView().findViewById<ImageView>(R.id.iv_download)
                        .setImageResource(R.drawable.ic_listen_stop_notification)
                }
                requireView().findViewById<RelativeLayout>(R.id.cl_download_container)?.contentDescription =
                    context?.getString(if (mIsClipDownloaded) R.string.cd_delete_clip else R.string.cd_download_clip)
            }
        }
    }

    // Reset download progress on UI
    private fun resetDownloadProgress() {
        // Resets only the visuals. mIsClipDownloaded and the content description keep their
        // values.
        requireView().findViewById<ProgressBar>(R.id.pb_download).progress = 0
        requireView().findViewById<TextView>(R.id.tv_download).text =
            getString(R.string.download)
        requireView().findViewById<ImageView>(R.id.iv_download)
            .setImageResource(R.drawable.ic_details_download)
    }
    /* ***********
    End Downloading Clip
    *********** */

    private fun startProgramAudio(stringMetadata: String) {
        try {
            // Rebuilds a MediaService start intent from stored metadata. A missing key throws
            // JSONException, which is logged, and then no service is started.
            val metadata = JSONObject(stringMetadata)
            val startIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

            // AudioType.valueOf throws IllegalArgumentException for an unknown name, and toInt
            // below throws NumberFormatException for a non-numeric position. The catch does not
            // handle either.
            val audioTypeToUse = if (metadata.has("audio_clip_type")) {
                AudioType.valueOf(metadata.getString("audio_clip_type"))
            } else {
                AudioType.OTHER
            }

            startIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            startIntent.putExtra(
                "program_clip_clip_id",
                metadata.getString("program_clip_clip_id"),
            )
            startIntent.putExtra(
                "program_clip_show_id",
                metadata.getString("program_clip_show_id"),
            )
            // The playlist flags are stored as strings and sent to the service as booleans, so
            // "true" gives true.
            startIntent.putExtra(
                "clip_from_playlist",
                metadata.getString("clip_from_playlist").toBoolean(),
            )
            startIntent.putExtra(
                "podcast_clip_list_reversed",
                metadata.getString("podcast_clip_list_reversed").toBoolean(),
            )
            startIntent.putExtra(
                "playlist_clip_position",
                metadata.getString("playlist_clip_position").toInt(),
            )
            startIntent.putExtra("audio_clip_type", audioTypeToUse)
            // Started through the application context, so the call does not depend on the fragment
            // still being attached.
            CBCListenApplication.getContext().startService(startIntent)
        } catch (e: JSONException) {
            LOGE(TAG, "Error parsing JSON startProgramAudio: ${e.localizedMessage}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and not with the view, so events arrive for as long as the fragment
        // exists. That is why view access in the handlers is guarded.
        registerReceivers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate.
        unregisterReceivers()
    }

    private fun setDetailsBundle(jsonMetadata: JSONObject) {
        // Rebuilt on every populate, so playlog entries and the scroll flag from an earlier clip
        // do not carry over.
        mDetailsBundle = Bundle()
        clipToDownload = null

        // Only a ProgramAudioPlaybackManager with a non-null stream attaches the parcelable. The
        // same stream becomes clipToDownload.
        if (mediaService?.playbackManager is ProgramAudioPlaybackManager) {
            (mediaService!!.playbackManager as ProgramAudioPlaybackManager).stream?.let { stream ->
                clipToDownload = stream
                mDetailsBundle.putParcelable("program_clip_parcelable", stream)
            }
        }

        mDetailsBundle.putString("program_clip_clip_id", jsonMetadata.getString("program_clip_clip_id"))
        mDetailsBundle.putString("program_clip_show_id", jsonMetadata.getString("program_clip_show_id"))
        mDetailsBundle.putBoolean("clip_from_podcast", false)
        mDetailsBundle.putBoolean("is_clip_from_featured", false)
        mDetailsBundle.putString("program_details_title", getString(R.string.program_details_title_ondemand))
    }

    // navigate to clip details
    private fun openClipDetails(scrollToPlaylogs: Boolean) {
        // The playlog list is added only when scrolling to it. Once added, it stays in the bundle
        // until the next populate rebuilds it.
        if (scrollToPlaylogs) {
            mDetailsBundle.putParcelableArrayList(
                "playlog_meta_parcelable",
                mClipViewModel.getPlaylogsMetaList(),
            )
        }
        mDetailsBundle.putBoolean("scroll_to_playlogs", scrollToPlaylogs)
        mDetailsBundle.putString("clip_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        mDetailsBundle.putString(
            "clip_details_feature_position",
            AnalyticsValues.FeaturedPositionItem.FULL_SCREEN_PLAYER.value,
        )
        (activity as ListenActivity).openClipDetails(mDetailsBundle)
        // The player is minimized after the details page has been requested.
        minimizePlayer()
    }

    override fun updateSeekInformation() {
        super.updateSeekInformation()
        LOGD(TAG, "updateSeekInformation")
        // Nothing here runs unless both the controller and the service are present.
        if (mMediaController != null && mediaService != null) {
            // While playing, the seek bar, the duration label and the controller are given the
            // live duration.
            if (mediaService!!.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                setSeekBarProgress(mediaService!!.duration, mediaService!!.currentPosition)
                requireView().findViewById<TextView>(R.id.tv_seek_duration).text = stringForTime(
                    mediaService!!.duration,
                )
                mMediaController!!.updateSeekInformation(mediaService!!.duration)
            } else {
                // When playback will resume from the last position, and did not end for lack of
                // network, the values on screen are left as they are.
                if (mediaService!!.shouldResumeFromLastPlayedPosition() && !mediaService!!.stateEndedWithNoNetwork()) {
                    // Keep display data since we are resuming the stream...
                } else {
                    // Otherwise the display resets to zero with a "--:--" duration, and the
                    // controller gets -1 as duration.
                    setSeekBarProgress(0, 0)
                    requireView().findViewById<TextView>(R.id.tv_seek_duration).text = "--:--"
                    requireView().findViewById<TextView>(R.id.tv_seek_current_position).text =
                        stringForTime(0)
                    mMediaController!!.updateSeekInformation(-1)
                    mMediaController!!.updateCurrentTime(0)
                }
            }
        }

        // A new runnable is created on every call. While playing, it copies the service position
        // to the seek bar, the controller and the position label.
        mProgressRunnable = Runnable {
            if (mediaService != null) {
                if (!isPlaying) {
                    mProgressRunnable?.let { mProgressHandler!!.removeCallbacks(it) }
                } else {
                    setSeekBarProgress(mediaService!!.duration, mediaService!!.currentPosition)
                    mMediaController!!.updateCurrentTime(mediaService!!.currentPosition)
                    requireView().findViewById<TextView>(R.id.tv_seek_current_position).text =
                        stringForTime(
                            mediaService!!.currentPosition,
                        )
                }
                // Reschedules itself 1000 ms later for as long as mediaService is non-null.
                mProgressRunnable?.let { mProgressHandler!!.postDelayed(it, 1000) }
            }
        }
        mProgressRunnable?.let { mProgressHandler!!.post(it) }
    }

    override fun reInitPlayback() {
        // The stored metadata defaults to "". startProgramAudio logs its own JSON errors.
        val metadata = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")
        try {
            LOGD(TAG, "stringMetadata: $metadata")
            startProgramAudio(metadata!!)
        } catch (e: JSONException) {
            LOGE(TAG, "Error parsing JSON handleNonLivePlayback: ${e.localizedMessage}")
        }
    }

    /**
     * The playlog row and its divider line always change visibility together.
     */
    private fun setPlaylogVisibility(visibility: Int) {
        LOGD(TAG, "setPlaylogVisibility  $visibility")
        requireView().findViewById<RelativeLayout>(R.id.cl_program_playlogs_container)
            .setVisibility(visibility)
        requireView().findViewById<View>(R.id.v_prog_3rd_line).setVisibility(visibility)
    }

    private fun registerReceivers() {
        // Six plain string actions, each handled by a branch of mMessageReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("favourite_clip_status_change")
        intentFilter.addAction("playlog_meta_fetched")
        intentFilter.addAction("progress_update")
        intentFilter.addAction("progress_failed")
        intentFilter.addAction("download_status_change")
        intentFilter.addAction("download_remove_from_queue")

        CBCListenApplication.getApplication().registerReceiver(
            mMessageReceiver,
            intentFilter,
        )
    }

    private fun unregisterReceivers() {
        try {
            // The IllegalArgumentException thrown when the receiver is not registered is logged
            // instead of crashing onDestroy.
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (ex: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: ${ex.localizedMessage}")
        }
    }

    override fun onNextClicked() {
        // Only the inherited behaviour runs.
        super.onNextClicked()
        // Doing nothing for non-live playback
    }

    companion object {
        val TAG = ProgramPlayerFragment::class.simpleName

        /**
         * Takes no arguments. Content arrives later through populateContent.
         */
        fun newInstance(): ProgramPlayerFragment {
            return ProgramPlayerFragment()
        }
    }
}
