/*
 * Shows all categories in one chip row. updateCategories stores a new list and rebinds that row,
 * and the click callback is handed to the view holder unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemCategoryChipsBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.CategoryChipsViewHolder

class CategoryChipsAdapter(private val onClicked: (Int, String) -> Unit) : RecyclerView.Adapter<CategoryChipsViewHolder>() {

    private var categories: List<String> = listOf()

    fun updateCategories(categories: List<String>) {
        // Lists are compared by content, so an equal list skips a redundant rebind.
        if (this.categories == categories) return
        this.categories = categories
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChipsViewHolder {
        val binding = ItemCategoryChipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryChipsViewHolder(binding, onClicked)
    }

    /**
     * The row exists even before any categories arrive, so position 0 is always valid for
     * notifyItemChanged.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: CategoryChipsViewHolder, position: Int) {
        // With an empty list, bind is skipped and the holder keeps whatever it last showed.
        if (categories.isNotEmpty()) {
            holder.bind(categories)
        }
    }
}
