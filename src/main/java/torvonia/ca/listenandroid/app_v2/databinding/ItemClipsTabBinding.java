/*
 * Binds the item_clips_tab layout: a LinearLayout root holding a TabLayout and a title TextView.
 * bind uses the root as llItemClipsTabContainer, then looks up the tab layout and the title by id
 * in that order, throwing with the resource name of the first one missing. getRoot and
 * llItemClipsTabContainer return the same view.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemClipsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemClipsTabContainer;

  @NonNull
  public final TabLayout tbItemClipsTab;

  @NonNull
  public final TextView tvItemClipsTabTitle;

  private ItemClipsTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemClipsTabContainer, @NonNull TabLayout tbItemClipsTab,
      @NonNull TextView tvItemClipsTabTitle) {
    this.rootView = rootView;
    this.llItemClipsTabContainer = llItemClipsTabContainer;
    this.tbItemClipsTab = tbItemClipsTab;
    this.tvItemClipsTabTitle = tvItemClipsTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no container layout params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clips_tab, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipsTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it never triggers the missing-view error; a
      // non-LinearLayout root throws ClassCastException instead.
      LinearLayout llItemClipsTabContainer = (LinearLayout) rootView;

      id = R.id.tbItemClipsTab;
      TabLayout tbItemClipsTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tbItemClipsTab == null) {
        break missingId;
      }

      // If the tab layout was found but the title was not, id holds R.id.tvItemClipsTabTitle when
      // the block exits, so the message names the title.
      id = R.id.tvItemClipsTabTitle;
      TextView tvItemClipsTabTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemClipsTabTitle == null) {
        break missingId;
      }

      return new ItemClipsTabBinding((LinearLayout) rootView, llItemClipsTabContainer,
          tbItemClipsTab, tvItemClipsTabTitle);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
