package ule.android.cbc.ca.listenandroid.onboarding.ui.holder

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

/**
 * A class that defines the UI elements that can be found inside
 * a individual view in the onboarding carousel.
 *
 * @property [programTitle] the title of the show
 * @property [programDescription] the description of the show
 */
class OnboardingShowViewHolder(itemView: View) : OnboardingBaseViewHolder(itemView) {

    /**
     * These two use findViewById, while the views below use requireViewById, which throws if the
     * id is missing.
     */
    val parent: ConstraintLayout = itemView.findViewById(R.id.parent)
    val container: ConstraintLayout =
        itemView.findViewById(R.id.container)
    val onboardingHeading: TextView = ViewCompat.requireViewById(
            itemView,
            R.id.tv_onboarding_heading
        )
    val cardViewProgram: CardView = ViewCompat.requireViewById(
            itemView,
            R.id.card_program
        )
    val programImage: ImageView = ViewCompat.requireViewById(
            itemView,
            R.id.iv_program_image
        )
    val programTitle: TextView = ViewCompat.requireViewById(
            itemView,
            R.id.tv_program_title
        )
    val programDescription: TextView = ViewCompat.requireViewById(
            itemView,
            R.id.tv_program_description
        )

    init{
        val isTablet: Boolean = cardViewProgram.context.resources.getBoolean(R.bool.is_tablet)

        val widthRatio: Double = when {
            // Landscape is checked first, so a landscape tablet gets 0.35 and is not centered. The
            // !! throws if the application context is null.
            CBCListenApplication.getContext()!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                // In landscape mode, on phone and tablet alike, use 35% of the width
                0.35
            }

            isTablet -> {
                // Center the container when in portrait mode on tablet.
                centerContainer()
                0.65
            }

            else -> {
                0.85
            }
        }

        // Change the width of both, the programImage and the card view
        cardViewProgram.layoutParams = cardViewProgram.layoutParams.apply {
            // Examples: a portrait phone uses 0.85, a portrait tablet 0.65, and any landscape
            // device 0.35.
            width = CBCListenApplication.getWidthFromPercentage(widthRatio)
        }
        programImage.layoutParams = programImage.layoutParams.apply {
            width = CBCListenApplication.getWidthFromPercentage(widthRatio)
            // Height equals width, keeping the image square to match the "1x1" artwork ratio.
            height = CBCListenApplication.getWidthFromPercentage(widthRatio)
        }
    }


    override fun onUnbind() {
        // the implementation for this is empty
    }

    private fun centerContainer(){

        // centers container inside parent view
        val constraintSet = ConstraintSet()
        constraintSet.apply {
            // Cloning first keeps the layout's existing constraints. The connect only adds the
            // container's bottom-to-parent-bottom link.
            clone(parent)
            connect(
                container.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        }

        // Until applyTo runs, the constraint changes stay in the set and do not affect the parent.
        constraintSet.applyTo(parent)
    }

}
