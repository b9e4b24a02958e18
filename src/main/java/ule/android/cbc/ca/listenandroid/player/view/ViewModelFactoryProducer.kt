/*
 * Picks the ViewModelProvider.Factory for a lazily created ViewModel. The owner's default factory
 * is used when the owner offers one, and otherwise the fragment's own default factory.
 */
package ule.android.cbc.ca.listenandroid.player.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner on the first request for a factory.
        val owner = this.ownerDelegate.value
        var hasDefaultFactory: HasDefaultViewModelProviderFactory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            hasDefaultFactory = owner
        }

        if (hasDefaultFactory != null) {
            val defaultFactory: ViewModelProvider.Factory? = hasDefaultFactory.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                return defaultFactory
            }
        }

        // Fallback for owners without HasDefaultViewModelProviderFactory, so a plain
        // ViewModelStoreOwner still gets a factory from the fragment.
        val defaultViewModelProviderFactory = this.fragment.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
