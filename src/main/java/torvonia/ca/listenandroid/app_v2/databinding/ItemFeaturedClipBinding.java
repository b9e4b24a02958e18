/*
 * Gives typed access to the views of the item_featured_clip layout: a card, an image, a playback
 * button and three text labels. inflate builds that layout and passes its root to bind, which
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. The root is exposed twice, through getRoot and as clFeaturedClipContainer, because bind
 * takes the container to be the root itself rather than looking it up.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButton;

import androidx.viewbinding.ViewBindings;

public final class ItemFeaturedClipBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is never looked up, so it can never be the view the missing-view
     * error names.
     */
    public final ConstraintLayout clFeaturedClipContainer;
    public final CardView cvFeaturedClipImg;
    /**
     * The app's PlaybackButton class; the layout must declare this class or a subclass under this
     * ID, or the cast in bind throws ClassCastException.
     */
    public final PlaybackButton featuredClipPlaybackButton;
    public final ImageView ivFeaturedClipImg;
    public final TextView tvFeaturedClipDescription;
    public final TextView tvFeaturedClipSectionTitle;
    public final TextView tvFeaturedClipTitle;

    private ItemFeaturedClipBinding(ConstraintLayout rootView, ConstraintLayout clFeaturedClipContainer, CardView cvFeaturedClipImg, PlaybackButton featuredClipPlaybackButton, ImageView ivFeaturedClipImg, TextView tvFeaturedClipDescription, TextView tvFeaturedClipSectionTitle, TextView tvFeaturedClipTitle) {
        this.rootView = rootView;
        this.clFeaturedClipContainer = clFeaturedClipContainer;
        this.cvFeaturedClipImg = cvFeaturedClipImg;
        this.featuredClipPlaybackButton = featuredClipPlaybackButton;
        this.ivFeaturedClipImg = ivFeaturedClipImg;
        this.tvFeaturedClipDescription = tvFeaturedClipDescription;
        this.tvFeaturedClipSectionTitle = tvFeaturedClipSectionTitle;
        this.tvFeaturedClipTitle = tvFeaturedClipTitle;
    }

    /**
     * Unlike the other bind methods here, the ConstraintLayout cast comes first, so a root of the
     * wrong type fails with ClassCastException before any child is searched.
     */
    public static ItemFeaturedClipBinding bind(View view) {
        // the root layout is also the clip container
        ConstraintLayout clFeaturedClipContainer = (ConstraintLayout)view;
        // Worked case: if tvFeaturedClipSectionTitle is missing, id holds
        // R.id.tvFeaturedClipSectionTitle when its lookup returns null, the title lookup is never
        // tried, and that ID is the one reported.
        int id = R.id.cvFeaturedClipImg;
        CardView cvFeaturedClipImg = (CardView) ViewBindings.findChildViewById(view, R.id.cvFeaturedClipImg);
        if(cvFeaturedClipImg!=null) {
            id = R.id.featuredClipPlaybackButton;
            PlaybackButton featuredClipPlaybackButton = (PlaybackButton) ViewBindings.findChildViewById(view, R.id.featuredClipPlaybackButton);
            if(featuredClipPlaybackButton!=null) {
                id = R.id.ivFeaturedClipImg;
                ImageView ivFeaturedClipImg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFeaturedClipImg);
                if(ivFeaturedClipImg!=null) {
                    id = R.id.tvFeaturedClipDescription;
                    TextView tvFeaturedClipDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvFeaturedClipDescription);
                    if(tvFeaturedClipDescription!=null) {
                        id = R.id.tvFeaturedClipSectionTitle;
                        TextView tvFeaturedClipSectionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvFeaturedClipSectionTitle);
                        if(tvFeaturedClipSectionTitle!=null) {
                            id = R.id.tvFeaturedClipTitle;
                            TextView tvFeaturedClipTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvFeaturedClipTitle);
                            if(tvFeaturedClipTitle!=null) {
                                return new ItemFeaturedClipBinding(clFeaturedClipContainer, clFeaturedClipContainer, cvFeaturedClipImg, featuredClipPlaybackButton, ivFeaturedClipImg, tvFeaturedClipDescription, tvFeaturedClipSectionTitle, tvFeaturedClipTitle);
                            }
                        }
                    }
                }
            }
        }

        // Only reached on a null lookup; getResourceName turns id into the package:type/entry name
        // used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFeaturedClipBinding inflate(LayoutInflater inflater) {
        return ItemFeaturedClipBinding.inflate(inflater, null, false);
    }

    public static ItemFeaturedClipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation, and attaching is done by
        // addView afterwards, which requires a non-null parent. bind runs after attaching, so a
        // failure leaves the root already in parent.
        View root = inflater.inflate(R.layout.item_featured_clip, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return ItemFeaturedClipBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
