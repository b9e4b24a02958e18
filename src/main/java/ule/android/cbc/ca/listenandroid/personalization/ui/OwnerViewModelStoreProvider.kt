/*
 * Reads the view model store from the lazily produced owner, which forces its creation on first
 * access.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun ownerViewModelStore(ownerProducer: Lazy<ViewModelStoreOwner>):
		ViewModelStore {
    return (((ownerProducer.value).viewModelStore))
}
