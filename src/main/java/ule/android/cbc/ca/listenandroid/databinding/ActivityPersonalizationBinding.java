/*
 * Gives typed access to the views of the activity_personalization layout, here just its scroll
 * view. Every inflate and bind variant ends in a ViewDataBinding call with that layout's id. The
 * variants without a component argument pass DataBindingUtil's default component.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ule.android.cbc.ca.listenandroid.R;

/**
 * Handles for activity_personalization.
 */
public abstract class ActivityPersonalizationBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and exposed so callers can reach the scroll view directly.
   */
  @NonNull
  public final ScrollView personalizationInfoContainer;

  protected ActivityPersonalizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView personalizationInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalizationInfoContainer = personalizationInfoContainer;
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, the
    // parent only supplies layout parameters.
    return ViewDataBinding.<ActivityPersonalizationBinding>inflateInternal(inflater, R.layout.activity_personalization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters from the layout file are not applied, and
    // the view is left unattached.
    return ViewDataBinding.<ActivityPersonalizationBinding>inflateInternal(inflater, R.layout.activity_personalization, null, false, component);
  }

  public static ActivityPersonalizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind call returns the base type, hence the cast.
    return (ActivityPersonalizationBinding)bind(component, view, R.layout.activity_personalization);
  }
}
