/*
 * Extension helpers for string formatting, opening links, loading images with Glide, RecyclerView
 * scroll state, snapping and scroll logging, view visibility and slider accessibility. Image
 * loading runs the URL through validateImageUrl, which fills the width and ratio tokens and forces
 * https, and picks its fallback drawable with getPlaceholderRes. The file-level
 * loggedScrolledPages set is shared by every logScrolled call, so a page already in it is not
 * tracked again. The Parcelable from getState can be passed back to restoreState.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.media.data.ListenMediaItem

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.slider.Slider

import java.util.Locale
import java.util.regex.Pattern

fun String.addHtmlTagsToUrl(placeholder: String? = null): String {
    val regex = "(https?://\\S+)".toRegex() // Regex to match URLs starting with http:// or https://
    return replace(regex) { matchResult ->
        val url = matchResult.value
        // A null or blank placeholder uses the URL itself as the link text; a non-blank one
        // becomes the text of every link in the string.
        val description = placeholder.takeIf { it?.isNotBlank() == true } ?: url
        "<a href='$url'>$description</a>"
    }
}

/**
 * Changes the receiver in place and returns it, so it can be chained on a new Intent().
 */
fun Intent.appSettingsPage(context: Context): Intent {
    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    data = Uri.fromParts("package", context.packageName, null)
    return this
}

fun String.fromAllCaps(): String {
    // Splitting on single spaces leaves empty pieces for runs of spaces, which the filter drops:
    // "HELLO  WORLD" becomes "Hello World".
    return this.lowercase(Locale.getDefault())
        .split(" ")
        .filter { it.isNotBlank() }
        .joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
}

fun String.fromSnakeCase(): String {
    // Only a lowercase first letter is titlecased and the rest is kept: "top_stories" gives "Top
    // Stories", "a__b" gives "A  B".
    return this.split('_')
        .joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
}

fun ListenMediaItem.getDownloadedMediaUrl(mp3Downloader: Mp3Downloader): ListenMediaItem{
    // Only clips and podcasts are looked up, in the Podcasts folder by numeric id. With no
    // downloaded file, or for any other item, the receiver is returned unchanged; otherwise a copy
    // gets the local path as mediaUrl.
    return (if (this.isClip || this.isPodcast) {
        mp3Downloader.getDownloadedMp3Path(this.id.toInt(), Mp3Downloader.Mp3Folder.Podcasts)
            ?.let { newMediaUrl -> this.copy(mediaUrl = newMediaUrl) }
    } else null) ?: this
}


fun getPaidContentMessage(sponsorName: String, context: Context): String {
    return when {
        // A blank sponsor name falls back to the R.string.program text as the caption argument.
        sponsorName.isNotBlank() -> context.getString(R.string.paid_content_caption, sponsorName)

        else -> context.getString(R.string.paid_content_caption, context.getString(R.string.program))
    }
}

fun Dimens.ImageRatios.getPlaceholderRes(): Int {
    // This when has no else branch, so every ratio must have a branch here.
    return when (this) {
        Dimens.ImageRatios.Ratio1x1 -> R.drawable.ic_placeholder_square
        Dimens.ImageRatios.Ratio16x9 -> R.drawable.ic_placeholder_horizontal
        Dimens.ImageRatios.Ratio2x3 -> R.drawable.ic_placeholder_vertical
    }
}

/**
 * Returns null when no layout manager is attached.
 */
fun RecyclerView.getState() = this.layoutManager?.onSaveInstanceState()

fun String.hasHttpOrHttpsLink(): Boolean {
    // find() matches a link anywhere in the string, using the same pattern as addHtmlTagsToUrl.
    val pattern = Pattern.compile("(https?://\\S+)")
    return pattern.matcher(this).find()
}

fun String.isNumeric(): Boolean {
    // Blank strings are not numeric. Signs and decimal points fail the digit check, so "-1" and
    // "1.5" return false.
    if (this.isBlank()) return false

    for (ch in this) {
        if (!Character.isDigit(ch)) {
            return false
        }
    }

    return true
}

fun ImageView.loadImageWithGlide(
    url: String?,
    width: Dimens.ImageWidths = Dimens.ImageWidths.SMALL,
    ratio: Dimens.ImageRatios = Dimens.ImageRatios.Ratio1x1,
    isCircular: Boolean = false,
) {
    val validUrl = url?.validateImageUrl(context, width, ratio)
    // The ratio decides the placeholder drawable shown while loading.
    val placeholderRes = ratio.getPlaceholderRes()
    width.toString()
    ratio.toString()

    val requestManager = Glide.with(context)
    // Round placeholder image shown while loading or when the load fails
    val placeholderRequest = requestManager
        .load(R.drawable.ic_placeholder_square)
        .apply(RequestOptions.circleCropTransform())

    // Circular images use the round placeholder as both thumbnail and error image. Other images
    // show the ratio placeholder for loading and error, scaled with centerInside.
    if (isCircular) {
        requestManager
            .load(validUrl)
            .thumbnail(placeholderRequest)
            .fitCenter()
            .error(placeholderRequest)
            .placeholder(placeholderRes)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    } else {
        requestManager
            .load(validUrl)
            .error(placeholderRes)
            .centerInside()
            .placeholder(placeholderRes)
            .into(this)
    }
}

