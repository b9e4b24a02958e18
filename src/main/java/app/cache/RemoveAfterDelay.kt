/*
 * Calls x_2.a with the store's sleeper and timeout, then evicts key from the store.
 */
package app.cache

import Wa.x_2

class RemoveAfterDelay(
    private val store: CacheStore,
    private val timeoutMillis: Long,
    private val key: String
) {
    suspend fun run() {
        x_2.a(store.sleeper, timeoutMillis)
        store.evict(key, ClearEntry(store, 4))
    }
}
