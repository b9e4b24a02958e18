/*
 * Binds the item_playlog layout, a ConstraintLayout root holding two text views and a divider
 * view. Callers inflate through either inflate overload or call bind on an existing view. bind
 * looks the three children up by ID in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemPlaylogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout clPlaylogContainer;

  @NonNull
  public final TextView tvPlaylogDate;

  @NonNull
  public final TextView tvPlaylogTracks;

  @NonNull
  public final View vItemClipSmallDivider;

  private ItemPlaylogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlaylogContainer, @NonNull TextView tvPlaylogDate,
      @NonNull TextView tvPlaylogTracks, @NonNull View vItemClipSmallDivider) {
    this.rootView = rootView;
    this.clPlaylogContainer = clPlaylogContainer;
    this.tvPlaylogDate = tvPlaylogDate;
    this.tvPlaylogTracks = tvPlaylogTracks;
    this.vItemClipSmallDivider = vItemClipSmallDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself for bind; attaching happens
    // afterwards only on request.
    View root = inflater.inflate(R.layout.item_playlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Taken from the root by a cast, not by lookup, so a root of another type fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clPlaylogContainer = (ConstraintLayout) rootView;

      id = R.id.tv_playlog_date;
      TextView tvPlaylogDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylogDate == null) {
        break missingId;
      }

      id = R.id.tv_playlog_tracks;
      TextView tvPlaylogTracks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylogTracks == null) {
        break missingId;
      }

      id = R.id.v_item_clip_small_divider;
      // Kept as a plain View, so there is no cast; only its presence is checked.
      View vItemClipSmallDivider = ViewBindings.findChildViewById(rootView, id);
      if (vItemClipSmallDivider == null) {
        break missingId;
      }

      return new ItemPlaylogBinding((ConstraintLayout) rootView, clPlaylogContainer, tvPlaylogDate,
          tvPlaylogTracks, vItemClipSmallDivider);
    }
    // Example: if tv_playlog_tracks is absent, the date lookup succeeds, id is then set to
    // tv_playlog_tracks, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
