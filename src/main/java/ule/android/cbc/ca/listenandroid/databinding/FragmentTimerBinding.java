/*
 * Provides typed access to six views of the fragment_timer layout: a recycler view, three text
 * views and two plain divider views. An instance is created either by inflating the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_timer, or by binding through
 * ViewDataBinding.bind to views already inflated from it. The overloads that omit a component
 * supply DataBindingUtil's default one and call the component-taking overloads, so those two carry
 * the real work.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentTimerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSleepTimer;

  @NonNull
  public final TextView tvSleepTimerHeader;

  @NonNull
  public final TextView tvSleepTimerSubtitle;

  @NonNull
  public final TextView tvTimeRemaining;

  @NonNull
  public final View vCountdownTimerDividerBottom;

  @NonNull
  public final View vCountdownTimerDividerTop;

  /**
   * Keeps the six views in final fields after super runs. The three TextView and two View
   * parameters share types, so passing them out of order would compile yet wire the wrong views.
   */
  protected FragmentTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSleepTimer, TextView tvSleepTimerHeader, TextView tvSleepTimerSubtitle,
      TextView tvTimeRemaining, View vCountdownTimerDividerBottom,
      View vCountdownTimerDividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSleepTimer = rvSleepTimer;
    this.tvSleepTimerHeader = tvSleepTimerHeader;
    this.tvSleepTimerSubtitle = tvSleepTimerSubtitle;
    this.tvTimeRemaining = tvTimeRemaining;
    this.vCountdownTimerDividerBottom = vCountdownTimerDividerBottom;
    this.vCountdownTimerDividerTop = vCountdownTimerDividerTop;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as part of
    // this call.
    return ViewDataBinding.<FragmentTimerBinding>inflateInternal(inflater, R.layout.fragment_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimerBinding>inflateInternal(inflater, R.layout.fragment_timer, null, false, component);
  }

  public static FragmentTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimerBinding)bind(component, view, R.layout.fragment_timer);
  }
}
