/*
 * Binds the fragment_music_collection layout to typed fields: a NestedScrollView root, an
 * ItemHeaderBinding for the included header, and the grid RecyclerView. Both inflate overloads end
 * in bind, so every instance goes through the same lookup. bind either returns an object with all
 * fields set or throws, so no field is null on a built instance.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMusicCollectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Wraps the view found under R.id.music_collection_header in its own ItemHeaderBinding, so
   * callers reach the header's children through it rather than through a raw View.
   */
  @NonNull
  public final ItemHeaderBinding musicCollectionHeader;

  @NonNull
  public final RecyclerView rvMusicCollectionGrid;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private FragmentMusicCollectionBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemHeaderBinding musicCollectionHeader,
      @NonNull RecyclerView rvMusicCollectionGrid) {
    this.rootView = rootView;
    this.musicCollectionHeader = musicCollectionHeader;
    this.rvMusicCollectionGrid = rvMusicCollectionGrid;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still naming the
    // failed lookup.
    missingId: {
      id = R.id.music_collection_header;
      View musicCollectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectionHeader == null) {
        break missingId;
      }
      ItemHeaderBinding binding_musicCollectionHeader = ItemHeaderBinding.bind(musicCollectionHeader);

      id = R.id.rv_music_collection_grid;
      RecyclerView rvMusicCollectionGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMusicCollectionGrid == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentMusicCollectionBinding((NestedScrollView) rootView,
          binding_musicCollectionHeader, rvMusicCollectionGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
