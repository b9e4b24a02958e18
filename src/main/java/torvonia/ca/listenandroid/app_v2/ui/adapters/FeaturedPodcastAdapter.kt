/*
 * Lists featured podcast shows, each bound by a FeaturedPodcastViewHolder that reports taps
 * through onClick. updateShow replaces the whole list and redraws every row.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastFeaturedBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.FeaturedPodcastViewHolder
import torvonia.ca.listenandroid.data.database.entities.Show

class FeaturedPodcastAdapter(
    private val onClick: (Show) -> Unit
) : RecyclerView.Adapter<FeaturedPodcastViewHolder>() {

    private var shows = listOf<Show>()

    override fun getItemCount() = shows.size

    /**
     * An equal list is skipped. Any other list triggers a full redraw rather than per-item change
     * notices.
     */
    fun updateShow(shows: List<Show>) {
        if (this.shows == shows) {
            return
        }

        this.shows = shows
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FeaturedPodcastViewHolder, position: Int) {
        // Positions map directly onto the stored list, which holds exactly getItemCount entries.
        holder.bind(shows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedPodcastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPodcastFeaturedBinding.inflate(inflater, parent, false)
        return FeaturedPodcastViewHolder(binding, onClick)
    }

    /**
     * Gives the holder its unbind step before the view is recycled.
     */
    override fun onViewRecycled(holder: FeaturedPodcastViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
