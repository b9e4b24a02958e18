package ule.android.cbc.ca.listenandroid.program.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store of the lazily resolved owner. */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading the delegate resolves the owner on first use only; later calls reuse that owner.
        val owner by ownerDelegate
        return owner.viewModelStore
    }
}
