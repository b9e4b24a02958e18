/*
 * Converts RefreshToken to and from a kotlinx.serialization format, mapping accessToken,
 * refreshToken and expiresIn to the snake_case elements "access_token", "refresh_token" and
 * "expires_in" at indices 0 to 2. Every element is an optional nullable string, so a partial
 * object decodes with the missing fields null. The same index order binds the descriptor,
 * childSerializers, the decode branches and the encode calls; changing one without the others
 * pairs values with the wrong names.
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
object RefreshTokenSerializer :
    GeneratedSerializer<RefreshToken> {
    /**
     * Three nullable String serializers, one per element in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable) }

    override fun deserialize(decoder: Decoder): RefreshToken {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var accessToken_: String? = null
        var refreshToken_: String? = null
        var expiresIn_: String? = null
        var bitMask0 = 0
        var doInput = true
        while (doInput)
          // Elements can arrive in any order; each branch decodes one field, passing its current
          // value, so a key seen twice ends with the last value, and an index above 2 throws
          // UnknownFieldException.
          when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
              doInput = false
            }
            0 -> {
              accessToken_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), accessToken_)
              bitMask0 =  bitMask0 or 0x1
            }
            1 -> {
              refreshToken_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken_)
              bitMask0 =  bitMask0 or 0x2
            }
            2 -> {
              expiresIn_ = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), expiresIn_)
              bitMask0 =  bitMask0 or 0x4
            }
            else -> throw UnknownFieldException(index)}
        
        compositeDecoder.endStructure(descriptor)
        return RefreshToken(accessToken_, refreshToken_, expiresIn_)
      }

    /**
     * expires_in is declared as a string element, so the expiry is read and written as text rather
     * than as a number.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ca.torvonia.kmp_auth.data.remote.ApiResponses.RefreshToken", this, 3).also { val compositeDescriptor = it
        compositeDescriptor.addElement("access_token", true)
        compositeDescriptor.addElement("refresh_token", true)
        compositeDescriptor.addElement("expires_in", true)
      }

    override fun serialize(encoder: Encoder, value: RefreshToken) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written when non-null or when the encoder wants defaults; with default
        // Json settings RefreshToken("a", null, "3600") gives
        // {"access_token":"a","expires_in":"3600"}, skipping refresh_token.
        var shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        if (shouldEncode || value.accessToken != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.accessToken)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEncode || value.refreshToken != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.refreshToken)
        shouldEncode =  compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
        if (shouldEncode || value.expiresIn != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.expiresIn)
        compositeEncoder.endStructure(descriptor)
      }

    /**
     * There are no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> { return emptyArray() }
      }
