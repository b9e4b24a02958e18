/*
 * Reads a clip's saved playback position through the manager's clip repository.
 */
package ule.android.cbc.ca.listenandroid.player.manager

private suspend fun fetchSavedPosition(manager: ProgramAudioPlaybackManager, clipId: String): Int? {
    return manager.mClipRepo.getSavedPositionValue(clipId)
}
