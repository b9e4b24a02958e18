/*
 * Walks a TargetSource tree and gathers TargetCollector entries, each a type code plus a string,
 * into one HashSet. collectTargets decides what to record from the source's type ordinal. It then
 * recurses into every child of a GroupTarget and merges the children's sets.
 */
package app.search;

import types.TypeInfo;
import targets.ChildTarget;
import targets.ExtendedTarget;
import targets.GroupTarget;
import targets.ItemTarget;
import targets.SelectableTarget;
import model.TextSpec;
import sources.TargetSource;
import enums.SizeModeHelper;

import java.util.HashSet;
import java.util.List;

public final class TargetCollector {
    public final Boolean enabled;
    public final int type;
    public final String value;

    public TargetCollector(int type, String value) {
        this.type = type;
        this.value = value;
        // Entries from this constructor are always enabled; only the String, Boolean constructor
        // sets the flag to something else.
        this.enabled = Boolean.TRUE;
    }

    public static HashSet collectTargets(TargetSource targetSource) {
        HashSet hashSet = new HashSet();
        // Ordinal 4 records an ItemTarget identifier as type 1. Ordinal 5 records a
        // SelectableTarget identifier as type 2 for mode 0, or as type 3 for modes 1 and 2.
        // Ordinal 8 records a TextSpec value as type 2 when its kind is 1. Other ordinals record
        // nothing themselves but still reach the group step.
        int ordinal = targetSource.getType().ordinal();
        if (ordinal != 4) {
            if (ordinal != 5) {
                if (ordinal == 8) {
                    TypeInfo typeInfo = ((ExtendedTarget) targetSource).info;
                    if (typeInfo.kind == 1) {
                        hashSet.add(new TargetCollector(2, ((TextSpec) typeInfo).value));
                    }
                }
            } else {
                SelectableTarget selectableTarget = (SelectableTarget) targetSource;
                int mode = SizeModeHelper.ordinalOf(selectableTarget.mode);
                String identifier = selectableTarget.identifier;
                if (mode == 0) {
                    hashSet.add(new TargetCollector(2, identifier));
                } else if (mode == 1 || mode == 2) {
                    hashSet.add(new TargetCollector(3, identifier));
                }
            }
        } else {
            hashSet.add(new TargetCollector(1, ((ItemTarget) targetSource).identifier));
        }
        // The class defines no equals or hashCode, so set membership is by identity and every
        // entry built during the walk is kept.
        if (targetSource instanceof GroupTarget) {
            for (ChildTarget childTarget : (List<ChildTarget>) ((GroupTarget) targetSource).children()) {
                hashSet.addAll(collectTargets(childTarget.source));
            }
        }
        return hashSet;
    }

    public TargetCollector(String value, Boolean enabled) {
        this.type = 1;
        this.value = value;
        this.enabled = enabled;
    }
}
