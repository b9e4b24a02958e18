/*
 * Binds the item_highlight_vertical layout to typed fields: a CardView root with a PlaybackButton
 * from this app's custom button package, an ImageView, four TextViews and a divider View. It has
 * the same fields and lookup order as the horizontal highlight binding and differs only in the
 * layout it inflates. Every inflate call funnels into bind, which returns a binding only when all
 * seven children are found and otherwise throws a NullPointerException naming the first absent id.
 * getRoot and cvHighlightContainer give back the same CardView.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButton;

import androidx.viewbinding.ViewBindings;

public final class ItemHighlightVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself, cast in bind, rather than a child found by id.
   */
  @NonNull
  public final CardView cvHighlightContainer;

  @NonNull
  public final PlaybackButton itemHighlightPlaybackButton;

  @NonNull
  public final ImageView ivHighlightImage;

  @NonNull
  public final TextView tvHighlightCategory;

  @NonNull
  public final TextView tvHighlightDuration;

  @NonNull
  public final TextView tvHighlightShowName;

  @NonNull
  public final TextView tvHighlightTitle;

  @NonNull
  public final View vDivider;

  private ItemHighlightVerticalBinding(@NonNull CardView rootView,
      @NonNull CardView cvHighlightContainer,
      @NonNull PlaybackButton itemHighlightPlaybackButton, @NonNull ImageView ivHighlightImage,
      @NonNull TextView tvHighlightCategory, @NonNull TextView tvHighlightDuration,
      @NonNull TextView tvHighlightShowName, @NonNull TextView tvHighlightTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.cvHighlightContainer = cvHighlightContainer;
    this.itemHighlightPlaybackButton = itemHighlightPlaybackButton;
    this.ivHighlightImage = ivHighlightImage;
    this.tvHighlightCategory = tvHighlightCategory;
    this.tvHighlightDuration = tvHighlightDuration;
    this.tvHighlightShowName = tvHighlightShowName;
    this.tvHighlightTitle = tvHighlightTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. attachToRoot false keeps the
    // returned view as the item root, so bind can read its children.
    View root = inflater.inflate(R.layout.item_highlight_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightVerticalBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      // Casting first means a non-CardView root fails with ClassCastException before any lookup
      // runs.
      CardView cvHighlightContainer = (CardView) rootView;

      // findChildViewById searches the descendants of rootView. The playback button is checked
      // first, so it is the first id the error can name.
      id = R.id.item_highlight_playback_button;
      PlaybackButton itemHighlightPlaybackButton = (PlaybackButton) ViewBindings.findChildViewById(rootView, id);
      if (itemHighlightPlaybackButton == null) {
        break missingId;
      }

      id = R.id.ivHighlightImage;
      ImageView ivHighlightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighlightImage == null) {
        break missingId;
      }

      id = R.id.tvHighlightCategory;
      TextView tvHighlightCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightCategory == null) {
        break missingId;
      }

      id = R.id.tvHighlightDuration;
      TextView tvHighlightDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightDuration == null) {
        break missingId;
      }

      id = R.id.tvHighlightShowName;
      TextView tvHighlightShowName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightShowName == null) {
        break missingId;
      }

      id = R.id.tvHighlightTitle;
      TextView tvHighlightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // No cast is needed because the field type is View, so any view with this id satisfies the
      // check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null, which is what makes every @NonNull
      // field hold.
      return new ItemHighlightVerticalBinding((CardView) rootView, cvHighlightContainer,
          itemHighlightPlaybackButton, ivHighlightImage, tvHighlightCategory, tvHighlightDuration,
          tvHighlightShowName, tvHighlightTitle, vDivider);
    }
    // getResourceName maps the stored id to its full name. For example, a layout lacking only
    // tvHighlightTitle yields a message ending in id/tvHighlightTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
