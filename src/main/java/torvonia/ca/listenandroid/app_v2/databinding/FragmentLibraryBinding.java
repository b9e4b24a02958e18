/*
 * Holds typed references to the library screen's title, a divider, and five pairs of text views
 * from fragment_library, each pair a label and its ...Count view. Both inflate overloads create
 * the tree and pass it to bind. bind looks up the twelve children one by one in a fixed order and
 * only then calls the private constructor. The first child not found stops the search and raises
 * an exception naming its resource ID, so a returned instance never has a null field.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torvonia.ca.listenandroid.app_v2.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances are made
 * only by bind, since the constructor is private.
 */
public final class FragmentLibraryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLibraryBookmarks;

    @NonNull
    public final TextView tvLibraryBookmarksCount;

    @NonNull
    public final TextView tvLibraryDownloads;

    @NonNull
    public final TextView tvLibraryDownloadsCount;

    @NonNull
    public final TextView tvLibraryFavourites;

    @NonNull
    public final TextView tvLibraryFavouritesCount;

    @NonNull
    public final TextView tvLibraryHistory;

    @NonNull
    public final TextView tvLibraryHistoryCount;

    @NonNull
    public final TextView tvLibraryReminders;

    @NonNull
    public final TextView tvLibraryRemindersCount;

    @NonNull
    public final TextView tvLibraryTitle;

    /**
     * Non-null after construction like every field, since bind constructs only once all twelve
     * lookups succeed.
     */
    @NonNull
    public final View vLibraryDivider1;

    /**
     * Parameter order matches the field order and the order in which bind passes them. Swapping
     * two TextView arguments would compile silently and mix up the screen.
     */
    private FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvLibraryBookmarks, @NonNull TextView tvLibraryBookmarksCount,
            @NonNull TextView tvLibraryDownloads, @NonNull TextView tvLibraryDownloadsCount,
            @NonNull TextView tvLibraryFavourites, @NonNull TextView tvLibraryFavouritesCount,
            @NonNull TextView tvLibraryHistory, @NonNull TextView tvLibraryHistoryCount,
            @NonNull TextView tvLibraryReminders, @NonNull TextView tvLibraryRemindersCount,
            @NonNull TextView tvLibraryTitle, @NonNull View vLibraryDivider1) {
        this.rootView = rootView;
        this.tvLibraryBookmarks = tvLibraryBookmarks;
        this.tvLibraryBookmarksCount = tvLibraryBookmarksCount;
        this.tvLibraryDownloads = tvLibraryDownloads;
        this.tvLibraryDownloadsCount = tvLibraryDownloadsCount;
        this.tvLibraryFavourites = tvLibraryFavourites;
        this.tvLibraryFavouritesCount = tvLibraryFavouritesCount;
        this.tvLibraryHistory = tvLibraryHistory;
        this.tvLibraryHistoryCount = tvLibraryHistoryCount;
        this.tvLibraryReminders = tvLibraryReminders;
        this.tvLibraryRemindersCount = tvLibraryRemindersCount;
        this.tvLibraryTitle = tvLibraryTitle;
        this.vLibraryDivider1 = vLibraryDivider1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params, and the tree
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the library layout's root rather than the parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so at a break it names exactly the view that
        // failed, and the later lookups are skipped.
        missingId: {
            // Bookmarks views come first, then downloads, favourites, history, reminders, title
            // and divider. This order decides which ID is reported when several are missing.
            id = R.id.tvLibraryBookmarks;
            TextView tvLibraryBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryBookmarks == null) {
                break missingId;
            }
            id = R.id.tvLibraryBookmarksCount;
            TextView tvLibraryBookmarksCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryBookmarksCount == null) {
                break missingId;
            }
            id = R.id.tvLibraryDownloads;
            TextView tvLibraryDownloads = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryDownloads == null) {
                break missingId;
            }
            id = R.id.tvLibraryDownloadsCount;
            TextView tvLibraryDownloadsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryDownloadsCount == null) {
                break missingId;
            }
            id = R.id.tvLibraryFavourites;
            TextView tvLibraryFavourites = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryFavourites == null) {
                break missingId;
            }
            id = R.id.tvLibraryFavouritesCount;
            TextView tvLibraryFavouritesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryFavouritesCount == null) {
                break missingId;
            }
            id = R.id.tvLibraryHistory;
            TextView tvLibraryHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryHistory == null) {
                break missingId;
            }
            id = R.id.tvLibraryHistoryCount;
            TextView tvLibraryHistoryCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryHistoryCount == null) {
                break missingId;
            }
            id = R.id.tvLibraryReminders;
            TextView tvLibraryReminders = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryReminders == null) {
                break missingId;
            }
            id = R.id.tvLibraryRemindersCount;
            TextView tvLibraryRemindersCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryRemindersCount == null) {
                break missingId;
            }
            id = R.id.tvLibraryTitle;
            TextView tvLibraryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLibraryTitle == null) {
                break missingId;
            }
            // Any View subclass passes here, since the local is typed View. The TextView lookups
            // above instead throw ClassCastException if their ID belongs to another class.
            id = R.id.vLibraryDivider1;
            View vLibraryDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (vLibraryDivider1 == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new FragmentLibraryBinding((ConstraintLayout) rootView, tvLibraryBookmarks,
                    tvLibraryBookmarksCount, tvLibraryDownloads, tvLibraryDownloadsCount,
                    tvLibraryFavourites, tvLibraryFavouritesCount, tvLibraryHistory,
                    tvLibraryHistoryCount, tvLibraryReminders, tvLibraryRemindersCount,
                    tvLibraryTitle, vLibraryDivider1);
        }
        // Example: with tvLibraryHistory absent, six earlier lookups succeed and the seventh
        // breaks out. The message then reads "Missing required view with ID:
        // <package>:id/tvLibraryHistory".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
