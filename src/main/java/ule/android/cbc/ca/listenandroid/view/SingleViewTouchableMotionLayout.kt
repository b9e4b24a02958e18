/*
 * Hosts a player sheet that a MotionLayout transition expands and collapses. It takes drags only
 * when they begin on the player container, and a single tap toggles the state. Every transition
 * listener, including the built-in one added in init, goes into one list, and a single listener
 * registered with the superclass forwards events to that list. The built-in listener moves the
 * bottom navigation bar with progress, restores the mini player's height on collapse, and hides or
 * restores the host activity's other content for accessibility services. The shared fragsUnhidden
 * flag keeps those changes from repeating, and the programmatic transitions post a spoken
 * announcement first.
 */
package ule.android.cbc.ca.listenandroid.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomnavigation.BottomNavigationView

import dagger.hilt.android.internal.managers.ViewComponentManager

import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * MotionLayout that doesn't allow for touch on whole view.
 */
class SingleViewTouchableMotionLayout(context: Context, attributeSet: AttributeSet? = null) : MotionLayout(context, attributeSet) {
    /**
     * Assigned only in onTransitionChange when the host is MainActivity, so every other use checks
     * isInitialized first.
     */
    private lateinit var container: CoordinatorLayout
    /**
     * Set from transition progress, true above 0.95, and read by the tap handler to choose the
     * direction to toggle.
     */
    private var expanded = false
    private lateinit var navBar: BottomNavigationView
    /**
     * True while the current gesture began inside the player container; cleared on up, cancel or
     * transition completion.
     */
    private var touchStarted = false
    /**
     * Reused for every hit test so touch handling allocates no new Rect.
     */
    private val viewRect = Rect()
    /**
     * May hold nulls because the add and set overrides accept them, and the dispatcher filters
     * them out on each event.
     */
    private val transitionListenerList = ArrayList<TransitionListener?>()
    /**
     * False while surrounding content is hidden from accessibility services; shared by the
     * MainActivity and PersonalizationActivity branches.
     */
    private var fragsUnhidden = true

