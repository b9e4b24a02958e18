/*
 * A no-argument function whose invoke uses kind to pick one of many small actions on the single
 * stored target, returning a computed value, Unit or true. Kind 0 is the read that
 * MeasureNode.ensureAttached observes; it rebuilds that node's secondaryHolder from the current
 * local config. Other kinds build serial descriptors, invalidate text and draw nodes, send remote
 * action intents, look up input services, read sizes and offsets, or save list scroll state.
 */
package app.deferred

import actions.PendingAction
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveProgramListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.MusicCollectionListAdapter
import com.google.android.gms.internal.measurement.W1_2
import compose.ComposeContext
import descriptors.ClassDescriptor
import descriptors.ContextDescriptor
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import drawing.DrawNode
import foundation.Orientation
import foundation.ResolvedStyle
import geometry.Offset
import geometry.RectValue
import handle.HandleDefaults
import handles.DragHandleState
import host.HostOwner
import host.OwnerObserver
import ime.InputConnectionOwner
import ime.InputMethodHolder
import internals.ActivityOptionsHelper
import internals.DescriptorHashing
import modifier.ModifierNode
import node.NodeUtils
import overlay.OverlayState
import pointer.PointerNode
import reactive.StyleResolver
import reactive.StyleSource
import reflect.TypeRef
import runtime.ValueState
import selection.LayoutBounds
import selection.SelectionSession
import serializers.PolymorphicSerializer
import serializers.SealedElementsBuilder
import serializers.SealedSerializer
import sizing.FractionSource
import sizing.SizeDefaults
import support.Helpers
import textinput.ScrollerPosition
import textinput.TextFieldState
import textnodes.SimpleTextNode
import textnodes.TextLayoutNode
import toggle.ToggleNode
import units.Dp
import units.PackedSize
import units.SizeSource
import java.util.Objects

class SwitchFunction(val kind: Int, val target: Any?) : () -> Any? {

    // The second argument only selects this constructor; it is not stored.
    constructor(action: PendingAction, composeContext: ComposeContext) : this(25, action)

