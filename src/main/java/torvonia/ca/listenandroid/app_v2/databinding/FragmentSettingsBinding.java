/*
 * Holds typed references to the views of the settings layout, found once so callers read fields
 * instead of looking views up by ID. A caller either hands an already inflated root to bind or
 * calls an inflate overload, which inflates the layout and then calls bind. bind looks up four
 * switches, sixteen text views and three plain views under the root. It stops at the first missing
 * one and reports its ID, and only when all are found does it build the binding through the
 * private constructor. Every field is final and set once, and getRoot returns the root that was
 * passed to bind.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, whose getRoot is overridden below with the narrower ConstraintLayout
 * return type, so callers get the layout type without a cast.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The exact view given to bind, cast to ConstraintLayout. It is private and reachable only
     * through getRoot, unlike the public child fields.
     */
    private final ConstraintLayout rootView;
    /**
     * The four switches are listed in alphabetical order of ID, and the constructor parameters
     * materialSwitch to materialSwitch4 and the lookups in bind follow the same order. Keeping all
     * three in step is what maps each switch to its field.
     */
    public final MaterialSwitch swSettingsAllowDataControl;
    public final MaterialSwitch swSettingsAllowNotificationsControl;
    public final MaterialSwitch swSettingsDarkModeControl;
    public final MaterialSwitch swSettingsLowBandwidthControl;
    /**
     * Sixteen text views, again in alphabetical order: textView is tvSettingsAccessibility and
     * textView16 is tvSettingsVersionTitle. Each is whatever view carries that ID in the layout,
     * cast to TextView in bind, so a subclass such as a Button would also be accepted.
     */
    public final TextView tvSettingsAccessibility;
    public final TextView tvSettingsAllowData;
    public final TextView tvSettingsContactUs;
    public final TextView tvSettingsDarkMode;
    public final TextView tvSettingsFaq;
    public final TextView tvSettingsFrequencyFinder;
    public final TextView tvSettingsInfoTitle;
    public final TextView tvSettingsLowBandwidth;
    public final TextView tvSettingsNotifications;
    public final TextView tvSettingsPrivacyPolicy;
    public final TextView tvSettingsSleepTimer;
    public final TextView tvSettingsTermsOfUse;
    public final TextView tvSettingsTitle;
    public final TextView tvSettingsTroubleshooting;
    public final TextView tvSettingsVersion;
    public final TextView tvSettingsVersionTitle;
    /**
     * The three dividers are held as plain View, so bind checks only that they exist and never
     * casts them; a view of any type with these IDs binds.
     */
    public final View vSettingsDivider1;
    public final View vSettingsDividerLast;
    public final View vSettingsInfoDivider;

    /**
     * Private, so an instance only comes from bind, which has already rejected any missing view.
     * Arguments are positional and many share a type (sixteen TextViews). A reordering here or
     * at the call in bind still compiles but wires fields to the wrong views.
     */
    private FragmentSettingsBinding(ConstraintLayout constraintLayout, MaterialSwitch materialSwitch, MaterialSwitch materialSwitch2, MaterialSwitch materialSwitch3, MaterialSwitch materialSwitch4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, View view, View view2, View view3) {
        // Nothing here checks for null; the constructor relies on bind having checked each child
        // view first.
        this.rootView = constraintLayout;
        this.swSettingsAllowDataControl = materialSwitch;
        this.swSettingsAllowNotificationsControl = materialSwitch2;
        this.swSettingsDarkModeControl = materialSwitch3;
        this.swSettingsLowBandwidthControl = materialSwitch4;
        // From here each TextView parameter goes to the field at the same alphabetical position,
        // e.g. textView7 to tvSettingsInfoTitle and textView13 to tvSettingsTitle.
        this.tvSettingsAccessibility = textView;
        this.tvSettingsAllowData = textView2;
        this.tvSettingsContactUs = textView3;
        this.tvSettingsDarkMode = textView4;
        this.tvSettingsFaq = textView5;
        this.tvSettingsFrequencyFinder = textView6;
        this.tvSettingsInfoTitle = textView7;
        this.tvSettingsLowBandwidth = textView8;
        this.tvSettingsNotifications = textView9;
        this.tvSettingsPrivacyPolicy = textView10;
        this.tvSettingsSleepTimer = textView11;
        this.tvSettingsTermsOfUse = textView12;
        this.tvSettingsTitle = textView13;
        this.tvSettingsTroubleshooting = textView14;
        this.tvSettingsVersion = textView15;
        this.tvSettingsVersionTitle = textView16;
        this.vSettingsDivider1 = view;
        this.vSettingsDividerLast = view2;
        this.vSettingsInfoDivider = view3;
    }

    /**
     * Walks the 23 child lookups as a nested chain: each lookup runs only if every earlier one
     * returned a view, so the first null falls straight through to the throw after the chain. A
     * view whose ID matches but whose class does not fit the cast fails with ClassCastException at
     * that lookup, not with the missing-view exception.
     */
    public static FragmentSettingsBinding bind(View view) {
        // id always holds the ID about to be looked up, so when a lookup returns null the exception
        // below names exactly that ID. It must be set before each lookup, not after.
        int id = R.id.swSettingsAllowDataControl;
        // findChildViewById searches the descendants of view, not view itself, so the root's own
        // ID cannot satisfy any of these lookups.
        MaterialSwitch materialSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swSettingsAllowDataControl);
        if (materialSwitch != null) {
            id = R.id.swSettingsAllowNotificationsControl;
            // Each step sets id and then looks up that same ID; if the two ever named different
            // resources, the message would name the wrong view.
            MaterialSwitch materialSwitch2 = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swSettingsAllowNotificationsControl);
            if (materialSwitch2 != null) {
                id = R.id.swSettingsDarkModeControl;
                MaterialSwitch materialSwitch3 = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swSettingsDarkModeControl);
                if (materialSwitch3 != null) {
                    id = R.id.swSettingsLowBandwidthControl;
                    MaterialSwitch materialSwitch4 = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swSettingsLowBandwidthControl);
                    if (materialSwitch4 != null) {
                        // From here the sixteen text views are checked in the same alphabetical
                        // order as the fields.
                        id = R.id.tvSettingsAccessibility;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsAccessibility);
                        if (textView != null) {
                            id = R.id.tvSettingsAllowData;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsAllowData);
                            if (textView2 != null) {
                                id = R.id.tvSettingsContactUs;
                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsContactUs);
                                if (textView3 != null) {
                                    id = R.id.tvSettingsDarkMode;
                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsDarkMode);
                                    if (textView4 != null) {
                                        id = R.id.tvSettingsFaq;
                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsFaq);
                                        if (textView5 != null) {
                                            id = R.id.tvSettingsFrequencyFinder;
                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsFrequencyFinder);
                                            if (textView6 != null) {
                                                id = R.id.tvSettingsInfoTitle;
                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsInfoTitle);
                                                if (textView7 != null) {
                                                    id = R.id.tvSettingsLowBandwidth;
                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsLowBandwidth);
                                                    if (textView8 != null) {
                                                        id = R.id.tvSettingsNotifications;
                                                        TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsNotifications);
                                                        if (textView9 != null) {
                                                            id = R.id.tvSettingsPrivacyPolicy;
                                                            TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsPrivacyPolicy);
                                                            if (textView10 != null) {
                                                                id = R.id.tvSettingsSleepTimer;
                                                                TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsSleepTimer);
                                                                if (textView11 != null) {
                                                                    id = R.id.tvSettingsTermsOfUse;
                                                                    TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsTermsOfUse);
                                                                    if (textView12 != null) {
                                                                        id = R.id.tvSettingsTitle;
                                                                        TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsTitle);
                                                                        if (textView13 != null) {
                                                                            id = R.id.tvSettingsTroubleshooting;
                                                                            TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsTroubleshooting);
                                                                            if (textView14 != null) {
                                                                                id = R.id.tvSettingsVersion;
                                                                                TextView textView15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsVersion);
                                                                                if (textView15 != null) {
                                                                                    id = R.id.tvSettingsVersionTitle;
                                                                                    TextView textView16 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSettingsVersionTitle);
                                                                                    if (textView16 != null) {
                                                                                        // The dividers need no cast, so for these three a
                                                                                        // wrong view type cannot fail; only absence does.
                                                                                        id = R.id.vSettingsDivider1;
                                                                                        View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vSettingsDivider1);
                                                                                        if (divider1 != null) {
                                                                                            id = R.id.vSettingsDividerLast;
                                                                                            View dividerLast = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vSettingsDividerLast);
                                                                                            if (dividerLast != null) {
                                                                                                id = R.id.vSettingsInfoDivider;
                                                                                                View infoDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vSettingsInfoDivider);
                                                                                                if (infoDivider != null) {
                                                                                                    // The root is cast only here, after all 23 children
                                                                                                    // were found, so a root that is not a
                                                                                                    // ConstraintLayout fails with ClassCastException
                                                                                                    // only once the whole layout has been checked. The
                                                                                                    // arguments must stay in the constructor's order.
                                                                                                    return new FragmentSettingsBinding((ConstraintLayout) view, materialSwitch, materialSwitch2, materialSwitch3, materialSwitch4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, divider1, dividerLast, infoDivider);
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
        // Reached only when a lookup returned null, and id still holds that lookup's ID. For
        // example, if tvSettingsFaq is absent, the eight lookups before it succeed and id is set
        // to R.id.tvSettingsFaq before the failed search. getResourceName then turns it into the
        // full package:type/entry name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout params from any parent and
     * the caller must add the returned getRoot view itself.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the three-argument overload, so inflation and binding follow a single path.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root stored by the constructor, the same object whose children the public fields
     * refer to.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed to inflate so its layout params are applied, but attaching is left to
     * the explicit addView below. When attachToParent is true, viewGroup must not be null. Because addView runs
     * before bind, a failing bind leaves the inflated view already added to the parent.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent,
        // and bind depends on receiving that root.
        View root = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // viewGroup is dereferenced only on this branch, so a null parent is fine when
        // attachToParent is false.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind treats a detached root and a just-added root alike; it never looks at the parent.
        return bind(root);
    }
}
