/*
 * Routes a two-argument callback to one of seven DetailsFragment handlers, chosen by the kind
 * fixed at construction. The first argument is always an Integer, and the type of the second
 * depends on the kind. Whatever the handler returns is passed back unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContent;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Playlog;

import kotlin.jvm.functions.Function2;

public final class DetailsFragmentIndexedHandler implements Function2 {
    public final int kind;
    public final DetailsFragment fragment;

    public DetailsFragmentIndexedHandler(DetailsFragment detailsFragment, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The value is unboxed before the switch, so every kind throws NullPointerException on a
        // null first argument and ClassCastException on a non-Integer one.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                return DetailsFragment.onClipClicked(this.fragment, intValue, (Clip) obj2);
            case 1:
                return DetailsFragment.onRelatedContentClicked(this.fragment, intValue, (RelatedContent) obj2);
            case 2:
                return DetailsFragment.onRelatedContentSelected(this.fragment, intValue, (RelatedContent) obj2);
            case 3:
                return DetailsFragment.onClipSelected(this.fragment, intValue, (Clip) obj2);
            case 4:
                return DetailsFragment.onClipActionClicked(this.fragment, intValue, (Clip) obj2);
            case 5:
                return DetailsFragment.onPlaylogClicked(this.fragment, intValue, (Playlog) obj2);
            // Any kind outside 0 to 5, negatives included, lands here; kind 6 and kind 99 both
            // call onClipPlayClicked.
            default:
                return DetailsFragment.onClipPlayClicked(this.fragment, intValue, (Clip) obj2);
        }
    }
}
