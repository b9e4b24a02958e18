/*
 * Builds a plain-text ACTION_SEND intent for a title and link and opens the system chooser from
 * the given activity.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.Intent
import torvonia.ca.listenandroid.R

/*
 * activity - must be an Activity
 */
class ShareHandler(private val activity: Activity) {
    private fun share(shareIntent: Intent, title: String) {
        activity.startActivity(Intent.createChooser(shareIntent, title))
    }

    fun shareContent(title: String, url: String, host: String = "") {
        // With a non-blank host, the title and host are formatted through a string resource;
        // otherwise the title alone is used. The result also becomes the chooser title.
        val builtLink = if (host.isNotBlank()) {
            activity.getString(R.string.feedback_share_host, title, host)
        } else title

        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .apply {
                // The calling package and activity are written under both the androidx keys and
                // the older support library keys.
                putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                val component = activity.componentName
                if (component != null) {
                    putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component)
                    putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component)
                }
                type = "text/plain"
                // The CharSequence cast selects that putExtra overload; the shared text is the
                // built title, a dash, then the URL.
                putExtra(Intent.EXTRA_TEXT, "$builtLink - $url" as CharSequence)
                putExtra(Intent.EXTRA_SUBJECT, "CBC Listen - $builtLink")

                // These steps ensure that no stream, clip data or read-URI permission goes along
                // with the text.
                action = Intent.ACTION_SEND
                removeExtra(Intent.EXTRA_STREAM)
                clipData = null
                flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
            }

        share(shareIntent, builtLink)
    }
}
