/*
 * Remembers how far each clip was played, through a DAO, reading on the IO dispatcher and writing
 * from a coroutine the caller does not wait on. A save is skipped within the first eight seconds.
 * Within eight seconds of the end, the clip's record is deleted instead. Otherwise deleteOldest
 * runs once the count reaches thirty, and then the new position is inserted with the current time.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao
import torvonia.ca.listenandroid.data.database.entities.ClipSavedPosition
import torvonia.ca.listenandroid.data.database.entities.DataClipSavedPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClipSavedPositionRepository(
    private val dao: ClipSavedPositionDao
) : IClipSavedPositionRepository {
    private val tag = "data.${ClipSavedPositionRepository::class.simpleName}"
    private val maxCount = 30
    private val threshHoldMs: Long = 8000

    private fun clipIsNearEnd(position: Long, duration: Long): Boolean {
        // For example, with duration 60000 and position 53000, 7000 ms are left, so the clip
        // counts as near the end.
        return duration - position <= threshHoldMs
    }

    override suspend fun getClipSavedPosition(clipId: Int): ClipSavedPosition? {
        return withContext(Dispatchers.IO) {
            dao.getByClipId(clipId)?.toClipSavedPosition()
        }

    }

    override fun saveClipPosition(clipId: Int, position: Long, duration: Long) {
        // Don't record unproductive or illegal values
        if (position <= threshHoldMs || duration <= 0) return
        // Is there a better on-going coroutine context here?
        val cs = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // The method returns at once. The work runs in a new Main-dispatcher scope with a
        // SupervisorJob that is not kept, so callers cannot await or cancel it.
        cs.launch {
            if (clipIsNearEnd(position, duration)) {
                dao.deleteByClipId(clipId)
            } else {
                withContext(Dispatchers.IO) {
                    // Don't track more than [maxCount] clip positions
                    if (dao.getCount() >= maxCount) {
                        dao.deleteOldest()
                    }

                    dao.insert(
                        DataClipSavedPosition(
                            clipId, position, duration, System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }
}
