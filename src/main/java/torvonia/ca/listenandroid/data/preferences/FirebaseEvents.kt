/*
 * Sends analytics events and one user property to Firebase Analytics. Each event is sent under its
 * Event value as the name, with a Bundle whose strings are cut to MAX_CHARACTERS and whose null
 * optional values are left out. The helpers for API errors, favourites and scrolled pages turn
 * their inputs into descriptions and call log. API exceptions first pass a phrase filter that
 * drops cancellations, timeouts and closed connections. runCatchingErrors builds its own bundle
 * from a caught exception.
 */
package torvonia.ca.listenandroid.data.preferences

import android.os.Bundle
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.json.JSONException
import org.json.JSONObject

object FirebaseEvents {
    enum class UserProperty(val value: String) {
        USER_TIER("user_tier")
    }

    /**
     * Each value is the event name sent to analytics, so changing a value changes the name the
     * event is logged under.
     */
    enum class Event(val value: String) {
        ERROR_ENDPOINT("error_endpoint"),
        ERROR_INVESTIGATION("error_investigation"),
        CLICK_AD("click_ad"),
        CLICK_DEEPLINK("click_deeplink"),
        CLICK_REGION("click_region"),
        SHARE("action_share"),
        DOWNLOAD("action_download"),
        FAVOURITE("action_favourite"),
        BOOKMARK("action_bookmark"),
        REMINDER("action_reminder"),
        PLAYBACK_SPEED("action_playback_speed"),
        LOGIN("action_login"),
        LOGOUT("action_logout"),
        SEARCH("action_search"),
        LOAD_PAGE_LIVE("load_page_live"),
        LOAD_PAGE_ONDEMAND("load_page_ondemand"),
        LOAD_PAGE_PODCASTS("load_page_podcasts"),
        LOAD_PAGE_MUSIC("load_page_music"),
        SCROLLED_PAGE_LIVE("scrolled_page_live"),
        SCROLLED_PAGE_ONDEMAND("scrolled_page_ondemand"),
        SCROLLED_PAGE_PODCASTS("scrolled_page_podcasts"),
        SCROLLED_PAGE_MUSIC("scrolled_page_music"),
        ANDROID_AUTO("launch_android_auto"),
        CAST("launch_cast"),
        APP_VOICE_SEARCH("launch_app_voice_search"),
        CLICK_RECOMMENDED_PODCAST("click_recommended_podcast"),
        CLICK_RECOMMENDED_PODCAST_CLIP_PLAYBACK("click_recommended_podcast_clip_playback"),
        CLICK_LIVE_HERO("click_live_hero"),
        CLICK_WTYML("click_wtyml"),
        IN_APP_REVIEW("in_app_review"),
        SPONSOR_BADGE_CLICKED("sponsor_badge_clicked"),
        ERROR_ENCRYPTION("error_encryption")
    }


    enum class ScrolledPage {
        Live, Ondemand, Podcasts, Music
    }

    /**
     * Values are the bundle keys for event parameters, and both log and runCatchingErrors fill
     * them.
     */
    enum class Param(val value: String) {
        CLASS_NAME("class_name"),
        DESCRIPTION1("description1"),
        DESCRIPTION2("description2"),
        DESCRIPTION3("description3"),
        ITEM_ID("item_id"),
        FEATURE_POSITION("feature_position")
    }

    private val tag = "data.${this::class.simpleName}"

    /**
     * Only log class and description names for events where it might direct to some useful information/url
     */
    fun log(
        event: Event,
        className: String,
        description1: String? = null,
        description2: String? = null,
        description3: String? = null,
        itemId: String? = null,
        featurePosition: String? = null
    ) {

        event.toString()

        // A null optional argument adds no key, and each kept string is cut to its first 100
        // characters, so a 250-character description arrives as its first 100.
        android.os.Bundle().apply {
            putString(Param.CLASS_NAME.value, className.take(MAX_CHARACTERS))
            description1?.let { putString(Param.DESCRIPTION1.value, it.take(MAX_CHARACTERS)) }
            description2?.let { putString(Param.DESCRIPTION2.value, it.take(MAX_CHARACTERS)) }
            description3?.let { putString(Param.DESCRIPTION3.value, it.take(MAX_CHARACTERS)) }
            itemId?.let { putString(Param.ITEM_ID.value, it.take(MAX_CHARACTERS)) }
            featurePosition?.let { putString(Param.FEATURE_POSITION.value, it.take(MAX_CHARACTERS)) }
            Firebase.analytics.logEvent(event.value, this)
        }
    }

