/*
 * Returns the lazily resolved owner's default ViewModel factory when that owner has one; otherwise
 * it returns the fragment's default factory. Reading the value resolves the owner.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerDelegate: Lazy<Any?>): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

    }
}
