/*
 * Shows at most one sponsored badge, built from the SponsorCategory passed to initialize. The item
 * count is 1 only when the category has a non-empty link, and 0 for a null category or an empty
 * link. The holder reports clicks through onSponsoredBadgeClicked. It is unbound when the recycler
 * reuses the view.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemSponsoredBadgeBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.SponsoredBadgeViewHolder
import torvonia.ca.listenandroid.data.database.entities.SponsorCategory

class SponsoredBadgeAdapter (private val onSponsoredBadgeClicked: (String) -> (Unit)): RecyclerView.Adapter<SponsoredBadgeViewHolder>() {
    private var sponsorCategory: SponsorCategory? = null

    override fun getItemCount(): Int {
        // For example, a null category or a blank link gives 0 rows, and a category with a link
        // gives 1.
        return if(this.sponsorCategory?.link.isNullOrEmpty()) 0 else 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initialize(sponsorCategory: SponsorCategory?){
        this.sponsorCategory = sponsorCategory

        // The count can switch between 0 and 1, so the whole data set is redrawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SponsoredBadgeViewHolder, position: Int) {
        // A category with a link but no image still counts as one row, but that row is left
        // unbound.
        if(this.sponsorCategory?.image.isNullOrEmpty())
            return

        // Getting here means image was non-empty, so sponsorCategory is not null.
        holder.bind(this.sponsorCategory!!)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsoredBadgeViewHolder {
        val binding = ItemSponsoredBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SponsoredBadgeViewHolder(binding, onSponsoredBadgeClicked)
    }

    override fun onViewRecycled(holder: SponsoredBadgeViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
