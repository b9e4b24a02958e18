/*
 * Opens a bundled asset by name as an InputStream through the injected AssetManager; the caller
 * must close the stream.
 */
package ule.android.cbc.ca.listenandroid.utils.provider

import android.content.res.AssetManager
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

class AssetProvider @Inject constructor(private val assetManager: AssetManager) {
    @Throws(IOException::class)
    fun open(fileName: String): InputStream {
        return assetManager.open(fileName)
    }
}
