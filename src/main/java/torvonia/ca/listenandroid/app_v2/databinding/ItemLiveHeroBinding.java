/*
 * Holds typed references to the parts of the live hero card: a favourite button, a playback
 * button, a blurred image and a main image, a circular progress indicator, and host, region and
 * title labels. bind looks up the eight required children in a fixed order and throws on the first
 * one that is absent, so a holder exists only when every child field is non-null. Both inflate
 * overloads inflate the card layout, can add it to a parent, and then pass it to bind. getRoot
 * returns the card to whatever displays it.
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
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButtonTransparent;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemLiveHeroBinding implements ViewBinding {
    public final MaterialButton btLiveHeroFavourite;
    /**
     * Same CardView as rootView, because bind passes the root in both slots.
     */
    public final CardView cvLiveHeroCard;
    public final PlaybackButtonTransparent itemLiveHeroPlaybackButton;
    public final ImageView ivLiveHeroBlur;
    public final ImageView ivLiveHeroImage;
    public final CircularProgressIndicator pbLiveHeroProgress;
    private final CardView rootView;
    public final TextView tvLiveHeroHost;
    public final TextView tvLiveHeroRegion;
    public final TextView tvLiveHeroTitle;

    private ItemLiveHeroBinding(CardView cardView, MaterialButton materialButton, CardView cardView2, PlaybackButtonTransparent playbackButtonTransparent, ImageView imageView, ImageView imageView2, CircularProgressIndicator circularProgressIndicator, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.btLiveHeroFavourite = materialButton;
        this.cvLiveHeroCard = cardView2;
        this.itemLiveHeroPlaybackButton = playbackButtonTransparent;
        this.ivLiveHeroBlur = imageView;
        this.ivLiveHeroImage = imageView2;
        this.pbLiveHeroProgress = circularProgressIndicator;
        this.tvLiveHeroHost = textView;
        this.tvLiveHeroRegion = textView2;
        this.tvLiveHeroTitle = textView3;
    }

    public static ItemLiveHeroBinding bind(View view) {
        // The lookup order decides which id an error reports: favourite button, then playback
        // button, blur image, main image, progress indicator, host, region and title.
        int id = R.id.bt_live_hero_favourite;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            // The root is cast only after the favourite button is found. A missing favourite
            // button is therefore reported first, and a root that is not a CardView fails here
            // with ClassCastException.
            CardView cardView = (CardView) view;
            id = R.id.item_live_hero_playback_button;
            PlaybackButtonTransparent playbackButtonTransparent = (PlaybackButtonTransparent) ViewBindings.findChildViewById(view, id);
            if (playbackButtonTransparent != null) {
                id = R.id.iv_live_hero_blur;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_live_hero_image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.pb_live_hero_progress;
                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                        if (circularProgressIndicator != null) {
                            id = R.id.tv_live_hero_host;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_live_hero_region;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv_live_hero_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        return new ItemLiveHeroBinding(cardView, materialButton, cardView, playbackButtonTransparent, imageView, imageView2, circularProgressIndicator, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's resource, so the
        // message names the exact child that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemLiveHeroBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflater does not turn the root's layout attributes into layout
        // parameters; whoever adds the card later supplies them.
        return inflate(layoutInflater, null, false);
    }

    public static ItemLiveHeroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false and adds the view by hand, so the parent still shapes the layout parameters
        // while the flag controls attachment. A null viewGroup with attachToParent true fails at
        // addView.
        View root = layoutInflater.inflate(R.layout.item_live_hero, viewGroup, false);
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
