/*
 * Returns the given fragment unchanged, with no wrapping or copying.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment

private fun fragmentAsOwner(fragment: Fragment): Fragment = fragment
