/*
 * Appends a notice-disabling query parameter, joined with & when the string already contains ?,
 * otherwise with ?.
 */
package torvonia.ca.listenandroid.data.authentication

fun String.addCmpDisablerQuery(): String {
    val noticeQueryParam = "didomiConfig.notice.enable=false"
    return if (this.contains("?")) {
        "$this&$noticeQueryParam"
    } else {
        "$this?$noticeQueryParam"
    }
}
