/*
 * Binds a Show into a program list row and answers, from the application-wide media service,
 * whether a given stream, show or clip is playing or paused. onBindShow fills in the title and
 * hosts and loads a square image through Glide from a templated URL. It hides the drag handle and
 * progress spinner, then sets up the play control and the on-air label depending on isLive. Every
 * playback query reads CBCListenApplication.getMediaService() afresh and returns false when there
 * is no service or its playback manager is not the expected live or on-demand type.
 */
package ule.android.cbc.ca.listenandroid.personalization

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService

object BindHelper {
    fun onBindShow(
        itemView: View,
        show: Show,
        isLive: Boolean,
        liveStream: LiveAndProgramInformation?,
        glide: RequestManager
    ) {

        with(itemView) {
            findViewById<TextView>(R.id.tv_filtered_program_title).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.tv_filtered_program_hosts).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorSubtitle
                )
            )
            findViewById<TextView>(R.id.tv_filtered_program_title).text = show.title
            findViewById<TextView>(R.id.tv_filtered_program_hosts).text = show.hosts
        }

        //Squared images used in personalization
        val dynamicUrl: String = show.imageUrl
            .replace(
                "\${width}",
                CBCListenApplication.getWidthFromPercentage(0.25).toString(),
                true
            )
            .replace("\${ratio}", "1x1", true)

        // The URL template's ${width} and ${ratio} placeholders were replaced case-insensitively
        // above: width becomes getWidthFromPercentage(0.25) and ratio becomes 1x1. Glide then
        // center-crops the image to a circle_image_dimen square and cross-fades from the square
        // placeholder.
        glide.load(Uri.parse(dynamicUrl))
            .centerCrop()
            .override(
                itemView.context.resources.getDimension(R.dimen.circle_image_dimen).toInt(),
                itemView.context.resources.getDimension(R.dimen.circle_image_dimen).toInt()
            )
            .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.default_image_square))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemView.findViewById<ImageView>(R.id.iv_filtered_program_image))

        // The drag handle and loading spinner are hidden for every row, whether it is live or not.
        itemView.findViewById<RelativeLayout>(R.id.item_drag_handle_container).visibility =
            View.GONE
        itemView.findViewById<ProgressBar>(R.id.pb_stream_load).visibility =
            View.GONE


        // Live rows show the control and mark the row on air. The icon, content description and
        // label each switch to stop when isLiveShowPlaying reports this program as the one playing
        // live; otherwise they show play.
        if (isLive) {
            val playBtn = itemView.findViewById<ImageView>(R.id.iv_filtered_play_control)

            playBtn.apply {

                visibility = View.VISIBLE
                setImageResource(
                    if (isLiveShowPlaying(show.programId)) {
                        R.drawable.ic_listen_stop_card
                    } else {
                        R.drawable.ic_listen_play_card
                    }
                )

                // The format string receives the action word, the show title and an empty string
                // as its third argument.
                contentDescription = CBCListenApplication.getContext().getString(
                    R.string.cd_play_live_stop_content_btn,
                    CBCListenApplication.getContext().getString(
                        if (isLiveShowPlaying(show.programId)) {
                            R.string.cd_action_stop
                        } else {
                            R.string.cd_action_play
                        }
                    ),
                    show.title,
                    ""
                )
            }
            itemView.findViewById<TextView>(R.id.tv_filtered_play_control).setText(
                if (isLiveShowPlaying(show.programId)) R.string.cd_action_stop else R.string.cd_action_play)
            itemView.findViewById<TextView>(R.id.tv_program_count).text =
                itemView.context.getString(R.string.on_air)
        } else {
            // Non-live rows hide the button, clear its label and mark the row off air. The content
            // description still follows the on-demand state through isShowPlaying, choosing pause
            // when this show is the one playing.
            val playBtn = itemView.findViewById<ImageView>(R.id.iv_filtered_play_control)
            playBtn.apply {
                visibility = View.GONE
                contentDescription = CBCListenApplication.getContext().getString(
                    R.string.cd_on_demand_play_pause_btn,
                    CBCListenApplication.getContext().getString(
                        if (isShowPlaying(show.programId)) {
                            R.string.cd_action_pause
                        } else {
                            R.string.cd_action_play
                        }
                    ),
                    ""
                )
            }
            itemView.findViewById<TextView>(R.id.tv_filtered_play_control).text = null

            itemView.findViewById<TextView>(R.id.tv_program_count).text =
                itemView.context.getString(R.string.off_air)
        }
    }

    fun getMediaService(): MediaService? {
        return CBCListenApplication.getMediaService()
    }

    /**
     * Returns the manager's audio type only while clipID is the on-demand clip that is playing; in
     * every other case, including when there is no service, it returns OTHER. isClipPlaying has
     * already checked that the manager is a ProgramAudioPlaybackManager before this cast runs.
     */
    fun getClipContext(clipID: String?): ProgramAudioPlaybackManager.AudioType {
        return if (isClipPlaying(clipID)) {
            (getMediaService()?.playbackManager as ProgramAudioPlaybackManager).getAudioType()
        } else {
            ProgramAudioPlaybackManager.AudioType.OTHER
        }
    }

    //Returns true if the clip param matches the current audio ID of playing on demand content
    fun isClipPlaying(clipID: String?): Boolean {
        val playbackManager = getMediaService()?.playbackManager

        // All three conditions are needed: a service, the playing flag and an on-demand manager. A
        // null clipID matches only when currentAudioId is also null.
        if (getMediaService() != null && getMediaService()!!.isPlaying && playbackManager is ProgramAudioPlaybackManager) {
            return clipID == playbackManager.currentAudioId
        }

        return false
    }

    //Returns true if the clip param matches the current audio ID of paused on demand content
    fun isClipPaused(clipID: String?): Boolean {
        val playbackManager = getMediaService()?.playbackManager

        // Same checks as isClipPlaying but against isPaused, so a live manager or a missing
        // service gives false here too.
        if (getMediaService() != null && getMediaService()!!.isPaused && playbackManager is ProgramAudioPlaybackManager) {
            return clipID == playbackManager.currentAudioId
        }

        return false
    }

    /**
     * The service's own id check is used only while a live manager is active; with no service the
     * is-check fails on null and the result is false.
     */
    fun isStreamPlaying(id: String): Boolean {
        return if (getMediaService()?.playbackManager is LivePlaybackManager) {
            getMediaService()!!.isAudioStreamPlaying(id)
        } else {
            false
        }
    }

    /**
     * The id must equal the on-demand manager's current show ID first; only then does the
     * service's playing flag decide the result.
     */
    fun isShowPlaying(id: String): Boolean {
        val playbackManager = getMediaService()?.playbackManager
        return if (playbackManager is ProgramAudioPlaybackManager &&
            id == playbackManager.getCurrentShowID()) {
            getMediaService()!!.isPlaying
        } else {
            false
        }
    }

    //Used from onBindShow() to check if the tapped-live-episode is the one that's...
    //...currently playing on Live.
    private fun isLiveShowPlaying(clickedItemID: String?): Boolean {
        val playbackManager = getMediaService()?.playbackManager
        // For live playback the current show ID comes from the media metadata key
        // live_program_details_show_id. A null clickedItemID equals a missing metadata value, so
        // in that case the result falls through to the playing flag.
        return if (playbackManager is LivePlaybackManager) {
            //If it is, we need to find which episode ID is the currently playing one.
            val currentlyPlayingID = getMediaService()?.mediaMetadata?.getString(
                "live_program_details_show_id"
            )
            //Then compare it against the 'clicked' episode ID.
            if (clickedItemID == currentlyPlayingID) {
                //If match, check if that episode is playing.
                getMediaService()!!.isPlaying
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Mirrors isShowPlaying but uses isPaused, and covers on-demand shows only; live playback
     * always gives false.
     */
    fun isShowPaused(id: String): Boolean {
        val playbackManager = getMediaService()?.playbackManager
        return if (playbackManager is ProgramAudioPlaybackManager &&
            id == playbackManager.getCurrentShowID()) {
            getMediaService()!!.isPaused
        } else {
            false
        }
    }
}
