/*
 * Wraps the item_play_history layout in an object holding bindings for three nested child layouts:
 * a clip, a playlist and a program item. The inflate overloads create the tree and always finish
 * in bind, which can also be handed a tree built elsewhere. bind resolves the children one by one
 * and stops at the first missing id, so no instance is built half-filled. The root must be a
 * ConstraintLayout for the final cast.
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

public final class ItemPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemClipLibraryBinding playHistoryClip;

  @NonNull
  public final ItemPlaylistBinding playHistoryPlaylist;

  @NonNull
  public final ItemProgramBinding playHistoryProgram;

  private ItemPlayHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemClipLibraryBinding playHistoryClip,
      @NonNull ItemPlaylistBinding playHistoryPlaylist,
      @NonNull ItemProgramBinding playHistoryProgram) {
    this.rootView = rootView;
    this.playHistoryClip = playHistoryClip;
    this.playHistoryPlaylist = playHistoryPlaylist;
    this.playHistoryProgram = playHistoryProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it without
    // adding the view twice.
    View root = inflater.inflate(R.layout.item_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayHistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Lookups run clip, playlist, program. If the clip is found but the playlist is not, id is
    // left at R.id.playHistoryPlaylist, the program is never checked, and the message names the
    // playlist.
    missingId: {
      id = R.id.playHistoryClip;
      View playHistoryClip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playHistoryClip == null) {
        break missingId;
      }
      ItemClipLibraryBinding binding_playHistoryClip = ItemClipLibraryBinding.bind(playHistoryClip);

      id = R.id.playHistoryPlaylist;
      View playHistoryPlaylist = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playHistoryPlaylist == null) {
        break missingId;
      }
      ItemPlaylistBinding binding_playHistoryPlaylist = ItemPlaylistBinding.bind(playHistoryPlaylist);

      id = R.id.playHistoryProgram;
      View playHistoryProgram = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playHistoryProgram == null) {
        break missingId;
      }
      ItemProgramBinding binding_playHistoryProgram = ItemProgramBinding.bind(playHistoryProgram);

      return new ItemPlayHistoryBinding((ConstraintLayout) rootView, binding_playHistoryClip,
          binding_playHistoryPlaylist, binding_playHistoryProgram);
    }
    // Only reached by a break. The resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
