/*
 * Holds typed references to an onboarding page: a card, an image, and description, header and
 * title labels, all beneath a ConstraintLayout root. bind checks these five children in a fixed
 * order and throws on the first one missing. Only then does it cast the root and build the holder.
 * The inflate overloads create the page for bind, and getRoot returns the root layout.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemOnboardingBinding implements ViewBinding {
    /**
     * A child found by id rather than the root, so it can be missing; bind checks it first.
     */
    public final CardView cvItemOnboardingCard;
    public final ImageView ivItemOnboardingImage;
    /**
     * No public field aliases the root; callers reach it through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvItemOnboardingDescription;
    public final TextView tvItemOnboardingHeader;
    public final TextView tvItemOnboardingTitle;

    private ItemOnboardingBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cvItemOnboardingCard = cardView;
        this.ivItemOnboardingImage = imageView;
        this.tvItemOnboardingDescription = textView;
        this.tvItemOnboardingHeader = textView2;
        this.tvItemOnboardingTitle = textView3;
    }

    public static ItemOnboardingBinding bind(View view) {
        // Lookup order is card, image, description, header, title. The first null stops the chain,
        // and its id is the one the exception names.
        int id = R.id.cv_item_onboarding_card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.iv_item_onboarding_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_item_onboarding_description;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_item_onboarding_header;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_item_onboarding_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The cast is delayed until every child is found. A wrong root type
                            // with all children present fails here with ClassCastException.
                            return new ItemOnboardingBinding((ConstraintLayout) view, cardView, imageView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // id keeps the resource of the failed lookup, so getResourceName reports that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached and adds the view only when attachToParent is true, which then needs
        // a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_onboarding, viewGroup, false);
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
