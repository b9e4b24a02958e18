/*
 * Resolves the lazy owner, which must be a ViewModelStoreOwner or the cast throws, and returns
 * that owner's ViewModelStore.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerDelegate: Lazy<Any?>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
