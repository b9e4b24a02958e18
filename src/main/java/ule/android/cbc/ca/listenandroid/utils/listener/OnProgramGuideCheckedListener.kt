package ule.android.cbc.ca.listenandroid.utils.listener

/**
 * Implementers receive one callback after the program guide check finishes.
 */
interface OnProgramGuideCheckedListener {
    /**
     * Called once the program guide has been checked
     * @param shouldUpdate whether an update should be made
     */
    fun programGuideChecked(shouldUpdate: Boolean)
}
