/*
 * Chooses the factory for an owner-scoped view model and prefers the owner's own default factory.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private fun ownerViewModelProviderFactory(ownerProducer: Lazy<ViewModelStoreOwner>,
		fragment:Fragment): ViewModelProvider.Factory {
    // An owner without default-factory support falls back to the fragment's default factory.
    return (((ownerProducer.value)as? HasDefaultViewModelProviderFactory)?.
			defaultViewModelProviderFactory?:fragment.
			defaultViewModelProviderFactory)
}
