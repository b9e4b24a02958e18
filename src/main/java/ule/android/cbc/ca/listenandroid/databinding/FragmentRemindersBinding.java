/*
 * Binds the fragment_reminders layout to six typed view fields: a recycler view for reminders and
 * an empty-state group made of a constraint layout, two image views and two text views. An
 * instance comes either from inflate, which hands R.layout.fragment_reminders to
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view tree already inflated from
 * that layout. Each overload lacking a component argument inserts
 * DataBindingUtil.getDefaultComponent() and forwards to the overload marked deprecated, so both
 * paths share one implementation.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentRemindersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView ivEmptyBackground;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final RecyclerView rvLocalReminders;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Sets the six final fields after the base constructor. A subclass must order its arguments
   * exactly as declared, since the two ImageView and two TextView parameters would accept each
   * other's views without a compile error.
   */
  protected FragmentRemindersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyContainer, ImageView ivEmptyBackground, ImageView ivEmptyIcon,
      RecyclerView rvLocalReminders, TextView tvEmptySubtitle, TextView tvEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.ivEmptyBackground = ivEmptyBackground;
    this.ivEmptyIcon = ivEmptyIcon;
    this.rvLocalReminders = rvLocalReminders;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindersBinding>inflateInternal(inflater, R.layout.fragment_reminders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so layout parameters on the layout's root element are not resolved against a
    // container.
    return ViewDataBinding.<FragmentRemindersBinding>inflateInternal(inflater, R.layout.fragment_reminders, null, false, component);
  }

  public static FragmentRemindersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemindersBinding)bind(component, view, R.layout.fragment_reminders);
  }
}
