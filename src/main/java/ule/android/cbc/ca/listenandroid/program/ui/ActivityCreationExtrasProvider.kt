/*
 * Supplies view-model creation extras: a caller's producer wins, otherwise the fragment's host
 * activity supplies its defaults.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
  /**
   * requireActivity throws if the fragment is detached.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke()
      ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
