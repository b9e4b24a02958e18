/*
 * Sets up the Zendesk support SDK with an anonymous identity and opens its support request screen,
 * optionally attaching a diagnostic report. openContactUs relies on the SDK having been set up by
 * initZendesk first. When a Diagnostic is passed, createFile writes its text to app storage, and
 * the resulting file is attached to the request.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.Context

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.request.RequestActivity

class ZendeskUtil {

    enum class ContactType(val tag: String) {
        Product("product"),
        Content("content")
    }

    private val tag = ZendeskUtil::class.simpleName

    companion object {
        /**
         * Base tags sent with every request; openContactUs appends the contact type's tag to
         * these.
         */
        private val TAGS = listOf(
            "app_cbclisten",
            "android_listen"
        )

        private const val DIAGNOSTIC_REPORT_FILE_NAME = "Troubleshoot_Report"
        private const val DIAGNOSTIC_REPORT_FOLDER = "Diagnostic"
    }

    fun initZendesk(context: Context) {
        Zendesk.INSTANCE.init(
            context,
            context.getString(R.string.zendesk_url),
            context.getString(R.string.zendesk_app_id),
            context.getString(R.string.zendesk_oauth_id)
        )

        // The anonymous identity sends no user details, so requests carry no name or email.
        Zendesk.INSTANCE.setIdentity(
            AnonymousIdentity.Builder()
                .build()
        )

        // Support is initialized after the core SDK because it is built from the core instance.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    fun openContactUs(activity: Activity, contactType: ContactType, diagnostic: Diagnostic? = null) {
        // The subject uses the enum name, not its tag, so Content gives "CBC Listen Android app -
        // Content Issue".
        val requestTitle = "CBC Listen Android app - ${contactType.name} Issue"
        // For Product the tags become app_cbclisten, android_listen and product.
        val tags = TAGS.plus(
            contactType.tag
        )
        // The file is null both when no diagnostic is given and when writing it failed.
        val file = diagnostic?.let {
            createFile(activity, it)
        }
        RequestActivity
            .builder()
            .withRequestSubject(requestTitle)
            .withTags(tags)
            .also {
                // The file is attached only when it exists, without breaking the builder chain.
                if (file != null) {
                    it.withFiles(file)
                }
            }
            .show(activity)
    }

    /**
     * Each call overwrites the single Diagnostic/Troubleshoot_Report file in the app's external
     * files directory and returns null on any exception.
     */
    private fun createFile(context: Context, diagnostic: Diagnostic): File? {
        return try {
            val file = File(context.getExternalFilesDir(null), DIAGNOSTIC_REPORT_FOLDER)

            // mkdir creates only this one folder level, and its result is not checked.
            if (!file.exists()) {
                file.mkdir()
            }

            File(file, DIAGNOSTIC_REPORT_FILE_NAME).apply {
                // The use blocks close the writer and the stream even if the write throws. The
                // writer uses the platform default charset.
                FileOutputStream(this).use { fos ->
                    OutputStreamWriter(fos).use { osw ->
                        osw.write(diagnostic.toText())
                    }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage

            null
        }
    }
}
