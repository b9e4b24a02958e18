/*
 * Asks the repository for the stream matching the fragment's mLiveStreamId and returns its result
 * unchanged.
 */
package ule.android.cbc.ca.listenandroid.player.view

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository

internal fun LivePlayerFragment.fetchLiveStream(liveRepository: LiveRepository) =
    liveRepository.getStreamByStreamID(mLiveStreamId)
