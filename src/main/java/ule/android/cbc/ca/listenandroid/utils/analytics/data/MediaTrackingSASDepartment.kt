/*
 * Mutable holder for one optional level1 string, initially null.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingSASDepartment(
    var level1: String? = null,
)
