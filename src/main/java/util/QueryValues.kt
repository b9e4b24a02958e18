package util

import java.net.URLDecoder

/**
 * The values of every [key] parameter in this URL's query, in order and URL-decoded; empty when the
 * URL has no query or no such parameter. A fragment (#...) is not part of the query.
 */
fun String.getQueryValues(key: String): List<String> {
    val query = substringAfter('?', "").substringBefore('#')
    if (query.isEmpty()) return emptyList()
    return query.split('&')
        .map { it.split('=', limit = 2) }
        .filter { URLDecoder.decode(it[0], "UTF-8") == key }
        .map { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
}
