/*
 * Stores a clip's playback position in the clip repository, writing zero instead when the data
 * checker reports the clip as frequently updated.
 */
package ule.android.cbc.ca.listenandroid.player.manager

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.utils.DataChecker

internal suspend fun updateSavedPositionClip(clipId: String, manager: ProgramAudioPlaybackManager, position: Int) {
    //Update the database position
    var dataChecker = DataChecker.getInstance(CBCListenApplication.getContext())
    if (!dataChecker.checkIfClipIsFrequentlyUpdated(clipId)) {
        manager.mClipRepo.insertSavedPosition(clipId, position)
    } else {
        //Frequently updated clips always restart from the beginning
        manager.mClipRepo.insertSavedPosition(clipId, 0)
    }
}
