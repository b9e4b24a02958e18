/*
 * Binds the fragment_search layout: a ConstraintLayout root with a ChipGroup, four Chips, a
 * RecyclerView, a TextInputLayout, a TextInputEditText and a TextView. The inflate overloads pass
 * the new tree to bind, which finds the nine children by id in field order and casts each to its
 * declared type. bind returns an instance only when all nine exist; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed separately from the four chips; each chip is also found directly from the root, so
   * callers can use them without going through the group.
   */
  @NonNull
  public final ChipGroup cgSearchChipGroup;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipMusic;

  @NonNull
  public final Chip chipPodcasts;

  @NonNull
  public final Chip chipRadio;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * The edit text and the TextInputLayout are separate fields, each found by its own id, so either
   * can be reached without calling into the other.
   */
  @NonNull
  public final TextInputEditText tiSearchEditText;

  @NonNull
  public final TextInputLayout tiSearchTextInputLayout;

  @NonNull
  public final TextView tvNoResults;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup cgSearchChipGroup, @NonNull Chip chipAll, @NonNull Chip chipMusic,
      @NonNull Chip chipPodcasts, @NonNull Chip chipRadio,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextInputEditText tiSearchEditText,
      @NonNull TextInputLayout tiSearchTextInputLayout, @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.cgSearchChipGroup = cgSearchChipGroup;
    this.chipAll = chipAll;
    this.chipMusic = chipMusic;
    this.chipPodcasts = chipPodcasts;
    this.chipRadio = chipRadio;
    this.searchRecyclerView = searchRecyclerView;
    this.tiSearchEditText = tiSearchEditText;
    this.tiSearchTextInputLayout = tiSearchTextInputLayout;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params. The root is attached only by the addView
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    // Lookups stop at the first absent id. So if chip_music and tv_no_results are both missing,
    // only chip_music is reported and the later views are never searched.
    missingId: {
      id = R.id.cg_search_chip_group;
      ChipGroup cgSearchChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgSearchChipGroup == null) {
        break missingId;
      }

      id = R.id.chip_all;
      // Each cast assumes the layout declares a Chip under this id; another widget type there
      // fails with ClassCastException, not with the missing-view message.
      Chip chipAll = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_music;
      Chip chipMusic = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipMusic == null) {
        break missingId;
      }

      id = R.id.chip_podcasts;
      Chip chipPodcasts = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipPodcasts == null) {
        break missingId;
      }

      id = R.id.chip_radio;
      Chip chipRadio = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipRadio == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.ti_search_edit_text;
      TextInputEditText tiSearchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tiSearchEditText == null) {
        break missingId;
      }

      id = R.id.ti_search_text_input_layout;
      TextInputLayout tiSearchTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tiSearchTextInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, cgSearchChipGroup, chipAll,
          chipMusic, chipPodcasts, chipRadio, searchRecyclerView, tiSearchEditText,
          tiSearchTextInputLayout, tvNoResults);
    }
    // getResourceName maps the numeric id to its package:id/name string, which is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
