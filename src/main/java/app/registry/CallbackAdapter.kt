/*
 * Forwards a listener result to the Consumer, casting it to RegistrationResult when kind is 0 and
 * to OptionResult for any other kind.
 */
package app.registry

import A9.ResultListener
import androidx.core.util.Consumer

class CallbackAdapter(private val callback: Consumer<Any?>, private val kind: Int) :
    ResultListener<Any?> {
    override fun onResult(value: Any?) = when (kind) {
        0 -> {
            value as RegistrationResult

            callback.accept(value)

            Unit
        }

        else -> {
            value as OptionResult

            callback.accept(value)

            Unit
        }
    }
}
