/*
 * Picks one of many small actions by the integer kind and runs it against a single captured
 * object, so one zero-argument function class can serve many unrelated call sites. Each branch
 * first casts captured to the type it expects, and a wrong pairing of kind and object throws
 * ClassCastException when invoked. Branches either build a log message, return or wrap the object,
 * build a map or array, or change the object's state and return Unit. Kind 28 is the largest: it
 * lists the classpath roots, reading each jar's zip central directory into an index. Any kind
 * outside 0 to 28 falls to the final branch, which expects a PropertyRequest.
 */
package app.dispatch

import analytics.TrackedEvent
import android.view.View
import app.debounce.Flow
import builtins.KnownNames
import concurrency.cancelScope
import constants.EnumConstant
import device.PropertyRequest
import display.DisplayItem
import gestures.GestureSet
import gestures.GestureTarget
import gesturesetup.GestureModelHolder
import graphics.LayerScope
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import jobs.JobConfig
import jobs.JobStore
import kotlin.jvm.internal.Lambda
import layout.LayoutManager1RetainedChildScope
import mapping.AnnotationNames
import mapping.RetentionAnnotation
import mapping.TargetAnnotation
import mapping.TargetMapper
import names.ClassRef
import names.SimpleName
import nodes.Coordinator
import nodes.UiNode
import nullability.StrictnessSettings
import packagescope.PackageScope
import platform.HostOwner
import platform.ViewScopeHolder
import reflection.Part1
import reflection.Tool
import render.StateCell
import render.ValueSource
import resolver.ResolverComponents
import score.ScoreView
import scopeutil.toScopeList
import session.SessionInfo
import slots.SlotHost
import slots.SlotState
import storage.ZipFs
import storage.buffered
import storage.shouldIndex
import storage.toFsPath
import tasks.TaskAction
import tasks.TaskOwner
import toggles.ToggleView
import ui.gesture.GestureEvent
import vectors.ObjectVector
import vectors.VectorList
import zipfs.CentralDirectoryInfo
import zipfs.ClasspathFs
import zipfs.ZipEntryInfo
import zipfs.buildIndex
import zipfs.hex
import zipfs.readEntry

