/*
 * Delegates straight to the fragment's setupOnDemandMasterView, wrapped in a private one-call
 * action reached through fetchLocationContent.
 */
package ule.android.cbc.ca.listenandroid.program.ui

private class SetupOnDemandMasterViewAction(private val fragment: OnDemandFragment) {
  operator fun invoke() {
    fragment.setupOnDemandMasterView()
  }
}

internal fun fetchLocationContent(fragment: OnDemandFragment) = SetupOnDemandMasterViewAction(fragment)()