    //A TransitionListener to add on top of the one added by the user
    init {
        // Goes through the overridden addTransitionListener, so this listener is the first entry
        // in the list. The list already exists because its property is declared above init.
        addTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                LogUtils.LOGD(TAG, "onTransitionCompleted expanded = $expanded --- currentId: $currentId")
                touchStarted = false
                // Skipped when no transition change has run yet, or when the host is not
                // MainActivity, because both views are assigned only there.
                if (this@SingleViewTouchableMotionLayout::navBar.isInitialized && this@SingleViewTouchableMotionLayout::container.isInitialized) {
                    if (expanded) {
                        // Pushes the bar down by its full height, for example translationY 56 for
                        // a 56px bar, which moves it fully off its resting position.
                        navBar.translationY = (navBar.height).toFloat()
                        container.setPadding(0, 0, 0, 0)
                        navBar.visibility = View.GONE
                    } else {
                        navBar.visibility = View.VISIBLE
                        navBar.translationY = 0f
                        // The minimum height is set only when the mini player's current height
                        // differs from the sheet dimension.
                        if (findViewById<LinearLayout>(R.id.fl_mini_player_container)
                                .height != resources.getDimension(R.dimen.player_sheet_total_height).toInt()
                        ) {
                            findViewById<LinearLayout>(R.id.fl_mini_player_container).minimumHeight =
                                resources.getDimension(R.dimen.player_sheet_total_height).toInt()
                        }
                    }
                }
                if (expanded) {
                    val playerToolbar = findViewById<RelativeLayout>(R.id.rl_player_toolbar)
                    // While expanded, touches on the player toolbar are passed to this layout's
                    // touch handling, and the listener returns that result.
                    playerToolbar.setOnTouchListener { _, motionEvent ->
                        this@SingleViewTouchableMotionLayout.onTouchEvent(motionEvent)
                    }
                }

                // Accessibility, toolbar, info and content containers
                var context: Context = context
                // Hilt wraps fragment contexts, so the wrapper is unwrapped to reach the activity.
                if (context is ViewComponentManager.FragmentContextWrapper) {
                    context = context.baseContext
                }
                if (context is PersonalizationActivity) {
                    // Content is hidden once on reaching the expanded state, and restored on any
                    // other completion only if it is currently hidden. The button placeholder
                    // lookup tolerates a missing view.
                    if (R.id.expanded == currentId) {
                        if (fragsUnhidden) {
                            val personalizationInfoContainer = context.findViewById<FrameLayout>(R.id.personalization_info_container)
                            val personalizationContentContainer = context.findViewById<FrameLayout>(R.id.personalization_content_container)
                            val toolbarContainer = context.findViewById<LinearLayout>(R.id.toolbar_container)
                            val personalizationButtonPlaceholder = context.findViewById<LinearLayout>(com.nobexinc.torvonia.rc.R.id.personalization_button_placeholder)
                            personalizationInfoContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            personalizationContentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            toolbarContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            personalizationButtonPlaceholder?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            fragsUnhidden = false
                        }
                    } else if (!fragsUnhidden) {
                        val personalizationInfoContainer = context.findViewById<FrameLayout>(R.id.personalization_info_container)
                        val personalizationContentContainer = context.findViewById<FrameLayout>(R.id.personalization_content_container)
                        val toolbarContainer = context.findViewById<LinearLayout>(R.id.toolbar_container)
                        val personalizationButtonPlaceholder = context.findViewById<LinearLayout>(com.nobexinc.torvonia.rc.R.id.personalization_button_placeholder)
                        personalizationInfoContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        personalizationContentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        toolbarContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        personalizationButtonPlaceholder?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        fragsUnhidden = true
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout, start: Int, end: Int, progress: Float) {
                // Progress beyond 1, or exactly 1 when the transition did not start at expanded,
                // is ignored.
                if (progress > 1.0f || (progress == 1.0f && start != R.id.expanded)) {
                } else {
                    // For example, progress 0.96 marks the sheet expanded and progress 0.9 does
                    // not.
                    expanded = (progress > 0.95f)
                    var context: Context = context
                    if (context is ViewComponentManager.FragmentContextWrapper) {
                        context = context.baseContext
                    }

                    if (context is MainActivity) {
                        navBar = context.findViewById(R.id.navigation)
                        container = context.findViewById(R.id.player_container)
                        // The bar follows the drag. With progress 0.5 and a bar 56px tall,
                        // translationY is 28.
                        val diff = progress * navBar.height
                        navBar.translationY = diff

                        if (expanded) {
                            // Accessibility, fragment container
                            if (fragsUnhidden) {
                                val fragmentContainer = context.findViewById<FrameLayout>(R.id.fragment_container)
                                val personalizationButton = context.findViewById<LinearLayout>(com.nobexinc.torvonia.rc.R.id.personalization_button_placeholder)
                                fragmentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                personalizationButton?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                fragsUnhidden = false
                            }
                            // Calls this listener's own completion handler directly, not the
                            // dispatcher, so other listeners in the list are not notified. It
                            // passes the start id as the current id.
                            onTransitionCompleted(motionLayout, start)
                        } else if (progress < 0.05) {
                            expanded = false
                            onTransitionCompleted(motionLayout, start)
                        }
                        // Content is restored only below 0.65 while it is hidden above 0.95. The
                        // gap between the two thresholds stops the state from flipping on small
                        // movements.
                        if (!expanded && progress < 0.65f && !fragsUnhidden) {
                            val fragmentContainer = context.findViewById<FrameLayout>(R.id.fragment_container)
                            val personalizationButton = context.findViewById<LinearLayout>(com.nobexinc.torvonia.rc.R.id.personalization_button_placeholder)
                            fragmentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                            personalizationButton?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                            fragsUnhidden = true
                        }
                    }
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, start: Int, end: Int) {
                LogUtils.LOGD(TAG, "onTransitionStarted $end")
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
                LogUtils.LOGD(TAG, "onTransitionTrigger $progress")
            }
        })

        //Super Listener to dispatch to all the others
        super.setTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, start: Int, end: Int) {
            }

