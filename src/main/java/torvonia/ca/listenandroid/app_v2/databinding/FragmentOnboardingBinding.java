/*
 * Exposes the onboarding screen's close icon, dot-indicator container and view pager from
 * fragment_onboarding as typed fields. Inflation runs through the three-argument inflate into
 * bind. bind finds the three children in that order and builds the holder around the
 * ConstraintLayout root. If one is missing, bind throws with its resource name and nothing is
 * constructed.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import torvonia.ca.listenandroid.app_v2.R;

/**
 * ViewBinding class for the FragmentOnboarding UI
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivOnboardingClose;

    /**
     * Declared as LinearLayout, so bind requires the view with this ID to be a LinearLayout or a
     * subclass of it.
     */
    @NonNull
    public final LinearLayout llOnboardingDotIndicatorContainer;

    @NonNull
    public final ViewPager vpOnboardingPager;

    private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivOnboardingClose,
            @NonNull LinearLayout llOnboardingDotIndicatorContainer,
            @NonNull ViewPager vpOnboardingPager) {
        this.rootView = rootView;
        this.ivOnboardingClose = ivOnboardingClose;
        this.llOnboardingDotIndicatorContainer = llOnboardingDotIndicatorContainer;
        this.vpOnboardingPager = vpOnboardingPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the onboarding root itself for bind; a given parent still supplies
        // its layout params.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves the missing view's ID for the message
        // after the block.
        missingId: {
            id = R.id.ivOnboardingClose;
            ImageView ivOnboardingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivOnboardingClose == null) {
                break missingId;
            }
            id = R.id.llOnboardingDotIndicatorContainer;
            LinearLayout llOnboardingDotIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOnboardingDotIndicatorContainer == null) {
                break missingId;
            }
            id = R.id.vpOnboardingPager;
            // Assigning to a ViewPager local casts the result, so a view with this ID but another
            // class throws ClassCastException here rather than returning null.
            ViewPager vpOnboardingPager = ViewBindings.findChildViewById(rootView, id);
            if (vpOnboardingPager == null) {
                break missingId;
            }
            return new FragmentOnboardingBinding((ConstraintLayout) rootView, ivOnboardingClose,
                    llOnboardingDotIndicatorContainer, vpOnboardingPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
