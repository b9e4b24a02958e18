/*
 * Wraps a fragment as a no-argument function returning that same instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
