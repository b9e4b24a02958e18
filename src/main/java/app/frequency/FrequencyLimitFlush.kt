/*
 * Exposes the manager's flush of pending updates as a suspend function object.
 */
package app.frequency

class FrequencyLimitFlush(private val manager: FrequencyLimitManager) {
    suspend operator fun invoke() {
        manager.flushPending()
    }
}
