/*
 * Runs a registration request with a caller-chosen option and stores its outcome in the
 * PendingResult, so whoever waits on it receives the value.
 */
package app.registry

import A9.PendingResult
import kotlinx.coroutines.CoroutineScope

class OptionDelivery(
    private val result: PendingResult<OptionResult>,
    private val owner: RegistrationManager,
    private val request: RegistrationType,
    private val flag: Boolean,
    private val option: RegistrationOption,
) {
    suspend fun run(scope: CoroutineScope) {
        result.setResult(owner.requestRegistration(request, flag, option))
    }
}
