/*
 * Each invocation calls the wrapped producer again rather than caching its owner.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerCopy(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
