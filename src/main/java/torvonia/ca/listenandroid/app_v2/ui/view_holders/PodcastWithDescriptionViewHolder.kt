/*
 * Binds a show as a card with square artwork, a title and a category description, sized
 * differently on tablets and phones. bind sets the text, then adjustImage sizes the outer
 * container and the image card from one computed width and loads the artwork. Clicks on the
 * container report the position and show captured at bind time.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastWithDescriptionBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Show

class PodcastWithDescriptionViewHolder(
    private val binding: ItemPodcastWithDescriptionBinding,
    private val onClick: (Int, Show) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Unlike the hero holder, a null URL is not skipped here: the sizing always runs and the null
     * is handed to loadImageWithGlide.
     */
    private fun adjustImage(imageUrl: String?) {
        val context = binding.ivItemPodcastWithDescriptionImage.context

        // Tablets use the TABLET_LONG_CARD width share and phones MEDIUM.
        val imageWidth =
            if (context.resources.getBoolean(R.bool.is_tablet)) ImageWidths.TABLET_LONG_CARD else ImageWidths.MEDIUM
        val imageSize = Dimens.getWidthFromPercentage(context, imageWidth)

        // The outer container is limited to the image width, and its height is left to the layout.
        binding.llItemPodcastWithDescriptionContainer.layoutParams.width = imageSize

        // The card gets equal width and height, keeping the artwork square to match the 1x1 ratio.
        binding.cvItemPodcastWithDescriptionCard.layoutParams.width = imageSize
        binding.cvItemPodcastWithDescriptionCard.layoutParams.height = imageSize

        binding.ivItemPodcastWithDescriptionImage.loadImageWithGlide(imageUrl, imageWidth, ImageRatios.Ratio1x1)
    }

    fun bind(position: Int, show: Show) {
        binding.tvItemPodcastWithDescriptionTitle.text = show.title
        binding.tvItemPodcastWithDescription.text = show.itunesCategoryDescription

        adjustImage(show.image)

        binding.llItemPodcastWithDescriptionContainer.setOnClickListener {
            onClick(position, show)
        }
    }

    fun unbind() {
        binding.ivItemPodcastWithDescriptionImage.setImageDrawable(null)
    }
}
