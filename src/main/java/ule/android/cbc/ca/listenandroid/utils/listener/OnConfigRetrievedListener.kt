package ule.android.cbc.ca.listenandroid.utils.listener

/**
 * Call back for when the config is retrieved
 */
interface OnConfigRetrievedListener {
  /**
   * success tells whether retrieval worked; listeners should handle both outcomes.
   */
  fun configRetrieved(success: Boolean)
}
