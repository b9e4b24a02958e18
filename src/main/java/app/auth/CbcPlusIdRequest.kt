package app.auth

@Kd.g_2(with = CbcPlusIdRequestSerializer::class)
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
        // Slot 1 holds the list-of-strings serializer for ids. Slot 0 is null because the context
        // uses its own serializer.
        @JvmField
        val childSerializers: Array<Kd.a_2<*>?> = arrayOf(null, Od.d_2(Od.s0_2.a, 0))
    }
}
