/*
 * Resolves the view-model store of the fragment's host activity at each call, throwing if the
 * fragment is detached.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
  private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
