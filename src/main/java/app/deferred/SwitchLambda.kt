/*
 * A single Function1 class stands in for many small lambdas by branching on an integer kind fixed
 * at construction. Each call to invoke casts its argument to the type that kind expects. It then
 * returns Unit, null or a built value: an overscroll effect, a scroll spec, a serializer, a
 * position holder, a text delete command, link style ranges, descriptor elements or a key-value
 * string. Because kind is a val, a given instance takes the same branch on every call.
 */
package app.deferred

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import builtins.Serializers
import config.JsonConfig
import contenttypes.AlternateJsonType
import contenttypes.PrimaryJsonType
import converter.JsonConverter
import descriptors.DescriptorBuilder
import editing.SelectionState
import gestures.Axis
import gestures.StandardViewSpec
import gestures.TvViewSpec
import input.DeleteAroundCommand
import json.DeferredDescriptor
import jsonformat.JsonStrings
import lazylist.ListContext
import lazylist.ListScrollState
import lookup.SerializerLookup
import negotiation.NegotiationConfig
import node.Refreshable
import pager.PagerPosition
import platform.PlatformLocals
import pointer.PointerChange
import reflection.ClassRef
import registration.Converters
import runtime.LocalScope
import runtime.Locals
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsMode
import serialinternal.ClassChecks
import serialization.CapturingLambda
import serialization.DynamicSerializer
import styledtext.AnnotationRange
import styledtext.Link
import styledtext.TextStyleSpan
import text.CharBreaks
import text.ScrollerPosition
import units.ScreenDensity

/**
 * Callers must pass an argument of the type the chosen branch casts to; any other type throws
 * ClassCastException inside invoke.
 */
