// Extends the standard library's internal coroutine base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui.composables

import app.ui.composables.V2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Same two-state machine as AnimateAltFloatContinuation, but the value passed to z.c_2.c is
 * owner.b0; f is the target, and owner.Z picks b_2.f over owner.Y as the spec.
 */
class AnimateFloatContinuation(val owner: V2_2, val f: Float, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * Stays 0 until the call is made, then becomes 1; any other value reaches the throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AnimateFloatContinuation(owner, f, completion as Continuation<Any?>)


    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts a new instance made by create, so repeated invokes never share label state.
        return (this.create(p1, p2 as Continuation<*>) as AnimateFloatContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val v2 = owner
        val result2 = COROUTINE_SUSPENDED
        val j: Any?
        if (this.label == 0) {
            result.throwOnFailure()
            val animatedValue = v2.b0
            // A null b0 skips the call and returns Unit while label stays 0.
            if (animatedValue != null) {
                val targetValue: Any = this.f
                val animationSpec: z.l = if (v2.Z) androidx.compose.material3.b_2.f else v2.Y

                this.label = 1
                j = z.c_2.c(animatedValue, targetValue, animationSpec, null, this, 12)
                // Returns COROUTINE_SUSPENDED to suspend; otherwise the call has already finished
                // and the result is Unit.
                return if (j === result2) result2 else Unit
            }
        } else if (this.label == 1) {
            // On resume, a failure from the suspended call is rethrown here.
            result.throwOnFailure()
            j = result.getOrNull() as z.j_2?
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
