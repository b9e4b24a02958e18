package api.response

import com.google.android.gms.internal.measurement.w1_2

data class ErrorResult(
    val type: ErrorType,
    val description: String,
    val httpCode: Int?,
    val httpBody: String?,
    val requestedHeaders: String?,
) : w1_2() {
    /**
     * The prefix reads "Error", not the class name that the generated data class text would use.
     */
    override fun toString(): String =
        "Error(type=$type, description=$description, httpCode=$httpCode, httpBody=$httpBody, requestedHeaders=$requestedHeaders)"
}
