package app.analytics

/**
 * Log messages of the event upload; each entry returns its text when invoked.
 */
enum class UploadLogMessage(private val text: String) : Function0<String> {
    configDisabled("Config disabled, skipping upload."),
    noEvents("No events, skipping upload."),
    uploading("Uploading events"),
    uploadFailed("Uploading failed"),
    uploadSuccess("Uploading success");

    /**
     * Each entry can be passed wherever a lazily built message of type () -> String is expected.
     */
    override fun invoke(): String = text
}