fun RecyclerView.logScrolled(
    className: String,
    page: FirebaseEvents.ScrolledPage,
) {
    if (page in loggedScrolledPages) return
    // Vertical distance in pixels that must be exceeded before the page is logged. Upward scrolls
    // give negative dy and subtract from the total: 400 then 600 gives 1000 and logs.
    val scrollDistance = 900
    var totalScrolledY = 0

    val view = this

    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            totalScrolledY += dy

            if (totalScrolledY > scrollDistance) {
                // Resets the count, so another 900 pixels must pass before this listener can log
                // again.
                totalScrolledY = 0

                // The listener is removed inside the callback given to logScrolledPage, so when
                // removal happens depends on that call.
                FirebaseEvents.logScrolledPage(className, page) {
                    view.removeOnScrollListener(this)
                }

                loggedScrolledPages.add(page)
            }
        }
    })
}

/**
 * Process-wide record of logged pages, shared by every RecyclerView.
 */
internal val loggedScrolledPages: MutableSet<FirebaseEvents.ScrolledPage> = mutableSetOf()

fun RecyclerView.makeItSnap(onScrolled: (position: Int) -> Unit) {
    // attachToRecyclerView rejects a view that already has a fling listener, so an existing snap
    // helper is left in place.
    if (this.onFlingListener == null) {
        val snapHelper = object : LinearSnapHelper() {
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                val view = super.findSnapView(layoutManager)
                if (view != null) {
                    val position = layoutManager.getPosition(view)
                    // Reports the snapped position only while the list is idle, not during a drag
                    // or settle. findSnapView can run several times, so the same position may be
                    // reported more than once.
                    if (this@makeItSnap.scrollState == RecyclerView.SCROLL_STATE_IDLE) onScrolled(position)
                }

                return view
            }
        }

        this.onFlingListener = null
        snapHelper.attachToRecyclerView(this)
    }

}

fun RecyclerView.onScrollStateChanged(action: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Runs on every scroll state change. The new state is not passed to action.
            action()
            super.onScrollStateChanged(recyclerView, newState)
        }
    })
}

/**
 * Extension function to open a URL in a web browser.
 *
 * This function checks if the provided string is a valid web URL and opens it in the default web browser.
 *
 * @param context The context to start the activity from. Typically this is the current activity or application context.
 */
fun String.openUrl(context: Context) {
    // Strings that do not match Patterns.WEB_URL are ignored silently.
    if (Patterns.WEB_URL.matcher(this).matches()) {
        val uri = Uri.parse(this)
        // A link without a scheme (such as www.cbc.ca/listen) is opened over https.
        val intent = Intent(Intent.ACTION_VIEW, if (uri.scheme == null) Uri.parse("https://$this") else uri)
        // A context with no activity behind it (such as the application context) needs a new task.
        if (generateSequence(context) { (it as? ContextWrapper)?.baseContext }.none { it is Activity }) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

fun RecyclerView.restoreState(state: Parcelable?) {
    // A null state, as on a first display, leaves the current scroll position as it is.
    if (state != null) {
        this.layoutManager?.onRestoreInstanceState(state)
    }
}

fun View.setIsVisible(isVisible: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun Slider.setUpSliderAccessibility(positionExplicit: String, durationExplicit: String): Slider {
    val slider = this
    // Replaces any delegate already on the slider.
    this.accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            // Window state and content change events return before calling super, so the
            // description is not rebuilt for them.
            if (event.eventType in listOf(
                    AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                )
            ) return
            // The text is built from the strings given at setup time, so new position or duration
            // values need another call.
            slider.contentDescription =
                context.getString(
                    R.string.slider_accessible_description,
                    positionExplicit,
                    durationExplicit
                )
            super.onInitializeAccessibilityEvent(host, event)
        }
    }
    // Returns the slider so the call can be chained.
    return this
}

/**
 * Exposes HTML support to TextViews.
 *
 * @param text HTML-formatted text to be put in the view.
 */
fun TextView.textWithHtmlSupport(text: String) {
    this.text = Html.fromHtml(text, FROM_HTML_MODE_COMPACT)
    // Makes the anchors clickable, such as those built by addHtmlTagsToUrl.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun String.validateImageUrl(
    context: Context,
    width: Dimens.ImageWidths,
    ratio: Dimens.ImageRatios,
): String {
    // Replaces the literal tokens ${width} and ${ratio}, which are escaped so Kotlin does not
    // treat them as templates.
    val url = this.replace(
        "\${width}",
        Dimens.getWidthFromPercentage(context, width).toString(),
    )
        .replace("\${ratio}", ratio.value)
    // Only a leading "http:" is rewritten; "https:" URLs do not start with "http:" and pass
    // unchanged.
    return if (url.startsWith("http:")) url.replaceFirst("http:", "https:") else url
}
