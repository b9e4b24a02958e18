/*
 * Implements a stream collector whose behaviour is chosen by kind, with the four untyped slots
 * meaning different things for each kind. Kind 0 turns press, hover and focus interactions into
 * counters and node flags, and redraws only when a flag changes. Kind 1 cancels and joins the
 * previous transform job before launching a new one, so only the newest value is transformed. Any
 * other kind starts or ends a text input session from a focus boolean.
 */
package app.deferred

import handle.EditProcessor
import interaction.CancelEvent
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnter
import interaction.HoverExit
import interaction.Interaction
import interaction.PressEvent
import interaction.ReleaseEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import node.NodeUtils
import streamops.LatestTransformFlow
import streamops.ScopedCancellation
import streams.StreamCollector
import textinput.InputSessions
import textinput.TextFieldState
import textservice.EditCallback
import textservice.TextInputService

class CollectorAdapter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : StreamCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val interaction = value as Interaction
                val focusCount = third as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val pressCount = first as Ref.IntRef
                // Release and cancel both undo a press, so overlapping presses keep the node
                // pressed until the count drops to zero; for example, press, press, release leaves
                // 1, and pressed stays true.
                if (interaction is PressEvent) {
                    pressCount.element++
                } else if (interaction is ReleaseEvent) {
                    pressCount.element--
                } else if (interaction is CancelEvent) {
                    pressCount.element--
                } else if (interaction is HoverEnter) {
                    hoverCount.element++
                } else if (interaction is HoverExit) {
                    hoverCount.element--
                } else if (interaction is FocusGained) {
                    focusCount.element++
                } else if (interaction is FocusLost) {
                    focusCount.element--
                }
                // Flags come from counts above zero, so an unmatched exit that pushes a count
                // below zero still reads as false.
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = fourth as InteractionNode
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                // Draw is invalidated at most once per interaction, and not at all when every flag
                // is unchanged.
                if (changed) {
                    NodeUtils.invalidateDraw(node)
                }
            }
            1 -> {
                val jobRef = first as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                // Joining after cancel waits for the old transform to finish before the new one
                // starts, so two transforms never run at once on the same collector.
                if (previous != null) {
                    previous.cancel(ScopedCancellation("Child of the scoped flow was cancelled"))
                    previous.join()
                }
                val collector = fourth as StreamCollector
                val owner = third as LatestTransformFlow
                // UNDISPATCHED runs the new transform in the caller's thread until its first
                // suspension, before emit returns.
                jobRef.element = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    owner.transform(collector, value)
                }
            }
            else -> {
                val focused = value as Boolean
                val state = first as TextFieldState
                // A session starts only when the value is true and the state also reports focus;
                // any other combination ends the session.
                if (focused && state.hasFocus()) {
                    val processor = third as EditProcessor
                    val textValue = processor.currentValue()
                    val options = processor.options
                    InputSessions.startSession(second as TextInputService, state, textValue, fourth as EditCallback, options)
                } else {
                    InputSessions.endSession(state)
                }
            }
        }
    }
}
