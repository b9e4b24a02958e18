/*
 * Packs fifteen zero-argument actions into one Function0: invoke switches on caseIndex and casts
 * target to the type that branch expects. Indices 0 to 8 forward to a static callback on an
 * adapter, fragment, dialog or view holder. Indices 9 to 13 work directly on Compose runtime
 * objects, and any other index falls to the default branch. Only the casts check that index and
 * target belong together, so a mismatch fails with ClassCastException when invoke runs, not when
 * the object is built.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters;

import android.os.Bundle;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.saveable.SaveableHolder;
import androidx.compose.runtime.saveable.Saver;

import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment;
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ClipCardViewHolder;

import androidx.viewbinding.ViewBindings;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ExceptionsKt;

public final class SwitchSupplier implements Function0 {

    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same action.
     */
    public final int caseIndex;

    /**
     * The object the chosen branch casts and works on; the type it must have depends on caseIndex.
     */
    public final Object target;

    public SwitchSupplier(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Indices 0 to 8 each hand target to a static callback method of its own class and
            // return whatever that method returns.
            case 0:
                return PaidContentListAdapter.ListViewHolder.adapterCallback((PaidContentListAdapter) this.target);
            case 1:
                return PodcastListAdapter.ListViewHolder.adapterCallback((PodcastListAdapter) this.target);
            case 2:
                return ShowListAdapter.ListViewHolder.adapterCallback((ShowListAdapter) this.target);
            case 3:
                return MusicFragment.fragmentCallback((MusicFragment) this.target);
            case 4:
                return OnDemandFragment.fragmentCallback((OnDemandFragment) this.target);
            case 5:
                return FrequencyFinderFragment.fragmentCallback((FrequencyFinderFragment) this.target);
            case 6:
                return SleepTimerBottomDialog.dialogCallback((SleepTimerBottomDialog) this.target);
            case 7:
                return TroubleshootFragment.fragmentCallback((TroubleshootFragment) this.target);
            case 8:
                return ClipCardViewHolder.onSignInAction((ClipCardViewHolder) this.target);
            case 9:
                Recomposer recomposer = (Recomposer) this.target;
                CancellableContinuation continuation;
                // The continuation is taken and the state checked while holding stateLock; it is
                // resumed only after the lock is released.
                synchronized (recomposer.stateLock) {
                    continuation = recomposer.deriveStateLocked();
                    // compareTo <= 0 matches ShuttingDown and any State constant declared before
                    // it; for those states the call throws CancellationException carrying
                    // closeCause instead of returning.
                    if (((Recomposer.State) recomposer._state.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw ExceptionsKt.CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause);
                    }
                }
                // When deriveStateLocked gave null nothing is resumed, and Unit is still returned.
                if (continuation != null) {
                    ((CancellableContinuationImpl) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 10:
                l1.b_2 owner = (l1.b_2) this.target;
                // 9205357640488583168L packs two NaN floats, i.e. an unspecified value
                if (!(((androidx.compose.ui.geometry.Size) owner.c.getValue()).a == 9205357640488583168L) && !androidx.compose.ui.geometry.Size.isEmpty(((androidx.compose.ui.geometry.Size) owner.c.getValue()).a)) {
                    // Reached only when the size held in owner.c is neither unspecified nor empty;
                    // the packed size value goes to owner.a.b unchanged.
                    return owner.a.b(((androidx.compose.ui.geometry.Size) owner.c.getValue()).a);
                }
                // An unspecified or empty size gives null rather than calling owner.a.b.
                return null;
            case 11:
                Saver saver = ((SaveableHolder) this.target).saver;
                Object value = ((SaveableHolder) this.target).value;
                // A null value is rejected with IllegalArgumentException instead of being handed
                // to the saver.
                if (value != null) {
                    return saver.save((SaveableHolder) this.target, value);
                }
                throw new IllegalArgumentException("Value should be initialized");
            case 12:
                // Starts from an empty Bundle and lets the target's b.b fill it; a Bundle left
                // empty turns into null, so the caller gets null rather than an empty Bundle.
                Bundle bundleOf = BundleKt.bundleOf(new Pair[0]);
                ((o0.i_2) this.target).b.b(bundleOf);
                if (bundleOf.isEmpty()) {
                    return null;
                }
                return bundleOf;
            case 13:
                androidx.compose.runtime.snapshots.SnapshotStateObserver observer = (androidx.compose.runtime.snapshots.SnapshotStateObserver) this.target;
                // The whole scan runs again each time observer.b() returns true after a pass.
                do {
                    synchronized (observer.h) {
                        // observer.a marks a pass in progress; since synchronized lets the same
                        // thread re-enter, a nested call finds it set and skips the body, and the
                        // finally block clears it even if a callback throws.
                        if (!observer.a) {
                            observer.a = true;
                            try {
                                MutableVector scopeMaps = (MutableVector) observer.g;
                                Object[] content = scopeMaps.content;
                                int size = scopeMaps.size;
                                // Walks each ObservedScopeMap held in observer.g, reading the
                                // backing array directly up to the vector's size.
                                for (int index = 0; index < size; index++) {
                                    androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap scopeMap = (androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap) content[index];
                                    MutableScatterSet invalidated = scopeMap.g;
                                    Object[] elements = invalidated.elements;
                                    long[] metadata = invalidated.metadata;
                                    // metadata holds one long per group of eight slots and
                                    // lastGroup is length - 2, so a metadata array with fewer than
                                    // two entries means no group is scanned.
                                    int lastGroup = metadata.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long word = metadata[group];
                                            // groups with only empty slots are skipped
                                            if ((((~word) << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                // slotCount is 8 for every group before lastGroup
                                                // and 7 for lastGroup: with group 0 and lastGroup 2,
                                                // ~(-2) is 1 and 1 >>> 31 is 0, giving 8; at group
                                                // == lastGroup, ~0 is -1 and -1 >>> 31 is 1, giving
                                                // 7.
                                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    // Each byte of word describes one slot, lowest byte
                                                    // first; a byte below 128 sends that slot's element,
                                                    // at index group * 8 + slot (group 2, slot 3 gives
                                                    // 19), to scopeMap.a.
                                                    if ((word & 0xffL) < 128L) {
                                                        scopeMap.a.invoke(elements[(group << 3) + slot]);
                                                    }
                                                    word >>= 8;
                                                }
                                                // A group scanned with fewer than eight slots is the
                                                // last one, so the loop ends there.
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    // Each map's set is cleared once its elements were passed on,
                                    // so a repeated pass starts from an empty set.
                                    invalidated.clear();
                                }
                            } finally {
                                observer.a = false;
                            }
                        }
                    }
                } while (observer.b());
                return Unit.INSTANCE;
            default:
                // Any caseIndex not matched above, negatives included, lands here and needs a
                // CoroutineScope target.
                return androidx.compose.animation.core.VectorConvertersKt.k(((kotlinx.coroutines.CoroutineScope) this.target).d());
        }
    }
}
