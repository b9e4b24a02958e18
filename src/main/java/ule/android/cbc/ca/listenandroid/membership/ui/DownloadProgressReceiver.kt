package ule.android.cbc.ca.listenandroid.membership.ui

/**
 * Interface to be used in case we need to attach a progress receiver to the Button
 */
interface DownloadProgressReceiver {

    /**
     * Handles the change of the download state
     */
    fun onDownloadedStateChanged(state: RestrictButton.DownloadState)

    /**
     * Handles the change of the download progress
     */
    fun onDownloadProgressChanged(progress: Int)

}
