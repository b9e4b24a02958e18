/*
 * Renders one search-result row, which is either a category header or a program card for a radio
 * show, podcast or playlist. bind picks a private bind method from the item's runtime type. Each
 * of those methods sets the visibility of both the header text and the program card, because a
 * recycled row may have shown the other kind before. Optional parts such as hosts, divider and
 * category are likewise shown or hidden on every bind. Clicks go to onClick with the adapter
 * position and the item, and unbind clears the artwork.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemSearchSmallBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchCategory
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableHeader
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePlaylist
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableRadio
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * Layout used for search results.
 */
class SearchSmallViewHolder(
    private val binding: ItemSearchSmallBinding,
    private val onClick: (position: Int, searchable: SearchableItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int, item: SearchableItem) {
        // Radio and podcast items both carry a Show and share bindShow, so a radio result gets the
        // same podcast type label.
        when (item) {
            is SearchableHeader -> {
                // A header for the ALL category returns early and changes no view or listener, as
                // do items of any unmatched type.
                if (item.category != SearchCategory.ALL) {
                    bindHeader(item.category)
                } else {
                    return
                }
            }
            is SearchableRadio -> bindShow(item.show)
            is SearchablePodcasts -> bindShow(item.show)
            is SearchablePlaylist -> bindPlaylist(item.playlistLineup)
            else -> return
        }
        // The listener captures this bind's position and item, so each rebind replaces it; for
        // headers it is attached to the card that bindHeader has hidden.
        binding.searchProgram.root.setOnClickListener { onClick(position, item) }
    }

    fun unbind() {
        // Dropping the drawable stops a recycled row from keeping the previous item's artwork
        // until a new image loads.
        binding.searchProgram.ivItemProgramImage.setImageDrawable(null)
    }

    private fun bindHeader(category: SearchCategory) {
        binding.searchProgram.root.setIsVisible(false)
        binding.tvSearchSmallHeader.setIsVisible(true)
        binding.tvSearchSmallHeader.text = category.header
    }

    private fun bindPlaylist(playlistLineup: PlaylistLineup) {
        binding.searchProgram.root.setIsVisible(true)
        binding.tvSearchSmallHeader.setIsVisible(false)
        // Playlists never show the paid-content label, hosts or time, so all three are hidden
        // explicitly in case a show used this row before.
        binding.searchProgram.tvPaidContentLabel.setIsVisible(false)

        // Hosts not for playlist
        binding.searchProgram.tvItemProgramHost.setIsVisible(false)
        binding.searchProgram.tvItemProgramTime.setIsVisible(false)

        binding.searchProgram.tvItemProgramTitle.text = playlistLineup.playlist.title
        binding.searchProgram.ivItemProgramImage.loadImageWithGlide(
            url = playlistLineup.playlist.imageURL,
            width = Dimens.ImageWidths.SMALL,
            ratio = Dimens.ImageRatios.Ratio1x1
        )
        binding.searchProgram.tvItemProgramType.text =
            binding.searchProgram.tvItemProgramType.context.getString(R.string.playlist)

        // A blank genre or the genre "Other" hides both divider and category; any other genre,
        // such as "Jazz", shows both with that text.
        if (playlistLineup.playlist.genreName.isBlank() || playlistLineup.playlist.genreName == "Other") {
            binding.searchProgram.tvDivider.setIsVisible(false)
            binding.searchProgram.tvItemProgramCategory.setIsVisible(false)
        } else {
            binding.searchProgram.tvDivider.setIsVisible(true)
            binding.searchProgram.tvItemProgramCategory.setIsVisible(true)
            binding.searchProgram.tvItemProgramCategory.text = playlistLineup.playlist.genreName
        }
    }

    private fun bindShow(show: Show) {
        binding.searchProgram.root.setIsVisible(true)
        binding.tvSearchSmallHeader.setIsVisible(false)

        // The label follows isSponsored both ways, so it is switched off again for shows that are
        // not sponsored.
        binding.searchProgram.tvPaidContentLabel.setIsVisible(show.isSponsored)

        binding.searchProgram.tvItemProgramTitle.text = show.title
        // Hosts that are empty or only whitespace hide the host line instead of leaving it blank.
        if (show.hosts.isBlank()) {
            binding.searchProgram.tvItemProgramHost.setIsVisible(false)
        } else {
            binding.searchProgram.tvItemProgramHost.setIsVisible(true)
            binding.searchProgram.tvItemProgramHost.text = show.hosts
        }
        binding.searchProgram.tvItemProgramTime.setIsVisible(false)
        binding.searchProgram.ivItemProgramImage.loadImageWithGlide(
            url = show.image,
            width = Dimens.ImageWidths.SMALL,
            ratio = Dimens.ImageRatios.Ratio1x1
        )
        val context = binding.searchProgram.tvItemProgramType.context
        binding.searchProgram.tvItemProgramType.text =
            if (show.originalPodcast) {
                context.getString(R.string.original_podcast)
            } else {
                context.getString(R.string.podcast)
            }

        // This is the same divider-and-category rule as for playlists, except that only a blank
        // iTunes category hides them.
        if (show.itunesCategoryDescription.isBlank()) {
            binding.searchProgram.tvDivider.setIsVisible(false)
            binding.searchProgram.tvItemProgramCategory.setIsVisible(false)
        } else {
            binding.searchProgram.tvDivider.setIsVisible(true)
            binding.searchProgram.tvItemProgramCategory.setIsVisible(true)
            binding.searchProgram.tvItemProgramCategory.text = show.itunesCategoryDescription
        }
    }
}
