/*
 * Converts an untyped producer into a ViewModelStoreOwner producer by casting each result, which
 * throws for null or any non-owner value.
 */
package ule.android.cbc.ca.listenandroid.player.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducerThird(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
