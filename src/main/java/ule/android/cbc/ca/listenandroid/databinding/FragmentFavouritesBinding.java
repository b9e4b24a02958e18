/*
 * Exposes the favourites layout's clEmptyContainer and rvFavouritesList as public fields, with
 * static factories that inflate or bind fragment_favourites. The shorter factories call longer
 * overloads with DataBindingUtil's default component. Those overloads pass the layout id to
 * ViewDataBinding to get the concrete binding object.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ule.android.cbc.ca.listenandroid.R;

/**
 * Handles for fragment_favourites.
 */
public abstract class FragmentFavouritesBinding extends ViewDataBinding {
  /**
   * Nothing in the bind cycle writes to this container, so its state is left entirely to the
   * calling code.
   */
  @NonNull
  public final ConstraintLayout clEmptyContainer;

  @NonNull
  public final RecyclerView rvFavouritesList;

  /**
   * Each view is stored once and cannot be reassigned, because both fields are final.
   */
  protected FragmentFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmptyContainer,
      RecyclerView rvFavouritesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmptyContainer = clEmptyContainer;
    this.rvFavouritesList = rvFavouritesList;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument of inflateInternal gives the result as FragmentFavouritesBinding.
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, null, false, component);
  }

  public static FragmentFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by fragment_favourites and casts it to this type.
    return (FragmentFavouritesBinding)bind(component, view, R.layout.fragment_favourites);
  }
}
