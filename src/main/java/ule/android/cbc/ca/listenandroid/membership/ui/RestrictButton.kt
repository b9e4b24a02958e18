/*
 * Drives a membership-aware play button and download button for one clip by swapping reusable
 * views into LinearLayouts that the caller supplies. A caller hands over a container through
 * setRestrictPlayContainer, setDownloadContainer or both. Each call inflates that button's views
 * once and draws them, and either button works on its own because every step checks its container
 * for null first. State comes from sign-in changes, download state and progress, and raw player
 * events. A click also changes the local play or download state right away, before any outside
 * event confirms it. Every change ends in refreshUi, and clicks reach a RestrictButtonListener,
 * without which they do nothing.
 */
package ule.android.cbc.ca.listenandroid.membership.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.UserStateReceiver
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

/**
 * clipId ties player events and clicks to one clip. isRestricted decides whether the sign-in state
 * gates the buttons or both buttons are always shown plainly.
 */
abstract class RestrictButton(private val clipId: String, private val isRestricted: Boolean): View.OnClickListener, UserStateReceiver, PlayableEventReceiver, DownloadProgressReceiver {

    /*****************
     * Constants
     *****************/
    enum class PlayerState{
        LOADING, PAUSED, PLAYING, DISABLED
    }

    enum class DownloadState{
        DOWNLOAD, DOWNLOADED, DOWNLOADING
    }

    /*****************
     * Variables
     *****************/
    private val TAG = RestrictButton::class.java.simpleName
    /**
     * The application context supplies colors, drawables, strings and the network check. The views
     * themselves are inflated with each container's own context.
     */
    private val context = CBCListenApplication.getContext()

    /**
     * These are the starting values until events arrive. For example, a restricted clip first
     * shows the sign-in view, because the user counts as signed out and nothing is downloaded.
     */
    private var userState: UserState = UserState.SignedOut
    private var playerState = PlayerState.PAUSED
    var downloadState = DownloadState.DOWNLOAD
        private set

    private var playImageRes = R.drawable.ic_play
    private var pauseImageRes = R.drawable.ic_pause
    private var downloadImageRes = R.drawable.ic_download
    private var stopImageRes = R.drawable.ic_listen_stop_notification
    private var downloadedImageRes = R.drawable.ic_done

    /**
     * While this is null, onClick returns at once and every click is ignored.
     */
    private var restrictButtonListener: RestrictButtonListener? = null

    /**
     * This stays null until setRestrictPlayContainer is called. The three lateinit views below are
     * only touched after that call, because refreshUi and onClick check this container first.
     */
    private var restrictPlayContainer: LinearLayout? = null
    private lateinit var singInWithTextView: View
    private lateinit var playView: View
    private lateinit var playLoadingView: View

    /**
     * This stays null until setDownloadContainer is called, and it guards the lateinit download
     * views below in the same way. updateDownloadProgress also checks it.
     */
    private var restrictDownloadContainer: LinearLayout? = null
    private lateinit var signInView: View
    private lateinit var downloadView: View
    private lateinit var downloadLoadingView: View


    fun setRestrictPlayContainer(container: LinearLayout) {
        this.restrictPlayContainer = container
        // The views are inflated without attaching them. refreshUi adds exactly one of them to the
        // container at a time.
        singInWithTextView = LayoutInflater.from(container.context).inflate(R.layout.item_restricted_with_text, container, false)
        playView = LayoutInflater.from(container.context).inflate(R.layout.item_restrict_play_button, container, false)
        playLoadingView = LayoutInflater.from(container.context).inflate(R.layout.personalization_button_loading, container, false)
        refreshUi()
    }

    fun setDownloadContainer(container: LinearLayout){
        this.restrictDownloadContainer = container
        signInView = LayoutInflater.from(container.context).inflate(R.layout.item_restricted, container, false)
        downloadView = LayoutInflater.from(container.context).inflate(R.layout.item_restrict_download, container, false)
        // This inflates its own loading view, separate from playLoadingView, so onClick can tell
        // by identity which button was pressed.
        downloadLoadingView = LayoutInflater.from(container.context).inflate(R.layout.personalization_button_loading, container, false)
        refreshUi()
    }

