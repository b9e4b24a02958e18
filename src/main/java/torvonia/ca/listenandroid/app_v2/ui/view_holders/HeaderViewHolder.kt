/*
 * Binds a generic section header with a title, a subtitle and an optional button whose tap runs
 * the callback given at construction.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemHeaderBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible

class HeaderViewHolder(
    private val binding: ItemHeaderBinding,
    private val onButtonClick: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        title: String,
        subtitle: String,
        isButtonVisible: Boolean = false,
        buttonText: String? = null,
    ) {
        binding.tvHeaderTitle.text = title
        binding.tvHeaderSubtitle.text = subtitle

        setButton(isButtonVisible, buttonText)
    }

    private fun setButton(
        isButtonVisible: Boolean,
        buttonText: String?,
    ) {
        // The button shows only when the caller asks for it, a callback exists and the text is not
        // blank. Its text and listener are still set while it is hidden, and a tap with no
        // callback does nothing.
        val shouldShowButton = isButtonVisible && onButtonClick != null && !buttonText.isNullOrBlank()

        binding.btHeaderButton.setIsVisible(shouldShowButton)

        binding.btHeaderButton.text = buttonText
        binding.btHeaderButton.setOnClickListener {
            onButtonClick?.invoke()
        }
    }
}
