/*
 * Implements the podcast binding with no variables and no observed fields. mapBindings fills six
 * slots: the LinearLayout root in 0 and five views with ids in 1 to 5. The constructor hands the
 * five to the parent in id order and then requests a first rebind. After that, the bind cycle
 * sets, checks and clears one dirty bit without writing to any view.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPodcastBindingImpl extends FragmentPodcastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // include_page_error is mapped by id into slot 1 as a plain View, not as a child binding.
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.include_page_error, 1);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.pbLoading, 2);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.podcast_frame, 3);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.rvPodcast, 4);
        // podcast_frame (slot 3) and stickyHeader (slot 5) are both FrameLayouts, so only their
        // slot numbers keep them apart.
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.stickyHeader, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order: View, ProgressBar, FrameLayout, RecyclerView, FrameLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only while that bit is set.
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
        // There are no observed fields, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
