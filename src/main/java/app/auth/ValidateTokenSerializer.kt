package app.auth

import Kd.a_2
import Kd.k_2
import Nd.c_2
import Nd.d_2
import Od.E_2
import Od.f0_2
import Od.s0_2

internal object ValidateTokenSerializer : E_2<ValidateToken> {
    /**
     * Both elements are optional and carry the wire names. Their order fixes indices 0 and 1.
     */
    override val descriptor: Md.g_2 = f0_2("ca.torvonia.kmp_auth.data.remote.ApiResponses.ValidateToken", this, 2).apply {
        b("access_token", true)
        b("expires_in", true)
    }

    override fun childSerializers(): Array<a_2<*>> = arrayOf(
        B6.e_2.q(s0_2.a),
        B6.e_2.q(s0_2.a)
    )

    override fun deserialize(decoder: c_2): ValidateToken {
        return decoder.a(descriptor).let { decoder ->
            var accessToken: String? = null
            var expiresIn: String? = null
            var shouldContinue = true
            // Bits 1 and 2 record which fields were read. Since neither field is required, the
            // mask is never checked.
            var index = 0

            while (shouldContinue) {
                // -1 ends the loop. Any other index throws k_2.
                when (val elementIndex = decoder.D(descriptor)) {
                    0 -> {
                        accessToken = decoder.e(descriptor, 0, s0_2.a, accessToken)
                            .let { it as String? }
                        index = index or 1
                    }
                    1 -> {
                        expiresIn = decoder.e(descriptor, 1, s0_2.a, expiresIn)
                            .let { it as String? }
                        index = index or 2
                    }
                    -1 -> shouldContinue = false
                    else -> throw k_2(elementIndex)
                }
            }

            decoder.c(descriptor)

            ValidateToken(
                accessToken = accessToken,
                expiresIn = expiresIn
            )
        }
    }

    override fun serialize(encoder: d_2, value: ValidateToken) {
        encoder.a(descriptor).let { encoder ->
            if (encoder.f(descriptor) || value.accessToken != null) {
                encoder.p(descriptor, 0, s0_2.a, value.accessToken)
            }

            if (encoder.f(descriptor) || value.expiresIn != null) {
                encoder.p(descriptor, 1, s0_2.a, value.expiresIn)
            }

            encoder.c(descriptor)
        }
    }
}
