/*
 * Maps the single user kind to its type string, UieUser.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

enum class ESSUserType(val type: String) {
    UIEUser("UieUser")
}
