package util

/**
 * Joins media catalog path segments with exactly one "/" between them, so
 * join("/catalog/app/playlist/", "42") and join("/catalog/app/playlist", "42") both give
 * "/catalog/app/playlist/42".
 */
object PathUtils {
    fun join(first: String, second: String): String =
        first.trimEnd('/') + "/" + second.trimStart('/')
}
