/*
 * Binds the item_advertisement layout, a ConstraintLayout root holding a LinearLayout and a
 * TextView, to typed fields. Both inflate paths end in bind, which finds each child by ID and
 * either returns the binding or throws naming the first child it could not find.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final TextView textView;

  private ItemAdvertisementBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout llAdContainer, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.llAdContainer = llAdContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching is
    // done by addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    final View root = inflater.inflate(R.layout.item_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisementBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view, so if text_view is absent
    // the message ends in its resource name, such as package:id/text_view.
    missingId: {
      id = R.id.ll_ad_container;
      final LinearLayout llAdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemAdvertisementBinding((ConstraintLayout) rootView, llAdContainer, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
