/*
 * Binds item_podcast_with_description, a LinearLayout root containing a card view, an image view
 * and two text views. Its inflate overloads build the view and call bind. bind takes the container
 * from the root, looks up the four children by ID in field order, and throws a
 * NullPointerException naming the first one missing.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemPodcastWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a child lookup, unlike rootView, so the card is a separate view from the LinearLayout
   * root.
   */
  @NonNull
  public final CardView cvItemPodcastWithDescriptionCard;

  @NonNull
  public final ImageView ivItemPodcastWithDescriptionImage;

  /**
   * Same object as rootView, reached by a cast of the root rather than by ID.
   */
  @NonNull
  public final LinearLayout llItemPodcastWithDescriptionContainer;

  @NonNull
  public final TextView tvItemPodcastWithDescription;

  @NonNull
  public final TextView tvItemPodcastWithDescriptionTitle;

  private ItemPodcastWithDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemPodcastWithDescriptionCard,
      @NonNull ImageView ivItemPodcastWithDescriptionImage,
      @NonNull LinearLayout llItemPodcastWithDescriptionContainer,
      @NonNull TextView tvItemPodcastWithDescription,
      @NonNull TextView tvItemPodcastWithDescriptionTitle) {
    this.rootView = rootView;
    this.cvItemPodcastWithDescriptionCard = cvItemPodcastWithDescriptionCard;
    this.ivItemPodcastWithDescriptionImage = ivItemPodcastWithDescriptionImage;
    this.llItemPodcastWithDescriptionContainer = llItemPodcastWithDescriptionContainer;
    this.tvItemPodcastWithDescription = tvItemPodcastWithDescription;
    this.tvItemPodcastWithDescriptionTitle = tvItemPodcastWithDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout for bind; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_podcast_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastWithDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The card and the image are both found before the root cast, so either one missing is
      // reported even when the root has the wrong type.
      id = R.id.cv_item_podcast_with_description_card;
      CardView cvItemPodcastWithDescriptionCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvItemPodcastWithDescriptionCard == null) {
        break missingId;
      }

      id = R.id.iv_item_podcast_with_description_image;
      ImageView ivItemPodcastWithDescriptionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemPodcastWithDescriptionImage == null) {
        break missingId;
      }

      // Sets no id; a root that is not a LinearLayout throws ClassCastException here, before the
      // two text views are checked.
      LinearLayout llItemPodcastWithDescriptionContainer = (LinearLayout) rootView;

      // The two text IDs differ only by the _title suffix, so swapping them in the layout still
      // binds, but each view lands in the other field.
      id = R.id.tv_item_podcast_with_description;
      TextView tvItemPodcastWithDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPodcastWithDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_podcast_with_description_title;
      TextView tvItemPodcastWithDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPodcastWithDescriptionTitle == null) {
        break missingId;
      }

      return new ItemPodcastWithDescriptionBinding((LinearLayout) rootView,
          cvItemPodcastWithDescriptionCard, ivItemPodcastWithDescriptionImage,
          llItemPodcastWithDescriptionContainer, tvItemPodcastWithDescription,
          tvItemPodcastWithDescriptionTitle);
    }
    // id holds one of the four child IDs. For example, a layout lacking the title gives a message
    // ending in :id/tv_item_podcast_with_description_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
