package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<Any?>): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the owner's extras when no producer is given or it yields null
        extrasProducer?.invoke()?.let { return it }
        // An owner without default extras, or a null lazy value, gets CreationExtras.Empty instead
        // of an error.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
