package ule.android.cbc.ca.listenandroid.utils.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Utils class containing functions for logging data/error messages
 * to Firebase Analytics
 * @param context the application context
 * @param tag the TAG used to identify the source of the log
 */
internal class RemoteLogger private constructor(context: Context, private val tag: String) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val appVersion: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * Function to log debug messages
     * @param flow an enum describing the user flow, included to make
     * filtering easier
     * @param shortDescription a short description for the
     * reason for the log
     * @param longDescription an optional longer description for the
     * reason for the log.
     */
    fun debug(flow: UserFlow, shortDescription: String, longDescription: String? = null) {
        // A new bundle per call keeps parameters from one event out of the next.
        val bundle = Bundle()
        bundle.putString(SEVERITY_LEVEL_KEY, SeverityLevel.DEBUG.severityLevelText)
        logData(bundle, flow, shortDescription, longDescription)
    }
    /**
     * Function to log info messages
     * @param flow an enum describing the user flow, included to make
     * filtering easier
     * @param shortDescription a short description for the
     * reason for the log
     * @param longDescription an optional longer description for the
     * reason for the log.
     */
    fun info(flow: UserFlow, shortDescription: String, longDescription: String? = null) {
        val bundle = Bundle()
        bundle.putString(SEVERITY_LEVEL_KEY, SeverityLevel.INFO.severityLevelText)
        logData(bundle, flow, shortDescription, longDescription)
    }

    /**
     * Function to log warning messages
     * @param flow an enum describing the user flow, included to make
     * filtering easier
     * @param shortDescription a short description for the
     * reason for the log
     * @param longDescription an optional longer description for the
     * reason for the log.
     */
    fun warning(flow: UserFlow, shortDescription: String, longDescription: String? = null) {
        val bundle = Bundle()
        bundle.putString(SEVERITY_LEVEL_KEY, SeverityLevel.WARNING.severityLevelText)
        logData(bundle, flow, shortDescription, longDescription)
    }

    /**
     * Function to log error messages
     * @param flow an enum describing the user flow, included to make
     * filtering easier
     * @param shortDescription a short description for the
     * reason for the log
     * @param longDescription an optional longer description for the
     * reason for the log.
     */
    fun error(flow: UserFlow, shortDescription: String, longDescription: String? = null) {
        val bundle = Bundle()
        bundle.putString(SEVERITY_LEVEL_KEY, SeverityLevel.ERROR.severityLevelText)
        logData(bundle, flow, shortDescription, longDescription)
    }

    /**
     * Function called by all functions to do the actual logging of
     * the messages. Descriptions are cut to the Firebase parameter
     * character limit.
     * @param bundle the bundle containing event data
     * @param flow an enum describing the user flow, included to make
     * filtering easier
     * @param shortDescription a short description for the
     * reason for the log
     * @param longDescription an optional longer description for the
     * reason for the log.
     */
    private fun logData(bundle: Bundle,
                        flow: UserFlow,
                        shortDescription: String,
                        longDescription: String? = null) {
        // These keys are written into the caller's bundle, after the severity level was already
        // put there.
        bundle.putString(TAG_KEY, tag)
        bundle.putString(APP_VERSION_LEVEL_KEY, appVersion)
        // Cuts to the first 100 characters, so a 250-character description arrives as its first
        // 100; shorter text, even an empty string, is sent unchanged.
        bundle.putString(DESCRIPTION_KEY, shortDescription.take(FIREBASE_PARAM_CHARACTER_LIMIT))
        // A null, empty or whitespace-only long description leaves the long_description key out of
        // the event entirely.
        if (longDescription?.isNotBlank() == true) {
            bundle.putString(LONG_DESCRIPTION_KEY, longDescription.take(FIREBASE_PARAM_CHARACTER_LIMIT))
        }
        // The flow title is the event name, so renaming a UserFlow value sends later events under
        // a different name.
        firebaseAnalytics.logEvent(flow.flowTitle, bundle)
        LogUtils.LOGD("RemoteLogger", "Sending logs to Firebase for ${flow.flowTitle}: $bundle")
    }

    /**
     * Sets the user property telling whether the user is new or existing
     */
    fun setNewUserProperty(isNewUser: Boolean) {
        // The same property name is written either way, so a later call overwrites the earlier
        // value.
        if (isNewUser) firebaseAnalytics.setUserProperty("new_or_existing_user", "new")
        else firebaseAnalytics.setUserProperty("new_or_existing_user", "existing")
    }

    /**
     * Application Version User Property
     */
    fun setVersionUserProperty(version: String) {
        firebaseAnalytics.setUserProperty("application_version", version)
    }

    /**
     * Potential user flows for logging, to make filtering easier
     */
    enum class UserFlow(val flowTitle: String) {
        /**
         * Each title is used as an event name and sent as written, case included.
         */
        LOCATION("Location_getting"),
        DEEP_LINK("Deep_linking"),
        BREAKING_NEWS("Breaking_news"),
        NOTIFICATION_OPEN("Push_openedNotification"),
        NOTIFICATION_STATUS_UPDATE("Push_statusUpdate"),
        SEARCH_TERM("Search_Term"),
        SPECIAL_COVERAGE_PODCAST_CONTENT_OPENED("Special_coverage_podcast_open"),
        SPECIAL_COVERAGE_PODCAST_OR_EPISODE_CONTENT_OPENED("Special_coverage_podcast_or_episode_open"),
        MUSIC_SCROLLING("Music_Scroll"),
        NEWSLETTER_CTA("newsletter_cta"),
        ANALYTICS("analytics"),
        COCKPIT_APP_SETTINGS("cockpit_app_settings"),
        COCKPIT_PROGRAM_GUIDE("cockpit_program_guide"),
        MUSIC_ROYALTY("music_royalty"),
        DAL("analytics_dal"),
        API_CALL_ERROR("api_call_error"),
        EXCEPTION("exception"),
        LOCAL_REMINDER("local_reminder"),
        ESS_ID_RETRIEVAL("ess_id_retrieval"),
        ESS_VERIFICATION("ess_verification"),
        ESS_ERROR("ess_error"),
        IN_APP_REVIEW("in_app_review"),
        SHOW_ID_MIGRATION("show_id_migration"),
        RECOMMENDATIONS_RETRIEVAL("recommendations_retrieval")
    }

    /**
     * Possible severity levels for logging messages
     */
    private enum class SeverityLevel(val severityLevelText: String) {
        /**
         * This text, not the enum name, is the severity_level value sent with the event.
         */
        DEBUG("Debug"),
        INFO("Info"),
        WARNING("Warning"),
        ERROR("Error"),
    }

    companion object {
        // Firebase Event parameter constant
        const val TAG_KEY = "tag"
        const val SEVERITY_LEVEL_KEY = "severity_level"
        const val DESCRIPTION_KEY = "description"
        const val LONG_DESCRIPTION_KEY = "long_description"
        const val APP_VERSION_LEVEL_KEY = "app_version"
        const val FIREBASE_PARAM_CHARACTER_LIMIT = 100

        /**
         * Function to return an instance of the RemoteLogger
         * @param context the application context
         * @param tag the TAG used to identify the source of the log
         */
        fun getLogger(context: Context, tag: String): RemoteLogger {
            // Each call builds a new logger with its own tag; all of them log through the instance
            // FirebaseAnalytics.getInstance returns.
            return RemoteLogger(context, tag)
        }
    }
}
