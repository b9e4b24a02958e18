/*
 * Holds one recommended program's display data and pushes it into a tile view holder: title and
 * subtitle text, a square image sized from the screen width, and a click handler that reports the
 * program through ClickListener. The image URL is a template whose width and ratio tokens are
 * filled in before Glide loads it. A bundled default square drawable is shown as the thumbnail
 * until the real image arrives.
 */
package ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder

import android.net.Uri

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder.ListenRecommendedItemViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp

class ListenRecommendedItemBinder(
        private val program: Program,
        private val imageUrl: String,
        private val title: String,
        private val subtitle: String,
        private val listener: ListenRecommendedItemBinder.ClickListener
) {
    /**
     * Implemented by the list binder, which turns the clicked program into its position in the
     * carousel.
     */
    interface ClickListener {
        fun onClick(program: Program)
    }
    fun onBind(viewHolder: ListenRecommendedItemViewHolder) {
        viewHolder.titleText.text = title
        viewHolder.descriptionText.text = subtitle
        bindImage(viewHolder)
        // On program clicked
        viewHolder.itemView.setOnClickListener{
            listener.onClick(program)
        }
    }

    private fun bindImage(viewHolder: ListenRecommendedItemViewHolder) {
        val isTablet = viewHolder.imageFrame.context.resources.getBoolean(R.bool.is_tablet)
        // The tile width and the image frame's width and height all use the same value, so the
        // image area stays square.
        viewHolder.itemView.layoutParams.width = getCardSize(isTablet)
        viewHolder.imageFrame.layoutParams.height = getCardSize(isTablet)
        viewHolder.imageFrame.layoutParams.width = getCardSize(isTablet)
        val requestManager = GlideApp.with(viewHolder.image.context)
        // The requested image width comes from getWidthFromPercentage(0.33) and is turned into
        // text for substitution into the URL.
        val small = CBCListenApplication.getWidthFromPercentage(0.33).toString()
        // The literal ${width} and ${ratio} tokens are replaced. The backslash stops Kotlin from
        // treating them as its own string templates.
        val url = imageUrl
                .replace("\${width}", small)
                .replace("\${ratio}", "1x1")
        // Default square image is shown until the real one is loaded
        val placeholder = requestManager
                .load(R.drawable.default_image_square_small)
        requestManager
                .load(Uri.parse(url))
                .thumbnail(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.image)
    }

    /**
     * Tablets divide getWidthFromPercentage(0.85) by three and phones divide
     * getWidthFromPercentage(0.80) by two. Integer division drops any remainder, so a value of
     * 1000 on a tablet gives 333.
     */
    private fun getCardSize(isTablet: Boolean): Int {
            return if (isTablet) {
                CBCListenApplication.getWidthFromPercentage(0.85) / 3
            }
            else {
                CBCListenApplication.getWidthFromPercentage(0.80) / 2
            }
        }
    }
