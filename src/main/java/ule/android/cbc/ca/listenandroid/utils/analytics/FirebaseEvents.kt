/*
 * Sends named analytics events and user properties to Firebase Analytics through one process-wide
 * object. The three logEvent overloads differ only in which optional fields they accept, and all
 * of them hand off to send. send builds the event's parameters, cuts every value to maxCharacteres
 * and leaves out optional fields that are null. The user property setters turn their values into
 * strings, and setUserTierProperty is driven by AnalyticsValues.setUserTier.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import ule.android.cbc.ca.listenandroid.utils.LogUtils

object FirebaseEvents {

    enum class Event(val value: String) {
        IN_APP_REVIEW("in_app_review"),
        NOTIFICATION_OPEN("notification_open"),
        NEWSLETTER_CLICKED("newsletter_clicked"),
        DEEPLINK("deeplink"),
        LOCAL_REMINDER("local_reminder"),
        ENDPOINT_ERROR("endpoint_error"),
        DEBUGGING("debugging"),
        LISTENED_RECOMMENDATIONS("listen_recommendations"),
        MEMBERSHIP("membership"),
    }

    private enum class Param(val value: String) {
        CLASS("class"),
        DESCRIPTION("description"),
        LONG_DESCRIPTION("long_description"),
        ITEM_ID("item_id"),
        FEATURED_POSITION("featured_position")
    }

    private enum class UserProperty(val value: String) {
        APP_VERSION_CODE("app_version_code"),
        USER_TIER("user_tier"),
        IS_SUPER_USER("is_super_user"),
    }

    // Parameter values are truncated to this many characters
    private const val maxCharacteres = 99
    private val TAG = FirebaseEvents::class.java.simpleName

    private fun send(
        event: Event,
        className: String,
        description: String,
        longDescription: String?,
        itemId: String?,
        featuredPosition: String?
    ) {
        Firebase.analytics.logEvent(event.value) {
            // take keeps at most 99 characters: a 150-character class name is sent as its first 99
            // characters, and a shorter one is sent unchanged.
            this.param(Param.CLASS.value, className.take(maxCharacteres))
            this.param(Param.DESCRIPTION.value, description.take(maxCharacteres))
            // Null optional fields are left out of the event instead of being sent as empty
            // parameters.
            if (longDescription != null)
                this.param(Param.LONG_DESCRIPTION.value, longDescription.take(maxCharacteres))
            if (itemId != null)
                this.param(Param.ITEM_ID.value, itemId.take(maxCharacteres))
            if (featuredPosition != null)
                this.param(Param.FEATURED_POSITION.value, featuredPosition.take(maxCharacteres))
        }
        // The debug log uses the untruncated description.
        LogUtils.LOGD(TAG, "Firebase Event '${event.value}' sent from $className: $description")
    }

    fun logEvent(
        event: Event,
        className: String,
        description: String
    ) {
        send(event, className, description, null, null, null)
    }

    fun logEvent(
        event: Event,
        className: String,
        description: String,
        longDescription: String
    ) {
        send(event, className, description, longDescription, null, null)
    }

    /**
     * This is the full form; callers with no item id or position can pass null, and those
     * parameters are skipped.
     */
    fun logEvent(
        event: Event,
        className: String,
        description: String,
        longDescription: String?,
        itemId: String?,
        featuredPosition: String?
    ) {
        send(event, className, description, longDescription, itemId, featuredPosition)
    }

    fun setAppVersionCodeProperty(
        versionCode: Int
    ) {
        Firebase.analytics.setUserProperty(UserProperty.APP_VERSION_CODE.value, versionCode.toString())
    }

    fun setUserTierProperty(
        tier: AnalyticsValues.UserTier
    ) {
        Firebase.analytics.setUserProperty(UserProperty.USER_TIER.value, tier.value)
    }

    fun setSuperUserProperty(
        isSuperUser: Boolean
    ) {
        // Sent as the string "true" or "false", because user property values are strings.
        Firebase.analytics.setUserProperty(UserProperty.IS_SUPER_USER.value, isSuperUser.toString())
    }
}
