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
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictDownloadButton;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictPlaybackButton;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a direct reference to every view of the details layout, so callers need no lookups of
 * their own. Only bind creates instances, and it checks each reference first, so every public
 * field is non-null.
 */
public final class ItemDetailsBinding implements ViewBinding {
    /**
     * This is the same object as the view passed to bind, narrowed to ConstraintLayout. getRoot
     * returns it.
     */
    private final ConstraintLayout rootView;

    public final Button btDetailsShowMore;
    public final ConstraintLayout clDetailsBookmarkContainer;
    public final ConstraintLayout clDetailsDownloadContainer;
    public final ConstraintLayout clDetailsFavouriteContainer;
    public final ConstraintLayout clDetailsPlayContainer;
    public final ConstraintLayout clDetailsReminderContainer;
    public final ConstraintLayout clDetailsShareContainer;
    public final ConstraintLayout clDetailsSubscribeContainer;
    /**
     * Holds the nested layout wrapped in its own binding, so callers reach its children through
     * this field rather than through a raw View.
     */
    public final ItemPaidContentMessageBinding iPaidContentMessage;
    public final RestrictDownloadButton itemDetailsDownloadButton;
    public final RestrictPlaybackButton itemDetailsPlaybackButton;
    public final ImageView ivDetailsBookmark;
    public final ImageView ivDetailsFavourite;
    public final ShapeableImageView ivDetailsImage;
    public final ImageView ivDetailsReminder;
    public final ImageView ivDetailsShare;
    public final ImageView ivDetailsSubscribe;
    public final LinearLayout llDetailsPaidContentHeaderContainer;
    public final ProgressBar pbDetailsReminderLoading;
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
    public final View vDetailsDivider1;
    public final View vDetailsDivider2;
    public final View vDetailsDivider3;
    public final View vDetailsDivider4;
    public final View vDetailsDivider5;
    public final View vDetailsDivider6;
    public final View vDetailsDivider7;
    public final View vDetailsDivider8;

