/*
 * Wraps the item_favourite layout in an object whose final fields hold bindings for its two nested
 * child layouts. Both inflate overloads build the view tree and pass it to bind, which can also
 * wrap a tree inflated elsewhere. bind looks the children up in a fixed order and throws on the
 * first one missing, so any instance it returns has every field set.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemPlaylistBinding favouritePlaylist;

  @NonNull
  public final ItemProgramBinding favouriteProgram;

  private ItemFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPlaylistBinding favouritePlaylist,
      @NonNull ItemProgramBinding favouriteProgram) {
    this.rootView = rootView;
    this.favouritePlaylist = favouritePlaylist;
    this.favouriteProgram = favouriteProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Each failed lookup breaks out to the error path below, where id still holds the id that was
    // not found.
    missingId: {
      id = R.id.favouritePlaylist;
      View favouritePlaylist = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favouritePlaylist == null) {
        break missingId;
      }
      // The nested bind runs before the program lookup, so a failure inside the playlist layout is
      // reported first.
      ItemPlaylistBinding binding_favouritePlaylist = ItemPlaylistBinding.bind(favouritePlaylist);

      id = R.id.favouriteProgram;
      View favouriteProgram = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favouriteProgram == null) {
        break missingId;
      }
      ItemProgramBinding binding_favouriteProgram = ItemProgramBinding.bind(favouriteProgram);

      return new ItemFavouriteBinding((ConstraintLayout) rootView, binding_favouritePlaylist,
          binding_favouriteProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
