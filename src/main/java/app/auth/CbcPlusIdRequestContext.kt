package app.auth

/**
 * The same default string appears in the serializer, which omits it on output and restores it on
 * input. All copies must match.
 */
@Kd.g_2(with = CbcPlusIdRequestContextSerializer::class)
 data class CbcPlusIdRequestContext(
    val cbc: String = "http://vocab.data.broadcaster.example/",
)