    /**
     * Private, so bind is the only caller. Many parameters share a type: seven containers, five
     * ImageViews, eleven text views and eight dividers. Swapping two of the same type in the call
     * from bind would still compile and would silently put views in the wrong fields.
     */
    private ItemDetailsBinding(ConstraintLayout rootView, Button btDetailsShowMore, ConstraintLayout clDetailsBookmarkContainer, ConstraintLayout clDetailsDownloadContainer, ConstraintLayout clDetailsFavouriteContainer, ConstraintLayout clDetailsPlayContainer, ConstraintLayout clDetailsReminderContainer, ConstraintLayout clDetailsShareContainer, ConstraintLayout clDetailsSubscribeContainer, ItemPaidContentMessageBinding iPaidContentMessage, RestrictDownloadButton itemDetailsDownloadButton, RestrictPlaybackButton itemDetailsPlaybackButton, ImageView ivDetailsBookmark, ImageView ivDetailsFavourite, ShapeableImageView ivDetailsImage, ImageView ivDetailsReminder, ImageView ivDetailsShare, ImageView ivDetailsSubscribe, LinearLayout llDetailsPaidContentHeaderContainer, ProgressBar pbDetailsReminderLoading, TextView tvDetailsAirDate, TextView tvDetailsBookmark, TextView tvDetailsDescription, TextView tvDetailsDownload, TextView tvDetailsFavourite, TextView tvDetailsPageTitle, TextView tvDetailsPlay, TextView tvDetailsPlayInfo, TextView tvDetailsReminder, TextView tvDetailsShare, TextView tvDetailsShowTitle, View vDetailsDivider1, View vDetailsDivider2, View vDetailsDivider3, View vDetailsDivider4, View vDetailsDivider5, View vDetailsDivider6, View vDetailsDivider7, View vDetailsDivider8) {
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
     * Looks up every required view under the given root in a fixed order. Because of the nesting,
     * each lookup runs only if all earlier ones returned non-null. The first absent view therefore
     * stops the chain and is the one named in the exception. The root must be a ConstraintLayout,
     * and it is cast only after all lookups succeed.
     */
    public static ItemDetailsBinding bind(View view) {
        // id tracks the view looked up last, so the error names the missing one
        int id = 2131361961;
        // Each cast assumes the view under that ID has that class. A view of another class throws
        // ClassCastException here rather than reaching the null check below.
        Button btDetailsShowMore = (Button) ViewBindings.findChildViewById(view, 2131361961);
        if(btDetailsShowMore!=null) {
            // Always set before the lookup, never after it. If it were updated after the lookup, a
            // null result would report the previous view, which is present.
            id = 2131362039;
            ConstraintLayout clDetailsBookmarkContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362039);
            if(clDetailsBookmarkContainer!=null) {
                id = 2131362040;
                ConstraintLayout clDetailsDownloadContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362040);
                if(clDetailsDownloadContainer!=null) {
                    id = 2131362041;
                    ConstraintLayout clDetailsFavouriteContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362041);
                    if(clDetailsFavouriteContainer!=null) {
                        id = 2131362042;
                        ConstraintLayout clDetailsPlayContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362042);
                        if(clDetailsPlayContainer!=null) {
                            id = 2131362043;
                            ConstraintLayout clDetailsReminderContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362043);
                            if(clDetailsReminderContainer!=null) {
                                id = 2131362044;
                                ConstraintLayout clDetailsShareContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362044);
                                if(clDetailsShareContainer!=null) {
                                    id = 2131362045;
                                    ConstraintLayout clDetailsSubscribeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362045);
                                    if(clDetailsSubscribeContainer!=null) {
                                        id = 2131362281;
                                        // Taken as a plain View because it is handed to its own
                                        // binding class instead of being cast.
                                        View iPaidContentMessageView = ViewBindings.findChildViewById(view, 2131362281);
                                        if(iPaidContentMessageView!=null) {
                                            // The nested layout is bound right after its root is
                                            // found and before the next lookup. Anything this call
                                            // throws leaves bind directly and skips the exception
                                            // at the end.
                                            ItemPaidContentMessageBinding iPaidContentMessage = ItemPaidContentMessageBinding.bind(iPaidContentMessageView);
                                            id = 2131362319;
                                            RestrictDownloadButton itemDetailsDownloadButton = (RestrictDownloadButton) ViewBindings.findChildViewById(view, 2131362319);
                                            if(itemDetailsDownloadButton!=null) {
                                                id = 2131362320;
                                                RestrictPlaybackButton itemDetailsPlaybackButton = (RestrictPlaybackButton) ViewBindings.findChildViewById(view, 2131362320);
                                                if(itemDetailsPlaybackButton!=null) {
                                                    id = 2131362336;
                                                    ImageView ivDetailsBookmark = (ImageView) ViewBindings.findChildViewById(view, 2131362336);
                                                    if(ivDetailsBookmark!=null) {
                                                        id = 2131362337;
                                                        ImageView ivDetailsFavourite = (ImageView) ViewBindings.findChildViewById(view, 2131362337);
                                                        if(ivDetailsFavourite!=null) {
                                                            id = 2131362338;
                                                            ShapeableImageView ivDetailsImage = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362338);
                                                            if(ivDetailsImage!=null) {
                                                                id = 2131362339;
                                                                ImageView ivDetailsReminder = (ImageView) ViewBindings.findChildViewById(view, 2131362339);
                                                                if(ivDetailsReminder!=null) {
                                                                    id = 2131362340;
                                                                    ImageView ivDetailsShare = (ImageView) ViewBindings.findChildViewById(view, 2131362340);
                                                                    if(ivDetailsShare!=null) {
                                                                        id = 2131362341;
                                                                        ImageView ivDetailsSubscribe = (ImageView) ViewBindings.findChildViewById(view, 2131362341);
                                                                        if(ivDetailsSubscribe!=null) {
                                                                            id = 2131362396;
                                                                            LinearLayout llDetailsPaidContentHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362396);
                                                                            if(llDetailsPaidContentHeaderContainer!=null) {
                                                                                id = 2131362637;
                                                                                ProgressBar pbDetailsReminderLoading = (ProgressBar) ViewBindings.findChildViewById(view, 2131362637);
                                                                                if(pbDetailsReminderLoading!=null) {
                                                                                    id = 2131362932;
                                                                                    TextView tvDetailsAirDate = (TextView) ViewBindings.findChildViewById(view, 2131362932);
                                                                                    if(tvDetailsAirDate!=null) {
                                                                                        id = 2131362933;
                                                                                        TextView tvDetailsBookmark = (TextView) ViewBindings.findChildViewById(view, 2131362933);
                                                                                        if(tvDetailsBookmark!=null) {
                                                                                            id = 2131362934;
                                                                                            TextView tvDetailsDescription = (TextView) ViewBindings.findChildViewById(view, 2131362934);
                                                                                            if(tvDetailsDescription!=null) {
                                                                                                id = 2131362935;
                                                                                                TextView tvDetailsDownload = (TextView) ViewBindings.findChildViewById(view, 2131362935);
                                                                                                if(tvDetailsDownload!=null) {
                                                                                                    id = 2131362936;
                                                                                                    TextView tvDetailsFavourite = (TextView) ViewBindings.findChildViewById(view, 2131362936);
                                                                                                    if(tvDetailsFavourite!=null) {
                                                                                                        id = 2131362937;
                                                                                                        TextView tvDetailsPageTitle = (TextView) ViewBindings.findChildViewById(view, 2131362937);
                                                                                                        if(tvDetailsPageTitle!=null) {
                                                                                                            id = 2131362938;
                                                                                                            TextView tvDetailsPlay = (TextView) ViewBindings.findChildViewById(view, 2131362938);
                                                                                                            if(tvDetailsPlay!=null) {
                                                                                                                id = 2131362939;
                                                                                                                TextView tvDetailsPlayInfo = (TextView) ViewBindings.findChildViewById(view, 2131362939);
                                                                                                                if(tvDetailsPlayInfo!=null) {
                                                                                                                    id = 2131362940;
                                                                                                                    TextView tvDetailsReminder = (TextView) ViewBindings.findChildViewById(view, 2131362940);
                                                                                                                    if(tvDetailsReminder!=null) {
                                                                                                                        id = 2131362941;
                                                                                                                        TextView tvDetailsShare = (TextView) ViewBindings.findChildViewById(view, 2131362941);
                                                                                                                        if(tvDetailsShare!=null) {
                                                                                                                            id = 2131362942;
                                                                                                                            TextView tvDetailsShowTitle = (TextView) ViewBindings.findChildViewById(view, 2131362942);
                                                                                                                            if(tvDetailsShowTitle!=null) {
                                                                                                                                id = 2131363052;
                                                                                                                                // Dividers are taken as plain View, so a view of any
                                                                                                                                // class under these IDs passes. Only absence is
                                                                                                                                // checked.
                                                                                                                                View vDetailsDivider1 = ViewBindings.findChildViewById(view, 2131363052);
                                                                                                                                if(vDetailsDivider1!=null) {
                                                                                                                                    id = 2131363053;
                                                                                                                                    View vDetailsDivider2 = ViewBindings.findChildViewById(view, 2131363053);
                                                                                                                                    if(vDetailsDivider2!=null) {
                                                                                                                                        id = 2131363054;
                                                                                                                                        View vDetailsDivider3 = ViewBindings.findChildViewById(view, 2131363054);
                                                                                                                                        if(vDetailsDivider3!=null) {
                                                                                                                                            id = 2131363055;
                                                                                                                                            View vDetailsDivider4 = ViewBindings.findChildViewById(view, 2131363055);
                                                                                                                                            if(vDetailsDivider4!=null) {
                                                                                                                                                id = 2131363056;
                                                                                                                                                View vDetailsDivider5 = ViewBindings.findChildViewById(view, 2131363056);
                                                                                                                                                if(vDetailsDivider5!=null) {
                                                                                                                                                    id = 2131363057;
                                                                                                                                                    View vDetailsDivider6 = ViewBindings.findChildViewById(view, 2131363057);
                                                                                                                                                    if(vDetailsDivider6!=null) {
                                                                                                                                                        id = 2131363058;
                                                                                                                                                        View vDetailsDivider7 = ViewBindings.findChildViewById(view, 2131363058);
                                                                                                                                                        if(vDetailsDivider7!=null) {
                                                                                                                                                            id = 2131363059;
                                                                                                                                                            View vDetailsDivider8 = ViewBindings.findChildViewById(view, 2131363059);
                                                                                                                                                            if(vDetailsDivider8!=null) {
                                                                                                                                                                // Reached only when all 38 lookups returned
                                                                                                                                                                // non-null. The root cast here throws
                                                                                                                                                                // ClassCastException if the bound view is not a
                                                                                                                                                                // ConstraintLayout, and that happens only after the
                                                                                                                                                                // whole tree has been searched.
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

        // Every failed null check falls through to here. The message carries the resource name of
        // id, not the number. If the ID is unknown to the view's resources, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no parent to build
     * LayoutParams from. The root is returned detached.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater) {
        return ItemDetailsBinding.inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise parent.addView throws
     * NullPointerException.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false only gives the root LayoutParams suited to that parent type.
        // The inflater itself never attaches; attaching happens below, and only when requested.
        View root = inflater.inflate(2131558504, parent, false);
        // The root is added before bind runs. If bind throws, the view stays attached to the
        // parent even though no binding is returned.
        if(attachToParent) {
            parent.addView(root);
        }

        return ItemDetailsBinding.bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
