/*
 * Supplies ViewPager pages for onboarding. Each page inflates item_onboarding, wraps it in an
 * OnboardingShowViewHolder, and has the element's binder fill it and report clicks to the listener
 * given at construction. updateData swaps the whole list. Because getItemPosition returns
 * POSITION_NONE, the pager then rebuilds every page from the new list.
 */
package ule.android.cbc.ca.listenandroid.onboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import kotlin.Pair
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.onboarding.ui.binder.OnboardingBaseViewBinder
import ule.android.cbc.ca.listenandroid.onboarding.ui.binder.OnboardingShowViewBinder
import ule.android.cbc.ca.listenandroid.onboarding.ui.holder.OnboardingShowViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class OnboardingAdapter(val onboardingListener: OnboardingClickListener) : PagerAdapter() {

    var onboardingElements: List<Pair<Int, OnboardingBaseViewBinder>> = emptyList()

    fun updateData(elementsList: List<Pair<Int, OnboardingBaseViewBinder>>) {
        onboardingElements = elementsList

        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogUtils.LOGD("OnboardingAdapter", "instantiateItem")
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding, container, false)

        val viewHolder = OnboardingShowViewHolder(view)
        // Only the pair's second value is used here, and it must be an OnboardingShowViewBinder or
        // this cast throws.
        val binder = onboardingElements[position].second as OnboardingShowViewBinder
        // Set before binding so the binder's lateinit listener is ready when the page is tapped.
        binder.setListener(onboardingListener)
        binder.bindView(viewHolder)
        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the inflated view itself as the page key, so an identity comparison
     * matches the two.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj as ConstraintLayout

    override fun getCount(): Int {
        return onboardingElements.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ConstraintLayout)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface OnboardingClickListener {
        fun onOnboardingScreenClicked(networkID: String, showID: String, isPodcast: Boolean)
    }
}
