/*
 * Tracks usage milestones and a separate super-user flag in shared preferences. The increment and
 * log methods record progress: counters that stop once they reach their thresholds, and booleans
 * that are written only when they first become true. userMeetsConditions needs all six milestones
 * at once, each requiring its key to be present and its value to pass. setSuperUser and
 * isSuperUser store and read the flag on their own, so meeting the conditions does not set it
 * here.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.content.SharedPreferences

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

object SuperUserHandler {
    /**
     * Fetched once, when this object is first used.
     */
    private val sharedPreferences: SharedPreferences = CBCListenApplication.getSharedPreferences()
    /**
     * The increment methods stop at these thresholds, and the checks below require reaching them.
     */
    private const val MIN_PLAYED_CONTENT = 30
    private const val MIN_FAVOURITED_CONTENT = 10
    private const val PLAYED_ALL_CONTENT_TYPES = true
    private const val COMPLETED_ONBOARDING = true
    private const val DOWNLOADED_PODCASTS = true
    private const val SEEN_NOTIFICATION_INTRODUCTION = true

    fun isSuperUser(): Boolean {
        sharedPreferences.apply {
            // A key that was never written counts as not a super user.
            return contains("is_super_user") && getBoolean("is_super_user", false)
        }
    }

    fun setSuperUser(isSuperUser: Boolean) {
        sharedPreferences.edit().putBoolean("is_super_user", isSuperUser).apply()
    }

    fun userMeetsConditions() : Boolean {
        return userListenedEnough() && userFavouritedEnough() && userPlayedAllContentTypes() && userHasDownloadedBefore() && userCompletedOnboarding() && userSawNotificationIntro()
    }

    fun incrementPlayedCount() {
        //increment
        sharedPreferences.apply {
            var playedClips = getInt("played_clips_count", 0)

            // Example: at 29 the count becomes 30; from 30 on nothing is written, so the count
            // stays at the threshold.
            if (playedClips < MIN_PLAYED_CONTENT) {
                edit().putInt("played_clips_count", ++playedClips).apply()
            }
        }
    }

    fun incrementFavouritedCount() {
        sharedPreferences.apply {
            var favouritedCount = getInt("favourited_count", 0)

            if (favouritedCount < MIN_FAVOURITED_CONTENT) {
                edit().putInt("favourited_count", ++favouritedCount).apply()
            }
        }
    }

    fun logHasDownloadedContent() {
        sharedPreferences.apply {
            // Written only once; later calls find true and skip the write.
            if (!getBoolean("downloaded_podcasts", false)) {
                edit().putBoolean("downloaded_podcasts", true).apply()
            }
        }
    }

    fun logListenedToContentType(type: Int) {
        sharedPreferences.apply {
            // Each flag is true only if its key exists and holds true.
            var hasPlayedShow = contains("played_show_type") && getBoolean("played_show_type", false)
            var hasPlayedPlaylist = contains("played_playlist_type") && getBoolean("played_playlist_type", false)
            var hasPlayedClip = contains("played_clip_type") && getBoolean("played_clip_type", false)

            // 111 = show, 112 = playlist, 113 = clip
            when(type) {
                // The local flag is set too, so the check below sees this call's type without
                // reading preferences again.
                111 -> if (!hasPlayedShow) { hasPlayedShow = true; edit().putBoolean("played_show_type", true).apply() }
                112 -> if (!hasPlayedPlaylist) { hasPlayedPlaylist = true; edit().putBoolean("played_playlist_type", true).apply() }
                113 -> if (!hasPlayedClip) { hasPlayedClip = true; edit().putBoolean("played_clip_type", true).apply() }
            }

            // Example: show and playlist were recorded earlier and 113 now arrives, so all three
            // are true and the combined flag is written once; an unknown code changes no type
            // flag.
            if (!userPlayedAllContentTypes() && hasPlayedShow && hasPlayedPlaylist && hasPlayedClip) {
                setValueToKey("played_all_content_types", true)
            }
        }
    }

    /**
     * Writes any key directly, outside the thresholds and once-only checks above.
     */
    fun setValueToKey(key: String, value: Int) =
            sharedPreferences.edit().putInt(key, value).apply()

    fun setValueToKey(key: String, value: Boolean) =
            sharedPreferences.edit().putBoolean(key, value).apply()

    fun containsKey(key: String) =
            sharedPreferences.contains(key)

    /**
     * Each check needs its key present and its value at or past its goal; an absent key fails.
     */
    private fun userListenedEnough()
            = containsKey("played_clips_count") && sharedPreferences.getInt("played_clips_count", 0) >= MIN_PLAYED_CONTENT

    private fun userFavouritedEnough()
            = containsKey("favourited_count") && sharedPreferences.getInt("favourited_count", 0) >= MIN_FAVOURITED_CONTENT

    private fun userPlayedAllContentTypes()
            = sharedPreferences.contains("played_all_content_types") && sharedPreferences.getBoolean("played_all_content_types", false)

    private fun userHasDownloadedBefore()
            = containsKey("downloaded_podcasts") && sharedPreferences.getBoolean("downloaded_podcasts", false)

    /**
     * The onboarding and notification-intro keys are written by no method here except through
     * setValueToKey.
     */
    private fun userCompletedOnboarding()
            = sharedPreferences.contains("completed_onboarding_v2") && sharedPreferences.getBoolean("completed_onboarding_v2", false)

    private fun userSawNotificationIntro()
            = sharedPreferences.contains("user_seen_notification_introduction") && sharedPreferences.getBoolean("user_seen_notification_introduction", false)
}
