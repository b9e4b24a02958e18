package ule.android.cbc.ca.listenandroid.utils.listener

/**
 * Call back for a service connection.
 */
interface OnServiceConnectedListener {
  /**
   * Passes no service handle; it only signals that the connection was made.
   */
  fun onServiceConnected()
}
