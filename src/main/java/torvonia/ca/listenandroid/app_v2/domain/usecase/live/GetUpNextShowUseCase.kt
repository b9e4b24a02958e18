/*
 * Builds up-next entries for both live tabs, with index 0 of the list taken as RADIO_ONE and index
 * 1 as CBC_MUSIC. For each tab it formats a localized label containing the stream title. It then
 * asks the program repository for the next program on that stream after the current time, reading
 * the clock once for both queries.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository

class GetUpNextShowUseCase(
    private val resources: ResourceProvider,
    private val programRepository: IProgramRepository
) {

    suspend operator fun invoke(livePrograms: List<LiveProgram>): Map<Tab, UpNext> {
        // Any size other than exactly two, for example when one stream has no live program, yields
        // an empty map, so no tab gets an up-next entry.
        if (livePrograms.size != 2) return emptyMap()

        val currentTime = System.currentTimeMillis()
        val radioOneStreamId = livePrograms[0].program.streamNewId
        val musicStreamId = livePrograms[1].program.streamNewId
        val upNextTextRadioOne = resources
            .getString(R.string.next_on_radio_one, livePrograms[0].streamNetwork.stream.title)
        val upNextTextMusic = resources
            .getString(R.string.next_on_cbc_music, livePrograms[1].streamNetwork.stream.title)
        val radioOneUpNextProgram = UpNext(
            upNextTextRadioOne,
            programRepository.getUpNextProgram(radioOneStreamId, currentTime)
        )
        val musicUpNextProgram = UpNext(
            upNextTextMusic,
            programRepository.getUpNextProgram(musicStreamId, currentTime)
        )
        return mapOf(
            Tab.RADIO_ONE to radioOneUpNextProgram,
            Tab.CBC_MUSIC to musicUpNextProgram
        )
    }
}
