/*
 * Hand-written serializer for CbcPlusIdRequest with two elements: an optional "@context" object,
 * handled by CbcPlusIdRequestContextSerializer, and a required "cbc:loginradius_id" list of
 * strings. deserialize reads elements in the order the decoder reports them and records each one
 * in a bit mask. It fails when the id list is absent and supplies a default context when
 * "@context" is absent. serialize leaves out a context equal to the default but always writes the
 * ids.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CbcPlusIdRequestSerializer : GeneratedSerializer<CbcPlusIdRequest> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiPostBody.CbcPlusIdRequest", this, 2).apply {
        addElement("@context", true)
        addElement("cbc:loginradius_id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! relies on slot 1 of CbcPlusIdRequest.childSerializers being set. Slot 0 is null
        // there, so the context serializer is named directly instead.
        val idsSerializer: KSerializer<*> = CbcPlusIdRequest.childSerializers[1]!!

        return arrayOf(
            CbcPlusIdRequestContextSerializer,
            idsSerializer
        )
    }

    override fun deserialize(decoder: Decoder): CbcPlusIdRequest {
        val childSerializers = CbcPlusIdRequest.childSerializers

        return decoder.beginStructure(descriptor).let { decoder ->
            var context: CbcPlusIdRequestContext? = null
            var ids: List<String>? = null
            var shouldContinue = true
            var seenMask = 0

            while (shouldContinue) {
                when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        context = decoder.decodeSerializableElement(descriptor, 0, CbcPlusIdRequestContextSerializer, context)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        ids = decoder.decodeSerializableElement(descriptor, 1, childSerializers[1]!!, ids)
                            .let { it as List<String>? }
                        // Bit 2 marks the ids as read. For example, input holding only "@context"
                        // leaves seenMask at 1 and fails the check below.
                        seenMask = seenMask or 2
                    }
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            decoder.endStructure(descriptor)

            // The id list is required; report it as a missing field when it was not read
            if (2 != (seenMask and 2)) {
                throwMissingFieldException(seenMask, 2, descriptor)
            }

            // ids!! cannot fail after the mask check. A null context means "@context" was absent,
            // and it is replaced by the default, which is equal to CbcPlusIdRequestContext().
            CbcPlusIdRequest(
                context ?: CbcPlusIdRequestContext(),
                ids!!
            )
        }
    }

    override fun serialize(encoder: Encoder, value: CbcPlusIdRequest) {
        val childSerializers = CbcPlusIdRequest.childSerializers
        val encOutput = encoder.beginStructure(descriptor)

        // The context is written only when it differs from the default by data-class equality, or
        // when encoder.shouldEncodeElementDefault(descriptor, 0) is true. The ids are always written.
        if (encOutput.shouldEncodeElementDefault(descriptor, 0) || value.context != CbcPlusIdRequestContext()) {
            encOutput.encodeSerializableElement(
                descriptor, 0, CbcPlusIdRequestContextSerializer, value.context
            )
        }

        // The unchecked cast is needed because childSerializers holds KSerializer<*>. Slot 1 holds
        // a ListSerializer of strings.
        encOutput.encodeSerializableElement(
            descriptor, 1, childSerializers[1] as KSerializer<List<String>>, value.ids
        )

        encOutput.endStructure(descriptor)
    }
}
