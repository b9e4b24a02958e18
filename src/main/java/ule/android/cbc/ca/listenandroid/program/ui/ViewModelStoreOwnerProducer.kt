package ule.android.cbc.ca.listenandroid.program.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store owner returned by the given producer. */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
        Function0<ViewModelStoreOwner> {
    /**
     * Calls ownerProducer on every invoke; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
