/*
 * Binds the item_header layout, a ConstraintLayout root holding a MaterialButton and two
 * TextViews, to typed public fields. inflate creates the view tree and hands its root to bind.
 * bind checks the button, then the subtitle, then the title, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btHeaderButton;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btHeaderButton, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btHeaderButton = btHeaderButton;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this item's root instead of the parent, so bind
    // receives the right view whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // Check order decides which id is reported: with both the button and the title absent, the
    // break happens at btHeaderButton and only that id is named.
    missingId: {
      id = R.id.btHeaderButton;
      MaterialButton btHeaderButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btHeaderButton == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even after
      // all three children were found.
      return new ItemHeaderBinding((ConstraintLayout) rootView, btHeaderButton, tvHeaderSubtitle,
          tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
