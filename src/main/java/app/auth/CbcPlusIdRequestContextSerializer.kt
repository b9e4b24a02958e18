/*
 * Hand-written serializer for CbcPlusIdRequestContext with a single optional element named "cbc".
 * deserialize reads whatever element indices the decoder reports and falls back to the fixed
 * default URL when cbc never appears. serialize leaves cbc out when it equals that URL, unless the
 * format asks for defaults. Both methods open a structure and close it around their element calls.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable

internal object CbcPlusIdRequestContextSerializer : GeneratedSerializer<CbcPlusIdRequestContext> {
    /**
     * The true passed to addElement marks "cbc" as optional, so formats may leave it out. The
     * serial name is the string given here, not the Kotlin class name.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiPostBody.CbcPlusIdRequest.CbcPlusIdRequestContext", this, 1).apply {
        addElement("cbc", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): CbcPlusIdRequestContext {
        return decoder.beginStructure(descriptor).let { decoder ->
            var cbc: String? = null
            var shouldContinue = true
            var seenMask = 0

            while (shouldContinue) {
                // DECODE_DONE ends the loop, and any index other than 0 throws
                // UnknownFieldException. If the decoder reports cbc twice, the later value is
                // kept.
                when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        cbc = decoder.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            decoder.endStructure(descriptor)

            // An absent cbc is still null here and becomes the default URL, so decoding an empty
            // structure yields a value equal to CbcPlusIdRequestContext().
            CbcPlusIdRequestContext(cbc ?: "http://vocab.data.broadcaster.example/")
        }
    }

    override fun serialize(encoder: Encoder, value: CbcPlusIdRequestContext) {
        // cbc is skipped when it equals the default, unless encoder.shouldEncodeElementDefault(descriptor, 0) is true. The
        // string must match the one in deserialize.
        encoder.beginStructure(descriptor).let { encoder ->
            if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.cbc != "http://vocab.data.broadcaster.example/") {
                encoder.encodeStringElement(descriptor, 0, value.cbc)
            }

            // When cbc equals the default and defaults are not requested, this closes an empty
            // structure.
            encoder.endStructure(descriptor)
        }
    }
}
