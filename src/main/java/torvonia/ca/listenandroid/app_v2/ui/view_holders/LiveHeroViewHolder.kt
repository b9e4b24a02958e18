/*
 * Binds a LiveProgram into the large live card, filling in region, title, host, screen-width
 * artwork and a progress bar computed from the program's start and end times. It forwards card,
 * favourite, region and play/pause taps to the constructor callbacks. bind must run first. After
 * it, the update methods change the favourite icon, playback button state and TalkBack visibility
 * without rebinding. updateSelectedNetwork compares against the network id that bind stored, and
 * unbind clears both image views.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemLiveHeroBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios.Ratio16x9
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.Dimens.getWidthFromPercentage
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.ObservePlaybackPositionUseCase
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveHeroViewHolder(
    private val binding: ItemLiveHeroBinding,
    private val onClick: (position: Int, item: LiveProgram) -> Unit,
    private val onPlayPause: (position: Int, item: LiveProgram) -> Unit,
    private val onFavourite: (item: LiveProgram) -> Unit,
    private val onRegionClick: (item: LiveProgram) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // We need to know the network ID for this view, as we'll use it to set
    // the importantForAccessibility attribute for talkback users
    private var networkId: Int = 1

    private fun adjustImage(imageUrl: String) {
        val context = binding.ivLiveHeroImage.context
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
        val widthFraction = ImageWidths.HERO

        // getWidthFromPercentage turns the HERO fraction into a pixel width that sizes the card,
        // while loadImageWithGlide below is given the fraction itself rather than pixels.
        val targetWidth = getWidthFromPercentage(context, widthFraction)

        binding.cvLiveHeroCard.let {
            it.layoutParams.width = targetWidth
            // Tablets get a card half as tall as it is wide and phones get a square one: a 800 px
            // width gives a 400 px height on a tablet and 800 px on a phone.
            it.layoutParams.height = if (isTablet) targetWidth / 2 else targetWidth
        }

        binding.ivLiveHeroImage.loadImageWithGlide(
            url = imageUrl,
            width = widthFraction,
            ratio = Ratio16x9
        )
    }

    fun bind(position: Int, liveProgram: LiveProgram) {
        // Stored first so that later updateSelectedNetwork calls can match this card against the
        // selected network.
        networkId = liveProgram.streamNetwork.networkId

        val context = binding.tvLiveHeroRegion.context

        binding.let {

            // Region
            it.tvLiveHeroRegion.text = liveProgram.streamNetwork.stream.title
            it.tvLiveHeroRegion.contentDescription = context.getString(
                R.string.content_description_live_hero_region,
                liveProgram.streamNetwork.stream.title
            )

            // Title
            it.tvLiveHeroTitle.text = liveProgram.program.displayTitle

            // Host
            it.tvLiveHeroHost.text = liveProgram.program.hostName

            // Image
            adjustImage(liveProgram.program.programImage)

            // Progress
            it.pbLiveHeroProgress.progress =
                ObservePlaybackPositionUseCase.getLiveProgress(
                    currentTime = System.currentTimeMillis(),
                    start = liveProgram.program.epochStart,
                    end = liveProgram.program.epochEnd
                ).toInt()

            // Set-up listeners

            // Card click
            it.cvLiveHeroCard.setOnClickListener {
                // The lambda captures the position passed to bind, not the holder's current
                // adapter position, so it reports where the item was when it was bound.
                onClick(position, liveProgram)
            }

            // Favourite click
            it.btLiveHeroFavourite.setOnClickListener {
                onFavourite(liveProgram)
            }

            // Region click
            it.tvLiveHeroRegion.setOnClickListener {
                onRegionClick(liveProgram)
            }

            // Playback button
            it.itemLiveHeroPlaybackButton.setButton(
                mediaId = liveProgram.streamNetwork.stream.newId.toString(),
                onPlayPauseAction = {
                    onPlayPause(position, liveProgram)
                }
            )
        }
    }

    /**
     * Clears the loaded images.
     */
    fun unbind() {
        binding.ivLiveHeroImage.setImageDrawable(null)
        binding.ivLiveHeroBlur.setImageDrawable(null)
    }

    /**
     * Updates the favourite button.
     * @param isFavourite If true, display the filled icon
     */
    fun updateFavouriteButton(isFavourite: Boolean) {
        val icon = if (isFavourite) {
            R.drawable.ic_favourite_filled_24
        } else {
            R.drawable.ic_favourite_inactive_24
        }
        binding.btLiveHeroFavourite.icon =
            binding.btLiveHeroFavourite.context.getDrawable(icon)
    }

    /**
     * Updates the playback button.
     */
    fun updatePlayButton(playerState: PlayerState) {
        binding.itemLiveHeroPlaybackButton.updateButtonState(
            playerState = playerState
        )
    }

    /**
     * Updates the accessibility importance so Talkback only announces the card of the selected network.
     */
    fun updateSelectedNetwork(selectedNetwork: Int) {
        // Only the card whose network matches is exposed; every other card is hidden along with
        // its children, so TalkBack also skips their region, title and buttons.
        binding.cvLiveHeroCard.importantForAccessibility =
            if (networkId == selectedNetwork) View.IMPORTANT_FOR_ACCESSIBILITY_YES
            else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}
