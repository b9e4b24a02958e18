/*
 * Contract for MP3s keyed by id and folder: download with status reported through a callback, look
 * up the file or its path, and delete with a completion callback.
 */
package torvonia.ca.listenandroid.data.util

import java.io.File

interface IMp3Downloader {
    fun getDownloadedMp3(id: Int, folder: Mp3Downloader.Mp3Folder): File?
    fun getDownloadedMp3Path(id: Int, folder: Mp3Downloader.Mp3Folder): String?
    fun downloadMp3(id: Int, mp3Url: String, folder: Mp3Downloader.Mp3Folder, canDownloadOnData: Boolean = false, callback: (Mp3Downloader.Status) -> Unit)
    fun deleteMp3(id: Int, folder: Mp3Downloader.Mp3Folder, onDeleted: () -> Unit)
}