    /**
     * Records a failed endpoint call as ERROR_ENDPOINT with the URL, the status code as text, the
     * error message and the trace id. A 404 from one specific URL is dropped.
     */
    fun logApiError(
        className: String, url: String, errorCode: Int, rawErrorMessage: String, traceId: String? = null
    ) {
        // 404's from this endpoint are not logged
        if (url.equals("https://ess.data.example/v1/get", true) && errorCode == 404) return
        // Uses the message field when the body is a JSON object that has one. Otherwise
        // JSONException is caught and the raw body is kept, so {"message":"Bad token"} gives Bad
        // token while plain text passes unchanged.
        val errorMessage = try {
            JSONObject(rawErrorMessage).getString("message")
        } catch (exception: JSONException) {
            rawErrorMessage
        }
        log(
            event = Event.ERROR_ENDPOINT,
            className = className,
            description1 = url,
            description2 = errorCode.toString(),
            description3 = errorMessage,
            itemId = traceId
        )
    }

    /**
     * Applies to the class name and every optional string, in both log and runCatchingErrors.
     */
    private const val MAX_CHARACTERS = 100
    /**
     * Returns true for a null or blank message and for any message containing one of the listed
     * phrases, with both sides lowercased and trimmed. For example, Read timed out becomes read
     * timed out and matches timed out.
     */
    private fun isIgnoredApiException(message: String?): Boolean {
        if (message.isNullOrBlank()) return true
        val ignoredPhrases = listOf(
            "Job was cancelled",
            "StandaloneCoroutine was cancelled",
            "timeout",
            "timed out",
            "t0 was cancelled",
            "r1 was cancelled",
            "connection closed",
            "connection reset"
        )
        val cleanWord = { str: String -> str.lowercase().trim() }
        return ignoredPhrases.any { cleanWord(message).contains(cleanWord(it)) }
    }

    /**
     * Maps the favourite type to a readable label for description1 and sends the title as
     * description2.
     */
    fun logFavourite(className: String, favouriteType: FavouriteType, title: String, itemId: String) {
        log(
            event = Event.FAVOURITE,
            className = className,
            description1 = favouriteType.let {
                when (it) {
                    FavouriteType.STATION -> "Station"
                    FavouriteType.SHOW -> "Show"
                    FavouriteType.PLAYLIST -> "Playlist"
                }
            },
            description2 = title,
            itemId = itemId
        )
    }

    /**
     * Sets the tier as an analytics user property rather than an event, using the tier's value
     * string.
     */
    fun setUserTierProperty(tier: AnalyticsValues.UserTier) {
        tier.toString()
        Firebase.analytics.setUserProperty(UserProperty.USER_TIER.value, tier.value)
    }

    /**
     * Skips messages that isIgnoredApiException filters out. Others are logged as ERROR_ENDPOINT
     * with the fixed description Exception, the message and the optional post body.
     */
    fun logGeneralApiException(className: String, errorMessage: String?, postBody: String? = null) {
        if (isIgnoredApiException(errorMessage)) return
        log(
            event = Event.ERROR_ENDPOINT,
            className = className,
            description1 = "Exception",
            description2 = errorMessage,
            description3 = postBody
        )
    }

    /**
     * Only the class name is sent with the scrolled-page event, and onLogged runs after the log
     * call returns.
     */
    fun logScrolledPage(className: String, page: ScrolledPage, onLogged: () -> Unit) {
        when (page) {
            ScrolledPage.Live -> Event.SCROLLED_PAGE_LIVE
            ScrolledPage.Ondemand -> Event.SCROLLED_PAGE_ONDEMAND
            ScrolledPage.Podcasts -> Event.SCROLLED_PAGE_PODCASTS
            ScrolledPage.Music -> Event.SCROLLED_PAGE_MUSIC
        }.let { log(it, className) }

        onLogged.invoke()
    }

    /**
     * Runs onSucceed, and if it throws any Exception, logs ERROR_INVESTIGATION with the
     * exception's string form, message and localized message, then calls onFailed. onFailed never
     * runs when onSucceed completes, and exceptions thrown by onFailed are not caught here.
     */
    fun runCatchingErrors(
        className: String,
        itemId: String? = null,
        featurePosition: String? = null,
        onSucceed: () -> Unit,
        onFailed: () -> Unit,
    ) {
        try {
            onSucceed.invoke()
        } catch (e: Exception) {
            android.os.Bundle().apply {
                putString(Param.CLASS_NAME.value, className.take(MAX_CHARACTERS))
                putString(Param.DESCRIPTION1.value, e.toString().take(MAX_CHARACTERS))
                e.message?.let { putString(Param.DESCRIPTION2.value, it.take(MAX_CHARACTERS)) }
                e.localizedMessage?.let { putString(Param.DESCRIPTION3.value, it.take(MAX_CHARACTERS)) }
                itemId?.let { putString(Param.ITEM_ID.value, it.take(MAX_CHARACTERS)) }
                featurePosition?.let { putString(Param.FEATURE_POSITION.value, it.take(MAX_CHARACTERS)) }
                Firebase.analytics.logEvent(Event.ERROR_INVESTIGATION.value, this)
            }
            onFailed.invoke()
        }
    }
}
