/*
 * Binds item_playlog_metadata: a ConstraintLayout root, a header text view, and an included child
 * layout wrapped in its own ItemMusicMetadataBinding. bind finds the included view by ID, passes
 * it to ItemMusicMetadataBinding.bind, and then finds the header. A missing view stops it with a
 * NullPointerException naming that view's ID.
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

public final class ItemPlaylogMetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlaylogMetadataContainer;

  /**
   * A nested binding rather than a view; the included layout's views are reached through it.
   */
  @NonNull
  public final ItemMusicMetadataBinding iPlaylogMetadata;

  @NonNull
  public final TextView tvPlaylogMetadataHeader;

  private ItemPlaylogMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlaylogMetadataContainer,
      @NonNull ItemMusicMetadataBinding iPlaylogMetadata,
      @NonNull TextView tvPlaylogMetadataHeader) {
    this.rootView = rootView;
    this.clPlaylogMetadataContainer = clPlaylogMetadataContainer;
    this.iPlaylogMetadata = iPlaylogMetadata;
    this.tvPlaylogMetadataHeader = tvPlaylogMetadataHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylogMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylogMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, so bind receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.item_playlog_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylogMetadataBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it sets no id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clPlaylogMetadataContainer = (ConstraintLayout) rootView;

      id = R.id.i_playlog_metadata;
      // Looked up as a plain View because it is only handed on to the nested binding.
      View iPlaylogMetadata = ViewBindings.findChildViewById(rootView, id);
      if (iPlaylogMetadata == null) {
        break missingId;
      }
      // Runs before the header lookup, so the nested bind is called even when the header later
      // turns out to be missing.
      ItemMusicMetadataBinding binding_iPlaylogMetadata = ItemMusicMetadataBinding.bind(iPlaylogMetadata);

      id = R.id.tv_playlog_metadata_header;
      TextView tvPlaylogMetadataHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylogMetadataHeader == null) {
        break missingId;
      }

      return new ItemPlaylogMetadataBinding((ConstraintLayout) rootView,
          clPlaylogMetadataContainer, binding_iPlaylogMetadata, tvPlaylogMetadataHeader);
    }
    // Only the two lookups in this method set id, so the message names either i_playlog_metadata
    // or tv_playlog_metadata_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
