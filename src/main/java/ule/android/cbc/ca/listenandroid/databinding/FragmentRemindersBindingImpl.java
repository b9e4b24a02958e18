/*
 * Binds the reminders screen's layout to typed view fields: a LinearLayout root, an empty-state
 * ConstraintLayout with two images and two texts, and a RecyclerView. The static id map gives each
 * view its slot in the array that mapBindings fills. The private constructor casts those slots
 * into the superclass fields. A dirty flag tracks pending binds, but executeBindings only clears
 * it, because no variables or observed fields are bound.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRemindersBindingImpl extends FragmentRemindersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array, and the casts in the private constructor
        // must use the same numbers, so the empty container at slot 1 becomes a ConstraintLayout.
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.empty_container, 1);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.ivEmptyBackground, 2);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.ivEmptyIcon, 3);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.rvLocalReminders, 4);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.tvEmptySubtitle, 5);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.tvEmptyTitle, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRemindersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: slot 0 for the root and slots 1 to 6 for the mapped ids, so this
        // count must grow with any new entry in the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRemindersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that only the value stored by setRootTag remains on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty; requestRebind then schedules
                // executeBindings, which resets the flag to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
