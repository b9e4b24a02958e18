/*
 * Invokes the producer on each call and returns its owner, and nothing is cached.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.lifecycle.ViewModelStoreOwner

private fun producedViewModelStoreOwner(ownerProducer: () -> ViewModelStoreOwner):
		ViewModelStoreOwner {
    return ((ownerProducer.invoke()))
}
