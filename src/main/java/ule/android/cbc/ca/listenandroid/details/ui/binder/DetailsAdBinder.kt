/*
 * Puts a new ad banner into a DetailsAdViewHolder each time it binds. It first destroys and
 * removes any ad views already in the container. It then makes a banner sized for tablet or phone
 * and adds it to the container, placed below the advertisement label and centred. Last, it builds
 * a request with the environment and business-unit targeting pairs and the optional content URL,
 * and loads it.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.widget.RelativeLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsAdViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder

/**
 * An empty contentUrl means the request is sent without a content URL.
 */
class DetailsAdBinder(val contentUrl: String) : DetailsBaseBinder {

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is DetailsAdViewHolder) {
            // The loop runs from the last child down so that removeViewAt does not shift the
            // children still to be checked. With children [label, ad], index 1 removes the ad and
            // index 0 keeps the label.
            for (i in viewHolder.adContainer.childCount - 1 downTo 0) {
                val oldAdView = viewHolder.adContainer.getChildAt(i)
                if (oldAdView is AdManagerAdView) {
                    oldAdView.destroy()
                    viewHolder.adContainer.removeViewAt(i)
                }
            }
            val adView = AdManagerAdView(viewHolder.itemView.context)
            // The is_tablet resource flag picks LEADERBOARD on tablets and MEDIUM_RECTANGLE
            // otherwise.
            val isTablet = viewHolder.itemView.context.resources.getBoolean(R.bool.is_tablet)
            if (isTablet) {
                adView.setAdSizes(AdSize.LEADERBOARD)
            } else {
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            }
            adView.setAdUnitId(viewHolder.itemView.context.getString(R.string.ad_unit_id_live_radio))
            viewHolder.adContainer.addView(adView)

            // layoutParams exists only after addView, which takes it from the container, so this
            // cast needs adContainer to be a RelativeLayout.
            val params = adView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.tv_program_details_advertisement)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Setting the params again makes the new rules take effect in layout.
            adView.layoutParams = params
            val adRequestBuilder = AdManagerAdRequest.Builder()
            adRequestBuilder.addCustomTargeting(
                viewHolder.itemView.context.getString(R.string.ad_env_key),
                viewHolder.itemView.context.getString(R.string.ad_env_value)
            )
            adRequestBuilder.addCustomTargeting(
                viewHolder.itemView.context.getString(R.string.ad_bu_key),
                viewHolder.itemView.context.getString(R.string.ad_bu_value)
            )
            if (contentUrl.isNotEmpty()) {
                adRequestBuilder.setContentUrl(contentUrl)
            }

            // The ad loads only after size, unit id, placement and targeting are all set.
            adView.loadAd(adRequestBuilder.build())
        }
    }

}
