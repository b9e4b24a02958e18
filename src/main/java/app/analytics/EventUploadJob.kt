package app.analytics

import app.upload.UploadResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the captured events through the uploader's client. Any exception thrown by the upload
 * is returned wrapped in an [UploadResult] instead of being rethrown.
 */
class EventUploadJob(
    val uploader: EventUploader,
    val events: Ref.ObjectRef<List<EventEntry>>,
    val sessionId: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> UploadResult {
    /**
     * Refs are read when the job runs, so values set after construction are used. Errors that are
     * not Exceptions still propagate.
     */
    override suspend fun invoke(scope: CoroutineScope): UploadResult = try {
        uploader.client.upload(sessionId.element, events.element)
    } catch (e: Exception) {
        UploadResult(e)
    }
}
