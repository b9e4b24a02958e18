/*
 * Stores frequency-limit data in a database file named after the app key in the no-backup
 * directory, and reaches it through a DAO. Pending updates collect in a buffer guarded by a lock.
 * flushPending takes a copy of the buffer and empties it while holding the lock, then inserts each
 * entry after releasing it. Limit updates and removals run through dispatchHelper.withDispatch,
 * and the Result it produces is returned to the caller.
 */
package app.frequency

import android.content.Context
import android.database.sqlite.SQLiteException
import app.dispatch2.SchedulerHolder
import app.media.bridge.DispatchHelper
import com.urbanairship.UALog
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import runtime.RuntimeConfig
import storage.FrequencyLimitDao
import storage.PendingUpdate
import support.DatabaseBuilderFactory
import support.TransactionHelper
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

public class FrequencyLimitManager internal constructor(
    context: Context,
    config: RuntimeConfig,
) {

    private val dao: FrequencyLimitDao
    private val transactionHelper: TransactionHelper
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the scope's other
     * coroutines.
     */
    private val scope =
        CoroutineScope(SchedulerHolder.defaultDispatcher + SupervisorJob())

    init {
        // Each app key gets its own database file, because the app key is prefixed to a fixed
        // suffix.
        val databaseFile =
            File(context.noBackupFilesDir, config.configOptions.appKey + "_frequency_limits").absolutePath

        val db = DatabaseBuilderFactory.dataBaseBuilder(
            context,
            FrequencyLimitDatabase::class.java,
            databaseFile
        )

        db.l_2 = true
        db.m = true

        dao = db.build().b()
        transactionHelper = TransactionHelper
    }

    private val pendingLock = ReentrantLock()
    private val appendMap = LinkedHashMap<String, Any>()
    private val buffer = ArrayList<PendingUpdate>()

    internal val dispatchHelper = DispatchHelper(21)

    // Writes the buffered updates; a failed write is logged and skipped.
    internal suspend fun flushPending() {
        val flushSnapshot: List<PendingUpdate>
        pendingLock.withLock {
            // Copying and clearing under the same lock means each buffered entry goes to exactly
            // one flush. Entries added while inserts run wait for the next flush.
            flushSnapshot = ArrayList(buffer)
            buffer.clear()
        }

        for (watcher in flushSnapshot) {
            try {
                dao.insert(watcher)
            } catch (ex: SQLiteException) {
                UALog.v(ex)
            }
        }
    }

    public suspend fun updateLimits(limits: List<FrequencyLimit>?): Result<Unit?> {
        // Null or empty input returns success with a null value and never reaches the DAO.
        if (limits.isNullOrEmpty()) {
            return Result.success(null)
        }

        return dispatchHelper.withDispatch {
            dao.updateConstraints(limits)
        }
    }

    public suspend fun removeLimits(names: List<FrequencyLimit>): Result<Unit?> {
        return dispatchHelper.withDispatch {
            dao.deleteConstraints(names)
        }
    }
}
