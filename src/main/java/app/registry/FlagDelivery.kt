/*
 * Requests registration for one type with the given flag and the default option, ignoring the
 * returned value.
 */
package app.registry

import kotlinx.coroutines.CoroutineScope

class FlagDelivery(private val owner: RegistrationManager, private val request: RegistrationType, private val flag: Boolean) {
    suspend fun run(scope: CoroutineScope) {
        owner.requestRegistration(request, flag, DefaultRegistrationOption)
    }
}
