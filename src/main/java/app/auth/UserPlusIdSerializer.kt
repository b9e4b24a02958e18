/*
 * Converts UserPlusId to and from a kotlinx.serialization format as a structure with one optional
 * element at index 0 holding a nullable list of strings. The element's serial name is set in the
 * descriptor and differs from the property plusIds, so encoded data uses that name. The list
 * serializer is read from UserPlusId.childSerializers[0] and cast, and deserialize, serialize and
 * childSerializers all share it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UserPlusIdSerializer : GeneratedSerializer<UserPlusId> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // The unchecked cast relies on index 0 of that array being a serializer for List<String>;
        // a different serializer there would fail only at runtime.
        return arrayOf((UserPlusId.childSerializers[0] as KSerializer<List<String>>).nullable)
    }

    override fun deserialize(decoder: Decoder): UserPlusId {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var plusIds_: List<String>? = null
        var bitMask0 = 0
        var doInput = true
        while (doInput) {
            // Only index 0 is known; any other index throws UnknownFieldException, and if the
            // element never appears plusIds stays null.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    doInput = false
                }
                0 -> {
                    plusIds_ = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        UserPlusId.childSerializers[0] as KSerializer<List<String>>,
                        plusIds_
                    )
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return UserPlusId(plusIds_)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.UserPlusId", this, 1).also { val compositeDescriptor = it
            // Marked optional, so input without this key still decodes.
            compositeDescriptor.addElement("cbc:cbc_plus_id", true)
        }

      override fun serialize(encoder: Encoder, value: UserPlusId) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        var shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // Written when non-null or when defaults are requested; with default Json settings a null
        // list is left out and the output is {}.
        if (shouldEncode || value.plusIds != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, UserPlusId.childSerializers[0] as KSerializer<List<String>>, value.plusIds)
        compositeEncoder.endStructure(descriptor)
      }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
