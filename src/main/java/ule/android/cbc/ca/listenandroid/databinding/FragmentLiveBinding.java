/*
 * Gives typed access to four views of the fragment_live layout: an error container, a loading
 * progress bar, a recycler view and a tab layout. An instance comes either from inflate, which
 * passes the layout id to ViewDataBinding.inflateInternal, or from bind, which attaches to an
 * already inflated view tree with the same id. Overloads without a component parameter fill in
 * DataBindingUtil's default component and call the overloads marked deprecated.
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

import com.google.android.material.tabs.TabLayout;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final View errorContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvLiveRadio;

  @NonNull
  public final TabLayout tblLiveRadio;

  /**
   * Stores the four views after the base constructor runs. errorContainer is kept as a plain View,
   * so callers get only View methods on it.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorContainer, ProgressBar pbLoading, RecyclerView rvLiveRadio,
      TabLayout tblLiveRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.pbLoading = pbLoading;
    this.rvLiveRadio = rvLiveRadio;
    this.tblLiveRadio = tblLiveRadio;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
