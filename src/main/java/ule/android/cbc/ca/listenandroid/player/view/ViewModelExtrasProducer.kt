/*
 * Supplies CreationExtras for a lazily created ViewModel from three sources in turn: the caller's
 * producer, then the owner's default extras, then CreationExtras.Empty.
 */
package ule.android.cbc.ca.listenandroid.player.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            // The nullable cast lets a null result fall through to the defaults, but a result of
            // any other type throws ClassCastException.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }

        // Falls back to the owner's default extras, then to empty extras
        val owner = this.ownerDelegate.value
        // The lazy owner is first resolved just above, so it is forced only when the producer is
        // absent or returns null.
        val factory: HasDefaultViewModelProviderFactory?
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner
        } else {
            factory = null
        }
        if (factory != null) {
            val defaultExtras: CreationExtras? = factory.defaultViewModelCreationExtras
            if (defaultExtras != null) {
                return defaultExtras
            }
        }

        // Used when the owner lacks HasDefaultViewModelProviderFactory or gives null, so callers
        // never receive null extras.
        return CreationExtras.Empty
    }
}
