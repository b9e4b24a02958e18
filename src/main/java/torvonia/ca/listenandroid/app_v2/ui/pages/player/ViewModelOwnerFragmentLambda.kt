/*
 * Zero-argument function that returns the fragment it was constructed with, on every call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentLambda(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
