/*
 * Binds one scheduled program row with its title, an optional host, a start time formatted from
 * its epoch value and a small square image. A card click reports the position and program captured
 * at bind time, and unbind clears the image on recycle.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemProgramBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Program

class ProgramViewHolder(
    private val binding: ItemProgramBinding,
    private val onClick: (Int, Program) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, program: Program) {
        binding.tvItemProgramTitle.text = program.displayTitle

        // A blank host name, empty or whitespace only, hides the host view; otherwise the view is
        // shown and filled. Both branches set visibility, so a recycled row does not keep the
        // previous program's state.
        if (!program.hostName.isBlank()) {
            binding.tvItemProgramHost.setIsVisible(true)
            binding.tvItemProgramHost.text = program.hostName
        } else {
            binding.tvItemProgramHost.setIsVisible(false)
        }

        binding.tvItemProgramTime.text = TimeUtil.getPrettyTime(program.epochStart)

        // These four views are hidden for every program, so the type, category and their dividers
        // never appear in this row.
        binding.vDivider1.setIsVisible(false)
        binding.tvItemProgramType.setIsVisible(false)
        binding.tvDivider.setIsVisible(false)
        binding.tvItemProgramCategory.setIsVisible(false)

        // Load the image
        binding.ivItemProgramImage.loadImageWithGlide(
            program.programImage,
            ImageWidths.SMALL,
            ImageRatios.Ratio1x1
        )

        // Handle onClick
        binding.cvItemProgramContainer.setOnClickListener { onClick(position, program) }
    }

    /**
     * Releasing the drawable keeps stale artwork out of a recycled row.
     */
    fun unbind() {
        binding.ivItemProgramImage.setImageDrawable(null)
    }
}
