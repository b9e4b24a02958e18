/*
 * Drives the music-playlist side of the player screen: it fills the mini and fullscreen player
 * views from a JSON metadata object, toggles and displays the favourite state of the active
 * playlist, shows a skip icon that reflects remaining skips, runs a once-a-second seek-bar refresh
 * loop, and restarts playlist playback by sending an intent to MediaService. The active playlist
 * id is not kept in a field; it is parsed again on each use from the "last_played_json_metadata"
 * JSON in shared preferences. Favourite checks run asynchronously through the view model in
 * lifecycleScope and report back through callbacks. onCreate registers a broadcast receiver and
 * loads the skip icons, onDestroy unregisters the receiver, and the
 * "playlist_favourite_status_change" broadcast refreshes the favourite UI. reInitPlayback
 * validates the stored playlist and then either relaunches it or asks the user through a dialog.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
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

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.ShareHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

@AndroidEntryPoint
class MusicPlayerFragment : Hilt_MusicPlayerFragment() {
    /**
     * Skip icons indexed by the number of remaining skips; updateSkip reads
     * countedSkip[getRemainingSkips()], so that count must stay within 0..6 or the lookup throws
     * IndexOutOfBoundsException.
     */
    private var countedSkip = ArrayList<Drawable?>()
    /**
     * Scoped to this fragment, so the favourite and playlist lookups share one view model instance
     * for its lifetime.
     */
    internal val musicViewModel: MusicViewModel by viewModels()

    /**
     * The id is read once into a local so that the async favourite check and the add or remove
     * that follows both act on the same playlist, even if the stored metadata changes in between.
     */
    private val mFavouriteClickListener = View.OnClickListener {
        val currentPlaylist = playlistId
        LOGD(TAG, "favourite clicked on playlist id: $currentPlaylist")

        // `it` is the favourite state before the toggle, so true leads to removal and false leads
        // to adding.
        isFavourite(currentPlaylist) {
            if (it) {
                // The removal call takes a list, so the single id is wrapped in one.
                musicViewModel.removeFavouritedPlaylist(
                    arrayListOf(
                        currentPlaylist
                    )
                )
            } else {
                musicViewModel.addPlaylistToFavourites(currentPlaylist)
            }

            // The announcement is sent only when accessibility is enabled, so screen-reader users
            // hear the outcome of a toggle that has no visual confirmation of its own here.
            val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) {
                // TYPE_ANNOUNCEMENT makes the service speak the added text without moving focus.
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

                // The announcement reports the status that this toggle produces.
                event.text.add(
                    getString(
                        if (it) {
                            R.string.add_to_favourites_label
                        } else {
                            R.string.is_favourited_label
                        }
                    )
                )
                am.sendAccessibilityEvent(event)
            }
        }
    }

    /**
     * Registered on the application context in registerReceivers; the only action it handles
     * triggers a fresh favourite lookup and repaint.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "playlist_favourite_status_change" ->
                    updateFavouriteUI()
            }
        }
    }

    /**
     * Repaints the favourite icon and label from a fresh asynchronous lookup; it is called from
     * populateContent and from the broadcast receiver.
     */
    private fun updateFavouriteUI() {
        isFavourite(playlistId) { isFavorite ->
            LOGD(
                TAG,
                "updateFavouriteUI ${playlistId}  --  $isFavorite"
            )
            // lifecycleScope follows the fragment rather than its view, so the result can arrive
            // after the view is destroyed or before it exists; in that case the repaint is
            // skipped.
            if (view == null) return@isFavourite
            // A favourited playlist shows the "on" icon with the is-favourited label; otherwise
            // the plain icon with the add-to-favourites label.
            if (isFavorite) {
                requireView().findViewById<ImageView>(R.id.iv_add_favourite)
                    ?.setImageResource(R.drawable.ic_asset_cbc_listen_player_add_to_favourites_on_33h_33w)
                requireView().findViewById<TextView>(R.id.tv_add_favourite)
                    ?.text = getString(R.string.is_favourited_label)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_add_favourite)
                    ?.setImageResource(R.drawable.ic_asset_cbc_listen_player_add_to_favourites_33h_33w)
                requireView().findViewById<TextView>(R.id.tv_add_favourite)
                    ?.text = getString(R.string.add_to_favourites_label)
            }
        }
    }

    /**
     * Runs the lookup in lifecycleScope and hands the Boolean to onResult; if the fragment is
     * destroyed first, the coroutine is cancelled and onResult is never called.
     */
    private fun isFavourite(playlist: String, onResult: (Boolean) -> Unit) {
        lifecycleScope.launch {
            musicViewModel.isPlaylistFavourited(playlist).run {
                onResult(this)
            }
        }
    }

    /**
     * Parsed from shared preferences on every access, with no caching, so each read reflects the
     * latest stored metadata.
     */
    private val playlistId: String
        get() {
            val stringMetadata = CBCListenApplication.getSharedPreferences().getString(
                "last_played_json_metadata", ""
            )
            var playlistId = ""
            // When the stored text is not valid JSON or lacks "music_active_playlist_id", the
            // exception is logged and the initial value is returned instead.
            try {
                val jsonMetadata = JSONObject(stringMetadata)
                playlistId = jsonMetadata.getString("music_active_playlist_id")
            } catch (e: JSONException) {
                LOGE(TAG, e.localizedMessage)
            }

            return playlistId
        }

    /**
     * The receiver is registered here rather than with the view, so broadcasts can arrive while no
     * view exists; updateFavouriteUI guards against that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceivers()
        LOGE(TAG, "onCreate")

        // Relies on mContext already being set at this point, because each icon load dereferences
        // it with !!.
        setCountedNextActions()
    }

    /**
     * Unregisters in the callback that mirrors onCreate, so the application-level receiver does
     * not outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
    }

    /**
     * Starts in a loading state, with the spinner visible and the art card invisible;
     * populateContent reverses both once metadata arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LOGE(TAG, "onViewCreated")

        requireView().findViewById<ProgressBar>(R.id.pb_stream_spinner)?.visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.cd_mini_art_container)?.visibility =
            View.INVISIBLE

        // A short tap toggles the favourite through mFavouriteClickListener.
        requireView().findViewById<RelativeLayout>(R.id.cl_add_favourite_container)
            .setOnClickListener(mFavouriteClickListener)

        // A long press minimizes the player and opens the favourites personalization page.
        requireView().findViewById<RelativeLayout>(R.id.cl_add_favourite_container)
            .setOnLongClickListener {
                minimizePlayer()
                (requireActivity() as ListenActivity).openPersonalizationPage(
                    PersonalizationSubPage.Favourites
                )
                // Returning true consumes the long press, so the short-click toggle does not also
                // fire.
                true
            }
    }

    /**
     * Fills countedSkip so that the list position equals the remaining skip count: positions 0 to
     * 5 hold the numbered icons and position 6 the plain icon. For example, 3 remaining skips
     * shows the _3 drawable. Calling this twice would insert a second set at the front and shift
     * the first set back.
     */
    private fun setCountedNextActions() {
        countedSkip.add(
            0,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_0
            )
        )
        countedSkip.add(
            1,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_1
            )
        )
        countedSkip.add(
            2,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_2
            )
        )
        countedSkip.add(
            3,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_3
            )
        )
        countedSkip.add(
            4,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_4
            )
        )
        countedSkip.add(
            5,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w_5
            )
        )
        countedSkip.add(
            6,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.ic_asset_cbc_listen_player_skip_44h_44w
            )
        )
    }

    /**
     * Builds a MediaService intent on the main-thread executor that plays the playlist from index
     * 0 and asks the service to retrieve it. continuePlaylist is true when resuming through
     * reInitPlayback and false after the inactive-playlist dialog.
     */
    internal fun launchMusicPlaylist(playlistId: String, continuePlaylist: Boolean) {
        AppExecutors.getInstance().mainThread().execute(Runnable {
            val intent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
            intent.putExtra("music_lineup_playlist_id", playlistId)
            intent.putExtra(
                "music_playlist_index",
                0
            )
            intent.putExtra("music_continue_playlist", continuePlaylist)
            intent.putExtra("music_playlist_retrieve", true)
            // Uses the application context, so the start does not depend on this fragment still
            // being attached.
            CBCListenApplication.getContext().startService(intent)
        })
    }

    /**
     * Enables the mini skip button from the service's isAllowedToSkip, and disables it when there
     * is no service.
     */
    override fun updateSkip() {
        val mSkipButton: ImageView? =
            requireView().findViewById(R.id.iv_player_mini_skip)

        if (mSkipButton != null) {
            mSkipButton.isEnabled =
                mediaService?.let { it.isAllowedToSkip } ?: false
        }

        // The counted icon and the controller's skip count apply only when the service is running
        // a MusicPlaybackManager.
        if (mediaService?.playbackManager is MusicPlaybackManager) {
            requireView().findViewById<ImageView>(R.id.iv_player_mini_skip)?.setImageDrawable(
                countedSkip[CBCListenApplication.getRemainingSkips()]
            )

            mMediaController?.updatePlaylistSkipCount()
        }
    }

    /**
     * Reads the last played metadata and hands it to the playlist check, which decides how
     * playback restarts.
     */
    override fun reInitPlayback() {
        val stringMetadata = CBCListenApplication.getSharedPreferences().getString(
            "last_played_json_metadata", ""
        )!!
        LOGD(
            TAG,
            "stringMetadata: $stringMetadata"
        )
        checkIfMusicStreamIsValid(stringMetadata)
    }

    /**
     * Looks up the stored playlist through the view model. If it is found, playback continues; if
     * the lookup returns null, the inactive-playlist dialog is shown. Malformed JSON is only
     * logged, and nothing is launched.
     */
    private fun checkIfMusicStreamIsValid(stringMetadata: String) {
        lifecycleScope.launch {
            try {
                val jsonMetadata = JSONObject(stringMetadata)
                val playlistId = jsonMetadata.getString("music_active_playlist_id")

                musicViewModel.getPlaylistByPlaylistID(playlistId)?.run {
                    launchMusicPlaylist(playlistId, true)
                } ?: run {
                    showInactivePlaylistDialog(playlistId)
                }
            } catch (e: JSONException) {
                LOGE(TAG, "Error...: " + e.message)
            }
        }
    }

    /**
     * Posted to the main thread because it can be reached from a coroutine. The dialog's confirm
     * callback restarts the same playlist without continuing from its previous position.
     */
    internal fun showInactivePlaylistDialog(playlistId: String) {
        AppExecutors.getInstance().mainThread().execute {
            dialogHelper.showInactivePlaylistDialog(requireActivity()) {
                launchMusicPlaylist(playlistId, false)
            }
        }
    }

    /**
     * Fills the mini and fullscreen player from the metadata. A JSONException anywhere in the try
     * block stops the remaining view updates, but the favourite refresh and logo after the catch
     * still run.
     */
    override fun populateContent(jsonMetadata: JSONObject) {
        try {
            var isClassical = false
            // The genre test ignores case, so "Classical" and "CLASSICAL" both select the
            // classical layout and subtitle.
            if (jsonMetadata.has(MediaMetadataCompat.METADATA_KEY_GENRE) && jsonMetadata.getString(
                    MediaMetadataCompat.METADATA_KEY_GENRE
                ).equals("classical", ignoreCase = true)
            ) {
                isClassical = true
            }

            requireView().findViewById<TextView>(R.id.tv_title).text =
                jsonMetadata.getString("music_active_playlist_title").uppercase(Locale.getDefault())

            val subtitle: String
            // If the track type id is present, a value of "2" shows only the track title.
            if (jsonMetadata.has("media_metadata_track_type_id") && (jsonMetadata.getString(
                    "media_metadata_track_type_id"
                ) == "2")
            ) {
                subtitle = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
            } else if (isClassical) {
                // The classical format receives composer, title and artist in that order, and the
                // other format receives title then artist; the argument order must match the
                // placeholders in each string resource.
                subtitle = CBCListenApplication.getContext().getString(
                    R.string.minimized_player_music_metadata_classical,
                    jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER),
                    jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                    jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                )
            } else {
                subtitle = CBCListenApplication.getContext().getString(
                    R.string.minimized_player_music_metadata,
                    jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                    jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                )
            }
            requireView().findViewById<TextView>(R.id.tv_subtitle).text =
                subtitle

            // Only an absent key or type "1" gets past this point.
            // Any other type hides the block and returns from the whole method, skipping the
            // favourite refresh and the header logo below.
            if (!jsonMetadata.has("media_metadata_track_type_id") ||
                jsonMetadata.getString("media_metadata_track_type_id") == "1"
            ) {
                requireView().findViewById<View>(R.id.include_playlist_metadata).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.include_playlist_metadata).visibility =
                    View.GONE
                return
            }

            // From here on, the code runs only for playlist tracks (absent or type "1").
            requireView().findViewById<TextView>(R.id.tv_now_playing_title).text =
                jsonMetadata.getString("music_active_playlist_title")

            // Must run before the spinner is hidden, because it can throw JSONException on a
            // missing field, which leaves the loading state in place.
            setPlaylistFullscreenContent(jsonMetadata, isClassical)

            requireView().findViewById<CardView>(R.id.cd_mini_art_container)?.visibility =
                View.VISIBLE

            requireView().findViewById<ProgressBar>(R.id.pb_stream_spinner)?.visibility =
                View.GONE

            requireView().findViewById<ImageView>(R.id.iv_mini_player_play_image)?.visibility =
                View.VISIBLE

            // Clears the base player's loading state once the content is in place.
            newPlayerLoading(false)

            // The listener captures this metadata object, so a tap opens details for the playlist
            // that was showing when populateContent last ran.
            requireView().findViewById<ConstraintLayout>(R.id.rl_now_playing)
                .setOnClickListener {
                    val detailsBundle = Bundle()
                    detailsBundle.putString(
                        "music_lineup_playlist_id",
                        jsonMetadata.getString("music_active_playlist_id")
                    )
                    detailsBundle.putString(
                        "music_details_feature_name",
                        AnalyticsValues.FeatureName.CAROUSEL.value
                    )
                    detailsBundle.putString(
                        "music_details_feature_position",
                        AnalyticsValues.FeaturedPositionItem.FULL_SCREEN_PLAYER.value
                    )

                    val playlistDetailsFragment = PlaylistDetailsFragment().apply {
                        arguments = detailsBundle
                    }

                    // Any existing details fragment with this tag, and everything above it, is
                    // popped first, so only one details page stays on the back stack.
                    requireActivity().supportFragmentManager.popBackStack(
                        "program_details_fragment_tag",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )

                    (mContext as ListenActivity).addFragment(
                        playlistDetailsFragment,
                        "program_details_fragment_tag"
                    )

                    (mContext as ListenActivity).findViewById<View>(com.nobexinc.torvonia.rc.R.id.view_up_nav).visibility =
                        View.VISIBLE

                    // The player is minimized last, after the details page has been added behind
                    // it.
                    minimizePlayer()
                }

            // The share container is optional in the layout, so its listener is attached only when
            // the view exists.
            if (requireView().findViewById<RelativeLayout>(R.id.cl_share_container) != null) {
                requireView().findViewById<RelativeLayout>(R.id.cl_share_container)
                    .setOnClickListener {
                        // Launched in lifecycleScope, so the share work is cancelled if the
                        // fragment is destroyed.
                        lifecycleScope.launch {
                            ShareHelper(requireActivity()).sharePlaylist(
                                jsonMetadata.getString("music_active_playlist_id")
                            )
                        }
                    }
            }

            // Control buttons
            requireView().findViewById<ImageButton>(R.id.previous)
                .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_back_66h_66w_0)
            // For playlists, Previous is always disabled and shown with its _0 icon.
            requireView().findViewById<ImageButton>(R.id.previous).isEnabled = false

            requireView().findViewById<ImageButton>(R.id.back15)
                .setImageResource(R.drawable.ic_back_15_black)
            // The 15-second seek buttons are disabled and dimmed to 25% opacity for playlists.
            requireView().findViewById<ImageButton>(R.id.back15).isEnabled = false
            requireView().findViewById<ImageButton>(R.id.back15).alpha =
                0.25f

            requireView().findViewById<ImageButton>(R.id.forward15)
                .setImageResource(R.drawable.ic_forward_15_black)
            requireView().findViewById<ImageButton>(R.id.forward15).isEnabled = false
            requireView().findViewById<ImageButton>(R.id.forward15).alpha =
                0.25f

            // Next is enabled only when a service exists and allows skipping; otherwise it shows
            // the _0 icon and is disabled.
            if (mediaService != null && mediaService!!.isAllowedToSkip) {
                requireView().findViewById<ImageButton>(R.id.next)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w)
                requireView().findViewById<ImageButton>(R.id.next).isEnabled = true
            } else {
                requireView().findViewById<ImageButton>(R.id.next)
                    .setImageResource(R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_0)
                requireView().findViewById<ImageButton>(R.id.next).isEnabled = false
            }

            // text colors
            val textColor: Int = ContextCompat.getColor(mContext!!, R.color.textColorPrimary)
            // All four field labels share the primary text colour read through ContextCompat.
            requireView().findViewById<TextView>(R.id.tv_composer_label).setTextColor(textColor)
            requireView().findViewById<TextView>(R.id.tv_song_title_label).setTextColor(textColor)
            requireView().findViewById<TextView>(R.id.tv_song_artist_label).setTextColor(textColor)
            requireView().findViewById<TextView>(R.id.tv_song_album_label).setTextColor(textColor)
        } catch (e: JSONException) {
            // A parse error is only logged; the views keep whatever they showed before the failing
            // line.
            LOGE(TAG, "Error parsing JSON...: " + e.message)
        }

        // Runs even after a JSON error, so the favourite state is still refreshed.
        updateFavouriteUI()

        requireView().findViewById<ImageView>(R.id.iv_player_header_logo).setImageResource(R.drawable.ic_asset_cbc_listen_player_logo_cbc_music_15h_120w)
    }

    /**
     * Set up the Playlist Metadata values of the fullscreen player.
     *
     * @param jsonMetadata JSON Object containing Playlist information
     * @param isClassical  boolean that helps us determine if it's classical or something else
     */
    private fun setPlaylistFullscreenContent(jsonMetadata: JSONObject, isClassical: Boolean) {
        // Playlist Metadata
        LOGE(
            TAG,
            "setPlaylistFullscreenContent  classical? $isClassical"
        )
        // Composer views are shown only for classical tracks, and the composer key is read only in
        // that case.
        setClassicalLayoutVisibility(if (isClassical) View.VISIBLE else View.GONE)

        if (isClassical) {
            val composerView = requireView().findViewById<TextView>(R.id.tv_composer)
            composerView.text = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER)
            // Each content description adds a spoken field name, so a screen reader says, for
            // example, "Composer: " followed by the name.
            composerView.contentDescription = "Composer: " + composerView.text
        }

        val songArtistView = requireView().findViewById<TextView>(R.id.tv_song_artist)
        // getString throws JSONException when a key is missing, and populateContent catches it.
        songArtistView.text = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        songArtistView.contentDescription = "Artist: " + songArtistView.text

        val songTitleView = requireView().findViewById<TextView>(R.id.tv_song_title)
        songTitleView.text = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        songTitleView.contentDescription = "Title: " + songTitleView.text

        val songAlbumView = requireView().findViewById<TextView>(R.id.tv_song_album)
        songAlbumView.text = jsonMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        songAlbumView.contentDescription = "Album: " + songAlbumView.text
    }

    /**
     * Toggles the composer text, its label and the divider line above them together, so the
     * classical block appears or disappears as a unit.
     */
    private fun setClassicalLayoutVisibility(visibility: Int) {
        requireView().findViewById<View>(R.id.v_playlist_meta_top_line)?.visibility =
            visibility

        requireView().findViewById<TextView>(R.id.tv_composer)?.visibility = visibility

        requireView().findViewById<TextView>(R.id.tv_composer_label)?.visibility = visibility
    }

    /**
     * Updates the seek display once, then starts a repeating one-second refresh.
     */
    override fun updateSeekInformation() {
        super.updateSeekInformation()
        LOGD(TAG, "updateSeekInformation")

        if (mMediaController != null && mediaService != null) {
            // While playing, the bar, the duration text and the controller all receive the
            // service's current duration and position.
            if (mediaService!!.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                setSeekBarProgress(mediaService!!.duration, mediaService!!.currentPosition)

                requireView().findViewById<TextView>(R.id.tv_seek_duration).text =
                    stringForTime(mediaService!!.duration)

                mMediaController!!.updateSeekInformation(mediaService!!.duration)
            } else if (!mediaService!!.shouldResumeFromLastPlayedPosition() || mediaService!!.stateEndedWithNoNetwork()) {
                setSeekBarProgress(0, 0)

                requireView().findViewById<TextView>(R.id.tv_seek_duration).text = "--:--"
                requireView().findViewById<TextView>(R.id.tv_seek_current_position).text =
                    stringForTime(0)
            }
        }

        // Replaces any previous runnable in the field. Each tick reposts whatever
        // mProgressRunnable holds at that moment, not necessarily itself.
        mProgressRunnable = Runnable {
            if (mediaService != null) {
                // While paused, queued copies are removed, but the repost below still runs, so
                // polling continues every second and resumes updating once playback starts.
                if (!isPlaying) {
                    mProgressRunnable?.let { mProgressHandler!!.removeCallbacks(it) }
                } else {
                    setSeekBarProgress(
                        mediaService!!.duration,
                        mediaService!!.currentPosition
                    )
                    mMediaController!!.updateCurrentTime(mediaService!!.currentPosition)

                    requireView().findViewById<TextView>(R.id.tv_seek_current_position).text =
                        stringForTime(mediaService!!.currentPosition)
                }
                // The loop ends only when mediaService is null, because then nothing is reposted.
                mProgressRunnable?.let {
                    mProgressHandler!!.postDelayed(
                        it,
                        1000L
                    )
                }
            }
        }

        // The first run is posted immediately rather than after one second.
        mProgressRunnable?.let { mProgressHandler?.post(it) }
    }

    /**
     * The receiver lives on the application object, independent of this fragment's view; it must
     * be paired with unregisterReceivers in onDestroy.
     */
    private fun registerReceivers() {
        val filter = IntentFilter()
        filter.addAction(
            "playlist_favourite_status_change"
        )
        // IntentFilter(filter) passes a copy of the filter that was just built.
        CBCListenApplication.getApplication().registerReceiver(
            mMessageReceiver, IntentFilter(
                filter
            )
        )
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is logged rather than allowed to crash onDestroy.
     */
    private fun unregisterReceivers() {
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(
                TAG,
                "Error unregistering receiver: " + e.localizedMessage
            )
        }
    }

    companion object {
        /**
         * Shared log tag for all LOGD and LOGE calls in this fragment.
         */
        val TAG = MusicPlayerFragment::class.simpleName

        /**
         * Creates the fragment with no arguments; it gets its playlist from stored metadata rather
         * than from a bundle.
         */
        fun newInstance(): MusicPlayerFragment {
            return MusicPlayerFragment()
        }
    }
}
