package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem

// Marks the reminder as set when the show's parent id is among the reminder ids.
class RemindersCollector(
    private val fragment: PlayerFragment,
    private val mediaItem: ListenMediaItem
) : suspend (List<String>) -> Unit {
    override suspend operator fun invoke(list: List<String>) {
        // Recomputed from the whole list each time, so removing the reminder clears the flag.
        fragment.isReminderSet = list.contains(mediaItem.parentId)
        fragment.loadMainMenuButtons(mediaItem)
    }
}
