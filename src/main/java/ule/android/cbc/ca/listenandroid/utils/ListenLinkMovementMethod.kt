/*
 * Lets the host intercept taps on links in a TextView. When a finger lifts, it maps the touch
 * point to a text offset, finds a URLSpan there and passes its URL to the listener. If the
 * listener returns true, the tap is consumed. Otherwise, and for every other event, the default
 * LinkMovementMethod handling runs.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class ListenLinkMovementMethod(private val onLinkClickedListener: OnLinkClickedListener) :
    LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            widget?.let { textView ->
                var x = event.x
                var y = event.y

                // Subtracting padding and adding scroll converts view coordinates to layout
                // coordinates; a tap at x 120 with 20 left padding and no scroll lands at layout x
                // 100.
                x -= textView.totalPaddingLeft
                y -= textView.totalPaddingTop

                x += textView.scrollX
                y += textView.scrollY

                val layout: Layout = textView.layout
                val line: Int = layout.getLineForVertical(y.toInt())
                val offset: Int = layout.getOffsetForHorizontal(line, x)

                val urls: Array<URLSpan>? = buffer?.getSpans(
                    offset,
                    offset,
                    URLSpan::class.java
                )

                if (urls != null && urls.isNotEmpty()) {
                    // When several spans overlap at the offset, only the first is used.
                    val url = urls[0].url
                    if (onLinkClickedListener.onLinkClicked(url)) {
                        return true
                    }
                }
            }
        }


        return super.onTouchEvent(widget, buffer, event)
    }

    interface OnLinkClickedListener {
        fun onLinkClicked(url: String): Boolean
    }

}
