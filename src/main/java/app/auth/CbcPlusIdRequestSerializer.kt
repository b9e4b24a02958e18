package app.auth

import Kd.a_2
import Kd.k_2
import Nd.c_2
import Nd.d_2
import Od.E_2
import Od.d0_2
import Od.f0_2
import Qd.A_2

internal object CbcPlusIdRequestSerializer : E_2<CbcPlusIdRequest> {
    override val descriptor: Md.g_2 = f0_2("ca.torvonia.kmp_auth.data.remote.ApiPostBody.CbcPlusIdRequest", this, 2).apply {
        b("@context", true)
        b("cbc:loginradius_id", false)
    }

    override fun childSerializers(): Array<a_2<*>> {
        // Throws NullPointerException if slot 1 of CbcPlusIdRequest.childSerializers is null.
        val typeSerial1: a_2<*> = CbcPlusIdRequest.childSerializers[1]!!

        return arrayOf(
            CbcPlusIdRequestContextSerializer,
            typeSerial1
        )
    }

    override fun deserialize(decoder: c_2): CbcPlusIdRequest {
        val childSerializers = CbcPlusIdRequest.childSerializers

        return decoder.a(descriptor).let { decoder ->
            var context: CbcPlusIdRequestContext? = null
            var ids: List<String>? = null
            var shouldContinue = true
            // Bit 1 marks the context as read and bit 2 the ids. Only bit 2 is checked after the
            // loop.
            var index = 0

            while (shouldContinue) {
                when (val elementIndex = decoder.D(descriptor)) {
                    0 -> {
                        context = decoder.p(descriptor, 0, CbcPlusIdRequestContextSerializer, context)
                            .let { it as CbcPlusIdRequestContext? }
                        index = index or 1
                    }
                    1 -> {
                        ids = decoder.p(descriptor, 1, childSerializers[1]!!, ids)
                            .let { it as List<String>? }
                        index = index or 2
                    }
                    -1 -> shouldContinue = false
                    else -> throw k_2(elementIndex)
                }
            }

            decoder.c(descriptor)

            // The id list is required; report it as a missing field when it was not read
            if (2 != (index and 2)) {
                d0_2.j(index, 2, descriptor)
            }

            // A missing context becomes the default CbcPlusIdRequestContext. ids!! throws when no
            // ids element was read.
            CbcPlusIdRequest(
                context ?: CbcPlusIdRequestContext(),
                ids!!
            )
        }
    }

    override fun serialize(encoder: d_2, value: CbcPlusIdRequest) {
        val childSerializers = CbcPlusIdRequest.childSerializers
        val encOutput = encoder.a(descriptor) as A_2

        // The context is written only when it differs from the default by data-class equality, or
        // when encoder.f(descriptor) is true. The ids are always written.
        if (encOutput.f(descriptor) || value.context != CbcPlusIdRequestContext()) {
            encOutput.w(
                descriptor, 0, CbcPlusIdRequestContextSerializer, value.context
            )
        }

        encOutput.w(
            descriptor, 1, childSerializers[1] as a_2<List<String>>, value.ids
        )

        encOutput.c(descriptor)
    }
}
