// Extends the standard library's internal coroutine base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui.composables

import app.ui.composables.V2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Two-argument suspend lambda bound to owner and the target f; each run reads owner.a0 and, when
 * it is set, hands it with f and a chosen spec to z.c_2.c.
 */
class AnimateAltFloatContinuation(val owner: V2_2, val f: Float, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry, 1 after the z.c_2.c call; any other value throws.
     */
    var label = 0

    /**
     * Returns a new instance tied to completion, with the same owner and f; value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AnimateAltFloatContinuation(owner, f, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs a fresh copy from create, never this object, and starts it with
        // Result.success(Unit) so it enters label 0.
        return (this.create(p1, p2 as Continuation<*>) as AnimateAltFloatContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val v2 = owner
        val result2 = COROUTINE_SUSPENDED
        val j: Any?

        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val animatedValue = v2.a0
                // With a0 null nothing starts, label stays 0 and Unit is returned.
                if (animatedValue != null) {
                    val targetValue: Any = this.f
                    // owner.Z true picks b_2.f as the spec, otherwise owner.Y is used.
                    val animationSpec: z.l = if (v2.Z) androidx.compose.material3.b_2.f else v2.Y

                    // Set before the call so that a later resume lands in the label-1 branch.
                    this.label = 1

                    j = z.c_2.c(animatedValue, targetValue, animationSpec, null, this, 12)

                    return if (j === result2) {
                        result2
                    } else {
                        Unit
                    }
                }
            }

            1 -> {
                result.throwOnFailure()
                j = result.getOrNull() as z.j_2?
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        return Unit
    }
}
