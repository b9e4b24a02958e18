package api.response

/**
 * Why a sign-in API call failed: the server answered an error, its body could not be decoded, or
 * the request did not complete.
 */
enum class ErrorType {
    SERVER_ERROR,
    PARSING_ERROR,
    NETWORK_ERROR
}
