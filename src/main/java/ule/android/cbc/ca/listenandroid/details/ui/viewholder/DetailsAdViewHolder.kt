/*
 * Keeps the container that holds an ad inside the details list. Nothing is reset on unbind.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.RelativeLayout

import ule.android.cbc.ca.listenandroid.R

class DetailsAdViewHolder(itemView: View): DetailsBaseViewHolder(itemView) {

    val adContainer: RelativeLayout = itemView.findViewById(R.id.program_details_ad_container)

    override fun onUnbind() {}
}