    override fun invoke(): Any? {
        val unit = Unit
        val target = target
        return when (kind) {
            0 -> {
                val local = HolderLocals.localConfig
                val mNode = target as MeasureNode
                // A null config clears secondaryHolder; otherwise a new DispatchHolder is built
                // from it, so each observed change yields a fresh holder.
                val config = NodeUtils.currentValueOf(mNode, local) as HolderConfig?
                mNode.lastKey = config
                mNode.secondaryHolder = if (config != null) {
                    DispatchHolder(config.context, config.density, config.packedValue, config.insets)
                } else {
                    null
                }
                unit
            }
            1 -> StyleResolver.resolve((target as StyleSource).snapshot()) as ResolvedStyle
            2 -> {
                val descriptorKind = PolymorphicKind.OPEN
                val descriptors = arrayOf<SerialDescriptor>()
                val serializer = target as PolymorphicSerializer
                // The open polymorphic descriptor has no fixed element descriptors; its elements
                // come from ElementsFunction kind 13, and the result is wrapped in a
                // ContextDescriptor tied to the serializer's base class.
                val descriptor = Helpers.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    descriptorKind,
                    descriptors,
                    ElementsFunction(13, serializer)
                )
                val baseClass = serializer.baseClass
                ContextDescriptor(descriptor, baseClass)
            }
            3 -> {
                val descriptorKind = PolymorphicKind.SEALED
                val descriptors2 = arrayOf<SerialDescriptor>()
                val serializer = target as SealedSerializer
                // The sealed descriptor's elements are filled in by SealedElementsBuilder using
                // the serializer.
                Helpers.buildDescriptor(
                    "torvonia.ca.listenandroid.media.data.ListenMediaType",
                    descriptorKind,
                    descriptors2,
                    SealedElementsBuilder(serializer, 0)
                )
            }
            // Uses only the first list element; an empty list throws IndexOutOfBoundsException.
            4 -> ((target as ArrayList<*>)[0] as TypeRef).classifier()
            5 -> target as RectValue
            6 -> {
                val descriptor = target as ClassDescriptor
                DescriptorHashing.hashOf(descriptor, descriptor.typeParameters)
            }
            7 -> {
                val toggle = target as ToggleNode
                // The toggle's value is not changed here; the callback receives the negated value
                // and decides what to do with it.
                toggle.onValueChange.invoke(!toggle.value)
                unit
            }
            8 -> target as OverlayState
            // The new scroller position is created with 0.0f as its starting value.
            9 -> ScrollerPosition(target as Orientation, 0.0f)
            10 -> (target as TextFieldState).layoutResult()
            11 -> {
                val size = (target as SizeSource).packedSize()
                PackedSize(size)
            }
            12 -> (target as DragHandleState).position()
            13 -> {
                (target as SelectionSession).close()
                unit
            }
            14 -> {
                val actionIntent = (target as RemoteAction).actionIntent
                // From SDK 34 the intent is sent with an options bundle built from
                // ActivityOptions.makeBasic() through ActivityOptionsHelper, and any
                // CanceledException is caught; below 34, plain send() lets that exception
                // propagate.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Objects.toString(actionIntent)
                        e.toString()
                    }
                } else {
                    actionIntent.send()
                }
                unit
            }
            15 -> {
                val pointerNode: ModifierNode = target as PointerNode
                // A detached pointer node yields LayoutBounds.NONE.
                if (pointerNode.isAttached) W1_2.l(pointerNode) else LayoutBounds.NONE
            }
            16 -> {
                // "input_method" is the platform's input method service name, so the cast to
                // InputMethodManager matches the returned service.
                val systemService = ((target as InputMethodHolder).view as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            17 -> {
                val view = (target as InputConnectionOwner).view
                // Passing false means the connection is not a full editor.
                BaseInputConnection(view, false)
            }
            18 -> {
                val textNode = target as TextLayoutNode
                // The cached layout is cleared before semantics, measurement and draw are
                // invalidated; kinds 18 and 19 do this for two node types, and each returns true.
                textNode.cachedLayout = null
                NodeUtils.invalidateSemantics(textNode)
                NodeUtils.invalidateMeasurement(textNode)
                NodeUtils.invalidateDraw(textNode)
                true
            }
            19 -> {
                val textNode = target as SimpleTextNode
                textNode.cachedLayout = null
                NodeUtils.invalidateSemantics(textNode)
                NodeUtils.invalidateMeasurement(textNode)
                NodeUtils.invalidateDraw(textNode)
                true
            }
            20 -> {
                // Reads HandleDefaults.spec without using the result, then returns a copy of the
                // state's offset made from its packed value.
                HandleDefaults.spec
                val packed = ((target as ValueState<*>).value as Offset).packedValue
                Offset(packed)
            }
            21 -> {
                (target as androidx.lifecycle.i_2).n = null
                unit
            }
            22 -> androidx.lifecycle.e0_2.h(target as androidx.lifecycle.r0_2)
            23 -> {
                NodeUtils.invalidateDraw(target as DrawNode)
                unit
            }
            // The stored function is called with false, and its result is discarded.
            24 -> {
                (target as (Boolean) -> Any?).invoke(false)
                unit
            }
            25 -> {
                (target as PendingAction).invoke()
                // Kind 25 comes from the secondary constructor and returns true after running the
                // action.
                true
            }
            26 -> {
                // The fraction is read on every call, so the Dp follows the source's current
                // value.
                val size = Helpers.lerp(SizeDefaults.minSize, SizeDefaults.maxSize, (target as FractionSource).fraction())
                Dp(size)
            }
            27 -> {
                val owner: LifecycleOwner = target as HostOwner
                // Each call adds a new OwnerObserver to the owner's lifecycle, so repeated calls
                // register more than one observer.
                owner.lifecycle.addObserver(OwnerObserver(0, owner))
                unit
            }
            28 -> LiveProgramListAdapter.ListViewHolder.saveScrollState(target as LiveProgramListAdapter)
            else -> MusicCollectionListAdapter.ListViewHolder.saveState(target as MusicCollectionListAdapter)
        }
    }
}
