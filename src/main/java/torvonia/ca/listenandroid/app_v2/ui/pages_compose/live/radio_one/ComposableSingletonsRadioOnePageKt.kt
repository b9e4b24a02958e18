/*
 * Holds five prebuilt composable lambdas, each passed to n0.b_2 with its own integer key and
 * false. Four of them take an item, a composer and a changed-bit mask. Of those, two emit the same
 * 4f-sized H.c_2 element, one shows a subtitle text from a string resource, and one builds a
 * padded column holding an ad. The ad lambda also registers an effect built by pinItem. The fifth
 * lambda forwards its Show, listeners and position to CRecommendedPodcast, reordering the changed
 * bits to match that call's parameter order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one

import H.N_2
import H.i_2
import J.d_2
import K.D_2
import O0.a0_2
import O0.c0_2
import Q0.f_2
import R6.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAdKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CRecommendedPodcastKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners
import torvonia.ca.listenandroid.data.database.entities.Show
import f0.H_2
import f0.I_2
import f0.n_2
import f0.t_2

@Suppress("LongMethod", "ModifierMissing", "UnusedPrivateProperty")
object `ComposableSingletons$RadioOnePageKt` {

    internal var lambda_1: (d_2, f0.o_2, Int) -> Unit =
        n0.b_2(
            { item: d_2, composer: f0.o_2, changed: Int ->
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as t_2).z()) {
                    (composer as t_2).Q()
                } else {
                    // Reached unless the mask has bit 4 set, bit 0 clear and z() is true. For
                    // example, changed = 0x11 has bit 0 set, so it always lands here whatever z()
                    // returns.
                    H.c_2.a(
                        composer,
                        c_2.c(
                            r0.o_2.a,
                            4f
                        )
                    )
                }
            }, -1153086908, false
        )

    /**
     * The body is the same as lambda_1, and only the integer key passed to n0.b_2 differs.
     */
    internal var lambda_2: (d_2, f0.o_2, Int) -> Unit =
        n0.b_2(
            { item: d_2, composer: f0.o_2, changed: Int ->
                if ((changed and 0x11) == 16 && (composer as t_2).z()) {
                    (composer as t_2).Q()
                } else {
                    H.c_2.a(
                        composer,
                        c_2.c(
                            r0.o_2.a,
                            4f
                        )
                    )
                }
            }, 245797244, false
        )

    internal var lambda_3: (d_2, f0.o_2, Int) -> Unit =
        n0.b_2(
            { item: d_2, composer: f0.o_2, changed: Int ->
                if ((changed and 0x11) == 16 && (composer as t_2).z()) {
                    (composer as t_2).Q()
                } else {
                    val stringResource: String = a_2.F(composer, 2132017227)
                    CTextKt.CTextSubtitle_kVGnFAo(
                        b_2.k(
                            r0.o_2.a, 24f, 0.0f, 2
                        ), stringResource, 0L, 0, 0, 0, false, composer, 6, 124
                    )
                }
            }, -1525154831, false
        )

    /**
     * Each argument has a 3-bit group in the mask, and the lambda receives listeners before
     * position while CRecommendedPodcast takes position first. Bits 1–3 (Show) stay in place, bits
     * 7–9 move down to 4–6, and bits 4–6 move up to 7–9. For example, changed = 0x10 becomes (0x10
     * shl 3) and 0x380 = 0x80.
     */
    internal var lambda_4: (Show, FeaturedPodcastsListeners, Int, f0.o_2, Int) -> Unit =
        n0.b_2(
            { showResponse: Show, listeners: FeaturedPodcastsListeners, position: Int, composer: f0.o_2, changed: Int ->
                CRecommendedPodcastKt.CRecommendedPodcast(
                    showResponse,
                    position,
                    listeners,
                    composer,
                    (changed and 0xe) or ((changed shr 3) and 0x70) or ((changed shl 3) and 0x380),
                    0
                )
            }, -1387099270, false
        )

    internal var lambda_5: (d_2, f0.o_2, Int) -> Unit =
        n0.b_2(
            { item: d_2, composer: f0.o_2, changed: Int ->
                if ((changed and 0x11) == 16 && (composer as t_2).z()) {
                    (composer as t_2).Q()
                } else {
                    val composerImpl = composer as t_2
                    // The cast allows null, so pinItem must cope with having no container.
                    val pinnableContainer = composerImpl.j(c0_2.a) as a0_2?
                    composerImpl.V(621019009)
                    val containerChanged = composerImpl.f(pinnableContainer)
                    var effect = composerImpl.K()
                    // The lambda is rebuilt and stored with g0 only when f reports
                    // pinnableContainer changed or K() returns n_2.a. Otherwise the stored lambda
                    // is reused across passes.
                    if (containerChanged || effect === n_2.a) {
                        effect = { scope: I_2 -> pinItem(pinnableContainer, scope) }
                        composerImpl.g0(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val disposableEffect = effect as (I_2) -> H_2
                    // This call pairs with V(621019009) above, with the effect lookup sitting
                    // between the two.
                    composerImpl.p(false)
                    // The lambda's H_2 comes from pinItem, so any b() call for the pinned object
                    // happens in that H_2's dispose.
                    f0.b_2.c(pinnableContainer, disposableEffect, composerImpl)

                    // Column holding the ad
                    val arrangement = i_2.d
                    val modifier = b_2.i(
                        r0.o_2.a,
                        16f
                    ).d(c_2.a)
                    val measurePolicy = N_2.a(arrangement, r0.c_2.A, composerImpl, 6)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = r0.a_2.c(composerImpl, modifier)
                    val constructor = f_2.b
                    composerImpl.Z()
                    // When S is true, k(constructor) runs. Otherwise j0() runs instead.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    f0.b_2.x(composerImpl, f_2.f, measurePolicy)
                    f0.b_2.x(composerImpl, f_2.e, localMap)
                    val setCompositeKeyHash = f_2.g
                    // The hash is written only when S is true or when K() differs from it, so an
                    // unchanged hash causes no write.
                    if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                        v1.c_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    f0.b_2.x(composerImpl, f_2.d, materializedModifier)
                    CAdKt.CAd(null, composerImpl, 0, 1)
                    // This closes what Z() began, after the ad has been emitted inside it.
                    composerImpl.p(true)
                }
            }, 2043091457, false
        )

    // Pins the item while the effect is active and releases it on dispose
    private fun pinItem(pinnableContainer: a0_2?, scope: I_2): H_2 {
        // Given a container, it is cast to D_2 and a() runs at once, and dispose later calls b()
        // on that same object. Given null, nothing runs now, and dispose does nothing.
        val pinnedItem: D_2?
        if (pinnableContainer != null) {
            pinnedItem = pinnableContainer as D_2
            pinnedItem.a()
        } else {
            pinnedItem = null
        }
        return object : H_2 {
            override fun dispose() {
                pinnedItem?.b()
            }
        }
    }
}
