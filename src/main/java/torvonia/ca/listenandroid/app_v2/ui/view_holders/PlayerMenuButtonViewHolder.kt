/*
 * Binds one player menu entry to a button row, setting its icon, its label from a string resource,
 * and a click listener that reports the entry's type to the owner's callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlayerMenuButtonBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButton
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType

class PlayerMenuButtonViewHolder(
    private val binding: ItemPlayerMenuButtonBinding,
    private val onClick: (PlayerMenuButtonType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(menuButton: PlayerMenuButton) {
        // Add the drawable and text to the button
        binding.btPlayerMenuItem.apply {
            setIconResource(menuButton.icon)
            text = context.getString(menuButton.text)
            // Only the type is passed back, so the owner decides what each button does.
            setOnClickListener { onClick(menuButton.type) }
        }
    }

    fun unbind() {
    }
}
