/*
 * Chooses creation extras for an activity-scoped view model, the same way as the unprefixed
 * variant.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private fun otherActivityViewModelCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    fragment: Fragment
): CreationExtras {
    // A null producer falls back to the activity defaults.
    return (extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras)
}
