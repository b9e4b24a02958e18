/*
 * Holds typed references to a playlist collection card: four image slots and a title, with the
 * root CardView also exposed as a container field. bind casts the root, then checks the four
 * images and the title in a fixed order and throws on the first one missing. The inflate overloads
 * produce the view tree for bind, and getRoot returns the card.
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

import androidx.viewbinding.ViewBindings;

public final class ItemMusicCollectionBinding implements ViewBinding {
    /**
     * Same CardView as rootView, because bind passes the root in both slots.
     */
    public final CardView cvPlaylistCollectionContainer;
    public final ImageView ivPlaylistCollectionImage1;
    public final ImageView ivPlaylistCollectionImage2;
    public final ImageView ivPlaylistCollectionImage3;
    public final ImageView ivPlaylistCollectionImage4;
    private final CardView rootView;
    public final TextView tvPlaylistCollectionTitle;

    private ItemMusicCollectionBinding(CardView cardView, CardView cardView2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView) {
        this.rootView = cardView;
        this.cvPlaylistCollectionContainer = cardView2;
        this.ivPlaylistCollectionImage1 = imageView;
        this.ivPlaylistCollectionImage2 = imageView2;
        this.ivPlaylistCollectionImage3 = imageView3;
        this.ivPlaylistCollectionImage4 = imageView4;
        this.tvPlaylistCollectionTitle = textView;
    }

    public static ItemMusicCollectionBinding bind(View view) {
        // The cast happens first, so a root of another type fails with ClassCastException before
        // any image is looked up.
        CardView cardView = (CardView) view;
        // Images 1 to 4 are checked in order, then the title. For example, if images 1 and 2 exist
        // but image 3 does not, the exception names iv_playlist_collection_image_3, and images 4
        // and the title are never checked.
        int id = R.id.iv_playlist_collection_image_1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_playlist_collection_image_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.iv_playlist_collection_image_3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.iv_playlist_collection_image_4;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.tv_playlist_collection_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            return new ItemMusicCollectionBinding(cardView, cardView, imageView, imageView2, imageView3, imageView4, textView);
                        }
                    }
                }
            }
        }
        // Only reachable after a failed lookup. id still holds the resource that failed, so
        // getResourceName reports that child and no earlier one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMusicCollectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemMusicCollectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and then adds the view only when asked. A null viewGroup is
        // fine only with attachToParent false.
        View root = layoutInflater.inflate(R.layout.item_music_collection, viewGroup, false);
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
