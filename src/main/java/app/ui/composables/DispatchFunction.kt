/*
 * Adapts a captured object into a one-argument callback: caseIndex, fixed at construction, selects
 * how p1 is cast and what is done with it. Cases 1 to 9 pass p1 and the captured object to static
 * handlers on adapters, fragments, dialogs, a view holder and MediaManager, and return their
 * results. The remaining cases act on the captured object directly, and several of them return
 * Unit. Case 12 changes recomposer state under a lock, and any index outside 0 to 16 falls to a
 * Function2-based else branch.
 */
package app.ui.composables

import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightHorizontalListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveHeroListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistHeroListAdapter
import torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchFragment
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.TabsDispatchFunction
import torvonia.ca.listenandroid.app_v2.ui.view_holders.DetailsViewHolder
import torvonia.ca.listenandroid.app_v2.util.SleepTimerOption
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.media.MediaManager
import torvonia.ca.listenandroid.media.util.PlaybackSpeed

/**
 * Single-argument function that runs one of several callbacks, chosen by [caseIndex],
 * against the [captured] object.
 */
class DispatchFunction(
    val caseIndex: Int,
    val captured: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only a b1.l or b1.k_2 item whose b is null is rebuilt with the same a and the
                // captured style, then put back through b1.e_2.a(e, ..., 0, 14); any other item
                // leaves e unchanged.
                var e = p1 as b1.e_2
                val item = e.a
                val style = captured as b1.L_2
                if (item is b1.l && item.b == null) {
                    return b1.e_2.a(e, b1.l(item.a, style), 0, 14)
                }
                if (item is b1.k_2 && item.b == null) {
                    e = b1.e_2.a(e, b1.k_2(item.a, style), 0, 14)
                }
                return e
            }

            1 -> {
                // Cases 1 to 3 read p1 as an Int position; a non-Int argument throws
                // ClassCastException.
                val position = p1 as Int
                val holder = captured as HighlightHorizontalListAdapter
                return HighlightHorizontalListAdapter.ListViewHolder
                    .handleSaveHighlightPressed(holder, position)
            }

            2 -> {
                val position = p1 as Int
                val holder = captured as LiveHeroListAdapter
                return LiveHeroListAdapter.ListViewHolder.handleScrolled(holder, position)
            }

            3 -> {
                val position = p1 as Int
                val holder = captured as PlaylistHeroListAdapter
                return PlaylistHeroListAdapter.ListViewHolder
                    .handlePosition(holder, position)
            }

            4 -> {
                return SearchFragment.onListChanged(captured as SearchFragment, p1 as List<*>)
            }

            5 -> {
                return PlaybackSpeedBottomDialog.onPlaybackSpeedSelected(
                    captured as PlaybackSpeedBottomDialog,
                    p1 as PlaybackSpeed
                )
            }

            6 -> {
                return SleepTimerBottomDialog.onSleepTimerOptionSelected(
                    captured as SleepTimerBottomDialog,
                    p1 as SleepTimerOption
                )
            }

            7 -> {
                return TroubleshootFragment.handleDiagnostic(captured as TroubleshootFragment, p1 as Diagnostic)
            }

            8 -> {
                return DetailsViewHolder
                    .ctor_setSkippedMoreVisibility(captured as DetailsViewHolder, p1 as Boolean)
            }

            9 -> {
                val w = captured as I3.w_2
                val mediaList = p1 as List<*>

                return MediaManager.ctor(w, mediaList)
            }

            10 -> {
                val intensityState = captured as z.h0_2
                val player = p1 as y0.w_2
                // The value is read on each call, so the player receives whatever h holds at that
                // moment, converted to Float.
                val value = (intensityState.h.value as Number).toFloat()
                (player as y0.J_2).b(value)
                return Unit
            }

            11 -> {
                (captured as f0.z_2).z(p1)
                return Unit
            }

            12 -> {
                val recomposer = captured as f0.B0_2
                val cause = p1 as Throwable?
                val cancellation = yd.D_2.a("Recomposer effect job completed", cause)
                // Checking c and updating t, d and q inside one lock keeps them consistent for
                // other code that locks recomposer.b.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // With a job: set t to ShuttingDown, pass the cancellation to f, clear q and
                    // give q0 a TabsDispatchFunction built from recomposer, cause and 5.
                    if (runnerJob != null) {
                        recomposer.t.k(null, f0.v0_2.ShuttingDown)
                        runnerJob.f(cancellation)
                        recomposer.q = null
                        runnerJob.q0(TabsDispatchFunction(recomposer, cause, 5))
                    } else {
                        // Without a job, the cancellation is kept in d and t goes straight to
                        // ShutDown.
                        recomposer.d = cancellation
                        recomposer.t.k(null, f0.v0_2.ShutDown)
                    }
                }
                return Unit
            }

            13 -> {
                val player = captured as w.G_2
                // Only p0.u_2 arguments get c(4) first; every argument, null included, still
                // reaches player.a.
                if (p1 is p0.u_2) {
                    p1.c(4)
                }
                player.a(p1)
                return Unit
            }

            14 -> {
                val params = p1 as f1.q_2
                val e = this.captured as f1.e_2
                // Rebuilds params with its first field set to null and the other four kept, then
                // returns the a of what e.a gives back.
                return e.a(
                    f1.q_2(null, params.b, params.c, params.d, params.e)
                ).a
            }

            15 -> {
                val d = captured as o0.d_2
                val c = d.c
                // Without c, every argument is accepted and true is returned.
                return if (c != null) c.a(p1) else true
            }

            16 -> {
                val i = captured as i7.B0_2
                synchronized(i.h) {
                    val state = i.j as p0.r_2
                    // state.b must be non-null here, or !! throws while the lock is held.
                    val surface = state.b!!
                    val index = state.d
                    var entries = state.c
                    // The entries object is created once, stored in state.c and registered with
                    // f.m; later calls reuse it.
                    if (entries == null) {
                        entries = w.A_2()
                        state.c = entries
                        state.f.m(surface, entries)
                    }
                    state.c(p1, index, surface, entries)
                }
                return Unit
            }

            else -> {
                // Fallback for any caseIndex outside 0 to 16: k.e.value is read before the new
                // value is computed from k.f, and both go to captured, which must be a Function2.
                val k = p1 as z.k_2
                val oldValue = k.e.value
                val newValue = z.d_2.j.b.invoke(k.f)
                @Suppress("UNCHECKED_CAST")
                val state = captured as Function2<Any?, Any?, Any?>
                state.invoke(oldValue, newValue)
                return Unit
            }
        }
    }
}
