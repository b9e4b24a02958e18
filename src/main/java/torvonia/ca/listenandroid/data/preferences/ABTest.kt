/*
 * Reads a remote config flag that decides whether the recommended podcast clips variant is shown.
 * It also logs card clicks and clip playbacks for that variant through FirebaseEvents, using this
 * class's tag as the class name.
 */
package torvonia.ca.listenandroid.data.preferences

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class ABTest {

    private val tag = "data.${this::class.simpleName}"
    private val keyABTest = "appv2_abtest_rec_podcast_clips"
    /**
     * Counts retries for this instance and is never reset. Across all displayVariant calls at most
     * five extra attempts are made, and after that any exception returns false.
     */
    private var fetchTries = 0
    private val maxFetchTries = 5

    fun displayVariant(firebase: Firebase): Boolean {
        return try {
            firebase.remoteConfig.getBoolean(keyABTest)
        } catch (e: Exception) {
            e.localizedMessage
            if (fetchTries < maxFetchTries) {
                fetchTries += 1
                displayVariant(firebase)
            } else false
        }
    }

    fun logEventCardClick(itemId: String, featurePosition: String) {
        FirebaseEvents.log(
            event = FirebaseEvents.Event.CLICK_RECOMMENDED_PODCAST,
            className = tag,
            itemId = itemId,
            featurePosition = featurePosition
        )
    }

    fun logEventCardPlayback(itemId: String, featurePosition: String) {
        FirebaseEvents.log(
            event = FirebaseEvents.Event.CLICK_RECOMMENDED_PODCAST_CLIP_PLAYBACK,
            className = tag,
            itemId = itemId,
            featurePosition = featurePosition
        )
    }
}
