/*
 * Calls the producer on each invoke and casts its result to ViewModelStoreOwner, which must hold.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
