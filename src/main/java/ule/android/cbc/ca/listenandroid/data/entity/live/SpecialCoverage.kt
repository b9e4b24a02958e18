/*
 * Holds a display flag, false by default, and two optional special coverage pages.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live

data class SpecialCoverage(
    val shouldShowSpecialCoverage: Boolean = false,
    val radioOnePage: SpecialCoveragePage? = null,
    val musicRadioPage: SpecialCoveragePage? = null
)
