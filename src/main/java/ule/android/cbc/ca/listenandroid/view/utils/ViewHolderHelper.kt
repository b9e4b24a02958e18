package ule.android.cbc.ca.listenandroid.view.utils

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

/**
 * Margins of list items, set on every bind because they depend on the item's position. The outer
 * edges of a list get 5% of the screen width and the gaps between items half of that.
 */
object ViewHolderHelper {

    /**
     * Horizontal list of hero cards: the first card starts at the page edge, the last one ends at
     * it, and the cards are spaced by the half padding.
     */
    @JvmStatic
    fun applyHeroHolderMargin(holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        applyHorizontalListMargin(holder, position, itemCount)
    }

    /**
     * Horizontal list of podcast tiles, spaced like the hero cards.
     */
    @JvmStatic
    fun applyPodcastEssentialsItemsMargin(holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        applyHorizontalListMargin(holder, position, itemCount)
    }

    /**
     * Single-column vertical list: full page padding at both sides, half padding between rows and
     * full padding after the last row.
     */
    @JvmStatic
    fun applyVerticalSingleHolderMargin(holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        val full = CBCListenApplication.getFivePercentPadding()
        val half = CBCListenApplication.getFiveHalvesPercentPadding()
        setMargins(holder, full, if (position == 0) 0 else half, full, if (position == itemCount - 1) full else 0)
    }

    /**
     * Two-column grid on tablets for the highlights: the left column starts at the page edge and
     * the right one ends at it.
     */
    @JvmStatic
    fun applyMoreHighLightsHolderMarginForTablet(context: Context?, holder: RecyclerView.ViewHolder, position: Int) {
        val half = (context ?: holder.itemView.context).resources.getDimensionPixelSize(R.dimen.standard_listen_margin_half)
        applyTwoColumnMargin(holder, position, half)
    }

    /**
     * Two-column grid on phones.
     */
    @JvmStatic
    fun applyGridHolderMargin(holder: RecyclerView.ViewHolder, position: Int) {
        applyTwoColumnMargin(holder, position, CBCListenApplication.getFiveHalvesPercentPadding())
    }

    /**
     * Grid on tablets: every cell gets the half padding on each side.
     */
    @JvmStatic
    fun applyGridHolderMarginForTablet(holder: RecyclerView.ViewHolder) {
        val half = CBCListenApplication.getFiveHalvesPercentPadding()
        setMargins(holder, half, half, half, half)
    }

    private fun applyHorizontalListMargin(holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        val full = CBCListenApplication.getFivePercentPadding()
        val half = CBCListenApplication.getFiveHalvesPercentPadding()
        val start = if (position == 0) full else half
        val end = if (position == itemCount - 1) full else 0
        setMargins(holder, start, 0, end, 0)
    }

    private fun applyTwoColumnMargin(holder: RecyclerView.ViewHolder, position: Int, bottom: Int) {
        val full = CBCListenApplication.getFivePercentPadding()
        val half = CBCListenApplication.getFiveHalvesPercentPadding()
        if (position % 2 == 0) {
            setMargins(holder, full, 0, half, bottom)
        } else {
            setMargins(holder, half, 0, full, bottom)
        }
    }

    private fun setMargins(holder: RecyclerView.ViewHolder, start: Int, top: Int, end: Int, bottom: Int) {
        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = start
        params.topMargin = top
        params.marginEnd = end
        params.bottomMargin = bottom
        holder.itemView.layoutParams = params
    }
}
