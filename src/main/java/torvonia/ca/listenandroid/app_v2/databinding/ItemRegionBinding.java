/*
 * Binds the views of the item_region layout, a ConstraintLayout row, to typed fields. The inflate
 * overloads build the layout and pass its root to bind, which looks up six required children in a
 * fixed order and returns a holder only when every one is present. Otherwise it throws with the
 * resource name of the first missing one. getRoot returns the same ConstraintLayout that
 * clRegionContainer holds.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemRegionBinding implements ViewBinding {
    public final ImageView btLiveHeroFavourite;
    public final ConstraintLayout clRegionContainer;
    public final ImageView ivRegionShowImage;
    public final ImageView ivRegionShowSelectedImage;
    /**
     * Same object as clRegionContainer; bind passes the cast root for both parameters.
     */
    private final ConstraintLayout rootView;
    public final TextView tvRegionName;
    public final TextView tvShowNameAndHost;
    public final View view;

    private ItemRegionBinding(ConstraintLayout rootView, ImageView btLiveHeroFavourite, ConstraintLayout clRegionContainer, ImageView ivRegionShowImage, ImageView ivRegionShowSelectedImage, TextView tvRegionName, TextView tvShowNameAndHost, View view) {
        this.rootView = rootView;
        this.btLiveHeroFavourite = btLiveHeroFavourite;
        this.clRegionContainer = clRegionContainer;
        this.ivRegionShowImage = ivRegionShowImage;
        this.ivRegionShowSelectedImage = ivRegionShowSelectedImage;
        this.tvRegionName = tvRegionName;
        this.tvShowNameAndHost = tvShowNameAndHost;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRegionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true,
     * so parent must be non-null in that case.
     */
    public static ItemRegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the card bindings, the root is cast to ConstraintLayout only after
     * bt_liveHero_favourite is found, so a root missing that child reports the missing id even if
     * its type is wrong. Each later step updates id before its lookup; for instance, a missing
     * tv_showNameAndHost leaves id at that value when control drops out of the nesting.
     */
    public static ItemRegionBinding bind(View rootView) {
        String missingId;
        int id = R.id.bt_liveHero_favourite;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bt_liveHero_favourite);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.iv_regionShowImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_regionShowImage);
            if (imageView2 != null) {
                id = R.id.iv_regionShowSelectedImage;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_regionShowSelectedImage);
                if (imageView3 != null) {
                    id = R.id.tv_regionName;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_regionName);
                    if (textView != null) {
                        id = R.id.tv_showNameAndHost;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_showNameAndHost);
                        if (textView2 != null) {
                            id = R.id.view;
                            View view = ViewBindings.findChildViewById(rootView, R.id.view);
                            if (view != null) {
                                // The six looked-up views map to the constructor in declaration
                                // order, with the root repeated as the container.
                                return new ItemRegionBinding(constraintLayout, imageView, constraintLayout, imageView2, imageView3, textView, textView2, view);
                            }
                        }
                    }
                }
            }
        }
        // id names the last id tried, which is the one that came back null.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
