/*
 * Downloads an mp3 for an integer id into an app-specific external folder named after an
 * Mp3Folder, through the system DownloadManager, and reports the final outcome through a Status
 * callback. downloadMp3 runs the checks in getError first, then queues the request and starts a
 * coroutine on the main thread. That coroutine queries DownloadManager every second until the
 * download succeeds, fails or disappears. Each file is named "<id>.mp3" in its folder, so one id
 * and folder pair maps to one path, which download, lookup and delete all use. Polling jobs share
 * a scope that has a SupervisorJob.
 */
package torvonia.ca.listenandroid.data.util

import android.app.DownloadManager
import android.content.Context
import android.util.Log
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class Mp3Downloader(
    private val context: Context,
    private val networkObserver: NetworkObserver
) : IMp3Downloader {

    private val tag: String = "data.${Mp3Downloader::class.simpleName}"
    private val downloadManager = context.getSystemService(DownloadManager::class.java)
    /**
     * With SupervisorJob, a failing polling job does not cancel the scope or the other jobs, and
     * Dispatchers.Main makes the callbacks run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    sealed class Status {
        data class Downloaded(val id: Int, val path: String) : Status()
        data class Error(val error: Mp3Downloader.Error) : Status()
    }

    enum class Mp3Folder {
        Podcasts,
        Music,
        OnDemand
    }

    enum class Error(val message: String) {
        Disconnected("No Network Connection"),
        InvalidUrl("The file url is invalid"),
        FileExists("The file is already downloaded"),
        FilePathIsNull("The file path is null"),
        CantDownloadOnData("Download on Data is disabled"),
        Unknown("Unknown Error")
    }

    /**
     * Any scheme other than http or https, including none, counts as invalid, so DownloadManager
     * never receives a URI it would reject.
     */
    private fun isInvalidUrl(url: String) = url.toUri().scheme.let { it != "http" && it != "https" }

    private fun getFileName(id: Int) = "$id.mp3"

    /**
     * Returns null when nothing is on disk, so null means not downloaded. For example, id 42 in
     * Music resolves to <external files dir>/Music/42.mp3.
     */
    private fun getFile(name: String, folder: Mp3Folder): File? {
        return File(context.getExternalFilesDir(null), "${folder.name}${File.separator}$name")
            .takeIf { it.exists() }
    }

    private fun getError(
        name: String,
        url: String,
        folder: Mp3Folder,
        downloadOnData: Boolean
    ): Error? {
        // The first match wins: a bad URL reports InvalidUrl even when offline, and FileExists is
        // reported only once the network checks pass.
        return when {
            isInvalidUrl(url) -> Error.InvalidUrl
            networkObserver.getConnectionType() == NetworkObserver.ConnectionType.Disconnected -> Error.Disconnected
            // Cellular is blocked only when downloadOnData is false. Every other connected type
            // passes.
            !downloadOnData && networkObserver.getConnectionType() == NetworkObserver.ConnectionType.Cellular -> Error.CantDownloadOnData
            getFile(name, folder) != null -> Error.FileExists
            else -> null
        }
    }

    /**
     * Returns null when there is no file, otherwise the result of delete.
     */
    private fun deleteFile(name: String, folder: Mp3Folder): Boolean? {
        return getFile(name, folder)?.delete()
    }

    // Polls the download status every second until the download succeeds or fails
    private fun observeStatus(id: Int, folder: Mp3Folder, downloadId: Long, callback: (Status) -> Unit) {
        // The job is declared before launch so that the coroutine can cancel itself after it
        // reports a final status.
        var job: Job? = null
        job = scope.launch {
            while (true) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(query)

                // An empty cursor means the download entry no longer exists, for example because
                // it was removed, and this is reported as Unknown.
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(index)

                    // Pending and paused states go to the else branch and keep being polled.
                    when (status) {
                        DownloadManager.STATUS_RUNNING -> {
                            Log.d(tag, "Download of mp3 id: $id is running")
                            cursor.close()
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // The path is worked out again from the expected destination rather
                            // than read from the cursor, and it is null if no file is there.
                            getDownloadedMp3Path(id, folder)?.let { path ->
                                callback(Status.Downloaded(id, path))
                            } ?: run {
                                callback(Status.Error(Error.FilePathIsNull.apply { Log.d(tag, this.message) }))
                            }
                            cursor.close()
                            job?.cancel()
                        }

                        DownloadManager.STATUS_FAILED -> {
                            callback(Status.Error(Error.Unknown))
                            Log.e(tag, "Download of mp3 id: $id failed")
                            cursor.close()
                            job?.cancel()
                        }

                        else -> cursor.close()
                    }
                } else {
                    cursor.close()
                    callback(Status.Error(Error.Unknown))
                    Log.e(tag, "Download of mp3 id: $id is no longer available")
                    job?.cancel()
                }

                // After job?.cancel() the loop ends at this suspension point, so each final status
                // is reported once.
                delay(1000)
            }
        }
    }

    /**
     * onDeleted runs whether or not a file existed or was deleted.
     */
    override fun deleteMp3(id: Int, folder: Mp3Folder, onDeleted: () -> Unit) {
        deleteFile(getFileName(id), folder)
        onDeleted()
    }

    override fun downloadMp3(
        id: Int,
        mp3Url: String,
        folder: Mp3Folder,
        canDownloadOnData: Boolean,
        callback: (Status) -> Unit,
    ) {

        val fileName = getFileName(id)
        getError(fileName, mp3Url, folder, canDownloadOnData)
            ?.let { error ->
                callback(Status.Error(error))
                return
            }

        // The destination matches the path getFile builds, so later lookups find the file.
        val request = DownloadManager.Request(mp3Url.toUri())
            .setMimeType("audio/mp3")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setTitle(fileName)
            .setDestinationInExternalFilesDir(context, folder.name, fileName)

        // enqueue returns the download id that the poller filters its queries by.
        observeStatus(id, folder, downloadManager.enqueue(request), callback)
    }

    override fun getDownloadedMp3(id: Int, folder: Mp3Folder): File? {
        return getFile(getFileName(id), folder)
    }

    override fun getDownloadedMp3Path(id: Int, folder: Mp3Folder): String? {
        // Returns the file's URI as a string, or null when the file is missing.
        return getDownloadedMp3(id, folder)?.toUri()?.toString()?.takeIf { it.isNotBlank() }
    }
}
