/*
 * Gives typed access to the header views of the item_frequency_finder_header layout: a Spinner,
 * three TextViews and a divider. inflate builds that layout and passes its root to bind, which
 * looks each view up by ID in a fixed order and throws a NullPointerException naming the first
 * absent one. Only after all five are found is the root cast to ConstraintLayout and the binding
 * created.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemFrequencyFinderHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A Spinner, so the cast in bind requires the layout to keep a Spinner, or a subclass, under
     * this ID. Another widget class there throws ClassCastException rather than the missing-view
     * error.
     */
    public final Spinner spFrequencyFinderAllProvinces;
    public final TextView tvFrequencyFinderMessage;
    public final TextView tvFrequencyFinderSearchByMap;
    public final TextView tvFrequencyFinderSubtitle;
    /**
     * Kept as plain View, so its lookup has no cast and any view class with this ID is accepted.
     */
    public final View vFrequencyFinderDivider1;

    private ItemFrequencyFinderHeaderBinding(ConstraintLayout rootView, Spinner spFrequencyFinderAllProvinces, TextView tvFrequencyFinderMessage, TextView tvFrequencyFinderSearchByMap, TextView tvFrequencyFinderSubtitle, View vFrequencyFinderDivider1) {
        this.rootView = rootView;
        this.spFrequencyFinderAllProvinces = spFrequencyFinderAllProvinces;
        this.tvFrequencyFinderMessage = tvFrequencyFinderMessage;
        this.tvFrequencyFinderSearchByMap = tvFrequencyFinderSearchByMap;
        this.tvFrequencyFinderSubtitle = tvFrequencyFinderSubtitle;
        this.vFrequencyFinderDivider1 = vFrequencyFinderDivider1;
    }

    public static ItemFrequencyFinderHeaderBinding bind(View view) {
        // id tracks the view looked up last, so the error names the missing one
        int id = R.id.spFrequencyFinderAllProvinces;
        Spinner spFrequencyFinderAllProvinces = (Spinner) ViewBindings.findChildViewById(view, R.id.spFrequencyFinderAllProvinces);
        if(spFrequencyFinderAllProvinces!=null) {
            id = R.id.tvFrequencyFinderMessage;
            TextView tvFrequencyFinderMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvFrequencyFinderMessage);
            if(tvFrequencyFinderMessage!=null) {
                id = R.id.tvFrequencyFinderSearchByMap;
                TextView tvFrequencyFinderSearchByMap = (TextView) ViewBindings.findChildViewById(view, R.id.tvFrequencyFinderSearchByMap);
                if(tvFrequencyFinderSearchByMap!=null) {
                    id = R.id.tvFrequencyFinderSubtitle;
                    TextView tvFrequencyFinderSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvFrequencyFinderSubtitle);
                    if(tvFrequencyFinderSubtitle!=null) {
                        id = R.id.vFrequencyFinderDivider1;
                        View vFrequencyFinderDivider1 = ViewBindings.findChildViewById(view, R.id.vFrequencyFinderDivider1);
                        if(vFrequencyFinderDivider1!=null) {
                            // Reached only when all five lookups found a view; the root cast here
                            // fails with ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            return new ItemFrequencyFinderHeaderBinding(((ConstraintLayout)view), spFrequencyFinderAllProvinces, tvFrequencyFinderMessage, tvFrequencyFinderSearchByMap, tvFrequencyFinderSubtitle, vFrequencyFinderDivider1);
                        }
                    }
                }
            }
        }

        // id still names the lookup that returned null. For example, if the subtitle is absent, id
        // is R.id.tvFrequencyFinderSubtitle, because the later divider lookup is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFrequencyFinderHeaderBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no layout parameters from inflation, and the caller must add
        // it to a container itself.
        return ItemFrequencyFinderHeaderBinding.inflate(inflater, null, false);
    }

    public static ItemFrequencyFinderHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; attaching, if requested,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_frequency_finder_header, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return ItemFrequencyFinderHeaderBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
