/*
 * Returns its argument as is, like the unprefixed fragment helper.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment

private fun otherFragmentAsOwner(fragment: Fragment): Fragment = fragment
