/*
 * Picks the CreationExtras for building a ViewModel: a non-null result of the optional producer
 * wins, otherwise the lazily resolved owner supplies them.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<Any?>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val creationExtras = extrasProducer() as CreationExtras?
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // The owner is resolved only on this fallback path, and a value that is not a
        // ViewModelStoreOwner fails the cast.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
