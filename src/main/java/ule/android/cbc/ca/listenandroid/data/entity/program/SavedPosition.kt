/*
 * Pairs a clip id with a stored Int playback position.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

class SavedPosition(val clipId: String, val position: Int)