            // Only change and completion events are forwarded to the list; start and trigger
            // events stop here.
            override fun onTransitionChange(motionLayout: MotionLayout, start: Int, end: Int, progress: Float) {
                transitionListenerList.filterNotNull().forEach {
                    it.onTransitionChange(motionLayout, start, end, progress)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                transitionListenerList.filterNotNull().forEach {
                    it.onTransitionCompleted(motionLayout, currentId)
                }
                // Runs after the listeners and decides from the completed state id rather than the
                // expanded flag.
                if (this@SingleViewTouchableMotionLayout::navBar.isInitialized && this@SingleViewTouchableMotionLayout::container.isInitialized) {
                    if (currentId == R.id.expanded) {
                        navBar.translationY = (navBar.height).toFloat()
                        container.setPadding(0, 0, 0, 0)
                    } else {
                        navBar.translationY = 0f
                        if (findViewById<LinearLayout>(R.id.fl_mini_player_container)
                                .height != resources.getDimension(R.dimen.player_sheet_total_height).toInt()
                        ) {
                            findViewById<LinearLayout>(R.id.fl_mini_player_container).minimumHeight =
                                resources.getDimension(R.dimen.player_sheet_total_height).toInt()
                        }
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    /**
     * Appends instead of replacing, so the built-in listener and any earlier ones keep receiving
     * events.
     */
    override fun setTransitionListener(listener: TransitionListener?) {
        addTransitionListener(listener)
    }

    override fun addTransitionListener(listener: TransitionListener?) {
        transitionListenerList.add(listener)
    }

    /**
     * The announcement is posted before the transition starts.
     */
    override fun transitionToStart() {
        this.readAccessibilityPlayerState(false)
        super.transitionToStart()
    }

    override fun transitionToEnd() {
        this.readAccessibilityPlayerState(true)
        super.transitionToEnd()
    }

    private fun readAccessibilityPlayerState(show: Boolean) {
        // An announcement is sent only when an accessibility service is enabled. The text depends
        // only on the requested direction.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            val text = if (show) "Full-screen player" else "Minimized player"
            event.text.add(text)
            am.sendAccessibilityEvent(event)
        }
    }

    /**
     * Every event reaches the gesture detector before any filtering, so taps are recognised even
     * when they begin outside the player container.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //Avoids event to be propagated down nor up
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            // Up and cancel always reach MotionLayout so a drag in progress can finish, and they
            // reset tracking for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStarted = false
                return super.onTouchEvent(event)
            }
            else -> {
                //By default, ignore motion event
                //If first touch is started we try to get it
                if (!touchStarted) {
                    LogUtils.LOGD(TAG, "!touchStarted ...  event.y.toInt() " + event.y.toInt())
                    // we listen for interactions on the player container
                    val mp = findViewById<FrameLayout>(R.id.fl_player_container)
                    // The hit rectangle is in the container's parent coordinates and is compared
                    // with the event position in this layout's coordinates. The check decides
                    // once, at the first unhandled event, whether the gesture is tracked.
                    mp.getHitRect(viewRect)
                    touchStarted = viewRect.contains(event.x.toInt(), event.y.toInt())
                }
                //If touch is still valid
                if (touchStarted) {
                    //We dispatch to the tracker
                    return (super.onTouchEvent(event))
                }
            }
        }
        // Untracked events report false, so they are not consumed here.
        return false
    }

    /**
     * Declared after init but used only from onTouchEvent, so it is initialized before any touch
     * arrives.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
            LogUtils.LOGD(TAG, "onSingleTapConfirmed action: ${event?.action}  -- expanded $expanded")
            // Toggles the sheet based on the last progress-derived state, which also sends the
            // matching accessibility announcement.
            if (expanded) {
                transitionToStart()
            } else {
                transitionToEnd()
            }
            // Returning false leaves the tap unconsumed by the detector; onTouchEvent ignores this
            // result anyway.
            return false
        }
    })

    companion object {
        const val TAG = "SingleViewTouchableMotionLayout"
    }
}
