/*
 * Holds one network hero card: region, show and host text, hero and blur images, play and
 * favourite controls and a loading spinner. Each view is found with requireViewById, so a missing
 * ID throws at creation. The constructor sizes the hero image once, and unbinding frees both
 * images.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class NetworkViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val regionTitle: TextView = ViewCompat.requireViewById(itemView, R.id.tvRegion)
    val programTitle: TextView = ViewCompat.requireViewById(itemView, R.id.tvShowTitle)
    val hostName: TextView = ViewCompat.requireViewById(itemView, R.id.tvHost)
    val heroImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivCardImage)
    val blurImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivBlur)

    val container: CardView = ViewCompat.requireViewById(itemView, R.id.cvLiveHero)
    val playPause: ImageView = ViewCompat.requireViewById(itemView, R.id.ivPlayControl)
    val playLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvPlayControl)

    val networkSpinnerLoader : ProgressBar = ViewCompat.requireViewById(itemView, R.id.pbLoading)

    val favoriteIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.ivFavourite)
    val favoriteLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvFavourite)

    init {
        // Hero image height is a percentage of the screen width
        val value = TypedValue()
        // Reads the dimension resource as a raw float through TypedValue, resolving references,
        // because the value is a percentage rather than a pixel size.
        CBCListenApplication.getContext().resources.getValue(R.dimen.live_hero_image_height_percentage,value,true)

        // A stored 0.5 is passed on as the Double 0.5. Only the height is changed; the width stays
        // as inflated.
        heroImage.layoutParams.height = CBCListenApplication.getWidthFromPercentage(value.float.toDouble())
    }

    override fun onUnbind() {
        // Clearing both drawables means a recycled card does not keep the previous item's images.
        heroImage.setImageDrawable(null)
        blurImage.setImageDrawable(null)
    }
}
