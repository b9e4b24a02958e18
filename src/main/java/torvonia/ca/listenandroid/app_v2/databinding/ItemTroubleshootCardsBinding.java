/*
 * Binds the troubleshooting layout to typed fields: a LinearLayout root holding four CardViews,
 * eight ImageViews, four ProgressBars, eight TextViews and four resolution containers. inflate
 * loads R.layout.item_troubleshoot_cards and passes the root to bind, which looks up twenty-eight
 * IDs in a fixed order. bind wraps each container in a nested ItemTroubleshootResolutionBinding as
 * soon as it finds it, so those four fields hold bindings rather than views. Only when every
 * lookup and nested bind succeeds does the private constructor store the references.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, and the fields are final, so
 * a binding reflects the views found at bind time.
 */
public final class ItemTroubleshootCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four CardView fields hold the cards found by ID. Like the other fields, they are
     * non-null after construction, because bind throws instead of passing null.
     */
    @NonNull
    public final CardView cvInternet;

    @NonNull
    public final CardView cvLocation;

    @NonNull
    public final CardView cvNotifications;

    @NonNull
    public final CardView cvStorage;

    /**
     * Holds the nested binding that bind built from the view under
     * R.id.internet_resolution_container, not that view itself.
     */
    @NonNull
    public final ItemTroubleshootResolutionBinding internetResolutionContainer;

    /**
     * bind casts each of the eight ImageView fields to ImageView, so a different widget class
     * under one of these IDs fails at bind with ClassCastException.
     */
    @NonNull
    public final ImageView ivConnectionTypeIcon;

    @NonNull
    public final ImageView ivInternetStatus;

    @NonNull
    public final ImageView ivLocationIcon;

    @NonNull
    public final ImageView ivLocationStatus;

    @NonNull
    public final ImageView ivNotificationIcon;

    @NonNull
    public final ImageView ivNotificationsStatus;

    @NonNull
    public final ImageView ivStorageIcon;

    @NonNull
    public final ImageView ivStorageStatus;

    @NonNull
    public final ItemTroubleshootResolutionBinding locationResolutionContainer;

    @NonNull
    public final ItemTroubleshootResolutionBinding notificationsResolutionContainer;

    /**
     * bind casts each of the four ProgressBar fields to ProgressBar; nothing in this class changes
     * their visibility or progress.
     */
    @NonNull
    public final ProgressBar pbInternet;

    @NonNull
    public final ProgressBar pbLocation;

    @NonNull
    public final ProgressBar pbNotifications;

    @NonNull
    public final ProgressBar pbStorage;

    @NonNull
    public final ItemTroubleshootResolutionBinding storageResolutionContainer;

    /**
     * bind only finds and casts the eight TextView fields, leaving their text to callers.
     */
    @NonNull
    public final TextView tvConnectionType;

    @NonNull
    public final TextView tvInternetTitle;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationTitle;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvNotificationsLabel;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final TextView tvStorageTitle;

    /**
     * The parameter list is long and positional, with runs of same-typed arguments such as the
     * location and notifications resolution bindings, so bind's final call must keep this order
     * exactly. Swapping two arguments of the same type compiles but cross-wires the fields.
     */
    private ItemTroubleshootCardsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvInternet,
            @NonNull CardView cvLocation, @NonNull CardView cvNotifications,
            @NonNull CardView cvStorage,
            @NonNull ItemTroubleshootResolutionBinding internetResolutionContainer,
            @NonNull ImageView ivConnectionTypeIcon, @NonNull ImageView ivInternetStatus,
            @NonNull ImageView ivLocationIcon, @NonNull ImageView ivLocationStatus,
            @NonNull ImageView ivNotificationIcon, @NonNull ImageView ivNotificationsStatus,
            @NonNull ImageView ivStorageIcon, @NonNull ImageView ivStorageStatus,
            @NonNull ItemTroubleshootResolutionBinding locationResolutionContainer,
            @NonNull ItemTroubleshootResolutionBinding notificationsResolutionContainer,
            @NonNull ProgressBar pbInternet, @NonNull ProgressBar pbLocation,
            @NonNull ProgressBar pbNotifications, @NonNull ProgressBar pbStorage,
            @NonNull ItemTroubleshootResolutionBinding storageResolutionContainer,
            @NonNull TextView tvConnectionType, @NonNull TextView tvInternetTitle,
            @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
            @NonNull TextView tvNotification, @NonNull TextView tvNotificationsLabel,
            @NonNull TextView tvStorage, @NonNull TextView tvStorageTitle) {
        this.rootView = rootView;
        this.cvInternet = cvInternet;
        this.cvLocation = cvLocation;
        this.cvNotifications = cvNotifications;
        this.cvStorage = cvStorage;
        this.internetResolutionContainer = internetResolutionContainer;
        this.ivConnectionTypeIcon = ivConnectionTypeIcon;
        this.ivInternetStatus = ivInternetStatus;
        this.ivLocationIcon = ivLocationIcon;
        this.ivLocationStatus = ivLocationStatus;
        this.ivNotificationIcon = ivNotificationIcon;
        this.ivNotificationsStatus = ivNotificationsStatus;
        this.ivStorageIcon = ivStorageIcon;
        this.ivStorageStatus = ivStorageStatus;
        this.locationResolutionContainer = locationResolutionContainer;
        this.notificationsResolutionContainer = notificationsResolutionContainer;
        this.pbInternet = pbInternet;
        this.pbLocation = pbLocation;
        this.pbNotifications = pbNotifications;
        this.pbStorage = pbStorage;
        this.storageResolutionContainer = storageResolutionContainer;
        this.tvConnectionType = tvConnectionType;
        this.tvInternetTitle = tvInternetTitle;
        this.tvLocation = tvLocation;
        this.tvLocationTitle = tvLocationTitle;
        this.tvNotification = tvNotification;
        this.tvNotificationsLabel = tvNotificationsLabel;
        this.tvStorage = tvStorage;
        this.tvStorageTitle = tvStorageTitle;
    }

    /**
     * Returns the LinearLayout that bind received, which is what callers add to a parent or show.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root carries no container LayoutParams until the caller
     * adds it somewhere.
     */
    @NonNull
    public static ItemTroubleshootCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so LayoutParams can be built from the layout's
     * attributes. Attach is false there, so the inflater returns the inflated root instead of
     * parent, and addView attaches it by hand when attachToParent is true. That path needs a
     * non-null parent.
     */
    @NonNull
    public static ItemTroubleshootCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_troubleshoot_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, and id is reassigned before each one, so a break carries out
     * the ID that failed. For example, with cv_internet and cv_location present but
     * cv_notifications absent, the block ends after the third lookup with id equal to
     * R.id.cv_notifications. No later view or nested binding is examined.
     */
    @NonNull
    public static ItemTroubleshootCardsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its ID.
        int id;
        missingId: {
            id = R.id.cv_internet;
            // A view found here that is not a CardView fails the cast with ClassCastException
            // instead of being reported as missing.
            CardView cvInternet = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvInternet == null) {
                break missingId;
            }

            id = R.id.cv_location;
            CardView cvLocation = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvLocation == null) {
                break missingId;
            }

            id = R.id.cv_notifications;
            CardView cvNotifications = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvNotifications == null) {
                break missingId;
            }

            id = R.id.cv_storage;
            CardView cvStorage = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvStorage == null) {
                break missingId;
            }

            id = R.id.internet_resolution_container;
            // The container is fetched as a plain View with no cast; this method handles only a
            // null result.
            View internetResolutionContainer = ViewBindings.findChildViewById(rootView, id);
            if (internetResolutionContainer == null) {
                break missingId;
            }
            // The nested bind runs at once, before the next ID is looked up, so anything it throws
            // propagates out of this bind and the later lookups never run. The nested object, not
            // the raw View, goes to the constructor.
            ItemTroubleshootResolutionBinding binding_internetResolutionContainer = ItemTroubleshootResolutionBinding.bind(internetResolutionContainer);

            id = R.id.iv_connection_type_icon;
            ImageView ivConnectionTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivConnectionTypeIcon == null) {
                break missingId;
            }

            id = R.id.iv_internet_status;
            ImageView ivInternetStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInternetStatus == null) {
                break missingId;
            }

            id = R.id.iv_location_icon;
            ImageView ivLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLocationIcon == null) {
                break missingId;
            }

            id = R.id.iv_location_status;
            ImageView ivLocationStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLocationStatus == null) {
                break missingId;
            }

            id = R.id.iv_notification_icon;
            ImageView ivNotificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationIcon == null) {
                break missingId;
            }

            id = R.id.iv_notifications_status;
            ImageView ivNotificationsStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationsStatus == null) {
                break missingId;
            }

            id = R.id.iv_storage_icon;
            ImageView ivStorageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStorageIcon == null) {
                break missingId;
            }

            id = R.id.iv_storage_status;
            ImageView ivStorageStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStorageStatus == null) {
                break missingId;
            }

            id = R.id.location_resolution_container;
            View locationResolutionContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationResolutionContainer == null) {
                break missingId;
            }
            // Same pattern as the internet container: the nested binding is built as soon as the
            // view is found.
            ItemTroubleshootResolutionBinding binding_locationResolutionContainer = ItemTroubleshootResolutionBinding.bind(locationResolutionContainer);

            id = R.id.notifications_resolution_container;
            View notificationsResolutionContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationsResolutionContainer == null) {
                break missingId;
            }
            ItemTroubleshootResolutionBinding binding_notificationsResolutionContainer = ItemTroubleshootResolutionBinding.bind(notificationsResolutionContainer);

            // The progress bars are checked after three of the containers and before
            // storage_resolution_container. The order in which missing views are reported follows
            // these lookups, not the grouping of the fields.
            id = R.id.pb_internet;
            ProgressBar pbInternet = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbInternet == null) {
                break missingId;
            }

            id = R.id.pb_location;
            ProgressBar pbLocation = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLocation == null) {
                break missingId;
            }

            id = R.id.pb_notifications;
            ProgressBar pbNotifications = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbNotifications == null) {
                break missingId;
            }

            id = R.id.pb_storage;
            ProgressBar pbStorage = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbStorage == null) {
                break missingId;
            }

            id = R.id.storage_resolution_container;
            View storageResolutionContainer = ViewBindings.findChildViewById(rootView, id);
            if (storageResolutionContainer == null) {
                break missingId;
            }
            ItemTroubleshootResolutionBinding binding_storageResolutionContainer = ItemTroubleshootResolutionBinding.bind(storageResolutionContainer);

            id = R.id.tv_connection_type;
            TextView tvConnectionType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionType == null) {
                break missingId;
            }

            id = R.id.tv_internet_title;
            TextView tvInternetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInternetTitle == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_location_title;
            TextView tvLocationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationTitle == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tv_notifications_label;
            TextView tvNotificationsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsLabel == null) {
                break missingId;
            }

            id = R.id.tv_storage;
            TextView tvStorage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tv_storage_title;
            TextView tvStorageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorageTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-eight lookups and the four nested binds
            // succeed, so a root that is not a LinearLayout is detected last.
            return new ItemTroubleshootCardsBinding((LinearLayout) rootView, cvInternet, cvLocation,
                    cvNotifications, cvStorage, binding_internetResolutionContainer,
                    ivConnectionTypeIcon, ivInternetStatus, ivLocationIcon, ivLocationStatus,
                    ivNotificationIcon, ivNotificationsStatus, ivStorageIcon, ivStorageStatus,
                    binding_locationResolutionContainer, binding_notificationsResolutionContainer,
                    pbInternet, pbLocation, pbNotifications, pbStorage,
                    binding_storageResolutionContainer, tvConnectionType, tvInternetTitle,
                    tvLocation, tvLocationTitle, tvNotification, tvNotificationsLabel, tvStorage,
                    tvStorageTitle);
        }
        // This line is reached only through a break. getResourceName turns the int ID into its
        // full resource name, so in the example above the message ends in id/cv_notifications
        // rather than a bare number. Anything thrown inside a nested bind bypasses this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
