package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemCategoryChipsBinding

import com.google.android.material.chip.Chip

/**
 * View holder that adds one chip per category and reports clicks with the chip's index and label.
 */
class CategoryChipsViewHolder(
    private val binding: ItemCategoryChipsBinding,
    private val onClicked: (Int, String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun createChips(context: Context, categories: List<String>): List<Chip> {
        return categories.mapIndexed { index, category ->
            val pos = index
            Chip(context, null).apply {
                // The id is the chip's index, so ids run 0 to n-1 and are unique only within this
                // group.
                id = pos
                text = category
                setOnClickListener {
                    onClicked.invoke(pos, category)
                }
            }
        }
    }

    /**
     * Existing children are removed and then chips are appended to the group. An empty list adds
     * nothing.
     */
    fun bind(categories: List<String>) {
        val context = binding.cgCategoryChipGroup.context
        binding.cgCategoryChipGroup.removeAllViews()
        for (chip in createChips(context, categories)) {
            binding.cgCategoryChipGroup.addView(
                chip
            )
        }
    }
}
