package app.deferred

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.textclassifier.TextClassification
import app.ui.composables.K1
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LivePageKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.CItemLiveTabsKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardItemKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardItemPlayableKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.AccountPageKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.DownloadsPageKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.HistoryPageKt
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.RemindersPageKt
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ClipViewHolder
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.IssuesNotificationHandler
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticAlerts
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import java.util.LinkedHashMap

/**
 * Shared function object for several small bodies; [kind] selects which one runs
 * with the captured [first] and [second] values.
 */
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds an instance with kind 15, so invoke runs the branch that hands scope and block to
     * yd.D_2.A; block is cast to Zb.i_2 here, so a wrong type fails at construction rather than at
     * invoke.
     */
    constructor(scope: yd.B_2, block: Function1<*, *>) : this(scope, block as Zb.i_2, 15)

    /**
     * Each call picks one branch by kind and casts first and second to the types that branch
     * needs, so a mismatched pair throws ClassCastException only when invoked; any kind not
     * listed, including negatives and values above 28, reaches the else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Computes from first.Z and parts of second, then stores the result into first.e0; the
            // caller sees the effect through first, not through the return value, which is Unit.
            0 -> {
                first as A_2
                val intr = first.Z
                second as Q0.I_2
                first.e0 = intr.a(second.a.d(), second.layoutDirection, second)
                Unit
            }

            // Writes into the shared Ref so the code that created it reads the value after invoke
            // returns.
            1 -> {
                (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                    Q0.k_2.h(second as d0_2, O0.c0_2.a)
                Unit
            }

            // The middle argument is always an empty map.
            2 -> K.Q_2(first as o0.f_2, emptyMap<Any?, Any?>(), second as o0.d_2)
            // Reads the current value held by first and the tracks held inside config, combines
            // them with B9.b_2, and returns what L.r_2 gives for all three.
            3 -> {
                val selectedTrack = (first as f0.F_2).value as L.q_2
                val config = second as L.E_2
                val tracks = (config.d.f as K.C_2).value as lc.k_2
                val selectionParameters = B9.b_2(tracks, selectedTrack)
                L.r_2(config, selectedTrack, selectionParameters)
            }

            // Creates one Od.z_2 sized to the number of entries, then calls b(name, false) once
            // per entry in array order; three entries mean three calls, and an empty array returns
            // it with no calls.
            4 -> {
                val descriptors = first as Od.A_2
                val enums = descriptors.a
                val messages: Od.f0_2 = Od.z_2(second as String, enums.size)
                for (enum in enums) {
                    messages.b(enum.name, false)
                }
                messages
            }

            // The Md.g_2 array is always empty; second travels inside a new E_2 built with 16.
            5 -> k8.b_2.e(
                first as String,
                Md.m_2.e,
                arrayOf<Md.g_2>(),
                E_2(
                    16,
                    second as Od.a0_2
                )
            )

            // Writes track into second only when its b differs from the held value's b (compared
            // by b1.M_2.b) or its c differs, so an equal value causes no write.
            6 -> {
                val track = first as g1.v_2
                second as f0.c0_2
                if (!(b1.M_2.b(track.b, (second.value as g1.v_2).b) && track.c == (second.value as g1.v_2).c)) {
                    second.value = track
                }
                Unit
            }

            // Returns the filtered list when first and that list are non-null; otherwise falls
            // through and returns second, which may itself be null.
            7 -> {
                first as P.I0_2?
                if (first != null) {
                    val filterFactory = first.c
                    // With no entries in c the list b is reused as is; otherwise each entry runs
                    // in order against one P.k0_2 built on b, and its b afterwards is the result.
                    val filteredList = if (filterFactory.isEmpty()) {
                        first.b
                    } else {
                        val mutator = P.k0_2(first.b)
                        for (filter in filterFactory) {
                            (filter as (Any?) -> Any?).invoke(mutator)
                        }

                        mutator.b
                    }

                    // The result replaces first.b even when null, so a later call starts from the
                    // already filtered list.
                    first.b = filteredList
                    if (filteredList != null) {
                        return filteredList
                    }
                }
                second as b1.g_2?
            }

            // Maps each name returned by names() to the index of the element that declares it; a
            // LinkedHashMap keeps the names in the order they were met.
            8 -> {
                val generator = LinkedHashMap<Any?, Any?>()
                second as Pd.d_2
                val jsonTargetOpts = second.a
                first as Md.g_2
                // Runs before any element is read.
                Qd.q_2.m(first, second)
                val descriptors = first.r()

                // Example: element 0 declares a and b, element 1 declares c, giving {a=0, b=0,
                // c=1}; if element 1 also declared a, the loop throws, citing element 1 and
                // element 0.
                for (readFieldIndex in 0 until descriptors) {
                    // Elements with no Pd.u_2 entry contribute no names and are skipped.
                    val fieldJsonNameExtensions =
                        Ub.n_2.W0(first.t(readFieldIndex).filterIsInstance<Pd.u_2>()) as Pd.u_2?

                    fieldJsonNameExtensions?.names()?.forEach {
                        // The label is "enum value" only when first.n() equals Md.l.b, and the
                        // same label is used for both elements in the message.
                        val elementCategoryHuman =
                            if (first.n() == Md.l.b) "enum value" else "property"

                        if (generator.containsKey(it)) {
                            val alreadyDefCategoryHuman = elementCategoryHuman
                            val alreadyDefFieldDescriptor = first.s(readFieldIndex)
                            val alreadyDefFieldJsonName = it
                            // The index stored when this name was first seen, which is always
                            // lower than readFieldIndex.
                            val conflictingIndex = generator[alreadyDefFieldJsonName] as Int
                            val conflictingFieldDescriptor = first.s(conflictingIndex)

                            throw Kd.k_2(
                                """
                                    |The suggested name '${alreadyDefFieldJsonName}' for $alreadyDefCategoryHuman $alreadyDefFieldDescriptor is already one of the names for $alreadyDefCategoryHuman $conflictingFieldDescriptor in $first
                                    """.trimMargin()
                            )
                        } else {
                            generator[it] = readFieldIndex
                        }
                    }
                }

                // An empty result is returned as emptyMap rather than the empty LinkedHashMap.
                if (generator.isEmpty()) emptyMap<Any?, Any?>() else generator
            }

            9 -> IssuesNotificationHandler.saveDescriptionDate(
                first as IssuesNotificationHandler,
                second as IssuesNotificationData
            )

            // Runs second and stores its result into the Ref held by first; returns Unit.
            10 -> {
                val state = first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                state.element = (second as (() -> Any?)).invoke()
                Unit
            }

            11 -> {
                (first as S.d_2).d.invoke(second as S.g_2)
                Unit
            }

            // Calls second to get the source, resolves it through first.c0, and returns the result
            // of wrapping it with q4.a_2.E and then n1.j_2.
            12 -> {
                val srcRef = (second as (() -> Any?)).invoke() as O0.x_2
                val srcTarget = (first as W.f_2).c0(srcRef)
                n1.j_2(q4.a_2.E(srcTarget))
            }

            13 -> {
                val classification = second as TextClassification

                // The request code is the hash of the classified text, or 0 when there is no text;
                // a matching PendingIntent with the same code has its extras replaced because of
                // FLAG_UPDATE_CURRENT.
                val id = classification.text?.hashCode() ?: 0
                val pendingIntent = PendingIntent.getActivity(
                    first as Context,
                    id,
                    classification.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // On API 34 and later the launch carries an options bundle and a CanceledException
                // is caught and discarded; on older versions send() has no catch, so that
                // exception leaves invoke.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        pendingIntent.send(
                            Od.q_2.n(ActivityOptions.makeBasic()).toBundle()
                        )
                    } catch (ex: PendingIntent.CanceledException) {
                        pendingIntent.toString()
                        ex.toString()
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }

            14 -> DiagnosticAlerts.launchSettingsIntent(
                first as DiagnosticAlerts,
                second as Intent
            )

            // The result of yd.D_2.A is dropped and Unit is returned.
            15 -> {
                yd.D_2.A(
                    first as yd.B_2,
                    null,
                    yd.C_2.UNDISPATCHED,
                    a0.n0_2(
                        second as (Zb.i_2),
                        null
                    ),
                    1
                )
                Unit
            }

            // Computes a position packed into one Long, x in the high 32 bits and y in the low 32;
            // the initial value stays whenever any needed input is null, empty or rejected.
            16 -> {
                val intent = (second as f0.c0_2).value as n1.l
                val drawBounds = first as a0.g0_2
                val rasterCoords = drawBounds.i()
                // both halves hold Float.NaN bits
                var result = 9205357640488583168L
                if (rasterCoords != null) {
                    val text = drawBounds.l()
                    if (text != null && text.b.length != 0) {
                        val handle = drawBounds.q.value as P.O_2?
                        val mapped = if (handle == null) -1 else a0.i0_2.`$SwitchMap$P$O_2`[handle.ordinal]
                        if (mapped != -1) {
                            val charBounds = if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    throw E2.Q_2(0)
                                }
                                drawBounds.m().b and 0xffffffffL
                            } else {
                                drawBounds.m().b shr 32
                            }
                            val offset = charBounds.toInt()
                            val layout = drawBounds.d
                            if (layout != null) {
                                val layoutResult = layout.d()
                                if (layoutResult != null) {
                                    val sameLayout = drawBounds.d
                                    if (sameLayout != null) {
                                        val layoutText = sameLayout.a.a
                                        if (layoutText != null) {
                                            // Keeps the character position within 0 to the text
                                            // length.
                                            val charPos = com.bumptech.glide.d_2.P(
                                                drawBounds.b.b(offset),
                                                0,
                                                layoutText.b.length
                                            )
                                            // The high 32 bits hold the pointer x as raw float
                                            // bits.
                                            val pointerX = Float.fromBits((layoutResult.d(rasterCoords.a) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraphs = textLayout.b
                                            val line = paragraphs.d(charPos)
                                            val lineStart = textLayout.d(line)
                                            val lineEnd = textLayout.e(line)
                                            // Start and end may come in either order, so min and
                                            // max give the line's horizontal range before
                                            // clamping.
                                            val clampedX = com.bumptech.glide.d_2.O(
                                                pointerX,
                                                Math.min(lineStart, lineEnd),
                                                Math.max(lineStart, lineEnd)
                                            )
                                            // Accepted when intent.a is 0, or when the pointer
                                            // lies at most half the high-half width outside the
                                            // line; with width 40 the limit is 20, so a pointer at
                                            // 115 on a line from 0 to 100 clamps to 100 and
                                            // passes, while 130 fails. The halving is integer
                                            // division, so 41 also gives 20.
                                            if (n1.l.a(intent.a, 0L)
                                                || !(Math.abs(pointerX - clampedX) > (intent.a shr 32).toInt() / 2)
                                            ) {
                                                val lineTop = paragraphs.f(line)
                                                // Middle of the line: top 10 and bottom 30 give 20.
                                                val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                                                // The mask stops a negative y's sign bits from
                                                // overwriting the x half.
                                                result = (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                x0.b_2(result)
            }

            // When first differs from the held a, passes a new E_2 built with 28 and first to
            // Ub.t_2.s0, then notifies c if present; a is not updated here, and an equal value
            // does nothing.
            17 -> {
                val updatedLambda = second as c0.x0_2
                val oldLambda = updatedLambda.a

                if ((first as K1) != oldLambda) {
                    Ub.t_2.s0(updatedLambda.b, E_2(28, first))

                    updatedLambda.c?.let {
                        it.a?.s(it, null)
                    }
                }
                Unit
            }

            18 -> {
                TroubleshootFragment.allowNotificationsAndRetryAction(
                    first as TroubleshootFragment,
                    second as DiagnosticAlerts
                )
            }
            // Both values are cast as nullable, so null is passed through unchanged.
            19 -> LivePageKt.onLivePageAction(
                first as J.y_2?,
                second as J.y_2?
            )
            20 -> CItemLiveTabsKt.invokeTabSelected(
                first as ((currentTab: LiveViewModel.Companion.Tab) -> Unit),
                second as LiveViewModel.Companion.Tab
            )
            21 -> CCardItemKt.invokeActionClick(
                first as ((currentCardItemAction: CardItemAction) -> Unit),
                second as CardItemAction
            )
            22 -> CCardItemPlayableKt.invokePrimaryActionCallback(
                first as ((action: CardItemPlayablePrimaryAction) -> Unit),
                second as CardItemPlayablePrimaryAction
            )
            23 -> AccountPageKt.invokeDeleteAccount(
                first as ((userData: K4.n_2) -> Unit),
                second as K4.n_2
            )
            24 -> AccountPageKt.confirmSignOut(
                first as ProfileViewModel,
                second as f0.c0_2
            )
            25 -> DownloadsPageKt.confirmDeleteAction(
                first as ProfileViewModel,
                second as Clip
            )
            26 -> HistoryPageKt.clearAllHistoryAction(
                first as Context,
                second as ProfileViewModel
            )
            27 -> RemindersPageKt.clearReminderEdit(
                first as f0.c0_2,
                second as f0.c0_2
            )
            28 -> RemindersPageKt.openAlarmSettings(
                first as Context,
                second as f0.c0_2
            )
            else -> {
                ClipViewHolder.onDownloadAction(first as ClipViewHolder, second as Clip)
            }

        }
    }
}
