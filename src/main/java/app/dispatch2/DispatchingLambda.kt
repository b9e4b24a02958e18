/*
 * Wraps one of many unrelated actions in a single no-argument function object, chosen by the
 * integer kind fixed at construction and applied to the two captured values first and second.
 * invoke casts first and second to the types the chosen branch expects, so each kind must be built
 * with matching values or the cast throws. Branches either build a log or status string, detach
 * listeners and observers, run a layout or accessibility update pass, or build and return a view.
 * Side-effect branches return Unit, and any kind without its own branch, negative ones included,
 * falls to the validation-warning message.
 */
package app.dispatch2

import M9.G0_2
import M9.Z_2

import Q0.A0_2
import Q0.V_2
import Q0.h0_2
import Q0.y0_2

import R0.D0_2
import R0.O0_2

import app.cache.S0
import app.cache.Z0_2
import app.cache.f1_2
import app.cache.l1_2

import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout

import com.urbanairship.UALog

import java.util.Locale

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DispatchingLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    // The flag only selects this overload; it always dispatches to kind 10.
    constructor(queue: N3.q_2, entry: N3.n_2, marker: Boolean) : this(queue, entry, 10)

    /**
     * Nothing is cached between calls: each invoke casts first and second again and reruns the
     * branch, so calling twice repeats side effects such as listener removal.
     */
    override fun invoke(): Any? {
        when (kind) {
            // first holds the format arguments and second the template; Locale.ROOT keeps digits
            // and separators the same on every device, e.g. "%d items" with [3] gives "3 items".
            0 -> {
                val message = second as String
                return try {
                    @Suppress("UNCHECKED_CAST")
                    val args = first as Array<Any?>
                    // An empty argument array returns the template untouched, so a literal percent
                    // sign in an argument-free message is never parsed as a format specifier.
                    if (args.isNotEmpty()) {
                        String.format(Locale.ROOT, message, *args)
                    } else {
                        message
                    }
                } catch (e: Exception) {
                    UALog.e("Unable to format log message: $message")
                    message
                }
            }
            // The message supplier in first is evaluated only here, when invoked; for tag "Push"
            // and message "ready" the result is "Push - ready" whenever vd.s.k0(message, tag,
            // false) returns false, otherwise the bare message.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val message = (first as () -> String).invoke()
                val tag = second as String
                return if (!vd.s.k0(message, tag, false)) "$tag - $message" else message
            }
            2 -> {
                val it = (first as B4.d_2).a
                val pooledCallback = second as B4.b_2
                // The lock on it.c makes the removal and the emptiness check one step with respect
                // to other code locking the same object.
                synchronized(it.c) {
                    // it.d() runs only when this callback was actually present and its removal
                    // left the collection empty; removing an absent or already removed callback
                    // never triggers it.
                    if (it.d.remove(pooledCallback) && it.d.isEmpty()) {
                        it.d()
                    }
                }
                return Unit
            }
            3 -> {
                val it = (first as ia.h_2).b as Hc.a_2
                val symbol = second as Fc.b_2
                return  it.o
                    .d
                    .i(symbol.a)
                    .o()
            }
            // Kinds 4 and 5 pass the same property, taken from the value held in context.e, to
            // it.q.b and differ only in the second argument: the symbol's annotations here, a
            // class literal in kind 5.
            4 -> {
                val context = first as ia.h_2
                val symbol = second as vc.f_2
                val it = context.b as Hc.a_2
                val property = (context.e as Tb.i_2).value as Ec.v_2
                return it.q.b(property, symbol.getAnnotations())
            }
            5 -> {
                val context = first as ia.h_2
                val classLiteral = second as wc.h_2
                val it = context.b as Hc.a_2
                val property = (context.e as Tb.i_2).value as Ec.v_2
                return it.q.b(property, classLiteral)
            }
            6 -> {
                val it = first as Hc.d_2
                val classDescriptor = second as Bc.x_2
                return Ic.s(it.a, classDescriptor)
            }
            7 -> {
                val context = first as ia.h_2
                val it = context.b as Hc.a_2
                val finder = it.b
                val descriptor = second as Ic.x_2
                val packageFqName = descriptor.o.e
                // The lookup resolves no package here.
                return null
            }
            8 -> {
                val ownerViewModelProducer = first as K0.d_2
                val session = second as r0.q_2
                ownerViewModelProducer.d(session)
                return Unit
            }
            // second is cast only on the null path, so when first carries a page number second may
            // hold any value.
            9 -> {
                val formattedPageRef = first as Int?
                return if (formattedPageRef != null) {
                    "Cleared all automated actions! For page: '$formattedPageRef'"
                } else {
                    val tag = second as G0_2
                    "Cleared all automated actions! For pager: '${(tag.l_2.a.value as I9.r_2).b}'"
                }
            }
            // Also reached through the secondary constructor, which always selects this kind.
            10 -> {
                val it = first as N3.q_2
                val restArgs = second as N3.n_2
                it.d(restArgs)
                return Unit
            }
            11 -> {
                val it = first as Q0.G_2
                val nodes = it.m0
                // The walk starts only when the aggregate flags in nodes.g.d include bit 8, then
                // follows .e links from nodes.f and visits each node whose own flags c include bit
                // 8.
                if (((nodes.g as r0.q_2).d and 8) != 0) {
                    var c: r0.q_2? = nodes.f as A0_2?
                    while (c != null) {
                        if ((c.c and 8) != 0) {
                            var subtreeSelectionNodes: h0.e_2<r0.q_2>? = null
                            var q: r0.q_2? = c
                            while (q != null) {
                                // The same ObjectRef from second is shared by every y0_2 node
                                // visited, so a config created for one node is passed on to later
                                // ones until y() replaces it with a new Y0.k_2 whose d is true.
                                if (q is y0_2) {
                                    val pds = q
                                    @Suppress("UNCHECKED_CAST")
                                    val before = second as Ref.ObjectRef<Any?>
                                    if (pds.y()) {
                                        val config = Y0.k_2()
                                        before.element = config
                                        config.d = true
                                    }
                                    if (pds.s0()) {
                                        (before.element as Y0.k_2).c = true
                                    }
                                    pds.v(before.element as Y0.k_2)
                                } else if ((q.c and 8) != 0 && q is Q0.j_2) {
                                    var d: r0.q_2? = q.X
                                    var count = 0
                                    while (d != null) {
                                        if ((d.c and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                q = d
                                            } else {
                                                if (subtreeSelectionNodes == null) {
                                                    subtreeSelectionNodes = h0.e_2(arrayOfNulls<r0.q_2>(16))
                                                }
                                                if (q != null) {
                                                    subtreeSelectionNodes.c(q)
                                                    q = null
                                                }
                                                subtreeSelectionNodes.c(d)
                                            }
                                        }
                                        d = d.f
                                    }
                                    // With exactly one match the loop continues straight into that
                                    // child, skipping the reassignment below.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // After a y0_2 node, a node that matched no branch, or a j_2 node
                                // with zero or several matches, the next node comes from Q0.k_2.e
                                // over the collected nodes; the inner walk ends when that yields
                                // null.
                                q = Q0.k_2.e(subtreeSelectionNodes)
                            }
                        }
                        c = c.e
                    }
                }
                return Unit
            }
            // Runs one pass of second.z0().c() over the children of it.f.a, snapshotting each
            // child's state before and comparing it afterwards, so the order of the loops below
            // matters.
            12 -> {
                val it = first as V_2

                it.f.h = 0

                val all = it.f.a.z()

                val a = all.a
                var index = 0
                val k = all.c
                // Each child's i moves into h and i is reset to Int.MAX_VALUE as an unset marker;
                // a child still in use as InLayoutBlock is demoted to NotUsed.
                while (index < k) {
                    val measurePassDelegate = (a[index] as Q0.G_2).n0.q!!
                    measurePassDelegate.h = measurePassDelegate.i
                    measurePassDelegate.i = Int.MAX_VALUE
                    if (measurePassDelegate.A == Q0.E_2.InLayoutBlock) {
                        measurePassDelegate.A = Q0.E_2.NotUsed
                    }
                    index++
                }

                val nodeCoordinator = it.f
                val children = nodeCoordinator.a.z()
                val childArray = children.a
                index = 0
                val k2 = children.c
                while (index < k2) {
                    val childNode = childArray[index] as Q0.G_2
                    val measurePassDelegate = childNode.n0.q!!
                    measurePassDelegate.Z.d = false
                    index++
                }

                val nodeCoordinator2 = it.f().x0
                val layoutNode = nodeCoordinator.a
                // While the pass runs, each child's P0() result receives x0's B value; the loop
                // after the pass sets it back to false.
                if (nodeCoordinator2 != null) {
                    val isPlacedByParent = nodeCoordinator2.B
                    val childList = layoutNode.o() as h0.b_2<*>
                    val childCount = (childList.b as h0.e_2<*>).c
                    for (i in 0 until childCount) {
                        val parent = ((childList.get(i) as Q0.G_2).m0.e as h0_2).P0()
                        if (parent != null) {
                            parent.B = isPlacedByParent
                        }
                    }
                }

                val intermediateMeasureScope = second as Q0.r_2
                intermediateMeasureScope.z0().c()
                if (it.f().x0 != null) {
                    val childList = layoutNode.o() as h0.b_2<*>
                    val childCount = (childList.b as h0.e_2<*>).c
                    for (i in 0 until childCount) {
                        val parent = (childList.get(i) as Q0.G_2).m0.e as h0_2
                        val placementScope = parent.P0()
                        if (placementScope != null) {
                            placementScope.B = false
                        }
                    }
                }

                val items = layoutNode.z()
                val itemArray = items.a
                index = 0
                val k3 = items.c
                while (index < k3) {
                    val item = itemArray[index] as Q0.G_2
                    val measurePassDelegate = item.n0.q!!
                    // A child whose i was not set again during the pass still holds Int.MAX_VALUE;
                    // if its earlier value differed (e.g. h = 2), k0(true) is called, while a
                    // child whose h was already Int.MAX_VALUE is left alone.
                    if (measurePassDelegate.h != measurePassDelegate.i && measurePassDelegate.i == Int.MAX_VALUE) {
                        measurePassDelegate.k0(true)
                    }
                    index++
                }

                val nodes = layoutNode.z()
                val nodeArray = nodes.a
                index = 0
                val nodeCount = nodes.c
                // Finally d, which the pass may set again after the reset above, is copied into e
                // on every child's Z.
                while (index < nodeCount) {
                    val item = nodeArray[index] as Q0.G_2
                    val measurePassDelegate = item.n0.q!!
                    val alignmentLines = measurePassDelegate.Z
                    alignmentLines.e = alignmentLines.d
                    index++
                }
                return Unit
            }
            // Kinds 13 and 14 forward a key or motion event to static helpers of R0.x_2 and return
            // their result unchanged.
            13 -> {
                val i = first as R0.x_2
                val it = R0.x_2.d(i, second as KeyEvent)
                return it
            }
            14 -> {
                val i = first as R0.x_2
                val it = R0.x_2.c(i, second as MotionEvent)
                return it
            }
            15 -> {
                val it = first as O0_2
                val setX = it.e
                val setY = it.f
                val prevX = it.c
                val prevY = it.d
                // Each delta is the current value from the setX or setY supplier minus the value
                // stored on the previous call, or 0 when either side is missing; e.g. stored 10
                // and current 14 gives 4.
                val deltaX = if (setX == null || prevX == null) 0f else (setX.a.invoke() as Number).toFloat() - prevX.toFloat()
                val deltaY = if (setY == null || prevY == null) 0f else (setY.a.invoke() as Number).toFloat() - prevY.toFloat()
                // Only a nonzero movement refreshes bounds, invalidates the view and records the
                // new positions; an unchanged position skips all of it.
                if (deltaX != 0f || deltaY != 0f) {
                    val semanticsNodeId = it.a
                    val viewTranslationHelper = second as R0.E_2
                    val field = viewTranslationHelper.A(semanticsNodeId)

                    val spannableStringNode = viewTranslationHelper.t().b(viewTranslationHelper.n) as Y0.p_2?
                    if (spannableStringNode != null) {
                        // A failing bounds lookup for node n is ignored, so the bounds update for
                        // node o and the invalidation below still run.
                        try {
                            val startInfo = viewTranslationHelper.p
                            if (startInfo != null) {
                                val rect = viewTranslationHelper.k(spannableStringNode)
                                startInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }
                    val spannableStringNode2 = viewTranslationHelper.t().b(viewTranslationHelper.o) as Y0.p_2?
                    if (spannableStringNode2 != null) {
                        try {
                            val endInfo = viewTranslationHelper.q
                            if (endInfo != null) {
                                val rect = viewTranslationHelper.k(spannableStringNode2)
                                endInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }

                    viewTranslationHelper.d.invalidate()

                    val itemAtLabelTarget = viewTranslationHelper.t().b(field) as Y0.p_2?
                    if (itemAtLabelTarget != null) {
                        val labelTarget = itemAtLabelTarget.a
                        if (labelTarget != null) {
                            val pending = labelTarget.c
                            // Positions are recorded under field in s and t, and w is called, only
                            // when the node found for field has a label target with a pending c
                            // value.
                            if (pending != null) {
                                if (setX != null) {
                                    viewTranslationHelper.s.h(field, setX)
                                }
                                if (setY != null) {
                                    viewTranslationHelper.t.h(field, setY)
                                }
                                viewTranslationHelper.w(pending)
                            }
                        }
                    }
                }

                // The current values are stored on every call, moved or not, so the next delta is
                // measured against this call; with 14 stored, a repeated 14 yields 0.
                if (setX != null) {
                    it.c = setX.a.invoke() as Float
                }
                if (setY != null) {
                    it.d = setY.a.invoke() as Float
                }
                return Unit
            }
            16 -> {
                val a = first as R0.a_2
                val observer = second as M9.r_2
                a.removeOnAttachStateChangeListener(observer)
                return Unit
            }
            17 -> {
                val  it = first as androidx.lifecycle.w_2
                val observer = second as N3.p_2
                it.c(observer)
                return Unit
            }
            18 -> {
                val it = first as EditText
                val keyListener = second as R9.s

                // Setting the focus and editor-action listeners to null clears whatever listener
                // is installed there, not only one installed alongside keyListener.
                it.setOnFocusChangeListener(null)
                it.setOnEditorActionListener(null)
                it.removeTextChangedListener(keyListener)
                return Unit
            }
            19 -> {
                val it = first as EditText
                val keyListener = second as R9.z_2
                it.removeTextChangedListener(keyListener)
                return Unit
            }
            20 -> {
                val requestResult = second as Ra.f_2
                val permission = first as Ra.a_2
                return "Permission $permission request result: $requestResult"
            }
            21 -> {
                val requestResult = second as Ra.e_2
                val i = first as Ra.a_2
                return "Permission $i request result: $requestResult"
            }
            22 -> {
                val listener = second as O9.b_2
                val it = first as U9.e_2
                it.d(listener)
                return Unit
            }
            // Builds an image view that fills its FrameLayout parent, with adjusted view bounds,
            // no padding and its id taken from field.m.
            23 -> {
                val it = first as S9.l
                val appCompatImageView = T9.j_2(it.context)
                val field = second as Z_2

                appCompatImageView.id = field.m
                appCompatImageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                appCompatImageView.setAdjustViewBounds(true)
                appCompatImageView.setPadding(0, 0, 0, 0)

                val context1 = appCompatImageView.context
                val icon = field.a(context1)

                // Only a non-null icon from field.a is handed to R9.g_2.a together with a D0_2 of
                // kind 2 wrapping the view; the view is returned either way.
                if (icon != null) {
                    val i: Int = 2
                    val circuitsImageCallback = D0_2(i, appCompatImageView)
                    
                    R9.g_2.a(circuitsImageCallback, icon)
                }
                
                return appCompatImageView
            }
            // A non-null result from the optional provider in first wins; otherwise a rect is
            // built from second's coordinates.
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val boundsProvider = first as (() -> Any?)?
                if (boundsProvider != null) {
                    val bounds = boundsProvider.invoke() as x0.c_2?
                    if (bounds != null) {
                        return bounds
                    }
                }
                val coordinates = second as h0_2

                // When coordinates.R0().U is false, the result is null instead of a rect.
                val inputState = if (coordinates.R0().U) {
                    coordinates
                } else {
                    null
                }

                val rect = if (inputState != null) {
                    // The rect comes from a.a_2.b with 0L as its first argument and a value
                    // derived from inputState.c by w4.r_2.D.
                    a.a_2.b(0L, w4.r_2.D(inputState.c))
                } else {
                    null
                }
                return rect
            }
            25 -> {
                val result = second as Va.k_2
                val remoteDataInfo = first as Va.L_2
                return "Remote data refresh result: $remoteDataInfo status: $result"
            }
            26 -> {
                val debugViewModel = (first as W9.C_2).d
                val subscriber = second as Subscriber
                debugViewModel.e.remove(subscriber)
                return Unit
            }
            27 -> {
                val result = second as f1_2
                val report = first as Z0_2
                return "Executing result ${report.a.a} $result"
            }
            28 -> {
                val result = second as l1_2
                val schedule = first as S0
                return "Preparing schedule $schedule result: $result"
            }
            else -> {
                // Every kind without its own branch lands here and casts first and second to the
                // W9 types shown, so an unsupported kind with other values throws on these casts.
                val name = (first as W9.i_2 as W9.h_2).a.a
                val resultName = (second as W9.k_2).a
                return "⚠️ Message did not pass validation: $name - skipping($resultName)."
            }
        }
    }
}
