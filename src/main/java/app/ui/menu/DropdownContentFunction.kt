/*
 * Implements a three-argument function taking a modifier, a composer object and an int of flags.
 * It wraps the modifier with a layer block derived from dropdownState and emits one layout node
 * with a fixed measure policy, the local map, a key hash and the materialized modifier. Then it
 * passes contentPadding, textStyle and contentSlot to ContentStyleProvider.provide.
 */
package app.ui.menu

import O0.P_2
import b1.N_2
import app.ui.composables.Q2_2
import f0.q0_2
import z.h0_2

internal class DropdownContentFunction(
    val dropdownState: h0_2,
    val contentPadding: Long,
    val textStyle: N_2,
    val contentSlot: n0.b_2
) : (r0.r_2, f0.o_2, Int) -> Unit {
    override fun invoke(modifier: r0.r_2, composer: f0.o_2, intValue: Int) {
        var intValue2 = intValue
        // The modifier is inspected only when both bits of mask 6 are clear, and the result ORs in
        // exactly one of them: 4 if f(modifier) is true, otherwise 2.
        if ((intValue2 and 6) == 0) {
            intValue2 = intValue2 or if ((composer as f0.t_2).f(modifier)) 4 else 2
        }
        val composerImpl = composer as f0.t_2
        // The second argument is false only when the bits of mask 19 equal exactly 18. For
        // example, 18 gives false, while 20 gives 16 after masking and so yields true.
        if (composerImpl.N(intValue2 and 1, (intValue2 and 19) != 18)) {
            val state = dropdownState
            val stateChanged = composerImpl.f(state)
            // The layer block is remembered and only rebuilt when the state changes.
            var layerBlock = composerImpl.K()
            if (stateChanged || layerBlock === f0.n_2.a) {
                layerBlock = Q2_2(10, state)
                composerImpl.g0(layerBlock)
            }
            val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as gc.k_2)
            val measurePolicy: P_2 = H.l.d(r0.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: q0_2 = composerImpl.l()
            val materializedModifier = r0.a_2.c(composerImpl, layerModifier)
            val nodeFactory = Q0.f_2.b
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            f0.b_2.x(composerImpl, Q0.f_2.f, measurePolicy)
            f0.b_2.x(composerImpl, Q0.f_2.e, localMap)
            val setCompositeKeyHash = Q0.f_2.g
            // The hash is written on the S path, or when it differs from the value K returns. An
            // equal stored hash is left unchanged.
            if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                v1.c_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            f0.b_2.x(composerImpl, Q0.f_2.d, materializedModifier)
            ContentStyleProvider.provide(contentPadding, textStyle, contentSlot, composerImpl, 0)
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
    }
}
