/*
 * Exposes four views of the membership_profile_button layout: three text views for email address,
 * initials and user name, and a constraint layout. Inflate overloads pass
 * R.layout.membership_profile_button to ViewDataBinding.inflateInternal, and bind overloads attach
 * to an existing tree through ViewDataBinding.bind with the same id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent and forward to the ones marked deprecated.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ule.android.cbc.ca.listenandroid.R;

public abstract class MembershipProfileButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextView initials;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView userName;

  /**
   * Stores the views after the base constructor. The three TextView parameters share a type, so
   * their order must match the field order or text would land in the wrong view.
   */
  protected MembershipProfileButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emailAddress, TextView initials,
      ConstraintLayout profileContainer, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailAddress = emailAddress;
    this.initials = initials;
    this.profileContainer = profileContainer;
    this.userName = userName;
  }

  @NonNull
  public static MembershipProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MembershipProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembershipProfileButtonBinding>inflateInternal(inflater, R.layout.membership_profile_button, root, attachToRoot, component);
  }

  @NonNull
  public static MembershipProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MembershipProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<MembershipProfileButtonBinding>inflateInternal(inflater, R.layout.membership_profile_button, null, false, component);
  }

  public static MembershipProfileButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipProfileButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's result to this type once it resolves the binding for the view with
    // the given layout id.
    return (MembershipProfileButtonBinding)bind(component, view, R.layout.membership_profile_button);
  }
}
