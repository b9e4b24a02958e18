/*
 * Reports local data as outdated when the remote copy changed after it or when it is older than
 * the update frequency.
 */
package torvonia.ca.listenandroid.data.util

class IsLocalDataOutdatedUseCase {

    operator fun invoke(
        tag: String,
        currentTime: Long,
        updateFrequency: Long,
        lastLocalUpdate: Long,
        lastRemoteUpdate: Long
    ): Boolean {
        if (lastLocalUpdate < lastRemoteUpdate) {
           return true
        }

        // Example: currentTime 1000 and lastLocalUpdate 400 give an age of 600, which exceeds a
        // frequency of 500, so the result is true; an age of exactly 500 is not outdated.
        if (currentTime - lastLocalUpdate > updateFrequency) {
            return true
        }

        return false
    }
}
