/*
 * Gives the host activity's view model store, which every fragment of that activity shares.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private fun otherActivityViewModelStore(fragment: Fragment): ViewModelStore =
    fragment.requireActivity().viewModelStore
