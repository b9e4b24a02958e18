package ule.android.cbc.ca.listenandroid.onboarding.ui.binder

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ule.android.cbc.ca.listenandroid.data.entity.onboarding.Onboarding
import ule.android.cbc.ca.listenandroid.onboarding.ui.adapter.OnboardingAdapter
import ule.android.cbc.ca.listenandroid.onboarding.ui.holder.OnboardingBaseViewHolder
import ule.android.cbc.ca.listenandroid.onboarding.ui.holder.OnboardingShowViewHolder

/**
 * A binder class which knows how to connect the view and its view holder, using the
 * underlying [Onboarding] model.
 *
 * @property [onboarding] the onboarding model that is represented by this view
 */
class OnboardingShowViewBinder(val onboarding: Onboarding) : OnboardingBaseViewBinder {

    companion object {
        const val TAG: String = "OnboardingShowViewBinder"
    }

    /**
     * setListener must run before any click, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnboardingAdapter.OnboardingClickListener

    /**
     * Takes the view and binds into it the data from the [Onboarding] model.
     *
     * @param [viewHolder] the view holder for the view that is being bound
     */
    override fun bindView(viewHolder: OnboardingBaseViewHolder) {

        // Holders of any other type are left unbound.
        if (viewHolder is OnboardingShowViewHolder) {
            viewHolder.onboardingHeading.text = onboarding.onBoardingHeader
            viewHolder.programTitle.text = onboarding.showTitle
            viewHolder.programDescription.text = onboarding.showDescription

            // get the uri for the artwork
            onboarding.showImageUrl?.let {
                // Templated URLs get fixed values, e.g. ".../${width}/${ratio}.jpg" becomes
                // ".../950/1x1.jpg". "${ratio}" is replaced only when "${width}" is present. A
                // null URL loads no image.
                val uri = Uri.parse(
                    if (it.contains("\${width}"))
                        it.replace("\${width}", "950").replace("\${ratio}", "1x1")
                    else
                        it
                )
                Glide.with(viewHolder.itemView.context)
                    .load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.programImage)
            }

            // set a click listener on the whole item which reports the selected show
            viewHolder.itemView.setOnClickListener {
                // Ids are passed as strings.
                listener.onOnboardingScreenClicked(
                    onboarding.networkId.toString(),
                    onboarding.showId.toString(),
                    onboarding.showIsPodcast
                )
            }
        }
    }

    fun setListener(listener: OnboardingAdapter.OnboardingClickListener) {
        this.listener = listener
    }
}
