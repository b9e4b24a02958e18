/*
 * Acts as a three-argument composable body whose branch is fixed by kind when it is built. Kind 0,
 * used by INSTANCE, takes a K1 item, a composer and change bits, then either calls U1_2.c or calls
 * Q on the composer. Kind 1 and every other value run the same sequence, differing only in the
 * integer keys given to V: fetch or create a remembered holder, push a measure policy, locals,
 * hash and modifier through f0.b_2.x, call the Function2 stored in the holder if there is one, and
 * close with p(false) then p(true).
 */
package app.ui.composables

import app.ui.composables.K1
import app.ui.composables.N_2
import app.ui.composables.U1_2

class ComposeSlotLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the item branch; 1 and any other value select the two holder branches.
     */
    val kind: Int

    constructor() {
        kind = 0
    }

    constructor(kind: Int, value: Long) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as K1
                val composer = p2 as f0.o_2
                var changed = (p3 as Number).toInt()
                // When bits 1-2 of changed are both clear, f(item) fills them with 4 or 2; for
                // example, changed 0 with f returning true gives 4.
                if ((changed and 6) == 0)
                    changed = changed or if ((composer as f0.t_2).f(item)) 4 else 2
                val composerImpl = composer as f0.t_2
                // N gets bit 0 and whether changed masked by 0x13 differs from 18; with changed 4
                // that is 0 and true. U1_2.c then receives only the bits in 0xe, here 4.
                if (composerImpl.N(changed and 1, (changed and 0x13) != 18)) {
                    U1_2.c(
                        item,
                        null,
                        null,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        composerImpl,
                        changed and 0xe
                    )
                } else {
                    composerImpl.Q()
                }
                return Unit
            }
            1 -> {
                // p1 and p3 are only cast, so arguments of another type throw ClassCastException
                // before any composer call is made.
                p1 as y.k_2
                val composer = p2 as f0.o_2
                (p3 as Number).toInt()
                N_2.a_3
                val composerImpl = composer as f0.t_2
                composerImpl.V(1575618259)
                composerImpl.p(false)
                var remembered = composerImpl.K()
                // When K() yields f0.n_2.a, a holder made by f0.b_2.t(null) is stored with g0 and
                // used in its place.
                if (remembered === f0.n_2.a) {
                    remembered = f0.b_2.t(null)
                    composerImpl.g0(remembered)
                }
                val state: f0.Z0_2 = remembered as f0.c0_2
                val measurePolicy = H.l.d(r0.c_2.e, false)
                val hash = f0.b_2.q(composer)
                val locals = composerImpl.l()
                val modifier = r0.a_2.c(composer, r0.o_2.a)
                val factory = Q0.f_2.b
                composerImpl.Z()
                // S decides between k(factory) and j0, and the same flag also forces the hash
                // update below.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.j0()
                }
                f0.b_2.x(composer, Q0.f_2.f, measurePolicy)
                f0.b_2.x(composer, Q0.f_2.e, locals)
                val setHash = Q0.f_2.g
                // s runs when S is true or when K() no longer equals the current hash.
                if (composerImpl.S || composerImpl.K() != hash) {
                    v1.c_2.s(hash, composerImpl, hash, setHash)
                }
                f0.b_2.x(composer, Q0.f_2.d, modifier)
                @Suppress("UNCHECKED_CAST")
                val content = state.value as Function2<Any?, Any?, Any?>?
                if (content == null) {
                    composerImpl.V(-1538103400)
                } else {
                    composerImpl.V(-326710903)
                    content.invoke(composer, 0)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }
            else -> {
                // Same sequence as kind 1, with different keys passed to V.
                p1 as y.k_2
                val composer = p2 as f0.o_2
                (p3 as Number).toInt()
                N_2.a_3
                val composerImpl = composer as f0.t_2
                composerImpl.V(-1218863531)
                composerImpl.p(false)
                var remembered = composerImpl.K()
                if (remembered === f0.n_2.a) {
                    remembered = f0.b_2.t(null)
                    composerImpl.g0(remembered)
                }
                val state: f0.Z0_2 = remembered as f0.c0_2
                val measurePolicy = H.l.d(r0.c_2.e, false)
                val hash = f0.b_2.q(composer)
                val locals = composerImpl.l()
                val modifier = r0.a_2.c(composer, r0.o_2.a)
                val factory = Q0.f_2.b
                composerImpl.Z()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.j0()
                }
                f0.b_2.x(composer, Q0.f_2.f, measurePolicy)
                f0.b_2.x(composer, Q0.f_2.e, locals)
                val setHash = Q0.f_2.g
                if (composerImpl.S || composerImpl.K() != hash) {
                    v1.c_2.s(hash, composerImpl, hash, setHash)
                }
                f0.b_2.x(composer, Q0.f_2.d, modifier)
                @Suppress("UNCHECKED_CAST")
                val content = state.value as Function2<Any?, Any?, Any?>?
                if (content == null) {
                    composerImpl.V(-2101783313)
                } else {
                    composerImpl.V(-344894126)
                    content.invoke(composer, 0)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposeSlotLambda()
    }
}
