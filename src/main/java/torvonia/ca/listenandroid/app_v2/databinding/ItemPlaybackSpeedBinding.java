/*
 * Holds typed references to the views of the item_playback_speed layout: seven speed buttons, a
 * header and a selected-speed text view, and nine divider views under a ConstraintLayout root.
 * Callers get an instance by inflating the layout with one of the two inflate overloads or by
 * passing an already inflated view to bind. Both paths end in bind, which looks up each child by
 * id in a fixed order and hands them all to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id, so every field of a returned instance
 * is filled.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind; every field is final and set
 * exactly once.
 */
public final class ItemPlaybackSpeedBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven speed buttons are public so callers can work with them directly; nothing in this
   * class gives them a speed value, text or listener.
   */
  @NonNull
  public final MaterialButton mbPlaybackSpeedFast;

  @NonNull
  public final MaterialButton mbPlaybackSpeedFaster;

  @NonNull
  public final MaterialButton mbPlaybackSpeedFastest;

  @NonNull
  public final MaterialButton mbPlaybackSpeedNormal;

  @NonNull
  public final MaterialButton mbPlaybackSpeedSlow;

  @NonNull
  public final MaterialButton mbPlaybackSpeedSlower;

  @NonNull
  public final MaterialButton mbPlaybackSpeedSlowest;

  /**
   * Header and selected-speed labels; this class never writes text to either.
   */
  @NonNull
  public final TextView tvPlaybackSpeedHeader;

  @NonNull
  public final TextView tvPlaybackSpeedSelected;

  /**
   * bind requires all nine dividers to exist, even though nothing in this class reads them.
   */
  @NonNull
  public final View vPlaybackSpeedDivider1;

  @NonNull
  public final View vPlaybackSpeedDivider2;

  @NonNull
  public final View vPlaybackSpeedDivider3;

  @NonNull
  public final View vPlaybackSpeedDivider4;

  @NonNull
  public final View vPlaybackSpeedDivider5;

  @NonNull
  public final View vPlaybackSpeedDivider6;

  @NonNull
  public final View vPlaybackSpeedDivider7;

  @NonNull
  public final View vPlaybackSpeedDivider8;

  @NonNull
  public final View vPlaybackSpeedDivider9;

  /**
   * Stores each reference without checking it, relying on bind to have rejected any null before
   * the call.
   */
  private ItemPlaybackSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbPlaybackSpeedFast, @NonNull MaterialButton mbPlaybackSpeedFaster,
      @NonNull MaterialButton mbPlaybackSpeedFastest, @NonNull MaterialButton mbPlaybackSpeedNormal,
      @NonNull MaterialButton mbPlaybackSpeedSlow, @NonNull MaterialButton mbPlaybackSpeedSlower,
      @NonNull MaterialButton mbPlaybackSpeedSlowest, @NonNull TextView tvPlaybackSpeedHeader,
      @NonNull TextView tvPlaybackSpeedSelected, @NonNull View vPlaybackSpeedDivider1,
      @NonNull View vPlaybackSpeedDivider2, @NonNull View vPlaybackSpeedDivider3,
      @NonNull View vPlaybackSpeedDivider4, @NonNull View vPlaybackSpeedDivider5,
      @NonNull View vPlaybackSpeedDivider6, @NonNull View vPlaybackSpeedDivider7,
      @NonNull View vPlaybackSpeedDivider8, @NonNull View vPlaybackSpeedDivider9) {
    this.rootView = rootView;
    this.mbPlaybackSpeedFast = mbPlaybackSpeedFast;
    this.mbPlaybackSpeedFaster = mbPlaybackSpeedFaster;
    this.mbPlaybackSpeedFastest = mbPlaybackSpeedFastest;
    this.mbPlaybackSpeedNormal = mbPlaybackSpeedNormal;
    this.mbPlaybackSpeedSlow = mbPlaybackSpeedSlow;
    this.mbPlaybackSpeedSlower = mbPlaybackSpeedSlower;
    this.mbPlaybackSpeedSlowest = mbPlaybackSpeedSlowest;
    this.tvPlaybackSpeedHeader = tvPlaybackSpeedHeader;
    this.tvPlaybackSpeedSelected = tvPlaybackSpeedSelected;
    this.vPlaybackSpeedDivider1 = vPlaybackSpeedDivider1;
    this.vPlaybackSpeedDivider2 = vPlaybackSpeedDivider2;
    this.vPlaybackSpeedDivider3 = vPlaybackSpeedDivider3;
    this.vPlaybackSpeedDivider4 = vPlaybackSpeedDivider4;
    this.vPlaybackSpeedDivider5 = vPlaybackSpeedDivider5;
    this.vPlaybackSpeedDivider6 = vPlaybackSpeedDivider6;
    this.vPlaybackSpeedDivider7 = vPlaybackSpeedDivider7;
    this.vPlaybackSpeedDivider8 = vPlaybackSpeedDivider8;
    this.vPlaybackSpeedDivider9 = vPlaybackSpeedDivider9;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the caller has to
   * supply them when adding the view somewhere.
   */
  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent is still used to build the root's
    // layout params, and attaching by hand below keeps root as the inflated layout rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_playback_speed, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths share the lookups and the missing-view check in bind.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, whether or not it came from one of the
   * inflate methods here.
   */
  @NonNull
  public static ItemPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first child view that is missing.
    int id;
    // Because id is set before each search, the order of the lookups decides which name the
    // exception reports; for example, if the header and divider 3 are both missing, the header's
    // id is reported.
    missingId: {
      id = R.id.mb_playback_speed_fast;
      // findChildViewById searches the views below rootView; if a view with this id exists but is
      // not a MaterialButton, the cast throws ClassCastException instead.
      MaterialButton mbPlaybackSpeedFast = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedFast == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_faster;
      MaterialButton mbPlaybackSpeedFaster = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedFaster == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_fastest;
      MaterialButton mbPlaybackSpeedFastest = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedFastest == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_normal;
      MaterialButton mbPlaybackSpeedNormal = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedNormal == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_slow;
      MaterialButton mbPlaybackSpeedSlow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedSlow == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_slower;
      MaterialButton mbPlaybackSpeedSlower = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedSlower == null) {
        break missingId;
      }

      id = R.id.mb_playback_speed_slowest;
      MaterialButton mbPlaybackSpeedSlowest = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbPlaybackSpeedSlowest == null) {
        break missingId;
      }

      id = R.id.tv_playback_speed_header;
      TextView tvPlaybackSpeedHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackSpeedHeader == null) {
        break missingId;
      }

      id = R.id.tv_playback_speed_selected;
      TextView tvPlaybackSpeedSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackSpeedSelected == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_1;
      // Dividers are taken as plain View, so a view of any type with this id passes; only its
      // absence fails.
      View vPlaybackSpeedDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider1 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_2;
      View vPlaybackSpeedDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider2 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_3;
      View vPlaybackSpeedDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider3 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_4;
      View vPlaybackSpeedDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider4 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_5;
      View vPlaybackSpeedDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider5 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_6;
      View vPlaybackSpeedDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider6 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_7;
      View vPlaybackSpeedDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider7 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_8;
      View vPlaybackSpeedDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider8 == null) {
        break missingId;
      }

      id = R.id.v_playback_speed_divider_9;
      View vPlaybackSpeedDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackSpeedDivider9 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have found a view.
      return new ItemPlaybackSpeedBinding((ConstraintLayout) rootView, mbPlaybackSpeedFast,
          mbPlaybackSpeedFaster, mbPlaybackSpeedFastest, mbPlaybackSpeedNormal, mbPlaybackSpeedSlow,
          mbPlaybackSpeedSlower, mbPlaybackSpeedSlowest, tvPlaybackSpeedHeader,
          tvPlaybackSpeedSelected, vPlaybackSpeedDivider1, vPlaybackSpeedDivider2,
          vPlaybackSpeedDivider3, vPlaybackSpeedDivider4, vPlaybackSpeedDivider5,
          vPlaybackSpeedDivider6, vPlaybackSpeedDivider7, vPlaybackSpeedDivider8,
          vPlaybackSpeedDivider9);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
