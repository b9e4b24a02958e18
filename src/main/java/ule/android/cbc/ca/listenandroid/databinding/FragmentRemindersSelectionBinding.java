/*
 * Wraps the fragment_reminders_selection layout and exposes its single recycler view as a final
 * field. Inflate overloads pass the layout id to ViewDataBinding.inflateInternal with an optional
 * parent and attach flag. Bind overloads reuse an existing view tree through ViewDataBinding.bind.
 * Overloads without a component get it from DataBindingUtil.getDefaultComponent before delegating.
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

public abstract class FragmentRemindersSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReminderSelection;

  /**
   * Stores the recycler view once the base class has recorded the component, the root and the
   * number of observed local fields.
   */
  protected FragmentRemindersSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReminderSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReminderSelection = rvReminderSelection;
  }

  @NonNull
  public static FragmentRemindersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindersSelectionBinding>inflateInternal(inflater, R.layout.fragment_reminders_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindersSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindersSelectionBinding>inflateInternal(inflater, R.layout.fragment_reminders_selection, null, false, component);
  }

  public static FragmentRemindersSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindersSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the base result cast to this type; the layout id guides which binding
    // ViewDataBinding produces for the view.
    return (FragmentRemindersSelectionBinding)bind(component, view, R.layout.fragment_reminders_selection);
  }
}
