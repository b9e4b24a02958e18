/*
 * Reads the remote config flag for the live hero variant. Its companion logs hero and WTYML clicks
 * without needing an instance, tagging each event with this class's name.
 */
package torvonia.ca.listenandroid.data.preferences

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class LiveHeroAbTest {

    companion object {
        private val tag = "data.${LiveHeroAbTest::class.simpleName}"
        fun logEventHeroClick(itemId: String) {
            FirebaseEvents.log(
                event = FirebaseEvents.Event.CLICK_LIVE_HERO,
                className = tag,
                itemId = itemId
            )
        }

        fun logEventWTYMLClick(itemId: String) {
            FirebaseEvents.log(
                event = FirebaseEvents.Event.CLICK_WTYML,
                className = tag,
                itemId = itemId
            )
        }
    }

    private val keyABTest = "appv2_abtest_live_hero_v1"
    /**
     * Per-instance retry count that is never reset. displayVariant retries up to five times in
     * total for this instance, then returns false on any further exception.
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

}
