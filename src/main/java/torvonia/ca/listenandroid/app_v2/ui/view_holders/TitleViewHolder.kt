package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemTitleBinding

/**
 * Title ViewHolder used for generic titles.
 * This changes its visible height so it collapses when the text is blank.
 */
class TitleViewHolder(
    private val binding: ItemTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String) {
        hideView(text.isBlank())
        binding.tvTitle.text = text
    }

    /**
     * Height 0 keeps the item in the list but takes no space. WRAP_CONTENT must be restored
     * because holders are reused.
     */
    private fun hideView(hide: Boolean) {
        if (hide) {
            binding.tvTitle.layoutParams.height = 0
        } else {
            binding.tvTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
