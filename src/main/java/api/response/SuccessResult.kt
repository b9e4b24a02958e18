/*
 * Carries a parsed response of any type with the URL, headers and raw text it came from; toString
 * labels it Success.
 */
package api.response

data class SuccessResult<T>(
    val parsedResponse: T,
    val requestedUrl: String,
    val requestedHeaders: String,
    val rawResponse: String,
) : ApiResult() {
    override fun toString(): String =
        "Success(parsedResponse=$parsedResponse, requestedUrl=$requestedUrl, requestedHeaders=$requestedHeaders, rawResponse=$rawResponse)"
}
