/*
 * Holds an optional list of plus id strings, null when absent, and is serialized with
 * UserPlusIdSerializer as its annotation names.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable(with = UserPlusIdSerializer::class)
data class UserPlusId(
    val plusIds: List<String>? = null,
) {
    companion object {
        // Slot 0 holds the list-of-strings serializer for plusIds.
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(String.serializer()))
    }
}
