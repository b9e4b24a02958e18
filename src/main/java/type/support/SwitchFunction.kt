/*
 * Packs many unrelated one-argument callbacks into one class. kind picks a branch of invoke,
 * captured holds the object that branch acts on, and p1 is cast to whatever that branch expects,
 * so pairing a kind with the wrong captured can fail with ClassCastException. The branches cover
 * type rendering and type-parameter erasure, journal summaries, client plugin installation, and
 * closing or cancelling calls, connections and tasks. Others resume suspended awaiters, end
 * drag-and-drop and configure graphics layers. Many branches return Unit; others return strings,
 * booleans, types or state values. Branch 11 recurses by building a fresh SwitchFunction of the
 * same kind.
 */
package type.support

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import animation.Vector4

import attributes.Attributes

import builtins.ClassMapping

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.TabDrawBlock

import client.Client
import client.PluginRegistryFactory

import colorspace.ColorSpace
import colorspace.ColorSpaces

import com.google.android.gms.internal.cast.q_2
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.W1_2

import commander.CommandAwaiter

import commands.CommandSink

import declarations.OwnerDescriptor

import descriptors.ClassDescriptor
import descriptors.MemberDescriptor
import descriptors.ModuleDescriptor
import descriptors.TypeParameterDescriptor

import dragdrop.DropNode

import erasure.UpperBoundEraser

import events.EventType
import events.TimedEvent

import gestures.DropEvent

import graphics.LayerModifierNode
import graphics.LayerScope
import graphics.colorOf

import history.EndEvent
import history.FirstEvent
import history.FirstValue
import history.FirstWrapper
import history.Journal
import history.ListEvent
import history.PairAction
import history.PairEvent
import history.SecondEvent
import history.SecondValue
import history.SecondWrapper
import history.SingleAction
import history.SingleEvent
import history.TagEvent
import history.WrappedAction

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import jobs.Cancellations
import jobs.CompletableTask
import jobs.SuspendedContinuation
import jobs.Task

import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

import messages.Message

import nodes.DrawScope
import nodes.LayoutNode
import nodes.NodeTraversal
import nodes.TraversalAction

import okhttp3.Call
import okhttp3.ResponseBody

import playback.CompletionState
import playback.ControllerTask

import plugins.ClientLog
import plugins.ClientPlugin
import plugins.PluginInstallation

import primitives.BuiltInType

import projections.ErasedProjections

import reflection.TypeArgument
import reflection.Variance

import remote.CallbackAwaiter

import resolve.DescriptorNames

import results.ResultAwaiter

import screens.HostActivity

import session.StateAwaiter

import summary.Summary

import transport.Connection

import typeattributes.ErasureAttributes

import units.Density

import work.FutureHolder

