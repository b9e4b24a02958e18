/*
 * Supplies the creation extras used to build a view model, trying three sources in turn: the
 * explicit producer, then the owner's default extras, then empty extras.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given creation extras, else the owner's defaults, else empty extras. */
class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Delegating to the lazy means the owner is resolved on first access below, and only when
        // no explicit extras were returned.
        val owner by ownerDelegate
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
