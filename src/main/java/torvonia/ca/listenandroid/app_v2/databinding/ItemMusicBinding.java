/*
 * Holds typed references to a music card: its root CardView, a playback button, an image and a
 * title. The inflate overloads create the card and pass it to bind, which casts the root, looks up
 * three required children in order and throws for the first one missing. getRoot returns the card.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButton;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root twice.
     */
    public final CardView cvItemMusicContainer;
    public final PlaybackButton ivItemMusicPlaybackButton;
    public final ImageView ivMusicImage;
    private final CardView rootView;
    public final TextView tvMusicTitle;

    private ItemMusicBinding(CardView cardView, CardView cardView2, PlaybackButton playbackButton, ImageView imageView, TextView textView) {
        this.rootView = cardView;
        this.cvItemMusicContainer = cardView2;
        this.ivItemMusicPlaybackButton = playbackButton;
        this.ivMusicImage = imageView;
        this.tvMusicTitle = textView;
    }

    public static ItemMusicBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any child is checked.
        CardView cardView = (CardView) view;
        // Lookup order is playback button, image, then title. If the button and image are found
        // but the title is not, the message names tv_music_title.
        int id = R.id.iv_item_music_playback_button;
        PlaybackButton playbackButton = (PlaybackButton) ViewBindings.findChildViewById(view, id);
        if (playbackButton != null) {
            id = R.id.iv_music_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_music_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ItemMusicBinding(cardView, cardView, playbackButton, imageView, textView);
                }
            }
        }
        // id holds the resource of the lookup that returned null, and getResourceName turns it
        // into the readable name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMusicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemMusicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false and adds the view by hand, so attachment follows the flag; attachToParent
        // true with a null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.item_music, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }
}
