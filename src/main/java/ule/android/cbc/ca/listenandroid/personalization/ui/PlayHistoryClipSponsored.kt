/*
 * Asks the show view model whether the clip's show is sponsored, and passes an empty id when the
 * show is null.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData

internal fun PlayHistoryFragment.isClipSponsored(clipAndShow: PersonalizationClipAndShowData): Boolean {
    return showViewModel.isPodcastSponsored(clipAndShow.show?.programId ?: "")
}
