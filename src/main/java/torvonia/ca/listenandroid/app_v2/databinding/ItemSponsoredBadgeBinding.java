/*
 * Binds the sponsored-badge layout, whose root is a MaterialCardView, to typed references for that
 * card, its ImageView and its TextView. inflate loads R.layout.item_sponsored_badge and passes the
 * root to bind. bind checks the two child IDs and builds the binding only when both exist.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemSponsoredBadgeBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the same object as rootView, because bind assigns the root itself here. The card
     * is therefore public even though rootView is private.
     */
    @NonNull
    public final MaterialCardView sponsoredBadgeCard;

    @NonNull
    public final ImageView sponsoredBadgeImage;

    @NonNull
    public final TextView sponsoredBadgeText;

    private ItemSponsoredBadgeBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView sponsoredBadgeCard, @NonNull ImageView sponsoredBadgeImage,
            @NonNull TextView sponsoredBadgeText) {
        this.rootView = rootView;
        this.sponsoredBadgeCard = sponsoredBadgeCard;
        this.sponsoredBadgeImage = sponsoredBadgeImage;
        this.sponsoredBadgeText = sponsoredBadgeText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to get LayoutParams, then attaches by hand, so the binding
     * wraps the badge rather than parent. Attaching needs a non-null parent.
     */
    @NonNull
    public static ItemSponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sponsored_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSponsoredBadgeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its ID.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a MaterialCardView throws
            // ClassCastException even when both children exist. The card needs no ID lookup of its
            // own.
            MaterialCardView sponsoredBadgeCard = (MaterialCardView) rootView;

            id = R.id.sponsored_badge_image;
            ImageView sponsoredBadgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sponsoredBadgeImage == null) {
                break missingId;
            }

            id = R.id.sponsored_badge_text;
            TextView sponsoredBadgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sponsoredBadgeText == null) {
                break missingId;
            }

            return new ItemSponsoredBadgeBinding((MaterialCardView) rootView, sponsoredBadgeCard,
                    sponsoredBadgeImage, sponsoredBadgeText);
        }
        // id holds whichever of the two IDs was not found; sponsored_badge_image is checked first,
        // so it is the one reported when both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
