/*
 * Returns the host activity's store, so view models fetched through it outlive the fragment.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private fun activityViewModelStore(fragment: Fragment): ViewModelStore =
    fragment.requireActivity().viewModelStore