    fun setRestrictButtonListener(listener: RestrictButtonListener){
        this.restrictButtonListener = listener
    }

    interface RestrictButtonListener{
        fun onSignInClicked()
        fun onRestrictDownloadClicked(clipId: String)
        fun onRestrictPlayButtonClicked(clipId: String, isPlaying: Boolean, isRestricted: Boolean, userState: UserState)
    }


    /**************
     * Override
     **************/

    override fun onClick(v: View?) {
        if(restrictButtonListener == null)
            return

        if(restrictPlayContainer != null){
            // Clicks on the spinner are ignored, so a load already in progress cannot be toggled
            // again.
            if(v == playLoadingView)
                return
            else if(v == singInWithTextView){
                FirebaseEvents.logEvent(FirebaseEvents.Event.MEMBERSHIP, TAG, "Click Restrict - SignIn")
                restrictButtonListener?.onSignInClicked()
            }
            else if(v == playView) {
                // isInPlayingState is read before updatePlayerState flips the state, so the
                // listener gets the state from before the click.
                restrictButtonListener?.onRestrictPlayButtonClicked(clipId, isInPlayingState(), isRestricted, userState);
                updatePlayerState()
            }
        }

        if(restrictDownloadContainer != null){
            if(v == downloadLoadingView)
                return
            else if(v == signInView) {
                FirebaseEvents.logEvent(FirebaseEvents.Event.MEMBERSHIP, TAG, "Click Restrict - SignIn")
                restrictButtonListener?.onSignInClicked()
            }
            else if(v == downloadView){
                // A click while DOWNLOADED does not call the listener, and updateDownloadState
                // leaves the state at DOWNLOADED. A click while DOWNLOADING calls the listener and
                // sets the state back to DOWNLOAD.
                when(downloadState){
                    DownloadState.DOWNLOAD, DownloadState.DOWNLOADING -> restrictButtonListener?.onRestrictDownloadClicked(clipId)
                    else -> {}
                }
                updateDownloadState()
            }

        }
    }

    override fun onStateChanged(state: UserState) {
        LogUtils.LOGD(TAG, "onStateChanged: " + state)
        this.userState = state
        refreshUi()
    }
    
    override fun onDownloadedStateChanged(state: DownloadState) {
        LogUtils.LOGD(TAG, "onDownloadedStateChanged: " + this.downloadState + " to " + state)
        //Ignore a reset to DOWNLOAD while a download is in progress.
        if(this.downloadState == DownloadState.DOWNLOADING && state == DownloadState.DOWNLOAD) return
        // After a click sets DOWNLOADING locally, only DOWNLOADED or another click can move the
        // state out of DOWNLOADING.
        this.downloadState = state
        refreshUi()
    }

    override fun onDownloadProgressChanged(progress: Int) {
        LogUtils.LOGD(TAG, "onDownloadProgressChanged: " + progress)
        // This only moves the bar. The view is not rebuilt here.
        updateDownloadProgress(progress)
    }

