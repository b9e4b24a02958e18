package app.auth

/**
 * Both a null and an empty id list are possible, so callers must handle each.
 */
@Kd.g_2
data class UserPlusId(
    val cbcPlusIds: List<String>? = null,
) {
}
