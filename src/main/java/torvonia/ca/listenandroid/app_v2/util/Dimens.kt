package torvonia.ca.listenandroid.app_v2.util

import android.content.Context

/**
 * Image sizes requested from the image service: a width as a fraction of the screen width and an
 * aspect ratio, both filled into the `${width}` and `${ratio}` placeholders of an image URL.
 */
object Dimens {

    enum class ImageWidths(val fraction: Double) {
        ETA(0.05),
        SMALL(0.25),
        TABLET_LONG_CARD(0.3),
        MEDIUM(0.45),
        BIG(0.8),
        HERO(0.9),
    }

    enum class ImageRatios(val value: String) {
        Ratio1x1("1x1"),
        Ratio16x9("16x9"),
        Ratio2x3("2x3"),
    }

    /** Pixels for the given fraction of the screen width; the cast truncates. */
    fun getWidthFromPercentage(context: Context, width: ImageWidths): Int =
        (context.resources.displayMetrics.widthPixels * width.fraction).toInt()
}
