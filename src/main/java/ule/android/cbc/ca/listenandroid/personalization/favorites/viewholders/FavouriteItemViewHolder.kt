/*
 * Caches the child views of one favourite program row and gives them fixed personalization
 * styling. Each field looks up its view by id once, when the holder is built. The init block then
 * sets the text colours, the black count-card background and the count padding. Binders read these
 * fields to fill the row, and onUnbind clears only the program image.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.nobexinc.torvonia.rc.R

class FavouriteItemViewHolder(itemView: View): FavouritesBaseViewHolder(itemView) {

    /**
     * Unqualified R ids come from the imported library resource class, while ids written with the
     * full app package path use the app's own resources.
     */
    val itemImage: ImageView = itemView.findViewById(R.id.iv_filtered_program_image)
    val playControl: ImageView = itemView.findViewById(R.id.iv_filtered_play_control)
    val playControlWord: TextView = itemView.findViewById(R.id.tv_filtered_play_control)
    val streamLoad: ProgressBar = itemView.findViewById(R.id.pb_stream_load)
    val itemTitle: TextView = itemView.findViewById(R.id.tv_filtered_program_title)
    val itemSubtitle: TextView = itemView.findViewById(R.id.tv_filtered_program_hosts)
    val countContainer: androidx.cardview.widget.CardView = itemView.findViewById(R.id.cv_count_container)
    val countDisplay: TextView = itemView.findViewById(R.id.tv_program_count)
    val dragHandle: ImageView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.iv_gesture_handle)
    val dragContainer: RelativeLayout = itemView.findViewById(R.id.item_drag_handle_container)
    val accessibilityContainer: RelativeLayout = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.accessibility_gesture_container)
    val accessibilityMoveItemUp: ImageView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.iv_item_move_up)
    val accessibilityMoveItemDown: ImageView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.iv_item_move_down)
    val accessibilityDeleteItem: ImageView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.iv_delete_item)
    val isSponsoredTag: TextView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.tv_sponsored_tag)

    /**
     * This runs once per created holder, not on each bind, so a binder that changes these colours
     * or this padding must set them back itself.
     */
    init {
        adjustLayout()
    }

    /**
     * Clearing the drawable keeps a recycled row from showing the previous item's image; text and
     * the other views are left as they are.
     */
    override fun onUnbind() {
        itemImage.setImageDrawable(null)
    }

    private fun adjustLayout() {
        val context = itemTitle.context

        itemTitle.setTextColor(ContextCompat.getColor(context, ule.android.cbc.ca.listenandroid.R.color.personalizationColorPrimary))
        itemSubtitle.setTextColor(ContextCompat.getColor(context, ule.android.cbc.ca.listenandroid.R.color.colorWhite75Percent))
        isSponsoredTag.setTextColor(ContextCompat.getColor(context, ule.android.cbc.ca.listenandroid.R.color.personalizationColorHeader))
        countContainer.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        countDisplay.setTextColor(ContextCompat.getColor(context, ule.android.cbc.ca.listenandroid.R.color.personalizationColorPrimary))

        // Left and right share one dimension, and top and bottom share another. getDimension gives
        // float pixels and toInt truncates them, so 10.75 becomes 10.
        countDisplay.setPadding(context.resources.getDimension(ule.android.cbc.ca.listenandroid.R.dimen.personalization_info_padding_left_right).toInt(),
                context.resources.getDimension(ule.android.cbc.ca.listenandroid.R.dimen.personalization_info_padding_top_bottom).toInt(),
                context.resources.getDimension(ule.android.cbc.ca.listenandroid.R.dimen.personalization_info_padding_left_right).toInt(),
                context.resources.getDimension(ule.android.cbc.ca.listenandroid.R.dimen.personalization_info_padding_top_bottom).toInt())
    }
}
