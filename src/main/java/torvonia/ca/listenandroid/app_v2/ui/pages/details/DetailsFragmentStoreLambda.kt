/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, and
 * later calls read the store of that same owner.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class DetailsFragmentStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
