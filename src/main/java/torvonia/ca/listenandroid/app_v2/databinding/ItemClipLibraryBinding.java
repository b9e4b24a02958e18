/*
 * Binds a card item layout: a CardView root holding two custom restricted buttons, an image, six
 * text views and a divider. bind first casts the root to CardView, then finds each child by ID in
 * a nested chain and throws for the first missing one. The inflate overloads inflate the layout
 * and hand its root to bind. The root is exposed twice, through getRoot and through
 * cvClipLibraryContainer.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictDownloadButton;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictPlaybackButton;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemClipLibraryBinding implements ViewBinding {
    private final CardView rootView;
    /**
     * Not a separate child: bind passes the root for both this field and rootView, so they are the
     * same CardView.
     */
    public final CardView cvClipLibraryContainer;
    /**
     * The two buttons are classes from this app's ui.custom_buttons package; the casts in bind
     * require views of those types or their subclasses.
     */
    public final RestrictDownloadButton itemClipLibraryDownloadButton;
    public final RestrictPlaybackButton itemClipLibraryPlaybackButton;
    public final ShapeableImageView ivClipLibraryImage;
    /**
     * The six text views are in alphabetical order of ID and match textView to textView6 in the
     * constructor. tvDivider is a TextView, unlike the View-typed vClipLibraryDivider1.
     */
    public final TextView tvClipLibraryAirDate;
    public final TextView tvClipLibraryDescription;
    public final TextView tvClipLibraryDuration;
    public final TextView tvClipLibraryShowName;
    public final TextView tvDivider;
    public final TextView tvPaidContentLabel;
    public final View vClipLibraryDivider1;

    /**
     * Private, reached only from bind. The six TextView parameters share a type, so only their
     * position keeps each one matched to its field.
     */
    private ItemClipLibraryBinding(CardView cardView, CardView cardView2, RestrictDownloadButton restrictDownloadButton, RestrictPlaybackButton restrictPlaybackButton, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        this.rootView = cardView;
        this.cvClipLibraryContainer = cardView2;
        this.itemClipLibraryDownloadButton = restrictDownloadButton;
        this.itemClipLibraryPlaybackButton = restrictPlaybackButton;
        this.ivClipLibraryImage = shapeableImageView;
        this.tvClipLibraryAirDate = textView;
        this.tvClipLibraryDescription = textView2;
        this.tvClipLibraryDuration = textView3;
        this.tvClipLibraryShowName = textView4;
        this.tvDivider = textView5;
        this.tvPaidContentLabel = textView6;
        this.vClipLibraryDivider1 = view;
    }

    public static ItemClipLibraryBinding bind(View view) {
        // Unlike FragmentSettingsBinding and ItemAlertContactUsBinding, the root is cast before
        // any lookup, so a root that is not a CardView fails with ClassCastException before any
        // child is searched.
        CardView cardView = (CardView) view;
        // id follows the ID being looked up, so the exception names the first missing view. The
        // order is download button, playback button, image, then the text views and the divider.
        int id = R.id.itemClipLibraryDownloadButton;
        // The cast applies to the lookup result, so a view with this ID but of another class
        // throws ClassCastException here instead of the missing-view exception.
        RestrictDownloadButton restrictDownloadButton = (RestrictDownloadButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemClipLibraryDownloadButton);
        if (restrictDownloadButton != null) {
            id = R.id.itemClipLibraryPlaybackButton;
            RestrictPlaybackButton restrictPlaybackButton = (RestrictPlaybackButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemClipLibraryPlaybackButton);
            if (restrictPlaybackButton != null) {
                id = R.id.ivClipLibraryImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivClipLibraryImage);
                if (shapeableImageView != null) {
                    id = R.id.tvClipLibraryAirDate;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvClipLibraryAirDate);
                    if (textView != null) {
                        id = R.id.tvClipLibraryDescription;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvClipLibraryDescription);
                        if (textView2 != null) {
                            id = R.id.tvClipLibraryDuration;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvClipLibraryDuration);
                            if (textView3 != null) {
                                id = R.id.tvClipLibraryShowName;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvClipLibraryShowName);
                                if (textView4 != null) {
                                    id = R.id.tvDivider;
                                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDivider);
                                    if (textView5 != null) {
                                        id = R.id.tvPaidContentLabel;
                                        TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvPaidContentLabel);
                                        if (textView6 != null) {
                                            // The divider is kept as a plain View and needs no
                                            // cast; only its absence can fail.
                                            id = R.id.vClipLibraryDivider1;
                                            View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vClipLibraryDivider1);
                                            if (divider1 != null) {
                                                // cardView appears twice, filling both rootView and
                                                // cvClipLibraryContainer.
                                                return new ItemClipLibraryBinding(cardView, cardView, restrictDownloadButton, restrictPlaybackButton, shapeableImageView, textView, textView2, textView3, textView4, textView5, textView6, divider1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that returned null. If only tvPaidContentLabel is missing, the first
        // eight lookups pass and the message names R.id.tvPaidContentLabel by its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Null parent and no attach, so the card gets no layout params from a parent and the caller
     * must add getRoot itself.
     */
    public static ItemClipLibraryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The view is attached before bind, so a failed
     * bind leaves it in the parent.
     */
    public static ItemClipLibraryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // inflate returns the CardView itself because attachToRoot is false, and bind then casts
        // that view.
        View root = layoutInflater.inflate(R.layout.item_clip_library, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
