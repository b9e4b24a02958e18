/*
 * Turns a fragment into a zero-argument function returning that same fragment on every call.
 */
package ule.android.cbc.ca.listenandroid.player.view

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProducerThird(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
