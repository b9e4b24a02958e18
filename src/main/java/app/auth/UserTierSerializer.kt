/*
 * Hand-written serializer for UserTier whose four elements keep the property names: a required
 * "tier" and three optional, nullable fields. deserialize walks the element indices the decoder
 * reports and records each one in seenMask. It rejects input without "tier" and leaves absent
 * optional fields null. serialize always writes tier and writes an optional field only when it is
 * non-null or the format asks for defaults.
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable

internal object UserTierSerializer : GeneratedSerializer<UserTier> {
    /**
     * The boolean in each addElement marks optionality. It is false for tier, so decoding requires
     * that field, and true for the other three.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.UserTier", this, 4).apply {
        addElement("tier", false)
        addElement("claimsToken", true)
        addElement("paymentType", true)
        addElement("subscriptionCancelled", true)
    }

    /**
     * The order must match the descriptor indices: index 0 is non-null, and indices 1 to 3 are
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): UserTier {
        return decoder.beginStructure(descriptor).let { decoder ->
            var tier: String? = null
            var claimsToken: String? = null
            var paymentType: String? = null
            var subscriptionCancelled: Boolean? = null
            // seenMask gets one bit per element read: tier 1, claimsToken 2, paymentType 4,
            // subscriptionCancelled 8. Reading only tier and paymentType gives 5.
            var shouldContinue = true
            var seenMask = 0

            while (shouldContinue) {
                // DECODE_DONE ends the loop. Any index outside 0 to 3 throws UnknownFieldException.
                when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        tier = decoder.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        // The nullable variant accepts an explicit null. Reading
                        // {"tier":"x","claimsToken":null} therefore sets bit 2 and keeps
                        // claimsToken null, the same value as leaving the key out.
                        claimsToken = decoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), claimsToken)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        paymentType = decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), paymentType)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        subscriptionCancelled = decoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), subscriptionCancelled)
                        seenMask = seenMask or 8
                    }
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            decoder.endStructure(descriptor)

            // "tier" is required; report it as a missing field when it was not read
            if (1 != (seenMask and 1)) {
                // For input holding only paymentType, seenMask is 4 and seenMask and 1 is 0, so
                // this throws a MissingFieldException that names tier.
                throwMissingFieldException(seenMask, 1, descriptor)
            }

            // tier!! cannot fail after the check above. Optional fields that were not seen stay
            // null, which matches the constructor defaults.
            UserTier(tier!!, claimsToken, paymentType, subscriptionCancelled)
        }
    }

    override fun serialize(encoder: Encoder, value: UserTier) {
        encoder.beginStructure(descriptor).let { encoder ->
            encoder.encodeStringElement(descriptor, 0, value.tier)

            // A null optional field is written only when encoder.shouldEncodeElementDefault(descriptor, 1) is true. tier is
            // always written.
            if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.claimsToken != null) {
                encoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.claimsToken)
            }

            // For example, when defaults are not requested, UserTier("gold", paymentType = "card")
            // writes only tier and paymentType.
            if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.paymentType != null) {
                encoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.paymentType)
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.subscriptionCancelled != null) {
                encoder.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.subscriptionCancelled)
            }

            // The fields are written in descriptor index order before the structure is closed.
            encoder.endStructure(descriptor)
        }
    }
}
