// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.urbanairship.Autopilot

/**
 * Declared in the manifest (authority "${applicationId}.airship.autopilot"), it runs
 * [Autopilot.automaticTakeOff] when the process starts, before the Application's onCreate.
 * It serves no data.
 */
class AutopilotProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Autopilot.automaticTakeOff(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
