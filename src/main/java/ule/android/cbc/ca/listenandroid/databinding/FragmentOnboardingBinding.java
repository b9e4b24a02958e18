/*
 * Exposes the onboarding layout's close image, dots container and ViewPager as public fields, with
 * static factories that inflate or bind fragment_onboarding. The two-argument and three-argument
 * factories call their overloads with DataBindingUtil's default component. Those overloads pass
 * the layout id to ViewDataBinding, which returns the matching concrete binding.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import ule.android.cbc.ca.listenandroid.R;

/**
 * Handles for fragment_onboarding.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOnboardingClose;

  /**
   * The children of this container are not bound here and are left to the calling code.
   */
  @NonNull
  public final LinearLayout llOnboardingDots;

  /**
   * An androidx.viewpager ViewPager; the subclass casts slot 3 to this type.
   */
  @NonNull
  public final ViewPager onboardingPager;

  /**
   * The subclass passes these views in slot order, 1 to 3.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOnboardingClose,
      LinearLayout llOnboardingDots,
      ViewPager onboardingPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOnboardingClose = ivOnboardingClose;
    this.llOnboardingDots = llOnboardingDots;
    this.onboardingPager = onboardingPager;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the result is not attached.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_onboarding and casts it to this type.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
