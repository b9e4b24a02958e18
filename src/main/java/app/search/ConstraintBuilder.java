/*
 * Works in one of two modes fixed by the constructor. The no-argument form keeps two parallel
 * ArrayLists, one of int color values and one of state-set arrays, which buildColorStateList turns
 * into a ColorStateList. The Context form keeps a ConstraintSet plus the Context and edits that
 * set per view id. Both fields are typed Object and cast in each method, so calling a method from
 * the other mode throws ClassCastException. Sizes and margins pass through w1_2 helpers with the
 * stored Context before they reach the ConstraintSet.
 */
package app.search;

import model.AlignmentSpec;
import model.ConstraintSpec;
import model.DimensionSpec;
import model.MarginSpec;

import app.media.bridge.MultiHolder;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.internal.measurement.w1_2;

import enums.SizeModeHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ConstraintBuilder {
    /**
     * Zero-length state set; in a ColorStateList such an entry matches any state.
     */
    public static final int[] EMPTY_STATE = new int[0];
    public final Object constraints;
    public final Object context;

    public ConstraintBuilder() {
        this.constraints = new ArrayList();
        this.context = new ArrayList();
    }

    /**
     * Adds a color for any state. ColorStateList takes the first entry whose state set matches, so
     * an entry added here hides every later entry and belongs last.
     */
    public void addStateId(int id) {
        ((ArrayList) this.constraints).add(id);
        ((ArrayList) this.context).add(EMPTY_STATE);
    }

    /**
     * Both lists always grow together, keeping color i paired with state set i. Example:
     * addStateIds(red, android.R.attr.state_pressed) followed by addStateId(grey) gives red when
     * pressed and grey otherwise.
     */
    public void addStateIds(int id, int... stateIds) {
        ((ArrayList) this.constraints).add(id);
        ((ArrayList) this.context).add(stateIds);
    }

    /**
     * Links a view horizontally between two neighbours, where 0 means the parent; ConstraintSet
     * side 1 is LEFT and 2 is RIGHT. With the parent as neighbour the view attaches to the
     * parent's same side; otherwise it attaches to the neighbour's facing side, and the neighbour
     * gets a reverse link with margin 0, forming a two-way chain. Example: connectPair(B, A, 0, 8,
     * 8) links B.left to A.right and B.right to the parent's right, each with margin
     * w1_2.g(context, 8), then links A.right back to B.left.
     */
    public void connectPair(int id, int baseTop, int baseBottom, int topMargin, int bottomMargin) {
        int topSide;
        int bottomSide;
        if (baseTop == 0) {
            topSide = 1;
        } else {
            topSide = 2;
        }
        ConstraintSet constraintSet = (ConstraintSet) this.constraints;
        Context context = (Context) this.context;
        constraintSet.connect(id, 1, baseTop, topSide, (int) w1_2.g(context, topMargin));
        if (baseBottom == 0) {
            bottomSide = 2;
        } else {
            bottomSide = 1;
        }
        constraintSet.connect(id, 2, baseBottom, bottomSide, (int) w1_2.g(context, bottomMargin));
        if (baseTop != 0) {
            constraintSet.connect(baseTop, 2, id, 1, 0);
        }
        if (baseBottom != 0) {
            constraintSet.connect(baseBottom, 1, id, 2, 0);
        }
    }

    /**
     * Array.newInstance with {size, 1} makes an int[size][1] whose rows are then replaced by the
     * stored state sets, so the placeholder second dimension never reaches the ColorStateList.
     * Empty lists give a ColorStateList with no entries.
     */
    public ColorStateList buildColorStateList() {
        ArrayList states = (ArrayList) this.context;
        int size = states.size();
        int[] dimensions = {size, 1};
        int[][] stateSets = (int[][]) Array.newInstance(int.class, dimensions);
        for (int index = 0; index < states.size(); index++) {
            stateSets[index] = (int[]) states.get(index);
        }
        ArrayList colors = (ArrayList) this.constraints;
        int[] colorValues = new int[colors.size()];
        for (int index = 0; index < colors.size(); index++) {
            colorValues[index] = ((Integer) colors.get(index)).intValue();
        }
        return new ColorStateList(stateSets, colorValues);
    }

    /**
     * Attaches LEFT 1, RIGHT 2, TOP 3 and BOTTOM 4 to the matching sides of the parent (id 0) with
     * margin 0, leaving the view constrained on both axes before applyBias writes its values.
     */
    public void clearConstraints(int viewId) {
        ConstraintSet constraintSet = (ConstraintSet) this.constraints;
        constraintSet.connect(viewId, 1, 0, 1, 0);
        constraintSet.connect(viewId, 2, 0, 2, 0);
        constraintSet.connect(viewId, 3, 0, 3, 0);
        constraintSet.connect(viewId, 4, 0, 4, 0);
    }

    /**
     * A null spec leaves the set untouched. Otherwise each MarginSpec value is converted through
     * w1_2.g and passed to constraintSet.r with side 3 TOP, 4 BOTTOM, 6 START or 7 END.
     */
    public void applyMargins(MarginSpec marginSpec, int viewId) {
        if (marginSpec != null) {
            int top = marginSpec.top;
            Context context = (Context) this.context;
            int topMargin = (int) w1_2.g(context, top);
            ConstraintSet constraintSet = (ConstraintSet) this.constraints;
            constraintSet.r(viewId, 3, topMargin);
            constraintSet.r(viewId, 4, (int) w1_2.g(context, marginSpec.bottom));
            constraintSet.r(viewId, 6, (int) w1_2.g(context, marginSpec.start));
            constraintSet.r(viewId, 7, (int) w1_2.g(context, marginSpec.end));
        }
    }

    /**
     * Replaces the view's existing connections with parent ones, then writes e.x and e.y. Ordinals
     * 0, 1 and 2 give 0.0, 1.0 and 0.5 on both axes. Any other ordinal leaves that value as it
     * was, and a null spec changes nothing, not even the connections.
     */
    public void applyBias(AlignmentSpec alignmentSpec, int viewId) {
        if (alignmentSpec != null) {
            clearConstraints(viewId);
            int horizontal = SizeModeHelper.ordinalOf(alignmentSpec.horizontal);
            ConstraintSet constraintSet = (ConstraintSet) this.constraints;
            if (horizontal != 0) {
                if (horizontal != 1) {
                    if (horizontal == 2) {
                        constraintSet.j(viewId).e.x = 0.5f;
                    }
                } else {
                    constraintSet.j(viewId).e.x = 1.0f;
                }
            } else {
                constraintSet.j(viewId).e.x = 0.0f;
            }
            // The vertical axis uses the enum's own ordinal, while the horizontal axis goes
            // through SizeModeHelper.ordinalOf.
            int ordinal = alignmentSpec.vertical.ordinal();
            if (ordinal == 0) {
                constraintSet.j(viewId).e.y = 0.0f;
            } else if (ordinal == 1) {
                constraintSet.j(viewId).e.y = 1.0f;
            } else if (ordinal == 2) {
                constraintSet.j(viewId).e.y = 0.5f;
            }
        }
    }

    /**
     * Width comes from multiHolder.first and height from multiHolder.second, and each must be a
     * non-null DimensionSpec. Min and max bounds apply only when the holder is a ConstraintSpec. A
     * null holder changes nothing.
     */
    public void applyDimensions(MultiHolder multiHolder, boolean isRtl, int viewId) {
        ConstraintSet constraintSet = (ConstraintSet) this.constraints;
        Context context = (Context) this.context;
        if (multiHolder != null) {
            if (multiHolder instanceof ConstraintSpec) {
                ConstraintSpec constraintSpec = (ConstraintSpec) multiHolder;
                DimensionSpec minWidth = constraintSpec.minWidth;
                if (minWidth != null) {
                    // Mode 0 scales a fraction by w1_2.q(context, isRtl), mode 1 converts a fixed
                    // value through w1_2.g, and other modes write nothing. Example: a 0.5 fraction
                    // with q returning 1080 stores 540 in e.c0.
                    int mode = SizeModeHelper.ordinalOf(minWidth.type);
                    if (mode != 0) {
                        if (mode == 1) {
                            int size = (int) w1_2.g(context, minWidth.intValue());
                            constraintSet.j(viewId).e.c0 = size;
                        }
                    } else {
                        int size = (int) (minWidth.floatValue() * w1_2.q(context, isRtl));
                        constraintSet.j(viewId).e.c0 = size;
                    }
                }
                DimensionSpec maxWidth = constraintSpec.maxWidth;
                if (maxWidth != null) {
                    int mode = SizeModeHelper.ordinalOf(maxWidth.type);
                    if (mode != 0) {
                        if (mode == 1) {
                            int size = (int) w1_2.g(context, maxWidth.intValue());
                            constraintSet.j(viewId).e.a0 = size;
                        }
                    } else {
                        int size = (int) (maxWidth.floatValue() * w1_2.q(context, isRtl));
                        constraintSet.j(viewId).e.a0 = size;
                    }
                }
            }
            DimensionSpec width = (DimensionSpec) multiHolder.first;
            // Mode 0 stores -2 in e.c. Mode 1 stores 0 when the value is exactly 1.0; otherwise it
            // puts the fraction in e.e0 and leaves e.c as it was. Mode 2 stores the converted
            // size, and other modes write nothing.
            int widthMode = SizeModeHelper.ordinalOf(width.type);
            if (widthMode != 0) {
                if (widthMode != 1) {
                    if (widthMode == 2) {
                        int size = (int) w1_2.g(context, width.intValue());
                        constraintSet.j(viewId).e.c = size;
                    }
                } else if (width.floatValue() == 1.0f) {
                    constraintSet.j(viewId).e.c = 0;
                } else {
                    constraintSet.j(viewId).e.e0 = width.floatValue();
                }
            } else {
                constraintSet.j(viewId).e.c = -2;
            }
        }
        if (multiHolder != null) {
            if (multiHolder instanceof ConstraintSpec) {
                ConstraintSpec constraintSpec = (ConstraintSpec) multiHolder;
                DimensionSpec minHeight = constraintSpec.minHeight;
                if (minHeight != null) {
                    int mode = SizeModeHelper.ordinalOf(minHeight.type);
                    if (mode != 0) {
                        if (mode == 1) {
                            int size = (int) w1_2.g(context, minHeight.intValue());
                            constraintSet.j(viewId).e.d0 = size;
                        }
                    } else {
                        // Height bounds scale by w1_2.o rather than w1_2.q, the only difference
                        // from the width bounds.
                        int size = (int) (minHeight.floatValue() * w1_2.o(context, isRtl));
                        constraintSet.j(viewId).e.d0 = size;
                    }
                }
                DimensionSpec maxHeight = constraintSpec.maxHeight;
                if (maxHeight != null) {
                    int mode = SizeModeHelper.ordinalOf(maxHeight.type);
                    if (mode != 0) {
                        if (mode == 1) {
                            int size = (int) w1_2.g(context, maxHeight.intValue());
                            constraintSet.j(viewId).e.b0 = size;
                        }
                    } else {
                        int size = (int) (maxHeight.floatValue() * w1_2.o(context, isRtl));
                        constraintSet.j(viewId).e.b0 = size;
                    }
                }
            }
            DimensionSpec height = (DimensionSpec) multiHolder.second;
            // Mirrors the width rules onto e.d and e.f0; each branch returns, which ends the
            // method.
            int heightMode = SizeModeHelper.ordinalOf(height.type);
            if (heightMode != 0) {
                if (heightMode != 1) {
                    if (heightMode == 2) {
                        int size = (int) w1_2.g(context, height.intValue());
                        constraintSet.j(viewId).e.d = size;
                        return;
                    }
                    return;
                } else if (height.floatValue() == 1.0f) {
                    constraintSet.j(viewId).e.d = 0;
                    return;
                } else {
                    constraintSet.j(viewId).e.f0 = height.floatValue();
                    return;
                }
            } else {
                constraintSet.j(viewId).e.d = -2;
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Layout mode; the ConstraintSet starts empty and is reachable only through the constraints
     * field.
     */
    public ConstraintBuilder(Context context) {
        this.context = context;
        this.constraints = new ConstraintSet();
    }
}
