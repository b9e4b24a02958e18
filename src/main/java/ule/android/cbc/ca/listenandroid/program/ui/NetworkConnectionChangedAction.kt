/*
 * Reacts to a connectivity change: reconnecting resets highlights paging and reruns the fragment's
 * setup; disconnecting calls setContentVisibility(true).
 */
package ule.android.cbc.ca.listenandroid.program.ui

private class NetworkConnectionChangedAction(
  private val isConnected: Boolean,
  private val fragment: OnDemandFragment,
) {
  operator fun invoke() {
    if (isConnected) {
      // Set before setup so setup sees page 1.
      fragment.mCurrentHighlightsPage = 1
      fragment.setup()
    } else {
      fragment.setContentVisibility(true)
    }
  }
}

internal fun handleNetworkConnectionChanged(isConnected: Boolean, fragment: OnDemandFragment) =
  NetworkConnectionChangedAction(isConnected, fragment)()
