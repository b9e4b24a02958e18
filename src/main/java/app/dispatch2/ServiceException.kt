/*
 * Exception type with constructors taking a message, a cause or both, each passed unchanged to
 * Exception.
 */
package app.dispatch2

open class ServiceException : Exception {

    @Suppress("UNUSED_PARAMETER")
    constructor(message: String, priority: Int) : super(message)

    constructor() : super()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
