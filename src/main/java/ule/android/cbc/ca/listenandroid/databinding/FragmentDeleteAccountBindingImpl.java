/*
 * Wires the delete-account layout to typed view references and passes binding work on to one
 * included profile-button binding. The constructor fills a six-slot array through mapBindings,
 * hands slots 1 to 5 to the parent constructor, keeps slot 0 as the root, and then marks
 * everything dirty. Whether a bind is pending depends on the dirty flags here and on the included
 * binding. executeBindings clears the flags and then runs the included binding's own rebind.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six matches the slot count given to mapBindings. The include declared under the root
        // (index 0) puts the membership_profile_button layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"membership_profile_button"},
            new int[] {1},
            new int[] {ule.android.cbc.ca.listenandroid.R.layout.membership_profile_button});
        // Views with ids take slots 2 to 5. With the root in 0 and the include in 1, the array has
        // exactly six entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.delete_account, 2);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.tvDescription1, 3);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.tvDescription2, 4);
        sViewsWithIds.put(ule.android.cbc.ca.listenandroid.R.id.tvDescription3, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included binding, tracked as local field 0 and handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (ule.android.cbc.ca.listenandroid.databinding.MembershipProfileButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Bit 0x1 is set only when the included binding
                // reports a change, so the two causes stay apart.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches its views.
        profileButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding counts as pending here, because executeBindings
        // is what runs it.
        if (profileButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for every id and value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileButton((ule.android.cbc.ca.listenandroid.databinding.MembershipProfileButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileButton(ule.android.cbc.ca.listenandroid.databinding.MembershipProfileButtonBinding profileButton, int fieldId) {
        // Only a whole-object change (BR._all) of the included binding sets bit 0x1 and returns
        // true. Any other field id is ignored and returns false.
        if (fieldId == ule.android.cbc.ca.listenandroid.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, whichever bits were set, so the included binding
        // rebinds on every pass.
        executeBindingsOn(profileButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
