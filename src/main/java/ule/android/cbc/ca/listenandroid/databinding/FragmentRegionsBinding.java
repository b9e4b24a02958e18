/*
 * Declares typed fields for the coordinator container, toolbar view and recycler view of the
 * fragment_regions layout, plus static inflate and bind entry points. FragmentRegionsBindingImpl
 * subclasses it and fills these fields from slots 0, 2 and 3 of its mapped bindings array. Inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_regions, and bind
 * overloads reach ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil's default one.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentRegionsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final View listenToolbar;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Receives the views already resolved by the subclass and stores them once. The listen toolbar
   * arrives as a plain View rather than a toolbar type.
   */
  protected FragmentRegionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clContainer, View listenToolbar, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.listenToolbar = listenToolbar;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root when one is given; attachToRoot decides whether the new view is added to
    // root immediately.
    return ViewDataBinding.<FragmentRegionsBinding>inflateInternal(inflater, R.layout.fragment_regions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegionsBinding>inflateInternal(inflater, R.layout.fragment_regions, null, false, component);
  }

  public static FragmentRegionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegionsBinding)bind(component, view, R.layout.fragment_regions);
  }
}
