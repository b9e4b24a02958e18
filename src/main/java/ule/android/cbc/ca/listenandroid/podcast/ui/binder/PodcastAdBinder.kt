/*
 * Places one newly requested banner ad in an ad view holder each time it is bound. It first
 * destroys and removes any old AdManagerAdView children. It then sizes a new ad view for tablet or
 * phone, adds and positions it, and loads it with two custom targeting pairs read from string
 * resources.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.widget.RelativeLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastAdViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

class PodcastAdBinder : PodcastBaseBinder {

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is PodcastAdViewHolder) {
            // Walks backwards, so removing a child does not shift the indices still to be visited.
            // Children that are not ad views stay.
            for (i in viewHolder.adContainer.childCount - 1 downTo 0) {
                val oldAdView = viewHolder.adContainer.getChildAt(i)
                if (oldAdView is AdManagerAdView) {
                    oldAdView.destroy()
                    viewHolder.adContainer.removeViewAt(i)
                }
            }

            val adView = AdManagerAdView(viewHolder.itemView.context)
            val isTablet: Boolean =
                viewHolder.itemView.context.resources.getBoolean(R.bool.is_tablet)

            // Tablets get a leaderboard banner and all other devices a medium rectangle.
            if (isTablet) {
                adView.setAdSizes(AdSize.LEADERBOARD)
            } else if (!isTablet) {
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            }

            adView.adUnitId = viewHolder.itemView.context.getString(
                R.string.ad_unit_id_live_radio
            )
            viewHolder.adContainer.addView(adView)
            // The cast holds only when adContainer is a RelativeLayout, whose addView supplies
            // RelativeLayout params. The rules place the ad below tvLiveAdvertisement, centred
            // horizontally.
            val params: RelativeLayout.LayoutParams =
                adView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.tvLiveAdvertisement)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            adView.layoutParams = params

            val adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting(
                    viewHolder.itemView.context.getString(R.string.ad_env_key),
                    viewHolder.itemView.context.getString(R.string.ad_env_value)
                )
                .addCustomTargeting(
                    viewHolder.itemView.context.getString(R.string.ad_bu_key),
                    viewHolder.itemView.context.getString(R.string.ad_bu_value)
                )
                .build()

            adView.loadAd(adRequest)
        }
    }
}
