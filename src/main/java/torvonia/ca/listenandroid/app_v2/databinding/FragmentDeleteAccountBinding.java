/*
 * Binds an inflated account-deletion screen, rooted in a ScrollView, to typed references for a
 * nested user-info block and four text views. Both inflate overloads hand the new root to bind,
 * which resolves each child by id and either returns a filled instance or throws, naming the first
 * missing id.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDeleteAccountBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; bind casts the given view to ScrollView to fill it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The user-info child is stored as its own binding, so its inner views are reached through
     * this field, not through fields here.
     */
    @NonNull
    public final ItemUserInfoBinding iUserInfo;

    @NonNull
    public final TextView tvDeleteAccount;

    @NonNull
    public final TextView tvDeleteAccountDescription1;

    @NonNull
    public final TextView tvDeleteAccountDescription2;

    @NonNull
    public final TextView tvDeleteAccountDescription3;

    private FragmentDeleteAccountBinding(
            @NonNull ScrollView rootView,
            @NonNull ItemUserInfoBinding iUserInfo, @NonNull TextView tvDeleteAccount,
            @NonNull TextView tvDeleteAccountDescription1,
            @NonNull TextView tvDeleteAccountDescription2,
            @NonNull TextView tvDeleteAccountDescription3) {
        this.rootView = rootView;
        this.iUserInfo = iUserInfo;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvDeleteAccountDescription1 = tvDeleteAccountDescription1;
        this.tvDeleteAccountDescription2 = tvDeleteAccountDescription2;
        this.tvDeleteAccountDescription3 = tvDeleteAccountDescription3;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is attached nowhere and receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens by hand below so bind
        // always gets this root.
        View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // Checks run in a fixed order: user info first, then the heading, then descriptions
            // one to three.
            id = R.id.iUserInfo;
            View iUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (iUserInfo == null) {
                break missingId;
            }
            // This nested bind runs before any text view is checked, so a child missing inside the
            // user-info block is reported ahead of a missing tvDeleteAccount.
            ItemUserInfoBinding binding_iUserInfo = ItemUserInfoBinding.bind(iUserInfo);

            id = R.id.tvDeleteAccount;
            TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccount == null) {
                break missingId;
            }

            id = R.id.tvDeleteAccountDescription1;
            TextView tvDeleteAccountDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountDescription1 == null) {
                break missingId;
            }

            id = R.id.tvDeleteAccountDescription2;
            TextView tvDeleteAccountDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountDescription2 == null) {
                break missingId;
            }

            id = R.id.tvDeleteAccountDescription3;
            TextView tvDeleteAccountDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountDescription3 == null) {
                break missingId;
            }

            // A root of any other type fails this cast with a ClassCastException, even after every
            // lookup succeeded.
            return new FragmentDeleteAccountBinding(
                    (ScrollView) rootView,
                    binding_iUserInfo,
                    tvDeleteAccount,
                    tvDeleteAccountDescription1,
                    tvDeleteAccountDescription2,
                    tvDeleteAccountDescription3
            );
        }
        // For example, if only tvDeleteAccountDescription2 is absent, id still holds its value and
        // the message ends with its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
