/*
 * Extends MotionLayout so that a drag drives the player transition only when the gesture starts
 * inside the player container, and a confirmed single tap runs the transition to its end. The
 * touchStarted flag is shared by onTouchEvent and the transition listener. It is set on the first
 * event of a gesture and reset on up, on cancel, or when a transition completes. Each completed
 * transition publishes through isFullScreen whether the layout settled on the fullscreen state.
 * The layout also consumes all nested pre-flings.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.app_v2.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.view.NestedScrollingParent3

class PlayerMotionLayout constructor(
    context: Context, attributeSet: AttributeSet? = null
): MotionLayout(context, attributeSet), NestedScrollingParent3 {

    /**
     * Looked up lazily, so the search happens on the first touch that checks bounds, after the
     * layout's children exist.
     */
    private val playerContainer by lazy {
        findViewById<View>(R.id.container_player_layout)
    }
    /**
     * When true, the current gesture began inside the player container. Later moves are then
     * forwarded even if they leave the container.
     */
    private var touchStarted: Boolean = false
    /**
     * Reused for every bounds check, so no Rect is allocated per event.
     */
    private val viewRect = Rect()
    private val _isFullScreen = MutableLiveData(false)
    val isFullScreen: LiveData<Boolean> = _isFullScreen

    private val gestureDetector: GestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
        // The detector receives every event before the container filter, so a tap anywhere on this
        // layout runs the transition to its end.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            transitionToEnd()
            return false
        }
    })

    init {
        setTransitionListener(object: MotionLayout.TransitionListener {

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            // Any end state other than playerFullscreen, including a return to the start,
            // publishes false.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                touchStarted = false
                _isFullScreen.value = motionLayout?.currentState == R.id.playerFullscreen
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // Up and cancel always reach MotionLayout, even for gestures that began outside the
        // container, so it can settle a drag in progress.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchStarted = false
            return super.onTouchEvent(event)
        }

        // Only gestures that start inside the player container drive the motion
        if (!touchStarted) {
            // Bounds are checked only until a gesture is accepted. For example, a down event
            // inside the rect sets touchStarted, and every later move goes to MotionLayout.
            playerContainer.getHitRect(viewRect)
            touchStarted = viewRect.contains(event.x.toInt(), event.y.toInt())
        }

        // A gesture that starts outside the container returns false and never reaches
        // MotionLayout's handling.
        return touchStarted && super.onTouchEvent(event)
    }

    /**
     * Returning true reports every pre-fling as consumed by this parent, so the nested child does
     * not fling on its own.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

}
