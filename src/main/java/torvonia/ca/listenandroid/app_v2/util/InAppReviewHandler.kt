package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.Context

import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewHandler(private val sharedPrefs: SharedPreferencesHandler) {

    private val tag = InAppReviewHandler::class.java.simpleName

    /**
     * @param activity The activity from which the review request is initiated.
     * @param context The context which triggers the request.
     */
    fun askForInAppReview(activity: Activity, context: Context) {
        // Returning here leaves the stored timestamp untouched, so a skipped call does not restart
        // the waiting period.
        if (!meetsMinimumRequirementsForTrigger()) {
            return
        }

        // We store the latest execution time, to avoid requesting a review too often
        sharedPrefs.put(SpKey.IN_APP_REVIEW_LAST_EXECUTION, System.currentTimeMillis())
        // The timestamp is saved before the request, so a failed request also waits the full gap.
        // Falls back to the given context when applicationContext is null.
        val manager = ReviewManagerFactory.create(context.applicationContext ?: context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
                // Logged as soon as the review flow has been launched; whether a review was left is unknown.
                FirebaseEvents.log(FirebaseEvents.Event.IN_APP_REVIEW, tag, SUCCESS)
            } else {
                FirebaseEvents.log(
                    FirebaseEvents.Event.IN_APP_REVIEW,
                    tag,
                    ERROR,
                    task.exception?.message
                )
            }
        }
    }

    private fun meetsMinimumRequirementsForTrigger(): Boolean {
        // With nothing stored, the default 0 makes timeSinceLast the whole current epoch time. So
        // the day gap passes and only the launch count gates the first request.
        val lastExecutionTime: Long = sharedPrefs.getLong(SpKey.IN_APP_REVIEW_LAST_EXECUTION, 0L)
        val timeSinceLast = System.currentTimeMillis() - lastExecutionTime

        return timeSinceLast >= TimeUtil.getDaysInMilli(MIN_DAYS_BEFORE_REVIEW_REQUEST)
                && sharedPrefs.getInt(SpKey.NUMBER_OF_LAUNCHES, 0) >= MIN_LAUNCHES_BEFORE_FIRST_REQUEST
    }

    companion object {
        const val MIN_LAUNCHES_BEFORE_FIRST_REQUEST = 2
        const val MIN_DAYS_BEFORE_REVIEW_REQUEST = 50
        const val SUCCESS = "success"
        const val ERROR = "error"
    }

}
