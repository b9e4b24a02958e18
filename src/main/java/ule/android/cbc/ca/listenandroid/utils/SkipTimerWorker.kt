/*
 * Schedules a one-time background job that, after a delay, clears the "action_reset_skips" flag,
 * zeroes the stored skip count and asks the media service to renew skips if one exists.
 * initSkipTimerWorker enqueues the job and stores the scheduling time under
 * "skip_timer_scheduled_at". handlePreviousWork later compares that time with a one-hour window.
 * If the hour has passed while the job is still pending, it cancels the job and renews skips at
 * once. isWorkScheduled, used by both, counts work tagged "skip_worker_request" as pending only
 * while it is enqueued or running, and doWork performs the same renewal when the job runs.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class SkipTimerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        val TAG = SkipTimerWorker::class.simpleName

        /**
         * Delay is in [unit], hours unless given. Nothing is scheduled while work tagged
         * "skip_worker_request" is already enqueued or running.
         */
        @JvmOverloads
        fun initSkipTimerWorker(initialDelay: Long, unit: TimeUnit = TimeUnit.HOURS) {
            //verify worker isn't already scheduled
            if(!isWorkScheduled()) {
                LogUtils.LOGD(TAG, "SkipTimerWOrker not schedulded - scheduling with delay ${initialDelay} ${unit}...")

                // The tag added here is what isWorkScheduled and handlePreviousWork query, and the
                // same string names the unique work, so REPLACE would swap any request of that
                // name, though the guard above only lets this run when none is enqueued or
                // running.
                val skipRequest = OneTimeWorkRequest.Builder(SkipTimerWorker::class.java)
                        .addTag("skip_worker_request")
                        .setInitialDelay(initialDelay, unit)
                        .build()

                WorkManager.getInstance().beginUniqueWork("skip_worker_request", ExistingWorkPolicy.REPLACE, skipRequest).enqueue()
                // Stored after enqueueing; handlePreviousWork measures its one-hour window from
                // this time.
                CBCListenApplication.getSharedPreferences().edit().putLong("skip_timer_scheduled_at", System.currentTimeMillis()).apply()
            }
        }

        /**
         * Shared by doWork and the expiry path in handlePreviousWork, so both reset preferences
         * and the media service the same way.
         */
        private fun renewSkips() {
            CBCListenApplication.getSharedPreferences().edit().putBoolean("action_reset_skips", false).apply()
            CBCListenApplication.getSharedPreferences().edit().putInt("current_skip_count", 0).apply()
            CBCListenApplication.getMediaService()?.let {
                CBCListenApplication.getMediaService().renewSkips()
            }
        }

        // Renews skips if the previously scheduled work has expired, otherwise reschedules it for the remaining time
        fun handlePreviousWork() {
            val wm = WorkManager.getInstance()
            val preWorkInfos = wm.getWorkInfosByTag("skip_worker_request")

            try {
               // get() blocks until WorkManager returns the list; the body runs once per entry
               // carrying the tag, so an empty list does nothing.
               preWorkInfos.get().forEach {
                   val scheduledAt = CBCListenApplication.getSharedPreferences().getLong("skip_timer_scheduled_at", -1L)
                   // Expired only while work is still pending and at least an hour has passed
                   // since scheduling; e.g. checked 65 minutes after scheduling with the job still
                   // enqueued gives true, and checked after 40 minutes gives false with 20 minutes
                   // left.
                   val hasExpired = if (isWorkScheduled() && scheduledAt > 0L) System.currentTimeMillis() >= (scheduledAt + TimeUnit.HOURS.toMillis(1)) else false

                   LogUtils.LOGD(TAG, "last scheduled at $scheduledAt. Previous scheduled work expired? $hasExpired")

                   if (hasExpired) {
                       LogUtils.LOGD(TAG, "expired - renewing skips, cancelling work")

                       // Cancelling before renewing keeps the pending job from running later and
                       // renewing a second time.
                       wm.cancelAllWorkByTag("skip_worker_request")
                       renewSkips()
                   } else {
                       val timeLeft = TimeUnit.HOURS.toMillis(1) - (System.currentTimeMillis() - scheduledAt)
                       LogUtils.LOGD(TAG, "work not expired - still has ${TimeUnit.MILLISECONDS.toMinutes(timeLeft)} minutes left")
                       // This is a no-op while the earlier work is still enqueued or running. With
                       // no time left (the hour has passed, or no timestamp) nothing is rescheduled.
                       if (timeLeft > 0) initSkipTimerWorker(timeLeft, TimeUnit.MILLISECONDS)
                   }
               }
            } catch (ex: ExecutionException) {
                // If the work list cannot be read, nothing is renewed or rescheduled.
                return
            } catch (iex: InterruptedException) {
                return
            }
        }

        private fun isWorkScheduled() : Boolean {
            val wm = WorkManager.getInstance()
            val preWorkInfos = wm.getWorkInfosByTag("skip_worker_request")

            try {
                preWorkInfos.get().forEach {
                    val currentState = it.state
                    LogUtils.LOGD(TAG, "handlePreviousWork: state = $currentState")
                    // Entries in any other state, such as BLOCKED, SUCCEEDED, FAILED or CANCELLED,
                    // are skipped, and the first pending match returns at once.
                    if (currentState == WorkInfo.State.RUNNING || currentState == WorkInfo.State.ENQUEUED) {
                        return true
                    }
                }
            } catch (ex: ExecutionException) {
                // A failed lookup reports nothing scheduled, which lets initSkipTimerWorker
                // schedule anew.
                return false
            } catch (iex: InterruptedException) {
                return false
            }

            return false
        }
    }

    /**
     * Runs once the initial delay has elapsed; returning success marks the one-time work finished,
     * so it is not retried.
     */
    override fun doWork(): Result {
        LogUtils.LOGD("SkipTimerWorker", "doing work....")
        renewSkips()
        return Result.success()
    }
}
