/*
 * Builds a flow of the featured playlists card, titled from string resources. The two lineup flows
 * act only as triggers: nothing emits until both have emitted once, then each new emission from
 * either re-reads the hero playlists and discards the lineup values.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import kotlinx.coroutines.flow.combine

class GetFeaturedPlaylistUseCase constructor(
    private val musicRepository: IMusicLineupsRepository,
    private val resources: ResourceProvider
) {
    private val tag = GetFeaturedPlaylistUseCase::class.java.simpleName

    operator fun invoke() = combine(musicRepository.getMusicLineups(), musicRepository.getPlaylistLineups()) {_, _ ->
        val heroPlaylists = musicRepository.getHeroPlaylists()
        FeaturedPlaylists(resources.getString(R.string.heroPlaylistCardHeader), heroPlaylists)
    }
}
