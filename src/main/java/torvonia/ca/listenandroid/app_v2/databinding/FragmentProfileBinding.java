/*
 * Binds the profile screen from fragment_profile: a scrolling root, an inner ConstraintLayout, two
 * fragment containers and two included layouts. bind looks up each child in order. The two
 * included layouts are found as plain views and wrapped by their own binding classes' bind, so
 * callers reach their children through nested bindings. Any missing ID stops the process with an
 * exception naming it. Both inflate overloads end in bind.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torvonia.ca.listenandroid.app_v2.R;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * The root is a ScrollView, not a ConstraintLayout, so getRoot returns ScrollView and bind
     * casts to it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout clProfileContainer;

    /**
     * Container views for fragments; this binding only locates them.
     */
    @NonNull
    public final FragmentContainerView fragmentLibrary;

    @NonNull
    public final FragmentContainerView fragmentSettings;

    /**
     * Stores a nested binding made from the view with ID iCbcAccount, not that view itself.
     */
    @NonNull
    public final ItemProfileCbcAccountBinding iCbcAccount;

    @NonNull
    public final ItemProfileHeaderBinding iProfileHeader;

    private FragmentProfileBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout clProfileContainer,
            @NonNull FragmentContainerView fragmentLibrary,
            @NonNull FragmentContainerView fragmentSettings,
            @NonNull ItemProfileCbcAccountBinding iCbcAccount,
            @NonNull ItemProfileHeaderBinding iProfileHeader) {
        this.rootView = rootView;
        this.clProfileContainer = clProfileContainer;
        this.fragmentLibrary = fragmentLibrary;
        this.fragmentSettings = fragmentSettings;
        this.iCbcAccount = iCbcAccount;
        this.iProfileHeader = iProfileHeader;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the ScrollView root for bind; a parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clProfileContainer;
            ConstraintLayout clProfileContainer = ViewBindings.findChildViewById(rootView, id);
            if (clProfileContainer == null) {
                break missingId;
            }
            id = R.id.fragmentLibrary;
            FragmentContainerView fragmentLibrary = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLibrary == null) {
                break missingId;
            }
            id = R.id.fragmentSettings;
            FragmentContainerView fragmentSettings = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSettings == null) {
                break missingId;
            }
            id = R.id.iCbcAccount;
            // Looked up as a plain View because it is only passed on to the nested binding's bind.
            View iCbcAccount = ViewBindings.findChildViewById(rootView, id);
            if (iCbcAccount == null) {
                break missingId;
            }
            ItemProfileCbcAccountBinding binditCbcAccount = ItemProfileCbcAccountBinding.bind(iCbcAccount);
            id = R.id.iProfileHeader;
            View iProfileHeader = ViewBindings.findChildViewById(rootView, id);
            if (iProfileHeader == null) {
                break missingId;
            }
            ItemProfileHeaderBinding binditProfileHeader = ItemProfileHeaderBinding.bind(iProfileHeader);

            // Throws ClassCastException if the root is not a ScrollView.
            return new FragmentProfileBinding((ScrollView) rootView, clProfileContainer,
                    fragmentLibrary, fragmentSettings, binditCbcAccount, binditProfileHeader);
        }
        // Reports whichever of the five lookups failed first, e.g. "<package>:id/fragmentSettings"
        // when that container is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
