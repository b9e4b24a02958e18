package ule.android.cbc.ca.listenandroid.utils.listener

/**
 * Call back for when the onboarding check is done.
 */
interface OnOnboardingRetrievedListener {
  /**
   * Carries no result; it only signals that the check has finished.
   */
  fun onboardingChecked()
}
