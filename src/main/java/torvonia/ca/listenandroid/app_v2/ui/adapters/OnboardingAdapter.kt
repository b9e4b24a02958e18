/*
 * Shows onboarding cards as pages of a ViewPager, inflating one page per card with its header,
 * title, description and a square image. submitList replaces the card list, and because
 * getItemPosition reports POSITION_NONE, the pager then rebuilds every page. Tapping a card
 * reports its index, its show id as a string and its network id to the click callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemOnboardingBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.preferences.entities.OnboardingCard

class OnboardingAdapter(
    private val onClick: (index: Int, id: String, network: Int) -> Unit
) : PagerAdapter() {

    private var onboardingCards = listOf<OnboardingCard>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = onboardingCards.size

    /**
     * Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages instead of keeping stale ones.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding =
            ItemOnboardingBinding.inflate(LayoutInflater.from(container.context), container, false)

        bindView(binding, position)
        container.addView(binding.root)
        // The root view itself serves as the page key, which is why isViewFromObject compares by
        // equality and destroyItem casts the key back to a View.
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    private fun bindView(binding: ItemOnboardingBinding, index: Int) {
        binding.apply {
            tvItemOnboardingHeader.text = onboardingCards[index].onboardingHeader
            tvItemOnboardingTitle.text = onboardingCards[index].showTitle
            tvItemOnboardingDescription.text = onboardingCards[index].showDescription
            adjustImage(ivItemOnboardingImage, onboardingCards[index].showImageUrl)
            // The list and index are read at tap time, so a click reports the card at that index
            // in whichever list is current when tapped.
            cvItemOnboardingCard.setOnClickListener {
                onClick(
                    index,
                    onboardingCards[index].showId.toString(),
                    onboardingCards[index].networkId
                )
            }
        }
    }

    private fun adjustImage(imageView: ImageView, url: String) {
        imageView.apply {
            // Width and height both take the BIG width, so the image view is square to match the
            // 1x1 ratio requested from Glide.
            val width = Dimens.getWidthFromPercentage(context, Dimens.ImageWidths.BIG)
            layoutParams.width = width
            layoutParams.height = width
            loadImageWithGlide(url, Dimens.ImageWidths.BIG, Dimens.ImageRatios.Ratio1x1)
        }
    }

    fun submitList(cards: List<OnboardingCard>) {
        // An equal list returns early and skips rebuilding every page.
        if (onboardingCards == cards) return
        onboardingCards = cards
        notifyDataSetChanged()
    }
}
