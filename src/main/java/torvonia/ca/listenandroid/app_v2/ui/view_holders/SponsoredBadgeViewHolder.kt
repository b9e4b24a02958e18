/*
 * Shows a sponsor badge with a label and a wide 16:9 logo. Tapping the logo reports the sponsor's
 * link through onSponsoredBadgeClicked. The accessibility descriptions are rewritten on each bind,
 * and unbind clears the logo.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemSponsoredBadgeBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.SponsorCategory

/**
 * ViewHolder for the sponsored badge that displays logo, text and link to open.
 * Uses a simple click listener to link directly
 */
class SponsoredBadgeViewHolder(
    private val binding: ItemSponsoredBadgeBinding,
    private val onSponsoredBadgeClicked: (link: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(sponsorCategory: SponsorCategory) {
        binding.sponsoredBadgeText.text = sponsorCategory.label
        binding.sponsoredBadgeImage.loadImageWithGlide(
            url = sponsorCategory.image,
            width = Dimens.ImageWidths.BIG,
            ratio = Dimens.ImageRatios.Ratio16x9
        )
        // Only the image is clickable; the label text has no listener.
        binding.sponsoredBadgeImage.setOnClickListener {
            onSponsoredBadgeClicked(sponsorCategory.link)
        }
        setUpTalkBack(binding, sponsorCategory)
    }

    private fun setUpTalkBack(binding: ItemSponsoredBadgeBinding, sponsorCategory: SponsorCategory) {
        // TalkBack reads the label and the name joined by a literal " + ", and reads the image as
        // the name followed by "logo".
        binding.sponsoredBadgeText.contentDescription = "${sponsorCategory.label} + ${sponsorCategory.name}"
        binding.sponsoredBadgeImage.contentDescription = "${sponsorCategory.name} logo"
    }

    fun unbind() {
        binding.sponsoredBadgeImage.setImageDrawable(null)
    }
}
