/*
 * Builds accessibility content descriptions for clips from localized string resources, fetched
 * through the application context. The clip type text is shared by both public builders and maps
 * only three exact type values to labels.
 */
package ule.android.cbc.ca.listenandroid.program.utils

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.utils.TimeUtils

object ContentDescriptionHelper {

    fun getClipPlaybackContentDesc(clipType: String, playing: Boolean): String {
        val playPause = if (playing) {
            CBCListenApplication.getContext().getString(R.string.cd_action_pause)
        } else {
            CBCListenApplication.getContext().getString(R.string.cd_action_play)
        }

        return CBCListenApplication.getContext().getString(R.string.cd_clip_play_pause_btn,
                playPause, getClipTypeString(clipType))
    }

    /**
     * Joins the type label, title, formatted date and numeric duration, each followed by ". ",
     * with the type label separated by a single space. When the type is unknown, the label is
     * empty and the result begins with a space.
     */
    fun getClipItemContentDesc(clip: ProgramAudioStream): String {
        return getClipTypeString(clip.clipType) + " " +
               clip.title + ". " +
               TimeUtils.getPrettyClipDate(clip.clipId, clip.airDate, clip.releasedAt) + ". " +
               TimeUtils.getNumericDuration(clip.duration) + ". " +
               "Double tap to activate"
    }

    /**
     * Matching is exact and case-sensitive. "all_clips" and "Episode" both give the episode label
     * and "Segment" gives the segment label, while any other value, including "episode", gives "".
     */
    private fun getClipTypeString(clipType: String) : String {
        val isEpisode = clipType == "all_clips" || "Episode" == clipType
        val isSegment = "Segment" == clipType

        return when {
            isEpisode -> CBCListenApplication.getContext().getString(R.string.program_details_label_clips_episode)
            isSegment -> CBCListenApplication.getContext().getString(R.string.program_details_label_clips_segment)
            else      -> ""
        }
    }
}
