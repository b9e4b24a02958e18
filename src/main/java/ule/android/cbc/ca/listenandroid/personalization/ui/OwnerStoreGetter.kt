/*
 * Yields the lazily resolved owner's ViewModelStore; the first call resolves the owner, later
 * calls reuse it.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
