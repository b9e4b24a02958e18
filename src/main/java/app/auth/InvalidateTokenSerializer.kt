/*
 * Converts InvalidateToken to and from a kotlinx.serialization format as a structure with one
 * optional Boolean element named "IsPosted" at index 0. deserialize loops over the element indices
 * the decoder reports and builds the object at the end, leaving isPosted null if the element never
 * appears; serialize writes the element only when it is non-null or the encoder asks for defaults.
 * The descriptor, childSerializers and both methods must keep index 0 for the same element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InvalidateTokenSerializer :
    GeneratedSerializer<InvalidateToken> {
    /**
     * Nullable Boolean, so an explicit null in the input decodes without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf(Boolean.serializer().nullable) }

    override fun deserialize(decoder: Decoder): InvalidateToken {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var isPosted_: Boolean? = null
        var bitMask0 = 0
        var doInput = true
        while (doInput)
          // Any index other than 0 throws UnknownFieldException; DECODE_DONE ends the loop, after
          // which endStructure runs before the object is returned.
          when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
              doInput = false
            }
            0 -> {
              isPosted_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isPosted_)
              bitMask0 =  bitMask0 or 0x1
            }
            else -> throw UnknownFieldException(index)}
        
        compositeDecoder.endStructure(descriptor)
        return InvalidateToken(isPosted_)
      }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.InvalidateToken", this, 1).also { val compositeDescriptor = it
        compositeDescriptor.addElement("IsPosted", true)
      }

    override fun serialize(encoder: Encoder, value: InvalidateToken) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // With default Json settings, InvalidateToken(null) encodes as {} and
        // InvalidateToken(true) as {"IsPosted":true}.
        if (shouldEncode || value.isPosted != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isPosted)
        compositeEncoder.endStructure(descriptor)
      }

    override fun typeParametersSerializers(): Array<KSerializer<*>> { return emptyArray() }
      }
