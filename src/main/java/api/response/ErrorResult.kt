/*
 * Holds a failed API call's error type and description with its optional HTTP code, body and
 * requested headers; toString labels it Error.
 */
package api.response

data class ErrorResult(
    val type: ErrorType,
    val description: String,
    val httpCode: Int?,
    val httpBody: String?,
    val requestedHeaders: String?,
) : ApiResult() {
    override fun toString(): String =
        "Error(type=$type, description=$description, httpCode=$httpCode, httpBody=$httpBody, requestedHeaders=$requestedHeaders)"
}