class SwitchLambda(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    // Both arguments are ignored; this form always builds the kind 11 lambda.
    constructor(index: Int, owner: ListContext) : this(11)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as Refreshable).refresh()
            Unit
        }
        // Kinds 1, 2, 8, 11, 17 and 18 ignore the argument and return Unit, while kind 9 returns
        // null.
        1 -> Unit
        2 -> Unit
        3 -> {
            val scope = p1 as LocalScope
            // Reads three locals from the scope; an EdgeEffectOverscroll is built only when
            // overscroll settings are present, otherwise the result is null.
            val context = Locals.currentValue(scope, LocalContext) as Context
            val density = Locals.currentValue(scope, PlatformLocals.density) as ScreenDensity
            val settings = Locals.currentValue(scope, OverscrollLocals.settings) as OverscrollSettings?
            if (settings != null) {
                EdgeEffectOverscroll(context, density, settings.color, settings.padding)
            } else {
                null
            }
        }
        4 -> {
            SemanticsKeys.modeKey.setValue(p1 as SemanticsConfig, SemanticsMode.standard)
            Unit
        }
        5 -> IntValueHolder(p1 as Int)
        6 -> {
            val scope = p1 as LocalScope
            // TV devices (leanback) get their own scroll spec
            if (!(Locals.currentValue(scope, LocalContext) as Context).packageManager
                    .hasSystemFeature("android.software.leanback")
            ) {
                StandardViewSpec.instance
            } else {
                TvViewSpec.instance
            }
        }
        // Yields true for every pointer change whose type is anything other than 2.
        7 -> (p1 as PointerChange).type != 2
        8 -> Unit
        9 -> null
        10 -> {
            val list = p1 as List<*>
            // Going through Number lets either Int or Long entries be restored, e.g. [3, 120L]
            // gives ListScrollState(3, 120).
            ListScrollState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        11 -> Unit
        12 -> {
            val type = p1 as ClassRef
            // DynamicSerializer is the fallback only for interfaces, so a non-interface class with
            // no serializer found yields null.
            SerializerLookup.find(type)
                ?: if (ClassChecks.isInterface(type)) DynamicSerializer(type) else null
        }
        13 -> {
            val type = p1 as ClassRef
            val serializer = SerializerLookup.find(type)
                ?: if (ClassChecks.isInterface(type)) DynamicSerializer(type) else null
            // Same lookup as kind 12, but a found serializer is wrapped by Serializers.nullable; a
            // null lookup result stays null.
            serializer?.let { Serializers.nullable(it) }
        }
        14 -> {
            val list = p1 as List<*>
            // Expects the list as [Int, Float]; the whole list is also captured by the
            // CapturingLambda.
            PagerPosition(list[0] as Int, list[1] as Float, CapturingLambda(2, list))
        }
        15 -> {
            (p1 as SemanticsConfig).set(SemanticsKeys.flagKey, Unit)
            Unit
        }
        16 -> {
            val config = p1 as NegotiationConfig
            // One converter instance serves both content types registered below.
            val converter = JsonConverter(JsonConfig.json)
            Converters.register(config, PrimaryJsonType.value, converter)
            Converters.register(config, AlternateJsonType.value, converter)
            Unit
        }
        17 -> Unit
        18 -> Unit
        19 -> {
            val state = p1 as SelectionState
            val text = state.content.text
            // Only the low 32 bits of the packed selection are used as the cursor.
            val cursor = (state.selection and 0xffffffffL).toInt()
            // Start of the character (or emoji) before the cursor
            val start = if (cursor > 0) {
                val emoji = CharBreaks.emojiHelper()
                if (emoji == null) {
                    // Without an emoji helper, the start steps back one code point so a surrogate
                    // pair counts as one character: a pair at 2..3 with cursor 4 gives start 2.
                    Character.offsetByCodePoints(text, cursor, -1)
                } else {
                    val emojiStart = emoji.emojiStart(text, cursor - 1)
                    // A negative emojiStart means the helper found no emoji there, so the code
                    // point step is used instead.
                    if (emojiStart < 0) Character.offsetByCodePoints(text, cursor, -1) else emojiStart
                }
            } else {
                -1
            }
            // Cursor 0 gives start -1 and a null command; otherwise cursor minus start characters
            // are removed before the cursor and none after.
            if (start != -1) {
                DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - start, 0)
            } else {
                null
            }
        }
        20 -> {
            val state = p1 as SelectionState
            val text = state.content.text
            val next = CharBreaks.followingBreak((state.selection and 0xffffffffL).toInt(), text)
            // followingBreak returns -1 when there is no later break; otherwise the span from the
            // cursor to that break is deleted after the cursor.
            if (next != -1) {
                DeleteAroundCommand(0, next - (state.selection and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        21 -> {
            val state = p1 as SelectionState
            // Kinds 21 to 24 return null when the offset is null; previous-word and line-start
            // offsets delete before the cursor, next-word and line-end offsets delete after it.
            state.previousWordOffset()?.let { offset ->
                DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
            }
        }
        22 -> {
            val state = p1 as SelectionState
            state.nextWordOffset()?.let { offset ->
                DeleteAroundCommand(0, offset.toInt() - (state.selection and 0xffffffffL).toInt())
            }
        }
        23 -> {
            val state = p1 as SelectionState
            state.lineStartOffset()?.let { offset ->
                DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
            }
        }
        24 -> {
            val state = p1 as SelectionState
            state.lineEndOffset()?.let { offset ->
                DeleteAroundCommand(0, offset.toInt() - (state.selection and 0xffffffffL).toInt())
            }
        }
        25 -> {
            val list = p1 as List<*>
            // A true second element selects the vertical axis; the first element is the scroll
            // value.
            val axis = if (list[1] as Boolean) Axis.Vertical else Axis.Horizontal
            ScrollerPosition(axis, list[0] as Float)
        }
        26 -> {
            val range = p1 as AnnotationRange
            val item = range.item
            val styles = if (item is Link) item.styles() else null
            // A second range is added only when the link has at least one of its four styles. If
            // only focused, hovered or pressed styles exist, that range uses a default
            // TextStyleSpan. The original range always stays first in the list.
            if (styles != null &&
                (styles.style != null || styles.focusedStyle != null ||
                    styles.hoveredStyle != null || styles.pressedStyle != null)
            ) {
                val linkStyles = (range.item as Link).styles()
                val style = linkStyles?.style
                    ?: TextStyleSpan(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                listOf(range, AnnotationRange(range.start, range.end, style))
            } else {
                listOf(range)
            }
        }
        27 -> {
            (p1 as SemanticsConfig).set(SemanticsKeys.markerKey, Unit)
            Unit
        }
        28 -> {
            val builder = p1 as DescriptorBuilder
            // Adds five named elements in this order, backed by deferred descriptors from
            // DescriptorSource kinds 8 to 12.
            DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(DescriptorSource(8)))
            DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(DescriptorSource(9)))
            DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(DescriptorSource(10)))
            DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(DescriptorSource(11)))
            DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(DescriptorSource(12)))
            Unit
        }
        else -> {
            // Any kind outside 0 to 28 lands here; the key is written by printQuoted, then ':' and
            // the value's string form are appended.
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value
            val builder = StringBuilder()
            JsonStrings.printQuoted(builder, key)
            builder.append(':').append(value).toString()
        }
    }
}
