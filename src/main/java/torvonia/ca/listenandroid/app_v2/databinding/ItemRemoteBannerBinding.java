/*
 * Binds the four required children of the item_remote_banner layout, a ConstraintLayout holding an
 * image, two text views and a button, into one holder. The inflate overloads create the layout and
 * defer to bind, which either returns the filled holder or throws naming the first child it could
 * not find.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemRemoteBannerBinding implements ViewBinding {
    public final Button btRemoteBannerAction;
    public final ConstraintLayout clRemoteBannerContainer;
    public final ImageView ivRemoteBannerLogo;
    /**
     * Refers to the same ConstraintLayout as clRemoteBannerContainer.
     */
    private final ConstraintLayout rootView;
    public final TextView tvRemoteBannerSubtitle;
    public final TextView tvRemoteBannerTitle;

    private ItemRemoteBannerBinding(ConstraintLayout rootView, Button btRemoteBannerAction, ConstraintLayout clRemoteBannerContainer, ImageView ivRemoteBannerLogo, TextView tvRemoteBannerSubtitle, TextView tvRemoteBannerTitle) {
        this.rootView = rootView;
        this.btRemoteBannerAction = btRemoteBannerAction;
        this.clRemoteBannerContainer = clRemoteBannerContainer;
        this.ivRemoteBannerLogo = ivRemoteBannerLogo;
        this.tvRemoteBannerSubtitle = tvRemoteBannerSubtitle;
        this.tvRemoteBannerTitle = tvRemoteBannerTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRemoteBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the explicit addView is the only attach step, so attachToParent
     * true needs a non-null parent.
     */
    public static ItemRemoteBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_remote_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run as action button, logo, subtitle, title; the first null ends the chain, so only
     * one missing view is reported even if several are absent.
     */
    public static ItemRemoteBannerBinding bind(View rootView) {
        String missingId;
        // Each step sets id before its lookup, so a null result leaves id pointing at the missing
        // id.
        int id = R.id.bt_remoteBanner_action;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.bt_remoteBanner_action);
        if (button != null) {
            // The root is cast only once the button is found; a root that is not a
            // ConstraintLayout then fails here with ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.iv_remoteBanner_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_remoteBanner_logo);
            if (imageView != null) {
                id = R.id.tv_remoteBanner_subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_remoteBanner_subtitle);
                if (textView != null) {
                    id = R.id.tv_remoteBanner_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_remoteBanner_title);
                    if (textView2 != null) {
                        // The root fills both the root and container slots of the constructor.
                        return new ItemRemoteBannerBinding(constraintLayout, button, constraintLayout, imageView, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since the full success path returns above.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
