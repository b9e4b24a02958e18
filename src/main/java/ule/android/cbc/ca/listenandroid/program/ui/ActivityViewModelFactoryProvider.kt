/*
 * Yields the default view-model factory of the fragment's host activity, read at each call.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
  private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
  /**
   * Throws when the fragment is detached.
   */
  override fun invoke(): ViewModelProvider.Factory =
    thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
