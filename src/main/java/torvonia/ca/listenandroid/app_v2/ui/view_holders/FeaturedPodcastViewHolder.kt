/*
 * Shows one featured podcast as a row with title, description and a wide 16:9 cover image. A tap
 * anywhere on the row passes the bound Show to the onClick callback, and unbind clears the image
 * when the row is recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastFeaturedBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Show

class FeaturedPodcastViewHolder(private val binding: ItemPodcastFeaturedBinding,
								private val onClick: (Show) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(show: Show) {
		binding.tvItemPodcastFeaturedTitle.setText(show.title)
		binding.tvItemPodcastFeaturedDescription.setText(show.description)
		binding.ivItemPodcastFeaturedImage.loadImageWithGlide(show.coverImage, Dimens.ImageWidths.BIG, Dimens.ImageRatios.Ratio16x9)
		// The listener captures the Show from this bind call, so rebinding replaces it and taps
		// always report the row's current show.
		binding.llItemPodcastFeatured.setOnClickListener { onItemClick(show, it) }
	}

	private fun onItemClick(podcast: Show, it: View) {
		onClick.invoke(podcast)
	}

	fun unbind() {
		binding.ivItemPodcastFeaturedImage.setImageDrawable(null)
	}
}
