/*
 * Holds typed references to every view of the item_details layout that callers need, so code can
 * reach the details screen's buttons, labels, image, progress bar and dividers without its own
 * findViewById calls. An instance comes from bind on an existing root, or from an inflate
 * overload, which inflates R.layout.item_details and passes the root to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Once built, the binding does not change: every field is
 * final, and getRoot returns the ConstraintLayout the lookups ran against.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictDownloadButton;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictPlaybackButton;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances are built only through bind, because the constructor is private; both inflate
 * overloads also end in bind, so every instance has passed bind's checks.
 */
public final class ItemDetailsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout. Every other view field was found under it,
     * and getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    /**
     * Like every view field below, this is non-null once bind returns, because the only
     * constructor call sits in bind's innermost branch, behind a null check for each lookup.
     */
    public final Button btDetailsShowMore;
    /**
     * Seven ConstraintLayout containers, each found by its own ID. They are distinct views from
     * the ImageView and TextView fields that share their names, so hiding or styling one does not
     * touch the others.
     */
    public final ConstraintLayout clDetailsBookmarkContainer;
    public final ConstraintLayout clDetailsDownloadContainer;
    public final ConstraintLayout clDetailsFavouriteContainer;
    public final ConstraintLayout clDetailsPlayContainer;
    public final ConstraintLayout clDetailsReminderContainer;
    public final ConstraintLayout clDetailsShareContainer;
    public final ConstraintLayout clDetailsSubscribeContainer;
    /**
     * Not a view but a nested binding for an included layout. bind finds the included root under
     * R.id.iPaidContentMessage and calls ItemPaidContentMessageBinding.bind on it, so the views
     * inside that layout are reached through this object, not through fields of this class.
     */
    public final ItemPaidContentMessageBinding iPaidContentMessage;
    /**
     * These two use the app's own button classes. bind casts the found views to these exact types,
     * so the layout must declare these classes (or subclasses) under these IDs, or the cast throws
     * ClassCastException before the null check is reached.
     */
    public final RestrictDownloadButton itemDetailsDownloadButton;
    public final RestrictPlaybackButton itemDetailsPlaybackButton;
    public final ImageView ivDetailsBookmark;
    public final ImageView ivDetailsFavourite;
    /**
     * A Material ShapeableImageView rather than a plain ImageView; the cast in bind requires that
     * class, or a subclass, under this ID.
     */
    public final ShapeableImageView ivDetailsImage;
    public final ImageView ivDetailsReminder;
    public final ImageView ivDetailsShare;
    public final ImageView ivDetailsSubscribe;
    /**
     * A LinearLayout, unlike the ConstraintLayout containers above; changing its class in the
     * layout without changing this type makes the cast in bind fail.
     */
    public final LinearLayout llDetailsPaidContentHeaderContainer;
    /**
     * Required like every other view, so it must exist in the layout even when it is normally
     * hidden. Lookup by ID finds views whatever their visibility.
     */
    public final ProgressBar pbDetailsReminderLoading;
    /**
     * Eleven TextView fields follow. Each is a separate required lookup in bind, so dropping any
     * one of them from the layout makes bind throw.
     */
    public final TextView tvDetailsAirDate;
    public final TextView tvDetailsBookmark;
    public final TextView tvDetailsDescription;
    public final TextView tvDetailsDownload;
    public final TextView tvDetailsFavourite;
    public final TextView tvDetailsPageTitle;
    public final TextView tvDetailsPlay;
    public final TextView tvDetailsPlayInfo;
    public final TextView tvDetailsReminder;
    public final TextView tvDetailsShare;
    public final TextView tvDetailsShowTitle;
    /**
     * Eight divider views kept as plain View, so bind does no cast for them and any view class
     * with these IDs is accepted. They are still required, so removing a divider from the layout
     * makes bind throw.
     */
    public final View vDetailsDivider1;
    public final View vDetailsDivider2;
    public final View vDetailsDivider3;
    public final View vDetailsDivider4;
    public final View vDetailsDivider5;
    public final View vDetailsDivider6;
    public final View vDetailsDivider7;
    public final View vDetailsDivider8;

    /**
     * Only assigns and does no checking of its own; it relies on bind having confirmed each view
     * argument is non-null. Many parameters share a type, such as the seven ConstraintLayout and
     * eleven TextView ones, so the argument order in bind must match this list exactly: a swap
     * would still compile but would store the wrong view in a field.
     */
    private ItemDetailsBinding(ConstraintLayout rootView, Button btDetailsShowMore, ConstraintLayout clDetailsBookmarkContainer, ConstraintLayout clDetailsDownloadContainer, ConstraintLayout clDetailsFavouriteContainer, ConstraintLayout clDetailsPlayContainer, ConstraintLayout clDetailsReminderContainer, ConstraintLayout clDetailsShareContainer, ConstraintLayout clDetailsSubscribeContainer, ItemPaidContentMessageBinding iPaidContentMessage, RestrictDownloadButton itemDetailsDownloadButton, RestrictPlaybackButton itemDetailsPlaybackButton, ImageView ivDetailsBookmark, ImageView ivDetailsFavourite, ShapeableImageView ivDetailsImage, ImageView ivDetailsReminder, ImageView ivDetailsShare, ImageView ivDetailsSubscribe, LinearLayout llDetailsPaidContentHeaderContainer, ProgressBar pbDetailsReminderLoading, TextView tvDetailsAirDate, TextView tvDetailsBookmark, TextView tvDetailsDescription, TextView tvDetailsDownload, TextView tvDetailsFavourite, TextView tvDetailsPageTitle, TextView tvDetailsPlay, TextView tvDetailsPlayInfo, TextView tvDetailsReminder, TextView tvDetailsShare, TextView tvDetailsShowTitle, View vDetailsDivider1, View vDetailsDivider2, View vDetailsDivider3, View vDetailsDivider4, View vDetailsDivider5, View vDetailsDivider6, View vDetailsDivider7, View vDetailsDivider8) {
        // rootView is the one argument bind does not null-check; it is the cast view bind was
        // called with.
        this.rootView = rootView;
        this.btDetailsShowMore = btDetailsShowMore;
        this.clDetailsBookmarkContainer = clDetailsBookmarkContainer;
        this.clDetailsDownloadContainer = clDetailsDownloadContainer;
        this.clDetailsFavouriteContainer = clDetailsFavouriteContainer;
        this.clDetailsPlayContainer = clDetailsPlayContainer;
        this.clDetailsReminderContainer = clDetailsReminderContainer;
        this.clDetailsShareContainer = clDetailsShareContainer;
        this.clDetailsSubscribeContainer = clDetailsSubscribeContainer;
        this.iPaidContentMessage = iPaidContentMessage;
        this.itemDetailsDownloadButton = itemDetailsDownloadButton;
        this.itemDetailsPlaybackButton = itemDetailsPlaybackButton;
        this.ivDetailsBookmark = ivDetailsBookmark;
        this.ivDetailsFavourite = ivDetailsFavourite;
        this.ivDetailsImage = ivDetailsImage;
        this.ivDetailsReminder = ivDetailsReminder;
        this.ivDetailsShare = ivDetailsShare;
        this.ivDetailsSubscribe = ivDetailsSubscribe;
        this.llDetailsPaidContentHeaderContainer = llDetailsPaidContentHeaderContainer;
        this.pbDetailsReminderLoading = pbDetailsReminderLoading;
        this.tvDetailsAirDate = tvDetailsAirDate;
        this.tvDetailsBookmark = tvDetailsBookmark;
        this.tvDetailsDescription = tvDetailsDescription;
        this.tvDetailsDownload = tvDetailsDownload;
        this.tvDetailsFavourite = tvDetailsFavourite;
        this.tvDetailsPageTitle = tvDetailsPageTitle;
        this.tvDetailsPlay = tvDetailsPlay;
        this.tvDetailsPlayInfo = tvDetailsPlayInfo;
        this.tvDetailsReminder = tvDetailsReminder;
        this.tvDetailsShare = tvDetailsShare;
        this.tvDetailsShowTitle = tvDetailsShowTitle;
        this.vDetailsDivider1 = vDetailsDivider1;
        this.vDetailsDivider2 = vDetailsDivider2;
        this.vDetailsDivider3 = vDetailsDivider3;
        this.vDetailsDivider4 = vDetailsDivider4;
        this.vDetailsDivider5 = vDetailsDivider5;
        this.vDetailsDivider6 = vDetailsDivider6;
        this.vDetailsDivider7 = vDetailsDivider7;
        this.vDetailsDivider8 = vDetailsDivider8;
    }

    /**
     * Looks up each required child of view by ID, in the same order as the fields, with one nested
     * if per lookup, and only the innermost branch builds the binding. A null from any lookup
     * skips every deeper branch and falls through to the throw at the end, so a binding either
     * holds every view or is never created. The cast of view to ConstraintLayout happens only at
     * construction, so a root of the wrong type is reported as ClassCastException, and only after
     * all child lookups have succeeded.
     */
    public static ItemDetailsBinding bind(View view) {
        // id tracks the view looked up last, so the error names the missing one
        int id = R.id.btDetailsShowMore;
        // Casting null is legal in Java, so a missing view passes this cast as null. The null
        // check on the next line is what detects it, while a present view of the wrong class fails
        // here with ClassCastException.
        Button btDetailsShowMore = (Button) ViewBindings.findChildViewById(view, R.id.btDetailsShowMore);
        if(btDetailsShowMore!=null) {
            id = R.id.clDetailsBookmarkContainer;
            ConstraintLayout clDetailsBookmarkContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsBookmarkContainer);
            // Lookups stop at the first absent view: later IDs are never searched. A layout
            // missing several views reports only the first of them in this order, and once that
            // one is added, the next absent one is reported.
            if(clDetailsBookmarkContainer!=null) {
                id = R.id.clDetailsDownloadContainer;
                ConstraintLayout clDetailsDownloadContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsDownloadContainer);
                if(clDetailsDownloadContainer!=null) {
                    id = R.id.clDetailsFavouriteContainer;
                    ConstraintLayout clDetailsFavouriteContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsFavouriteContainer);
                    if(clDetailsFavouriteContainer!=null) {
                        id = R.id.clDetailsPlayContainer;
                        ConstraintLayout clDetailsPlayContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsPlayContainer);
                        if(clDetailsPlayContainer!=null) {
                            id = R.id.clDetailsReminderContainer;
                            ConstraintLayout clDetailsReminderContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsReminderContainer);
                            if(clDetailsReminderContainer!=null) {
                                id = R.id.clDetailsShareContainer;
                                ConstraintLayout clDetailsShareContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsShareContainer);
                                if(clDetailsShareContainer!=null) {
                                    id = R.id.clDetailsSubscribeContainer;
                                    ConstraintLayout clDetailsSubscribeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDetailsSubscribeContainer);
                                    if(clDetailsSubscribeContainer!=null) {
                                        // The included layout is first looked up as a plain View,
                                        // because the type of its root is set by the included
                                        // layout, not by this one.
                                        id = R.id.iPaidContentMessage;
                                        View iPaidContentMessageView = ViewBindings.findChildViewById(view, R.id.iPaidContentMessage);
                                        if(iPaidContentMessageView!=null) {
                                            // This nested bind runs before id moves on, so if it
                                            // throws, that exception leaves this method directly
                                            // and the message at the end of this method is never
                                            // built.
                                            ItemPaidContentMessageBinding iPaidContentMessage = ItemPaidContentMessageBinding.bind(iPaidContentMessageView);
                                            id = R.id.itemDetailsDownloadButton;
                                            // A view with this ID but of another class fails this
                                            // cast with ClassCastException, not the missing-view
                                            // NullPointerException.
                                            RestrictDownloadButton itemDetailsDownloadButton = (RestrictDownloadButton) ViewBindings.findChildViewById(view, R.id.itemDetailsDownloadButton);
                                            if(itemDetailsDownloadButton!=null) {
                                                id = R.id.itemDetailsPlaybackButton;
                                                RestrictPlaybackButton itemDetailsPlaybackButton = (RestrictPlaybackButton) ViewBindings.findChildViewById(view, R.id.itemDetailsPlaybackButton);
                                                if(itemDetailsPlaybackButton!=null) {
                                                    id = R.id.ivDetailsBookmark;
                                                    ImageView ivDetailsBookmark = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsBookmark);
                                                    if(ivDetailsBookmark!=null) {
                                                        id = R.id.ivDetailsFavourite;
                                                        ImageView ivDetailsFavourite = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsFavourite);
                                                        if(ivDetailsFavourite!=null) {
                                                            id = R.id.ivDetailsImage;
                                                            ShapeableImageView ivDetailsImage = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsImage);
                                                            if(ivDetailsImage!=null) {
                                                                id = R.id.ivDetailsReminder;
                                                                ImageView ivDetailsReminder = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsReminder);
                                                                if(ivDetailsReminder!=null) {
                                                                    id = R.id.ivDetailsShare;
                                                                    ImageView ivDetailsShare = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsShare);
                                                                    if(ivDetailsShare!=null) {
                                                                        id = R.id.ivDetailsSubscribe;
                                                                        ImageView ivDetailsSubscribe = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDetailsSubscribe);
                                                                        if(ivDetailsSubscribe!=null) {
                                                                            id = R.id.llDetailsPaidContentHeaderContainer;
                                                                            // Cast to LinearLayout; see the field for why this
                                                                            // class must match the layout.
                                                                            LinearLayout llDetailsPaidContentHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDetailsPaidContentHeaderContainer);
                                                                            if(llDetailsPaidContentHeaderContainer!=null) {
                                                                                id = R.id.pbDetailsReminderLoading;
                                                                                // Lookup by ID ignores visibility, so a ProgressBar
                                                                                // that starts gone or invisible still satisfies this
                                                                                // check.
                                                                                ProgressBar pbDetailsReminderLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbDetailsReminderLoading);
                                                                                if(pbDetailsReminderLoading!=null) {
                                                                                    id = R.id.tvDetailsAirDate;
                                                                                    TextView tvDetailsAirDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsAirDate);
                                                                                    // Worked case: if every earlier view exists but
                                                                                    // tvDetailsAirDate does not, id already holds
                                                                                    // R.id.tvDetailsAirDate when this lookup returns
                                                                                    // null. This if is skipped along with every deeper
                                                                                    // one, control reaches the throw, and the message
                                                                                    // names tvDetailsAirDate.
                                                                                    if(tvDetailsAirDate!=null) {
                                                                                        id = R.id.tvDetailsBookmark;
                                                                                        TextView tvDetailsBookmark = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsBookmark);
                                                                                        if(tvDetailsBookmark!=null) {
                                                                                            id = R.id.tvDetailsDescription;
                                                                                            TextView tvDetailsDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsDescription);
                                                                                            if(tvDetailsDescription!=null) {
                                                                                                id = R.id.tvDetailsDownload;
                                                                                                TextView tvDetailsDownload = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsDownload);
                                                                                                if(tvDetailsDownload!=null) {
                                                                                                    id = R.id.tvDetailsFavourite;
                                                                                                    TextView tvDetailsFavourite = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsFavourite);
                                                                                                    if(tvDetailsFavourite!=null) {
                                                                                                        id = R.id.tvDetailsPageTitle;
                                                                                                        TextView tvDetailsPageTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsPageTitle);
                                                                                                        if(tvDetailsPageTitle!=null) {
                                                                                                            id = R.id.tvDetailsPlay;
                                                                                                            TextView tvDetailsPlay = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsPlay);
                                                                                                            if(tvDetailsPlay!=null) {
                                                                                                                id = R.id.tvDetailsPlayInfo;
                                                                                                                TextView tvDetailsPlayInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsPlayInfo);
                                                                                                                if(tvDetailsPlayInfo!=null) {
                                                                                                                    id = R.id.tvDetailsReminder;
                                                                                                                    TextView tvDetailsReminder = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsReminder);
                                                                                                                    if(tvDetailsReminder!=null) {
                                                                                                                        id = R.id.tvDetailsShare;
                                                                                                                        TextView tvDetailsShare = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsShare);
                                                                                                                        if(tvDetailsShare!=null) {
                                                                                                                            id = R.id.tvDetailsShowTitle;
                                                                                                                            TextView tvDetailsShowTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetailsShowTitle);
                                                                                                                            // Last of the TextView lookups; the eight that
                                                                                                                            // follow are the dividers.
                                                                                                                            if(tvDetailsShowTitle!=null) {
                                                                                                                                id = R.id.vDetailsDivider1;
                                                                                                                                // No cast on the divider lookups, so only absence,
                                                                                                                                // never the view's class, can stop the chain from
                                                                                                                                // here on.
                                                                                                                                View vDetailsDivider1 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider1);
                                                                                                                                if(vDetailsDivider1!=null) {
                                                                                                                                    id = R.id.vDetailsDivider2;
                                                                                                                                    View vDetailsDivider2 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider2);
                                                                                                                                    if(vDetailsDivider2!=null) {
                                                                                                                                        id = R.id.vDetailsDivider3;
                                                                                                                                        View vDetailsDivider3 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider3);
                                                                                                                                        if(vDetailsDivider3!=null) {
                                                                                                                                            id = R.id.vDetailsDivider4;
                                                                                                                                            View vDetailsDivider4 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider4);
                                                                                                                                            if(vDetailsDivider4!=null) {
                                                                                                                                                id = R.id.vDetailsDivider5;
                                                                                                                                                View vDetailsDivider5 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider5);
                                                                                                                                                if(vDetailsDivider5!=null) {
                                                                                                                                                    id = R.id.vDetailsDivider6;
                                                                                                                                                    View vDetailsDivider6 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider6);
                                                                                                                                                    if(vDetailsDivider6!=null) {
                                                                                                                                                        id = R.id.vDetailsDivider7;
                                                                                                                                                        View vDetailsDivider7 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider7);
                                                                                                                                                        if(vDetailsDivider7!=null) {
                                                                                                                                                            id = R.id.vDetailsDivider8;
                                                                                                                                                            View vDetailsDivider8 = ViewBindings.findChildViewById(view, R.id.vDetailsDivider8);
                                                                                                                                                            if(vDetailsDivider8!=null) {
                                                                                                                                                                // Reached only when every lookup above returned
                                                                                                                                                                // non-null. The root cast happens here, so a root
                                                                                                                                                                // that is not a ConstraintLayout fails with
                                                                                                                                                                // ClassCastException only after all child lookups
                                                                                                                                                                // have passed.
                                                                                                                                                                return new ItemDetailsBinding(((ConstraintLayout)view), btDetailsShowMore, clDetailsBookmarkContainer, clDetailsDownloadContainer, clDetailsFavouriteContainer, clDetailsPlayContainer, clDetailsReminderContainer, clDetailsShareContainer, clDetailsSubscribeContainer, iPaidContentMessage, itemDetailsDownloadButton, itemDetailsPlaybackButton, ivDetailsBookmark, ivDetailsFavourite, ivDetailsImage, ivDetailsReminder, ivDetailsShare, ivDetailsSubscribe, llDetailsPaidContentHeaderContainer, pbDetailsReminderLoading, tvDetailsAirDate, tvDetailsBookmark, tvDetailsDescription, tvDetailsDownload, tvDetailsFavourite, tvDetailsPageTitle, tvDetailsPlay, tvDetailsPlayInfo, tvDetailsReminder, tvDetailsShare, tvDetailsShowTitle,
                                                                                                                                                                        vDetailsDivider1, vDetailsDivider2, vDetailsDivider3, vDetailsDivider4, vDetailsDivider5, vDetailsDivider6, vDetailsDivider7, vDetailsDivider8);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id still holds that lookup's ID.
        // getResourceName turns it into the full package:type/entry name, so an absent
        // tvDetailsAirDate gives a message ending in id/tvDetailsAirDate.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the inflater creates no layout parameters for the root. The layout's
     * own layout_ attributes on the root are not applied until the caller adds the view with
     * parameters of its own.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater) {
        return ItemDetailsBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false even when attachToParent is true, so inflate returns
     * the layout root itself. The parent then only supplies layout parameters, and attaching is
     * done by hand with addView. parent must be non-null when attachToParent is true, or addView
     * throws NullPointerException.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_details, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView, so if a required view is missing, the exception comes after
        // the root has already been added to parent.
        return ItemDetailsBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root that bind received; the same object on every call.
        return this.rootView;
    }
}
