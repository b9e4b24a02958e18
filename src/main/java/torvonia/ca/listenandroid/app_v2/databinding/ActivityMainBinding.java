/*
 * Wraps an inflated main-screen layout and holds direct references to its bottom navigation bar,
 * divider, player container, spacer, navigation host, snackbar container and toolbar. Both inflate
 * overloads end in bind, which looks up each required child by id once and then either builds an
 * instance or throws. Callers afterwards read the public final fields instead of searching the
 * view tree again.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationBar;

    @NonNull
    public final View dividerBottomNavigationBar;

    @NonNull
    public final FrameLayout flPlayerContainer;

    @NonNull
    public final View miniPlayerSpacer;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final CoordinatorLayout snackBarContainer;

    /**
     * Holds a binding built over the toolbar child rather than the child view itself, so the
     * toolbar's inner views are reached through it.
     */
    @NonNull
    public final ItemToolbarBinding toolbar;

    private ActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationBar, @NonNull View dividerBottomNavigationBar,
            @NonNull FrameLayout flPlayerContainer, @NonNull View miniPlayerSpacer,
            @NonNull FragmentContainerView navHostFragment,
            @NonNull CoordinatorLayout snackBarContainer, @NonNull ItemToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.dividerBottomNavigationBar = dividerBottomNavigationBar;
        this.flPlayerContainer = flPlayerContainer;
        this.miniPlayerSpacer = miniPlayerSpacer;
        this.navHostFragment = navHostFragment;
        this.snackBarContainer = snackBarContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done by hand
        // below so the binding always wraps this one root view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several children are absent the error names
            // the first one in this sequence.
            id = R.id.bottom_navigation_bar;
            BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }
            id = R.id.divider_bottom_navigation_bar;
            View dividerBottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottomNavigationBar == null) {
                break missingId;
            }
            id = R.id.flPlayerContainer;
            FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPlayerContainer == null) {
                break missingId;
            }
            id = R.id.miniPlayerSpacer;
            View miniPlayerSpacer = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerSpacer == null) {
                break missingId;
            }
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }
            id = R.id.snackBarContainer;
            CoordinatorLayout snackBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackBarContainer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // Found as a plain View because only the nested binding built from it is stored.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind does its own lookups and can throw for a child missing inside the
            // toolbar, after all outer checks have passed.
            ItemToolbarBinding binding_toolbar = ItemToolbarBinding.bind(toolbar);

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException,
            // even though every child was found.
            return new ActivityMainBinding(
                    (ConstraintLayout) rootView,
                    bottomNavigationBar,
                    dividerBottomNavigationBar,
                    flPlayerContainer,
                    miniPlayerSpacer,
                    navHostFragment,
                    snackBarContainer,
                    binding_toolbar
            );
        }
        // getResourceName gives the full package:type/entry name; for example, if only the divider
        // is absent, id still holds R.id.divider_bottom_navigation_bar and the message ends with
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
