/*
 * A function reference whose invoke uses kind to pick one of several unrelated actions on the
 * bound receiver: calling requestFocusFor on a requester's target, creating a content capture
 * wrapper, reading a drag handle position, dispatching back handlers, flushing pending focus
 * invalidations, or testing the current thread. The focus flush in kind 5 walks from the active
 * focus target up through enclosing layout nodes, sends each pending event node its state, and
 * marks any that remain inactive through clearInactive.
 */
package app.deferred

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import backnav.BackHandlerRegistry
import capture.ContentCaptureWrapper
import capturecompat.ViewCaptureSetup
import collection.NodeSet
import errors.Preconditions
import focus.FocusEventNode
import focus.FocusInvalidationManager
import focus.FocusStateKind
import focus.FocusTargetNode
import handles.DragHandleState
import kotlin.jvm.internal.FunctionReferenceImpl
import modifier.ModifierNode
import node.LayoutNode
import node.NodeUtils
import node.TailModifierNode
import sessioncompat.SessionLookup

class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> FocusTargetNode.requestFocusFor((receiver as FocusRequesterNode).target)
            1 -> {
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // ViewCaptureSetup runs only from SDK 30 and the session lookup only from SDK 29;
                // below 29, or when no session is found, the result is null.
                if (sdk >= 30) {
                    ViewCaptureSetup.prepare(view)
                }
                if (sdk >= 29) {
                    val session: ContentCaptureSession? = SessionLookup.sessionFor(view)
                    if (session != null) {
                        return ContentCaptureWrapper(session, view)
                    }
                }
                null
            }
            2 -> (receiver as DragHandleState).position()
            3 -> {
                (receiver as BackHandlerRegistry).dispatch()
                Unit
            }
            4 -> {
                (receiver as BackHandlerRegistry).dispatch()
                Unit
            }
            5 -> {
                val manager = receiver as FocusInvalidationManager
                val owner = manager.owner
                val activeTarget = owner.activeTarget
                val targets = manager.targets
                val eventNodes = manager.eventNodes
                // With no active target, every pending event node is told Inactive; an active
                // target that is not attached sends no events, and the pending sets are simply
                // cleared below.
                if (activeTarget == null) {
                    clearInactive(eventNodes)
                } else if (activeTarget.isAttached) {
                    // The active target is invalidated only if it was queued in targets.
                    if (targets.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val state = activeTarget.focusState()
                    if (!activeTarget.node.isAttached) {
                        Preconditions.fail("visitAncestors called on an unattached node")
                    }
                    var current: ModifierNode? = activeTarget.node
                    var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(activeTarget)
                    // Counts focus targets met while walking up; only the nearest one gets the real state.
                    var focusTargets = 0
                    while (layoutNode != null) {
                        // A layout node whose head aggregate set shares no bits with the mask is
                        // skipped without visiting its modifiers.
                        if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (current != null) {
                                val kindSet = current.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargets++
                                    }
                                    if (current is FocusEventNode && eventNodes.contains(current)) {
                                        // An event node gets the real state while at most one
                                        // counted node has been met, counting itself, and gets
                                        // ActiveParent once two or more have been met.
                                        if (focusTargets <= 1) {
                                            current.onFocusEvent(state)
                                        } else {
                                            current.onFocusEvent(FocusStateKind.ActiveParent)
                                        }
                                        // Removing a notified node stops clearInactive from later
                                        // overriding its event with Inactive.
                                        eventNodes.remove(current)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        layoutNode = layoutNode.parent()
                        val nodes = layoutNode?.nodes
                        // Each parent layout node is scanned starting from its tail and following
                        // parent links.
                        current = if (nodes != null) nodes.tail as TailModifierNode else null
                    }
                    clearInactive(eventNodes)
                }
                // Focus is reset when nothing is active or the root target reports Inactive after
                // the flush.
                if (owner.activeTarget == null || owner.rootTarget.focusState() == FocusStateKind.Inactive) {
                    owner.resetFocus()
                }
                targets.clear()
                eventNodes.clear()
                manager.scheduled = false
                Unit
            }
            6 -> {
                // Kinds 6 and 7 return whether the current thread's name starts with the given
                // prefix, matching case.
                val name = Thread.currentThread().name
                name.startsWith("Firebase Background Thread #", false)
            }
            7 -> {
                val name = Thread.currentThread().name
                name.startsWith("Firebase Blocking Thread #", false)
            }
            else -> !Looper.getMainLooper().isCurrentThread
        }
    }

    // Walks the set's packed metadata groups and marks every stored node inactive.
    private fun clearInactive(set: NodeSet) {
        val elements = set.elements
        val metadata = set.metadata
        // Returns at once when metadata has fewer than two entries.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        var group = 0
        while (true) {
            var slots = metadata[group]
            // A group that fails this mask test is skipped whole, without looking at its slots.
            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                // Gives 8 for every group before lastIndex and 7 for the last one: with group 2
                // and lastIndex 3, (2 - 3).inv() is 0, so 8 - 0 = 8; at group 3, 0.inv() is -1,
                // whose top bit shifted down is 1, so 8 - 1 = 7.
                val count = 8 - ((group - lastIndex).inv() ushr 31)
                var i = 0
                while (i < count) {
                    // Only slots whose low byte is below 128 are treated as holding an element;
                    // the slots word then shifts by one byte for each step.
                    if ((slots and 0xffL) < 128L) {
                        (elements[(group shl 3) + i] as FocusEventNode).onFocusEvent(FocusStateKind.Inactive)
                    }
                    slots = slots shr 8
                    i += 1
                }
                // A short group ends the walk, and that happens only at the last group.
                if (count != 8) break
            }
            if (group == lastIndex) break
            group += 1
        }
    }
}
