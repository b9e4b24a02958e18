package api.response

/**
 * The outcome of one sign-in API call: a SuccessResult with the decoded body or an ErrorResult.
 */
sealed class ApiResult
