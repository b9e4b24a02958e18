/*
 * Holds a request body: a list of id strings plus a context whose default carries a fixed URL.
 * CbcPlusIdRequestSerializer reads slot 1 of childSerializers for the list, and slot 0 is left
 * null.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable(with = CbcPlusIdRequestSerializer::class)
data class CbcPlusIdRequest(
    val context: CbcPlusIdRequestContext = CbcPlusIdRequestContext(
        cbc = "http://vocab.data.broadcaster.example/"
    ),
    val ids: List<String>
) {
    constructor(ids: List<String>) : this(
        context = CbcPlusIdRequestContext(cbc = "http://vocab.data.broadcaster.example/"),
        ids = ids
    )

    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()))
    }
}
