package ule.android.cbc.ca.listenandroid.details.ui.binder

import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedContentBaseViewHolder

/**
 * One card of the related-content row: a related show or a related playlist.
 */
interface RelatedContentBaseBinder {
    fun bindView(viewHolder: RelatedContentBaseViewHolder)
}
