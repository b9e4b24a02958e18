package auth.session

/**
 * The server's answer on a stored token: still valid, invalidated, or no usable answer.
 */
enum class ValidationResult {
    Valid,
    Invalidated,
    Error
}
