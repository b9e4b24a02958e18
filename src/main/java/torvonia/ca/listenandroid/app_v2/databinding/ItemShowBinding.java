/*
 * Binds the item_show layout, a CardView holding a PlaybackButton, two image views and three text
 * views. The inflate overloads create the layout and hand the root to bind, which looks up the six
 * required children in order and returns one holder, or throws with the resource name of the first
 * one that is missing. getRoot and cvItemShowContainer return the same card.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemShowBinding implements ViewBinding {
    public final CardView cvItemShowContainer;
    /**
     * Typed as PlaybackButton, so the view with this id must be that class or a subclass; any
     * other type fails the cast in bind.
     */
    public final PlaybackButton itemShowPlaybackButton;
    public final ImageView ivItemShowImage;
    public final ImageView ivItemShowImageBlur;
    private final CardView rootView;
    public final TextView tvItemShowHost;
    public final TextView tvItemShowLocation;
    public final TextView tvItemShowTitle;

    private ItemShowBinding(CardView rootView, CardView cvItemShowContainer, PlaybackButton itemShowPlaybackButton, ImageView ivItemShowImage, ImageView ivItemShowImageBlur, TextView tvItemShowHost, TextView tvItemShowLocation, TextView tvItemShowTitle) {
        this.rootView = rootView;
        this.cvItemShowContainer = cvItemShowContainer;
        this.itemShowPlaybackButton = itemShowPlaybackButton;
        this.ivItemShowImage = ivItemShowImage;
        this.ivItemShowImageBlur = ivItemShowImageBlur;
        this.tvItemShowHost = tvItemShowHost;
        this.tvItemShowLocation = tvItemShowLocation;
        this.tvItemShowTitle = tvItemShowTitle;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root to parent only if attachToParent is true;
     * parent may be null only when it is false.
     */
    public static ItemShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CardView, cast before any lookup. Example: if only iv_itemShow_image_blur
     * is missing, the button and iv_itemShow_image are found, id then holds
     * iv_itemShow_image_blur, its lookup returns null, and the exception names it.
     */
    public static ItemShowBinding bind(View rootView) {
        String missingId;
        CardView cardView = (CardView) rootView;
        // id tracks the id being looked up, so the exception below names the first view that came
        // back null.
        int id = R.id.item_showPlaybackButton;
        PlaybackButton playbackButton = (PlaybackButton) ViewBindings.findChildViewById(rootView, R.id.item_showPlaybackButton);
        if (playbackButton != null) {
            id = R.id.iv_itemShow_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_itemShow_image);
            if (imageView != null) {
                id = R.id.iv_itemShow_image_blur;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_itemShow_image_blur);
                if (imageView2 != null) {
                    id = R.id.tv_itemShow_host;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemShow_host);
                    if (textView != null) {
                        id = R.id.tv_itemShow_location;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemShow_location);
                        if (textView2 != null) {
                            id = R.id.tv_itemShow_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemShow_title);
                            if (textView3 != null) {
                                // The card is passed for both the root and the container; the
                                // remaining arguments follow lookup order.
                                return new ItemShowBinding(cardView, cardView, playbackButton, imageView, imageView2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name rather than the raw int value.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
