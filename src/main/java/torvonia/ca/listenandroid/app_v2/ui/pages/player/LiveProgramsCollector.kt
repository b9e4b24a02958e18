package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.data.database.entities.Program
import torvonia.ca.listenandroid.media.data.ListenMediaItem

// On each program list change, refreshes the live metadata if a new live program is found.
class LiveProgramsCollector(
    private val fragment: PlayerFragment,
    private val mediaItem: ListenMediaItem
) : suspend (List<Program>) -> Unit {
    override suspend operator fun invoke(programs: List<Program>) {
        // The emitted list is ignored, and each emission only prompts the view model to look for a
        // new live program.
        val newProgram = fragment.playerViewModel.getNewLiveProgram(mediaItem)
        newProgram?.let {
            fragment.mediaController.updateLiveProgramMetadata(it, mediaItem.featurePosition)
        }
    }
}
