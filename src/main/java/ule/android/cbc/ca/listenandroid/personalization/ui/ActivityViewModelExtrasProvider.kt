/*
 * Picks creation extras for a view model scoped to the fragment's host activity.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private fun activityViewModelCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    fragment: Fragment
): CreationExtras {
    // requireActivity throws while the fragment is detached.
    return (extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras)
}
