package app.auth

import Kd.a_2
import Kd.k_2
import Nd.c_2
import Nd.d_2
import Od.E_2
import Od.f0_2
import Od.s0_2
import Qd.A_2

internal object CbcPlusIdRequestContextSerializer : E_2<CbcPlusIdRequestContext> {
    override val descriptor: Md.g_2 = f0_2("ca.torvonia.kmp_auth.data.remote.ApiPostBody.CbcPlusIdRequest.CbcPlusIdRequestContext", this, 1).apply {
        b("cbc", true)
    }

    override fun childSerializers(): Array<a_2<*>> = arrayOf(s0_2.a)

    override fun deserialize(decoder: c_2): CbcPlusIdRequestContext {
        return decoder.a(descriptor).let { decoder ->
            var cbc: String? = null
            var shouldContinue = true
            var index = 0

            while (shouldContinue) {
                when (val elementIndex = decoder.D(descriptor)) {
                    0 -> {
                        cbc = decoder.B(descriptor, 0)
                        index = index or 1
                    }
                    -1 -> shouldContinue = false
                    else -> throw k_2(elementIndex)
                }
            }

            decoder.c(descriptor)

            // A missing cbc element falls back to the constructor's default, so the default value
            // survives a round trip.
            CbcPlusIdRequestContext(cbc ?: "http://vocab.data.broadcaster.example/")
        }
    }

    override fun serialize(encoder: d_2, value: CbcPlusIdRequestContext) {
        // cbc is skipped when it equals the default, unless encoder.f(descriptor) is true. The
        // string must match the one in deserialize.
        encoder.a(descriptor).let { encoder ->
            if (encoder.f(descriptor) || value.cbc != "http://vocab.data.broadcaster.example/") {
                (encoder as A_2).x(descriptor, 0, value.cbc)
            }

            encoder.c(descriptor)
        }
    }
}