    override fun onPlayerEvent(state: Int) {
        LogUtils.LOGD(TAG, "onPlayerEvent: " + state)
        //Raw playback state codes as delivered by the player events
        when {
            state == 4 || state == 1 ->
                playerState = if(!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
            state == 3 && clipIsPlaying() ->
                playerState = PlayerState.PLAYING
            state == 3 && !clipIsPlaying() ->
                playerState =  if(!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
            state == 6 && !clipIsPlaying() ->
                playerState =  if(!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
        }
        refreshUi()
    }

    /**************
     * Local
     **************/

    /**
     * Update Local PlayerState
     */
    private fun updatePlayerState(){
        // This is an optimistic toggle on click. From PAUSED, a clip already loaded in the player
        // goes straight to PLAYING, and any other clip shows the LOADING spinner. LOADING and
        // PLAYING both go back to PAUSED, and DISABLED stays as it is.
        when(playerState){
            PlayerState.PAUSED -> {
                playerState = if(clipLoaded()) PlayerState.PLAYING
                    else PlayerState.LOADING
            }
            PlayerState.LOADING -> playerState = PlayerState.PAUSED
            PlayerState.PLAYING -> playerState = PlayerState.PAUSED
            else -> {}
        }
        refreshUi()
    }

    /**
     * Update Local DownloadState
     */
    private fun updateDownloadState(){
        // From DOWNLOAD a click starts DOWNLOADING, and a second click cancels back to DOWNLOAD.
        // DOWNLOADED does not change.
        downloadState = when(downloadState){
            DownloadState.DOWNLOAD -> DownloadState.DOWNLOADING
            DownloadState.DOWNLOADED -> DownloadState.DOWNLOADED
            DownloadState.DOWNLOADING -> DownloadState.DOWNLOAD
        }
        refreshUi()
    }

    private fun refreshUi(){
        //Play Button
        if(restrictPlayContainer != null){
            // For a restricted clip, Loading shows the spinner. SignedOut shows the sign-in prompt
            // unless the clip is downloaded. SignedIn shows the play button in membership tint. An
            // unrestricted clip always shows the plain play button.
            val viewToShow = if(isRestricted){
                when(userState){
                    UserState.Loading -> playLoadingView
                    UserState.SignedOut ->
                        //If it is downloaded (not using the network) then the Play should be available
                        if(downloadState == DownloadState.DOWNLOADED) getPlayView(true)
                        else singInWithTextView
                    is UserState.SignedIn ->
                        //It is Available Play if the User is Authorise or the Program is downloaded (not using the network)
                        getPlayView(true)
                }
            }else{
                getPlayView()
            }
            // The same view instances are reused on every refresh. Removing them first detaches
            // the current child, because Android throws an exception when adding a view that still
            // has a parent.
            restrictPlayContainer?.removeAllViews()
            restrictPlayContainer?.addView(viewToShow);
            // The click listener is set again on every refresh, so whichever view is shown sends
            // its clicks to onClick.
            viewToShow.setOnClickListener(this)
        }

        //Download Button
        if(restrictDownloadContainer != null) {
            val viewToShow = if (isRestricted) {
                when (userState) {
                    UserState.Loading -> downloadLoadingView
                    UserState.SignedOut ->
                        //If it is downloaded (not using the network) then the Play and Download should be available
                        if (downloadState == DownloadState.DOWNLOADED) getDownloadView(true)
                        else signInView
                    is UserState.SignedIn ->
                        getDownloadView(true)
                }
            } else {
                getDownloadView()
            }

            restrictDownloadContainer?.removeAllViews()
            restrictDownloadContainer?.addView(viewToShow);

            viewToShow.setOnClickListener(this)
        }
    }

    /**
     * This parameter hides the class field. true means membership tint and the restricted
     * background, which refreshUi passes for every restricted case.
     */
    private fun getPlayView(isRestricted: Boolean = false): View{
        playView.findViewById<ImageView>(R.id.ivItemRestrictPlay).setColorFilter(if(isRestricted) context.getColor(R.color.colorMembership) else context.getColor(R.color.colorBlack))
        playView.findViewById<ImageView>(R.id.ivItemRestrictPlay).background =
            if(isRestricted) ContextCompat.getDrawable(context, R.drawable.background_white_solid_round_restricted)
            else ContextCompat.getDrawable(context, R.drawable.background_white_solid_round)

        when(playerState){
            PlayerState.PAUSED -> {
                playView.setContentDescription(context.getString(R.string.play))
                playView.findViewById<ImageView>(R.id.ivItemRestrictPlay).setImageResource(playImageRes)
            }
            PlayerState.LOADING -> {
                // The spinner returns early, so the play label below is not updated while loading.
                playLoadingView.setContentDescription(context.getString(R.string.loading))
                return playLoadingView
            }
            PlayerState.PLAYING -> {
                playView.setContentDescription(context.getString(R.string.pause))
                playView.findViewById<ImageView>(R.id.ivItemRestrictPlay).setImageResource(pauseImageRes)
            }
            PlayerState.DISABLED -> {
                playView.setContentDescription(context.getString(R.string.play))
                playView.findViewById<ImageView>(R.id.ivItemRestrictPlay).setImageResource(playImageRes)
            }
            else -> {}
        }
        // The visible label repeats the content description just set, for example the pause text
        // while PLAYING.
        playView.findViewById<TextView>(R.id.tvItemRestrictPlay).text = playView.contentDescription
        return playView
    }

    private fun getDownloadView(isRestricted: Boolean = false): View{
        downloadView.findViewById<ImageView>(R.id.ivRestrictDownload).setColorFilter(if(isRestricted) context.getColor(R.color.colorMembership) else context.getColor(R.color.colorBlack))
        downloadView.findViewById<ProgressBar>(R.id.pbRestrictDownloadProgress).progressTintList =
            if(isRestricted) ColorStateList.valueOf(context.getColor(R.color.colorMembership))
            else ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
        downloadView.findViewById<ImageView>(R.id.ivRestrictDownload).background =
            if(isRestricted) ContextCompat.getDrawable(context, R.drawable.background_white_solid_round_restricted)
            else ContextCompat.getDrawable(context, R.drawable.background_white_solid_round)

        // The bar is only ever hidden here. updateDownloadProgress is what makes it visible, once
        // progress is above zero.
        if (downloadState != DownloadState.DOWNLOADING)
            downloadView.findViewById<ProgressBar>(R.id.pbRestrictDownloadProgress).visibility = View.GONE
        when (downloadState) {
            DownloadState.DOWNLOAD -> {
                downloadView.findViewById<ImageView>(R.id.ivRestrictDownload).setImageResource(downloadImageRes)
                downloadView.setContentDescription(context.getString(R.string.download))
            }
            DownloadState.DOWNLOADED -> {
                downloadView.findViewById<ImageView>(R.id.ivRestrictDownload).setImageResource(downloadedImageRes)
                downloadView.setContentDescription(context.getString(R.string.downloaded))
            }
            DownloadState.DOWNLOADING -> {
                downloadView.findViewById<ImageView>(R.id.ivRestrictDownload).setImageResource(stopImageRes)
                downloadView.setContentDescription(context.getString(R.string.downloading))
            }
        }
        return downloadView
    }


    /**
     * Update the Download view Progress
     * @param progress Percentage of the progress
     */
    private fun updateDownloadProgress(progress: Int){
        // Progress is ignored unless DOWNLOADING. Zero or a negative value hides the bar, and 40
        // shows it filled to 40.
        if(restrictDownloadContainer != null && downloadState == DownloadState.DOWNLOADING){
            if(progress <= 0)
                downloadView.findViewById<ProgressBar>(R.id.pbRestrictDownloadProgress).visibility = View.GONE
            else {
                downloadView.findViewById<ProgressBar>(R.id.pbRestrictDownloadProgress).visibility = View.VISIBLE
                downloadView.findViewById<ProgressBar>(R.id.pbRestrictDownloadProgress).progress = progress
            }
        }
    }

    private fun isNetworkAvailable(): Boolean{
        return NetworkHelper.getInstance().isNetworkAvailable(context)
    }

    private fun isInPlayingState(): Boolean {
        // LOADING counts as playing, so a click during loading reports isPlaying as true to the
        // listener.
        return playerState == PlayerState.PLAYING || playerState == PlayerState.LOADING
    }

    private fun clipIsPlaying(): Boolean{
        var mediaService = CBCListenApplication.getMediaService()

        // All four conditions must hold: a service exists, it is playing, it uses a
        // ProgramAudioPlaybackManager, and its current audio is this clipId.
        return mediaService != null &&
                mediaService.isPlaying &&
                mediaService.playbackManager is ProgramAudioPlaybackManager &&
                mediaService.currentAudioId == clipId
    }

    private fun clipLoaded(): Boolean{
        var mediaService = CBCListenApplication.getMediaService()

        // Unlike clipIsPlaying, this does not require the service to be playing. A loaded but
        // paused copy of this clip counts, which lets a click resume it without the spinner.
        return mediaService != null &&
                mediaService.playbackManager is ProgramAudioPlaybackManager &&
                mediaService.currentAudioId == clipId
    }
}
