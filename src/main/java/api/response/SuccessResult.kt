package api.response

import com.google.android.gms.internal.measurement.w1_2

data class SuccessResult(
    val parsedResponse: Any?,
    val requestedUrl: String,
    val requestedHeaders: String,
    val rawResponse: String,
) : w1_2() {
    /**
     * The prefix reads "Success", not the class name the data class would print.
     */
    override fun toString(): String =
        "Success(parsedResponse=$parsedResponse, requestedUrl=$requestedUrl, requestedHeaders=$requestedHeaders, rawResponse=$rawResponse)"
}
