/*
 * Provides one shared dispatcher over the thread pool, and creates a fresh dispatcher over a new
 * serial executor on each create call.
 */
package app.dispatch2

import app.coroutines.ExecutorDispatcher

abstract class SchedulerHolder {
    companion object {
        @JvmField
        val shared: ExecutorDispatcher = ExecutorDispatcher(ExecutorPool.threadPool)

        @JvmStatic
        fun create(): ExecutorDispatcher {
            val executor = ExecutorPool.newSerialExecutor()
            return ExecutorDispatcher(executor)
        }
    }
}
