/*
 * Returns the values of cached entries that have not expired at the time of the call.
 */
package app.cache

class LoadValidEntries(private val store: CacheStore) {
    suspend fun load(): List<Any?> {
        return store.dao.K()
            .filter { !it.isExpired(System.currentTimeMillis()) }
            .map { it.value }
    }
}
