/*
 * Collects each value from the owner's source flow and passes it to onRegistrationUpdate,
 * suspending until that flow completes.
 */
package app.registry

import kotlinx.coroutines.CoroutineScope

class CollectUpdates(private val owner: RegistrationManager) {
    suspend fun run(scope: CoroutineScope) {
        val source = owner.source
        val registrationFlow = source.asFlow()

        registrationFlow.collect { owner.onRegistrationUpdate(it) }
    }
}
