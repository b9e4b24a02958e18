// Extends the standard library's internal coroutine base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui.composables

import app.ui.composables.F2_2
import app.ui.composables.Q_2
import app.ui.composables.S_2
import app.ui.composables.Y0_2
import app.ui.composables.c1_2
import app.ui.composables.l1_2
import app.ui.composables.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Two-argument suspend lambda bound to owner; each run reads owner.f0 and, when it is set, passes
 * it to z.c_2.c with a value built by y0.q_2 from one scheme field and a spec chosen by owner.Y.
 */
class ResolveColorContinuation(val owner: Y0_2, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 on first entry, 1 once z.c_2.c has been called; anything else throws.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ResolveColorContinuation(owner, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs a fresh instance from create with Result.success(Unit), so the label-0 branch runs
        // first.
        return (this.create(p1, p2 as Continuation<*>) as ResolveColorContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val v2 = owner
        val result2 = COROUTINE_SUSPENDED
        val j: Any?

        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val animatedValue = v2.f0
                // A null f0 skips everything and returns Unit with label still 0.
                if (animatedValue != null) {
                    // owner.e0 is used when it is set; otherwise F2_2.c builds a scheme from two
                    // values read through Q0.k_2.h.
                    val scheme =
                        v2.e0 ?: F2_2.c(Q0.k_2.h(
                        v2,
                        S_2.a
                    ) as Q_2, Q0.k_2.h(
                            v2,
                            a0.t0_2.a
                        ) as a0.r0_2
                    )

                    // Y false gives n; Y and c0_3 both true give l_2; Y true with c0_3 false gives
                    // m.
                    val colorScheme = y0.q_2(if (!v2.Y) {
                        scheme.n
                    } else if (v2.c0_3) {
                        scheme.l_2
                    } else {
                        scheme.m
                    })
                    // Y also picks the spec: r_2.v with a value from Q0.k_2.h and FastEffects when
                    // true, a new z.U_2() when false.
                    val animationSpec: z.l = if (v2.Y) r_2.v(
                        Q0.k_2.h(
                            v2,
                            c1_2.a
                        ) as l1_2, e0.w_2.FastEffects)
                    else
                        z.U_2()

                    // Set before the call so that a resume enters label 1, where a failure is
                    // rethrown.
                    this.label = 1

                    j = z.c_2.c(animatedValue, colorScheme, animationSpec, null, this, 12)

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
