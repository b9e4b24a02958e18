/*
 * Chooses the ViewModelProvider.Factory to use. It takes the owner's default factory when the
 * owner provides one and otherwise falls back to the fragment's own default factory.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class DetailsFragmentFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy owner on the first call, and later calls reuse that
        // owner.
        val value = ownerDelegate.value
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
