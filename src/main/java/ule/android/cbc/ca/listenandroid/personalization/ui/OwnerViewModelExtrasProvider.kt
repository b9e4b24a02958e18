/*
 * Resolves creation extras for an owner-scoped view model through a three-step fallback chain.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun ownerViewModelCreationExtras(extrasProducer: (() -> CreationExtras)?,
		ownerProducer: Lazy<ViewModelStoreOwner>): CreationExtras {
    // The order is the caller's extras, then the owner's defaults if it provides them, else
    // CreationExtras.Empty; reading value resolves the lazy owner.
    return ((extrasProducer?.invoke()?:((ownerProducer.value)as? HasDefaultViewModelProviderFactory)?.
			defaultViewModelCreationExtras?:CreationExtras.Empty))
}
