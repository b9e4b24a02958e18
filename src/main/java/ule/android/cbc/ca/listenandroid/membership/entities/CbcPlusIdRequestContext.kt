/*
 * Context object nested in the request body, with one cbc field holding a fixed default string.
 */
package ule.android.cbc.ca.listenandroid.membership.entities

data class CbcPlusIdRequestContext(
    val cbc: String = "http://vocab.data.example/"
)
