/*
 * Exposes the details-page layout's RecyclerView as a public field and offers static factories
 * that inflate or bind that layout. Each short factory calls its overload with DataBindingUtil's
 * default component. The longer overloads pass R.layout.fragment_details_page to ViewDataBinding,
 * which supplies the concrete binding for that layout id.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ule.android.cbc.ca.listenandroid.R;

/**
 * Handles for fragment_details_page.
 */
public abstract class FragmentDetailsPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProgramPage;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks.
   */
  protected FragmentDetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProgramPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProgramPage = rvProgramPage;
  }

  @NonNull
  public static FragmentDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentDetailsPageBinding>inflateInternal(inflater, R.layout.fragment_details_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root view is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentDetailsPageBinding>inflateInternal(inflater, R.layout.fragment_details_page, null, false, component);
  }

  public static FragmentDetailsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (FragmentDetailsPageBinding)bind(component, view, R.layout.fragment_details_page);
  }
}
