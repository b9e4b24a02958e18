/*
 * Groups optional titles, a subtitle and one show for a special coverage page, with every field
 * defaulting to null.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live

data class SpecialCoveragePage(
    val specialCoverageTitle: String? = null,
    val specialCoverageShow: SpecialCoverageShow? = null,
    val specialCoverageOnDemandSubtitle: String? = null,
    val specialCoveragePodcastTitle: String? = null,
    val specialCoverageMusicPodcastTitle: String? = null
)
