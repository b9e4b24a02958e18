/*
 * Hosts a single Ad Manager banner in a list row. The ad view is built once per holder with the
 * unit's id and the medium rectangle size. bind attaches it to the container, resumes it, requests
 * an ad carrying the unit's two custom targeting pairs, and forwards ad clicks to onClick. unbind
 * detaches and pauses that same view, so calls must alternate bind, unbind, bind, since adding a
 * view that still has a parent throws.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import torvonia.ca.listenandroid.app_v2.databinding.ItemAdvertisementBinding
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit

class AdViewHolder(
    private val adUnit: AdUnit,
    private val binding: ItemAdvertisementBinding,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created from the container's context at construction, so a recycled holder reuses one ad
     * view across binds.
     */
    private val adView = AdManagerAdView(binding.llAdContainer.context).apply {
        setAdUnitId(adUnit.id)
        setAdSizes(
            AdSize.MEDIUM_RECTANGLE,
        )
    }

    private fun View.runOnWebView(action: WebViewAction) {
        when (this) {
            is WebView -> action.run(this)
            is ViewGroup -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.runOnWebView(action)
                }
            }
        }
    }

    private fun setHardwareAcceleration(adView: AdManagerAdView) {
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Put every web view inside the loaded ad on a hardware layer
                adView.runOnWebView(WebViewAction {
                    it?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                })
            }
        })
    }

    fun bind() {
        binding.llAdContainer.addView(adView)
        adView.resume()
        val adBuilder = AdManagerAdRequest.Builder()
        // Each bind builds a fresh request, and both key/value pairs from the unit are sent with
        // it.
        adBuilder.addCustomTargeting(adUnit.customTarget1.key, adUnit.customTarget1.value)
        adBuilder.addCustomTargeting(adUnit.customTarget2.key, adUnit.customTarget2.value)
        adView.loadAd(adBuilder.build())
        adView.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                onClick.invoke()
            }
        })
    }

    fun interface WebViewAction {
        fun run(view: WebView?)
    }

    fun unbind() {
        binding.llAdContainer.removeView(adView)
        adView.pause()
    }
}
