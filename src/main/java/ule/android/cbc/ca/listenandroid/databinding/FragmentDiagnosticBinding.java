/*
 * Exposes five views of the diagnostic layout as public fields: a retry button, a container, an
 * included card area and two text views. Static factories inflate or bind fragment_diagnostic. The
 * short factory overloads call longer ones with DataBindingUtil's default component, and the
 * longer ones hand the layout id to ViewDataBinding to get the concrete binding.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ule.android.cbc.ca.listenandroid.R;

/**
 * Handles for fragment_diagnostic.
 */
public abstract class FragmentDiagnosticBinding extends ViewDataBinding {
  @NonNull
  public final Button btRetry;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Typed as a plain View rather than a nested binding, so the views inside the included cards are
   * reached through this view, not through fields here.
   */
  @NonNull
  public final View includeCards;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLocalTime;

  /**
   * Fields are assigned in the order the subclass passes them. Swapping two arguments of the same
   * type, such as the two TextViews, would silently swap the fields.
   */
  protected FragmentDiagnosticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRetry,
      ConstraintLayout clContainer,
      View includeCards,
      TextView tvAppVersion,
      TextView tvLocalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRetry = btRetry;
    this.clContainer = clContainer;
    this.includeCards = includeCards;
    this.tvAppVersion = tvAppVersion;
    this.tvLocalTime = tvLocalTime;
  }

  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. root may be null, in which
    // case no parent layout parameters apply.
    return ViewDataBinding.<FragmentDiagnosticBinding>inflateInternal(inflater, R.layout.fragment_diagnostic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentDiagnosticBinding>inflateInternal(inflater, R.layout.fragment_diagnostic, null, false, component);
  }

  public static FragmentDiagnosticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosticBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, looking up the binding by fragment_diagnostic.
    return (FragmentDiagnosticBinding)bind(component, view, R.layout.fragment_diagnostic);
  }
}
