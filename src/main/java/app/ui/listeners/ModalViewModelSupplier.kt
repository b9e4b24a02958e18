/*
 * Returns one of two values taken from the activity, depending on arity. For 0, it returns a view
 * model fetched from the activity's store under a key built from the class's qualified name. For
 * any other value, it returns the window touch slop in pixels.
 */
package app.ui.listeners

import android.view.ViewConfiguration
import com.google.android.gms.internal.ads.vc_2
import com.urbanairship.android.layout.ui.ModalActivity

/** Supplies either the activity's view model or its scaled window touch slop, chosen by [arity]. */
class ModalViewModelSupplier(
    val activity: ModalActivity,
    val arity: Int,) :
    Function0<Any?> {
        override fun invoke(): Any = when (arity) {
        0 -> {
            val provider = vc_2(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )
            // Local and anonymous classes have no qualified name, so they are rejected before any
            // lookup.
            val modelClass = Interpolator::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.p("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as Interpolator
        }

        else -> ViewConfiguration.get(activity).scaledWindowTouchSlop
    }
}
