/*
 * Wraps a user with a limit that defaults to zero.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ESSVerifier(val user: ESSUser, val limit: Int = 0)
