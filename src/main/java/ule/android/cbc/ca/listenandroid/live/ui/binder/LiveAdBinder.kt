/*
 * Builds a new Google Ad Manager banner each time an ad row is bound. It destroys and removes
 * earlier AdManagerAdView children of the holder's container, sizes a new view by device class and
 * places it under the tvLiveAdvertisement label. It then loads a request whose targeting pairs and
 * content URL come from string resources. Holders of any other type are ignored.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.widget.RelativeLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveAdViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder

class LiveAdBinder: LiveBaseViewBinder {

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is LiveAdViewHolder) {
            // The loop runs from the last index down, so each removeViewAt leaves the unvisited
            // lower indices in place. For example, removing child 2 of children 0 to 2 keeps 0 and
            // 1 where they are. Children that are not ad views stay.
            for (i in viewHolder.adContainer.childCount - 1 downTo 0) {
                val oldAdView = viewHolder.adContainer.getChildAt(i)
                if (oldAdView is AdManagerAdView) {
                    oldAdView.destroy()
                    viewHolder.adContainer.removeViewAt(i)
                }
            }
            val adView = AdManagerAdView(viewHolder.itemView.context)
            // The is_tablet resource picks LEADERBOARD on tablets and MEDIUM_RECTANGLE otherwise.
            // The else-if covers every remaining case.
            val isTablet = viewHolder.itemView.context.resources.getBoolean(R.bool.is_tablet)
            if (isTablet) {
                adView.setAdSizes(AdSize.LEADERBOARD)
            }
            else if (!isTablet) {
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            }

            adView.adUnitId = viewHolder.itemView.context.getString(R.string.ad_unit_id_live_radio)
            viewHolder.adContainer.addView(adView)
            // The cast needs adContainer to give RelativeLayout.LayoutParams after addView. The
            // rules are added after attaching and then assigned back so that they take effect.
            val layout = adView.layoutParams as RelativeLayout.LayoutParams
            layout.addRule(RelativeLayout.BELOW, R.id.tvLiveAdvertisement)
            layout.addRule(RelativeLayout.CENTER_HORIZONTAL)
            adView.layoutParams = layout
            // Two custom targeting key/value pairs are read from resources, along with the live
            // web link as the content URL.
            val adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting(viewHolder.itemView.context.getString(R.string.ad_env_key),
                    viewHolder.itemView.context.getString(R.string.ad_env_value))
                .addCustomTargeting(viewHolder.itemView.context.getString(R.string.ad_bu_key),
                    viewHolder.itemView.context.getString(R.string.ad_bu_value))
                .setContentUrl(viewHolder.itemView.context.getString(R.string.web_link_live))
                .build()
            adView.loadAd(adRequest)
        }
    }
}
