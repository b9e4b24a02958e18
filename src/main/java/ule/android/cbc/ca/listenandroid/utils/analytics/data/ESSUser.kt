/*
 * Identifies a user by a type string and an id.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ESSUser(val type: String, val id: String)
