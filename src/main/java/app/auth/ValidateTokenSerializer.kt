/*
 * Hand-written serializer for ValidateToken that maps accessToken to "access_token" and expiresIn
 * to "expires_in", both optional and nullable. deserialize loops over element indices until
 * DECODE_DONE and builds the token from whatever it read, so an empty object decodes to
 * ValidateToken(null, null). serialize writes each field only when it is non-null or the format
 * asks for defaults.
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

internal object ValidateTokenSerializer : GeneratedSerializer<ValidateToken> {
    /**
     * Both elements are marked optional with true, so no missing-field check follows decoding.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.ValidateToken", this, 2).apply {
        addElement("access_token", true)
        addElement("expires_in", true)
    }

    /**
     * The index order matches the descriptor: 0 is access_token and 1 is expires_in.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ValidateToken {
        return decoder.beginStructure(descriptor).let { decoder ->
            var accessToken: String? = null
            var expiresIn: String? = null
            var shouldContinue = true
            var seenMask = 0

            while (shouldContinue) {
                // DECODE_DONE ends the loop. Any other index throws UnknownFieldException.
                when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        // An explicit null for "access_token" decodes to null, the same as an
                        // absent key. If the decoder reports the key twice, the later value is
                        // kept.
                        accessToken = decoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), accessToken)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        expiresIn = decoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), expiresIn)
                        seenMask = seenMask or 2
                    }
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            decoder.endStructure(descriptor)

            // Named arguments tie each local to its property, and fields that were not read stay
            // null.
            ValidateToken(
                accessToken = accessToken,
                expiresIn = expiresIn
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ValidateToken) {
        encoder.beginStructure(descriptor).let { encoder ->
            if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.accessToken != null) {
                encoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.accessToken)
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.expiresIn != null) {
                encoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.expiresIn)
            }

            encoder.endStructure(descriptor)
        }
    }
}
