/*
 * Resolves one type's registration result: NOT_DETERMINED without a delegate, otherwise it joins a
 * pending lookup or launches a LoadRequest, waits for its first value and records it.
 */
package app.registry

import com.urbanairship.UALog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RegistrationLoader(private val owner: RegistrationManager, private val label: RegistrationType) {
    suspend fun run(): RegistrationResult {
        val manager = owner

        val loader = synchronized(manager.delegates) {
            manager.delegates[label]
        }

        if (loader == null) {
            return RegistrationResult.NOT_DETERMINED
        }

        // Reuses a lookup that is already in progress for this type.
        val cached = manager.pendingResults[label]

        if (cached != null) {
            return cached.first()
        }

        UALog.d(null) { "Loading registration: $label" }

        val application = manager.application
        val scope = manager.scope
        val stateFlow = MutableStateFlow<RegistrationResult?>(null)
        val serviceIntent = LoadRequest(stateFlow, loader, application)

        scope.launch { serviceIntent.run(this) }

        // The state flow starts as null, so dropping nulls makes first() wait for the loader's
        // real result instead of returning the initial value.
        val lock = stateFlow.filterNotNull()

        manager.pendingResults.put(label, lock)

        val value = lock.first()
        RegistrationManager.updateResult(manager, label, value)

        // Removes the entry only if it is still this flow, so a different flow stored later under
        // the same type stays in place.
        if (manager.pendingResults[label] == lock) {
            manager.pendingResults.remove(label)
        }

        UALog.d(null) { "Registration result: $label $value" }
        return value
    }
}
