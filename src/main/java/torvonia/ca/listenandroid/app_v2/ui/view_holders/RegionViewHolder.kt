/*
 * Binds one row of a live region list: the stream title, the show line, the show image, a selected
 * marker and an optional favourite button. Row and favourite clicks hand the bound LiveProgram to
 * the constructor callbacks. unbind clears the image when the holder is recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemRegionBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

/**
 * A null favouriteStationsIds hides the favourite button for every bind of this holder. An empty
 * list shows the button with no station marked.
 */
class RegionViewHolder(
    private val binding: ItemRegionBinding,
    private val onClick: (LiveProgram) -> Unit,
    private val favouriteStationsIds: List<String>?,
    private val onFavourite: (LiveProgram) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The background is captured once, before any bind changes it. This lets a row that is not
     * current get a fresh copy through newDrawable() after a recycled holder was painted with a
     * solid colour.
     */
    private val defaultBackground = binding.clRegionContainer.background?.constantState

    fun bind(liveProgram: LiveProgram, selectedStreamId: Int) {
        val context = binding.tvRegionName.context
        val showHost = liveProgram.program.hostName
        val showTitle = liveProgram.program.displayTitle
        val regionName = liveProgram.streamNetwork.stream.title

        val showImage = liveProgram.program.programImage
        val isCurrentRegion = (liveProgram.streamNetwork.stream.newId == selectedStreamId)
        // Ids are compared as text, so a newId of 5 matches the entry "5".
        val isFavouriteRegion = (!favouriteStationsIds.isNullOrEmpty() &&
            favouriteStationsIds.contains(liveProgram.streamNetwork.stream.newId.toString()))

        binding.tvRegionName.text = regionName
        // A blank host shows the title alone; otherwise the title and host go through the template
        // string.
        binding.tvShowNameAndHost.text = if (showHost.isBlank()) showTitle else context.getString(R.string.show_host_template, showTitle, showHost)
        binding.ivRegionShowImage.loadImageWithGlide(
            url = showImage,
            width = Dimens.ImageWidths.MEDIUM,
            ratio = Dimens.ImageRatios.Ratio1x1,
            true,
        )
        // With null favourites the button keeps its space but is invisible. The icon, the row
        // background and the favourite listener are then left as they were.
        if (favouriteStationsIds == null) {
            binding.btLiveHeroFavourite.visibility = View.INVISIBLE
        } else {
            if (isFavouriteRegion) {
                binding.btLiveHeroFavourite.setImageDrawable(binding.btLiveHeroFavourite.context.getDrawable(
                    R.drawable.ic_avd_follow_to_unfollow
                ))
            } else {
                binding.btLiveHeroFavourite.setImageDrawable(binding.btLiveHeroFavourite.context.getDrawable(
                    R.drawable.ic_avd_unfollow_to_follow
                ))
            }

            // The current stream gets the bg colour. Any other stream restores the original
            // background, which clears a highlight left by an earlier bind.
            if (isCurrentRegion) binding.clRegionContainer.setBackgroundColor(binding.clRegionContainer.context.getColor(R.color.bg))
            else binding.clRegionContainer.background = defaultBackground?.newDrawable()
            binding.btLiveHeroFavourite.setOnClickListener {
                favouriteClicked(
                    this,
                    liveProgram,
                    it
                )
            }
        }

        binding.ivRegionShowSelectedImage.setIsVisible(isCurrentRegion)
        binding.clRegionContainer.setOnClickListener { regionClicked(this, liveProgram, it) }
    }

    /**
     * Drops the loaded image so a recycled row does not show the previous program's picture.
     */
    fun unbind() {
        binding.ivRegionShowImage.setImageDrawable(null)
    }

    private fun regionClicked(viewHolder: RegionViewHolder, program: LiveProgram, view: View) = viewHolder.onClick(program)
    private fun favouriteClicked(viewHolder: RegionViewHolder, program: LiveProgram, view: View) = viewHolder.onFavourite(program)
}
