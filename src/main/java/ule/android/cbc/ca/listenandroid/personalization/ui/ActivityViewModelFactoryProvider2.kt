/*
 * Same as the unprefixed variant: the activity's default factory, reached through the fragment's
 * required host activity.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun otherActivityViewModelProviderFactory(fragment: Fragment): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