/**
 * kind selects the branch in invoke and captured is the only input each branch reads; both are
 * fixed at construction, so repeated calls redo the same work on the same object.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is cached, so each call evaluates its branch again and side-effecting kinds such as
     * 3 or 19 act again every time.
     */
    override fun invoke(): Any? =
        when (kind) {
            // The array has one null slot per Flow element, so an empty Flow array gives an empty
            // listener array.
            0 -> arrayOfNulls<ActionListener>((captured as Array<Flow>).size)
            1 -> "Failed to record event ${captured as TrackedEvent}"
            2 -> "Failed to set cache behavior group! ${captured as File}"
            3 -> {
                // The cast narrows captured by smart cast, so the lines below read its members
                // without repeating it.
                captured as LayoutManager1RetainedChildScope
                // The counter moves only when the request type still equals the current verifying
                // state; for example, with both at 2 the state becomes 3, and a later call with
                // request type 2 leaves it unchanged.
                if (captured.requestType ==
                    captured.retainedChild.getVerifyingState()
                ) {
                    captured.retainedChild.setVerifyingState(captured.retainedChild.getVerifyingState() + 1)
                }
                Unit
            }
            4 -> "New session: ${(captured as SessionInfo).sessionId}"
            5 -> {
                // The result is an array of descriptions: the global setting first, then the
                // migration entry if present, then one entry per override.
                captured as StrictnessSettings
                buildList {
                    add(captured.global.description)
                    // The migration entry is left out when it is null, so the array length is one
                    // plus the override count, or two plus it when a migration is set.
                    val migrationHash = captured.migration
                    if (migrationHash != null) {
                        add("under-migration:${migrationHash.description}")
                    }
                    for (entry in captured.overrides.entries) {
                        // Each override appears as its key and description joined by a colon after
                        // an at sign, in the map's own iteration order.
                        add("@${entry.key}:${entry.value.description}")
                    }
                }.toTypedArray()
            }
            6 -> {
                captured as RetentionAnnotation
                // A non-Tool argument, null included, makes tool null and leads to an empty map.
                val tool = captured.argument as? Tool
                val toolCallMetadata =
                    if (tool != null) {
                        // The enum constant's name is looked up in TargetMapper.retentionNames; a
                        // missing key also ends in an empty map rather than null.
                        TargetMapper.retentionNames[SimpleName.identifier(tool.enumValue.name).asText()]?.let { identifier ->
                            EnumConstant(ClassRef.topLevel(KnownNames.retentionAnnotation), SimpleName.identifier(identifier.name))
                        }
                    } else {
                        null
                    }
                val map =
                    if (toolCallMetadata != null) {
                        mapOf(AnnotationNames.retentionValue to toolCallMetadata)
                    } else {
                        null
                    }
                // The caller always receives a map: either one entry under the retention value
                // name or none.
                map ?: emptyMap()
            }
            7 -> {
                captured as TargetAnnotation
                // A Part1 argument maps all its elements, a single Tool is wrapped in a
                // one-element list, and anything else gives no targets.
                val callee = captured.argument
                val servicePartMetadata =
                    when (callee) {
                        is Part1 -> TargetMapper.mapTargets(callee.elements())
                        is Tool -> TargetMapper.mapTargets(listOf(callee))
                        else -> null
                    }
                val map =
                    if (servicePartMetadata != null) {
                        mapOf(AnnotationNames.allowedTargets to servicePartMetadata)
                    } else {
                        null
                    }
                // As in kind 6, a missing result becomes an empty map, so callers never see null.
                map ?: emptyMap()
            }
            // Kinds 8 and 9 return the object itself once the cast confirms its type.
            8 -> captured as GestureTarget
            9 -> captured as DisplayItem
            10 -> "Start top: ${(captured as com.urbanairship.iam.view.a_2).c}"
            11 -> {
                captured as PackageScope
                // One part scope is requested per binary class of the fragment; factories that
                // return null are dropped by mapNotNull before the list is built.
                val messages = captured.fragment.binaryClasses.values
                toScopeList(
                    messages.mapNotNull { message ->
                        (captured.context.components as ResolverComponents)
                            .partScopeFactory
                            .createPartScope(captured.fragment, message)
                    },
                ).toTypedArray()
            }
            12 -> (captured as StateCell).current
            13 -> (captured as ValueSource).compute()
            // The action is created with the fixed first argument 0 and the captured owner.
            14 -> TaskAction(0, captured as TaskOwner)
            15 -> "handleGesture: ${captured as GestureEvent}"
            16 -> {
                captured as GestureModelHolder
                // The cast throws if the holder's model is not a GestureSet, so the message is
                // only built for gesture sets.
                val gestureNode = captured.model as GestureSet
                "${gestureNode.gestures.size} gestures defined."
            }
            17 -> {
                captured as JobConfig
                JobStore(captured.context, captured.runner)
            }
            18 -> {
                captured as SlotState
                // The composition is deactivated only while the slot is inactive, and a missing
                // composition is skipped.
                if (!captured.isActive.value) {
                    captured.composition?.deactivate()
                }
                Unit
            }
            19 -> {
                captured as SlotHost
                val attachedNode = captured.state()
                // Child states are flagged only when the recorded child count differs from the
                // root's current child vector size.
                if (attachedNode.knownChildCount !=
                    ((attachedNode.root.childList() as VectorList).vector as ObjectVector).size
                ) {
                    val mapOfSet = attachedNode.slotStates
                    val map = mapOfSet.values
                    val inlineClassArray = mapOfSet.metadata
                    // last is the index of the final metadata word scanned; a metadata array of
                    // fewer than two words gives a negative value and skips the walk.
                    val last = inlineClassArray.size - 2
                    // Walk every occupied slot of the hash table and flag its state for recomposition
                    if (last >= 0) {
                        var i = 0
                        while (true) {
                            var group = inlineClassArray[i]
                            if ((((group.inv() shl 7) and group) and -9187201950435737472L) !=
                                -9187201950435737472L
                            ) {
                                // For every word before last, i minus last is negative, its
                                // inversion is non-negative and the shift gives 0, so 8 bytes are
                                // checked; at i equal to last the shift gives 1 and only 7 bytes
                                // are checked.
                                val bitIndex = 8 - ((i - last).inv() ushr 31)
                                for (j in 0 until bitIndex) {
                                    // Each metadata byte below 128 marks a used slot; the matching
                                    // value sits at word index times 8 plus the byte position, for
                                    // example word 2, byte 3 is value 19.
                                    if ((group and 255L) < 128L) {
                                        (map[(i shl 3) + j] as SlotState).needsRecompose = true
                                    }
                                    group = group shr 8
                                }
                                // Only the last word gives fewer than 8 bytes, so this stops the
                                // walk right after it.
                                if (bitIndex != 8) {
                                    break
                                }
                            }
                            if (i == last) {
                                break
                            } else {
                                i++
                            }
                        }
                    }
                    val nodeCoordinator = attachedNode.root
                    // A node with a lookahead root gets a lookahead remeasure, any other a normal
                    // remeasure, each requested only when not already pending.
                    if (nodeCoordinator.lookaheadRoot != null) {
                        if (!nodeCoordinator.layoutDelegate.lookaheadMeasurePending) {
                            nodeCoordinator.requestLookaheadRemeasure()
                        }
                    } else if (!nodeCoordinator.isMeasurePending()) {
                        nodeCoordinator.requestRemeasure()
                    }
                }
                Unit
            }
            20 -> {
                val lookaheadDelegate = (captured as UiNode).layoutDelegate
                // The measure pass is always marked, and the lookahead pass only when one exists.
                lookaheadDelegate.measurePass.childDelegatesDirty = true
                lookaheadDelegate.lookaheadPass?.childDelegatesDirty = true
                Unit
            }
            21 -> {
                // The layer scope is shared, so the block must run before the outline is computed;
                // the outline then reflects the shape, size, direction and density the block just
                // set.
                val lookaheadDelegate = Coordinator.sharedLayerScope
                (captured as (LayerScope) -> Unit).invoke(lookaheadDelegate)
                lookaheadDelegate.outline =
                    lookaheadDelegate.shape.createOutline(
                        lookaheadDelegate.size,
                        lookaheadDelegate.layoutDirection,
                        lookaheadDelegate.density,
                    )
                Unit
            }
            22 -> {
                // The view's scope is cancelled with no cause given.
                cancelScope((captured as ViewScopeHolder).scope, null)
                Unit
            }
            23 -> {
                // This kind only checks the object's type and does nothing else.
                captured as HostOwner
                Unit
            }
            24 -> {
                captured as ToggleView
                // Kinds 24 to 26 detach a listener by setting it to null, and the setter's return
                // value becomes the result.
                captured.setCheckedChangeListener(null)
            }
            25 -> {
                captured as View
                captured.setOnClickListener(null)
            }
            26 -> {
                captured as ScoreView
                captured.setScoreSelectedListener(null)
            }
            27 -> (captured as Array<Any?>).iterator()
            28 -> {
                captured as ClasspathFs
                // Directory roots come from resources found for the empty name; only URLs with the
                // file protocol are kept, each paired with the system file system and its path.
                val allManifestHashes =
                    Collections
                        .list(captured.classLoader.getResources(""))
                        .mapNotNull { url ->
                            if (url.protocol == "file") {
                                captured.systemFileSystem to File(url.toURI()).toFsPath()
                            } else {
                                null
                            }
                        }
                // Jars are found through their manifest entries, and URLs not of the jar:file form
                // or without a bang separator are skipped.
                val preBuilts =
                    Collections
                        .list(captured.classLoader.getResources("META-INF/MANIFEST.MF"))
                        .mapNotNull { url ->
                            val file = url.toString()
                            if (!file.startsWith("jar:file:")) {
                                return@mapNotNull null
                            }
                            val bang = file.lastIndexOf("!")
                            if (bang == -1) {
                                return@mapNotNull null
                            }
                            // Dropping the first four characters strips the jar scheme, so for
                            // jar:file:/a/b.jar!/META-INF/MANIFEST.MF the zip path comes from
                            // file:/a/b.jar.
                            val zipPath = File(URI.create(file.substring(4, bang))).toFsPath()
                            captured.systemFileSystem.openReadOnly(zipPath).use { fileHandle ->
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=${fileHandle.size()}")
                                }
                                // The scan reaches back at most 65536 bytes, the largest comment
                                // an unsigned 16-bit length allows; a 100-byte file, for example,
                                // starts at 78 and may go down to 0.
                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                lateinit var record: CentralDirectoryInfo
                                var commentByteCount = 0
                                // Scan backwards for the end-of-central-directory signature
                                while (true) {
                                    // A fresh buffered source is opened at each candidate offset
                                    // and closed in finally, whether or not the signature matches.
                                    val source = fileHandle.source(scanOffset).buffered()
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // Disk numbers other than zero, or a per-disk count
                                            // differing from the total, are rejected as a spanned
                                            // archive.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = source.readShortLe().toInt() and 0xffff
                                            record = CentralDirectoryInfo(entryCount, centralDirectoryOffset, commentByteCount)
                                            // The comment is read but not kept; only its length is
                                            // stored in the record.
                                            source.readString(commentByteCount)
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // No match moves the start back one byte, and passing the stop
                                    // offset throws.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, points at the real record
                                val zip64LocatorOffset = scanOffset - 20
                                // The locator is read only when its offset is positive, and when
                                // its signature matches it replaces the record with the 64-bit
                                // counts and offset.
                                if (zip64LocatorOffset > 0L) {
                                    fileHandle.source(zip64LocatorOffset).buffered().use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithCentralDir = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // A disk count other than 1 or a nonzero disk index is
                                            // rejected as spanned.
                                            if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            fileHandle.source(zip64RecordOffset).buffered().use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + hex(101075792) +
                                                            " but was " + hex(signature),
                                                    )
                                                }
                                                zip64.skip(12L)
                                                val diskNumber = zip64.readIntLe()
                                                val diskWithCentralDirStart = zip64.readIntLe()
                                                val entryCount = zip64.readLongLe()
                                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64.skip(8L)
                                                val centralDirectoryOffset = zip64.readLongLe()
                                                // The comment length found in the earlier scan is
                                                // carried into the 64-bit record.
                                                record = CentralDirectoryInfo(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }
                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipEntryInfo>()
                                fileHandle.source(centralDirectoryOffset).buffered().use { source ->
                                    val entryCount = record.entryCount
                                    var index = 0L
                                    while (index < entryCount) {
                                        val entry = readEntry(source)
                                        // Any entry whose local header offset is not before the
                                        // central directory is rejected, failing the whole jar.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Every entry is read so the source stays aligned, but
                                        // only those that shouldIndex accepts are kept.
                                        if (shouldIndex(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                }
                                // Each jar becomes a zip file system over the kept entries, paired
                                // with the shared root path.
                                ZipFs(zipPath, captured.systemFileSystem, buildIndex(entries)) to ClasspathFs.ROOT
                            }
                        }
                // Directory roots come first in the result, followed by jar roots in resource
                // order.
                allManifestHashes + preBuilts
            }
            else -> "can't find device property ${(captured as PropertyRequest).property.name}"
        }
}
