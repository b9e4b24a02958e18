/*
 * Binds the fragment_troubleshoot layout: a ScrollView root whose descendants include a
 * MaterialButton, a ConstraintLayout, an included layout wrapped in ItemTroubleshootCardsBinding
 * and six TextViews. Both inflate overloads end in bind, which finds the nine children by id in
 * field order. bind returns an instance only when every one is present, so each public field is
 * non-null on a built object.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentTroubleshootBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns it without a cast; bind casts the inflated root to this
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btRetry;

  /**
   * Found by id like the other children, so it is a descendant of the root rather than the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Wraps the view under R.id.include_cards in ItemTroubleshootCardsBinding, so the included
   * layout's own children are reached through this object.
   */
  @NonNull
  public final ItemTroubleshootCardsBinding includeCards;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionTitle;

  @NonNull
  public final TextView tvLocalTime;

  @NonNull
  public final TextView tvLocalTimeTitle;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTitle;

  private FragmentTroubleshootBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btRetry, @NonNull ConstraintLayout clContainer,
      @NonNull ItemTroubleshootCardsBinding includeCards, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionTitle, @NonNull TextView tvLocalTime,
      @NonNull TextView tvLocalTimeTitle, @NonNull TextView tvSettings,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.clContainer = clContainer;
    this.includeCards = includeCards;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionTitle = tvAppVersionTitle;
    this.tvLocalTime = tvLocalTime;
    this.tvLocalTimeTitle = tvLocalTimeTitle;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with layout params from parent, then added by hand only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleshootBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    missingId: {
      id = R.id.bt_retry;
      MaterialButton btRetry = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // Fetched as a plain View because it is passed to ItemTroubleshootCardsBinding.bind rather
      // than cast to a widget type.
      id = R.id.include_cards;
      View includeCards = ViewBindings.findChildViewById(rootView, id);
      if (includeCards == null) {
        break missingId;
      }
      ItemTroubleshootCardsBinding binding_includeCards = ItemTroubleshootCardsBinding.bind(includeCards);

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_title;
      TextView tvAppVersionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_local_time;
      TextView tvLocalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTime == null) {
        break missingId;
      }

      id = R.id.tv_local_time_title;
      TextView tvLocalTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast to ScrollView comes last, so a
      // wrong root type shows up only when every child exists.
      return new FragmentTroubleshootBinding((ScrollView) rootView, btRetry, clContainer,
          binding_includeCards, tvAppVersion, tvAppVersionTitle, tvLocalTime, tvLocalTimeTitle,
          tvSettings, tvTitle);
    }
    // Reached by any break. If tv_app_version and tv_title are both absent, tv_app_version is
    // checked first and is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