// Shared function object; [kind] selects which operation on [captured] invoke performs.
class SwitchFunction(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any kind outside 0..28 lands in the else branch, which expects an UnwrappedType and an
     * OwnerDescriptor rather than rejecting the kind.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // captured must be a function taking KotlinType; whatever it returns is rendered with
            // toString, so this branch yields a String.
            0 -> (captured as (KotlinType) -> Any).invoke(p1 as KotlinType).toString()
            1 -> {
                val entry = p1 as ErasureKey
                val key = entry.typeParameter
                val resultInfo = captured as UpperBoundEraser
                val predefinedFragment = entry.attributes
                val predefinedArguments = predefinedFragment.visitedTypeParameters
                // When the parameter's original is already in the visited set carried by the
                // attributes, this returns the eraser's default instead of walking its bounds
                // again.
                if (predefinedArguments != null && predefinedArguments.contains(key.original)) {
                    resultInfo.erasedDefault(predefinedFragment)
                } else {
                    val defaultType = key.defaultType
                    // visitedNodes is handed to W1_2.t and afterwards supplies every parameter
                    // mapped below; if it stays empty, the substitutor replaces nothing.
                    val visitedNodes = LinkedHashSet<TypeParameterDescriptor>()
                    W1_2.t(defaultType, defaultType, visitedNodes, predefinedArguments)
                    // Each collected parameter is keyed by its type constructor. One already
                    // visited becomes a star projection. Any other becomes an erased projection,
                    // erased with attributes copied so that key is appended to the visited set, or
                    // to a set from C1_2.P when none exists.
                    val parameters = visitedNodes.associateBy({ it.typeConstructor }) { parameter ->
                        if (predefinedArguments != null && predefinedArguments.contains(parameter)) {
                            StarProjections.create(parameter, predefinedFragment)
                        } else {
                            val argument = predefinedFragment.visitedTypeParameters
                            ErasedProjections.create(
                                parameter,
                                predefinedFragment,
                                resultInfo,
                                resultInfo.erase(
                                    parameter,
                                    ErasureAttributes.copy(
                                        predefinedFragment,
                                        0,
                                        false,
                                        if (argument != null) argument + key else C1_2.P(key),
                                        null,
                                        47
                                    )
                                )
                            )
                        }
                    }
                    val fragmentType = TypeSubstitutor(ConstructorSubstitution(1, parameters))
                    val bounds = resultInfo.upperBoundsOf(fragmentType, key.upperBounds, predefinedFragment)
                    // A single bound is returned as is, and no bounds falls back to the default.
                    // Two or more throw IllegalArgumentException, e.g. bounds [A, B] fail while
                    // [A] yields A.
                    if (bounds.isNotEmpty()) {
                        if (bounds.size != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        bounds.single()
                    } else {
                        resultInfo.erasedDefault(predefinedFragment)
                    }
                }
            }
            2 -> {
                // Renders a type argument as Kotlin source writes it: a null variance gives the
                // star, OUT over String gives "out String" and IN gives "in String".
                val projection = p1 as TypeArgument
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val text = projection.type.toString()
                    when (variance) {
                        Variance.INVARIANT -> text
                        Variance.IN -> "in $text"
                        Variance.OUT -> "out $text"
                    }
                }
            }
            3 -> {
                // Builds a Summary for requestedKey from the journal's events in recorded order;
                // with no anchor, or a key other than the anchor's, every field is null.
                val requestedKey = p1 as String
                val journal = captured as Journal
                val anchor = journal.anchor
                if (anchor == null) {
                    Summary(null, null, null, null)
                } else {
                    val events = journal.records.map { it.event }
                    if (requestedKey == anchor.key) {
                        val firstItems = ArrayList<Any?>()
                        val secondItems = ArrayList<Any?>()
                        val thirdItems = ArrayList<Any?>()
                        val actions = ArrayList<Any?>()
                        var currentTag: String? = null
                        // Scanning stops at the first EndEvent or rejected tag, and events of
                        // other types are skipped. Absent lists leave the collected ones
                        // untouched, so a matched anchor yields empty lists rather than null.
                        for (event in events) {
                            if (event is EndEvent) {
                                break
                            }
                            if (event is TagEvent) {
                                // Stop at the first tag that does not belong to the anchored run.
                                if (!anchor.anyTag && event.tag != anchor.tag ||
                                    currentTag != null && currentTag != event.tag
                                ) {
                                    break
                                }
                                // currentTag fixes the run to the first accepted tag: with anyTag
                                // true, tags x, x, y stop at y; with anyTag false and anchor tag
                                // a, a first tag b stops at once.
                                currentTag = event.tag
                            } else if (event is ListEvent) {
                                event.first?.let { firstItems.addAll(it) }
                                event.second?.let { secondItems.addAll(it) }
                                event.third?.let { thirdItems.addAll(it) }
                            } else if (event is FirstEvent) {
                                // Actions keep event order across the four action kinds, e.g. a
                                // FirstEvent then a PairEvent give a wrapped action followed by a
                                // PairAction.
                                actions.add(WrappedAction(FirstWrapper(FirstValue(event.value, event.extra))))
                            } else if (event is SecondEvent) {
                                actions.add(WrappedAction(SecondWrapper(SecondValue(event.value, event.extra))))
                            } else if (event is SingleEvent) {
                                actions.add(SingleAction(event.value, null))
                            } else if (event is PairEvent) {
                                actions.add(PairAction(event.value, event.extra))
                            }
                        }
                        Summary(firstItems, secondItems, thirdItems, actions)
                    } else {
                        Summary(null, null, null, null)
                    }
                }
            }
            4 -> {
                // Installs the captured plugin into the client. The installed-plugins Attributes
                // are created on first use through computeIfAbsent. The plugin's configuration
                // block must already be registered under its key, or !! throws
                // NullPointerException.
                val encoder = p1 as Client
                val encodersKey = PluginInstallation.INSTALLED_PLUGINS
                val encodersRegistryKey = PluginRegistryFactory.INSTANCE
                val serializersModule = encoder.attributes.computeIfAbsent(
                    encodersKey,
                    encodersRegistryKey
                ) as Attributes

                val customContext = encoder.config
                val builtSerializers = customContext.pluginConfigurations
                val plugin = captured as ClientPlugin
                val informationBuilder = builtSerializers[plugin.key]!!
                @Suppress("UNCHECKED_CAST")
                val builtValue = plugin.prepare(informationBuilder as Function1<Any?, Any?>)
                // The plugin is installed before it is recorded, so if install throws, the
                // registry does not list it.
                plugin.install(builtValue, encoder)
                serializersModule.put(plugin.key, builtValue)
                Unit
            }
            // Branches 5, 9, 10 and 13 ignore p1 and only release the captured object; branch 9
            // tolerates a null body.
            5 -> {
                (captured as Connection).close()
                Unit
            }
            6 -> {
                val chunk = p1 as Density
                (captured as LayoutNode).setDensity(chunk)
                Unit
            }
            // Returns the counter's value from before the increment, as getAndIncrement does, so a
            // counter at 0 yields 0 and then holds 1.
            7 -> {
                ((captured as q_2).b as AtomicInteger).getAndIncrement()
            }
            8 -> {
                // The controller, when present, is given its task before finish is called; without
                // one the activity simply finishes.
                val activity = captured as HostActivity
                val controller = activity.controller
                if (controller != null) {
                    controller.execute(ControllerTask(controller, 2))
                }
                activity.finish()
                Unit
            }
            9 -> {
                (captured as ResponseBody?)?.close()
                Unit
            }
            10 -> {
                (captured as Call).cancel()
                Unit
            }
            11 -> {
                // Ends a drag for one drop node during traversal; a detached node skips its whole
                // subtree and is neither notified nor cleared.
                val nodeReference = p1 as DropNode
                if (!nodeReference.node.isAttached) {
                    TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = nodeReference.child
                    if (child != null) {
                        val notifier = captured as DropEvent
                        // The child is visited first by a new visitor of the same kind, and its
                        // descendants are walked only when that visit continues, so they all get
                        // onEnded before this node's own target.
                        val visitor = SwitchFunction(11, notifier)
                        if (visitor.invoke(child) == TraversalAction.ContinueTraversal) {
                            NodeTraversal.traverseDescendants(child, visitor)
                        }
                    }
                    // Every attached node's target hears that the drag ended, then child and target
                    // are cleared, whether or not a child was present.
                    nodeReference.target?.onEnded(captured as DropEvent)
                    nodeReference.child = null
                    nodeReference.target = null
                    TraversalAction.ContinueTraversal
                }
            }
            12 -> {
                // Completion handler for the engine job: a failure cancels the captured task with
                // a cancellation built from the error, while normal completion completes the task.
                val error = p1 as Throwable?
                val engineSession = captured as CompletableTask
                if (error != null) {
                    ClientLog.LOGGER.trace("Cancelling request because engine Job failed with error: $error")
                    engineSession.cancel(Cancellations.create("Engine failed", error))
                } else {
                    ClientLog.LOGGER.trace("Cancelling request because engine Job completed")
                    engineSession.complete()
                }
                Unit
            }
            13 -> {
                (captured as Task).cancel(null)
                Unit
            }
            14 -> {
                // True only for a member with exactly one parameter whose containing class's fully
                // qualified name is a key of ClassMapping.mappedNames; a container that is not a
                // ClassDescriptor makes the cast throw.
                val descriptor = p1 as MemberDescriptor
                var matches = false
                if (descriptor.parameterCount() == 1) {
                    val container = descriptor.containingDeclaration as ClassDescriptor
                    val name = DescriptorNames.fqNameUnsafe(container)
                    if (ClassMapping.mappedNames.containsKey(name)) {
                        matches = true
                    }
                }
                matches
            }
            15 -> {
                // The tab block draws first and drawContent second, so the content is painted over
                // whatever the block drew.
                val lifecycle_owner = p1 as DrawScope
                (captured as TabDrawBlock).invoke(lifecycle_owner)
                lifecycle_owner.drawContent()
                Unit
            }
            16 -> {
                val params = p1 as LayerScope
                // Shadow elevation is element.a scaled by the scope's density, e.g. 4 at density
                // 2.5 sets 10; the remaining fields are copied unchanged.
                val element = captured as ShadowGraphicsLayerElement
                val elevation = element.a
                params.setShadowElevation(params.graphicsDensity.density * elevation)
                params.setShape(element.b)
                params.setClip(element.c)
                params.setAmbientShadowColor(element.d)
                params.setSpotShadowColor(element.e)
                Unit
            }
            17 -> {
                // Completion callback for the held future. No error requires the future to be done
                // already, or else IllegalArgumentException is thrown. A CancellationException
                // cancels it with interruption. Any other error is unwrapped one level, e.g. an
                // exception whose cause is an IOException sets the IOException.
                val holder = captured as FutureHolder
                val throwable = p1 as Throwable?
                if (throwable == null) {
                    holder.future
                        .takeIf { it.isDone }
                        ?.let { true } ?: throw IllegalArgumentException("Failed requirement.")
                } else if (throwable is CancellationException) {
                    holder.future.cancel(true)
                } else {
                    val future = holder.future
                    future.setException(throwable.cause ?: throwable)
                }
                Unit
            }
            18 -> {
                // Resumes the awaiter's stored continuation with the state, and drops the state
                // when none is stored; branches 22, 24 and 27 do the same for other awaiter types.
                val fragment = p1 as CompletionState
                (captured as StateAwaiter)
                    .continuation
                    ?.resume(fragment)
                Unit
            }
            19 -> {
                // Renders one element of a container that may hold itself. The check uses
                // identity, so only captured itself prints as "(this)" and an equal copy prints
                // normally. Branches 20 and 21 behave the same.
                if (p1 !== captured) p1.toString() else "(this)"
            }
            20 -> {
                if (p1 !== captured) p1.toString() else "(this)"
            }
            21 -> {
                if (p1 !== captured) p1.toString() else "(this)"
            }
            22 -> {
                val response = p1 as CompletionState
                @Suppress("UNCHECKED_CAST")
                ((captured as CallbackAwaiter).continuation as SuspendedContinuation<CompletionState>?)
                    ?.resume(response)
                Unit
            }
            23 -> {
                // Looks up the built-in class with captured's fully qualified name among the
                // module's built-ins; the local captured shadows the property.
                val scoped = p1 as ModuleDescriptor
                val captured = captured as BuiltInType
                scoped
                    .builtIns
                    .getBuiltInClassByFqName(
                        captured.fqName
                    )
            }
            24 -> {
                val response = p1 as CompletionState
                @Suppress("UNCHECKED_CAST")
                ((captured as CommandAwaiter).continuation as SuspendedContinuation<CompletionState>?)
                    ?.resume(response)
                Unit
            }
            25 -> {
                // Clamps the Oklab components and converts the colour to the captured colour space.
                val padding = p1 as Vector4
                // colorOf receives v2, v3, v4, then v1; v2 and v1 clamp to 0..1 and v3, v4 to
                // -0.5..0.5, e.g. v3 = 0.8 becomes 0.5.
                colorOf(
                    padding.v2.coerceIn(0f, 1f),
                    padding.v3.coerceIn(-0.5f, 0.5f),
                    padding.v4.coerceIn(-0.5f, 0.5f),
                    padding.v1.coerceIn(0f, 1f),
                    ColorSpaces.Oklab
                ).convert(captured as ColorSpace)
            }
            26 -> {
                val layerBlock = p1 as LayerScope
                // Copies the captured node's layer properties onto the scope; translationX is set
                // to 0 each time rather than taken from the node.
                val layerBuilder = captured as LayerModifierNode
                layerBlock.setScaleX(layerBuilder.scaleX)
                layerBlock.setScaleY(layerBuilder.scaleY)
                layerBlock.setAlpha(layerBuilder.alpha)
                layerBlock.setTranslationX(0.0f)
                layerBlock.setShadowElevation(layerBuilder.shadowElevation)
                // Changed properties are recorded as bits in mutatedFields.
                val rotationZ = layerBuilder.rotationZ
                // Only a differing value sets its bit, so reapplying the same rotationZ leaves
                // mutatedFields unchanged; if both rotationZ and cameraDistance change, 0xC00 is
                // added.
                if (layerBlock.rotationZ != rotationZ) {
                    layerBlock.mutatedFields = layerBlock.mutatedFields or 0x400
                    layerBlock.rotationZ = rotationZ
                }
                val cameraDistance = layerBuilder.cameraDistance
                if (layerBlock.cameraDistance != cameraDistance) {
                    layerBlock.mutatedFields = layerBlock.mutatedFields or 0x800
                    layerBlock.cameraDistance = cameraDistance
                }
                layerBlock.setTransformOrigin(layerBuilder.transformOrigin)
                layerBlock.setShape(layerBuilder.shape)
                layerBlock.setClip(layerBuilder.clip)
                layerBlock.setAmbientShadowColor(layerBuilder.ambientShadowColor)
                layerBlock.setSpotShadowColor(layerBuilder.spotShadowColor)
                val compositingStrategy = layerBuilder.compositingStrategy
                if (layerBlock.compositingStrategy != compositingStrategy) {
                    layerBlock.mutatedFields = layerBlock.mutatedFields or 0x80000
                    layerBlock.compositingStrategy = compositingStrategy
                }
                Unit
            }
            27 -> {
                val result = p1 as CompletionState
                @Suppress("UNCHECKED_CAST")
                ((captured as ResultAwaiter).continuation as SuspendedContinuation<CompletionState>?)
                    ?.resume(result)
                Unit
            }
            28 -> {
                // Sends a timed message carrying the timeout to the captured command sink and
                // returns FINISHED without waiting; the number is truncated to Long, e.g. 1.9
                // becomes 1.
                val timeout = (p1 as Number).toLong()
                val holder = captured as CommandAwaiter
                val fragment = Message(TimedEvent(EventType.TIMED, timeout, null))
                (holder.commands as CommandSink).send(fragment, null)

                CompletionState.FINISHED
            }
            else -> {
                // Matches a type that is not an error type and whose declaration is a type
                // parameter owned by something other than captured. captured is cast only once the
                // descriptor is known to be a type parameter, so other types never hit that cast.
                val element = p1 as UnwrappedType
                val captured = captured
                var matches = false
                if (!ErrorTypes.isError(element)) {
                    val descriptor = element.typeConstructor.declarationDescriptor
                    if (descriptor is TypeParameterDescriptor &&
                        descriptor.containingDeclaration != captured as OwnerDescriptor
                    ) {
                        matches = true
                    }
                }
                matches
            }
        }
    }
}
