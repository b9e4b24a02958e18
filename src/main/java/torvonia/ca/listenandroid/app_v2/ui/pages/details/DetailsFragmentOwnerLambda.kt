/*
 * A Function0 that returns the fragment given at construction on every call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.fragment.app.Fragment

public class DetailsFragmentOwnerLambda(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
