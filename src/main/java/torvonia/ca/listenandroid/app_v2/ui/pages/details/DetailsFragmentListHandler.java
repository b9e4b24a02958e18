/*
 * Adapts a one-argument callback to one of three DetailsFragment methods that feed a
 * ConcatAdapter, picked by kind: 0 binds a Pair, 1 submits a List, and any other value updates
 * with a List. The fragment and the adapter are stored at construction and passed to every call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import kotlin.Pair;

import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DetailsFragmentListHandler implements Function1 {
    public final int kind;
    public final ConcatAdapter recyclerWidget;
    public final DetailsFragment fragment;

    /**
     * This two-argument constructor always sets kind to 0, so such an instance only ever takes the
     * Pair branch.
     */
    public DetailsFragmentListHandler(ConcatAdapter widget, DetailsFragment detailsFragment) {
        this.kind = 0;
        this.recyclerWidget = widget;
        this.fragment = detailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DetailsFragment detailsFragment = this.fragment;
                Pair value = (Pair) obj;
                // Here the adapter is the first argument, unlike the two List branches, where the
                // fragment leads.
                return DetailsFragment.bindWidgetValue(this.recyclerWidget, detailsFragment, value);
            }
            case 1: {
                List list = (List) obj;
                return DetailsFragment.submitWidgetList(this.fragment, this.recyclerWidget, list);
            }
            default: {
                List list = (List) obj;
                return DetailsFragment.updateWidgetList(this.fragment, this.recyclerWidget, list);
            }
        }
    }

    public DetailsFragmentListHandler(DetailsFragment detailsFragment, ConcatAdapter widget, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
        this.recyclerWidget = widget;
    }
}
