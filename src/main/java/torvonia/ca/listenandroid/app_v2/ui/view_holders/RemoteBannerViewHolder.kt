/*
 * Paints a remote banner from the colour strings and texts it carries, and sends the banner's url
 * to openUrl when its action button is pressed.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemRemoteBannerBinding
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner

class RemoteBannerViewHolder(
    private val binding: ItemRemoteBannerBinding,
    private val openUrl: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(banner: RemoteBanner) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // malformed colour fails the bind.
        val backgroundColour = Color.parseColor(banner.colour)
        val textColour = Color.parseColor(banner.textColour)

        binding.clRemoteBannerContainer.setBackgroundColor(backgroundColour)
        // SRC_IN tints the logo's visible pixels with the text colour.
        binding.ivRemoteBannerLogo.setColorFilter(textColour, PorterDuff.Mode.SRC_IN)
        binding.tvRemoteBannerTitle.setTextColor(textColour)
        binding.tvRemoteBannerSubtitle.setTextColor(textColour)
        // The button inverts the banner's colours: text colour as fill and background colour as
        // label.
        binding.btRemoteBannerAction.setBackgroundColor(textColour)
        binding.btRemoteBannerAction.setTextColor(backgroundColour)

        binding.tvRemoteBannerTitle.text = banner.title
        binding.tvRemoteBannerSubtitle.text = banner.subtitle
        binding.btRemoteBannerAction.text = banner.buttonText

        binding.btRemoteBannerAction.setOnClickListener { actionClicked(this, banner, it) }
    }

    private fun actionClicked(viewHolder: RemoteBannerViewHolder, banner: RemoteBanner, view: View) = viewHolder.openUrl(banner.url)
}
