/*
 * Wraps the item_profile_header layout, a LinearLayout root with a sign-in button, two text views
 * and one nested included layout bound by its own binding class. The inflate overloads build the
 * tree and always end in bind, which can also take a tree inflated elsewhere. bind looks children
 * up in a fixed order and throws on the first missing id, so each returned instance has all four
 * fields set.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btProfileSignIn;

  /**
   * Holds the nested binding rather than a view. Its root is the child found under R.id.iUserInfo.
   */
  @NonNull
  public final ItemUserInfoBinding iUserInfo;

  @NonNull
  public final TextView tvProfileSubtitle;

  @NonNull
  public final TextView tvProfileTitle;

  private ItemProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btProfileSignIn, @NonNull ItemUserInfoBinding iUserInfo,
      @NonNull TextView tvProfileSubtitle, @NonNull TextView tvProfileTitle) {
    this.rootView = rootView;
    this.btProfileSignIn = btProfileSignIn;
    this.iUserInfo = iUserInfo;
    this.tvProfileSubtitle = tvProfileSubtitle;
    this.tvProfileTitle = tvProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.btProfileSignIn;
      MaterialButton btProfileSignIn = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btProfileSignIn == null) {
        break missingId;
      }

      id = R.id.iUserInfo;
      // Looked up as a plain View because it is handed to the nested bind, not cast.
      View iUserInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iUserInfo == null) {
        break missingId;
      }
      // Runs before the text views are checked, so anything it throws comes ahead of a missing
      // subtitle or title.
      ItemUserInfoBinding binding_iUserInfo = ItemUserInfoBinding.bind(iUserInfo);

      id = R.id.tvProfileSubtitle;
      TextView tvProfileSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      return new ItemProfileHeaderBinding((LinearLayout) rootView, btProfileSignIn,
          binding_iUserInfo, tvProfileSubtitle, tvProfileTitle);
    }
    // id names the first child not found, for example R.id.tvProfileSubtitle when the button and
    // nested layout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
