package ule.android.cbc.ca.listenandroid.onboarding.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The base abstract view holder for every onboarding card view that can be found.
 */
abstract class OnboardingBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Is called when the view is being removed from its holder
     */
    abstract fun onUnbind()
}
