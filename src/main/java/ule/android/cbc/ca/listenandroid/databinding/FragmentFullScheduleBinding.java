/*
 * Holds typed references to the progress bar and recycler view of the fragment_full_schedule
 * layout and offers static ways to obtain them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. The shorter overloads only supply the default component
 * from DataBindingUtil. A subclass supplies the views through the protected constructor, which
 * keeps them in final fields.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentFullScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbFullScheduleLoader;

  @NonNull
  public final RecyclerView rvFullSchedule;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the views,
   * because Java requires the super call to come first. The fields cannot change afterwards.
   */
  protected FragmentFullScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbFullScheduleLoader, RecyclerView rvFullSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbFullScheduleLoader = pbFullScheduleLoader;
    this.rvFullSchedule = rvFullSchedule;
  }

  @NonNull
  public static FragmentFullScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so callers need no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFullScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullScheduleBinding>inflateInternal(inflater, R.layout.fragment_full_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFullScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFullScheduleBinding>inflateInternal(inflater, R.layout.fragment_full_schedule, null, false, component);
  }

  public static FragmentFullScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullScheduleBinding)bind(component, view, R.layout.fragment_full_schedule);
  }
}
