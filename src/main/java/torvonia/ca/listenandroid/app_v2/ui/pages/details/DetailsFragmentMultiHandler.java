/*
 * Dispatches a one-argument callback to one of seventeen DetailsFragment handlers, chosen by the
 * kind fixed at construction. The argument is cast to the type that handler takes: String, List,
 * Boolean, Integer, Details, Clip or BookmarkResult. The fragment reference is the only other
 * state and goes to every call, and each handler's return value is returned unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Details;
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DetailsFragmentMultiHandler implements Function1 {
    public final int kind;
    public final DetailsFragment fragment;

    public DetailsFragmentMultiHandler(DetailsFragment detailsFragment, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind must match the type of value the caller passes in. A mismatch shows up only at
        // the cast, as ClassCastException.
        switch (this.kind) {
            case 0:
                return DetailsFragment.onTextReceived(this.fragment, (String) obj);
            case 1:
                return DetailsFragment.onListReceived(this.fragment, (List) obj);
            case 2:
                return DetailsFragment.onListUpdated(this.fragment, (List) obj);
            case 3:
                return DetailsFragment.onFlagChanged(this.fragment, (Boolean) obj);
            case 4:
                return DetailsFragment.onTextUpdated(this.fragment, (String) obj);
            case 5:
                return DetailsFragment.onTextChanged(this.fragment, (String) obj);
            case 6: {
                // Because of the unboxing, a null value throws NullPointerException only for kind
                // 6; the other casts let null through to the handler.
                int intValue = (Integer) obj;
                return DetailsFragment.onNumberChanged(this.fragment, intValue);
            }
            case 7:
                return DetailsFragment.onDetailsReceived(this.fragment, (Details) obj);
            case 8:
                return DetailsFragment.onClipReceived(this.fragment, (Clip) obj);
            case 9:
                return DetailsFragment.onDetailsUpdated(this.fragment, (Details) obj);
            case 10:
                return DetailsFragment.onDetailsChanged(this.fragment, (Details) obj);
            case 11:
                return DetailsFragment.onDetailsLoaded(this.fragment, (Details) obj);
            case 12:
                return DetailsFragment.onDetailsRefreshed(this.fragment, (Details) obj);
            case 13:
                return DetailsFragment.onDetailsShown(this.fragment, (Details) obj);
            case 14:
                return DetailsFragment.onDetailsBound(this.fragment, (Details) obj);
            case 15:
                return DetailsFragment.onBookmarkResult(this.fragment, (BookmarkResult) obj);
            // Any kind not listed, for example 16 or -1, is treated as a String and sent to
            // onTextLoaded.
            default:
                return DetailsFragment.onTextLoaded(this.fragment, (String) obj);
        }
    }
}
