/*
 * Converts EmailItem to and from any kotlinx.serialization format, mapping the properties type and
 * value to the elements "Type" and "Value" at indices 0 and 1. The descriptor fixes those names
 * and indices, and deserialize, serialize and childSerializers all rely on that same order, so
 * reordering one means reordering all. Both elements are optional: a missing one decodes as null,
 * and a null one is normally left out on encode.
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
object EmailItemSerializer :
    GeneratedSerializer<EmailItem> {
    /**
     * Element serializers in descriptor index order; both wrap String with nullable so an explicit
     * null in the input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf(String.serializer().nullable, String.serializer().nullable) }

    override fun deserialize(decoder: Decoder): EmailItem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type_: String? = null
        var value_: String? = null
        var bitMask0 = 0
        var doInput = true
        while (doInput)
          // Reads elements in whatever order the format yields them until DECODE_DONE; an index
          // beyond 1 throws UnknownFieldException, and a repeated key overwrites the earlier
          // value.
          when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
              doInput = false
            }
            0 -> {
              type_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type_)
              bitMask0 =  bitMask0 or 0x1
            }
            1 -> {
              value_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), value_)
              bitMask0 =  bitMask0 or 0x2
            }
            else -> throw UnknownFieldException(index)}
        
        compositeDecoder.endStructure(descriptor)
        return EmailItem(type_, value_)
      }

    /**
     * Both elements are added as optional, so input lacking "Type" or "Value" is not rejected as
     * missing a field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.EmailItem", this, 2).also { val compositeDescriptor = it
        compositeDescriptor.addElement("Type", true)
        compositeDescriptor.addElement("Value", true)
      }

    override fun serialize(encoder: Encoder, value: EmailItem) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        var shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // A null field is written only when the encoder asks for defaults; with default Json
        // settings EmailItem("work", null) becomes {"Type":"work"}.
        if (shouldEncode || value.type != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEncode || value.value != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
        compositeEncoder.endStructure(descriptor)
      }

    override fun typeParametersSerializers(): Array<KSerializer<*>> { return emptyArray() }
      }
