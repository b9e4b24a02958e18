package app.auth

import Kd.a_2
import Kd.k_2
import Nd.c_2
import Nd.d_2
import Od.E_2
import Od.d0_2
import Od.f0_2
import Od.s0_2
import Qd.A_2

internal object UserTierSerializer : E_2<UserTier> {
    /**
     * This element order fixes the indices 0 to 3 used in deserialize and serialize. The true
     * flags mark the three fields after tier as optional.
     */
    override val descriptor: Md.g_2 = f0_2("ca.torvonia.kmp_auth.data.remote.ApiResponses.UserTier", this, 4).apply {
        b("tier", false)
        b("claimsToken", true)
        b("paymentType", true)
        b("subscriptionCancelled", true)
    }

    override fun childSerializers(): Array<a_2<*>> = arrayOf(
        s0_2.a,
        B6.e_2.q(s0_2.a),
        B6.e_2.q(s0_2.a),
        B6.e_2.q(Od.g_2.a)
    )

    override fun deserialize(decoder: c_2): UserTier {
        return decoder.a(descriptor).let { decoder ->
            var tier: String? = null
            var claimsToken: String? = null
            var paymentType: String? = null
            var subscriptionCancelled: Boolean? = null
            // index gets one bit per element read: tier 1, claimsToken 2, paymentType 4,
            // subscriptionCancelled 8. Reading only tier and paymentType gives 5.
            var shouldContinue = true
            var index = 0

            while (shouldContinue) {
                // -1 ends the loop. Any index outside 0 to 3 throws k_2.
                when (val elementIndex = decoder.D(descriptor)) {
                    0 -> {
                        tier = decoder.B(descriptor, 0)
                        index = index or 1
                    }
                    1 -> {
                        claimsToken = decoder.e(descriptor, 1, s0_2.a, claimsToken)
                            .let { it as String? }
                        index = index or 2
                    }
                    2 -> {
                        paymentType = decoder.e(descriptor, 2, s0_2.a, paymentType)
                            .let { it as String? }
                        index = index or 4
                    }
                    3 -> {
                        subscriptionCancelled = decoder.e(descriptor, 3, Od.g_2.a, subscriptionCancelled)
                            .let { it as Boolean? }
                        index = index or 8
                    }
                    -1 -> shouldContinue = false
                    else -> throw k_2(elementIndex)
                }
            }

            decoder.c(descriptor)

            // "tier" is required; report it as a missing field when it was not read
            if (1 != (index and 1)) {
                d0_2.j(index, 1, descriptor)
            }

            // tier!! throws NullPointerException if tier was never read.
            UserTier(tier!!, claimsToken, paymentType, subscriptionCancelled)
        }
    }

    override fun serialize(encoder: d_2, value: UserTier) {
        (encoder.a(descriptor) as A_2).let { encoder ->
            encoder.x(descriptor, 0, value.tier)

            // A null optional field is written only when encoder.f(descriptor) is true. tier is
            // always written.
            if (encoder.f(descriptor) || value.claimsToken != null) {
                encoder.p(descriptor, 1, s0_2.a, value.claimsToken)
            }

            if (encoder.f(descriptor) || value.paymentType != null) {
                encoder.p(descriptor, 2, s0_2.a, value.paymentType)
            }

            if (encoder.f(descriptor) || value.subscriptionCancelled != null) {
                encoder.p(descriptor, 3, Od.g_2.a, value.subscriptionCancelled)
            }

            encoder.c(descriptor)
        }
    }
}
