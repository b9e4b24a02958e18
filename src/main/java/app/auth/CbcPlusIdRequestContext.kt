/*
 * Holds one URL string, cbc, which defaults to a fixed vocabulary URL.
 */
package app.auth

@kotlinx.serialization.Serializable(with = CbcPlusIdRequestContextSerializer::class)
 data class CbcPlusIdRequestContext(
    val cbc: String = "http://vocab.data.broadcaster.example/",
)
