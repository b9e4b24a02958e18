/*
 * Replaces one card of a two-card live list with the program of a newly chosen regional stream,
 * saves that stream as the preferred one, and sends refreshed up-next data through a callback. The
 * network id picks both the slot to swap and the preference to write, and the callback runs before
 * the new list is returned.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository

class ChangeSelectedRegionUseCase constructor(
    private val localStationsRepository: ILocalStationsRepository,
    private val getUpNextShow: GetUpNextShowUseCase
) {
    suspend operator fun invoke(
        liveProgram: LiveProgram,
        currentLiveCards: List<LiveProgram>,
        updateUpNextShows: (Map<Tab, UpNext>) -> Unit
    ): List<LiveProgram> {
        val streamId = liveProgram.streamNetwork.networkId
        val stationId = liveProgram.streamNetwork.stream.newId
        // Any size other than two returns an empty list at once, with no preference saved and no
        // callback.
        val liveProgramCards = if (currentLiveCards.size == 2) {
            // The live stream cards are in a list with first being radio1, second cbc musick
            // One of them will change, so we need to update that list with the new one
            when (streamId) {
                1 -> {
                    localStationsRepository.savePreferredRadioOneStream(stationId)
                    listOf(liveProgram, currentLiveCards[1])
                }
                2 -> {
                    localStationsRepository.savePreferredCbcMusicStream(stationId)
                    listOf(currentLiveCards[0], liveProgram)
                }
                else -> throw IllegalArgumentException("Unsupported NetworkId")
            }
        } else
            return emptyList()

        getUpNextShow.invoke(liveProgramCards).let(updateUpNextShows)

        return liveProgramCards
    }
}
