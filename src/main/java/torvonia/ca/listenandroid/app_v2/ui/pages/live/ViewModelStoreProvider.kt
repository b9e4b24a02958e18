/*
 * Returns the lazily resolved owner's ViewModelStore; the lazy value must be a ViewModelStoreOwner
 * or the cast fails.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<Any?>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
