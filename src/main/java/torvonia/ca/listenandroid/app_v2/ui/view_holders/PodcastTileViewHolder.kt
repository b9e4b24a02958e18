/*
 * Binds a show as a square podcast tile. It loads the artwork at the MEDIUM width, adds an
 * accessibility description that names the show, and sets a card click that reports the position
 * and show captured at bind time. unbind clears the image when the holder is recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastTileBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Show

class PodcastTileViewHolder(
    private val binding: ItemPodcastTileBinding,
    private val onClick: (Int, Show) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, show: Show) {
        binding.ivPodcastTileImage.loadImageWithGlide(
            show.image,
            ImageWidths.MEDIUM,
            ImageRatios.Ratio1x1
        )

        // The description is built from a format resource with the show title as its argument, so
        // screen readers announce which podcast the image belongs to.
        binding.ivPodcastTileImage.contentDescription =
            binding.ivPodcastTileImage.context.getString(
                R.string.app_content_desciption_podcast_tile_image,
                show.title
            )

        binding.cvPodcastTileContainer.setOnClickListener {
            onClick(position, show)
        }
    }

    /**
     * Clearing the drawable keeps a recycled tile from showing the previous show's artwork.
     */
    fun unbind() {
        binding.ivPodcastTileImage.setImageDrawable(null)
    }
}
