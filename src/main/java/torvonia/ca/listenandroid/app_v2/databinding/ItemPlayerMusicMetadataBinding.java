/*
 * Wraps one inflated item_player_music_metadata layout and holds direct references to its
 * guideline, ten text views and four divider views. The ten text views come in five name and Tag
 * pairs: about, album, artist, composer and title. Callers either inflate the layout through one
 * of the two inflate overloads or pass an existing view to bind. Both routes end in bind, which
 * finds each child by ID and stops with a NullPointerException naming the first ID it cannot find.
 * Once built, an instance only hands out the same view objects and keeps no other state.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are made only by bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class ItemPlayerMusicMetadataBinding implements ViewBinding {
  /**
   * Kept private, so getRoot is the only way to reach the top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A guideline takes no space on screen; it is a reference line that other views in the
   * ConstraintLayout can align to.
   */
  @NonNull
  public final Guideline guidelineColumn;

  @NonNull
  public final TextView tvMusicMetadataAbout;

  @NonNull
  public final TextView tvMusicMetadataAboutTag;

  @NonNull
  public final TextView tvMusicMetadataAlbum;

  @NonNull
  public final TextView tvMusicMetadataAlbumTag;

  @NonNull
  public final TextView tvMusicMetadataArtist;

  @NonNull
  public final TextView tvMusicMetadataArtistTag;

  @NonNull
  public final TextView tvMusicMetadataComposer;

  @NonNull
  public final TextView tvMusicMetadataComposerTag;

  @NonNull
  public final TextView tvMusicMetadataTitle;

  @NonNull
  public final TextView tvMusicMetadataTitleTag;

  /**
   * The dividers are looked up as plain View, so a view of any class with these IDs binds without
   * a cast.
   */
  @NonNull
  public final View vPlayerMusicMetadataDivider2;

  @NonNull
  public final View vPlayerMusicMetadataDivider3;

  @NonNull
  public final View vPlayerMusicMetadataDivider4;

  @NonNull
  public final View vPlayerMusicMetadataDivider5;

  /**
   * Stores the views that bind has already found and checked for null, and does no lookups of its
   * own.
   */
  private ItemPlayerMusicMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineColumn, @NonNull TextView tvMusicMetadataAbout,
      @NonNull TextView tvMusicMetadataAboutTag, @NonNull TextView tvMusicMetadataAlbum,
      @NonNull TextView tvMusicMetadataAlbumTag, @NonNull TextView tvMusicMetadataArtist,
      @NonNull TextView tvMusicMetadataArtistTag, @NonNull TextView tvMusicMetadataComposer,
      @NonNull TextView tvMusicMetadataComposerTag, @NonNull TextView tvMusicMetadataTitle,
      @NonNull TextView tvMusicMetadataTitleTag, @NonNull View vPlayerMusicMetadataDivider2,
      @NonNull View vPlayerMusicMetadataDivider3, @NonNull View vPlayerMusicMetadataDivider4,
      @NonNull View vPlayerMusicMetadataDivider5) {
    this.rootView = rootView;
    this.guidelineColumn = guidelineColumn;
    this.tvMusicMetadataAbout = tvMusicMetadataAbout;
    this.tvMusicMetadataAboutTag = tvMusicMetadataAboutTag;
    this.tvMusicMetadataAlbum = tvMusicMetadataAlbum;
    this.tvMusicMetadataAlbumTag = tvMusicMetadataAlbumTag;
    this.tvMusicMetadataArtist = tvMusicMetadataArtist;
    this.tvMusicMetadataArtistTag = tvMusicMetadataArtistTag;
    this.tvMusicMetadataComposer = tvMusicMetadataComposer;
    this.tvMusicMetadataComposerTag = tvMusicMetadataComposerTag;
    this.tvMusicMetadataTitle = tvMusicMetadataTitle;
    this.tvMusicMetadataTitleTag = tvMusicMetadataTitleTag;
    this.vPlayerMusicMetadataDivider2 = vPlayerMusicMetadataDivider2;
    this.vPlayerMusicMetadataDivider3 = vPlayerMusicMetadataDivider3;
    this.vPlayerMusicMetadataDivider4 = vPlayerMusicMetadataDivider4;
    this.vPlayerMusicMetadataDivider5 = vPlayerMusicMetadataDivider5;
  }

  /**
   * Returns the same object bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent and left detached.
   */
  @NonNull
  public static ItemPlayerMusicMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMusicMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, which is
    // what bind needs. Attaching, when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.item_player_music_metadata, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout whose IDs no longer match fails here at
    // inflation time.
    return bind(root);
  }

  /**
   * Looks up all fifteen child views in field order, casting each one to its declared type except
   * the dividers. The root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ItemPlayerMusicMetadataBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A labeled block stands in for early returns: any null lookup jumps past the return to the
    // throw after the block, with id naming the view that was missing.
    missingId: {
      id = R.id.guideline_column;
      // If a view has this ID but a different class, the cast throws ClassCastException rather
      // than the missing-view error.
      Guideline guidelineColumn = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineColumn == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_about;
      TextView tvMusicMetadataAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataAbout == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_about_tag;
      TextView tvMusicMetadataAboutTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataAboutTag == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_album;
      TextView tvMusicMetadataAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataAlbum == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_album_tag;
      TextView tvMusicMetadataAlbumTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataAlbumTag == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_artist;
      TextView tvMusicMetadataArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataArtist == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_artist_tag;
      TextView tvMusicMetadataArtistTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataArtistTag == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_composer;
      TextView tvMusicMetadataComposer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataComposer == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_composer_tag;
      TextView tvMusicMetadataComposerTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataComposerTag == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_title;
      TextView tvMusicMetadataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_metadata_title_tag;
      TextView tvMusicMetadataTitleTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMetadataTitleTag == null) {
        break missingId;
      }

      id = R.id.v_player_music_metadata_divider_2;
      // No cast here, since the field type is View.
      View vPlayerMusicMetadataDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerMusicMetadataDivider2 == null) {
        break missingId;
      }

      id = R.id.v_player_music_metadata_divider_3;
      View vPlayerMusicMetadataDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerMusicMetadataDivider3 == null) {
        break missingId;
      }

      id = R.id.v_player_music_metadata_divider_4;
      View vPlayerMusicMetadataDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerMusicMetadataDivider4 == null) {
        break missingId;
      }

      id = R.id.v_player_music_metadata_divider_5;
      View vPlayerMusicMetadataDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerMusicMetadataDivider5 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all fifteen children were found.
      return new ItemPlayerMusicMetadataBinding((ConstraintLayout) rootView, guidelineColumn,
          tvMusicMetadataAbout, tvMusicMetadataAboutTag, tvMusicMetadataAlbum,
          tvMusicMetadataAlbumTag, tvMusicMetadataArtist, tvMusicMetadataArtistTag,
          tvMusicMetadataComposer, tvMusicMetadataComposerTag, tvMusicMetadataTitle,
          tvMusicMetadataTitleTag, vPlayerMusicMetadataDivider2, vPlayerMusicMetadataDivider3,
          vPlayerMusicMetadataDivider4, vPlayerMusicMetadataDivider5);
    }
    // id still holds the failed lookup's ID. For example, a missing title gives a name like
    // "torvonia.ca.listenandroid.app_v2:id/tv_music_metadata_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name. For example, an absent
    // guideline gives a message ending in :id/guideline_column.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
