/*
 * Shows one remote banner row. The view holder receives openUrl, so a click can open a URL. The
 * banner arrives through updateBanner. Until then the row is created but its content is never
 * bound.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemRemoteBannerBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.RemoteBannerViewHolder
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner

class RemoteBannerAdapter(private val openUrl: (String) -> Unit) : RecyclerView.Adapter<RemoteBannerViewHolder>() {
    private var banner: RemoteBanner? = null

    fun updateBanner(banner: RemoteBanner) {
        // The first banner is always stored. A later banner returns early when it equals the
        // stored one, so no redraw happens.
        this.banner?.let { if (it == banner) return }
        this.banner = banner

        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteBannerViewHolder {
        return RemoteBannerViewHolder(ItemRemoteBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false), openUrl)
    }

    override fun onBindViewHolder(holder: RemoteBannerViewHolder, position: Int) {
        // With no banner stored, the holder is left as inflated.
        banner?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
