/*
 * Yields the ViewModelStore of the lazily resolved owner. That owner is resolved on the first call
 * rather than at construction.
 */
package ule.android.cbc.ca.listenandroid.player.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
