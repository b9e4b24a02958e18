/*
 * Supplies one header row to a RecyclerView, with a title, a subtitle and an optional button. The
 * header values live in the adapter's fields. Each update method changes them and rebinds the only
 * row, and onBindViewHolder hands all four values to HeaderViewHolder. The click callback goes to
 * each holder when it is created, not on bind.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemHeaderBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.HeaderViewHolder

class HeaderAdapter(
    private val onButtonClick: (() -> Unit)? = null
) : RecyclerView.Adapter<HeaderViewHolder>() {

    private var title: String = ""
    private var subtitle: String = ""
    /**
     * Null until updateHeader is given button text; whether the button shows is set separately
     * through updateIsButtonVisible.
     */
    private var buttonText: String? = null
    private var isButtonVisible: Boolean = false

    /**
     * Use this method to set both the title and subtitle of the header
     */
    fun updateHeader(title: String, subtitle: String, buttonText: String? = null) {
        // Returns early when all three values match, so repeated calls with the same text cause no
        // rebind; a null buttonText matches a stored null.
        if (this.title == title && this.subtitle == subtitle && this.buttonText == buttonText) {
            return
        }
        this.title = title
        this.subtitle = subtitle
        this.buttonText = buttonText
        notifyItemChanged(0)
    }

    fun updateIsButtonVisible(isVisible: Boolean) {
        if (isButtonVisible == isVisible) return
        isButtonVisible = isVisible
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHeaderBinding.inflate(inflater, parent, false)
        return HeaderViewHolder(binding, onButtonClick)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(title, subtitle, isButtonVisible, buttonText)
    }

    override fun getItemCount() = 1
}
