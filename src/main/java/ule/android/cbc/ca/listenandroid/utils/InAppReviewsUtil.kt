/*
 * Decides whether the user counts as a super user and, if so, asks the Play in-app review API to
 * show its review prompt no sooner than 45 days after the last launch. assignUserType first fills
 * in any missing counters in SuperUserHandler from the play history, favourites and clip
 * repositories. It then lets SuperUserHandler judge the conditions and records the result.
 * requestInAppReviewIfAppropriate later reads that flag together with a launch timestamp kept in
 * shared preferences, so assignUserType must run first for the flag to reflect current data.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

class InAppReviewsUtil @Inject constructor(
    private val playedHistoryRepository: PlayHistoryRepository,
    private val favouritesRepository: FavouritesRepository,
    private val clipRepository: ClipRepositoryNew
) {

    private val TAG = "InAppReviewsUtil"
    /**
     * 45 days in milliseconds (3,888,000,000), the minimum gap between two review prompts.
     */
    private val reviewRequestInterval = TimeUnit.DAYS.toMillis(45)
    private val sharedPreferences: SharedPreferences = CBCListenApplication.getSharedPreferences()

    /**
     * Suspends because filling in the keys may query the repositories; the super-user flag is
     * overwritten on every call, with true or false.
     */
    suspend fun assignUserType() {
        if(userMeetSuperConditions()) {
            SuperUserHandler.setSuperUser(true)
        } else {
            SuperUserHandler.setSuperUser(false)
        }
    }

    /**
     * Review info is requested asynchronously and the completion listener runs later, so this
     * method returns before any prompt appears.
     */
    fun requestInAppReviewIfAppropriate(activity: Activity, context: Context) {
        if(SuperUserHandler.isSuperUser() && isIntervalMet()) {
            val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if(task.isSuccessful) {
                    val reviewInfo : ReviewInfo = task.result
                    // The timestamp below is written right after starting the flow, without
                    // waiting on the Task that launchReviewFlow returns, so the 45-day window
                    // restarts as soon as review info was obtained.
                    reviewManager.launchReviewFlow(activity, reviewInfo)
                    // Store date in shared pref
                    sharedPreferences.edit().putLong(
                        "in_app_review_timestamp",
                        System.currentTimeMillis()
                    ).apply()
                    LOGD(TAG, "In-App Review Launched!")
                    FirebaseEvents.logEvent(FirebaseEvents.Event.IN_APP_REVIEW, TAG, "Displayed")
                } else {
                    // A failure whose exception or message is null is neither logged nor reported.
                    task.exception?.localizedMessage?.let {
                        LOGE(TAG, "Unable to launch in-app review: $it")
                        FirebaseEvents.logEvent(FirebaseEvents.Event.IN_APP_REVIEW, TAG, "Error", it)
                    }
                }
            }
        } else {
            LOGD(TAG, "User not eligible for In-App Review!")
        }
    }

    /**
     * With no stored timestamp, as before the first prompt, the interval counts as met. Example: a
     * launch stored on day 0 keeps this false until day 45, when now equals stored plus the
     * interval.
     */
    private fun isIntervalMet(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        if(sharedPreferences.contains("in_app_review_timestamp")) {
            val storedTimestamp = sharedPreferences.getLong(
                "in_app_review_timestamp",
                currentTimestamp
            )
            val futureTimestamp = storedTimestamp + reviewRequestInterval
            return currentTimestamp >= futureTimestamp
        }
        return true
    }

    private suspend fun userMeetSuperConditions(): Boolean {
        // The keys must exist before SuperUserHandler evaluates its conditions, so they are filled
        // in first.
        initializeKeysIfMissing()
        return SuperUserHandler.userMeetsConditions()
    }

    /**
     * Each key is computed from the repositories only when it is absent, so a value already
     * present is not recomputed by this method.
     */
    private suspend fun initializeKeysIfMissing() {
        // Check for PlayedCount
        if(!SuperUserHandler.containsKey("played_clips_count")) {
            val count = getPlayedCount()
            SuperUserHandler.setValueToKey("played_clips_count",
                count)
            LOGD(TAG, "Initial PlayedCount set to $count")
        }
        // Check for FavouritedCount
        if(!SuperUserHandler.containsKey("favourited_count")) {
            val count = getFavouritedCount()
            SuperUserHandler.setValueToKey("favourited_count",
                count)
            LOGD(TAG, "Initial FavouritedCount set to $count")
        }
        // Check for DownloadedContent
        if(!SuperUserHandler.containsKey("downloaded_podcasts")) {
            // Only whether any clip is downloaded matters, so a boolean is stored rather than the
            // count.
            if(getDownloadedCount() > 0) {
                SuperUserHandler.setValueToKey("downloaded_podcasts",
                    true)
                LOGD(TAG, "Initial DownloadedContent set to true")
            } else {
                SuperUserHandler.setValueToKey("downloaded_podcasts",
                    false)
                LOGD(TAG, "Initial DownloadedContent set to false")
            }
        }
        // Check for Listened All Content Types
        if(!SuperUserHandler.containsKey("played_all_content_types")) {
            if(getPlayedAllContentTypes()) {
                SuperUserHandler.setValueToKey(
                    "played_all_content_types",
                    true)
                LOGD(TAG, "Initial Listened All Content Types set to true")
            } else {
                SuperUserHandler.setValueToKey(
                    "played_all_content_types",
                    false)
                LOGD(TAG, "Initial Listened All Content Types set to false")
            }
        }
    }

    private suspend fun getPlayedCount(): Int {
        return playedHistoryRepository.getHistoryCount()
    }

    private suspend fun getFavouritedCount(): Int {

        // Adds the three favourite categories; for example, 2 stations, 3 shows and 1 playlist
        // give 6.
        val favouriteStationsCount = favouritesRepository.getFavouriteStationsCount()
        val favouriteShowsCount = favouritesRepository.getFavouriteShowsCount()
        val favouritePlaylistsCount = favouritesRepository.getFavouritePlaylistsCount()

        return favouriteStationsCount + favouriteShowsCount + favouritePlaylistsCount
    }

    private suspend fun getDownloadedCount(): Int {
        return clipRepository.getDownloadCount()
    }

    private suspend fun getPlayedAllContentTypes(): Boolean {
        // True when play history covers at least three distinct content types; two types give
        // false.
        return playedHistoryRepository.getDistinctContentTypesCount() >= 3
    }

}
