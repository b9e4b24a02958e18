/*
 * Binds the fragment_podcasts layout, whose root is a FrameLayout containing a FrameLayout under
 * R.id.podcasts_category_sticky_header and a RecyclerView under R.id.podcastsRecyclerView. bind
 * finds both, then returns an instance or throws NullPointerException naming the first missing id.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPodcastsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout podcastsCategoryStickyHeader;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout podcastsFragmentContainer;

  @NonNull
  public final RecyclerView podcastsRecyclerView;

  private FragmentPodcastsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout podcastsCategoryStickyHeader,
      @NonNull FrameLayout podcastsFragmentContainer,
      @NonNull RecyclerView podcastsRecyclerView) {
    this.rootView = rootView;
    this.podcastsCategoryStickyHeader = podcastsCategoryStickyHeader;
    this.podcastsFragmentContainer = podcastsFragmentContainer;
    this.podcastsRecyclerView = podcastsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true makes this method add the root to parent itself, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    missingId: {
      id = R.id.podcasts_category_sticky_header;
      FrameLayout podcastsCategoryStickyHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (podcastsCategoryStickyHeader == null) {
        break missingId;
      }

      // Placed between the two lookups without a null check. id still holds the header's id, but
      // nothing can break out here, so it is never reported from this step.
      FrameLayout podcastsFragmentContainer = (FrameLayout) rootView;

      id = R.id.podcastsRecyclerView;
      RecyclerView podcastsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsRecyclerView == null) {
        break missingId;
      }

      // The root is cast twice to FrameLayout. A root of another type already fails at the earlier
      // cast, right after the header lookup.
      return new FragmentPodcastsBinding((FrameLayout) rootView, podcastsCategoryStickyHeader,
          podcastsFragmentContainer, podcastsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
