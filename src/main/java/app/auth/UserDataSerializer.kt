/*
 * Converts UserData to and from a kotlinx.serialization format as six optional elements:
 * "FirstName", "MiddleName", "LastName", "FullName", "Email" and "Uid" at indices 0 to 5. Five are
 * plain nullable strings; "Email" is a list of EmailItem whose serializer comes from
 * UserData.childSerializers[4], so each entry is handled by EmailItemSerializer. deserialize
 * collects elements in any order and builds the object once decoding ends, serialize skips null
 * fields unless the encoder asks for defaults, and all of them rely on the descriptor's index
 * order.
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

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UserDataSerializer :
    GeneratedSerializer<UserData> {
    /**
     * The Email slot takes the companion's list serializer and makes it nullable; the unchecked
     * cast only holds while index 4 of that array stays a ListSerializer over EmailItem.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, (UserData.childSerializers[4] as KSerializer<List<EmailItem>>).nullable, String.serializer().nullable) }

    override fun deserialize(decoder: Decoder): UserData {
        // beginStructure opens the structure that endStructure closes after the loop; both calls
        // use this descriptor.
        val compositeDecoder = decoder.beginStructure(descriptor)
        var firstName_: String? = null
        var middleName_: String? = null
        var lastName_: String? = null
        var fullName_: String? = null
        var email_: List<EmailItem>? = null
        var uid_: String? = null
        var bitMask0 = 0
        var doInput = true
        while (doInput)
          // Indices 0 to 5 are decoded in whatever order they arrive and a repeated key keeps its
          // last value; any other index throws UnknownFieldException, and elements never seen stay
          // null.
          when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
              doInput = false
            }
            0 -> {
              firstName_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), firstName_)
              bitMask0 =  bitMask0 or 0x1
            }
            1 -> {
              middleName_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), middleName_)
              bitMask0 =  bitMask0 or 0x2
            }
            2 -> {
              lastName_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), lastName_)
              bitMask0 =  bitMask0 or 0x4
            }
            3 -> {
              fullName_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), fullName_)
              bitMask0 =  bitMask0 or 0x8
            }
            4 -> {
              // Decodes the whole email array through the shared list serializer; a JSON null
              // gives a null list while [] gives an empty one.
              email_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, UserData.childSerializers[4] as KSerializer<List<EmailItem>>, email_)
              bitMask0 =  bitMask0 or 0x10
            }
            5 -> {
              uid_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), uid_)
              bitMask0 =  bitMask0 or 0x20
            }
            else -> throw UnknownFieldException(index)}
        
        compositeDecoder.endStructure(descriptor)
        // Arguments go to the constructor positionally, so their order must match UserData's
        // parameter order, not just the descriptor's.
        return UserData(firstName_, middleName_, lastName_, fullName_, email_, uid_)
      }

    /**
     * Every element is optional, so an empty object decodes to UserData with all six fields null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.UserData", this, 6).also { val compositeDescriptor = it
        compositeDescriptor.addElement("FirstName", true)
        compositeDescriptor.addElement("MiddleName", true)
        compositeDescriptor.addElement("LastName", true)
        compositeDescriptor.addElement("FullName", true)
        compositeDescriptor.addElement("Email", true)
        compositeDescriptor.addElement("Uid", true)
      }

    override fun serialize(encoder: Encoder, value: UserData) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        var shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        if (shouldEncode || value.firstName != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.firstName)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEncode || value.middleName != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.middleName)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
        if (shouldEncode || value.lastName != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastName)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 3)
        if (shouldEncode || value.fullName != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.fullName)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 4)
        // A non-null email list is written even when empty; with default Json settings
        // UserData(uid = "u1") encodes as {"Uid":"u1"}.
        if (shouldEncode || value.email != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 4, UserData.childSerializers[4] as KSerializer<List<EmailItem>>, value.email)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 5)
        if (shouldEncode || value.uid != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.uid)
        compositeEncoder.endStructure(descriptor)
      }

    /**
     * UserData has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> { return emptyArray() }
      }
