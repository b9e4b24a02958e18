package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Forwards each call to the wrapped owner producer without caching, so every invoke runs the
 * producer again.
 */
public class DetailsFragmentOwnerProducerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
