/*
 * Packs a program clip's identifiers and its feature position into an intent, then has the hosting
 * main activity launch the media service with it to play that program's audio.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.content.Intent
import android.os.Bundle

import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.services.MediaService

/**
 * The fragment must be attached to a MainActivity, since its activity is cast to that type and the
 * cast throws otherwise, including when the activity is null.
 */
fun startProgramAudioPlayback(clipId: String?, showId: String?,
                               featurePosition: String?, fragment: OnDemandFragment) {
    //Ask the media service to play this program's audio
    val intent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
    intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
    val bundle = Bundle()
    bundle.putString("program_clip_clip_id", clipId)
    bundle.putString("program_clip_show_id", showId)
    bundle.putString("player_stream_tracking_feature_position", featurePosition)
    intent.putExtras(bundle)
    //Launch the service
    (fragment.activity as MainActivity)
        .launchMediaService(intent)
}
