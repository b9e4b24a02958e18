/*
 * Binds the views of the item_program layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and hands the root to bind, which
 * finds each required child by id, checks it is present and packs all of them into one immutable
 * holder. bind can also be called directly on a root that was inflated elsewhere. A missing child
 * stops binding with an exception that names its resource id, and getRoot returns the card that
 * the whole item hangs from.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemProgramBinding implements ViewBinding {
    public final CardView cvItemProgramContainer;
    public final ShapeableImageView ivItemProgramImage;
    /**
     * Holds the same CardView object as cvItemProgramContainer, since bind passes the cast root
     * for both.
     */
    private final CardView rootView;
    public final TextView tvDivider;
    public final TextView tvItemProgramCategory;
    public final TextView tvItemProgramHost;
    public final TextView tvItemProgramTime;
    public final TextView tvItemProgramTitle;
    public final TextView tvItemProgramType;
    public final TextView tvPaidContentLabel;
    public final View vDivider1;

    private ItemProgramBinding(CardView rootView, CardView cvItemProgramContainer, ShapeableImageView ivItemProgramImage, TextView tvDivider, TextView tvItemProgramCategory, TextView tvItemProgramHost, TextView tvItemProgramTime, TextView tvItemProgramTitle, TextView tvItemProgramType, TextView tvPaidContentLabel, View vDivider1) {
        this.rootView = rootView;
        this.cvItemProgramContainer = cvItemProgramContainer;
        this.ivItemProgramImage = ivItemProgramImage;
        this.tvDivider = tvDivider;
        this.tvItemProgramCategory = tvItemProgramCategory;
        this.tvItemProgramHost = tvItemProgramHost;
        this.tvItemProgramTime = tvItemProgramTime;
        this.tvItemProgramTitle = tvItemProgramTitle;
        this.tvItemProgramType = tvItemProgramType;
        this.tvPaidContentLabel = tvPaidContentLabel;
        this.vDivider1 = vDivider1;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given LayoutParams derived from
     * a parent; the caller must add it to a hierarchy.
     */
    public static ItemProgramBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand only when
     * attachToParent is true. Passing parent still lets the inflater build LayoutParams for its
     * type. A null parent with attachToParent true fails at addView with a NullPointerException.
     */
    public static ItemProgramBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all nine child lookups succeed. The root must itself be a
     * CardView: the cast runs before any lookup, so a wrong root type fails with
     * ClassCastException rather than the missing-view message. For example, if tv_itemProgram_time
     * is absent, the first four lookups pass, id is left at that id, the nesting falls through and
     * the exception names it.
     */
    public static ItemProgramBinding bind(View rootView) {
        String missingId;
        CardView cardView = (CardView) rootView;
        // id always holds the id of the lookup in progress, so the exception below names the view
        // that came back null. Lookups run in a fixed order, and only the first missing view is
        // reported.
        int id = R.id.iv_itemProgram_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.iv_itemProgram_image);
        if (shapeableImageView != null) {
            id = R.id.tv_divider;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_divider);
            if (textView != null) {
                id = R.id.tv_itemProgram_category;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemProgram_category);
                if (textView2 != null) {
                    id = R.id.tv_itemProgram_host;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemProgram_host);
                    if (textView3 != null) {
                        id = R.id.tv_itemProgram_time;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemProgram_time);
                        if (textView4 != null) {
                            id = R.id.tv_itemProgram_title;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemProgram_title);
                            if (textView5 != null) {
                                id = R.id.tv_itemProgram_type;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_itemProgram_type);
                                if (textView6 != null) {
                                    id = R.id.tv_paidContentLabel;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_paidContentLabel);
                                    if (textView7 != null) {
                                        id = R.id.v_divider1;
                                        View view = ViewBindings.findChildViewById(rootView, R.id.v_divider1);
                                        if (view != null) {
                                            return new ItemProgramBinding(cardView, cardView, shapeableImageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
