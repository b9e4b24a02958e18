/*
 * Packs seven unrelated zero-argument callbacks into one Function0. A receiver and an argument are
 * stored as Object, and invoke() casts them to the types that the branch chosen by classId
 * expects. Branches 0 to 2 delegate to static helpers, 3 removes accessibility listeners from a
 * manager, 4 hands each occupied element of a MutableScatterSet to the argument, 5 searches a
 * composer's slot table for the argument by identity, and any other id passes the argument to the
 * receiver. Every throwable, including a ClassCastException from a mismatched pair, leaves through
 * rethrow unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders;

import B8.u0_2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip;
import torvonia.ca.listenandroid.app_v2.util.ExtensionsKt$logScrolled$1;
import torvonia.ca.listenandroid.media.util.AutoMediaProvider;

import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotTable;
import androidx.compose.runtime.SlotTableKt;
import androidx.compose.runtime.ComposerImpl;
import f0.z_2;

import java.util.Collection;

import androidx.collection.MutableScatterSet;

import kotlinx.coroutines.CoroutineScope;

public final class DispatchingInvoker implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    /**
     * Its real type depends on classId: a LiveFeaturedClipViewHolder for 0, a RecyclerView for 1,
     * an AutoMediaProvider for 2, a d0.l for 3, a MutableScatterSet for 4, and for 5 an object
     * whose a field holds the composer.
     */
    public final Object receiver;
    /**
     * Also typed by branch: a FeaturedClip for 0, a CoroutineScope for 2, an AccessibilityManager
     * for 3, and for 5 the object whose slot location is looked up.
     */
    public final Object argument;

    public DispatchingInvoker(Object receiver, Object argument, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The catch at the end sends every throwable through rethrow, so callers get the original
        // exception, checked or not, although Function0.invoke declares none.
        try {
            switch (this.classId) {
                case 0:
                    return LiveFeaturedClipViewHolder.invokeLambda((LiveFeaturedClipViewHolder) this.receiver, (FeaturedClip) this.argument);
                case 1:
                    {
                        // Here the RecyclerView is the receiver and the logScrolled listener is
                        // the argument, and invokeLambda takes them in that order.
                        ExtensionsKt$logScrolled$1 listener = (ExtensionsKt$logScrolled$1) this.argument;
                        return ExtensionsKt$logScrolled$1.invokeLambda((RecyclerView) this.receiver, listener);
                    }
                case 2:
                    return AutoMediaProvider.invokeLambda((AutoMediaProvider) this.receiver, (CoroutineScope) this.argument);
                case 3:
                    {
                        d0.l listener = (d0.l) this.receiver;
                        // Called only for its side effect: a null receiver throws
                        // NullPointerException here, before anything is removed from the manager.
                        listener.getClass();
                        AccessibilityManager manager = (AccessibilityManager) this.argument;
                        manager.removeAccessibilityStateChangeListener(listener);
                        // The touch-exploration listener may be absent and is removed only when
                        // non-null.
                        AccessibilityManager.TouchExplorationStateChangeListener touchListener = listener.b;
                        if (touchListener != null) {
                            manager.removeTouchExplorationStateChangeListener(touchListener);
                        }
                        // The services-state listener is read and removed only on API 33 or later;
                        // older releases skip it.
                        if (Build.VERSION.SDK_INT >= 33) {
                            AccessibilityManager.AccessibilityServicesStateChangeListener servicesListener = listener.c;
                            if (servicesListener != null) {
                                Listener.Api33Impl.removeAccessibilityServicesStateChangeListener(manager, G2.b_2.g(servicesListener));
                            }
                        }
                        return kotlin.Unit.a;
                    }
                case 4:
                    {
                        // Walks the set's metadata groups and hands every occupied slot's element on.
                        MutableScatterSet set = (MutableScatterSet) this.receiver;
                        Object[] elements = set.b;
                        long[] metadata = set.a;
                        // lastIndex is the last group visited. With metadata of length 3 it is 1,
                        // so groups 0 and 1 are read; fewer than two longs make it negative, and
                        // nothing is handed on.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int groupIndex = 0;
                            while (true) {
                                long group = metadata[groupIndex];
                                // A group whose masked bits equal the constant is skipped whole
                                // without reading any slot; any other group is scanned byte by
                                // byte from the low end.
                                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Earlier groups scan 8 slots and the group at lastIndex scans
                                    // 7. At lastIndex, groupIndex - lastIndex is 0, ~0 is -1 and
                                    // -1 >>> 31 is 1. A negative difference complements to a
                                    // non-negative number, which shifts to 0.
                                    int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // The low byte describes the current slot, and a value
                                        // under 128 marks it occupied. That slot's element sits at
                                        // groupIndex * 8 + slot, so group 1, slot 2 reads
                                        // elements[10].
                                        if ((0xffL & group) < 128L) {
                                            Object element = elements[(groupIndex << 3) + slot];
                                            ((z_2) this.argument).A(element);
                                        }
                                        group >>= 8;
                                    }
                                    // Only the shortened last group leaves slotCount below 8, so
                                    // scanning it ends the walk. If the mask test skipped that
                                    // group, the groupIndex check below ends the walk instead.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break;
                                }
                                groupIndex++;
                            }
                        }
                        return kotlin.Unit.a;
                    }
                case 5:
                    {
                        // The ComposerImpl comes from the receiver's a field. Its C flag gates
                        // both this search and the later read at the found location.
                        ComposerImpl composer = ((q0.b_2) this.receiver).a;
                        boolean enabled = composer.C;
                        Collection result = EmptyList.a;
                        // When composer.C is false no slot table is read and EmptyList.a is returned as
                        // is.
                        if (enabled) {
                            SlotTable slotTable = composer.c;
                            // Every exit from the search, whether a match, the end of the table or
                            // a thrown error, calls reader.c() exactly once before leaving.
                            SlotReader reader = slotTable.g();
                            int group;
                            Throwable error;
                            try {
                                group = 0;
                            } catch (Throwable thrown) {
                                error = thrown;
                                reader.c();
                                throw error;
                            }
                            while (true) {
                                q0.h_2 location;
                                done: {
                                    search: {
                                        boolean isNode;
                                        try {
                                            int groupsSize = slotTable.b;
                                            location = null;
                                            // Groups are visited in index order from 0. Reaching
                                            // slotTable.b with no match leaves location null, and
                                            // result, still EmptyList.a, is returned.
                                            if (group >= groupsSize) {
                                                break search;
                                            }
                                            // When reader.l(group) is true, the value from
                                            // reader.n(group) is tested first, and a match there
                                            // gives a location whose slot is null.
                                            isNode = reader.l(group);
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break;
                                        }
                                        Object target = this.argument;
                                        nodeFound: {
                                            try {
                                                slots: {
                                                    if (isNode) {
                                                        Object value = reader.n(group);
                                                        // Matching is by identity: either the value itself
                                                        // or the a field of an RememberObserverHolder holding it. equals() is
                                                        // never used.
                                                        if (value != target) {
                                                            RememberObserverHolder holder;
                                                            if (value instanceof RememberObserverHolder) {
                                                                holder = (RememberObserverHolder) value;
                                                            } else {
                                                                holder = null;
                                                            }
                                                            if ((holder != null ? holder.a : null) != target) {
                                                                // A node value that does not match does not end the
                                                                // group: control falls through to the slot scan
                                                                // below.
                                                                break slots;
                                                            }
                                                        }
                                                        location = new q0.h_2(group, null);
                                                        break nodeFound;
                                                    }
                                                }
                                                int[] groups = reader.b;
                                                // slotCount is the next group's slot start minus
                                                // this group's. The next start is read at offset 4
                                                // of the next group's five-int entry in groups, or
                                                // from reader.e past the last group. Example: a
                                                // start of 10 and a next start of 13 give slots 0, 1
                                                // and 2.
                                                int slotStart = SlotTableKt.c(group, groups);
                                                int next = group + 1;
                                                int slotCount = (next < reader.c ? groups[next * 5 + 4] : reader.e) - slotStart;
                                                int slot = 0;
                                                while (slot < slotCount) {
                                                    Object value = reader.h(group, slot);
                                                    if (value != target) {
                                                        RememberObserverHolder holder;
                                                        if (value instanceof RememberObserverHolder) {
                                                            holder = (RememberObserverHolder) value;
                                                        } else {
                                                            holder = null;
                                                        }
                                                        if ((holder != null ? holder.a : null) != target) {
                                                            slot++;
                                                            continue;
                                                        }
                                                    }
                                                    // The first matching slot wins; no later slot or
                                                    // group is examined.
                                                    location = new q0.h_2(group, slot);
                                                    break search;
                                                }
                                                group = next;
                                                continue;
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break;
                                            }
                                        }
                                        reader.c();
                                        break done;
                                    }
                                    reader.c();
                                }
                                if (location != null) {
                                    int locationGroup = location.a;
                                    Integer locationSlot = location.b;
                                    // C is read again before a second reader is opened, and that
                                    // reader is closed in finally even if u0_2.P throws. With C
                                    // false, result stays EmptyList.a before composer.D() is
                                    // appended.
                                    if (composer.C) {
                                        SlotReader locationReader = slotTable.g();
                                        try {
                                            result = u0_2.P(locationReader, locationGroup, locationSlot);
                                        } finally {
                                            locationReader.c();
                                        }
                                    }
                                    // Only a found location extends the result with composer.D();
                                    // with no match EmptyList.a is returned unchanged.
                                    result = CollectionsKt.plus(result, composer.D());
                                }
                                return result;
                            }
                            // Reached only after a call in the search threw; reader.c() runs
                            // before the error is rethrown.
                            reader.c();
                            throw error;
                        }
                        return result;
                    }
                default:
                    {
                        // Any classId outside 0 to 5, negatives included, ends up here.
                        Object value = this.argument;
                        ((Ad.l) this.receiver).l(value);
                        return kotlin.Unit.a;
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable object is thrown whatever
        // its type, without wrapping. The RuntimeException return type only lets the call site
        // write throw.
        throw (T) thrown;
    }
}
