/*
 * Calls the producer and casts its result to ViewModelStoreOwner. Any other value, null included,
 * makes the cast throw.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(private val ownerProducer: Function0<*>): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
