package ule.android.cbc.ca.listenandroid.program.ui

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the view model store owner. */
class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call, so view models are scoped to this fragment.
     */
    override fun invoke(): Fragment = fragment
}
