/*
 * Holds typed references to a metadata panel made of four value and tag label pairs: album,
 * artist, composer and title. bind looks up all eight labels in a fixed order and throws for the
 * first one missing. Only after that does it cast the root to ConstraintLayout and build the
 * holder. The inflate overloads create the panel and pass it to bind, and getRoot is the only way
 * to reach the root, since no public field exposes it.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicMetadataBinding implements ViewBinding {
    /**
     * Only reachable through getRoot; no public field mirrors it, unlike the child labels.
     */
    private final ConstraintLayout rootView;
    public final TextView tvMusicMetadataAlbum;
    public final TextView tvMusicMetadataAlbumTag;
    public final TextView tvMusicMetadataArtist;
    public final TextView tvMusicMetadataArtistTag;
    public final TextView tvMusicMetadataComposer;
    public final TextView tvMusicMetadataComposerTag;
    public final TextView tvMusicMetadataTitle;
    public final TextView tvMusicMetadataTitleTag;

    private ItemMusicMetadataBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = constraintLayout;
        this.tvMusicMetadataAlbum = textView;
        this.tvMusicMetadataAlbumTag = textView2;
        this.tvMusicMetadataArtist = textView3;
        this.tvMusicMetadataArtistTag = textView4;
        this.tvMusicMetadataComposer = textView5;
        this.tvMusicMetadataComposerTag = textView6;
        this.tvMusicMetadataTitle = textView7;
        this.tvMusicMetadataTitleTag = textView8;
    }

    public static ItemMusicMetadataBinding bind(View view) {
        // The order alternates each value with its tag: album, album tag, artist, artist tag,
        // composer, composer tag, title, title tag. If the artist label is missing, the message
        // names tv_music_metadata_artist, and the later labels are never checked.
        int id = R.id.tv_music_metadata_album;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_music_metadata_album_tag;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.tv_music_metadata_artist;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.tv_music_metadata_artist_tag;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.tv_music_metadata_composer;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            id = R.id.tv_music_metadata_composer_tag;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView6 != null) {
                                id = R.id.tv_music_metadata_title;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView7 != null) {
                                    id = R.id.tv_music_metadata_title_tag;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView8 != null) {
                                        // The root is cast only after all eight lookups succeed. A
                                        // missing label is therefore reported even when the root
                                        // has the wrong type, while a wrong root with every label
                                        // present fails here with ClassCastException.
                                        return new ItemMusicMetadataBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the resource of the lookup that returned null, so the message names
        // exactly that label.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMusicMetadataBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemMusicMetadataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false and adds the view by hand, so the flag alone controls attachment;
        // attachToParent true with a null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.item_music_metadata, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
