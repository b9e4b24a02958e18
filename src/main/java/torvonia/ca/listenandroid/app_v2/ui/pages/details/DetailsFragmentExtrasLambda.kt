/*
 * Supplies CreationExtras for creating a ViewModel. A non-null result from the optional caller
 * producer wins. Otherwise the lazily resolved owner's default extras are used if it offers them,
 * else CreationExtras.Empty.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class DetailsFragmentExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null)
            return result

        // The Lazy owner is forced only when the producer is absent or returns null.
        val value = ownerDelegate.value
        return if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras
            else CreationExtras.Empty
    }
}
