/*
 * Checks the registration state for one type and stores the result in the PendingResult for the
 * caller waiting on it.
 */
package app.registry

import A9.PendingResult
import kotlinx.coroutines.CoroutineScope

class ResultDelivery(
    private val result: PendingResult<RegistrationResult>,
    private val owner: RegistrationManager,
    private val request: RegistrationType,
) {
    suspend fun run(scope: CoroutineScope) {
        result.setResult(owner.checkRegistration(request))
    }
}
