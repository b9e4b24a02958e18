/*
 * Contract for filling an onboarding view holder with a model's data, called by OnboardingAdapter
 * for each page.
 */
package ule.android.cbc.ca.listenandroid.onboarding.ui.binder

import ule.android.cbc.ca.listenandroid.onboarding.ui.holder.OnboardingBaseViewHolder

interface OnboardingBaseViewBinder {
    companion object {
        const val ONBOARDING_SHOW = 0
    }

    fun bindView(viewHolder: OnboardingBaseViewHolder)
}
