/*
 * Hands back the host activity's default view model factory, and fails if the fragment is
 * detached.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun activityViewModelProviderFactory(fragment: Fragment): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
